package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Double class 
 */
public class DoubleResource extends Resource {

	/** Double class serial version UID */
	private static final long serialVersionUID = 8904526517261017497L;

    /**
     * Double resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoubleResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// Starts with a null value and the threadSafeInnerResources flag off.
		this(name, null, false);
	}
    
	/**
     * Double resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoubleResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
			// Keeps the null value and takes only the threadSafeInnerResources flag from the
			// caller.
			this(name, null, threadSafeInnerResources);
	}
    
	/**
     * Double resource initialization
     * 
     * @param   name  resource name
     * @param   doubleNumber  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoubleResource(String name, String doubleNumber) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, doubleNumber, false);
	}
    
	/**
     * Double resource initialization
     * 
     * @param   name  resource name
     * @param   doubleNumber  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoubleResource(String name, String doubleNumber, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass.
		super(name, doubleNumber, threadSafeInnerResources);
		setWrapper(Wrappers.DOUBLE);
		// The boxed Double type is the only difference from DoublePrimitiveResource, which sets
		// the same wrapper.
		setType(Double.class);
	}

}
