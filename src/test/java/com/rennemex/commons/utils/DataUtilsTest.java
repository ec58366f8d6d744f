/*
 * Checks the JSON and XML exports of a list of Person beans. Columns are given as property names
 * or Property objects, and nested paths become keys with the dot replaced by an underscore. Null
 * entries in the list produce no row. Text values are escaped for each format, and dates follow
 * the requested pattern or a default one.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertEquals;

import com.rennemex.commons.utils.data.DataUtils;
import com.rennemex.commons.utils.reflect.Property;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataUtilsTest {

    /**
     * Ann's name holds quotes and her city an ampersand, to exercise escaping. The null in the
     * middle and Bob, who has no birth date or address, cover missing values.
     */
    private List people() throws Exception {
        Person ann = new Person("Ann 'A'", 30);
        ann.setBirth(new SimpleDateFormat("dd/MM/yyyy").parse("25/12/1980"));
        ann.setAddress(new Person.Address());
        ann.getAddress().setCity("Lyon & co");
        return new ArrayList(Arrays.asList(new Object[] {ann, null, new Person("Bob", 40)}));
    }

    @Test
    public void json() throws Exception {
        // "age" is passed apart from the columns and comes out first in each row, and "yyyy-MM-dd"
        // is the date pattern.
        String json = DataUtils.toJson(people(), new Object[] {"name", "birth", Property.create(Person.class, "address.city")},
                "age", -1, "yyyy-MM-dd");
        assertEquals("{ 'rowsCount': 3, 'rows': [\n"
                + "{ 'age': '30', 'name': 'Ann \\'A\\'', 'birth': '1980-12-25', 'address_city': 'Lyon \\u0026 co'},\n"
                + "{ 'age': '40', 'name': 'Bob', 'birth': '', 'address_city': ''}\n"
                + "]\n}", json);
        assertEquals("{ 'rowsCount': 0, 'rows': [] }\n", DataUtils.toJson(new ArrayList(), new Object[] {"name"}, "age", -1));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Without a pattern the date comes out as MM/dd/yyyy. The dataIndex column carries each
        // bean's index in the list, so the null at index 1 leaves a gap between 0 and 2.
        DataUtils.toJson(people(), new String[] {"birth"}, null, out);
        assertEquals("{ 'rowsCount': 3, 'rows': [\n{ 'dataIndex': '0', 'birth': '12/25/1980'},\n{ 'dataIndex': '2', 'birth': ''}\n]\n}",
                out.toString());
    }

    @Test
    public void xml() throws Exception {
        // Here rowsCount comes from the last argument, 10, not from the list size. Text is escaped
        // as &apos; and &amp;.
        String xml = DataUtils.toXml(people(), new Object[] {"name", "address.city"}, null, "UTF-8", 10);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><dataset><rowsCount>10</rowsCount>"
                + "<row><dataIndex>0</dataIndex><name>Ann &apos;A&apos;</name><address_city>Lyon &amp; co</address_city></row>"
                + "<row><dataIndex>2</dataIndex><name>Bob</name><address_city></address_city></row></dataset>", xml);
    }
}
