/*
 * Builds and starts a Kernel from servlet init parameters, and stops the current Kernel instance
 * when the servlet is destroyed. A factory config starting with "web:" is resolved against the web
 * application root, any other non-blank value is used as a plain file path, and an absent or blank
 * value leaves the file null.
 */
package com.rennemex.commons.web;

import com.rennemex.commons.kernel.BasicFactory;
import com.rennemex.commons.kernel.Kernel;
import com.rennemex.commons.kernel.KernelException;
import com.rennemex.commons.utils.Strings;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 *This Servlet shall be Called when a Web App goe up
 */
public class KernelStartupServlet extends HttpServlet {

	private static final long serialVersionUID = 7800622373294614589L;
	
	private static final String KERNEL_STANDALONE = "com.rennemex.commons.kernel.standalone";
	private static final String WEB_PREFIX = "web:";

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);

		String factoryConfig = config.getInitParameter(BasicFactory.FACTORY_CONFIG); 
		File factoryConfigFile = null;
		boolean standalone = true;
		if (factoryConfig != null && !factoryConfig.trim().equals("")) {
			if (factoryConfig.startsWith(WEB_PREFIX)) {
				// For example "web:/WEB-INF/factory.xml" strips the four-character prefix and
				// resolves "/WEB-INF/factory.xml" through the servlet context.
				factoryConfigFile = new File(getServletContext().getRealPath(factoryConfig.substring(WEB_PREFIX.length())));
			} else {
				factoryConfigFile = new File(factoryConfig);
			}
		}
		
		String debugBeanAccessors = config.getInitParameter(Strings.DEBUG_BEAN_ACCESSORS); 
		// Only a trimmed "true" sets the JVM-wide property; any other value leaves it as it was.
		if (debugBeanAccessors != null && debugBeanAccessors.trim().equals("true")) {
			System.setProperty(Strings.DEBUG_BEAN_ACCESSORS, "true");
		}		
		
		String sStandalone = config.getInitParameter(KERNEL_STANDALONE);
		
		// Standalone stays true unless the parameter is exactly "false" after trimming, which is
		// case sensitive.
		if (sStandalone != null && sStandalone.trim().equals("false")) {
			standalone = false;
		}
		
		try {
			Kernel kernel = new Kernel(factoryConfigFile, standalone);
			kernel.start();
		} catch (KernelException e) {
			e.printStackTrace();
			// Rethrowing as ServletException makes the container see the initialisation as failed.
			throw new ServletException(e);
		}
	}
	
	@Override
	public void destroy() {
		try {
			// Stop failures are ignored so super.destroy() is still reached.
			Kernel.getCurrentInstance().stop();
		} catch (KernelException e) {
			/* nothing to do */
		}
		super.destroy();
	}
}
