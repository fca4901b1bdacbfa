/*
 * Builds a three-level chain of a ZException "top" wrapping a RuntimeException that wraps a
 * ZException "root" with an IllegalStateException cause. It then checks how getMessage and
 * getMessageArray describe that chain, and that printStackTrace writes a "Caused by" line for each
 * wrapped cause.
 */
package com.cylanor.zdk.app;

import static org.junit.Assert.*;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import org.junit.Test;

public class ZExceptionTest
{
	private ZException chain() {
		ZException root = new ZException("root", new IllegalStateException("hidden"));
		return new ZException("top", new RuntimeException("middle", root));
	}

	@Test
	public void messagesFollowTheChainUpToTheFirstZExceptionCause() {
		String z = ZException.class.getName();
		// The inner ZException's entry carries its own formatted text, so its type appears twice
		// and "root" is nested after a second Message label.
		assertEquals("Type: " + z + "\n Message: top: Type: java.lang.RuntimeException\n Message: middle: Type: " + z
				+ "\n Message: Type: " + z + "\n Message: root: Type: java.lang.IllegalStateException\n Message: hidden",
				chain().getMessage());
		// The array stops at the inner ZException, and that entry's Error Message is its whole
		// getMessage text, so its cause adds no further pair.
		assertEquals(Arrays.asList("Exception Type: " + z, "Error Message: top",
				"Exception Type: java.lang.RuntimeException", "Error Message: middle",
				"Exception Type: " + z, "Error Message: " + chain().getCause().getCause().getMessage()),
				chain().getMessageArray());
	}

	@Test
	public void printStackTraceWritesTheCauses() {
		StringWriter sw = new StringWriter();
		chain().printStackTrace(new PrintWriter(sw));
		assertTrue(sw.toString().contains("Caused by: java.lang.RuntimeException: middle"));
		assertTrue(sw.toString().contains("Caused by: java.lang.IllegalStateException: hidden"));
	}
}
