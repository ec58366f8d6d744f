package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Float Primitive class 
 */
public class FloatPrimitiveResource extends Resource {

	/** Float Primitive class serial version UID */
	private static final long serialVersionUID = 36912459095243035L;

    /**
     * Float Primitive resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public FloatPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// A null literal cannot bind to a boolean, so this picks the two-string constructor, which
    	// then adds false.
    	this(name, null);
    }
	
    /**
     * Float Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FloatPrimitiveResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Float Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   floatNumber  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public FloatPrimitiveResource(String name, String floatNumber) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, floatNumber, false);
    }
	
    /**
     * Float Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   floatNumber  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FloatPrimitiveResource(String name, String floatNumber, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass.
		super(name, floatNumber, threadSafeInnerResources);
		setWrapper(Wrappers.FLOAT);
		// Shares Wrappers.FLOAT with FloatResource, so only this primitive type tells the two
		// apart.
		setType(float.class);
	}

}
