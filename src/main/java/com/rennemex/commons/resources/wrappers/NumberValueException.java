/*
 * Adds no fields or behaviour to ResourceWrapperException. Each of its five constructors passes
 * its message, message arguments or cause straight to the matching superclass constructor, so
 * callers can catch it on its own or as a ResourceWrapperException.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.resources.ResourceWrapperException;

public class NumberValueException extends ResourceWrapperException {
	
	/** serialVersionUID*/
	private static final long serialVersionUID = 3101294310539613073L;

	public NumberValueException() {
		super();
	}
	
	public NumberValueException(String message) {
		super(message);
	}
	
	public NumberValueException(Throwable t) {
		super(t);
	}
	
	public NumberValueException(String message, Object[] argsValues) {
		super(message, argsValues);
	}
	
	public NumberValueException(String message, Throwable t) {
		super(message, t);
	}
}
