/*
 * Checks doValidateAttr in both its ZAttribute and plain-code forms, and that register stores an
 * attribute in the static dictionary under its code.
 */
package com.cylanor.zdk.domain;

import static org.junit.Assert.*;

import com.cylanor.zdk.app.ZAppBlock;

import org.junit.Test;

public class ValidationTest
{
	@Test
	public void requiredValueMustNotBeBlank() {
		ZAttribute name = new ZAttribute("name", ZAttribute.ATTR_TYPE_STRING);
		String[] blanks = { null, "  " };
		for (int i = 0; i < blanks.length; i++) {
			ZAppBlock tx = new ZAppBlock(ZAppBlock.OP_INSERT);
			// Null and whitespace-only both count as blank, and the call still returns true with
			// the error recorded, so the outcome is read from lastError.
			assertTrue(ZEntity.doValidateAttr(tx, name, blanks[i], true, ZAttribute.ECP_ATTR_REQUIRED));
			assertEquals("name", tx.lastError.attrCode);
			assertEquals(ZAttribute.ECP_ATTR_REQUIRED, tx.lastError.errorCode);
			tx = new ZAppBlock(ZAppBlock.OP_INSERT);
			ZEntity.doValidateAttr(tx, "code", blanks[i], true, "missing");
			assertEquals("code", tx.lastError.attrCode);
			assertEquals("missing", tx.lastError.errorCode);
		}
		ZAppBlock tx = new ZAppBlock(ZAppBlock.OP_INSERT);
		ZEntity.doValidateAttr(tx, name, "Ann", true, ZAttribute.ECP_ATTR_REQUIRED);
		// A non-blank required value and a blank value that is not required both leave lastError
		// null.
		ZEntity.doValidateAttr(tx, "code", null, false, "missing");
		assertNull(tx.lastError);
	}

	@Test
	public void registerPutsTheAttributeInTheDictionary() {
		ZAttribute attr = new ZAttribute("dob", ZAttribute.ATTR_TYPE_DATE);
		attr.register();
		assertSame(attr, ZAttribute.dictionary.get("dob"));
	}
}
