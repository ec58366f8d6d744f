package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Exception throwed when resource has incompatible correct value type 
 */
public class IncompatibleResourceTypeException extends BaseException {

	/** Incomaptiible Resource Type Exception serial version UID */
	private static final long serialVersionUID = 2407374564263584760L;
	
	/**
     * Incomaptiible resource type exception initialization
     * 
     * @param message exception message
     */
	public IncompatibleResourceTypeException(String message) {
		// The message is handed to BaseException as given.
		super(message);
	}
	
	/**
     * Incomaptiible resource type exception initialization 
     * 
     * @param e Throwable exception
     */
	public IncompatibleResourceTypeException(Throwable e) {
		// Only the cause is given; no message is set in this class.
		super(e);
	}
	
	/**
     * Incomaptiible resource type exception initialization 
     */
	public IncompatibleResourceTypeException() {
		// No message and no cause are given to BaseException.
		super();
	}
	
	/**
     * Incompatible resource type exception initialization
     * 
     * @param message  exception message
     * @param values   exception message values
     */
    public IncompatibleResourceTypeException(String message, Object[] values) {
      // The message and values array go to BaseException unchanged; this class adds no state of
      // its own.
      super(message, values);
    }

    /**
     * Incompatible resource type exception initialization
     * 
     * @param message  exception message
     * @param e        Throwable exception 
     */
    public IncompatibleResourceTypeException(String message, Throwable e) {
      // The message and cause both go to BaseException.
      super(message, e);
    }
	
}
