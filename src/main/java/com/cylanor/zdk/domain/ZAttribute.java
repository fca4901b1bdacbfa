/*
 * Describes one attribute by a code, a type and help text, with string keys for error messages and
 * type names; register() stores the instance in a static map shared by all attributes, keyed by
 * its code.
 */
package com.cylanor.zdk.domain;

import com.cylanor.zdk.app.ZElement;

import java.util.HashMap;

/**
 * ZAttribute -  base implementation of domain object attributes/fields
 *
 * ZAttribute represents field concept in WZ domain.
 * It is primarily used for validation.
 *
 */
public class ZAttribute extends ZElement {


    public static final String	ECP_ATTR_REQUIRED  = "error.required";
    public static final String	ECP_ATTR_DATE      = "errors.date";
    public static final String	ECP_ATTR_INVALID   = "errors.invalid";
    public static final String	ECP_ATTR_INTEGER  = "errors.integer";

    public static final String ATTR_TYPE_NULL  = "";
    public static final String ATTR_TYPE_STRING ="String";
    public static final String ATTR_TYPE_DATE  = "Date";
    public static final String ATTR_TYPE_INT  = "Integer";

    public static HashMap    dictionary = null;


    /** Attribute code */
    public String attrCode = null;
    public String attrType = null;
    public String helpText = null;

    public ZAttribute() {}

    public ZAttribute (String ac, String at) {
        attrCode = ac;
        attrType = at;

    }
    public void register() {
        // The map stays null until the first register call creates it.
        if (dictionary == null) {
            dictionary = new HashMap(500);
        }

        // A later attribute registered under the same code replaces the earlier one.
        dictionary.put(attrCode, this);
    }


}
