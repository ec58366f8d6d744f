/*
 * Checks that each tag in typed.xml gives a value of its own Java type, that a bad number and a
 * bad date raise the bundle messages, and that the same values can be built in code through
 * ResourceFactory and ResourceUtils. The static read helper is shared with BeanResourceTest.
 */
package com.rennemex.commons.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennemex.commons.resources.wrappers.NumberValueException;
import com.rennemex.commons.resources.wrappers.WrongDateException;
import com.rennemex.commons.resources.xml.impls.DefaultResourceReader;

import java.io.File;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class ResourceReaderTest {

    /**
     * Reads a file that sits beside this class on the classpath with a fresh DefaultResourceReader
     * and returns the root resource.
     */
    static Resource read(String name) throws Exception {
        return new DefaultResourceReader().read(new File(ResourceReaderTest.class.getResource(name).toURI()));
    }

    @Test
    public void everyRegisteredTagGivesItsJavaType() throws Exception {
        // Set before the file is read; sp is expected to carry this property's value.
        System.setProperty("resources.test.property", "prop");
        Resource t = read("typed.xml").getResource("t");
        // Both the value and the description hold a literal ampersand.
        assertEquals("Salt & Pepper", t.getResource("s").getValue());
        assertEquals("menu & drinks", t.getResource("s").getDescription());
        assertEquals(new Integer(42), t.getResource("i").getValue());
        // The primitive variant reports int.class as its type, while getValue still returns a
        // boxed Integer.
        assertEquals(int.class, t.getResource("ip").getType());
        assertEquals(new Integer(7), t.getResource("ip").getValue());
        assertEquals(new Long(123456789012L), t.getResource("l").getValue());
        assertEquals(new Long(5), t.getResource("lp").getValue());
        assertEquals(new Short((short) 12), t.getResource("sh").getValue());
        assertEquals(new Short((short) 13), t.getResource("shp").getValue());
        assertEquals(new Double(1.5), t.getResource("d").getValue());
        assertEquals(new Double(2.5), t.getResource("dp").getValue());
        assertEquals(new Float(1.25f), t.getResource("f").getValue());
        assertEquals(new Float(3.75f), t.getResource("fp").getValue());
        assertEquals(Boolean.TRUE, t.getResource("b").getValue());
        assertEquals(Boolean.FALSE, t.getResource("bp").getValue());
        assertEquals(new Character('x'), t.getResource("c").getValue());
        assertEquals(new Character('y'), t.getResource("cp").getValue());
        assertEquals(new BigDecimal("12345.6789"), t.getResource("bd").getValue());
        assertEquals(new BigInteger("123456789012345678901234567890"), t.getResource("bi").getValue());
        // Byte and char arrays take the characters of their text; the other arrays hold separate
        // elements, and the factory case below shows "1|2" splitting into two longs.
        assertArrayEquals("abc".getBytes(), (byte[]) t.getResource("ba").getValue());
        assertArrayEquals("def".toCharArray(), (char[]) t.getResource("ca").getValue());
        assertArrayEquals(new String[] {"a", "b", "c"}, (String[]) t.getResource("sa").getValue());
        assertArrayEquals(new long[] {1, 2, 3}, (long[]) t.getResource("la").getValue());
        assertArrayEquals(new Object[] {new Integer(1), "two"}, (Object[]) t.getResource("oa").getValue());
        assertArrayEquals(new Class[] {String.class, Date.class}, (Class[]) t.getResource("cla").getValue());
        assertEquals(ArrayList.class, t.getResource("cl").getValue());
        // dt follows the dd/MM/yyyy form; cal is checked only on its year and minute.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("25/12/2020"), t.getResource("dt").getValue());
        Calendar cal = (Calendar) t.getResource("cal").getValue();
        assertEquals(2020, cal.get(Calendar.YEAR));
        assertEquals(30, cal.get(Calendar.MINUTE));
        assertEquals(new File("/tmp/x.txt"), t.getResource("fi").getValue());
        assertEquals(new URL("http://localhost/x"), t.getResource("u").getValue());
        // cpu turns a classpath name into the URL of tree.xml beside this class.
        assertEquals(getClass().getResource("tree.xml"), t.getResource("cpu").getValue());
        assertEquals("prop", t.getResource("sp").getValue());
        // sf takes the value of a static field, here Integer.MAX_VALUE; fs yields a formatted
        // string.
        assertEquals(new Integer(Integer.MAX_VALUE), t.getResource("sf").getValue());
        assertEquals("Hello world, 3", t.getResource("fs").getValue());
        // The value of tr is itself a Resource whose children keep their text as primitive values.
        Resource tr = (Resource) t.getResource("tr").getValue();
        assertEquals("2", tr.getResource("b").getPrimitiveValue());
    }

    @Test
    public void wrongNumberAndDateGiveTheBundleMessages() throws Exception {
        Resource t = read("typed.xml").getResource("t");
        try {
            t.getResource("badNumber").getValue();
            fail();
        } catch (NumberValueException e) {
            assertEquals("La ressource [badNumber] a une valeur num\u00e9rique invalide [4x]", e.getMessage());
        }
        try {
            t.getResource("badDate").getValue();
            fail();
        } catch (WrongDateException e) {
            // Only the start is compared, since the message goes on past the bad value.
            assertTrue(e.getMessage(), e.getMessage().startsWith("La ressource [badDate] a une date invalide [25/12/2020]"));
        }
    }

    @Test
    public void valuesBuiltInCodeThroughTheFactory() throws Exception {
        // The factory builds the same typed resources from a name and a text, with the tag name as
        // the first argument for createResourceForTag.
        assertEquals(new Short((short) 3), ResourceFactory.createShortPrimitiveResource("s", "3").getValue());
        assertArrayEquals(new long[] {1, 2}, (long[]) ResourceFactory.createResourceForTag("long-array", "l", "1|2").getValue());
        // the plain kind of a type is the one found for it
        assertEquals(StringResource.class, ResourceUtils.getAdequateResource(String.class, "s", "v", false).getClass());
        // For a primitive class the primitive resource kind is chosen.
        assertEquals(IntegerPrimitiveResource.class, ResourceUtils.getAdequateResource(int.class, "i", "1", false).getClass());
    }
}
