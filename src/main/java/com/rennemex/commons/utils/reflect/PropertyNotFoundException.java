package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Se espera que esta excepcion sea lanzada en el caso que se requiera actualizar
 * el valor de una property que no existe en un component.
 */
public class PropertyNotFoundException extends BaseException
{	
	/**
	 * Changing this value makes previously serialized instances of this exception fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1477178845410989004L;
	
	/**
	 * Constructor
	 */
    public PropertyNotFoundException()
    {
    }
    
	/**
	 * Constructor
	 */
    public PropertyNotFoundException(String message)
    {
        super(message);
    }
    
    /**
	 * Constructor
	 */
    public PropertyNotFoundException(Throwable e)
    {
        super(e);
    }   
        
    /**
	 * Constructor
	 */
    public PropertyNotFoundException(String messageBundle, Object[] values)
    {
    	// The bundle key and values are passed to BaseException as given.
    	super(messageBundle, values);
    }
    
	/**
	 * Constructor
	 */
    public PropertyNotFoundException(String message, Throwable e)
    {
        super(message, e);
    }
}
