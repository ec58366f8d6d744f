package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Excepción que se produce cuando no se encuentra un metodo buscado
 */
public class MethodNotFoundException extends BaseException 
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 3676323146091327639L;

	/**
	 * Constructor de la clase
	 */
	public MethodNotFoundException()
	{
		super();
	}
	
	/**
	 * Constructor de la clase
	 * @param message Mensaje
	 */
	public MethodNotFoundException(String message)
	{
		super(message);
	}
	
	/**
	 * Constructor de la clase
	 * @param e Excepción de la cual deriva esta excepción
	 */
	public MethodNotFoundException(Throwable e)
	{
		super(e);
	}
	
	/**
	 * Constructor de la clase
	 * @param property Propiedad de la cual se extrae el mensaje en el bundle
	 * @param parameters Parámetros para formatear el mensaje
	 */
	public MethodNotFoundException(String property, Object[] parameters)
	{
		// Message lookup in the bundle and its formatting are left to BaseException.
		super(property, parameters);
	}
	
	/**
	 * Constructor de la clase
	 * @param message Mensaje
	 * @param e Excepción de la cual deriva esta excepción
	 */
	public MethodNotFoundException(String message, Throwable e)
	{
		super(message, e);
	}
}
