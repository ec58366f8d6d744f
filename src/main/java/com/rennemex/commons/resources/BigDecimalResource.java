package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.math.BigDecimal;

/**
 * Big Decimal Resource class
 */
public class BigDecimalResource extends Resource {

	/** Big Decimal Resource class serial version UID */
	private static final long serialVersionUID = -7354305949746689059L;

    /**
     * Big Decimal resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public BigDecimalResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Big Decimal resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BigDecimalResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Big Decimal resource initialization
     * 
     * @param   name  resource name
     * @param   number resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public BigDecimalResource(String name, String number) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, number, false);
    }
	
    /**
     * Big Decimal resource initialization
     * 
     * @param   name  resource name
     * @param   number resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BigDecimalResource(String name, String number, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank number reaches the superclass as given.
		super(name, number, threadSafeInnerResources);
		setWrapper(Wrappers.BIG_DECIMAL);
		// The declared type is BigDecimal; the string is not parsed in this class.
		setType(BigDecimal.class);
	}

}
