/*
 * Compiles one Java source file by calling javac's Main.compile through reflection, with its
 * diagnostics captured in a string. A failure to load or call the compiler is wrapped in
 * BaseException with the file named. A zero status returns null.
 */
package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

public class Jdk13Compiler implements AbstractJavaCompiler 
{
	private final static int MODERN_COMPILER_SUCCESS = 0;
	
	public String compileClass(File sourceFile, String classpath)
			throws BaseException 
	{
		// Arguments follow javac command-line order: the source path, then the -classpath option
		// and its value.
		String[] source = new String[3];
		source[0] = sourceFile.getPath();
		source[1] = "-classpath";
		source[2] = classpath;
		
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		
		int result = MODERN_COMPILER_SUCCESS;
		
		try {
			// javac is invoked reflectively through com.sun.tools.javac.Main
			Class clazz = DefaultClassLoader.loadClassForName("com.sun.tools.javac.Main");
			Object compiler = clazz.newInstance();
			
			Method compileMethod = clazz.getMethod("compile", new Class[]{String[].class, PrintWriter.class});
			// Main.compile returns an int status, which reflection boxes as Integer; zero means
			// the compilation succeeded.
			result = ((Integer)compileMethod.invoke(compiler, new Object[]{source, pw})).intValue(); 
		}
		catch (Exception excp){
			throw new BaseException("Error compiling java source file : " + sourceFile, excp);
		}
		
		String errors = null;
		// Diagnostics are read only on a nonzero status. Non-blank output is thrown as the
		// BaseException message, and blank output is returned instead of thrown.
		if ( result != MODERN_COMPILER_SUCCESS )
		{
			errors = sw.toString();
			if (errors != null && !errors.trim().equals(""))
				throw new BaseException(errors);
		}
		
		return errors;
	}
}
