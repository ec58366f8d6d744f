/*
 * Checked exception for failures while a program flow executes, with each constructor passing its
 * arguments on to BaseException.
 */
package com.rennemex.commons.programflow;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Thrown on any error occurring when executing a program flow.
 */
public class ProgramFlowExecuterException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ProgramFlowExecuterException() {
		super();
	}

	public ProgramFlowExecuterException(String message) {
		super(message);
	}

	public ProgramFlowExecuterException(Throwable e) {
		super(e);
	}

	public ProgramFlowExecuterException(String message, Object[] values) {
		super(message, values);
	}

	/**
	 * ProgramFlowExecuter uses this form, naming the treatment and task in the message and keeping
	 * the original failure as the cause.
	 */
	public ProgramFlowExecuterException(String message, Throwable e) {
		super(message, e);
	}
}
