/*
 * Resource for java.net.URL values, handled by the URL wrapper. The shorter constructors delegate
 * to the three-argument one, with the value defaulting to null and thread safety to false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.net.URL;

public class URLResource
  extends Resource
{
  private static final long serialVersionUID = -4650844301569899922L;

  public URLResource(String name)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, false);
  }

  public URLResource(String name, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, null, threadSafeInnerResources);
  }

  public URLResource(String name, String value)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    this(name, value, false);
  }

  public URLResource(String name, String value, boolean threadSafeInnerResources)
    throws EmptyResourceNameException, WrongResourceNameException
  {
    super(name, value, threadSafeInnerResources);
    setWrapper(Wrappers.URL);
    // This is the java.net.URL class, imported above, not the wrapper constant of the same name.
    setType(URL.class);
  }
}
