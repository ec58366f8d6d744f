/*
 * Exception for a date value that a resource wrapper rejects; because it is a
 * ResourceWrapperException, handlers catching that parent also catch it.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.resources.ResourceWrapperException;

public class WrongDateException extends ResourceWrapperException {

	/**
	 * Fixed serialization id keeps serialized instances readable while the class stays compatible.
	 */
	private static final long serialVersionUID = -1230865217672023181L;

  public WrongDateException() {}

  public WrongDateException(String s) {
    super(s);
  }

  public WrongDateException(Throwable cause) {
    super(cause);
  }

  public WrongDateException(String message, Object[] messageArguments) {
    super(message, messageArguments);
  }

  public WrongDateException(String s, Throwable cause) {
    super(s, cause);
  }
}
