/*
 * Converts between a resource's text value and a Calendar. The text is either the keyword NOW,
 * which gives the current time, or a date and its format joined by '>', which wrapp splits and
 * hands to DateUtils.toCalendar. The parsed value is checked against the declared type and stored
 * with setResult for singleton reuse. unwrapp and alter write a Calendar back in the same '>' form
 * using DATE_FORMAT, so what they produce can be read by wrapp. The longer wrapp overloads
 * delegate to the one-argument form, and the UnwrappMappings variants do no conversion.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.CalendarResource;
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

import java.util.Calendar;

public class CalendarWrapper implements AbstractWrapper {
	
	private static final long serialVersionUID = 7468133120677477336L;
	
	/**
	 * Pattern that unwrapp and alter write after the '>' separator. It contains no '>' itself, so
	 * the first '>' in written text always marks the end of the date part.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";
	
	/**
	 * Matched case-sensitively against the trimmed value, so "now" goes on to the '>' parsing and
	 * fails there.
	 */
	private static final String NOW = "NOW";

    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
     */
    public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // Blank or whitespace-only text yields null. A null value makes trim throw
        // NullPointerException.
        if (resource.getPrimitiveValue().trim().equals("")) {
            return null;
        } else {
            // A singleton returns the Calendar stored by an earlier parse.
            if ((resource.isSingleton()) && (resource.getResult() != null)) {
                return resource.getResult();
            } else {
                // This test comes after the singleton check, but NOW never stores a result, so
                // even a singleton gets a fresh current time on each call.
                if (resource.getPrimitiveValue().trim().equals(NOW)){
                    // The current-time Calendar skips the declared-type check and is not stored
                    // with setResult.
                    return Calendar.getInstance();
                }
                // value is "<date>><format>"
                int indexOfStartFrm = resource.getPrimitiveValue().indexOf(">");
                // -1 means there is no '>', and 0 means the date part is empty; both throw. For
                // example, "abc" gives -1 and ">fmt" gives 0.
                if (indexOfStartFrm <= 0 ){
                    Message message = new Message("com.rennemex.commons.WrongDate", Strings.getString("com.rennemex.commons.WrongDate"));
                    throw new WrongDateException(message.get(new Object[]{resource.getName(), resource.getPrimitiveValue()}));
                }
                // The split is at the first '>', so the format keeps any later '>' characters:
                // "a>b>c" gives date "a" and format "b>c".
                String sDate = resource.getPrimitiveValue().substring(0, indexOfStartFrm);
                String format = resource.getPrimitiveValue().substring(indexOfStartFrm + 1);
                // A date or format that is blank after trimming, such as "  >fmt", returns null
                // without storing a result. The parts themselves are passed on untrimmed.
                if (sDate.trim().equals("") || format.trim().equals("")) {
                    return null;
                } 
                // If DateUtils returns null, the type check below is skipped and null is stored
                // and returned.
                Calendar date = DateUtils.toCalendar(sDate, format);
                // The check uses the runtime class of the returned Calendar, so a resource
                // declared as Calendar or Object passes, while one declared as a specific subclass
                // passes only when that exact class comes back.
                if (date != null && (!resource.getType().isAssignableFrom(date.getClass()))) {
                    Message message = new Message("com.rennemex.commons.IncompatibleResourceTypeException", Strings.getString("com.rennemex.commons.IncompatibleResourceTypeException"));
                    throw new IncompatibleResourceTypeException(message.get(new Object[]{resource.getName(), resource.getType(), date.getClass()}));
                }                
                // Storing the parsed date lets the singleton branch skip parsing next time.
                resource.setResult(date);
                return date;
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource, com.rennemex.commons.resources.Resource, java.lang.Object[], com.rennemex.commons.utils.reflect.ObjectFactory, com.rennemex.commons.utils.reflect.ObjectEnhancer)
     */
    public Object wrapp(Resource resource, Resource helper, Object[] args, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException, IncompatibleResourceTypeException {
        // The extra arguments are not used for a Calendar; only the resource is passed on.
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
        // The object must be a Calendar, or the cast throws ClassCastException. The text is the
        // formatted date, then '>', then DATE_FORMAT itself, which is the "<date>><format>" form
        // that wrapp splits at the first '>'.
        return new CalendarResource(resourceName, DateUtils.toString((Calendar)object, DATE_FORMAT) + ">" + DATE_FORMAT);
    }
    
    /* (non-Javadoc)
     * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object, com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
     */
    public void alter(Object object, Resource resource, String[] namesToUnwrapp, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
        // A null object leaves the resource's text unchanged.
        if(object == null) return;
        // The text is written in the same "<date>><format>" form as unwrapp, so the next
        // non-singleton wrapp parses it with DATE_FORMAT.
        resource.setPrimitiveValue(DateUtils.toString((Calendar)object, DATE_FORMAT) + ">" + DATE_FORMAT);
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
