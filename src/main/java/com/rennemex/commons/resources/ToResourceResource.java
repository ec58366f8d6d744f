/*
 * Resource whose type is Resource itself, handled by the RESOURCE wrapper, with stop-if-null-value
 * turned off. The shorter constructors delegate to the three-argument one, with the value
 * defaulting to null and thread safety to false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class ToResourceResource
  extends Resource
{
  private static final long serialVersionUID = 2447766614850532952L;

  public ToResourceResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public ToResourceResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public ToResourceResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public ToResourceResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.RESOURCE);
    setType(Resource.class);
    // Turned off here just as in StringArrayResource; the other resources here keep the inherited
    // setting.
    setStopIfNullValue(false);
  }
}
