/*
 * Starts one module inside the current Kernel. init resolves the module name, registers the
 * thread's context class loader under it, loads "/META-INF/<name>.xml" through the factory's
 * ResourceProvider, then evaluates each resource listed under "evaluated-resources". destroy
 * evaluates those under "shutdown-resources". The resourcePath field set by init is the state
 * destroy reads back.
 */
package com.rennemex.commons.web;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.kernel.Kernel;
import com.rennemex.commons.kernel.KernelException;
import com.rennemex.commons.kernel.ResourceProvider;
import com.rennemex.commons.resources.Resource;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 *This Servlet shall be Called when a module of a Web App goes up
 */
public class ModuleStartupServlet extends HttpServlet {

	private static final long serialVersionUID = 7800622373294614589L;
	protected String resourcePath;
	
	private String MODULE_NAME = "com.rennemex.commons.web.moduleName";
	private String STARTUP_RESOURCES = "evaluated-resources";
	private String SHUTDOWN_RESOURCES = "shutdown-resources";

	/*
	 * If a moduleName is not provided in web.xml, we take it from the class
	 * name
	 */
	protected String getModuleName() {
		String className = getClass().getName();
		// For example "com.x.ModuleStartupServlet" gives "ModuleStartupServlet" here and "module"
		// on the next line; a class name without "StartupServlet" makes indexOf return -1 and the
		// substring call throw.
		String moduleName = className.substring(className.lastIndexOf('.') + 1);
		moduleName = moduleName.substring(0, moduleName.indexOf("StartupServlet")).toLowerCase();
		return moduleName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		String moduleName = config.getInitParameter(MODULE_NAME);
		// Only a missing parameter falls back to the class name; an empty string is used as given.
		if (moduleName == null) {
			moduleName = getModuleName();
		}
		System.out.println("\tStarting Module [" + moduleName + "]");

		try {
			ResourceProvider resourceProvider = (ResourceProvider) Kernel.getCurrentInstance().getFactory().
					getInstance(ResourceProvider.class);
			// The provider is wired to the kernel's factory and root resource before load is
			// called.
			resourceProvider.setFactory(Kernel.getCurrentInstance().getFactory());
			resourceProvider.setRootResource(Kernel.getRootResource());

			// Registering first means the class-loader list passed to load already holds this
			// module's loader.
			Kernel.getCurrentInstance().registerAddionalClassLoader(moduleName, Thread.currentThread().getContextClassLoader());

			String moduleConfigFile = getServletContext().getRealPath("/META-INF/" + moduleName + ".xml");
			System.out.println("\tModule Config file [" + moduleConfigFile + "]");
			// The returned path is kept so destroy can find the same module resource.
			resourcePath = resourceProvider.load(
					moduleConfigFile,
					Kernel.getCurrentInstance().getAdditionalClassLoaders(), Thread.currentThread().getContextClassLoader(), moduleName, null);

			Resource moduleResource = Kernel.getResource(resourcePath);
			evaluateResources(moduleResource, STARTUP_RESOURCES);						
		} catch (BaseException e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
	}

	/**
	 * A failed lookup of the named list is swallowed and nothing is evaluated. Otherwise its value
	 * must be a collection of paths, each trimmed and resolved relative to the module resource.
	 * Reading each value forces evaluation, and the first failure stops the loop wrapped in
	 * KernelException.
	 */
	protected void evaluateResources(Resource moduleResource, String name) throws KernelException {
		Resource evalRes = null;
		try {
			evalRes = moduleResource.getResource(name);
		} catch (BaseException e) {			
		}	
		if (evalRes != null) {
			try {
				@SuppressWarnings("unchecked")
				Collection<String> servicePaths = (Collection<String>) evalRes.getValue();
				for (Iterator<String> iterator = servicePaths.iterator(); iterator.hasNext();) {
					String servicePath = iterator.next();
					System.out.println("\tEvaluation of ressource [" + servicePath + "]");
					// Force instanciation but we don't do anything of this instance.
					Object value = moduleResource.getResource(servicePath.trim()).getValue();
					System.out.println("\t\tResource [" + servicePath + "] evaluated to [" + value + "]");
				}
			} catch (Exception e) {
				throw new KernelException(e);
			}
		}
	}
	
	@Override
	public void destroy() {
		try {
			// Any exception here is only printed, so super.destroy() always runs.
			Resource moduleResource = Kernel.getResource(resourcePath);
			evaluateResources(moduleResource, SHUTDOWN_RESOURCES);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.destroy();
	}
}
