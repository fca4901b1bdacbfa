/*
 * Runs one ordered scenario against ZLogger's static state. It covers file logging under a
 * temporary directory, exception logging that keeps the first and last stack traces, and a
 * substituted logger instance. It ends with the switch to System.out once the directory cannot be
 * written.
 */
package com.cylanor.zdk.app;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The only test that reads log files: the fall-back to System out lasts for the whole JVM, so it
 * is checked last.
 */
public class ZLoggerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String logged() throws Exception {
		return new String(Files.readAllBytes(new File(ZLogger.getLogFilespec()).toPath()));
	}

	@Test
	public void logsToFileThenFallsBackToSystemOut() throws Exception {
		// Pointing the static directory at the temporary folder keeps this test's entries out of
		// any shared log.
		ZLogger.gblLogDirectory = folder.getRoot().getPath() + "/";
		ZLogger.log(ZLoggerTest.class, "first entry");
		ZLogger.log(String.class, "second entry");
		// Entries end in CRLF, and each starts with a timestamp in longTimeStamp's format, then
		// the class name in brackets, then the message.
		String[] lines = logged().split("\r\n");
		assertEquals(2, lines.length);
		assertNotNull(ZLogger.longTimeStamp.parse(lines[0].substring(0, lines[0].indexOf(" ["))));
		assertTrue(lines[0].endsWith(" [com.cylanor.zdk.app.ZLoggerTest] first entry"));
		assertTrue(lines[1].endsWith(" [java.lang.String] second entry"));

		Exception first = new IllegalStateException("broken");
		// logGlobal returns the exception's first line and writes the message followed by the full
		// stack trace, whose own LF breaks stay inside the entry. last_ex follows the newest
		// exception, while first_ex keeps the earliest across later calls.
		assertEquals("java.lang.IllegalStateException: broken", ZLogger.logGlobal(first, ZLoggerTest.class, "failed"));
		assertTrue(logged().contains("failed\r\njava.lang.IllegalStateException: broken\n\tat "));
		assertEquals(ZString.toString(first), ZLogger.last_ex);
		ZLogger.logGlobal(new RuntimeException("later"), ZLoggerTest.class, "again");
		assertTrue(ZLogger.last_ex.startsWith("java.lang.RuntimeException: later"));
		assertEquals(ZString.toString(first), ZLogger.first_ex);

		final StringBuffer seen = new StringBuffer();
		ZLogger.setLogger(new ZLogger() {
			public void logString(Class className, String logMessage) {
				seen.append(logMessage);
			}
		});
		try {
			ZLogger.log(ZLoggerTest.class, "to subclass");
		} finally {
			// Resetting singleton in finally puts later calls back on the default file path even
			// if logging through the subclass throws.
			ZLogger.singleton = null;
		}
		assertEquals("to subclass", seen.toString());
		// The subclass took the entry, so nothing reached the file.
		assertFalse(logged().contains("to subclass"));

		// A directory that does not exist makes the file write fail, so the message goes to
		// System.out with the failure text appended. Later messages are printed there directly on
		// their own lines.
		ZLogger.gblLogDirectory = folder.getRoot().getPath() + "/missing/";
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			ZLogger.log(ZLoggerTest.class, "cannot write");
			ZLogger.log(ZLoggerTest.class, "after failure");
		} finally {
			System.setOut(out);
		}
		assertTrue(captured.toString().contains("cannot write !!! Exception logging to "));
		assertTrue(captured.toString().contains("\nafter failure"));
	}
}
