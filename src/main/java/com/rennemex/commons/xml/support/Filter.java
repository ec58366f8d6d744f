package com.rennemex.commons.xml.support;

/**
 * <br>
 * <p>
 * Provides a way to replace characters of a text by configured
 * replacement values. </p>
 * 
 */
public interface Filter {

	/**
	 * Add a new filter key
	 * 
	 * @param name
	 *            The name of the filtered key
	 * @param keyObj
	 *            The value used to replace the key
	 * @return Filter the this filter reference
	 */
	Filter addKey(String name, Object keyObj);

	/**
	 * Remove a filter key
	 * 
	 * @param name
	 *            The name of the filtered key
	 * @return Filter the this filter reference
	 */
	Filter removeKey(String name);

	/**
	 * Returns a boolean telling whether the key is in the filter.
	 * 
	 * @param key
	 *            The key to search in the filter
	 * @return <ul>
	 *         <li>true if the filter contains this key</li>
	 *         <li>false if the filter does not have this key</li>
	 *         </ul>
	 */
	boolean hasKey(String key);

	/**
	 * Iterate on all chars of a String to filter against the filter keys
	 * 
	 * @param toScan
	 *            Tne source string to scan
	 * @return String The filtered string
	 */
	String scan(String toScan);
}
