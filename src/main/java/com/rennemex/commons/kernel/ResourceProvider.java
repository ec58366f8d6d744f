/*
 * Contract for an object that loads and holds a root Resource tree together with the BasicFactory
 * that goes with it. Both setters may refuse with ResourceProviderException.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.resources.Resource;

import java.io.Serializable;
import java.util.Hashtable;

public interface ResourceProvider extends Serializable {

  public BasicFactory getFactory();

  public void setFactory(BasicFactory factory) throws ResourceProviderException;

  public Resource getRootResource();

  public void setRootResource(Resource rootResource) throws ResourceProviderException;

  /**
   * Takes the root resource path, a root class loader, a factory implementation name and
   * properties, plus a config table that the other overload lacks.
   */
  public String load(String rootResourcePath, Hashtable config, ClassLoader rootClassLoader, String rootFactoryImplementation, Hashtable props) throws ResourceProviderException;

  public String load(String rootResourcePath, ClassLoader rootClassLoader, String rootFactoryImplementation, Hashtable props) throws ResourceProviderException;


}
