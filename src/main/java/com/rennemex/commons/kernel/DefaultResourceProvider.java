/*
 * Reads a resource tree from a file through a ResourceReader made by the BasicFactory, set up
 * against a root resource. The setters reject null. The no-arg constructor leaves factory and root
 * unset, so both must be set before load is called. load resolves the tree's references with the
 * given or derived parameters. It returns the resource path after its first ACCESSOR, or the whole
 * path when ACCESSOR is absent or at index 0. Reader, reference and factory failures surface as
 * ResourceProviderException.
 */
package com.rennemex.commons.kernel;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.xml.ResourceReader;
import com.rennemex.commons.resources.xml.ResourceReaderException;

import java.io.File;
import java.util.Hashtable;

public class DefaultResourceProvider implements ResourceProvider {

    private static final long serialVersionUID = 2048089617485555143L;

    protected Resource rootResource;
    protected BasicFactory factory;

    public DefaultResourceProvider(){
        super();
    }
    /**
     * The root resource is checked and set before the factory. Either one being null throws.
     */
    public DefaultResourceProvider(BasicFactory factory, Resource rootResource) throws ResourceProviderException {
        setRootResource(rootResource);
        setFactory(factory);
    }

    public BasicFactory getFactory() {
        return this.factory;
    }

    public void setFactory(BasicFactory factory)  throws ResourceProviderException {
        if(factory == null){
            throw new ResourceProviderException("null factory not allowed");
        }
        this.factory = factory;
    }

    public Resource getRootResource() {
        return this.rootResource;
    }

    public void setRootResource(Resource rootResource)  throws ResourceProviderException {
        if(rootResource == null){
            throw new ResourceProviderException("null resource not allowed");
        }
        this.rootResource = rootResource;
    }

    public String load(String resourcePath, Hashtable classLoaders, ClassLoader defaultClassLoader, String name, Hashtable params) throws ResourceProviderException {

        ResourceReader resourceReader = null;
        try {
            // A new reader is built on each call, because createInstance does not cache.
            resourceReader = (ResourceReader)factory.createInstance(ResourceReader.class);
            resourceReader.setRepository(rootResource);
            resourceReader.setClassLoader(defaultClassLoader);

            // Extra class loaders are optional. With null, only defaultClassLoader is set on the
            // reader.
            if(classLoaders != null){
                resourceReader.registerClassLoaders(classLoaders);
            }

        }
        catch (BasicFactoryException e) {
            throw new ResourceProviderException(e);
        }

        Resource resource = null;

        try{
            File resourceFile = new File(resourcePath);
            resource = resourceReader.read(resourceFile);

            // Applies only when no params were given. Example: name "base" with path conf/app.xml
            // maps base -> conf, and with a bare app.xml base -> ".".
            if(params == null && name != null){
                params = new Hashtable();
                params.put(name, resourceFile.getParent() == null ? "." : resourceFile.getParent());
            }

            // If both params and name were null, params is still null here.
            resource.resolveReferences(params);
        }
        catch(ResourceReaderException e){
            throw new ResourceProviderException(e);
        }
        catch(BaseException e){
            throw new ResourceProviderException(e);
        }

        // strip the leading path segment, if any
        return
            (resource.getPath().indexOf(Resource.ACCESSOR) <= 0 ?
                resource.getPath() :
                resource.getPath().substring(resource.getPath().indexOf(Resource.ACCESSOR)+1)
            );
    }

    /**
     * Same as the full load, with no extra class loaders registered.
     */
    public String load(String resourcePath, ClassLoader defaultClassLoader, String name, Hashtable params) throws ResourceProviderException {
		return load(resourcePath, null, defaultClassLoader, name, params);
    }

}
