/*
 * Checks the arithmetic and boolean expression parsers: operator chains, precedence, parentheses,
 * modulo and the error raised for unbalanced parentheses. Each expression is parsed in the
 * constructor and read back through getValue, as a Double or a Boolean.
 */
package com.rennemex.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rennemex.commons.utils.math.BooleanExpression;
import com.rennemex.commons.utils.math.MathExpression;

import org.junit.Test;

public class ExpressionTest {

    private static double math(String text) {
        return ((Double) new MathExpression(text).getValue()).doubleValue();
    }

    private static boolean bool(String text) {
        return ((Boolean) new BooleanExpression(text).getValue()).booleanValue();
    }

    /**
     * Chains of one operator group from the left: 10-3-2 is (10-3)-2 = 5, not 10-(3-2) = 9, and
     * 8/4/2 is (8/4)/2 = 1.
     */
    @Test
    public void mathChainsEvaluateLeftToRight() {
        assertEquals(5.0, math("10-3-2"), 0);
        assertEquals(1.0, math("8/4/2"), 0);
        assertEquals(-7.0, math("-5-2"), 0);
        // Multiplication binds tighter than addition: 1+2*3 is 1+6 = 7, while the parentheses
        // below give 3*3 = 9.
        assertEquals(7.0, math("1+2*3"), 0);
        assertEquals(9.0, math("(1+2)*3"), 0);
        assertEquals(6.0, math("2*(3)"), 0);
        assertEquals(1.0, math("7 % 3"), 0);
    }

    @Test
    public void booleans() {
        assertEquals(true, bool("true & (false | true)"));
        assertEquals(false, bool("true & false"));
        assertEquals(true, bool("true & (true)"));
        assertEquals(false, bool("false|false|false"));
        // false & true gives false, and false | true then gives true.
        assertEquals(true, bool("false & true | true"));
    }

    @Test
    public void unbalancedParenthesesAreASyntaxError() {
        assertSyntaxError("(1+2", false);
        assertSyntaxError("(9", false);
        assertSyntaxError("true)", true);
    }

    /**
     * The constructor alone must throw, with the message exactly as the parser writes it.
     */
    private static void assertSyntaxError(String text, boolean bool) {
        try {
            if (bool)
                new BooleanExpression(text);
            else
                new MathExpression(text);
            fail(text);
        } catch (RuntimeException e) {
            assertEquals("SINTAX ERROR: Check parentesis.", e.getMessage());
        }
    }
}
