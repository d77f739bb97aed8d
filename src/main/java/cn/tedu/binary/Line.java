package cn.tedu.binary;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Draws a straight line in its own bounds between two points given in the parent's coordinates;
 * the bounds are sized to the points.
 */
public class Line extends JComponent {
	private static final long serialVersionUID = 1L;
	int x1; // The x-coordinate of the first point.
	int y1;
	int x2;
	int y2;
	Dimension d;
	BasicStroke stroke;
	Color on = new Color(23, 113, 171);
	Color off = Color.LIGHT_GRAY;
	Color color = off;
	boolean left2right = true;

	/**
	 * Connects c1 to c2 either horizontally (right edge to left edge) or
	 * vertically (lower edge to upper edge).
	 */
	public Line(JComponent c1, JComponent c2, boolean left2right) {
		// A vertical link joins the lower edge center of c1 to the upper edge center of c2.
		this.left2right = left2right;
		if (left2right) {
			int x1 = c1.getX() + c1.getWidth();
			int y1 = c1.getY() + c1.getHeight() / 2;
			int x2 = c2.getX();
			int y2 = c2.getY() + c2.getHeight() / 2;
			init(x1, y1, x2, y2);
		} else {
			// Use the center of the x-axis.
			int x1 = c1.getX() + c1.getWidth() / 2;
			// y - axis from the lower edge.
			int y1 = c1.getY() + c1.getHeight();
			int x2 = c2.getX() + c2.getWidth() / 2;
			// Use the upper edge as your destination.
			int y2 = c2.getY();
			init(x1, y1, x2, y2);
		}
	}

	/**
	 * Horizontal connection, same as left2right == true.
	 */
	public Line(JComponent c1, JComponent c2) {
		left2right = true;
		// Data origin c1: on the right.
		int x1 = c1.getX() + c1.getWidth();
		int y1 = c1.getY() + c1.getHeight() / 2;
		// Destination c2: Left side, center
		int x2 = c2.getX();
		int y2 = c2.getY() + c2.getHeight() / 2;
		init(x1, y1, x2, y2);
	}

	/**
	 * Leaves the points and stroke unset, so center() must call joinCenter before the line is
	 * painted.
	 */
	private Line() {
	}

	/**
	 * Creates a line connecting the centers of c1 and c2.
	 */
	public static Line center(JComponent c1, JComponent c2) {
		Line line = new Line();
		line.joinCenter(c1, c2);
		return line;
	}

	/***
	 * Connects the center of c1 to the center of c2.
	 */
	public void joinCenter(JComponent c1, JComponent c2) {
		// Use the center of the x-axis.
		int x1 = c1.getX() + c1.getWidth() / 2;
		// Use the middle point of the Y axis.
		int y1 = c1.getY() + c1.getHeight() / 2;
		int x2 = c2.getX() + c2.getWidth() / 2;
		// Use the middle point of the Y axis.
		int y2 = c2.getY() + c2.getHeight() / 2;
		init(x1, y1, x2, y2);
	}

	/***
	 * Connects the centers of c1 and c2 and switches the line on.
	 */
	public void join(JComponent c1, JComponent c2) {
		joinCenter(c1, c2);
		on();
	}

	/**
	 * The origin of the plane is the upper left corner, x to the right when it
	 * increases, and y points down when it increases. x1, y1 is point a, x2, y2
	 * is point b, and a and b are interchangeable in a functional sense.
	 */
	public void init(int x1, int y1, int x2, int y2) {
		// The bounds are 4 pixels larger than the span and start 2 pixels before it, so the
		// 4-pixel round stroke fits. For (10,10)-(50,30) this gives location (8,8), size 44x24,
		// and a line drawn from (2,2) to (42,22), which is (10,10)-(50,30) in the parent.
		setLocation(Math.min(x1, x2) - 2, Math.min(y1, y2) - 2);
		d = new Dimension(Math.abs(x1 - x2) + 4, Math.abs(y1 - y2) + 4);
		setSize(d);
		// -2,Avoid lines that overlap the edges of the container.
		if (y2 > y1) {
			this.y1 = 2;
			this.y2 = d.height - 2;
		} else {
			this.y1 = d.height - 2;
			this.y2 = 2;
		}
		if (x2 > x1) {
			this.x1 = 2;
			this.x2 = d.width - 2;
		} else {
			this.x1 = d.width - 2;
			this.x2 = 2;
		}
		stroke = new BasicStroke(4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		// The color is read on every paint, so on() and off() only need a repaint.
		g.setColor(color);
		g2.setStroke(stroke);
		g.drawLine(x1, y1, x2, y2);
	}

	public void on() {
		color = on;
		repaint();
	}

	public void off() {
		color = off;
		repaint();
	}
}
