/*
 * Converts a resource's text into a Long and back again. wrapp parses the trimmed primitive value
 * as a decimal long and checks it against the resource's declared type. It then caches the Long on
 * the resource through setResult, so a singleton resource returns the same object on later calls.
 * The other wrapp overloads ignore their extra arguments and delegate to the one-argument form.
 * unwrapp and alter go the other way, storing the object's toString text as the primitive value.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.LongResource;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

public class LongWrapper implements AbstractWrapper {

  private static final long serialVersionUID = 64962348540610114L;

  @Override
  public Object wrapp(Resource resource) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    // A blank or whitespace-only value yields null before the singleton cache is consulted, so no
    // result is stored.
    if (resource.getPrimitiveValue().trim().equals("")) {
      return null;
    }
    if (resource.isSingleton() && resource.getResult() != null)
      return resource.getResult();
    Long lValue;
    try {
      // Only whole decimal numbers within the long range parse. For example, " 42 " gives 42,
      // while "4.2", "0x10" or "9223372036854775808" throw NumberFormatException, which is
      // reported as NumberValueException with the resource name and the raw value.
      lValue = new Long(resource.getPrimitiveValue().trim());
    } catch (NumberFormatException nfex) {
      Message message = new Message("com.rennemex.commons.WrongNumberException", Strings
          .getString("com.rennemex.commons.WrongNumberException"));
      throw new NumberValueException(message.get(new Object[] {resource.getName(),
          resource.getPrimitiveValue()}));
    }
    // The declared type may be Long or one of its supertypes, such as Number or Object, or the
    // primitive long. A type of Integer, for example, is rejected with
    // IncompatibleResourceTypeException.
    if (lValue != null && !resource.getType().isAssignableFrom(lValue.getClass())
        && !resource.getType().equals(long.class)) {
      Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings
          .getString("com.rennemex.commons.IncompatibleResourceTypeException"));
      throw new IncompatibleResourceTypeException(message.get(new Object[] {resource.getName(), resource.getType(),
          lValue.getClass()}));
    }
    resource.setResult(lValue);
    return lValue;
  }

  public Object wrapp(Resource resource, Resource helper, Object[] args,
      ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(resource);
  }

  public Object wrapp(Resource target, Resource helper) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(target);
  }

  public Object wrapp(Resource target, Resource helper, Object[] args) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(target);
  }

  public Resource unwrapp(Object object, String resourceName, String[] namesToUnwrapp,
      boolean threadSafeInnerResources) throws EmptyResourceNameException,
      WrongResourceNameException {
    if (object == null)
      return null;
    // A Long 42 becomes a LongResource named resourceName holding "42"; a null object yields no
    // resource.
    return new LongResource(resourceName, object.toString());
  }

  public void alter(Object object, Resource resource, String[] namesToUnwrapp,
      boolean threadSafeInnerResources) throws EmptyResourceNameException,
      WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
    if (object == null)
      return;
    // A null object leaves the resource as it was; otherwise the text is replaced, so 7L becomes
    // "7".
    resource.setPrimitiveValue(object.toString());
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
