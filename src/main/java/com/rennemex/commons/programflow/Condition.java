package com.rennemex.commons.programflow;

import java.util.Hashtable;

/**
 * A condition to test.
 */
public class Condition {

	private String text;
	private Hashtable conditionTasks = new Hashtable();

	/**
	 * Set the condition text.
	 * 
	 * @param text
	 *            The condition text.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Get the condition text.
	 * 
	 * @return String
	 */
	public String getText() {
		return text;
	}

	/**
	 * Add a Task object to this Condition, Tasks are keyed by
	 * "treatmentName.taskName" of their task pattern.
	 * 
	 * @param task
	 *            The task to add.
	 */
	public void addConditionTask(Task task) {
		// The key must match the qualified name that isConditionTrue builds, e.g. "T1.check". A
		// second task with the same pattern names replaces the first.
		conditionTasks.put(task.getTaskPattern().getTreatmentName() + "."
				+ task.getTaskPattern().getTaskName(), task);
	}

	/**
	 * Get a Task object by it's name.
	 * 
	 * @param treatmentTaskName
	 *            The task to get.
	 * @return Task
	 */
	public Task getConditionTask(String treatmentTaskName) {
		// Returns null when no task was added under this key.
		return (Task) this.conditionTasks.get(treatmentTaskName);
	}

}
