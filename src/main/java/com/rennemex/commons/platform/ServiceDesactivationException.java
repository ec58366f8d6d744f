/*
 * Checked exception declared by Service.desactivate and restart; when Kernel's stop walk receives
 * one, it aborts the walk and returns the kernel to started.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

public class ServiceDesactivationException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceDesactivationException() {
    super();
  }

  public ServiceDesactivationException(String message) {
    super(message);
  }

  public ServiceDesactivationException(Throwable e) {
    super(e);
  }

  public ServiceDesactivationException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceDesactivationException(String message, Throwable e) {
    super(message, e);
  }


}
