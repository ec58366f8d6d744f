/*
 * Round-trips objects through the Wrappers. unwrapp turns a bean, collection, map, calendar, class
 * or method into a Resource whose getValue gives back an equal object. alter writes an object's
 * values into a resource that already exists. A property list or a set of mappings chooses which
 * bean properties are carried and under which names.
 */
package com.rennemex.commons.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.rennemex.commons.resources.wrappers.UnwrappMapping;
import com.rennemex.commons.resources.wrappers.UnwrappMappingConverter;
import com.rennemex.commons.resources.wrappers.UnwrappMappings;
import com.rennemex.commons.resources.wrappers.Wrappers;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class UnwrappTest {

    /**
     * Fixture with a nested backup, a mutable list and an insertion-ordered map that mixes a
     * String value with an Integer.
     */
    private Server server() {
        Server server = new Server(81, "main");
        server.setBackup(new Server(82, "bak"));
        server.setAliases(new ArrayList(Arrays.asList(new String[] {"a", "b"})));
        Map options = new LinkedHashMap();
        options.put("k", "v");
        options.put("n", new Integer(3));
        server.setOptions(options);
        return server;
    }

    @Test
    public void beanUnwrappedAndAlteredReadsBack() throws Exception {
        Server server = server();
        // Slash paths such as backup/name reach into the nested bean, so the rebuilt Server gets a
        // backup with its own name and port.
        Resource res = Wrappers.BEAN.unwrapp(server, "srv",
                new String[] {"port", "name", "backup/name", "backup/port", "aliases", "options"}, false);
        Server back = (Server) res.getValue();
        assertEquals(81, back.getPort());
        assertEquals("main", back.getName());
        assertEquals("bak", back.getBackup().getName());
        assertEquals(82, back.getBackup().getPort());
        assertEquals(server.getAliases(), back.getAliases());
        assertEquals(server.getOptions(), back.getOptions());

        server.setName("renamed");
        // alter copies only the listed name into a fresh bean resource made from the class name.
        Resource altered = ResourceFactory.createBeanResource("srv", Server.class.getName());
        Wrappers.BEAN.alter(server, altered, new String[] {"name"}, false);
        assertEquals("renamed", ((Server) altered.getValue()).getName());
    }

    @Test
    public void mappingsWithAConverter() throws Exception {
        UnwrappMappings mappings = new UnwrappMappings();
        // Here the source path uses a dot, and the second argument names the target resource.
        mappings.addMapping(new UnwrappMapping("backup.name", "backupName"));
        // A null target keeps the source name, and the converter turns "main" into "MAIN" before
        // it is stored.
        mappings.addMapping(new UnwrappMapping("name", null, new UnwrappMappingConverter() {
            public Object convert(Object object) {
                return object.toString().toUpperCase();
            }
        }));
        Resource res = Wrappers.BEAN.unwrapp(server(), "srv", mappings, false);
        assertEquals("bak", res.getResource("backupName").getValue());
        assertEquals("MAIN", res.getResource("name").getValue());
    }

    @Test
    public void collectionAndMapReadBack() throws Exception {
        Server server = server();
        // The cast on null selects the String[] overload of unwrapp and alter.
        assertEquals(server.getAliases(), Wrappers.COLLECTION.unwrapp(server.getAliases(), "c", (String[]) null, false).getValue());
        assertEquals(server.getOptions(), Wrappers.MAP.unwrapp(server.getOptions(), "m", (String[]) null, false).getValue());
        // These resources start with a null value and take their contents from alter.
        Resource list = ResourceFactory.createCollectionResource("c", null);
        Wrappers.COLLECTION.alter(server.getAliases(), list, (String[]) null, false);
        assertEquals(server.getAliases(), list.getValue());
        Resource map = ResourceFactory.createMapResource("m", null);
        Wrappers.MAP.alter(server.getOptions(), map, (String[]) null, false);
        assertEquals(server.getOptions(), map.getValue());
    }

    @Test
    public void afternoonDatesAndBigNumbersReadBack() throws Exception {
        Map dates = new LinkedHashMap();
        // An afternoon hour, 16:40, must come back unchanged from inside the map.
        dates.put("seen", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2022-03-09 16:40:05"));
        assertEquals(dates, Wrappers.MAP.unwrapp(dates, "m", (String[]) null, false).getValue());
        Calendar noon = Calendar.getInstance();
        // Calendar months count from 0, so 2 is March; the time is 12:05:00.
        noon.set(2022, 2, 9, 12, 5, 0);
        // NOW is only a starting value; alter replaces it with noon's time.
        Resource cal = ResourceFactory.createResourceForTag("calendar", "c", "NOW");
        Wrappers.CALENDAR.alter(noon, cal, (String[]) null, false);
        assertEquals(noon.getTime(), ((Calendar) cal.getValue()).getTime());
        // One BigInteger lies beyond the int range; element types and values must survive.
        List numbers = new ArrayList(Arrays.asList(new Object[] {new BigDecimal("0.75"), new BigInteger("123456789123456789"), new BigInteger("5")}));
        assertEquals(numbers, Wrappers.COLLECTION.unwrapp(numbers, "c", (String[]) null, false).getValue());
    }

    @Test
    public void arrayClassesLongArraysAndArrayParametersReadBack() throws Exception {
        assertEquals(long[][].class, Wrappers.CLASS.unwrapp(long[][].class, "c", (String[]) null, false).getValue());
        // The starting value "0" becomes {4, 5} after alter.
        Resource longs = ResourceFactory.createResourceForTag("long-array", "la", "0");
        Wrappers.LONG_ARRAY.alter(new long[] {4, 5}, longs, (String[]) null, false);
        assertArrayEquals(new long[] {4, 5}, (long[]) longs.getValue());
        Method method = Arrays.class.getMethod("fill", new Class[] {long[].class, long.class});
        // The method resource is added under a bean resource for Arrays before its value is read
        // back.
        Resource bean = ResourceFactory.createBeanResource("s", Arrays.class.getName(), Arrays.class);
        bean.addResource(Wrappers.METHOD.unwrapp(method, "m", (String[]) null, false));
        assertEquals(method, bean.getResource("m").getValue());
        // A ShortResource built with only a name wraps to null.
        assertNull(Wrappers.SHORT.wrapp(new ShortResource("sh")));
    }
}
