/*
 * Reports parser failures either with a message or by wrapping another throwable, which
 * getException returns; the wrapping form leaves the message null.
 */
package com.norsaro.util.parser;

public class GXParserException
    extends Exception
{
  private Throwable m_exception = null;

  public GXParserException(String i_message)
  {
      super(i_message);
  }
  
  public GXParserException(Throwable i_exception)
  {
    m_exception = i_exception;
  }

  public Throwable getException()
  {
    return m_exception;
  }
}
