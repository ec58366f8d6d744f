/*
 * Resolves a textual method definition to a public java.lang.reflect.Method, and writes a Method
 * back as text. The text comes from the primitive value, or from the resource name when that is
 * blank. It has the form name or name(type,...), optionally prefixed by a fully qualified class
 * name. Without the prefix, the declaring class comes from the parent resource, or from the
 * grandparent when the parent is a map or collection. Parameter type names are resolved to
 * classes, the method is looked up with Class.getMethod, and the result is cached on the resource.
 * alter produces the same text form without a class prefix.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.MethodDefinitionResource;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class MethodDefinitionWrapper implements AbstractWrapper {

  private static final long serialVersionUID = -6733104407383548368L;

  public Object wrapp(Resource resource) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(resource, null);
  }

  public Object wrapp(Resource target, Resource helper) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    return wrapp(target, helper, null);
  }

  public Object wrapp(Resource resource, Resource helper, Object[] args) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    if (resource.isSingleton() && resource.getResult() != null)
      return resource.getResult();

    // Class names in the definition are loaded through the resource's own loader when it has one,
    // otherwise through the thread context loader.
    ClassLoader classLoader = resource.getClassLoader();
    if (classLoader == null)
      classLoader = Thread.currentThread().getContextClassLoader();

    Class parentClass = null;
    String value = null; // in this variable we will keep method definition
    // without type references
    String methodAndTypes = null; // in this variable we will keep method
    // definition with type references
    if (resource.getPrimitiveValue() == null || resource.getPrimitiveValue().trim().equals("")) {
      methodAndTypes = resource.getName();
    } else {
      methodAndTypes = resource.getPrimitiveValue().trim();
    }
    value = methodAndTypes;
    // The parameter list is cut off before searching for the last dot, because parameter type
    // names contain dots too. For "java.lang.String.concat(java.lang.String)", value becomes
    // "java.lang.String.concat", the class is "java.lang.String", and methodAndTypes becomes
    // "concat(java.lang.String)".
    if (value.indexOf('(') > 0) {
      value = value.substring(0, value.indexOf('('));
    }
    int indexOfDot = value.lastIndexOf('.');
    if (indexOfDot > 0) {
      try {
        parentClass = classLoader.loadClass(value.substring(0, indexOfDot));
      } catch (ClassNotFoundException e) {
        throw new ResourceWrapperException(e);
      }
      methodAndTypes = methodAndTypes.substring(indexOfDot + 1);
    } else {
      // A definition with no class prefix, such as "toString", can only be resolved against a
      // parent resource.
      if (resource.getParent() == null) {
        Message message = new Message("com.rennemex.commons.NoTargetObjectFound", Strings
            .getString("com.rennemex.commons.NoTargetObjectFound"));
        throw new ResourceWrapperException(message.get(new Object[] {resource.getName(),
            resource.getPrimitiveValue()}));
      }
      // For a bean parent, the declared type is used first; the class is parsed from the parent's
      // primitive value only when that type is null.
      if (resource.getParent().getWrapper() instanceof BeanWrapper) {
        parentClass = resource.getParent().getType();
        if (parentClass == null) {
          parentClass = getParentType(classLoader, resource.getParent().getPrimitiveValue());
        }
      } else if (Wrappers.MAP.equals(resource.getParent().getWrapper())
          || Wrappers.COLLECTION.equals(resource.getParent().getWrapper())) {
        // A method inside a map or collection is looked up on the type of the resource holding
        // that container, so the grandparent must exist.
        if (resource.getParent().getParent() == null) {
          Message message = new Message("com.rennemex.commons.NoTargetObjectFound", Strings
              .getString("com.rennemex.commons.NoTargetObjectFound"));
          throw new ResourceWrapperException(message.get(new Object[] {resource.getName(),
              resource.getPrimitiveValue()}));
        }
        parentClass = resource.getParent().getParent().getType();
        if (parentClass == null) {
          parentClass = getParentType(classLoader, resource.getParent().getParent()
              .getPrimitiveValue());
        }
      } else {
        Message message = new Message("com.rennemex.commons.InvalidSuperResource", Strings
            .getString("com.rennemex.commons.InvalidSuperResource"));
        throw new ResourceWrapperException(message.get(new Object[] {resource.getName(),
            resource.getPrimitiveValue()}));
      }
    }

    String methodName = null;
    String sTypes = null;
    int indexOfLeftParenth = methodAndTypes.indexOf('(');
    int indexOfRightParenth = methodAndTypes.indexOf(')');

    // Only a '(' after the first character starts a parameter list. A definition with '(' but no
    // ')' is rejected as WrongMethodDeclaration, and any text after ')' is ignored.
    if (indexOfLeftParenth > 0) {
      methodName = methodAndTypes.substring(0, indexOfLeftParenth).trim();

      if (indexOfRightParenth < 0) {
        Message message = new Message("com.rennemex.commons.WrongMethodDeclaration", Strings
            .getString("com.rennemex.commons.WrongMethodDeclaration"));
        throw new ResourceWrapperException(message.get(new Object[] {resource.getName(),
            resource.getPrimitiveValue()}));
      }

      sTypes = methodAndTypes.substring(indexOfLeftParenth + 1, indexOfRightParenth);
    } else {
      methodName = methodAndTypes.trim();
    }

    Class types[] = null;

    // An empty list such as "length()" leaves types null, which getMethod treats as no parameters,
    // the same as plain "length".
    if (sTypes != null && !sTypes.trim().equals("")) {
      // Types are split on commas only, so "int, java.lang.String" gives two tokens, each trimmed
      // before it is resolved.
      StringTokenizer sTks = new StringTokenizer(sTypes, ",");
      // Convert String Class list to array of classes
      types = new Class[sTks.countTokens()];
      int cnt = 0;
      while (sTks.hasMoreTokens()) {
        String tk = sTks.nextToken();
        // Names known to ReflectUtils.getPrimitiveType resolve there. Any other name, array names
        // such as "[J" included, is loaded through the loader that found the declaring class.
        Class type = ReflectUtils.getPrimitiveType(tk.trim());
        if (type == null)
          try {
            type = Class.forName(tk.trim(), false, classLoader);
          } catch (Exception ex) {
            throw new ResourceWrapperException(ex);
          }
        types[cnt] = type;
        cnt++;
      }
    }
    Method method = null;
    try {
      // getMethod finds public methods only, including inherited ones. A missing method surfaces
      // as ResourceWrapperException.
      method = parentClass.getMethod(methodName, types);
    } catch (Exception ex) {
      throw new ResourceWrapperException(ex);
    }
    resource.setResult(method);
    return method;
  }

  /**
   * Reads a class name from a parent bean's text. A value containing ':' yields null. Otherwise
   * the text before the first '' is loaded, when that '' comes after the first character; failing
   * that, the whole value is loaded.
   */
  private Class getParentType(ClassLoader _classLoader, String value)
      throws ResourceWrapperException {
    if (_classLoader == null)
      _classLoader = Thread.currentThread().getContextClassLoader();
    if (value.indexOf(':') < 0) { // there is no type declaration. Class is
      // copied directly
      if (value.indexOf('(') > 0) {
        try {
          return _classLoader.loadClass(value.substring(0, value.indexOf('(')));
        } catch (ClassNotFoundException e) {
          throw new ResourceWrapperException(e);
        }
      } else {
        try {
          return _classLoader.loadClass(value);
        } catch (ClassNotFoundException e) {
          throw new ResourceWrapperException(e);
        }
      }
    }
    return null;
  }

  public Object wrapp(Resource resource, Resource helper, Object[] args,
      ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws ResourceWrapperException,
      IncompatibleResourceTypeException {
    // The factory and enhancer play no part in resolving a method, so they are dropped here.
    return wrapp(resource, helper, args);
  }

  public Resource unwrapp(Object object, String resourceName, String[] namesToUnwrapp,
      boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException,
      EmptyResourceNameException, WrongResourceNameException {
    // The object must be a Method, since alter casts it.
    Resource methodResource = new MethodDefinitionResource(resourceName, threadSafeInnerResources);
    alter(object, methodResource, namesToUnwrapp, threadSafeInnerResources);
    return methodResource;
  }

  public void alter(Object object, Resource resource, String[] namesToUnwrapp,
      boolean threadSafeInnerResources) throws EmptyResourceNameException,
      WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
    Method method = (Method) object;
    // For String.indexOf(int,int) the text is "indexOf(int,int)", and a method with no parameters
    // gives just its name. The declaring class is not written, so wrapping this text again needs a
    // parent resource that supplies it.
    String value = method.getName();
    if (method.getParameterTypes() != null && method.getParameterTypes().length > 0) {
      value += "(";
      Class[] types = method.getParameterTypes();
      for (int i = 0; i < types.length; i++) {
        value += types[i].getName();
        if (i < types.length - 1)
          value += ",";
      }
      value += ")";
    }
    resource.setPrimitiveValue(value);
  }

  public Resource unwrapp(Object object, String resourceName, UnwrappMappings mappings,
      boolean threadSafeInnerResources) throws EmptyResourceNameException,
      WrongResourceNameException, ResourceWrapperException, ResourceNotFoundException {
    return null;
  }

  public void alter(Object object, Resource resource, UnwrappMappings mappings,
      boolean threadSafeInnerResources) throws ResourceWrapperException, ResourceNotFoundException,
      EmptyResourceNameException, WrongResourceNameException {

  }
}
