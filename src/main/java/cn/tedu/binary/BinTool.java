/*
 * Opens a window that teaches number bases with abacus demos. init builds a header of the logo and
 * one button per base, plus a CardLayout area holding one panel per base; each button shows its
 * panel by the same string key it was added under. Each panel places its parts at fixed pixel
 * positions, pairing a read-only rule text with an Abacus. The 2, 3 and 4 panels stack a base-10
 * abacus above one in the taught base. main creates the frame, calls init, then shows it, so the
 * parts exist before the window appears.
 */
package cn.tedu.binary;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/** 进制演示工具 */
public class BinTool extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Loaded from the classpath, next to this class.
	 */
	ImageIcon logo = new ImageIcon(BinTool.class.getResource("tedu_100px.png"));
	JLabel logoLabel = new JLabel("进制演示工具", logo, SwingConstants.LEADING);
	Font font = new Font("SansSerif", Font.PLAIN, 28);
	private JPanel root = new JPanel();
	// ----------下-------------------------
	private CardLayout cardLayout = new CardLayout();
	/**
	 * Holds one card per base; only one is visible at a time, chosen by name.
	 */
	private JPanel cardPanel = new JPanel(cardLayout);

	public void init() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(1200, 700);
		setLocationRelativeTo(null);// 居中
		root.setLayout(new BorderLayout());
		add(root);

		// ----------上-------------------------
		JPanel topPanel = initTopPanel();

		root.add(BorderLayout.NORTH, topPanel);

		// ----------下-------------------------
		root.add(BorderLayout.CENTER, cardPanel);
		// These keys must match the ones the header buttons pass to cardLayout.show; an unknown
		// name there leaves the current card showing.
		cardPanel.add("10Base", init10BasePanel());
		cardPanel.add("bin", initBinPanel());
		cardPanel.add("3Base", init3BasePanel());
		cardPanel.add("4Base", init4BasePanel());
		cardPanel.add("6Base", initNBasePanel(6));
		cardPanel.add("7Base", initNBasePanel(7));
		cardPanel.add("8Base", initNBasePanel(8));
		cardPanel.add("9Base", initNBasePanel(9));
	}

	private JPanel initTopPanel() {
		JPanel topPanel = new JPanel();
		logoLabel.setFont(font);
		topPanel.add(logoLabel);
		// Leading flow with 15 pixel gaps; the logo label added just before stays first.
		topPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 15, 15));
		final JButton ten = new JButton("10进制");
		final JButton bin = new JButton("2进制");
		final JButton three = new JButton("3进制");
		final JButton four = new JButton("4进制");
		final JButton six = new JButton("6进制");
		final JButton seven = new JButton("7进制");
		final JButton eight = new JButton("8进制");
		final JButton nine = new JButton("9进制");

		ten.addActionListener(e -> cardLayout.show(cardPanel, "10Base"));
		bin.addActionListener(e -> cardLayout.show(cardPanel, "bin"));
		three.addActionListener(e -> cardLayout.show(cardPanel, "3Base"));
		four.addActionListener(e -> cardLayout.show(cardPanel, "4Base"));
		six.addActionListener(e -> cardLayout.show(cardPanel, "6Base"));
		seven.addActionListener(e -> cardLayout.show(cardPanel, "7Base"));
		eight.addActionListener(e -> cardLayout.show(cardPanel, "8Base"));
		nine.addActionListener(e -> cardLayout.show(cardPanel, "9Base"));

		topPanel.add(ten);
		topPanel.add(bin);
		topPanel.add(three);
		topPanel.add(four);
		topPanel.add(six);
		topPanel.add(seven);
		topPanel.add(eight);
		topPanel.add(nine);
		return topPanel;
	}

	/** 10进制算盘 */
	private JPanel init10BasePanel() {
		// With a null layout, every child needs explicit setBounds or it is not placed.
		JPanel panel = new JPanel(null);
		// text
		String text = "10进制" + "\n规则：逢10进1" + "\n数字：0 1 2 3 4 5 6 7 8 9"
				+ "\n权：万 千 百 十 个" + "\n基数：10";
		JTextArea area10 = new JTextArea(text);
		area10.setFont(font);
		area10.setBounds(40, 60, 380, 240);
		area10.setEditable(false);// 文本编辑不可编辑
		panel.add(area10);
		// Abacus(算盘)
		Abacus abacus10 = new Abacus(7, 10);
		abacus10.setBounds(450, 0, 680, 380);
		panel.add(abacus10);
		return panel;
	}

	/** 二进制算盘 */
	private JPanel initBinPanel() {
		JPanel panel = new JPanel(null);
		// text10
		String text = "10进制" + "\n规则：逢10进1" + "\n数字：0 1 2 3 4 5 6 7 8 9"
				+ "\n权：万 千 百 十 个" + "\n基数：10";
		JTextArea area10 = new JTextArea(text);
		area10.setFont(font);
		area10.setBounds(40, 60, 380, 240);
		area10.setEditable(false);
		panel.add(area10);
		// Abacus
		Abacus abacus10 = new Abacus(7, 10);
		abacus10.setBounds(450, 0, 680, 380);
		panel.add(abacus10);
		// text2
		text = "2进制" + "\n规则：逢2进1" + "\n数字：0 1 " + "\n权：128 64 32 16 8 4 2 1"
				+ "\n基数：2";
		JTextArea area2 = new JTextArea(text);
		area2.setFont(font);
		area2.setBounds(40, 360, 380, 240);
		area2.setEditable(false);
		panel.add(area2);
		// Abacus
		Abacus abacus2 = new Abacus(10, 2);
		abacus2.setBounds(450, 410, 680, 120);
		panel.add(abacus2);

		return panel;
	}

	/** 3进制算盘 */
	private JPanel init3BasePanel() {
		JPanel panel = new JPanel(null);
		// text 10
		String text = "10进制" + "\n规则：逢10进1" + "\n数字：0 1 2 3 4 5 6 7 8 9"
				+ "\n权：万 千 百 十 个" + "\n基数：10";
		JTextArea area10 = new JTextArea(text);
		area10.setFont(font);
		area10.setBounds(40, 60, 380, 240);
		area10.setEditable(false);
		panel.add(area10);
		// Abacus
		Abacus abacus10 = new Abacus(7, 10);
		abacus10.setBounds(450, 0, 680, 380);
		panel.add(abacus10);
		// text3
		text = "3进制" + "\n规则：逢3进1" + "\n数字：0 1 2 " + "\n权: 81 27 9 3 1s" + "\n基数：3";
		JTextArea area3 = new JTextArea(text);
		area3.setFont(font);
		area3.setBounds(40, 360, 380, 240);
		area3.setEditable(false);
		panel.add(area3);
		// Abacus
		Abacus abacus3 = new Abacus(10, 3);
		abacus3.setBounds(450, 410, 680, 140);
		panel.add(abacus3);

		return panel;
	}

	/** 4进制算盘 */
	private JPanel init4BasePanel() {
		JPanel panel = new JPanel(null);
		// text 10
		String text = "10进制" + "\n规则：逢10进1" + "\n数字：0 1 2 3 4 5 6 7 8 9"
				+ "\n权：万 千 百 十 个" + "\n基数：10";
		JTextArea area10 = new JTextArea(text);
		area10.setFont(font);
		area10.setBounds(40, 60, 380, 240);
		area10.setEditable(false);
		panel.add(area10);
		// Abacus
		Abacus abacus10 = new Abacus(7, 10);
		abacus10.setBounds(450, 0, 680, 380);
		panel.add(abacus10);
		// text4
		text = "4进制" + "\n规则：逢4进1" + "\n数字：0 1 2 3 " + "\n权： 256 64 16 4 1"
				+ "\n基数：4";
		JTextArea area4 = new JTextArea(text);
		area4.setFont(font);
		area4.setBounds(40, 360, 380, 240);
		area4.setEditable(false);
		panel.add(area4);
		// Abacus
		Abacus abacus4 = new Abacus(10, 4);
		abacus4.setBounds(450, 410, 680, 160);
		panel.add(abacus4);

		return panel;
	}

	/** N进制算盘 */
	private JPanel initNBasePanel(int base) {
		JPanel panel = new JPanel(null);
		// text
		StringBuilder buf = new StringBuilder();
		// Lists digits 0 to base-1, each after a space; base 6 gives " 0 1 2 3 4 5".
		for (int i = 0; i < base; i++) {
			buf.append(" ").append(i);
		}
		// The weight line shows only the four lowest places, base^3 down to 1; base 6 gives 216 36
		// 6 1.
		String text = base + "进制" + "\n" + "规则：逢" + base + "进1" + "\n" + "数字"
				+ buf + "\n" + "权：" + base * base * base + " " + base * base
				+ " " + base + " 1" + "\n" + "基数：" + base;

		JTextArea area = new JTextArea(text);
		area.setFont(font);
		area.setBounds(40, 60, 380, 240);
		area.setEditable(false);
		panel.add(area);
		// Abacus
		Abacus abacus = new Abacus(7, base);
		// Height grows by 40 pixels per base, one step per grid row of the columns, so base 9 gets
		// 360.
		abacus.setBounds(450, 0, 680, 40 * base);
		panel.add(abacus);
		return panel;
	}

	public static void main(String[] args) {
		BinTool tool = new BinTool();
		tool.init();
		tool.setVisible(true);
	}
}
