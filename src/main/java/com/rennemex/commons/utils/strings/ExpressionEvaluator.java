package com.rennemex.commons.utils.strings;

import java.io.Serializable;

/**
 * Ceci est une interface à implémenter pour évaluer des expressions et les remplacer par des valeurs.
 */
public interface ExpressionEvaluator extends Serializable {
	/**
	 * Evalue une expression de type String et en retourne une valeur.
	 *
	 * @param expression
	 *            expression à évaluer
	 * @return valeur de l'expression
	 */
	Object eval(String expression);
}
