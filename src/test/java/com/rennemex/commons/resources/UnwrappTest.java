package com.rennemex.commons.resources;

import static org.junit.Assert.assertEquals;

import com.rennemex.commons.resources.wrappers.UnwrappMapping;
import com.rennemex.commons.resources.wrappers.UnwrappMappingConverter;
import com.rennemex.commons.resources.wrappers.UnwrappMappings;
import com.rennemex.commons.resources.wrappers.Wrappers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class UnwrappTest {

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
        Resource altered = ResourceFactory.createBeanResource("srv", Server.class.getName());
        Wrappers.BEAN.alter(server, altered, new String[] {"name"}, false);
        assertEquals("renamed", ((Server) altered.getValue()).getName());
    }

    @Test
    public void mappingsWithAConverter() throws Exception {
        UnwrappMappings mappings = new UnwrappMappings();
        mappings.addMapping(new UnwrappMapping("backup.name", "backupName"));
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
        assertEquals(server.getAliases(), Wrappers.COLLECTION.unwrapp(server.getAliases(), "c", (String[]) null, false).getValue());
        assertEquals(server.getOptions(), Wrappers.MAP.unwrapp(server.getOptions(), "m", (String[]) null, false).getValue());
        Resource list = ResourceFactory.createCollectionResource("c", null);
        Wrappers.COLLECTION.alter(server.getAliases(), list, (String[]) null, false);
        assertEquals(server.getAliases(), list.getValue());
        Resource map = ResourceFactory.createMapResource("m", null);
        Wrappers.MAP.alter(server.getOptions(), map, (String[]) null, false);
        assertEquals(server.getOptions(), map.getValue());
    }
}
