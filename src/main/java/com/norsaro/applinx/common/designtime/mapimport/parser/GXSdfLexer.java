/*
 * Turns the text of an SDF screen model into a stream of tokens, one per call to getNextToken,
 * moving a single cursor forward through the phrase. Each call skips whitespace, reads the next
 * run of non-space characters and classifies it in a fixed order: keywords without a value, then
 * values terminated by ';' (DBCS modes, integers, fixed attribute words, plain strings), then
 * strings enclosed by the delimiter most recently declared with INIT, and finally whole-line
 * sentences or '#' comments. Helpers may rewind the cursor so that part of a word, such as the
 * text after '=', is read again by the next call. Callers are expected to keep calling until an
 * END or ERROR token comes back.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken.GXSdfTokenType;

import static com.norsaro.applinx.common.designtime.mapimport.parser.GXSdfToken.GXSdfTokenType.*;

/** 
 * Lexer for SDF screen model files
 */
public class GXSdfLexer {
	/**
	 * Text being tokenized; when null, every call yields an ERROR token.
	 */
	private String	m_phrase;
	/**
	 * Cursor into m_phrase shared by all helpers; it only moves forward across calls, but helpers
	 * step it back within a call to hand part of a word to the next call.
	 */
	private int		m_currIndex;
	/**
	 * Delimiter read after an INIT keyword; it is used for exactly one following delimited string
	 * and is cleared by getStringByDelimiter, so each string needs its own INIT.
	 */
	private String	m_delimiter;

	/**
	 * Constructs GXSdfLexer for the given phrase
	 * @param phrase phrase to tokenize
	 */
	public GXSdfLexer(String phrase) {
		m_phrase = phrase;
		m_currIndex = 0;
		m_delimiter = null;
	}
	
	/**
	 * Gets the next token
	 * @return next token
	 */
	public GXSdfToken getNextToken() {
		if (m_phrase == null) {
			return new GXSdfToken(ERROR, "No phrase to tokenize");
		}
		
		// Line breaks are skipped here as well, so tokens may span lines; only the helpers that
		// read a delimiter stop at a new line.
		skipSpaces(true);
		
		// The phrase is exhausted, including when it held nothing but whitespace.
		if(endOfPhrase()) {
			return new GXSdfToken(END, "End of phrase reached");
		}
		
		String word = getNextWord();
		
		// A word like "NAME=foo" is cut at the first '=': i is 4, so the cursor moves back 8 - 4 =
		// 4 characters to the '=', the word becomes "NAME", and the next call reads "=foo". A word
		// that begins with '=' (i is 0) is left whole for tryGetNoValueToken.
		if(word.contains("=")) {
			int i = word.indexOf('=');
			if(i > 0) {
				m_currIndex -= word.length() - i;
				word = word.substring(0, i);
			}
		}
		
		// Keywords are tried first, so a keyword followed by ';' such as "MAP;" is never read as a
		// string value.
		GXSdfToken token = tryGetNoValueToken(word);
		
		if(token != null) {
			return token;
		}
		
		token = tryGetValueToken(word);
		
		if(token != null) {
			return token;
		}
		
		// Reached when the value path returns null, for example an integer that overflows int or a
		// line that neither ends with ';' nor starts with '#'; the message shows the word as read
		// here, with any trailing ';' still attached.
		return createErrorToken(word);
	}


	/**
	 * Reads a value: a word ending in ';', or followed by a separate ';' token, becomes a number,
	 * DBCS mode, fixed attribute word or string. Otherwise it tries a delimited string and then
	 * the rest of the line. Returns null when nothing fits, which getNextToken reports as an
	 * error.
	 */
	private GXSdfToken tryGetValueToken(String word) {
		if(word.equalsIgnoreCase("INIT")){
			
			// The delimiter is taken from the same line as INIT; when a line break follows
			// directly, an empty string is stored instead.
			m_delimiter = getDelimiter();
			return new GXSdfToken(INIT, m_delimiter);
		}
		
		// peekAtNextWord skips line breaks, so a ';' standing alone on the next line also ends
		// this value. Semicolon-terminated words are checked before the delimiter case below.
		if(word.endsWith(";") || peekAtNextWord().equals(";")) {
			if(word.endsWith(";")) {
				word = word.substring(0, word.length() - 1);
			}
			else {
				// consume the separate ';'
				getNextWord();
			}
			
			// DBCS modes are checked before numbers because "3270_DBCS" starts with a digit and
			// would otherwise fail Integer.parseInt and become an error.
			GXSdfToken token = tryGetDbcsMode(word);
			if(token != null) {
				return token;
			}
			
			// A word that is just ";" is empty after stripping and is returned as an empty string.
			char firstChar = word.isEmpty() ? ' ' : word.charAt(0);
			
			// A leading '-' counts as a number only when a digit follows, so "-5;" gives -5 while
			// a lone "-;" falls through to the fixed words and then to a string.
			if(isDigit(firstChar) ||
				word.length() >= 2 && firstChar == '-' && isDigit(word.charAt(1))) {
				
				// handle numbers;
				
				try {
					int num = Integer.parseInt(word);
					return new GXSdfToken(NUMBER, num);
				}
				catch(NumberFormatException e) {
					// The cursor has already passed the word and any separate ';', so the next
					// call continues after the bad number.
					return null;
				}
			}
			
			token = tryGetFixedStrings(word);
			
			if(token != null) {
				return token;
			}
			
			// all others are treated as string
			return new GXSdfToken(STRING, word.substring(0, word.length()));
		}
		
		// string enclosed by the delimiter declared with INIT
		if(m_delimiter != null && word.startsWith(m_delimiter)) {
			
			return getStringByDelimiter(word);
		}
		
		// Rewinds to the start of the word so that getSentence reads the whole rest of the line,
		// spaces included.
		m_currIndex -= word.length();
		return getSentence();
	}

	private boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/**
	 * Returns the next run of non-space characters without moving the cursor, skipping spaces,
	 * tabs and line breaks before it; at the end of the phrase it returns an empty string.
	 */
	private String peekAtNextWord() {
		int from = m_currIndex;
		
		while(from < m_phrase.length() && isSpace(m_phrase.charAt(from))) {
			from++;
		}
		
		int to = getNextSpaceIndex(from);
		
		return m_phrase.subSequence(from, to).toString();
	}

	/*
	 * Reads the rest of the current line: a sentence ending with ';' is returned
	 * as a string, one starting with '#' as a comment
	 */
	private GXSdfToken getSentence() {
		
		// The line ends at the earliest '\n' or '\r' after the cursor, or at the end of the phrase
		// when neither remains.
		int end = indexOfNextLineChar();
		int start = m_currIndex;
		
		if(end == -1) {
			end = m_phrase.length();
		}
		
		String sentence = m_phrase.substring(start, end);
		sentence = sentence.trim();
		
		if(sentence.endsWith(";")) {
			// The cursor stops on the line break itself, which the next getNextToken skips.
			m_currIndex = end;
			return new GXSdfToken(STRING, sentence.substring(0, sentence.length() - 1));
		}
		
		if(sentence.startsWith("#")) {
			m_currIndex = end;
			return new GXSdfToken(COMMENT, null);
		}
		
		// The cursor is left at the start of the word, and the caller turns this into an error
		// token.
		return null;
	}

	/**
	 * Returns the position of the nearest '\n' or '\r' at or after the cursor, or -1 when neither
	 * occurs.
	 */
	private int indexOfNextLineChar() {
		int nIndex = m_phrase.indexOf("\n", m_currIndex);
		int rIndex = m_phrase.indexOf("\r", m_currIndex);
		
		if(nIndex == -1 && rIndex != -1) {
			return rIndex;
		}
		else if(nIndex != -1 && rIndex == -1) {
			return nIndex;
		}
		
		// Both indices are non-negative here or both are -1, so min picks the nearer break or
		// returns -1.
		return Math.min(nIndex, rIndex);
	}

	private GXSdfToken getStringByDelimiter(String word) {
		
		// Cleared before any return, so the delimiter is used once even when the end delimiter is
		// missing.
		String delimiter = m_delimiter;
		m_delimiter = null;
		
		// A word made only of the delimiter opens a string but cannot also close it. With
		// delimiter "'", the word "'ABC'" yields "ABC" directly.
		if(!word.equals(delimiter) && word.endsWith(delimiter)) {
			// [STR] case. end of string
			
			String wordWithoutDelimiter = word.substring(delimiter.length(), 
																											 word.length() - delimiter.length());
			
			return new GXSdfToken(STRING, wordWithoutDelimiter);
		}
		
		StringBuilder str = new StringBuilder(word.substring(delimiter.length()));
		
		// For a word like "'AB" followed by " CD' ...", the search starts just after the word,
		// theRest is " CD", and the token becomes "AB CD", with the cursor placed after the
		// closing "'".
		final int endIndex = m_phrase.indexOf(delimiter, m_currIndex);
		
		if(endIndex == -1) {
			
			return new GXSdfToken(ERROR, "End delimiter wasn't found");
		}
		
		final String theRest = m_phrase.substring(m_currIndex, endIndex);
		
		str.append(theRest);
		m_currIndex = endIndex + delimiter.length();

		return new GXSdfToken(STRING, str.toString());
	}

	/**
	 * Matches attribute, color and layout words without regard to case; these tokens carry no
	 * value, and null means the caller treats the word as a plain string.
	 */
	private GXSdfToken tryGetFixedStrings(String word) {
		 if(word.equalsIgnoreCase("SIMPLE")) 				return new GXSdfToken(SIMPLE, null);
		 if(word.equalsIgnoreCase("LIST")) 						return new GXSdfToken(LIST, null);
		 if(word.equalsIgnoreCase("LOOP")) 						return new GXSdfToken(LOOP, null);
		 if(word.equalsIgnoreCase("INFORMATION")) 		return new GXSdfToken(INFORMATION, null);
		 if(word.equalsIgnoreCase("ASKIP")) 					return new GXSdfToken(ASKIP, null);
		 if(word.equalsIgnoreCase("PROT")) 						return new GXSdfToken(PROT, null);
		 if(word.equalsIgnoreCase("UNPROT")) 					return new GXSdfToken(UNPROT, null);
		 if(word.equalsIgnoreCase("NUM")) 						return new GXSdfToken(NUM, null);
		 if(word.equalsIgnoreCase("BRT")) 						return new GXSdfToken(BRT, null);
		 if(word.equalsIgnoreCase("NORM")) 						return new GXSdfToken(NORM, null);
		 if(word.equalsIgnoreCase("DRK")) 						return new GXSdfToken(DRK, null);
		 if(word.equalsIgnoreCase("BLUE")) 						return new GXSdfToken(BLUE, null);
		 if(word.equalsIgnoreCase("RED")) 						return new GXSdfToken(RED, null);
		 if(word.equalsIgnoreCase("PINK")) 						return new GXSdfToken(PINK, null);
		 if(word.equalsIgnoreCase("GREEN")) 					return new GXSdfToken(GREEN, null);
		 if(word.equalsIgnoreCase("TURQUOISE")) 			return new GXSdfToken(TURQUOISE, null);
		 if(word.equalsIgnoreCase("YELLOW")) 				return new GXSdfToken(YELLOW, null);
		 if(word.equalsIgnoreCase("NEUTRAL")) 			return new GXSdfToken(NEUTRAL, null);
		 if(word.equalsIgnoreCase("DEFAULT")) 			return new GXSdfToken(DEFAULT, null);
		 if(word.equalsIgnoreCase("V_FIRST")) 			return new GXSdfToken(V_FIRST, null);
		 if(word.equalsIgnoreCase("H_FIRST")) 			return new GXSdfToken(H_FIRST, null);
		 if(word.equalsIgnoreCase("UNDERLINE")) 		return new GXSdfToken(UNDERLINE, null);
		 if(word.equalsIgnoreCase("BLINK")) 					return new GXSdfToken(BLINK, null);
		 if(word.equalsIgnoreCase("REVERSE")) 				return new GXSdfToken(REVERSE, null);
		 if(word.equalsIgnoreCase("OFF")) 							return new GXSdfToken(OFF, null);
		
		 return null;
	}

	/**
	 * Matches the DBCS mode names without regard to case; null means the word is not a mode.
	 */
	private GXSdfToken tryGetDbcsMode(String word) {
		if(word.equalsIgnoreCase("NONE")) 				return new GXSdfToken(NONE, null);
		if(word.equalsIgnoreCase("3270_DBCS")) 			return new GXSdfToken(DBCS3270, null);
		if(word.equalsIgnoreCase("5250_DBCS")) 			return new GXSdfToken(DBCS5250, null);
		if(word.equalsIgnoreCase("5250_EITHER")) 		return new GXSdfToken(EITHER5250, null);
		if(word.equalsIgnoreCase("5250_MIXED")) 		return new GXSdfToken(MIXED5250, null);
		if(word.equalsIgnoreCase("5250_GRAPHIC")) 		return new GXSdfToken(GRAPHIC5250, null);
		return null;
	}

	private String getDelimiter() {
		
		// Stops at a line break so that a bare INIT at the end of a line does not take its
		// delimiter from the next line.
		skipSpaces(false);
		
		if(isNewLine(m_phrase.charAt(m_currIndex))) {
			return "";
		}
		
		return getNextWord();
	}
	
	/**
	 * Returns the text from the cursor up to the next space, tab or line break and leaves the
	 * cursor there. The start is taken before skipping, so leading spaces or tabs on the same line
	 * are part of the result unless the cursor already sits on a non-space.
	 */
	private String getNextWord() {
		int start = m_currIndex;
		skipSpaces(false);
		
		m_currIndex = getNextSpaceIndex(m_currIndex);
		return m_phrase.subSequence(start, m_currIndex).toString();
	}
	
	/**
	 * Skips spaces starting from current index
	 * @param skipNewLine set to <code>true</code> if new lines should be also skipped
	 */
	private void skipSpaces(boolean skipNewLine) {

		// With skipNewLine false, the loop stops on '\n' or '\r' but still passes spaces and tabs.
		while(m_currIndex < m_phrase.length() && isSpace(m_phrase.charAt(m_currIndex))) {
			char currChar = m_phrase.charAt(m_currIndex);
			if(!skipNewLine && isNewLine(currChar)) {
				break;
			}
			
			m_currIndex++;
		}
	}
	
	private boolean isNewLine(char c) {
			return c == '\n' || c == '\r';
	}
	
	private boolean isSpace(char c) {
		return 	c == ' ' || 
						isNewLine(c) || 
						c == '\t';
	}
	
	/**
	 * Returns fromIndex itself when that character is already whitespace, or the phrase length
	 * when no whitespace follows.
	 */
	private int getNextSpaceIndex(int fromIndex) {
		int theIndex = fromIndex;
		
		while(theIndex < m_phrase.length() && !isSpace(m_phrase.charAt(theIndex))) {
			theIndex++;
		}
		
	return theIndex;
	}

	private boolean endOfPhrase() {
		return m_currIndex >= m_phrase.length();
	}

	private GXSdfToken createErrorToken(String token) {
		return new GXSdfToken(ERROR, String.format("Unidentified token '%s'", token));
	}
	
	/**
	 * Try to get token that not contains value
	 * @param word
	 * @return not value token 
	 */
	private GXSdfToken tryGetNoValueToken(String word) {
		// Each later match overwrites tokenType, but the words are distinct, so at most one
		// assignment applies apart from the repeated IC check.
		GXSdfTokenType tokenType = null;
		
		// These property names are recognised but yield IGNORE tokens, so the parser can skip
		// them.
		if(word.equalsIgnoreCase("MASTER_NAME") ||
			 word.equalsIgnoreCase("SLAVE_NAME") ||
			 word.equalsIgnoreCase("HELP_CONTEXT") ||
			 word.equalsIgnoreCase("JUST") ||
			 word.equalsIgnoreCase("PAD") ||
			 word.equalsIgnoreCase("WINDOW_POPUP_FLAG") ||
			 word.equalsIgnoreCase("RECORD_FOLDING_FLAG") ||
			 word.equalsIgnoreCase("RT_VARIABLE_COLOR_FLAG") ||
			 word.equalsIgnoreCase("RT_VARIABLE_ATTR_FLAG") ||
			 word.equalsIgnoreCase("RT_VARIABLE_TEXT_FLAG") ||
			 word.equalsIgnoreCase("RT_VARIABLE_EXIST_FLAG") ||
			 word.equalsIgnoreCase("VALIDITY_OPERATOR") ||
			 word.equalsIgnoreCase("VALUE") ||
			 word.equalsIgnoreCase("LINE") ||
			 word.equalsIgnoreCase("COLUMN") ||
			 word.equalsIgnoreCase("JUST_X") ||
			 word.equalsIgnoreCase("MOD")
				) {
			tokenType = IGNORE;
		}
		
		if(word.equalsIgnoreCase("BEGIN")) {
			tokenType = BEGIN_OBJECT;
		}
		
		// Some keywords are also accepted with a trailing ';' still attached, because getNextToken
		// does not strip ';' before calling this method.
		if(word.equalsIgnoreCase("VALIDITY_CHECK") || word.equalsIgnoreCase("VALIDITY_CHECK;")) {
			tokenType = VALIDITY_CHECK;
		}
		
		if(word.equalsIgnoreCase("VERSION")) {
			tokenType = VERSION;
		}
		
		if(word.equalsIgnoreCase("SDF_TYPE")) {
			tokenType = SDF_TYPE;
		}
		
		if(word.equalsIgnoreCase("NAME")) {
			tokenType = NAME;
		}
		
		if(word.equalsIgnoreCase("POS_X")) {
			tokenType = POS_X;
		}
		
		if(word.equalsIgnoreCase("POS_Y")) {
			tokenType = POS_Y;
		}
		
		if(word.equalsIgnoreCase("WIDTH") || word.equalsIgnoreCase("SIZE_X")) {
			tokenType = WIDTH;
		}
		
		if(word.equalsIgnoreCase("HEIGHT") || word.equalsIgnoreCase("SIZE_Y")) {
			tokenType = HEIGHT;
		}
		
		if(word.equalsIgnoreCase("MAP") || word.equalsIgnoreCase("MAP;")) {
			tokenType = MAP;
		}
		
		if(word.equalsIgnoreCase("LIBRARY_NAME")) {
			tokenType = LIB_NAME;
		}
		
		if(word.equalsIgnoreCase("CURSOR_POS_X")) {
			tokenType = CURSOR_POS_X;
		}
		
		if(word.equalsIgnoreCase("CURSOR_POS_Y")) {
			tokenType = CURSOR_POS_Y;
		}
		
		if(word.equalsIgnoreCase("HOST_POPUP_FLAG")) {
			tokenType = HOST_POPUP;
		}
		
		if(word.equalsIgnoreCase("FIELD") || word.equalsIgnoreCase("FIELD;")) {
			tokenType = FIELD;
		}
		
		if(word.equalsIgnoreCase("TYPE")) {
			tokenType = TYPE;
		}
		
		if(word.equalsIgnoreCase("LENGTH")) {
			tokenType = LENGTH;
		}
		
		if(word.equalsIgnoreCase("TEXT")) {
			tokenType = TEXT;
		}
		
		if(word.equalsIgnoreCase("FULL_TEXT")) {
			tokenType = FULL_TEXT;
		}
		
		if(word.equalsIgnoreCase("ATTR")) {
			tokenType = ATTR;
		}
		
		if(word.equalsIgnoreCase("BRIGHT")) {
			tokenType = BRIGHT;
		}
		
		if(word.equalsIgnoreCase("COLOR")) {
			tokenType = COLOR;
		}
		
		if(word.equalsIgnoreCase("HILIGHT_BLINK")) {
			tokenType = HILIGHT_BLINK;
		}
		
		if(word.equalsIgnoreCase("HILIGHT_REVERSE")) {
			tokenType = HILIGHT_REVERSE;
		}
		
		if(word.equalsIgnoreCase("HILIGHT_UNDERLINE")) {
			tokenType = HILIGHT_UNDERLINE;
		}
		
		if(word.equalsIgnoreCase("HILIGHT")) {
			tokenType = HILIGHT;
		}
		
		if(word.equalsIgnoreCase("DBCS_MODE")) {
			tokenType = DBCS_MODE;
		}
		
		if(word.equalsIgnoreCase("IC")) {
			tokenType = IC;
		}
		
		if(word.equalsIgnoreCase("LIST_HEADER_OF")) {
			tokenType = LIST_HEADER_OF;
		}
		
		if(word.equalsIgnoreCase("LIST_VIEWER_OF")) {
			tokenType = LIST_VIEWER_OF;
		}
		
		if(word.equalsIgnoreCase("EXPLAINER_OF")) {
			tokenType = EXPLAINER_OF;
		}
		
		if(word.equalsIgnoreCase("END")) {
			tokenType = END_OBJECT;
		}
		
		if(word.equalsIgnoreCase("ACTION") || word.equalsIgnoreCase("ACTION;")) {
			tokenType = ACTION;
		}
		
		if(word.equalsIgnoreCase("=")) {
			tokenType = ASSIGNMENT;
		}
		else if(word.startsWith("=")) {
			tokenType = ASSIGNMENT;
			m_currIndex -= word.length() - 1;
		}
		
		if(word.equalsIgnoreCase("FILTER")) {
			tokenType = FILTER;
		}
		
		if(word.equalsIgnoreCase("OFFSET_FROM_LEFT")) {
			tokenType = OFFSET_FROM_LEFT;
		}
		
		if(word.equalsIgnoreCase("OFFSET_FROM_RIGHT")) {
			tokenType = OFFSET_FROM_RIGHT;
		}
		
		if(word.equalsIgnoreCase("OFFSET_FROM_TOP")) {
			tokenType = OFFSET_FROM_TOP;
		}
		
		if(word.equalsIgnoreCase("OFFSET_FROM_BOTTOM")) {
			tokenType = OFFSET_FROM_BOTTOM;
		}
		
		if(word.equalsIgnoreCase("DIRECTION")) {
			tokenType = DIRECTION;
		}
		
		if(word.equalsIgnoreCase("RECORD_WIDTH")) {
			tokenType = RECORD_WIDTH;
		}
		
		if(word.equalsIgnoreCase("RECORD_HEIGHT")) {
			tokenType = RECORD_HEIGHT;
		}
		
		if(word.equalsIgnoreCase("N_RECORDS")) {
			tokenType = RECORDS_NUM;
		}
		
		if(word.equalsIgnoreCase("RECORDS_PER_LINE")) {
			tokenType = RECORDS_PER_LINE;
		}
		
		if(word.equalsIgnoreCase("FIRST_RECORD")) {
			tokenType = FIRST_RECORD_INDEX;
		}
		
		if(word.equalsIgnoreCase("HORIZONTAL_CLONES")) {
			tokenType = HORIZONTAL_CLONES;
		}
		
		if(word.equalsIgnoreCase("HORIZONTAL_OFFSET")) {
			tokenType = HORIZONTAL_OFFSET;
		}
		
		if(word.equalsIgnoreCase("VERTICAL_CLONES")) {
			tokenType = VERTICAL_CLONES;
		}
		
		if(word.equalsIgnoreCase("VERTICAL_OFFSET")) {
			tokenType = VERTICAL_OFFSET;
		}

		if(word.equalsIgnoreCase("KIND")) {
			tokenType = KIND;
		}

		if(word.equalsIgnoreCase("KEY")) {
			tokenType = KEY;
		}

		if(word.equalsIgnoreCase("DESCRIPTION")) {
			tokenType = DESC;
		}

		if(word.equalsIgnoreCase("MESSAGE_FLAG")) {
			tokenType = MESSAGE;
		}

		if(word.equalsIgnoreCase("IC")) {
			tokenType = IC;
		}

		// "INIT;" with the semicolon attached yields an INIT token with no delimiter, whereas a
		// bare "INIT" goes to tryGetValueToken, which reads a delimiter.
		if(word.equalsIgnoreCase("INIT;")) {
			tokenType = INIT;
		}
		
		// A null return lets getNextToken go on to the value rules.
		if(tokenType != null) {
			return new GXSdfToken(tokenType, null);
		}
		
		return null;
	}
	
}
