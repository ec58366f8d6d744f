package com.rennemex.commons.utils.io;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;

/**
 * Writes and reads values that are not Serializable themselves, for custom writeObject and
 * readObject methods.
 */
public class SerializationUtils {

    /**
     * A Method is written as its declaring class, its name and its parameter types; null is written
     * as a null class.
     */
    public static void writeMethod(ObjectOutputStream stream, Method method) throws IOException {
        if (method == null) {
            stream.writeObject(null);
            return;
        }
        stream.writeObject(method.getDeclaringClass());
        stream.writeObject(method.getName());
        stream.writeObject(method.getParameterTypes());
    }

    public static Method readMethod(ObjectInputStream stream)
            throws IOException, ClassNotFoundException, SecurityException, NoSuchMethodException {
        Class declaringClass = (Class) stream.readObject();
        if (declaringClass == null) {
            return null;
        }
        String name = (String) stream.readObject();
        Class[] parameterTypes = (Class[]) stream.readObject();
        return declaringClass.getDeclaredMethod(name, parameterTypes);
    }

    public static void writeFile(ObjectOutputStream stream, File file) throws IOException {
        stream.writeObject(file == null ? null : file.getPath());
    }

    public static File readFile(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        String path = (String) stream.readObject();
        return path == null ? null : new File(path);
    }
}
