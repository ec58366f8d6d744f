/*
 * Declares the exception that ReferencedResource throws when it is built with a null or blank
 * value, passing the resource name as the only message argument. Every constructor forwards its
 * arguments to BaseRuntimeException.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseRuntimeException;

public class NullReferencedResourceValueException extends BaseRuntimeException {

   private static final long serialVersionUID = 2407374564263584760L;

   public NullReferencedResourceValueException(String message) {
      super(message);
   }

   public NullReferencedResourceValueException(Throwable root) {
      super(root);
   }

   public NullReferencedResourceValueException() {
      super();
   }

   public NullReferencedResourceValueException(String msgKey, Object[] values) {
      super(msgKey, values);
   }

   public NullReferencedResourceValueException(String msgKey, Throwable root) {
      super(msgKey, root);
   }
}
