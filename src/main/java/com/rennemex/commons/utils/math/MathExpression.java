/*
 * Evaluates arithmetic with the +, -, *, / and % operators by building an Expression tree of
 * MathExpression nodes and computing it recursively as doubles.
 */
package com.rennemex.commons.utils.math;

/**
 * <p>Title: ExpressionEvaluator</p>
 * <p>Description: You must to implement your own class evaluator extended from Expression class</p>
 * @category Rules Engine
 */

public class MathExpression extends Expression {

    public MathExpression(String exp) throws RuntimeException {
        //CONSTRUCTOR
        super(exp, "+-/*%(),", new String[]{",", "+", "-", "*", "/", "%"});
    }

    /**
     * Leaves parse their data as a double; inner nodes evaluate both children and apply the
     * operator, so "2*(3+4)" yields 14.0. A node whose operator is not handled here, such as ",",
     * returns 0.
     */
    public Object getValue() {
    //MATH EVALUATION (MUST TO IMPLEMENT ONLY HERE)
    double result = 0;
    if ((left == null) && (right == null))
        result = Double.parseDouble(data);
    else {
        // A unary operator has no left child, so zero takes its place: "-5" evaluates as 0-5 =
        // -5.0.
        if (left == null) {
        left = new MathExpression("0");
        }
        if ((left != null) && (right != null)) {
        if (data.equals("+")) result = ( ( ( (Double) left.getValue()).doubleValue() +
                                            ( (Double) right.getValue()).doubleValue()
                                        )
                                      );
        if (data.equals("-")) result = ( ((Double)left.getValue()).doubleValue() -
                                        ((Double)right.getValue()).doubleValue()
                                      );
        if (data.equals("*")) result = ( ((Double)left.getValue()).doubleValue() *
                                        ((Double)right.getValue()).doubleValue()
                                      );
        // Double division follows IEEE rules, so dividing by zero gives infinity or NaN instead of
        // an exception.
        if (data.equals("/")) result = ( ((Double)left.getValue()).doubleValue() /
                                        ((Double)right.getValue()).doubleValue()
                                      );
        if (data.equals("%")) result = ( ((Double)left.getValue()).doubleValue() %
                                        ((Double)right.getValue()).doubleValue()
                                      );
        }
    }
    return new Double(result);
    }

    public int compareTo(String value) {
    //MathExpression COMPARE
    double dval = Double.parseDouble(value);
    int ret = 0;
    double evaluation = ((Double) right.getValue()).doubleValue();
    if (evaluation < dval)
      ret = -1;
    else if (evaluation > dval)
      ret = 1;
    return ret;
    }

    public Expression createExpression(String expression)
    {
        return new MathExpression (expression);
    }
}
