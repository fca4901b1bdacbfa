/*
 * Carries the state of one operation on a root entity: the op code, the servlet request and
 * response, the view model, Spring errors and flags. AddError records the latest error.
 */
package com.cylanor.zdk.app;

import com.cylanor.zdk.domain.ZEntity;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.Errors;
import org.springframework.web.servlet.ModelAndView;

public class ZAppBlock
{
	public static final String INSERT_SUCCESS = "Record Saved!";
	public static final String INSERT_FAILURE = "Oops! Insert failed, please check the errors";
	public static final String UPDATE_SUCCESS = "Record Updated!";
	public static final String UPDATE_FAILURE = "Oops! Update failed, please check the errors";

	public static String OP_INSERT = "INSERT";
	public static String OP_UPDATE = "UPDATE";
	public static String OP_VALIDATE = "VALIDATE";
	
	public ZEntity rootObj;
	public String op;
	public String dbtx;
	public int seq;
	public boolean handled = false; 
	public String messages ;
	public boolean hasError = false; 
	public ZUser theUser; 
	public ZError lastError = null;  
	public HttpServletRequest request;
	public HttpServletResponse response;
	public ModelAndView model;
	public Errors errors = null;
	
	public ZAppBlock(){}
	public ZAppBlock(String txop)
	{
		op = txop;
	}
	/**
	 * Only this constructor sets seq, to 1; the other two leave it 0.
	 */
	public ZAppBlock(String txop, ZEntity zobj)
	{
		op = txop;
		rootObj = zobj;
		seq = 1;
	}
	
	/**
	 * Each AddError overload replaces lastError instead of collecting errors, so only the latest
	 * call survives; none of them changes hasError or handled.
	 */
	public void AddError(String attrCode, String errorCode, String msg)
	{
		System.out.println("Add Error "+msg);
		ZError error = new ZError();
		error.attrCode = attrCode;
		error.errorCode = errorCode;
		error.msg = msg;
		lastError = error;
	}
	public void AddError(String attrCode, String errorCode, Object[]errorObj, String msg)
	{
		System.out.println("Add Error "+msg);
		ZError error = new ZError();
		error.attrCode = attrCode;
		error.errorCode = errorCode;
		error.errorObj = errorObj;
		error.msg = msg;
		lastError = error;
	}

	/**
	 * Leaves msg and errorObj null on the stored error.
	 */
	public void AddError(String attrCode, String errorCode)
	{ 
		System.out.println("Add Error "+errorCode);
		ZError error = new ZError();
		error.attrCode = attrCode;
		error.errorCode = errorCode;
		lastError = error;
	}

	public void setHandled(boolean handled)
	{
		this.handled = handled;
	}
	public boolean wasHandled()
	{
		return this.handled;
	}
	/**
	 * Needs request to be set first; getSession() creates a session when none exists, and a
	 * non-String User attribute makes the cast throw.
	 */
	public String getUserID()
	{
		String userID =  (String)(request.getSession().getAttribute("User")) ;
		return userID;
	}
}
