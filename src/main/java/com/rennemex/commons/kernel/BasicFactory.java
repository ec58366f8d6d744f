/*
 * Maps specification classes to implementation classes read from a properties file, and builds
 * implementations through their no-arg constructors. The constructor picks the file: a readable
 * given File, else the path in the FACTORY_CONFIG system property, else /basic-keys.properties on
 * the class path. Keys starting with "$" instead become string properties, read with getProperty.
 * createInstance builds a new object on each call. getInstance and createInstance(spec, true) keep
 * one object per specification in instances and return it afterwards.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.utils.strings.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class BasicFactory implements Serializable {

    private static final long serialVersionUID = 4681657177822599979L;

    public static final String FACTORY_CONFIG       = "com.rennemex.commons.kernel.factory";
    public static final String ROOT_CONFIG_PATH     = "config.path";
    public static final String ROOT_RESOURCE_FILE   = "root.resource.file";
    
    /**
     * Holds Class-to-Class entries for specifications and String-to-String entries for "$"
     * properties.
     */
    private Hashtable implementations;
    
    /**
     * Specification class to the single stored instance returned by getInstance.
     */
    private Hashtable instances;
        
    /**
     * Transient, so after deserialization it is null and getClassLoader falls back to the current
     * context loader.
     */
    private transient ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    
    
    public BasicFactory() throws BasicFactoryException {
        this(null,null);
    }

    
    public BasicFactory(ClassLoader classLoader)
    throws BasicFactoryException {
        this(classLoader,null);
    }

    
    public BasicFactory(File config)
    throws BasicFactoryException {
        this(null, config);
    }
    

    public BasicFactory(ClassLoader classLoader, File config)
    throws BasicFactoryException {

        // A null argument keeps the context loader from the field initializer.
        setClassLoader(classLoader);

        if (implementations == null) {

            implementations     = new Hashtable();
            instances           = new Hashtable();

            Properties props    = new Properties();
            InputStream in      = null;

            try {
                // A given file that is missing, a directory or unreadable is skipped in favour of
                // the next source.
                if(config != null && config.isFile() && config.exists() && config.canRead()){
                    props.load(in = new FileInputStream(config));
                }
                else if(System.getProperty(FACTORY_CONFIG) != null){
                    // Reassigned so that ${config.path} substitution below uses this file's
                    // directory.
                    config = new File(System.getProperty(FACTORY_CONFIG));
                    props.load(in = new FileInputStream(config));
                }
                else{
                    URL configUrl = BasicFactory.class.getResource("/basic-keys.properties");
                    props.load(in = configUrl.openStream());
                }
                in.close();
            }
            catch (IOException ioex) {
                throw new BasicFactoryException(ioex);
            }

            Enumeration specClasses = props.keys();
            while (specClasses.hasMoreElements()) {

                String specClassName    = (String)specClasses.nextElement();

                // Each key and its value are echoed to standard output as they are loaded.
                System.out.println("load ["+specClassName+"]");
                
                String implClassName    = props.getProperty(specClassName);

                System.out.println("\tas value ["+implClassName+"]");
                
                // keys starting with "$" are plain string properties, not class mappings
                if(specClassName.startsWith("$")){
                    if(config != null){
                        // config is non-null when a File was given, even a skipped one, or when
                        // the system property was used. Example: "${config.path}/data" with config
                        // /etc/app/f.properties becomes "/etc/app/data".
                        implClassName =
                            StringUtils.replace(
                                implClassName,
                                "${"+ROOT_CONFIG_PATH+"}",
                                config.getAbsoluteFile().getParentFile().getAbsolutePath()
                            );
                    }
                    // Backslashes become forward slashes, so C:\conf becomes C:/conf.
                    implClassName = StringUtils.replace(implClassName, "\\", "/");
                    // Stored without the "$", so "$dir" is read back with getProperty("dir").
                    implementations.put(specClassName.substring(1), implClassName);
                }
                else{

                    Class specClass         = null;
                    Class implClass         = null;

                    try {
                        // Any key or value class that cannot be loaded aborts the whole
                        // construction.
                        specClass = getClassLoader().loadClass(specClassName);
                    }
                    catch (Exception e) {
                        throw new BasicFactoryException(e);
                    }

                    try {
                        implClass = getClassLoader().loadClass(implClassName);
                    }
                    catch (Exception e) {
                        throw new BasicFactoryException(e);
                    }

                    implementations.put(specClass,implClass);

                }
            }
        }

    }

    
    public Object createInstance(Class spec)
    throws BasicFactoryException {

        if(spec == null){
            throw new BasicFactoryException("Argument spec ne peut être nul, BasicFactory.createInstance (MyClass.class)");
        }

        Object result   = null;
        // The lookup is by Class object, so spec must be the same Class loaded through the
        // factory's loader. An otherwise equal class from another loader is not found.
        Class implFound = (Class)implementations.get(spec);

        if(implFound == null)
            throw new BasicFactoryException("Specification ["+spec+"] non trouvée. vérifiez basic-keys.properties");

        try {
            // The implementation needs an accessible no-arg constructor. Failures are wrapped in
            // BasicFactoryException.
            result = implFound.newInstance();
        }
        catch (Exception e) {
            throw new BasicFactoryException(e);
        }

        return result;
    }

    public Object createInstance(Class spec, boolean store)
    throws BasicFactoryException {

        // A stored instance is returned whatever store says.
        if(instances.containsKey(spec))
            return instances.get(spec);

        Object instance = createInstance(spec);

        // With store false, the new object is returned but not kept.
        if(store)
            instances.put(spec, instance);

        return instance;
    }

    public void setClassLoader(ClassLoader classLoader){

        if(classLoader != null){
            this.classLoader = classLoader;
        }
    }
    
    public String getProperty(String propName){
        if(propName != null){
            // Returns null for names not defined by a "$" key.
            return (String) implementations.get(propName);
        }
        else{
            return null;
        }
    }

    public ClassLoader getClassLoader(){
        if(classLoader == null){
            return Thread.currentThread().getContextClassLoader();
        }
        else{
            return classLoader;
        }
    }

    public Object getInstance(Class spec)
    throws BasicFactoryException {
        if(instances != null && instances.containsKey(spec)){
            return instances.get(spec);
        }
        else{
            return createInstance(spec,true);
        }
        
    }
    
}
