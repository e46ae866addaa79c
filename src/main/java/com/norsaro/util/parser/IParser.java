package com.norsaro.util.parser;

/**
 * Evaluates a whole expression string into a single result object.
 */
public interface IParser
{
  /**
   * evaluate an expression
   *
   * @param i_phrase the expression to evaluate
   * @return the result of the parsed expresion
   */
  public Object evaluateExpression(String i_phrase)
      throws GXParserException;

}
