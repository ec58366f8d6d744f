/*
 * Static helpers that compute a resource's dotted path and choose the wrapper or resource class
 * for a Java type. The two choosers first make sure the ResourceEntries registry is loaded,
 * turning reader failures into ResourceWrapperException. Both then look for a registered entry for
 * the type. Without one, they test Resource, Date, Calendar, Collection and Map in the same order
 * and fall back to the bean kind, so a type's wrapper and resource kind match.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.wrappers.AbstractWrapper;
import com.rennemex.commons.resources.wrappers.Wrappers;
import com.rennemex.commons.resources.xml.ResourceReaderException;
import com.rennemex.commons.utils.Strings;

import java.lang.reflect.Constructor;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class ResourceUtils
{

	public static String getResourcePath(Resource resource)
	{
		// A path already stored on the resource is returned without walking the parents again.
		if (resource.path != null)
			return resource.path;
		Resource currentResource = resource;
		String path = currentResource.getName();
		// Each ancestor's name is prepended with Resource.ACCESSOR: for "c" under "b" under "a",
		// path goes "c", then "b"+ACCESSOR+"c", then "a"+ACCESSOR+"b"+ACCESSOR+"c".
		while (currentResource.hasParent())
		{
			path = currentResource.getParent().getName() + Resource.ACCESSOR + path;
			currentResource = currentResource.getParent();
		}
		// Stores the path so later calls take the early return above.
		resource.setPath(path);
		return path;
	}

	public static AbstractWrapper getWrapperForClass(Class wrapperClass) throws ResourceWrapperException
	{
		try {
			// Constructing ResourceEntries is the load step whenever isLoaded reports false.
			if(!ResourceEntries.isLoaded()) {
				new ResourceEntries();
			}
		} catch (ResourceReaderException e) {
			throw new ResourceWrapperException(e);
		}

		ResourceEntry entry = ResourceEntries.getEntryByWrapper(wrapperClass);
		// Unlike getAdequateWrapper, there is no fallback: an unregistered wrapper class yields
		// null.
		if (entry == null)
			return null;
		return entry.getWrapper();
	}

	public static AbstractWrapper getAdequateWrapper(Class type) throws ResourceWrapperException
	{
		try {
			if(!ResourceEntries.isLoaded()) {
				new ResourceEntries();
			}
		} catch (ResourceReaderException e) {
			throw new ResourceWrapperException(e);
		}

		// A registered entry wins over the built-in checks, so a registered Date subtype gets its
		// own wrapper.
		ResourceEntry entry = ResourceEntries.getEntryByType(type);
		if (entry != null)
			return entry.getWrapper();

		// The first matching test wins, so a type that is both a Resource and a Collection gets
		// RESOURCE.
		if (Resource.class.isAssignableFrom(type))
			return Wrappers.RESOURCE;

		if (Date.class.isAssignableFrom(type))
			return Wrappers.DATE;

		if (Calendar.class.isAssignableFrom(type))
			return Wrappers.CALENDAR;

		if (Collection.class.isAssignableFrom(type))
			return Wrappers.COLLECTION;

		if (Map.class.isAssignableFrom(type))
			return Wrappers.MAP;

		// Anything unregistered and unmatched, including primitives and String, gets the bean
		// wrapper.
		return Wrappers.BEAN;
	}

	public static Resource getAdequateResource(Class type, String resourceName, Object value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, NullBeanValueException, ResourceWrapperException
	{
		// The constructors take the value only as a string; a null value stays null.
		String sValue = null;
		if (value != null) {
			sValue = value.toString();
		}

		try {
			if(!ResourceEntries.isLoaded()) {
				new ResourceEntries();
			}
		} catch (ResourceReaderException e) {
			throw new ResourceWrapperException(e);
		}

		ResourceEntry entry = ResourceEntries.getEntryByType(type);
		if (entry != null)
		{
			Class resourceClass = entry.getResource();
			try 
			{
				// A registered resource class needs a public (String, String, boolean)
				// constructor. Any failure, including a name exception thrown inside the
				// constructor, surfaces as ResourceWrapperException carrying the type and class.
				Constructor constructor = resourceClass.getConstructor(new Class[] { String.class, String.class, boolean.class });
				return (Resource) constructor.newInstance(new Object[] { resourceName, sValue, new Boolean(threadSafeInnerResources) });
			} 
			catch (Exception ex) 
			{
				Message message = new Message("com.rennemex.commons.CanNotInstantiateBean",Strings.getString("com.rennemex.commons.CanNotInstantiateBean")); 
				throw new ResourceWrapperException(message.get(new Object[] { type, resourceClass }), ex);
			}
		}

		if (Resource.class.isAssignableFrom(type))
			return ResourceFactory.createToResourceResource(resourceName, sValue, threadSafeInnerResources);

		if (Date.class.isAssignableFrom(type))
			return ResourceFactory.createDateResource(resourceName, sValue, threadSafeInnerResources);

		if (Calendar.class.isAssignableFrom(type))
			return ResourceFactory.createCalendarResource(resourceName, sValue, threadSafeInnerResources);

		if (Collection.class.isAssignableFrom(type))
			return ResourceFactory.createCollectionResource(resourceName, sValue, threadSafeInnerResources);

		if (Map.class.isAssignableFrom(type))
			return ResourceFactory.createMapResource(resourceName, sValue, threadSafeInnerResources);

		// Only the bean fallback needs a value, because the resource is built from the value's
		// runtime class; a null value raises NullBeanValueException naming the resource.
		if (value == null)
		{
			Message message = new Message("com.rennemex.commons.NullBeanValue",Strings.getString("com.rennemex.commons.NullBeanValue")); 
			throw new NullBeanValueException(message.get(new Object[] { resourceName }));
		}

		// The runtime class replaces the declared type, so a value declared as an interface is
		// described by its concrete class.
		return ResourceFactory.createBeanResource(resourceName, value.getClass().getName(), value.getClass(), threadSafeInnerResources);
	}
}
