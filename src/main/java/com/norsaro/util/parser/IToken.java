package com.norsaro.util.parser;

public interface IToken
{

  // Token types
  public static final int TOK_ERROR = -1;
  /**
   * Negative codes mark non-token states, so they never clash with operator or value codes.
   */
  public static final int TOK_END = -2;
  public static final int TOK_OP_PLUS = 1;
  public static final int TOK_OP_BINARY_MINUS = 2;
  public static final int TOK_OP_TIMES = 3;
  public static final int TOK_OP_DIVIDE = 4;
  public static final int TOK_OP_MODULUS = 5;
  public static final int TOK_OP_POWER = 6;
  /**
   * Operators take codes 1 through 20; MAX_OPERATORS 25 sits above them, leaving room for new
   * operators.
   */
  public static final int TOK_OP_UNARY_MINUS = 7;

  public static final int TOK_OP_UNARY_LOGNOT = 10;
  public static final int TOK_OP_EQ = 11;
  public static final int TOK_OP_NE = 12;
  public static final int TOK_OP_GT = 13;
  public static final int TOK_OP_LT = 14;
  public static final int TOK_OP_GE = 15;
  public static final int TOK_OP_LE = 16;
  public static final int TOK_OP_LOGAND = 17;
  public static final int TOK_OP_LOGOR = 18;

  public static final int TOK_OP_LEFT_PARENTHESIS = 19;
  public static final int TOK_OP_RIGHT_PARENTHESIS = 20;

  //Custom Token types
  public static final int MAX_OPERATORS = 25;
  /**
   * Value-kind tokens start at 100, well clear of the operator range.
   */
  public static final int TOK_VALUE_VARIABLE = 100;
  public static final int TOK_VALUE_NUMBER = 101;
  public static final int TOK_VALUE_STRING = 102;
  public static final int TOK_VALUE_BOOLEAN = 103;
  public static final int TOK_METHOD = 104;
  /**
   * Type given to ContainerToken.
   */
  public static final int TOK_ARRAY_ELEMENT = 105;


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
