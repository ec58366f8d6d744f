package com.rennemex.commons.utils.reflect;

import java.io.File;
import java.util.jar.JarFile;

/**
 * A jar added to a JarsExplorer: its file and the JarFile opened on it.
 */
public class JarFileDescriptor
{
	private File file;
	private JarFile jarFile;

	public JarFileDescriptor(File file, JarFile jarFile)
	{
		this.file = file;
		this.jarFile = jarFile;
	}

	public File getFile()
	{
		return file;
	}

	public JarFile getJarFile()
	{
		return jarFile;
	}
}
