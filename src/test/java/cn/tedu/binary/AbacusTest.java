/*
 * Tests Abacus through its public parts: the +/- buttons, the digit label of each column, the
 * value label, clicks on beads and the number listeners. Results are read back with getNumber and
 * with labels, which joins the column digits from first column to last. A bead click is found by
 * its position, so the click test gives the abacus a size and lays out its whole tree before it
 * clicks.
 */
package cn.tedu.binary;

import static cn.tedu.binary.Components.button;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class AbacusTest {
	private static String labels(Abacus abacus) {
		// Joins the column labels in list order, so 3 columns holding 3, 4 and 5 give "345".
		return abacus.columns.stream().map(c -> c.label.getText()).collect(Collectors.joining());
	}

	@Test
	public void plusAndMinusWrapPastTheLargestValueAndStopAtZero() {
		// Two base-10 columns hold 0 to 99: minus at 0 leaves 0, and plus at 99 wraps to 0, shown
		// as "00".
		Abacus ten = new Abacus(2, 10);
		button(ten, "-").doClick();
		assertEquals(0, ten.getNumber());
		ten.setNumber(99);
		button(ten, "+").doClick();
		assertEquals(0, ten.getNumber());
		assertEquals("00", labels(ten));

		// For four base-2 columns the expected result of minus at 0 is -1, with every column
		// showing 1.
		Abacus bin = new Abacus(4, 2);
		button(bin, "-").doClick();
		assertEquals(-1, bin.getNumber());
		assertEquals("1111", labels(bin));
		assertEquals("-1", bin.value.getText());
	}

	@Test
	public void clickOnABeadSetsItsColumnAndTellsTheListeners() {
		Abacus abacus = new Abacus(3, 10);
		abacus.setBounds(0, 0, 680, 380);
		// Beads have no bounds until the layout has run, so the click point would fall on no bead.
		layOut(abacus);
		List<Long> heard = new ArrayList<>();
		abacus.addNumberListener(heard::add);
		abacus.setNumber(305);

		Abacus.Column tens = abacus.columns.get(1);
		// The fourth bead from the bottom counts 4.
		Rectangle bead = tens.beads.get(tens.beads.size() - 4).getBounds();
		// The tens column goes from 0 to 4, so 305 becomes 345.
		tens.dispatchEvent(new MouseEvent(tens, MouseEvent.MOUSE_CLICKED, 0, 0, (int) bead.getCenterX(),
				(int) bead.getCenterY(), 1, false));
		assertEquals(345, abacus.getNumber());
		assertEquals("345", labels(abacus));
		assertEquals("345", abacus.value.getText());
		assertEquals(345L, (long) heard.get(heard.size() - 1));
		// Two calls: one from setNumber(305) and one from the click.
		assertEquals(2, heard.size());
	}

	@Test
	public void setNumberShowsLettersForDigitsPastNine() {
		Abacus hex = new Abacus(4, 16);
		hex.setNumber(0x1af);
		assertEquals("01af", labels(hex));
	}

	private static void layOut(Container c) {
		c.doLayout();
		// doLayout places only direct children, so nested containers are laid out by recursion.
		for (Component k : c.getComponents())
			if (k instanceof Container)
				layOut((Container) k);
	}
}
