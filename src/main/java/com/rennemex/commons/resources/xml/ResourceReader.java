/*
 * Defines a serializable reader that turns a file, byte stream, character stream or several files
 * into one Resource, reporting problems as ResourceReaderException. Validation, a default class
 * loader, a repository Resource, class loaders registered under string keys and added attachments
 * are all configured on the reader itself, so one instance carries that state from call to call.
 */
package com.rennemex.commons.resources.xml;

import com.rennemex.commons.resources.Resource;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is used to read data from file and return framework
 * recognized Resource object.
 */
public interface ResourceReader extends Serializable {

  public void setValidating(boolean enable);

  public boolean isValidating();

  public void setClassLoader(ClassLoader classLoader);

  public ClassLoader getClassLoader();

  public void setRepository(Resource repository);

  public Resource getRepository();

  /**
   * Keyed class loaders can be registered one at a time or in bulk from a Hashtable, removed
   * singly or all at once, and read back by key, as a key enumeration or as a whole table.
   */
  public void registerClassLoader(String key, ClassLoader classLoader);

  public void registerClassLoaders(Hashtable classLoaders);
  
  public void unregisterClassLoader(String key);
  
  public void unregisterAllClassLoaders();
  
  public ClassLoader getRegisteredClassLoader(String key);
  
  public Enumeration getRegisteredClassLoadersKeys();
  
  public Hashtable getRegisteredClassLoaders();
  
  public Resource read(File file) throws ResourceReaderException;
  
  public Resource read(InputStream inStream) throws ResourceReaderException;
  
  public Resource read(Reader reader) throws ResourceReaderException;
  
  public Resource read(File[] files) throws ResourceReaderException;
  
  public void clear();
  
  public void reset();
  
  public void addAttachment(File file) throws ResourceReaderException;
  
  public void addAttachment(String path, InputStream content) throws ResourceReaderException;
  
  public void addAttachment(String path, InputStream content, int newValue) throws ResourceReaderException;
  
}
