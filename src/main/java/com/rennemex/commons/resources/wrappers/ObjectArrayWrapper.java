/*
 * Builds an array value for a resource from two sources: the primitive value split on '|',
 * followed by the values of its sub-resources. The array is checked against the resource's
 * declared type, stored as the resource's result and returned; a singleton that already has a
 * stored result gets that result back. Every wrapp overload reduces to the one-argument form, so
 * helper, args, factory and enhancer are ignored. The string-array unwrapp and alter forms throw
 * UnsupportedOperationException for any non-null value, while the mapping forms return null or do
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
import com.rennemex.commons.utils.strings.StringUtils;

import java.util.Iterator;
import java.util.Set;

/**
 * Resource value is an Object[] value
 */
public class ObjectArrayWrapper implements AbstractWrapper {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 7342984192142533792L;
	
	/** value separator */
	private static final String SEPARATOR = "|";

	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[], ObjectFactory, ObjectEnhancer)
	 */
	public Object wrapp(Resource resource, Resource helper, Object[] args, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException {
		return wrapp(resource);
	}
	
	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
		// Any non-null stored result of a singleton is returned as it is, with no NullValue check
		// of the kind MethodInvokerWrapper makes.
		if (resource.isSingleton()) {
			if (resource.getResult() != null) {
				return resource.getResult();				
			}
		}
		Object[] array = null;		
		String[] subArray = StringUtils.split(resource.getPrimitiveValue(), SEPARATOR);				
		// Without sub-resources, whatever String[] StringUtils.split returned becomes the value
		// directly, with no copying into an Object[].
		if (!resource.hasInnerResources()) {
			array = subArray;
		} else {
			if (subArray == null || subArray.length == 0) {
				array = new Object[resource.getInnerResourcesCount()];
			} else {
				// With sub-resources, an Object[] is sized for both parts. For example, 'a|b' with
				// two sub-resources gives length 4, with 'a' and 'b' at 0 and 1 and the
				// sub-resource values at 2 and 3.
				array = new Object[subArray.length + resource.getInnerResourcesCount()];
				for (int i = 0; i < subArray.length; i++) {
					array[i] = subArray[i];
				}
			}
			int cnt = 0;
			if (subArray != null) {
				cnt = subArray.length;
			}
			// Sub-resources are visited in the key set's iteration order and each is resolved with
			// getValue(); a lookup failure is wrapped in ResourceWrapperException.
			Set resourceKeys = resource.getResourceKeys();
			for (Iterator helperIteratorKeys = resourceKeys.iterator(); helperIteratorKeys.hasNext();) {
				String resourceKey = (String) helperIteratorKeys.next();
				Resource subResource = null;
				try {
					subResource = resource.getResource(resourceKey);
				} catch (BaseException bex) {
					throw new ResourceWrapperException(bex);					
				}
				array[cnt] = subResource.getValue();
				cnt++;
			}
		}
		if (array != null) {
			// The declared type must accept the built array's class, which is String[] without
			// sub-resources and Object[] with them, so a String[]-typed resource with
			// sub-resources fails here. A null array skips the check.
			if (!resource.getType().isAssignableFrom(array.getClass())) {
				Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
				throw new IncompatibleResourceTypeException(message.get(new Object[]{resource.getName(), resource.getType(), array.getClass()}));				
			}
		}
		// The array is stored even when null; for a singleton, a null result means the next call
		// rebuilds the array.
		resource.setResult(array);
		return array;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource target, Resource helper) throws ResourceWrapperException, IncompatibleResourceTypeException {
		return wrapp(target);
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[])
	 */
	public Object wrapp(Resource target, Resource helper, Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {		
		return wrapp(target);
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object,
	 *      java.lang.String, java.lang.String[], boolean)
	 */
	public Resource unwrapp(Object value, String resourceName, String[] namesToUnwrapp,
			boolean useStringConverters) throws EmptyResourceNameException,
			WrongResourceNameException {
		// A null value maps to no resource; any other value is rejected.
		if (value == null) {
			 return null;
		} 
		throw new UnsupportedOperationException("Object [] to resource not supported ");
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
	 */
	public void alter(Object value, Resource resource, String[] namesToUnwrapp,
			boolean useStringConverters) throws EmptyResourceNameException,
			WrongResourceNameException, ResourceWrapperException,
			ResourceNotFoundException {
		if (value == null) {
			return;
		} 
		// As with unwrapp, null is accepted silently and anything else is refused.
		throw new UnsupportedOperationException("Object [] to resource not supported ");
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object,
	 *      java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings,
	 *      boolean)
	 */
	public Resource unwrapp(Object value, String resourceName,
			UnwrappMappings mappings, boolean useStringConverters)
			throws EmptyResourceNameException, WrongResourceNameException,
			ResourceWrapperException, ResourceNotFoundException {
		// The mapping variants return null or do nothing rather than throwing.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.wrappers.UnwrappMappings,
	 *      boolean)
	 */
	public void alter(Object value, Resource resource,
			UnwrappMappings mappings, boolean useStringConverters)
			throws ResourceWrapperException, ResourceNotFoundException,
			EmptyResourceNameException, WrongResourceNameException {
		
	}
}
