/*
 * A ZElement subtype that adds no members of its own.
 */
package com.cylanor.zdk.app;

public class ZClass extends ZElement {
}
