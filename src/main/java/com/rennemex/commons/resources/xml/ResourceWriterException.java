/*
 * Exception for failures while writing a resource out; each constructor hands its message, message
 * arguments or cause straight to BaseException, and the no-argument form carries none.
 */
package com.rennemex.commons.resources.xml;

import com.rennemex.commons.exceptions.BaseException;

public class ResourceWriterException extends BaseException {

	private static final long serialVersionUID = 1316071008630226882L;

  public ResourceWriterException(String s) {
    super(s);
  }

  public ResourceWriterException(Throwable cause) {
    super(cause);
  }

  public ResourceWriterException() {}

  public ResourceWriterException(String message, Object[] messageArguments) {
    super(message, messageArguments);
  }

  public ResourceWriterException(String s, Throwable cause) {
    super(s, cause);
  }
}
