/*
 * Shared string and character constants for punctuation, text direction names, boolean text, HTML
 * character references and line breaks. Classes use them by implementing the interface or by
 * static reference. NEW_LINE is read from the line.separator system property when the interface is
 * initialized.
 */
package com.norsaro.util;

public interface GXStringConsts
{
	public static final String EMPTY_STRING = "";
	public static final String BLANK = " ";
	public static final String COMMA = ",";
	public static final String PERCENT = "%";
	public static final String DOT = ".";
	public static final String DOTS = ":";
	public static final  String QUOTE = "\"";
	public static final  String SINGLE_QUOTE = "'";
	public static final String EQUALS = "=";
	public static final String UNDERSCORE = "_";
	public static final String HYPHEN = "-";
	public static final String RIGHT_PAREN = ")";
	public static final String LEFT_PAREN = "(";
	public static final String RIGHT_BRACKET = "]";
	public static final String LEFT_BRACKET = "[";
	public static final String RIGHT_CURLY_BRACKET = "}";
	public static final String LEFT_CURLY_BRACKET = "{";
	public static final String PLUS = "+";
	public static final String SEMICOLON = ";";
	public static final String GREATER_THAN = ">";
	public static final String LESS_THAN = "<";
	public static final String SLASH = "/";
	public static final String BACKSLASH = "\\";
	public static final String QUESTION_MARK = "?";
	public static final String AND = "&";
	public static final String ASTERIX = "*";
	
	public static final String RTL = "RTL";
	public static final String LTR = "LTR";
	/**
	 * Percent-encoded form of a space, as used in URIs.
	 */
	public static final String URI_SPACE = "%20";
	public static final String ROW = "row";
	public static final String COL = "col";
	public static final String TRUE = "true";
	public static final String FALSE = "false";

	
	/**
	 * HTML character references for a non-breaking space and for the characters that must be
	 * escaped in markup, including both quote characters.
	 */
	public static final String NBSP = "&nbsp;";
	public static final  String AMP = "&amp;";
	public static final  String LT = "&lt;";
	public static final  String GT = "&gt;";
	public static final  String QUOT = "&quot;";
	public static final  String SINGLE_QUOT = "&#039;";
	
	/** System.getProperty("line.separator") may return more than one character (like \r\n). */ 
	 public static final String NEW_LINE = System.getProperty("line.separator");
	 public static final String ARROW_RIGHT = "\u2192"; //right arrow
	 /**
	  * Built from two fixed bytes through the platform default charset, so unlike NEW_LINE it does
	  * not follow the line.separator property.
	  */
	 public static final  String NL = new String(new byte[]{ (byte)13 , (byte)10});
	 public static final  String TAB = new String(new byte[]{ (byte)9});
	 /**
	  * The octal escape equals 9, the same code as the byte in TAB; BLANK_CHAR below is the char
	  * form of BLANK.
	  */
	 public static final  char TAB_CHAR = '\011';
	 public static final char BLANK_CHAR = 0x20;
	 /**
	  * Charset name in the spelling that GXSerializationUtils also passes to getBytes and to the
	  * String constructor.
	  */
	 public static final String UTF8 = "UTF8";
	 public static final String ARRAY_NULL_VALUE = "@@@@@--%--NULL--!--)))))";
	 public static final String PNG = "png";
	 public static final String FILE_PROTOCOL = "file://";
}
