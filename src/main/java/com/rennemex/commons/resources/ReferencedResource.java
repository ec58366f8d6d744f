package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

public class ReferencedResource extends Resource {

   private static final long serialVersionUID = -979464349072564940L;

   /**
    * This constructor, and the one taking only a boolean, build the reference without a value: the
    * referenced path is set later.
    */
   public ReferencedResource(String name) throws EmptyResourceNameException, WrongResourceNameException {
      this(name, false);
   }
   
   public ReferencedResource(String name, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, threadSafeIR);
      setWrapper(Wrappers.REF);
   }

   public ReferencedResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }
   
   public ReferencedResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      // The base constructor and wrapper setup run before the value check, so name exceptions from
      // the base surface first.
      super(name, value, threadSafeIR);
      setWrapper(Wrappers.REF);
      
      // a reference needs a non-blank value naming the referenced resource
      if (value == null || value.trim().equals("")) {
         // Unchecked, so it escapes although only the name exceptions are declared. The resource
         // name is the message argument.
         throw new NullReferencedResourceValueException("com.rennemex.commons.NullReferencedresourceValueException",
               new Object[] {name});
      }
   }

}
