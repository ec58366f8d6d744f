package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Integer class 
 */
public class IntegerResource extends Resource {

	/** Integer class serial version UID */
	private static final long serialVersionUID = -7354305949746689059L;
	
    /**
     * Integer resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public IntegerResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Integer resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public IntegerResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
	/**
     * Integer resource initialization
     * 
     * @param   name  resource name
     * @param   integerNumber  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public IntegerResource(String name, String integerNumber) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, integerNumber, false);
    }
	
    /**
     * Integer resource initialization
     * 
     * @param   name  resource name
     * @param   integerNumber  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public IntegerResource(String name, String integerNumber, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass.
		super(name, integerNumber, threadSafeInnerResources);
		setWrapper(Wrappers.INTEGER);
		// The boxed Integer type is the only difference from IntegerPrimitiveResource, which sets
		// the same wrapper.
		setType(Integer.class);
	}

}
