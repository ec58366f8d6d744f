package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.DoubleResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

/**
 * The Double wrapper class.
 * Wrapps <code>com.rennemex.commons.resources.DoubleResource</code> resource.
 * Wrapps java <code>java.lang.Double</code> object.  
 * 
 */
public class DoubleWrapper implements AbstractWrapper
{
	private static final long serialVersionUID = -2958297033039400337L;

	/**
	 * Wrapps input <code>com.rennemex.commons.resources.DoubleResource</code> resource to java <code>java.lang.Double</code> object.
	 * @param resource <code>com.rennemex.commons.resources.DoubleResource</code> resource to be wrapped.
	 * @return wrapped java <code>java.lang.Double</code> object.
	 * @throws ResourceWrapperException
	 *             for cases like empty resources (<code>EmptyResourceException</code>) ot wrong resource names (<code>WrongResourceNameException</code>)
	 * @throws IncompatibleResourceTypeException
	 * 			   if internal resource type does not match declared resource type.
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// An empty or whitespace-only primitive value gives null before the singleton cache is
		// consulted, and leaves any stored result as it is.
		if (resource.getPrimitiveValue().trim().equals("")) return null;
		// A singleton resource is parsed only once. Later calls return the stored result, so a
		// changed primitive value is not re-read while a result is held.
		if (resource.isSingleton() && resource.getResult() != null) return resource.getResult();
		Double dValue = null;
		try
		{
			// Double parsing accepts forms such as "2.5", "1e3", "NaN" or " 2.5 ". Out-of-range
			// text like "1e400" becomes Infinity rather than failing.
			dValue = new Double(resource.getPrimitiveValue());
		}
		catch (NumberFormatException nfex)
		{
			Message message = new Message("com.rennemex.commons.WrongNumberException", Strings.getString("com.rennemex.commons.WrongNumberException"));
			// The message arguments are the resource name and the raw, untrimmed text that failed
			// to parse.
			throw new NumberValueException(message.get(new Object[] { resource.getName(), resource.getPrimitiveValue() }));
		}

		// The declared type passes if it is Double or a supertype such as Number or Object. The
		// primitive double also passes: double.class is not assignable from Double.class, so the
		// TYPE test keeps it accepted.
		if (dValue != null && !resource.getType().isAssignableFrom(dValue.getClass()) && !resource.getType().equals(java.lang.Double.TYPE))
		{
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), resource.getType(), dValue.getClass() }));
		}

		// The result is stored on every successful call, not only for singletons, and overwrites
		// the previous result.
		resource.setResult(dValue);
		return dValue;
	}

	/**
	 * The reference resource, arguments, factory and enhancer are ignored. Every overload ends in
	 * the one-argument form.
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
	 * Unwrap java <code>com.rennemex.commons.resources.DoubleResource</code> resource.
	 * Transform double java into <code>java.lang.String</code> resource.
	 * @param obj java double.
	 * @param resName
	 * @param refResNames not used here.
	 * @param useClone this flag here is unused
	 * @return unwrapped <code>com.rennemex.commons.resources.DoubleResource</code> java.lang.Double resource.
	 * @throws EmptyResourceNameException
	 * @throws WrongResourceNameException
	 */
	public Resource unwrapp(Object obj, String resName, String[] refResNames, boolean useClone) throws EmptyResourceNameException, WrongResourceNameException
	{
		if (obj == null) return null;
		// Any object is accepted through toString. A Double gives Java's text, e.g. 1.0E10, which
		// parses back through wrapp.
		return new DoubleResource(resName, obj.toString());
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
