package com.rennemex.commons.utils;

/**
 * An interface the class generation test implements.
 */
public interface PersonBean {

    String getName();

    void setName(String name);

    int getAge();

    void setAge(int age);

    byte[] getPhoto();

    void setPhoto(byte[] photo);
}
