package com.norsaro.applinx.server.screen.buffers;

import com.norsaro.applinx.baseobject.internal.GXClientScreenBuffers;
import com.norsaro.applinx.common.eab.GXEabElement;
import com.norsaro.applinx.common.eab.GXEabHandler;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.message.request.GXIContentRetrievalSettings;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.collections.GXSortedHashSet;
import com.norsaro.util.lang.GXLanguages;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base class for server side screen buffers.
 * 
 */
public abstract class GXServerScreenBuffers implements GXIScreenBuffers {
	private static final long serialVersionUID = 1L;
	protected char[] m_textBuffer = null;
	protected byte[] m_fieldAttributes = null;
	protected byte[] m_eab = null;
	protected byte[] m_eabColor = null;
	protected GXSize m_screenSize;
	protected GXRuntimeConfiguration m_configuration;

	private GXIContentRetrievalSettings m_request;

	private boolean m_isRemovePadding;
	private boolean m_isApplyCharsToAllFields;
	private boolean m_isRemoveCharsFromBothSides;
	private boolean m_isRemoveCharsFromBothSidesInNumericFields;
	private boolean m_isFetchWindowOnly;
	private boolean m_isFetchHiddenContent;
	private boolean m_isSplitByColorChange;
	private int m_language;
	private int m_buffersToFetch;
	private char[] m_charactersToRemove;
	private String m_deviceType;

	private GXEabHandler m_eabAnalyzer = null;
	protected GXSortedHashSet<GXScreenPosition> m_fieldPositions;

	public GXServerScreenBuffers(GXScreenBufferContainer bufferContainer, GXSize screenSize,
			GXRuntimeConfiguration configuration) {
		m_textBuffer = bufferContainer.textBuffer;
		m_fieldAttributes = bufferContainer.fieldAttributes;
		m_eab = bufferContainer.eab;
		m_eabColor = bufferContainer.eabColor;

		m_screenSize = screenSize;
		m_configuration = configuration;

		initConfig();
	}

	private void initConfig() {
		// Without a configuration, all settings keep their Java defaults (false, 0, null). Later
		// getters read m_configuration.getRequest(), so they need a non-null configuration.
		if (m_configuration == null) {
			return;
		}

		m_isRemovePadding = m_configuration.isRemovePaddingChars();
		m_isApplyCharsToAllFields = m_configuration.isApplyCharsToAllFields();
		m_isRemoveCharsFromBothSides = m_configuration.isRemoveCharsFromBothSides();
		m_isRemoveCharsFromBothSidesInNumericFields = m_configuration.isRemoveCharsFromBothSidesInNumericFields();
		m_language = m_configuration.getLanguage();

		m_isFetchWindowOnly = m_configuration.isFetchWindowOnly();
		m_buffersToFetch = m_configuration.getBuffersToFetch();
		m_isFetchHiddenContent = m_configuration.isFetchHiddenContent();
		m_isSplitByColorChange = m_configuration.isSplitByColorChange();
		m_charactersToRemove = m_configuration.getCharactersToRemove();
		m_deviceType = m_configuration.getDeviceType();

		m_request = m_configuration.getRequest();
		if (GXLog.isTraceEnabled(this)) {
			GXLog.trace(this, "Initializing screen " + this + " configuration with request " //$NON-NLS-1$ //$NON-NLS-2$
					+ m_request);
		}
	}

	private boolean isRemovePaddingChars() {
		// The configuration's request can change between calls while this object is reused, so the
		// cached settings are reloaded whenever the request instance differs. The check compares
		// references, not contents. Every getter below follows the same pattern.
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isRemovePadding;
	}

	private boolean isApplyCharsToAllFields() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isApplyCharsToAllFields;
	}

	private boolean isRemoveCharsFromBothSides() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isRemoveCharsFromBothSides;
	}

	private boolean isRemoveCharsFromBothSidesInNumericFields() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isRemoveCharsFromBothSidesInNumericFields;
	}

	private boolean isFetchWindowOnly() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isFetchWindowOnly;
	}

	private boolean isFetchHiddenContent() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isFetchHiddenContent;
	}

	private boolean isSplitByColorChange() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_isSplitByColorChange;
	}

	private int getLanguage() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_language;
	}

	private int getBuffersToFetch() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_buffersToFetch;
	}

	private char[] getCharactersToRemove() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_charactersToRemove;
	}

	private String getDeviceType() {
		if (m_request != m_configuration.getRequest()) {
			initConfig();
		}
		return m_deviceType;
	}

	/**
	 * This method make sure we serialize only the buffers the user asked for.
	 * 
	 * 
	 * @return client screen buffers that reflect the client settings
	 */
	protected Object writeReplace() throws ObjectStreamException {
		int buffersToFetch = getBuffersToFetch();
		// The value selects which buffers the client receives. 10 sends no buffers, 11 sends text
		// only, 12 sends text plus attributes and EAB data. Any other value makes serialization
		// fail.
		if (buffersToFetch == 10) {
			return new GXClientScreenBuffers(null, null, null, null, getLanguage(), m_screenSize);
		} else if (buffersToFetch == 11) {
			return new GXClientScreenBuffers(m_textBuffer, null, null, null, getLanguage(), m_screenSize);
		} else if (buffersToFetch == 12) {
			return new GXClientScreenBuffers(m_textBuffer, m_fieldAttributes, m_eab, m_eabColor, getLanguage(),
					m_screenSize);
		} else {
			throw new IllegalArgumentException("Unknown buffer fetching type: " + buffersToFetch); //$NON-NLS-1$
		}
	}

	public void computeFieldEabs(GXHostWindow window) {
		// When only the window should be fetched, the window bounds are passed to the analyzer;
		// otherwise the window is dropped and all bounds are 0.
		if (!isFetchWindowOnly()) {
			window = null;
		}
		int x1 = (window != null ? window.getLeft() : 0);
		int x2 = (window != null ? window.getRight() : 0);
		int y1 = (window != null ? window.getTop() : 0);
		int y2 = (window != null ? window.getBottom() : 0);

		m_eabAnalyzer = new GXEabHandler(window != null, x1, x2, y1, y2, getLanguage(), getDeviceType(),
				m_screenSize.getHeight(), m_screenSize.getWidth(), m_fieldAttributes, m_eab, m_eabColor);
	}

	public abstract void populateFieldPositions(GXHostWindow window);

	/**
	 * Computes the list of EAB change positions. For each EAB element, its start position and the position right after
	 * it are added; when not splitting by color change, only reverse video elements are taken. It is called by
	 * splitFields() in order to split fields to fields with different color or reverse video attribute
	 * 
	 * @return the shift EAB positions in the EAB buffer
	 */
	protected List<Integer> getShiftEabPositions() {
		boolean shouldSplitByEab = isSplitByColorChange();

		List<Integer> positions = new ArrayList<Integer>();

		// Requires computeFieldEabs to have run first, since m_eabAnalyzer is null until then.
		for (Object o : m_eabAnalyzer.EabElementsVector) {
			GXEabElement eab = (GXEabElement) o;
			// element positions are 1-based, the EAB buffer is 0-based
			int pos = eab.pos - 1;

			// A non-positive element position has no buffer index and is skipped.
			if (pos < 0) {
				continue;
			}

			/**
			 * If shouldSplitByEab is true, every EAB element is a shift EAB. Otherwise only reverse video elements
			 * are.
			 */
			if (shouldSplitByEab || GXEabHandler.isReversedVideo(m_eab[pos])) {
				int colorMark = pos;
				// Example: an element at pos 10 with length 5 adds 10 and 15, so the field splits
				// both before and after the element.
				int eabAfter = colorMark + eab.length;

				positions.add(colorMark);
				positions.add(eabAfter);
			}
		}

		return positions;
	}

	/**
	 * Gets only the shift EABs contained in a given field. Both <tt>start</tt> and <tt>end</tt> exclusive; stops at
	 * the first position not before <tt>end</tt>.
	 * 
	 * @param start
	 *            field start position in buffer (0-based)
	 * @param end
	 *            field end position in buffer (0-based)
	 * @param shiftColorPositions
	 *            raw, unfiltered data, computed in a previous call to {@link #getShiftEabPositions()}
	 * 
	 * @return list of GXScreenPosition objects
	 */
	private List<GXScreenPosition> getShiftEabPositionsInField(int start, int end, List<Integer> shiftColorPositions) {
		List<GXScreenPosition> positions = new ArrayList<GXScreenPosition>();
		for (int pos : shiftColorPositions) {
			// Positions are scanned in list order, so the list must be ascending for the early
			// return to be correct.
			if (pos >= end) {
				return positions;
			}

			// A shift at the field start is excluded, because it would duplicate the field
			// position itself.
			if (pos > start) {
				positions.add(new GXScreenPosition(pos, m_screenSize));
			}
		}
		return positions;
	}

	protected void collectAdditionalPositions(GXScreenPosition fieldPosition, GXScreenPosition nextFieldPosition,
			List<Integer> shiftEabPositions, ArrayList<GXScreenPosition> additionalPositions) {
		// Relies on shiftEabPositions being in ascending buffer order, because
		// getShiftEabPositionsInField stops at the first position not before the field end;
		// positions are consumed left to right.
		for (GXScreenPosition shiftEabPosition : getShiftEabPositionsInField(fieldPosition.getPositionInBuffer(),
				nextFieldPosition.getPositionInBuffer(), shiftEabPositions)) {
			additionalPositions.add(shiftEabPosition);
			// Each shift EAB position closes the current segment, so the whitespace split runs on
			// [fieldPosition, shiftEabPosition) before the segment start moves forward; the
			// trailing call then handles the remainder up to the next field.
			collectAdditionalPositions(fieldPosition, shiftEabPosition, additionalPositions);
			fieldPosition = shiftEabPosition;
		}
		collectAdditionalPositions(fieldPosition, nextFieldPosition, additionalPositions);
	}

	private void collectAdditionalPositions(GXScreenPosition fieldPosition, GXScreenPosition nextFieldPosition,
			ArrayList<GXScreenPosition> additionalPositions) {
		int fieldLength = nextFieldPosition.getPositionInBuffer() - fieldPosition.getPositionInBuffer();
		String content = getOriginalContent(fieldPosition, fieldLength);
		int lang = getLanguage();

		boolean isWhitespace = false;
		int textLengthOffset = 0;
		int start = 0;
		char[] chars = content.toCharArray();
		for (int i = 0, count = chars.length; i < count; ++i) {

			// A split is made only where a run of two or more whitespace characters ends; a single
			// space inside the text never splits a field.
			if (isWhitespace && Character.isWhitespace(chars[i])) {
				for (int j = i + 1; j < count; ++j) {
					if (!Character.isWhitespace(chars[j])) {
						// substring(start, j) covers only the text since the previous split, so
						// each segment's width difference is added to the offset exactly once.
						String subContent = content.substring(start, j);
						// Notice that subContentLength can be different then subContent.length() if language is not
						// ASCII
						int subContentLength = GXLanguages.stringLength(subContent, lang, false);

						// The offset accumulates over every segment since the field start, so each
						// new split position accounts for all earlier multi-cell characters.
						textLengthOffset += subContentLength - subContent.length();
						// The move is measured in screen cells, not Java chars. Example: if "ab"
						// before the gap counts as 4 cells, textLengthOffset grows by 2 and a gap
						// ending at char 5 gives a split at cell 7.
						GXScreenPosition tempPosition = fieldPosition.moveBy(j + textLengthOffset);
						additionalPositions.add(tempPosition);
						// Jumping i to j skips the rest of the whitespace run; the isWhitespace
						// update below then reads chars[j], which is non-whitespace, so the next
						// run starts counting again.
						i = j;
						start = j;
						break;
					}
				}
			}
			isWhitespace = Character.isWhitespace(chars[i]);
		}
	}

	protected void splitFields() {
		List<Integer> shiftEabPositions = getShiftEabPositions();

		ArrayList<GXScreenPosition> additionalPositions = new ArrayList<GXScreenPosition>();

		ListIterator<GXScreenPosition> iterator = fieldPositionIterator();
		// Requires at least one field position, or next() throws. The last field has no following
		// position, so it is never split.
		GXScreenPosition fieldPosition = iterator.next();
		while (iterator.hasNext()) {
			GXScreenPosition nextFieldPosition = iterator.next();
			if (isFieldSplittable(fieldPosition)) {
				collectAdditionalPositions(fieldPosition, nextFieldPosition, shiftEabPositions, additionalPositions);
			}
			fieldPosition = nextFieldPosition;
		}

		// transforming additionalPositions to TreeSet makes sure we don't have duplicates
		m_fieldPositions.addAll(new TreeSet<GXScreenPosition>(additionalPositions));
	}

	public ListIterator<GXScreenPosition> fieldPositionIterator() {
		return m_fieldPositions.listIterator();
	}

	@Override
	@Deprecated
	public char[] getTextBuffer() {
		return m_textBuffer;
	}

	@Override
	@Deprecated
	public byte[] getEab() {
		return m_eab;
	}

	@Override
	@Deprecated
	public byte[] getEabColor() {
		return m_eabColor;
	}

	@Override
	@Deprecated
	public byte[] getFieldAttributes() {
		return m_fieldAttributes;
	}

	protected abstract boolean isFieldSplittable(GXScreenPosition fieldPosition);

	public abstract int getFieldLength(GXScreenPosition position);

	/**
	 * Always use this method to fetch original field's content
	 * 
	 * @param desiredLength
	 *            desired number of characters to return. Notice that there is no relation between this number and
	 *            String.length()
	 * @return field's content with no trimming
	 */
	@Override
	public String getOriginalContent(GXScreenPosition fieldPosition, int desiredLength) {
		return GXLanguages.getString(m_textBuffer, m_eab, fieldPosition.getPositionInBuffer(), desiredLength,
				getLanguage());
	}

	/**
	 * Gets the content of the field of preset length according to user's configuration settings regarding fill
	 * characters' trimming and screen language
	 * 
	 * @param length
	 *            length of field to fetch
	 * @param protection
	 *            field protection (1 means protected)
	 * @param isHidden
	 *            whether or not field's content is aggressively hidden (as in password fields)
	 * @param fieldDataType
	 *            type of this field (2 means numeric)
	 * @return string field's content
	 */
	protected String getFieldContent(GXScreenPosition position, int length, int protection, boolean isHidden,
			int fieldDataType) {
		String fieldContent = getOriginalContent(position, length);
		if (!isFetchHiddenContent() && isHidden) {
			/** is hidden and should be hidden */
			char[] empty = new char[length];
			Arrays.fill(empty, ' ');
			fieldContent = new String(empty);
		}

		// Editable fields (protection other than 1) are trimmed when padding removal is on.
		// Protected fields are trimmed only when the characters also apply to all fields.
		boolean remove = (isRemovePaddingChars() && (protection != 1))
				|| (isRemoveCharactersFromOutputFields() && (protection == 1));

		if (remove) {
			boolean bothSides = isRemoveBothSidesFromAllFields()
					|| (isRemoveBothSidesFromNumericFields() && fieldDataType == 2);
			for (char element : getCharactersToRemove()) {
				fieldContent = GXStringUtil.replaceFillerCharacter(fieldContent, element, bothSides, true,
						protection != 1);
			}
		}

		return fieldContent;
	}

	public abstract String getFieldContent(GXScreenPosition position, int length);

	public abstract String getFieldContent(GXScreenPosition position, int length, int protection);

	private boolean isRemoveCharactersFromOutputFields() {
		return (isRemovePaddingChars()) && (isApplyCharsToAllFields());
	}

	private boolean isRemoveBothSidesFromAllFields() {
		return (isRemovePaddingChars()) && (isRemoveCharsFromBothSides());
	}

	private boolean isRemoveBothSidesFromNumericFields() {
		return (isRemovePaddingChars()) && (isRemoveCharsFromBothSidesInNumericFields());
	}

	/**
	 * Gets the field's foreground color.
	 * 
	 * @param element
	 *            the field's EAB element
	 * 
	 * @return int field's foreground color, or 0 if there is no element
	 */
	public int getFieldForegroundColor(GXEabElement element) {
		if (element == null) {
			return 0;
		}
		return element.EABForeColor;
	}

	/**
	 * Gets the field's background color.
	 * 
	 * @param element
	 *            the field's EAB element
	 * @return int field's background color, or 0 if there is no element
	 */
	public int getFieldBackgroundColor(GXEabElement element) {
		if (element == null) {
			return 0;
		}
		return element.EABBackColor;
	}

	/**
	 * Check whether the field's color changes or contains reverse video after its first character.
	 * 
	 * @param fieldPosition
	 *            field begin position
	 * @param length
	 *            field length
	 * 
	 * @return boolean whether the color is changed
	 */
	private boolean isColorChange(GXScreenPosition fieldPosition, int length) {
		int prevColor = 0;

		// A one-character field cannot change color.
		if (length == 1) {
			return false;
		}

		for (int i = 0; i < length; ++i) {
			int pos = fieldPosition.getPositionInBuffer() + i;
			// Reverse video on any character after the first counts as a change even when the
			// color byte stays the same.
			if ((i > 0) && (m_eabColor[pos] != prevColor || GXEabHandler.isReversedVideo(m_eab[pos]))) {
				return true;
			}
			prevColor = m_eabColor[pos];
		}
		// Only raw color bytes and reverse video are checked here; getFieldAlternatingColor still
		// returns null if the computed colors turn out uniform.
		return false;
	}

	/**
	 * Private method calculates the foreground or background color of a character. In reverse video the foreground
	 * and background colors are swapped.
	 * 
	 * @param currEabColor
	 *            field's eab color attribute byte
	 * @param currEab
	 *            field's eab byte
	 * 
	 * @param isForeground
	 *            ' true' if you want to receive foreground color
	 * 
	 * @return int calculated foreground or background color
	 */
	private int getCorrectColor(int currEabColor, byte currEab, boolean isForeground) {
		// The high nibble holds the background color and the low nibble the foreground. Example:
		// 0x42 (66) gives background 4 and foreground 2.
		int eabBackColor = (currEabColor / 16);
		int eabForeColor = (currEabColor % 16);

		// if reverse video attribute exists we should reverse the background and foreground color
		if (GXEabHandler.isReversedVideo(currEab)) {
			int temp = eabBackColor;
			eabBackColor = eabForeColor;
			eabForeColor = temp;

			// Reversing identical colors would make text invisible, so background 7 and foreground
			// 0 are used instead.
			if (eabBackColor == eabForeColor) // identical colors: use fixed defaults
			{
				eabBackColor = 7;
				eabForeColor = 0;
			}
		}

		// colors in a range of 1-7 are mapped to 9-15
		if (eabBackColor > 0 && eabBackColor < 8) {
			// Example: background 4 becomes 12; 0 and values 8-15 stay as they are.
			eabBackColor += 8;
		}
		if (eabForeColor > 0 && eabForeColor < 8) {
			eabForeColor += 8;
		}

		if (isForeground) // Returning foreground color
		{
			return eabForeColor;
		} else // Returning background color
		{
			return eabBackColor;
		}
	}

	/**
	 * Gets the field's foreground color for each character in the field
	 * 
	 * @param fieldPosition
	 *            fields begin position
	 * @param length
	 *            field's length
	 * 
	 * @return int[] array of each characters foreground color, or null if there is no color change in the field
	 */
	public int[] getFieldAlternatingForegroundColor(GXScreenPosition fieldPosition, int length) {
		return getFieldAlternatingColor(fieldPosition, length, true);
	}

	/**
	 * Gets the field's background color for each character in the field
	 * 
	 * @param fieldPosition
	 *            fields begin position
	 * @param length
	 *            field's length
	 * 
	 * @return int[] array of each characters background color, or null if there is no color change in the field
	 */
	public int[] getFieldAlternatingBackgroundColor(GXScreenPosition fieldPosition, int length) {
		return getFieldAlternatingColor(fieldPosition, length, false);
	}

	/**
	 * Gets the field's foreground or background color for each character in the field
	 * 
	 * @param fieldPosition
	 *            fields begin position
	 * @param length
	 *            field's length
	 * @param isForeground
	 *            true if you want to receive foreground color
	 * 
	 * @return int[] array of each characters foreground or background color, or null if there is no color change in
	 *         the field
	 */
	public int[] getFieldAlternatingColor(GXScreenPosition fieldPosition, int length, boolean isForeground) {
		if (!isColorChange(fieldPosition, length)) {
			return null;
		}
		boolean isColorChange = false;
		int[] reply = new int[length];
		for (int i = 0; i < length; ++i) {
			int pos = fieldPosition.getPositionInBuffer() + i;
			reply[i] = getCorrectColor(m_eabColor[pos] & 0xFF, m_eab[pos], isForeground);
			if (i > 0 && reply[i] != reply[i - 1]) {
				isColorChange = true;
			}
		}
		// The first check looks at raw bytes, but the computed colors can still be equal for every
		// character, for example after the reverse-video swap, so this is checked again.
		return isColorChange ? reply : null; // We do not want to return same values for each character
	}

	/**
	 * Method returns whether the field is blinking.
	 * 
	 * @param element
	 *            the field's EAB element
	 * 
	 * @return boolean whether the field is blinking
	 */
	public boolean isFieldBlinking(GXEabElement element) {
		if (element == null) {
			return false;
		}
		return element.isBlinking;
	}

	/**
	 * Method returns whether the field is underlined.
	 * 
	 * @param element
	 *            the field's EAB element
	 * 
	 * @return boolean whether the field is underlined
	 */
	public boolean isFieldUnderlined(GXEabElement element) {
		if (element == null) {
			return false;
		}
		return element.isUnderlined;
	}

	public GXEabElement getEabElement(GXScreenPosition position) {
		// The analyzer uses 1-based positions while the buffer is 0-based, hence the +1.
		return m_eabAnalyzer.getElement(position.getPositionInBuffer() + 1, 1);
	}

	@Override
	public String toString() {
		String newline = System.getProperty("line.separator"); //$NON-NLS-1$
		// Prints the cached fields directly rather than through the getters, so it never reloads
		// the configuration.
		return new ToStringBuilder(this).append(newline).append("buffersToFetch", m_buffersToFetch).append(newline) //$NON-NLS-1$
				.append("charactersToRemove", m_charactersToRemove).append(newline) //$NON-NLS-1$
				.append("isApplyCharsToAllFields", m_isApplyCharsToAllFields).append(newline) //$NON-NLS-1$
				.append("isFetchHiddenContent", m_isFetchHiddenContent).append(newline) //$NON-NLS-1$
				.append("isFetchWindowOnly", m_isFetchWindowOnly).append(newline) //$NON-NLS-1$
				.append("isRemoveCharsFromBothSides", m_isRemoveCharsFromBothSides).append(newline) //$NON-NLS-1$
				.append("isRemoveCharsFromBothSidesInNumericFields", m_isRemoveCharsFromBothSidesInNumericFields) //$NON-NLS-1$
				.append(newline).append("isRemovePadding", m_isRemovePadding).append(newline) //$NON-NLS-1$
				.append("isSplitByColorChange", m_isSplitByColorChange).append(newline) //$NON-NLS-1$
				.append("language", m_language).append(newline) //$NON-NLS-1$
				.append("deviceType", m_deviceType).append(newline) //$NON-NLS-1$
				.append("screenSize", m_screenSize).toString(); //$NON-NLS-1$
	}
}
