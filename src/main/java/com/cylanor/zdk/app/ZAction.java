/*
 * Names the string codes for the SUBMIT, VOID and INSERT actions.
 */
package com.cylanor.zdk.app;

public class ZAction
{
	public static String SUBMIT = "SUBMIT";
	public static String VOID   = "VOID";
	public static String INSERT = "INSERT";
		
}
