package com.rennemex.commons.utils.reflect;

/**
 * Simple class decorator. The source name is just the class name.
 */
public class DefaultClassDecorator implements ClassDecorator
{
	private static final long serialVersionUID = -1203979077463711110L;

	/**
	 * @see com.rennemex.commons.utils.reflect.ClassDecorator#decorate(java.lang.Class, com.rennemex.commons.utils.reflect.PackageDescriptor)
	 */
	public DecoratedSource decorate(Class clazz, PackageDescriptor packageDescriptor)
	{
		// Uses the class name without its package, which is unique inside one package.
		return new DecoratedSource(ReflectUtils.getShortClassName(clazz), clazz);
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2)
	{
		// Accepts only DecoratedSource arguments; anything else throws ClassCastException. Orders
		// by name.
		DecoratedSource ds1 = (DecoratedSource)o1, ds2 = (DecoratedSource)o2;
		return ds1.getName().compareTo(ds2.getName());
	}
}
