package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Character class 
 */
public class CharacterResource extends Resource {

    /** Character class serial version UID */
    private static final long serialVersionUID = 8638868394094464221L;

    /**
     * Character resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public CharacterResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
   /**
     * Character resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	   
	/**
     * Character resource initialization
     * 
     * @param   name  resource name
     * @param   character  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterResource(String name, String character) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, character, false);
	}
	    
    /**
     * Character resource initialization
     * 
     * @param   name  resource name
     * @param   character  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterResource(String name, String character, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No length or blank check is made here, so any string reaches the superclass.
		super(name, character, threadSafeInnerResources);
		setWrapper(Wrappers.CHARACTER);
		// The boxed Character type is the only difference from CharacterPrimitiveResource, which
		// sets the same wrapper.
		setType(Character.class);
	}

}
