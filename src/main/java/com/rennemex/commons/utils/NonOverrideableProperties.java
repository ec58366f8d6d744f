package com.rennemex.commons.utils;

import java.util.Properties;

/**
 * Subclass of java.util.Properties that provides the forbidden override feature. In order to be overridden,
 * the original original property must have the same value as the target. This helps detecting problems when configuring
 * the system.<br>
 * For instance, if one property is used:<br>
 * <el>
 * windir=c:/windows<br>
 * </el>
 * If the same key is added to the properties with a different value, an IllegalArgumentException is thrown.<br>
 * If redefining the same key with the same value, old value is replaced by the new one.
 *
 */
public class NonOverrideableProperties extends Properties {

    /**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 87449510153347866L;

	/**
     * Creates a new empty property list without default values .
     */
    public NonOverrideableProperties() {
        super();
    }

    /**
     * Creates an empty property list with the default values.
     * @param defaults default values.
     */
    public NonOverrideableProperties(final Properties defaults) {
        super(defaults);
    }

    /**
     * Can only override if value is the same.
     * @param key property key.
     * @param value new value.
     */
    @Override
    public Object put(Object key, Object value) {
        // Properties.get reads only this table, not the defaults, so a key present only in the
        // defaults may still be set to any value.
        Object old = get(key);
        // Putting an equal value again is allowed and returns the old one; setProperty also passes
        // through this check.
        if (old != null && !old.equals(value)) {
            throw new IllegalArgumentException("Cannot override non-overrideable property " + key
                + " = " + old + " with new value " + value);
        }
        return super.put(key, value);
    }
}
