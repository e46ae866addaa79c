package com.norsaro.util;

/**
 * This class contains the common symbols strings, so it will be easier to use
 * them and to avoid mistakes.
 * 
 * This class is used to contain useful string constants.
 */
public interface GXStringConsts
{
	/** The "" string, empty string.*/
	public static final String EMPTY_STRING = ""; 
	
	/** A blank string. */
	public static final String BLANK = " ";
	
	/** A comma string. */
	public static final String COMMA = ",";
	
	/** A percent string. */
	public static final String PERCENT = "%";
	
	/** A dot string. */
	public static final String DOT = ".";
	
	/** Two dots string. */
	public static final String DOTS = ":";
	
	/** A quote string. */
	public static final String QUOTE = "\"";
	
	/** A single quote string. */
	public static final String SINGLE_QUOTE = "'";
	
	/** An equals (=) string. */
	public static final String EQUALS = "=";
	
	/** An underscore (_) string. */
	public static final String UNDERSCORE = "_";
	
	/** A hyphen (-) string. */
	public static final String HYPHEN = "-";

	/** An right parentheses string. */
	public static final String RIGHT_PAREN = ")";

	/** An left parentheses string. */
	public static final String LEFT_PAREN = "(";

	/** An right bracket string. */
	public static final String RIGHT_BRACKET = "]";

	/** An left bracket string. */
	public static final String LEFT_BRACKET = "[";
        
	/** An right curly bracket string. */
	public static final String RIGHT_CURLY_BRACKET = "}";

	/** An left curly bracket string. */
	public static final String LEFT_CURLY_BRACKET = "{"; 
	
	/** A plus string. */
	public static final String PLUS = "+";
	
	/** A semicolon string. */
	public static final String SEMICOLON = ";";
	
	/** A greater than string. */
	public static final String GREATER_THAN = ">";
	
	/** A less than string. */
	public static final String LESS_THAN = "<";
	
	/** A leaning to right, slash string. */
	public static final String SLASH = "/";
	
	/** A leaning to left, backslash string. */
	public static final String BACKSLASH = "\\";
	
	/** A question mark string */
	public static final String QUESTION_MARK = "?";
	
	/** An ampersand string. */
	public static final String AND = "&";
	
	/** An asterix string. */
	public static final String ASTERIX = "*";

	/** A right to left string. */
	public static final String RTL = "RTL";
	
	/** A left to right string. */
	public static final String LTR = "LTR";
	
	/** A space written using URL encoding. */
	public static final String URI_SPACE = "%20";
	
	/**
	 * Lowercase names for a row and a column.
	 */
	public static final String ROW = "row";
	
	public static final String COL = "col";
	
	/**
	 * Lowercase text forms of the boolean values.
	 */
	public static final String TRUE = "true";
	
	public static final String FALSE = "false";
	
	/** The new line sequence depending on the current platform. */
	public static final String NEW_LINE = System.getProperty("line.separator"); 
	
	/** A right arrow character. */
	public static final String ARROW_RIGHT = "\u2192";
	
	/* Some Html encoding */
	/*
	 * HTML encoding does not require these, but most browsers understand 
	 * them - in any case you have to use &amp; instead of & (ampersand itself), 
	 * &lt; instead of < (less-than), and &gt; instead of > (greater-than).
	 */
	
	/** HTML encoding of non-breaking space. */
	public static final String NBSP = "&nbsp;";
	/**
	 * HTML entities for the ampersand, less-than and greater-than characters.
	 */
	public static final String AMP = "&amp;";
	public static final String LT = "&lt;";
	public static final String GT = "&gt;";
	
	/** Tne &quot; special character. */
	public static final String QUOT = "&quot;";
	
	/** 
	 * The single quote special character, written as the numeric
	 * character reference &#039;.
	 */
	public static final String SINGLE_QUOT = "&#039;";
	
	/** 
	 * The CR LF new line sequence, independent of the current platform.
	*/
	public static final String NL = new String(new byte[]{13,10}); // \r\n
	/**
	 * The byte arrays are decoded with the platform charset; ASCII control bytes give the same
	 * characters in common charsets.
	 */
	public static final String TAB = new String(new byte[]{9}); // \t
	
	/**
	 * char forms of the tab and blank strings.
	 */
	public static final char TAB_CHAR = '\t';
	
	public static final char BLANK_CHAR = ' ';
        
         /** The UTF8 string. */
	public static final String UTF8 = "UTF8";
        
        /** a png string */
        public static final String  PNG = "png";
        
        /**
         * URL prefix for the file scheme, including the two slashes.
         */
        public static final String FILE_PROTOCOL = "file://";

}
