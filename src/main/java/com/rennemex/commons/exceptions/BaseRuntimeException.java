/*
 * Unchecked counterpart of BaseException, with the same once-only cause field, message lookup and
 * cause-appending printers, but without getRootMessage. StandardLogger uses it to wrap failures
 * when loading a logger class.
 */
package com.rennemex.commons.exceptions;

import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.strings.StringUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseRuntimeException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	private Throwable cause;
    
	/**
	 * Separate from cause != null so that a null cause set by a constructor still blocks a later
	 * initCause.
	 */
	private boolean isCauseInitialized = false;  

    public BaseRuntimeException() {
        super();
    }
    
    public BaseRuntimeException(String message) {
        super(message);
    }
    
	/**
	 * The key goes through Strings.getString, and the text is then formatted with values by
	 * Message.getMessage.
	 */
	public BaseRuntimeException(String messageBundle, Object[] values) {
	    super(Message.getMessage(Strings.getString(messageBundle), values));   
	}
    
    public BaseRuntimeException(String message, Throwable cause) {
        super(message);           
        this.cause = cause;         
        isCauseInitialized = true;         
    }
    
    public BaseRuntimeException(Throwable cause) {
        // The message is copied from the cause's toString, or is null for a null cause.
        super(cause==null ? null : cause.toString());          
        this.cause = cause;         
        isCauseInitialized = true;         
    }
    
    public Throwable getCause() {
       return (isCauseInitialized ? cause : null);           
    }
    
    /**
     * Rejects self-causation with IllegalArgumentException and any second setting with
     * IllegalStateException.
     */
    public Throwable initCause(Throwable cause) {               
        if (cause == this) {
            throw new IllegalArgumentException("this cannot be its own cause");            
        }                      
        if (isCauseInitialized) {
            throw new IllegalStateException("cause was previously initialized or set");
        }
        isCauseInitialized = true;
        this.cause = cause;
        return this;                    
    }
    
    public String getCauseText() {       
        // An empty base is used when there is no message. The cause's full trace follows on a new
        // line.
        StringBuffer result = new StringBuffer(super.getMessage() == null ? "" : super.getMessage());
        if (cause != null) { 
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);        
            cause.printStackTrace(pw);
            result.append(StringUtils.LINE_SEP);
            result.append(StringUtils.format("Causé par : ", sw.toString()));          
        }
        return result.toString();
    }

    public void printStackTrace() {
        printStackTrace(System.err);
    }
    
    public void printStackTrace( PrintStream ps ) {
        if (ps == null) {
            throw new NullPointerException("PrintStream cannot be null");
        }
        // Holding the stream's lock keeps the own trace and the cause trace together.
        synchronized (ps) {
            super.printStackTrace( ps );
            if( cause != null ) {
               ps.println("--- Causé par ---");
               cause.printStackTrace( ps );
            }
        }
    }
    
    public void printStackTrace( PrintWriter pw ) {
        if (pw == null) {
            throw new NullPointerException("PrintWriter cannot be null");
        }
        synchronized (pw) {
            super.printStackTrace( pw );
            if( cause != null ) {
               pw.println("--- Causé par ---");
               cause.printStackTrace( pw );
            }
        }
    }

}
