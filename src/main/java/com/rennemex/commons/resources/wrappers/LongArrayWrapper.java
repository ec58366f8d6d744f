/*
 * Turns a resource's text, split on "|", plus the values of its inner resources into a long[], and
 * turns a long[] back into that text. All the wrapp overloads ignore their extra arguments and
 * call wrapp(resource), which does the work. It stores the array with setResult, so a singleton
 * resource hands back the stored array on later calls. alter writes an array back into a resource;
 * unwrapp with names throws, and the mapping-based overloads do nothing.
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

public class LongArrayWrapper implements AbstractWrapper
{
	
	private static final long serialVersionUID = 7342984192142533792L;
	/**
	 * Used both to split in wrapp and to join in alter, so text written by alter splits back into
	 * the same elements.
	 */
	private static final String SEPARATOR = "|";

	public Object wrapp(Resource resource,  Resource refRes, Object[] refArgs, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource);
	}

	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		// A singleton that was already wrapped returns its stored array and skips parsing.
		if (resource.isSingleton() && resource.getResult() != null) return resource.getResult();
		long[] array = null;
		long[] subArray = StringUtils.longSplit(resource.getPrimitiveValue(), SEPARATOR);
		if (resource.hasInnerResources())
		{
			if (subArray == null || subArray.length == 0)
			{
				array = new long[resource.getInnerResourcesCount()];
			}
			else
			{
				// Text elements come first, then one slot per inner resource. For example, "1|2"
				// with two inner resources gives length 4: slots 0 and 1 from the text, slots 2
				// and 3 from the inner resources in key order.
				array = new long[subArray.length + resource.getInnerResourcesCount()]; // add inner resources
				for (int i = 0; i < subArray.length; i++)
					array[i] = subArray[i];
			}
			// Inner values are written starting just after the text elements.
			int cnt = subArray == null ? 0 : subArray.length;

			Set resourceKeys = resource.getResourceKeys();
			Iterator helperIteratorKeys = resourceKeys.iterator();
			while (helperIteratorKeys.hasNext())
			{
				String resourceKey = (String) helperIteratorKeys.next();
				Resource innerRes = null;
				try
				{
					innerRes = resource.getResource(resourceKey);
				}
				catch (BaseException bex)
				{
					throw new ResourceWrapperException(bex);
				}
				Object resValue = innerRes.getValue();
				// A null inner value becomes 0. Any other value must parse as a long, or the
				// NumberFormatException from parseLong propagates uncaught.
				if (resValue == null)	array[cnt] = 0;
				else	array[cnt] = Long.parseLong(resValue.toString());
				cnt++;
			}
		}
		else
		{
			// Without inner resources the split result is used as is; if it is null, the type
			// check below is skipped and null is stored and returned.
			array = subArray;
		}

		// The declared type must accept long[], for example long[] itself or Object.
		if (array != null && !resource.getType().isAssignableFrom(array.getClass()))
		{
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), resource.getType(), array.getClass() }));
		}

		resource.setResult(array);
		return array;
	}
	
	public Object wrapp(Resource resource,Resource refRes )  throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource);
	}
	
	public Object wrapp(Resource resource,Resource refRes, Object[] refArgs)  throws ResourceWrapperException, IncompatibleResourceTypeException
	{
		return this.wrapp(resource);
	}

	public Resource unwrapp(Object obj, String name,  String[] refResNames, boolean useClone) throws EmptyResourceNameException, WrongResourceNameException
	{
		throw new java.lang.UnsupportedOperationException();
	}
	

	public void alter(Object obj, Resource alterRes, String[] refResNames,  boolean useClone) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException
	{
		if (obj == null) return;
		// obj is the long[] this wrapper produces. Elements are joined with "|".
		long[] longArray = (long[]) obj;
		Object[] values = new Object[longArray.length];
		// Each element is boxed because the values are handed on as an Object[].
		for (int i = 0; i < longArray.length; i++) values[i] = new Long(longArray[i]);
		alterRes.setPrimitiveValue(StringUtils.arrayToString(values, SEPARATOR));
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
