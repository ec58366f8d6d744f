package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Float class 
 */
public class FloatResource extends Resource {

	/** Float Resource class serial version UID */
	private static final long serialVersionUID = -6726480352052082443L;

    /**
     * Float resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FloatResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// Starts with a null value and the threadSafeInnerResources flag off.
		this(name, null, false);
	}
	
    /**
     * Float resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FloatResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Float resource initialization
     * 
     * @param   name  resource name
     * @param   floatNumber  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FloatResource(String name, String floatNumber) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, floatNumber, false);
	}
	
    /**
     * Float resource initialization
     * 
     * @param   name  resource name
     * @param   floatNumber  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FloatResource(String name, String floatNumber, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass.
		super(name, floatNumber, threadSafeInnerResources);
		setWrapper(Wrappers.FLOAT);
		// The boxed Float type is the only difference from FloatPrimitiveResource, which sets the
		// same wrapper.
		setType(Float.class);
	}

}
