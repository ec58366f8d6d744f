package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Bean Link Resource class
 *
 */
public class BeanLinkResource extends Resource {

	/** Bean Link Resource class serial version UID */
	private static final long serialVersionUID = -979464349072564940L;

	/**
	 * Bean link resource initialization. Call empty resource value exception
	 * when value is non-exist.
	 * 
	 * @param   name       resource name
	 * @throws  EmptyResourceNameException
	 * @throws WrongResourceNameException  
	 */
    public BeanLinkResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	this(name, false);
    }
	
    /**
	 * Bean link resource initialization. Call empty resource value exception
	 * when value is non-exist.
	 * 
	 * @param   name       resource name
	 * @param   threadSafeInnerResources thread safe extra data flag
	 * @throws  NullReferencedResourceValueException
	 * @throws WrongResourceNameException  
	 */
	public BeanLinkResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value yet: the bean path is set later, so the blank-value check is not run here.
		super(name, threadSafeInnerResources);
		setWrapper(Wrappers.BEAN_LINK);
	}

	/**
	 * Bean link resource initialization. Call empty resource value exception
	 * when value is non-exist.
	 * 
	 * @param   name       resource name
	 * @param   value      resource value
	 * @throws  NullReferencedResourceValueException
	 * @throws WrongResourceNameException  
	 */
    public BeanLinkResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
    	this(name, value, false);
    }
	
    /**
     * Bean link resource initialization. Call empty resource value exception
     * when value is non-exist.
     * 
     * @param   name       					resource name
     * @param   value      					resource value
     * @param   threadSafeInnerResources	thread safe extra data flag
     * @throws  NullReferencedResourceValueException
     */
	public BeanLinkResource(String name, String value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// The superclass handles the name first, so its name exceptions come before any value
		// check.
		super(name, value, threadSafeInnerResources);
		setWrapper(Wrappers.BEAN_LINK);
		// Null, empty and whitespace-only values such as "   " are rejected, and the resource name
		// goes into the message values.
		if((value == null) || (value.trim().equals("")))
 			throw new NullReferencedResourceValueException("com.rennemex.commons.NullReferencedresourceValueException",
                        new Object[] { name });
	}
    
}
