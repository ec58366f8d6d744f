/*
 * Declares a resource handled by Wrappers.MAP; it has no name-only constructor, so callers always
 * pass a value argument, which may be null.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.resources.wrappers.Wrappers;

import java.util.Map;

public class MapResource extends Resource {

   private static final long serialVersionUID = -415087722629199308L;

   public MapResource(String name, String value) 
         throws EmptyResourceNameException, WrongResourceNameException {
      this(name, value, false);
   }

   public MapResource(String name, String value, boolean threadSafeIR) 
         throws EmptyResourceNameException, WrongResourceNameException {
      super(name, value, threadSafeIR);
      // The type field is set to Map.class only when no value is given; with a value, the type
      // stays as it was after the superclass constructor.
      if (value == null) {
         type = Map.class;
      }
      setWrapper(Wrappers.MAP);
      setStopIfNullValue(false);
   }

}
