package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.math.BigInteger;

/**
 * Big Integer Resource class
 */
public class BigIntegerResource extends Resource {

	/** Big Integer Resource class serial version UID */
	private static final long serialVersionUID = -7354305949746689059L;

    /**
     * Big Integer resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public BigIntegerResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Big Integer resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BigIntegerResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Big Integer resource initialization
     * 
     * @param   name  resource name
     * @param   number resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public BigIntegerResource(String name, String number) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, number, false);
    }
	
    /**
     * Big Integer resource initialization
     * 
     * @param   name  resource name
     * @param   number resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BigIntegerResource(String name, String number, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass as given.
		super(name, number, threadSafeInnerResources);
		setWrapper(Wrappers.BIG_INTEGER);
		// The declared type is BigInteger; the string is not parsed in this class.
		setType(BigInteger.class);
	}

}
