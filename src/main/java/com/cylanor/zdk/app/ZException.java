/*
 * An application exception that keeps its own cause field and overrides getCause and initCause.
 * getMessage, getMessageArray and printStackTrace walk the cause chain. Each walk adds every
 * link's type and message but stops after the first nested ZException, because that link's own
 * getMessage or printStackTrace already covers the rest of its chain.
 */
package com.cylanor.zdk.app;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;

public class ZException extends Exception {

	 protected Throwable cause; // May be null.
	 
	  public ZException() {
	    super("Error occurred in application.");
	  }
	 
	  public ZException(String message) {
	    super(message);
	  }
	 
	  public ZException(String message, Throwable cause) {
	    super(message);
	    this.cause = cause;
	  }
	 
	  /**
	   * Replaces the cause on every call and returns the cause, not this.
	   */
	  public Throwable initCause(Throwable cause) {
	    this.cause = cause;
	    return cause;
	  }
	 
	  public String getOriginalMessage(){
	    return super.getMessage();
	  }
	 
	  public String getMessage() {
	 
	    Throwable parent = this;
	    Throwable child;
	 
	    // For example, a ZException "save failed" wrapping an IOException "disk full" yields
	    // "Type: com.cylanor.zdk.app.ZException\n Message: save failed: Type:
	    // java.io.IOException\n Message: disk full".
	    String msg = "Type: " + parent.getClass().getName() + "\n Message: " + super.getMessage();
	 
	    while ((child = parent.getCause()) != null) {
	 
	      String msg2 = "Type: " + child.getClass().getName() + "\n Message: "  + child.getMessage();
	 
	      if (msg2 != null) {
	        if (msg != null) msg = msg + ": " + msg2;
	        else msg = msg2;
	      }
	      if (child instanceof ZException) break;
	      else parent = child;
	    }
	    return msg;
	  }
	  
    /**
     * Returns alternating type and message strings, two per link; with no cause the list holds
     * only this exception's pair.
     */
    public ArrayList getMessageArray() {
	    ArrayList al = new ArrayList();
 
	    Throwable parent = this;
	    Throwable child;
 
	    String msg = "Exception Type: " + parent.getClass().getName();
	    String error = "Error Message: " + super.getMessage();
	    al.add(msg);
	    al.add(error);
	    while ((child = parent.getCause()) != null) {
	 
	      String msg2 = "Exception Type: " + child.getClass().getName();
	      String error2 = "Error Message: " + child.getMessage();	      
 
	      if (msg2 != null) {
	        if (msg != null) 
	       {
	        al.add(msg2);
	        al.add(error2);
	       }
	          
	        else msg = msg2;
	      }
	      if (child instanceof ZException) break;
	      else parent = child;
	    }
	    
	    return al;
	    
	  }
	 
	  public void printStackTrace() {
	    super.printStackTrace(); // Print the full stack trace of this exception object
	 
	    Throwable parent = this;
	    Throwable child;
	 
	    // Prints each cause to System.err with its own printStackTrace, after a "Caused by: "
	    // prefix.
	    while ((child = parent.getCause()) != null) {
	 
	      if (child == null) {
	      } else {
	        System.err.print("Caused by: ");
	        child.printStackTrace();
	        if (child instanceof ZException) break;
	        else parent = child;
	      }
	    }
	  }
	 
	  /**
	   * Does the same walk as printStackTrace(), written to the given stream.
	   */
	  public void printStackTrace(PrintStream s) {
	    super.printStackTrace(s);
	    Throwable parent = this;
	    Throwable child;
	 
	    while ((child = parent.getCause()) != null) {
	 
	      if (child == null) {
	      } else {
	        s.print("Caused by: ");
	        child.printStackTrace(s);
	        if (child instanceof ZException) break;
	        else parent = child;
	      }
	    }
	  }
	 
	  public void printStackTrace(PrintWriter w) {
	    super.printStackTrace(w);
	    Throwable parent = this;
	    Throwable child;
	 
	    while ((child = parent.getCause()) != null) {
	 
	      if (child == null) {
	      } else {
	        w.print("Caused by: ");
	        child.printStackTrace(w);
	        if (child instanceof ZException) break;
	        else parent = child;
	      }
	    }
	  }
	  
	  /**
	   * Returns the field set by the two-argument constructor or by initCause.
	   */
	  public Throwable getCause() {
		    return cause; // May be null.
		  }



}
