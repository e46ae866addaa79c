package com.norsaro.util.parser;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;

/**
 * Default variable values provider.
 * This class is just to provide some default values to varaibles than no value has been set to them.
 * The initial value of the variables can be also provided.
 */
public class GXDefaultParserContext
    implements IParserContext
{
  private Hashtable m_vars;
  /**
   * Pattern "0.00" keeps up to two fraction digits: 3.14159 formats as 3.14, 2.5 as 2.50.
   */
  private DecimalFormat m_numberFormat = new DecimalFormat("0.00");
  private DateFormat m_dateFormat = new SimpleDateFormat();

  public GXDefaultParserContext()
  {
    this(null);
  }

  public GXDefaultParserContext(Hashtable vars)
  {
    m_vars = vars;
    // Neither decimal point nor thousands grouping is forced beyond what the pattern already
    // prints.
    m_numberFormat.setDecimalSeparatorAlwaysShown(false);
    m_numberFormat.setGroupingUsed(false);
  }

  /* (non-Javadoc)
   * @see com.norsaro.util.parser.IParserContext#getVariableValue(java.lang.String)
   */
  public Object getVariableValue(String variable)
      throws GXParserException
  {
    Object val = m_vars == null ? null : m_vars.get(variable);

    // Values holding a number are converted to Double.
    if (val != null)
    {
      try
      {
        // Only String values can convert; a value of any other type makes the cast throw and is
        // passed on unchanged.
        val = Double.valueOf( (String)val);
      } catch (Exception e)
      {
        // we catch and do nothing. It's not a number.
      }
    }

    // Unknown variables, and a null table, resolve to an empty string, never null.
    return val == null ? "" : val;
  }

  public Object invokeMethod(String method, List arguments)
      throws Exception
  {
    throw new RuntimeException("No methods in default context!");
  }

  public NumberFormat getNumberFormatter()
  {
    return m_numberFormat;
  }

  public DateFormat getDatetimeFormatter()
  {
    return m_dateFormat;
  }

}
