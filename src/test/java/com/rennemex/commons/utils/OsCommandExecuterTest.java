/*
 * Runs real shell commands through OsCommandExecuter and checks the results: INFO rows from
 * standard output, ERROR rows from the error stream, and a success row for a command that prints
 * nothing. It also checks several commands run one by one or in a single shell, the formatted
 * output stream, and TestOsCommandExecuter's main. The commands assume a Unix shell with echo, ls,
 * true and mkdir.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennemex.commons.utils.io.BinaryStreamsUtils;
import com.rennemex.commons.utils.os.OsCommandExecuter;
import com.rennemex.commons.utils.os.OsCommandResult;
import com.rennemex.commons.utils.os.TestOsCommandExecuter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

public class OsCommandExecuterTest {

    /**
     * Copies the stream into memory and decodes it as UTF-8.
     */
    private static String text(java.io.InputStream is) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BinaryStreamsUtils.copy(is, out);
        return out.toString("UTF-8");
    }

    @Test
    public void commandGivesItsOutputOrItsErrors() throws Exception {
        // Each of twenty runs must still give exactly the one line of output.
        for (int i = 0; i < 20; i++) {
            OsCommandResult result = new OsCommandExecuter().execute("echo hello world");
            assertEquals(OsCommandResult.INFO, result.getType());
            assertEquals(1, result.getRowsCount());
            assertEquals("hello world", result.getRow(0));
        }
        OsCommandResult failed = new OsCommandExecuter().execute("ls /nonexistent_dir");
        assertEquals(OsCommandResult.ERROR, failed.getType());
        assertFalse(failed.isNoOsResult());
        // The error row carries the shell's message, which names the missing path.
        assertTrue(failed.getRow(0), failed.getRow(0).indexOf("nonexistent_dir") >= 0);
        OsCommandResult silent = new OsCommandExecuter().execute("true");
        // true prints nothing, so the result is a generated row stating success.
        assertTrue(silent.isNoOsResult());
        assertEquals("Command [true] executed with success", silent.getRow(0));
    }

    @Test
    public void severalCommandsEachOrInOneShell() throws Exception {
        OsCommandExecuter executer = new OsCommandExecuter();
        // Each string is run as its own command and its result is stored under its text; the
        // second holds two commands on one line, so it gives two rows.
        executer.execute(new String[] {"echo one", "echo two; echo three"});
        assertEquals("one", executer.getResult("echo one").getRow(0));
        assertEquals(2, executer.getResult("echo two; echo three").getRowsCount());
        // format puts a header line with the given text before the rows, each ending with the line
        // separator.
        String formatted = text(executer.getResult("echo one").format("header"));
        String sep = System.getProperty("line.separator");
        assertEquals("Command [header] results : " + sep + "one" + sep, formatted);

        // In single-shell mode the commands share one shell, so X set by the first is seen by the
        // second, and the result is returned whatever key is asked for.
        OsCommandExecuter single = new OsCommandExecuter(true);
        single.execute(new String[] {"X=5", "echo $X"});
        assertEquals("5", single.getResult("anything").getRow(0));
    }

    @Test
    public void testMainRunsAsItIs() throws Exception {
        // main creates the bobo directory in the working directory, so it is deleted in finally
        // whatever the outcome.
        File bobo = new File("bobo");
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            TestOsCommandExecuter.main(new String[0]);
        } finally {
            System.setOut(out);
            bobo.delete();
        }
        String sep = System.getProperty("line.separator");
        assertEquals("Command [Select 1] results : " + sep + "Command [mkdir bobo] executed with success" + sep,
                captured.toString("UTF-8"));
    }
}
