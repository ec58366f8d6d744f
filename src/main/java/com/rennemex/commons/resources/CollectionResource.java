package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Collection Resource class 
 */
public class CollectionResource extends Resource {

	/** Collection Resource class serial version UID */
	private static final long serialVersionUID = 7480766760631913923L;
	
    /**
     * Collection resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public CollectionResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
    	// There is no name-only constructor, so a value is always passed on.
    	this(name, value, false);
    }
	
    /**
     * Collection resource initialization
     * 
     * @param   name  resource name
     * @param   value resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CollectionResource(String name, String value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No setType call is made, unlike most resource types; only the COLLECTION wrapper is set.
		super(name, value, threadSafeInnerResources);
		setWrapper(Wrappers.COLLECTION);
		
		// Clears the stop-if-null flag, as BeanResource and ClassArrayResource also do.
		setStopIfNullValue(false);
	}
	
}
