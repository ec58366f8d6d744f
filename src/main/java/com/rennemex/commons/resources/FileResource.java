package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.io.File;

/**
 * File class 
 */
public class FileResource extends Resource {

	/** File Resource class serial version UID */
	private static final long serialVersionUID = 7286284483472391619L;

    /**
     * File resource initialization
     * 
     * @param   name  resource name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public FileResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
    	// Starts with a null value and the threadSafeInnerResources flag off.
    	this(name, null, false);
    }
	
	/**
     * File resource initialization
     * 
     * @param   name  resource name
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FileResource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Keeps the null value and takes only the threadSafeInnerResources flag from the caller.
		this(name, null, threadSafeInnerResources);
	}
	
	/**
     * File resource initialization
     * 
     * @param   name  resource name
     * @param   fileValue resource value
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public FileResource(String name, String fileValue) throws EmptyResourceNameException, WrongResourceNameException {
    	// The threadSafeInnerResources flag defaults to false.
    	this(name, fileValue, false);
    }
	
	/**
     * File resource initialization
     * 
     * @param   name  resource name
     * @param   fileValue resource value
     * @param   threadSafeInnerResources consistent extra data state flag
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public FileResource(String name, String fileValue, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// The path string is passed on as given; no file is opened or checked here.
		super(name, fileValue, threadSafeInnerResources);
		setWrapper(Wrappers.FILE);
		// The declared type is File, set after the wrapper.
		setType(File.class);
	}
	
}
