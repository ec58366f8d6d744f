/*
 * Converts between text of the form "date>format" and java.util.Date. wrapp returns null for a
 * blank value, returns the current time for "NOW", and otherwise splits the text at its first '>'
 * into date text and a pattern, which DateUtils.toDate parses. The parsed date is checked against
 * the declared type and stored as the resource result, which singleton resources reuse. unwrapp
 * and alter format a Date with DATE_FORMAT and append ">" followed by DATE_FORMAT, so wrapp can
 * parse the text back.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.DateResource;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.dates.DateUtils;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;

import java.util.Date;

/**
 * Wraps a resource value in a Date format.
 * The value of the resource has followed sintaxis: Date>format, or NOW for the current date.
 * Where format is the date pattern.
 */
public class DateWrapper implements AbstractWrapper {

    private static final long serialVersionUID = -5049677877517913669L;
    private static final String NOW = "NOW";
    /**
     * The pattern used when writing dates back into resources; the "SSS" part keeps millisecond
     * precision across the round trip.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";

    public DateWrapper() {
    }

    public Object wrapp(final Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // A blank value yields null before the cache is consulted.
        if (resource.getPrimitiveValue().trim().equals("")) {
            return null;
        }
        if (resource.isSingleton() && resource.getResult() != null) {
            return resource.getResult();
        }
        // "NOW" gives a new Date on every call; it is neither type-checked nor stored as the
        // result, so even a singleton resource returns a fresh time each time.
        if (resource.getPrimitiveValue().trim().equals(NOW)) {
            return new Date();
        }
        // The text is split at the first '>'. A value without '>', or with '>' at index 0 such as
        // ">pattern", raises WrongDateException.
        int indexOfStartFrm = resource.getPrimitiveValue().indexOf(">");
        if (indexOfStartFrm <= 0) {
            Message message = new Message("com.rennemex.commons.WrongDate", Strings.getString("com.rennemex.commons.WrongDate"));
            throw new WrongDateException(message.get(new Object[] {resource.getName(), resource.getPrimitiveValue()}));
        }
        // For "X>fmt" the '>' is at index 1, so sDate is "X" and format is "fmt".
        String sDate = resource.getPrimitiveValue().substring(0, indexOfStartFrm);
        String format = resource.getPrimitiveValue().substring(indexOfStartFrm + 1);
        // A blank part on either side yields null rather than an error; "abc>" gives an empty
        // format and so returns null.
        if (sDate.trim().equals("") || format.trim().equals("")) {
            return null;
        }
        Date date = DateUtils.toDate(sDate, format);
        // The declared type must accept a java.util.Date, for example Date or Object.
        if (date != null && !resource.getType().isAssignableFrom(date.getClass())) {
            Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
            throw new IncompatibleResourceTypeException(message.get(new Object[] {resource.getName(), resource.getType(), date.getClass()}));
        }
        resource.setResult(date);
        return date;
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(final Resource resource, final Resource helper, final Object[] args, final ObjectFactory objectFactory, final ObjectEnhancer objectEnhancer)
            throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The helper, args, factory and enhancer play no part in parsing a date.
        return wrapp(resource);
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(final Resource target, final Resource helper) throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target);
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[])
     */
    public Object wrapp(final Resource target, final Resource helper, final Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {
        return wrapp(target);
    }

    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, java.lang.String[], boolean)
     */
    public Resource unwrapp(final Object object, final String resourceName, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
        if (object == null) {
            return null;
        }
        // The same pattern appears on both sides of '>', so the text written here is in the form
        // wrapp splits and parses.
        return new DateResource(resourceName, DateUtils.toString((Date)object, DATE_FORMAT)+">"+DATE_FORMAT);
    }
    
    /**
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(final Object object, final Resource resource, final String[] namesToUnwrapp, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        if (object == null) {
            return;
        }
        // Overwrites the existing resource's value in the same "date>format" form that unwrapp
        // produces.
        resource.setPrimitiveValue(DateUtils.toString((Date)object, DATE_FORMAT)+">"+DATE_FORMAT);
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object, java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
     */
    public Resource unwrapp(final Object object, final String resourceName, final UnwrappMappings mappings, final boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // Mapping-based unwrapping returns null for every input.
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.wrappers.UnwrappMappings, boolean)
     */
    public void alter(final Object object, final Resource resource, final UnwrappMappings mappings, final boolean threadSafeInnerResources)
            throws ResourceWrapperException, ResourceNotFoundException, EmptyResourceNameException,
            WrongResourceNameException {
    }    
}
