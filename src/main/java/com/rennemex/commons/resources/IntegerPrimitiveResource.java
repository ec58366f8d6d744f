package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Integer Primitive class 
 */
public class IntegerPrimitiveResource extends Resource {

	/** Integer Primitive class serial version UID */
	private static final long serialVersionUID = 516770746877789134L;
	
    /**
     * Integer Primitive resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
 	public IntegerPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// Starts with a null value and the threadSafeInnerResources flag off.
		this(name, null, false);
	}
	    
    /**
     * Integer Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
 	public IntegerPrimitiveResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	    
    /**
     * Integer Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   integerNumber  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public IntegerPrimitiveResource(String name, String integerNumber) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, integerNumber, false);
	}
    
	/**
     * Integer Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   integerNumber  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public IntegerPrimitiveResource(String name, String integerNumber, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass.
		super(name, integerNumber, threadSafeInnerResources);
		setWrapper(Wrappers.INTEGER);
		// Shares Wrappers.INTEGER with IntegerResource, so only this primitive int type tells the
		// two apart.
		setType(int.class);
	}

}
