/*
 * Turns a command and its result into a readable stream; implementations must be Serializable.
 */
package com.rennemex.commons.utils.os;

import java.io.InputStream;
import java.io.Serializable;

public interface OsCommandResultFormater extends Serializable{
	public InputStream format(String command,OsCommandResult osCommandResult);
}
