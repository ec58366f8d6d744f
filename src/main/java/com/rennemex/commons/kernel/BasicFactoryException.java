/*
 * Checked exception that BasicFactory throws for configuration, class-loading and instantiation
 * failures. Each constructor passes its arguments straight to the matching BaseException
 * constructor.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.exceptions.BaseException;

public class BasicFactoryException
extends BaseException {

    private static final long serialVersionUID = 3252071773171720239L;

    public BasicFactoryException(){
        super();
    }

    public BasicFactoryException(String message){
        super(message);
    }

    public BasicFactoryException(Throwable e){
        super(e);
    }

    public BasicFactoryException(String messsage, Object[] values){
        super(messsage, values);
    }

    public BasicFactoryException(String message, Throwable e){
        super(message, e);
    }
}
