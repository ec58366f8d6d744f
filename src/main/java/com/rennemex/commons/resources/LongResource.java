/*
 * Declares a resource typed as the boxed Long and handled by Wrappers.LONG. The convenience
 * constructors default the value to null and the thread-safety flag to false.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class LongResource extends Resource {

   private static final long serialVersionUID = 1132751163949669325L;

   public LongResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, false);
   }

   public LongResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, threadSafeIR);
   }
   
   public LongResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }   

   public LongResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.LONG);
      // The boxed class is what separates this resource from LongPrimitiveResource, which shares
      // the wrapper.
      setType(Long.class);      
   }

}
