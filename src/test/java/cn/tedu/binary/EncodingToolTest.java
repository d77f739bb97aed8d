/*
 * Tests EncodingTool with every Swing call made on the event thread. start builds the tool and
 * keeps its first card, the Unicode card, together with that card's input box. type puts text into
 * that box. The tests then read the panes and text areas of the Unicode card and of the cards the
 * buttons bring up.
 */
package cn.tedu.binary;

import static cn.tedu.binary.Components.abaci;
import static cn.tedu.binary.Components.all;
import static cn.tedu.binary.Components.button;
import static cn.tedu.binary.Components.shownCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

public class EncodingToolTest {
	/**
	 * Set by start on the event thread. The test methods read them after invokeAndWait has
	 * returned.
	 */
	EncodingTool tool;
	JPanel unicode;
	JTextArea box;

	@Before
	public void start() throws Exception {
		onEdt(() -> {
			tool = new EncodingTool();
			tool.init();
			unicode = shownCard(tool);
			box = all(unicode, JTextArea.class).get(0);
		});
	}

	/** Runs r on the event thread, after all that was queued there before it. */
	static void onEdt(Runnable r) throws Exception {
		// invokeAndWait blocks until r has finished, and anything r throws comes back wrapped in
		// an InvocationTargetException.
		SwingUtilities.invokeAndWait(r);
	}

	/** Types s after the character in the box, as the keyboard does, and lets the box settle. */
	void type(String s) throws Exception {
		onEdt(() -> {
			// With the caret at the end, replaceSelection appends, just as a keystroke does.
			box.setCaretPosition(box.getDocument().getLength());
			box.replaceSelection(s);
		});
		// This empty task runs only after whatever the edit queued on the event thread, so the
		// assertions see the updated panes.
		onEdt(() -> {
		});
	}

	@Test
	public void unicodeCardShowsTheCodesAndUtf8BytesOfTheCharacter() throws Exception {
		List<JTextPane> panes = all(unicode, JTextPane.class);
		// Columns: the character, its code in decimal, in 16-bit binary and in hex, then its UTF-8
		// bytes.
		String[][] chars = { { "A", "65", "0000000001000001", "0041", "01000001 " },
				{ "é", "233", "0000000011101001", "00e9", "11000011 10101001" },
				{ "中", "20013", "0100111000101101", "4e2d", "11100100 10111000 10101101" } };
		for (String[] c : chars) {
			type(c[0]);
			// The box holds only the newest character, not the ones typed before it.
			assertEquals(c[0], box.getText());
			assertEquals("Unicode 10进制: " + c[1] + " \nUnicode  2进制: " + c[2] + "\nUnicode 16进制: " + c[3],
					panes.get(0).getText());
			assertEquals(c[4], panes.get(2).getText());
		}

		// "+" steps to the next code point: 中 is 20013, so the box shows 20014.
		onEdt(() -> button(unicode, "+").doClick());
		onEdt(() -> {
		});
		assertEquals("丮", box.getText());
		assertEquals("Unicode 10进制: 20014", panes.get(0).getText().split(" \n")[0]);
	}

	@Test
	public void binCardShowsItsTwoAbaci() throws Exception {
		onEdt(() -> button(tool, "Bin").doClick());
		assertEquals("[10x7, 2x10]", abaci(shownCard(tool)).toString());
	}

	@Test
	public void networkAndUtf8CardsShowTheBytesOfTheTypedCharacter() throws Exception {
		type("A");
		// The network card shows the character typed on the Unicode card: "A" is the byte 41 in
		// hex.
		onEdt(() -> button(tool, "网络传输").doClick());
		assertEquals("发送方：A -> 41\n接收方：41 -> A", all(shownCard(tool), JTextArea.class).get(0).getText());

		type("中");
		onEdt(() -> button(tool, "UTF-8").doClick());
		List<JTextArea> areas = all(shownCard(tool), JTextArea.class);
		// 中 needs three UTF-8 bytes, so its card shows the three-byte pattern.
		assertTrue(areas.get(0).getText().contains("1110xxxx 10xxxxxx 10xxxxxx"));
		assertEquals("字符：中\n2进制：11100100 10111000 10101101 \n16进制：e4 b8 ad", areas.get(1).getText());
	}
}
