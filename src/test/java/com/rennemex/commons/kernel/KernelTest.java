/*
 * Integration tests of the kernel. Most tests start a Kernel from the test keys file, in
 * standalone or JNDI mode, and then read objects, resources and services through the static Kernel
 * accessors. The kernel field lets the After method stop a kernel left started, so a test that
 * fails midway still leaves it stopped. Other tests cover lifecycle error messages, retries after
 * a failed start or stop, module loading and BasicFactory mapping.
 */
package com.rennemex.commons.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennemex.commons.exceptions.BaseRuntimeException;
import com.rennemex.commons.platform.Service;
import com.rennemex.commons.platform.ServiceExecutionException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.resources.xml.ResourceReader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Test;

public class KernelTest {

    private Kernel kernel;

    /**
     * Resolves a test resource beside this class on the class path; a missing name gives a null
     * URL and so a NullPointerException.
     */
    static File file(String name) throws Exception {
        return new File(KernelTest.class.getResource(name).toURI());
    }

    /**
     * Keeps the kernel in the field so the After method can stop it; passing false selects the
     * JNDI mode used by jndiModeBindsTheKernel.
     */
    private Kernel start(boolean standalone) throws Exception {
        kernel = new Kernel(file("keys.properties"), standalone);
        kernel.start();
        return kernel;
    }

    @After
    public void stop() throws Exception {
        // Only a started kernel is stopped, because a second stop throws, as
        // lifecycleAndLookupErrors checks.
        if (kernel != null && Kernel.STATUS_STARTED.equals(kernel.getStatus())) {
            kernel.stop();
        }
    }

    @Test
    public void startsFromTheKeysFileAndServesObjects() throws Exception {
        String folder = file("keys.properties").getParentFile().getAbsolutePath();
        start(true);
        assertEquals(folder, Kernel.getObject("app/home"));
        // The port is served as an Integer object, while its resource keeps the text 8080.
        assertEquals(new Integer(8080), Kernel.getObject("app/port"));
        assertEquals("8080", Kernel.getResource("app/port").getPrimitiveValue());
        // evaluated-resources were built by start
        assertTrue(Kernel.getResource("app/counter").getResult() instanceof ArrayList);
        // Repeated lookups give the same instance, so the list is not rebuilt on each call.
        assertSame(Kernel.getObject("app/counter"), Kernel.getObject("app/counter"));
    }

    @Test
    public void lifecycleAndLookupErrors() throws Exception {
        kernel = new Kernel(file("keys.properties"));
        // Static accessors refuse to work until this kernel has been started.
        try {
            Kernel.getRootResource();
            fail();
        } catch (KernelException e) {
            assertEquals("Kernel not yet initialized", e.getMessage());
        }
        kernel.start();
        try {
            // A second start on a started kernel is refused, and the message carries the current
            // status.
            kernel.start();
            fail();
        } catch (KernelException e) {
            assertEquals("There is an action currently running, status [started]", e.getMessage());
        }
        try {
            // app/port is a plain value resource, so asking for it as a service fails.
            Kernel.getService("app/port");
            fail();
        } catch (KernelException e) {
            assertEquals("ressource [app/port] doesn't correspond to a service", e.getMessage());
        }
        try {
            // Classes load through named module class loaders: an unregistered name fails, while
            // ROOT_CLASSLOADER resolves JDK classes.
            kernel.loadClass("unregistered", "java.lang.String");
            fail();
        } catch (BaseRuntimeException e) {
            assertEquals("Module Class Loader [unregistered] not found. Verify your registered modules !", e.getMessage());
        }
        assertEquals(String.class, kernel.loadClass(Kernel.ROOT_CLASSLOADER, "java.lang.String"));
        kernel.stop();
        try {
            // Stopping twice is refused as well, with the stopped status in the message.
            kernel.stop();
            fail();
        } catch (KernelException e) {
            assertEquals("Can not stop kernel, status [stoped]", e.getMessage());
        }
    }

    @Test
    public void aFailedStartOrStopCanBeTriedAgain() throws Exception {
        // bad-keys.properties names a class that cannot be found, as the factory test shows; the
        // failed start must leave the kernel stopped so the same instance can start again.
        kernel = new Kernel(file("bad-keys.properties"));
        try {
            kernel.start();
            fail();
        } catch (KernelException e) {
            assertEquals(Kernel.STATUS_STOPED, kernel.getStatus());
        }
        // setConfig points the same instance at the good keys file.
        kernel.setConfig(file("keys.properties").getPath());
        kernel.start();
        CalcService calc = (CalcService) Kernel.getService("app/calc");
        // The service's stop now throws; the kernel must stay started so that stop can be tried
        // again.
        calc.failStop = true;
        try {
            kernel.stop();
            fail();
        } catch (KernelException e) {
            assertEquals(Kernel.STATUS_STARTED, kernel.getStatus());
        }
        calc.failStop = false;
        // With the flag cleared, the second stop succeeds and reaches the service.
        kernel.stop();
        assertTrue(calc.stopped);
    }

    @Test
    public void bareFileNamesInTheWorkingFolder() throws Exception {
        // Both files are created in the working folder under bare names, with no folder part.
        File keys = new File("bare-keys.properties");
        File module = new File("bare-module.xml");
        try {
            // The factory serves the entry $root.resource.file under the name without the $, as
            // the assertion below reads it.
            Files.write(keys.toPath(), ("com.rennemex.commons.resources.xml.ResourceReader=com.rennemex.commons.resources.xml.impls.DefaultResourceReader\n"
                    + "com.rennemex.commons.kernel.ResourceProvider=com.rennemex.commons.kernel.DefaultResourceProvider\n"
                    + "$root.resource.file=root.xml\n").getBytes());
            // ${mod} becomes the module file's folder, mod being the name given to load; for a
            // bare file name that folder is ".".
            Files.write(module.toPath(), "<resource name='bare'><string name='dir' value='${mod}'/></resource>".getBytes());
            assertEquals("root.xml", new BasicFactory(keys).getProperty("root.resource.file"));
            kernel = new Kernel(keys);
            kernel.start();
            assertEquals(".", Kernel.getObject("app/home"));
            new DefaultResourceProvider(kernel.getFactory(), Kernel.getRootResource()).load(module.getPath(), kernel.getRootClassLoader(), "mod", null);
            assertEquals(".", Kernel.getObject("bare/dir"));
        } finally {
            // Both files are deleted even when an assertion fails, so the working folder is left
            // clean.
            keys.delete();
            module.delete();
        }
    }

    @Test
    public void servicesAreCalledDescribedAndStopped() throws Exception {
        start(true);
        Service calc = Kernel.getService("app/calc");
        // call dispatches by name with boxed arguments and returns the boxed result, e.g. 2 and 3
        // give Integer 5.
        assertEquals(new Integer(5), calc.call("add", new Object[] {new Integer(2), new Integer(3)}));
        assertEquals(file("keys.properties").getParent(), calc.call("home"));
        // The description must name the service and contain the description text of add.
        String description = calc.describe();
        assertTrue(description, description.indexOf("Service [calc]") >= 0);
        assertTrue(description, description.indexOf("Sum of two ints") >= 0);
        try {
            // A name with no registered call is refused, even on a running service.
            calc.call("nothing");
            fail();
        } catch (ServiceExecutionException e) {
            assertEquals("Appel [nothing] non enregistr\u00e9 pour le service [calc]", e.getMessage());
        }
        // After the kernel stops, the service is neither started nor activated, and
        // CalcService.stop has run.
        kernel.stop();
        assertFalse(calc.isStarted());
        assertFalse(calc.isActivated());
        assertTrue(((CalcService) calc).stopped);
        try {
            // Calls are refused on a stopped service before any dispatch.
            calc.call("add", new Object[] {new Integer(2), new Integer(3)});
            fail();
        } catch (ServiceExecutionException e) {
            assertEquals("Service [calc] n'a pas encore d\u00e9marr\u00e9", e.getMessage());
        }
        ((CalcService) calc).start();
        // start alone sets started but not activated, so the call now fails on activation instead.
        try {
            calc.call("home");
            fail();
        } catch (ServiceExecutionException e) {
            assertEquals("Service [calc] n'est pas encore activ\u00e9", e.getMessage());
        }
    }

    @Test
    public void jndiModeBindsTheKernel() throws Exception {
        start(false);
        // In JNDI mode the kernel itself is bound at KERNEL_JNDI_LOCATION and is also the current
        // instance; the static accessors work as in standalone mode.
        assertSame(kernel, new InitialContext().lookup(Kernel.KERNEL_JNDI_LOCATION));
        assertSame(kernel, Kernel.getCurrentInstance());
        assertEquals(new Integer(8080), Kernel.getObject("app/port"));
    }

    @Test
    public void modulesAreLoadedIntoTheRoot() throws Exception {
        start(true);
        File module = file("module/module.xml");
        ResourceProvider provider = new DefaultResourceProvider(kernel.getFactory(), Kernel.getRootResource());
        // load returns the path under the root where the module's resource is attached, here
        // module; the mod variable resolves to the module file's folder, as the dir check shows.
        String path = provider.load(module.getPath(), new Hashtable(), kernel.getRootClassLoader(), "mod", null);
        assertEquals("module", path);
        assertEquals(module.getParent(), Kernel.getObject(path + "/dir"));
        assertEquals(new Integer(3), Kernel.getObject("module/size"));
        try {
            // Both constructor arguments are required; each null is reported by its own
            // ResourceProviderException.
            new DefaultResourceProvider(null, new Resource("r"));
            fail();
        } catch (ResourceProviderException e) {
            assertEquals("null factory not allowed", e.getMessage());
        }
        try {
            new DefaultResourceProvider(kernel.getFactory(), null);
            fail();
        } catch (ResourceProviderException e) {
            assertEquals("null resource not allowed", e.getMessage());
        }
    }

    @Test
    public void factoryMapsSpecificationsAndProperties() throws Exception {
        BasicFactory factory = new BasicFactory(file("keys.properties"));
        Object reader = factory.createInstance(ResourceReader.class);
        assertEquals("DefaultResourceReader", reader.getClass().getSimpleName());
        // createInstance builds a new object on each call, while getInstance returns one shared
        // instance per specification.
        assertTrue(reader != factory.createInstance(ResourceReader.class));
        assertSame(factory.getInstance(ResourceReader.class), factory.getInstance(ResourceReader.class));
        // A root file named in the keys file comes back as the absolute path beside that keys
        // file.
        assertEquals(file("root.xml").getAbsolutePath(), factory.getProperty("root.resource.file"));
        // without a file, the fallback on the class path maps the two specifications
        assertTrue(new BasicFactory().createInstance(ResourceProvider.class) instanceof DefaultResourceProvider);
        try {
            // A specification missing from the mapping fails with a message naming
            // basic-keys.properties, even for a factory built from another file.
            factory.createInstance(Runnable.class);
            fail();
        } catch (BasicFactoryException e) {
            assertEquals("Specification [interface java.lang.Runnable] non trouv\u00e9e. v\u00e9rifiez basic-keys.properties", e.getMessage());
        }
        try {
            // A mapping to a class that cannot be loaded fails in the constructor, with
            // ClassNotFoundException as the cause.
            new BasicFactory(file("bad-keys.properties"));
            fail();
        } catch (BasicFactoryException e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }
}
