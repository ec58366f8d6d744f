package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Thrown when no resource stands at a requested path; the same
 * constructor set as ResourceWrapperException.
 */
public class ResourceNotFoundException
  extends BaseException
{
  private static final long serialVersionUID = 1L;

  public ResourceNotFoundException()
  {
  }

  public ResourceNotFoundException(String message)
  {
    super(message);
  }

  public ResourceNotFoundException(Throwable e)
  {
    super(e);
  }

  public ResourceNotFoundException(String message, Object[] values)
  {
    super(message, values);
  }

  public ResourceNotFoundException(String message, Throwable e)
  {
    super(message, e);
  }
}
