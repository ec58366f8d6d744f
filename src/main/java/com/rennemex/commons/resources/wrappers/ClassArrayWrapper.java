/*
 * Builds a Class[] from the inner resources of a resource, taking each inner resource's value in
 * the order its key set iterates and casting it to Class. The finished array is checked against
 * the declared type and stored as the resource result, and singleton resources reuse that result
 * on later calls. Every other wrapp overload ignores its extra arguments and calls the
 * single-argument wrapp. Going from an object back to a resource throws
 * UnsupportedOperationException for any non-null object, and the UnwrappMappings variants do
 * nothing.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

import java.util.Iterator;
import java.util.Set;

/**
 * Wraps a resource in an array of Class, one element per inner resource.
 */
public class ClassArrayWrapper implements AbstractWrapper {
    private static final long serialVersionUID = 7342984192142533792L;
    private static final String SEPARATOR = "|";

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(Resource resource, Resource helper, Object[] args, ObjectFactory objectFactory,
            ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The helper, args, factory and enhancer are dropped; the element values come only from
        // the inner resources.
        return wrapp(resource);
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(final Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {

        // A singleton with a stored result returns that same array instance, so a caller that
        // changes it changes what later calls receive.
        if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }
        // The array length comes from getInnerResourcesCount, while the loop fills one slot per
        // key, so the two sizes must agree. With 3 inner resources, slots 0, 1 and 2 are filled in
        // key-iteration order.
        Class[] array = new Class[resource.getInnerResourcesCount()];
        int cnt = 0;
        Resource subResource = null;
        Set resourceKeys = resource.getResourceKeys();
        Iterator helperIteratorKeys = resourceKeys.iterator();
        while (helperIteratorKeys.hasNext()) {            
            String resourceKey = (String) helperIteratorKeys.next();
            subResource = null;
            try {
                // A failed lookup is rethrown as ResourceWrapperException, so callers see one
                // exception type for any wrapping failure.
                subResource = resource.getResource(resourceKey);
            } catch (BaseException bex) {
                throw new ResourceWrapperException(bex);
            }
            // Each inner value must already be a Class; any other value type fails here with
            // ClassCastException.
            array[cnt] = (Class) subResource.getValue();
            cnt++;
        }
        // The declared type must accept a Class[]. Class[].class and Object.class pass, and so
        // does Object[].class because Java arrays are covariant.
        if (array != null && !resource.getType().isAssignableFrom(array.getClass())) {
            Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException",
                    Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
            throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(),
                    resource.getType(), array.getClass() }));
        }
        // The result is stored only after the type check, so a failed check leaves no cached value
        // behind.
        resource.setResult(array);
        return array;
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(final Resource target, final Resource helper) throws ResourceWrapperException,
            IncompatibleResourceTypeException {
        return wrapp(target);
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(final Resource target, final Resource helper, final Object[] args)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The args are not forwarded, because inner values are read with the no-argument getValue.
        return wrapp(target);
    }

    /**
     * Not supported operation
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, java.lang.String[], boolean)
     */
    public Resource unwrapp(final Object object, final String resourceName, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
        // A null object maps to a null resource; any other object reaches the exception below.
        if (object == null) {
            return null;
        }
        throw new UnsupportedOperationException("Object [] to resource not supported ");
    }
    
    
    /**
     * Not supported operation
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(final Object object, final Resource resource, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // A null object leaves the resource unchanged; any other object reaches the exception
        // below.
        if (object == null) {
            return;
        }
        throw new UnsupportedOperationException("Object [] to resource not supported ");
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
     */
    public Resource unwrapp(final Object object, final String resourceName, final UnwrappMappings mappings, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // Mapping-based unwrapping returns null for every input.
        return null;
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
     */
    public void alter(final Object object, final Resource resource, final UnwrappMappings mappings, final boolean threadSafeInnerResources)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException,
            WrongResourceNameException {
    }
}
