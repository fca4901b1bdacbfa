package com.cylanor.zdk.app;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static file logger that appends one line per message to a file named by the day. An optional
 * instance installed by setLogger can take over log().
 */
public class ZLogger {
    /**
     * Null until setLogger is called. While it is null, log() writes straight through logGlobal.
     */
    public static ZLogger singleton = null;
    
	public static String email_info = "";
    public static String email_subject ="";

    
    /** Name of the current log directory */
	public static String gblLogDirectory = getDirectory();

	/** Starting characters common to all log files used by the application */
	public static String gblLogBaseName   = "OPEN-";

	/** Set to true to send a copy of log file messages to System out */
	public static boolean send_to_sysout = false;

	/** Global references for reporting */
	public static String first_ex = null;				// String buffer of the first exception reported since class loading
	public static String first_ex_time = null;			// String timestamp of the first exception reported since class loading
	public static String last_ex = null;				// String buffer of the most recent exception reported since class loading
	public static String last_ex_time = null;			// String timestamp of the most recent exception recorded
	
	/** 
	 * String buffer of the last log entry 
	 * Provides a quick facility for debugging or processes that need to determine the
	 * most recent operation exercised by an operation that hasn't finished or resulted
	 * in an exception termination.
	 */
	public static String last_log_entry = null;	
	
	/**
	 * Only read inside logGlobal.
	 */
	private static long begin_log_time = 0;					
	/**
	 * Reused for every entry and only touched inside the synchronized logGlobal.
	 */
	private static StringBuffer buffer = new StringBuffer(1024); 
	private static boolean exceptionInLogging = false; 			// Set once writing the log file fails; later messages go to System out
	/**
	 * Short date with long time, in the default locale.
	 */
	public static DateFormat longTimeStamp =  DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
	public static SimpleDateFormat logDateFormatter = new SimpleDateFormat("yyyyMMdd");
	
	
	static{	
		if( send_to_sysout ) System.out.println("Initialize ZLogger class");
	}

	public static void main(String[] args) {
		System.out.println(gblLogDirectory);
	} 

	
	
	
	/**
	 * When replacing, the old and new loggers each write a note before the swap. A null argument
	 * at that point throws NullPointerException and leaves the old logger in place.
	 */
	public static ZLogger setLogger(ZLogger newGlobalLogger) {
		if (singleton != null) {
			singleton.logString(ZLogger.class,"This logger was replaced");
			newGlobalLogger.logString(ZLogger.class,"This logger replaced another");
		}
		singleton = newGlobalLogger;
		return singleton;
	}

	

	
	public static ZLogger instance() {
		return singleton;
	}

	
	/**
	 * Returns the D: log directory, or the C: one when only that exists.
	 */	
	public static String getDirectory() {
		// Runs once at class load to set gblLogDirectory, so later changes on disk are not seen.
		String defDir = "D:/CTSU/Applications/logs/";
		String dir = defDir; 
		File f = new File(dir);
		// The D: path is returned even when neither directory exists. Writes then fail and logging
		// falls back to System out.
		if (!f.exists() || !f.isDirectory()) {
	        String localDir = "C:/CTSU/Applications/logs/";
			f = new File(localDir);
			if ( f.exists() && f.isDirectory() ){
				dir = localDir;
			}				
		}	
		return dir;
	}
 
	/**
	 * Uses global date formatter to return well formatted string of the time passed
	 * in ms. A non-positive time gives an empty string.
	 *
	 * @param time_ms value is the milliseconds to convert to a formatted time stamp.
	 * @return a formatted time stamp
	 */
	public static synchronized String getTimestamp(long time_ms) {
	
			String timestamp = "";
			if( time_ms > 0 ) timestamp = longTimeStamp.format( new Date(time_ms));
			return timestamp;
	}
	
	/**
	 * Uses global date formatter to return well formatted string of the current time. 
	 *
	 * @return a formatted time stamp
	 */
	public static synchronized String getTimestamp() {
		// Recreates the formatter only if the public field was set to null.
		if( longTimeStamp == null ) longTimeStamp =DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
		String timestamp = longTimeStamp.format( new Date());			
		return timestamp;
	}

	
	
	/**
	 * Obtains the current date yyyyMMdd from the system, formats into a correct name
	 * for the application's current log file. 
	 *
	 * @return the applications log base name + date - eg OPEN-yyyyMMdd.log
	 */
	public static String getLogFilename() {
		// Gives the name only, without the directory, for example "OPEN-" plus eight date digits
		// plus ".log".
		String dateTag = logDateFormatter.format(new Date());
		String logName = gblLogBaseName + dateTag + ".log";
		return logName;
	}
	
	/**
	 * Obtains the current date yyyyMMdd from the system, formats into a correct file specification
	 * for the application's current log file. 
	 *
	 * @return the currently configured log directory + the applications log base name - eg OPEN-yyyyMMdd.log
	 */
	public static String getLogFilespec() {
		if(  logDateFormatter == null ) logDateFormatter = new SimpleDateFormat("yyyyMMdd");
		String dateTag = logDateFormatter.format(new Date());
		String logName = gblLogDirectory + gblLogBaseName + dateTag + ".log";
		return logName;
	}

	
	/**
	 * Exceptions from logging are printed, never thrown to the caller.
	 */
	public static void log(Class className, String logMessage) {
		try     
		{       
			if( singleton != null ) singleton.logString(className,logMessage); else logGlobal( className, logMessage );
		}
		catch (Exception ex )
		{
			ex.printStackTrace(); // System out
		}
	}	
				
	/**
	 * <p>Append the log message supplied the log based on the static data fields.</p>
	 *         
	 * @param ex Exception to be listed in the log message.
	 * @param className Name of object class associated with the log message
	 * @param logMessage Description of the error
	 * @return the first line of last exception reported
	
	 */
	public static String logGlobal(Throwable ex, Class className, String logMessage) {
		// Appends the exception text after a CRLF and records it in last_ex. first_ex is set only
		// once. Returns null when ex is null.
		String ex_message=null;
		if( ex != null ) {
			last_ex = ZString.toString(ex);
			logMessage = logMessage +"\r\n"+ last_ex;
			last_ex_time = getTimestamp();
			if( first_ex==null ) {
				first_ex = last_ex;	
				first_ex_time = last_ex_time;			
			}
			ex_message = ZString.getFirstLine(last_ex);
		}
		log(className, logMessage);
		return ex_message;
	}
	
	/**
	 * <p>Append the log message supplied the log based on the static data fields.</p>
	 *         
	 * @param ex Exception to be listed in the log message.
	 * @param className Name of object class associated with the log message
	 * @param logMessage Description of the error
	 * @return the first line of last exception reported
	
	 */
	public static String logGlobal(Exception ex, Class className, String logMessage) {
		// Chosen at compile time for Exception arguments and behaves the same as the Throwable
		// overload.
		String ex_message=null;
		if( ex != null ) {
			last_ex = ZString.toString(ex);
			logMessage = logMessage +"\r\n"+ last_ex;
			last_ex_time = getTimestamp();
			if( first_ex==null ) {
				first_ex = last_ex;	
				first_ex_time = last_ex_time;			
			}
			ex_message = ZString.getFirstLine(last_ex);
			
		}
		log(className, logMessage);
		return ex_message;
	}
	
		/**
	 * <p>Appends the message, followed by the exception if any, to the log file.</p>
	 *         
	 * @param ex Exception to be listed in the log message.
	 * @param className Name of object class associated with the log message
	 * @param logMessage Description of the error
	
	 */
	public void log(Throwable ex, Class className, String logMessage) {
		// Unlike logGlobal with an exception, this joins with "\n" and leaves last_ex and first_ex
		// untouched.
		if( ex != null ) {
			logMessage = logMessage + "\n" + ZString.toString(ex);
		}
		logString(className, logMessage);
	}
	
		
	/**
	 * Appends the log message supplied to the log file.
	 *
	 * @param className Name of object class associated with the log message
	 * @param logMessage Description of the error
	 *
	 */
	public void logString(Class className, String logMessage) {
		// setLogger and log() both call this, so a subclass can override it to send entries
		// elsewhere.
		logGlobal(className,logMessage);
	}		

	/**
	 * Appends the log message supplied to the log file. This method is used 
	 * as the last resort for capturing reporting messages so it requires
	 * acceptable error handling.
	 * 
	 * IMPORTANT: if file access fails once, the log file will not be used again
	 * and messages are printed to System out instead.
	 */
	synchronized static public void logGlobal(Class className, String logMessage) {
				
		// After one failed write, every later call only prints the bare message, without timestamp
		// or class. Nothing in this class clears the flag.
		if( !exceptionInLogging ) {
			String logFilespec = getLogFilespec();
			try     
			{       
				if (begin_log_time == 0) {    
				}       
				if (buffer == null) buffer = new StringBuffer();
				buffer.setLength(0);

				// Entry layout is timestamp, space, [class name], space, message, CRLF. A null
				// className throws here and turns file logging off.
				buffer.append(ZLogger.getTimestamp());      
				buffer.append(" ");        
				
				// Strip the "class " prefix from the class name.	        	
				buffer.append("["+className.toString().replaceFirst("class ", "")+"]");        	
				
				buffer.append(" ");
				buffer.append(logMessage);
				buffer.append("\r\n");

				// The file is opened in append mode and closed for each entry, so a new dated file
				// starts after midnight on its own. FileWriter creates the file but not its
				// directory.
				BufferedWriter out = new BufferedWriter(new FileWriter(logFilespec,true));
				String logEntry = buffer.toString();
				try {
					out.write(logEntry);
				} finally {
					out.close();
				}

				// Updated only after a successful write.
				last_log_entry = logEntry; // save last entry

				if( send_to_sysout ) System.out.print(logEntry);

			} catch (Exception ex) {
				
				exceptionInLogging = true; // SAFETY PRECAUTION 
				ex.printStackTrace();	
				System.out.println("\n"+logMessage+" !!! Exception logging to "+logFilespec);
			}
		} else System.out.println(logMessage);		
	}


}
