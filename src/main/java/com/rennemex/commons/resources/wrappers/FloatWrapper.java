package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.FloatResource;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

/**
 * The Float wrapper class.
 * Wrapps <code>com.rennemex.commons.resources.FloatResource</code> resource.
 * Wrapps java <code>java.lang.Float</code> object.  
 * 
 */
public class FloatWrapper implements AbstractWrapper
{
	private static final long serialVersionUID = -4361029391892720676L;

	/**
	 * Wrapps input <code>com.rennemex.commons.resources.FloatResource</code> resource to java <code>java.lang.Float</code> object.
	 * @param resource <code>com.rennemex.commons.resources.FloatResource</code> to be wrapped.
	 * @return wrapped java <code>java.lang.Float</code> object.
	 * @throws ResourceWrapperException
	 *             for cases like empty resources (<code>EmptyResourceException</code>) ot wrong resource names (<code>WrongResourceNameException</code>)
	 * @throws IncompatibleResourceTypeException
	 * 			   if internal resource type does not match declared resource type.
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// An empty or whitespace-only value gives null before the singleton cache is consulted.
		if (resource.getPrimitiveValue().trim().equals("")) return null;
		// A singleton is parsed once. Later calls return the stored Float, even if the primitive
		// value changed.
		if(resource.isSingleton() && resource.getResult() != null) return resource.getResult();
		Float fValue = null;
		try
		{
			// Float parsing accepts "1.5", "2e3" or "NaN". Text beyond float range, such as
			// "1e39", becomes Infinity rather than failing. "0.1" is stored as the nearest float.
			fValue = new Float(resource.getPrimitiveValue());
		}
		catch (NumberFormatException nfex)
		{
			Message message = new Message("com.rennemex.commons.WrongNumberException", Strings.getString("com.rennemex.commons.WrongNumberException"));
			// The message arguments are the resource name and the raw text that failed to parse.
			throw new NumberValueException(message.get(new Object[] { resource.getName(), resource.getPrimitiveValue() }));
		}

		// The declared type passes if it is Float, a supertype such as Number, or the primitive
		// float. float.class is not assignable from Float.class and needs the TYPE test.
		if (fValue != null && !resource.getType().isAssignableFrom(fValue.getClass()) && !resource.getType().equals(java.lang.Float.TYPE))
		{
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), resource.getType(), fValue.getClass() }));
		}

		// The result is stored on every successful call and overwrites the previous one.
		resource.setResult(fValue);
		return fValue;
	}

	/**
	 * The reference resource, arguments, factory and enhancer are ignored here.
	 */
	public Object wrapp(Resource resource, Resource refRes, Object[] refArgs, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource);
	}

	public Object wrapp(Resource resource,Resource refRes )  throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource);
	}
	
	public Object wrapp(Resource resource,Resource refRes, Object[] refArgs)  throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource);
	}
	
	/**
	 * Unwrap java <code>com.rennemex.commons.resources.FloatResource</code> resource. Transform java float into <code>java.lang.String</code> resource.
	 * @param obj
	 *            java float.
	 * @param name
	 * @param refResNames
	 * @param useClone this flag here is unused
	 * @return unwrapped <code>com.rennemex.commons.resources.FloatResource</code> float resource.
	 * @throws EmptyResourceNameException
	 * @throws WrongResourceNameException
	 */
	public Resource unwrapp(Object obj, String name, String[] refResNames, boolean useClone) throws EmptyResourceNameException, WrongResourceNameException
	{
		if (obj == null) return null;
		// Any object is accepted through toString. A Float gives text such as "1.5" or "1.0E10"
		// that wrapp parses back.
		return new FloatResource(name, obj.toString());
	}
	

	public void alter(Object obj, Resource alterRes, String[] refResNames,  boolean useClone) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException
	{
		if (obj == null) return;
		alterRes.setPrimitiveValue(obj.toString());
	};
	
	public Resource unwrapp(Object object, String name, UnwrappMappings mapps, boolean useClone) 
		throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException
	{
		return null;
	}
	
	public void alter(Object object, Resource alterRes, UnwrappMappings mapps, boolean useClone) 
		throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException
	{
		
	};
	
}
