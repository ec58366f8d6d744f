/*
 * A plain bean with one property of each kind the reflection and export tests need: String, int,
 * boolean, Date, Calendar, byte, and a nested Address for dotted paths. rename is a setter-like
 * method without the bean naming, for lookups by plain method name.
 */
package com.rennemex.commons.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * A bean of the property and export tests.
 */
public class Person {

    private String name;
    private int age;
    /**
     * Being boolean, it has an is-prefixed getter, which the reflection test looks up.
     */
    private boolean active;
    /**
     * Date carries only day, month and year in the tests, while the Calendar below also carries
     * the time.
     */
    private Date birth;
    private Calendar updated;
    private Address address;
    /**
     * A byte, so string values must be narrowed to reach it.
     */
    private byte grade;

    public Person() {
    }

    public Person(String name, int age) {
        this.name = name;
        this.age = age;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
    public Date getBirth() { return birth; }
    public void setBirth(Date birth) { this.birth = birth; }
    public Calendar getUpdated() { return updated; }
    public void setUpdated(Calendar updated) { this.updated = updated; }
    public Address getAddress() { return address; }
    public void setAddress(Address address) { this.address = address; }

    public byte getGrade() { return grade; }
    public void setGrade(byte grade) { this.grade = grade; }

    public void rename(String name) { this.name = name; }

    /**
     * Static, so reflection can create it without an enclosing Person when a path such as
     * address.city is set.
     */
    public static class Address {
        private String city;

        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
    }
}
