package com.norsaro.applinx.server.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.server.fieldstable.hostkeys.GXHostKey;
import com.norsaro.applinx.server.screen.buffers.GXServerScreenBuffers;
import com.norsaro.emulation.display.protocols.GXFieldAttributeFactory;
import com.norsaro.emulation.display.protocols.GXIFieldAttributes;
import com.norsaro.emulation.display.protocols.hp3000.GXFieldAttributes;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.lang.GXLanguages;

import java.util.List;

public class GXScreenRowsManipulation {
	
	public static final int BUFFER_NORMAL = 0;
	public static final int BUFFER_MIRRORED = 1;
	public static final int BUFFER_REORDERED = 2;
	public static final int BUFFER_MIRRORED_REORDERED = 3;
	private static final int BUFFER_TYPE_COUNT = 4;
	
	
	// ---------------------------------------------------------
	// Objects that will be searched with the same parameters, specifically for RTL languages.
	private GXScreenRowsPartition[] m_rowPartitions = new GXScreenRowsPartition[BUFFER_TYPE_COUNT];
	// Character buffers.
	private char[][] m_buffers = new char[BUFFER_TYPE_COUNT][];

	private byte[] m_attributeBuffer;

	private GXIFieldAttributes m_attributes;
	private GXHostScreen m_hostScreen = null;

	private int m_bufferToSearchIn = -1;

	// Screen related information.
	// ---------------------------------------------------------
	// The primary language of this screen.
	private int m_language = -1;
	// Does the main language of this screen indicate it is a
	// right-to-left script?
	private boolean m_isRightToLeft = false;

	// Window and screen size related information.
	private int m_windowColumnCount = -1;
	private int m_screenColumnCount;
	private int m_windowRowCount = -1;
	private int m_screenRowCount;

	private GXScreenPosition m_windowUpperLeft = null;
	private GXScreenPosition m_windowLowerRight = null;

	private GXNumericHashtable m_RTLTranslationTable;
	private GXNumericHashtable m_RTLTranslationTableMirrored;

	
	private boolean m_hasWindow;

	private boolean m_isWindowIncludesBorder = false;


	/**
	 * Constructor
	 * @param hostType The host type; for host type 6 no attribute factory is used
	 *            and field attributes are checked directly.
	 */
	public GXScreenRowsManipulation(GXHostScreen hostScreen,
			GXHostWindow window, int hostType ,int language, boolean isRightToLeftScreen) {

		// The host screen is required here, since its size and buffers are read below.
		setHostScreen(hostScreen);

		// Initialize information regarding whether or not this screen indicates
		// it is a RTL screen.
		setRightToLeft(isRightToLeftScreen);

		// The primary language of this screen.
		setLanguage(language);

		// Get screen size.
		setScreenColumnCount(hostScreen.getSize().getWidth());
		setScreenRowCount(hostScreen.getSize().getHeight());

		setHasWindow(window != null);

		// Get window size.
		if (hasWindow()) {
			setWindowColumnCount(window.getWidth());
			setWindowRowCount(window.getHeight());
			setWindowUpperLeft(window.getTopLeft());
			setWindowLowerRight(window.getBottomRight());
			
			// Does seek bounds contain border lines?
			m_isWindowIncludesBorder = window.isBoundsIncludeBorder();
		}


		// The normal text buffer is a private copy, so later blanking of host keys never touches
		// the host screen's own buffer.
		m_buffers[BUFFER_NORMAL] = ((GXServerScreenBuffers) hostScreen
				.getBuffers()).getTextBuffer().clone();

		m_attributeBuffer = ((GXServerScreenBuffers) hostScreen
				.getBuffers()).getFieldAttributes().clone();
		if(hostType != 6)
			m_attributes = GXFieldAttributeFactory.instance(hostType);
		else
			m_attributes = null;
	}


	/**
	 * Obtain the translation table of moved positions.
	 * 
	 * @param isMirrored
	 *            Should this screen be mirrored?
	 * 
	 * @return The current or mirrored translation table.
	 */
	public final GXNumericHashtable getRTLTranslationTable(boolean isMirrored) {
		return isMirrored ? m_RTLTranslationTableMirrored : m_RTLTranslationTable;
	}


	public final GXScreenRowsPartition getRowPartition(
			boolean shouldReorderWords) {
		return getRowPartition(isScreenDirectionRTL(), shouldReorderWords);
	}

	private final GXScreenRowsPartition getRowPartition(
			boolean isScreenOppositeDirection, boolean shouldReorderWords) {

		// Picks one of the four cached buffers from the two flags. Opposite direction gives
		// mirrored, and reordering gives reordered, so both flags together give
		// BUFFER_MIRRORED_REORDERED.
		m_bufferToSearchIn = isScreenOppositeDirection ? shouldReorderWords ? BUFFER_MIRRORED_REORDERED : BUFFER_MIRRORED
															 : shouldReorderWords ? BUFFER_REORDERED : BUFFER_NORMAL;
		
		// Each buffer type is built only once. Later calls return the cached partition until
		// clearKeysFromScreen drops the cache.
		if (m_rowPartitions[m_bufferToSearchIn] != null) {
			return m_rowPartitions[m_bufferToSearchIn];
		}


		GXRectangle window = null;

		if (hasWindow()) {
			GXScreenPosition windowStartPosition = getWindowUpperLeft();
			GXScreenPosition windowEndPosition = getWindowLowerRight();

			// Window positions are 1-based, while the rectangle is 0-based.
			window = new GXRectangle(windowStartPosition.getRow() - 1,
					windowStartPosition.getColumn() - 1,
					windowEndPosition.getRow() - 1,
					windowEndPosition.getColumn() - 1);
		}

		if (isScreenOppositeDirection) {

			// The mirrored buffer is also the source for the mirrored-reordered buffer, so it must
			// exist before that buffer is built below.
			if (m_buffers[BUFFER_MIRRORED] == null) {
				m_buffers[BUFFER_MIRRORED] = getMirroredBuffer(
						m_buffers[BUFFER_NORMAL], getScreenColumnCount());
			}

			// When the buffer is mirrored without reordering, the window columns are flipped too.
			// With 80 columns, window columns 10..29 become 50..69. The flip is skipped when
			// reordering is requested, and getRelativePosition then flips the start column itself.
			if (window != null && !shouldReorderWords) {
				window = new GXRectangle(
						window.getStartRow(),
						getScreenColumnCount() - window.getEndColumn() - 1,
						window.getEndRow(), getScreenColumnCount()
								- window.getStartColumn() - 1);
			}
		}

		if (m_bufferToSearchIn == BUFFER_MIRRORED_REORDERED) {
			if (m_buffers[BUFFER_MIRRORED_REORDERED] == null) {
				m_RTLTranslationTableMirrored = new GXNumericHashtable();
				
				m_buffers[BUFFER_MIRRORED_REORDERED] = getReorderedWordBuffer(m_buffers[BUFFER_MIRRORED],
						getScreenColumnCount(), m_RTLTranslationTableMirrored);
			}
		}
		else if (m_bufferToSearchIn == BUFFER_REORDERED) {
			if (m_buffers[BUFFER_REORDERED] == null) {
				m_RTLTranslationTable = new GXNumericHashtable();
				
				m_buffers[BUFFER_REORDERED] = getReorderedWordBuffer(m_buffers[BUFFER_NORMAL],
						getScreenColumnCount(), m_RTLTranslationTable);
			}
		}

		m_rowPartitions[m_bufferToSearchIn] = new GXScreenRowsPartition(
				m_buffers[m_bufferToSearchIn],
				getScreenRowCount(),
				getScreenColumnCount(),
				window, m_isWindowIncludesBorder, shouldReorderWords);

		return m_rowPartitions[m_bufferToSearchIn];
	}


	/**Mirror a screen buffer.
	 * 
	 * @param buffer - The buffer to mirror.
	 * @param lineLength - The constant length of all lines.
	 * @return the mirrored buffer.
	 */
	public final static char[] getMirroredBuffer(char[] buffer, int lineLength) {
		char[] result = new char[buffer.length];
		
		// Any partial trailing line left over when the buffer length is not a multiple of
		// lineLength is not copied and stays as zero characters.
		for (int currentLineIndex = 0; currentLineIndex < buffer.length / lineLength; currentLineIndex++) {
		
			for (int charIndex = 0; charIndex < lineLength; charIndex++) {
				result[currentLineIndex * lineLength + charIndex] = buffer[(currentLineIndex + 1) * lineLength - charIndex - 1];
			}
		}
		
		return result;
	}
	
	
	/**Create a buffer where all words are reordered.
	 * 
	 * @param buffer - The buffer to edit.
	 * @param lineLength - The maximum length of a line in the buffer.
	 * @return A temporary buffer where all words are reordered.
	 */
	public final static char[] getReorderedWordBuffer(char[] buffer, int lineLength, GXNumericHashtable translationTable){
		
		if (buffer.length == 0) {
			return buffer;
		}
		
		char[] result = new char[buffer.length];
		int currentWordStart = -1;
		int targetIndex;
		int sourceIndex;
		

		
		for (int currentLineIndex = 0; currentLineIndex < buffer.length / lineLength; currentLineIndex++) {
			
			// Runs one step past the line end so that a word touching the start of the source line
			// is still closed and copied. The extra step reads and writes no character.
			for (int charIndex = 0; charIndex < lineLength + 1; charIndex++) {
				
				// Reversing into target buffer!
				targetIndex = currentLineIndex * lineLength + charIndex;
				
				// Source index walks the line from its last column back to its first, so the
				// result line is the source line mirrored. With lineLength 80 on line 0, charIndex
				// 0 reads source 79 and charIndex 79 reads source 0.
				sourceIndex = (currentLineIndex + 1) * lineLength - charIndex - 1;
				
				// Get next character.
				if (charIndex == lineLength || !Character.isLetterOrDigit(buffer[sourceIndex])) {
					
					if (charIndex < lineLength) {
						// Copy to target buffer.
						result[targetIndex] = buffer[sourceIndex];
					}
					
					// Is a word break found and a word already started?
					if (currentWordStart >= 0) {
						// Copy the word in its original order just before the break in the target buffer.
						int wordLength = (currentWordStart - sourceIndex);
						// The word is copied in its source order, ending just before the current
						// target slot. With source "AB " on a 3-column line, the space lands at
						// target 0, then at charIndex 3 the word "AB" is copied to targets 1 and
						// 2, giving " AB".
						System.arraycopy(buffer, sourceIndex + 1, result, targetIndex - wordLength, wordLength);
						
						if (translationTable != null) {
							// Maps the word's first position in the reordered buffer to a source
							// position computed as sourceIndex plus wordLength. A word that is not
							// preceded by a break within the line is not closed until the extra
							// step at the line end.
							translationTable.put(targetIndex - wordLength, new Integer(sourceIndex + wordLength));
						}
						
						// End current word.
						currentWordStart = -1;
					}
				}
				else if (currentWordStart < 0) {
					currentWordStart = sourceIndex;
				}
			}
		}
		
		return result;
	}

	public final String getStringFromBuffer(int start, int length, boolean rtl) {
		// If the requested range reaches the end of the buffer, the length is cut back to what
		// remains. The check uses >=, so a range that ends exactly at the buffer end also takes
		// this path, with the same result.
		if(start + length >= m_buffers[m_bufferToSearchIn].length){
			length = m_buffers[m_bufferToSearchIn].length - start;
		}

		String seek = null;
		if (rtl) {
			// Get proper formatted string for the screen language.
			seek = GXLanguages.getString(m_buffers[m_bufferToSearchIn], ((GXServerScreenBuffers) getHostScreen().getBuffers()).getEab(), start, length, m_language);

			seek = seek.trim();
		} else {
			 char [] seekBuffer = new char[length];
			 
			 System.arraycopy(m_buffers[m_bufferToSearchIn], start, seekBuffer, 0, length);
			 
			seek = new String(seekBuffer);
		}

		return seek;
	}

	public int getAttributePosition(int start, int length) {
		// Attribute positions line up only with the unmodified buffer, so mirrored or reordered
		// searches are refused.
		if (m_bufferToSearchIn != BUFFER_NORMAL) {
			throw new RuntimeException(
					"Operation not supported on a rearranged buffer.");
		}
		// A null m_attributes means host type 6. In that case only start-unprotected field
		// attributes are matched, through GXFieldAttributes.
		if (m_attributes != null) {
			// Returns the first attribute position within the range, stopping at the end of the
			// attribute buffer, or -1 if none is found.
			for (int i = 0; i < length && start + i < m_attributeBuffer.length; i++) {
				if (m_attributes.isFieldAttribute(m_attributeBuffer[start + i])) {
					return start + i;
				}
			}
		} else {
			for (int i = 0; i < length && start + i < m_attributeBuffer.length; i++) {
				if (GXFieldAttributes
						.isStartUnprotectedFieldAttribute(m_attributeBuffer[start
								+ i])) {
					return start + i;
				}
			}
		}

		return -1;
	}

	public void clearKeysFromScreen(List<GXHostKey> activeHostKeyItems) {
		// Replace host key text with spaces.

		for (GXHostKey _m_hostKey : activeHostKeyItems) {
			int actionPosition = _m_hostKey.getActionPositionInBuffer();
			int actionLength = _m_hostKey.getActionLength();
			int statusPosition = _m_hostKey.getCaptionPositionInBuffer();
			int statusLength = _m_hostKey.getCaptionLength();
			
			if (!_m_hostKey.isTwoRowsKey()) {
				// Clear from the action start to the end of the caption.
				if (actionPosition > -1 && actionLength > 0 && statusPosition > -1 && statusLength > 0) {
					// One loop blanks everything from the action start through the last caption
					// character. This assumes the caption comes after the action on the same
					// buffer.
					for (int i = actionPosition; i - statusPosition < statusLength; i++) {
						m_buffers[BUFFER_NORMAL][i] = ' ';
					}
				}
			}
			else {
				// For two rows keys, the action and the caption are cleared separately.
				if (actionPosition > -1 && actionLength > 0) {
					for (int i = actionPosition; i - actionPosition < actionLength; i++) {
						m_buffers[BUFFER_NORMAL][i] = ' ';
					}
				}
				
				if (statusPosition > -1 && statusLength > 0) {
					for (int i = statusPosition; i - statusPosition < statusLength; i++) {
						m_buffers[BUFFER_NORMAL][i] = ' ';
					}
				}
			}
		}
		
		// Clear all saved rearranged buffers and search tables.
		for(int i = BUFFER_MIRRORED; i < BUFFER_TYPE_COUNT; i++) {
			// Every derived buffer is dropped so it gets rebuilt from the blanked normal buffer.
			// The normal buffer, at index 0, is kept.
			m_buffers[i] = null;
		}
		
		// Cached partitions were built from the old text, so the cache is reset.
		m_rowPartitions = new GXScreenRowsPartition[BUFFER_TYPE_COUNT];
	}


	// -------------------------------------------------------------------
	/**
	 * @return Returns the isRightToLeft.
	 */
	public boolean isScreenDirectionRTL() {
		return m_isRightToLeft;
	}

	/**
	 * @param rightToLeft
	 *            The isRightToLeft to set.
	 */
	private void setRightToLeft(boolean rightToLeft) {
		m_isRightToLeft = rightToLeft;
	}

	/**
	 * @return Returns the language.
	 */
	public int getLanguage() {
		return m_language;
	}

	/**
	 * @param m_language
	 *            The m_language to set.
	 */
	private void setLanguage(int m_language) {
		this.m_language = m_language;
	}

	/**
	 * @return Returns the screenColumnCount.
	 */
	public int getScreenColumnCount() {
		return m_screenColumnCount;
	}

	/**
	 * @param columnCount
	 *            The screenColumnCount to set.
	 */
	private void setScreenColumnCount(int columnCount) {
		m_screenColumnCount = columnCount;
	}

	/**
	 * @return Returns the screenRowCount.
	 */
	public int getScreenRowCount() {
		return m_screenRowCount;
	}

	/**
	 * @param rowCount
	 *            The screenRowCount to set.
	 */
	private void setScreenRowCount(int rowCount) {
		m_screenRowCount = rowCount;
	}

	/**
	 * @return Returns the windowColumnCount.
	 */
	public int getWindowColumnCount() {
		return m_windowColumnCount;
	}

	/**
	 * @param columnCount
	 *            The windowColumnCount to set.
	 */
	private void setWindowColumnCount(int columnCount) {
		m_windowColumnCount = columnCount;
	}

	/**
	 * @return Returns the windowLowerRight.
	 */
	public GXScreenPosition getWindowLowerRight() {
		return m_windowLowerRight;
	}

	/**
	 * @param lowerRight
	 *            The windowLowerRight to set.
	 */
	private void setWindowLowerRight(GXScreenPosition lowerRight) {
		m_windowLowerRight = lowerRight;
	}

	/**
	 * @return Returns the windowRowCount.
	 */
	public int getWindowRowCount() {
		return m_windowRowCount;
	}

	/**
	 * @param rowCount
	 *            The windowRowCount to set.
	 */
	private void setWindowRowCount(int rowCount) {
		m_windowRowCount = rowCount;
	}

	/**
	 * @return Returns the windowUpperLeft.
	 */
	public GXScreenPosition getWindowUpperLeft() {
		return m_windowUpperLeft;
	}

	/**
	 * @param upperLeft
	 *            The windowUpperLeft to set.
	 */
	private void setWindowUpperLeft(GXScreenPosition upperLeft) {
		m_windowUpperLeft = upperLeft;
	}

	/**
	 * @return Returns the hasWindow.
	 */
	public boolean hasWindow() {
		return m_hasWindow;
	}

	/**
	 * @param hasWindow
	 *            The hasWindow to set.
	 */
	public void setHasWindow(boolean hasWindow) {
		m_hasWindow = hasWindow;
	}

	/**
	 * @return Returns the hostScreen.
	 */
	public GXHostScreen getHostScreen() {
		return m_hostScreen;
	}

	/**
	 * @param screen
	 *            The hostScreen to set.
	 */
	public void setHostScreen(GXHostScreen screen) {
		m_hostScreen = screen;
	}

}
