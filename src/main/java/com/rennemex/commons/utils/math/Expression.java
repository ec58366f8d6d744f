/*
 * Parses an infix expression string into a binary tree of Expression nodes when it is constructed.
 * The constructor tokenizes the text with splitExpression. parseSyntax then takes the
 * loosest-binding operator outside all parentheses as the node's data and builds the text on
 * either side into left and right children through createExpression, so subclasses get children of
 * their own type. Subclasses supply getValue to evaluate the tree. printWalking and getExpression
 * walk the finished tree in prefix, infix or postfix order.
 */
package com.rennemex.commons.utils.math;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * <p>Title: ExpressionEvaluator</p>
 * <p>Description: You must to implement your own class evaluator extended from Expression class</p>
 * @category Rules Engine
 */

public class Expression {
  public static String PREFIX_MODE ="PREFIX_MODE";
  public static String INFIX_MODE ="INFIX_MODE";
  public static String POSTFIX_MODE ="POSTFIX_MODE";

  protected String data = null;
  protected Expression left = null;
  protected Expression right = null;
  /**
   * Characters that end a token; StringTokenizer also returns each of them as a token of its own.
   */
  protected String separators = "+-/*%(),";
  /**
   * Order is priority: a lower index binds more loosely and becomes the root first, so with these
   * defaults "1+2*3" splits at "+", and "," splits before any arithmetic operator.
   */
  protected String[] operators = {",","+", "-", "*", "/", "%"};
  protected String completeStatement = "";
  /**
   * Trimmed tokens of completeStatement, rebuilt by each splitExpression call.
   */
  protected ArrayList parts = new ArrayList();
  protected int numOperators = 0;

  protected Expression(String exp, String separators, String[] operators) throws RuntimeException {
    this.separators = separators;
    this.operators = operators;
    this.completeStatement = exp;
    splitExpression(exp);
    parseSyntax();
  }

  /**
   * Used for children built by the base createExpression, which keep the default separators and
   * operators.
   */
  private Expression(String exp) throws RuntimeException {
    this.completeStatement = exp;
    splitExpression(exp);
    parseSyntax();
  }

  public void setLeft(Expression l) {
    left = l;
  }

  public void setRight(Expression r) {
    right = r;
  }

  public void setData(String d) {
    data = d;
  }

  public Expression getLeft() {
    return left;
  }

  public Expression getRight() {
    return right;
  }

  public String getData() {
    return data;
  }

  public String toString() {
    return String.valueOf(data);
  }

  public void printWalking(String mode) {
    if (mode.equals(PREFIX_MODE)) System.out.print("[" + getData() + "]");
    if (left != null) left.printWalking(mode);
    if (mode.equals(INFIX_MODE)) System.out.print("[" + getData() + "]");
    if (right != null) right.printWalking(mode);
    if (mode.equals(POSTFIX_MODE)) System.out.print("[" + getData() + "]");
  }

  /**
   * Same walk as printWalking, but returned as text; for "1+2" the infix mode gives "[1][+][2]"
   * and the prefix mode gives "[+][1][2]".
   */
  public String getExpression(String mode) {
    StringBuffer buff = new StringBuffer("");
    if (mode.equals(PREFIX_MODE)) buff.append("[" + getData() + "]");
    if (left != null) buff.append(left.getExpression(mode));
    if (mode.equals(INFIX_MODE)) buff.append("[" + getData() + "]");
    if (right != null) buff.append(right.getExpression(mode));
    if (mode.equals(POSTFIX_MODE)) buff.append("[" + getData() + "]");
    return buff.toString();
  }

  private void splitExpression(String expression) {
    StringTokenizer statements = new StringTokenizer(expression, separators, true);
    String tempToken = "";
    parts.clear();
    // Reset here because parseSyntax parses the same object again after stripping outer
    // parentheses.
    numOperators=0;
    while (statements.hasMoreElements()) {
      tempToken = ((String) statements.nextElement()).trim();
      for (int i=0; i<operators.length;i++) {
        if (tempToken.equals(operators[i])) numOperators++;
      }
      parts.add(tempToken);
    }
  }

  private void parseSyntax() throws RuntimeException {
    String actToken = "";
    int level = 0;
    int foundPriority = Integer.MAX_VALUE;
    int foundLevel = Integer.MAX_VALUE;
    int foundPosition = -1;
    String foundOperator = "";
    int position,prior;
    // find the operator with the lowest nesting level and the highest priority
    for (position = 0; position < parts.size(); position++) {
      actToken = (String)parts.get(position);
      if (actToken.equals("(")) level++;
      else if (actToken.equals(")")) level--;
      else {
        for (prior = 0; prior < operators.length; prior++){
          if (actToken.equals(operators[prior])) {
            // The shallowest depth wins, then the lowest operator index. Among equals the
            // rightmost wins, so "a-b-c" splits at the last "-" into (a-b)-c.
            if ((level<foundLevel) || ((level==foundLevel) && (prior<=foundPriority))) {
              foundLevel = level;
              foundPriority = prior;
              foundPosition = position;
              foundOperator = actToken;
            }
            break;
          }
        }
      }
    }
    // Opening and closing parentheses must balance; "(1+2" ends at level 1 and throws.
    if (level!=0) throw new RuntimeException("SINTAX ERROR: Check parentesis.");
    // With no operator, the text without its parentheses becomes the node's data, so "(5)" is 5.
    if (numOperators == 0) {
      setData(completeStatement.replace('(', ' ').replace(')', ' ').trim());
      return;
    }
    // Reached when the chosen operator sits outside all parentheses. For "2*(3+4)" that is "*", so
    // left is "2" and right is "(3+4)"; the tokens are rejoined without their spaces.
    if ((foundLevel == Integer.MAX_VALUE) || (foundLevel <= 0)) {
      String leftPart = "";
      String rightPart = "";
      for (position = 0; position < parts.size(); position++) {
        if (position < foundPosition)leftPart = leftPart.concat((String) parts.get(position));
        else if (position != foundPosition)rightPart = rightPart.concat( (String) parts.get(position));
      }
      setData(foundOperator);
      // An operator with nothing before it, as in "-5", gets only a right child, and the subclass
      // decides what the missing left means.
      if (leftPart.equals("") && !foundOperator.equals("")) {
        setRight(createExpression(rightPart));
      }
      else {
        setLeft(createExpression(leftPart));
        setRight(createExpression(rightPart));
      }
    }
    else {
      // every operator is inside parentheses: strip the outer pair and parse again
      if (((String) parts.get(0)).equals("(")&&((String) parts.get(parts.size() - 1)).equals(")")) {
        // Drops the first and last characters, so "(3+4)" becomes "3+4".
        completeStatement = completeStatement.substring(1, completeStatement.length() - 1);
        splitExpression(completeStatement);
        parseSyntax();
        return;
      }
      else
      throw new RuntimeException("SYNTAX ERROR: Is not possible to proceed." +
                  "\nCASE: Semplifying '()' EXPR:" + completeStatement);
    }
  }

  /**
   * Factory hook that subclasses override so that child nodes use their own separators, operators
   * and getValue.
   */
  protected Expression createExpression(String expression)
  {
      return new Expression (expression);
  }

  /**
   * The base class does not evaluate; it returns the text this node was parsed from, without any
   * outer parentheses that were stripped.
   */
  public Object getValue() {
    return completeStatement;
  }

  public int compareTo(String value) {
    return 0;
  }
}
