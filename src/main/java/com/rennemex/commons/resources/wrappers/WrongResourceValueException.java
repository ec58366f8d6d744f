/*
 * Exception for a resource value that cannot be used; unlike the date and URL exceptions here, it
 * extends BaseException rather than ResourceWrapperException.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;

public class WrongResourceValueException extends BaseException {

  private static final long serialVersionUID = -3574452706990534937L;

  public WrongResourceValueException() {
  }

  public WrongResourceValueException(String s) {
    super(s);
  }

  public WrongResourceValueException(Throwable cause) {
    super(cause);
  }

  /**
   * The message and messageArguments pair goes unchanged to BaseException, which decides how the
   * arguments are applied.
   */
  public WrongResourceValueException(String message, Object[] messageArguments) {
    super(message, messageArguments);
  }

  public WrongResourceValueException(String s, Throwable cause) {
    super(s, cause);
  }
}
