package com.rennemex.commons.resources.wrappers;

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

import java.lang.reflect.Field;

/**
 * Implementation of AbstractWrapper for creating objects from Java static fields.
 * @see AbstractWrapper
 */
public class StaticFieldWrapper implements AbstractWrapper {

	private static final long serialVersionUID = -9020665447367599860L;

	/**
     * Creates object from Java static field.
     * @param resource resource from which to create object from.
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
     * Creates object from Java static field.
     * @param resource resource from which to create object from.
     * @exception ResourceWrapperException exception thrown if wrapping failed.
     * @exception IncompatibleResourceTypeException exception thrown if wrapping failed
     * because of requesting field incompatible type in Resource.
     * @return created object.
     */
 public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        if (resource.getPrimitiveValue().trim().equals("")) {
            return null;
        }

        if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }

        int indexOfDot = resource.getPrimitiveValue().lastIndexOf(".");

        if (indexOfDot <= 0) {
            Message message = new Message("com.rennemex.commons.WrongResourceValueException",
                    Strings.getString("com.rennemex.commons.WrongResourceValueException"));
            throw new ResourceWrapperException(message.get(new Object[] { resource.getName(), resource.getPrimitiveValue() }));
        }

        String className = resource.getPrimitiveValue().substring(0, indexOfDot);
        String fieldName = resource.getPrimitiveValue().substring(indexOfDot + 1);

        ClassLoader classLoader = resource.getClassLoader();

        if (classLoader == null) {
            classLoader = Thread.currentThread().getContextClassLoader();
        }

        Class clazz = null;
        Field field = null;
        Object result;

        try {
            clazz = classLoader.loadClass(className);
        } catch (ClassNotFoundException cnfex) {
            Message message = new Message("com.rennemex.commons.UnknownBeanClass",
                    Strings.getString("com.rennemex.commons.UnknownBeanClass"));
            throw new ResourceWrapperException(message.get(new Object[] { resource.getName(), className }));
        }

		try {
			field = clazz.getField(fieldName);
		} catch (NoSuchFieldException nsfex) {
			Message message = new Message("com.rennemex.commons.FieldUnknown",
				Strings.getString("com.rennemex.commons.FieldUnknown"));
			throw new ResourceWrapperException(
				message.get(new Object[] { resource.getName(), fieldName, className }));
		}

		try {
			result = field.get(null);
		} catch (IllegalAccessException iafex) {
			Message message = new Message("com.rennemex.commons.CannotEvaluateField",
				Strings.getString("com.rennemex.commons.CannotEvaluateField"));
			throw new ResourceWrapperException(
				message.get(new Object[] { resource.getName(), fieldName, className }));
		}

		if (result != null && !resource.getType().isAssignableFrom(result.getClass())) {
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException",
				Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(
				message.get(new Object[] { resource.getName(), resource.getType(), result.getClass() }));
		}
		resource.setResult(result);

        return result;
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
	 * Unwrapping is not supported by this wrapper; always returns null.
	 * @param object object to be unwrapped.
	 * @param resourceName name of the resource.
	 * @param namesToUnwrapp array of names of inner resources.
     * @param threadSafeInnerResources boolean indicating if inner resources are synchronized or not.
	 * @throws EmptyResourceNameException exception thrown if resource name provided is empty.
	 * @throws WrongResourceNameException exception thrown if resource name provided wrong.
	 * @return null.
	 */
	public Resource unwrapp(Object object, String resourceName, String[] namesToUnwrapp, boolean threadSafeInnerResources) 
		throws EmptyResourceNameException, WrongResourceNameException {
		return null;
	}

    /**
     * Altering is not supported by this wrapper; does nothing.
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
