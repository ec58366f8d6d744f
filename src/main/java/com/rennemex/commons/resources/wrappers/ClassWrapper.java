/*
 * Resolves a resource's text value to a Class object. A value of the form "className:filePath"
 * loads the named class from that file through DefaultClassLoader. A plain name is first tried as
 * a primitive type name and then loaded through a class loader taken from the resource itself,
 * from a resource it refers to, or from the current thread. The resolved class is stored as the
 * resource result, which singleton resources reuse. unwrapp and alter do the reverse and write
 * Class.getName() into the primitive value.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.ClassResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.DefaultClassLoader;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.io.File;
import java.io.IOException;

/**
 * Wraps a resource object in Class.
 */
public class ClassWrapper implements AbstractWrapper {

    private static final long serialVersionUID = 9123283290810699252L;

    public ClassWrapper() {
    }

    public Object wrapp(final Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // A blank or whitespace-only value yields null before the cache is consulted.
        if (resource.getPrimitiveValue().trim().equals("")) {
            return null;
        }
        
        if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }
        
        Class clazz = null;        
        // The value is split at its first colon, and only when that colon is past index 0. For
        // "a.B:C:\dir" the class name is "a.B" and the file path is "C:\dir". A value such as ":x"
        // has its colon at index 0, so it goes to the plain-name branch.
        int indexOfColon = resource.getPrimitiveValue().indexOf(':');
        if (indexOfColon > 0) {
            String className = resource.getPrimitiveValue().substring(0,indexOfColon);
            String filePath = resource.getPrimitiveValue().substring(indexOfColon+1);
            try {
                // In this branch the class comes from the file, and no comparison of the declared
                // type against Class.class takes place.
                clazz = DefaultClassLoader.loadClassFromFile(className, new File(filePath));                
            } catch (IOException e) {
                throw new ResourceWrapperException(e);
            }
            
        }
        else {
            // Prepare the class loader.  First try the class loader set on the resource.  Then the class loader reference.  Finally try the current thread class loader
            ClassLoader classLoader = resource.getClassLoader();
            // CLASS_LOADER_REF names another resource whose class loader is borrowed. Any
            // Throwable raised during that lookup is rethrown as ResourceWrapperException.
            if (classLoader == null && resource.getExtraAttribute(Resource.CLASS_LOADER_REF) != null) {
                try {
                    Resource ref =  resource.getResource(resource.getExtraAttribute(Resource.CLASS_LOADER_REF));
                    classLoader = ref.getClassLoader();
                } catch (Throwable e) {
                    throw new ResourceWrapperException(e);
                }
            }
            if (classLoader == null) {
                // The context class loader is the last fallback, used when neither the resource
                // nor the referenced resource supplied a loader.
                classLoader = Thread.currentThread().getContextClassLoader();
            }
            try {
                // ReflectUtils.getPrimitiveType is asked first; the class loader is reached only
                // when it returns null. Class.forName cannot load primitive names such as "int",
                // but reads array names such as "[J".
                clazz = ReflectUtils.getPrimitiveType(resource.getPrimitiveValue());
                if (clazz == null) {
                    // Passing false means the class is loaded without running its static
                    // initializers.
                    clazz = Class.forName(resource.getPrimitiveValue(), false, classLoader);
                }
            } catch (ClassNotFoundException cnfex) {
               throw new ResourceWrapperException(cnfex);
            }
            // The declared type must be exactly Class.class, so a resource declared as Object is
            // rejected here, unlike in the other wrappers, which use isAssignableFrom.
            if (clazz != null && !resource.getType().equals(Class.class)) {
                Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
                throw new IncompatibleResourceTypeException(message.get(new Object[] {resource.getName(), resource.getType(), Class.class}));
            }
        }
        resource.setResult(clazz);
        return clazz;
    }
    
    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(final Resource resource, final Resource helper, final Object[] args, final ObjectFactory objectFactory, final ObjectEnhancer objectEnhancer)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The helper, args, factory and enhancer play no part in resolving a class name.
        return wrapp(resource);
    }

    /**
     * Gets as parameter of resource the class name.
     * 
     * @param target
     * @param helper
     * @return the value of the resource
     * @throws ResourceWrapperException 
     * @throws IncompatibleResourceTypeException 
     */
    public Object wrapp(final Resource target, final Resource helper) throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(final Resource target, final Resource helper, final Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target);
    }

    public Resource unwrapp(final Object object, final String resourceName, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
        if (object == null) {
            return null;
        }
        // unwrapp builds an empty ClassResource and lets alter fill it, so both methods write the
        // same text.
        Resource resource = new ClassResource(resourceName);
        alter(object, resource, namesToUnwrapp, threadSafeInnerResources);
        return resource;
    }
    
    
    public void alter(final Object object, final Resource resource, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        if (object == null) {
            return;
        }
        // getName gives names that wrapp reads back, such as "java.lang.String", or "[J" for
        // long[]. For int.class it gives "int", which wrapp can only resolve through the primitive
        // lookup, since Class.forName cannot load it.
        resource.setPrimitiveValue(((Class)object).getName());
    }

    public Resource unwrapp(final Object object, final String resourceName, final UnwrappMappings mappings, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // Mapping-based unwrapping returns null for every input.
        return null;
    }
     
    public void alter(final Object object, final Resource resource, final UnwrappMappings mappings, final boolean threadSafeInnerResources)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException,
            WrongResourceNameException {
    }   
}
