/*
 * Resource for plain String values, handled by the STRING wrapper. The shorter constructors
 * delegate to the three-argument one, with the value defaulting to null and thread safety to
 * false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class StringResource
  extends Resource
{
  private static final long serialVersionUID = 6715429928303714788L;

  public StringResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public StringResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public StringResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public StringResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.STRING);
    // The type is set after the super call, so it replaces whatever the base constructor left.
    setType(String.class);
  }
}
