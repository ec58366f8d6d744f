package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Exception throwed if name for resource 
 * is not set
 */
public class EmptyResourceNameException extends BaseException {

	/** Empty Resource Name serial version UID */
	private static final long serialVersionUID = 1723726073941206056L;

    /**
     * Empty resource name exception initialization 
     */
    public EmptyResourceNameException() {
    	// No message and no cause are given to BaseException.
    	super();
    }
    
    /**
     * Empty resource name exception initialization
     * 
     * @param message exception message
     */
    public EmptyResourceNameException(String message) {
      // The message is handed to BaseException as given.
      super(message);
    }
  
    /**
     * Empty resource name exception initialization
     * 
     * @param e Throwable exception
     */
    public EmptyResourceNameException(Throwable e) {
      // Only the cause is given; no message is set in this class.
      super(e);
    }

    /**
     * Empty resource name exception initialization
     * 
     * @param message  exception message
     * @param values   exception message values
     */
    public EmptyResourceNameException(String message, Object[] values) {
      // The message and values array go to BaseException unchanged; this class adds no state of
      // its own.
      super(message, values);
    }

    /**
     * Empty resource name exception initialization
     * 
     * @param message  exception message
     * @param e        Throwable exception 
     */
    public EmptyResourceNameException(String message, Throwable e) {
      // The message and cause both go to BaseException.
      super(message, e);
    }

}
