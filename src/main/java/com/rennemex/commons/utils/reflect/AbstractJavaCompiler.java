/*
 * Contract for compiling a Java source file against a classpath string, with failures raised as
 * BaseException.
 */
package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;

import java.io.File;

public interface AbstractJavaCompiler
{
	public abstract String compileClass(File file, String finalClassPath)
			throws BaseException;
}
