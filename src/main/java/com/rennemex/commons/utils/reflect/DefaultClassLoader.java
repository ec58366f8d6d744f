package com.rennemex.commons.utils.reflect;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.utils.io.BinaryStreamsUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Defines classes from .class files. Each load uses a new loader, so a class compiled again is
 * loaded again.
 */
public class DefaultClassLoader extends ClassLoader {

    public DefaultClassLoader(ClassLoader parent) {
        super(parent);
    }

    /**
     * Loads through the thread's context class loader.
     */
    public static Class loadClassForName(String className) throws ClassNotFoundException {
        return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
    }

    public static Class loadClassFromFile(String className, File classFile) throws IOException {
        return loadClassFromFile(className, classFile, null);
    }

    /**
     * Without a parent, the thread's context class loader resolves the classes the loaded one
     * refers to.
     */
    public static Class loadClassFromFile(String className, File classFile, ClassLoader parent) throws IOException {
        if (parent == null) {
            parent = Thread.currentThread().getContextClassLoader();
        }
        InputStream is = new FileInputStream(classFile);
        byte[] bytes;
        try {
            bytes = BinaryStreamsUtils.inputStreamToBytes(is, 0);
        } catch (BaseException e) {
            throw new IOException(e.getMessage());
        } finally {
            is.close();
        }
        return new DefaultClassLoader(parent).defineClass(className, bytes, 0, bytes.length);
    }
}
