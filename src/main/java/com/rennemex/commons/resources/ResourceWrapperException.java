/*
 * Exception for wrapper or resource lookup failures; ResourceUtils throws it for registry read
 * errors and reflective construction failures. Every constructor only forwards to BaseException.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;

public class ResourceWrapperException
  extends BaseException
{
  private static final long serialVersionUID = -6320010451618780382L;

  public ResourceWrapperException()
  {
  }

  public ResourceWrapperException(String message)
  {
    super(message);
  }

  public ResourceWrapperException(Throwable e)
  {
    super(e);
  }

  public ResourceWrapperException(String message, Object[] values)
  {
    super(message, values);
  }

  public ResourceWrapperException(String message, Throwable e)
  {
    super(message, e);
  }
}
