/*
 * Checked exception for failures in dispatching and describing service calls, thrown by
 * AbstractService.call, describe and describeCall. Besides the BaseException message, cause or
 * values, it can carry an optional code, set by the constructors that take one or later through
 * setCode; the other constructors leave it null.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;

public class ServiceExecutionException extends BaseException {

  private static final long serialVersionUID = 1L;
  private String code;

  public ServiceExecutionException() {
    super();
  }

  public ServiceExecutionException(String message) {
    super(message);
  }

  /**
   * With two Strings the first is the code, not the message: ("E1", "text") passes "text" to
   * BaseException as the message and stores "E1" as the code.
   */
  public ServiceExecutionException(String code, String message) {
    super(message);
    this.code = code;
  }

  public ServiceExecutionException(Throwable e) {
    super(e);
  }

  public ServiceExecutionException(String message, Object[] values) {
    super(message, values);
  }

  public ServiceExecutionException(String code, String message, Object[] values) {
    super(message, values);
    this.code = code;
  }

  public ServiceExecutionException(String code, String message, Throwable e) {
    super(message, e);
    this.code = code;
  }

  public ServiceExecutionException(String message, Throwable e) {
    super(message, e);
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

}
