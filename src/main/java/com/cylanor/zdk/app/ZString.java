package com.cylanor.zdk.app;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * String helpers used by the logger and by attribute validation.
 */
public class ZString
{
	/**
	 * Returns the full stack trace text as printStackTrace(PrintWriter) writes it, so a ZException
	 * brings its "Caused by: " chain.
	 */
	public static String toString(Throwable ex)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	/**
	 * Returns the text before the first line break, or the whole text when there is none.
	 */
	public static String getFirstLine(String text)
	{
		int end = text.indexOf('\n');
		if (end < 0) return text;
		if (end > 0 && text.charAt(end - 1) == '\r') end--;
		return text.substring(0, end);
	}

	/**
	 * True for null, empty or only-whitespace text.
	 */
	public static boolean isBlank(String text)
	{
		return text == null || text.trim().length() == 0;
	}
}
