/*
 * Captures standard output around main and compares it exactly: a greeting line, then 0 to 49,
 * each followed by a space, with no final line break.
 */
package WordCount;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MainTest {

	@Test
	public void printsHelloWorldThenZeroToFortyNine() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Main.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		StringBuilder numbers = new StringBuilder();
		for(int i = 0; i < 50; i++){
			numbers.append(i).append(' ');
		}
		// System.lineSeparator keeps the comparison valid on every platform.
		assertEquals("HELLO WORLD!" + System.lineSeparator() + numbers, printed.toString());
	}
}
