/*
 * Builds Resource objects, either by calling a named resource class directly or, for
 * createResourceForTag, by looking up a resource class registered under a tag and calling its
 * constructor through reflection. Each direct factory comes in up to four overloads: name and
 * value, plus an optional criticalSection flag, and for most types a name-only form that passes a
 * null value. The tag path reads entries that ResourceEntries holds statically, loading them on
 * first use, then picks a constructor by whether a resourceType was given. Every failure on the
 * tag path reaches the caller as a ResourceCreatorException.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.xml.ResourceReaderException;
import com.rennemex.commons.utils.Strings;

import java.lang.reflect.Constructor;

/**
 * Has only static methods and keeps no state of its own; the one piece of shared state it touches
 * is the static entry table read through ResourceEntries.
 */
public class ResourceFactory {
    /**
     * Passes name and value unchanged to the constructor and does no checking itself, so both
     * declared exceptions can only come from the constructor's own name checks.
     */
    public static Resource createMethodInvokerResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new MethodInvokerResource(name, value); }
    /**
     * The flag is forwarded as given; the two-argument form leaves it to whatever default the
     * resource constructor applies.
     */
    public static Resource createMethodInvokerResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new MethodInvokerResource(name, value, criticalSection); }
    /**
     * Same pass-through shape as the method-invoker factories; the value string is handed over
     * unparsed.
     */
    public static Resource createClassResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new ClassResource(name, value); }
    public static Resource createClassResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new ClassResource(name, value, criticalSection); }
    /**
     * Collection and map factories have no name-only overload, so a caller must always supply a
     * value string, which may still be null.
     */
    public static Resource createCollectionResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new CollectionResource(name, value); }
    public static Resource createCollectionResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new CollectionResource(name, value, criticalSection); }
    public static Resource createMapResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new MapResource(name, value); }
    public static Resource createMapResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new MapResource(name, value, criticalSection); }
    /**
     * Bean factories add a type argument instead of a name-only form.
     */
    public static Resource createBeanResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new BeanResource(name, value); }
    /**
     * The type is set after construction, so the BeanResource constructor never sees it; anything
     * that constructor derives from the type alone would not reflect this argument.
     */
    public static Resource createBeanResource(String name, String value, Class type) throws EmptyResourceNameException, WrongResourceNameException { BeanResource res = new BeanResource(name, value); res.setType(type); return res; }
    public static Resource createBeanResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new BeanResource(name, value, criticalSection); }
    /**
     * Same as the typed form above, but the three-argument constructor receives the flag before
     * setType is called.
     */
    public static Resource createBeanResource(String name, String value, Class type, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { BeanResource res = new BeanResource(name, value, criticalSection); res.setType(type); return res; }
    public static Resource createBooleanResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new BooleanResource(name, value); }
    public static Resource createBooleanResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new BooleanResource(name, value, criticalSection); }
    /**
     * Name-only forms pass null as the value; what a null value means is decided by the resource
     * class, not here.
     */
    public static Resource createBooleanResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createBooleanResource(name, null); }
    /**
     * Routes through the three-argument factory so that the null value and the flag reach the same
     * constructor a direct caller would use.
     */
    public static Resource createBooleanResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createBooleanResource(name, null, criticalSection); }
    /**
     * From here to the calendar factories every type follows the same four-overload pattern as the
     * boolean ones above.
     */
    public static Resource createSystemPropertyResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new SystemPropertyResource(name, value); }
    public static Resource createSystemPropertyResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new SystemPropertyResource(name, value, criticalSection); }
    public static Resource createSystemPropertyResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createSystemPropertyResource(name, null); }
    public static Resource createSystemPropertyResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createSystemPropertyResource(name, null, criticalSection); }
    /**
     * BooleanResource and BooleanPrimitiveResource are separate classes; the factory treats them
     * identically and only the constructed class differs.
     */
    public static Resource createBooleanPrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new BooleanPrimitiveResource(name, value); }
    public static Resource createBooleanPrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new BooleanPrimitiveResource(name, value, criticalSection); }
    public static Resource createBooleanPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createBooleanPrimitiveResource(name, null); }
    public static Resource createBooleanPrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createBooleanPrimitiveResource(name, null, criticalSection); }
    /**
     * Float, double, integer, character, long and short each have a boxed-named and a
     * primitive-named class, each with its own set of four factories.
     */
    public static Resource createFloatResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new FloatResource(name, value); }
    public static Resource createFloatResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new FloatResource(name, value, criticalSection); }
    public static Resource createFloatResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createFloatResource(name, null); }
    public static Resource createFloatResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createFloatResource(name, null, criticalSection); }
    public static Resource createFloatPrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new FloatPrimitiveResource(name, value); }
    public static Resource createFloatPrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new FloatPrimitiveResource(name, value, criticalSection); }
    public static Resource createFloatPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createFloatPrimitiveResource(name, null); }
    public static Resource createFloatPrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createFloatPrimitiveResource(name, null, criticalSection); }
    public static Resource createDoubleResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new DoubleResource(name, value); }
    public static Resource createDoubleResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new DoubleResource(name, value, criticalSection); }
    public static Resource createDoubleResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createDoubleResource(name, null); }
    public static Resource createDoubleResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createDoubleResource(name, null, criticalSection); }
    public static Resource createDoublePrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new DoublePrimitiveResource(name, value); }
    public static Resource createDoublePrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new DoublePrimitiveResource(name, value, criticalSection); }
    public static Resource createDoublePrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createDoublePrimitiveResource(name, null); }
    public static Resource createDoublePrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createDoublePrimitiveResource(name, null, criticalSection); }
    public static Resource createIntegerResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new IntegerResource(name, value); }
    public static Resource createIntegerResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new IntegerResource(name, value, criticalSection); }
    public static Resource createIntegerResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createIntegerResource(name, null); }
    public static Resource createIntegerResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createIntegerResource(name, null, criticalSection); }
    public static Resource createIntegerPrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new IntegerPrimitiveResource(name, value); }
    public static Resource createIntegerPrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new IntegerPrimitiveResource(name, value, criticalSection); }
    public static Resource createIntegerPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createIntegerPrimitiveResource(name, null); }
    public static Resource createIntegerPrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createIntegerPrimitiveResource(name, null, criticalSection); }
    public static Resource createCharacterResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new CharacterResource(name, value); }
    public static Resource createCharacterResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new CharacterResource(name, value, criticalSection); }
    public static Resource createCharacterResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createCharacterResource(name, null); }
    public static Resource createCharacterResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createCharacterResource(name, null, criticalSection); }
    public static Resource createCharacterPrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new CharacterPrimitiveResource(name, value); }
    public static Resource createCharacterPrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new CharacterPrimitiveResource(name, value, criticalSection); }
    public static Resource createCharacterPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createCharacterPrimitiveResource(name, null); }
    public static Resource createCharacterPrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createCharacterPrimitiveResource(name, null, criticalSection); }
    public static Resource createLongResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new LongResource(name, value); }
    public static Resource createLongResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new LongResource(name, value, criticalSection); }
    public static Resource createLongResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createLongResource(name, null); }
    public static Resource createLongResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createLongResource(name, null, criticalSection); }
    public static Resource createLongPrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new LongPrimitiveResource(name, value); }
    public static Resource createLongPrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new LongPrimitiveResource(name, value, criticalSection); }
    public static Resource createLongPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createLongPrimitiveResource(name, null); }
    public static Resource createLongPrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createLongPrimitiveResource(name, null, criticalSection); }
    public static Resource createShortResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new ShortResource(name, value); }
    public static Resource createShortResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new ShortResource(name, value, criticalSection); }
    public static Resource createShortResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createShortResource(name, null); }
    public static Resource createShortResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createShortResource(name, null, criticalSection); }
    /**
     * Static-field resources sit between the short and short-primitive factories but use the same
     * overload shape.
     */
    public static Resource createStaticFieldResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new StaticFieldResource(name, value); }
    public static Resource createStaticFieldResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new StaticFieldResource(name, value, criticalSection); }
    public static Resource createStaticFieldResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createStaticFieldResource(name, null); }
    public static Resource createStaticFieldResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createStaticFieldResource(name, null, criticalSection); }
    public static Resource createShortPrimitiveResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new ShortPrimitiveResource(name, value); }
    public static Resource createShortPrimitiveResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new ShortPrimitiveResource(name, value, criticalSection); }
    public static Resource createShortPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createShortPrimitiveResource(name, null); }
    public static Resource createShortPrimitiveResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createShortPrimitiveResource(name, null, criticalSection); }
    /**
     * String and array factories follow; the value is passed as a string in every case and any
     * conversion happens inside the resource class.
     */
    public static Resource createStringResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new StringResource(name, value); }
    public static Resource createStringResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new StringResource(name, value, criticalSection); }
    public static Resource createStringResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createStringResource(name, null); }
    public static Resource createStringResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createStringResource(name, null, criticalSection); }
    public static Resource createByteArrayResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new ByteArrayResource(name, value); }
    public static Resource createByteArrayResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new ByteArrayResource(name, value, criticalSection); }
    public static Resource createByteArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createByteArrayResource(name, null); }
    public static Resource createByteArrayResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createByteArrayResource(name, null, criticalSection); }
    public static Resource createCharArrayResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new CharArrayResource(name, value); }
    public static Resource createCharArrayResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new CharArrayResource(name, value, criticalSection); }
    public static Resource createCharArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createCharArrayResource(name, null); }
    public static Resource createCharArrayResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createCharArrayResource(name, null, criticalSection); }
    public static Resource createStringArrayResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new StringArrayResource(name, value); }
    public static Resource createStringArrayResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new StringArrayResource(name, value, criticalSection); }
    public static Resource createStringArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createStringArrayResource(name, null); }
    public static Resource createStringArrayResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createStringArrayResource(name, null, criticalSection); }
    /**
     * ToResourceResource, URL, file and formatting-string factories also forward name, value and
     * flag without inspecting them.
     */
    public static Resource createToResourceResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new ToResourceResource(name, value); }
    public static Resource createToResourceResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new ToResourceResource(name, value, criticalSection); }
    public static Resource createToResourceResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createToResourceResource(name, null); }
    public static Resource createToResourceResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createToResourceResource(name, null, criticalSection); }
    public static Resource createURLResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new URLResource(name, value); }
    public static Resource createURLResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new URLResource(name, value, criticalSection); }
    public static Resource createURLResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createURLResource(name, null); }
    public static Resource createURLResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createURLResource(name, null, criticalSection); }
    public static Resource createFileResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new FileResource(name, value); }
    public static Resource createFileResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new FileResource(name, value, criticalSection); }
    public static Resource createFileResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createFileResource(name, null); }
    public static Resource createFileResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createFileResource(name, null, criticalSection); }
    public static Resource createFormatingStringResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new FormatingStringResource(name, value); }
    public static Resource createFormatingStringResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new FormatingStringResource(name, value, criticalSection); }
    public static Resource createFormatingStringResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createFormatingStringResource(name, null); }
    public static Resource createFormatingStringResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createFormatingStringResource(name, null, criticalSection); }
    /**
     * Date and calendar factories end the direct set; their name-only forms likewise supply a null
     * value.
     */
    public static Resource createDateResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new DateResource(name, value); }
    public static Resource createDateResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new DateResource(name, value, criticalSection); }
    public static Resource createDateResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createDateResource(name,null); }
    public static Resource createDateResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createDateResource(name,null,criticalSection); }
    public static Resource createCalendarResource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException { return new CalendarResource(name, value); }
    public static Resource createCalendarResource(String name, String value, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return new CalendarResource(name, value, criticalSection); }
    public static Resource createCalendarResource(String name) throws EmptyResourceNameException, WrongResourceNameException { return createCalendarResource(name,null); }
    public static Resource createCalendarResource(String name, boolean criticalSection) throws EmptyResourceNameException, WrongResourceNameException { return createCalendarResource(name,null,criticalSection); }
    /**
     * Maps a tag to a resource class and instantiates it reflectively. With a null resourceType it
     * needs a (String, String, boolean) constructor; otherwise it first tries (String, String,
     * Class, boolean) and falls back to the three-argument one, dropping the type. For example,
     * with a non-null type and a class that has only the three-argument constructor, the
     * four-argument lookup fails, the fallback is found, and the object is built from name, value
     * and flag alone.
     */
    public static Resource createResourceForTag(String tagName, String name, String value, Class resourceType, boolean criticalSection) throws ResourceCreatorException {
        // Entries are loaded lazily, so the first call with no prior load pays the reading cost
        // and later calls skip it.
        if (!ResourceEntries.isLoaded())
            try {
                // The new instance is discarded; the constructor is called only for its effect of
                // filling the static table that getEntryByTag reads.
                new ResourceEntries();
            } catch (ResourceReaderException ex) {
                // A read failure is wrapped so callers deal with a single exception type from this
                // method.
                throw new ResourceCreatorException(ex)  ;
            }
        // A null result means no entry is registered for this tag, including when loading
        // succeeded but the tag is absent.
        ResourceEntry entry = ResourceEntries.getEntryByTag(tagName);
        if (entry == null)
            throw new ResourceCreatorException("com.rennemex.commons.BasicEntryNotFound", new Object[] {tagName});
        try {
            // Always assigned before use: either by the direct lookup, the four-argument lookup,
            // or its fallback.
            Constructor constructor = null;
            // Boolean.TYPE is the primitive boolean, so only a constructor declared with a
            // primitive boolean parameter matches, not one taking the Boolean wrapper.
            if (resourceType == null)
                constructor = entry.getResource().getConstructor(new Class[] { String.class, String.class, Boolean.TYPE });
                else {
                   try {
                     // If the typed constructor exists, the instance is returned right here and
                     // the three-argument path below is never reached.
                     constructor = entry.getResource().getConstructor(new Class[] { String.class, String.class, Class.class, Boolean.TYPE });
                    // The boxed Boolean is unboxed by reflection to fit the primitive parameter;
                    // an InvocationTargetException thrown here is not a NoSuchMethodException, so
                    // it skips the inner catch and goes to the outer one.
                    return (Resource)constructor.newInstance(new Object[] {name, value, resourceType, new Boolean(criticalSection)});
                   } catch (NoSuchMethodException nsmex) {
                     // The resource has no constructor taking a type, so the type is left out.
                     constructor = entry.getResource().getConstructor(new Class[] { String.class, String.class, Boolean.TYPE });
                   }
                }
            // Reached when resourceType is null or the typed constructor is missing; in the second
            // case the type given by the caller has no effect on the object.
            return (Resource)constructor.newInstance(new Object[] {name, value, new Boolean(criticalSection)});
        } catch (Exception e) {
            // The catch covers every reflective failure: a missing three-argument constructor,
            // InstantiationException, IllegalAccessException, InvocationTargetException carrying a
            // constructor's own exception such as a name check, and ClassCastException if the
            // registered class is not a Resource.
            Message message = new Message("com.rennemex.commons.CanNotInstantiateBean", Strings.getString("com.rennemex.commons.CanNotInstantiateBean"));
            // The message is filled with resourceType, which may be null, and the registered
            // class; the original exception is kept as the cause.
            throw new ResourceCreatorException(message.get(new Object[] {resourceType, entry.getResource()}), e);
        }
    }
    /**
     * Defaults the flag to false.
     */
    public static Resource createResourceForTag(String tagName, String name, String value, Class resourceType) throws ResourceCreatorException { return createResourceForTag(tagName, name, value, resourceType, false); }
    /**
     * Supplies a null value while keeping the type, so the typed-constructor path can still be
     * taken.
     */
    public static Resource createResourceForTag(String tagName, String name, Class resourceType) throws ResourceCreatorException { return createResourceForTag(tagName, name, null, resourceType); }
    /**
     * Passes a null type, so the lookup at the top goes straight to the three-argument
     * constructor.
     */
    public static Resource createResourceForTag(String tagName, String name, String value) throws ResourceCreatorException { return createResourceForTag(tagName, name, value, null); }
    /**
     * The cast is needed because a bare null would match both the (String, String, Class) and
     * (String, String, String) overloads and the call would not compile; for a tag with only a
     * name this ends as a three-argument constructor call with that name, a null value and false.
     */
    public static Resource createResourceForTag(String tagName, String name) throws ResourceCreatorException { return createResourceForTag(tagName, name, (String)null); }
}
