/*
 * Holds one application kernel that loads a tree of Resource objects from configuration, evaluates
 * selected resources at start and stops the singleton services in the tree at stop. A constructor
 * publishes the instance in one of two ways: in a static field when standalone, or bound in JNDI
 * under KERNEL_JNDI_LOCATION. The static accessors find it again through getCurrentInstance and
 * delegate to the private internal methods. start builds a BasicFactory, reads the root resource
 * from a file or the classpath, resolves references, then evaluates "evaluated-resources". A
 * status string lets start run only from stopped and stop only from started.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.BaseRuntimeException;
import com.rennemex.commons.platform.Service;
import com.rennemex.commons.platform.ServiceDesactivationException;
import com.rennemex.commons.platform.ServiceStopingException;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.resources.xml.ResourceReader;
import com.rennemex.commons.utils.jee.JNDIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Kernel implements Serializable  {
  
  private static final long serialVersionUID = 3041284820459503809L;

  /**
   * Name given to the empty root resource that start creates when the factory names no root
   * resource file.
   */
  public final static String ROOT_RESOURCE = "root";
  /**
   * Key of the root class loader in additionalClassLoaders; each constructor sets it to the
   * current thread's context class loader.
   */
  public final static String ROOT_CLASSLOADER = "system";
  /**
   * JNDI name where a non-standalone kernel binds itself and where getCurrentInstance looks it up.
   */
  public final static String KERNEL_JNDI_LOCATION = "rennemex/app/kernel";

  /**
   * start moves the status from stopped through startInProgress to started, and stop moves it from
   * started through stopInProgress back to stopped; the in-progress values can only be seen
   * through getStatus, which is not synchronized.
   */
  public final static String STATUS_STOPED = "stoped";
  public final static String STATUS_STARTED = "started";
  public final static String STATUS_START_IN_PROGRESS = "startInProgress";
  public final static String STATUS_STOP_IN_PROGRESS = "stopInProgress";

  /**
   * Static, so all Kernel instances share one table of named class loaders, and each new kernel
   * overwrites the "system" entry.
   */
  private static Hashtable additionalClassLoaders = new Hashtable();
  
  protected String config;
  /**
   * Starting at stopped is what lets the first start call proceed.
   */
  protected String status = STATUS_STOPED;
  /**
   * Null before a successful start and again after stop; internalGetRootResource throws while it
   * is null.
   */
  protected Resource rootResource;
  protected BasicFactory factory;
  protected ResourceReader resourceReader;
  /**
   * Static, so the most recently constructed kernel decides for every static accessor whether
   * lookups use the kernel field or JNDI.
   */
  protected static boolean standalone = true;
  /**
   * Set only by standalone constructors, so the last one constructed is the instance that
   * getCurrentInstance returns.
   */
  protected static Kernel kernel;

  public BasicFactory getFactory() {
    return factory;
  }

  /**
   * With no config file, start later passes a null file to BasicFactory.
   */
  public Kernel() throws KernelException {
    this(null);
  }

  public Kernel(File config) throws KernelException {
    this(config, true);
  }

  /**
   * The root class loader and the standalone flag are set before the instance is published, so a
   * failed JNDI bind still leaves both changed when KernelException is thrown.
   */
  public Kernel(File config, boolean isStandalone) throws KernelException {
    additionalClassLoaders.put(ROOT_CLASSLOADER, Thread.currentThread().getContextClassLoader());
    standalone = isStandalone;
    if (config != null) {
      this.config = config.getAbsolutePath();
    }
    if (standalone) {
      kernel = this;
    } else {
      Context context;
      try {
        context = new InitialContext();
        JNDIUtils.bind(context, KERNEL_JNDI_LOCATION, this);
      } catch (NamingException e) {
        throw new KernelException(e);
      }
    }
  }


  public String getConfig() {
    return config;
  }

  /**
   * Takes a path string; start turns it into a File, so a change only takes effect at the next
   * start.
   */
  public void setConfig(String config) {
    this.config = config;
  }


  /**
   * Throws instead of returning null when called before a successful start or after stop.
   */
  private Resource internalGetRootResource() throws KernelException {
    if (rootResource == null) {
      throw new KernelException("Kernel not yet initialized");
    }
    return rootResource;
  }


  public static Resource getRootResource() throws KernelException {
    return getCurrentInstance().internalGetRootResource();
  }


  /**
   * Runs only from STATUS_STOPED. Any other status throws with no change. Failures from loading or
   * evaluation are rethrown wrapped in KernelException, and the status goes back to STATUS_STOPED.
   */
  public synchronized void start(Hashtable parameters) throws KernelException {
    if (status.equals(STATUS_STOPED)) {
      status = STATUS_START_IN_PROGRESS;
      try {
        File configFile = null;
        if (config != null) {
          configFile = new File(config);
        }
        // The factory is rebuilt on every start from the shared root class loader and the config
        // file, or null when no config is set.
        this.factory = new BasicFactory(getRootClassLoader(), configFile);
        String rootResourcePath = factory.getProperty(BasicFactory.ROOT_RESOURCE_FILE);
        System.out.println("[Kernel] root resource found (" + rootResourcePath + ")");
        // With no root resource file, the kernel starts with an empty root and returns early,
        // skipping reference resolution and the evaluated-resources step.
        if (rootResourcePath == null) {
          this.rootResource = new Resource(ROOT_RESOURCE);
          status = STATUS_STARTED;
          return;
        } else {
          InputStream is = null;
          boolean isFile = true;
          // The path is tried first as a file on disk, then as a classpath resource through
          // Kernel.class, where a leading "/" is absolute and anything else is relative to
          // Kernel's package; if neither exists, the failure is caught below and rethrown as
          // KernelException.
          if (!new File(rootResourcePath).exists()) {
            URL url = Kernel.class.getResource(rootResourcePath);
            is = url.openStream();
            isFile = false;
          } else {
            is = new FileInputStream(new File(rootResourcePath));
          }
          // The reader comes from the factory and is given the root class loader before it reads
          // anything.
          this.resourceReader = (ResourceReader)factory.getInstance(ResourceReader.class);
          this.resourceReader.setClassLoader(getRootClassLoader());
          // A disk path is read from the File itself, a classpath path from the opened stream.
          if (isFile) {
            this.rootResource = resourceReader.read(new File(rootResourcePath));
          } else {
            this.rootResource = resourceReader.read(is);
          }
          is.close();
          // Only when the caller gives no parameters is "config.path" derived, as the part before
          // the last "/". For example, "conf/app/root.xml" gives "conf/app", and a bare "root.xml"
          // gives ".". Caller parameters are used as given.
          if (parameters == null) {
            parameters = new Hashtable();
            parameters.put(BasicFactory.ROOT_CONFIG_PATH, rootResourcePath.lastIndexOf("/") < 0 ? "." : rootResourcePath.substring(0, rootResourcePath.lastIndexOf("/")));
          }
          // References are resolved only after the whole tree is read, with either the caller's
          // parameters or the derived config.path.
          rootResource.resolveReferences(parameters);
        }
      } catch (Throwable e) {
        status = STATUS_STOPED;
        throw new KernelException(e);
      }

      // The evaluation step runs only after loading succeeded; a missing "evaluated-resources"
      // entry raises BaseException, which is swallowed and treated as nothing to evaluate.
      Resource evalRes = null;
      try {
        evalRes = rootResource.getResource("evaluated-resources");
      } catch (BaseException be) {
      }
      if (evalRes != null) {
        try {
          // The value must be a Collection of String paths; each is trimmed and resolved from the
          // root, and getValue is called to compute it, in the collection's iteration order.
          Collection servicePaths = (Collection)evalRes.getValue();
          Iterator iterator = servicePaths.iterator();
          String servicePath;
          while (iterator.hasNext()) {
            servicePath = (String)iterator.next();
            System.out.println("Evaluation of ressource [" + servicePath + "]");
            Object value = rootResource.getResource(servicePath.trim()).getValue();
            System.out.println("\tResource [" + servicePath + "] evaluated to [" + value + "]");
          }
        } catch (Throwable e) {
          status = STATUS_STOPED;
          throw new KernelException(e);
        }
      }
      // Reached only when both loading and evaluation succeeded.
      status = STATUS_STARTED;
    } else {
      // A second start while already started also lands here.
      throw new KernelException("There is an action currently running, status [" + status + "]");
    }
  }

  public synchronized void start() throws KernelException {
    start(null);
  }

  /**
   * Runs only from STATUS_STARTED. It walks the whole tree, then clears rootResource. A service that
   * fails to stop puts the status back to STATUS_STARTED.
   */
  public synchronized void stop() throws KernelException {
    if (status.equals(STATUS_STARTED)) {
      status = STATUS_STOP_IN_PROGRESS;
      try {
        // The walk halts at the first failing service, and services visited before it stay stopped
        // even though the status returns to started.
        internalStopService(rootResource);
      } catch (BaseException e) {
        status = STATUS_STARTED;
        throw new KernelException(e);
      } 
      rootResource = null;
      status = STATUS_STOPED;
      System.out.println("[Kernel] stopped");
    } else {
      throw new KernelException("Can not stop kernel, status [" + status + "]");
    }
  }

  /**
   * Walks the tree depth first, handling a parent before its children: a singleton whose result is
   * already present and is a Service is deactivated, then stopped. Each inner resource is then
   * visited in key-set order. Non-singletons and singletons with a null result are skipped, and
   * the first exception aborts the rest of the walk.
   */
  private void internalStopService(Resource serviceResource) throws ServiceDesactivationException, ServiceStopingException, EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
    if (serviceResource.isSingleton() && serviceResource.getResult() != null && Service.class.isAssignableFrom(serviceResource.getResult().getClass())) {
      ((Service)serviceResource.getResult()).desactivate();
      ((Service)serviceResource.getResult()).stop();
    }
    if (serviceResource.hasInnerResources()) {
      Set names = serviceResource.getResourceKeys();
      Iterator iterator = names.iterator();
      while (iterator.hasNext()) {
        String resourceName = (String)iterator.next();
        internalStopService(serviceResource.getResource(resourceName));
      }
    } else {
      return;
    }
  }

  /**
   * Stops one subtree through the current kernel without touching the kernel's status or root
   * resource.
   */
  public static void stopService(Resource serviceResource) throws ServiceDesactivationException, ServiceStopingException, EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException, KernelException {
    getCurrentInstance().internalStopService(serviceResource);
  }

  /**
   * Throws KernelException naming the path when the value is null or not a Service.
   */
  private Service internalGetService(String path) throws KernelException {
    Object object = internalGetObject(path);
    if (object != null && Service.class.isAssignableFrom(object.getClass())) {
      return (Service)object;
    } else {
      throw new KernelException("ressource [" + path + "] doesn't correspond to a service");
    }
  }

  public static Service getService(String path) throws KernelException {
    return getCurrentInstance().internalGetService(path);
  }

  /**
   * getValue may compute the value; any BaseException from lookup or evaluation comes back wrapped
   * in KernelException.
   */
  private Object internalGetObject(String path) throws KernelException {
    try {
      return internalGetResource(path).getValue();
    } catch (BaseException be) {
      throw new KernelException(be);
    }
  }

  public static Object getObject(String path) throws KernelException {
    return getCurrentInstance().internalGetObject(path);
  }

  /**
   * The path is resolved by Resource.getResource starting at the root resource.
   */
  private Resource internalGetResource(String path) throws KernelException {
    try {
      return rootResource.getResource(path);
    } catch (BaseException be) {
      throw new KernelException(be);
    }
  }

  public static Resource getResource(String path) throws KernelException {
    return getCurrentInstance().internalGetResource(path);
  }

  public ClassLoader getRootClassLoader() {
    return (ClassLoader)additionalClassLoaders.get(ROOT_CLASSLOADER);
  }

  /**
   * Replaces the shared "system" entry for every kernel; the next start builds its factory and
   * reader with it.
   */
  public void setRootClassLoader(ClassLoader classLoader) {
    additionalClassLoaders.put(ROOT_CLASSLOADER, classLoader);
  }

  /**
   * Registering an existing key replaces that loader, and the key "system" replaces the root class
   * loader.
   */
  public void registerAddionalClassLoader(String key, ClassLoader classLoader) {
    additionalClassLoaders.put(key, classLoader);
  }

  public ClassLoader getClassLoader(String key) {
    return (ClassLoader)additionalClassLoaders.get(key);
  }
  
  /**
   * Returns the shared table itself, so changes made through it affect every kernel.
   */
  public Hashtable getAdditionalClassLoaders() {
    return additionalClassLoaders;
  }
  
  public ResourceReader getResourceReader() {
    return resourceReader;
  }

  public String getStatus() {
    return status;
  }
  
  /**
   * An unknown key throws the unchecked BaseRuntimeException instead of ClassNotFoundException.
   */
  public Class loadClass(String classLoaderKey, String className) throws ClassNotFoundException {
    ClassLoader classLoader = getClassLoader(classLoaderKey);
    if (classLoader == null) {
      throw new BaseRuntimeException("Module Class Loader [" + classLoaderKey + "] not found. Verify your registered modules !");
    }
    return classLoader.loadClass(className);
  }

  public Object newInstance(String classLoaderKey, String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
    return loadClass(classLoaderKey, className).newInstance();
  }

  /**
   * getMethod finds only public methods whose parameter types match args exactly. A static method
   * is invoked with no target; otherwise a fresh instance is made with the no-argument constructor
   * on each call, so no state carries between calls. For example, ("system", "java.lang.Integer",
   * "valueOf", {String.class}, {"5"}) takes the static branch and returns 5.
   */
  public Object executeMethod(String classLoaderKey, String className, String methodName, Class[] args, Object[] values) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, InstantiationException {
    Class clazz = loadClass(classLoaderKey, className);
    Method method = clazz.getMethod(methodName, args);
    int modifiers = method.getModifiers();
    if (Modifier.isStatic(modifiers)) {
      return method.invoke(null, values);
    } else {
      return method.invoke(clazz.newInstance(), values);
    }
  }
  
  /**
   * In standalone mode this returns the static field, which is null if no standalone kernel was
   * constructed; otherwise each call makes a new InitialContext and looks the kernel up at
   * KERNEL_JNDI_LOCATION.
   */
  public static Kernel getCurrentInstance() throws KernelException {
    if (standalone) {
      return kernel;
    } else {
      try {
        return (Kernel)JNDIUtils.lookup(new InitialContext(), KERNEL_JNDI_LOCATION, true);
      } catch (NamingException e) {
        throw new KernelException(e);
      }
    }
  }
}
