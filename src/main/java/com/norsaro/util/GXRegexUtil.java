package com.norsaro.util;

/**
 * This class provides general helper for working with regex in generic ways.
 */
public class GXRegexUtil {
    /**
     * A single quote is escaped along with the usual meta characters. A closing brace is not in
     * the list.
     */
    private static final char[] REGEX_META_CHARS = { '.', '*', '+', '?', '{', '[', '(', ')', '|',
            '\\', '^', '$', '\''};
    
    /**
     * Inside a character set, only these characters have special meaning, so fewer escapes are
     * needed.
     */
    private static final char[] REGEX_META_CHARS_FOR_CHAR_SET = { '^', '[', '-', '\\', ']', '&' };
    
    /**
     * Formats a given text to be used directly as a regular expression pattern. A
     * backslash is placed in front of all occurences of Regex meta chars
     * and spaces are replaced by <code>\s</code>.
     * 
     * @param text
     *            The text to be formated.
     * @return The formated text, e.g. <code>formatForPattern("a.+b");</code>
     *         results in <code>a\.\+b</code>
     */
    public static String formatForPattern(String text) {
    	return formatForRegex(text, false);
    }
    
    
    /**
     * Formats a given text to be used directly in a character set pattern of a regular expression.  
     * 
     * @param text
     *            The text to be formated.
     * @return The formated text.
     * @see #formatForPattern(String)
     */
    public static String formatForCharacterSetPattern(String text) {
    	return formatForRegex(text, true);
    }
    
    
    /**
     * Formats a given characterset to be used directly in a character set pattern of a regular expression.  
     * 
     * @param chars
     *            The characters to be formated.
     * @return The formated character set.
     * @see #formatForPattern(String)
     */
    public static String formatForCharacterSetPattern(char[] chars) {
    	return formatForRegex(new String(chars), true);
    }
    
    
    /**
     * Formats a given text to be used directly as a regular expression pattern.
     * 
     * @param text
     *            The text to be formated.
     * @return The formated text
     * @see #formatForPattern(String)
     * @see #formatForCharacterSetPattern(String)
     */
    private static String formatForRegex(String text, boolean isCharacterSet) {
    	// Spaces become \s even in character-set mode, which also matches tabs and other
    	// whitespace, not only spaces.
    	char[] charArray = (isCharacterSet ? REGEX_META_CHARS_FOR_CHAR_SET : REGEX_META_CHARS);
    	StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            // Wrapping charArray in a String on every iteration allows indexOf to be used for the
            // lookup. A null text throws NullPointerException.
            if (new String(charArray).indexOf(text.charAt(i)) >= 0) {
                result.append('\\');
                result.append(text.charAt(i));
            } else if (text.charAt(i) == ' ') {
                result.append("\\s");
            } else {
                result.append(text.charAt(i));
            }
        }

        return result.toString();
    }
}
