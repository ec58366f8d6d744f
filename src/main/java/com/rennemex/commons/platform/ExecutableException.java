/*
 * Checked exception declared by Executable.execute; each of its five constructors forwards a
 * message, a cause, or a message with values straight to BaseException.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

public class ExecutableException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ExecutableException() {
    super();
  }

  public ExecutableException(String message) {
    super(message);
  }

  public ExecutableException(Throwable e) {
    super(e);
  }

  public ExecutableException(String message, Object[] values) {
    super(message, values);
  }

  public ExecutableException(String message, Throwable e) {
    super(message, e);
  }


}
