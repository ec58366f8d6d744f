/*
 * Creates objects through Class.newInstance, so the type needs an accessible no-arg constructor;
 * any Exception it raises is wrapped in BaseRuntimeException.
 */
package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseRuntimeException;

public class DefaultObjectFactory implements ObjectFactory
{
	public Object create(Class type)
	{
		try {
			return type.newInstance();
		} catch (Exception excp){
			throw new BaseRuntimeException(excp);
		}		
	}
}
