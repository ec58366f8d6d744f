package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Formating String Resource class 
 */
public class FormatingStringResource extends Resource {

	/** Formating String Resource class serial version UID */
	private static final long serialVersionUID = 9200030017917033372L;

    /**
     * Formating String resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public FormatingStringResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Formating String resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FormatingStringResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Formating String resource initialization
     * 
     * @param   name  resource name
     * @param   stringValue resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public FormatingStringResource(String name, String stringValue) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, stringValue, false);
    }
	
    /**
     * Formating String resource initialization
     * 
     * @param   name  resource name
     * @param   stringValue resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FormatingStringResource(String name, String stringValue, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No value check is made here, so a null or blank string reaches the superclass.
		super(name, stringValue, threadSafeInnerResources);
		setWrapper(Wrappers.FORMATING_STRING);
		// The type is plain String; the FORMATING_STRING wrapper is what sets this type apart from
		// a string resource.
		setType(String.class);
	}
	
}
