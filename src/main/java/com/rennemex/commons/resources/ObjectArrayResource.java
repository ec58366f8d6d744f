/*
 * Declares a resource whose type is Object[] and whose wrapper is Wrappers.OBJECT_ARRAY. Every
 * constructor ends in the four-argument one, which sets the wrapper, the type and a false
 * stop-if-null flag after the superclass stores the name and value.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class ObjectArrayResource extends Resource {

   private static final long serialVersionUID = -8399105208357876469L;
   
   public ObjectArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, false);
   }
   
   public ObjectArrayResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, threadSafeIR);
   }

   public ObjectArrayResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }

   public ObjectArrayResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.OBJECT_ARRAY);
      // This is the class that ResourceEntries also resolves for the type name
      // "[Ljava.lang.Object;".
      setType(Object[].class);
      setStopIfNullValue(false);
   }

}
