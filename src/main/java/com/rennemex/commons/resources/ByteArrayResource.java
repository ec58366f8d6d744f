package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Byte array Resource class
 */
public class ByteArrayResource extends Resource {

	/** Byte array Resource class serial version UID */
	private static final long serialVersionUID = -2203264604618987327L;

    /**
     * Byte array resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public ByteArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
    /**
     * Byte array resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public ByteArrayResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
    /**
     * Byte array resource initialization
     * 
     * @param   name  resource name
     * @param   bytesString  resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public ByteArrayResource(String name, String bytesString) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, bytesString, false);
    }
	
    /**
     * Byte array resource initialization
     * 
     * @param   name  resource name
     * @param   bytesString  resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public ByteArrayResource(String name, String bytesString, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// bytesString is passed on as a string; this class does no conversion to bytes.
		super(name, bytesString, threadSafeInnerResources);
		setWrapper(Wrappers.BYTE_ARRAY);
		// The declared type is the byte array class, set after the wrapper.
		setType(byte[].class);
	}
    
}
