package com.norsaro.util.parser;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.List;

/**
 * Supplies runtime values to the parser: variables, method results and the formats used for
 * numbers and dates.
 */
public interface IParserContext
{
  /**
   * get a variable value
   *
   * This interface must allow the Parser to search for a variable value
   * @param variable the variabe name which the parser is interested in.
   * @return the variable value (a object of type Number, DateTime or String)
   */
  public Object getVariableValue(String variable) throws GXParserException;

  /**
   * Invoke a method.
   * 
   * This interface must allow the Parser to call any methods needed in the formula
   * @param method the name of the method to invoke
   * @param arguments the arguments passed to the method
   * @return the result of the method call
   * @exception Exception if the method has an exception we chuck it...
   */
  public Object invokeMethod(String method, List arguments) throws Exception;
  
  /**
   * Gets the number format from the parser context implemntation
   * @return the number format
   */
  public NumberFormat getNumberFormatter();
  
  /**
   * Gets the date format from the parser context implemntation
   * @return the date format
   */
  public DateFormat getDatetimeFormatter();
  
}
