package com.rennemex.commons.utils.reflect;

/**
 * Used to create object instances.
 * Its most usual implementation perform the following:
 * <br/><br/>
 * <ul>
 * <li><pre>Object objectFactory.create(Class type)</pre></li>
 * <li><pre>{
 * <br/>
 * &nbsp;&nbsp;return type.newInstance();<br/>
 * }</pre></li>
 * </ul>
 */
public interface ObjectFactory
{
	/**
	 * Creates an object instance
	 */
	public Object create(Class type);
}
