/*
 * Gathers one shared instance of each AbstractWrapper subtype as named constants, so callers pick
 * a converter such as Wrappers.DATE or Wrappers.BEAN instead of building their own. Each field is
 * created once, when the interface is first initialized, and that same object is handed to every
 * user, so any wrapper that keeps state shares it across all callers.
 */
package com.rennemex.commons.resources.wrappers;

public interface Wrappers {

  /**
   * Interface fields are implicitly public, static and final, so the explicit modifiers here
   * change nothing about how these constants behave.
   */
  public static final AbstractWrapper LONG = new LongWrapper();

  public static final AbstractWrapper STRING = new StringWrapper();

  public static final AbstractWrapper INTEGER = new IntegerWrapper();

  public static final AbstractWrapper SHORT = new ShortWrapper();

  /**
   * Array forms such as BYTE_ARRAY, CHAR_ARRAY and LONG_ARRAY are separate constants from their
   * element-type wrappers, each backed by its own class.
   */
  public static final AbstractWrapper BYTE_ARRAY = new ByteArrayWrapper();

  public static final AbstractWrapper CHAR_ARRAY = new CharArrayWrapper();

  public static final AbstractWrapper CHARACTER = new CharacterWrapper();

  public static final AbstractWrapper FILE = new FileWrapper();

  public static final AbstractWrapper URL = new URLWrapper();

  public static final AbstractWrapper BOOLEAN = new BooleanWrapper();

  public static final AbstractWrapper DOUBLE = new DoubleWrapper();

  public static final AbstractWrapper FLOAT = new FloatWrapper();

  public static final AbstractWrapper METHOD = new MethodDefinitionWrapper();
  
  public static final AbstractWrapper METHOD_INVOKER = new MethodInvokerWrapper();
  
  public static final AbstractWrapper STRING_ARRAY = new StringArrayWrapper();
  
  public static final AbstractWrapper OBJECT_ARRAY = new ObjectArrayWrapper();
  
  public static final AbstractWrapper LONG_ARRAY = new LongArrayWrapper();
  
  public static final AbstractWrapper CLASS_ARRAY = new ClassArrayWrapper();
  
  public static final AbstractWrapper FORMATING_STRING = new FormatingStringWrapper();
  
  public static final AbstractWrapper DATE = new DateWrapper();
  
  public static final AbstractWrapper CALENDAR = new CalendarWrapper();
  
  public static final AbstractWrapper RESOURCE = new ResourceWrapper();
  
  public static final AbstractWrapper COLLECTION = new CollectionWrapper();

  public static final AbstractWrapper MAP = new MapWrapper();

  public static final AbstractWrapper BEAN = new BeanWrapper();

  public static final AbstractWrapper STATIC_FIELD = new StaticFieldWrapper();

  public static final AbstractWrapper SYSTEM_PROPERTY = new SystemPropertyWrapper();

  public static final AbstractWrapper CLASS = new ClassWrapper();
  
  public static final AbstractWrapper REF = new ReferencedWrapper();
  
  public static final AbstractWrapper BEAN_LINK = new BeanLinkWrapper();
  
  public static final AbstractWrapper BIG_INTEGER = new BigIntegerWrapper();
  
  public static final AbstractWrapper BIG_DECIMAL = new BigDecimalWrapper();
}
