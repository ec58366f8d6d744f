package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Boolean class 
 */
public class BooleanResource extends Resource {

	/** Boolean class serial version UID */
	private static final long serialVersionUID = 3527436540976766473L;

    /**
     * Boolean resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BooleanResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// Starts with a null value and the threadSafeInnerResources flag off.
		this(name, null, false);
	}
	    
	/**
     * Boolean resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BooleanResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	    
	/**
     * Boolean resource initialization
     * 
     * @param   name  resource name
     * @param   booleanValue  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BooleanResource(String name, String booleanValue) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, booleanValue, false);
	}
    
	/**
     * Boolean resource initialization
     * 
     * @param   name  resource name
     * @param   booleanValue  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BooleanResource(String name, String booleanValue, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank boolean string reaches the superclass.
		super(name, booleanValue, threadSafeInnerResources);
		setWrapper(Wrappers.BOOLEAN);
		// The boxed Boolean type is the only difference from BooleanPrimitiveResource, which sets
		// the same wrapper.
		setType(Boolean.class);
	}

}
