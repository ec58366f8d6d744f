package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

/**
 * Bean Resource class 
 */
public class BeanResource extends Resource {

	/** Bean Resource class serial version UID */
	private static final long serialVersionUID = -5128102580738988890L;

    /**
     * Bean resource initialization
     * 
     * @param   name  resource name
     * @param   value  resource value class name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
    public BeanResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
    	// There is no name-only constructor, so a value class name is always supplied.
    	this(name, value, false);
    }
	
    /**
     * Bean resource initialization
     * 
     * @param   name  resource name
     * @param   valueClassName  resource value class name
     * @throws EmptyResourceNameException 
     * @throws WrongResourceNameException 
     */
	public BeanResource(String name, String valueClassName, boolean threadSafeInnerResources)
			throws EmptyResourceNameException, WrongResourceNameException {
		super(name, valueClassName, threadSafeInnerResources);
		setWrapper(Wrappers.BEAN);
		// The class name goes to setPrimitiveValue without any null or blank check.
		setPrimitiveValue(valueClassName);
		
		// Clears the stop-if-null flag after the wrapper and primitive value are set.
		setStopIfNullValue(false);
	}

}
