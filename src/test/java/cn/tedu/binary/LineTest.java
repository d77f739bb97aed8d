/*
 * Sets 0x915 on the binary abacus of the 2进制缩写 card and checks the Line components there. Each
 * line joins a hex box to its row of the table. The test checks the bounds of one line and which
 * lines are coloured on or off.
 */
package cn.tedu.binary;

import static cn.tedu.binary.Components.all;
import static cn.tedu.binary.Components.button;
import static cn.tedu.binary.Components.shownCard;
import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class LineTest {
	@Test
	public void bin2HexJoinsEachBoxToItsTableRowAndGreysZeroBoxes() {
		BinTool2 tool = new BinTool2();
		tool.init();
		button(tool, "2进制缩写").doClick();
		JPanel card = shownCard(tool);
		all(card, Abacus.class).get(0).setNumber(0x915);

		// The card's own labels: the table, "0000 ->" and "0" to "f" row by row, then the boxes
		// with their lines, lowest nibble first.
		List<Line> lines = all(card, Line.class);
		// Only direct children of the card; the labels inside the abaci are left out.
		List<JLabel> labels = Arrays.stream(card.getComponents()).filter(JLabel.class::isInstance)
				.map(JLabel.class::cast).collect(Collectors.toList());
		// The assertions confirm that the digit of row 5 sits at index 11 and that the first box,
		// for the lowest nibble of 0x915 (which is 5), sits at index 32.
		JLabel row5 = labels.get(2 * 5 + 1), box5 = labels.get(32);
		assertEquals("5", row5.getText());
		assertEquals("5", box5.getText());
		Line line = lines.get(0);
		int x1 = box5.getX() + box5.getWidth() / 2, y1 = box5.getY() + box5.getHeight() / 2;
		int x2 = row5.getX() + row5.getWidth() / 2, y2 = row5.getY() + row5.getHeight() / 2;
		// The bounds span the two label centres, with 2 pixels of margin on every side.
		assertEquals(new Rectangle(Math.min(x1, x2) - 2, Math.min(y1, y2) - 2, Math.abs(x1 - x2) + 4,
				Math.abs(y1 - y2) + 4), line.getBounds());
		assertEquals(line.on, line.color);
		assertEquals(line.on, lines.get(2).color);
		assertEquals(line.off, lines.get(3).color);

		all(card, Abacus.class).get(0).setNumber(0);
		assertEquals(line.off, line.color);
	}
}
