package com.rennemex.commons.resources.wrappers;

/**
 * Maps the bean property path 'from' to the inner resource 'to' when a bean is unwrapped or
 * altered; the converter, when given, changes the value first.
 */
public class UnwrappMapping {

  private String from;

  private String to;

  private UnwrappMappingConverter converter;

  public UnwrappMapping(String from, String to) {
    this(from, to, null);
  }

  public UnwrappMapping(String from, String to, UnwrappMappingConverter converter) {
    this.from = from;
    this.to = to;
    this.converter = converter;
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

  public UnwrappMappingConverter getConverter() {
    return converter;
  }
}
