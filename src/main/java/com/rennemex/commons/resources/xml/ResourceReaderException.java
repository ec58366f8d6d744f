/*
 * Exception for failures while reading resource data; the five constructors forward a message,
 * message arguments, a cause or a message with a cause to BaseException unchanged.
 */
package com.rennemex.commons.resources.xml;

import com.rennemex.commons.exceptions.BaseException;

public class ResourceReaderException extends BaseException {

	private static final long serialVersionUID = 4747357495004042110L;

  public ResourceReaderException() {}

  public ResourceReaderException(String s) {
    super(s);
  }

  public ResourceReaderException(String message, Object[] messageArguments) {
    super(message, messageArguments);
  }

  public ResourceReaderException(Throwable cause) {
    super(cause);
  }

  public ResourceReaderException(String s, Throwable cause) {
    super(s, cause);
  }
}
