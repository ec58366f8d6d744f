/*
 * Resolves a link resource, whose primitive value is a path to a bean resource, and gets that
 * bean's object from it. It then applies the link's own inner resources to that object: method
 * invoker resources are invoked with the object as their argument, and every other inner resource
 * is set as a property named by its key. The shorter wrapp overloads pass their arguments down to
 * the five-argument form, adding null for each one they lack. Unwrapping and the string-array
 * alter are handed to Wrappers.BEAN. Lookup failures and failures while applying inner resources
 * are rethrown as ResourceWrapperException.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.resources.BeanResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.MethodInvokerResource;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.util.Iterator;
import java.util.Set;

public class BeanLinkWrapper implements AbstractWrapper {

    private static final long serialVersionUID = -8072736962836172896L;

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Chains to the two-argument form with a null helper, which then reaches the five-argument
        // form.
        return wrapp(resource, null);
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource, Resource helperLevel)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Adds null params and goes on to the three-argument form.
        return wrapp(resource, helperLevel, null); 
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(Resource resource, Resource helper, Object params[])
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Factory and enhancer are null here, so the linked bean resource is asked for its value
        // without them.
        return wrapp(resource, helper, params, null, null);
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[], 
     * 		com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(
        Resource resource,
        Resource helper,
        Object[] params,
        ObjectFactory objectFactory,
        ObjectEnhancer objectEnhancer)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        
        // Wrapp the BeanLink resource
        // It's resource value must be a a Bean resource path
        // Its inner resources are method invokers or attributes
        // applied to the linked bean
        
        //--------------
        // On recu le bean concerné
        //--------------
        String path = resource.getPrimitiveValue();
        Resource beanResource = null;
        try {
            // A path with no ".." is looked up from the top-level resource, so it is absolute. A
            // path containing ".." is looked up from this link resource, so it can step up to its
            // parents.
            if (path.indexOf("..") < 0) {
                beanResource = resource.getTopLevel().getResource(path);
            } else {
                beanResource = resource.getResource(path);
            }
        } catch (BaseException ex) {
            // Lookup failures from the resource tree come out as wrapper exceptions, so callers
            // see a single exception type for a bad link.
            throw new ResourceWrapperException(ex);
        }
        
        // Only a BeanResource may be the target. A path that resolves to any other kind of
        // resource is rejected before a value is asked for.
        if (!(beanResource instanceof BeanResource)) {
            throw new IncompatibleResourceTypeException(
                    "LinkBean resource value must be a bean resource path [" +
                    beanResource.getPath() + "]");
        }
        
        // The linked bean produces the object with the same helper, params, factory and enhancer
        // that were given to this link. Every change below is made on whatever object it returns.
        Object obj = beanResource.getValue(helper, params, objectFactory, objectEnhancer);

        if (obj == null) {
            // If the linked bean gives no object, the link's inner resources are not applied at
            // all.
            return null;
        }
        
        //--------------
        // On modifie l'objet avec les attributs présents
        // dans la resource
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
                    // A method invoker receives the linked object as its single parameter, so it
                    // can call a method on that object.
                    subResource.getValue(helper, new Object[]{obj});
                } else {
                    //--------------
                    // Sinon c'est un attribut
                    //--------------
                    Class subResourceType = subResource.getType();
                    // Uses the one-helper form of getValue, so an attribute's value is built
                    // without the params, factory or enhancer given to this link.
                    Object subResourceResult = subResource.getValue(helper);
                    
                    if(subResource.getType() == null) {
                        // When the sub-resource declares no type, the runtime class of its value
                        // is used to find the setter.
                        subResourceType = subResourceResult.getClass();
                    }
                    
                    //--------------
                    // Remember that debug can be placed via the system property
                    // -Dcom.rennemex.commons.DebugBeanAccessor
                    //--------------
                    
                    ReflectUtils.setPropertyValue(obj, nextKey, subResourceType,
                            subResourceResult, 
                            System.getProperty(Strings.DEBUG_BEAN_ACCESSORS) == null);
                    
                }
            } catch(Exception ex) {
                // Any failure while invoking or setting a property stops the loop, so the inner
                // resources before it stay applied.
                throw new ResourceWrapperException(ex);
            }
        }
        
        // Returns the object produced by the linked bean, now changed by this link's attributes
        // and invocations.
        return obj;
    
    }
    
    

  
    
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, java.lang.String[], boolean)
     */
    public Resource unwrapp(Object objToUnwrapp, String name, String[] fieldsToUnwrapp, boolean setObjectAsInnerEntity)
            throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // Unwrapping a linked bean gives the same resource as unwrapping a plain bean. No link
        // resource is created.
        return Wrappers.BEAN.unwrapp(objToUnwrapp, name, fieldsToUnwrapp, setObjectAsInnerEntity);
    }

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(Object objToUnwrapp, Resource parentResource, String[] fieldsToUnwrapp, boolean setObjectAsInnerEntity)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
        // Altering also goes through Wrappers.BEAN, so fields are added as if the parent were a
        // plain bean resource.
        Wrappers.BEAN.alter(objToUnwrapp, parentResource, fieldsToUnwrapp, setObjectAsInnerEntity);
    }

	/* (non-Javadoc)
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
	 */
	public Resource unwrapp(Object objToUnwrapp, String name, UnwrappMappings mappings, boolean setObjectAsInnerObject)
			throws EmptyResourceNameException, WrongResourceNameException,
			ResourceWrapperException, ResourceNotFoundException {
		
		return null;
	}

	/* (non-Javadoc)
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
	 */
	public void alter(Object objToUnwrapp, Resource parentResource, UnwrappMappings mappings, boolean setObjectAsInnerObject)
			throws ResourceWrapperException, ResourceNotFoundException,
			EmptyResourceNameException, WrongResourceNameException {
		
	}

}
