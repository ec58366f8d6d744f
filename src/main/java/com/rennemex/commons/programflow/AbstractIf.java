package com.rennemex.commons.programflow;

/**
 * A test condition and action if true or not.
 */
public abstract class AbstractIf implements Instruction {

	// The treatment that contains this block if.
	private Treatment parent;

	/**
	 * Test if this object is an instance of IfAny.
	 * 
	 * @return boolean - true if this object is an instance of IfAny.
	 */
	public boolean isIfAny() {
		return (this instanceof IfAny);
	}

	/**
	 * Test if this object is an instance of Break.
	 * 
	 * @return boolean - true if this object is an instance of Break.
	 */
	public boolean isBreak() {
		// The executer checks isBreak first, then isIfAny, and casts every other block to If, so
		// each subclass must be Break, IfAny or If.
		return (this instanceof Break);
	}

	/**
	 * Set the parent this BlockIf will belong to.
	 * 
	 * @param p_parent
	 *            The parent this BlockIf will belong to.
	 */
	void setParent(Treatment p_parent) {
		this.parent = p_parent;
	}

	/**
	 * Get the parent this BlockIf will belong to.
	 * 
	 * @return Treatment The parent this BlockIf will belong to.
	 */
	public Treatment getParent() {
		return parent;
	}

}
