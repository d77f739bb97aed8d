/*
 * Shows how a single char is encoded as Unicode and UTF-8, broadcasting each change through
 * fireUpdateChar to the callbacks in charMonitors. The Unicode card accepts a typed character or a
 * value set on its base-2 Abacus. Each card registers its own monitor while it is built, and the
 * Bin card registers none. The Unicode monitor draws the code point and a colour-split UTF-8
 * layout, the UTF-8 card lists the real bytes, and the network card shows them encoded and
 * decoded. The Unicode monitor and the abacus listener drive each other, and equality checks end
 * the loop.
 */
package cn.tedu.binary;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * 编码演示工具
 *
 */
public class EncodingTool extends JFrame {
	private static final long serialVersionUID = 1L;
	ImageIcon logo = new ImageIcon(EncodingTool.class.getResource("tedu_100px.png"));
	JLabel logoLabel = new JLabel("编码演示工具", logo, SwingConstants.LEADING);
	Font font = new Font("SansSerif", Font.PLAIN, 70);

	private JPanel root = new JPanel(); // 根面板，默认是FlowLayout;
	/**
	 * CopyOnWriteArrayList iterates over a snapshot, so a monitor added during a broadcast is
	 * first called on the next one.
	 */
	List<Consumer<Character>> charMonitors = new CopyOnWriteArrayList<>();
	private CardLayout cardLayout = new CardLayout(); // 多面板布局
	private JPanel cardPanel = new JPanel(cardLayout); // 子面板,用于装多个子面板;

	/**
	 * Monitors run in registration order: Unicode, then Network, then UTF-8, following the order
	 * of card creation in init.
	 */
	private void fireUpdateChar(char ch) {
		charMonitors.forEach(e -> e.accept(ch));
	}

	/**
	 * Starting character value. It is pushed into the abacus at the end of initUnicodePanel.
	 */
	int currentChar = 20013;
	// 初始化窗口
	public void init() {
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1200, 700);
		setLocationRelativeTo(null); // 窗口居中;

		root.setLayout(new BorderLayout());// 边框布局
		add(root); // 添加根面板

		JPanel topPanel = initTopPanel(); // 初始化顶部菜单
		root.add(BorderLayout.NORTH, topPanel);
		root.add(BorderLayout.CENTER, cardPanel);
		// 添加子面板到cardPanel子面板里切换;
		cardPanel.add("Unicode", initUnicodePanel());
		cardPanel.add("Bin", initBinPanel());
		cardPanel.add("Network", initNetworkPanel());
		cardPanel.add("UTF-8", initUtf8Panel());
		// The cards added after the Unicode card get the starting character too.
		fireUpdateChar((char) currentChar);
	}

	private JPanel initTopPanel() {
		JPanel topPanel = new JPanel();

		Font font = new Font("SansSerif", Font.PLAIN, 28);
		logoLabel.setFont(font);
		topPanel.add(logoLabel);

		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEADING, 15, 15);
		topPanel.setLayout(flowLayout);

		// 按钮,点击会切换cardLayout面板的显示;
		topPanel.add(createButton("Bin",e->cardLayout.show(cardPanel, "Bin")));
		topPanel.add(createButton("Unicode",e->cardLayout.show(cardPanel, "Unicode")));
		topPanel.add(createButton("网络传输",e->cardLayout.show(cardPanel, "Network")));
		topPanel.add(createButton("UTF-8",e->cardLayout.show(cardPanel, "UTF-8")));

		return topPanel;
	}
	
	private JButton createButton(String text,ActionListener l) {
		JButton btn = new JButton(text);
		btn.addActionListener(l);
		return btn;
	}

	private JPanel initUnicodePanel() {
		SpringLayout springLayout = new SpringLayout();

		JPanel panel = new JPanel(springLayout); // 弹簧布局
		String text = new String(new char[] { (char) currentChar });
		JTextArea area = new JTextArea(text);
		area.setFont(font);
		panel.add(area);

		// Only insertions are acted on. Deletions and attribute changes do nothing, so clearing
		// the area leaves the other views unchanged.
		area.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void removeUpdate(DocumentEvent e) {
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				Document doc = e.getDocument();
				try {
					String str = doc.getText(e.getOffset(), e.getLength());
					System.out.println(str);
					// Only the first inserted char is broadcast, so pasting "ab" sends 'a'. A
					// zero-length insert is ignored.
					if (str.length() > 0) {
						char c = str.charAt(0);
						fireUpdateChar(c);
					}
				} catch (BadLocationException e1) {
					e1.printStackTrace();
				}
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}
		});

		Spring width, height;
		height = Spring.constant(80);
		width = Spring.constant(80);
		SpringLayout.Constraints areaConstraints = springLayout.getConstraints(area);
		areaConstraints.setWidth(width);
		areaConstraints.setHeight(height);
		springLayout.putConstraint(SpringLayout.NORTH, area, 10, SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, area, 30, SpringLayout.WEST, panel);


		Abacus abacus = new Abacus(16, 2);
		panel.add(abacus);
		height = Spring.constant(120);
		SpringLayout.Constraints abacusConstraints = springLayout.getConstraints(abacus);
		abacusConstraints.setHeight(height);
		// The panel's right edge is set 30 px past the abacus, so the panel's width follows the
		// abacus.
		springLayout.putConstraint(SpringLayout.EAST, panel, 30, SpringLayout.EAST, abacus);
		springLayout.putConstraint(SpringLayout.WEST, abacus, 30, SpringLayout.WEST, panel);

		springLayout.putConstraint(SpringLayout.NORTH, abacus, 10, SpringLayout.SOUTH, area);

		JTextPane codePane = new JTextPane();
		codePane.setEditable(false);
		panel.add(codePane);

		// The code text sits to the right of the input area, level with its top.
		springLayout.putConstraint(SpringLayout.NORTH, codePane, 30, SpringLayout.NORTH, panel);
		springLayout.putConstraint(SpringLayout.WEST, codePane, 30, SpringLayout.EAST, area);

		JTextPane unicodePane = new JTextPane();
		unicodePane.setBorder(new LineBorder(Color.black));
		panel.add(unicodePane);
		unicodePane.setFont(font);
		unicodePane.setEditable(false);

		height = Spring.constant(80);
		width = Spring.constant(880);
		SpringLayout.Constraints unicodeConstraints = springLayout.getConstraints(unicodePane);
		unicodeConstraints.setHeight(height);
		unicodeConstraints.setWidth(width);
		springLayout.putConstraint(SpringLayout.WEST, unicodePane, 30, SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.NORTH, unicodePane, 30, SpringLayout.SOUTH, abacus);

		JTextPane utf8Pane = new JTextPane();
		utf8Pane.setFont(font);
		utf8Pane.setBorder(new LineBorder(Color.black));
		panel.add(utf8Pane);
		utf8Pane.setEditable(false);
		StyledDocument doc2 = utf8Pane.getStyledDocument();
		// The text inserted here is only an initial value. Every monitor branch clears utf8Pane
		// before writing, so the first broadcast replaces it.
		Style style2 = utf8Pane.addStyle("I'm a Style", null);
		StyleConstants.setForeground(style2, Color.red);
		try {
			doc2.insertString(doc2.getLength(), "BLAH ", style2);
		} catch (BadLocationException e2) {

		}

		height = Spring.constant(80);
		width = Spring.constant(1150);
		SpringLayout.Constraints utf8Constraints = springLayout.getConstraints(utf8Pane);
		utf8Constraints.setHeight(height);
		utf8Constraints.setWidth(width);
		springLayout.putConstraint(SpringLayout.WEST, utf8Pane, 30, SpringLayout.WEST, panel);
		springLayout.putConstraint(SpringLayout.NORTH, utf8Pane, 30, SpringLayout.SOUTH, unicodePane);

		charMonitors.add(ch -> {

			// Pads to at least 16 digits and keeps the last 16, which is enough because a char is
			// at most 0xFFFF. For example, 233 gives "0000000011101001".
			String bin = "000000000000000000000" + Integer.toBinaryString(ch);
			bin = bin.substring(bin.length() - 16);
			// Hex is padded the same way to four lower-case digits.
			String hex = "000" + Integer.toHexString(ch);
			hex = hex.substring(hex.length() - 4);
			String str = "Unicode 10进制: " + (int) ch + " \n";
			str += "Unicode  2进制: " + bin + "\n";
			str += "Unicode 16进制: " + hex;
			
			codePane.setText(str);

			// Below 0x80, bin.substring(9) is the low 7 bits, and UTF-8 writes them as one byte
			// after a gray 0.
			if (ch < 0x80) {
				// 7位二进制数
				String c1 = bin.substring(9);
				unicodePane.setText("");
				appendText(unicodePane, Color.blue, c1);

				utf8Pane.setText("");
				appendText(utf8Pane, Color.gray, "0");
				appendText(utf8Pane, Color.blue, c1 + " ");
			} else if (ch < 0x800) {
				// 11位二进制
				String c1 = bin.substring(5, 10);
				String c2 = bin.substring(10);
				unicodePane.setText("");
				appendText(unicodePane, Color.blue, c1);
				appendText(unicodePane, Color.red, c2);
				utf8Pane.setText("");
				appendText(utf8Pane, Color.gray, "110");
				appendText(utf8Pane, Color.blue, c1 + " ");
				appendText(utf8Pane, Color.gray, "10");
				appendText(utf8Pane, Color.red, c2);
			} else {
				// 16位二进制
				String c1 = bin.substring(0, 4);
				String c2 = bin.substring(4, 10);
				String c3 = bin.substring(10);
				unicodePane.setText("");
				appendText(unicodePane, Color.blue, c1);
				appendText(unicodePane, Color.red, c2);
				appendText(unicodePane, Color.black, c3);
				utf8Pane.setText("");
				appendText(utf8Pane, Color.gray, "1110");
				appendText(utf8Pane, Color.blue, c1 + " ");
				appendText(utf8Pane, Color.gray, "10");
				appendText(utf8Pane, Color.red, c2 + " ");
				appendText(utf8Pane, Color.gray, "10");
				appendText(utf8Pane, Color.black, c3);
			}
			
			// The equality checks break the loop abacus -> fireUpdateChar -> this monitor ->
			// abacus. Without them each update would trigger another.
			int num=(int)abacus.getNumber();
			if(num!=ch)
				abacus.setNumber(ch); // 根据字符值改变Abacus的值;
			
			// A document can't be changed inside its own notification, so the area is set after
			// it ends. That fires insertUpdate and a second broadcast, which matches and stops
			// here. An empty area is never refilled.
			String txt=area.getText();
			if(txt.length()>0&&txt.charAt(0)!=ch)
				SwingUtilities.invokeLater(() -> area.setText(String.valueOf(ch)));
		});

		// The char cast keeps the low 16 bits of the abacus value.
		abacus.addNumberListener(num -> fireUpdateChar((char) num)); // 监听数据变化
		abacus.setNumber(currentChar);
		return panel;
	}

	// 添加文字
	private void appendText(JTextPane pane, Color color, String str) {
		// Appends one coloured segment at the end. Callers clear the pane with setText("") first,
		// so each broadcast rebuilds it from its segments.
		StyledDocument doc = pane.getStyledDocument();
		Style style = pane.addStyle("I'm a Style", null);
		StyleConstants.setForeground(style, color);
		try {
			doc.insertString(doc.getLength(), str, style);
		} catch (BadLocationException e) {

		}
	}

	/**
	 * This card registers no monitor, so it does not follow the current char.
	 */
	private JPanel initBinPanel() {
		Font font = new Font("SansSerif", Font.PLAIN, 28);
		JPanel panel = new JPanel(null); // 绝对布局
		// 10进制的说明文字
		String text = "10进制\n" + "规则：逢10进1\n" + "数字：0 1 2 3 4 5 6 7 8 9\n" + "权：万 千 百 十 个\n" + "基数：10";
		JTextArea area10 = new JTextArea(text);
		area10.setFont(font);
		area10.setBounds(40, 60, 380, 240); // 40是x值
		area10.setEditable(false);
		panel.add(area10);
		// 10进制算盘
		Abacus abacus10 = new Abacus(7, 10);
		abacus10.setBounds(450, 0, 680, 380);
		panel.add(abacus10);

		// 说明文字2进制
		text = "2进制\n" + "规则：逢2进1\n" + "数字：0 1 \n" + "权：128 64 32 16 8 4 2 1\n" + "基数：2";
		JTextArea area2 = new JTextArea(text);
		area2.setFont(font);
		area2.setBounds(40, 360, 380, 240); // 40是x值
		area2.setEditable(false);
		panel.add(area2);
		// 算盘2进制
		Abacus abacus2 = new Abacus(10, 2);
		abacus2.setBounds(450, 410, 680, 120); // 给他设个初始的位置大小
		panel.add(abacus2);

		return panel;
	}

	/** UTF-8编码 */
	private JPanel initUtf8Panel() {
		Font font = new Font("SansSerif", Font.PLAIN, 28);
		JPanel panel = new JPanel(null); // 绝对布局
		String text = "UTF-8\n" + "规则：\n" + "0xxxxxxx\n" + "110xxxxx 10xxxxxx\n" + "1110xxxx 10xxxxxx 10xxxxxx";
		JTextArea rule = new JTextArea(text);
		rule.setFont(font);
		rule.setBounds(40, 60, 600, 240);
		rule.setEditable(false);
		panel.add(rule);
		JTextArea bytes = new JTextArea();
		bytes.setFont(font);
		bytes.setBounds(40, 360, 1100, 160);
		bytes.setEditable(false);
		panel.add(bytes);
		charMonitors.add(ch -> {
			// These are the real encoder's bytes, unlike the bit layout drawn on the Unicode card.
			byte[] utf8 = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
			StringBuilder bin = new StringBuilder();
			// Adding 0x100 forces 9 binary digits, and dropping the leading 1 leaves 8 bits.
			for (byte b : utf8)
				bin.append(Integer.toBinaryString(b & 0xff | 0x100).substring(1)).append(" ");
			// For example, byte -61 masks to 195, and OR 0x100 gives "111000011", then "11000011".
			bytes.setText("字符：" + ch + "\n2进制：" + bin + "\n16进制：" + hex(utf8));
		});
		return panel;
	}

	/** 网络传输: 发送方写出字符的UTF-8字节，接收方按UTF-8解码得回字符 */
	private JPanel initNetworkPanel() {
		Font font = new Font("SansSerif", Font.PLAIN, 28);
		JPanel panel = new JPanel(null); // 绝对布局
		JTextArea area = new JTextArea();
		area.setFont(font);
		area.setBounds(40, 60, 1100, 240);
		area.setEditable(false);
		panel.add(area);
		charMonitors.add(ch -> {
			// The same array is shown on both sides and decoded back with UTF-8, so the receiver
			// line ends with the char that was sent.
			byte[] bytes = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
			area.setText("发送方：" + ch + " -> " + hex(bytes) + "\n接收方：" + hex(bytes) + " -> "
					+ new String(bytes, StandardCharsets.UTF_8));
		});
		return panel;
	}

	/** Bytes in hex, e.g. "e4 b8 ad" for the UTF-8 bytes of 中. */
	private String hex(byte[] bytes) {
		// With %x, Formatter adds 256 to a negative byte, so -61 prints "c3". trim drops the
		// trailing space, and an empty array gives "".
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
			hex.append(String.format("%02x ", b));
		return hex.toString().trim();
	}

	// main方法
	public static void main(String[] args) {
		EncodingTool tool = new EncodingTool();
		tool.init();
		tool.setVisible(true);
	}
}
