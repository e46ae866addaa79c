/*
 * Converts text that mixes right-to-left Hebrew or Arabic with English and digits between visual
 * (display) order and logical (typed) order. convertToLogical and convertToVisual skip text with
 * no RTL character, convert each line on its own, and rejoin the lines, in reverse order when the
 * target is RTL. Each line goes through visual2Logical or logical2Visual, which rebuild the string
 * from the index array BidiReference returns. Button labels take a separate hand-written path:
 * visual2LogicalButton classifies each character with setLanguageMode and its helpers, then groups
 * RTL runs. splitRTLLangContent cuts mixed text into RTL and non-RTL runs and converts only the
 * RTL ones.
 */
package com.norsaro.util.lang.bidi;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class GXLangConvAnnex9ImplOld extends GXLangConvSagOld implements GXStringConsts, GXILangConv {
	/**
	 * Mode codes returned by setModeByChar and setLanguageMode and switched on in
	 * visual2LogicalButton; setLanguageMode also treats 0, the caller's starting mode, as meaning
	 * that no mode has been chosen yet.
	 */
	private static final int ARABIC = 1;
	private static final int HEBREW = 13;
	private static final int ENGLISH = 9;
	private static final int NUMBER = 5;
	private static final int PARENTHESIS = 6;
	private static final int INVALID = -1;
	private static final char WHITESPACE = 0x0020;

	/**
	 * visual2Logical passes the 2LOGICAL values to BidiReference as its direction byte, so they
	 * must stay 0 for LTR and 1 for RTL, the same bytes logical2Visual builds from its flag.
	 */
	private static final int CONVERT_TYPE_2LOGICAL_LTR = 0;
	private static final int CONVERT_TYPE_2LOGICAL_RTL = 1;
	private static final int CONVERT_TYPE_2VISUAL_LTR = 2;
	private static final int CONVERT_TYPE_2VISUAL_RTL = 3;

	private static final char NEW_LINE_CHAR = '\n';

	/**
	 * Old implementation, simply calculated the field reading order.
	 */
	public static String getReadingOrder(int fieldDataType, String typingDirection) {
		// The field data type overrides the typing direction; typingDirection is compared
		// case-sensitively and is dereferenced only when neither type matches, so a null value
		// throws only in that case.
		if (fieldDataType == GX_FIELD_DATA_TYPE_NUMERIC) {
			return "LTR";
		} else if (fieldDataType == GX_FIELD_DATA_TYPE_REVERSED) {
			return "RTL";
		}
		if (typingDirection.equals("RTL")) {
			return "RTL";
		} else {
			return "LTR";
		}
	}

	/**
	 * Rotates leading whitespace to the end: i grows while the prefix trims to empty. For "  ab",
	 * i stops at 3, giving "ab" + "  " = "ab  ". An all-whitespace or empty string ends with i
	 * past the length and yields "".
	 */
	public static String moveSpacesForRtlField(String content) {
		int i = 1;
		while ((i <= content.length()) && (content.substring(0, i).trim().equals(""))) {
			i++;
		}
		if ((i > content.length())) {
			content = "";
		} else {
			content = content.substring(i - 1) + content.substring(0, i - 1);
		}
		return content;
	}

	/**
	 * For Thai the first character is always counted and later zero-width marks are skipped, so a
	 * consonant followed by 0x0E34 has length 1; other languages use the plain length, and an
	 * empty string gives 0.
	 */
	public static int getDisplayLength(int language, String orgString) {
		int len = orgString.length() > 0 ? 1 : 0;
		// Language 30 has zero width characters that are not counted
		if (language == GXLanguages.LANG_THAI) {
			for (int i = 1; i < orgString.length(); i++) {
				char currChar = orgString.charAt(i);
				if (!isZeroWidthCharacter(language, currChar)) {
					len++;
				}
			}
		} else {
			len = orgString.length();
		}
		return len;
	}

	/**
	 * Only Thai has zero-width characters here: 0x0E31, 0x0E34 to 0x0E3A and 0x0E47 to 0x0E4E;
	 * every character of any other language returns false.
	 */
	public static boolean isZeroWidthCharacter(int language, char currChar) {
		boolean ret = false;
		if (language == GXLanguages.LANG_THAI) {
			if ((currChar == 0x0E31 || (currChar >= 0x0E34 && currChar <= 0x0E3A)
					|| (currChar >= 0x0E47 && currChar <= 0x0E4E))) {
				ret = true;
			}
		}
		return ret;
	}

	public static String reverseStringAccordingToScrDir(String str, String scrDir) {
		return scrDir.toUpperCase().equals("RTL") ? GXStringUtil.reverseString(str) : str;
	}

	public static String reverseStringAccordingToScreenDirection(String str, boolean isRightToLeft) {
		return isRightToLeft ? GXStringUtil.reverseString(str) : str;
	}

	/**
	 * screenDir is ignored; only the reading order picks the conversion.
	 */
	public static String convert2Logical(String str, String screenDir, String readingOrder) {
		return convert2Logical(str, readingOrder);
	}

	/**
	 * @see com.norsaro.util.lang.bidi.GXILangConv#convertToLogical(String,
	 *      boolean, List)
	 */
	@Override
	public String convertToLogical(String str, boolean targetIsRightToLeft, List keySeperatorsList) {
		// The targetIsRightToLeft param is not the screen direction flag, but
		// the field direction flag.

		if (!GXStringUtil.containsRTLChar(str)) {
			// Text with no RTL character comes back as is, so pure English or numeric text is
			// never reordered.
			return str;
		}

		// The key seperators list is not used, since this implementation
		// does not handle key seperators.

		try {
			int direction = 0;

			direction = targetIsRightToLeft ? CONVERT_TYPE_2LOGICAL_RTL : CONVERT_TYPE_2LOGICAL_LTR;
			String reply = null;

			if (str.indexOf(NEW_LINE_CHAR) == -1) {
				// If the string to be converted is single line, perform
				// conversion without handling new lines.
				reply = visual2Logical(str, direction);
			} else {
				// Conversion of each line is done independently. Lines and its
				// corresponding visual parts must not be mixed.
				StringBuffer logicalLines = new StringBuffer();

				// readLine splits on \n, \r or \r\n and drops the terminators, so \r\n comes back
				// as \n, and a trailing line break leaves no empty last line.
				BufferedReader visualLinesReader = new BufferedReader(new StringReader(str));
				String visualLine = visualLinesReader.readLine();
				boolean firstLine = true;

				while (visualLine != null) {
					String logicalLine = visual2Logical(visualLine, direction);

					if (firstLine) {
						firstLine = false;
					} else {
						// For RTL each separator and then each line is inserted at the front, so
						// "L1\nL2" becomes "V2\nV1", where V is the converted line.
						if (targetIsRightToLeft) {
							// NOTE: correct order for RTL visual lines is the
							// inverse order of the logical lines
							logicalLines.insert(0, NEW_LINE_CHAR);
						} else {
							logicalLines.append(NEW_LINE_CHAR);
						}
					}

					visualLine = visualLinesReader.readLine();

					if (targetIsRightToLeft) {
						logicalLines.insert(0, logicalLine);
					} else {
						logicalLines.append(logicalLine);
					}
				}

				reply = logicalLines.toString();
			}

			return reply;
		} catch (Exception e) {
			GXLog.error(GXLangConvAnnex9ImplOld.class,
				"visual to logical conversion failure on string: [" + str + "]");
		}

		return str;
	}

	/**
	 * @see #convert2Logical(String, String, String) - There are no key
	 *      seperators since the old annex 9 implementation does not handle key
	 *      seperators.
	 */
	public static String convert2Logical(String str, String readingOrder) {
		try {
			// Unlike convertToLogical, this path has no RTL check and no line splitting, so line
			// breaks take part in one reordering; any reading order other than "RTL" in any case
			// means LTR.
			int convType = INVALID;

			// Ignore containsRTL check done by the GXStringUtil
			if (readingOrder.equalsIgnoreCase("RTL")) {
				convType = CONVERT_TYPE_2LOGICAL_RTL;
			} else {
				convType = CONVERT_TYPE_2LOGICAL_LTR;
			}

			return visual2Logical(str, convType);
		} catch (Exception e) {
			// Any exception, including a null readingOrder, returns the input unchanged.
			return str;
		}
	}

	public static String convert2LogicalButton(String str) {
		try {
			// Any exception from the button conversion returns the input unchanged.
			return visual2LogicalButton(str);
		} catch (Exception e) {
			return str;
		}
	}

	public static String convert2Visual(String str, String screenDir, String readingOrder) {
		return convert2Visual(str, readingOrder);
	}

	public static String convert2Visual(String str, String readingOrder) {
		String reply = null;

		// A null readingOrder throws inside the try, so the input is returned unchanged.
		try {
			// Ignore containsRTLChar check done by the GXStringUtil
			reply = logical2Visual(str, readingOrder.equalsIgnoreCase("RTL"));
		} catch (Exception e) {
			reply = str;
		}

		return reply;
	}

	/**
	 * @see com.norsaro.util.lang.bidi.GXILangConv#convertToVisual(String,
	 *      boolean)
	 */
	@Override
	public String convertToVisual(String str, boolean isRTL) {
		if (!GXStringUtil.containsRTLChar(str)) {
			return str;
		}

		String reply = null;

		try {
			if (str.indexOf(NEW_LINE_CHAR) == -1) {
				// If the string to be converted is single line, perform
				// conversion without handling new lines.
				reply = logical2Visual(str, isRTL);
			} else {
				// Conversion of each line is done independently. Lines and its
				// corresponding visual parts must not be mixed.
				StringBuffer visualLines = new StringBuffer();

				BufferedReader logicalLinesReader = new BufferedReader(new StringReader(str));
				String logicalLine = logicalLinesReader.readLine();
				boolean firstLine = true;

				// Mirrors the line handling in convertToLogical: with isRTL, lines and separators
				// are inserted at the front, which reverses the line order.
				while (logicalLine != null) {
					String visualLine = logical2Visual(logicalLine, isRTL);

					if (firstLine) {
						firstLine = false;
					} else {
						if (isRTL) {
							// NOTE: correct order for RTL visual lines is the
							// inverse order of the logical lines
							visualLines.insert(0, NEW_LINE_CHAR);
						} else {
							visualLines.append(NEW_LINE_CHAR);
						}
					}

					logicalLine = logicalLinesReader.readLine();

					if (isRTL) {
						// NOTE: correct order for RTL visual lines is the
						// inverse order of the logical lines
						visualLines.insert(0, visualLine);
					} else {
						visualLines.append(visualLine);
					}
				}

				reply = visualLines.toString();
			}
		} catch (Exception e) {
			// On any failure the logical input is returned unchanged.
			reply = str;
		}
		StringBuffer replyBuffer = new StringBuffer(reply.length());

		replyBuffer.append(reply);
		return replyBuffer.toString();
	}

	private static String visual2Logical(String str, int convertType) {

		// reorder[i] is the index in str of the character placed at position i, so reorder must
		// hold at least one entry per character.
		byte test[] = GXLanguages.getCodes(str);

		BidiReference bidi = new BidiReference(test, (byte) convertType);
		int reorder[] = bidi.getReordering(new int[] { test.length });
		char result[] = new char[str.length()];
		for (int i = 0; i < str.length(); i++) {
			result[i] = str.charAt(reorder[i]);
		}
		return new String(result);
	}

	private static String visual2LogicalButton(String str) {

		// Strings with neither Hebrew nor Arabic characters skip the button logic and come back
		// unchanged.
		boolean flagContainsArabicChar = GXStringUtil.containsArabicChar(str);

		if (!GXStringUtil.containsHebrewChar(str) && !flagContainsArabicChar) {
			return str;
		}

		// Always CONVERT_TYPE_2LOGICAL_RTL, so setLanguageMode applies its RTL rules to button
		// text.
		int convertType = 1;
		boolean isLastNumeric = true;

		StringBuffer reverseNumberStr = new StringBuffer("");
		StringBuffer reverseEnglishStr = new StringBuffer("");
		StringBuffer reverseHebrewStr = new StringBuffer("");
		StringBuffer correctStr = new StringBuffer("");

		int languageMode = 0;
		for (int i = 0; i < str.length(); i++) {
			char currChar = str.charAt(i);
			// A period is forced to ENGLISH before classification, so it never joins an RTL run
			// and flushes any pending one.
			if (currChar == '.') {
				languageMode = ENGLISH;
			}
			else {
				languageMode = setLanguageMode(str, i, convertType, languageMode);
			}
			
			switch (languageMode) {
			case HEBREW:
			case ARABIC:
				if (reverseNumberStr.length() != 0) {
					correctStr = addNumbers(correctStr, reverseNumberStr, convertType);
					reverseNumberStr = new StringBuffer("");
				}

				if (reverseEnglishStr.length() != 0) {
					correctStr = addEnglish(correctStr, reverseEnglishStr, convertType);
					reverseEnglishStr = new StringBuffer("");
					isLastNumeric = false;
				}

				// RTL characters are only collected here; the run is reversed and written out when
				// a digit, English character or the end of the string is reached.
				reverseHebrewStr.append(GXStringUtil.handleRTLParenthesis(currChar));
				break;
			case NUMBER:

				// A pending RTL run is written out first, and then the digit is appended in its
				// current position without being reversed.
				if (reverseHebrewStr.length() != 0) {
					correctStr = addHebrewButton(correctStr, reverseHebrewStr, isLastNumeric);
					reverseHebrewStr = new StringBuffer("");
					isLastNumeric = false;
				}

				correctStr.append(currChar);
				isLastNumeric = true;

				break;
			case ENGLISH:
				
				if (reverseHebrewStr.length() != 0) {
					correctStr = addHebrewButton(correctStr, reverseHebrewStr, isLastNumeric);
					// An extra space follows an RTL run that is ended by English text, on top of
					// the space addHebrewButton adds.
					correctStr.append(' ');
					reverseHebrewStr = new StringBuffer("");
					isLastNumeric = false;
				}
				
				correctStr.append(GXStringUtil.handleRTLParenthesis(currChar));

				break;
			}
		}

		// Flushes the last RTL run; an empty run leaves correctStr unchanged.
		correctStr = addHebrewButton(correctStr, reverseHebrewStr, isLastNumeric);
		return correctStr.toString();
	}

	private static String logical2Visual(String str, boolean isRTL) {
		byte codes[] = GXLanguages.getCodes(str);

		byte baseDirection;
		// BidiReference gets 1 as its direction byte for RTL and 0 for LTR, the same values as the
		// 2LOGICAL constants.
		if (isRTL==true)
			baseDirection=1;
		else
			baseDirection=0;
		
		BidiReference bidi = new BidiReference(codes, baseDirection);
		int reorder[] = bidi.getReordering(new int[] { codes.length });
		char result[] = new char[str.length()];
		for (int i = 0; i < str.length(); i++) {
			result[i] = str.charAt(reorder[i]);
		}

		return new String(result);
	}
	/***
	 * handling the parentheses visual2Logical direction - if '(' appears it
	 * should be replaced with ')' and if ')' appears it should be replaced with
	 * '('
	 */
	public static String handleParenthesis(String correctStr) {
		// Maps each character through handleRTLParenthesis and keeps the order of the string.
		StringBuffer buf = new StringBuffer();
		for (int index = 0; index < correctStr.length(); index++) {
			buf.append(GXStringUtil.handleRTLParenthesis(correctStr.charAt(index)));
		}
		return buf.toString();

	}
	private static StringBuffer addNumbers(StringBuffer str, StringBuffer numbers, int convType) {
		// reverse() also changes the numbers buffer in place, and the caller discards that buffer
		// afterwards; convType is not read.
		str.append(numbers.reverse());
		return str;
	}

	private static StringBuffer addHebrewButton(StringBuffer str, StringBuffer hebrew, 
			boolean isLastNumeric) {
		if (hebrew.length() == 0) {
			return str;
		}
		
		// The space is added before reversing, so the run "ab" is appended as " ba".
		hebrew.append(" ");
		str.append(hebrew.reverse());
		return str;
	}

	private static StringBuffer addEnglish(StringBuffer str, StringBuffer english, int convType) {
		// For LTR the result is a new buffer with the reversed English first, and str itself is
		// left unchanged, so callers must use the return value: str "xy" with english "ab" gives
		// "baxy", and otherwise str becomes "xyba".
		if (english.length() != 0) {
			if (convType == CONVERT_TYPE_2LOGICAL_LTR) {
				return english.reverse().append(str);
			} else {
				str.append(english.reverse());
			}
		}

		return str;
	}

	private static boolean isSpaceOrPunctuationMark(final char c) {
		// Both ',' and '.' are in this set and in canBeNumericDelimiter; setLanguageMode checks
		// for a numeric delimiter first, so "2,000" stays numeric.
		return (c == ' ' || c == ',' || c == '.' || c == '?' || c == '!' || c == ';' || c == '-');
	}

	private static boolean canBeNumericDelimiter(final char c) {
		return (c == ',' || c == '.' || c == ':' || c == '/');
	}

	/**
	 * A character's own mode wins, except that a digit after English stays ENGLISH. Neutral
	 * characters (INVALID) keep the current mode unless a rule below changes it. The first and
	 * last characters default to HEBREW, and a delimiter between two digits returns NUMBER at once
	 * ("3.14": '.' at 1 sits between '3' and '1'). Spaces and punctuation depend on the direction
	 * and on the previous character, and with no mode yet LTR gives ENGLISH while other types give
	 * HEBREW.
	 */
	private static int setLanguageMode(String str, int i, int convType, int currMode) {
		final char currChar = str.charAt(i);
		final int charMode = setModeByChar(currChar);
		int reply = currMode;

		if (charMode == NUMBER && currMode == ENGLISH) {
			reply = ENGLISH;
		} else if (charMode != INVALID) {
			reply = charMode;
		} else {
			if (i == str.length() - 1 || i == 0) {
				reply = HEBREW;
			}

			// If the current char is a delimiter used on Numbers (e.g. "3/2",
			// "2,000" or "3.14"),
			// that means that the "number block" should be attached to the
			// delimiter mode.
			if (canBeNumericDelimiter(currChar) && i != 0 && i + 1 < str.length()) {
				// The bounds checks above guarantee both neighbours exist before they are read.
				final char prevChar = str.charAt(i - 1);
				final char nextChar = str.charAt(i + 1);

				if (GXStringUtil.isNumberChar(prevChar)
						&& GXStringUtil.isNumberChar(nextChar)) {
					reply = NUMBER;
					return reply;
				}
			}

			if (isSpaceOrPunctuationMark(currChar) && i != 0) {
				final char prevChar = str.charAt(i - 1);

				switch (convType) {
				case CONVERT_TYPE_2LOGICAL_LTR:
				case CONVERT_TYPE_2VISUAL_LTR:
					if (GXStringUtil.isHebrewChar(prevChar)
							|| GXStringUtil.isNumberChar(prevChar)) {
						reply = searchForwardForLanguageMode(str, i);
					} else if (GXStringUtil.isEnglishChar(prevChar)) {
						reply = ENGLISH;
					}
					break;
				case CONVERT_TYPE_2LOGICAL_RTL:
				case CONVERT_TYPE_2VISUAL_RTL:
					// For RTL, punctuation after English takes the mode of the next letter or
					// digit, while punctuation after Hebrew or a digit stays with the RTL run.
					if (GXStringUtil.isEnglishChar(prevChar)) {
						reply = searchForwardForLanguageMode(str, i);
					} else if (GXStringUtil.isHebrewChar(prevChar)
							|| GXStringUtil.isNumberChar(prevChar)) {
						reply = HEBREW;
					}
					break;
				}
			} else if (reply == 0) {
				reply = convType == CONVERT_TYPE_2LOGICAL_LTR ? ENGLISH : HEBREW;
			}

			// A neutral character that inherited NUMBER keeps it only when a digit follows it;
			// otherwise it falls back to HEBREW.
			if (reply == NUMBER && (i + 1 >= str.length() || !GXStringUtil.isNumberChar(str.charAt(i + 1)))) {
				reply = HEBREW;
			}
		}

		// If found a parenthesis, then we need to investigate closer what is
		// the next mode
		// and if it is correct to set the mode to something else.
		if (reply == PARENTHESIS) {
			// Parenthesis handling runs last, after the rules for neutral characters.
			reply = setParenthesisMode(str, i, convType, currMode);
		}

		return reply;
	}

	private static int setParenthesisMode(String str, int i, int convType, int currMode) {
		// Closing brackets keep the current mode; only an opening one can switch it.
		if (!isOpenningParenthesis(str.charAt(i))) {
			return currMode;
		}

		int nextMode = searchForwardForLanguageMode(str, i);

		if (nextMode == currMode) {
			return currMode;
		}

		// Matches brackets forward with a stack, ignoring any closing bracket that does not match
		// the top. If the group closes before the end, the bracket takes the upcoming mode: with
		// HEBREW as the current mode, "(abc)" gives ENGLISH, while an unclosed "(abc" keeps
		// HEBREW.
		Stack parenthesisStack = new Stack();
		parenthesisStack.push(new Character(str.charAt(i)));

		for (int j = i + 1; j < str.length() && !parenthesisStack.isEmpty(); j++) {
			Character currChar = new Character(str.charAt(j));

			if (GXStringUtil.isParenthesisChar(currChar)) {
				if (isOpenningParenthesis(currChar)) {
					parenthesisStack.push(currChar);
				} else if (isMatchingParenthesis((Character)parenthesisStack.peek(), currChar)) {
					parenthesisStack.pop();
				}
			}
		}

		boolean isClosed = parenthesisStack.isEmpty();

		if (isClosed) {
			return nextMode;
		}

		return currMode;
	}

	private static boolean isOpenningParenthesis(char parenthesisChar) {
		return parenthesisChar == '(' || parenthesisChar == '['
				|| parenthesisChar == '{';
	}

	private static boolean isMatchingParenthesis(char firstParenthesis,
			char secondParenthesis) {
		return (firstParenthesis == '(' && secondParenthesis == ')')
				|| (firstParenthesis == ')' && secondParenthesis == '(')
				|| (firstParenthesis == '[' && secondParenthesis == ']')
				|| (firstParenthesis == ']' && secondParenthesis == '[')
				|| (firstParenthesis == '{' && secondParenthesis == '}')
				|| (firstParenthesis == '}' && secondParenthesis == '{')
				|| (firstParenthesis == '<' && secondParenthesis == '>')
				|| (firstParenthesis == '>' && secondParenthesis == '<');
	}

	private static int searchForwardForLanguageMode(String str, int currIndex) {
		return searchForwardForLanguageMode(str, currIndex, false);
	}

	/**
	 * The first English, Hebrew, Arabic or digit character after currIndex decides the mode, and
	 * other characters are skipped; a digit gives ENGLISH only with isLastEnglish, which the
	 * two-argument overload (the only one called) passes as false. With nothing found, the result
	 * is HEBREW.
	 */
	private static int searchForwardForLanguageMode(String str, int currIndex, boolean isLastEnglish) {
		int reply = HEBREW;

		for (int j = currIndex + 1; j < str.length(); j++) {
			final char currChar = str.charAt(j);

			if (GXStringUtil.isEnglishChar(currChar)) {
				reply = ENGLISH;
				break;
			} else if (GXStringUtil.isHebrewChar(currChar)) {
				reply = HEBREW;
				break;
			} else if (GXStringUtil.isArabicChar(currChar)) {
				reply = ARABIC;
				break;
			} else if (GXStringUtil.isNumberChar(currChar)) {
				if (isLastEnglish) {
					reply = ENGLISH;
				} else {
					reply = HEBREW;
				}
				break;
			}
			// NOTE: all other chars are ignored and the loop is continued
		}

		return reply;
	}

	private static int setModeByChar(char inputChar) {
		// The first predicate that matches wins; spaces and punctuation fall through to INVALID.
		int reply = INVALID;

		if (GXStringUtil.isHebrewChar(inputChar)) {
			reply = HEBREW;
		} else if (GXStringUtil.isArabicChar(inputChar)) {
			reply = ARABIC;
		} else if (GXStringUtil.isEnglishChar(inputChar)) {
			reply = ENGLISH;
		} else if (GXStringUtil.isNumberChar(inputChar)) {
			reply = NUMBER;
		} else if (GXStringUtil.isParenthesisChar(inputChar)) {
			reply = PARENTHESIS;
		}

		return reply;
	}

	/**
	 * @see com.norsaro.util.lang.bidi.GXILangConv#splitRTLLangContent(String,
	 *      boolean)
	 */
	@Override
	public Vector splitRTLLangContent(String content, boolean isRTL) {
		Vector contents = new Vector();

		boolean foundNonRTLLangChars = false;
		// Text with no English letter or digit, including empty text, becomes a single converted
		// element, so charAt(0) below is never reached for empty content.
		for (int i = 0; i < content.length(); i++) {
			char ch = content.charAt(i);

			// Check if the content contains english chars or numbers
			if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch)) {
				foundNonRTLLangChars = true;
				break;
			}
		}

		if (!foundNonRTLLangChars) {
			contents.addElement(convertToLogical(content, isRTL));
			return contents;
		}

		// One pooled buffer is reused for every run; addRtlLangSplitContent clears it after each
		// run, and it is recycled before returning.
		StringBuffer curContent = GXObjectPoolingUtil.instance().newStringBuffer();
		// If the first char is English char or a numeric delimiter, then we
		// assume that we are converting english content.
		boolean isRTLLangCharSeq = !GXStringUtil.isEnglishChar(content.charAt(0)) && !canBeNumericDelimiter(content.charAt(0));

		// Iterate the content backwards
		for (int i = content.length() - 1; i >= 0; i--) {
			char ch = content.charAt(i);

			if (isRTLLangCharSeq) {
				if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch) || canBeNumericDelimiter(ch)) {
					addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
					isRTLLangCharSeq = false;
				}
			} else {
				if (GXStringUtil.isHebrewChar(ch) || GXStringUtil.isArabicChar(ch)) {
					addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
					isRTLLangCharSeq = true;
				}
			}

			curContent.append(ch);
		}
		addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);

		GXObjectPoolingUtil.instance().recycleObject(curContent);

		return contents;
	}

	private void addRtlLangSplitContent(StringBuffer curContent, Vector contents, boolean isRTLLangContent, boolean isRTL) {
		if (curContent.length() > 0) {
			String tmpContent = null;

			// The content was collected backwards, so restore its original order
			curContent = curContent.reverse();
			tmpContent = curContent.toString();
			curContent.setLength(0);

			if (isRTLLangContent) {
				tmpContent = convertToLogical(tmpContent, isRTL);
			}

			contents.addElement(tmpContent);
		}
	}

}
