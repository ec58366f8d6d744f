package com.rennemex.commons.programflow;

/**
 * Ends the blocks of its treatment when its condition holds.
 */
public class Break extends AbstractIf {

	private Condition condition;

	/**
	 * Set the condition that ends the treatment.
	 * 
	 * @param condition
	 *            The condition to test.
	 */
	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	/**
	 * Get the condition that ends the treatment.
	 * 
	 * @return Condition The condition to test.
	 */
	public Condition getCondition() {
		return condition;
	}

}
