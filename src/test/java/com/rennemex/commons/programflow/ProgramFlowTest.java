/*
 * Tests loading and running program flows. Before each test flows.xml is loaded again and the
 * Checks log cleared. A test then looks a flow up by name through the static ProgramFlowServer
 * lookup, runs it on a new executer, and compares the order of logged task calls and the stored
 * task results. Loader cases feed malformed XML as a stream and compare the exact exception text.
 */
package com.rennemex.commons.programflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ProgramFlowTest {

    /**
     * Opens the program-flows root and declares one task; each loader case appends its
     * program-flow and the closing root tag.
     */
    private static final String TASKS = "<program-flows><tasks><task name='yes' responsability='yes'/></tasks>";

    private static final String CHECKS = "com.rennemex.commons.programflow.Checks";

    /**
     * Flows loaded on a throwaway server instance are still found by the static getProgramFlow
     * afterwards.
     */
    @Before
    public void load() throws Exception {
        URL url = getClass().getResource("flows.xml");
        new ProgramFlowServer().loadProgramFlows(url, false);
        Checks.log.clear();
    }

    /**
     * Returns the executer itself so a test can read its result and interruption point; params may
     * be null when no task takes arguments.
     */
    private ProgramFlowExecuter run(String flow, ProgramFlowParams params) throws Exception {
        ProgramFlowExecuter executer = new ProgramFlowExecuter();
        executer.execute(ProgramFlowServer.getProgramFlow(flow), params);
        return executer;
    }

    @Test
    public void flowsLoadFromEverySource() throws Exception {
        // One file is loaded as a File, as a path string and as a stream, and the flows it defines
        // must then be readable by name.
        File file = new File(getClass().getResource("flows.xml").toURI());
        ProgramFlowServer server = new ProgramFlowServer();
        server.loadProgramFlows(file, false);
        server.loadProgramFlows(file.getPath(), false);
        server.loadProgramFlows(file.toURI().toURL().openStream(), false);
        ProgramFlow main = ProgramFlowServer.getProgramFlow("main");
        assertEquals("Checks, then acts on the checks", main.getDescription());
        assertEquals(4, main.getTreatmentsCount());
        assertEquals("pf", main.getTreatment(0).getName());
        assertEquals("check", main.getTreatment(1).getName());
        assertEquals(Checks.class, main.getTreatment(1).getResponsable());
        assertFalse(main.getTreatment("skipped").getApply());

        // getIf counts from 0; the condition keeps its text as written, and its task check.no is
        // expected to carry an inverted result.
        If first = (If) main.getTreatment("check").getIf(1);
        assertEquals("yes & (no | !no)", first.getCondition().getText());
        assertTrue(first.getCondition().getConditionTask("check.no").getTaskPattern().isInversingResult());
        assertEquals("check.hello", first.getThen().getTask().getTaskPattern().toString());
        // The nested if sits in the else branch of the third if of check.
        If nested = (If) ((If) main.getTreatment("check").getIf(2)).getElse().getIf(0);
        assertEquals("pf.true & big", nested.getCondition().getText());

        Treatment act = main.getTreatment("act");
        // The "?" slot is filled from the treatment params, and the responsability resolves to the
        // three-String join method.
        TaskPattern join = ((If) act.getIf(0)).getThen().getTask().getTaskPattern();
        assertEquals("act.join(check.hello, ?, act.word)", join.toString());
        assertEquals(Actions.class.getMethod("join", new Class[] {String.class, String.class, String.class}), join.getResponsability());
        assertTrue(act.getIf(1).isBreak());
        assertTrue(act.getIf(2).isIfAny());

        Iterate iterate = (Iterate) ProgramFlowServer.getProgramFlow("iterating").getTreatment("loop").getIf(0);
        assertEquals("i", iterate.getCntName());
        assertEquals(1, iterate.getStart());
        assertEquals(2, iterate.getIncrement());
        assertEquals(1, iterate.getOrder());
    }

    @Test
    public void loaderErrors() throws Exception {
        // Messages are compared verbatim, including the French ones and the trailing space in the
        // not-found message.
        assertLoadFails(TASKS + "<program-flow/></program-flows>", "Program flow [1] has no name");
        assertLoadFails(TASKS + "<program-flow name='f'><treatment responsable='" + CHECKS + "'/></program-flow></program-flows>",
                "Program flow [f], treatment [0] has no name");
        assertLoadFails(TASKS + "<program-flow name='f'><treatment name='t'/></program-flow></program-flows>",
                "Program flow [f], treatment [0] has no responsable");
        assertLoadFails(TASKS + "<program-flow name='f'><treatment name='t' responsable='" + CHECKS
                + "'><if-any task='nope'/></treatment></program-flow></program-flows>", "task[nope] non d\u00e9clar\u00e9e");
        assertLoadFails(TASKS + "<program-flow name='f'><treatment name='t' responsable='" + CHECKS
                + "'><if condition='yes'><then/></if></treatment></program-flow></program-flows>",
                "Program flow [f], treatment [t] : then of [<if condition=\"yes\">] has no task");
        assertLoadFails(TASKS + "<program-flow name='f'><treatment name='t' responsable='" + CHECKS
                + "'><iterate increment='x'/></treatment></program-flow></program-flows>",
                "l'attribut [increment] d'un [iterate] doit \u00eatre un entier");
        try {
            ProgramFlowServer.getProgramFlow("unknown");
            fail();
        } catch (ProgramFlowLoaderException e) {
            assertEquals("Program Flow [unknown] not found ", e.getMessage());
        }
    }

    /**
     * fail throws AssertionError, which this catch does not take, so a document that loads cleanly
     * fails the test with the expected message as its text.
     */
    private void assertLoadFails(String xml, String message) {
        try {
            new ProgramFlowServer().loadProgramFlows(new ByteArrayInputStream(xml.getBytes()), false);
            fail(message);
        } catch (ProgramFlowLoaderException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void treatmentsRunTheirConditionsAndTasks() throws Exception {
        // big gets 20, and 20 > 10 makes it true; join gets "middle", which fills the "?" between
        // check.hello and act.word to give "hello middle world".
        ProgramFlowParams params = new ProgramFlowParams();
        TreatmentParams check = new TreatmentParams();
        check.setTaskParams("big", new Object[] {new Integer(20)});
        params.setTreatmentParams("check", check);
        TreatmentParams act = new TreatmentParams();
        act.setTaskParams("join", new Object[] {"middle"});
        params.setTreatmentParams("act", act);

        ProgramFlowExecuter executer = run("main", params);
        // "never" follows the break and "skipped" does not apply; the else of "no" holds the nested if
        assertEquals(Arrays.asList(new String[] {"big", "yes", "no", "no", "hello", "no", "big", "bye", "word", "join"}), Checks.log);
        // Results are kept per treatment and task name; a treatment that does not apply has no
        // result at all, and a task after the break is absent.
        ProgramFlowResult result = executer.getProgramFlowResult();
        assertEquals(Boolean.TRUE, result.getTreatmentResult("pf").getTaskResult("true"));
        assertEquals("hello", result.getTreatmentResult("check").getTaskResult("hello"));
        assertEquals("bye", result.getTreatmentResult("check").getTaskResult("bye"));
        assertEquals("hello middle world", result.getTreatmentResult("act").getTaskResult("join"));
        assertFalse(result.getTreatmentResult("act").contains("never"));
        assertNull(result.getTreatmentResult("skipped"));
        assertNull(executer.getInteruptionPoint());
    }

    @Test
    public void interuptorStopsTheFlow() throws Exception {
        ProgramFlowExecuter executer = run("interrupted", null);
        // The interruption point is the very Treatment instance held by the loaded flow, hence
        // assertSame.
        assertSame(ProgramFlowServer.getProgramFlow("interrupted").getTreatment("first"), executer.getInteruptionPoint());
        assertEquals(Arrays.asList(new String[] {"hello", "yes", "no", "no"}), Checks.log);
    }

    @Test
    public void failingTaskRunsTheExceptionTask() throws Exception {
        // The exception task recover still runs before the executer exception reaches the caller;
        // fail itself logs nothing, so the log ends at recover.
        try {
            run("failing", null);
            fail();
        } catch (ProgramFlowExecuterException e) {
            assertEquals("Treatment[risky] --> Task [fail]", e.getMessage());
        }
        assertEquals(Arrays.asList(new String[] {"hello", "recover"}), Checks.log);
    }

    @Test
    public void conditionOnATaskThatAnEarlierTreatmentDidNotRun() throws Exception {
        // A condition naming a task that an earlier treatment never ran does not stop the flow;
        // bye still runs after yes.
        run("reaching", null);
        assertEquals(Arrays.asList(new String[] {"hello", "yes", "bye"}), Checks.log);
    }
}
