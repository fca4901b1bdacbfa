/*
 * A public-field record of one error, filled by ZAppBlock.AddError.
 */
package com.cylanor.zdk.app;

public class ZError
{
	public String attrCode;
	public String attrType;
	public String errorCode;
	public String msg;
	public Object[] errorObj;
}
