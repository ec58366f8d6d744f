/*
 * Converts between a resource's text value and a Boolean. wrapp reads the primitive value as a
 * Boolean, checks it against the resource's declared type, which may be the primitive boolean, and
 * stores it with setResult so a singleton resource reuses it. unwrapp and alter write an object's
 * toString text into a new BooleanResource or an existing resource. The longer wrapp overloads
 * delegate to the one-argument form, and the UnwrappMappings variants do no conversion.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.BooleanResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

public class BooleanWrapper implements AbstractWrapper {
	
	private static final long serialVersionUID = -8727894326111272015L;

	/* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Blank or whitespace-only text yields null before any cached result is consulted. A null
        // value makes trim throw NullPointerException.
        if (resource.getPrimitiveValue().trim().equals("")) {
            return null;
        } else {
            // A singleton returns the Boolean stored by an earlier call instead of reading the
            // text again.
            if ((resource.isSingleton()) && (resource.getResult() != null)) {
                return resource.getResult();
            } else {
                // new Boolean(String) never throws: it gives true only for "true" in any letter
                // case and false for anything else. "yes", "1" and the untrimmed " true" all read
                // as false.
                Boolean bValue = new Boolean(resource.getPrimitiveValue());
                // boolean.class is not assignable from Boolean.class, so the primitive type needs
                // its own test here. The declared type passes if it is Boolean, a supertype such
                // as Object, or boolean; a String type throws.
                if ((bValue != null) && ((!resource.getType().isAssignableFrom(bValue.getClass()))&&(!resource.getType().equals(boolean.class)))) {
                    Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
                    throw new IncompatibleResourceTypeException(message.get(new Object[]{resource.getName(), resource.getType(), bValue.getClass()}));
                }
                // Storing the value lets the singleton branch return it on later calls.
                resource.setResult(bValue);
                return bValue;
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(Resource resource, Resource helper, Object[] args, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException {
    	// The extra arguments are not used for a Boolean; only the resource is passed on.
    	return wrapp(resource);
    }
        
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource target, Resource helper) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The helper is ignored.
        return wrapp(target);
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(Resource target, Resource helper, Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The helper and args are ignored.
        return wrapp(target);
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, java.lang.String[], boolean)
     */
    public Resource unwrapp(Object object, String resourceName, String[] namesToUnwrapp, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
        // A null object yields no resource.
        if (object == null) {
            return null;
        }
        // For a Boolean, toString gives "true" or "false", which wrapp reads back to the same
        // value. The object is not checked to be a Boolean, so any other object's toString text is
        // stored as given.
        return new BooleanResource(resourceName, object.toString());
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(Object object, Resource resource, String[] namesToUnwrapp, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // A null object leaves the resource's text unchanged.
        if(object == null) return;
        // Only the primitive text is replaced; the next non-singleton wrapp reads this new text.
        resource.setPrimitiveValue(object.toString());
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
     */
    public Resource unwrapp(Object object, String resourceName, UnwrappMappings mappings, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // The mapping-based unwrapp returns null for any input.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
     */
    public void alter(Object object, Resource resource, UnwrappMappings mappings, boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException, WrongResourceNameException {
    }

}
