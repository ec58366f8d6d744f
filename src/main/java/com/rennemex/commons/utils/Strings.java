/*
 * Maps message identifiers to localized text. Each constant holds a key into one resource bundle,
 * which is fetched once in the static initializer with the default locale, so locale-suffixed
 * variants of the base name are tried before the base name itself. Callers pass one of these
 * constants, including the wrapping-prefix key declared last, to getString and get back either the
 * bundle text or a visibly marked key. The bundle is kept in a static final field and shared by
 * all callers.
 */
package com.rennemex.commons.utils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Every member is static, so the class is used only through its constants and getString, never
 * through an instance.
 */
public class Strings {
    /**
     * Each value is only a lookup key, not the message itself; the displayed text lives in the
     * bundle. A value here must match a bundle entry exactly, so changing one side without the
     * other makes getString return the exclamation-marked key instead of text.
     */
    public final static String DEBUG_BEAN_ACCESSORS = "com.rennemex.commons.DebugBeanAccessor";
    public final static String RESOURCE_CYCLIC_EFFECT = "com.rennemex.commons.ResourceCyclicEffect";
    public final static String WRONG_REFERENCE_VALUE = "com.rennemex.commons.WrongReferenceValue";
    public final static String CALL_NOT_ALLOWED = "com.rennemex.commons.CallNotAllowed";    
    public final static String BASIC_ENTRY_NOT_VALID = "com.rennemex.commons.BasicEntryNotValid";
    public final static String BASIC_ENTRY_NOT_FOUND = "com.rennemex.commons.BasicEntryNotFound";
    public final static String BEAN_TYPE_NOT_FOUND = "com.rennemex.commons.BeanTypeNotFound";
    public final static String INCOMPATIBLE_RTE = "com.rennemex.commons.IncompatibleResourceTypeException";
    public final static String EMPTY_RESOURCE_NAME = "com.rennemex.commons.EmptyResourceNameException";
    public final static String WRONG_RESOURCE_NAME = "com.rennemex.commons.WrongResourceNameException";    
    public final static String RESOURCE_NOT_FOUND = "com.rennemex.commons.ResourceNotFoundException";    
    public final static String WRONG_URL = "com.rennemex.commons.WrongURLException";    
    public final static String WRONG_NUMBER = "com.rennemex.commons.WrongNumberException";    
    public final static String BEAN_CLASS_UNKNOWN = "com.rennemex.commons.UnknownBeanClass";
    public final static String FIELD_UNKNOWN = "com.rennemex.commons.FieldUnknown";
    public final static String CANNOT_EVALUATE_FIELD = "com.rennemex.commons.CannotEvaluateField";    
    public final static String CANOT_INSTANTIATE_BEAN = "com.rennemex.commons.CanNotInstantiateBean";    
    public final static String WRONG_DATE = "com.rennemex.commons.WrongDate";
    public final static String PROPERTY_NOT_FOUND = "com.rennemex.commons.PropertyNotFound";
    public final static String CANNOT_SET_PROPERTY = "com.rennemex.commons.CanNotSetProperty";
    public final static String NO_TARGET_OBJECT_FOUND = "com.rennemex.commons.NoTargetObjectFound";
    public final static String CANNOT_GET_PROPERTY = "com.rennemex.commons.CanNotGetProperty";
    public final static String NULL_BEAN_VALUE = "com.rennemex.commons.NullBeanValue";    
    public final static String WRONG_RESOURCE_VALUE = "com.rennemex.commons.WrongResourceValueException";
    public final static String NULL_RESOURCE_TAG = "com.rennemex.commons.NullResourceTag";    
    public final static String WRONG_RESOURCE_DECLARATION = "com.rennemex.commons.WrongResourceDeclaration";    
    public final static String RESOURCE_TAG_NOT_REGISTERED = "com.rennemex.commons.ResourceTagNotRegistered";    
    public final static String WRONG_METHOD_DECLARATION = "com.rennemex.commons.WrongMethodDeclaration";    
    public final static String INVALID_SUPER_RESOURCE = "com.rennemex.commons.InvalidSuperResource";
    public final static String EMPTY_REFERENCE_PATH = "com.rennemex.commons.EmptyReferencePath";    
    public final static String NULL_REFERENCED_RESOURCE_VALUE = "com.rennemex.commons.NullReferencedresourceValueException";
    

    /** The name of the resource bundle used in this program. */
    private static final String BUNDLE_NAME = "com.rennemex.commons.utils.strings_fr";
    /** This is the resoruce bundle belonging to the specified base name. */

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * Returns the string for the specified key.
     * 
     * @param key The resource key.
     * @return The resource identified by the key.
     */
    public static String getString(final String key) {
        // The bundle was loaded during class initialization, so a missing bundle fails the first
        // use of this class before any lookup reaches this point.
        try {
            // ResourceBundle.getString searches parent bundles before throwing
            // MissingResourceException, and throws ClassCastException if the entry found is not a
            // String, which this catch does not handle.
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key between exclamation marks, e.g.
            // "!com.rennemex.commons.FieldUnknown!", so absent texts show up in messages instead of
            // throwing. A null key is not caught here and throws NullPointerException.
            return "!" + key + "!";
        }
    }
    /**
     * Wrapper prefix error.
     */
    public final static String WRAPPING_PROPERTY_NOT_ALLOWED = "com.rennemex.commons.WrappingPropertyNotAllowed";
}
