/*
 * Implements ObjectEnhancer as a no-op, so both hooks ignore the resource and return the given
 * object unchanged.
 */
package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.resources.Resource;

public class DefaultObjectEnhacer implements ObjectEnhancer
{
	public Object preEnhance(Resource resource, Object obj)
	{
		return obj;
	}
	
	public Object postEnhance(Resource resource, Object obj)
	{
		return obj;
	}
}
