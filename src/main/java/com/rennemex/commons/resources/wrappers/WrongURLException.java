/*
 * Exception for a URL value that a resource wrapper rejects, typed as ResourceWrapperException so
 * shared wrapper error handling covers it; each constructor just forwards to the parent.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.resources.ResourceWrapperException;

public class WrongURLException extends ResourceWrapperException {

	private static final long serialVersionUID = 4325924039769233777L;

  public WrongURLException() {}

  public WrongURLException(String s) {
    super(s);
  }

  public WrongURLException(Throwable cause) {
    super(cause);
  }

  public WrongURLException(String message, Object[] messageArguments) {
    super(message, messageArguments);
  }

  public WrongURLException(String s, Throwable cause) {
    super(s, cause);
  }
}
