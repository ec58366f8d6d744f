package com.rennemex.commons.web.filter;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Exception lancée par le ResponseWrapper si un header est modifiée
 * après l'envoi de données vers le client.
 *
 */
public class ResponseHeadersNotModifiableException extends BaseException {

	private static final long serialVersionUID = -1904642569848662093L;

	public ResponseHeadersNotModifiableException() {
		super();
	}

	/**
	 * The message is passed unchanged to BaseException, as in the no-argument form's superclass
	 * call.
	 */
	public ResponseHeadersNotModifiableException(String message) {
		super(message);
	}
}
