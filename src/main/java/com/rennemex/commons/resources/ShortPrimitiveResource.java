package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Resource with the primitive type short handled by the SHORT wrapper. Shorter constructors default
 * value to null and thread safety to false.
 */
public class ShortPrimitiveResource
  extends Resource
{
  private static final long serialVersionUID = -2831988816473749590L;

  public ShortPrimitiveResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public ShortPrimitiveResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public ShortPrimitiveResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public ShortPrimitiveResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.SHORT);
    setType(short.class);
  }
}
