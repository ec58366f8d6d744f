package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Double Primitive class 
 */
public class DoublePrimitiveResource extends Resource {

	/** Double Primitive class serial version UID */
	private static final long serialVersionUID = -6844056594998129976L;

    /**
     * Double Primitive resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoublePrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// Starts with a null value and the threadSafeInnerResources flag off.
		this(name, null, false);
	}
	    
	/**
     * Double Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoublePrimitiveResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	    
	/**
     * Double Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   doubleNumber  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoublePrimitiveResource(String name, String doubleNumber) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, doubleNumber, false);
	}
    
	/**
     * Double Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   doubleNumber  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DoublePrimitiveResource(String name, String doubleNumber, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass.
		super(name, doubleNumber, threadSafeInnerResources);
		setWrapper(Wrappers.DOUBLE);
		// Shares Wrappers.DOUBLE with DoubleResource, so only this primitive type tells the two
		// apart.
		setType(double.class);
	}

}
