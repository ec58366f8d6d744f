/*
 * Resource for the boxed Short type, handled by the SHORT wrapper. The shorter constructors
 * delegate to the three-argument one, with the value defaulting to null and thread safety to
 * false, so the wrapper and type are set in one place.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class ShortResource
  extends Resource
{
  private static final long serialVersionUID = 3386961064148294599L;

  public ShortResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public ShortResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public ShortResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public ShortResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.SHORT);
    // Short.class, not short.class, is what sets this apart from ShortPrimitiveResource, which
    // uses the same wrapper.
    setType(Short.class);
  }
}
