package com.norsaro.util.parser;

import java.util.List;

/**
 * A "dummy" context that just returns a given value
 */
public class GXDummyParserContext
    extends GXDefaultParserContext
{

  private Object m_value;

  /**
   * @param value the value to return in variable and method value
   */
  public GXDummyParserContext(Object value)
  {
    // May be null, in which case every variable and method lookup yields null.
    m_value = value;
  }

  public Object getVariableValue(String variable)
      throws GXParserException
  {
    return m_value;
  }

  public Object invokeMethod(String method, List arguments)
      throws Exception
  {
    return m_value;
  }

  /**
   * Checks to see if this is a valid numeric expression by evaluating using a dummy
   * parser. If the exp parses to a number then true is returned else false.
   * This method also ignores dynamic variables during evaluation and hence
   * returns true if the dynamic variable is the only issue with the expression.
   */
  public static boolean isValidNumericExpressionIgnoreDynamicVars(String expression)
  {
    boolean reply = true;
    // Every variable and method evaluates to the number 1, so only the expression structure
    // decides the outcome.
    IParser parser = new GXDefaultParser(new GXDummyParserContext(new Integer(1)));
    try
    {
      Object value = parser.evaluateExpression(expression);
      reply = (value instanceof Number);
    } catch (GXParserException pe)
    {
      /*
       * The message Container not found indicates an unresolved dynamic var so ignore this
       */
      reply = pe.getMessage().equals("Container not found");
    } catch (Exception e)
    {
      // Any other failure, such as a runtime error, counts as invalid.
      reply = false;
    }
    return reply;
  }

}
