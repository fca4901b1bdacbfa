/*
 * Checks that getFullName joins first and last names with a space and gives the login name when
 * both are empty.
 */
package com.cylanor.zdk.app;

import static org.junit.Assert.*;

import org.junit.Test;

public class ZUserTest
{
	@Test
	public void fullNameFallsBackToLoginName() {
		assertEquals("Ann Lee", new ZUser("1", "alee", "Ann", "Lee", "g").getFullName());
		assertEquals("alee", new ZUser("1", "alee", "", "", "g").getFullName());
	}
}
