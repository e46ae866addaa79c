package com.norsaro.util.lang.bidi;

import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLangArabic;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Bidi converter between visual order (as drawn on screen) and logical order (as typed) for text
 * mixing Hebrew or Arabic with English and digits. Each line is cut into runs of one language, and
 * each run is reversed or kept according to the direction.
 */
public class GXLangConvSagOld implements GXStringConsts, GXILangConv {
	public static final int GX_FIELD_DATA_TYPE_REVERSED = 9;
	public static final int GX_FIELD_DATA_TYPE_NUMERIC = 2;

	//	language types
	private static final int ARABIC = 1;
	/**
	 * These mode codes only need to differ from one another. Note that VISUAL below also has the
	 * value 5, the same as NUMBER.
	 */
	private static final int HEBREW = 13;	//	arbitrary choice, different from english and numbers...
	private static final int ENGLISH = 9;	//	arbitrary choice, different from numbers
	private static final int NUMBER = 5;	//	arbitrary choice, different from english and hebrew

	//	parenthesis should be treated differently (can't be printed simoultaneously with a different language symbol)
	private static final int PARENTHESIS = 6;

	//	other misc
	private static final int INVALID = -1;
	
	private static final char WHITESPACE = ' ';

	//	conversion types
	private static final int CONVERT_TYPE_2LOGICAL_RTL = 1;
	private static final int CONVERT_TYPE_2LOGICAL_LTR = 2;
	private static final int CONVERT_TYPE_2VISUAL_RTL = 3;
	private static final int CONVERT_TYPE_2VISUAL_LTR = 4;
	private static final int VISUAL = 5;

	//	char type
	private static final int CHAR_TYPE_LTR = 50;
	private static final int CHAR_TYPE_RTL = 51;
	private static final int CHAR_TYPE_DELIM = 52;
	
	//	special characters:
	private static final char NEW_LINE_CHAR = '\n';

	/*
		Interfaces:
	*/
	public static String moveSpacesForRtlField(String pStrTxt) {
			//move spaces from beginning of the field to its end
			int i = 1;
			// This stops at the first prefix that is not all blanks, so i ends one past the
			// leading blanks. For "  ab", i becomes 3 and the result is "ab  ".
			while ((i <= pStrTxt.length()) && (pStrTxt.substring(0, i).trim().equals("")))
				i++;
			// Empty or all-blank input gives "".
			if (i > pStrTxt.length())
				pStrTxt = "";
			else
				pStrTxt = pStrTxt.substring(i - 1) + pStrTxt.substring(0, i - 1);
			return pStrTxt;
	}

	@Override
	public String convertToLogical(String strTxt, boolean isRTL) {
		// With no separator list, each line is converted as a whole.
		return convertToLogical(strTxt, isRTL, null);
	}
	/**
	 * Converting from visual format (The RTL way which appears on the screen), to logical (the order of the
	 * characters inputed from the user, and read from their field as is)
	 * @param strTxt - visual text to convert
	 * @param isRTL - flag indicating whether the target is right to left
	 * @param keySeperatorsList - list of words which changes languages (and so we need to start with a 
	 * different mode calculation. should contain and array of strings.
	 * @return the logical text
	 */
	@Override
	public String convertToLogical(String strTxt, boolean isRTL, List keySeperatorsList) {
		try {
			int iConvType = (isRTL) ? CONVERT_TYPE_2LOGICAL_RTL : CONVERT_TYPE_2LOGICAL_LTR;
			
			String result = null;
			// Text on a single line skips the line splitting.
			if (strTxt.indexOf(NEW_LINE_CHAR) == -1)	{
				result = visual2Logical(strTxt, iConvType, keySeperatorsList);
			}	else	{
				StringBuffer resultBuf = new StringBuffer();
				//	do each line separatly:
				BufferedReader reader = new BufferedReader(new StringReader(strTxt));
				String curLine = reader.readLine();
				boolean isFirstLine = true;
				while (curLine != null)	{
					//	convert the current line
					String logicalLine = visual2Logical(curLine, iConvType, keySeperatorsList);
					//	update the new result for the memo
					if (isFirstLine)	{
						//	for RTL, lines are added in reverse order
						isFirstLine = false;
					}	else	{
						// For RTL, lines are prepended, so the output line order is the reverse of
						// the input. The newline goes in before the text built so far.
						if (isRTL)
							resultBuf.insert(0, NEW_LINE_CHAR);
						else
							resultBuf.append(NEW_LINE_CHAR);
					}
					// The next line is read before the current one is stored, so the last line can
					// be recognised and trimmed.
					curLine = reader.readLine();
					//	trim the last line
					if (curLine == null)
						logicalLine = logicalLine.trim();
					if (isRTL)
						resultBuf.insert(0, logicalLine);
					else
						resultBuf.append(logicalLine);
				}
				
				//	set the result
				result = resultBuf.toString();
			}
			
			return result;
		}	catch (Exception e) {
			// On any failure the input is returned unchanged. A null input also ends here and
			// returns null.
			GXLog.error(GXLangConv.class, "visual to logical conversion failure on string: [" +strTxt +"]");
			return strTxt;
		}
	}
	
    private static String visual2Logical(String strTxt, int iConvType, List keySeperatorsList) {
        String separtor = null;
        int i = 0;
        // Only the first listed separator found in the text is used. The others are ignored for
        // this line.
        while ((keySeperatorsList != null) && (i < keySeperatorsList.size())) {
            if (strTxt.indexOf((String) keySeperatorsList.get(i)) >= 0) {
                separtor = (String) keySeperatorsList.get(i);
                break;
            }
            i++;
        }

        if ((separtor == null) || (separtor.length() == 0))
            return visual2Logical(strTxt, iConvType);

        // The text is split at each whole separator and empty pieces are kept, so adjacent,
        // leading and trailing separators are all preserved.
        String[] tokens = strTxt.split(Pattern.quote(separtor), -1);
        StringBuffer strBuffer = new StringBuffer();
        for (int t = 0; t < tokens.length; t++) {
            if (t > 0)
                strBuffer.append(separtor);
            strBuffer.append(visual2Logical(tokens[t], iConvType));
        }
        return strBuffer.toString();
    }

	@Override
	public String convertToVisual(String strTxt, boolean isRTL) {
		String result = null;
		
		try {
			if (strTxt.indexOf(NEW_LINE_CHAR) == -1) {
				result = logical2Visual(strTxt, isRTL);
			}	else	{
				StringBuffer resultBuf = new StringBuffer();
				//	do each line separatly:
				BufferedReader reader = new BufferedReader(new StringReader(strTxt));
				String curLine = reader.readLine();
				boolean isFirstLine = true;
				while (curLine != null)	{
					//	convert the current line
					String visualLine = logical2Visual(curLine, isRTL);
					//	update the new result for the memo
					if (isFirstLine)	{
						//	for RTL, lines are added in reverse order
						isFirstLine = false;
					}	else	{
						if (isRTL)
							resultBuf.insert(0, NEW_LINE_CHAR);
						else
							resultBuf.append(NEW_LINE_CHAR);
					}
					curLine = reader.readLine();
					//	trim the last line
					if (curLine == null)
						visualLine = visualLine.trim();
					if (isRTL)
						resultBuf.insert(0, visualLine);
					else
						resultBuf.append(visualLine);
				}

				//	set the result
				result = resultBuf.toString();
			}
		}	catch (Exception e)	{
			// On failure the input is returned as is. For a null input, the copy below throws.
			result = strTxt;
		}

		StringBuffer resultBuff = new StringBuffer(result.length());
		resultBuff.append(result);
		result = resultBuff.toString();

		return result;
	}
	
	/*
		Private Methods:
	*/
	/*
		visual2Logical is the main algorithm. takes a string from a grid/gui-like interface and returns the correct string.
		the following code is using the variables defined above to make the algotithm clearer.
		PARAM: 
			strTxt - the string to be proccessed
			convertType - whether is for the Logic or Visual, or to RTL or to LTR
	*/
	private static String visual2Logical(String strTxt, int convertType) {
		boolean isConvert2LogicalLtr = (convertType == CONVERT_TYPE_2LOGICAL_LTR);	//regardless of the destination
		boolean isConvert2VisualLtr = false;
		// Visual text is reversed first, so the scan below walks the characters in logical order.
		String str = strTxt;	//	the base string. reversed (for hebrew) after processing for english...
		boolean flagContainsArabicChar = GXStringUtil.containsArabicChar(str);

		//	common string operations:
		if (GXStringUtil.containsHebrewChar(str) || flagContainsArabicChar) {
			if (convertType == CONVERT_TYPE_2VISUAL_LTR) {
				str = moveSpacesForRtlField(str);	
			}
			str = GXStringUtil.reverseString(str);
		}	else	{
			// Text without any Hebrew or Arabic character needs no reordering.
			return str;
		}
		
		//	flags & misc
		boolean isLastNumeric = true;	//	is the last char a number?
		StringBuffer rev_HE = new StringBuffer("");	//	contains the lats hebrew chars
		StringBuffer rev_EN = new StringBuffer("");	//	contains the last english chars
		StringBuffer rev_NU = new StringBuffer("");	//	contains the last number chars
		StringBuffer cor_STR = new StringBuffer("");//	contains the correct string built so far

		//	current language mode (working with reversed string)
		int curMode = 0;	//	0 = unknown

		//	by default, if no language is used, first determine language
		int i = 0;
		// This pre-scan picks the starting mode from the first character that sets one. Because
		// VISUAL equals NUMBER, the scan also continues while the mode is NUMBER.
		while ((i < str.length()) && (curMode == 0 || curMode == VISUAL))	{
			char curChar = str.charAt(i);
			curMode = setLanguageMode(str, i, convertType, curMode);
			i++;
		}
		for (int k = 0; k < str.length(); k++)	{
			char curChar = str.charAt(k);
				
			//	update language mode (the language mode of parenthesis is determined by the language of the next character)
			boolean isRTL = convertType == CONVERT_TYPE_2LOGICAL_RTL;
			// For RTL, a parenthesis takes the mode of the character after it. The length check
			// keeps k + 1 inside the string.
			if (isRTL && isOpenningParenthesis(curChar, true) && str.length() > k + 1)	{
				curMode = setLanguageMode(str, k + 1, convertType, curMode);
			}	else	{
				curMode = setLanguageMode(str, k, convertType, curMode);
			}

			//	update correct string by language group
			switch (curMode)	{
				// A right-to-left character closes any pending number and English runs before it
				// is stored.
				case HEBREW:
				case ARABIC:
					//	close number an english segments
					if (rev_NU.length() != 0) {
						cor_STR = addNumbers(cor_STR, rev_NU, convertType);
						rev_NU = new StringBuffer("");
					}
					if (rev_EN.length() != 0) {
						cor_STR = addEnglish(cor_STR, rev_EN, convertType);
						rev_EN = new StringBuffer("");
						isLastNumeric = false;
					}

					// For an LTR target, RTL characters are buffered so that the whole run can be
					// placed as a block later. For an RTL target, they go straight into the
					// result.
					if (isConvert2LogicalLtr || isConvert2VisualLtr) {
						rev_HE.append(handleParenthesis(curChar));
					}	else {
						cor_STR.append(handleParenthesis(curChar));
					}
					break;
				case ENGLISH:
					if (isConvert2LogicalLtr || isConvert2VisualLtr) {
						//	close number an hebrew segments
						if (rev_NU.length() != 0) {
							cor_STR = addNumbers(cor_STR, rev_NU, convertType);
							rev_NU = new StringBuffer("");
						}
						if (rev_HE.length() != 0) {
							// Passing isLastNumeric tells addHebrew whether to append the Hebrew
							// run or prepend it.
							cor_STR = addHebrew(cor_STR, rev_HE, convertType, isLastNumeric);
							rev_HE = new StringBuffer("");
							isLastNumeric = false;
						}
					}
					// Digits directly before English letters become part of the English run, so a
					// mixed token such as "A12" stays together.
					if (rev_NU.length() != 0) {
						rev_EN.append(rev_NU.toString());
						rev_NU = new StringBuffer("");
					}
					if (isConvert2VisualLtr == false) {
						rev_EN.append(handleParenthesis(curChar));
					}	else {
						cor_STR.append(curChar);
					}
					break;
				case NUMBER:
					//	close english and hebrew segments
					if (isConvert2LogicalLtr) {
						if (rev_HE.length() != 0) {
							cor_STR = addHebrew(cor_STR, rev_HE, convertType, isLastNumeric);
							rev_HE = new StringBuffer("");
							isLastNumeric = false;
						}
					}
					// This is a no-op when the English run is empty, so it can be called without a
					// check.
					cor_STR = addEnglish(cor_STR, rev_EN, convertType);

					if (rev_EN.length() != 0) {
						rev_EN = new StringBuffer("");
					}
					// Only visual targets mirror parentheses inside numbers.
					if ((convertType == CONVERT_TYPE_2VISUAL_RTL) ||
						(convertType == CONVERT_TYPE_2VISUAL_LTR)) {
						rev_NU.append(handleParenthesis(curChar));
					}	else {
						rev_NU.append(curChar);
					}
					isLastNumeric = true;
					break;
			}
		}

		//	add remains (close all segments):
		if (isConvert2LogicalLtr)	{
			cor_STR = addNumbers(cor_STR, rev_NU, convertType);
			cor_STR = addEnglish(cor_STR, rev_EN, convertType);
			cor_STR = addHebrew(cor_STR, rev_HE, convertType, isLastNumeric);
		} else {
			cor_STR = addEnglish(cor_STR, rev_EN, convertType);
			cor_STR = addNumbers(cor_STR, rev_NU, convertType);
		}

		//	Handling Arabic text: convert the host's character forms for display
		if (flagContainsArabicChar)	{
			// Arabic character forms are converted only after all reordering is done.
			cor_STR = new StringBuffer(GXLangArabic.handleArabianTextFromHost(cor_STR.toString()));
		}
		return cor_STR.toString();
	}

	/*
		logical2Visual is the algorithm which converts from logical char order to a RTL oriented string
		e.g - for format string, grid etc...
	*/
	private static String logical2Visual(String strTxt, boolean isRTL) {
		boolean flagContainsArabicChar = GXStringUtil.containsArabicChar(strTxt);
		if (GXStringUtil.containsHebrewChar(strTxt) || flagContainsArabicChar) {
			
			int convType = (isRTL) ? CONVERT_TYPE_2VISUAL_RTL : CONVERT_TYPE_2VISUAL_LTR;
			boolean isLastNumeric = true;	//	is the last char a number?
			// For LTR, the line starts as if English came last. This steers the mode chosen for a
			// space that follows digits.
			boolean isLastEnglish = isRTL ? false : true;	//	is the last char a english string?
			StringBuffer nuString = new StringBuffer("");
			StringBuffer enString = new StringBuffer("");
			StringBuffer heString = new StringBuffer("");
			StringBuffer correctString = new StringBuffer("");

			//	current language mode
			int curMode = 0;	//	0 = unknown
			
			//	by default, if no language is used, first determine language
			int i = 0;
			while ((i < strTxt.length()) && (curMode == 0 || curMode == VISUAL))	{
				char curChar = strTxt.charAt(i);
				curMode = setLanguageMode(strTxt, i, convType, curMode, isLastEnglish);
				i++;
			}
			
			for (int k = 0; k < strTxt.length(); k++)	{
				char curChar = strTxt.charAt(k);
				
				/*
					update language mode (the language mode of parenthesis is determined by the language of the next character)
				*/
				if (isRTL && isOpenningParenthesis(curChar, true) && strTxt.length() > k + 1) {
					curMode = setLanguageMode(strTxt, k + 1, convType, curMode, isLastEnglish);
				}	else	{
					curMode = setLanguageMode(strTxt, k, convType, curMode, isLastEnglish);
				}
				
				switch (curMode)	{
					case HEBREW:
					case ARABIC:
						isLastEnglish = false;
						if (isRTL) {
							//	adding the stored english and numeric segments:
							if (nuString.length() != 0) {
								// For RTL, reverse() flips the number run in place before it is
								// appended, because the whole result is reversed again at the end.
								correctString.append(nuString.reverse());
								nuString = new StringBuffer("");
							}
							if (enString.length() != 0) {
								correctString = addEnglish(correctString, enString, VISUAL);
								enString = new StringBuffer("");
								isLastNumeric = false;
							}
							correctString.append(handleParenthesis(curChar));
						}	else	{
							//	adding the stored numeric segment:
							if (nuString.length() != 0) {
								// For LTR, digits between Hebrew letters stay inside the Hebrew
								// run.
								heString.append(nuString.reverse());
								nuString = new StringBuffer("");
							}
							heString.append(handleParenthesis(curChar));
						}
						break;
					case ENGLISH:
						isLastEnglish = true;
						if (isRTL) {
							if (nuString.length() != 0) {
								correctString = addNumbers(correctString, nuString, VISUAL);
								nuString = new StringBuffer("");
							}
							enString.append(handleParenthesis(curChar));
						}	else	{
							//	adding the stored numeric segment:
							if (nuString.length() != 0) {
								correctString.append(nuString);
								nuString = new StringBuffer("");
							}
							//	adding the stored hebrew segment:
							if (heString.length() != 0) {
								correctString = addHebrew(correctString, heString, VISUAL, isLastNumeric);
								heString = new StringBuffer("");
								isLastNumeric = false;
							}
							correctString.append(curChar);
						}
						break;
					case NUMBER:
						/*	this is self appending because we'll add the inner buffers before changing language.
							so letters that are following them wouldn't change their order
						 */
						if (isRTL) {
							if (enString.length() != 0) {
								// Digits that follow English text join the English run, so they
								// are reversed together with it.
								enString.append(curChar);
							}	else	{
								nuString.append(curChar);
							}
						}	else	{
							if (heString.length() != 0) {
								nuString.append(curChar);
							}	else	{
								// For LTR, digits with no pending Hebrew run go straight into the
								// result in their original order.
								correctString.append(curChar);
							}
						}
						isLastNumeric = true;
						break;
				}	//	switch
			}	//	for
			
			//	adding remains (close all segments):
			if (!isRTL && nuString.length() != 0) {
				heString.append(nuString.reverse());
				nuString = new StringBuffer("");
			}
			correctString = addHebrew(correctString, heString, VISUAL, isLastNumeric);
			correctString = addEnglish(correctString, enString, VISUAL);
			correctString = addNumbers(correctString, nuString, VISUAL);
			if (isRTL)	{
				// The RTL result is built left to right and then flipped once, which gives the
				// final visual order.
				correctString.reverse();
			}
			return correctString.toString();
		}	else	{
			return strTxt;
		}
	}
	//	logical2Visual algorithm takes the string in the order it was inputed, and converts to a visual string, which could be drawn with english drawing methods.
	
	/*
		Adding an entire suffix to the correct string. suffix meaning: a sub-string containing same characters type.
		ADD**** methods are those which work with the segmented strings (e.g. reversed and segmented)
	*/
	private static StringBuffer addNumbers(StringBuffer str, StringBuffer numbers, int convType) {
			// reverse() changes the caller's buffer in place, so that buffer must not be used
			// afterwards.
			str.append(numbers.reverse());
			return str;
	}
	private static StringBuffer addHebrew(StringBuffer str, StringBuffer hebrew, int convType, boolean isLastNumeric) {
		if (convType == CONVERT_TYPE_2LOGICAL_LTR) {
			if (hebrew.length() != 0)	{
				if (isLastNumeric)	{
					str.append(hebrew);
				}	else	{
					// The Hebrew run is prepended by appending the result to the Hebrew buffer.
					// The caller must keep the returned buffer, not the one passed in.
					str = hebrew.append(str);
				}
			}
		}	else if (convType == VISUAL)	{
			if (hebrew.length() != 0) {
				str.append(hebrew.reverse());
			}
		}
		return str;
	}
	private static StringBuffer addEnglish(StringBuffer str, StringBuffer english, int convType) {
		//	if no english chars have been entered, return the string as is
		if (english.length() == 0)	{
			return str;
		}
		if (convType == CONVERT_TYPE_2LOGICAL_LTR)	{
			// For logical LTR, the reversed English run goes in front of the result built so far.
			str = english.reverse().append(str);
		}	else	{
			str.append(english.reverse());
		}
		return str;
	}

	/*
		private inline functions:
	*/
	private static boolean isSpaceOrPunctuationMark(char ch)	{
		return 
			(ch == ' ') || (ch == ',') || (ch == '.') || (ch == '?') || (ch == '!') || (ch == ';') || (ch == '-') ||
			(ch == '\\') || (ch == '&');
	}
	private static boolean isDelimiterSensitiveSplit(char ch)	{
		return !GXStringUtil.isArabicChar(ch) && !GXStringUtil.isHebrewChar(ch) && !GXStringUtil.isEnglishChar(ch) && !GXStringUtil.isNumberChar(ch);
	}
	private static boolean canBeNumericDelimiter(char ch)	{
		return (ch == ',') || (ch == '.') || (ch == ':') || (ch == '/') || (ch == '-');
	}

	/*
		Sets language mode return value indicates the language type (ENGLISH/HEBREW) according
		to the CONT_TYPE and current requested character.
	*/
	private static int setLanguageMode(String str, int i, int convType, int curMode) {
		char curChar = str.charAt(i);
		int curCharMode = setModeByChar(curChar);
		int retMode = curMode;	//	return value
			
		// A digit inside an English run keeps English mode.
		if ((curCharMode == NUMBER) && (curMode == ENGLISH))	{
			retMode = ENGLISH;
		}	else if (curCharMode != INVALID)	{
			retMode = curCharMode;
		}	else	{
			/*
				special references:
					time formats, paths, & URLs
			*/
			if (i == str.length() - 1	||
				i == 0					) {
				retMode = HEBREW;
			}
			// A delimiter with digits on both sides counts as part of the number. For example, the
			// ':' in "12:30" gives NUMBER.
			if (canBeNumericDelimiter(curChar) && (i != 0) && (i + 1 < str.length())) {
				char prevChar = str.charAt(i - 1);
				char nextChar = str.charAt(i + 1);
				if (GXStringUtil.isNumberChar(prevChar) && GXStringUtil.isNumberChar(nextChar))	{
					return NUMBER;
				}
			}
			
			// A space or punctuation mark takes the language around it. After English in RTL, or
			// after Hebrew or digits in LTR, the text ahead decides the mode.
			if (isSpaceOrPunctuationMark(curChar) && (i != 0))	{
				char prevChar = str.charAt(i - 1);
				switch (convType) {
					case CONVERT_TYPE_2LOGICAL_RTL:
					case CONVERT_TYPE_2VISUAL_RTL:
						if (GXStringUtil.isEnglishChar(prevChar)) {
							retMode = searchForwardForLanguageMode(str, i);
						}	else	{
							if (GXStringUtil.isHebrewChar(prevChar) || GXStringUtil.isNumberChar(prevChar)) {
								retMode = HEBREW;
							}
						}
						break;
					case CONVERT_TYPE_2LOGICAL_LTR:
					case CONVERT_TYPE_2VISUAL_LTR:
						if (GXStringUtil.isHebrewChar(prevChar) || GXStringUtil.isNumberChar(prevChar)) {
							retMode = searchForwardForLanguageMode(str, i);
						}	else {
							if (GXStringUtil.isEnglishChar(prevChar))
								retMode = ENGLISH;
						}
						break;
				}
			}	else	if (retMode == 0)	{
				// A neutral character with no mode set yet defaults by target direction: English
				// for logical LTR, otherwise Hebrew.
				retMode = (convType == CONVERT_TYPE_2LOGICAL_LTR) ? ENGLISH : HEBREW;
			}

			/*
				reserved search chekcs
			*/
			if (retMode == NUMBER) {
				//	a number mode which is not followed by a number char falls back to hebrew
				if (i + 1 >= str.length() || !GXStringUtil.isNumberChar(str.charAt(i + 1))) {
					retMode = HEBREW;
				}
			}
		}

		//	update the actual mode for parenthesies
		if (retMode == PARENTHESIS) {
			retMode = setParenthesisMode(str, i, convType, curMode);
		}
		return retMode;
	}	//	setLanguageMode
	
	//
	//	this overloaded function will get an additional parameter which will help know what was the 
	//	last type of sequences (i.e numbers or hebrew), in order to determine the RTL language substring
	//	if no characters were eralier found.
	//
	private static int setLanguageMode(String str, int i, int convType, int curMode, boolean lastEnglish) {
		char curChar = str.charAt(i);
		int curCharMode = setModeByChar(curChar);
		int retMode = curMode;	//	return value
			
		if (curCharMode != INVALID)	{
			retMode = curCharMode;
		}	else	{
			//	first and last chars default to hebrew
			if (i == str.length() - 1	||
				i == 0					) {
				retMode = HEBREW;
			}
				
			// Unlike the other overload, only a plain space is looked at here. Other punctuation
			// keeps the current mode.
			if ((curChar == ' ') && (i != 0)) {
				char prevChar = str.charAt(i - 1);
				switch (convType) {
					case CONVERT_TYPE_2VISUAL_RTL:
						if (GXStringUtil.isEnglishChar(prevChar)) {
							retMode = searchForwardForLanguageMode(str, i, lastEnglish);
						}	else	{
							if (GXStringUtil.isNumberChar(prevChar)) {
								// After digits, the language of the last run decides whether to
								// look ahead or to stay Hebrew.
								if (lastEnglish) {
									retMode = searchForwardForLanguageMode(str, i);
								} else {
									retMode = HEBREW;
								}
							}	else	{
								if (GXStringUtil.isHebrewChar(prevChar)) {
									retMode = HEBREW;
								}
							}
						}
						break;
					case CONVERT_TYPE_2VISUAL_LTR:
						if (GXStringUtil.isHebrewChar(prevChar)) {
							retMode = searchForwardForLanguageMode(str, i);
						}	else {
							if (GXStringUtil.isNumberChar(prevChar)) {
								if (!lastEnglish) {
									retMode = searchForwardForLanguageMode(str, i);
								} else {
									retMode = ENGLISH;
								}
							}	else	{
								if (GXStringUtil.isEnglishChar(prevChar)) {
									retMode = ENGLISH;
								}
							}
						}
						break;
				}
			}	else if (retMode == 0)	{
				retMode = (convType == CONVERT_TYPE_2VISUAL_LTR) ? ENGLISH : HEBREW;
			}

			/*
				reserved search chekcs
			*/
			if (retMode == NUMBER) {
				//	a number mode which is not followed by a number char falls back to hebrew
				if (!GXStringUtil.isNumberChar(str.charAt(i + 1))) {
					retMode = HEBREW;
				}
			}
		}

		//	update the actual mode for parenthesies
		if (retMode == PARENTHESIS) {
			retMode = setParenthesisMode(str, i, convType, curMode);
		}
		return retMode;
	}

	private static int setParenthesisMode(String str, int i, int convType, int curMode) {
		//	the character is not an opening parentheses - do nothing
		if (!isOpenningParenthesis(str.charAt(i), convType == CONVERT_TYPE_2VISUAL_RTL)) {
			return curMode;
		}

		//	search if there's a same-language element inside the parenthesies:
		int nextModemode = searchForwardForLanguageMode(str, i);
		// If the first language ahead matches the current mode, the mode is kept without pairing
		// brackets.
		if (nextModemode == curMode) {
			return curMode;
		}

		Stack parenthesisStack = new Stack();
		parenthesisStack.push(new Character(str.charAt(i)));
		
		//	add a validity check for open-ness
		for (int j = i + 1; j < str.length() && !parenthesisStack.isEmpty(); j++) {
			Character currChar = new Character(str.charAt(j));
			//	if the char is an element in the parentheses elements list
			if (GXStringUtil.isParenthesisChar(currChar)) {
				if (isOpenningParenthesis(
						currChar,
						convType == CONVERT_TYPE_2VISUAL_RTL
					)
				) {
					parenthesisStack.push(currChar);
				}	else	{
					//	the current is a closing parenthesis:
					if (isMatchingParenthesis((Character) parenthesisStack.peek(), currChar)) {
						parenthesisStack.pop();
					}
				}
			}
		}

		//	true if there are no more brackets open!
		boolean isClosed = parenthesisStack.isEmpty();
		// Only a closed bracket group switches to the language found ahead. An unclosed group
		// keeps the current mode.
		if (isClosed) {
			return nextModemode;
		}	else	{
			//	we treat 1st parentheses as enclosing the whole script.
			return curMode;
		}
	}

	private static boolean isOpenningParenthesis(char ch, boolean isRTL) {
		boolean isOpenningLTR	= (!isRTL && (ch == '(' || ch == '[' || ch == '{'));
		boolean isOpenningRTL	= (isRTL  && (ch == ')' || ch == ']' || ch == '}'));
		return isOpenningLTR || isOpenningRTL;
	}
	
	private static boolean isMatchingParenthesis(char charA, char charB) {
		return	(charA == '(' && charB == ')') ||
				(charA == ')' && charB == '(') ||
				(charA == '[' && charB == ']') ||
				(charA == ']' && charB == '[') ||
				(charA == '{' && charB == '}') ||
				(charA == '}' && charB == '{') ||
				(charA == '<' && charB == '>') ||
				(charA == '>' && charB == '<');
	}
	
	/*
		Fonction which searches forward for a language mode. used by parentheses and others.
		It wouldn't search for parenthesies as it's a secondary order type altering behavior,
		when we just want to search for a specific language...
	*/
	private static int searchForwardForLanguageMode(String str, int currIndex) {
		return searchForwardForLanguageMode(str, currIndex, false);
	}
	/**
	 * The search starts after currIndex. With no letter or digit ahead, the result is Hebrew. A
	 * digit found first gives English only when isLastEnglish is set.
	 */
	private static int searchForwardForLanguageMode(String str, int currIndex, boolean isLastEnglish) {
		int curRetVal = HEBREW;
		int j = currIndex + 1;
		while (j < str.length())	{
			char ch = str.charAt(j);
			if (GXStringUtil.isEnglishChar(ch)) {
				curRetVal = ENGLISH;
				break;
			}	else if (GXStringUtil.isHebrewChar(ch)) {
				curRetVal = HEBREW;
				break;
			}	else if (GXStringUtil.isArabicChar(ch)) {
				curRetVal = ARABIC;
				break;
			}	else if (GXStringUtil.isNumberChar(ch)) {
				if (isLastEnglish) {
					curRetVal = ENGLISH;
				}	else	{
					curRetVal = HEBREW;
				}
				break;
			}

			j++;
		}
		return curRetVal;
	}	

	/**
	 * Brackets are mirrored, since reversing the text would otherwise show them facing the wrong
	 * way.
	 */
	private static char handleParenthesis(char ch)	{
		if (ch == '(')	{
			return ')';
		}	else if (ch == ')')	{
			return '(';
		}
		if (ch == '>')	{
			return '<';
		} else if (ch == '<')	{
			return '>';
		}
		if (ch == '[')	{
			return ']';
		}	else if (ch == ']')	{
			return '[';
		}
		if (ch == '{')	{
			return '}';
		}	else if (ch == '}')	{
			return '{';
		}
		return ch;
	}

	/**
	 * Hebrew is tested before Arabic, English and digits. Anything else that is not a bracket is
	 * INVALID, meaning neutral.
	 */
	private static int setModeByChar(char ch)	{
		int retVal = INVALID;
		if (GXStringUtil.isHebrewChar(ch)) {
			retVal = HEBREW;
		}	else if (GXStringUtil.isArabicChar(ch)) {
			retVal = ARABIC;
		}	else if (GXStringUtil.isEnglishChar(ch)) {
			retVal = ENGLISH;
		}	else if (GXStringUtil.isNumberChar(ch)) {
			retVal = NUMBER;
		}	else if (GXStringUtil.isParenthesisChar(ch)) {
			retVal = PARENTHESIS;
		}
		
		return retVal;
	}

	@Override
	public Vector splitRTLLangContent(String content, boolean isRTL) {
		// The result holds the content's runs, last run first. Only the Hebrew or Arabic runs are
		// converted to logical order.
		Vector contents = new Vector();
		boolean foundNonRTLLangChars = false;
		char ch;
		int i;
		for (i= 0; i < content.length(); i++) {
			ch = content.charAt(i);
			if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch)) {
				foundNonRTLLangChars = true;
				break;
			}
		}

		// Content with no English letters or digits is converted as a single piece.
		if (!foundNonRTLLangChars) {
			contents.addElement(convertToLogical(content, isRTL));
			return contents;
		}
		StringBuffer curContent = GXObjectPoolingUtil.instance().newStringBuffer();
		// charAt(0) would throw on empty input, but the early return above always covers empty
		// content.
		boolean isRTLLangCharSeq = !GXStringUtil.isEnglishChar(content.charAt(0)) && !canBeNumericDelimiter(content.charAt(0));
		// The scan runs from the end, and characters are collected in reverse.
		// addRtlLangSplitContent flips each run back before storing it.
		for (i = content.length() - 1; i >= 0; i--) {
			ch = content.charAt(i);
			if (isRTLLangCharSeq) {
				// Numeric delimiters belong to the LTR run, so "12:30" is not split.
				if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch) || canBeNumericDelimiter(ch)) {
					//	Sequence ended
					addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
					
					isRTLLangCharSeq = false;
				}
			}	else {
				if (GXStringUtil.isHebrewChar(ch) || GXStringUtil.isArabicChar(ch)) {
					//	Sequence started
					addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
	
					isRTLLangCharSeq = true;
				}
			}
			
			curContent.append(ch);
		}
		addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);

		// The pooled buffer goes back to the pool only after its last use.
		GXObjectPoolingUtil.instance().recycleObject(curContent);
		return contents;
	}

	@Override
	public Vector delimiterSensitiveSplitRTLLangContent(String content, boolean isRTL) {
		Vector contents = new Vector();
		boolean foundNonRTLLangChars = false;
		char ch;
		int i;
		for (i= 0; i < content.length(); i++) {
			ch = content.charAt(i);
			if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch) || isDelimiterSensitiveSplit(ch)) {
				foundNonRTLLangChars = true;
				break;
			}
		}

		if (!foundNonRTLLangChars) {
			contents.addElement(convertToLogical(content, isRTL));
			return contents;
		}
		StringBuffer curContent = GXObjectPoolingUtil.instance().newStringBuffer();
		// The starting run type comes from the field direction, not from the last character.
		int curContentType = isRTL ? CHAR_TYPE_RTL : CHAR_TYPE_LTR;
		for (i = content.length() - 1; i >= 0; i--) {
			ch = content.charAt(i);
			if (curContentType == CHAR_TYPE_RTL) {
				if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch)) {
					//	Sequence ended
					addRtlLangSplitContent(curContent, contents, true, isRTL);
					
					curContentType = CHAR_TYPE_LTR;
				}
				else if (canBeNumericDelimiter(ch) || isDelimiterSensitiveSplit(ch)) {
					//	Sequence ended
					addRtlLangSplitContent(curContent, contents, true, isRTL);
					
					curContentType = CHAR_TYPE_DELIM;
				}
			}
			else if (curContentType == CHAR_TYPE_LTR) {
				if (GXStringUtil.isHebrewChar(ch) || GXStringUtil.isArabicChar(ch)) {
					//	Sequence ended
					addRtlLangSplitContent(curContent, contents, false, isRTL);
					
					curContentType = CHAR_TYPE_RTL;
				}
				else if (canBeNumericDelimiter(ch) || isDelimiterSensitiveSplit(ch)) {
					//	Sequence ended
					addRtlLangSplitContent(curContent, contents, false, isRTL);
					
					curContentType = CHAR_TYPE_DELIM;
				}
			}
			else {
				// A delimiter run holds one character. It is stored unconverted before the new
				// character picks the next run type.
				addRtlLangSplitContent(curContent, contents, false, isRTL);

				if (GXStringUtil.isHebrewChar(ch) || GXStringUtil.isArabicChar(ch)) {
					curContentType = CHAR_TYPE_RTL;
				}
				else if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch)) {
					curContentType = CHAR_TYPE_LTR;
				}
			}				
			
			curContent.append(ch);
		}
		// The final run is converted only if it is a Hebrew or Arabic run.
		addRtlLangSplitContent(curContent, contents, (curContentType == CHAR_TYPE_RTL), isRTL);

		GXObjectPoolingUtil.instance().recycleObject(curContent);
		return contents;
	}

	private void addRtlLangSplitContent(StringBuffer curContent, Vector contents, boolean isRTLLangContent, boolean isRTL) {
		if (curContent.length() > 0) {
			String tmpContent = null;
			// Reversing undoes the backward collection. The buffer is then cleared so the caller
			// can reuse it for the next run.
			curContent = curContent.reverse();
			tmpContent = curContent.toString();
			curContent.setLength(0);
			
			// Only right-to-left runs are converted. Other runs keep their characters as
			// collected.
			if (isRTLLangContent)
				tmpContent = convertToLogical(tmpContent, isRTL);
			
			contents.addElement(tmpContent);
		}
	}
}
