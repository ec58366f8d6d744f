/*
 * Reads beans.xml through ResourceReaderTest.read and checks the Server beans and other values its
 * bean resources yield: the different ways of building them, nested properties, methods called
 * after building, sharing through singletons and links, and the two failure messages.
 */
package com.rennemex.commons.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BeanResourceTest {

    @Test
    public void beansAreBuiltFromTheirResources() throws Exception {
        Resource beans = ResourceReaderTest.read("beans.xml").getResource("beans");

        // args comes out with port 2 and name "args"; dyna matches what Server.build returns.
        Server args = (Server) beans.getResource("args").getValue();
        assertEquals(2, args.getPort());
        assertEquals("args", args.getName());
        assertEquals("web", ((Server) beans.getResource("stat").getValue()).getName());
        assertEquals("dynamic", ((Server) beans.getResource("dyna").getValue()).getName());

        Server full = (Server) beans.getResource("full").getValue();
        assertEquals("full", full.getName());
        assertEquals("backup", full.getBackup().getName());
        assertEquals(Arrays.asList(new Object[] {"www", new Integer(2)}), full.getAliases());
        assertEquals(Collections.singletonMap("mode", "fast"), full.getOptions());
        // both method invokers ran on the built bean
        assertEquals(7, full.getPort());
        // start and restart each add one to starts, so 2 counts both calls.
        assertEquals(2, full.getStarts());
        // full is built again on every getValue, so two reads give distinct objects.
        assertNotSame(full, beans.getResource("full").getValue());

        // single hands out one shared instance, and the link resource resolves to that same
        // object.
        Object single = beans.getResource("single").getValue();
        assertSame(single, beans.getResource("single").getValue());
        assertSame(single, beans.getResource("link").getValue());
        assertEquals("linked", ((Server) single).getName());
        // A link added after reading, with the path beans/single, still reaches the shared bean.
        Resource later = new BeanLinkResource("later", true);
        later.setPrimitiveValue("beans/single");
        beans.addResource(later);
        assertSame(single, later.getValue());

        assertEquals(Server.class.getMethod("restart", new Class[] {int.class}), (Method) beans.getResource("md").getValue());
    }

    @Test
    public void missingClassAndTypeMismatchAreReported() throws Exception {
        Resource beans = ResourceReaderTest.read("beans.xml").getResource("beans");
        // The unknown class is only reported when the value is asked for; reading the file
        // succeeded.
        try {
            beans.getResource("missing").getValue();
            fail();
        } catch (ResourceWrapperException e) {
            assertEquals("La classe [com.example.Nope] de la ressource [missing] est inconnue", e.getMessage());
        }
        try {
            beans.getResource("mismatch").getValue();
            fail();
        } catch (IncompatibleResourceTypeException e) {
            assertEquals("La ressource [mismatch] de type [class java.util.Date] ne peut pas recevoir une valeur de type ["
                    + Server.class + "]", e.getMessage());
        }
    }
}
