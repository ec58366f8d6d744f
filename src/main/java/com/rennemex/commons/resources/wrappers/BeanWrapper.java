/*
 * Turns bean resources into Java objects and turns Java objects back into bean resources. wrapp
 * parses the resource's primitive value into a class name, an optional class file after "<-", an
 * optional "(args)" list and an optional statfact:/dynafact: factory prefix. It loads the class
 * through a chosen class loader and builds the object with a constructor, a factory method or an
 * ObjectFactory. It stores the object in the resource with setResult, then applies the inner
 * resources as properties or method invocations, checks the declared type and runs postEnhance.
 * unwrapp creates a bean resource, and alter fills it through createResourceForPath, which walks
 * each accessor-separated path segment by segment, using the wrapper chosen by each getter's
 * return type. The mapping variants copy single simple property values through updateResource.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.MethodInvokerResource;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceFactory;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceUtils;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.BeanUtils;
import com.rennemex.commons.utils.reflect.DefaultClassLoader;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class BeanWrapper implements AbstractWrapper {

    private static final long serialVersionUID = -6784777919980240479L;

    /**
     * Marks a static factory, for example "statfact:a.F.make" loads class a.F and invokes its
     * static method make. The part after the last dot is always taken as the method name.
     */
    private static final String STAT_FACTORY = "statfact:";
    /**
     * Like STAT_FACTORY, except the factory class is first created with its no-argument
     * constructor and the method is called on that instance.
     */
    private static final String DYNA_FACTORY = "dynafact:";
    /**
     * Separates the class spec from a class file to load it from, for example "a.B<-B.class" loads
     * a.B from the file B.class through DefaultClassLoader.
     */
    private static final String FILE_TOKEN = "<-";

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(resource, null);
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource, Resource helperLevel)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(resource, helperLevel, null);
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[],
     * com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(Resource resource, Resource helper, Object[] params,
            ObjectFactory objectFactory, ObjectEnhancer objectEnhancer)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        
        // Wrapp the resource bean
        // Its primitive value must be the name of bean's class name
        // The following inner resources are attributes that will
        // be set on the bean during its initialization
        
        Class cl = null;
        Object result = null;
        
        // Stays true except when a cached static singleton is returned. In that case the inner
        // resources are not applied again.
        boolean parentsAttributesModifiable = true;
        
        //--------------
        // Le Resource devient un objet qui se comporte en singleton
        // si l'objet etait construit
        //--------------
        String className = resource.getPrimitiveValue();
        // The class loader comes from the first of these that is set: the resource's own loader,
        // the loader of the resource named by its CLASS_LOADER_REF extra attribute, or the current
        // thread's context loader.
        ClassLoader classLoader = resource.getClassLoader();
        if (classLoader == null && resource.getExtraAttribute(Resource.CLASS_LOADER_REF) != null) {
        	Resource res;
        	try {
				// The CLASS_LOADER_REF name is looked up relative to this resource. Any throwable
				// from the lookup, including a missing resource, becomes a wrapper exception.
				res = resource.getResource(resource.getExtraAttribute(Resource.CLASS_LOADER_REF));
				classLoader = res.getClassLoader();
        	} catch (Throwable thw) {
				throw new ResourceWrapperException(thw);
			}
        }
        
        if (classLoader == null) {
        	classLoader = Thread.currentThread().getContextClassLoader();
        }

        // A resource with no primitive value can still be built from its declared type, through
        // the no-argument branch.
        if(className == null && resource.getType() != null) {
            className = resource.getType().getName();
        }
        
        String classFileName = null;
        // A singleton that was already built returns the object cached by setResult below, without
        // building it again. A static singleton also skips the property pass, so its attributes
        // are applied only on the first wrap.
        if( resource.isSingleton() && resource.getResult() != null) {
            result = resource.getResult();
            if(resource.isStatic()) {
                parentsAttributesModifiable = false;
            }
        } else {
            //--------------
            // Construction de l'objet si pas encore construit
            //--------------
            
            if(className == null || className.trim().equals("")) {
                // A missing or blank class name cannot be built, so it is reported as an unknown
                // bean class, with a fixed text in place of the class name.
                Message message = new Message(
                    "com.rennemex.commons.UnknownBeanClass",
                    Strings.getString("com.rennemex.commons.UnknownBeanClass"));
                throw new ResourceWrapperException(
                    message.get(
                        new Object[]{
                            resource.getName(),
                            "valeur non transmise"
                        }));
            }
        
            // A class file may be given after the "<-" token
            if(className.indexOf(FILE_TOKEN) > 0) {
                // The test needs the token to be past position 0. For "a.B<-x.class",
                // classFileName is "x.class" and className becomes "a.B".
                classFileName = className.substring(
                        className.indexOf(FILE_TOKEN) + FILE_TOKEN.length());
                className = className.substring(0, className.indexOf(FILE_TOKEN));
            }
        
            boolean isFactoryClass = false;
            boolean staticFactory = true;
            String classToLoadName;
            String argumentPartString = null;
            String factoryMethodName = null;
            Method meth = null;
            char beginArgToken = '(';
            char endArgToken = ')';
            char argToSubResourceToken = '=';
        
            // The first '(' and the first ')' delimit the arguments. For "a.B(int=5, =n)",
            // classToLoadName is "a.B" and argumentPartString is "int=5, =n". Empty parentheses
            // are treated as no arguments at all.
            int begin = className.indexOf(beginArgToken);
            int end = className.indexOf(endArgToken);
            if (begin > 0 && end > 0) {
                classToLoadName = className.substring(0, begin);
                argumentPartString = className.substring(begin + 1, end);
                if (argumentPartString.trim().equals("")) {
                    argumentPartString = null;
                }
            } else {
                classToLoadName = className;
            }
        
            // The prefix is tested on the full className, but it is stripped from classToLoadName,
            // which by now no longer holds the argument list.
            if (className.startsWith(STAT_FACTORY)) {
                classToLoadName = classToLoadName.substring(STAT_FACTORY.length());
                isFactoryClass = true;
            } else if (className.startsWith(DYNA_FACTORY)) {
                classToLoadName = classToLoadName.substring(DYNA_FACTORY.length());
                isFactoryClass = true;
                staticFactory = false;
            }
        
            try {
                if (isFactoryClass) {
                    // For "a.F.make", the method name is "make" and the class loaded is "a.F". A
                    // factory spec therefore needs at least one dot between the class and the
                    // method.
                    factoryMethodName = classToLoadName.substring(1 + classToLoadName.lastIndexOf("."));
                    if (classFileName != null) {
                        cl = DefaultClassLoader.loadClassFromFile(
                                classToLoadName.substring(0, classToLoadName.lastIndexOf(".")),
                                new File(classFileName));
                    } else {
                        cl = classLoader.loadClass(classToLoadName.substring(0, classToLoadName.lastIndexOf(".")));
                    }
                } else {
                    if (classFileName != null) {
                        // A class file given after "<-" is loaded through DefaultClassLoader, not
                        // the resource's class loader. Argument types below still use the
                        // resource's class loader.
                        cl = DefaultClassLoader.loadClassFromFile(classToLoadName, new File(classFileName));
                    } else {
                        cl = classLoader.loadClass(classToLoadName);
                    }    
                }
                
            } catch (Throwable cnfex) {
                // Any throwable from loading, not just ClassNotFoundException, is reported as an
                // unknown bean class, naming the class that was tried.
                Message message = new Message(
                    "com.rennemex.commons.UnknownBeanClass",
                    Strings.getString("com.rennemex.commons.UnknownBeanClass"));
                throw new ResourceWrapperException(message.get(
                    new Object[]{resource.getName(), classToLoadName}), cnfex);
            }
        
            try {
                if (argumentPartString != null) {
                    //--------------
                    // Comportement :
                    // (argType1=argCont1, argType2=argCont2)
                    // -> par différents cas
                    // Cas 1 : argType introuvable 
                    //     = argCont -> tentative de substution en resource
                    //                  avec la valeur constante en méthode de secours
                    //     = argCont donc on suppose une constante
                    //--------------
                    StringTokenizer stk = new StringTokenizer(argumentPartString, ",");
                    // This tokenizer only sizes the arrays, and the second tokenizer fills them.
                    // Splitting on ',' means no argument value can itself contain a comma.
                    int ntokens = stk.countTokens();
                    Class[] argTypes = new Class[ntokens];
                    Object[] argValues = new Object[ntokens];
        
                    StringTokenizer stk2 = new StringTokenizer(argumentPartString, ",");
                    String typeArg;
                    String arg;
                    String argVal;
                    int cnt = 0;
                    while (stk2.hasMoreTokens()) {
                        typeArg = stk2.nextToken();
                        // A token with '=' after its first character has a type part. For "int=5",
                        // the type is the primitive int and the value is "5". For " =n", the
                        // leading space puts '=' at index 1, so the type trims to "" and becomes
                        // String.
                        int isEq = typeArg.indexOf(argToSubResourceToken);
                        if (isEq > 0) {
                            arg = typeArg
                                .substring(0, isEq)
                                .trim();
                            if (arg.equals("")) {
                                argTypes[cnt] = String.class;
                            } else if (ReflectUtils.isPrimitiveType(arg)) {
                                argTypes[cnt] = ReflectUtils.getPrimitiveType(arg);
                            } else {
                                try {
                                    // Type names that are neither blank nor primitive are loaded
                                    // with the resource's class loader. A missing class is
                                    // reported as an unknown bean class.
                                    argTypes[cnt] = classLoader.loadClass(arg);
                                } catch (ClassNotFoundException cnfex) {
                                    Message message;
                                    message = new Message(
                                        "com.rennemex.commons.UnknownBeanClass",
                                        Strings.getString("com.rennemex.commons.UnknownBeanClass"));
                                    throw new ResourceWrapperException(message.get(
                                        new Object[] {resource.getName(), arg}), cnfex);
                                }
                            }
                            
                            argVal = typeArg.substring(1 + isEq);
                            if (argVal.trim().equals("")) {
                                argValues[cnt] = argVal;
                            }
                            
                            //--------------
                            // Evaluation de la substitution
                            //--------------
                            Resource subRes = null;
                            // The trimmed value is first tried as the name of a sub-resource. Only
                            // ResourceNotFoundException means "use it as a literal". Other lookup
                            // errors end up in the catch at the end of this block.
                            try {
                                subRes = resource.getResource(argVal.trim());
                            } catch (ResourceNotFoundException rnfex) {
                            	// ignored
                            }

                            if (subRes != null) {
                                // A matching sub-resource supplies the argument's value, built
                                // with the same helper, params, factory and enhancer.
                                argValues[cnt] = subRes.getValue(
                                		helper,
                                		params,
                                		objectFactory,
                                		objectEnhancer);
                            } else {
                                //--------------
                                // Sinon, substitution par défaut
                                //--------------
                                argValues[cnt] = argVal;
                            }
        
                        } else {
                            // A token without a type part is always a String argument. A leading
                            // '=' is dropped, and the rest is tried, untrimmed, as a sub-resource
                            // name before it is used as a literal.
                            argTypes[cnt] = String.class;
                            
                            if (typeArg.startsWith("" + argToSubResourceToken)) {
                                typeArg = typeArg.substring(1);
                            }

                            Resource subRes = null;
                            try {
                                subRes = resource.getResource(typeArg);
                            } catch (ResourceNotFoundException rnfex) {
                            	// ignored
                            }
                            
                            if (subRes != null) {
                                argValues[cnt] = subRes.getValue(
                                		helper,
                                		params,
                                		objectFactory,
                                		objectEnhancer);
                            } else {
                                //--------------
                                // Sinon, substitution par défaut
                                //--------------
                                argValues[cnt] = typeArg;
                            }
                        }
                        cnt++;
                    } // fin de construction
        
                    if(isFactoryClass) {
                        // getMethod needs a public method whose parameter types match argTypes
                        // exactly, so a declared int matches an int parameter and not an Integer
                        // parameter.
                        meth = cl.getMethod(factoryMethodName, argTypes);
                        if(resource.getType() == null 
                                || resource.getType().equals(String.class)) {
                            // The resource's type is replaced by the factory's return type when it
                            // is undeclared or String, so the type check at the end compares
                            // against what the factory declares.
                            resource.setType(meth.getReturnType());
                        }
                        if(staticFactory) {
                            result = meth.invoke(null, argValues);
                        } else {
                            // Used by dynafact: the factory class is created with its public
                            // no-argument constructor, and the method runs on that instance.
                            Object obj = cl.newInstance();
                            result = meth.invoke(obj, argValues);
                        }
                    } else {
                        // Needs a public constructor whose parameter types match argTypes exactly.
                        Constructor cons = cl.getConstructor(argTypes);
                        result = cons.newInstance(argValues);
                    }
                } else {
                    if(isFactoryClass) {
                        // A null parameter-type array is treated by reflection as an empty one, so
                        // this finds the no-argument factory method.
                        meth = cl.getMethod(factoryMethodName, null);
                        if(resource.getType() == null 
                                || resource.getType().equals(String.class)) {
                            resource.setType(meth.getReturnType());
                        }
                        if(staticFactory) {
                            result = meth.invoke(null, null);
                        } else {
                            Object obj = cl.newInstance();
                            result = meth.invoke(obj, null);
                        }
                    } else {
                        // The ObjectFactory is used only here, for a plain class built without
                        // arguments. Factory methods and constructors with arguments ignore it.
                        if (objectFactory == null) {
                            result = cl.newInstance();
                        } else {
                            result = objectFactory.create(cl);
                        }
                    }
                    
                    // preEnhance runs only for objects built without arguments. Objects from
                    // argument constructors or argument factories skip it.
                    if (objectEnhancer != null) {
                        result = objectEnhancer.preEnhance(resource, result);
                    }
                }
                // Caches the object on the resource. This cache is what the singleton check above
                // reads on later calls.
                resource.setResult(result);
            } catch (Throwable cnfex) {
                // Any failure while building arguments, finding the constructor or method, or
                // invoking it is reported as CanNotInstantiateBean.
                Message message = new Message(
                    "com.rennemex.commons.CanNotInstantiateBean",
                    Strings.getString("com.rennemex.commons.CanNotInstantiateBean"));
                throw new ResourceWrapperException(message.get(
                    new Object[]{resource.getName(), className}), cnfex);
            }
        }
    
        // Each inner resource key is used as a property name of the object, or names a method
        // invoker to run on it.
        if (parentsAttributesModifiable) {
        
            //--------------
            // On modifie l'objet avec les ressources internes
            //--------------
            Set innerResourcesSet = resource.getResourceKeys();
            Iterator iteratorKeys = innerResourcesSet.iterator();
            while(iteratorKeys.hasNext()) {
                String nextKey = (String)iteratorKeys.next();
                Resource subResource = null;
                try {
                    subResource = resource.getResource(nextKey);
                } catch(BaseException ex) {
                    throw new ResourceWrapperException(ex);
                }
                try {
                    if(subResource instanceof MethodInvokerResource) {
                        // The invoker receives the bean as its single parameter, together with the
                        // factory and enhancer.
                        subResource.getValue(helper, new Object[]{result}, objectFactory, objectEnhancer);
                    } else {
                        //--------------
                        // Sinon c'est un attribut
                        //--------------
                        Class subResourceType = subResource.getType();
                        // An attribute value is built with null params, so the bean's own params
                        // are not passed on to its attributes.
                        Object subResourceResult = subResource.getValue(helper, null, objectFactory, objectEnhancer);
                        
                        if(subResourceType == null) {
                            subResourceType = subResourceResult.getClass();
                        }
                        
                        // The last argument is false only when the system property named by
                        // Strings.DEBUG_BEAN_ACCESSORS equals "true". An unset property, or any
                        // other value, gives true.
                        ReflectUtils.setPropertyValue(result, 
                                nextKey, 
                                subResourceType, 
                                subResourceResult,
                                System.getProperty(Strings.DEBUG_BEAN_ACCESSORS) == null
                                || 
                                !System.getProperty(Strings.DEBUG_BEAN_ACCESSORS).equals("true"));
                        
                    }
                } catch(Exception ex) {
                    // A failing attribute or invoker stops the loop. The object keeps the changes
                    // already made, and it is still cached on the resource.
                    throw new ResourceWrapperException(ex);
                }
            }
        }
        
        
        // Check the resault against the resource type if it was
        // expressed
        if(resource.getType() != null
                && !resource.getType().equals(String.class)) {
            // Si pas compatible, renvoit une exception propre
            if (result != null && !resource.getType().isAssignableFrom(result.getClass())) {
                // A declared type of String is not checked. Otherwise, a declared java.util.List
                // with an ArrayList result passes, while a HashMap result throws here.
                Message message 
                    = new Message(
                        "com.rennemex.commons.IncompatibleResourceTypeException",
                        Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
                throw new IncompatibleResourceTypeException(
                        message.get(new Object[]{resource.getName(),
                                resource.getType(),
                                result.getClass()}));
            }
        }
 
        
        
		if (objectEnhancer != null) {
		    // postEnhance runs on every path that reaches the end, including cached singletons,
		    // after the type check. Its return value is returned without being checked again.
		    result = objectEnhancer.postEnhance(resource, result);
		}
        
        return result;

    }
    
    
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(
        Resource resource,
        Resource helper,
        Object params[])
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Adds a null factory and enhancer, so the no-argument path uses newInstance.
        return wrapp(resource, helper, params, null, null);
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, java.lang.String[], boolean)
     */
    public Resource unwrapp(Object objToUnwrapp, String name, String[] fieldsToUnwrapp, boolean setObjectAsInnerEntity)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
        
        // A null object produces no resource, and the callers here pass that null back to their
        // own callers.
        if (objToUnwrapp == null) {
            return null;
        }
        
        // The resource's primitive value is the class name and its type is the class. Wrapping it
        // back therefore takes the no-argument branch.
        Resource parentResource = ResourceFactory.createBeanResource(name, objToUnwrapp.getClass().getName(), objToUnwrapp.getClass());
        
        alter(objToUnwrapp, parentResource, fieldsToUnwrapp, setObjectAsInnerEntity);
        
        return parentResource;
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(Object objToUnwrapp, Resource parentResource, String[] fieldsToUnwrapp, boolean setObjectAsInnerEntity)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
        
        // A null array leaves the resource without inner resources, and blank entries are skipped.
        // Repeated paths are harmless because createResourceForPath returns an existing
        // sub-resource.
        if (fieldsToUnwrapp != null) {
            for (int i = 0; i < fieldsToUnwrapp.length; i++) {
                String field = fieldsToUnwrapp[i];
                if (field.trim().equals("")) continue;

                createResourceForPath(parentResource, objToUnwrapp, field, setObjectAsInnerEntity);
            }
        }
    }
    
    /**
     * Reads the path's first segment through its getter, picks a wrapper from the getter's
     * declared return type, and either unwraps the value as a leaf or hands the rest of the path
     * to that wrapper, which may call back here.
     */
    protected static Resource createResourceForPath(Resource parentResource, Object objToUnwrapp, String pathToUnwrapp, boolean setObjectAsInnerEntity) 
        throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException, ResourceWrapperException {

        // A null object or a blank path gives no resource. This also ends the walk when an
        // intermediate getter returns null.
        if ((objToUnwrapp == null) || (pathToUnwrapp == null) || pathToUnwrapp.trim().equals("")) {
            return null;
        }

        // If the whole path already resolves under the parent, that resource is returned and the
        // object is not read.
        Resource subResource = parentResource.getResource(pathToUnwrapp, setObjectAsInnerEntity, true, true);

        if (subResource != null) {
            return subResource;
        }
        
        // The first accessor separates the first segment from the rest of the path.
        int indexOfAccessor = pathToUnwrapp.indexOf(Resource.ACCESSOR);
        
        // Le nom de la resource à creer
        String resourceName = null;
        // With no accessor, the whole path is the property name. Otherwise only the segment before
        // the first accessor is used.
        if (indexOfAccessor < 0) {
            resourceName = pathToUnwrapp;
        } else {
            resourceName = pathToUnwrapp.substring(0, indexOfAccessor);
        }

        // On recherche la méthode get sur l'objet passé en paramètre
        Method getMethod = null;
        try {
            // A missing getter is reported as PropertyNotFound, with "void" as the type and the
            // object's class.
            getMethod = ReflectUtils.getAttributeGetMethod(
                    resourceName, objToUnwrapp.getClass());
        } catch (Exception ex) {
            Message message = new Message(
                    "com.rennemex.commons.PropertyNotFound",
                    Strings.getString("com.rennemex.commons.PropertyNotFound"));
            throw new ResourceWrapperException(message.get(
                    new Object[] { resourceName, "void", objToUnwrapp.getClass() }), ex);
        }

        // On recharge le type de retour de la méthode car une valeur
        // d'attribut peux ne contenir aucune valeur
        Class fieldType = getMethod.getReturnType();
        Object fieldValue = null;
        try {
            // The getter is invoked with no arguments. A failure is reported as CanNotGetProperty,
            // with the property, its declared type and the getter.
            fieldValue = getMethod.invoke(objToUnwrapp, null);
        } catch (Exception ex) {
            Message message = new Message(
                    "com.rennemex.commons.CanNotGetProperty",
                    Strings.getString("com.rennemex.commons.CanNotGetProperty"));
            throw new ResourceWrapperException(message.get(
                    new Object[] { resourceName, fieldType, getMethod }));
        }

        // Recherche le wrapper approprié
        AbstractWrapper wrapper =
            ResourceUtils.getAdequateWrapper(fieldType);

        // Leaf segment: a null value adds nothing and returns null. Otherwise the value is
        // unwrapped with no fields, typed with the getter's return type, and added under the
        // parent.
        if (indexOfAccessor < 0) {
            if (fieldValue != null) {
                // On cree  une resource avec le nom de l'attribut
                subResource = wrapper.unwrapp(fieldValue, resourceName, (String[]) null, setObjectAsInnerEntity);
                // declared as the getter's type, so that wrapping it back finds the setter
                subResource.setType(fieldType);
                // et on l'ajoute en tant que ressource interne
                parentResource.addResource(subResource);
                return subResource;
            }
            return null;
            
        } else {
            
            // The remainder after the first accessor, for example the segments b and c when the
            // path has the segments a, b and c.
            String newPath = pathToUnwrapp.substring(indexOfAccessor + 1);
            // Only the first segment is looked up. Paths that share a prefix therefore reuse one
            // intermediate resource, and alter adds the rest to it.
            subResource = parentResource.getResource(resourceName, false, true, true);

            if (subResource == null) {
                // The intermediate value gets a new resource that holds only the remaining path.
                // It is typed with the getter's declared return type and then added to the parent.
                subResource = wrapper.unwrapp(
                        fieldValue, 
                        resourceName, 
                        new String[] { newPath }, 
                        setObjectAsInnerEntity);
                subResource.setType(fieldType);
                
                parentResource.addResource(subResource);
                
            }  else {
                wrapper.alter(
                        fieldValue, 
                        subResource, 
                        new String[] { newPath }, 
                        setObjectAsInnerEntity);
            }
        }

        // Returns the resource for the first segment, not for the deepest one that was created.
        return subResource;
    }

	/* (non-Javadoc)
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
	 */
	public Resource unwrapp(Object objToUnwrapp, String name, UnwrappMappings mappings, boolean setObjectAsInnerObject)
			throws EmptyResourceNameException, WrongResourceNameException,
			ResourceWrapperException, ResourceNotFoundException {

        // Mirrors the field-array unwrapp: a null object gives null, and otherwise a bean resource
        // for the object's class is filled from the mappings.
        if (objToUnwrapp == null) {
            return null;
        }
        
        Resource parentResource = ResourceFactory.createBeanResource(name, objToUnwrapp.getClass().getName(), objToUnwrapp.getClass());
        
        alter(objToUnwrapp, parentResource, mappings, setObjectAsInnerObject);
        
        return parentResource;
    
	}

	/* (non-Javadoc)
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
	 */
	public void alter(Object objToUnwrapp, Resource parentResource, UnwrappMappings mappings, boolean setObjectAsInnerObject)
			throws ResourceWrapperException, ResourceNotFoundException,
			EmptyResourceNameException, WrongResourceNameException {
		// Mappings are handled in index order, and those with a blank source are skipped.
		// updateResource works out the target name itself, so a later mapping to the same target
		// overwrites an earlier one.
		if (mappings != null) {
			for (int i = 0; i < mappings.getMappingsCount(); i++) {
				UnwrappMapping mapping = mappings.getMapping(i);
				String from = mapping.getFrom();
				String to = mapping.getTo();
				if (from == null || from.trim().equals("")) {
					continue;
				}
				if (to == null || to.trim().equals("")) {
					to = from;
				}
				updateResource(objToUnwrapp, parentResource, mapping, setObjectAsInnerObject);
			}
		}

	}

	/**
	 * Copies one property, read by its source path, into a simple child resource named by the
	 * target. The target falls back to the source when it is blank.
	 */
	private void updateResource(Object objToUnwrapp, Resource parentResource, UnwrappMapping mapping, boolean asRef)
			throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
		String from = mapping.getFrom();
		String to = mapping.getTo();
		if (from == null || from.trim().equals("")) { return; }
		if (to == null || to.trim().equals("")) {
			to = from;
		} 
		Object value = null;
		try {
			value = BeanUtils.getPropertyValue(objToUnwrapp, from);
		} catch (Exception e) {
			throw new ResourceWrapperException(e);
		}
		// A null property value leaves the parent unchanged, so an existing resource under the
		// target keeps its old value.
		if (value == null) { return; }
		if (mapping.getConverter() != null) {
			// The converter runs before the wrapper is chosen, so the converted value's class
			// decides which wrapper is used.
			value = mapping.getConverter().convert(value);
		}
		// The wrapper is chosen from the value's runtime class, whereas createResourceForPath uses
		// the getter's declared type.
		AbstractWrapper wrapper = ResourceUtils.getAdequateWrapper(value.getClass());
		// A mapping can only hold one primitive value, so values handled by the bean, collection
		// or map wrappers are rejected with WrappingPropertyNotAllowed.
		if (wrapper.equals(Wrappers.BEAN) || wrapper.equals(Wrappers.COLLECTION) || wrapper.equals(Wrappers.MAP)) {
			Message message = new Message("com.rennemex.commons.WrappingPropertyNotAllowed", Strings.getString("com.rennemex.commons.WrappingPropertyNotAllowed"));
			throw new ResourceWrapperException(message.get(new Object[]{from}));
		}
		// The temporary resource serves only to turn the value into its primitive string form. Its
		// name is never stored.
		Resource temp = wrapper.unwrapp(value, "temp", (String[])null, asRef);
		String primitiveValue = null;
		if (temp != null) {
			primitiveValue = temp.getPrimitiveValue();
		}
		// Creates or replaces the target resource with that primitive value, and passes the asRef
		// flag on unchanged.
		parentResource.addOrUpdateResource(to, primitiveValue, asRef);
	}

}
