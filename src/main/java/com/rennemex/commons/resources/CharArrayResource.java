package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Char Array Resource class
 */
public class CharArrayResource extends Resource {

	/** Char Array Resource class serial version UID */
	private static final long serialVersionUID = -6625643965736417849L;

    /**
     * Char Array resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public CharArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Char Array resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharArrayResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Char Array resource initialization
     * 
     * @param   name  resource name
     * @param   charValue resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public CharArrayResource(String name, String charValue) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, charValue, false);
    }
	
    /**
     * Char Array resource initialization
     * 
     * @param   name  resource name
     * @param   charValue resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharArrayResource(String name, String charValue, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// charValue is passed on as a string; this class does no conversion to a char array.
		super(name, charValue, threadSafeInnerResources);
		setWrapper(Wrappers.CHAR_ARRAY);
		// The declared type is the char array class, set after the wrapper.
		setType(char[].class);
	}

}
