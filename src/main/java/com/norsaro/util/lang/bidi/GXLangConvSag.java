/*
 * Converts text containing Hebrew or Arabic between visual and logical bidirectional order, and
 * splits mixed-direction text into ordered runs. Both public conversions go through convertTo,
 * which breaks multi-line text into lines, passes each line to a Converter and rejoins the
 * results, reversing line order for right-to-left targets. Logical conversion can keep separator
 * strings fixed in place by converting only the text between them. The split methods scan a string
 * from its end and collect same-direction runs in one pooled buffer. Each run is emitted in
 * original character order, and only right-to-left runs are converted.
 */
package com.norsaro.util.lang.bidi;

import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class GXLangConvSag implements GXStringConsts, GXILangConv {
	
	public static final int GX_FIELD_DATA_TYPE_REVERSED = 9;
	
	public static final int GX_FIELD_DATA_TYPE_NUMERIC = 2;
	
	/**
	 * State codes for the run scan in delimiterSensitiveSplitRTLLangContent; only their being
	 * distinct matters.
	 */
	private static final int CHAR_TYPE_LTR = 50;
	
	private static final int CHAR_TYPE_RTL = 51;
	
	private static final int CHAR_TYPE_DELIM = 52;
	
	private static final char NEW_LINE_CHAR = '\n';
	
	private static final String NEW_LINE = "\n";

	public String convertToLogical(String text, boolean targetIsRTL) {
		return convertToLogical(text, targetIsRTL, null);
	}
	
	/**
	 * Separators are tried in list order; a null list converts each line whole.
	 */
	public String convertToLogical(String text, final boolean targetIsRightToLeft, final List keySeperatorsList) {
		return convertTo(text, targetIsRightToLeft, keySeperatorsList, new Converter() {
			public String convert(String srcLine, boolean isRTL, List sepKeys) {
				return GXLangConvSag.visual2Logical(srcLine, isRTL, sepKeys);
			}
		});
	}

	public String convertToVisual(String text, boolean isRTL) {
		// Text with no right-to-left character is returned unchanged, skipping line splitting and
		// conversion.
		if (!GXStringUtil.containsRTLChar(text)) {
			return text;
		}
		return convertTo(text, isRTL, null, new Converter(){
			public String convert(String srcLine, boolean isRTL, List sepKeys) {
				return GXBidiStringUtil.logical2Visual(srcLine, isRTL);
			}
		});
	}
	
	private static String visual2Logical(String text, boolean isRTL, List keySeperatorsList) {
		String separtor = null;
		// Only the first listed separator found in the text is used; an empty string always
		// matches, because indexOf of an empty string is 0, so it ends the search and the whole
		// text is converted below.
		for (int i = 0; ((keySeperatorsList != null) && (i < keySeperatorsList.size())); i++) {
			if (text.indexOf((String)keySeperatorsList.get(i)) >= 0) {
				separtor = (String)keySeperatorsList.get(i);
				break;
			}
		}
		if ((separtor == null) || (separtor.length() == 0)) {
			return GXBidiStringUtil.visual2Logical(text, isRTL);
		}
		// The text is split on each whole occurrence of the separator; empty pieces are kept, so
		// adjacent, leading and trailing separators are all preserved.
		StringBuffer strBuffer = new StringBuffer();
		int start = 0;
		int idx;
		// Example with separator "|" and text "ab|cd": the result is logical("ab") + "|" +
		// logical("cd"), so separators keep their positions and pieces are never reordered across
		// them.
		while ((idx = text.indexOf(separtor, start)) >= 0) {
			appendLogicalPiece(text.substring(start, idx), isRTL, strBuffer);
			strBuffer.append(separtor);
			start = idx + separtor.length();
		}
		appendLogicalPiece(text.substring(start), isRTL, strBuffer);
		return strBuffer.toString();
	}
	
	private static void appendLogicalPiece(String piece, boolean isRTL, StringBuffer strBuffer) {
		if (piece.length() > 0) {
			strBuffer.append(GXBidiStringUtil.visual2Logical(piece, isRTL));
		}
	}
	
	private static boolean isDelimiterSensitiveSplit(char c) {
		return (!GXStringUtil.isArabicChar(c) && !GXStringUtil.isHebrewChar(c) && !GXStringUtil.isEnglishChar(c) && !GXStringUtil.isNumberChar(c));
	}
	
	private static boolean canBeNumericDelimiter(char c) {
		return ((c == ',') || (c == '.') || (c == ':') || (c == '/') || (c == '-'));
	}

	/*
	 * Finds the sub-contents of the given content that are RTL and converts them to logical BiDi content,
	 * while keeping the LTR content as is. The result is a vector of Strings properly ordered.
	 */
	public Vector splitRTLLangContent(String content, boolean isRTL) {
		Vector contents = new Vector();
		boolean foundNonRTLLangChars = false;
		char ch;
		for (int i = 0; (i < content.length()); i++) {
			ch = content.charAt(i);
			if (GXStringUtil.isEnglishChar(ch) || (GXStringUtil.isNumberChar(ch))) {
				foundNonRTLLangChars = true;
				break;
			}
		}
		if (!foundNonRTLLangChars) {
			contents.addElement(convertToLogical(content, isRTL));
		} else {
			StringBuffer curContent = GXObjectPoolingUtil.instance().newStringBuffer();
			// The starting type comes from the first character although the scan starts at the
			// last; a wrong guess only flushes the empty buffer, which adds nothing.
			boolean isRTLLangCharSeq = (!GXStringUtil.isEnglishChar(content.charAt(0)) && (!canBeNumericDelimiter(content.charAt(0))));
			// Scanning backwards builds each run reversed, and the vector lists runs from the end
			// of the content to its start; characters of neither class, such as spaces, stay in
			// the current run. Example: a Hebrew word, a space and "abc" give [" abc",
			// logical(Hebrew word)].
			for (int i = content.length() - 1; (i >= 0); i--) {
				ch = content.charAt(i);
				if (isRTLLangCharSeq) {
					if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch) || canBeNumericDelimiter(ch)) {
						addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
						isRTLLangCharSeq = false;
					}
				} else {
					if ((GXStringUtil.isHebrewChar(ch)) || (GXStringUtil.isArabicChar(ch))) {
						addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
						isRTLLangCharSeq = true;
					}
				}
				curContent.append(ch);
			}
			addRtlLangSplitContent(curContent, contents, isRTLLangCharSeq, isRTL);
			GXObjectPoolingUtil.instance().recycleObject(curContent);
		}
		return contents;
	}
	
	public Vector delimiterSensitiveSplitRTLLangContent(String content, boolean isRTL) {
		Vector contents = new Vector();
		boolean foundNonRTLLangChars = false;
		char ch;
		for (int i = 0; (i < content.length()); i++) {
			ch = content.charAt(i);
			// Delimiters also count here, so Hebrew text containing a space is split too.
			if (GXStringUtil.isEnglishChar(ch) || (GXStringUtil.isNumberChar(ch)) || (isDelimiterSensitiveSplit(ch))) {
				foundNonRTLLangChars = true;
				break;
			}
		}
		if (!foundNonRTLLangChars) {
			contents.addElement(convertToLogical(content, isRTL));
		} else {
			StringBuffer curContent = GXObjectPoolingUtil.instance().newStringBuffer();
			int curContentType = (isRTL ? CHAR_TYPE_RTL : CHAR_TYPE_LTR);
			for (int i = content.length() - 1; (i >= 0); i--) {
				ch = content.charAt(i);
				if (curContentType == CHAR_TYPE_RTL) {
					if (GXStringUtil.isEnglishChar(ch) || GXStringUtil.isNumberChar(ch)) {
						addRtlLangSplitContent(curContent, contents, true, isRTL);
						curContentType = CHAR_TYPE_LTR;
					} else {
						if (canBeNumericDelimiter(ch) || (isDelimiterSensitiveSplit(ch))) {
							addRtlLangSplitContent(curContent, contents, true, isRTL);
							curContentType = CHAR_TYPE_DELIM;
						}
					}
				} else {
					if (curContentType == CHAR_TYPE_LTR) {
						if ((GXStringUtil.isHebrewChar(ch)) || (GXStringUtil.isArabicChar(ch))) {
							addRtlLangSplitContent(curContent, contents, false, isRTL);
							curContentType = CHAR_TYPE_RTL;
						} else {
							if (canBeNumericDelimiter(ch) || (isDelimiterSensitiveSplit(ch))) {
								addRtlLangSplitContent(curContent, contents, false, isRTL);
								curContentType = CHAR_TYPE_DELIM;
							}
						}
					} else {
						// In delimiter state the buffer is flushed before every character, so each
						// delimiter becomes its own piece. Example with isRTL false and "ab, cd":
						// the result is ["cd", " ", ",", "ab"].
						addRtlLangSplitContent(curContent, contents, false, isRTL);
						if ((GXStringUtil.isHebrewChar(ch)) || (GXStringUtil.isArabicChar(ch))) {
							curContentType = CHAR_TYPE_RTL;
						} else {
							if (GXStringUtil.isEnglishChar(ch) || (GXStringUtil.isNumberChar(ch))) {
								curContentType = CHAR_TYPE_LTR;
							}
						}
					}
				}
				curContent.append(ch);
			}
			// Only a final run in right-to-left state is converted; a final delimiter run is added
			// as is.
			addRtlLangSplitContent(curContent, contents, curContentType == CHAR_TYPE_RTL, isRTL);
			GXObjectPoolingUtil.instance().recycleObject(curContent);
		}
		return contents;
	}
	
	/**
	 * Reverses the backwards-built run into original order and empties the shared buffer so the
	 * next run starts clean; an empty buffer adds nothing.
	 */
	protected void addRtlLangSplitContent(StringBuffer curContent, Vector contents, boolean isRTLLangContent, boolean isRTL) {
		if (curContent.length() > 0) {
			String tmpContent = null;
			curContent = curContent.reverse();
			tmpContent = curContent.toString();
			curContent.setLength(0);
			if (isRTLLangContent) {
				tmpContent = convertToLogical(tmpContent, isRTL);
			}
			contents.addElement(tmpContent);
		}
	}
	
	public String convertTo(String text, boolean isRTL, List keySeperatorsList, Converter converter) {
		BufferedReader reader  = null;
		try {
			String reply;
			if (text.indexOf(NEW_LINE_CHAR) == -1) {
				reply = converter.convert(text, isRTL, keySeperatorsList);
			} else {
				
				StringBuffer sb = new StringBuffer();
				// readLine also splits on carriage returns, and a trailing line terminator yields
				// no extra line, so it is dropped from the result.
				reader = new BufferedReader(new StringReader(text));
				String strLine = reader.readLine();
				boolean firstLine = true; // we don't want to add a new line in the begining of a new buffer                                                                  
				while (strLine != null) {
					String trgLine = converter.convert(strLine, isRTL, keySeperatorsList);
					if (firstLine)
						firstLine = false;
					else
						putIntoBuffer(NEW_LINE, isRTL, sb);

					// Reading ahead tells whether the current line is the last; only that line is
					// trimmed.
					strLine = reader.readLine();
					// ensure last line is trimmed
					if (strLine == null)
						trgLine = trgLine.trim();

					// For right-to-left targets each piece is inserted at the front, so lines "a"
					// and "b" become convert("b") + newline + convert("a").
					putIntoBuffer(trgLine, isRTL, sb);
				}
				reply = sb.toString();
			}
			return reply;
		} catch (Exception e) {
			// Any exception during splitting or conversion is logged and the input is returned
			// unchanged.
			GXLog.error(GXLangConv.class, "conversion failure on string: [" + text + "]");
		}
		return text;
	}

	private void putIntoBuffer(String s, boolean isRTL, StringBuffer sb) {
		if (isRTL) {
			sb.insert(0, s);
		} else {
			sb.append(s);
		}
	}
	interface Converter {

		public String convert(String srcLine, boolean isRTL, List sepKeys);
	}
}
