/*
 * Checks that GetVersionCode.main prints only "1.4.1" and a line break, whatever its arguments.
 */
package com.caltevo.sanjiu;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
	@Test
	public void printsTheVersion() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			GetVersionCode.main(new String[] {"ignored"});
		} finally {
			// Restored in finally so a throwing main still leaves System.out intact.
			System.setOut(out);
		}
		assertEquals("1.4.1" + System.lineSeparator(), printed.toString());
	}
}
