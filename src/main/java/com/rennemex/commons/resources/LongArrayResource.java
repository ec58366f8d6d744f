/*
 * Declares a resource whose type is long[] and whose wrapper is Wrappers.LONG_ARRAY. Every
 * constructor funnels into the four-argument one, which lets the superclass take the name and
 * value before the wrapper, type and stop-if-null flag are set.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class LongArrayResource extends Resource {

   private static final long serialVersionUID = -8399105208357876469L;
   
   public LongArrayResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, false);
   }
   
   public LongArrayResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, threadSafeIR);
   }

   public LongArrayResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }

   public LongArrayResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.LONG_ARRAY);
      setType(long[].class);
      // The stop-if-null flag is set to false here, whereas LongPrimitiveResource and LongResource
      // never call this setter.
      setStopIfNullValue(false);
   }

}
