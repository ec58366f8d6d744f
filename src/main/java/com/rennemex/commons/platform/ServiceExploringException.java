/*
 * Checked exception declared by Service.isSingleton; AbstractService wraps any failure reading the
 * singleton flag from the configuration's parent in it, through the cause constructor.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

public class ServiceExploringException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceExploringException() {
    super();
  }

  public ServiceExploringException(String message) {
    super(message);
  }

  public ServiceExploringException(Throwable e) {
    super(e);
  }

  public ServiceExploringException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceExploringException(String message, Throwable e) {
    super(message, e);
  }


}
