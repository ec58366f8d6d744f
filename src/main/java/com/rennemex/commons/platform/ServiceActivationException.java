/*
 * Checked exception declared by Service.activate and Service.restart; its constructors pass a
 * message, a cause, or a message with values to BaseException without adding anything.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

public class ServiceActivationException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceActivationException() {
    super();
  }

  public ServiceActivationException(String message) {
    super(message);
  }

  public ServiceActivationException(Throwable e) {
    super(e);
  }

  public ServiceActivationException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceActivationException(String message, Throwable e) {
    super(message, e);
  }


}
