/*
 * Resource for String arrays, handled by the STRING_ARRAY wrapper. The shorter constructors
 * delegate to the three-argument one, with the value defaulting to null and thread safety to
 * false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class StringArrayResource
  extends Resource
{
  private static final long serialVersionUID = -8399105208357876469L;

  public StringArrayResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public StringArrayResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public StringArrayResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public StringArrayResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.STRING_ARRAY);
    setType(String[].class);
    // Turns off stop-if-null-value, as ToResourceResource also does; the other resources here
    // leave the inherited setting in place.
    setStopIfNullValue(false);
  }
}
