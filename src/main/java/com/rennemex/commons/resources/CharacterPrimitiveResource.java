package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Character Primitive class 
 */
public class CharacterPrimitiveResource extends Resource {

	/** Character Primitive class serial version UID */
	private static final long serialVersionUID = -9039500917538109875L;

    /**
     * Character Primitive resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// Starts with a null value and the threadSafeInnerResources flag off.
		this(name, null, false);
	}
	    
	/**
     * Character Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterPrimitiveResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Character Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   character  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterPrimitiveResource(String name, String character) throws EmptyResourceNameException, WrongResourceNameException {
		// The threadSafeInnerResources flag defaults to false.
		this(name, character, false);
	}
	    
    /**
     * Character Primitive resource initialization
     * 
     * @param   name  resource name
     * @param   character  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public CharacterPrimitiveResource(String name, String character, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// No length or blank check is made here, so any string reaches the superclass.
		super(name, character, threadSafeInnerResources);
		setWrapper(Wrappers.CHARACTER);
		// Shares Wrappers.CHARACTER with CharacterResource, so only this primitive type tells the
		// two apart.
		setType(char.class);
	}

}
