/*
 * Converts between resources and byte arrays. wrapp prefers the resource's attachment content and
 * falls back to the bytes of its primitive text, checks the array against the declared type and
 * stores it with setResult for singleton reuse. unwrapp creates a ByteArrayResource and fills it
 * through alter, which stores the object as an attachment under the resource's own name rather
 * than as text. The longer wrapp overloads delegate to the one-argument form, and the
 * UnwrappMappings variants do no conversion.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.ByteArrayResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

public class ByteArrayWrapper implements AbstractWrapper {
	
	private static final long serialVersionUID = -650141038751664396L;

	/* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Unlike the scalar wrappers this does not trim, so only an exactly empty value yields
        // null; "  " goes on and becomes two bytes. A null value throws NullPointerException.
        // Because this test comes first, an attachment is ignored while the primitive value is
        // empty.
        if (resource.getPrimitiveValue().equals("")) {
            return null;
        } else {
            // A singleton returns the array stored by an earlier call.
            if ((resource.isSingleton()) && (resource.getResult() != null)) {
                return resource.getResult();
            } else {
                byte[] bytes = null;
                if (resource.getAttachmentContent() != null) {
                    // The attachment must be a byte array; any other content makes this cast throw
                    // ClassCastException.
                    bytes = (byte[]) resource.getAttachmentContent();
                } else {
                    // String.getBytes uses the platform default charset; under an ASCII-compatible
                    // one, "AB" gives {65, 66}.
                    bytes =  resource.getPrimitiveValue().getBytes();
                }
                // Arrays are Cloneable and Serializable, so the declared type passes if it is
                // byte[], Object, Cloneable or Serializable. A resource declared as char[] throws.
                if ((bytes != null) && (!resource.getType().isAssignableFrom(bytes.getClass()))) {
                    Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
                    throw new IncompatibleResourceTypeException(message.get(new Object[]{resource.getName(), resource.getType(), bytes.getClass()}));
                }                
                // The stored array is what the singleton branch returns on the next call.
                resource.setResult(bytes);
                return bytes;
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(Resource resource, Resource helper, Object[] args, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The factory, enhancer, helper and args are not used; only the resource is passed on.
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
        if(object == null) return null;
        // The resource is created from the name alone; its content comes from the alter call
        // below.
        Resource resource = new ByteArrayResource(resourceName);
        // This is the same alter path that callers use on an existing resource, so new and updated
        // resources hold the bytes the same way.
        alter(object, resource, namesToUnwrapp, threadSafeInnerResources);
        return resource;
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(Object object, Resource resource, String[] namesToUnwrapp, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
        // A null object leaves any current attachment untouched.
        if(object == null) return;
        // The object itself is stored as the attachment, keyed by the resource's own name, and
        // wrapp reads it back through getAttachmentContent. The object is not checked to be a
        // byte[], so a different type only fails at the cast in wrapp.
        resource.setAttachment(resource.getName(), object);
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
