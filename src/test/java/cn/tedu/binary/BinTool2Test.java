/*
 * Starts BinTool2 with init and drives it only through its buttons. Each test clicks a button and
 * then inspects the card that the CardLayout shows, using the Components helpers. The checks cover
 * which abaci each card holds and what the binary-to-hex card shows for a given number.
 */
package cn.tedu.binary;

import static cn.tedu.binary.Components.abaci;
import static cn.tedu.binary.Components.all;
import static cn.tedu.binary.Components.button;
import static cn.tedu.binary.Components.shownCard;
import static org.junit.Assert.assertEquals;

import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

import org.junit.Test;

public class BinTool2Test {
	@Test
	public void eachButtonShowsItsCard() {
		BinTool2 tool = new BinTool2();
		tool.init();
		// Each pair is a button text and the abaci expected on its card, as base x column count.
		// The button text is also the assertion message.
		String[][] cards = { { "2进制", "[10x7, 2x10]" }, { "3进制", "[10x7, 3x10]" }, { "4进制", "[10x7, 4x10]" },
				{ "10进制", "[10x7]" }, { "16进制", "[16x7]" }, { "2进制缩写", "[2x32]" } };
		for (String[] card : cards) {
			button(tool, card[0]).doClick();
			assertEquals(card[0], card[1], abaci(shownCard(tool)).toString());
		}
	}

	@Test
	public void bin2HexShowsTheNumberInTheHexBoxesAndAsAnInt() {
		BinTool2 tool = new BinTool2();
		tool.init();
		button(tool, "2进制缩写").doClick();
		JPanel card = shownCard(tool);
		// 2325 is 0x915, so the eight hex boxes read 00000915 and the code line reads 0x915.
		all(card, Abacus.class).get(0).setNumber(2325);
		assertEquals("00000915", hexBoxes(card));
		assertEquals("int num = 0x915;", all(card, JTextArea.class).get(0).getText());
	}

	/** The texts of the boxes with a border, left to right. */
	private static String hexBoxes(JPanel card) {
		// Only the hex boxes have a LineBorder. Sorting by x puts them in screen order, whatever
		// order they were added in.
		return all(card, JLabel.class).stream().filter(l -> l.getBorder() instanceof LineBorder)
				.sorted((a, b) -> a.getX() - b.getX()).map(JLabel::getText).collect(Collectors.joining());
	}
}
