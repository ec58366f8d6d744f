/*
 * Converts between a resource's text value and a Character. wrapp takes the first character of the
 * primitive value, checks it against the resource's declared type, and stores it as the resource
 * result. unwrapp and alter go the other way and write the character back as a one-character
 * string. The overloads that take a helper, args, a factory or an enhancer ignore those arguments
 * and call the single-argument wrapp. The UnwrappMappings variants do nothing: unwrapp returns
 * null and alter has an empty body.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.CharacterResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

public class CharacterWrapper implements AbstractWrapper {

    private static final long serialVersionUID = -7575404623386458937L;

    public CharacterWrapper() {
    }

    public Object wrapp(final Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // An empty primitive value yields null before the cached result is consulted, so nothing
        // is stored for an empty resource.
        if (resource.getPrimitiveValue().equals("")) {
            return null;
        }
        if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }
        // Only the first character counts: a value of "abc" wraps to 'a' and the rest is ignored.
        Character character = new Character(resource.getPrimitiveValue().charAt(0));
        // The declared type passes if it is Character or a supertype such as Object, or the
        // primitive char.class. The boxed Character class is not assignable to char.class, so
        // char.class needs its own test.
        if (character != null && !resource.getType().isAssignableFrom(character.getClass()) && !resource.getType().equals(char.class)) {
            Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
            // The message arguments are the resource name, the declared type and the class
            // actually produced.
            throw new IncompatibleResourceTypeException(message.get(new Object[] {resource.getName(), resource.getType(), character.getClass()}));
        }
        resource.setResult(character);
        return character;
    }
    
   public Object wrapp(final Resource resource, final Resource helper, final Object[] args,
       final ObjectFactory objectFactory, final ObjectEnhancer objectEnhancer) throws ResourceWrapperException,
           IncompatibleResourceTypeException {
       // The helper, args, factory and enhancer play no part for a single character.
       return wrapp(resource);
    }

    public Object wrapp(final Resource target, final Resource helper) throws ResourceWrapperException,
            IncompatibleResourceTypeException {
        return wrapp(target);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
     * com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(final Resource target, final Resource helper, final Object[] args) throws ResourceWrapperException,
            IncompatibleResourceTypeException {
        return wrapp(target);
    }

    public Resource unwrapp(final Object object, final String resourceName, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
        if (object == null) {
            return null;
        }
        // This is the reverse of wrapp: 'x' becomes a new CharacterResource with primitive value
        // "x". Any non-null object must be a Character, or the cast fails with ClassCastException.
        return new CharacterResource(resourceName, new String(new char[] {((Character) object).charValue()}));
    }
    
    
    public void alter(final Object object, final Resource resource, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        if (object == null) {
            return;
        }
        // Overwrites the value of an existing resource instead of building a new one;
        // namesToUnwrapp and threadSafeInnerResources are not used.
        resource.setPrimitiveValue(new String(new char[] {((Character) object).charValue()}));
    }

    public Resource unwrapp(final Object object, final String resourceName, final UnwrappMappings mappings, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // Mapping-based unwrapping returns null for every input.
        return null;
    }
    
    
    public void alter(final Object object, final Resource resource, final UnwrappMappings mappings, final boolean threadSafeInnerResources)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException,
            WrongResourceNameException {
    }
}
