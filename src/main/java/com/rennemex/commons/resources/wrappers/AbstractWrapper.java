package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

import java.io.Serializable;

/**
 * Contract for converting between resources and Java objects in both directions. It extends
 * Serializable, so any field an implementation holds must be serializable or transient.
 */
public interface AbstractWrapper extends Serializable  {

    // convert resource to real object
    public Object wrapp(com.rennemex.commons.resources.Resource resource)
            throws ResourceWrapperException, IncompatibleResourceTypeException;

    /**
     * BeanWrapper and BeanLinkWrapper pass helper on to the getValue calls of inner resources.
     * Their shorter overloads pass null for it.
     */
    public Object wrapp(
        com.rennemex.commons.resources.Resource resource,
        com.rennemex.commons.resources.Resource helper)
            throws ResourceWrapperException, IncompatibleResourceTypeException;

    public Object wrapp(
        com.rennemex.commons.resources.Resource resource,
        com.rennemex.commons.resources.Resource helper,
        Object[] params)
            throws ResourceWrapperException, IncompatibleResourceTypeException;

    /**
     * Full form of wrapp: each shorter overload in BeanWrapper and BeanLinkWrapper delegates here
     * with null for every argument it omits. Both objectFactory and objectEnhancer may therefore be
     * null.
     */
    public Object wrapp(
        com.rennemex.commons.resources.Resource resource,
        com.rennemex.commons.resources.Resource helper,
        Object[] params,
        ObjectFactory objectFactory,
        ObjectEnhancer objectEnhancer)
            throws ResourceWrapperException, IncompatibleResourceTypeException;

    // Convert a java object into a resource
    public com.rennemex.commons.resources.Resource unwrapp(
        Object objToUnwrapp,
        String name,
        String[] fieldsToUnwrapp,
        boolean setObjectAsInnerObject)
            throws EmptyResourceNameException, WrongResourceNameException,
                ResourceWrapperException, ResourceNotFoundException;

    // Same as above with a mapping 'from', 'to'
    public com.rennemex.commons.resources.Resource unwrapp(
        Object objToUnwrapp,
        String name,
        UnwrappMappings mappings,
        boolean setObjectAsInnerObject)
            throws EmptyResourceNameException, WrongResourceNameException,
                ResourceWrapperException, ResourceNotFoundException;

    // Modify or add in the resource the object's fields
    public void alter(
        Object objToUnwrapp,
        com.rennemex.commons.resources.Resource parentResource,
        String[] fieldsToUnwrapp,
        boolean setObjectAsInnerObject)
            throws ResourceWrapperException, ResourceNotFoundException,
                EmptyResourceNameException, WrongResourceNameException;

    // Modfifie ou ajoute dans la resource les champs de l'objet
    public void alter(
        Object objToUnwrapp,
        com.rennemex.commons.resources.Resource parentResource,
        UnwrappMappings mappings,
        boolean setObjectAsInnerObject)
            throws ResourceWrapperException, ResourceNotFoundException,
                EmptyResourceNameException, WrongResourceNameException;

}
