/*
 * Returns the class loader of the resource's top-level ancestor, so resources sharing a top level
 * get the same loader.
 */
package com.rennemex.commons.resources;

public class TopResourceClassLoaderResolver
  implements ClassLoaderResolver
{
  private static final long serialVersionUID = -4457976662264703486L;

  @Override
  public ClassLoader resolve(Resource resource)
  {
    return resource.getTopLevel().getClassLoader();
  }
}
