package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.IntegerResource;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

/**
 * The Integer wrapper class.
 * Wrapps <code>com.rennemex.commons.resources.IntegerResource</code> resource.
 * Wrapps java <code>java.lang.Integer</code> object.  
 * 
 */
public class IntegerWrapper implements AbstractWrapper
{
	private static final long serialVersionUID = 1515061598283339311L;

	/**
	 * Wrapps input <code>com.rennemex.commons.resources.IntegerResource</code> resource to java <code>java.lang.Integer</code> object.
	 * @param resource <code>com.rennemex.commons.resources.IntegerResource</code> resource to be wrapped.
	 * @return wrapped java <code>java.lang.Integer</code> object.
	 * @throws ResourceWrapperException
	 *             for cases like empty resources (<code>EmptyResourceException</code>) ot wrong resource names (<code>WrongResourceNameException</code>)
	 * @throws IncompatibleResourceTypeException
	 * 			   if internal resource type does not match declared resource type.
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// An empty or whitespace-only value gives null before the singleton cache is consulted.
		if (resource.getPrimitiveValue().trim().equals("")) return null;
		// A singleton is parsed once. Later calls return the stored Integer, even if the primitive
		// value changed.
		if (resource.isSingleton() && resource.getResult() != null) return resource.getResult();
		Integer iValue = null;
		try
		{
			// The text is trimmed, so " 42" parses. It is decimal only: "2.0" and "0x10" fail, as do
			// values outside -2147483648 to 2147483647.
			iValue = new Integer(resource.getPrimitiveValue().trim());
		}
		catch (NumberFormatException nfex)
		{
			Message message = new Message("com.rennemex.commons.WrongNumberException", Strings.getString("com.rennemex.commons.WrongNumberException"));
			// The message arguments are the resource name and the raw text that failed to parse.
			throw new NumberValueException(message.get(new Object[] { resource.getName(), resource.getPrimitiveValue() }));
		}

		// The declared type passes if it is Integer, a supertype such as Number, or the primitive
		// int. int.class is not assignable from Integer.class and needs the TYPE test.
		if (iValue != null && !resource.getType().isAssignableFrom(iValue.getClass()) && !resource.getType().equals(java.lang.Integer.TYPE))
		{
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), resource.getType(), iValue.getClass() }));
		}

		// The result is stored on every successful call and overwrites the previous one.
		resource.setResult(iValue);
		return iValue;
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
	 * Unwrap java <code>com.rennemex.commons.resources.IntegerResource</code> resource. Transform java integer into <code>java.lang.String</code> resource.
	 * @param obj
	 *            java integer.
	 * @param name
	 * @param refResNames
	 * @param useClone this flag here is unused
	 * @return unwrapped <code>com.rennemex.commons.resources.IntegerResource</code> java.lang.Integer resource.
	 * @throws EmptyResourceNameException
	 * @throws WrongResourceNameException
	 */
	public Resource unwrapp(Object obj, String name, String[] refResNames, boolean useClone) throws EmptyResourceNameException, WrongResourceNameException
	{
		if (obj == null) return null;
		// Any object is accepted through toString. An Integer gives plain decimal text such as
		// "42" or "-7".
		return new IntegerResource(name, obj.toString());
	}

	public void alter(Object obj, Resource alterRes, String[] refResNames, boolean useClone) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException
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
