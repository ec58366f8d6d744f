package com.rennemex.commons.resources.wrappers;

/**
 * This class is primary used to bring datatypes to real state.
 */
public interface UnwrappMappingConverter {

	/**
	 * Returns the given value converted to its real datatype.
	 */
	public Object convert(Object object);

}
