/*
 * Contract for named console loggers, with int severity levels and the system property key that
 * names a logger class to load instead.
 */
package com.rennemex.commons;

public interface AbstractLogger {

    public static final int DEBUG   = 0;
    public static final int INFO    = 1;
    public static final int ERROR   = 2;
    public static final int WARNING = 3;
    public static final String LOGGER = "com.rennemex.commons.logger";

    public String getLoggerName();
    public void setLoggerName(String name);
    public void console(Object message, int logType);
    public void console(Object message);
}
