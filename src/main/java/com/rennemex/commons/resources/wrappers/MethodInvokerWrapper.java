/*
 * Calls a public method on a target object by reflection and stores the return value as the
 * resource's result. The method comes from the primitive value, or from the resource name when
 * that is blank, written as name or name(type, type). The target is args[0], and the arguments are
 * the values of this resource's inner resources or, if it has none, the helper's. The shorter
 * wrapp overloads pass null helper and args, so they only return a singleton's stored result or
 * null, or throw the no-target exception. unwrapp returns null and alter does nothing.
 */
package com.rennemex.commons.resources.wrappers;

import com.rennemex.commons.exceptions.Message;
import com.rennemex.commons.resources.EmptyResourceNameException;
import com.rennemex.commons.resources.IncompatibleResourceTypeException;
import com.rennemex.commons.resources.NullValue;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.ResourceNotFoundException;
import com.rennemex.commons.resources.ResourceWrapperException;
import com.rennemex.commons.resources.WrongResourceNameException;
import com.rennemex.commons.utils.Strings;
import com.rennemex.commons.utils.reflect.ObjectEnhancer;
import com.rennemex.commons.utils.reflect.ObjectFactory;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.StringTokenizer;

public class MethodInvokerWrapper  implements AbstractWrapper {
	
	/**serialVersionUID*/
	private static final long serialVersionUID = -6619941179035200511L;
	
	/* (non-Javadoc)
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource) throws ResourceWrapperException, IncompatibleResourceTypeException {
		return wrapp(resource,null);
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource)
	 */
	public Object wrapp(Resource resource, Resource helperResource) throws ResourceWrapperException, IncompatibleResourceTypeException {
		return wrapp(resource, helperResource, null);
	}
	
	/**
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[], ObjectFactory, ObjectEnhancer)
	 */
	public Object wrapp(Resource resource, Resource helperResource, Object[] args,
			ObjectFactory objectFactory, ObjectEnhancer objectEnhancer)
			throws ResourceWrapperException, IncompatibleResourceTypeException {
		// The factory and enhancer are dropped; only the resource, helper and args reach the call.
		return wrapp(resource, helperResource, args);
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#wrapp(com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.Resource, java.lang.Object[])
	 */
	public Object wrapp(Resource resource, Resource helperResource, Object[] args) throws ResourceWrapperException, IncompatibleResourceTypeException {
		// A singleton with a null stored result yields null without any method lookup or call.
		if (resource.getResult() == null && resource.isSingleton()) {
			return null;
		}
		// A singleton's stored result is reused unless it is the NullValue marker, in which case
		// the call is made.
		if (resource.getResult() != null && resource.isSingleton() && (!(resource.getResult() instanceof NullValue))) {
			return resource.getResult();
		}
		// The call needs a parent wrapped by BeanWrapper or BeanLinkWrapper and a non-null
		// args[0]; otherwise the NoTargetObjectFound message is filled with the resource's name
		// and primitive value.
		if ((resource.getParent() == null)
				|| ((!(resource.getParent().getWrapper() instanceof BeanWrapper)) 
						&& (!(resource.getParent().getWrapper() instanceof BeanLinkWrapper)))
				|| args == null 
				|| args.length == 0
				|| args[0] == null) {
			Message message = new Message("com.rennemex.commons.NoTargetObjectFound",Strings.getString("com.rennemex.commons.NoTargetObjectFound"));
			throw new ResourceWrapperException(message.get(new Object[]{resource.getName(), resource.getPrimitiveValue()}));
		}
		Object target = args[0];
		Object result = null;
		String methodAndTypes = null;
		if (resource.getPrimitiveValue() == null || resource.getPrimitiveValue().trim().equals("")) {
			methodAndTypes = resource.getName();
		} else {
			methodAndTypes = resource.getPrimitiveValue().trim();
		}
		String methodName = null;
		String sTypes = null;
		int indexOfLeftParenth = methodAndTypes.indexOf('(');		
		int indexOfRightParenth = methodAndTypes.indexOf(')');
		// Only a '(' after at least one character opens a parameter list. 'setSize(int,
		// java.lang.String)' gives the name 'setSize' and the type text 'int, java.lang.String',
		// and text after the first ')' is ignored. A leading '(' leaves the whole trimmed text as
		// the name.
		if (indexOfLeftParenth > 0) {
			methodName = methodAndTypes.substring(0, indexOfLeftParenth).trim();
			if (indexOfRightParenth < 0) {
				Message message = new Message("com.rennemex.commons.WrongMethodDeclaration",Strings.getString("com.rennemex.commons.WrongMethodDeclaration"));
				throw new ResourceWrapperException(message.get(new Object[]{resource.getName(), resource.getPrimitiveValue()}));
			}
			sTypes = methodAndTypes.substring(indexOfLeftParenth + 1, indexOfRightParenth);
		} else {
			methodName = methodAndTypes.trim();
		}
		Class[] types = null; 
		// Blank parentheses leave types null, which getMethod and invoke treat as no parameters.
		if (sTypes != null && !sTypes.trim().equals("")) {
			StringTokenizer sTks = new StringTokenizer(sTypes, ",");
			types = new Class[sTks.countTokens()];
			int cnt = 0;
			while (sTks.hasMoreTokens()) {
				String tk = sTks.nextToken();
				// Each type is tried as a primitive name first, then loaded by fully qualified
				// name through this class's loader; a load failure is wrapped in
				// ResourceWrapperException.
				Class type = ReflectUtils.getPrimitiveType(tk.trim());
				if (type == null) {
					try {
						type = MethodInvokerWrapper.class.getClassLoader().loadClass(tk.trim());
					} catch (Exception ex) {
						throw new ResourceWrapperException(ex);						
					}					
				}
				types[cnt] = type;
				cnt = cnt + 1;
			}
		}
		Method method = null;
		try {
			// getMethod finds public methods only, inherited ones included, whose parameter types
			// match these exactly; a lookup failure is wrapped as well.
			method = target.getClass().getMethod(methodName, types);
		} catch (Exception ex) {
			throw new ResourceWrapperException(ex);
		}
		Resource argsResource = resource;
		if (!argsResource.hasInnerResources()) {
			argsResource = helperResource;
		}
		Object[] argsValues = null;
		if (types != null) {
			argsValues = new Object[types.length];
			// Values follow iteration order and stop once each parameter has one; with fewer inner
			// resources than parameters, the rest stay null. Each value is computed with the
			// helper and the same args array.
			if (argsResource != null && argsResource.hasInnerResources()) {
				int cnt = 0;
				for (Iterator it = argsResource.getInnerResources(); it.hasNext();) {
					Resource argResource = (Resource) it.next();
					argsValues[cnt] = argResource.getValue(helperResource, args);
					cnt = cnt + 1;
					if (cnt == argsValues.length) {
						break;
					}
				}
			} else {
				for (int i = 0; i < types.length; i++) {
					argsValues[i] = null;
				}
			}
		}
		try {
			// Any failure here is wrapped in ResourceWrapperException, including an exception
			// thrown by the method itself or a null passed for a primitive parameter.
			result = method.invoke(target, argsValues);
		} catch (Exception ex) {
			throw new ResourceWrapperException(ex);
		}
		// The result is stored even when null; the singleton checks above read it on the next
		// call.
		resource.setResult(result);
		return result;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object,
	 *      java.lang.String, java.lang.String[], boolean)
	 */
	public Resource unwrapp(Object value, String resourceName, String[] namesToUnwrapp,
			boolean useStringConverters) throws ResourceWrapperException,
			ResourceNotFoundException, EmptyResourceNameException,
			WrongResourceNameException {
		// Both unwrapp overloads of this wrapper return null, and both alter overloads leave the
		// resource unchanged.
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource, java.lang.String[], boolean)
	 */
	public void alter(Object value, Resource resource, String[] namesToUnwrapp,
			boolean useStringConverters) throws EmptyResourceNameException,
			WrongResourceNameException, ResourceWrapperException,
			ResourceNotFoundException {
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#unwrapp(java.lang.Object,
	 *      java.lang.String, com.rennemex.commons.resources.wrappers.UnwrappMappings,
	 *      boolean)
	 */
	public Resource unwrapp(Object value, String resourceName,
			UnwrappMappings mappings, boolean useStringConverters)
			throws EmptyResourceNameException, WrongResourceNameException,
			ResourceWrapperException, ResourceNotFoundException {
		return null;
	}
	
	/** 
	 * @see com.rennemex.commons.resources.wrappers.AbstractWrapper#alter(java.lang.Object,
	 *      com.rennemex.commons.resources.Resource,
	 *      com.rennemex.commons.resources.wrappers.UnwrappMappings,
	 *      boolean)
	 */
	public void alter(Object value, Resource resource,
			UnwrappMappings mappings, boolean useStringConverters)
			throws ResourceWrapperException, ResourceNotFoundException,
			EmptyResourceNameException, WrongResourceNameException {
		
	}
}
