/*
 * Reports a failure of a service's start phase, and is thrown by restart as well. It offers the
 * same constructor forms as the initialization and stop exceptions.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Checked exception declared by Service.start and by restart. Constructors delegate unchanged
 * to BaseException.
 */
public class ServiceStartingException extends BaseException {

  private static final long serialVersionUID = 1L;

  public ServiceStartingException() {
    super();
  }

  public ServiceStartingException(String message) {
    super(message);
  }

  public ServiceStartingException(Throwable e) {
    super(e);
  }

  /**
   * The message is a bundle key; values fill its {0}, {1}... placeholders.
   */
  public ServiceStartingException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceStartingException(String message, Throwable e) {
    super(message, e);
  }


}
