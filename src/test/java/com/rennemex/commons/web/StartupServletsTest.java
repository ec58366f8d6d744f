/*
 * Starts the example web application and its startup servlets in an embedded Jetty on a port the
 * system picks. The first test deploys the whole web application and checks the Kernel's objects
 * and the demo module's resources, before and after the server stops. The other tests build a
 * servlet context by hand around the kernel servlet, point it at a keys file, and check the
 * failures when a root file or a module file is missing. The Kernel is read through its static
 * current instance and static lookups.
 */
package com.rennemex.commons.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennemex.commons.kernel.Kernel;
import com.rennemex.commons.kernel.KernelException;
import com.rennemex.commons.kernel.ResourceProviderException;
import com.rennemex.commons.resources.Resource;

import java.io.File;

import javax.servlet.ServletException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Test;

/**
 * Runs the example web application, and its servlets, in an embedded Jetty on a free port.
 */
public class StartupServletsTest {

    /**
     * A relative path, resolved against the working directory.
     */
    private static final String WEBAPP = "example/webapp";

    private Server server;

    private ServletHolder kernelHolder;

    /**
     * Stops the server left running by a test; the first test stops its own and sets the field to
     * null.
     */
    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private void start(org.eclipse.jetty.server.Handler handler) throws Exception {
        // Port 0 lets the system choose a free port.
        server = new Server(0);
        server.setHandler(handler);
        server.start();
    }

    /** A context on the example folder whose kernel servlet starts from the given keys file. */
    private ServletContextHandler context(String keys) throws Exception {
        ServletContextHandler context = new ServletContextHandler();
        context.setResourceBase(WEBAPP);
        kernelHolder = context.addServlet(KernelStartupServlet.class, "/kernel");
        kernelHolder.setInitParameter("com.rennemex.commons.kernel.factory", keys);
        // Order 1 makes the kernel servlet start with the server.
        kernelHolder.setInitOrder(1);
        return context;
    }

    @Test
    public void exampleApplicationStartsKernelAndModule() throws Exception {
        // The whole web application is deployed from its folder, with its own deployment
        // descriptor.
        start(new WebAppContext(WEBAPP, "/"));
        Kernel kernel = Kernel.getCurrentInstance();
        assertEquals(Kernel.STATUS_STARTED, kernel.getStatus());
        assertEquals("Example application", Kernel.getObject("app/title"));
        // Paths set up by the application resolve to absolute folders of the example webapp.
        assertEquals(new File(WEBAPP, "WEB-INF").getAbsolutePath(), Kernel.getObject("app/home"));
        Resource demo = Kernel.getResource("demo");
        assertEquals(new File(WEBAPP, "META-INF").getAbsolutePath(), demo.getResource("folder").getValue());
        assertEquals("Hello from the demo module", demo.getResource("greeting").getResult().toString());
        // stoppedAt has no value while the server runs and gets one once the module is stopped.
        assertNull(demo.getResource("stoppedAt").getResult());

        server.stop();
        server = null;
        assertNotNull(demo.getResource("stoppedAt").getResult());
        // Stopping the server stops the kernel as well.
        assertEquals(Kernel.STATUS_STOPED, kernel.getStatus());
    }

    @Test
    public void kernelServletFailsWithoutItsRootFile() throws Exception {
        String keys = new File(getClass().getResource("missing-root-keys.properties").toURI()).getPath();
        ServletContextHandler context = context(keys);
        // A negative order defers the servlet's start, so the server starts and the failure
        // surfaces in getServlet.
        kernelHolder.setInitOrder(-1);
        start(context);
        try {
            kernelHolder.getServlet();
            fail();
        } catch (ServletException e) {
            assertTrue(e.getCause() instanceof KernelException);
        }
    }

    @Test
    public void moduleNameFromSubclassAndMissingModuleFile() throws Exception {
        // The keys file is given with a web: prefix and a path inside the web application.
        ServletContextHandler context = context("web:/WEB-INF/basic-keys.properties");
        ServletHolder demo = context.addServlet(DemoStartupServlet.class, "/demo");
        ServletHolder missing = context.addServlet(ModuleStartupServlet.class, "/missing");
        // The module name comes from this init parameter instead of the servlet class.
        missing.setInitParameter("com.rennemex.commons.web.moduleName", "nomodule");
        start(context);
        demo.getServlet();
        // Starting the demo servlet loads the demo module, and demo/size then reads 3.
        assertEquals(new Integer(3), Kernel.getObject("demo/size"));
        try {
            missing.getServlet();
            fail();
        } catch (ServletException e) {
            assertTrue(e.getCause() instanceof ResourceProviderException);
        }
    }
}
