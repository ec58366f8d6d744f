package com.rennemex.commons.utils.reflect;

import java.lang.reflect.Method;

/**
 * Clase que permite hacer algunas manipulaciones sobre JavaBeans
 **/
public class BeanUtils 
{	
	/**
	 * Establece el valor de una propiedad de un JavaBean.
	 * @param bean Objeto
	 * @param attributeName Nombre de la propiedad
	 * @param attributeValue Valor de la propiedad
	 * @param attributeType Clase del objeto correspondiente al valor de la propiedad que se está valorando
	 * @param cast Método que se llamará para hacer el cast del Attribute Value
	 * @param useBeanStyle Indica si se utiliza getXXX en lugar de isXXX para atributos booleanos.
	 * @throws Exception
	 */
	public static void setPropertyValue(Object bean,
										String attributeName, 
										Object attributeValue,
										Class attributeType,
										Method cast,
										boolean useBeanStyle) throws Exception
	{
		setPropertyValue(bean, attributeName, attributeValue, attributeType, cast, useBeanStyle, null);
	}
	
	public static void setPropertyValue(Object bean,
		String attributeName, 
		Object attributeValue,
		Class attributeType,
		Method cast) throws Exception
	{
		// Defaults to bean style for boolean getters.
		setPropertyValue(bean, attributeName, attributeValue, attributeType, cast, true);
	}
	
	/**
	 * Sets a property that may be a dotted path, e.g. "address.city" calls getAddress() on bean
	 * and then the city setter on the result.
	 */
	public static void setPropertyValue(Object bean,
			String attributeName, 
			Object attributeValue,
			Class attributeType,
			Method cast,
			boolean useBeanStyle,
			Method attrMethod) throws Exception
	{
		Object obj = bean;
		Object value = attributeValue;
		// Each pass takes the text before the first dot as a getter name, so "a.b.c" reads a, then
		// b, and sets c.
		int idx = attributeName.indexOf(".");
		
		while (idx >= 0)
		{
			String propName = attributeName.substring(0, idx);
			attributeName = attributeName.substring(idx + 1);
			
			idx = attributeName.indexOf(".");
			
			Method methodGet = ReflectUtils.getAttributeGetMethod(propName, obj.getClass());
			Object parent = obj;
			obj = methodGet.invoke(obj, null);
			
			// A null intermediate is replaced by a new instance of the getter's return type, set on
			// its parent, so the walk can go on; that type needs a public no-arg constructor.
			if (obj == null)
			{
				// Obj es nulo, como ya buscó su método get para retornarlo, se le crea una 
				// instancia nueva.
				Class type = methodGet.getReturnType();
				obj = type.newInstance();
				ReflectUtils.getAttributeSetMethod(propName, parent.getClass(), type).invoke(parent, new Object[]{obj});
			}
		}

		Method methodSet = null;
		// An explicit setter method wins over lookup by name and type.
		if (attrMethod != null)
		{
			methodSet = attrMethod;
		}
		else
		{
			// With no attributeType the setter is looked up by the value's runtime class, so a
			// null value fails here with NullPointerException.
			if (attributeType == null)
				methodSet = ReflectUtils.getAttributeSetMethod(attributeName, obj.getClass(), value.getClass(), useBeanStyle);
			else
				methodSet = ReflectUtils.getAttributeSetMethod(attributeName, obj.getClass(), attributeType, useBeanStyle);
		}
		
		// The cast method is static (invoked with a null target) and takes priority; without it
		// the value is passed as-is only when no attributeType was given, otherwise it is
		// converted for that type first.
		if (cast != null)
			methodSet.invoke(obj, new Object[]{cast.invoke(null, new Object[]{value})});
		else if (attributeType == null)
			methodSet.invoke(obj, new Object[]{value});
		else
			methodSet.invoke(obj, new Object[]{ReflectUtils.getValueOfPrimitiveCast(attributeType, value)});
	}
	
	/**
	 * Establece el valor de una propiedad de un JavaBean.
	 * @param bean Objeto
	 * @param attributeName Nombre de la propiedad
	 * @param attributeType Types de la propiedad
	 * @param attributeValue Valor de la propiedad
	 * @param useBeanStyle Indica si se utiliza getXXX en lugar de isXXX para atributos booleanos.
	 * @throws Exception
	 */
	public static void setMultiArgsPropertyValue(Object bean,
										String attributeName, 
										Class[] attributeType,
										Object[] attributeValue,
										boolean useBeanStyle) throws Exception
	{
		Object obj = bean;
		int idx = attributeName.indexOf(".");
		
		// Unlike setPropertyValue, a null intermediate is not created, so the next getClass() call
		// throws NullPointerException.
		while (idx >= 0)
		{
			String propName = attributeName.substring(0, idx);
			attributeName = attributeName.substring(idx + 1);
			
			idx = attributeName.indexOf(".");
			
			Method methodGet = ReflectUtils.getAttributeGetMethod(propName, obj.getClass());
			obj = methodGet.invoke(obj, null);
		}

		Method methodSet = null;
		if (attributeType == null || attributeType.length == 0) {
			// the types are the values' classes, one per setter argument
			Class[] valueTypes = new Class[attributeValue.length];
			for (int i = 0; i < attributeValue.length; i++) valueTypes[i] = attributeValue[i].getClass();
			methodSet = ReflectUtils.getAttributeSetMethod(attributeName, obj.getClass(), valueTypes, useBeanStyle);
		} else
			methodSet = ReflectUtils.getAttributeSetMethod(attributeName, obj.getClass(), attributeType, useBeanStyle);
			
		// The array is spread as the setter's arguments, one element per parameter.
		methodSet.invoke(obj, attributeValue);
	}
	
	/**
	 * Establece el valor de una propiedad múltiple de un JavaBean.
	 * @param bean Objeto
	 * @param attributeName Nombre de la propiedad
	 * @param attributeType Types de la propiedad
	 * @param attributeValue Valor de la propiedad
	 * @throws Exception
	 */
	public static void setMultiArgsPropertyValue(Object bean,
										String attributeName, 
										Class[] attributeType,
										Object[] attributeValue) throws Exception
	{
		setMultiArgsPropertyValue(bean, attributeName, attributeType, attributeValue, true);
	}
	
	/**
	 * Establece el valor de una propiedad de un JavaBean.
	 * @param bean Objeto
	 * @param attributeName Nombre de la propiedad
	 * @param attributeValue Valor de la propiedad
	 * @throws Exception
	 */
	public static void setPropertyValue(Object bean,
			String attributeName, 
			Object attributeValue) throws Exception
	{		
		setPropertyValue(bean, attributeName, attributeValue, null, null);
	}
	
	/**
	 * Obtiene el valor de una propiedad de un JavaBean.
	 * @param bean Objeto
	 * @param attributeName Nombre de la propiedad
	 * @return Valor de la propiedad
	 * @throws Exception
	 */
	public static Object getPropertyValue(Object bean,
			String attributeName) throws Exception
	{
		Object obj = bean;
		int idx = attributeName.indexOf(".");
		
		while (idx >= 0)
		{
			String propName = attributeName.substring(0, idx);
			attributeName = attributeName.substring(idx + 1);
			
			idx = attributeName.indexOf(".");
			
			Method methodGet = ReflectUtils.getAttributeGetMethod(propName, obj.getClass());
			obj = methodGet.invoke(obj, null);
			// A null anywhere along the path yields null instead of an exception.
			if (obj == null)
				return null;
		}

		Method methodGet = ReflectUtils.getAttributeGetMethod(attributeName, obj.getClass());
		obj = methodGet.invoke(obj, null);
		return obj;
	}
	
	/**
	 * type must be "get" or "set"; any other value returns null. For "set", arguments are the
	 * setter's parameters.
	 */
	public static Object executeProperty(Property property, Object target, String type, Object[] arguments, ObjectFactory objectFactory) throws Exception
	{
		Object obj = target;
		
		if (property.getAccessorsCount() == 0)
		{
			if (type.equals(Property.GET) && property.getGetMethod() != null)
				return property.getGetMethod().invoke(obj, arguments);
			else if (type.equals(Property.SET) && property.getSetMethod() != null)
				return property.getSetMethod().invoke(obj, arguments);
		}
		
		// Walks every accessor but the last; the last one is invoked with arguments below.
		for (int i=0; i<property.getAccessorsCount() - 1; i++)
		{
			Object objTarget = property.getAccessor(i).getGetMethod().invoke(obj, null);
			
			if (type.equals(Property.GET) && objTarget == null)
				return null;
			else if (type.equals(Property.SET) && objTarget == null)
			{
				Class innerType = property.getAccessor(i).getType();
				if (objectFactory != null)
					objTarget = objectFactory.create(innerType);
				else
					objTarget = innerType.newInstance();
				property.getAccessor(i).getSetMethod().invoke(obj, objTarget);
			}
			
			obj = objTarget;
		}
		
		if (type.equals(Property.GET))
			return property.getAccessor(property.getAccessorsCount() - 1).getGetMethod().invoke(obj, arguments);
		else if (type.equals(Property.SET))
			return property.getAccessor(property.getAccessorsCount() - 1).getSetMethod().invoke(obj, arguments);
		else
			return null;
	}

	public static Object executeProperty(Property property, Object target, String type, Object[] arguments) throws Exception
	{
		return executeProperty(property, target, type, arguments, null);
	}
}
