package com.rennemex.commons.programflow;

/**
 * The attributes of an iterate element: counter name, start, increment and order. The loader
 * keeps them; the executer has no step that runs them.
 */
public class Iterate extends AbstractIf {

	private String cntName;
	private int start = 0;
	private int increment = 1;
	private int order = 0;

	public void setCntName(String cntName) {
		this.cntName = cntName;
	}

	public String getCntName() {
		return cntName;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getStart() {
		return start;
	}

	public void setIncrement(int increment) {
		this.increment = increment;
	}

	public int getIncrement() {
		return increment;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getOrder() {
		return order;
	}

}
