/*
 * Serializable single-method task whose execute reports failures through ExecutableException.
 */
package com.rennemex.commons.platform;

import java.io.Serializable;

public interface Executable extends Serializable {

  public void execute() throws ExecutableException;

}
