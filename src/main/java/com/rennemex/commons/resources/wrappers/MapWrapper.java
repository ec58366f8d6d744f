/*
 * Builds a Map from a resource whose sub-resources are its entries, and turns a Map back into such
 * a resource. wrapp takes the map class from the primitive value and creates it through an
 * optional ObjectFactory. An optional ObjectEnhancer acts on the map before and after it is
 * filled. Each sub-resource is evaluated with the same helper, args, factory and enhancer, and the
 * finished map is cached on the resource. unwrapp creates a map resource carrying the object's
 * class name and hands it to alter, which unwraps or updates one sub-resource per key.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceFactory;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceUtils;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapWrapper implements AbstractWrapper {

  private static final long serialVersionUID = 9135788667231199892L;

  /**
   * Used when the resource names no class, so by default entries keep the order in which the
   * sub-resource keys are iterated.
   */
  private static final String DEFAULT_MAP = "java.util.LinkedHashMap";

  public Object wrapp(Resource resource) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(resource, null);
  }

  public Object wrapp(Resource target, Resource helper) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(target, helper, null);
  }

  public Object wrapp(Resource resource, Resource helper, Object[] args) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(resource, helper, args, null, null);
  }

  @SuppressWarnings("unchecked")
  public Object wrapp(Resource resource, Resource helper, Object[] args,
      ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException,
      IncompatibleResourceTypeException {

    String mapClassName = DEFAULT_MAP;
    if (resource.getPrimitiveValue() != null && !resource.getPrimitiveValue().trim().equals("")) {
      mapClassName = resource.getPrimitiveValue().trim();
    }
    Class mapClass = null;
    Map map = null;

    // The singleton check comes after the class name is chosen but before any class loading, so a
    // cached map is returned without loading its class again.
    if (resource.isSingleton() && resource.getResult() != null) {
      return resource.getResult();
    }

    try {
      // The class is loaded through MapWrapper's own class loader, not through the resource's
      // loader or the thread context loader.
      mapClass = MapWrapper.class.getClassLoader().loadClass(mapClassName);
    } catch (ClassNotFoundException cnfex) {
      Message message = new Message("com.rennemex.commons.UnknownBeanClass", Strings
          .getString("com.rennemex.commons.UnknownBeanClass"));
      throw new ResourceWrapperException(message.get(new Object[] {resource.getName(),
          mapClassName}));
    }
    // A null declared type skips this check. With a declared type of java.util.SortedMap and the
    // default LinkedHashMap, for instance, the check fails.
    if (resource.getType() != null && !resource.getType().isAssignableFrom(mapClass)) {
      Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings
          .getString("com.rennemex.commons.IncompatibleResourceTypeException"));
      throw new IncompatibleResourceTypeException(message.get(new Object[] {resource.getName(),
          Map.class, resource.getType() + ":" + mapClass}));
    }
    // Without a factory, the class needs an accessible no-argument constructor. Any exception
    // thrown here, including one from preEnhance, is reported as CanNotInstantiateBean.
    try {
      if (objectFactory == null)
        map = (Map) mapClass.newInstance();
      else
        map = (Map) objectFactory.create(mapClass);
      if (objectEnhancer != null) {
        map = (Map) objectEnhancer.preEnhance(resource, map);
      }
    } catch (Exception cnfex) {
      Message message = new Message("com.rennemex.commons.CanNotInstantiateBean", Strings
          .getString("com.rennemex.commons.CanNotInstantiateBean"));
      throw new ResourceWrapperException(message.get(new Object[] {resource.getName(),
          mapClassName}));
    }
    Set resourceKeys = resource.getResourceKeys();
    Iterator helperIteratorKeys = resourceKeys.iterator();
    while (helperIteratorKeys.hasNext()) {
      String resourceKey = (String) helperIteratorKeys.next();
      Resource subResource = null;
      try {
        subResource = resource.getResource(resourceKey);
      } catch (BaseException bex) {
        throw new ResourceWrapperException(bex);
      }
      try {
        // Each value is computed recursively with the same helper, args, factory and enhancer. A
        // null value leaves its key out of the map.
        Object value = subResource.getValue(helper, args, objectFactory, objectEnhancer);
        if (value != null)
          map.put(resourceKey, value);
      } catch (Exception bex) {
        throw new ResourceWrapperException(bex);
      }
    }
    if (objectEnhancer != null) {
      // postEnhance sees the fully filled map and may return a different object, which then
      // becomes the cached result.
      map = (Map) objectEnhancer.postEnhance(resource, map);
    }
    resource.setResult(map);
    return map;
  }

  public Resource unwrapp(Object object, String resourceName, String[] namesToUnwrapp,
      boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException,
      EmptyResourceNameException, WrongResourceNameException {
    if (object == null)
      return null;
    Resource mapResource = ResourceFactory.createMapResource(resourceName, object.getClass()
        .getName());
    alter(object, mapResource, namesToUnwrapp, threadSafeInnerResources);
    return mapResource;
  }

  @SuppressWarnings("unchecked")
  public void alter(Object object, Resource resource, String[] namesToUnwrapp,
      boolean threadSafeInnerResources) throws EmptyResourceNameException,
      WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
    if (object == null) {
      return;
    }
    // Keys are cast to String, so a map with any non-String key fails with ClassCastException.
    // Null values are skipped and produce no sub-resource.
    Map map = (Map) object;

    Set set = map.keySet();

    if (set.isEmpty()) {
      return;
    }
    Iterator iterator = set.iterator();
    while (iterator.hasNext()) {
      String resourceName = (String) iterator.next();
      Object subObject = map.get(resourceName);
      if (subObject == null)
        continue;
      // The wrapper is chosen from each value's runtime class, so values of different types in one
      // map get different wrappers.
      AbstractWrapper wrapper = ResourceUtils.getAdequateWrapper(subObject.getClass());
      // An existing sub-resource with the same name is altered in place; otherwise a new one is
      // unwrapped and added. Sub-resources whose keys are no longer in the map are not removed
      // here.
      Resource subResource = resource.getResource(resourceName, false, true, true);
      if (subResource == null) {
        subResource = wrapper.unwrapp(subObject, resourceName, namesToUnwrapp,
            threadSafeInnerResources);
        resource.addResource(subResource);
      } else {
        wrapper.alter(subObject, subResource, namesToUnwrapp, threadSafeInnerResources);
      }
    }
  }

  public Resource unwrapp(Object object, String resourceName, UnwrappMappings mappings,
      boolean threadSafeInnerResources) throws EmptyResourceNameException,
      WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
    return null;
  }

  public void alter(Object object, Resource resource, UnwrappMappings mappings,
      boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException,
      EmptyResourceNameException, WrongResourceNameException {

  }
}
