package com.rennemex.commons.web.filter;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Exception lancée par le ResponseFilter si une requête est rentrante.
 *
 */
public class FilterNonReentrantException extends BaseException {

	private static final long serialVersionUID = -458350915299584589L;

	public FilterNonReentrantException() {
		super();
	}

	/**
	 * The message is passed unchanged to BaseException.
	 */
	public FilterNonReentrantException(String message) {
		super(message);
	}
}
