/*
 * Draws a bead abacus whose columns each show one digit in a chosen base, and keeps a long value
 * in step with them. The constructor builds a place-value row, a grid of Column panels with their
 * digit labels, and a side panel of + and - buttons around a read-only value field. Buttons go
 * through change and setNumber, which push digits down into the columns. Bead clicks go the other
 * way: a Column updates itself, then column2Number rebuilds the value from every column's digit
 * character. Both paths end by notifying each registered NumberListener.
 */
package cn.tedu.binary;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Spring;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/** 算盘 */
public class Abacus extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * BEAD fills each bead; ROD paints the rod behind each column.
	 */
	private static final Color BEAD = new Color(0xB51700), ROD = new Color(0x424242);
	/**
	 * Digit characters indexed by value; Column.getChar looks up a column's count here, so a count
	 * must stay below 36.
	 */
	public static final char[] digits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
			'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
			'x', 'y', 'z' };
	/**
	 * max is the largest value the columns can show, base^cols - 1; number is the current value.
	 */
	long number = 0, max;
	int base;
	/**
	 * Kept left to right, so index 0 is the most significant digit.
	 */
	List<Column> columns = new CopyOnWriteArrayList<>();
	/**
	 * Copy-on-write, so a listener added while a notification runs does not disturb that loop.
	 */
	List<NumberListener> listeners = new CopyOnWriteArrayList<>();
	JPanel abacusPanel = new JPanel(new BorderLayout());
	JPanel weight = new JPanel();
	JPanel box = new JPanel();
	JPanel labels = new JPanel();
	JPanel valuePanel = new JPanel();
	JTextField value = new JTextField("0");

	public Abacus(int cols, int base) {
		// For example, 7 columns in base 10 give 9999999, and 10 columns in base 2 give 1023.
		max = (long) Math.pow(base, cols) - 1;
		this.base = base;
		SpringLayout layout = new SpringLayout();
		this.setLayout(layout);
		add(abacusPanel);
		add(valuePanel);
		SpringLayout.Constraints valuePanelConstraints = layout
				.getConstraints(valuePanel);
		// The value panel is fixed at 120 pixels wide and pinned to the right edge. The abacus
		// fills the rest of the width, with a 6 pixel gap before the value panel.
		Spring width = Spring.constant(120);
		valuePanelConstraints.setWidth(width);

		layout.putConstraint(SpringLayout.NORTH, abacusPanel, 0,
				SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.WEST, abacusPanel, 0,
				SpringLayout.WEST, this);
		layout.putConstraint(SpringLayout.SOUTH, abacusPanel, 0,
				SpringLayout.SOUTH, this);
		layout.putConstraint(SpringLayout.EAST, abacusPanel, -6,
				SpringLayout.WEST, valuePanel);

		layout.putConstraint(SpringLayout.NORTH, valuePanel, 0,
				SpringLayout.NORTH, this);
		layout.putConstraint(SpringLayout.EAST, valuePanel, 0,
				SpringLayout.EAST, this);
		layout.putConstraint(SpringLayout.SOUTH, valuePanel, 0,
				SpringLayout.SOUTH, this);

		abacusPanel.add(BorderLayout.NORTH, weight);
		abacusPanel.add(BorderLayout.CENTER, box);
		abacusPanel.add(BorderLayout.SOUTH, labels);

		box.setBorder(new LineBorder(Color.DARK_GRAY, 6, true));
		box.setLayout(new GridLayout(1, cols));
		JButton up = new JButton("+"), down = new JButton("-");
		BoxLayout boxLayout = new BoxLayout(valuePanel, BoxLayout.Y_AXIS);
		valuePanel.setLayout(boxLayout);
		valuePanel.add(up);
		valuePanel.add(value);
		valuePanel.add(down);

		value.setHorizontalAlignment(JTextField.RIGHT);
		value.setFont(new Font("Monospaced", Font.BOLD, 16));
		value.setEditable(false);

		up.addActionListener((e) -> change(1));
		down.addActionListener((e) -> change(-1));

		weight.setLayout(new GridLayout(1, cols));
		weight.setBorder(new EmptyBorder(2, 6, 2, 6));

		labels.setLayout(new GridLayout(1, cols));
		labels.setBorder(new EmptyBorder(2, 6, 2, 6));

		long w = 1;
		for (int i = 0; i < cols; i++) {
			Column col = new Column(base);
			columns.add(col);
			box.add(col);
			labels.add(col.label);

			JLabel l = new JLabel(w + "", SwingConstants.CENTER);
			// Inserted at index 0 so the weights run from the highest on the left down to 1 on the
			// right, matching the column order; 7 columns in base 10 read 1000000 down to 1.
			weight.add(l, 0);

			w *= base;
		}
	}

	private void fireNumberChanged() {
		listeners.forEach((l) -> {
			l.numChanged(number);
		});
	}

	public void addNumberListener(NumberListener l) {
		listeners.add(l);
	}

	public long getNumber() {
		return number;
	}

	public void setNumber(long number) {
		this.number = number;
		int index = columns.size() - 1;
		// Digits come out most significant first. In base 2 toBinaryString is used, which writes a
		// negative number as its 64-bit two's complement pattern.
		String digi = Long.toString(number, base);
		if (base == 2)
			digi = Long.toBinaryString(number);
		// Only the lowest digits that fit are kept; for example 64 binary digits are trimmed to
		// the last 10 for 10 columns.
		if (digi.length() > columns.size()) {
			digi = digi.substring(digi.length() - columns.size());
		}
		// Fills columns from the rightmost, one per digit; letters a to z map to 10 to 35.
		for (int i = digi.length() - 1; i >= 0; i--) {
			char c = digi.charAt(i);
			int num = c - '0';
			if (c >= 'a' && c <= 'z') {
				num = 10 + (c - 'a');
			}
			columns.get(index--).setNum(num);
		}
		// Columns left of the highest digit are zeroed, so 42 in 7 columns sets the last two to 4
		// and 2 and the first five to 0.
		for (int i = index; i >= 0; i--) {
			columns.get(i).setNum(0);
		}
		value.setText(Long.toString((int) number));
		fireNumberChanged();
	}

	public void change(int n) {
		// A value above max wraps to 0. A value below zero is clamped to 0, except in base 2,
		// where the negative value is kept and passed on to setNumber.
		number += n;
		if (base != 2 && number < 0)
			number = 0;
		if (number > max) {
			number = 0;
		}
		setNumber(number);
	}

	/**
	 * Inverse of setNumber: joins each column's digit character left to right and parses the
	 * string in the abacus base, so base-10 columns 0,0,0,0,0,4,2 give 42.
	 */
	void column2Number() {
		StringBuilder buf = new StringBuilder();
		for (Column column : columns) {
			buf.append(column.getChar());
		}
		number = Long.parseLong(buf.toString(), base);
		value.setText(Long.toString((int) number));
		fireNumberChanged();
	}

	/** 列 */
	class Column extends JPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * Count of beads in the bottom run, which is the digit this column shows.
		 */
		int num = 0;
		/**
		 * Top to bottom, base-1 beads in all.
		 */
		List<Bead> beads = new ArrayList<>();
		/**
		 * Transparent filler whose grid position marks the gap between idle beads above and
		 * counted beads below.
		 */
		Blank empty = new Blank();
		JLabel label = new JLabel("0");

		public Column(int base) {
			setBackground(null);
			setOpaque(false);
			label.setFont(new Font("Monospaced", Font.PLAIN, 25));
			label.setHorizontalAlignment(SwingConstants.CENTER);
			// One row per bead plus one for the gap, base rows in all; the gap starts last, for a
			// count of 0.
			setLayout(new GridLayout(base, 1, 0, 0));
			for (int i = 0; i < base - 1; i++) {
				Bead b = new Bead();
				beads.add(b);
				add(b);
			}
			add(empty);

			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// The bead under the pointer is toggled, then the whole value is rebuilt from
					// every column.
					Component c = getComponentAt(e.getPoint());
					click(c);
					column2Number();
				}
			});
		}

		public char getChar() {
			return digits[num];
		}

		/**
		 * Prepares the bead that click will toggle. For num > 0, the num-th bead from the bottom
		 * is cleared so the toggle sets it, leaving num counted beads. For 0, the lowest bead is
		 * set so the toggle clears it and every bead ends at 0. With 9 beads and num 3, bead index
		 * 6 is chosen and indices 6 to 8 end up counted.
		 */
		public void setNum(int num) {
			this.num = num;
			Bead selected;
			if (num > 0) {
				selected = beads.get(beads.size() - num);
				selected.n = 0;
			} else {
				selected = beads.get(beads.size() - 1);
				selected.n = 1;
			}
			click(selected);
		}

		/**
		 * Toggles the clicked bead. Beads above it become 0 and beads below it 1, so counted beads
		 * always form one run at the bottom. A click on the gap, or on the column itself outside
		 * every row, changes nothing.
		 */
		public void click(Component c) {
			if (!(c instanceof Bead))
				return;
			Bead selected = (Bead) c;
			selected.click();
			int n = 0;
			for (Bead bead : beads) {
				if (bead == selected) {
					n = 1;
					continue;
				}
				bead.n = n;
			}
			int sum = 0;
			for (Bead bead : beads) {
				sum += bead.n;
			}
			// The gap is re-added just above the counted run; with 9 beads and 3 counted it goes
			// to index 6.
			remove(empty);
			add(empty, beads.size() - sum);
			// Re-lays out the grid so the moved gap is shown.
			validate();
			num = sum;
			label.setText(getChar() + "");
			repaint();
		}

		@Override
		public void paint(Graphics g) {
			// The rod is painted before the children so the beads cover it.
			g.setColor(ROD);
			g.fillRect(getWidth() / 2 - 3, 0, 6, getHeight());
			super.paint(g);
		}
	}

	/** 空位 */
	class Blank extends JPanel {
		private static final long serialVersionUID = 1L;

		public Blank() {
			setBackground(null);
			setOpaque(false);
		}
	}

	/** 珠子 */
	class Bead extends JPanel {
		private static final long serialVersionUID = 1L;
		/**
		 * 1 when the bead counts toward the column's digit, 0 otherwise.
		 */
		int n = 0;

		public Bead() {
			setBackground(null);
			setOpaque(false);
		}

		public void click() {
			n = n == 0 ? 1 : 0;
		}

		@Override
		public void paint(Graphics g) {
			super.paint(g);
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(BEAD);
			// An arc equal to the height fully rounds the ends; the shape is inset 5 pixels at the
			// sides and 2 at the top and bottom.
			g2.fillRoundRect(5, 2, getWidth() - 10, getHeight() - 4,
					getHeight(), getHeight());
		}
	}
}
