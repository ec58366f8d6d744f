/*
 * Serializable strategy that picks a class loader for a given resource.
 */
package com.rennemex.commons.resources;

import java.io.Serializable;

public interface ClassLoaderResolver extends Serializable {
	
	/**
	 * Implicitly static final, so one default is shared by all callers.
	 */
	ClassLoaderResolver INSTANCE = new TopResourceClassLoaderResolver();
	
	ClassLoader resolve(Resource resource);
	
}
