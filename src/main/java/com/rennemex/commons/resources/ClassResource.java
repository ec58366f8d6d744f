package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Class Resource class 
 */
public class ClassResource extends Resource {

	/** Class Resource class serial version UID */
	private static final long serialVersionUID = -6565993367167689824L;

    /**
     * Class resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public ClassResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Class resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public ClassResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}

	/**
     * Class resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public ClassResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, value, false);
    }
	
    /**
     * Class resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public ClassResource(String name, String value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// The class name is passed on as a string; nothing is loaded in this class.
		super(name, value, threadSafeInnerResources);
		setWrapper(Wrappers.CLASS);
		// The declared type is Class, set after the wrapper.
		setType(Class.class);
	}

}
