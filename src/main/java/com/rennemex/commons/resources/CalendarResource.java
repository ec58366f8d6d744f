package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.util.Calendar;

/**
 * Resource whose value is declared as a Calendar and given the CALENDAR wrapper.
 */
public class CalendarResource extends Resource {

	/** Calendar Resource class serial version UID */
	private static final long serialVersionUID = 6415253585127075235L;
	
    /**
     * Calendar resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public CalendarResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Calendar resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CalendarResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
	/**
     * Calendar resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public CalendarResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, value, false);
    }
	
    /**
     * Calendar resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CalendarResource(String name, String value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank value reaches the superclass as given.
		super(name, value, threadSafeInnerResources);
		setWrapper(Wrappers.CALENDAR);
		setType(Calendar.class);
	}
    	
}
