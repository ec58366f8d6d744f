package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;

import java.io.File;

public class AdequateCompiler 
{
	public static final String COMPILER = "ql.compiler";
	/**
	 * Created lazily on the first compile; compileClass is synchronized so only one instance is
	 * created.
	 */
	public static AbstractJavaCompiler compiler;
	
	/**
	 * Executes compilation of a java class file
	 * @param sourceFile
	 * @param classpath
	 * @return
	 * @throws BaseException
	 */
	public static synchronized String compileClass(File sourceFile, String classpath) throws BaseException
	{
		// Compiler initialization
		if (compiler == null)
		{
			// The ql.compiler property names an AbstractJavaCompiler class with a public no-arg
			// constructor; if loading fails, compiler stays null and the next call tries again.
			String compilerClass = System.getProperty(AdequateCompiler.COMPILER);
			if (compilerClass != null)
			{
				try {
					compiler = (AbstractJavaCompiler)AdequateCompiler.class.getClassLoader().loadClass(compilerClass).newInstance();
				} catch (Exception excp){
					throw new BaseException(excp);					
				} 
			}
			else  // default compiler is JDK 1.3
				compiler = new Jdk13Compiler();
		}
		
		return compiler.compileClass(sourceFile, classpath);
	}
}
