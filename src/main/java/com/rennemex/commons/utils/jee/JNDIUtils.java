package com.rennemex.commons.utils.jee;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * JNDI helpers for slash-separated names such as "a/b/c".
 */
public class JNDIUtils {

    /**
     * Binds the object at name, creating the missing subcontexts on the way; an object already
     * bound there is replaced.
     */
    public static void bind(Context context, String name, Object object) throws NamingException {
        Context current = context;
        String[] parts = name.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            Context next;
            try {
                next = (Context) current.lookup(parts[i]);
            } catch (NameNotFoundException e) {
                next = current.createSubcontext(parts[i]);
            }
            current = next;
        }
        current.rebind(parts[parts.length - 1], object);
    }

    /**
     * With ignoreNotFound, a name that is not bound gives null instead of NameNotFoundException.
     */
    public static Object lookup(Context context, String name, boolean ignoreNotFound) throws NamingException {
        try {
            return context.lookup(name);
        } catch (NameNotFoundException e) {
            if (ignoreNotFound) {
                return null;
            }
            throw e;
        }
    }
}
