/*
 * Resolves no value. The four wrapp overloads and both unwrapp overloads return null, and both
 * alter overloads leave their arguments untouched. Nothing is read from the resource, helper,
 * args, factory or enhancer, and no result is stored on the resource, so repeated calls stay null
 * whether or not the resource is a singleton.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

public class ReferencedWrapper implements AbstractWrapper {
	
	/** serialVersionUID */
	private static final long serialVersionUID = -8072736962836172896L;
	
	/**
	 * Returns null without touching the resource's primitive value, type or sub-resources, so no
	 * type check is made and no IncompatibleResourceTypeException can arise.
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException,
			IncompatibleResourceTypeException {
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource, Resource helperResource) throws ResourceWrapperException,
			IncompatibleResourceTypeException {
		// The helper resource is not consulted.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[])
	 */
	public Object wrapp(Resource resource, Resource helperResource, Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {
		// The args array is not read, so unlike MethodInvokerWrapper no target object or parent
		// wrapper is required.
		return null;
	}
	
	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[], ObjectFactory, ObjectEnhancer)
	 */
	public Object wrapp(Resource resource, Resource helperResource, Object[] args,
			ObjectFactory objectFactory, ObjectEnhancer objectEnhancer)
			throws ResourceWrapperException, IncompatibleResourceTypeException {
		// Neither the object factory nor the enhancer is invoked, so no object is created.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object,
	 *      java.lang.String, java.lang.String[], boolean)
	 */
	public Resource unwrapp(Object value, String resourceName, String[] namesToUnwrapp,
			boolean useStringConverters) throws EmptyResourceNameException,
			WrongResourceNameException, ResourceWrapperException,
			ResourceNotFoundException {
		// No resource is produced from the value; null is returned for any input, including a null
		// value.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
	 */
	public void alter(Object value, Resource resource, String[] namesToUnwrapp,
			boolean useStringConverters) throws ResourceWrapperException,
			ResourceNotFoundException, EmptyResourceNameException,
			WrongResourceNameException {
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
		// The mapping-based variant returns null as well, regardless of the mappings given.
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
