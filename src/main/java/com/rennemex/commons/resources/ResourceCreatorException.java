/*
 * Declares the BaseException subtype that ResourceEntries.getEntryByTag throws for a null or blank
 * tag and for a tag with no registered entry. Its constructors pass every argument to the
 * superclass unchanged.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;

public class ResourceCreatorException extends BaseException {

   private static final long serialVersionUID = -1029251616698708074L;

   public ResourceCreatorException() {
      super();
   }

   public ResourceCreatorException(String message) {
      super(message);
   }

   public ResourceCreatorException(Throwable e) {
      super(e);
   }

   public ResourceCreatorException(String msgKey, Object[] values) {
      super(msgKey, values);
   }

   public ResourceCreatorException(String msgKey, Throwable rootCause) {
      super(msgKey, rootCause);
   }

}
