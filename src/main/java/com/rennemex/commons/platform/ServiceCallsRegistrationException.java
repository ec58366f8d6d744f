/*
 * Checked exception built on BaseException; each of its five constructors passes a message, a
 * cause, or a message with values straight to the superclass, and it keeps no state of its own.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

public class ServiceCallsRegistrationException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceCallsRegistrationException() {
    super();
  }

  public ServiceCallsRegistrationException(String message) {
    super(message);
  }

  public ServiceCallsRegistrationException(Throwable e) {
    super(e);
  }

  public ServiceCallsRegistrationException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceCallsRegistrationException(String message, Throwable e) {
    super(message, e);
  }

}
