/*
 * Declares a resource typed as the primitive long and handled by Wrappers.LONG. The shorter
 * constructors default the value to null and the thread-safety flag to false, then delegate to the
 * full one.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class LongPrimitiveResource extends Resource {

   private static final long serialVersionUID = -8314898303370713356L;

   public LongPrimitiveResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, false);
   }

   public LongPrimitiveResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, threadSafeIR);
   }
   
   public LongPrimitiveResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }   

   public LongPrimitiveResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.LONG);
      // Only this type differs from LongResource, which uses the same wrapper but declares the
      // boxed Long.class.
      setType(long.class);      
   }

}
