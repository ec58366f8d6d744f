/*
 * Two hooks, one before and one after enhancement, each taking a resource and an object and
 * returning an object.
 */
package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.resources.Resource;

public interface ObjectEnhancer 
{
	public Object preEnhance(Resource resource, Object obj);
	
	public Object postEnhance(Resource resource, Object obj);
}
