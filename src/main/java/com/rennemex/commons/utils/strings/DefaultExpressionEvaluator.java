package com.rennemex.commons.utils.strings;

/**
 * L'evaluateur d'expression par défaut qui se contente d'ajouter val() autour de la chaine.
 *
 */
public class DefaultExpressionEvaluator implements ExpressionEvaluator {
	
	private static final long serialVersionUID = -2680512499639744032L;

	@Override
	public Object eval(final String expression) {
		// The expression is wrapped, not evaluated: "a.b" gives "val(a.b)".
		return "val(" + expression + ")";
	}
}
