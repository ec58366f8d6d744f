/*
 * Declares an exception that extends EmptyResourceNameException, so any catch or throws clause for
 * that type also covers it. Each of the five constructors forwards its arguments to the parent
 * unchanged.
 */
package com.rennemex.commons.resources;

public class ResourceCyclicEffectException extends EmptyResourceNameException {

   private static final long serialVersionUID = -7567631300862618894L;

   public ResourceCyclicEffectException() {
      super();
   }

   public ResourceCyclicEffectException(String messageKey) {
      super(messageKey);
   }

   public ResourceCyclicEffectException(String messageKey, Object[] values) {
      super(messageKey, values);
   }

   public ResourceCyclicEffectException(String message, Throwable cause) {
      super(message, cause);
   }

   public ResourceCyclicEffectException(Throwable cause) {
      super(cause);
   }

}
