package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Class Array Resource class 
 */
public class ClassArrayResource extends Resource {

	/** Class Array Resource class serial version UID */
	private static final long serialVersionUID = -8399105208357876469L;

    /**
     * Class Array resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public ClassArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Class Array resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public ClassArrayResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}

	/**
     * Class Array resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public ClassArrayResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, value, false);
    }
	
    /**
     * Class Array resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public ClassArrayResource(String name, String value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank value reaches the superclass.
		super(name, value, threadSafeInnerResources);
		setWrapper(Wrappers.CLASS_ARRAY);
		setType(Class[].class);
		
		// Clears the stop-if-null flag, as BeanResource and CollectionResource also do.
		setStopIfNullValue(false);
	}

}
