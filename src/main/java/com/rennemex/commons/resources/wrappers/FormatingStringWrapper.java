package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.FormatingStringResource;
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
 * String wrapper class.
 * Wrapps <code>com.rennemex.commons.resources.FormatingStringResource</code> resource.
 * Wrapps java <code>java.lang.String</code> object.
 * Allows to make a substitution of "keys" from any string (resource in our case) to values that can be taken from another
 * Resource or base resource.
 * Example: if you have a resource to wrapp with a name="R" and primitiveValue="you are {userName}" and a helper resource
 * holding an inner resource named "userName" with the value "guest", this Wrapper will return "you are guest".
 * 
 *
 */
public class FormatingStringWrapper implements AbstractWrapper
{

	private static final long serialVersionUID = 5688373419810368251L;
	/**
	 * A placeholder is leftChar + inner resource name + rightChar, e.g. "{userName}".
	 */
	private static String leftChar = "{";
	private static String rightChar = "}";

	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// With no reference resource, the resource's own inner resources supply the substitution
		// values.
		return this.wrapp(resource, null);
	}
	
	public Object wrapp(Resource resource,Resource refRes )  throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource, refRes, null);
	}

	/**
	 * Wrapps input <code>com.rennemex.commons.resources.FormatingStringResource</code> resource to java <code>java.lang.String</code> object.
	 * @param resource <code>com.rennemex.commons.resources.FormatingStringResource</code> to be wrapped.
	 * @return wrapped java <code>java.lang.String</code> object.
	 * @throws ResourceWrapperException
	 *             for cases like empty resources (<code>EmptyResourceException</code>) ot wrong resource names (<code>WrongResourceNameException</code>)
	 * @throws IncompatibleResourceTypeException
	 * 			   if internal resource type does not match declared resource type.
	 */
	public Object wrapp(Resource resource, Resource refRes, Object[] refArgs, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// The factory and enhancer are ignored. Only refRes and refArgs take part in formatting.
		return this.wrapp(resource, refRes, refArgs);
	}

	public Object wrapp(Resource resource, Resource refRes, Object[] refArgs) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// No blank check here. An empty value passes through and is stored as an empty string.
		if (resource.isSingleton() && resource.getResult() != null) return resource.getResult();
		Resource helperResource = refRes;
		// refRes is used only when it has inner resources. Otherwise the resource formats itself
		// from its own inner resources.
		if (refRes == null || !refRes.hasInnerResources()) helperResource = resource;
		String newValue = resource.getPrimitiveValue();
		// Keys are visited in the set's order, and each replacement works on the output of the
		// previous one. A substituted value containing "{other}" may therefore be replaced again
		// if "other" comes later.
		Set helperKeys = helperResource.getResourceKeys();
		if (helperKeys != null && !helperKeys.isEmpty())
		{

			Iterator helperIteratorKeys = helperKeys.iterator();
			while (helperIteratorKeys.hasNext())
			{
				String helperKey = (String) helperIteratorKeys.next();
				Resource innerRes = null;
				try
				{
					innerRes = helperResource.getResource(helperKey);
				}
				catch (BaseException bex)
				{
					// A lookup failure is rethrown wrapped, which stops formatting with nothing
					// stored.
					throw new ResourceWrapperException(bex);
				}
				if (innerRes != null)
				{
					// Inner values resolve with the same refRes and refArgs, so nested formatting
					// resources share the same reference.
					Object value = innerRes.getValue(refRes, refArgs);
					// A null inner value leaves its placeholder in the text. The placeholder is
					// built from the inner resource's name, not from the key.
					if (value != null) newValue = StringUtils.replace(newValue, leftChar + innerRes.getName() + rightChar, value.toString());
				}
			}
		}

		// A null primitive value skips the type check and stores null.
		if (newValue != null && !resource.getType().isAssignableFrom(newValue.getClass()))
		{
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), resource.getType(), newValue.getClass() }));
		}

		resource.setResult(newValue);
		return newValue;
	}

	/**
	 * Unwrap java <code>com.rennemex.commons.resources.FormatingStringResource</code> resource. Transforms string object into <code>java.lang.String</code>
	 * resource.
	 * @param obj
	 *            string java.
	 * @param name
	 * @param refResNames
	 * @param useClone
	 * @return unwrapped <code>com.rennemex.commons.resources.FormatingStringResource</code> java.lang.String resource.
	 * @throws EmptyResourceNameException
	 * @throws WrongResourceNameException
	 */
	public Resource unwrapp(Object obj, String name, String[] refResNames, boolean useClone)
	throws EmptyResourceNameException, WrongResourceNameException
	{
		if (obj == null) return null;
		// Any object is accepted through toString. Its text becomes the new format string.
		return new FormatingStringResource(name, obj.toString());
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
		throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException{};
	
}
