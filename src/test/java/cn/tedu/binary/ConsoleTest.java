/*
 * Checks the console programs Test01 and Test2: the first through its static encode and decode
 * methods, and both through the text their main methods print.
 */
package cn.tedu.binary;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConsoleTest {
	@Test
	public void test01EncodesInBase94AndDecodesBack() throws Exception {
		// Each base-94 digit is one printable character from "!" to "~", so 94 takes two
		// characters.
		assertEquals("!", Test01.encode("0"));
		assertEquals("~", Test01.encode("93"));
		assertEquals("\"!", Test01.encode("94"));
		// The 21-digit number is larger than a long can hold.
		for (String n : new String[] { "8836", "123456789012345678901" })
			assertEquals(n, Test01.decode(Test01.encode(n)));

		// main prints an encoded line and then its decimal value; \R matches any line break.
		String[] lines = output(() -> Test01.main(new String[0])).split("\\R");
		assertEquals("971551666609067957", lines[1]);
		assertEquals(lines[1], Test01.decode(lines[0]));
	}

	@Test
	public void test2PrintsPaddedDecimalAndHex() throws Exception {
		assertEquals("0006  6", output(() -> Test2.main(new String[0])));
	}

	private static String output(Runnable main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// autoFlush makes every print reach buf at once. UTF-8 is used on both ends, so the
		// Chinese text survives the round trip.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}
}
