/*
 * A base element that holds a single public code string.
 */
package com.cylanor.zdk.app;

public class ZElement {
	public String code;
}
