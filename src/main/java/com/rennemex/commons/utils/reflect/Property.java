package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.BaseRuntimeException;
import com.rennemex.commons.utils.io.SerializationUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Representa una property de un objeto. La clase consiste
 * en un conjunto de Accessors, que son un conjunto de 
 * metodos set y get lo cuales se utilizan para acceder 
 * a una property. Un ejemplo de esto puede ser si se desea
 * acceder a object.a.b. En este caso a contiene 2 metodos
 * set y get, al igual que b. Si el acceso a la property
 * a esta expecificado en un 1er nivel, tendremos un set y un 
 * get para a. y un 2do accessors para b. Notar que en este caso
 * la property misma posee un accessor empty, ya que esta 
 * en el 1er nivel.
 * Por ejemplo: object.a, coresponde a: 
 * 	a 
 *     set
 *     get
 * 	b
 * 	 set
 * 	 get 
 * 
 * 	1 Accessor
 * 		set
 * 		get
 *  En el caso de un nivel mas profundo, tendremos 
 * 	dos accesors, el 1er accessor para acceder a
 *  a, y el 2do accessors para b.
 */
public class Property implements Serializable 
{
	/**
	 * Changing this value makes previously serialized properties fail to deserialize.
	 */
	private static final long serialVersionUID = 6993969861052089915L;
	
	public static final String GET = "get";
	public static final String SET = "set";
	
	private String name;
	
	/**
	 *  Lista de Properties que define la ultima posicion de acceso.
	 *  Para el 1er ejemplo, tendriamos accesor para get(a) y set(a);
	 * get(b) y set(b). 2do accessor get(b) y set(b).
	 */
	private ArrayList accessors = new ArrayList(1);
	
	/**
	 * Method to assign to the property.
	 */
	private transient Method setMethod;
	
	/**
	 * Method to retrieve the value from the property.
	 */
	private transient Method getMethod;
	
	/**
	 * Type of the field.
	 */
	private transient Class type;
	
	/**
	 * Default constructor for an empty property. The set and get
	 * are not provied and need to be explicitrly set afterwards.
	 */
	public Property()
	{
	}
	
	/**
	 * Creates a new Property like this one.
	 * 
	 * @return property like this one.
	 */
	public Property createLike()
	{
		Property property = new Property();
		createLike(property);
		return property;
	}
	
	/**
	 * Copia el contenido de esta property, incluyendo copias de sus accessors,
	 * en la property indicada.
	 * 
	 * @param property
	 */
	public void createLike(Property property)
	{
		// The name and the set, get and type references are shared with the copy; only the
		// accessors are copied, recursively.
		property.setName(name);
		
		property.setGetMethod(getMethod);
		property.setSetMethod(setMethod);
		
		property.setType(type);
		
		// Accessors already on the target are kept and these are appended after them.
		for (int i = 0; i < getAccessorsCount(); i++)
		{
			property.addAccessor(getAccessor(i).createLike());
		}
	}

	
	/**
	 * This constructor will analize the expression
	 * provided to set the accessors to the field provided.
	 * 
	 * @param clazz
	 * @param property
	 */
	public Property(Class clazz, String property)
	{
		create(this, clazz, property);
	}	
	
	/**
	 * Analiza la expresion provista y agrega a la instancia los accessors
	 * necesarios para acceder a la property.
	 * 
	 * @param instance
	 * @param clazz
	 * @param property
	 */
	public static void create(Property instance, Class clazz, String property)
	{
		if (instance == null)
		{
			instance = new Property();
		}
		
		// Buscamos todos los accesors que necesitamos.
		// Y le agregamos los metodos para cada accessor.
		String propertytmp = property;
		
		// A path such as "a.b.c" yields accessors for a and b in this loop and c after it; each
		// step resolves the next segment on the type returned by the previous getter.
		int index = propertytmp.indexOf(".");

		String attributeName = null;
		while (index >= 0)
		{
			// Extaemos el campo name.
			attributeName = propertytmp.substring(0, index);
			propertytmp = propertytmp.substring(index + 1);
			
			index = propertytmp.indexOf(".");

			Method getMethod = null;
			Method setMethod = null;
			
			try 
			{
				getMethod = ReflectUtils.getAttributeGetMethod(attributeName, clazz);
				setMethod = ReflectUtils.getAttributeSetMethod(attributeName, clazz,
						getMethod.getReturnType());
				instance.addAccessor(new Property(attributeName, setMethod, getMethod));
				// The next segment is looked up on the getter's declared return type, not on the
				// runtime class of any value.
				clazz = getMethod.getReturnType();
			} 
			catch (BaseException e) 
			{
				// The message carries the class reached when lookup failed, which for a nested
				// path is not the class passed in.
				throw new BaseRuntimeException("Class [" + clazz + ", " + property + 
						"], can not load set and get methods", e);	
			}
		}
		
		// 2do paso seria que acceda a la property final (no solicitada).
		try 
		{
			// Even a path with no dot adds one accessor, so a property built here is never simple.
			instance.addAccessor(new Property(propertytmp, 
					ReflectUtils.getAttributeSetMethod(propertytmp, clazz, 
					ReflectUtils.getAttributeGetMethod(propertytmp, clazz).getReturnType()), 
					ReflectUtils.getAttributeGetMethod(propertytmp, clazz)));
		} 
		catch (BaseException e) 
		{
			throw new BaseRuntimeException("Class [" + clazz + ", " + property + 
					"], can not load set and get methods", e);	
		}
		// The name is the whole dotted path, while each accessor holds only its own segment.
		instance.setName(property);		
	}

	/**
	 * This method will analize the expression
	 * provided to set the accessors to the field provided.
	 * 
	 * @param clazz
	 * @param property
	 */
	public static Property create(Class clazz, String property)
	{
		Property instance = new Property();
		
		create(instance, clazz, property);
		
		return instance;
	}	
	
	/**
	 * Constructor
	 */
	public Property(String name, Method setMethod, Method getMethod, Class type)
	{
		this.name = name;
		this.setMethod = setMethod;
		this.getMethod = getMethod;
		this.type = type;
	}
	
	/**
	 * Constructor
	 */
	public Property(String name, Method setMethod, Method getMethod)
	{
		this(name, setMethod, getMethod, null);
	}	

	/**
	 * Constructor
	 */
	public Property(Method setMethod, Method getMethod)
	{
		this(null, setMethod, getMethod);
	}

	/**
	 * Establece el metodo set aplicado a la propiedad.
	 * 
	 * @param setMethod
	 */
	public void setSetMethod(Method setMethod) 
	{
		this.setMethod = setMethod;
	}

	/**
	 * Obtiene el metodo set aplicado a la propiedad.
	 * 
	 * @return Method
	 */
	public Method getSetMethod() 
	{
		return setMethod;
	}

	/**
	 * Establece el metodo get aplicado a la propiedad.
	 * 
	 * @param getMethod
	 */
	public void setGetMethod(Method getMethod) 
	{
		this.getMethod = getMethod;
	}

	/**
	 * Obtiene el metodo get aplicado a la propiedad.
	 * 
	 * @return Method
	 */
	public Method getGetMethod() 
	{
		return getMethod;
	}

	/**
	 * Agrega un accessor con los metodos set/get indicados.
	 * 
	 */
	public void addAccessor(Method setMethod, Method getMethod) 
	{
		this.accessors.add(new Property(setMethod, getMethod));
	}
	
	/**
	 * Agrega un accessor a la property.
	 */
	public void addAccessor(Property accessor)
	{
		this.accessors.add(accessor);
	}
	
	/**
	 * Obtiene el accessor en la posicion indicada.
	 */
	public Property getAccessor(int i)
	{
		return (Property)this.accessors.get(i);
	}
	
	/**
	 * Obtiene la lista de accesors para la property.
	 * 
	 * @return ArrayList
	 */
	public ArrayList getAccessors() 
	{
		return this.accessors;
	}

	/**
	 * Obtiene el accessor final, por ej. para obj.a.b, obtendremos el accessor de b.
	 */
	public Property getLastAccessor()
	{
		if ((this.accessors == null) || this.accessors.isEmpty())
		{
			return null;
		}
		else
		{
			return (Property)this.accessors.get(this.accessors.size() - 1);
		}
	}
	
	/**
	 * Obtiene el tipo de la property, o el del ultimo accessor si posee accessors.
	 */
	public Class getType()
	{
		// With accessors, the type comes from the last accessor, for "a.b" that of b, and this
		// property's own type and getter are ignored.
		if (this.isSimpleProperty())
		{
			return this.getSimpleType();
		}
		else
		{
			return getLastAccessor().getSimpleType();
		}
	}
	
	/**
	 * Obtiene el tipo establecido, o en su defecto el tipo de retorno del metodo get.
	 */
	public Class getSimpleType()
	{	
		// An explicit type takes precedence over the getter's return type; with neither, the
		// result is null.
		if (this.type != null)
		{
			return this.type;
		}

		if (this.getMethod == null)
		{
			return null;
		}
		else
		{
			return getMethod.getReturnType();
		}
	}

	/**
	 * Determina si la propiedad es una property simple, es decir,
	 * que no pocsee accesors.
	 */
	public boolean isSimpleProperty()
	{
		if ((accessors == null) ||  (accessors.isEmpty()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Determina si la property posee un unico accessor
	 */
	public boolean isSingleAccessorProperty()
	{
		if ((accessors != null) &&  (accessors.size() == 1))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Determina si el accessor actual, que asumimos es uno. Es el ultimo accessor.
	 * @param accessorPos
	 */
	public boolean isLastAccessor(int accessorPos)
	{
		// With no accessors the last index is -1, so only -1 returns true.
		if (accessorPos == (this.accessors.size() - 1))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Obtiene la cantidad de accessors.
	 */
	public int getAccessorsCount()
	{
		return this.accessors.size();
	}
	
	/**
	 * Determina si la property posee accessors.
	 */
	public boolean hasAccessors()
	{
		if (getAccessorsCount() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName() 
	{
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) 
	{
		this.name = name;
	}
	
	/**
	 * Limpia los accessors y los metodos set/get.
	 */
	public void reset()
	{
		// Name and type survive a reset.
		this.accessors = new ArrayList(1);
		this.setMethod = null;
		this.getMethod = null;
	}
		
	/**
	 * Imprime la property
	 */
	@Override
	public String toString()
	{
		StringBuffer buff = new StringBuffer();
		buff.append("Name [").append(name).append("]\n");
		buff.append("Set [").append(this.setMethod).append("]\n");
		buff.append("Get [").append(this.getMethod).append("]\n");
		if ( this.getAccessorsCount() > 0)
		{
			buff.append("Accessors : \n============\n");
		}			
		// Each accessor prints its own accessors too, so output nests once per level of the path.
		for (int i = 0; i < getAccessorsCount(); i++)
		{
				buff.append("Accessors ").append(i).append(" :\n");
				buff.append(this.getAccessor(i).toString()).append("\n");
		}
		
		return buff.toString();
	}
	

	/**
	 * Do write of this Property object to an output stream by using the custom
	 * Serializable algorithm. Here will be serialized all non
	 * Serializable data.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException 
	{
		// Method is not serializable, so both methods are written after the default fields and
		// must be read back in the same order: set first, then get.
		stream.defaultWriteObject();
		
		SerializationUtils.writeMethod(stream, this.setMethod);
		SerializationUtils.writeMethod(stream, this.getMethod);
	}	
	
	/**
	 * Do read of this Property object from an input stream by using the custom
	 * Serializable algorithm. Here will be deserialized all non
	 * Serializable data.
	 */
	private void readObject(ObjectInputStream stream) throws IOException,
			ClassNotFoundException, SecurityException, NoSuchMethodException 
	{
		// The type is transient and never written, so after deserialization getSimpleType falls
		// back to the getter's return type.
		stream.defaultReadObject();
		
		this.setMethod = SerializationUtils.readMethod(stream);
		this.getMethod = SerializationUtils.readMethod(stream);
	}
	
	/**
	 * Set the type of the property.
	 * @param type
	 */
	public void setType(Class type)
	{
		this.type = type;
	}
}
