/*
 * Wraps a failure raised while a service is being initialized, keeping it apart from start and
 * stop failures. The five constructors offer the same message forms as the other service lifecycle
 * exceptions.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Checked exception declared by Service.initialize. Constructors delegate unchanged
 * to BaseException.
 */
public class ServiceInitializationException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceInitializationException() {
    super();
  }

  public ServiceInitializationException(String message) {
    super(message);
  }

  public ServiceInitializationException(Throwable e) {
    super(e);
  }

  /**
   * The message is a bundle key whose placeholders are filled from values; an unknown key reads
   * !key!, as BaseExceptionTest shows.
   */
  public ServiceInitializationException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceInitializationException(String message, Throwable e) {
    super(message, e);
  }


}
