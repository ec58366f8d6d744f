package com.rennemex.commons.utils.math;

/**
 * <p>Title: ExpressionEvaluator</p>
 * <p>Description: You must to implement your own class evaluator extended from Expression class</p>
 * @category Rules Engine
 */

public class BooleanExpression extends Expression {

    /**
     * Operator order sets how tightly each binds: "|" comes first, so it becomes the root before
     * "&". For example, "a&b|c" groups as (a&b)|c.
     */
    public BooleanExpression(String exp) throws RuntimeException {
        //CONSTRUCTOR
        super(exp, "&|()", new String[]{"|","&"});
    }

    public Object getValue() {
    boolean result = true;
    // For a leaf, Boolean.valueOf is true only for "true" in any letter case. Any other text
    // evaluates to false.
    if ((left == null) && (right == null))
        result = (Boolean.valueOf(data)).booleanValue();
    else {
        // A leading operator leaves no left child, so "true" stands in. "&x" then gives x and "|x"
        // gives true.
        if (left == null)
        left = new BooleanExpression("true");

        if ((left != null) && (right != null)) {
        if (data.equals("&")) result = (((Boolean) left.getValue()).booleanValue() && ((Boolean)right.getValue()).booleanValue() );
        if (data.equals("|")) result = (((Boolean) left.getValue()).booleanValue() || ((Boolean)right.getValue()).booleanValue() );
        }
    }
    return new Boolean(result);
    }

    public int compareTo(String value) {
    //DEFAULT COMPARE RETURN
    return 0;
    }

    /**
     * Keeps subtrees as BooleanExpression so they use the same separators and operators.
     */
    public Expression createExpression(String expression)
    {
        return new BooleanExpression (expression);
    }
}
