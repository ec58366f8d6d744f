/*
 * Checks several small helpers: the character-escaping filter, properties that refuse a changed
 * value, the console logger's level filter and its delegation to a logger class named by a system
 * property, the default expression evaluator, and the root message of a chain of BaseExceptions.
 * The logger test swaps System.out and the logger property, restoring both in finally blocks so
 * that later tests see the defaults.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rennemex.commons.AbstractLogger;
import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.utils.strings.DefaultExpressionEvaluator;
import com.rennemex.commons.xml.support.DefaultFilter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void filterEscapesAndTakesAddedKeys() {
        DefaultFilter filter = new DefaultFilter();
        // <, >, & and " are replaced by decimal character references.
        assertEquals("a&#60;b&#62; &#38; &#34;c&#34;", filter.scan("a<b> & \"c\""));
        filter.addKey("'", "&#39;");
        assertEquals("&#39;x&#39;", filter.scan("'x'"));
        // A null input gives an empty string, not null.
        assertEquals("", filter.scan(null));
    }

    @Test
    public void nonOverrideableProperties() {
        NonOverrideableProperties props = new NonOverrideableProperties();
        props.setProperty("windir", "c:/windows");
        // Setting the same value again is accepted; only a different value is refused.
        props.setProperty("windir", "c:/windows");
        try {
            props.setProperty("windir", "d:/other");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Cannot override non-overrideable property windir = c:/windows with new value d:/other", e.getMessage());
        }
    }

    @Test
    public void loggerPrintsFromItsLevelOrHandsOn() {
        // System.out is swapped for a buffer so the printed lines can be inspected, and it is
        // restored in finally.
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            NamedLogger logger = new NamedLogger();
            logger.setLogType(AbstractLogger.INFO);
            // A message without a level is not printed when the logger is set to INFO.
            logger.console("hidden");
            logger.console("shown", AbstractLogger.INFO);
        } finally {
            System.setOut(out);
        }
        String printed = captured.toString();
        // The printed line carries the logger name and the level before the message.
        assertTrue(printed, printed.indexOf("| named-INFO] --> shown") > 0);
        assertTrue(printed, printed.indexOf("hidden") < 0);

        // With the property set, a new NamedLogger hands its messages to a Recording instance.
        System.setProperty(AbstractLogger.LOGGER, NamedLogger.Recording.class.getName());
        try {
            NamedLogger logger = new NamedLogger();
            logger.setLogType(AbstractLogger.ERROR);
            logger.console("dropped", AbstractLogger.INFO);
            logger.console("kept", AbstractLogger.WARNING);
        } finally {
            System.clearProperty(AbstractLogger.LOGGER);
        }
        // Only the WARNING message passes the ERROR level. It reaches the delegate with the
        // logger's name and the level value 3.
        assertEquals(Arrays.asList(new String[] {"named:3:kept"}), NamedLogger.Recording.messages);
    }

    @Test
    public void evaluatorAndRootMessage() {
        // The default evaluator returns the expression wrapped as val(...).
        assertEquals("val(a.b)", new DefaultExpressionEvaluator().eval("a.b"));
        BaseException chain = new BaseException("top", new BaseException("middle", new IOException("disk")));
        // The root message is that of the deepest cause, here the IOException.
        assertEquals("disk", chain.getRootMessage());
        // When the innermost exception has no cause, its own message is the root message.
        assertEquals("middle", new BaseException("top", new BaseException("middle")).getRootMessage());
    }
}
