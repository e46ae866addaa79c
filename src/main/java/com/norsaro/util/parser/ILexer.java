package com.norsaro.util.parser;

/**
 * A lexer supplies tokens one by one for a phrase set beforehand.
 */
public interface ILexer
{
  /**
   * set phrase
   * @param i_phrase the phrase to parse
   */
  public void setPhrase(String i_phrase);

  /**
   * get the next token
   *
   * this interface provides the parser with the next token
   * @return the next token to be evaluated
   */
  public IToken getNextToken();

  /**
   * check whether this is the end of the string
   *
   * @return true if it is the end of the string, false otherwise
   */
  public boolean endOfPhrase();

  /**
   * get an instance of the ILexer interface
   *
   * @return an instance of the ILexer interface
   */
  public ILexer getInstance();
}
