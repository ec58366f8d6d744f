package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.StringResource;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

/**
 * Implementation of AbstractWrapper for creating String objects.
 * @see AbstractWrapper
 */
public class StringWrapper implements AbstractWrapper {

	private static final long serialVersionUID = -4761287181171973571L;

	/**
     * Creates String object from a Resource.
     * @param resource resource from which to create String object from.
     * @param helper Resource helper.
     * @param args an array of arguments, keys of the parameters.
     * @param objectFactory ObjectFactory.
     * @param objectEnhancer ObjectEnhancer.
     * @exception ResourceWrapperException exception thrown if wrapping failed.
     * @exception IncompatibleResourceTypeException exception thrown if wrapping failed
     * because of requesting field incompatible type in Resource.
     * @return created object.
     */
    public Object wrapp(Resource resource, Resource helper, Object[] args, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) 
    	throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(resource);
    }

    /**
     * Creates String object from a Resource.
     * @param resource resource from which to create String object.
     * @exception ResourceWrapperException exception thrown if wrapping failed.
     * @exception IncompatibleResourceTypeException exception thrown if wrapping failed
     * because of requesting field incompatible type in Resource.
     * @return created object.
     */
    public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
    	if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }
    	
    	if (resource.getPrimitiveValue() != null) {
    		if (!resource.getType().isAssignableFrom(String.class)) {
                Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException",
                    Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
                throw new IncompatibleResourceTypeException(
                	message.get(new Object[] { resource.getName(), resource.getType(), String.class }));
    		}
    	}
        resource.setResult(resource.getPrimitiveValue());

        return resource.getPrimitiveValue();
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource target, Resource helper) 
    	throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target);
    }
    
    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(Resource target, Resource helper, Object[] args) 
    	throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target);
    }

	/**
	 * Unwrapp object to create Resource object. The created Resource should have as primitive value the results
	 * of toString method of the object passed to be unwrapped.  
	 * @param object object to be unwrapped.
	 * @param resourceName name of the resource.
	 * @param namesToUnwrapp array of names of inner resources.
     * @param threadSafeInnerResources boolean indicating if inner resources are synchronized or not.
	 * @throws EmptyResourceNameException exception thrown if resource name provided is empty.
	 * @throws WrongResourceNameException exception thrown if resource name provided wrong.
	 * @return resource unwrapped from the given object.
	 */
	public Resource unwrapp(Object object, String resourceName, String[] namesToUnwrapp, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		if (object == null) {
            return null;
        }

		return new StringResource(resourceName, object.toString());
	}
    
    /**
     * Alters primitive value of self resource from the result object.
     * @param object object to be unwrapped.
     * @param resource Resource object to be altered.
     * @param namesToUnwrapp array of names of inner resources.
     * @param threadSafeInnerResources boolean indicating if inner resources are synchronized or not.
     * @throws EmptyResourceNameException exception thrown if resource name provided is empty.
     * @throws WrongResourceNameException exception thrown if resource name provided wrong.
     * @throws ResourceWrapperException exception thrown if altering failed.
     * @throws ResourceNotFoundException exception thrown if resource not found.
     */
	public void alter(Object object, Resource resource, String[] namesToUnwrapp, boolean threadSafeInnerResources) 
		throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
		if (object == null) {
            return;
        }
		
		resource.setPrimitiveValue(object.toString());
	}

	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
	 */
	public Resource unwrapp(Object object, String resourceName, UnwrappMappings mappings, boolean threadSafeInnerResources) 
		throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
		return null;
	}

	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
	 */
	public void alter(Object object, Resource resource, UnwrappMappings mappings, boolean threadSafeInnerResources) 
		throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
	}
}
