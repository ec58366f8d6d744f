/*
 * Checked exception declared by the ResourceProvider setters and load methods; each of its five
 * constructors only forwards a message, a cause, or a message with values to BaseException.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.exceptions.BaseException;

public class ResourceProviderException extends BaseException {

  private static final long serialVersionUID = 6529790655538730958L;

  public ResourceProviderException() {
    super();
  }

  public ResourceProviderException(String message) {
    super(message);
  }

  public ResourceProviderException(Throwable e) {
    super(e);
  }

  public ResourceProviderException(String message, Object[] values) {
    super(message, values);
  }

  public ResourceProviderException(String message, Throwable e) {
    super(message, e);
  }

}
