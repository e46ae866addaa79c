package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.util.GXRegexUtil;
import com.norsaro.util.GXStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An object to implement the input mask AppLinx format and Natural PIC
 * 
 */
public class GXInputMask {

	/**
	 * Group 1 is the type letter, group 2 the length, group 3 the decimal separator, group 4 the
	 * decimal places. The trailing group requires a space, a dot or the end of input.
	 */
	private static final Pattern NATURAL_PATTERN = Pattern.compile("(A|N|T|D|P)(\\d*)(\\.|,)?(\\d*)(\\s|\\.|$)");

	private static final char DIGIT_REQ = '0';
	private static final char DIGIT_OPT = '9';
	private static final char DIGIT_AND_SIGN_OPT = '#';
	private static final char LETTER_REQ = 'L';
	private static final char LETTER_OPT = '?';
	private static final char LETTER_OR_DIGIT_REQ = 'A';
	private static final char LETTER_OR_DIGIT_OPT = 'a';
	private static final char ANY_CHAR_REQ = '&';
	private static final char ANY_CHAR_OPT = 'C';

	
	/**
	 * Converts an AppLinx Input Mask char sequence to a compiled regular
	 * expression pattern
	 * 
	 * The following table shows the input mask characters that can be used in
	 * building an input mask
	 * 
	 * 0 A digit is required in this position. 9 A digit or space is
	 * accepted, but is optional. # A digit, sign or space is accepted, but
	 * optional. L A letter is required. ? A letter is
	 * accepted, but optional. A A letter or digit is required.
	 * a A letter or digit is accepted, but optional. & Any character
	 * is required. C Any character is
	 * accepted, but optional. A backslash
	 * (\) causes the next character to be treated as a literal. All other
	 * characters are treated as literals.
	 * 
	 * @param mask to compile
	 * @return a regular expression pattern for the compiled mask
	 */
	public static Pattern createCompilation(String mask) {
		// The mask is translated one character at a time. For example "00-99" becomes \d\d, then a
		// quoted literal '-', then two optional digit-or-space groups.
		StringBuffer pattern = new StringBuffer();

		// This is false only right after a backslash, so the next character is appended as a
		// literal and translation resumes after it.
		boolean translate = true;

		for (int i = 0; i < mask.length(); i++) {
			if (!translate) {
				translate = true;
				pattern.append(Pattern.quote(String.valueOf(mask.charAt(i))));
			} else {
				switch (mask.charAt(i)) {
				case DIGIT_REQ:
					pattern.append("\\d");
					break;
				case DIGIT_OPT:
					pattern.append("(?:\\d|\\s)?");
					break;
				case DIGIT_AND_SIGN_OPT:
					pattern.append("(?:\\d|\\+|\\-|\\s)?");
					break;
				case LETTER_REQ:
					// The class intersection keeps word characters that are not digits, which
					// means letters plus underscore.
					pattern.append("[\\w&&[^\\d]]");
					break;
				case LETTER_OPT:
					pattern.append("[\\w&&[^\\d]]?");
					break;
				case LETTER_OR_DIGIT_REQ:
					pattern.append("\\w");
					break;
				case LETTER_OR_DIGIT_OPT:
					pattern.append("\\w?");
					break;
				case ANY_CHAR_REQ:
					pattern.append(".");
					break;
				case ANY_CHAR_OPT:
					pattern.append(".?");
					break;
				case '\\':
					translate = false;
					break;
				default:
					// Any other character is passed through GXRegexUtil so it is matched literally
					// and not read as regex syntax.
					pattern.append(GXRegexUtil.formatForPattern(String.valueOf(mask.charAt(i))));
					break;
				}
			}
		}
		
		// A trailing lone backslash adds nothing, because the loop ends before translate is
		// consulted again.
		return Pattern.compile(pattern.toString());
	}
	
	/**
	 * check if a string is matching the compiled pattern.
	 * @param pattern
	 * @param value to test
	 * @return true if the value is matching the pattern
	 */
	public static boolean isMatching(Pattern pattern, String value) {
		Matcher matcher = pattern.matcher(value);
		if (!matcher.matches()) {
			return false;
		}
		// matches() already requires the whole input, so this length test is a second guard over
		// the same condition.
		if (matcher.group(0).length() != value.length()) {
			return false;
		}
		
		return true;
	}

	/**
	 * Returns the Input Mask of the Natural Picture Clause
	 * N12 -> 999999999999
	 * @param pic
	 * @return Input Mask that describes the picture, or null if the picture
	 *         is not recognized
	 */
	public static String createInputMaskForNatural(String pic) {
		// Null and empty pictures yield an empty mask. An unrecognised picture yields null
		// instead, so callers must tell the two apart.
		if (pic == null || (pic.length() == 0)) {
			return "";
		}
		Matcher matcher = NATURAL_PATTERN.matcher(pic);

		if (!matcher.matches()) {
			return null;
		}

		int sigDigits = GXStringUtil.toInt(matcher.group(2));
		StringBuffer inputMask = new StringBuffer();

		// Only A and N produce mask characters. T, D and P match the pattern but return an empty
		// mask.
		switch (matcher.group(0).charAt(0)) {
		case 'A': // Alphanumeric field
			for (int i = 0; i < sigDigits; i++) // has the size as length
			{
				inputMask.append(ANY_CHAR_OPT);
			}
			break;
		case 'N': // Numerical Field
			// For example, N7.2 gives seven '9's, then '.', then two '9's: "9999999.99". N5 with
			// no decimals gives "99999".
			int decDigits = GXStringUtil.toInt(matcher.group(4));
			for (int i = 0; i < sigDigits; i++) // has the size as length
			{
				inputMask.append(DIGIT_OPT);
			}
			if (decDigits > 0) {
				// The picture's own separator, '.' or ',', is copied into the mask.
				inputMask.append(matcher.group(3));

				for (int i = 0; i < decDigits; i++) // has the size as
				// decimal places
				{
					inputMask.append(DIGIT_OPT);
				}
			}
			break;
		}

		return inputMask.toString();
	}


}
