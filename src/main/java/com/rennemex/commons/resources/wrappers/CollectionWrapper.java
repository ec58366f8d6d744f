/*
 * Turns a resource and its inner resources into a java.util.Collection, and turns a collection
 * back into resources. wrapp takes the collection class from the resource's text, defaulting to
 * ArrayList, checks it against the declared type, creates it with its no-argument constructor, and
 * adds each inner resource's value evaluated with the helper and args. unwrapp creates a
 * collection resource named after the object's class, and alter fills it. For each non-null
 * element, alter uses the wrapper that ResourceUtils picks for the element's class and names the
 * children "name-0", "name-1" and so on. The shorter wrapp overloads chain into the three-argument
 * one with null helper and args, and the five-argument one drops the factory and enhancer.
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

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Wraps a resource in an collection of objects.
 */
public class CollectionWrapper implements AbstractWrapper {

    private static final long serialVersionUID = -7881160231579539332L;
    /**
     * Used when the resource's primitive value is null or blank.
     */
    private static final String DEFAULT_COLLECTION = "java.util.ArrayList";

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(final Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The single-argument form continues as wrapp(resource, null), which then calls
        // wrapp(resource, null, null).
        return wrapp(resource, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(final Resource target, final Resource helper) throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target, helper, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory,
     * com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(final Resource resource, final Resource helper, final Object[] args, final ObjectFactory objectFactory, final ObjectEnhancer objectEnhancer)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(resource, helper, args);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(final Resource resource, final Resource helper, final Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {
        String collectionClassName = DEFAULT_COLLECTION;
        // The name is trimmed, so " java.util.HashSet " selects java.util.HashSet; a null or blank
        // value keeps the ArrayList default.
        if (resource.getPrimitiveValue() != null && !resource.getPrimitiveValue().trim().equals("")) {
            collectionClassName = resource.getPrimitiveValue().trim();
        }
        Class collectionClass = null;
        Collection collection = null;
        
        // The cache is consulted only after the class name is computed, but before any class is
        // loaded.
        if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }

        try {
            // The class is loaded through the loader that loaded CollectionWrapper, not through
            // the resource's class loader, so a class visible only to another loader is reported
            // as UnknownBeanClass.
            collectionClass = CollectionWrapper.class.getClassLoader().loadClass(collectionClassName);
        } catch (ClassNotFoundException cnfex) {
            Message message = new Message("com.rennemex.commons.UnknownBeanClass", Strings.getString("com.rennemex.commons.UnknownBeanClass"));
            throw new ResourceWrapperException(message.get(new Object[] { resource.getName(), collectionClassName }));
        }

        // Both conditions must hold. With declared type List, ArrayList passes; with declared type
        // Set, ArrayList fails. Declared type Object also fails, because the declared type itself
        // must be a Collection subtype. A null declared type skips the check.
        if (resource.getType() != null && (!resource.getType().isAssignableFrom(collectionClass) || !Collection.class.isAssignableFrom(resource.getType()))) {
            Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
            throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), Collection.class, resource.getType() + ":"
                    + collectionClass }));
        }

        try {
            // The class needs an accessible no-argument constructor. Any failure is reported as
            // CanNotInstantiateBean, including an interface, an abstract class, or a class that is
            // not a Collection (ClassCastException).
            collection = (Collection) collectionClass.newInstance();
        } catch (Exception cnfex) {
            Message message = new Message("com.rennemex.commons.CanNotInstantiateBean", Strings.getString("com.rennemex.commons.CanNotInstantiateBean"));
            throw new ResourceWrapperException(message.get(new Object[] { resource.getName(), collectionClassName }));
        }

        Resource subResource = null;
        Set resourceKeys = resource.getResourceKeys();
        Iterator helperIteratorKeys = resourceKeys.iterator();
        while (helperIteratorKeys.hasNext()) {
            String resourceKey = (String) helperIteratorKeys.next();
            subResource = null;
            try {
                subResource = resource.getResource(resourceKey);
            } catch (BaseException bex) {
                throw new ResourceWrapperException(bex);
            }
            try {
                // The helper and args are passed down so that each inner value is resolved in the
                // same context. Elements are added in key-iteration order, and a Set-based class
                // collapses values that are equal.
                collection.add(subResource.getValue(helper, args));
            } catch (Exception bex) {
                throw new ResourceWrapperException(bex);
            }
        }
        // The collection is stored only after every element was added, so a failure partway
        // through leaves no cached result.
        resource.setResult(collection);
        return collection;
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String,
     *      java.lang.String[], boolean)
     */
    public Resource unwrapp(final Object object, final String resourceName, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
        if (object == null) {
            return null;
        }
        // The object's concrete class name, such as java.util.LinkedList, is handed to
        // createCollectionResource together with the resource name.
        Resource collectionResource = ResourceFactory.createCollectionResource(resourceName, object.getClass().getName());
        alter(object, collectionResource, namesToUnwrapp, threadSafeInnerResources);
        return collectionResource;
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource,
     *      java.lang.String[], boolean)
     */
    public void alter(final Object object, final Resource resource, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        if (object == null) {
            return;
        }
        // An empty collection returns early and leaves any inner resources the resource already
        // has untouched.
        if ((((Collection) object)).isEmpty()) {
            return;
        }
        Iterator iterator = ((Collection) object).iterator();
        int cnt = 0;
        while (iterator.hasNext()) {
            Object subObject = iterator.next();
            // Null elements are skipped without advancing cnt, so [a, null, b] produces the
            // children name-0 and name-1.
            if (subObject == null) {
            	continue;
            }
            AbstractWrapper wrapper = ResourceUtils.getAdequateWrapper(subObject.getClass());
            // A child with the same name is reused and updated in place; otherwise a new child is
            // unwrapped and added. This lets alter be applied again to the same resource.
            Resource subResource = resource.getResource(resource.getName() + "-" + cnt, false, true, true);
            if (subResource == null) {
            	subResource = wrapper.unwrapp(subObject, resource.getName() + "-" + cnt, namesToUnwrapp, threadSafeInnerResources);
            	resource.addResource(subResource);
            }
            else {
            	wrapper.alter(subObject, subResource, namesToUnwrapp, threadSafeInnerResources);
            }
            cnt++;
        }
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
