/*
 * Builds a Swing window for teaching number bases, in which a row of buttons switches a CardLayout
 * among six panels. init builds each panel once and registers it under a string key, and the
 * buttons show a panel by that same key. Most panels pair read-only explanation text with one or
 * two Abacus components of a given base. The hex-shorthand panel also connects a base-2 Abacus to
 * eight hex-digit boxes and a code-style text area through number listeners. init must run before
 * setVisible, as main does.
 */
package cn.tedu.binary;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class BinTool2 extends JFrame {
	private static final long serialVersionUID = 1L;
	ImageIcon logo = new ImageIcon(BinTool2.class.getResource("tedu_100px.png"));
	JLabel logoLabel = new JLabel("进制演示工具", logo, SwingConstants.LEADING);
	Font font = new Font("SansSerif", Font.PLAIN, 28);

	private JPanel root = new JPanel(); // 根面板，默认是FlowLayout
	/**
	 * cardPanel is built on this same instance, and every button calls show on it, so the two must
	 * stay paired.
	 */
	private CardLayout cardLayout = new CardLayout(); // 切换多面板布局
	private JPanel cardPanel = new JPanel(cardLayout); // 子面板,用于装多个子面板;

	// 初始化窗口
	public void init() {
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1200, 700);
		setLocationRelativeTo(null); // 窗口居中;

		// The default layout is replaced so the menu can sit NORTH and the switching panels fill
		// CENTER.
		root.setLayout(new BorderLayout());// 边框布局
		add(root); // 添加根面板

		JPanel topPanel = initTopPanel(); // 初始化顶部菜单
		root.add(BorderLayout.NORTH, topPanel);
		root.add(BorderLayout.CENTER, cardPanel);
		// 添加子面板到cardPanel子面板里切换;
		cardPanel.add("10Base", init10BasePanel());
		// Each key here must match the string passed to cardLayout.show in initTopPanel.
		// CardLayout shows the first card added, "10Base", until a button is pressed.
		cardPanel.add("bin", initBinPanel());
		cardPanel.add("3Base", init3BasePanel());
		cardPanel.add("4Base", init4BasePanel());
		// Base 16 reuses the generic builder, so its digit list comes from Abacus.digits.
		cardPanel.add("hexBase", initNBasePanel(16));
		cardPanel.add("bin2hex", initBin2HexPanel());
	}

	private JPanel initTopPanel() {
		JPanel topPanel = new JPanel();

		logoLabel.setFont(font);
		topPanel.add(logoLabel);

		// Leading alignment with 15 px gaps. The logo, added first, stays first in the row.
		FlowLayout flowLayout = new FlowLayout(FlowLayout.LEADING, 15, 15);
		topPanel.setLayout(flowLayout);

		JButton ten = new JButton("10进制");
		JButton bin = new JButton("2进制");
		JButton three = new JButton("3进制");
		JButton four = new JButton("4进制");
		JButton hex = new JButton("16进制");
		JButton bin2hex = new JButton("2进制缩写");

		// 按钮事件,切换显示子面板
		ten.addActionListener(e -> cardLayout.show(cardPanel, "10Base"));
		bin.addActionListener(e -> cardLayout.show(cardPanel, "bin"));
		three.addActionListener(e -> cardLayout.show(cardPanel, "3Base"));
		four.addActionListener(e -> cardLayout.show(cardPanel, "4Base"));
		hex.addActionListener(e -> cardLayout.show(cardPanel, "hexBase"));
		bin2hex.addActionListener(e -> cardLayout.show(cardPanel, "bin2hex"));
		topPanel.add(ten);
		topPanel.add(bin);
		topPanel.add(three);
		topPanel.add(four);
		topPanel.add(hex);
		topPanel.add(bin2hex);

		return topPanel;
	}

	/**
	 * hextable holds the 16 hex-digit labels of the lookup table, indexed by digit value.
	 * hexNumber holds the eight result boxes, with index 0 the lowest nibble. lines[i] links box i
	 * to a table entry.
	 */
	private JLabel[] hextable = new JLabel[16];
	private JLabel[] hexNumber = new JLabel[8];
	private Line[] lines = new Line[8];

	private JPanel initBin2HexPanel() {
		JPanel panel = new JPanel(null);
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 20);

		int x = 10, y = 200, w = 110, h = 25;
		for (int i = 0; i < hextable.length; i++) {
			// Adding 16 forces five binary digits, and dropping the leading 1 leaves a 4-bit
			// pattern with leading zeros, e.g. i=5 gives 21, "10101", "0101".
			String str = Integer.toBinaryString(i + 16).substring(1) + " ->";
			JLabel label = new JLabel(str);
			label.setFont(font);
			label.setBounds(x, y, w, h);
			panel.add(label);

			// Lower-case hex digit, placed just right of its bit pattern. Rows step down 25 px
			// from y=200.
			str = String.format("%x", i);
			label = new JLabel(str);
			label.setFont(font);
			label.setBounds(x + w, y, 20, h);
			y += h;
			panel.add(label);

			// Only the hex-digit label is kept, so the connecting lines end at the digit, not the
			// bit pattern.
			hextable[i] = label;
		}

		Abacus abacus = new Abacus(32, 2);
		abacus.setBounds(150, 0, 1000, 90);
		panel.add(abacus);
		// Both listeners on this Abacus receive a long, and each narrows it to int.
		abacus.addNumberListener(num -> updateNumber(num));
		// Boxes start at x=903 and step left by 104 (98 width plus 6 gap), so box 0 is rightmost
		// and box 7 sits at x=175.
		x = 903;
		y = 88;
		w = 98;
		h = 40;
		for (int i = 0; i < hexNumber.length; i++) {
			JLabel label = new JLabel("0");
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setVerticalAlignment(SwingConstants.TOP);
			label.setBackground(Color.white);
			label.setOpaque(false);
			label.setBorder(new LineBorder(Color.black));
			label.setFont(font);
			label.setBounds(x, y, w, h);
			x -= (w + 6);

			panel.add(label);

			hexNumber[i] = label;
			// Each box starts at "0", so its line starts tied to the table's 0 entry.
			lines[i] = Line.center(label, hextable[0]);
			panel.add(lines[i]);
		}

		JTextArea area = new JTextArea("int num = 0x0;");
		area.setFont(font);
		area.setEditable(false);
		area.setBounds(700, 400, 310, 50);
		// Integer.toHexString gives lower-case digits with no padding, e.g. 255 gives "int num =
		// 0xff;".
		abacus.addNumberListener(num -> area.setText(new StringBuilder("int num = 0x")
				.append(Integer.toHexString((int) num)).append(";").toString()));
		panel.add(area);

		return panel;
	}

	/**
	 * Peels nibbles from the low end. While the remaining value is non-zero, a box shows its digit
	 * and its line joins the matching table row. Once it reaches zero, the remaining higher boxes
	 * reset to "0" and their lines are turned off. An inner zero nibble, as in 0x102, still takes
	 * the first branch and keeps its line. Example 0x2A: box 0 gets digits[10], box 1 gets
	 * digits[2], and boxes 2 to 7 are reset.
	 */
	private void updateNumber(long num) {
		// 大数变小值，判断值，直到最后;
		int n = (int) num;
		for (int i = 0; i < hexNumber.length; i++) {
			if (n != 0) {
				int hex = n & 0xf;
				hexNumber[i].setText(String.valueOf(Abacus.digits[hex]));
				lines[i].join(hexNumber[i], hextable[hex]);
				// The unsigned shift brings in zeros, so a value with bit 31 set still reaches
				// zero after eight steps instead of refilling with ones.
				n = n >>> 4;
			} else {
				hexNumber[i].setText("0");
				lines[i].join(hexNumber[i], hextable[0]);
				lines[i].off();
			}
		}
	}

	private JPanel init10BasePanel() {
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
		
		return panel;
	}

	// 2进制面板，需要初始化子面板，加入cardPanel
	private JPanel initBinPanel() {
		// Decimal reference on top and base 2 below, so the two abaci can be compared side by
		// side.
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
		// The lower abacus height grows with the base: 120, 140 and 160 px for bases 2, 3 and 4.
		abacus2.setBounds(450, 410, 680, 120); // 给他设个初始的位置大小
		panel.add(abacus2);

		return panel;
	}

	private JPanel init3BasePanel() {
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

		// 说明文字3进制
		text = "3进制\n" + "规则：逢3进1\n" + "数字：0 1 2 \n" + "权: 81 27 9 3 1s\n" + "基数：3";
		JTextArea area3 = new JTextArea(text);
		area3.setFont(font);
		area3.setBounds(40, 360, 380, 240); // 40是x值
		area3.setEditable(false);
		panel.add(area3);
		// 算盘3进制
		Abacus abacus3 = new Abacus(10, 3);
		abacus3.setBounds(450, 410, 680, 140); // 给他设个初始的位置大小
		panel.add(abacus3);
		return panel;
	}

	private JPanel init4BasePanel() {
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

		// 说明文字4进制
		text = "4进制\n" + "规则：逢4进1\n" + "数字：0 1 2 3 \n" + "权： 256 64 16 4 1\n" + "基数：4";
		JTextArea area4 = new JTextArea(text);
		area4.setFont(font);
		area4.setBounds(40, 360, 380, 240); // 40是x值
		area4.setEditable(false);
		panel.add(area4);
		// 算盘4进制
		Abacus abacus4 = new Abacus(10, 4);
		abacus4.setBounds(450, 410, 680, 160); // 给他设个初始的位置大小
		panel.add(abacus4);
		return panel;
	}

	/**
	 * Generates the explanation from base. base must not exceed the length of Abacus.digits.
	 * Weights list base³, base², base and 1, e.g. base 16 gives "4096 256 16 1".
	 */
	private JPanel initNBasePanel(int base) {
		JPanel panel = new JPanel(null); // 绝对布局
		// N进制的说明文字
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < base; i++) {
			buf.append(" ").append(Abacus.digits[i]);
		}
		String text = new StringBuilder().append(base).append("进制\n").append("规则：逢").append(base).append("进1\n")
				.append("数字：").append(buf).append("\n").append("权：").append("" + base * base * base + " " + base * base
						+ " " + base + " " + 1 + "\n" + "基数：" + base)
				.toString();
		JTextArea area = new JTextArea(text);
		area.setWrapStyleWord(true); // 英文单词以空格断开;
		area.setFont(font);
		area.setLineWrap(true); // 长文本自动换行
		area.setEditable(false);
		// The digit list grows with the base, so the text wraps and scrolls inside the fixed
		// 380×240 box.
		JScrollPane scrollPane = new JScrollPane(area); // 说明文字，加到滚动面板用于长文本
		scrollPane.setBounds(40, 60, 380, 240);
		panel.add(scrollPane);

		// N进制算盘
		Abacus abacus = new Abacus(7, base);
		// The height scales at 35 px per unit of base, so base 16 gives 560 px.
		abacus.setBounds(450, 0, 680, 35 * base);
		panel.add(abacus);
		return panel;
	}

	// main方法
	public static void main(String[] args) {
		BinTool2 tool = new BinTool2();
		tool.init();
		tool.setVisible(true);
	}
}
