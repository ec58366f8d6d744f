/*
 * Declares a ResourceWrapperException subtype for a null bean value. Its five constructors forward
 * a message, a message key with arguments, a root cause, or a key with a cause to the superclass
 * unchanged.
 */
package com.rennemex.commons.resources;

public class NullBeanValueException extends ResourceWrapperException {

   private static final long serialVersionUID = 6080720844117608009L;

   public NullBeanValueException() {
      super();
   }

   public NullBeanValueException(String message) {
      super(message);
   }

   public NullBeanValueException(Throwable rootCause) {
      super(rootCause);
   }

   public NullBeanValueException(String messageKey, Object[] values) {
      super(messageKey, values);
   }

   public NullBeanValueException(String messageKey, Throwable rootCause) {
      super(messageKey, rootCause);
   }

}
