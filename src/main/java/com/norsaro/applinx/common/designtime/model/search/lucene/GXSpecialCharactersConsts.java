/*
 * String constants for the characters that Lucene query syntax treats specially, plus a
 * regular-expression character class that matches any one of them.
 */
package com.norsaro.applinx.common.designtime.model.search.lucene;

public class GXSpecialCharactersConsts
{
  /**
   * The Java literal "\\" is a single backslash character.
   */
  public static final String BACKSLASH = "\\";
  public static final String SLASH = "/";
  public static final String PLUS = "+";
  public static final String MINUS = "-";
  public static final String RIGHT_PAREN = ")";
  public static final String LEFT_PAREN = "(";
  public static final String RIGHT_BRACKET = "]";
  public static final String LEFT_BRACKET = "[";
  public static final String RIGHT_CURLY_BRACKET = "}";
  public static final String LEFT_CURLY_BRACKET = "{";
  public static final String QUOTE = "\"";
  public static final String CARET = "^";
  public static final String AND = "&";
  public static final String OR = "|";
  public static final String TILDE = "~";
  public static final String DOTS = ":";
  public static final String EXCLAMATION_MARK = "!";
  public static final String AT = "@";
  public static final String QUESTION_MARK = "?";
  public static final String ASTERIX = "*";
  
  /**
   * Same character class as LUCENE_PATTERN in GXQueryParser; QUESTION_MARK and ASTERIX are
   * deliberately left out, so wildcards stay unescaped.
   */
  public static final String LUCENE_ESCAPE_CHARS = "[\\\\+\\-\\!\\)\\(\\:\\\"\\^\\]\\[\\}\\{\\&\\|\\/\\~\\@]"; // escaping all special characters
}
