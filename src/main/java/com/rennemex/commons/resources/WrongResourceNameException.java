/*
 * Exception that every resource constructor here declares for a rejected name, next to
 * EmptyResourceNameException. Its constructors only forward the message, values or cause to
 * BaseException.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;

public class WrongResourceNameException
  extends BaseException
{
  private static final long serialVersionUID = 3817856188301558723L;

  public WrongResourceNameException()
  {
  }

  public WrongResourceNameException(String message)
  {
    super(message);
  }

  public WrongResourceNameException(Throwable e)
  {
    super(e);
  }

  public WrongResourceNameException(String message, Object[] values)
  {
    super(message, values);
  }

  public WrongResourceNameException(String message, Throwable e)
  {
    super(message, e);
  }
}
