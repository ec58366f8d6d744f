package com.rennemex.commons.resources.xml.impls;

/**
 * Contains useful constants used by this library.
 * 
 */
public interface XmlKeys {

    /**
     * Key to true boolean value.
     */
    public final static String TRUE = "true";

    /**
     * Key to false boolean value.
     */
    public final static String FALSE = "false";

    /**
     * Key to attachment element.
     */
    public final static String ATTACHMENT = "attachment";

    /**
     * Key to resource element XML tag.
     */
    public final static String RESOURCE_TAG = "resource";

    /**
     * Key to value element XML tag.
     */
    public final static String VALUE_TAG = "value";

    /**
     * Key to description element XML tag.
     */
    public final static String DESCRIPTION_TAG = "description";

    /**
     * Key to type attribute.
     */
    public final static String TYPE_ATTR = "type";

    /**
     * Key to wrapper attribute.
     */
    public final static String WRAPPER_ATTR = "wrapper";

    /**
     * Key to name attribute.
     */
    public final static String NAME_ATTR = "name";

    /**
     * Key to thread-safe attribute.
     */
    public final static String THREAD_SAFE_ATTR = "thread-safe";

    /**
     * Key to resources element XML tag.
     */
    public final static String RESOURCES_TAG = "resources";

    /**
     * Key to singleton attribute.
     */
    public final static String SINGLETON_ATTR = "singleton";

    /**
     * Key to copy-policy attribute.
     */
    public final static String COPY_POLICY_ATTR = "copy-policy";

    /**
     * Key to value attribute.
     */
    public final static String VALUE_ATTR = "value";

    /**
     * Key to file attribute.
     */
    public final static String FILE_ATTR = "file";

    /**
     * Key to url attribute.
     */
    public final static String URL_ATTR = "url";

    /**
     * Key to static attribute.
     */
    public final static String STATIC_ATTR = "static";

    /**
     * Key to evaluate attribute.
     */
    public final static String EVALUATE_ATTR = "evaluate";

    /**
     * Key to class-loader attribute.
     */
    public final static String CLASS_LOADER_ATTR = "class-loader";
}
