package com.rennemex.commons.utils.reflect;

import java.io.File;
import java.io.Serializable;
import java.util.jar.JarFile;

/**
 * A jar added to a JarsExplorer: its file and the JarFile opened on it, which is not serialized.
 */
public class JarFileDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
	private File file;
	private transient JarFile jarFile;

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
