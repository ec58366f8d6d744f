/*
 * Resource handled by the STATIC_FIELD wrapper, with type Object and resolve-as-value turned on.
 * The shorter constructors delegate to the three-argument one, with the value defaulting to null
 * and thread safety to false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class StaticFieldResource
  extends Resource
{
  private static final long serialVersionUID = 1818000066163974511L;

  public StaticFieldResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public StaticFieldResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public StaticFieldResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public StaticFieldResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.STATIC_FIELD);
    setType(Object.class);
    // Turns on resolve-as-value; among the resources here only this one and SystemPropertyResource
    // set the flag.
    setResolveAsValue(true);
  }
}
