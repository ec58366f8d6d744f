/*
 * String constants for the element and attribute names of an XML form of a program flow, gathered
 * on an interface so any class can read them as constants. Element names use the _TAG suffix and
 * attribute names the _ATTR suffix. The interface declares no methods.
 */
package com.rennemex.commons.programflow;

public interface GlobalKeys {

	/**
	 * Element names, one for each construct a flow can hold: treatment, description, if-any, if,
	 * break, iterate, then, else and tasks.
	 */
	public static final String XML_TREATMENT_TAG = "treatment";
	public static final String XML_DESCRIPTION_TAG = "description";
	public static final String XML_TRTM_APPLY_ATTR = "apply";
	public static final String XML_IFANY_TAG = "if-any";
	public static final String XML_IF_TAG = "if";
	public static final String XML_BREAK_TAG = "break";
	public static final String XML_ITERATE_TAG = "iterate";
	public static final String XML_THEN_TAG = "then";
	public static final String XML_ELSE_TAG = "else";
	public static final String XML_TASKS_TAG = "tasks";

	/**
	 * Several attribute constants share one value, such as "name", "condition" and "task", so an
	 * attribute is told apart only by the element it is read from.
	 */
	public static final String XML_TASK_NAME_ATTR = "name";
	public static final String XML_IFANY_TASK_ATTR = "task";
	public static final String XML_PROG_FLOW_NAME_ATTR = "name";
	public static final String XML_TREAT_NAME_ATTR = "name";
	public static final String XML_TREAT_RES_ATTR = "responsable";
	public static final String XML_TREAT_WHEN_EXC_TASK_ATTR = "execute-when-exceptions-occur";
	public static final String XML_INTERUPT_IF_ATTR = "interupt-if";
	public static final String XML_ARG_TYPE_ATTR = "type";
	public static final String XML_TASK_RES_ATTR = "responsability";
	public static final String XML_IF_CONDITION_ATTR = "condition";
	public static final String XML_BREAK_CONDITION_ATTR = "condition";
	public static final String XML_THEN_TASK_ATTR = "task";
	public static final String XML_ELSE_TASK_ATTR = "task";
	/**
	 * Attributes of the iterate element, giving the start, end, increment, order and counter name
	 * of a loop.
	 */
	public static final String XML_ITERATE_START_ATTR = "start";
	public static final String XML_ITERATE_END_ATTR = "end";
	public static final String XML_ITERATE_INCREMENT_ATTR = "increment";
	public static final String XML_ITERATE_ORDER_ATTR = "order";
	public static final String XML_ITERATE_CNT_NAME_ATTR = "cnt-name";

}
