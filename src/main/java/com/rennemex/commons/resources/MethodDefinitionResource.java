/*
 * Declares a resource typed as java.lang.reflect.Method and handled by Wrappers.METHOD. The three
 * shorter constructors default the missing value to null and the thread-safety flag to false, then
 * delegate to the four-argument constructor, which sets the wrapper, the type and the stop-if-null
 * flag.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.lang.reflect.Method;

public class MethodDefinitionResource extends Resource {

   private static final long serialVersionUID = 1320123844678016322L;

   public MethodDefinitionResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, false);
   }

   public MethodDefinitionResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, threadSafeIR);
   }
   
   public MethodDefinitionResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }   

   public MethodDefinitionResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.METHOD);
      setType(Method.class);
      setStopIfNullValue(false);
   }

}
