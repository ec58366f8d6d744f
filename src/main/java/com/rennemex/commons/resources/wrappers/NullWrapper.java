/*
 * Produces nothing for every request. All four wrapp overloads and both unwrapp overloads return
 * null, and both alter overloads return without touching the value or the resource. A resource
 * bound to this wrapper therefore resolves to null, and since setResult is never called, no
 * singleton result is stored. No argument is dereferenced, so null arguments pass through without
 * error.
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

public class NullWrapper implements AbstractWrapper {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 6727866970104845083L;
	
	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException,
			IncompatibleResourceTypeException {
		// Returns null without reading the resource, so its primitive value, type and inner
		// resources have no effect.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource, Resource helperResource) throws ResourceWrapperException,
			IncompatibleResourceTypeException {
		// The helper resource is ignored as well, and the result is still null.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[])
	 */
	public Object wrapp(Resource resource, Resource helperResource, Object[] args) throws ResourceWrapperException,
			IncompatibleResourceTypeException {
		// The args array, which MethodInvokerWrapper uses to supply its target object, plays no
		// part here.
		return null;
	}
	
	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[], ObjectFactory, ObjectEnhancer)
	 */
	public Object wrapp(Resource resource, Resource helperResource, Object[] args,
			ObjectFactory objectFactory, ObjectEnhancer objectEnhancer)
			throws ResourceWrapperException, IncompatibleResourceTypeException {
		// Neither the object factory nor the enhancer is called, so no object is ever created.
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
		// No resource is built from the value; callers receive null whatever value, name or names
		// they pass.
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
		// The mapping-based variant also returns null instead of building a resource from the
		// mappings.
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
