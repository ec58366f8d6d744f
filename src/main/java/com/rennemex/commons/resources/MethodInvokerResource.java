/*
 * Declares a resource handled by Wrappers.METHOD_INVOKER. Unlike the other resources here, it sets
 * no type, and its full constructor starts the result off as a NullValue object.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class MethodInvokerResource extends Resource {

   private static final long serialVersionUID = -1314333938112745000L;

   public MethodInvokerResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, false);
   }

   public MethodInvokerResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, null, threadSafeIR);
   }
   
   public MethodInvokerResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }   

   public MethodInvokerResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.METHOD_INVOKER);
      setStopIfNullValue(false);
      // Each instance gets its own NullValue; that class has no fields, so it acts only as a
      // marker result.
      setResult(new NullValue());
   }

}
