package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.FileResource;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

import java.io.File;

/**
 * The File wrapper class. Wrapps <code>com.rennemex.commons.resources.FileResource</code> resource. Wrapps java <code>java.io.File</code> object.
 * 
 */
public class FileWrapper implements AbstractWrapper
{
	private static final long serialVersionUID = 7399641823547799356L;

	/**
	 * Wrapps input <code>com.rennemex.commons.resources.FileResource</code> resource to java <code>java.io.File</code> object.
	 * @param resource <code>com.rennemex.commons.resources.FileResource</code> resource to be wrapped.
	 * @return wrapped java <code>java.io.File</code> object.
	 * @throws ResourceWrapperException
	 *             for cases like empty resources (<code>EmptyResourceException</code>) ot wrong resource names (<code>WrongResourceNameException</code>)
	 * @throws IncompatibleResourceTypeException
	 * 			   if internal resource type does not match declared resource type.
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException,	IncompatibleResourceTypeException
	{
		// An empty or whitespace-only path gives null before the singleton cache is consulted.
		if (resource.getPrimitiveValue().trim().equals("")) return null;
		// A singleton returns its first File on every later call, even after the primitive value
		// changes.
		if (resource.isSingleton() && resource.getResult() != null) return resource.getResult();
		File fileValue = null;
		// Creating a File does not touch the file system. The path need not exist, and relative
		// paths are kept as written.
		fileValue = new File(resource.getPrimitiveValue());
		// Only File or one of its supertypes is accepted. There is no primitive case here.
		if (fileValue != null && !resource.getType().isAssignableFrom(fileValue.getClass()))
		{
			Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
			throw new IncompatibleResourceTypeException(message.get(new Object[] { resource.getName(), resource.getType(), fileValue.getClass() }));
		}
		resource.setResult(fileValue);
		return fileValue;
	}

	/**
	 * The extra arguments are ignored. All overloads delegate to the one-argument form.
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
	 * Unwrap java <code>com.rennemex.commons.resources.FileResource</code> resource. Transform File java into <code>java.lang.String</code> resource.
	 * @param obj
	 *            File java.
	 * @param name
	 * @param refResNames
	 * @param useClone
	 * @return unwrapped <code>com.rennemex.commons.resources.FileResource</code> java.io.File resource.
	 * @throws EmptyResourceNameException
	 * @throws WrongResourceNameException
	 */
	public Resource unwrapp(Object obj, String name, String[] refResNames, boolean useClone) throws EmptyResourceNameException, WrongResourceNameException
	{
		if (obj == null) return null;
		// obj must be a File, or the cast throws ClassCastException. The absolute path resolves
		// relative paths against the working directory, so wrapping "data/x" and unwrapping it
		// yields an absolute path.
		return new FileResource(name, ((File) obj).getAbsolutePath());
	}

	public void alter(Object obj, Resource alterRes, String[] refResNames,  boolean useClone) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException
	{
		if (obj == null) return;
		// Stores the absolute path, as in unwrapp, so a relative path does not survive the round
		// trip.
		alterRes.setPrimitiveValue(((File) obj).getAbsolutePath());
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
