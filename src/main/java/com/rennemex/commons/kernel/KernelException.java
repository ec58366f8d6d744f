/*
 * Checked exception that Kernel throws for lifecycle, JNDI and lookup failures, usually wrapping
 * the caught cause; each constructor forwards its arguments to BaseException unchanged.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.exceptions.BaseException;

public class KernelException extends BaseException {

  private static final long serialVersionUID = 7949003545829526153L;

  public KernelException() {
    super();
  }

  public KernelException(String message) {
    super(message);
  }

  public KernelException(Throwable e) {
    super(e);
  }

  public KernelException(String message, Object[] values) {
    super(message, values);
  }

  public KernelException(String message, Throwable e) {
    super(message, e);
  }

}
