/*
 * Holds a shared configuration key name for the root resource file.
 */
package com.rennemex.commons.kernel;

public interface GlobalKeys {

	public static final String ROOT_RESOURCE_FILE = "root-resource-file";
}
