/*
 * A StandardLogger subclass that keeps its own name, defaulting to "named", plus a nested
 * Recording logger that the helpers test names through the logger property. Recording writes each
 * message into a static list as name, level and message joined by colons.
 */
package com.rennemex.commons.utils;

import com.rennemex.commons.AbstractLogger;
import com.rennemex.commons.StandardLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * A StandardLogger of the helpers test, and the delegate the logger property names.
 */
public class NamedLogger extends StandardLogger {

    /**
     * This name shows up in the console line, as in "| named-INFO] --> shown".
     */
    private String name = "named";

    public String getLoggerName() {
        return name;
    }

    public void setLoggerName(String name) {
        this.name = name;
    }

    public static class Recording implements AbstractLogger {

        /**
         * Static, so it holds the messages of every Recording instance, and nothing clears it
         * between tests.
         */
        static List messages = new ArrayList();

        private String name;

        public String getLoggerName() {
            return name;
        }

        public void setLoggerName(String name) {
            this.name = name;
        }

        public void console(Object message, int logType) {
            messages.add(name + ":" + logType + ":" + message);
        }

        /**
         * A message without a level is recorded at DEBUG.
         */
        public void console(Object message) {
            console(message, DEBUG);
        }
    }
}
