package com.rennemex.commons.resources;

import java.io.Serializable;

/**
 * Clean Resource Visitor interface
 */
public interface CleanResourceVisitor extends Serializable {
	
	/**
	 * This interface extends Serializable, so every visitor must be serializable too.
	 */
	void visit(Resource resource);
      
}
