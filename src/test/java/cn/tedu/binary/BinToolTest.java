/*
 * Clicks each base button of BinTool and checks the abaci on the card that is then shown. After
 * the loop, the 9进制 card's text is checked for its carry rule, its digits and its place weights,
 * which are powers of 9.
 */
package cn.tedu.binary;

import static cn.tedu.binary.Components.abaci;
import static cn.tedu.binary.Components.all;
import static cn.tedu.binary.Components.button;
import static cn.tedu.binary.Components.shownCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextArea;

import org.junit.Test;

public class BinToolTest {
	@Test
	public void eachButtonShowsItsCard() {
		BinTool tool = new BinTool();
		tool.init();
		String[][] cards = { { "2进制", "[10x7, 2x10]" }, { "3进制", "[10x7, 3x10]" }, { "4进制", "[10x7, 4x10]" },
				{ "10进制", "[10x7]" }, { "6进制", "[6x7]" }, { "7进制", "[7x7]" }, { "8进制", "[8x7]" },
				{ "9进制", "[9x7]" } };
		for (String[] card : cards) {
			button(tool, card[0]).doClick();
			assertEquals(card[0], card[1], abaci(shownCard(tool)).toString());
		}
		// The loop ends on 9进制, so the card shown is that one.
		String text = all(shownCard(tool), JTextArea.class).get(0).getText();
		assertTrue(text, text.startsWith("9进制\n规则：逢9进1\n数字 0 1 2 3 4 5 6 7 8\n权：729 81 9 1"));
	}
}
