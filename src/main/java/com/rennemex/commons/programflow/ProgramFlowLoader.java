/*
 * Reads an XML program-flow document and builds a map from each flow's name to a ProgramFlow. Each
 * flow is made of Treatments, and each treatment is bound to a class loaded by name and holds
 * instructions (if, if-any, break, iterate) whose conditions and actions refer to tasks. The
 * String, File and URL overloads open a stream and pass it to the InputStream overload, which
 * walks flows, then treatments, then instructions. Every task reference is a text pattern that
 * getTaskPattern parses, checks against the document's tasks section and resolves to a public
 * Method by reflection. The tasks section is kept in a field while loading, so one load must
 * finish before another starts on the same instance.
 */
package com.rennemex.commons.programflow;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.utils.reflect.ReflectUtils;
import com.rennemex.commons.utils.strings.StringUtils;
import com.rennemex.commons.xml.XmlReader;
import com.rennemex.commons.xml.support.Component;
import com.rennemex.commons.xml.support.ComponentAttribute;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds two pieces of state: the debug switch used by console, and the tasks section of the
 * document being read, which the private helpers use to look up task definitions.
 */
public class ProgramFlowLoader  {

    /**
     * When true, console echoes loading progress to standard output; it is false until setDebug
     * changes it.
     */
    private boolean debug = false;
    /**
     * Set by load(InputStream) from the root's "tasks" child and read only by getTaskDefinition;
     * it is null before the first load, and each later load replaces it.
     */
    private Component tasksDefObj;

    /**
     * Treats the string as a file path. An error raised in the stream overload is wrapped by the
     * File overload and then wrapped again here, so a caller of this overload finds the first
     * cause two levels down the cause chain.
     */
    public Map load(final String file) throws ProgramFlowLoaderException {
        try {
            return load(new File(file));
        } catch (Exception e) {
            throw new ProgramFlowLoaderException(e);
        }
    }

    /**
     * Opens a FileInputStream, so a missing file surfaces as a wrapped FileNotFoundException; any
     * ProgramFlowLoaderException from the stream overload is wrapped once more.
     */
    public Map load(final File file) throws ProgramFlowLoaderException {
        try {
            return load(new FileInputStream(file));
        } catch (Exception e) {
            throw new ProgramFlowLoaderException(e);
        }
    }

    /**
     * Failures of url.openStream() and errors from the stream overload both come back wrapped in a
     * new ProgramFlowLoaderException.
     */
    public Map load(final URL url) throws ProgramFlowLoaderException {
        try {
            return load(url.openStream());
        } catch (Exception e) {
            throw new ProgramFlowLoaderException(e);
        }
    }

    /**
     * Reads the document, builds each program flow's treatments in document order and returns the
     * flows keyed by their trimmed names. A null stream is refused before any parsing starts.
     */
    public Map load(final InputStream is) throws ProgramFlowLoaderException {
        if (is == null) {
            throw new ProgramFlowLoaderException("File to parse not found");
        }

        XmlReader reader = null;

        try {
            // The reader receives two DTD identifiers and a classpath resource path for the DTD;
            // any BaseException from its construction is rethrown as ProgramFlowLoaderException.
            reader = new XmlReader(is, new String[]{"http://www.q-logic.net/program-flow.dtd", "http://www.q-logic.com/program-flow.dtd"}, "com/rennemex/commons/dtds/program-flow.dtd");
        } catch (BaseException e) {
            throw new ProgramFlowLoaderException(e);
        }


        final Component programFlowsObj = reader.getDocument();
        // LinkedHashMap keeps the flows in document order. A second flow with the same name
        // replaces the first one's value but keeps the first one's position.
        final LinkedHashMap programFlows = new LinkedHashMap();
        // This must be set before any task pattern is parsed, because getTaskDefinition reads this
        // field.
        tasksDefObj = programFlowsObj.childs("tasks");

        // iterate over Program Flow
        for (int k = 1; k < programFlowsObj.length(); k++) {
            // The loop starts at index 1, so the root's first child is never read as a program
            // flow. Every later child is read as one, whatever its element name, and each must
            // carry a non-blank name attribute.
            final Component programFlowObj = programFlowsObj.childs(k);
            final ComponentAttribute nameAttr = programFlowObj.attributes("name");
            if (nameAttr == null || nameAttr.value() == null || nameAttr.value().trim().equals("")) {
                throw new ProgramFlowLoaderException("Program flow [" + k + "] has no name");
            }
            final String programFlowName = nameAttr.value().trim();

            ProgramFlow programFlow = null;
            
            try {
                programFlow = new ProgramFlow(programFlowName);
            } catch (Exception e) {
                throw new ProgramFlowLoaderException(e);
            }


            console("Loading Program Flow " + programFlowName);

            // iterate over treatments
            for (int i = 0; i < programFlowObj.length(); i++) {
                // Children other than "treatment" and "description" are ignored. Patterns such as
                // "other.task" are resolved through treatment.getParent().getTreatment(...) while
                // this loop runs, so they see the flow only as far as it has been built.
                if (programFlowObj.childs(i).name().equals("treatment")) {
                    final Component treatmentObj = programFlowObj.childs(i);
                    final Treatment treatment = new Treatment();
                    final ComponentAttribute treatmentNameAttr = treatmentObj.attributes("name");
                    if (treatmentNameAttr == null || treatmentNameAttr.value() == null || treatmentNameAttr.value().trim().equals("")) {
                        // The index in this message counts all children of the flow, not only the
                        // treatments.
                        throw new ProgramFlowLoaderException("Program flow [" + programFlowName + "], treatment [" + i + "] has no name");
                    }
                    treatment.setName(treatmentNameAttr.value().trim());
                    final ComponentAttribute treatmentClassAttr = treatmentObj.attributes("responsable");
                    if (treatmentClassAttr == null || treatmentClassAttr.value() == null || treatmentClassAttr.value().trim().equals("")) {
                        throw new ProgramFlowLoaderException("Program flow [" + programFlowName + "], treatment [" + i + "] has no responsable");
                    }
                    final String treatmentClassName = treatmentClassAttr.value().trim();
                    Class treatmentClass = null;
                    try {
                        // The responsable class is only loaded, never instantiated here; its
                        // public methods back the tasks this treatment names without a treatment
                        // prefix.
                        treatmentClass = getClass(treatmentClassName);
                    } catch (ClassNotFoundException cnfex) {
                        throw new ProgramFlowLoaderException(cnfex);
                    }
                    treatment.setResponsable(treatmentClass);
                    // The treatment is added to the flow before its attributes and instructions
                    // are read, because the parsing below reaches the flow through
                    // treatment.getParent().
                    programFlow.addTreatment(treatment);

                    // Retrieve the apply attribute of the treatment if defined
                    final ComponentAttribute applyAttr = treatmentObj.attributes("apply");
                    // Apply defaults to true. Only a trimmed value of exactly "false" turns it
                    // off, so "False" or "no" still count as true.
                    if (applyAttr == null || applyAttr.value() == null || !applyAttr.value().trim().equals("false")) {
                        treatment.setApply(true);
                    } else {
                        treatment.setApply(false);
                    }

                    // Retrieve Interuptor if defined
                    final ComponentAttribute interuptorAttr = treatmentObj.attributes("interupt-if");
                    // For example, interupt-if="a AND !b" is rewritten to "a & !b". The rewritten
                    // text is stored on the Condition, and each task named in it is resolved now.
                    // Only upper-case AND and OR with a space on each side are rewritten.
                    if (interuptorAttr != null && interuptorAttr.value() != null && !interuptorAttr.value().trim().equals("")) {
                        console("Interuptor " + interuptorAttr.print());
                        final Condition interuptor = new Condition();
                        String interuptorText = interuptorAttr.value();
                        interuptorText = StringUtils.replace(interuptorText, " AND ", " & ");
                        interuptorText = StringUtils.replace(interuptorText, " OR ", " | ");
                        interuptor.setText(interuptorText);
                        addConditionTasks(interuptor, interuptorText, treatment, treatmentClass);
                        treatment.setInteruptor(interuptor);
                    }


                    // Retrieve Task When Exception occurs if defined
                    final ComponentAttribute whenExceptTaskAttr = treatmentObj.attributes("execute-when-exceptions-occur");
                    if (whenExceptTaskAttr != null && whenExceptTaskAttr.value() != null && !whenExceptTaskAttr.value().trim().equals("")) {
                        console("When Exception Occur Task " + whenExceptTaskAttr.print());
                        // The value is passed untrimmed. getTaskPattern trims the task-name part,
                        // but not a treatment prefix before a dot.
                        final String taskName = whenExceptTaskAttr.value();
                        final Task whenExceptTask = constructTask(treatment, treatmentClass, taskName);
                        treatment.setWhenExcepOccurTask(whenExceptTask);
                    }

                    console("\tLoading Treatment [" + treatment.getName() + "], Class Name : " + treatmentClassName);
                    // Every child element is passed on, and loadInstruction ignores element names
                    // it does not recognise.
                    for (int j = 0; j < treatmentObj.length(); j++) {
                        final Component instructionObj = treatmentObj.childs(j);
                        loadInstruction(instructionObj, treatment, treatmentClass);
                    }
                } else if (programFlowObj.childs(i).name().equals("description")) {
                    programFlow.setDescription(programFlowObj.childs(i).value());
                }
            }
            programFlows.put(programFlow.getName(), programFlow);
        }

        return programFlows;
         
    }

    /**
     * Turns one child of a treatment into an instruction and appends it with addIf, so
     * instructions keep document order. Element names other than if-any, if, break and iterate are
     * skipped without error.
     */
    private void loadInstruction(final Component instructionObj, final Treatment treatment, final Class treatmentClass) throws ProgramFlowLoaderException {
        if (instructionObj.name().equals("if-any")) {
            final IfAny ifAny = new IfAny();
            final ComponentAttribute ifAnyTaskAttr = instructionObj.attributes("task");
            if (ifAnyTaskAttr == null || ifAnyTaskAttr.value() == null || ifAnyTaskAttr.value().trim().equals("")) {
                throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "], if-any has no task");
            }

            // An if-any carries only a task pattern, with no condition of its own.
            final String taskName = ifAnyTaskAttr.value().trim();
            final Task task = constructTask(treatment, treatmentClass, taskName);
            ifAny.setTask(task);
            treatment.addIf(ifAny);

        } else if (instructionObj.name().equals("if")) {
            treatment.addIf(makeIf(treatment, treatmentClass, instructionObj));
        } else if (instructionObj.name().equals("break")) {
            final Break _break = new Break();
            final Condition condition = new Condition();
            final ComponentAttribute breakConditionAttr = instructionObj.attributes("condition");
            if (breakConditionAttr == null || breakConditionAttr.value() == null || breakConditionAttr.value().trim().equals("")) {
                throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "], break has no condition");
            }
            String conditionText = breakConditionAttr.value().trim();
            // For example, "x OR y AND z" becomes "x | y & z". Only the text is stored here; how &
            // and | combine is left to whatever evaluates the Condition.
            conditionText = StringUtils.replace(conditionText, " AND ", " & ");
            conditionText = StringUtils.replace(conditionText, " OR ", " | ");
            condition.setText(conditionText);
            addConditionTasks(condition, conditionText, treatment, treatmentClass);
            _break.setCondition(condition);
            treatment.addIf(_break);
        } else if (instructionObj.name().equals("iterate")) {
            final Iterate iterate = new Iterate();
            // The Iterate is appended before its attributes are parsed; a bad number still aborts
            // the whole load with an exception.
            treatment.addIf(iterate);

            final ComponentAttribute cntNameAttr = instructionObj.attributes("cnt-name");
            // Each of cnt-name, increment, order and start is optional. A missing or blank
            // attribute leaves that setter uncalled.
            if (cntNameAttr != null && cntNameAttr.value() != null && !cntNameAttr.value().trim().equals("")) {
                iterate.setCntName(cntNameAttr.value().trim());
            }

            final ComponentAttribute incrAttr = instructionObj.attributes("increment");
            if (incrAttr != null && incrAttr.value() != null && !incrAttr.value().trim().equals("")) {
                int iInc;
                try {
                    // Integer.parseInt accepts a leading sign, so "-1" is taken as -1, while "1.5"
                    // or "2x" raise the French-language error below.
                    iInc = Integer.parseInt(incrAttr.value().trim());
                } catch (NumberFormatException nfex) {
                    throw new ProgramFlowLoaderException("l'attribut [increment] d'un [iterate] doit \u00eatre un entier", nfex);
                }
                iterate.setIncrement(iInc);
            }

            final ComponentAttribute orderAttr = instructionObj.attributes("order");
            if (orderAttr != null && orderAttr.value() != null && !orderAttr.value().trim().equals("")) {
                int iOrder;
                try {
                    iOrder = Integer.parseInt(orderAttr.value().trim());
                } catch (NumberFormatException nfex) {
                    throw new ProgramFlowLoaderException("l'attribut [order] d'un [iterate] doit \u00eatre un entier", nfex);
                }
                iterate.setOrder(iOrder);
            }

            final ComponentAttribute startAttr = instructionObj.attributes("start");
            if (startAttr != null && startAttr.value() != null && !startAttr.value().trim().equals("")) {
                int iStart;
                try {
                    iStart = Integer.parseInt(startAttr.value().trim());
                } catch (NumberFormatException nfex) {
                    throw new ProgramFlowLoaderException("l'attribut [start] d'un [iterate] doit \u00eatre un entier", nfex);
                }
                iterate.setStart(iStart);
            }

        }

    }

    /**
     * Logs the pattern and wraps whatever getTaskPattern returns in a Task; that result is null
     * for a blank pattern.
     */
    private Task constructTask(final Treatment treatment, final Class treatmentClass, final String taskPattern) throws ProgramFlowLoaderException {
        console("Construct Task : " + taskPattern);
        return new Task(getTaskPattern(taskPattern, treatment, treatmentClass));
    }

    /**
     * The definition of a task declared in the tasks section; an undeclared task is an error.
     */
    private Component getTaskDefinition(final String taskName) throws ProgramFlowLoaderException {
        final Component taskObj = tasksDefObj.getObjectByAttr("name",taskName,true);
        if(taskObj == null){
            throw new ProgramFlowLoaderException("task["+taskName+"] non d\u00e9clar\u00e9e");
        }
        return taskObj;
    }

    /**
     * Finds the public method named by the definition's responsability attribute on the given
     * class; getMethod also finds inherited public methods. Each child of the task definition is
     * one parameter, in order, typed by its type attribute.
     */
    private Method getTaskMethod(final Class treatmentClass, final Component taskObj) throws ProgramFlowLoaderException {
        final ComponentAttribute taskResponsableAttr = taskObj.attributes("responsability");
        if (taskResponsableAttr == null || taskResponsableAttr.value() == null || taskResponsableAttr.value().trim().equals("")) {
            throw new ProgramFlowLoaderException("Task [" + taskObj.print() + "] has no responsability");
        }
        console("Loading Task " + taskResponsableAttr.value().trim());

        final int argsLength = taskObj.length();
        if (argsLength > 0) {
            final Class[] args = new Class[argsLength];
            for (int i = 0; i < argsLength; i++) {
                final Component taskArg = taskObj.childs(i);
                final String argType = taskArg.attributes("type").value();
                // A name that ReflectUtils recognises as primitive uses that type. Any other name,
                // such as java.lang.String, is loaded as a class through getClass, and a
                // ClassNotFoundException becomes a ProgramFlowLoaderException.
                final Class type = ReflectUtils.getPrimitiveType(argType);
                if (type != null) {
                    args[i] = type;
                } else {
                    try {
                        args[i] = getClass(argType);
                    } catch (ClassNotFoundException e) {
                        throw new ProgramFlowLoaderException(e);
                    }
                }
            }
            try {
                // A signature mismatch between the declared parameter types and the class surfaces
                // as a wrapped NoSuchMethodException.
                return treatmentClass.getMethod(taskResponsableAttr.value().trim(), args);
            } catch (SecurityException e) {
                throw new ProgramFlowLoaderException(e);
            } catch (NoSuchMethodException e) {
                throw new ProgramFlowLoaderException(e);
            }
        } else {
            try {
                // Class.getMethod treats a null parameter array as empty, so this finds the method
                // with no arguments.
                return treatmentClass.getMethod(taskResponsableAttr.value().trim(), null);
            } catch (SecurityException e) {
                throw new ProgramFlowLoaderException(e);
            } catch (NoSuchMethodException e) {
                throw new ProgramFlowLoaderException(e);
            }
        }

    }

    /**
     * loadClass does not run the class's static initialisers. ClassNotFoundException propagates to
     * the callers, which wrap it.
     */
    private Class getClass(final String className) throws ClassNotFoundException {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        // Without a context class loader, fall back to the one that loaded this class
        if (classLoader == null) {
            classLoader = ProgramFlowLoader.class.getClassLoader();
        }

        return classLoader.loadClass(className);
    }

    /**
     * The text between "&", "|", "(" and ")" is taken as task references, trimmed and passed to
     * constructTask. A "!" stays on the token and is handled there as inversion. Because
     * parentheses split tokens, a condition cannot name a task with an argument list. In
     * "a & (b)" the text between "&" and "(" is a single space: it trims to "" and is skipped.
     */
    private void addConditionTasks(final Condition condition, final String conditionText, final Treatment treatment, final Class treatmentClass) throws ProgramFlowLoaderException {
        // Tasks are added in textual order: "!a & (b | c)" yields the tokens "!a", "b" and "c", so
        // the condition holds tasks for !a, b and c, each checked against the tasks section now.
        final StringTokenizer conditionTasksTokens = new StringTokenizer(conditionText, "&|()");
        while (conditionTasksTokens.hasMoreTokens()) {
            final String taskName = conditionTasksTokens.nextToken().trim();
            if (!taskName.equals("")) {
                condition.addConditionTask(constructTask(treatment, treatmentClass, taskName));
            }
        }
    }

    /**
     * Builds an If from a mandatory condition and a mandatory then; the optional else has the same
     * shape. A then or else either names one task in its task attribute or, when that attribute is
     * absent, holds nested if and if-any elements. For each nested if, makeIf calls itself.
     */
    private If makeIf(final Treatment treatment, final Class treatmentClass, final Component ifObj) throws ProgramFlowLoaderException {
        final If _if = new If();
        final Condition condition = new Condition();

        final ComponentAttribute ifConditionAttr = ifObj.attributes("condition");
        if (ifConditionAttr == null || ifConditionAttr.value() == null || ifConditionAttr.value().trim().equals("")) {
            throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : if[" + ifObj.open() + "] has no condition");
        }
        String conditionText = ifConditionAttr.value().trim();
        conditionText = StringUtils.replace(conditionText, " AND ", " & ");
        conditionText = StringUtils.replace(conditionText, " OR ", " | ");
        condition.setText(conditionText);
        addConditionTasks(condition, conditionText, treatment, treatmentClass);
        
        _if.setCondition(condition);

        // Lecture de THEN
        final Component thenObj = ifObj.childs("then");
        final ThenOrElse then = new ThenOrElse();
        // A task attribute that is present but blank is an error; it does not fall back to the
        // nested children.
        final ComponentAttribute thenTaskAttr = thenObj.attributes("task");
        if (thenTaskAttr == null) {

            // Le then ne contient pas de tache mais des if ou if-any
            final int thenIfsLength = thenObj.length();
            if (thenIfsLength <= 0) {
                throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : then of [" + ifObj.open() + "] has no task");
            }
            for (int i = 0; i < thenIfsLength; i++) {
                final Component thenIfObj = thenObj.childs(i);
                // Null children are skipped. Any element other than if or if-any aborts the load.
                if (thenIfObj != null) {
                    if (thenIfObj.name().equals("if")) {
                        then.addIf(makeIf(treatment, treatmentClass, thenIfObj));
                    } else if (thenIfObj.name().equals("if-any")) {
                        final IfAny ifAny = new IfAny();
                        final ComponentAttribute ifAnyTaskAttr = thenIfObj.attributes("task");
                        if (ifAnyTaskAttr == null || ifAnyTaskAttr.value() == null || ifAnyTaskAttr.value().trim().equals("")) {
                            throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : if-any of [" + ifObj.open() + "] has no task");
                        }

                        final String taskName = ifAnyTaskAttr.value().trim();
                        final Task ifAnyTask = constructTask(treatment, treatmentClass, taskName);
                        ifAny.setTask(ifAnyTask);
                        then.addIf(ifAny);
                    } else {
                        throw new ProgramFlowLoaderException("Block Then dosn't have if, if-any or task to proceed");
                    }
                }
            }
        } else {
            if (thenTaskAttr.value() == null || thenTaskAttr.value().trim().equals("")) {
                throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : then of [" + ifObj.open() + "] has no task");
            }

            final String taskName = thenTaskAttr.value().trim();
            final Task thenTask = constructTask(treatment, treatmentClass, taskName);
            then.setTask(thenTask);
        }
        _if.setThen(then);

        // Lecture de else :
        final Component elseObj = ifObj.childs("else");
        // The else is optional; without it, setElse is never called on this If.
        if (elseObj != null) {
            final ThenOrElse _else = new ThenOrElse();
            final ComponentAttribute elseTaskAttr = elseObj.attributes("task");
            if (elseTaskAttr == null) {
                final int elseIfsLength = elseObj.length();
                if (elseIfsLength <= 0) {
                    throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : else of [" + ifObj.open() + "] has no task");
                }
                for (int i = 0; i < elseIfsLength; i++) {
                    final Component elseIfObj = elseObj.childs(i);
                    if (elseIfObj != null) {
                        if (elseIfObj.name().equals("if")) {
                            _else.addIf(makeIf(treatment, treatmentClass, elseIfObj));
                        } else if (elseIfObj.name().equals("if-any")) {
                            final IfAny ifAny = new IfAny();
                            final ComponentAttribute elseIfAnyTaskAttr = elseIfObj.attributes("task");
                            if (elseIfAnyTaskAttr == null || elseIfAnyTaskAttr.value() == null || elseIfAnyTaskAttr.value().trim().equals("")) {
                                throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : if-any of [" + ifObj.open() + "] has no task");
                            }

                            final String taskName = elseIfAnyTaskAttr.value().trim();
                            final Task elseIfTask = constructTask(treatment, treatmentClass, taskName);
                            ifAny.setTask(elseIfTask);
                            _else.addIf(ifAny);
                        } else {
                            throw new ProgramFlowLoaderException("Block Else dosn't have if, if-any or task to process");
                        }
                    }
                }
            } else {
                if (elseTaskAttr.value() == null || elseTaskAttr.value().trim().equals("")) {
                    throw new ProgramFlowLoaderException("Program flow [" + treatment.getParent().getName() + "], treatment [" + treatment.getName() + "] : else of [" + ifObj.open() + "] has no task");
                }
                final String taskName = elseTaskAttr.value().trim();
                final Task elseTask = constructTask(treatment, treatmentClass, taskName);
                _else.setTask(elseTask);
            }

            _if.setElse(_else);
        }

        return _if;
    }

    /**
     * Parses a task pattern into a TaskPattern and resolves its method. The forms are "?", "name",
     * "!name", "treatment.name" and "!treatment.name", and any named form may be followed by
     * "(args)". A "!" sets inversion whether it leads the task name or the treatment name. A null
     * or blank pattern yields null.
     */
    private TaskPattern getTaskPattern(final String taskPattern, final Treatment treatment, final Class treatmentClass) throws ProgramFlowLoaderException {
        if (taskPattern == null || taskPattern.trim().equals("")) {
            return null;
        }

        // The first "(" decides whether the pattern has arguments; the "?" placeholder is
        // recognised only in the form without parentheses or a dot.
        final int indexOfLeftParenth = taskPattern.indexOf("(");
        if (indexOfLeftParenth < 0) { // Task Simple
            final int indexOfDot = taskPattern.indexOf(".");
            String sTaskPattern = null;
            boolean inversingResult = false;

            if (indexOfDot < 0) { // Task simple du treatment actuel sans point
                sTaskPattern = taskPattern.trim();
                // "?" stands for the next parameter given to the task; the executer fills it in
                if (sTaskPattern.equals("?")) {
                    return new TaskPattern(sTaskPattern);
                }
                // For example, "!valid" is looked up as "valid" with inversion set.
                if (sTaskPattern.startsWith("!")) {
                    sTaskPattern = sTaskPattern.substring(1);
                    inversingResult = true;
                }
                // Every named task must be declared in the tasks section, whichever treatment's
                // class supplies its method.
                final Component taskObj = getTaskDefinition(sTaskPattern);

                final TaskPattern taskPatternObj = new TaskPattern(sTaskPattern);
                taskPatternObj.setInversingResult(inversingResult);
                taskPatternObj.setTreatmentName(treatment.getName());
                taskPatternObj.setResponsability(getTaskMethod(treatmentClass, taskObj));

                return taskPatternObj;
            } else { // Tache simple d'un autre treatment du meme program flow
                // For example, "!other.check" gives treatment "other" and task "check", inverted.
                // The treatment part is not trimmed, so " other.check" looks for " other".
                String treatmentName = taskPattern.substring(0, indexOfDot);
                sTaskPattern = taskPattern.substring(indexOfDot + 1).trim();

                if (treatmentName.startsWith("!")) {
                    treatmentName = treatmentName.substring(1);
                    inversingResult = true;
                }

                // This lookup still runs in the default-treatment branch, where its result is
                // unused, so an undeclared name fails there too.
                final Component taskObj = getTaskDefinition(sTaskPattern);

                final TaskPattern taskPatternObj = new TaskPattern(treatmentName, sTaskPattern);

                // For the default treatment, no lookup is made on a class: the Method already held
                // by that treatment's task of the same name, as returned by getTask, is reused.
                if (treatmentName.equals(Treatment.DEFAULT_TREATMENT)) {
                    final Treatment defaultTreatment = treatment.getParent().getTreatment(Treatment.DEFAULT_TREATMENT);
                    final Task defaultTask = defaultTreatment.getTask(sTaskPattern);
                    taskPatternObj.setResponsability(defaultTask.getTaskPattern().getResponsability());
                } else {
                    // Otherwise the method is resolved on the named treatment's responsable class,
                    // using this definition's parameter list.
                    taskPatternObj.setResponsability(getTaskMethod(treatment.getParent().getTreatment(treatmentName).getResponsable(), taskObj));
                }

                taskPatternObj.setInversingResult(inversingResult);

                return taskPatternObj;
            }

        } else { // Task Complexe ou fonction

            TaskPattern taskPatternObj;
            final String treatmentAndTaskName = taskPattern.substring(0, indexOfLeftParenth);
            final int indexOfDot = treatmentAndTaskName.indexOf(".");
            String sTaskPattern = null;
            boolean inversingResult = false;
            Component taskObj = null;

            if (indexOfDot < 0) { // Tache du même treatment
                sTaskPattern = treatmentAndTaskName.trim();
                if (sTaskPattern.startsWith("!")) {
                    sTaskPattern = sTaskPattern.substring(1);
                    inversingResult = true;
                }
                taskObj = getTaskDefinition(sTaskPattern);
                taskPatternObj = new TaskPattern(sTaskPattern);
                taskPatternObj.setTreatmentName(treatment.getName());                
                taskPatternObj.setResponsability(getTaskMethod(treatmentClass, taskObj));   
                taskPatternObj.setInversingResult(inversingResult);
            } else { // Tache définie dans un autre treatment
                // Unlike the form without arguments, the default treatment gets no special case
                // here; its task is resolved on its responsable class like any other treatment.
                sTaskPattern = treatmentAndTaskName.substring(indexOfDot+1).trim();
                String treatmentName = treatmentAndTaskName.substring(0, indexOfDot);

                if (treatmentName.startsWith("!")) {
                    treatmentName = treatmentName.substring(1);
                    inversingResult = true;
                }

                taskPatternObj = new TaskPattern(treatmentName, sTaskPattern);
                taskObj = getTaskDefinition(sTaskPattern);
                taskPatternObj.setResponsability(getTaskMethod(treatment.getParent().getTreatment(treatmentName).getResponsable(), taskObj));
                taskPatternObj.setInversingResult(inversingResult);
            }

            
            // The argument text is everything between the first "(" and the last character, which
            // is dropped whether or not it is ")". For example, "sum(a, ?)" gives "a, ?".
            final String patternArgs = taskPattern.substring(indexOfLeftParenth + 1, taskPattern.length() - 1);

            // "name()" produces a pattern with no arguments.
            if (patternArgs.equals("")) {
                return taskPatternObj;
            }

            // The text is split at every comma, and each piece is parsed recursively, so "f(g(x),
            // ?)" gives the arguments g(x) and the "?" placeholder. StringTokenizer returns no
            // empty tokens, but a blank piece such as the middle of "f(a, ,b)" trims to "" and
            // adds a null argument, keeping positions a, null, b.
            final StringTokenizer argsTks = new StringTokenizer(patternArgs, ",");

            while (argsTks.hasMoreTokens()) {
                final String token = argsTks.nextToken().trim();
                if (!token.equals("")) {
                    taskPatternObj.addArgument(getTaskPattern(token, treatment, treatmentClass));
                } else {
                    taskPatternObj.addArgument(null);
                }
            }

            return taskPatternObj;
        }

    }

    public void setDebug(final boolean debug) {
        this.debug = debug;
    }

    public boolean getDebug() {
        return debug;
    }

    /**
     * Public, so callers can log through the same prefix; nothing is printed unless debug is true.
     */
    public void console(final String str) {
        if (debug) {
            System.out.println("[PROGRAM FLOW LOADER] " + str);
        }
    }
}
