/*
 * Turns host terminal screen data, read through a session, into strings ready for HTML pages, and
 * maps between 1-based linear screen positions and row/column pairs. Instance methods read rows,
 * columns, host window coordinates, field data and application parameters from the session given
 * to setSession, so that call must come first. Content getters fetch a host or application field,
 * may strip fill characters, trim or reorder it for right-to-left text, pad it for display and
 * HTML-encode it, and some then swap blanks for non-breaking spaces. When the screen direction is
 * RTL, columns and rectangles are mirrored across the screen or host window width.
 */
package com.norsaro.applinx.common;

import com.norsaro.applinx.common.ci_interfaces.GXISessionInterface;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GXUtil implements GXStringConsts {
	/**
	 * Source of all screen, field and parameter data for the instance methods; it stays null until
	 * setSession is called.
	 */
	private GXISessionInterface session;
	/**
	 * Class attribute fragments for combo box, radio button and checkbox markup.
	 */
	public static final String COMBO_TAG = "class=\"combobox\"";
	public static final String RADIOBTN_TAG = "class=\"radio-button\"";
	public static final String CHKBOX_TAG = "class=\"checkbox\"";

	public static final String NBSP_STRING = "&nbsp;";
	public static final String NBSP_SCRIPT_PREFIX = "<script>gx_WriteNbsp(";
	public static final String NBSP_SCRIPT_SUFFIX = ")</script>";
	/**
	 * Only the length of this string, six, is used: it is the largest blank count that
	 * GX_GetNbspScript writes out as literal entities.
	 */
	private static final String MIN_BLANKS = "      ";

	public void setSession(GXISessionInterface newSession) {
		session = newSession;
	}

	/* ==================== Remove Underline code: ================== */
	public void setLangConv(GXLangConv newLangConv) {
	}

	/**
	 * Gives the same result as the three-argument overload; pos only decides whether the call
	 * stack is printed to standard output, which happens when pos is below 1.
	 */
	public static String removeUnderline(String str, int pos, boolean bothSides,
			String inCharToRemove) {
		// An invalid position only prints the current call stack
		if (pos < 1) {
			try {
				throw new RuntimeException();
			} catch (Exception e) {
				StringWriter writer = new StringWriter();
				e.printStackTrace(new PrintWriter(writer));
				System.out.println(writer.toString());
			}
		}
		return removeUnderline(str, bothSides, inCharToRemove);
	}

	/**
	 * Replaces each of the given characters (and blanks) at the end of the
	 * string, and optionally at its start, with blanks.
	 *
	 * @param str
	 *            the string to remove from
	 * @param bothSides
	 *            whether to remove from the start of the string as well
	 * @param inCharToRemove
	 *            which chars to remove; '_' is used when null or empty
	 * @return the resulting string
	 */
	public static String removeUnderline(String str, boolean bothSides,
			String inCharToRemove) {
		int charNum = inCharToRemove == null ? 0 : inCharToRemove.length();
		if (inCharToRemove == null || charNum == 0) {
			return removeUnderline(str, bothSides, '_');
		} else {
			String reply = str;
			// Each character is stripped in turn from the result of the previous pass, so blanks
			// left by one pass are taken up by the next: "_.AB._" with "_." and bothSides first
			// gives " .AB. " and then "  AB  ".
			for (int i = 0; i < charNum; i++) {
				char charToRemove = inCharToRemove.charAt(i);
				reply = removeUnderline(reply, bothSides, charToRemove);
			}
			return reply;
		}
	}

	/**
	 * Replaces the leading run (when bothSides is set) and the trailing run of charToRemove or
	 * blanks with the same number of blanks, so the length never changes; "__AB__" with '_' and
	 * bothSides gives "  AB  ". A char of value 0 returns str unchanged.
	 */
	private static String removeUnderline(String str, boolean bothSides,
			char charToRemove) {
		if (charToRemove == (char) 0) {
			return str;
		}
		int len = str.length();
		int startOffset = 0, endOffset = 0;
		if (bothSides)
			for (int i = 0; i < len; i++)
				if (str.charAt(i) == charToRemove || str.charAt(i) == ' ')
					startOffset++;
				else
					break;
		// Stopping at startOffset keeps the two runs from overlapping; a string made only of
		// removable characters is counted once, by the leading scan, and comes out as all blanks.
		for (int i = len - 1; i >= startOffset; i--)
			if (str.charAt(i) == charToRemove || str.charAt(i) == ' ')
				endOffset++;
			else
				break;
		StringBuffer ret = new StringBuffer();
		if (startOffset != 0)
			for (int i = 0; i < startOffset; i++)
				ret.append(" ");
		ret.append(str.substring(startOffset, len - endOffset));
		if (endOffset != 0)
			for (int i = 0; i < endOffset; i++)
				ret.append(" ");
		// When neither run was found, the original string object is returned as is.
		if (endOffset != 0 || startOffset != 0)
			str = ret.toString();
		return str;
	}

	/* ==================== Basic: ================== */
	public String htmlEncode(String s) {
		return GXStringUtil.htmlEncode(s);
	}

	public String rtrim(String s) {
		return GXStringUtil.rtrim(s);
	}

	public String ltrim(String s) {
		return GXStringUtil.ltrim(s, ' ');
	}

	public String replaceJapaneseBlanks(String s) {
		return GXStringUtil.replaceJapaneseBlanksToNbsp(s);
	}

	public String replaceBlanksToNbsp(String s) {
		return GXStringUtil.replaceBlanksToNbsp(s);
	}

	/**
	 * Up to six blanks become that many literal &nbsp; entities, so 3 gives three entities. Larger
	 * counts are left to the page script, so 10 gives <script>gx_WriteNbsp(10)</script>, and zero
	 * or a negative count gives an empty string.
	 */
	public String GX_GetNbspScript(int nbspsCount) {
		if (nbspsCount <= 0) {
			return "";
		}
		StringBuffer nbsps = new StringBuffer();
		if (nbspsCount > MIN_BLANKS.length()) { // nbspsCount is more than our
												// given length - insert script
			nbsps.append(NBSP_SCRIPT_PREFIX).append(nbspsCount)
					.append(NBSP_SCRIPT_SUFFIX);
		} else {
			for (int i = 0; i < nbspsCount; i++) {
				nbsps.append(NBSP_STRING);
			}
		}
		return nbsps.toString();
	}

	public String GX_ConvertNbsp(String inContent) {
		return GXStringUtil.replaceBlanksToNbsp(inContent);
	}

	public int[] getRowsAndCols() {
		return new int[] { getRowsNumber(), getColsNumber() };
	}

	public int getRowsNumber() {
		int rows = session.getRows();
		if (session.isHostWindowEnabled()) {
			/*
			 * The window height is used only when the window has a positive
			 * top coordinate
			 */
			int y1 = session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_Y1);
			if (y1 > 0) {
				int y2 = session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_Y2);
				// Inclusive span: y1 5 and y2 14 give 10 rows.
				rows = y2 - y1 + 1;
			}
		}
		return rows;
	}

	public int getColsNumber() {
		int cols = session.getColumns();
		if (session.isHostWindowEnabled()) {
			/*
			 * The window width is used only when the window has a positive
			 * left coordinate
			 */
			int x1 = session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X1);
			if (x1 > 0) {
				int x2 = session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X2);
				// Inclusive span: x1 11 and x2 50 give 40 columns.
				cols = x2 - x1 + 1;
			}
		}

		return cols;
	}

	/* ==================== Fix Rtl for cols and rects: ================== */
	public int fixColByDirection(int col, int length) {
		int newCol = col;
		int subtract = (length == 0 ? 1 : 2);
		if (this.isRtlApplication()) {
			if (isHostWindow()) {
				// Inside a host window, a length wider than the window is first reduced by the
				// number of screen columns that lie beyond the window, and the column is then
				// mirrored against the window width.
				if (length > this.getColsNumber()) {
					length -= (session.getColumns() - this.getColsNumber());
				}
				newCol = this.getColsNumber() - length - col + subtract;
			} else { // no window
				newCol = session.getColumns() - length - col + subtract;
			}
		}
		return newCol;
	}

	/* ==================== Position Calculations: ================== */
	/**
	 * Gets the host position of specified coordinates.
	 *
	 * @param row
	 *            Row number.
	 * @param col
	 *            Column number.
	 * @return Calculated number if coordinated are valid. 0 if not.
	 */
	public int getHostPosFromCoords(int row, int col) {
		// Row 2, column 5 on an 80-column screen gives 85. The bounds check converts the position
		// back and returns 0 when the result falls outside the row or column range.
		int pos = ((row - 1) * getColsNumber()) + col;
		if (isPositionInBounds(pos)) {
			return pos;
		} else {
			return 0;
		}
	}

	public int getHostPosFromCoords(int[] coords) {
		return this.getHostPosFromCoords(coords[0], coords[1]);
	}

	public int getHostPosFromPosition(GXPosition position) {
		return this.getHostPosFromCoords(position.getRow(),
				position.getColumn());
	}

	public int[] getHostCoordsFromPos(int pos) {
		return new int[] { this.getHostRow(pos), this.getHostCol(pos) };
	}

	public int getHostRow(int pos) {
		if (getColsNumber() > 0) {
			// Position 85 with 80 columns gives row (84/80)+1 = 2; 0 is returned for out-of-range
			// rows or when there are no columns.
			int row = ((pos - 1) / getColsNumber()) + 1;
			if (isRowInBounds(row)) {
				return row;
			} else {
				return 0;
			}
		}
		return 0;
	}

	public int getHostCol(int pos) {
		int colsNum = getColsNumber();
		if (colsNum == 0) {
			return 0;
		}
		// Position 85 gives column 5, which is then mirrored on RTL screens, so the result is a
		// display column, unlike getHostColNoFix.
		int col = fixColByDirection(((pos - 1) % colsNum) + 1, 0);
		if (isColInBounds(col)) {
			return col;
		} else {
			return 0;
		}
	}

	/**
	 * Same arithmetic as getHostCol, but without the right-to-left mirroring.
	 */
	public int getHostColNoFix(int pos) {
		int cols = getColsNumber();
		if (cols <= 0) {
			return 0;
		}

		int col = ((pos - 1) % cols) + 1;
		if (isColInBounds(col)) {
			return col;
		} else {
			return 0;
		}
	}

	public int getHostCol(int pos, int len) {
		// Mirroring uses len, so on RTL screens the column returned is where a field of that
		// length starts when seen from the other edge.
		int col = fixColByDirection(((pos - 1) % getColsNumber()) + 1, len);
		if (isColInBounds(col)) {
			return col;
		} else {
			return 0;
		}
	}

	/* ==================== Bounds Calculations: ================== */
	public boolean isPositionInBounds(int position) {
		// getHostRow and getHostCol return 0 for anything outside the grid, so a position passes
		// only when both derived values are nonzero.
		return this.isPositionInBounds(this.getHostRow(position),
				this.getHostCol(position));
	}

	public boolean isPositionInBounds(int row, int column) {
		return this.isRowInBounds(row) && this.isColInBounds(column);
	}

	public boolean isRowInBounds(int row) {
		// Rows and columns are 1-based and are checked against the window-aware counts.
		if (row > 0 && row <= this.getRowsNumber()) {
			return true;
		}
		return false;
	}

	public boolean isColInBounds(int col) {
		if (col > 0 && col <= this.getColsNumber()) {
			return true;
		}
		return false;
	}

	/* ==================== Host Window Calculations: ================== */
	public boolean isHostWindow() {
		// Treats any nonzero left window coordinate as a window, without checking
		// isHostWindowEnabled.
		return (session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X1) != 0);
	}

	/* ==================== Utilities: ================== */
	public String getCssForNonMulti(String orgTag) {
		// Keeps only the text before the first blank, so "a b" gives "a"; a tag without a blank is
		// returned whole.
		String result = orgTag;
		int pos = orgTag.indexOf(" ");
		if (pos != -1) {
			result = orgTag.substring(0, pos);
		}
		return result;
	}

	public String getReadingOrder(boolean isProtected, int position) {
		// The direction comes from the data type of the host field covering the position, the
		// protected flag, and whether the screen TypingDir property is exactly "RTL".
		int dataType = session.getDataType(session
				.getFieldByPosition(position));
		String typingDir = session.getScreenProperties("TypingDir");
		return GXLangConv.getReadingOrder(isProtected, dataType,
				typingDir.equals("RTL"));
	}

	public String GX_GetFieldContent(boolean isProtected, int position) {
		// Trailing blanks are removed first; for RTL languages the content is then put into
		// logical order, and HTML encoding comes last.
		String returnContent = rtrim(session.getContent(session
				.getFieldByPosition(position)));
		if (GXLanguages.isRTLLanguage(java.lang.Integer.parseInt(session
				.getApplicationParm("Language")))) {
			returnContent = GXLangConv.Convert2Logical(returnContent,
					getReadingOrder(isProtected, position));
		}
		returnContent = htmlEncode(returnContent);
		return returnContent;
	}

	/**
	 * Keeps the field content untrimmed, passing it through strNoNull, then encodes it and
	 * converts its blanks to &nbsp;.
	 */
	public String GX_GetFieldContentWithNbsp(int position) {
		String content = GXStringUtil
				.strNoNull(session.getContent(session
						.getFieldByPosition(position)));
		content = htmlEncode(content);
		return GX_ConvertNbsp(content);
	}

	/**
	 * For a hidden field, returns exactly length blanks when ShowHiddenFields is "false".
	 * Otherwise it returns a configured translation fitted to length or, when there is none, the
	 * screen text with fill characters removed as for a protected field. Language-specific padding
	 * is applied in every case.
	 */
	private String getLabelContent(int fieldIndex, int position, int length) {
		String content = null;
		if (session.getApplicationParm("ShowHiddenFields")
				.equalsIgnoreCase("false")
				&& (session.getHidden(fieldIndex) == 1)) {
			char[] spaces = new char[length];
			for (int i = 0; i < length; i++) {
				spaces[i] = ' ';
			}
			content = new String(spaces);
		} else {
			String translation = getTranslation(fieldIndex, length);
			if (!translation.equals("")) {
				content = translation;
			} else {
				content = GXStringUtil.strNoNull(session
						.getString(position, length));
				content = removeUnderlineFromField(session, content, "",
						fieldIndex, position, true);
			}
		}
		content = expandStringForDisplay(session.getLanguage(), content);
		return content;
	}

	private String getInputContent(int fieldIndex, int position, int length) {
		String content = null;
		// When the requested span is exactly the field, the session's field content is used as is.
		// Any other span reads raw screen data, strips fill characters as for an unprotected
		// field, and reorders the text by screen direction.
		if (position == session.getPosition(fieldIndex)
				&& length == session.getLength(fieldIndex))
			content = session.getContent(fieldIndex);
		else {
			content = session.getData(position, length);
			content = removeUnderlineFromField(session, content, "",
					fieldIndex, position, false);
			content = GXLangConv
					.reverseStringAccordingToScrDir(content,
							session.getScreenProperties("ScreenDir"));
		}
		return content;
	}

	/**
	 * Removes the underline according to the general cfg properties
	 */
	public static String removeUnderlineFromField(GXISessionInterface session,
			String content, String fieldName, int hostFieldIndex, int position,
			boolean isProtected) {
		String removeUnderline = session.getApplicationParm("RemoveUnderline");
		String charToRemove = session.getApplicationParm("RemoveChar");
		String removeBothSides = session
				.getApplicationParm("RemoveCharBothSides");
		// "None" and any value not listed here leave content unchanged; "UnprotectedOnly" strips
		// only unprotected fields, and "AllFields" strips every field at both ends.
		if (!removeUnderline.equalsIgnoreCase("None")) {
			if (removeUnderline.equalsIgnoreCase("UnprotectedOnly")) {
				if (!isProtected) {
					// Both ends are stripped when RemoveCharBothSides is "all" or when the host or
					// application field is numeric; otherwise only trailing fill characters are
					// removed.
					boolean bothSides = (removeBothSides
							.equalsIgnoreCase("all") || isNumericHostField(
							session, hostFieldIndex)) || isNumericAppfield(session, fieldName);
					content = removeUnderline(content, position, bothSides,
							charToRemove);
				}
			} else {
				if (removeUnderline.equalsIgnoreCase("AllFields")) { // always
																		// trim
					content = removeUnderline(content, position, true,
							charToRemove);
				}
			}
		}
		return content;
	}

	// data type 2 is numeric
	private static boolean isNumericHostField(GXISessionInterface session,
			int fieldIndex) {
		return (session.getDataType(fieldIndex) == GXISessionInterface.GX_FIELD_DATA_TYPE_NUMERIC);
	}

	public static boolean isNumericAppfield(GXISessionInterface session,
			String fieldName) {
		boolean isNumeric = false;
		// The application field's type is consulted only for a device type containing "vt" or "hp"
		// in any case and a nonempty field name; any other field counts as not numeric.
		if (((session.getApplicationParm("DeviceType").toLowerCase()
				.indexOf("vt") != -1) || (session.getApplicationParm(
				"DeviceType").toLowerCase().indexOf("hp") != -1))
				&& fieldName.length() > 0)
			isNumeric = (session.getAppFieldDataType(fieldName) == GXISessionInterface.GX_FIELD_DATA_TYPE_NUMERIC);
		return isNumeric;
	}

	/**
	 * An empty translation means there is none; any other is fitted to length, so "Yes" becomes
	 * "Yes  " for length 5 and "Ye" for length 2.
	 */
	private String getTranslation(int fieldIndex, int length) {
		String translation = session.getFieldTranslation(fieldIndex);
		if (!translation.equals("")) {
			int offset = length - translation.length();
			if (offset < 0) {
				translation = translation.substring(0, length);
			} else {
				for (int i = 0; i < offset; i++) {
					translation += " ";
				}
			}
		}
		return translation;
	}

	public String GX_GetLabelContent(int position, int length, boolean htmlEncode) {

		int index = session.getFieldByPosition(position);
		String content = getLabelContent(index, position, length);
		if (htmlEncode)
			content = htmlEncode(content);
		return content;
	}

	public String GX_GetLabelContent(int position, int length) {
		return this.GX_GetLabelContent(position, length, true);
	}

	public String GX_GetLabelContentWithNbsp(int position, int inLength,
			boolean withScript, boolean convert2Logical) {
		// Content is fetched unencoded so that the optional logical reordering runs on the screen
		// text, with encoding following it.
		String content = this.GX_GetLabelContent(position, inLength, false);
		if (convert2Logical) {
			content = this.Convert2Logical(content,
					this.getReadingOrder(true, position));
		}

		content = htmlEncode(content);
		String tmp;
		// With withScript set, blanks are converted by GX_ConvertNbsp. Otherwise a fully blank
		// line as wide as the default screen size collapses to a single &nbsp;, and any other text
		// has its blanks replaced by &nbsp;.
		if (withScript) {
			tmp = GX_ConvertNbsp(content);
		} else if (content != null
				&& content.length() == GXHostUtils.DEFAULT_SIZE.getWidth()
				&& content.trim().length() == 0) {
			tmp = NBSP_STRING;
		} else {
			tmp = replaceBlanksToNbsp(content);
		}
		return tmp;
	}

	public String GX_GetLabelContentWithNbsp(int position, int inLength) {
		return GX_GetLabelContentWithNbsp(position, inLength, true, false);
	}

	private String convertInputContent(String content, int position,
			int fieldIndex) {
		// Input values are trimmed according to reading order and, for RTL languages, put into
		// logical order.
		content = this.trimAccordingToFieldDirection(false, position, content);
		if (GXLanguages.isRTLLanguage(java.lang.Integer.parseInt(session
				.getApplicationParm("Language")))) {
			content = GXLangConv.Convert2Logical(content,
					getReadingOrder(false, position));
		}
		return content;
	}

	public String trimAccordingToFieldDirection(boolean isProtected,
			int position, String content) {
		// An RTL reading order strips leading blanks; any other order strips trailing blanks.
		if (getReadingOrder(isProtected, position).equalsIgnoreCase("RTL")) {
			content = ltrim(content);
		} else {
			content = rtrim(content);
		}
		return content;
	}

	/**
	 * Builds an input value from the host field under the position: whole-field content or raw
	 * screen data, trimmed and reordered, then HTML-encoded.
	 */
	public String GX_GetInputContent(int position, int inLength) {
		int index = session.getFieldByPosition(position);
		String content = getInputContent(index, position, inLength);
		content = convertInputContent(content, position, index);
		content = htmlEncode(content);
		return content;
	}

	public String GX_GetAppFieldContent(String name) {
		String content = session.getAppFieldContent(name);
		// Application field text is padded for display in the same way as label content, then
		// encoded.
		content = expandStringForDisplay(session.getLanguage(), content);
		content = htmlEncode(content);
		return content;
	}

	public String GX_GetAppFieldContentWithNbsp(String name) {
		return GX_GetAppFieldContentWithNbsp(name, true);
	}

	public String GX_GetAppFieldContentWithNbsp(String name, boolean withScript) {
		String content = this.GX_GetAppFieldContent(name);
		if (withScript) {
			return GX_ConvertNbsp(content);
		} else {
			return replaceBlanksToNbsp(content);
		}
	}

	public String GX_GetInputAppFieldContent(String name) {
		String content = session.getAppFieldContent(name);
		// The application field's screen position selects the host field whose reading order
		// drives trimming and reordering.
		int position = session.getAppFieldPosition(name);
		int index = session.getFieldByPosition(position);
		content = convertInputContent(content, position, index);
		content = htmlEncode(content);
		return content;
	}

	public String GX_GetAppFieldContentByIndex(String name, int multipleIndex) {
		String content = session.getAppFieldContentByIndex(name, multipleIndex);
		content = expandStringForDisplay(session.getLanguage(), content);
		content = htmlEncode(content);
		return content;
	}

	public String GX_GetAppFieldContentByIndexWithNbsp(String name,
			int multipleIndex) {
		return GX_GetAppFieldContentByIndexWithNbsp(name, multipleIndex, true);

	}

	public String GX_GetAppFieldContentByIndexWithNbsp(String name,
			int multipleIndex, boolean withScript) {
		String content = this.GX_GetAppFieldContentByIndex(name, multipleIndex);
		if (withScript) {
			return GX_ConvertNbsp(content);
		} else {
			return replaceBlanksToNbsp(content);
		}
	}

	public String GX_GetAppFieldInputContentByIndex(String name,
			int multipleIndex) {
		String content = session.getAppFieldContentByIndex(name, multipleIndex);
		// As for a single application field, but the position belongs to the given occurrence.
		int pos = session.getAppFieldPositionByIndex(name, multipleIndex);
		int index = session.getFieldByPosition(pos);
		content = convertInputContent(content, pos, index);
		content = htmlEncode(content);
		return content;
	}

	public String Convert2Logical(String str, String readingOrder) {
		return GXLangConv.Convert2Logical(str, readingOrder);
	}

	public String Convert2Visual(String str, String readingOrder) {
		return GXLangConv.Convert2Visual(str, readingOrder);
	}

	public boolean isRtlApplication() {
		// True only when the ScreenDir screen property is exactly "RTL"; this decides all column
		// and rectangle mirroring.
		return session.getScreenProperties("ScreenDir").equals("RTL");
	}

	/**
	 * Calculates the Position accorrding to the row, column and the screen
	 * width.
	 *
	 * @param row
	 *            The row of the requested position.
	 * @param column
	 *            The column of the requested position.
	 * @param width
	 *            The width of the screen.
	 * @return The position requested.
	 */
	public static int calculatePosition(int row, int column, int width) {
		// The converter works on 0-based buffer offsets, so 1 is added to give the 1-based host
		// position.
		return GXPositionConverter.calculatePositionInBuffer(row, column, width) + 1;
	}

	/**
	 * Calculates the row according to the position and the screen width.
	 *
	 * @param position
	 *            The position of the requested row.
	 * @param width
	 *            The width of the screen.
	 * @return The row requested.
	 */
	public static int calculateRow(int position, int width) {
		/* (position - 1) is done since position starts from 1 */
		return GXPositionConverter.calculateRow(position - 1, width);
	}

	/**
	 * Calculates the column according to the position and the screen width.
	 *
	 * @param position
	 *            The position of the requested column.
	 * @param width
	 *            The width of the screen.
	 * @return The column requested.
	 */
	public static int calculateColumn(int position, int width) {
		/* (position - 1) is done since position startes from 1 */
		return GXPositionConverter.calculateColumn(position - 1, width);
	}

	public String GX_GetHostStringByCoords(int coordX, int coordY, int length) {
		int width;
		// Width follows the host window whenever a window is enabled, without the positive-left
		// check that getColsNumber applies.
		if (session.isHostWindowEnabled()) {
			width = session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X2)
					- session.getHostWindowCoord(GXISessionInterface.GX_WINDOW_COORD_X1) + 1;
		} else {
			width = session.getColumns();
		}
		int pos = 0;
		// coordX is the column and coordY the row: column 5, row 3 and width 80 give position 165.
		// Length characters are read from there and returned as HTML-encoded label content.
		pos = ((coordY - 1) * width) + coordX;
		return GX_GetLabelContent(pos, length);
	}

	/**
	 * Extracts a positive/negative integer from a string that might also
	 * contain other letters.<br/>
	 * The first number found is returned.<br/>
	 * handles minus only when a minus appears before a number<br/>
	 * and not when appears in other context
	 *
	 * @param containsNumber
	 * @return the first number found, or null if there is none
	 */
	public static String extractInteger(String containsNumber) {
		StringBuffer number = null;

		if (null != containsNumber) {
			int len = containsNumber.length();
			char c = 'a';
			boolean isLastCharNumeric = false, isMinus = false;
			// Scans left to right; the first number character starts the result, and the first
			// other character after it ends the scan.
			for (int i = 0; i < len; i++) {
				c = containsNumber.charAt(i);
				if (GXStringUtil.isNumberChar(c)) {
					// A minus counts only directly before the first digit
					if (number == null) {
						number = new StringBuffer();
						if (isMinus) {
							number.append('-');
						}
					}
					number.append(c);
					isLastCharNumeric = true;
				} else {
					// isMinus looks only at the character just before the current one. With digits
					// counted as number characters, "abc-12x34" gives "-12", "a-b5" gives "5" and
					// "5-3" gives "5".
					isMinus = (c == '-');
					if (isLastCharNumeric) {
						break; // finished to scan all consecutive numbers
					}
				}
			}
		}
		// Returns null when no number character is found, which includes null input.
		return number == null ? null : number.toString();
	}

	/**
	 * For language 30, pads the content with spaces by the difference between
	 * its length and its display length.
	 *
	 * @param language
	 *            application parm
	 * @param content
	 *            the original string
	 * @return expanded string for display
	 */
	public static String expandStringForDisplay(int language, String content) {
		String visualString = content;

		// Only language 30 is padded; the pad count is the string length minus the display length
		// from GXLangConv, passed to appendSpaces2String.
		if (language == 30) {
			int displayLength = GXLangConv.getDisplayLength(language,
					visualString);
			int spaces = visualString.length() - displayLength;

			visualString = GXStringUtil.appendSpaces2String(visualString,
					spaces);
		}
		return visualString;
	}

	public void fixRectangleByDirection(GXRectangle rectangle) {
		if (!isRtlApplication()) {
			return;
		}

		// The mirroring width is the window width inside a host window and the full screen width
		// otherwise.
		int width = isHostWindow() ? getColsNumber() : session.getColumns();
		// Start and end swap roles when mirrored, so columns 10 to 14 on an 80-column screen
		// become 67 to 71.
		int newStart = width - rectangle.getEndColumn() + 1;
		int newEnd = width - rectangle.getStartColumn() + 1;
		rectangle.setStartColumn(newStart);
		rectangle.setEndColumn(newEnd);
	}

}
