package com.rennemex.commons.resources.xml.impls;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.resources.ByteArrayResource;
import com.rennemex.commons.resources.CharArrayResource;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceCreatorException;
import com.rennemex.commons.resources.ResourceEntries;
import com.rennemex.commons.resources.ResourceEntry;
import com.rennemex.commons.resources.ResourceUtils;
import com.rennemex.commons.resources.xml.ResourceReader;
import com.rennemex.commons.resources.xml.ResourceReaderException;
import com.rennemex.commons.utils.io.BinaryStreamsUtils;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Default implementation of {@link ResourceReader} interface.<br>
 * <br>
 * This is a SAX reader parser using an internal
 * {@link javax.xml.parsers.SAXParser} object built using
 * {@link javax.xml.parsers.SAXParserFactory}. This class extends
 * {@link org.xml.sax.helpers.DefaultHandler} in order to parse the XML input
 * stream.<br>
 * The returned parsed input stream is generally parsed using Java
 * reflexion/introspection capabilities on resources objects.
 * 
 */
public class DefaultResourceReader extends DefaultHandler implements ResourceReader, XmlKeys {

    private static final long serialVersionUID = 783731425417131291L;

    /**
     * The repository used by this reader.
     */
    protected Resource repository;

    /**
     * For passing attachments to the internal reader.
     */
    protected Hashtable attachments = new Hashtable(1);

    /**
     * Reader classloader. Could be resolved by
     * {@link #getClassLoader() implementation}.
     */
    protected transient ClassLoader classLoader = Thread.currentThread()
            .getContextClassLoader();

    /**
     * Classloaders registered by key.
     */
    protected transient Hashtable registeredClassLoaders = new Hashtable(1);

    /**
     * Internal SAX parser factory.
     */
    protected transient SAXParserFactory factory;

    /**
     * Parser locator for SAX errors.
     */
    protected transient Locator locator;

    /**
     * A SAX parser object.
     */
    protected transient SAXParser saxParser;

    /**
     * Current tag being parsed.
     */
    protected String currentTag;

    /**
     * Root/main resource of the parsed XML input stream.
     */
    protected Resource mainResource;

    /**
     * Resource created wrt. current parsing data.
     */
    protected Resource currentResource;

    /**
     * Parent of the resources being created.
     */
    protected Resource parentResource;

    /**
     * Current parsed XML file.
     */
    protected transient File file;

    /**
     * <code>true</code> if parsing main resource (root element).
     */
    protected boolean isMainResource = true;

    /**
     * Indicates that the parser is processing a certain start element.
     */
    protected boolean processingStartElement = true;

    /**
     * Indicates that the parser should add extra xml attributes to the
     * resources.
     */
    protected boolean addExtraAttributes;
    
    protected Map attributesMappingTable;

    /**
     * Creates an instance of a configured resource reader.
     * 
     * @param saxParserClassFactory
     *            the qualified class name of the SAX parser factory;
     *            <code>null</code> accepted.
     * 
     * @throws ResourceReaderException
     *             if the SAX parser factory or the SAX parser could not be
     *             created.
     */
    public DefaultResourceReader(String saxParserClassFactory) throws ResourceReaderException {
        if (!ResourceEntries.isLoaded())
            new ResourceEntries();

        try {
            if (saxParserClassFactory == null)
                saxParserClassFactory = System.getProperty("com.rennemex.commons.saxParserFactory");

            if (saxParserClassFactory != null)
                factory =
                    (SAXParserFactory) Thread.currentThread().getContextClassLoader().loadClass(
                        saxParserClassFactory).newInstance();
            else
                factory = SAXParserFactory.newInstance();

            factory.setNamespaceAware(false);
            saxParser = factory.newSAXParser();
        }
        catch (Exception e) {
            throw new ResourceReaderException(e);
        }
    }

    /**
     * Creates an instance of a configured resource reader (using default SAX
     * factory as defined by Java).
     * 
     * @throws ResourceReaderException
     *             if no SAX factory defined or could be found.
     */
    public DefaultResourceReader() throws ResourceReaderException {
        this(null);
    }

    /**
     * Creates an instance of DefaultResourceReader.
     * 
     * @param repository
     *            the repository to use.
     * 
     * @param classLoader
     *            the classloader resource used later for resolving resources
     *            classes.
     * 
     * @param validating
     *            determines if this reader should use a validating parser or
     *            not.
     * 
     * @throws ResourceReaderException
     *             if the SAX parser could not be created.
     */
    public DefaultResourceReader(Resource repository, ClassLoader classLoader, boolean validating)
            throws ResourceReaderException {
        this();

        setRepository(repository);
        setValidating(validating);
        setClassLoader(classLoader);
    }

    /**
     * Creates an instance of DefaultResourceReader.
     * 
     * @param repository
     *            the repository to use.
     * 
     * @param classLoader
     *            the classloader resource used later for resolving resources
     *            classes.
     * 
     * @param validating
     *            determines if this reader should use a validating parser or
     *            not.
     * @param saxParserClassFactory
     *            the qualified class name of the SAX parser factory;
     *            <code>null</code> accepted.
     * 
     * @throws ResourceReaderException
     *             if the SAX parser could not be created.
     */
    public DefaultResourceReader(
        Resource repository,
        ClassLoader classLoader,
        String saxParserClassFactory,
        boolean validating) throws ResourceReaderException {
        this(saxParserClassFactory);

        setRepository(repository);
        setValidating(validating);
        setClassLoader(classLoader);
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    public void startDocument() throws SAXException {
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    public void endDocument() throws SAXException {
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
     *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String nsURI, String strippedName, String tagName, Attributes attrs)
            throws SAXException {
        processingStartElement = true;

        if (!tagName.equals(VALUE_TAG) && !tagName.equals(DESCRIPTION_TAG)) {
            try {
                if (tagName.equals(RESOURCES_TAG))
                    createExternalResources(attrs);
                else {
                    currentResource = createResource(attrs, tagName);
                    // adds resource to its parent (if any)
                    if (parentResource != null)
                        parentResource.addResource(currentResource);
                }
            } catch(BaseException e) {
            	throw createSAXException(e);
            }
            // sets the parent resource; an include keeps the current one for its siblings
            if (!tagName.equals(RESOURCES_TAG) || isMainResource)
                parentResource = currentResource;

            if (isMainResource) {
                mainResource = currentResource;
                isMainResource = false;
            }
        }

        currentTag = tagName;
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
     *      java.lang.String, java.lang.String)
     */
    public void endElement(String uri, String localName, String tagName)
        throws SAXException {
        // strips white spaces for string values
        if (currentResource.getPrimitiveValue() != null)
            currentResource.setPrimitiveValue(currentResource.getPrimitiveValue().trim());
        if (currentResource.getDescription() != null)
            currentResource.setDescription(currentResource.getDescription().trim());

        // states that we're finishing to process this open tag
        processingStartElement = false;

        if (!tagName.equals(VALUE_TAG) && !tagName.equals(DESCRIPTION_TAG) && !tagName.equals(RESOURCES_TAG))
            parentResource = parentResource.getParent();
    }

    /**
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int).
     */
    public void characters(char[] ch, int start, int length) {
        String value = new String(ch, start, length);
        // the parser may hand the text in pieces (around an entity): they are joined here and
        // stripped of white spaces when the element ends
        String previous = currentResource == null ? null : DESCRIPTION_TAG.equals(currentTag) ?
            currentResource.getDescription() : currentResource.getPrimitiveValue();

    	if (previous != null)
    		value = previous + value;
        
        if (currentTag != null && currentResource != null &&
            processingStartElement)
        {
            if (currentTag.equals(DESCRIPTION_TAG))
                currentResource.setDescription(value);
            else if (currentTag.equals(VALUE_TAG))
                currentResource.setPrimitiveValue(value);
        }
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#read(java.io.File[]).
     */
    public Resource read(File[] files) throws ResourceReaderException {
        if (file == null || repository == null)
            throw new ResourceReaderException("com.rennemex.commons.CallNotAllowed",
                    new Object[] { "read (File [] files)" });

        for (int i = 0; i < files.length; i++)
            read(files[i]);

        return repository;
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#read(java.io.File).
     */
    public Resource read(File file) throws ResourceReaderException {
        this.file = file;
        // deals with directories
        if (file.isDirectory())
            return read(file.listFiles());
		try {
			saxParser.parse(file, this);
			saxReset();
		}
		catch(SAXParseException err) {
			throw new ResourceReaderException(err.getMessage(), err);
		}
		catch(SAXException e) {
			if(e.getException()!=null)
			throw new ResourceReaderException(e.getMessage(),e.getException());
			throw new ResourceReaderException(e.getMessage(), e);
		}
		catch(Throwable t) {
			throw new ResourceReaderException(t);
		}
        try {
            // sets main resource
            if (repository != null && !repository.equals(mainResource))
                repository.addResource(mainResource);
        } catch (Throwable e) {
            throw new ResourceReaderException(e);
        }
        return mainResource;
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#read(java.io.InputStream).
     */
    public Resource read(InputStream inputStream)
        throws ResourceReaderException
    {
        try {
			saxParser.parse(inputStream, this);
			saxReset();
		}
        catch(SAXParseException err) {
        	throw new ResourceReaderException(err.getMessage(), err);
        }
        catch(SAXException e) {
        	if(e.getException()!=null)
            throw new ResourceReaderException(e.getMessage(),e.getException());
        	throw new ResourceReaderException(e.getMessage(), e);
        }
        catch(Throwable t) {
        	throw new ResourceReaderException(t);
        }
        
        try {
            // sets main resource
            if (repository != null && !repository.equals(mainResource))
                repository.addResource(mainResource);
        } catch (Exception e) {
            throw new ResourceReaderException(e);
        }
        return mainResource;
    }

    /**
     * See {@link org.xml.sax.SAXParser#parse(org.xml.sax.InputSource,
     *      org.xml.sax.helpers.DefaultHandler)}.
     */
    public Resource read(Reader reader) throws ResourceReaderException {
        try {
            saxParser.parse(new InputSource(reader), this);
            saxReset();
        } catch (SAXParseException err) {
            throw new ResourceReaderException(err.getMessage(), err);
        } catch (SAXException e) {
            if (e.getException() != null)
                throw new ResourceReaderException(e.getMessage(),
                        e.getException());
            throw new ResourceReaderException(e.getMessage(), e);
        } catch (Throwable t) {
            throw new ResourceReaderException(t);
        }
        try {
            // sets main resource
            if (repository != null && !repository.equals(mainResource))
                repository.addResource(mainResource);
        } catch (Exception e) {
            throw new ResourceReaderException(e);
        }
        return mainResource;
    }

    private void saxReset() {
        isMainResource = true;
        processingStartElement = true;
    }
    
    /**
     * Useful for reusing this reader object.
     */
    public void reset() {
    	repository = null;
    	if(attachments!=null)
    	    attachments.clear();
    	if(registeredClassLoaders!=null)
    		registeredClassLoaders.clear();
    	if(saxParser!=null)
    		saxParser.reset();
    	currentTag = null;
    	mainResource = null;
    	currentResource = null;
    	parentResource = null;
    	file = null;
    	isMainResource = true;
    	processingStartElement = true;
    	addExtraAttributes = false;
    	if(attributesMappingTable!=null)
    		attributesMappingTable.clear();
    }
    
    /**
     * Releases all references held by this reader.
     */
    public void clear() {
    	repository = null;
    	if(attachments!=null) {
    	    attachments.clear();
    	    attachments = null;
    	}
    	classLoader = null;
    	registeredClassLoaders = null;
    	factory = null;
    	locator = null;
    	if(saxParser!=null) {
    	    saxParser.reset();
    	    saxParser = null;
    	}
    	currentTag = null;
    	mainResource = null;
    	currentResource = null;
    	parentResource = null;
    	file = null;
    	isMainResource = true;
    	processingStartElement = true;
    	addExtraAttributes = false;
    	if(attributesMappingTable!=null) {
    		attributesMappingTable.clear();
    		attributesMappingTable = null;
    	}
    }

    /**
     * Creates a resource wrt. provided XML <em>attrs</em>. Useful sometimes
     * for extending this class.
     * 
     * @param attrs
     *            contains the set of attributes XML parsing engine has parsed.
     * @param tagName
     *            the tag name associated to this resource.
     * 
     * @return the created resource.
     * 
     * @exception ResourceReaderException
     *                if the resource could not be created.
     */
    public Resource createResource(Attributes attrs, String tagName)
        throws ResourceReaderException
    {
        int iCopyPolicy;
        boolean bThreadSafe, bStatic, bSingleton, bEval;
        Class cWrapper, cType = null;
        String resourceNameAttr = attrs.getValue(NAME_ATTR);
        ClassLoader regClassLoader;
        Resource resource = null;

        // string value
        String threadSafe = attrs.getValue(THREAD_SAFE_ATTR);
        bThreadSafe = threadSafe != null && threadSafe.equals(TRUE);

        String primitiveValue = attrs.getValue(VALUE_ATTR),
               sClassLoader = null;

        if (tagName.equals(RESOURCE_TAG)) {
            try {
                resource = new Resource(resourceNameAttr, primitiveValue,
                        bThreadSafe);
            } catch (BaseException e) {
                throw new ResourceReaderException(e);
            }

            // dealing with resources wrapper
            String sWrapper = attrs.getValue(WRAPPER_ATTR);
            cWrapper = null;

            if (!(sWrapper == null || sWrapper.trim().equals(""))) {
                try {
                    cWrapper = loadClassByClassLoader(sWrapper);
                    resource.setWrapper(ResourceUtils.getWrapperForClass(cWrapper));
                } catch (Exception e) {
                    throw new ResourceReaderException(e);
                }
            }
        } else {
            ResourceEntry entry;

            try {
                entry = ResourceEntries.getEntryByTag(tagName);
            } catch (ResourceCreatorException e) {
                throw new ResourceReaderException(e);
            }

            sClassLoader = entry.getClassLoaderName();

            try {
                Constructor resourceConstructor =
                    entry.getResource().getConstructor(
                        new Class[] { String.class, String.class, boolean.class });

                resource = (Resource) resourceConstructor.newInstance(
                    new Object[] {
                        resourceNameAttr, primitiveValue, new Boolean(bThreadSafe)});
                resource.setType(entry.getType());

                if (primitiveValue == null) {
                    resource.setPrimitiveValue(entry.getValue());
                }
            } catch (Exception e) {
                throw new ResourceReaderException(e);
            }
        }

        String classLoaderName = getAttributeName(CLASS_LOADER_ATTR);
        
        // class-loader attribute override default
        if (attrs.getValue(classLoaderName) != null)
            sClassLoader = attrs.getValue(classLoaderName);

        if (sClassLoader != null) {
            regClassLoader = getRegisteredClassLoader(sClassLoader);
            resource.setClassLoader(regClassLoader);
        }

        // dealing with resources type
        String type = attrs.getValue(TYPE_ATTR);
        cType = null;

        if (!(type == null || type.trim().equals(""))) {
            // check if type is a primitive type
            cType = ReflectUtils.getPrimitiveType(type);

            if (cType == null) {
                try {
                    cType = loadClassByClassLoader(type);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    cType = null;
                }
            }
        }

        if (cType != null)
            resource.setType(cType);

        // singleton property
        String sSingleton = attrs.getValue(SINGLETON_ATTR);
        bSingleton = sSingleton != null && sSingleton.equals(TRUE);
        resource.setSingleton(bSingleton);

        // static property
        String sStatic = attrs.getValue(STATIC_ATTR);
        bStatic = sStatic != null && sStatic.equals(TRUE);
        resource.setStatic(bStatic);

        // setting evaluate property
        String sEval = attrs.getValue(EVALUATE_ATTR);
        bEval = !(sEval != null && sEval.equals(FALSE));
        resource.setEvaluate(bEval);

        // setting copy policy
        String sCopyPolicy = attrs.getValue(COPY_POLICY_ATTR);
        iCopyPolicy = Resource.THIS_COPY_POLICY;

        if (!(sCopyPolicy == null || sCopyPolicy.trim().equals("")))
            try {
                iCopyPolicy = Integer.parseInt(sCopyPolicy);
            } catch (NumberFormatException e) {
            }

        resource.setCopyPolicy(iCopyPolicy);

        // parsing and adding attachment to resource if any
        String attachmentName = attrs.getValue(ATTACHMENT);

        if (resource instanceof ByteArrayResource) {
            if (!(attachmentName == null || attachmentName.trim().equals(""))) {
                Attachment attachment = (Attachment) attachments.get(attachmentName);

                if (attachment != null && attachment.inputStream != null) {
                    try {
                        resource.setAttachment(
                            attachmentName,
                            BinaryStreamsUtils.inputStreamToBytes(attachment.inputStream,
								attachment.length));
                    } catch (BaseException e) {
                        throw new ResourceReaderException(e);
                    }
                }
            }
        } else {
            if (resource instanceof CharArrayResource) {
                if (!(attachmentName == null || attachmentName.trim().equals(""))) {
                    Attachment attachment = (Attachment) attachments.get(attachmentName);

                    if (attachment != null && attachment.inputStream != null)
                        try {
                            resource.setAttachment(
                                attachmentName,
                                BinaryStreamsUtils.inputStreamToChars(
                                    attachment.inputStream,
                                    attachment.length));
                        } catch (BaseException e) {
                            throw new ResourceReaderException(e);
                        }
                }
            }
        }
        
        // copies attributes to resource's extra attributes
        copyAttributes(resource, attrs);
        
        return resource;
    }

    private String getAttributeName(String xmlName) {
    	String attributeName = null;
    	if(attributesMappingTable!=null)
    		attributeName = (String)attributesMappingTable.get(xmlName);
    	if(attributeName==null)
    		attributeName = xmlName;
    	return attributeName;
    }
    
    private void copyAttributes(Resource resource,Attributes attrs) {

    	if(!isAddExtraAttributes())
    		return;
    	
    	if(attrs==null)
    		return;
    	for(int i=0;i<attrs.getLength();i++) {
    		String aName = attrs.getLocalName(i);
    		if("".equals(aName))
    			aName = attrs.getQName(i);
    		resource.addExtraAttribute(aName,attrs.getValue(i));
    	}
    }

    private void createExternalResources(Attributes attrs)
        throws ResourceReaderException
    {
        DefaultResourceReader reader;
        String fileAttr = attrs.getValue(FILE_ATTR);
        String url = attrs.getValue(URL_ATTR);
        Resource result;

        if (fileAttr == null && url == null) {
            if (repository == null) {
                try {
                    repository = new Resource("repository");
                } catch (BaseException e) {
                    throw new ResourceReaderException(e);
                }
            }

            if (isMainResource)
                currentResource = repository;
        } else {
            // an internal resource reader object to handle external file/url
            reader =
                new DefaultResourceReader(
                    parentResource,
                    getClassLoader(),
                    isValidating());
            reader.setAttachments(attachments);
            reader.registerClassLoaders(getRegisteredClassLoaders());
            if (fileAttr != null) {
                // external resource is a file
                if (file != null) {
                    File newFile = null;
                    try {
                        URL context = this.file.toURL(), _url;
                        _url = new URL(context, fileAttr);
                        newFile = new File(_url.getFile());
                    } catch (Exception e) {
                        throw new ResourceReaderException(e);
                    }

                    // a directory: reads each file it contains
                    if (!newFile.isFile()) {
                        File[] files = newFile.listFiles();
                        if (files == null)
                            throw new ResourceReaderException(new FileNotFoundException(newFile.getPath()));

                        for (int i = 0; i < files.length; i++) {
                            if (files[i].isFile()) {
                                result = reader.read(files[i]);
                                
                                if (isMainResource)
                                    currentResource = result;
                            }
                        }
                    } else {
                        result = reader.read(newFile);
                        
                        if (isMainResource)
                            currentResource = result;
                    }
                } else {
                    result = reader.read(new File(fileAttr));
                    
                    if (isMainResource)
                        currentResource = result;
                }
            } else {
                // external resource is an URL
                try {
                    URL _url = new URL(url);
                    InputStream urlStream = _url.openStream();

                    try {
                        result = reader.read(urlStream);
                    } finally {
                        urlStream.close();
                    }
                    
                    if (isMainResource)
                        currentResource = result;
                } catch (Exception e) {
                    throw new ResourceReaderException(e);
                }
            }
        }
    }

    /**
     * Returns the locator for this reader which may be useful for knowing the
     * parse file/input stream being parsed.
     * 
     * @return the parser's locator instance.
     */
    public Locator getDocumentLocator() {
        return locator;
    }

    /**
     * Indicates this reader which locator should be used.
     * 
     * @param locator
     *            the new locator instance to use.
     */
    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    /**
     * Builds a SAX exception wrt. provided data.
     * 
     * @param message
     *            specific message of the returned SAX exception.
     * @param e
     * 			  underlying cause of this SAX exception.
     * 
     * @return the created SAX exception.
     */
    public SAXException createSAXException(String message, Exception e) {
		if(e!=null && e instanceof InvocationTargetException) {
			Throwable t = ((InvocationTargetException)e).getTargetException();
			if(t!=null && t instanceof Exception)
				e = (Exception)t;
		}
        String error;

        if (locator != null) {
        	if(message==null && e!=null)
        		message = e.getMessage();
            error =
                "Erreur \u00e0 la ligne "+
                locator.getLineNumber()+
				" caract\u00e9re "+
                locator.getColumnNumber()+
				": "+
                message;
            if(e!=null)
                return new SAXParseException(error,locator,e);
            else
                return new SAXParseException(error, locator);
        }
        else {
        	if(e!=null)
        		return new SAXException(message, e);
            else
                return new SAXException(message);
        }
    }

    /**
     * Builds a SAX exception wrt. provided data.
     * 
     * @param e
     * 			  underlying cause of this SAX exception; could be a
     * 			  {@link BaseException Base exception}.
     * 
     * @return the created SAX exception.
     */
    public SAXException createSAXException(Exception e) {
		if(e instanceof InvocationTargetException) {
			Throwable t = ((InvocationTargetException)e).getTargetException();
			if(t!=null && t instanceof Exception)
				e = (Exception)t;
		}
		
		if(e instanceof ResourceReaderException) {
			Throwable t = ((ResourceReaderException)e).getCause();
			if(t!=null && BaseException.class.isAssignableFrom(t.getClass())) {
				e = (BaseException)t;
				if( ((BaseException)e).getCause()!=null)
					e = (Exception)((BaseException)e).getCause();
			}
			else
				if(t!=null && t instanceof Exception)
					e = (Exception)t;
		}
		
    	return createSAXException(e.getMessage(), e);
    }
    
    /**
     * Builds a SAX exception wrt. provided <em>message</em>.
     * 
     * @param message
     *            specific message of the returned SAX exception.
     * 
     * @return the created SAX exception.
     */
    public SAXException createSAXException(String message) {
        return createSAXException(message, null);
    }

    /**
     * Returns the classloader for this reader.
     * 
     * @return the classloader for this reader; typically the one with which
     * 		reader have been initialized.
     */
    public ClassLoader getClassLoader() {
    	if(classLoader==null)
    		return Thread.currentThread().getContextClassLoader();
        return classLoader;
    }

    /**
     * Tests whether this reader is a validating reader.
     * 
     * @return <code>true</code> if this reader is a validating reader
     *         (checking the input stream against DTD), <code>false</code>
     *         otherwise.
     */
    public boolean isValidating() {
        return factory.isValidating();
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#setClassLoader(java.lang.ClassLoader).
     */
    public void setClassLoader(ClassLoader classLoader) {
        if( classLoader != null )
            this.classLoader = classLoader;
    }

    /**
     * Indicates this reader that it should or not validate input stream between
     * DTD.
     * 
     * @param validating
     *            <code>true</code> if this reader is indicated to build a
     *            validating SAX parser.
     */
    public void setValidating(boolean validating) {
        factory.setValidating(validating);
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#setRepository(com.rennemex.commons.resources.Resource).
     */
    public void setRepository(Resource repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository of this resource reader.
     * 
     * @return the repository of this resource reader.
     */
    public Resource getRepository() {
        return repository;
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#registerClassLoader(java.lang.String,
     *      java.lang.ClassLoader)
     */
    public void registerClassLoader(String key, ClassLoader classLoader) {
        registeredClassLoaders.put(key, classLoader);
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#registerClassLoaders(java.util.Hashtable).
     */
    public void registerClassLoaders(Hashtable classLoaders) {
        if (registeredClassLoaders.isEmpty())
            registeredClassLoaders = classLoaders;
        else
            registeredClassLoaders.putAll(classLoaders);
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#unregisterClassLoader(java.lang.String).
     */
    public void unregisterClassLoader(String key) {
        registeredClassLoaders.remove(key);
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#unregisterAllClassLoaders().
     */
    public void unregisterAllClassLoaders() {
        registeredClassLoaders.clear();
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#getRegisteredClassLoader(java.lang.String).
     */
    public ClassLoader getRegisteredClassLoader(String key) {
        return (ClassLoader) registeredClassLoaders.get(key);
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#getRegisteredClassLoadersKeys().
     */
    public Enumeration getRegisteredClassLoadersKeys() {
        return registeredClassLoaders.keys();
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#getRegisteredClassLoaders().
     */
    public Hashtable getRegisteredClassLoaders() {
        return registeredClassLoaders;
    }

    /**
     * Tries to load the provided class using stored classloaders.
     * 
     * @param fullClass
     *            the fully qualified name of the class to load.
     * 
     * @return the loaded class.
     * 
     * @throws ClassNotFoundException
     *             is <em>fullClass</em> class could not be loaded.
     */
    private Class loadClassByClassLoader(String fullClass)
            throws ClassNotFoundException {
        ClassLoader _classLoader = getClassLoader();

        if (fullClass.indexOf(':') > 0) {
            _classLoader =
                    getRegisteredClassLoader(fullClass.substring(0, fullClass
                            .indexOf(':')));
            fullClass = fullClass.substring(fullClass.indexOf(':') + 1);
            if (_classLoader == null)
                _classLoader = getClassLoader();
        }

        return _classLoader.loadClass(fullClass);
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#addAttachment(java.io.File).
     */
    public void addAttachment(File file) throws ResourceReaderException {
        if (file == null)
            return;
        try {
            addAttachment(
                file.getName(),
                new FileInputStream(file),
                (int) file.length());
        } catch (FileNotFoundException e) {
            throw new ResourceReaderException(e);
        }
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#addAttachment(java.lang.String, java.io.InputStream).
     */
    public void addAttachment(String name, InputStream inputStream)
        throws ResourceReaderException
    {
        attachments.put(name, new Attachment(inputStream));
    }

    /**
     * @see com.rennemex.commons.resources.xml.ResourceReader#addAttachment(java.lang.String, java.io.InputStream, int).
     */
    public void addAttachment(String name, InputStream inputStream, int length)
        throws ResourceReaderException
    {
        attachments.put(name, new Attachment(length, inputStream));
    }

    /**
     * Returns this reader attachments.
     * 
     * @return attachments of this reader.
     */
    public Hashtable getAttachments() {
        return attachments;
    }

    /**
     * Inner class for attachment.
     */
    class Attachment {
        int length;

        InputStream inputStream;

        Attachment(int length, InputStream inputStream) {
            this.length = length;
            this.inputStream = inputStream;
        }

        Attachment(InputStream inputStream) {
            this.inputStream = inputStream;
        }
    }

    /**
     * Modifies attachments table.
     * 
     * @param attachments
     *            the new table (of type <code>Hashtable</code>).
     */
    public void setAttachments(Hashtable attachments) {
        this.attachments = attachments;
    }

    public boolean isAddExtraAttributes() {
		return addExtraAttributes;
	}

	public void setAddExtraAttributes(boolean addExtraAttributes) {
		this.addExtraAttributes = addExtraAttributes;
	}

	public Map getAttributesMappingTable() {
		return attributesMappingTable;
	}

	public void setAttributesMappingTable(Map attributesMappingTable) {
		this.attributesMappingTable = attributesMappingTable;
	}
	

}
