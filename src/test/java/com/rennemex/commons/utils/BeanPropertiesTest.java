/*
 * Checks the reflection helpers against the Person bean: typed setters, string-based attribute
 * access with date and calendar formats, the message of a missing property, dotted property paths
 * and Property objects. ReflectUtils converts strings to and from each property's type, with a
 * date-only pattern for Date and a date-and-time pattern for Calendar. BeanUtils walks paths such
 * as address.city. A Property built once for a path is checked both directly and after a Java
 * serialization round trip.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.rennemex.commons.utils.reflect.BeanUtils;
import com.rennemex.commons.utils.reflect.Property;
import com.rennemex.commons.utils.reflect.PropertyNotFoundException;
import com.rennemex.commons.utils.reflect.ReflectUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

public class BeanPropertiesTest {

    @Test
    public void reflectUtilsSetsAndGetsProperties() throws Exception {
        Person person = new Person("Ann", 30);
        // A null value given for a primitive int property leaves the field at 0, replacing the 30
        // set by the constructor.
        ReflectUtils.setPropertyValue(person, "age", int.class, null);
        assertEquals(0, person.getAge());
        // a plain method name when there is no bean-style setter
        ReflectUtils.setPropertyValue(person, "rename", String.class, "Bob");
        assertEquals("Bob", person.getName());

        // Attribute values go in and come out as strings: "41" becomes int 41 and is read back as
        // "41".
        ReflectUtils.setAttributeValue(person, "age", "41");
        ReflectUtils.setAttributeValue(person, "birth", "25/12/1980");
        // A Calendar property takes day, month, year, hour and minute, so the hour of day reads
        // back as 10.
        ReflectUtils.setAttributeValue(person, "updated", "02/01/2024 10:30");
        assertEquals(41, person.getAge());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("25/12/1980"), person.getBirth());
        assertEquals(10, person.getUpdated().get(Calendar.HOUR_OF_DAY));
        assertEquals("41", ReflectUtils.getAttributeValue(person, "age"));
        assertEquals("25/12/1980", ReflectUtils.getAttributeValue(person, "birth"));
        assertEquals("02/01/2024 10:30", ReflectUtils.getAttributeValue(person, "updated"));
        // The grade field is a byte, so "5" must be converted to byte to reach setGrade.
        ReflectUtils.setAttributeValue(person, "grade", "5");
        assertEquals("5", ReflectUtils.getAttributeValue(person, "grade"));
        // A boolean property resolves to its is-prefixed getter.
        assertEquals("isActive", ReflectUtils.getAttributeGetMethod("active", Person.class).getName());
        // With the flag false, the test expects the bare attribute name rather than a prefixed
        // getter name.
        assertEquals("active", ReflectUtils.getAttributeGetMethodName("active", false));
    }

    @Test
    public void missingPropertyGivesTheBundleText() throws Exception {
        try {
            ReflectUtils.setPropertyValue(new Person(), "nothing", String.class, "x");
            fail();
        } catch (PropertyNotFoundException e) {
            // The message comes from a French text and names the property, the requested type and
            // the bean class.
            assertEquals("La propri\u00e9t\u00e9 [nothing] de type [class java.lang.String] est introuvable dans la classe ["
                    + Person.class + "]", e.getMessage());
        }
    }

    @Test
    public void propertyPaths() throws Exception {
        Person person = new Person();
        // The person starts without an Address, so setting through the path must create the
        // intermediate object before setting city.
        BeanUtils.setPropertyValue(person, "address.city", "Lyon");
        assertEquals("Lyon", person.getAddress().getCity());
        assertEquals("Lyon", BeanUtils.getPropertyValue(person, "address.city"));
        BeanUtils.setPropertyValue(person, "age", "7", int.class, null);
        assertEquals(7, person.getAge());
        BeanUtils.setMultiArgsPropertyValue(person, "name", null, new Object[] {"Zoe"});
        assertEquals("Zoe", person.getName());
        // A null link in the path gives null rather than an exception.
        assertNull(BeanUtils.getPropertyValue(new Person(), "address.city"));

        // Property resolves the type at the end of the path, here the String of Address.city.
        Property city = Property.create(Person.class, "address.city");
        assertEquals(String.class, city.getType());
        Person other = new Person();
        BeanUtils.executeProperty(city, other, Property.SET, new Object[] {"Nice"});
        assertEquals("Nice", BeanUtils.executeProperty(city, other, Property.GET, null));

        // Serializing and reading back the Property must keep it usable, as the GET on the copy
        // shows.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        new ObjectOutputStream(bos).writeObject(city);
        Property back = (Property) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
        assertEquals("Nice", BeanUtils.executeProperty(back, other, Property.GET, null));
    }
}
