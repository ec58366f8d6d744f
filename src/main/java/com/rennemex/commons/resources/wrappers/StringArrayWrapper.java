package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.StringArrayResource;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.strings.StringUtils;

import java.util.Iterator;
import java.util.Set;

/**
 * Implementation of AbstractWrapper for creating String object array.
 * @see AbstractWrapper
 */
public class StringArrayWrapper implements AbstractWrapper {

	private static final long serialVersionUID = 7342984192142533792L;

	private static final String SEPARATOR = "|";
	
	/**
     * Creates String array object from a Resource.
     * @param resource resource from which to create String array object.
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
	 * The elements given in the primitive value should be separated by this character: '|'.
	 * Values of inner resources are appended after them.
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource)
		throws ResourceWrapperException, IncompatibleResourceTypeException {
		if (resource.isSingleton() && resource.getResult() != null) {
			return resource.getResult();
		}
		
		String[] array = null;
	
		String[] subArray = StringUtils.split(resource.getPrimitiveValue(), SEPARATOR);
		
		if (resource.hasInnerResources()) {
			if (subArray == null || subArray.length == 0) {
				array = new String[resource.getInnerResourcesCount()];
			} else {
				array = new String[subArray.length + resource.getInnerResourcesCount()];
				for (int i = 0; i < subArray.length; i++) {
					array[i] = subArray[i];
				}
			}
			
			int cnt = (subArray == null ? 0 : subArray.length);  
			
			Set resourceKeys =resource.getResourceKeys();
			Iterator helperIteratorKeys = resourceKeys.iterator();
			while (helperIteratorKeys.hasNext()) {
				String resourceKey = (String) helperIteratorKeys.next();
				Resource subResource = null;	
				try {
					subResource = resource.getResource(resourceKey);
				} catch (BaseException bex) {
					throw new ResourceWrapperException(bex);
				}

				Object resValue = subResource.getValue();
				if (resValue == null) {
					array[cnt] = null;
				} else {
					array[cnt] = resValue.toString(); 
				}
				cnt++;
			}
		} else {
			array = subArray;
		}
		
		if (array != null && !resource.getType().isAssignableFrom(array.getClass())) {
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException",
					Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(
					message.get(new Object[] { resource.getName(), resource.getType(), array.getClass() }));
		}
		
		resource.setResult(array);
		
		return array;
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
	 * Unwrapp object to create Resource object. The created Resource should have as primitive value the
	 * elements of the unwrapped String array joined by '|'.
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

		String[] array = (String[])object;
		return new StringArrayResource(resourceName, StringUtils.arrayToString(array, SEPARATOR));		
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
		
		String[] array = (String[]) object;
		resource.setPrimitiveValue(StringUtils.arrayToString(array, SEPARATOR));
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
