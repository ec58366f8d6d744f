package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.dates.DateUtils;
import com.rennemex.commons.utils.strings.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Utility class for Reflect Java Mechanism
 */
public class ReflectUtils {

	/**
	 * Maps JVM binary names of a few array types, as returned by Class.getName(), to their
	 * classes. Lookup is case-sensitive, unlike the primitive keywords.
	 */
	private static final Map<String,Class<?>> ARRAYS_CLASSES;
	
	static {
	    ARRAYS_CLASSES = new HashMap<String, Class<?>>();
	    ARRAYS_CLASSES.put("[B", byte[].class);
	    ARRAYS_CLASSES.put("[C", char[].class);
	    ARRAYS_CLASSES.put("[Ljava.lang.Byte;", Byte[].class);
	    ARRAYS_CLASSES.put("[Ljava.lang.Character;", Character[].class);
	    ARRAYS_CLASSES.put("[Ljava.lang.String;", String[].class);
	   
	}

    /**
     * Hashtable that contains default values of primitive types
     */
    public static Hashtable PRIMITIVE_DEFAULT_VALUES = new Hashtable();

    static
    {
        // Boxed zero or false per primitive type, used by setPropertyValue when a null value
        // targets a primitive parameter.
        PRIMITIVE_DEFAULT_VALUES.put(Integer.TYPE, new Integer(0));
        PRIMITIVE_DEFAULT_VALUES.put(Long.TYPE, new Long(0));
        PRIMITIVE_DEFAULT_VALUES.put(Short.TYPE, new Short((short) 0));
        PRIMITIVE_DEFAULT_VALUES.put(Double.TYPE, new Double(0));
        PRIMITIVE_DEFAULT_VALUES.put(Float.TYPE, new Float(0));
        PRIMITIVE_DEFAULT_VALUES.put(Character.TYPE, new Character((char)0));
        PRIMITIVE_DEFAULT_VALUES.put(Byte.TYPE, new Byte((byte) 0));
        PRIMITIVE_DEFAULT_VALUES.put(Boolean.TYPE, new Boolean(false));
    }


    /**
     * Hashtable that contains primitive types
     */
    public static Hashtable PRIMITIVE_TYPES = new Hashtable();

    static
    {
        // Keys are lowercase; callers lowercase the name before lookup.
        PRIMITIVE_TYPES.put("int", Integer.TYPE);
        PRIMITIVE_TYPES.put("long", Long.TYPE);
        PRIMITIVE_TYPES.put("short", Short.TYPE);
        PRIMITIVE_TYPES.put("double", Double.TYPE);
        PRIMITIVE_TYPES.put("float", Float.TYPE);
        PRIMITIVE_TYPES.put("char", Character.TYPE);
        PRIMITIVE_TYPES.put("byte", Byte.TYPE);
        PRIMITIVE_TYPES.put("boolean", Boolean.TYPE);
    }

	/**
	 * Return <code>true</code> if the specified string is the name of a Java
	 * primitive type
	 * 
	 * @param primitive
	 *            name
	 * @return <code>true</code> = it is a primitive type
	 */
	public static boolean isPrimitiveType(String primitive) {
		// Case-insensitive, so "Int" matches. The name must not be null.
		return PRIMITIVE_TYPES.containsKey(primitive.toLowerCase());
	}

	/**
	 * Return primitive type or reference type
	 * 
	 * @param primitive
	 *            name
	 * @return primitive type or reference type
	 */
	public static Class getPrimitiveType(String primitive) {
	    if (primitive == null) {
            return null;
        }
	    // Primitive keywords match in any case. Other names go to ARRAYS_CLASSES with exact case,
	    // and an unknown name returns null: "[B" gives byte[].class, "java.lang.String" gives
	    // null.
	    if (PRIMITIVE_TYPES.containsKey(primitive.toLowerCase())) {
	        return (Class) PRIMITIVE_TYPES.get(primitive.toLowerCase());         
        }
	    return (Class)ARRAYS_CLASSES.get(primitive);
	}

	/**
	 * Allows to get the value of a primitive type, returns the value unchanged
	 * if the source is not a String object; this method is useful when you recover
	 * data using HTTP like property / value which are always Strings
	 * 
	 * @param type
	 * @param value
	 * @return
	 */
	public static Object getValueOfPrimitiveCast(Class type, Object value) {
		// Only primitive targets are converted, so wrapper types such as Integer.class come back
		// unchanged even for a String. Non-String values also pass through.
		if (type.isPrimitive() == false)
			return value;
		if (value instanceof String == false)
			return value;
		if (type.equals(Integer.TYPE))
			return new Integer((String) value);
		if (type.equals(Long.TYPE))
			return new Long((String) value);
		if (type.equals(Short.TYPE))
			return new Short((String) value);
		if (type.equals(Double.TYPE))
			return new Double((String) value);
		if (type.equals(Float.TYPE))
			return new Float((String) value);
		// Takes only the first character; an empty string throws StringIndexOutOfBoundsException.
		// Malformed numbers throw NumberFormatException.
		if (type.equals(Character.TYPE))
			return new Character(((String) value).charAt(0));
		if (type.equals(Boolean.TYPE))
			return new Boolean((String) value);
		if (type.equals(Byte.TYPE))
			return new Byte((String) value);
		return value;

	}

	/**
	 * Util method to get get method name for attribute on ObjectModelAttribute
	 * 
	 * @param attrName
	 * @return get + "attribute name" with uppercase de first letter
	 */
	public static String getAttributeGetMethodName(String attrName) {
		return getAttributeGetMethodName(attrName, true);
	}

	/**
	 * Util method to get get method name for attribute on ObjectModelAttribute
	 * 
	 * @param attrName
	 * @return get + "attribute name" with uppercase de first letter
	 */
	public static String getAttributeGetMethodName(String attrName,
			boolean useBeanStyle) {
		// With useBeanStyle false the attribute name is the method name verbatim. Otherwise "name"
		// becomes "getName"; an empty name throws StringIndexOutOfBoundsException.
		if (!useBeanStyle)
			return attrName;
		return "get" + attrName.substring(0, 1).toUpperCase() + attrName.substring(1);
	}
	

	/**
	 * Util method to get is method name for attribute on
	 * ObjectModelAttribute
	 * 
	 * @param attrName
	 * @return is + "attribute name" with uppercase de first letter
	 */
	public static String getAttributeIsMethodName(String attrName, boolean useBeanStyle)
	{
		if (!useBeanStyle) return attrName;
		// Example: "active" becomes "isActive".
		return "is" + attrName.substring(0, 1).toUpperCase() + attrName.substring(1);
	}

	/**
	 * Util method to get set method name for attribute on ObjectModelAttribute
	 * 
	 * @param attrName
	 * @return set + "attribute name" with uppercase de first letter
	 */
	public static String getAttributeSetMethodName(String attrName) {
		return getAttributeSetMethodName(attrName, true);
	}

	/**
	 * Util method to get set method name for attribute on ObjectModelAttribute
	 * 
	 * @param attrName
	 * @return set + "attribute name" with uppercase de first letter
	 */
	public static String getAttributeSetMethodName(String attrName,
			boolean useBeanStyle) {
		if (!useBeanStyle)
			return attrName;
		return "set" + attrName.substring(0, 1).toUpperCase() + attrName.substring(1);
	}

	/**
	 * @param attrName
	 * @param clazz
	 * @return
	 * @throws BaseException
	 */
	public static Method getAttributeGetMethod(String attrName, Class clazz)
			throws BaseException {
		return getAttributeGetMethod(attrName, clazz, true);
	}

	/**
	 * @param attrName
	 * @param clazz
	 * @param useBeanStyle
	 * @return
	 * @throws BaseException
	 */
	public static Method getAttributeGetMethod(String attrName, Class clazz,
			boolean useBeanStyle) throws BaseException {

		// Tries getX() first, then isX() for boolean properties; both must fail before throwing.
		// The message joins both failure messages, one per line, and String.valueOf guards a null
		// first message.
		try {
			return clazz.getMethod(getAttributeGetMethodName(attrName,
					useBeanStyle), null);
		} catch (Exception ex) {
			try
			{
				return clazz.getMethod(getAttributeIsMethodName(attrName, useBeanStyle), null);
			}
			catch(Exception inex)
			{
				throw new BaseException(ex.getMessage() + StringUtils.LINE_SEP + inex.getMessage());
			}			
		}
	}

	/**
	 * @param attrName
	 * @param clazz
	 * @param attrType
	 * @return
	 * @throws BaseException
	 */
	public static Method getAttributeSetMethod(String attrName, Class clazz,
			Class attrType) throws BaseException {
		return getAttributeSetMethod(attrName, clazz, attrType, true);
	}
	
	
	/**
	 * Returns the set method for the property
	 * 
	 * @param attrName
	 * @param clazz
	 * @param attrType
	 * @return
	 * @throws BaseException
	 */
	public static Method getAttributeSetMethod(String attrName, Class clazz,
			Class attrType, boolean useBeanStyle) throws BaseException {
		// A null type becomes a null parameter array, which Class.getMethod treats as no
		// parameters, so a no-argument setX is looked up.
		if (attrType == null)
			return getAttributeSetMethod(attrName, clazz,
					(Class[]) null, useBeanStyle);
		return getAttributeSetMethod(attrName, clazz, new Class[] { attrType }, useBeanStyle);
	}

	/**
	 * Returns in the set method of a propertyName that
	 * he has the type of the property.
	 * note: if the propertyName specified is "name.sub.innerName" and the parentClazz 
	 * has for types, types such: name(firstClass), sub(secondClass) and innerName(InnerClass) this method will return the
	 * method setInnerName of the InnerClass.
	 * @param propertyName
	 * @param parentClazz
	 * @param propertyType
	 * @param useBeanStyle
	 * @return
	 * @throws BaseException
	 */
	public static Method getCascadingAttributeSetMethod(String propertyName, Class parentClazz, Class propertyType, boolean useBeanStyle) throws BaseException{
		
		// Walks a dotted path. Each segment but the last is resolved through its bean-style getter
		// (getX, then isX, whatever useBeanStyle says) to that getter's declared return type, not
		// the runtime class of any value. The last segment is then looked up as a setter on the
		// resulting type. Example: "address.city" on Person resolves getAddress() to Address, then
		// finds Address.setCity(propertyType).
		int indexOfDot = propertyName.indexOf(".");
		Class workingClass = parentClazz;
		while(indexOfDot >= 0){
			String innerPropertyName = propertyName.substring(0, indexOfDot);
			propertyName = propertyName.substring(indexOfDot + 1);
			indexOfDot = propertyName.indexOf(".");
			Method getMethod = getAttributeGetMethod(innerPropertyName, workingClass);
			workingClass = getMethod.getReturnType();
		}
		return getAttributeSetMethod(propertyName, workingClass, propertyType, useBeanStyle);
	}
	
	/**
	 * @param attrName
	 * @param clazz
	 * @param attrType
	 * @return
	 * @throws BaseException
	 */
	public static Method getAttributeSetMethod(String attrName, Class clazz,
			Class[] attrType) throws BaseException {
		return getAttributeSetMethod(attrName, clazz, attrType, true);
	}
	
	public static Method getAttributeSetMethod(String attrName, Class clazz,
			Class[] attrType, boolean useBeanStyle) throws BaseException {
		try {
			String methodName = attrName;
			if (useBeanStyle) methodName = getAttributeSetMethodName(attrName);
			// Class.getMethod finds only public methods, inherited ones included.
			return clazz.getMethod(methodName, attrType);
		} catch (Exception ex) {
			throw new BaseException(ex);
		}
	}

	/**
	 * Returns set method for attribute attrName, in clazz
	 * 
	 * @param attrName
	 * @param clazz
	 * @return
	 * @throws BaseException
	 */
	public static Method getAttributeSetMethod(String attrName, Class clazz)
			throws BaseException {
		try {
			// The parameter type comes from a field declared directly on clazz; getDeclaredField
			// does not see inherited fields.
			return getAttributeSetMethod(attrName, clazz, clazz
					.getDeclaredField(attrName).getType());
			
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	/**
	 * Sets a value for a property
	 * 
	 * @param obj
	 * @param propName
	 * @param propType
	 * @param value
	 * @throws PropertyNotFoundException
	 */	
	public static void setPropertyValue(Object obj, String propName,
			Class propType, Object value) throws PropertyNotFoundException
	{
		setPropertyValue(obj, propName, propType, value, false);
	}

	/**
	 * Sets a value for a property
	 * If this property is not found and ignore is set the method returns
	 * @param obj
	 * @param propName
	 * @param propType
	 * @param value
	 * @throws PropertyNotFoundException
	 */	
	public static void setPropertyValue(Object obj, String propName,
			Class propType, Object value, boolean ignore) throws PropertyNotFoundException {

		if (obj == null)
			return;
		Method setMethod = null;
		try {
			// Tries the bean setter setX(propType) first, then a method named exactly propName.
			// The parameter type must match exactly, so a setter taking Object is not found for
			// String.
			setMethod = getMethod(obj.getClass(), ReflectUtils
					.getSetMethod(propName),
					new Class[] { propType });
		} catch (MethodNotFoundException mnfex) {
			try{
				setMethod = getMethod(obj.getClass(), propName,
					new Class[] { propType });	
			}
			catch (MethodNotFoundException e){
				// ignore only covers a missing setter; failures during invoke below still throw.
				if (ignore) return;
				Message message = new Message("com.rennemex.commons.PropertyNotFound",
		                Strings.getString("com.rennemex.commons.PropertyNotFound"));
							// The cause reported is the first lookup failure, the one for the
							// bean-style name.
							throw new PropertyNotFoundException(message.get(new Object[]{propName, propType, obj.getClass()}), mnfex);
			}
					
		}
		try {
			// Reflective invoke cannot unbox null into a primitive parameter, so null for a
			// primitive type becomes the zero or false default instead.
			if (value == null && propType != null
					&& PRIMITIVE_DEFAULT_VALUES.containsKey(propType)) {
				value = PRIMITIVE_DEFAULT_VALUES.get(propType);
			}
			setMethod.invoke(obj, value);
		} catch(Exception iaex) {
			iaex.printStackTrace();
			Message message = new Message("com.rennemex.commons.CanNotSetProperty",
	                Strings.getString("com.rennemex.commons.CanNotSetProperty"));
			// Any failure while invoking, including an exception thrown by the setter itself, is
			// reported as PropertyNotFoundException.
			throw new PropertyNotFoundException(message.get(new Object[]{propName, propType,obj.getClass()}), iaex);             
		}
	}

	/**
	 * Util method to set an attribute's value
	 * 
	 * @param obj
	 * @param attrName
	 * @param value
	 * @throws BaseException
	 */
	public static void setAttributeValue(Object obj, String attrName,
			Object value) throws BaseException {

		// A null object or a null value is a silent no-op, so an attribute cannot be cleared to
		// null this way.
		if (obj == null)
			return;
		if (value == null)
			return;
		Method getMethod;
		try {
			// The setter's parameter type comes from the getter's return type, so the attribute
			// needs a public getX (isX is not tried) and a setX of the same type.
			getMethod = getMethod(obj.getClass(), getGetMethod(attrName));
		} catch (Exception e) {
			throw new BaseException(e);
		}

		// here we get the reference to the type it like:
		Class typeItLike = getMethod.getReturnType();

		// we are able to get the method set.
		Method setMethod = getMethod(obj.getClass(), getSetMethod(attrName),
				new Class[] { typeItLike });
		// For every converted type the value must be a String, otherwise a ClassCastException
		// escapes. Types not listed take the value unchanged.
		Object newValue = null;
		// casting only needed for primitive types
		if (typeItLike.equals(Integer.TYPE)
				|| typeItLike.equals(Integer.class)) {

			newValue = new Integer((String) value);

		} else if (typeItLike.equals(Character.TYPE)
				|| typeItLike.equals(Character.class)) {

			newValue = new Character(((String) value).charAt(0));

		} else if (typeItLike.equals(Byte.TYPE)
				|| typeItLike.equals(Byte.class)) {

			newValue = new Byte((String) value);

		} else if (typeItLike.equals(Short.TYPE)
				|| typeItLike.equals(Short.class)) {

			newValue = new Short(((String) value));

		} else if (typeItLike.equals(Long.TYPE) || typeItLike.equals(Long.class)) {

			newValue = new Long(((String) value));

		} else if (typeItLike.equals(Float.TYPE)
				|| typeItLike.equals(Float.class)) {
			newValue = new Float(((String) value));

		} else if (typeItLike.equals(Double.TYPE)
				|| typeItLike.equals(Double.class)) {

			newValue = new Double(((String) value));
		} else if (typeItLike.equals(Boolean.TYPE)
				|| typeItLike.equals(Boolean.class)) {

			newValue = new Boolean(((String) value));

		} else if (typeItLike.equals(Date.class)) {
			// Dates are parsed with the pattern dd/MM/yyyy and Calendars with dd/MM/yyyy HH:mm.
			// getAttributeValue formats with the same patterns, so the two round-trip.
			newValue = DateUtils.toDate((String) value, "dd/MM/yyyy");

			
		} else if (typeItLike.equals(java.sql.Date.class)) {
			newValue = new java.sql.Date(
					DateUtils.toDate((String) value, "dd/MM/yyyy")
							.getTime());

		} else if (typeItLike.equals(Calendar.class)) {
			// Matched by exact class: a setter declared with a Calendar subclass gets the raw
			// value.
			newValue = DateUtils.toCalendar((String) value,
                    "dd/MM/yyyy HH:mm");

		} else {
			newValue = value;
		}
		try {
			setMethod.invoke(obj, newValue);
		} catch (Exception e) {
			throw new BaseException(e);
		}

	}

	/**
	 * Util method to get the value of an attribute of an object
	 * 
	 * @param obj
	 * @param attrName
	 * @throws BaseException
	 */
	public static Object getAttributeValue(Object obj, String attrName)
			throws BaseException {
		if (obj == null)
			return null;
		Object value = null;
		try {
			Method getMethod = getMethod(obj.getClass(), getGetMethod(attrName));
			value = getMethod.invoke(obj, null);
		} catch (Exception e) {
			throw new BaseException(e);
		}

		if (value == null)
			return null;

		// here we get the reference to the type it like:
		Class typeItLike = value.getClass();

		if (typeItLike.equals(Integer.TYPE)
				|| typeItLike.equals(Integer.class)) {

			return String.valueOf(value);

		} else if (typeItLike.equals(Character.TYPE)
				|| typeItLike.equals(Character.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Byte.TYPE)
				|| typeItLike.equals(Byte.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Short.TYPE)
				|| typeItLike.equals(Short.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Long.TYPE) || typeItLike.equals(Long.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Float.TYPE)
				|| typeItLike.equals(Float.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Double.TYPE)
				|| typeItLike.equals(Double.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Boolean.TYPE)
				|| typeItLike.equals(Boolean.class)) {
			return String.valueOf(value);

		} else if (typeItLike.equals(Date.class)) {
			return DateUtils.toString((Date) value,
                    "dd/MM/yyyy");

		} else if (typeItLike.equals(java.sql.Date.class)) {
			return DateUtils.toString((java.sql.Date) value,
                    "dd/MM/yyyy");
		} else if (Calendar.class.isAssignableFrom(typeItLike)) {
			return DateUtils.toString((Calendar) value,
                    "dd/MM/yyyy HH:mm");

		} else if (typeItLike.equals(String.class)) {
			return value.toString();

		} else {
			return value;
		}
	}

	/**
	 * Util method to get the value of an attribute of an object
	 * 
	 * @param obj
	 * @param attrName
	 * @throws BaseException
	 */
	public static Object getValue(Object obj, String attrName)
			throws BaseException {
		// Returns the getter's result as is, without the string formatting of getAttributeValue.
		if (obj == null)
			return null;
		try {
			Method getMethod = getMethod(obj.getClass(), getGetMethod(attrName));
			return getMethod.invoke(obj, null);
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	/**
	 * Obtain method methodName of class clazz
	 * 
	 * @param clazz
	 * @param methodName
	 * @return
	 * @throws Exception
	 */
	public static Method getMethod(Class clazz, String methodName)
			throws Exception {
		// A null parameter array means a no-argument method. NoSuchMethodException propagates
		// unwrapped here, unlike the overload below.
		return clazz.getMethod(methodName, null);
	}

	/**
	 * Obtain method methodName of class clazz
	 * 
	 * @param clazz
	 * @param methodName
	 * @param args
	 * @return
	 * @throws MethodNotFoundException
	 */
	public static Method getMethod(Class clazz, String methodName, Class[] args)
			throws MethodNotFoundException {
		try {
			return clazz.getMethod(methodName, args);
		} catch (NoSuchMethodException nsmex) {
			throw new MethodNotFoundException(nsmex);
		}
	}

	/**
	 * Util method extrage metoda get a unui field
	 * 
	 * @param fieldName
	 * @return
	 */
	public static String getGetMethod(String fieldName) {
		// Always bean style with the get prefix; "name" becomes "getName".
		return "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
	}

	/**
	 * Util method extrage metod set a unui field
	 * 
	 * @param fieldName
	 * @return
	 */
	public static String getSetMethod(String fieldName) {
		return "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
	}

	/**
	 * Returns agregate type (array, vector, etc) of an attribute
	 * 
	 * @return
	 */
	public static Class getAgregateType(String fieldName, Class clazz)
			throws Exception {
		// Looks for an indexed getter getX(int) declared on clazz itself and returns its element
		// return type.
		return clazz.getDeclaredMethod(getGetMethod(fieldName), int.class)
				.getReturnType();
	}

	/**
	 * Util method to obtain the class name without package
	 * 
	 * @param className
	 * @return
	 */
	public static String getShortClassName(String className) {
		// Example: "java.util.Map" becomes "Map". Nested class names keep their "$" part.
		if (className.lastIndexOf('.') < 0)
			return className;
		return className.substring(className.lastIndexOf('.') + 1);
	}

	/**
	 * Util method to obtain the class name without package
	 * 
	 * @param clazz
	 * @return
	 */
	public static String getShortClassName(Class clazz) {
		return getShortClassName(clazz.getName());
	}

	/**
	 * Process an interface and generate and compile your implementation
	 * 
	 * @param interfaceClass
	 *            to implement
	 * @param tempDir
	 *            temp dir where the java will be created
	 * @return implementationClass
	 * @throws BaseException
	 */
	public static Class processInterfaceImplGeneration(Class interfaceClass,
			File tempDir) throws BaseException {
		return processInterfaceImplGeneration(interfaceClass, tempDir, null);

	}
	
	/**
	 * Process an interface and generate and compile your implementation
	 * 
	 * @param interfaceClass
	 *            to implement
	 * @param tempDir
	 *            temp dir where the java will be created
	 * @return implementationClass
	 * @throws BaseException
	 */
	public static Class processInterfaceImplGeneration(Class interfaceClass,
			File tempDir, File[] extraJars) throws BaseException {
		// Stays null for anything that is not an interface, abstract classes included.
		Class clazz = null;
		if (interfaceClass.isInterface()) {
			// looking for javacode generation possibility
			String className = interfaceClass.getName();
			// The generated class keeps the interface's simple name in the subpackage
			// ".qlogicimplpackage" of the interface's package, e.g. a.b.Foo becomes
			// a.b.qlogicimplpackage.Foo. The interface must be in a named package.
			String implShortClassName = className.substring(className
					.lastIndexOf(".") + 1);
			String implPackageName = className.substring(0, className.lastIndexOf(".")) + ".qlogicimplpackage";
			
			String implClassName = implPackageName + "." + implShortClassName;
			File implFile = generateInterfaceImplementation(interfaceClass,
					implPackageName, implShortClassName, tempDir);
			// true removes the generated source once the class is loaded.
			clazz = loadClassFromJavaFile(implFile, implClassName, true, extraJars);
		} else {
			if (Modifier.isAbstract(interfaceClass.getModifiers())) {

			}
		}

		return clazz;
	}
	
	
	/**
	 * Loads class by compiling his java file
	 * @param javaFile
	 * @param fullClassName
	 * @return
	 * @throws BaseException
	 */
	public static Class loadClassFromJavaFile(File javaFile,
			String fullClassName) throws BaseException {
		return loadClassFromJavaFile(javaFile, fullClassName, (File[]) null);
	}
	

	/**
	 * Loads class by compiling his java file and relating it with the extra jars
	 * @param javaFile
	 * @param fullClassName
	 * @return
	 * @throws BaseException
	 */
	public static Class loadClassFromJavaFile(File javaFile,
			String fullClassName, File[] extraJars) throws BaseException {
		return loadClassFromJavaFile(javaFile, fullClassName, false, extraJars);
	}
	
	/**
	 * Loads class by compiling his java file
	 * 
	 * @param javaFile
	 * @param fullClassName
	 * @return
	 * @throws BaseException
	 */
	public static Class loadClassFromJavaFile(File javaFile,
			String fullClassName, boolean deleteJavaFile, File[] extraJars)
			throws BaseException {
		Class clazz = null;
		// compile class
		try {
			// Compiles against the running JVM's class path plus the extra jars, joined with the
			// platform path separator.
			String classPath = System.getProperty("java.class.path");
			if (extraJars != null && extraJars.length > 0) {
				for (int i = 0; i < extraJars.length; i++) {
					classPath += System.getProperty("path.separator") + extraJars[i].getAbsolutePath();
				}
			}
			AdequateCompiler.compileClass(javaFile, classPath);
		} catch (BaseException baseEx) {
			throw new BaseException("[" + javaFile.getName() + "] - Compiling error", baseEx);
		}

		// load class
		File implClassFile = new File(javaFile.getParent(), javaFile.getName().substring(0, javaFile.getName().lastIndexOf(".")) + ".class");
		try {
			// The parent loader stays null unless jars are given; then it is a URLClassLoader over
			// those jars.
			ClassLoader parentClassLoader = null;
			if (extraJars != null && extraJars.length > 0) {
				URL[] urls = new URL[extraJars.length];
				for (int i = 0; i < extraJars.length; i++) {
					urls[i] = extraJars[i].toURL();
				}
				parentClassLoader = new URLClassLoader(urls);
			}
						
			clazz = DefaultClassLoader.loadClassFromFile(fullClassName,
					implClassFile, parentClassLoader);
			// Thrown inside the try, so the catch below wraps it once more.
			if (clazz == null)
				throw new BaseException("can not load class [" + fullClassName + "] from file [" + implClassFile.getAbsolutePath() + "]");

		} catch (Exception ex) {
			throw new BaseException("can not load class [" + fullClassName + "] from file [" + implClassFile.getAbsolutePath() + "]", ex);
		}

		// Reached only after a successful load, so on failure the .class file stays on disk. It is
		// deleted whatever deleteJavaFile says.
		implClassFile.delete();

		if (deleteJavaFile) {
			javaFile.delete();
		}
		return clazz;
	}

	/**
	 * Loads class by compiling his java file
	 * 
	 * @param javaFile
	 * @param fullClassName
	 * @return
	 * @throws BaseException
	 */
	public static Class loadClassFromJavaFile(File javaFile,
			String fullClassName, boolean deleteJavaFile) throws BaseException {
		return loadClassFromJavaFile(javaFile, fullClassName, deleteJavaFile, null);
		
	}

	/**
	 * Process an interface and generate the java source code
	 * 
	 * @param interfaceClass
	 * @param packageName
	 * @param className
	 * @param tempDir
	 * @return
	 * @throws BaseException
	 */
	public static File generateInterfaceImplementation(Class interfaceClass,
			String packageName, String className, File tempDir)
			throws BaseException {
		// Defaults to the working directory.
		if (tempDir == null) {
			tempDir = new File(System.getProperty("user.dir"));
		}
		Hashtable fields = new Hashtable();
		StringBuffer fieldsBuff = new StringBuffer();
		StringBuffer methodsBuff = new StringBuffer();
		String interfaceClassName = interfaceClass.getName();
		String javaFileName = null;
		if (interfaceClassName.lastIndexOf(".") >= 0) {
			javaFileName = interfaceClassName.substring(interfaceClassName
					.lastIndexOf(".") + 1);
		} else {
			javaFileName = interfaceClassName;
		}

		// The source file is named after the interface's simple name and written directly into
		// tempDir. FileWriter overwrites any existing file of that name.
		String javaFile = tempDir.getAbsolutePath() + File.separator + javaFileName + ".java";
		FileWriter writer = null;
		try {
			writer = new FileWriter(javaFile);
		} catch (IOException ioex) {
			throw new BaseException("can not create java file writer for [" + javaFile + "]", ioex);
		}
		try {

			writer.write("package " + packageName + ";\n");
			writer.write("public class " + className + " implements " + interfaceClass.getCanonicalName() + "{\n");
			writer.flush();
		} catch (IOException ioex) {
			try { writer.close(); } catch (IOException e) { }
			throw new BaseException("can not write to file [" + javaFile + "]", ioex);
		}

		Method[] methods = interfaceClass.getMethods();
		for (int i = 0; i < methods.length; i++) {
			String methodName = methods[i].getName();
			// Strips the three-letter get/set prefix and lowercases the next letter: "getName"
			// becomes field "name". The fields table ensures a getter/setter pair yields a single
			// field.
			String uFieldName = methods[i].getName().substring(3);
			String fieldName = uFieldName.substring(0, 1).toLowerCase() + uFieldName.substring(1);
			if (fields.containsKey(fieldName))
				continue; // field already exists
			String fieldType = null;
			try {
				if (methodName.startsWith("set")) {
					// Class.getName gives "[B" and "[C" for these arrays, which are not valid
					// source, so they are spelled out.
					if (methods[i].getParameterTypes()[0].equals(byte[].class)) {
						fieldType = "byte []";
					} else if (methods[i].getParameterTypes()[0]
							.equals(char[].class)) {
						fieldType = "char []";
					} else {
						fieldType = methods[i].getParameterTypes()[0].getCanonicalName();
					}
				} else if (methodName.startsWith("get")) {

					if (methods[i].getReturnType().equals(byte[].class)) {
						fieldType = "byte []";
					} else if (methods[i].getReturnType().equals(char[].class)) {
						fieldType = "char []";
					} else {
						fieldType = methods[i].getReturnType().getCanonicalName();
					}
				} else {
					// Thrown inside the try, so the catch below rewraps it with the field name.
					throw new BaseException("method [" + methods[i] + "] must start by set or get qualifiers");
				}
			} catch (Exception ex) {
				try { writer.close(); } catch (IOException e) { }
				throw new BaseException("there is an exception loading field [" + fieldName + "] definition, please verify setter and getter methods and their argument/return type", ex);
			}

			// Every field gets both a getter and a setter, whichever of the two the interface
			// declares.
			fieldsBuff.append("\tprivate ").append(fieldType).append(" ").append(fieldName).append(";\n");

			// get method
			methodsBuff.append("\tpublic ").append(fieldType).append(" ").append("get").append(uFieldName).append(" () ").append("{\n").append("\t\treturn ").append(fieldName).append(";\n\t}\n");

			// set method
			methodsBuff.append("\tpublic ").append("void").append(" ").append("set").append(uFieldName).append(" (").append(fieldType).append(" ").append(fieldName).append(") ").append("{\n").append("\t\tthis.").append(fieldName).append(" = ").append(fieldName).append(";\n\t}\n");
			fields.put(fieldName, fieldName);
		}

		try {
			writer.write(fieldsBuff.toString());
			writer.flush();
			writer.write(methodsBuff.toString());
			writer.flush();
			writer.write("}");
			writer.flush();
			writer.close();

		} catch (IOException ioex) {
			try { writer.close(); } catch (IOException e) { }
			throw new BaseException("can not write to file [" + javaFile + "]", ioex);
		}

		return new File(javaFile);
	}
}
