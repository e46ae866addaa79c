/*
 * Builds a mapset of screen maps from a Natural map source by feeding it line by line through
 * convertLine, a small state machine. A "*C**" line opens a map; an NSM source instead opens one
 * at once under the configured name. After that, the DEFINE DATA PARAMETER, INPUT/WRITE,
 * validation and FORMAT sections set flags that decide how each later line is read, and the END
 * marker closes the map. Fields declared in DEFINE are looked up by name when INPUT places them,
 * and '/' markers advance the shared row counter. initialize must run first: it loads the import
 * settings and pre-scans the source to detect NSM layout, which shifts every column offset the
 * parser checks.
 */
package com.norsaro.applinx.common.designtime.mapimport.parser;

import com.norsaro.applinx.common.designtime.mapimport.model.GXGap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfListField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMap;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMapSet;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfMessageField;
import com.norsaro.applinx.common.designtime.mapimport.model.GXSdfSimpleField;
import com.norsaro.applinx.common.designtime.mapimport.model.screenarea.GXSdfPosition;
import com.norsaro.applinx.common.designtime.model.config.GXScreenImportConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;

import java.text.MessageFormat;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;

/**
 * A converter for turning Natural (SYSTRANS / SYSOBJH / NSM) mapsets into an {@linkplain GXSdfMapSet}.
 */
public class GXNaturalToSdfModelParser extends GXSdfModelAbstractParser {
	/**
	 * Constants
	 */
	private static final String ON = "ON";
	private static final String SINGLE_APOSTROPHE = "'";
	/**
	 * A doubled apostrophe inside quoted text; getCanonicalValue collapses it to one.
	 */
	private static final String DOUBLE_APOSTROPHES = SINGLE_APOSTROPHE + SINGLE_APOSTROPHE;
	/**
	 * Two-letter color codes, matched by getSdfFieldColor against a CD= value or against a lone
	 * bare token in the attribute parentheses.
	 */
	private static final String YELLOW = "YE";
	private static final String TURQUOISE = "TU";
	private static final String RED = "RE";
	private static final String PINK = "PI";
	private static final String NEUTRAL = "NE";
	private static final String GREEN = "GR";
	private static final String BLUE = "BL";
	/**
	 * Prefix of statement lines in non-NSM sources; the end marker "*S**END" and the continuation
	 * prefix are built from it.
	 */
	private static final String SLINE = "*S**";
	/**
	 * "*S**" plus five blanks, nine characters in all; NSM sources drop the first four characters,
	 * leaving just the five blanks.
	 */
	private static final String CONTINUATION_LINE_PREFIX = SLINE + "     ";
	private static final String AD_SESSION_PARAM = "AD=";
	private static final String CD_SESSION_PARAM = "CD=";
	private static final String CV_SESSION_PARAM = "CV=";
	private static final String DOT_NOTATION = ".";
	
	/**
	 * Error messages template constants
	 */
	private static final String LENGTH = "length";
	private static final String POSITION = "position";
	
	/**
	 * Format-related constants
	 */
	private static final String INPUT_FORMAT_MARKER = "/*";
	/**
	 * The row-advance marker is looked for at index 4 or 8, or at 0 or 4 in NSM sources, where
	 * every offset moves four columns left.
	 */
	private static final char NEW_LINE_MARKER = '/';
	private static final int NEW_LINE_MARKER_INDEX2 = 8;
	private static final int NEW_LINE_MARKER_INDEX1 = 4;
	private static final String OPEN_PARENTHESIS = "(";
	private static final String CLOSE_PARENTHESIS = ")";
	private static final String TEXT_PREFIX = SINGLE_APOSTROPHE;
	/**
	 * The column is the three characters just before "T "; a marker at index 8 (4 in NSM) or later
	 * keeps that substring inside the line.
	 */
	private static final int POSITION_LENGTH = 3;
	private static final String POSITION_MARKER = "T ";
	private static final int POSITION_MARKER_MIN_INDEX = 8;
	private static final String WRITE_MARKER = "WRITE";
	
	private static final String INPUT_MARKER = "INPUT ";
	private static final String IGNORED_INPUT_MARKER = "INPUT USING MAP";
	private static final String NUMERIC = "N"; //$NON-NLS-1$
	private static final String ALPHA_NUMERIC = "A"; //$NON-NLS-1$
	private static final String ARRAY_MARKER = "/"; //$NON-NLS-1$
	private static final String ATTRIBUTE_CONTROL = "C";
	private static final String ATTRIBUTES_END_MARKER = CLOSE_PARENTHESIS;
	private static final String NO_FIELD_TYPE = "(no valid field type specified)";
	private static final String ATTRIBUTES_START_MARKER = OPEN_PARENTHESIS;
	private static final String WHITESPACE = " ";
	private static final String DEFINE_END_MARKER = "END-DEFINE";
	private static final String LINE_SIZE = "LS=";
	private static final String FORMAT_MARKER = "FORMAT";
	private static final String DEFINE_START_MARKER = "DEFINE DATA PARAMETER";
	private static final String VALIDATION_MARKER = ": VALIDATION *";
	
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Map-related constants
	 */
	
	private static final int MAP_NAME_MAX_LENGTH = 8;
	/**
	 * The map name is read from columns 44 to 52, nine characters, and then trimmed.
	 */
	private static final int MAP_NAME_INDEX = 44;
	private static final String MAP_END_MARKER = "END";
	private static final String CLINE = "*C**";
	private static final String NCD_MAP_START_MARKER = CLINE;
	private static final String PARSER_NAME = "Natural (SYSTRANS / SYSOBJH / NSM)"; //$NON-NLS-1$
	
	/**
	 * Attribute-related constants
	 */
	
	private static final String NUMERIC_P = "P"; //$NON-NLS-1$
	private static final String PAGE_SIZE = "PS=";
	private static final String KEY_DEFINITION = "KD=";
	/**
	 * Number of characters read after '(' for an identifier's repeat count, as in "(010)".
	 */
	private static final int PARENTHESIS_NUMERIC_VALUE_LENGTH = 3;

	/**
	 * Parsing state machine related
	 */
	private static final Object INPUT_FORMAT = "input mask";
	private boolean m_inValidationBlock = false;
	private boolean m_inDefineBlock = false;
	private boolean m_inInputBlock = false;
	/**
	 * Count of '/' markers seen since the map opened; getRow turns it into a 1-based screen row.
	 * It is reset whenever a map ends.
	 */
	private int m_currentRow;
	/**
	 * A positive value is an absolute message line row; zero or a negative value is an offset
	 * added to the screen height.
	 */
	private int m_msgLineRow;
	private boolean m_skipWriteCmdMaps;
	private boolean m_isNaturalOneMap;
	private String m_naturalOneMapName;
	private String m_msgLineFieldName;
	private GXAbstractHostConfiguration.GXHostCategory m_hostCategory;
	/**
	 * Set when a WRITE line is seen while WRITE maps are being skipped; endCurrentMap then drops
	 * the map and clears the flag.
	 */
	private boolean m_skipCurrMap;
	private GXSize m_modelScreenSize = new GXSize(GXHostUtils.DEFAULT_SIZE.getWidth(), GXHostUtils.DEFAULT_SIZE.getHeight());
	private GXScreenImportConfiguration.GXSdfJisPFType m_pfType = GXScreenImportConfiguration.GXSdfJisPFType.getDefault();
	private boolean m_isJisMap = false;
	private Properties m_mapProperties;
	
	private static final Pattern m_valueWithSeparatorPattern;
	
	private static final Pattern m_valueWithoutSeparatorPattern;
	
	private static final Pattern m_identifierTextPattern;
	
	/**
	 * A name starts with an upper-case letter or one of & # + *, followed by letters, digits and
	 * the listed symbols; '(' is excluded, so an index never joins the name.
	 */
	private static final String NATURAL_FIELD_NAME = "[A-Z&#+*][A-Za-z0-9-_/@$£&#+.*]*";
	private static final Pattern m_simpleFieldNamePattern;
	
	private static final Pattern m_listFieldNamePattern;
	
	private static final Pattern m_attributeValuesPatternWithCV;
	
	private static final Pattern m_attributeValuesPattern;
	
	// NCD map regex
	static Pattern ncdCommentLine;
	static Pattern ncdNonCommentLine;
	
	static {
		// For "'AB'-'CD'" group 1 is "'AB" and group 2 is "CD'", which join to "'ABCD'"; the
		// greedy first group makes each pass merge at the last dash.
		m_valueWithSeparatorPattern = Pattern.compile("('.*)'.*-.*'(.*')", Pattern.DOTALL); //$NON-NLS-1$
		m_valueWithoutSeparatorPattern = Pattern.compile("'(.*)'"); //$NON-NLS-1$
		// Group 1 runs greedily to the last apostrophe and group 2 keeps the rest, e.g.
		// "'Name:'(AD=O)" gives "'Name:'" and "(AD=O)".
		m_identifierTextPattern = Pattern.compile("('.*')(.*)", Pattern.DOTALL); //$NON-NLS-1$
		m_simpleFieldNamePattern = Pattern.compile("(" + NATURAL_FIELD_NAME + ")(.*)", Pattern.DOTALL); //$NON-NLS-1$ //$NON-NLS-2$
		m_listFieldNamePattern = Pattern.compile("(" + NATURAL_FIELD_NAME + ")\\s*\\([0-9+]*\\)\\s*(.*)", Pattern.DOTALL); //$NON-NLS-1$ //$NON-NLS-2$
		// Captures everything inside the outer parentheses when they hold "CV=(...)", so "(AD=M
		// CV=(#X))" yields "AD=M CV=(#X)" rather than stopping at the inner pair.
		m_attributeValuesPatternWithCV = Pattern.compile(".*\\((.*" + CV_SESSION_PARAM + ".*\\(.*\\).*)\\).*", Pattern.DOTALL);
		m_attributeValuesPattern = Pattern.compile(".*\\((.*)\\).*", Pattern.DOTALL);
		// NCD regex init
		ncdCommentLine = Pattern.compile("\\*.\\*\\*\\*.*", Pattern.DOTALL);
		ncdNonCommentLine = Pattern.compile("\\*.\\*\\*.*|\\*D.*|\\*E", Pattern.DOTALL);
	}

	/**
	 * Creates a new instance.
	 */
	public GXNaturalToSdfModelParser() {
		resetCurrentRow();
	}

	/**
	 * Converts the provided line of a Natural mapset into the current map's model.
	 * @param line - a line from the Natural map
	 */
	@Override
	protected void convertLine(String line) throws GXSdfModelParserException {
		// For a non-NSM source the "*C**" start line only creates the map and is not parsed
		// further, while an NSM map opens with the configured name and this same line is still
		// processed.
		if (!isInMap()) {
			if (line.startsWith(NCD_MAP_START_MARKER)) {
				createNewMap(line);
			}
			if (!m_isNaturalOneMap) return;
			initMap(improveName(m_naturalOneMapName), m_naturalOneMapName);
		}
		
		// all the start markers ARE skipped.
		// therefore, reaching here means that
		// we're either in the middle, or we've just
		// declared a new section (DEFINE, INPUT, ...)

		
		// the maps' END marker
		if (isMapEndMarker(line)) {
			// Only the validation and input flags are cleared here; the define flag is left as it
			// is.
			endCurrentMap();
			setInValidationBlock(false);
			setInInputBlock(false);
			return;
		}
		
		// Lines of a validation block are ignored until the map's end marker.
		if (isInValidationBlock()) {
			// currentLine is still in "Natural: VALIDATION" section
			return;
		}
		
		// Block flags are checked before section markers, so a marker word inside an open define
		// or input block is read as block content.
		if (isInDefineBlock()) {
			if (line.contains(DEFINE_END_MARKER)) {
				setInDefineBlock(false);
				return;
			}
			addFieldDefinition(line);
		} else if (isInInputBlock()) {
			// A '/' line only moves placement to the next row and carries no field.
			if (isNewLineMarker(line)) {
				incrementCurrentRow();
				return;
			}
			// INPUT blocks are where all fields arrange themselves
			addField(line);
		} else if (line.contains(VALIDATION_MARKER)) {
			setInValidationBlock(true);
			setInInputBlock(false);
			return;
		} else if (line.contains(DEFINE_START_MARKER)) {
			setInDefineBlock(true);
			return;
		} else if (line.contains(FORMAT_MARKER)) {
			updateFormat(line);
		} else if (isInputBlockStart(line)) {
			setInInputBlock(true);
			return;
		} 
	}

	private boolean isNewLineMarker(String line) {
		// Example: a non-NSM line with '/' at index 8 is a row marker; in NSM the same check looks
		// at index 4.
		int offset = m_isNaturalOneMap ? NEW_LINE_MARKER_INDEX1 : 0;
		return (line.length() > NEW_LINE_MARKER_INDEX1 - offset && line.charAt(NEW_LINE_MARKER_INDEX1 - offset) == NEW_LINE_MARKER) ||
			   (line.length() > NEW_LINE_MARKER_INDEX2 - offset && line.charAt(NEW_LINE_MARKER_INDEX2 - offset) == NEW_LINE_MARKER);
	}
	
	
	/**
	 *  Fields cannot be assumed to be terminated
	 *  when the next break-line is found -- it is
	 *  possible that the next field will come in
	 *  one or more lines separated from the field's
	 *  placement line of definition.
	 */
	private void addField(String line) {
		int posIndex = line.indexOf(POSITION_MARKER);
		// The three characters before "T " must end in a digit; a missing marker gives -1 and
		// fails the minimum-index test.
		if (posIndex < getPositionMarkerMinIndex() || !isDigit(line.charAt(posIndex - 1))) return;
		
		int position;
		try {
			// Example: "...012T 'Name:'" parses "012" as column position 12.
			position = Integer.parseInt(line.substring(posIndex - POSITION_LENGTH, posIndex));
		} catch (NumberFormatException e) {
			log(MessageFormat.format("Invalid field {0} ({1}) - field would not be added", POSITION, line.substring(posIndex - POSITION_LENGTH, posIndex)), Level.WARN);
			return;
		}
		
		// Skips the "T " marker so the value starts the remaining text.
		line = line.substring(posIndex + 2);
		Matcher matcher = getValue(line);

		// getValue returns null when no pattern fits; each of its patterns has exactly two groups.
		if (matcher == null || !(matcher.groupCount() == 2)) {
			GXLog.debug(this, "line that couldn't be matched is: " + line);
			GXLog.debug(this, "defaultCharacterEncoding by property: " + System.getProperty("file.encoding"));
			return;
		}
		
		String value = matcher.group(1);
		String attributeTokens = matcher.group(2);
		
		// A quoted string longer than two characters is literal screen text; anything else is
		// taken as a variable name.
		if (isIdentifier(value)) {
			value = removeParenthesisAtTheEnd(value.trim());
			addIdentifier(position, value, attributeTokens);
		} else {
			// A name not declared in the define block gets an untyped simple field added to the
			// map, so it is still placed.
			GXSdfField field = getCurrMap().getFieldByName(improveName(value));
			if (field == null) {
				log(MessageFormat.format("Field \"{0}\" was not defined in the 'DEFINE DATA PARAMETER' block, this field probably represents a global variable", value), Level.INFO);
				field = createSimpleField(improveName(value), value, null);
			}
			if (field instanceof GXSdfListField) {
				updateListField(attributeTokens, (GXSdfListField)field, position);
			} else if (field instanceof GXSdfSimpleField) {
				updateSimpleField(attributeTokens, (GXSdfSimpleField)field, position);
			}
		}		
	}
	
	private int getPositionMarkerMinIndex() {
		return m_isNaturalOneMap ? NEW_LINE_MARKER_INDEX1 : POSITION_MARKER_MIN_INDEX;
	}

	/**
	 * The repeat count comes from the last '(' in the tokens, and the method returns -1 when there
	 * is none.
	 */
	private int getIdentifierNumericAttribute(String line) {
		int parenthesisIndex = line.lastIndexOf(OPEN_PARENTHESIS);
		// Needs an '(' followed by three characters; "(010)" gives 10
		// repetitions, and anything else gives -1.
		if (parenthesisIndex < 0 || 
			parenthesisIndex + 1 + PARENTHESIS_NUMERIC_VALUE_LENGTH > line.length()) {
			return -1;
		}
		
		String parenthesisValue = line.substring(parenthesisIndex + 1, parenthesisIndex + 1 + PARENTHESIS_NUMERIC_VALUE_LENGTH);
		if (GXStringUtil.isStringEmpty(parenthesisValue)) return -1;
		// Only the first of the three characters is tested, so the count must be written with
		// three digits; "(12)" reads "12)" and returns -1.
		if (isDigit(parenthesisValue.charAt(0))) {
			try {
				return Integer.parseInt(parenthesisValue);
			} catch (NumberFormatException e) {
				return -1;
			}
		} else {
			return -1;
		}
	}

	private boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private void updateListField(String attributeTokens, GXSdfListField field, int position) {
		// if this is the first occurrence of the array, then
		// we just try to get the name and type of the array elements
		if (field.getFirstRecordFields().size() == 0) {
			GXSdfSimpleField simpleField = new GXSdfSimpleField();
			simpleField.setName(field.getName());
			updateSimpleField(attributeTokens, simpleField, position);
			field.addFirstRecordField(simpleField);
			
			field.setPosX(simpleField.getPosX());
			field.setPosY(simpleField.getPosY());
			field.setRecordsNum(1);
			field.initGapsList();
			return;
		}
		
		// an occurrence placed apart from the first one adds a gap
		// relative to the last occurrence
		if (differentPositions(position, field.getPosX(), field.getPosY())) {
			// the previous occurrance should be the last one -- 
			GXSdfPosition lastOccurrance = field.getOccurrance(field.getRecordsNum(), getCurrMap().getWidth());
			
			int row = getRow() - lastOccurrance.getPosY();
			int col = getCol(position) - lastOccurrance.getPosX();
			field.addGap(new GXGap(row, col));		

			// validate that the occurrence length matches the length of the
			// list element.
			int length = getLength(attributeTokens);
			// Only the first element's length is kept, so a mismatch is just logged.
			if (length != field.getFirstRecordFields().get(0).getLength()) {
				log(MessageFormat.format("Multiple field {0} has several non matching lengths ({1}, {2}) - only the first occurrence''s length ({1}) will be used", field.getName(), field.getFirstRecordFields().get(0).getLength(), length), Level.WARN);
			}
		}
		// Every later occurrence raises the record count, including one at the same position as
		// the list start.
		field.setRecordsNum(field.getRecordsNum() + 1);
	}

	private boolean differentPositions(int position, int posX, int posY) {
		// Compares this occurrence's converted column and current row with the list's stored
		// start.
		return getCol(position) != posX || getRow() != posY;
	}

	private void updateSimpleField(String attributeTokens, GXSdfField field, 
								   int position) {
		GXSdfSimpleField simpleField = (GXSdfSimpleField) field;
		
		// The position is set before the length check, so a field whose length cannot be read
		// keeps its position but gets no length, attributes or color.
		setFieldPosition(field, position);
		
		int length = getLength(attributeTokens);
		if (length == 0) {
			log(MessageFormat.format("Could not parse field {0} - field would not be added", LENGTH), Level.WARN);
			return;
		}
		simpleField.setLength(length);
		
		setFieldAttributes(attributeTokens, simpleField);
		
		simpleField.setForegroundcolor(getFieldColor(attributeTokens));
		
		// input format
		
		String inputFormat = getInputFormat(attributeTokens);
		// A missing input format leaves the field without a mask; only a format that yields no
		// mask is logged.
		if (GXStringUtil.isStringEmpty(inputFormat)) return;
		String inputMask = GXInputMask.createInputMaskForNatural(inputFormat);
		if (GXStringUtil.isStringEmpty(inputMask)) {
			log(MessageFormat.format("Invalid field {0} ({1}) - field would not be added", INPUT_FORMAT, inputFormat), Level.WARN);
			return;
		}
		simpleField.setInputMask(inputMask);
	}
	private GXSdfSimpleField.Color getFieldColor(String token) {
		return getSdfFieldColor(getAttributes(token, CD_SESSION_PARAM));
	}

	/**
	 * Returns null for any code other than the seven listed, which callers store as "no color".
	 */
	public static GXSdfSimpleField.Color getSdfFieldColor(String colorAttributes) {
		if (colorAttributes.equals(BLUE)) return GXSdfSimpleField.Color.BLUE;
		if (colorAttributes.equals(GREEN)) return GXSdfSimpleField.Color.GREEN;
		if (colorAttributes.equals(NEUTRAL)) return GXSdfSimpleField.Color.WHITE;
		if (colorAttributes.equals(PINK)) return GXSdfSimpleField.Color.LIGHT_PURPLE;
		if (colorAttributes.equals(RED)) return GXSdfSimpleField.Color.RED;
		if (colorAttributes.equals(TURQUOISE)) return GXSdfSimpleField.Color.AQUA;
		if (colorAttributes.equals(YELLOW)) return GXSdfSimpleField.Color.YELLOW;
		return null;
	}

	private void setFieldAttributes(String line, GXSdfSimpleField field) {
		
		// Example: "(AD=OI CD=RE)" gives "OI" here.
		String attributeDefinition = getAttributes(line, AD_SESSION_PARAM);
		if (GXStringUtil.isStringEmpty(attributeDefinition)) return;
		
		// First pass sets protection, with later letters overriding earlier ones; 'M' becomes BOTH
		// only when the tokens also contain CV=.
		for (int i = 0; i < attributeDefinition.length(); i++) {
			char attr = attributeDefinition.charAt(i);
			switch (attr) {
				case 'O' : field.setAttribute(GXAbstractFieldMapping.GXProtection.PROTECTED); break;
				case 'A' : field.setAttribute(GXAbstractFieldMapping.GXProtection.UNPROTECTED); break;
				case 'M' : 
					if (!line.contains(CV_SESSION_PARAM)) {
				        field.setAttribute(GXAbstractFieldMapping.GXProtection.UNPROTECTED);
					} else {
				        field.setAttribute(GXAbstractFieldMapping.GXProtection.BOTH);
					}
					break;
			}
		}
		// Second pass sets display: 'D' dark and 'I' bright override each other in order, while
		// 'V' and 'U' add reverse and underline.
		for (int i = 0; i < attributeDefinition.length(); i++) {
			char attr = attributeDefinition.charAt(i);
			switch (attr) {
				case 'D' : field.setBright(GXSdfSimpleField.Brightness.DRK); break;
				case 'I' : field.setBright(GXSdfSimpleField.Brightness.BRT); break;
				case 'V' : field.setHilightReverse(true); break;
				case 'U' : field.setHilightUnderline(true); break;
			}
		}
	}

	private String getAttributes(String token, String attrName) {
		// match the line including CV and the content in CV
		Matcher matcher = m_attributeValuesPatternWithCV.matcher(token);
		if (!matcher.matches()) {
			//match other unconditional attributes
			matcher = m_attributeValuesPattern.matcher(token);
			if (!matcher.matches()) return EMPTY_STRING;
		}
		// Attribute tokens are split on single blanks.
		String[] attributeTokens = matcher.group(1).trim().split(WHITESPACE);
		// A lone bare token counts as a color when it is a known code, is returned only for CD= in
		// that case, and is otherwise returned for any other requested key.
		if (attributeTokens.length == 1 && !attributeTokens[0].contains("=")) {
			// can be a color
			String candidate = attributeTokens[0];
			GXSdfSimpleField.Color candidateColor = getSdfFieldColor(candidate);
			if (attrName.equals(CD_SESSION_PARAM) && candidateColor != null) return candidate;
			if (attrName.equals(CD_SESSION_PARAM) || candidateColor != null) return EMPTY_STRING;
			return candidate;
		}
		
		for (int i = 0; i < attributeTokens.length; i++) {
			String attr = attributeTokens[i];
			// Returns what follows the first token that starts with the key, or an empty string
			// when the key has no value.
			if (attr.startsWith(attrName)) {
				if (attr.length() == attrName.length()) {
					return EMPTY_STRING;
				} else {
					return attr.substring(attrName.length());
				}
			}
		}
		return EMPTY_STRING;
	}

	private int getLength(String line) {
		int startIndex = line.indexOf(INPUT_FORMAT_MARKER);
		if (startIndex == -1 || startIndex + INPUT_FORMAT_MARKER.length() >= line.length()) return 0;
		
		int endIndex = line.indexOf(WHITESPACE, startIndex + INPUT_FORMAT_MARKER.length());
		if (endIndex == -1 || endIndex >= line.length() - 2) return 0;
			
		// When the token after that blank fails GXStringUtil.isEnglishChar, the end moves to the
		// next blank, as getInputFormat also does.
		if (! GXStringUtil.isEnglishChar(line.charAt(endIndex + 1))) {
			// a non-English token follows, so the length ends at the next blank
			endIndex = line.indexOf(WHITESPACE, endIndex + 1);
			if (endIndex == -1) return 0; 
		} 
		
		int length;
		try {
			// The length is the three characters before the chosen blank; a token ending in "010"
			// gives 10, and non-digits give 0.
			length = Integer.parseInt(line.substring(endIndex - 3, endIndex));
		} catch (NumberFormatException e) {
			length = 0;
		}
		return length;
	}

	private String getInputFormat(String line) {
		int startIndex = line.indexOf(INPUT_FORMAT_MARKER);
		
		// A trailing '.' is dropped so it does not end up in the format token.
		if (line.endsWith(DOT_NOTATION)) {
			line = line.substring(0, line.length() - DOT_NOTATION.length());
		}
		
		if (startIndex == -1 || startIndex + INPUT_FORMAT_MARKER.length() >= line.length()) {
			log(MessageFormat.format("Could not parse field {0} - field would not be added", LENGTH), Level.WARN);
			return null;
		}
		
		startIndex = line.indexOf(WHITESPACE, startIndex + INPUT_FORMAT_MARKER.length());
		if (startIndex == -1) {
			log(MessageFormat.format("Could not parse field {0} - field would not be added", LENGTH), Level.WARN);
			return null;
		}
		
		String data = line.substring(startIndex + WHITESPACE.length());
		
		int spaceIndex = data.indexOf(WHITESPACE);
		
		// When the first character passes isEnglishChar that token is the format; otherwise the
		// token is skipped and the next one is taken, as in getLength.
		if (GXStringUtil.isEnglishChar(data.charAt(0))) {
			if (spaceIndex != -1) {
				data = data.substring(0, spaceIndex);
			}
			return data;
		}
			
		data = data.substring(spaceIndex + 1);
		
		spaceIndex = data.indexOf(WHITESPACE);
		
		if (spaceIndex != -1) {
			data = data.substring(0, spaceIndex);
		}
		return data;
	}

	private void addIdentifier(int position, String value, String attributeTokens) {
		GXSdfSimpleField field = new GXSdfSimpleField();
		
		// The text is unquoted first so that the length counts only the shown characters.
		value = getCanonicalValue(value);
		field.setText(value);
		field.setLength(value.length());
		
		setFieldPosition(field, position);

		// identifier attributes
		int repetitons = getIdentifierNumericAttribute(attributeTokens);
		String text = field.getText();
		// Example: text "-" with "(079)" becomes 79 dashes of length 79; counts 0 and 1 leave the
		// text as it is.
		if (repetitons >= 0) {			
			text = getRepeatedText(repetitons, text);
		}
		if (text.length() > field.getText().length()) {
			field.setLength(text.toString().length());
			field.setText(text.toString());
		}

		setFieldAttributes(attributeTokens, field);
		GXSdfSimpleField.Color color = getFieldColor(attributeTokens);
		field.setForegroundcolor(color);
		
		getCurrMap().addField(field);
	}

	/**
	 * Joins quoted parts split by '-', strips the outer quotes and undoubles apostrophes, e.g.
	 * "'IT''S'" becomes "IT'S".
	 */
	public static String getCanonicalValue(String value) {
		value = value.trim();
		
		Matcher matcher = m_valueWithSeparatorPattern.matcher(value);
		while (matcher.matches()) {
			value = matcher.group(1) + matcher.group(2);
			matcher = m_valueWithSeparatorPattern.matcher(value);
		}
		
		matcher = m_valueWithoutSeparatorPattern.matcher(value);
		if (matcher.matches()) {
			value = matcher.group(1);
		}
		// a doubled single quote can't be displayed in the field text, so it is always converted to a single one
		value = value.replace(DOUBLE_APOSTROPHES, SINGLE_APOSTROPHE);
		return value;
	}

	@Override
	public boolean isCommentLine(String line) {
		// NSM sources use the base rule alone; the patterns below apply only to the other layout.
		if (m_isNaturalOneMap) return super.isCommentLine(line);
		
		// check if line is comment line in NCD map
		Matcher matcher = ncdCommentLine.matcher(line);
	    if (matcher.matches()) return true;
	    
	    // not a full comment line, but also can not be a map content line
	    matcher.reset();
	    matcher = ncdNonCommentLine.matcher(line);
	    // Lines like "*S**...", "*D..." or exactly "*E" are map content even if the base rule
	    // would call them comments.
	    if (matcher.matches()) return false;

		return super.isCommentLine(line);
	}

	private String getRepeatedText(int repetitions, String textToRepeat) {
		StringBuffer text = new StringBuffer();
		// Appends the text once per repetition, so zero repetitions yield an empty string.
		for (int i = 0; i < repetitions; i++) {
			text.append(textToRepeat);
		}
		return text.toString();
	}

	/**
	 * Quoted text is tried first so that parentheses inside text are not read as an array index,
	 * and list names before simple ones so that "(n)" is removed from the name.
	 */
	private Matcher getValue(String line) {
		Matcher identifierMatcher = m_identifierTextPattern.matcher(line);
		if (identifierMatcher.matches()) return identifierMatcher;
		
		Matcher listFieldMatcher = m_listFieldNamePattern.matcher(line);
		if (listFieldMatcher.matches()) return listFieldMatcher;
		
		Matcher fieldMatcher = m_simpleFieldNamePattern.matcher(line);
		if (fieldMatcher.matches()) return fieldMatcher;
		
		return null;
	}


	private String removeParenthesisAtTheEnd(String str) {
		// Cuts at the last '(' found after the first character; a string ending in ')' with no
		// such '(' becomes empty.
		if (!str.endsWith(CLOSE_PARENTHESIS)) return str;
		int openIndex = 0;
		int nextIndex = 0;
		while ((nextIndex = str.indexOf(OPEN_PARENTHESIS, nextIndex + 1)) != -1) openIndex = nextIndex;
		return str.substring(0, openIndex);
	}

	private String improveName(String value) {
		return GXStringUtil.improveEntityName(value, false, false);
	}

	private void setFieldPosition(GXSdfField field, int position) {
		field.setPosY(getRow());
		field.setPosX(getCol(position));
	}

	private int getCol(int position) {
		int col = position;
		// NATUX hosts use the position as the column unchanged.
		if (m_hostCategory != null && m_hostCategory == GXAbstractHostConfiguration.GXHostCategory.NATUX) {
			return col;
		}
		// position is 0-indexed, and the map columns are 1-indexed
		col++;
		
		return col;
	}

	private int getRow() {
		// rows are counted starting from the first line after 
		// the line which defined the currentMap
		int realMsgLineRow = (m_msgLineRow > 0) ? m_msgLineRow : (getCurrMap().getScreenHeight() + m_msgLineRow);
		
		// map rows are 1-indexed. If the current row is lower than
		// the message line row, then the row is incremented.
		// otherwise, the row is shifted by 2 (the message line is 
		// skipped).
		int row = (getCurrentRow() + 1 >= realMsgLineRow) ? getCurrentRow() + 2 : getCurrentRow() + 1;
		// No overflow flag is set when the message line value is 0.
		if (row > getCurrMap().getScreenHeight() && m_msgLineRow != 0) getCurrMap().setHasOverflowingFields(true);
		return row;
	}
	
	private boolean isIdentifier(String s) {
		// Needs more than two characters, so a bare "''" is not treated as text.
		return s.length() > 2 && s.startsWith(TEXT_PREFIX); 
	}

	/**
	 * Adds a new field to the current map whenever
	 * a new field definition is found
	 */
	private void addFieldDefinition(String line) {
		// The name is the second blank-separated token, e.g. "1 #NAME (A10)" gives "#NAME" with
		// type "A10".
		int nameIndex = line.indexOf(WHITESPACE) + 1;
		int nameEndIndex = line.indexOf(WHITESPACE, nameIndex + 1);

		String name = EMPTY_STRING; //$NON-NLS-1$
		String originalName = EMPTY_STRING;
		if (nameEndIndex > nameIndex) {
			originalName = line.substring(nameIndex, nameEndIndex);
			name = improveName(originalName);
		} else {
			originalName = line.substring(nameIndex);
			name = improveName(originalName);
		}
		
		// if field has no name, or the name does not contain an alphanumeric
		if (EMPTY_STRING.equals(name)) {
			// if the line is not empty, we notify the log
			if (!EMPTY_STRING.equals(line)) {
				log(MessageFormat.format("Invalid field definition {0} - field would not be added, map text is: \"{1}\"", EMPTY_STRING, line), Level.WARN);
			}
			return;
		}

		int attributesStartIndex = line.indexOf(OPEN_PARENTHESIS);
		if (attributesStartIndex == -1) {
			log(MessageFormat.format("Invalid field definition {0} - field would not be added, map text is: \"{1}\"", NO_FIELD_TYPE, line), Level.WARN);
			return;
		}
		
		int attributesEndIndex = line.indexOf(ATTRIBUTES_END_MARKER, attributesStartIndex);
		if (attributesEndIndex < attributesStartIndex) {
			log(MessageFormat.format("Invalid field definition {0} - field would not be added, map text is: \"{1}\"", NO_FIELD_TYPE, line), Level.WARN);
			return;
		}
		
		String fieldAttributes = line.substring(attributesStartIndex + 1, attributesEndIndex);

		// Control variables are not directly handled
		// (they are part of the validatino block)
		if (fieldAttributes.startsWith(ATTRIBUTE_CONTROL)) return;

		// multi-dimension
		if (fieldAttributes.contains(ARRAY_MARKER)) {
			GXSdfListField listField = new GXSdfListField();
			listField.setName(name);
			listField.setOriginalName(originalName);   
	        listField.setRecordHeight(1);
	        listField.setRecordsNum(0);
	        getCurrMap().addField(listField);
	        return;
		}
		
		// it's a simple field
		
		createSimpleField(name, originalName, fieldAttributes);
		
	}

	private GXSdfField createSimpleField(String name, String originalName,
			String fieldAttributes) {
		// TODO: also parse the length -- this is not always a simple parsing,
		// especially if arrays and fields of different lengths come together
		// (which implies a multi-fields concat)
		GXSdfSimpleField field = new GXSdfSimpleField();
		
		if (fieldAttributes != null) {
			// The first type letter decides the data type: 'A' alphanumeric, 'N' or 'P' numeric;
			// other types, or null for an undeclared name, keep the field's default.
			if (fieldAttributes.startsWith(ALPHA_NUMERIC)) {
				field.setDataType(GXFieldEntity.GXDataType.DATA_TYPE_ALPHANUMERIC);
			} else if (fieldAttributes.startsWith(NUMERIC)) {				
				field.setDataType(GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC);
			} else if (fieldAttributes.startsWith(NUMERIC_P)) {				
				field.setDataType(GXFieldEntity.GXDataType.DATA_TYPE_NUMERIC);
			}
		}
		
		field.setName(name);
		field.setOriginalName(originalName);
				
		getCurrMap().addField(field);
		return field;
	}
	
	
	
	private boolean isInputBlockStart(String line) {
		// A WRITE line with skipping on marks the current map for dropping, and it does not open
		// an input block.
		if (line.contains(WRITE_MARKER) && m_skipWriteCmdMaps) {
			log(MessageFormat.format("Skipping map \"{0}\" since it''s called by a ''WRITE'' command", getCurrMap().getName()), Level.INFO);
			m_skipCurrMap = true;
		}
		// "INPUT USING MAP" is excluded; WRITE opens a block only when WRITE maps are kept.
		return (line.contains(INPUT_MARKER) && !line.contains(IGNORED_INPUT_MARKER)) ||
			   (line.contains(WRITE_MARKER) && !m_skipWriteCmdMaps);
	}

	private void updateFormat(String line) {
		// LS=80 PS=24 KD=ON MT=1 MN=1
		int lineSizeIndex = line.indexOf(LINE_SIZE);
		if (lineSizeIndex != -1) {
			int size = getSize(line, lineSizeIndex);
			if (size > 0) {
				getCurrMap().setWidth(size);
			}
		}

		int pageSizeIndex = line.indexOf(PAGE_SIZE);
		if (pageSizeIndex != -1) {
			int size = getSize(line, pageSizeIndex);
			if (size > 0) {
				getCurrMap().setHeight(size);
			}
		}
		
		int keyDefinitionIndex = line.indexOf(KEY_DEFINITION);
		if (keyDefinitionIndex != -1) {
			boolean isDisplayPFKeys = isDisplayPFKeys(line, keyDefinitionIndex + KEY_DEFINITION.length());
			getCurrMap().setDisplayPFKeys(isDisplayPFKeys);			
		}
		
		// Called after the width and height are applied.
		getCurrMap().setPopupMap();
	}

	private int getSize(String line, int sizeStartIndex) {
		int size = 0;
		try {
			int endOfNumber = line.indexOf(WHITESPACE, sizeStartIndex);
			if (endOfNumber < 0) endOfNumber = line.length();
			// LINE_SIZE's length is used for all three keys, which are all three characters long;
			// a parse failure returns 0.
			size = Integer.parseInt(line.substring(sizeStartIndex + LINE_SIZE.length(), endOfNumber));
		} catch (NumberFormatException e) {
			log("Unable to parse line size (LS=)", Level.ERROR);
		}
		return size;
	}
	
	private boolean isDisplayPFKeys(String line, int index) {
		// PF keys are shown only when the two characters after "KD=" are "ON".
		if (line.length() < index + 2) return false;
		return line.substring(index, index + 2).equals(ON);
	}
	
	private String getMapEndMarker() {
		if (m_isNaturalOneMap) return MAP_END_MARKER;
		return SLINE + MAP_END_MARKER;
	}
	
	private boolean isMapEndMarker(String line) {
		if (m_isNaturalOneMap) return line.trim().equals(MAP_END_MARKER);
		return line.trim().equals(SLINE + MAP_END_MARKER);
	}
	
	/**
	 * Finishes the current map, and adds it to the result mapset unless it is skipped
	 */
	private void endCurrentMap() {
		// finish the current map
		if (getCurrMap() == null) {
			log(MessageFormat.format("Map must be defined (using \"{0}\") before it can be terminated (using \"{1}\")", NCD_MAP_START_MARKER, getMapEndMarker()), Level.ERROR);
			return;
		}
		
		// A map with no fields, loop fields or identifiers is discarded, and gets no message line
		// field.
		if (getCurrMap().getFields().size() == 0 && 
				getCurrMap().getLoopFields().size() == 0 &&
				getCurrMap().getIdentifiers().size() == 0) {
			log(MessageFormat.format("Ignoring map which has no fields and no identifiers \"{0}\"",
					getCurrMap().getName()), Level.ERROR);
			resetCurrentRow();
			setCurrMap(null);
			m_skipCurrMap = false;
			return;
		}
		
		//create a  message line field
		if(!GXStringUtil.isStringEmpty(m_msgLineFieldName) && !getCurrMap().isPopup()) {
			GXSdfSimpleField msgLineField = new GXSdfMessageField();
			msgLineField.setName(m_msgLineFieldName);
			msgLineField.setOriginalName(m_msgLineFieldName);
			// The message line field spans the whole map width from column 1.
			msgLineField.setLength(getCurrMap().getWidth());
			msgLineField.setPosX(1);
			
			// A value from GXMessageLinePosition.FIRST's value up to the map height is used as the
			// row; any other value is an offset from the screen height.
			if (m_msgLineRow >= GXScreenImportConfiguration.GXMessageLinePosition.FIRST.getValue() && m_msgLineRow <= getCurrMap().getHeight()) {
				msgLineField.setPosY(m_msgLineRow);
			} else {
				msgLineField.setPosY(getCurrMap().getScreenHeight() + m_msgLineRow);
			}
			
			getCurrMap().addField(msgLineField);
		}		
		
		// Skipped maps are still cleared and reset below but are not added to the result mapset.
		if (!m_skipCurrMap) {
			
			GXSdfMapSet mapset = getResultMapset();

	            // addMap
	            mapset.addMap(getCurrMap());
	
				setResultMapset(mapset);
	            correctMap(getCurrMap(), EMPTY_STRING); // no map screen
		}
		
		
		setCurrMap(null);

		resetCurrentRow();

		m_skipCurrMap = false;
	}

	/**
	 * Adds a new map definition to this mapset
	 * @param line - the Natural map definition line
	 */
	private void createNewMap(String line) {
		String name = ""; //$NON-NLS-1$
		String originalName = ""; //$NON-NLS-1$
		
		// The line must reach column 53 so that the nine-character name substring exists.
		if (line.length() >= MAP_NAME_INDEX + MAP_NAME_MAX_LENGTH + 1) {
			// trimming since some maps don't specify the name starting
			// at index 44
			originalName = line.substring(MAP_NAME_INDEX, MAP_NAME_INDEX + MAP_NAME_MAX_LENGTH + 1).trim();
			name = improveName(originalName);
		}
		
		if (GXStringUtil.isStringEmpty(originalName) || GXStringUtil.isStringEmpty(name)) {
			log("Map definition must specify a map name", Level.ERROR);
			return;
	    }
		
		initMap(name, originalName);
	}
	
	private void initMap(String name, String originalName) {
		// Each new map takes the screen size, PF type, JIS flag and properties read in initialize.
		GXSdfMap map = GXSdfMap.getInstance(m_isJisMap);
		map.setName(name);
		map.setOriginalName(originalName);
		map.setModelScreenSize(m_modelScreenSize);
		map.setPfType(m_pfType);
		map.setProperties(m_mapProperties);
		setCurrMap(map);
	}

	private boolean isInMap() {
		return getCurrMap() != null;
	}

	@Override
	protected String getParserName() {
		return PARSER_NAME;
	}


	@Override
	protected void initialize(byte[] mapSource,
			GXScreenImportConfiguration importConfig) {
		// The base class sets up the source first, since isNSM reads it through getSourceLine.
		super.initialize(mapSource, importConfig);
		setResultMapset(new GXSdfMapSet());
		
		// Without a configuration the message line value stays 0 and the source is treated as
		// non-NSM.
		if (importConfig != null) {
			if (importConfig.getMsgLinePosition() != null) {
				m_msgLineRow = importConfig.getMsgLinePosition().getValue();
			} else {
				m_msgLineRow = GXScreenImportConfiguration.DEFAULT_MSG_LINE_POSITION.getValue();
			}
			m_skipWriteCmdMaps = importConfig.isSkipWriteCmdMaps();
			// The NSM check runs before the map name is read and before any line is converted,
			// because every column offset depends on it.
			m_isNaturalOneMap = isNSM();
			m_naturalOneMapName = importConfig.getNaturalOneMapName();
			m_msgLineFieldName = importConfig.getMsgLineFieldName();	
			m_hostCategory = importConfig.getHostCategory();	
			m_modelScreenSize = importConfig.getModelScreenSize();
			m_pfType = importConfig.getPfType();
			m_isJisMap = importConfig.isJisMap();
			m_mapProperties = importConfig.getMapProperties();
		} 
	}
	
	/**
	 * Test whether source is NSM
	 * 
	 * @return true if it is a NSM
	 */
	private boolean isNSM() {
		String line;
		int cLineCount = 0;
		int sLineCount = 0;
		try {
			// Reads the whole source once; the finally block resets the counters so that parsing
			// starts again from the first line.
			while ((line = getSourceLine()) != null) {
				if (line.startsWith(CLINE)) {
					cLineCount++;
				} else if (line.startsWith(SLINE)) {
					sLineCount++;
				}
				// a line without the '*' prefix only appears in NSM sources
				if (!line.startsWith("*")) {
					// Any line not starting with '*' makes the source NSM at once.
					return true;
				}
			}
		} catch (GXSdfModelParserException e) {
			return false;
		} finally {
			resetCounters();
		}
		// Otherwise the source is NSM when it lacks either "*C**" or "*S**" lines, and a read
		// failure counts as non-NSM.
		return (cLineCount == 0 || sLineCount == 0);
	}

	@Override
	protected void terminate() throws GXSdfModelParserException {
		// Do nothing because Natural parsing does not have any post-processing step...		
	}

	@Override
	protected String removeTrailingChars(String nextLine) {
		// in Natural it's not possible to have trailing chars, since identifiers can
		// be expanded to multiple rows (using the repeater parameter)
		return nextLine;
	}


	@Override
	protected int trimLineEnd(int lineEndIndex, int lineStartIndex) {
		// Returns the end index unchanged, so no characters are trimmed from the line's end here.
		return lineEndIndex;
	}


	@Override
	protected boolean isContinuationLine(String nextLine) {
		// Decides from the line that getLine(false) returns: it continues the current one if it
		// starts with the continuation prefix.
		String followingLine = getLine(false);
		String contLinePrefix = m_isNaturalOneMap ? CONTINUATION_LINE_PREFIX.substring(NEW_LINE_MARKER_INDEX1) : CONTINUATION_LINE_PREFIX;
		if (followingLine.length() < contLinePrefix.length() || ! followingLine.startsWith(contLinePrefix)) return false; 
		return true;
	}


	@Override
	protected String validateContinuationLine(int lineNum, String nextLine)
			throws GXSdfModelParserException {
		String contLinePrefix = m_isNaturalOneMap ? CONTINUATION_LINE_PREFIX.substring(NEW_LINE_MARKER_INDEX1) : CONTINUATION_LINE_PREFIX;
		// Strips the continuation prefix so that only the continued text is joined.
		if (nextLine.length() >= contLinePrefix.length() && nextLine.startsWith(contLinePrefix)) {
			nextLine = nextLine.substring(contLinePrefix.length());
		}
		return nextLine;
	}


    public void setInValidationBlock(boolean inValidationBlock) {
            m_inValidationBlock = inValidationBlock;
    }

    public boolean isInValidationBlock() {
            return m_inValidationBlock;
    }

    public void setInDefineBlock(boolean inDefineBlock) {
            m_inDefineBlock = inDefineBlock;
    }

    public boolean isInDefineBlock() {
            return m_inDefineBlock;
    }

    public void setInInputBlock(boolean inInputBlock) {
            m_inInputBlock = inInputBlock;
    }

    public boolean isInInputBlock() {
            return m_inInputBlock;
    }
    /**
     * Rows advance only on '/' markers inside an input block; the counter is reset by the
     * constructor and at each map end.
     */
    public void incrementCurrentRow() {
		m_currentRow++;
	}
	
	public void resetCurrentRow() {
		m_currentRow = 0;
	}

	public int getCurrentRow() {
		return m_currentRow;
	}
}
