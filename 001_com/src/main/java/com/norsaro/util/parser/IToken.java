package com.norsaro.util.parser;

public interface IToken
{

  // Token types
  public static final int ERROR = -1;
  /**
   * Negative codes mark non-token states, so they never clash with operator or value codes.
   */
  public static final int END = -2;
  public static final int PLUS = 1;
  public static final int MINUS = 2;
  public static final int MULTIPLY = 3;
  public static final int DIVIDE = 4;
  public static final int MODULE = 5;
  public static final int POWER = 6;
  /**
   * Operators take codes 1 through 20; MAX_OPERATORS 25 sits above them, leaving room for new
   * operators.
   */
  public static final int UNARYMINUS = 7;

  public static final int NOT = 10;
  public static final int EQUAL = 11;
  public static final int NOTEQUAL = 12;
  public static final int MORE = 13;
  public static final int LESS = 14;
  public static final int MOREEQUAL = 15;
  public static final int LESSEQUAL = 16;
  public static final int AND = 17;
  public static final int OR = 18;

  public static final int LPAR = 19;
  public static final int RPAR = 20;

  //Custom Token types
  public static final int MAX_OPERATORS = 25;
  /**
   * Value-kind tokens start at 100, well clear of the operator range.
   */
  public static final int VARIABLE = 100;
  public static final int NUMBER = 101;
  public static final int STRING = 102;
  public static final int BOOLEAN = 103;
  public static final int METHOD = 104;
  /**
   * Type given to ContainerToken.
   */
  public static final int CONTAINER = 105;


  /**
   * get the token type
   *
   * @return the token type
   */
  public int getTokenType();

  /**
   * get the token string
   *
   * @return the token string
   */
  public String getTokenString();

  /**
   * check if the token type is an operator
   *
   * @return true if the token is an operator, false otherwise
   */
  public boolean isOperator();

  /**
   * check if the token type is an logic operator
   *
   * @return true if the token is an logic operator, false otherwise
   */
  public boolean isLogicOperator();
}
