/*
 * Checked exception base that keeps its own cause field beside Exception's, so getCause, initCause
 * and the printers all read that field. A cause can be set only once, by a constructor or by
 * initCause. getCauseText and printStackTrace add the cause's trace after this exception's own.
 * getRootMessage follows nested BaseException causes to report the deepest message.
 */
package com.rennemex.commons.exceptions;

import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.strings.StringUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

public class BaseException extends Exception {
	
	private static final long serialVersionUID = 1L;
   
    private Throwable cause;
    
    /**
     * Kept apart from cause != null so that a null cause given to a constructor still counts as
     * set, and a later initCause call then throws.
     */
    private boolean isCauseInitialized = false;  

    public BaseException() {
        super();
    }
    
    public BaseException(String message) {
        super(message);
    }
    
	/**
	 * The key is resolved by Strings.getString, and the result is formatted with values by
	 * Message.getMessage.
	 */
	public BaseException(String messageBundle, Object[] values) {
	    super(Message.getMessage(Strings.getString(messageBundle), values));   
	}
    
    public BaseException(String message, Throwable cause) {
        super(message);           
        this.cause = cause;         
        isCauseInitialized = true;         
    }
    
    public BaseException(Throwable cause) {
        // The message is the cause's toString, or null when the cause is null.
        super(cause==null ? null : cause.toString());          
        this.cause = cause;         
        isCauseInitialized = true;         
    }
    
    public Throwable getCause() {
       return (isCauseInitialized ? cause : null);           
    }
    
    /**
     * Passing this exception as its own cause throws IllegalArgumentException. Any second setting
     * throws IllegalStateException, including after a constructor set a null cause.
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
        // Starts from an empty string when there is no message. The cause part is added only for a
        // non-null cause.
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
    
    // Walks down the chain of BaseException causes and returns the message of the deepest one,
    // unwrapping InvocationTargetException targets on the way.
    public String getRootMessage() {

        // Example: A wraps B (both BaseException), and B wraps an IOException with message "disk".
        // The result is "disk". If B has no cause, the result is B's message. An
        // InvocationTargetException anywhere on the path yields its target's message.
        BaseException baseException = this;

        Throwable cause = baseException.getCause();
        if (cause == null) {
            return this.getMessage();
        }
        if (cause instanceof InvocationTargetException) {
            return  cause.getCause().getMessage();
        }

        // Stops at the first cause that is not a BaseException, or when the chain ends.
        while (cause != null) {
            if (!(cause instanceof BaseException)) {
                break;
            }
            baseException = (BaseException)cause;
            cause = baseException.getCause();
            if (cause instanceof InvocationTargetException) {
                return  cause.getCause().getMessage();
            }
        }
        if (cause != null) {
            if (cause instanceof InvocationTargetException) {
                return  cause.getCause().getMessage();
            }
            return cause.getMessage();
        }
        else {
            // Reached when the deepest BaseException has no cause.
            return baseException.getMessage();
        }
    }
    
    public void printStackTrace() {
        printStackTrace(System.err);
    }
    
    public void printStackTrace( PrintStream ps ) {
        if (ps == null) {
            throw new NullPointerException("PrintStream cannot be null");
        }
        
        // Locking the stream keeps this trace and its cause together when other threads print
        // while holding the same lock.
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
