package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.utils.strings.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * packages (by name) and packagesList (in order) hold the same descriptors; addPackage and
 * removePackage keep them in step.
 */
public class JarsExplorer implements Serializable 
{
	private static final long serialVersionUID = 1548489072227509357L;
	private Hashtable packages = new Hashtable();
	private ArrayList packagesList = new ArrayList();
	private ArrayList jarFiles = new ArrayList();
	private transient URLClassLoader classLoader;
	private ClassDecorator decorator = new DefaultClassDecorator();
	
	public ClassDecorator getDecorator()
	{
		return decorator;
	}

	public void setDecorator(ClassDecorator decorator)
	{
		this.decorator = decorator;
	}

	/**
	 * The jar is opened right away, so a missing or unreadable file fails here with IOException.
	 */
	public void addJarFile(File file) throws IOException
	{
		jarFiles.add(new JarFileDescriptor(file, new JarFile(file)));
	}
	
	/**
	 * This method proccess the added jar files and loads the entries of the jar files.
	 * It creates the package and object descriptors using the entries.
	 */
	public void proccess() throws MalformedURLException, ClassNotFoundException
	{
		proccess(true);
	}
	
	/**
	 * This method proccess the added jar files and loads the entries of the jar files.
	 * It creates the package and object descriptors using the entries.
	 * @param sort determines if the resulting packages and classes are sorted
	 */
	public void proccess(boolean sort) throws MalformedURLException, ClassNotFoundException
	{
		proccess(false, sort);
	}

	/**
	 * Reference errors are not ignored unless asked for.
	 */
	public void proccess(boolean ignoreReferenceErrors, boolean sort) throws MalformedURLException, ClassNotFoundException
	{
		proccess(ignoreReferenceErrors, sort, null);
	}
	
	/**
	 * This method proccess the added jar files and loads the entries of the jar files.
	 * It creates the package and object descriptors using the entries.
	 * @param sort determines if the resulting packages and classes are sorted
	 */
	public void proccess(boolean ignoreReferenceErrors, boolean sort, ClassLoader parent) throws MalformedURLException, ClassNotFoundException
	{
		// With no parent given, the thread's context class loader resolves classes the jars depend
		// on.
		if (parent == null)
			parent = Thread.currentThread().getContextClassLoader();
		
		int size = jarFiles.size();
		URL urls[] = new URL[size];
		
		for (int i=0; i<size; i++) 
		{
			urls[i] = getJarFileDescriptor(i).getFile().toURL();
		}

		// One loader over all added jars, so a class in one jar can reference classes in another.
		// Each call replaces the previous loader.
		classLoader = new URLClassLoader(urls, parent);
		
		for (int i = 0; i < getJarFileDescriptorsCount(); i++) 
		{
			JarFileDescriptor jarFileDesc = getJarFileDescriptor(i);
			loadJarFile(classLoader, jarFileDesc.getJarFile(), ignoreReferenceErrors);
		}
		
		if (sort)
			sort();
	}
	
	/**
	 * This method proccess the JarFile and loads the entries of the Jar file.
	 * It creates the package and object descriptors using the entries.
	 */
	private void loadJarFile(URLClassLoader classLoader, JarFile jarFile, boolean ignoreReferenceErrors) throws ClassNotFoundException
	{
		// traverse class entries
		Enumeration e = jarFile.entries();
        while (e.hasMoreElements()) 
        {
          JarEntry entry = (JarEntry)e.nextElement();
          loadJarEntry(classLoader, entry, ignoreReferenceErrors);
        }
	}
	
	/**
	 * This method reads a JarEntry and creates the package and object descriptors
	 * @param entry
	 * @throws ClassNotFoundException
	 */
	private void loadJarEntry(URLClassLoader classLoader, JarEntry entry, boolean ignoreReferenceErrors) throws ClassNotFoundException
	{
		// Skips directories, non-class entries and any name containing '$', which covers nested
		// and anonymous classes.
		if (entry.isDirectory() || !entry.getName().endsWith(".class") || entry.getName().indexOf("$") >= 0) 
			return;
		
		// -6 because of .class
		String className = StringUtils.replace(entry.getName(), "/", ".").substring(0, entry.getName().length() - 6);
		// A class in the default package has no dot and goes to the package named "".
		String packageName = className.lastIndexOf('.') < 0 ? "" : className.substring(0, className.lastIndexOf('.'));
		
		PackageDescriptor packageDescriptor = getPackage(packageName);
		if (packageDescriptor == null)
		{
			// New packages take the decorator current at this moment; a later setDecorator does
			// not reach them.
			packageDescriptor = new PackageDescriptor(packageName);
			packageDescriptor.setDecorator(decorator);
			addPackage(packageDescriptor);
		}
		
		try
		{
			// A class whose dependencies are missing throws NoClassDefFoundError; when ignored,
			// its package is still kept, possibly with no sources.
			packageDescriptor.addSource(classLoader.loadClass(className));
		}
		catch (NoClassDefFoundError err)
		{
			if (!ignoreReferenceErrors)
				throw err;
		}
	}
	
	/**
	 * Sort the packages and their classes
	 */
	public void sort()
	{
		// Orders packages by name through PackageDescriptor.compareTo; the name map is unaffected.
		Collections.sort(packagesList);
		
		for (int i=0; i<getPackagesCount(); i++)
		{
			PackageDescriptor packageDesc = getPackage(i);
			packageDesc.sortSources();
		}
	}

	public int getPackagesCount()
	{
		return packagesList.size();
	}

	public PackageDescriptor getPackage(String name)
	{
		return (PackageDescriptor)packages.get(name);
	}

	public PackageDescriptor getPackage(int index)
	{
		return (PackageDescriptor)packagesList.get(index);
	}

	public void addPackage(PackageDescriptor packageDescriptor)
	{
		packages.put(packageDescriptor.getName(), packageDescriptor);
		packagesList.add(packageDescriptor);
	}

	public void removePackage(String name)
	{
		Object packageDescriptor = packages.get(name);
		if (packageDescriptor != null)
		{
			packages.remove(name);
			packagesList.remove(packageDescriptor);
		}
	}

	public JarFileDescriptor getJarFileDescriptor(int index)
	{
		return (JarFileDescriptor)jarFiles.get(index);
	}

	public int getJarFileDescriptorsCount()
	{
		return jarFiles.size();
	}
	
	public static void main(String[] args) throws IOException, ClassNotFoundException
	{
		String dir = "/softwares/Tomcat5.5/shared/lib/"; 
		JarsExplorer explorer = new JarsExplorer();
		explorer.addJarFile(new File(dir + "qlor.jar"));
		explorer.addJarFile(new File(dir + "j2ee4all.jar"));
		explorer.proccess(true, true);
		
		for (int i=0; i<explorer.getPackagesCount(); i++)
		{
			PackageDescriptor packageDesc = explorer.getPackage(i);
			System.out.println(packageDesc.getName());
			
			for (int j=0; j<packageDesc.getSourcesCount(); j++)
			{
				System.out.println("\t" + packageDesc.getSource(j).getName());
			}
		}
	}
	
	/**
	 * Null until proccess has run.
	 */
	public URLClassLoader getClassLoader()
	{
		return this.classLoader;
	}
}
