/*
 * Checks two behaviours of ZAppBlock: getUserID reads the "User" attribute of the request's
 * session and gives null until it is set, and each AddError overload overwrites lastError instead
 * of adding to it, while hasError stays false.
 */
package com.cylanor.zdk.app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ZAppBlockTest
{
	@Test
	public void getUserIDReadsTheSessionUser() {
		ZAppBlock tx = new ZAppBlock(ZAppBlock.OP_UPDATE);
		tx.request = new MockHttpServletRequest();
		assertNull(tx.getUserID());
		tx.request.getSession().setAttribute("User", "jdoe");
		assertEquals("jdoe", tx.getUserID());
	}

	@Test
	public void eachAddErrorReplacesTheLastError() {
		ZAppBlock tx = new ZAppBlock();
		tx.AddError("a", "e1", "m1");
		assertEquals("m1", tx.lastError.msg);
		Object[] args = { "x" };
		tx.AddError("b", "e2", args, "m2");
		assertEquals("b", tx.lastError.attrCode);
		assertSame(args, tx.lastError.errorObj);
		// The two-argument form leaves msg null, which shows a new error record replaced the
		// previous one rather than being patched.
		tx.AddError("c", "e3");
		assertEquals("c", tx.lastError.attrCode);
		assertEquals("e3", tx.lastError.errorCode);
		assertNull(tx.lastError.msg);
		assertFalse(tx.hasError);
	}
}
