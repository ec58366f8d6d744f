/*
 * Turns a resource's primitive value of the form 'name=value|name=value' into sub-resources added
 * to that same resource, and returns the resource itself as its value. Every wrapp overload ends
 * in the one-argument form, so helper, args, factory and enhancer are ignored. After parsing, the
 * resource's declared type must accept Resource, and the resource is stored as its own result.
 * unwrapp casts the value back to Resource, the mapping form returns null, and both alter
 * overloads do nothing.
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

import java.util.StringTokenizer;

public class ResourceWrapper implements AbstractWrapper {

	/** serialVersionUID */
	private static final long serialVersionUID = 3823043771626897075L;

	/** separator */
	public static final String SEPARATOR = "|";
	
	/** equal */ 
	public static final String EQUAL = "=";
	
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
		// A blank primitive value returns the resource at once, with no parsing, no type check and
		// no stored result.
		if (resource.getPrimitiveValue() == null || resource.getPrimitiveValue().trim().equals("")) {
			return resource;
		}
		// sameType becomes false only when a singleton's stored result does not fit the declared
		// type. The value is then parsed again, but the stored result is left as it is.
		boolean sameType = true;
		if (resource.isSingleton()) {
			if (resource.getResult() != null) {
				if (resource.getType().isAssignableFrom(resource.getResult().getClass())) {
					return resource.getResult();
				} else {
					sameType = false;
				}				
			}			
		}
		String resValue = resource.getPrimitiveValue();
		StringTokenizer valueTks = new StringTokenizer(resValue, SEPARATOR);
		// StringTokenizer drops empty pieces between separators, and whitespace-only tokens are
		// skipped below. For example, 'host=db|port=5432|flag' adds 'host' with value 'db' and
		// 'port' with '5432', while 'flag' has no '=' and is ignored.
		while (valueTks.hasMoreTokens()) {
			String tk = valueTks.nextToken();
			if (tk == null || tk.trim().equals("")) {
				continue;
			}
			int indexOfEqual = tk.indexOf(EQUAL);
			// A token needs at least one character before its first '='. The name is taken
			// untrimmed, and any later '=' stays part of the value.
			if (indexOfEqual > 0) {
				String name = tk.substring(0, indexOfEqual);
				Resource subResource = null;
				try {
					subResource = new Resource(name);
					// The sub-resource is added before its value is checked, so 'name=' still adds
					// a sub-resource with no primitive value set. Failures in creating or adding
					// it are wrapped in ResourceWrapperException.
					resource.addResource(subResource);					
				} catch (BaseException bex) {
					throw new ResourceWrapperException(bex);					
				}
				String value = tk.substring(indexOfEqual + 1);
				if (value == null || value.equals("")) {
					continue;
				}
				subResource.setPrimitiveValue(value);
			}
		}
		// The type check comes after parsing, so when it fails the resource already holds the
		// newly added sub-resources.
		if (!Resource.class.isAssignableFrom(resource.getType())) {
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[]{resource.getName(), resource.getType(), Resource.class}));
		}
		if (sameType) {
			resource.setResult(resource);
		}
		return resource;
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
	public Resource unwrapp(Object value, String resourceName, String[] namesToUnwrapp, boolean useStringConverters) throws EmptyResourceNameException {
		// A non-null value must already be a Resource, or the cast throws ClassCastException; the
		// name, names and converter flag are not used.
		if (value == null) {
			return null;
		}
		return (Resource) value;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
	 */
	public void alter(Object value, Resource resource, String[] namesToUnwrapp, boolean useStringConverters) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
		
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object,
	 *      java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings,
	 *      boolean)
	 */
	public Resource unwrapp(Object value, String resourceName, UnwrappMappings mappings, boolean useStringConverters) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
		// Mapping-based unwrapping returns null.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.wrappers.UnwrappMappings,
	 *      boolean)
	 */
	public void alter(Object value, Resource resource, UnwrappMappings mappings, boolean useStringConverters) throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
	}
}
