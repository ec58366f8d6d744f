package com.rennemex.commons.programflow;

/**
 * Takes an if-then-else form, containing a pre-processor conditional
 * inclusion expression.
 */
public class If extends AbstractIf {

	/**
	 * The condition must be set before evaluation, because evaluateIf reads its text first.
	 */
	private Condition condition;
	private ThenOrElse then;
	private ThenOrElse _else;

	/**
	 * Set the condition to be tested via this if.
	 * 
	 * @param condition
	 *            The condition to be tested via this if.
	 */
	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	/**
	 * Get the condition that is tested via this if.
	 * 
	 * @return Condition The object that is tested via this if.
	 */
	public Condition getCondition() {
		return this.condition;
	}

	/**
	 * Set the action when 'then' is executed.
	 * 
	 * @param then
	 *            The action when 'then' is executed.
	 */
	public void setThen(ThenOrElse then) {
		// The label is set on the argument before it is stored, so a null branch fails here. Then
		// is required at evaluation time.
		then.setLabel(Instruction.THEN);
		this.then = then;
	}

	/**
	 * Get the action that will be executed when 'if' succedeed.
	 * 
	 * @return ThenOrElse The action that will be executed when 'if' succedeed.
	 */
	public ThenOrElse getThen() {
		return this.then;
	}

	/**
	 * Set the action when 'else' is executed.
	 * 
	 * @param _else
	 *            The action when 'else' is executed.
	 */
	public void setElse(ThenOrElse _else) {
		// Else is optional. Leave it unset rather than passing null; with no else, a false
		// condition runs nothing.
		_else.setLabel(Instruction.ELSE);
		this._else = _else;
	}

	/**
	 * Get the action that will be executed when 'if' does not succedeed.
	 * 
	 * @return ThenOrElse The action that will be executed when 'if' does not
	 *         succedeed.
	 */
	public ThenOrElse getElse() {
		return this._else;
	}

}
