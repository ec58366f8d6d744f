package com.rennemex.commons.utils.reflect;

import java.io.Serializable;

/**
 * A class as a ClassDecorator shows it: the name it is listed and sorted under, and the class.
 */
public class DecoratedSource implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String name;
	private Class clazz;

	public DecoratedSource(String name, Class clazz)
	{
		this.name = name;
		this.clazz = clazz;
	}

	public String getName()
	{
		return name;
	}

	public Class getClazz()
	{
		return clazz;
	}
}
