package com.rennemex.commons.programflow;

import com.rennemex.commons.utils.math.BooleanExpression;
import com.rennemex.commons.utils.strings.StringUtils;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Process the given treatments.
 */
public class ProgramFlowExecuter {

	// Debug flag.
	private boolean debug = false;

	// Register all instances of a used treatment.
	private Hashtable treatmentsInstances = new Hashtable();

	// Results of processing.
	private ProgramFlowResult results = new ProgramFlowResult();

	// Point where processing met a interuption.
	private Treatment interuptionPoint;

	// The treatment that is currently executing.
	private String currentTreatment;

	/**
	 * Execute a program flow.
	 * 
	 * @param programFlow
	 *            The ProgramFlow to execute
	 * @param programFlowParams
	 *            Parameters for tasks on the program flow.
	 * @throws ProgramFlowExecuterException
	 *             Thrown on any error occurring when executing a program flow.
	 */
	public void execute(ProgramFlow programFlow,
			ProgramFlowParams programFlowParams)
			throws ProgramFlowExecuterException {

		// No parameters are an empty object, for the treatments and their interuptors alike.
		if (programFlowParams == null) {
			programFlowParams = new ProgramFlowParams();
		}

		// beginning of program flow
		String startProgFlowHeader = "Program Flow [" + programFlow.getName()
				+ "] started ";
		// Boxes are 150 columns wide between the borders. The title is padded with spaces to that
		// width, e.g. a 30-character title gets 120 spaces.
		int charNum = 150;
		console("");
		console("+" + StringUtils.printChar('=', charNum) + "+");
		console("|" + startProgFlowHeader
				+ StringUtils.printChar(' ', charNum - startProgFlowHeader.length()) + "|");
		console("+" + StringUtils.printChar('=', charNum) + "+");

		// process all treatments
		for (int i = 0; i < programFlow.getTreatmentsCount(); i++) {
			// Treatments run in list order. A treatment whose apply flag is false is skipped
			// entirely.
			Treatment treatment = programFlow.getTreatment(i);

			// If parameter "apply" set to "true" then do this treatment, if
			// not the just skipp it.
			if (treatment.getApply()) {

				// beginning of treatment
				String startTreatmentHeader = " Start executing Treatment ["
						+ treatment.getName() + "] ";
				console("");
				console("\t+" + StringUtils.printChar('=', charNum) + "+");
				console("\t|" + startTreatmentHeader
						+ StringUtils.printChar(' ', charNum - startTreatmentHeader.length())
						+ "|");
				console("\t+" + StringUtils.printChar('=', charNum) + "+");

				// Instantiate treatment, if one can not be instanciated then
				// throw an exception. Otherwise add the instance to treatments
				// stack.
				currentTreatment = treatment.getName();
				Object treatmentResponsable;
				try {
					// A new instance is created for each run of the treatment, using its
					// no-argument constructor.
					treatmentResponsable = getInstance(treatment
							.getResponsable());
				} catch (InstantiationException iex) {
					throw new ProgramFlowExecuterException("Treatment["
							+ treatment.getName() + "] can not be loaded", iex);
				} catch (IllegalAccessException iaex) {
					throw new ProgramFlowExecuterException("Treatment["
							+ treatment.getName() + "] can not be loaded", iaex);
				}
				console("\t\t--> Creating Instance of [" + currentTreatment
						+ "] [" + treatmentResponsable + "]");
				// processTask finds the target object by treatment name in this table. A task of a
				// treatment that has not run yet gets null as its target. A rerun replaces the
				// earlier instance.
				treatmentsInstances.put(treatment.getName(),
						treatmentResponsable);

				// Create a new treatment result object for treatment to store
				// results of processed tasks.
				TreatmentResult treatmentResult = results
						.getTreatmentResult(treatment.getName());
				// The inner execute stores its own new TreatmentResult under this name when it
				// succeeds, so it is read again for the interruptor below.
				if (treatmentResult == null) {
					treatmentResult = new TreatmentResult();
					results.setTreatmentResult(treatment.getName(),
							treatmentResult);
				}

				// execute all ifs in the current treatment
				execute(treatment, programFlowParams, results);
				treatmentResult = results.getTreatmentResult(treatment.getName());

				// If there is a conditionnal interuptor and the condition is
				// evaluated to tru then stop the process of treatments.
				if (treatment.getInteruptor() != null
						&& isConditionTrue(treatment,
								treatment.getInteruptor(),
								programFlowParams, treatmentResult, results)) {
					console("\t<-- Program Flow Interupted at treatment ["
							+ treatment.getName() + "] du to ["
							+ treatment.getInteruptor().getText() + "]");
					// set interuption point, we need that on result.
					interuptionPoint = treatment;
					// Stops all later treatments. The point is never cleared, so a reused executer
					// keeps the value from an earlier run.
					break;
				}
				console("");

			}
		}
		console("\t<-- Program Flow [" + programFlow.getName() + "] ended");
		console("");
	}

	/**
	 * Execute processes contained in a treatment.
	 * 
	 * @param treatment
	 *            The treatment to execute.
	 * @param programFlowParams
	 *            Parameters for tasks on the program flow.
	 * @param programFlowResults
	 *            Results of processed tasks on the flow.
	 * @throws ProgramFlowExecuterException
	 *             Thrown on any error occurring when executing a program flow.
	 */
	private void execute(Treatment treatment,
			ProgramFlowParams programFlowParams,
			ProgramFlowResult programFlowResults)
			throws ProgramFlowExecuterException {

		// Creates a new treatment result object for treatment to store results
		// of processed tasks.
		TreatmentResult treatmentResults = new TreatmentResult();

		// Results of this run are stored only after every block completes. If a block throws, the
		// earlier entry for this treatment stays in place.
		try {

			// Process If-Any and If blocks on this treatment.
			for (int i = 0; i < treatment.getIfsCount(); i++) {

				// Get current ifAny, If, or Break part
				AbstractIf abstractif = treatment.getIf(i);
				// Order matters: Break, then IfAny, and anything else is cast to If.
				if (abstractif.isBreak()) {

					Break _break = (Break) abstractif;
					Condition breakCondition = _break.getCondition();

					// stop processing this treatment if the break condition holds
					if (isConditionTrue(treatment, breakCondition,
							programFlowParams, treatmentResults,
							programFlowResults)) {
						console("\t<-! Treatment meet a break point ["
								+ breakCondition.getText() + "]");
						// Ends only this treatment's block loop. Its results are still stored and
						// the next treatment runs. Only the interruptor stops the whole flow.
						break;
					}

				} else if (abstractif.isIfAny()) {

					IfAny ifAny = (IfAny) abstractif;
					// An IfAny has no condition, so its task always runs.
					Task ifAnyTask = ifAny.getTask();
					TaskPattern ifAnyTaskPattern = ifAnyTask.getTaskPattern();
					console("\tEvaluate IF ANY [" + ifAnyTaskPattern + "]");

					// execute whatever the task returns
					processTask(treatment, ifAnyTaskPattern, programFlowParams,
							treatmentResults, programFlowResults);

				} else {

					If _if = (If) abstractif;

					// evaluate if works for this tretment
					evaluateIf(treatment, _if, programFlowParams,
							treatmentResults, programFlowResults);

				}
			}

			programFlowResults.setTreatmentResult(treatment.getName(),
					treatmentResults);

		} catch (ProgramFlowExecuterException pfee) {

			// If there is an exception run the exception task on the treatment
			if (treatment.getWhenExcepOccurTask() != null) {
				// The exception task writes into the same partial results. If it throws, its
				// exception propagates instead of pfee.
				processTask(treatment, treatment.getWhenExcepOccurTask()
						.getTaskPattern(), programFlowParams, treatmentResults,
						programFlowResults);
			}

			// Only ProgramFlowExecuterException reaches this handler. Runtime exceptions raised
			// outside processTask skip the exception task.
			throw pfee;

		}

	}

	/**
	 * Evaluate an IF statement and execute actions depending on the evaluation.
	 * 
	 * @param treatment
	 *            The treatment to execute.
	 * @param _if
	 *            The IF statement to process.
	 * @param programFlowParams
	 *            Parameters for tasks on the program flow.
	 * @param treatmentResults
	 *            Results of processed tasks in this treatment.
	 * @param programFlowResults
	 *            Results of processed tasks on the flow.
	 * @throws ProgramFlowExecuterException
	 *             Thrown on any error occurring when executing a program flow.
	 */
	private void evaluateIf(Treatment treatment, If _if,
			ProgramFlowParams programFlowParams,
			TreatmentResult treatmentResults,
			ProgramFlowResult programFlowResults)
			throws ProgramFlowExecuterException {

		// Dereferences the condition before anything else, so an If without a condition fails
		// here.
		console("\tEvaluate IF [" + _if.getCondition().getText() + "]");
		Condition ifCondition = _if.getCondition();
		ThenOrElse then = _if.getThen();
		ThenOrElse _else = _if.getElse();

		// Then is required. Else is optional and only checked when the condition is false.
		if (then == null) {
			throw new ProgramFlowExecuterException(
					"Block If doesn't have Then clause [Treatment-Responsable : "
							+ treatment.getResponsable().getName()
							+ ", Condition : " + ifCondition.getText() + "]");
		}

		Task thenTask = then.getTask();

		// The condition's tasks run now and their results land in treatmentResults, before either
		// branch runs.
		boolean ifCondValue = isConditionTrue(treatment, ifCondition,
				programFlowParams, treatmentResults, programFlowResults);
		if (ifCondValue) {
			// A branch task takes precedence over nested blocks. Nested blocks run only when the
			// branch has no task.
			if (thenTask == null) {
				// If there is no Task to run and there are no inner Ifs in the
				// Then statement then throw an exception, but if there are
				// inner Ifs then had them to be processed.
				if (then.getIfsCount() > 0) {
					// process Ifs and IfAnys
					for (int i = 0; i < then.getIfsCount(); i++) {
						AbstractIf abstractif = then.getIf(i);
						// Nested lists handle only IfAny and If. Any other block, including Break,
						// reaches the cast to If.
						if (abstractif.isIfAny()) {
							IfAny ifAny = (IfAny) abstractif;
							Task ifAnyTask = ifAny.getTask();
							TaskPattern ifAnyTaskPattern = ifAnyTask
									.getTaskPattern();
							// Execute the ifAny task and puts result in the
							// treatment stack.
							processTask(treatment, ifAnyTaskPattern,
									programFlowParams, treatmentResults,
									programFlowResults);
						} else {
							If _thenif = (If) abstractif;
							// Evaluate If
							evaluateIf(treatment, _thenif, programFlowParams,
									treatmentResults, programFlowResults);
						}
					}
				} else {
					throw new ProgramFlowExecuterException(
							"Block Then doesn't have Task, Inner IfAny, or If to process [Treatment-Responsable : "
									+ treatment.getResponsable().getName() + "]");
				}
			} else {
				TaskPattern thenTaskPattern = thenTask.getTaskPattern();
				// Process THEN task
				processTask(treatment, thenTaskPattern, programFlowParams,
						treatmentResults, programFlowResults);
			}
		} else {
			// With no else, a false condition does nothing.
			if (_else != null) {
				Task elseTask = _else.getTask();
				if (elseTask == null) {
					// If ELSE clause doesn't represent a Task to process but
					// there are
					// embeded ifs then evaluate those.
					if (_else.getIfsCount() > 0) {
						// process Ifs and IfAnys
						for (int i = 0; i < _else.getIfsCount(); i++) {
							AbstractIf abstractif = _else.getIf(i);
							if (abstractif.isIfAny()) {
								IfAny ifAny = (IfAny) abstractif;
								Task ifAnyTask = ifAny.getTask();
								TaskPattern taskPattern = ifAnyTask
										.getTaskPattern();
								// Execute the ifAny task and puts result in the
								// treatment stack.
								processTask(treatment, taskPattern,
										programFlowParams, treatmentResults,
										programFlowResults);
							} else {
								If _elseif = (If) abstractif;
								// Evaluate If
								evaluateIf(treatment, _elseif,
										programFlowParams, treatmentResults,
										programFlowResults);
							}
						}
					} else {
						throw new ProgramFlowExecuterException(
								"Block Else doesn't have Task, Inner IfAny, or If to process [Treatment-Responsable : "
										+ treatment.getResponsable().getName()
										+ "]");
					}
				} else {
					TaskPattern elseTaskPattern = elseTask.getTaskPattern();
					// Process ELSE clause
					processTask(treatment, elseTaskPattern, programFlowParams,
							treatmentResults, programFlowResults);
				}
			}
		}

	}

	/**
	 * Check if the given condition returns a true value when processing it.
	 * 
	 * @param treatment
	 *            The treatment where this condition is being processed.
	 * @param condition
	 *            The Condition to process.
	 * @param programFlowParams
	 *            Parameters for tasks on the program flow.
	 * @param treatmentResults
	 *            Results of processed tasks in this treatment.
	 * @param programFlowResults
	 *            Results of processed tasks on the flow.
	 * @return <code>true</code> if condition returns a true value,
	 *         <code>false</code> if the condition returns a false value.
	 * @throws ProgramFlowExecuterException
	 *             Thrown on any error occurring when executing a program flow.
	 */
	private boolean isConditionTrue(Treatment treatment, Condition condition,
			ProgramFlowParams programFlowParams,
			TreatmentResult treatmentResults,
			ProgramFlowResult programFlowResults)
			throws ProgramFlowExecuterException {

		// Real expression, containing names of tasks.
		String realExpression = condition.getText();

		// Resolved expression.
		String expression = "";

		// Tokens that would distinguish expression elements.
		String tks = "()&| ";

		// Steps on expression, tasks and boolean operators
		StringTokenizer strTokens = new StringTokenizer(realExpression, tks,
				true);
		// Delimiters "()&| " come back as their own tokens and are copied unchanged. Every other
		// token names a task and is replaced by its boolean result. For example, "(a | !T2.b)" in
		// treatment T1 runs "T1.a" and "T2.b"; if both return true, the expression becomes "(true
		// | false)".
		while (strTokens.hasMoreTokens()) {

			String nextToken = strTokens.nextToken();

			if (nextToken != null) {

				// A task or a token, depending on the result of what's realy
				// the next token.
				String taskName = nextToken;

				// Delimiter tokens are single characters, and task tokens contain none, so this
				// test never misclassifies.
				if (tks.indexOf(taskName) != -1) {

					// Add the token to the expression without any change.
					expression += taskName;

				} else {

					// An expression version of the task to execute, the same
					// as the taskName variable but prefixed by the treatmen's
					// name that it belongs too.
					String treatmentAndTaskName = taskName;
					// The dot is located before the '!' is stripped. A leading '!' does not change
					// whether a dot exists.
					int indexOfDot = taskName.indexOf(".");

					if (taskName != null && !taskName.equals("")) {

						// If true that means that the expression token is
						// inverted
						// by the sign '!'
						boolean inverse = false;

						// a leading '!' inverts the value of the task
						if (taskName.startsWith("!")) {
							taskName = taskName.substring(1);
							inverse = true;
						}
						// a task name without a treatment prefix belongs to
						// the current treatment
						if (indexOfDot < 0) {
							// An unqualified name belongs to the current treatment: "!a" in T1
							// becomes "T1.a" with inverse set.
							treatmentAndTaskName = treatment.getName() + "."
									+ taskName;
						}

						// a qualified name may also carry the '!' sign
						if (treatmentAndTaskName.startsWith("!")) {
							// A qualified name keeps its '!' until here: "!T2.b" becomes "T2.b".
							treatmentAndTaskName = treatmentAndTaskName
									.substring(1);
							inverse = true;
						}

						// Process the task and get the returned value for
						// complete the expression evaluation.
						Task conditionTask = condition
								.getConditionTask(treatmentAndTaskName);
						// The task must have been added to this condition under exactly this key;
						// otherwise the lookup returns null.
						TaskPattern taskPattern = conditionTask
								.getTaskPattern();

						// Every reference runs before evaluation, with no short-circuit, so "a &
						// b" runs b even when a is false. The task must return a non-null Boolean.
						// A task of another treatment that already has a non-null result is not
						// rerun.
						Object returnValue = processTask(treatment,
								taskPattern, programFlowParams,
								treatmentResults, programFlowResults);

						// Get the boolean value returned by the task
						boolean booleanValue = ((Boolean) returnValue)
								.booleanValue();
						if (inverse) {
							booleanValue = !booleanValue;
						}
						// Appends the literal text "true" or "false" for BooleanExpression to
						// parse.
						expression += booleanValue;

					}
				}
			}
		}

		// Create a BooleanExpression object and check its evaluation
		BooleanExpression boolExp = new BooleanExpression(expression);
		Boolean boolValue = ((Boolean) boolExp.getValue());

		boolean returnValue = false;
		// A null evaluation is logged and treated as false.
		if (boolValue != null) {
			returnValue = boolValue.booleanValue();
		} else {
			console("\tWARNING - Condition [" + condition.getText()
					+ "] returns a null value, it'll be considerated as false");
		}
		console("\tExpression [" + condition.getText()
				+ "] has been evaluated to : [" + expression + "] = ["
				+ returnValue + "]");

		return returnValue;

	}

	/**
	 * Execute a task depending of the name of the treatment.
	 * 
	 * @param treatment
	 *            The treatment to execute.
	 * @param taskPattern
	 *            The TaskPattern that represents the specification of the task
	 *            object that should be used when processing this task.
	 * @param programFlowParams
	 *            Parameters for tasks on the program flow.
	 * @param treatmentResults
	 *            Results of processed tasks in this treatment.
	 * @param programFlowResults
	 *            Results of processed tasks on the flow.
	 * @return Object The object (object) return by the task (method).
	 * @throws ProgramFlowExecuterException
	 *             Thrown on any error occurring when executing a program flow.
	 */
	private Object processTask(Treatment treatment, TaskPattern taskPattern,
			ProgramFlowParams programFlowParams,
			TreatmentResult treatmentResults,
			ProgramFlowResult programFlowResults)
			throws ProgramFlowExecuterException {

		try {

			// Any exception from here on is wrapped with the treatment and task names.
			console("\tProcess task [" + taskPattern.toString() + "]");

			// If the task to process does not belong to the current
			// treatment, check if its own treatment has processed this task
			// before, and if yes then get the result and return it.
			if (!taskPattern.getTreatmentName().equals(treatment.getName())) {
				// Results of other treatments act as a cache: a stored non-null result is returned
				// without running the task. Null or unstored results are computed, and tasks of
				// the current treatment always run.
				TreatmentResult treatmentResult = programFlowResults
						.getTreatmentResult(taskPattern.getTreatmentName());
				if (treatmentResult != null && treatmentResult.contains(taskPattern.getTaskName())) {
					Object object = treatmentResult.getTaskResult(taskPattern
							.getTaskName());
					if (object != null) {
						return object;
					}
				}
			}

			// Gets parms from the treatment for the task to process, return a
			// null parameter's array if none has been found.
			TreatmentParams treatmentParams = programFlowParams
					.getTreatmentParams(taskPattern.getTreatmentName());
			// Parameters are looked up under the pattern's treatment name, not the current
			// treatment's. taskParams stays null when that treatment has none.
			boolean hasParams = treatmentParams != null
					&& treatmentParams.getTasksParamsCount() > 0;
			Object[] taskParams = null;
			if (hasParams) {
				taskParams = programFlowParams.getTreatmentParams(
						taskPattern.getTreatmentName()).getTaskParams(
						taskPattern.getTaskName());
			}

			Object returnValue;
			int cnt = 0;

			// If the task has arguments then execute them first, each execution
			// will have its own arguments.
			if (taskPattern.getArgsCount() > 0) {

				// Arguments are evaluated left to right before the task itself.
				Object[] params = new Object[taskPattern.getArgsCount()];
				for (int i = 0; i < taskPattern.getArgsCount(); i++) {

					TaskPattern currTaskPattern = taskPattern.getArgument(i);
					String treatmentName = currTaskPattern.getTreatmentName();
					String taskName = currTaskPattern.getTaskName();

					// Each "?" consumes the next supplied parameter in order. For arguments (?,
					// T1.x, ?), the first "?" takes taskParams[0] and the second takes
					// taskParams[1]. There must be at least as many parameters as "?" arguments.
					if (taskName.equals("?")) {

						// When the task to process represents the ? caracter
						// then the parameter to put will depend of the actual
						// parameteres given to the treatment.
						params[i] = taskParams[cnt];
						cnt++;

					} else {

						// When a normal task is the argument then it will be
						// processed.
						TreatmentResult currTreatmentResult = null;
						// An argument's result goes into its own treatment's result. A task from
						// another treatment needs a stored result for that treatment; otherwise
						// storing its value fails.
						if (treatmentName.equals(treatment.getName())) {
							currTreatmentResult = treatmentResults;
						} else {
							currTreatmentResult = programFlowResults
									.getTreatmentResult(treatmentName);
						}
						// Nested failures are wrapped again at each level of argument recursion.
						params[i] = processTask(treatment, currTaskPattern,
								programFlowParams,
								currTreatmentResult, programFlowResults);

					}

				}

				// Executes the task with all its arguments
				returnValue = taskPattern
						.execute(treatmentsInstances.get(taskPattern
								.getTreatmentName()), params);

			} else {

				// Executes the task with the parameters given to the treatment
				returnValue = taskPattern.execute(treatmentsInstances
						.get(taskPattern.getTreatmentName()), taskParams);

			}
			// Results are keyed by task name alone. A later run of the same task in this result
			// object overwrites the earlier value.
			treatmentResults.setTaskResult(taskPattern.getTaskName(),
					returnValue);

			return returnValue;

		} catch (Exception ex) {
			throw new ProgramFlowExecuterException("Treatment["
					+ treatment.getName() + "] --> Task ["
					+ taskPattern.getTaskName() + "]", ex);
		}

	}

	/**
	 * Create an instance of the given Class object.
	 * 
	 * @param clazz
	 *            The Class object to instanciate.
	 * @return Object a new instance.
	 * @throws InstantiationException
	 *             Thrown when an application tries to create an instance of a
	 *             class using the newInstance method in class Class, but the
	 *             specified class object cannot be instantiated. The
	 *             instantiation can fail for a variety of reasons including but
	 *             not limited to:
	 * 
	 *             <li>the class object represents an abstract class, an
	 *             interface, an array class, a primitive type, or void; the
	 *             class has no nullary constructor.
	 * 
	 * @throws IllegalAccessException
	 *             An IllegalAccessException is thrown when an application tries
	 *             to reflectively create an instance (other than an array), set
	 *             or get a field, or invoke a method, but the currently
	 *             executing method does not have access to the definition of
	 *             the specified class, field, method or constructor.
	 * 
	 */
	private Object getInstance(Class clazz) throws InstantiationException,
			IllegalAccessException {
		// Needs an accessible no-argument constructor.
		return clazz.newInstance();
	}

	/**
	 * The name of the currently treatment.
	 * 
	 * @return String The name of the currently treatment.
	 */
	public String getCurrentTreatment() {
		return this.currentTreatment;
	}

	/**
	 * The results of the program flow processing.
	 * 
	 * @return ProgramFlowResult The results of the program flow processing.
	 */
	public ProgramFlowResult getProgramFlowResult() {
		return this.results;
	}

	/**
	 * The point where the program flow execution has been interupted.
	 * 
	 * @return Treatment The The point where the program flow execution has been
	 *         interupted.
	 */
	public Treatment getInteruptionPoint() {
		return this.interuptionPoint;
	}

	/**
	 * Enable or disable debug mode of this instance of ProgramFlowExecuter
	 * 
	 * @param debug
	 *            <code>true</code> to enable, <code>false</code> to disable.
	 */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Get if debug mode is enabled on this instance of ProgramFlowExecuter
	 * 
	 * @return boolean <code>true</code> if enabled, <code>false</code> if not.
	 */
	public boolean getDebug() {
		return this.debug;
	}

	/**
	 * Print a message on console.
	 */
	public void console(String str) {
		// Messages print only in debug mode, though callers build the strings either way.
		if (debug) {
			System.out.println("[PROGRAM FLOW EXECUTER] " + str);
		}
	}

	/**
	 * Finalize the program flow results and instances of executed treatment.
	 */
	@Override
	public void finalize() {
		// After this, getProgramFlowResult and getInteruptionPoint return null.
		this.treatmentsInstances = null;
		this.results = null;
		this.interuptionPoint = null;
	}

}
