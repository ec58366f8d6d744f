/*
 * Base console logger whose subclasses supply the name through getLoggerName. The constructor
 * reads the LOGGER system property. If the property is set, it loads that class once through the
 * context class loader (or this class's loader), caches it by class name, and forwards messages to
 * it. If the property is unset, the instance prints messages itself. Messages below the instance's
 * logType threshold are dropped.
 */
package com.rennemex.commons;

import com.rennemex.commons.exceptions.BaseRuntimeException;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class StandardLogger implements AbstractLogger {

    protected int logType = DEBUG;

    protected AbstractLogger logger;

    /**
     * Shared by every instance, so all loggers naming the same class share one delegate object.
     */
    private static Map<String, AbstractLogger> loggersCache = Collections.synchronizedMap(new HashMap<String, AbstractLogger>());

    public StandardLogger(){

        String loggerClassName = System.getProperty(LOGGER);

        if(loggerClassName != null){

            logger = loggersCache.get(loggerClassName);

            if(logger == null){

                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
                if(classLoader == null){
                    classLoader = StandardLogger.class.getClassLoader();
                }

                try{
                    logger = (AbstractLogger)classLoader.loadClass(loggerClassName).newInstance();
                }
                catch (Exception e) {
                    // A class that cannot be found, has no usable no-arg constructor or is not an
                    // AbstractLogger ends construction with this unchecked exception.
                    throw new BaseRuntimeException(e);
                }

                loggersCache.put(loggerClassName, logger);
            }
        }
        else{
            logger = this;
        }

    }


    public void setLogType(int logType){
	this.logType = logType;
    }

    public int getLogType(){
        return logType;
    }
    
    public void console(Object message, int logType){
        
        // True when no delegate was configured, so this instance formats and prints the message
        // itself.
        if(logger.equals(this)){

            // The threshold compares the numeric constants, where WARNING (3) ranks above ERROR
            // (2). With a threshold of WARNING, an ERROR message is dropped.
            if(logType>=this.logType){
                String messageType = getLogLabel(logType);
                String msg = (message == null?"NULL":message.toString());
                if (logType == WARNING || logType == ERROR)
                    System.err.println("["+new Date()+" | "+getLoggerName()+"-"+messageType+"] --> "+msg);
                else
                    System.out.println("["+new Date()+" | "+getLoggerName()+"-"+messageType+"] --> "+msg);
            }

        }
        else{

            // The delegate is shared through the cache, so only the first instance that logs while
            // the name is still null gives it a name. Later callers keep that name.
            if(logger.getLoggerName() == null){
                logger.setLoggerName(this.getLoggerName());
            }

            if(logType>=this.logType){
                logger.console(message, logType);
            }

        }
    }

    public void console(Object message){
    	this.console(message, DEBUG);
    }
    
    private String getLogLabel(int logType){

        switch(logType){
            case DEBUG:
                return "DEBUG";
            case INFO:
                return "INFO";
            case ERROR:
                return "ERROR";
            case WARNING:
                return "WARNING";
            default:
                // Any unknown level value is labelled INFO.
                return "INFO";
        }

    }

}
