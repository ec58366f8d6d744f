package com.rennemex.commons.xml.support;

/**
 * An attribute of a Component.
 */
public class ComponentAttribute {

    private static final Filter FILTER = new DefaultFilter();

    private String name;

    private String value;

    public ComponentAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The attribute as written in a start tag: name="value".
     */
    public String print() {
        return name + "=\"" + FILTER.scan(value) + "\"";
    }
}
