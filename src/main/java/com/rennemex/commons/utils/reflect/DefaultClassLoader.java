package com.rennemex.commons.utils.reflect;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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
        byte[] bytes = Files.readAllBytes(classFile.toPath());
        return new DefaultClassLoader(parent).defineClass(className, bytes, 0, bytes.length);
    }
}
