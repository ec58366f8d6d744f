package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.util.Date;

/**
 * Date class 
 */
public class DateResource extends Resource {

	/** Date Resource class serial version UID */
	private static final long serialVersionUID = 1556429624171111329L;

    /**
     * Date resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public DateResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
	/**
     * Date resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DateResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
	/**
     * Date resource initialization
     * 
     * @param   name  resource name
     * @param   date resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public DateResource(String name, String date) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, date, false);
    }
	
	/**
     * Date resource initialization
     * 
     * @param   name  resource name
     * @param   date resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public DateResource(String name, String date, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// The date string is passed on unparsed and unchecked.
		super(name, date, threadSafeInnerResources);
		setWrapper(Wrappers.DATE);
		// The declared type is Date, set after the wrapper.
		setType(Date.class);
	}

}
