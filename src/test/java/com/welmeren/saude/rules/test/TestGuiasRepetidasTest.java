/*
 * Runs TestGuiasRepetidas.main with System.out sent to a buffer and checks that the output has a
 * line starting "1308 - GUIA JÁ APRESENTADA - 53852350".
 */
package com.welmeren.saude.rules.test;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestGuiasRepetidasTest
{
	@Test
	public void mainPrintsTheRepeatedGuide() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try
		{
			TestGuiasRepetidas.main(new String[0]);
		}
		finally
		{
			// Restored in finally, so a failing main still leaves System.out as it was for later
			// tests.
			System.setOut(out);
		}
		assertTrue(printed.toString("UTF-8").contains("\n1308 - GUIA J\u00c1 APRESENTADA - 53852350"));
	}
}
