/*
 * Evaluates expression strings by passing them to a Parser built once in the constructor from a
 * new Lexer and the given context, so every call reuses that parser.
 */
package com.norsaro.util.parser;

public class GXDefaultParser
    implements IParser
{
  private Parser m_parser;
  private Lexer m_lexer;
  private IParserContext m_parserContext;

  public GXDefaultParser(IParserContext parserContext)
  {
    m_parserContext = parserContext;
    m_lexer = new Lexer();
    m_parser = new Parser(m_parserContext, m_lexer);
  }

  public Object evaluateExpression(String phrase)
      throws GXParserException
  {
    return m_parser.evaluateExpression(phrase);
  }

}
