/*
 * Reports a failure of a service's stop phase. When CalcService.stop throws it, Kernel.stop
 * reports a KernelException and the kernel stays started, as KernelTest checks.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Checked exception declared by Service.stop and by restart. Constructors delegate unchanged
 * to BaseException.
 */
public class ServiceStopingException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceStopingException() {
    super();
  }

  public ServiceStopingException(String message) {
    super(message);
  }

  public ServiceStopingException(Throwable e) {
    super(e);
  }

  /**
   * The message is a bundle key; values fill its {0}, {1}... placeholders.
   */
  public ServiceStopingException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceStopingException(String message, Throwable e) {
    super(message, e);
  }


}
