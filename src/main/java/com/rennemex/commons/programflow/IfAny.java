package com.rennemex.commons.programflow;

/**
 * A block without condition: its task always runs.
 */
public class IfAny extends AbstractIf {

	private Task task;

	/**
	 * Set the task this block runs.
	 * 
	 * @param task
	 *            The task to run.
	 */
	public void setTask(Task task) {
		this.task = task;
	}

	/**
	 * Get the task this block runs.
	 * 
	 * @return Task The task to run.
	 */
	public Task getTask() {
		return task;
	}

}
