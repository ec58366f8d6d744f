/*
 * Models a named tree of configuration nodes: each Resource holds a string primitive value, a
 * type, an optional wrapper, extra attributes and an insertion-ordered map of children keyed by
 * name, with a back link to its parent. getResource resolves slash-separated paths, where ".."
 * steps up and a leading slash starts at the root. It follows ReferencedResource nodes to their
 * target and can copy the result by that node's copy policy. getValue passes the node to its
 * wrapper to build an object, and resolveReferences rewrites ${...} placeholders from a parameter
 * map or other nodes, then recurses into children. Custom serialization carries the transient
 * result, and clean empties a subtree.
 */
package com.rennemex.commons.resources;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.wrappers.AbstractWrapper;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.io.SerializationUtils;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.strings.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Default serialization writes every non-transient field, so parent, children, wrapper, resolver,
 * factory and enhancer are written along with the node.
 */
public class Resource implements Serializable{

	private static final long serialVersionUID = 1l;
	
	/**
	 * Separates path segments. setName rejects it inside names, so each child name stays a single
	 * segment.
	 */
	public static final String ACCESSOR = "/";
	/**
	 * Accepted as the whole path or as the first segment at any level, because each recursion step
	 * re-checks its own first segment.
	 */
	public static final String PARENT = "..";
	
	public static final Class DEFAULT_TYPE = String.class;
	
	/**
	 * Read by copy(): THIS returns the node itself, HEAD a childless duplicate, ONE_LEVEL a
	 * duplicate with head copies of the direct children, ALL a duplicate whose children are copied
	 * by their own policies. Any other value behaves like THIS.
	 */
	public static final int THIS_COPY_POLICY = 0;
	public static final int HEAD_COPY_POLICY = 1;
	public static final int ONE_LEVEL_COPY_POLICY = 2;
	public static final int ALL_COPY_POLICY = 3;
	
	public static final String CLASS_LOADER_REF = "class-loader-ref";
		
	protected String name;
	protected String description;
	protected String value;
	/**
	 * Constructors that pass null for the type overwrite this initializer, so Resource(name) and
	 * Resource(name, value) leave type null. Only the wrapper overloads without a Class argument
	 * pass DEFAULT_TYPE.
	 */
	protected Class type = DEFAULT_TYPE;
	protected AbstractWrapper wrapper;
	/**
	 * Records whether innerResources is a synchronized map; copyHead passes it on to the copies it
	 * makes.
	 */
	protected boolean threadSafeInnerResources;
	/**
	 * Under the default THIS, getResource returns shared nodes even when ignoreCopyPolicy is
	 * false.
	 */
	protected int copyPolicy = THIS_COPY_POLICY;
	/**
	 * Keys are child names, and LinkedHashMap keeps the insertion order that print, copy and
	 * resolveReferences iterate in. clean sets it to null, hence the null checks in the count and
	 * iterator accessors.
	 */
	protected Map innerResources = null;
	protected Resource parent;
	protected String path;
	/**
	 * Transient, so writeObject and readObject carry it by hand.
	 */
	protected transient Object result;
	protected boolean singleton;
	
	/**
	 * Transient and not restored after reading; getClassLoader prefers classLoaderResolver when
	 * one is set.
	 */
	protected transient ClassLoader classLoader;
	protected ClassLoaderResolver classLoaderResolver;
	
	protected boolean _static;
	/**
	 * With the default true, getValue returns a null value without calling the wrapper.
	 */
	protected boolean stopIfNullValue = true;
	/**
	 * When false, getValue returns null before looking at the value or the wrapper.
	 */
	protected boolean evaluate = true;
	/**
	 * Read by resolveReferences: a placeholder that points at this node takes its evaluated value
	 * instead of its raw string.
	 */
	protected boolean resolveAsValue;
	
	protected ObjectFactory objectFactory;
	protected ObjectEnhancer objectEnhancer;
	
	protected Attachment attachment;
	
	/**
	 * Holds only non-null pairs added through addExtraAttribute; clean sets it to null.
	 */
	protected Map extraAttributes = new HashMap();
	
	public Resource(String name) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, null, null, null, false);
	}
	
	public Resource(String name, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, null, null, null, threadSafeInnerResources);
	}
	
	public Resource(String name, String value, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, value, null, null, threadSafeInnerResources);
	}
	
	public Resource(String name, String value) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, value, null, null, false);
	}
	
	public Resource(String name, String value, AbstractWrapper wrapper, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, value, DEFAULT_TYPE, wrapper, threadSafeInnerResources);
	}

	public Resource(String name, String value, AbstractWrapper wrapper) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, value, DEFAULT_TYPE, wrapper, false);
	}
	
	public Resource(String name, String value, Class type, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, value, type, null, threadSafeInnerResources);
	}

	public Resource(String name, String value, Class type) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, value, type, null, false);
	}
	
	public Resource(String name, Class type, AbstractWrapper wrapper) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, null, type, wrapper, false);
	}
	
	public Resource(String name, Class type, AbstractWrapper wrapper, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		this(name, null, type, wrapper, threadSafeInnerResources);
	}
	

	public Resource(String name, String value, Class type, AbstractWrapper wrapper, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException {
		// Synchronized only on request. The flag is stored so copies made by copyHead get the same
		// kind of map.
		if (threadSafeInnerResources) innerResources = Collections.synchronizedMap(new LinkedHashMap(5)); else innerResources = new LinkedHashMap(5);
		this.threadSafeInnerResources = threadSafeInnerResources; 
		// The slash check runs here, so a name such as "a/b" fails construction before any value
		// is set.
		setName(name);
		setPrimitiveValue(value);
		setType(type);
		setWrapper(wrapper);
	}

	public Resource copy() throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		return copy(false);
	}
	
	public Resource copy(boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		// Each branch except THIS and the default builds new nodes through the five-argument
		// constructor.
		switch (copyPolicy) {
			case THIS_COPY_POLICY:
				// Callers get this very node, so changes made through the copy affect the tree.
				return this;
			case HEAD_COPY_POLICY:
				return copyHead();
			case ONE_LEVEL_COPY_POLICY:
				// Children are read through getResource, so a ReferencedResource child is copied
				// as its target. addResource re-adds each copy under its own name and points its
				// parent at the new node.
				Resource olResource = new Resource(name, value, type, wrapper, threadSafeInnerResources);
				Set olSet = getResourceKeys();
				Iterator olIterator = olSet.iterator();
				while (olIterator.hasNext()) {
					String key = (String) olIterator.next();
					Resource subResource = this.getResource(key);
					// Head copies only: grandchildren are not carried into the one-level copy.
					olResource.addResource(subResource.copyHead());
				}
				return olResource;
			case ALL_COPY_POLICY:
				Resource allResource = new Resource(name, value, type, wrapper, threadSafeInnerResources);
				Set allSet = getResourceKeys();
				Iterator allIterator = allSet.iterator();
				while (allIterator.hasNext()) {
					String key = (String) allIterator.next();
					Resource subResource = this.getResource(key);
					// Each child applies its own policy. A child whose policy is THIS returns
					// itself, and addResource then sets that child's parent to allResource.
					allResource.addResource(subResource.copy(threadSafeInnerResources));
				}
				return allResource;
			default:
				return this;
		}
	}
	
	/**
	 * Carries only name, value, type, wrapper and the thread-safe flag. Description, singleton,
	 * static, factories, attributes, attachment and children are not copied, and the copy has no
	 * parent.
	 */
	protected Resource copyHead() throws EmptyResourceNameException, WrongResourceNameException {
		return new Resource(name, value, type, wrapper, threadSafeInnerResources);
	}

	public boolean isSingleton() {
		// A static node counts as a singleton even when the singleton flag is false.
		if (singleton || _static) return true; else return false;
	}

	public void setSingleton(boolean singleton) {
		this.singleton = singleton;
	}

	public boolean isInnerResourcesThreadSafe() {
		return threadSafeInnerResources;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) throws EmptyResourceNameException, WrongResourceNameException {
		// null passes this check; addResource later renames a child whose name is null or blank.
		if (name != null && name.indexOf(ACCESSOR) >= 0) {
			Message message = new Message("com.rennemex.commons.WrongResourceNameException", Strings.getString("com.rennemex.commons.WrongResourceNameException"));
			throw new WrongResourceNameException(message.get(new Object[] {name, ACCESSOR}));
		}
		this.name = name;
	}

	public Class getType() {
		return type;
	}

	public void setType(Class type) {
		this.type = type;
	}

	public AbstractWrapper getWrapper() {
		return wrapper;
	}

	public void setWrapper(AbstractWrapper wrapper) {
		this.wrapper = wrapper;
	}
	
	public void addResource(Resource resource) throws EmptyResourceNameException {
		if (resource == null) return; 
		// A blank name becomes "res" plus the current child count, so with two children the new
		// one is "res2". If a child already has that name, the put below replaces it.
		if (resource.getName() == null || resource.getName().trim().equals("")) {
			try {
				resource.setName("res".concat(String.valueOf(getInnerResourcesCount())));
			} catch (WrongResourceNameException e) {}
		} 
		// Catches only adding a node to itself, after any renaming above. It is not in the throws
		// clause, so the exception is unchecked.
		if (resource.equals(this)) throw new ResourceCyclicEffectException("com.rennemex.commons.ResourceCyclicEffect", new Object[] {resource.getName()});
		// A child with the same name replaces the earlier entry and keeps that entry's insertion
		// position.
		innerResources.put(resource.getName(), resource);
		// The parent is set after insertion, so getTopLevel and ".." paths from the child reach
		// this node.
		resource.setParent(this);
	}

    public void setResourceMap(Map resources) {
    	// The map is used as given: parent links and the thread-safe flag are not updated for its
    	// entries.
    	this.innerResources = resources;
    }

	public void addAllResource(Map resources) throws EmptyResourceNameException {
		// Map keys are ignored: each value is stored under its own name, and addResource skips
		// null values.
		Set set = resources.keySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			Resource resource = (Resource) resources.get(key);
			this.addResource(resource);
		}
	}
	
    public Map getResourceMap() {
    	// Returns the live map, so changes through it bypass the naming and parent linking done by
    	// addResource.
    	return innerResources;
    }

	public Resource getResource(String path) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		// This overload ignores the copy policy and throws when the path is missing.
		return getResource(path, false);
	}
	 
	public Resource getResource(String path, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		return getResource(path, threadSafeInnerResources, true);
	}
	
	public Resource getResource(String path, boolean threadSafeInnerResources, boolean ignoreCopyPolicy) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		return getResource(path, threadSafeInnerResources, ignoreCopyPolicy, false);
	}
	
	public Resource getResource(String path, boolean threadSafeInnerResources, boolean ignoreCopyPolicy, boolean ignoreNotFound) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		// A null or blank path always throws, even when ignoreNotFound is set.
		if (path == null || path.trim().equals("")) { 
			Message message = new Message("com.rennemex.commons.EmptyResourceNameException", Strings.getString("com.rennemex.commons.EmptyResourceNameException"));
			throw new EmptyResourceNameException(message.get());
		}
		// ".." alone returns the parent, which is null on a root, and does not throw.
		if (path.equals(PARENT)) return getParent();
		if (path.equals(ACCESSOR)) return getTopLevel();
		// A leading slash restarts at the root with the rest: "/a/b" from any node becomes "a/b"
		// on getTopLevel().
		if (path.startsWith(ACCESSOR)) return getTopLevel().getResource(path.substring(1), threadSafeInnerResources, ignoreCopyPolicy, ignoreNotFound);
		// A leading slash was handled above, so here the path has no slash and names a direct
		// child.
		if (path.indexOf(ACCESSOR) <= 0) {
			Resource result = (Resource) innerResources.get(path); 
			if (result == null) {
				if (ignoreNotFound) return null; 
				Message message =  new Message("com.rennemex.commons.ResourceNotFoundException", Strings.getString("com.rennemex.commons.ResourceNotFoundException"));
				throw new ResourceNotFoundException(message.get(new Object[] {path}));
			}
			// Only the node found at the last segment goes through getReferencedResource; nodes
			// named by earlier segments are used as stored.
			result = result.getReferencedResource();
			// copy() applies the found node's own policy, so under the default THIS the shared
			// node comes back either way.
			if (ignoreCopyPolicy) return result; else return result.copy();
		}
		// For "a/b/c" the first segment is "a" and the remainder is "b/c", which is resolved by
		// recursing on "a".
		String subResourceName = path.substring(0, path.indexOf(ACCESSOR));
		Resource subResource = null;
		// A leading ".." segment steps to the parent, so "../x" from a child of p looks up x in p.
		if (subResourceName.equals(PARENT)) subResource = getParent(); else subResource = (Resource) innerResources.get(subResourceName);
		if (subResource == null) {
			if (ignoreNotFound) return null;
			Message message = new Message("com.rennemex.commons.ResourceNotFoundException", Strings.getString("com.rennemex.commons.ResourceNotFoundException"));
			throw new ResourceNotFoundException(message.get(new Object[] {path}));
		}
		String remResourceName = path.substring(path.indexOf(ACCESSOR) + 1);
		// ignoreNotFound is passed down, so when it is set a missing segment at any depth yields
		// null instead of throwing.
		if (ignoreCopyPolicy) return subResource.getResource(remResourceName, threadSafeInnerResources, true, ignoreNotFound); 
		else return subResource.getResource(remResourceName, threadSafeInnerResources, false, ignoreNotFound).copy();
	}
	
	public Resource getReferencedResource() throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		// The primitive value of a ReferencedResource is a path. One starting with ".." is
		// resolved from this node, so "../x" finds its sibling x. Any other path is resolved from
		// the root, so "a/b" means /a/b at any depth. A target that is itself a reference is
		// followed again by getResource.
		if (this instanceof ReferencedResource) {
			String address = getPrimitiveValue().trim();
			if (address.startsWith(PARENT)) return getResource(address);
			else return getTopLevel().getResource(address);
		} else return this;
	}
	
	public Resource getTopLevel() {
		Resource currentResource = this;
		// A root, or a node whose parent was cleared by clean, returns itself.
		while (currentResource.hasParent()) {
			currentResource = currentResource.getParent();
		}
		return currentResource;
	}
	
	public Set getResourceKeys() {
		return innerResources.keySet();
	}
	
	public Iterator getInnerResources() {
		// null only after clean; otherwise it iterates the live children.
		if (innerResources == null) return null; else return innerResources.values().iterator();
	}
	
	public int getInnerResourcesCount() {
		if (innerResources == null) return 0; else return innerResources.size();
	}
	
	public Object getValue() throws IncompatibleResourceTypeException, ResourceWrapperException {
		return getValue(null);
	}

	public Object getValue(Resource helper) throws IncompatibleResourceTypeException, ResourceWrapperException {
		return getValue(helper, null);
	}
	
	public Object getValue(Resource helper, Object[] args) throws IncompatibleResourceTypeException, ResourceWrapperException {
		return getValue(helper, args, objectFactory, objectEnhancer);
	}
	
	public Object getValue(Resource helper, Object[] args, ObjectFactory objectFactory, ObjectEnhancer objectEnhancer) throws IncompatibleResourceTypeException, ResourceWrapperException {
		// evaluate is checked first, so a disabled node returns null even when it has a plain
		// value.
		if (!evaluate) return null;
		// Without a wrapper the raw string is returned whatever the type. With stopIfNullValue
		// false, a null value still reaches the wrapper.
		if ((stopIfNullValue && value == null) ||  wrapper == null) return value;
		// The node's own factory and enhancer override the arguments, which are used only when the
		// node has none. The shorter overloads already pass the node's pair, so this matters only
		// to direct callers.
		if (this.objectFactory != null) objectFactory = this.objectFactory;
		if (this.objectEnhancer != null) objectEnhancer = this.objectEnhancer;
		// The wrapper receives this node itself together with the helper and args.
		return wrapper.wrapp(this, helper, args, objectFactory, objectEnhancer);
	}

	public String getPrimitiveValue() {
		return value;
	}

	public void setPrimitiveValue(String value) {
		this.value = value;
	}

	public boolean hasInnerResources() {
		if (innerResources == null) return false;
		return ! innerResources.isEmpty();
	}
	
	public void removeResource(String name) {
		// Removing a child does not clear that child's parent link.
		innerResources.remove(name);
	}
	
	public void removeAllResources() {
		innerResources.clear();
	}

	/**
	 * Every segment is created or updated, and each one gets the same primitive value. For "a/b/c"
	 * this creates or updates "a" under this node, "b" under "a" and "c" under "b". A path starting
	 * with ACCESSOR does nothing and returns null. Otherwise the result is the first-segment node.
	 */
	public Resource addOrUpdateResource(String path, String primitiveValue, boolean threadSafeInnerResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		Resource subResource = null;
		// A null or blank path returns null and creates nothing.
		if (path == null || path.trim().equals("")) return subResource;
		int indexOfAccessor = path.indexOf(ACCESSOR);
		if (indexOfAccessor == 0) return subResource;
		String resourceName = indexOfAccessor < 0 ? path : path.substring(0, indexOfAccessor);
		// The lookup ignores both the copy policy and a missing name. An existing child is updated
		// in place, and an existing ReferencedResource is followed, so its target gets the new
		// value.
		subResource = this.getResource(resourceName, threadSafeInnerResources, true, true);
		if (subResource == null) {
			// The two-argument constructor gives the new node a plain child map and a null type,
			// whatever threadSafeInnerResources says.
			subResource = new Resource(resourceName, primitiveValue);
			this.addResource(subResource);
		} else subResource.setPrimitiveValue(primitiveValue);
		// The rest of the path recurses under this segment, so every deeper segment receives the
		// same primitive value.
		if (indexOfAccessor > 0) subResource.addOrUpdateResource(path.substring(indexOfAccessor + 1), primitiveValue, threadSafeInnerResources);
		return subResource;
	}

	public int getCopyPolicy() {
		return copyPolicy;
	}

	public void setCopyPolicy(int copyPolicy) {
		this.copyPolicy = copyPolicy;
	}
	
	public String print() {
		return print(false);
	}

	public String print(boolean verbose) {
		return print(0, verbose);
	}
	
	/**
	 * indent is in spaces, in steps of 4. Without verbose, a node at indent 8 prints "    |
	 * +- name", and each child is preceded by a connector line ending in pipeStr.
	 */
	public String print(int indent, boolean verbose) {
		return print(indent, verbose, "|");
	}

	public String print(int indent, boolean verbose, String pipeStr) {
		StringBuffer buff = new StringBuffer();
		if (verbose) {
			// Verbose mode prints one field per line at this node's indentation and ends with a
			// dashed rule. Lines for description, value and wrapper appear only when they are
			// non-null.
			buff.append(StringUtils.printSpaces(indent)).append("name        [").append(name).append("]").append(StringUtils.LINE_SEP);
			buff.append(StringUtils.printSpaces(indent)).append("path        [").append(getPath()).append("]").append(StringUtils.LINE_SEP);
			if (description != null) buff.append(StringUtils.printSpaces(indent)).append("description [").append(description).append("]").append(StringUtils.LINE_SEP);
			buff.append(StringUtils.printSpaces(indent)).append("type        [").append(type).append("]").append(StringUtils.LINE_SEP);
			buff.append(StringUtils.printSpaces(indent)).append("singleton   [").append(singleton).append("]").append(StringUtils.LINE_SEP);
			if (value != null) buff.append(StringUtils.printSpaces(indent)).append("value       [").append(value).append("]").append(StringUtils.LINE_SEP);
			if (wrapper != null) buff.append(StringUtils.printSpaces(indent)).append("wrapper     [").append(wrapper).append("]").append(StringUtils.LINE_SEP);
			buff.append(StringUtils.printSpaces(indent)).append("thread safe [").append(isInnerResourcesThreadSafe()).append("]").append(StringUtils.LINE_SEP);
			buff.append(StringUtils.printSpaces(indent)).append("-------------------------------------------------------------------------------------").append(StringUtils.LINE_SEP);
		} else {
			// The root line has no connector. A deeper node gets one pipe column for each level
			// above its parent, then "+- " before its name.
			if (indent != 0) {
				// At indent 12, times is 3, so the loop adds two pipe columns before the "+- name"
				// segment.
				int times = indent / 4;
				for (int j = 0; j < times - 1; j++) 
					buff.append(StringUtils.printSpaces(4)).append(pipeStr);
				buff.append(StringUtils.printSpaces(4)).append("+- ").append(name);
			} else buff.append(StringUtils.printSpaces(indent)).append(name);
			if (value != null) buff.append(" [").append(value).append("]");
			buff.append(StringUtils.LINE_SEP);
		}
		Set resourceKeys = this.getResourceKeys();
		if (resourceKeys != null && ! resourceKeys.isEmpty()) {
			Iterator keysIterator = resourceKeys.iterator();
			while (keysIterator.hasNext()) {
				String key = (String) keysIterator.next();
				int subIndent = indent + 4;
				if (! verbose) {
					// The connector repeats the pipe column times-1 times and ends with one more,
					// so a child at subIndent 8 is preceded by "    |    |".
					int times = subIndent / 4;
					for (int j = 0; j < times - 1; j++) 
						buff.append(StringUtils.printSpaces(4)).append(pipeStr);
					buff.append(StringUtils.printSpaces(4)).append(pipeStr).append(StringUtils.LINE_SEP);
				} else buff.append(StringUtils.printSpaces(indent)).append("{").append(key).append("}").append(StringUtils.LINE_SEP);
				buff.append(((Resource) innerResources.get(key)).print(subIndent, verbose, pipeStr));
			}
		}
		return buff.toString();
	}

	public void setInnerResourcesThreadSafe() {
		// Wraps the current map and keeps its entries and order; a second call does nothing.
		if (! isInnerResourcesThreadSafe()) {
			innerResources = Collections.synchronizedMap(innerResources);
			threadSafeInnerResources = true;
		}
	}

	public String getPath() {
		return ResourceUtils.getResourcePath(this);
	}
	
	void setPath(String path) {
		this.path = path;
	}

	public Resource getParent() {
		return parent;
	}
	
	/**
	 * Private, and only addResource calls it in this class.
	 */
	private void setParent(Resource parent) {
		this.parent = parent;
	}
	
	public boolean hasParent() {
		if (parent != null) return true; else return false;
	}
	
	public void setResult(Object result) {
		this.result = result;
	}
	
	public Object getResult() {
		return result;
	}
	
    public boolean isStopIfNullValue() {
		return stopIfNullValue;
	}

	protected void setStopIfNullValue(boolean stopIfNullValue) {
		this.stopIfNullValue = stopIfNullValue;
	}

	public void resolveReferences(Map parameters) throws BaseException {
		String value = getPrimitiveValue();
		// A null or blank value skips substitution, but the children below are still processed.
		if (value != null && !value.trim().equals("")) {
			int indexOfStart = value.indexOf("${");
			int indexOfEnd;
			int fromIndex = 0;
			Resource found = null;
			while (indexOfStart >= 0) {
				// The closing brace is searched from fromIndex rather than from the "${". A stray
				// "}" earlier in the text is found first and handled by the else branch.
				indexOfEnd = value.indexOf("}", fromIndex);
				// an unterminated reference is left as it is
				if (indexOfEnd < 0) break;
				// For "x}${a}", the first pass finds start 2 and end 1, so fromIndex becomes 2.
				// The next pass finds end 5 and extracts "a".
				if (indexOfStart < indexOfEnd) {
					String refResourcePath = value.substring(indexOfStart + 2, indexOfEnd); 
					// "${}" or "${ }" is rejected, with this node's name in the message.
					if (refResourcePath.trim().equals("")) throw new BaseException("com.rennemex.commons.EmptyReferencePath", new Object[] {name});
					String replacement = null;
					// A parameter whose key equals the placeholder text wins over any resource.
					// Otherwise a path without ".." is looked up from the root and one with ".."
					// from this node, and a missing path throws ResourceNotFoundException.
					if (parameters != null && parameters.containsKey(refResourcePath))
						replacement = parameters.get(refResourcePath).toString();
					else {
//						typing resource can be in parent resources
						if (refResourcePath.indexOf(PARENT) < 0) 
							found = this.getTopLevel().getResource(refResourcePath);
						else 
							found = this.getResource(refResourcePath);
						// A resolveAsValue target contributes its evaluated object's string form,
						// or nothing when that is null. Other targets contribute their raw string.
						if (found.isResolveAsValue()) {
							Object foundValue = found.getValue();
							if (foundValue != null) replacement = foundValue.toString();
						} else replacement = found.getPrimitiveValue();
					}
					// A missing replacement deletes the placeholder instead of leaving it in the
					// text.
					if (replacement == null) replacement = "";
					value = StringUtils.replace(value, "${" + refResourcePath + "}", replacement);
					// The value is stored after each replacement, so an exception on a later
					// placeholder leaves the earlier ones replaced.
					setPrimitiveValue(value);
					// Scanning restarts from the beginning, so placeholders inside inserted text
					// are resolved in this value as well.
					fromIndex = 0;
				} else fromIndex = indexOfStart;
				indexOfStart = value.indexOf("${");
			}
		}	
		if (hasInnerResources()) {
			Set set = this.getResourceKeys();
			Iterator iterator = set.iterator();
			String key;
			Resource innerResource;
			while (iterator.hasNext()) {
				key = (String) iterator.next();
				// Children are fetched through getResource, so a ReferencedResource child resolves
				// its target instead of itself.
				innerResource = this.getResource(key);
				innerResource.resolveReferences(parameters);   
			}
		}
	}
	
	public void resolveReferences() throws BaseException {
		this.resolveReferences(null);
	}
	
	/**
	 * A non-static inner class, so each instance holds a reference to its enclosing Resource and
	 * is serialized with it.
	 */
	protected class Attachment implements Serializable {
		protected String name;
		protected Object content;
		protected Attachment(String name, Object content) {
			this.name = name;
			this.content = content;
		}
	}
	
	public Object getAttachmentContent() {
		if (attachment == null) return null; else return attachment.content;
	}
	
	public String getAttachmentName() {
		if (attachment == null)	return null; else return attachment.name; 
	}
	
	public void addExtraAttribute(String name, String value) {
		// A null name or value is ignored, so the map never holds nulls added through this method.
		if (name == null || value == null) return;
		extraAttributes.put(name, value);
	}
	
	public void removeExtraAttribute(String name) {
		if (name == null) return;
		extraAttributes.remove(name);
	}
	
	public String getExtraAttribute(String name) {
		if (name == null) return null;
		return (String) extraAttributes.get(name);
	}
	
	public void setAttachment(String name, Object content) {
		attachment = new Attachment(name, content);
	}

	public boolean isStatic() {
		return _static;
	}

	public void setStatic(boolean _static) {
		this._static = _static;
	}

	public boolean isEvaluate() {
		return evaluate;
	}

	public void setEvaluate(boolean evaluate) {
		this.evaluate = evaluate;
	}
	
	public ClassLoader getClassLoader() {
		// A resolver, when present, decides the loader and the classLoader field is not consulted.
		if (classLoaderResolver != null) return classLoaderResolver.resolve(this);
		return classLoader;
	}
	
	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}
	
	public ObjectEnhancer getObjectEnhacer() {
		return objectEnhancer;
	}
	
	public ObjectFactory getObjectFactory() {
		return objectFactory;
	}
	
	public void setObjectFactory(ObjectFactory objectFactory) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		setObjectFactory(objectFactory, false);
	}
	
	public void setObjectFactory(ObjectFactory objectFactory, boolean cascade) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		setObjectFactory(objectFactory, cascade, true);
	}
	
	public void setObjectFactory(ObjectFactory objectFactory, boolean cascade, boolean includeCurrent) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		// includeCurrent affects only this node. Children are set through the two-argument
		// overload, which always includes them, and cascade carries on to every level.
		if (includeCurrent) this.objectFactory = objectFactory;
		if (!cascade || !hasInnerResources()) return;
		Set set = getResourceKeys();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			Resource subResource = this.getResource(key);
			subResource.setObjectFactory(objectFactory, cascade);
		}
	}
	
	public void setObjectFactory(ObjectFactory objectFactory, String[] subResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		setObjectFactory(objectFactory, subResources, true);
	}
	
	public void setObjectFactory(ObjectFactory objectFactory, String[] subResources, boolean includeCurrent) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		if (includeCurrent) this.objectFactory = objectFactory;
		// Entries are paths passed to getResource, so "a/b" reaches a grandchild and a missing one
		// throws. Each target gets the factory without cascading.
		if (!hasInnerResources() || subResources == null || subResources.length <= 0) return;
		for (int i = 0; i < subResources.length; i++) this.getResource(subResources[i]).setObjectFactory(objectFactory);
	}
	
	public void setObjectEnhancer(ObjectEnhancer objectEnhancer) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		setObjectEnhancer(objectEnhancer, false);
	}
	
	public void setObjectEnhancer(ObjectEnhancer objectEnhancer, boolean cascade) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		setObjectEnhancer(objectEnhancer, cascade, true);
	}
	
	public void setObjectEnhancer(ObjectEnhancer objectEnhancer, boolean cascade, boolean includeCurrent) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		if (includeCurrent) this.objectEnhancer = objectEnhancer;
		if (!cascade || !hasInnerResources()) return;
		Set set = getResourceKeys();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			Resource subResource = this.getResource(key);
			subResource.setObjectEnhancer(objectEnhancer, cascade);
		}
	}
	
	public void setObjectEnhancer(ObjectEnhancer objectEnhancer, String[] subResources) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		setObjectEnhancer(objectEnhancer, subResources, true);
	}
	
	public void setObjectEnhancer(ObjectEnhancer objectEnhancer, String[] subResources, boolean includeCurrent) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		// Delegates with cascade false, so only the listed nodes are changed.
		setObjectEnhancer(objectEnhancer, subResources, false, includeCurrent);
	}
	
	public void setObjectEnhancer(ObjectEnhancer objectEnhancer, String[] subResources, boolean cascade, boolean includeCurrent) throws EmptyResourceNameException, WrongResourceNameException, ResourceNotFoundException {
		if (includeCurrent) this.objectEnhancer = objectEnhancer;
		if (!hasInnerResources() || subResources == null || subResources.length <= 0) return;
		// Each listed path receives the enhancer, and its subtree does too when cascade is true.
		for (int i = 0; i < subResources.length; i++) this.getResource(subResources[i]).setObjectEnhancer(objectEnhancer, cascade);
	}
	
	/**
	 * result is transient, so it is written after the default fields, behind its class (null when
	 * there is none). Method and File values go through SerializationUtils. The class loader is
	 * transient and not written.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		// The class is written even when null, so readObject always reads exactly one object
		// before deciding whether a value follows.
		stream.writeObject(result == null ? null : result.getClass());
		if (result != null) {			
			if (result instanceof Method) 	SerializationUtils.writeMethod(stream, (Method)result);
			else if (result instanceof File) SerializationUtils.writeFile(stream, (File)result);
			else stream.writeObject(result);
		}
	}
	
	/**
	 * Must read in the same order writeObject writes: default fields, the class marker, then the
	 * value only when the marker is non-null. Method is matched by exact class, and File with its
	 * subclasses by assignability.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException, SecurityException, NoSuchMethodException	{
		stream.defaultReadObject();
		Class resultClass = (Class) stream.readObject();
		if (resultClass != null) {
			if (Method.class.equals(resultClass)) result = SerializationUtils.readMethod(stream);
			else if (File.class.isAssignableFrom(resultClass)) result = SerializationUtils.readFile(stream);
			else result = stream.readObject();
		}
	}

	public void clean(CleanResourceVisitor visitor) {
		// The visitor sees the node before any field is cleared.
		if (visitor != null) visitor.visit(this);
		name = null; 
		description = null;
		value = null;
		type = null;
		wrapper = null;
		parent = null;
		result = null;
		classLoader = null;
		classLoaderResolver = null;
		objectFactory = null;
		objectEnhancer = null;
		attachment = null;
		if (extraAttributes != null) extraAttributes.clear();
		extraAttributes = null;
		// A node without children returns here and keeps its path and its empty map.
		if (!hasInnerResources()) return;
		Set set = getResourceKeys();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			// This still works because innerResources is cleared only after the loop. Any error
			// from a child is swallowed so the remaining children are still cleaned.
			try {
				this.getResource((String) iterator.next()).clean(visitor);
			} catch (Throwable e) {}
		}
		path = null;
		innerResources = null;
	}

	public boolean isResolveAsValue() {
		return resolveAsValue;
	}

	public void setResolveAsValue(boolean resolveAsValue) {
		this.resolveAsValue = resolveAsValue;
	}

	public Map getExtraAttributes() {
		// Returns the live map, or null after clean.
		return extraAttributes;
	}
	
	public ClassLoaderResolver getClassLoaderResolver() {
		return classLoaderResolver;
	}
	
	public void setClassLoaderResolver(ClassLoaderResolver classLoaderResolver) {
		this.classLoaderResolver = classLoaderResolver;
	}
	
}
