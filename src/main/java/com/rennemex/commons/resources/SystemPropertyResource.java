/*
 * Resource handled by the SYSTEM_PROPERTY wrapper, with type String and resolve-as-value turned
 * on. The shorter constructors delegate to the three-argument one, with the value defaulting to
 * null and thread safety to false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class SystemPropertyResource
  extends Resource
{
  private static final long serialVersionUID = 8800639954607235317L;

  public SystemPropertyResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public SystemPropertyResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public SystemPropertyResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public SystemPropertyResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.SYSTEM_PROPERTY);
    setType(String.class);
    // Writes the inherited resolveAsValue field directly, whereas StaticFieldResource turns on the
    // flag of that name through setResolveAsValue.
    this.resolveAsValue = true;
  }
}
