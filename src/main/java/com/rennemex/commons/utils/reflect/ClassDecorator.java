package com.rennemex.commons.utils.reflect;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Used to decorate class information which will be shown in a jars explorer
 */
public interface ClassDecorator extends Serializable, Comparator
{
	/**
	 * May return null; PackageDescriptor.addSource then skips the class.
	 */
	public DecoratedSource decorate(Class clazz, PackageDescriptor packageDescriptor);
}
