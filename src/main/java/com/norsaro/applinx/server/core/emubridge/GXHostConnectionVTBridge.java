/*
 * Drives a block-mode style screen update over a character-mode (VT) host session by turning
 * field-level requests into keystrokes. setCursorPosition, setFieldContent and setFieldsContents
 * move the cursor with a traversal key or with arrow keys, type the text through m_session, and
 * then wait on m_screenListener until the cursor or the typed text shows up. Positions are 1-based
 * and relative to the current window, and they are mirrored when the screen direction is
 * right-to-left. The cursor-movement flags are shared state: the constructor, applyCursorConfig
 * and setScreen set them. The window size and borders and the current screen must be set before
 * any position helper runs. The last-sent-text fields carry data from setFieldContent into
 * waitForLastText.
 */
package com.norsaro.applinx.server.core.emubridge;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.common.GXUtil;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.config.GXVTConfiguration;
import com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostWindowHandler;
import com.norsaro.applinx.server.core.GXScreenListener;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.AdditionalPositions_Element;
import com.norsaro.core_tech.entities.element.BlockMode_Element;
import com.norsaro.core_tech.entities.element.CharacterMode_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.VTParms_Element;
import com.norsaro.core_tech.server.GXAbstractApplicationObject;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.display.protocols.tnvt.GXIVTTerminal;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXNumericHashtable;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The public synchronized methods lock the bridge instance. Because of this, keystrokes for one
 * cursor move or field update are never interleaved with another synchronized call on the same
 * bridge.
 */
public class GXHostConnectionVTBridge extends GXAbstractApplicationObject implements GXStringConsts, GXIHostConnectionVTBridge {

	// constants for waiting strings
	private static final String WAIT_COND_WHILE_CURSOR_PREFIX = "while cursor, position ";

	/**
	 * Labels for the begin and end trace entries of each wait. The awaited position, range or text
	 * is appended to the label, so an entry reads like "for cursor, position 81".
	 */
	private static final String WAIT_COND_FOR_CURSOR_PREFIX = "for cursor, position ";

	private static final String WAIT_COND_FOR_STRING_PREFIX = "for string ";

	private static final String WAIT_FOR_UNPROTECTED_POSITION = "waiting for the cursor to reach an unprotected position"; //$NON-NLS-1$

	/**
	 * The output-mask constants are compared with the character-mode output mask name in
	 * translateElement to choose a block-mode right-adjust code.
	 */
	private static final String MASK_NORMAL = "a^\\s*"; // output mask for normal input field //$NON-NLS-1$

	private static final String MASK_HIDDEN = "\\s*"; // output mask for hidden input field //$NON-NLS-1$

	private static final String MASK_ALIGN_RIGHT_LEADING_BLANKS = "\\s*a^"; // output mask for right aligned field with //$NON-NLS-1$
																			// leading blanks

	private static final String MASK_ALIGN_RIGHT_LEADING_ZEROES = "0*a^"; // output mask for right aligned field with //$NON-NLS-1$
																			// leading zeroes

	private static final String MASK_MANUAL_TEST = ""; // set for manual testing of BlockModeData //$NON-NLS-1$

	/**
	 * Key names sent by the vertical step of changeCursorPosWithArrows and by the all-screen
	 * navigation in setFieldsContents.
	 */
	private static final String UP = "[up]"; //$NON-NLS-1$

	private static final String DOWN = "[down]"; //$NON-NLS-1$

	/**
	 * Waits on the emulator screen for cursor moves and text to appear. The constructor points it
	 * at the same session that receives the keys.
	 */
	private final GXScreenListener m_screenListener;

	/**
	 * Filled in by setFieldContent and read by waitForLastText, which clears m_lastText once it
	 * has waited. sendKeys also clears it before sending raw keys.
	 */
	private String m_lastText;

	private int m_lastTextPos;

	private int m_lastTextLength;

	private GXBlockModeData m_LastFieldBlockModeProps;

	private boolean m_isLastTextFullField;

	/**
	 * The host session that receives the keys and text. It also supplies the cursor position, the
	 * column count and the raw screen buffer.
	 */
	private final GXIDisplayHostConnection m_session;

	/**
	 * When set, isAppRtl mirrors every position across the window width before comparing it or
	 * handing it to the listener.
	 */
	private final boolean m_isScreenDirRTL;

	/**
	 * Typing direction affects which field counts as the first one in a row, the fallback key in
	 * getPathKey, and which side is trimmed in isSendField.
	 */
	private final boolean m_isTypingDirRTL;

	/**
	 * Passed to GXUtil.removeUnderline when the screen content of a force-send field is compared
	 * with the new value.
	 */
	private final String m_removeCharsFromInputFields;

	/**
	 * Current screen definition. Every mapping lookup reads its static mappings, and
	 * getPositionOfUnprotectedField returns -1 while it is null.
	 */
	private Screen_Element m_screen;

	/**
	 * Gates only the server-log line in logInfoAndTrace. The trace entry is written whatever its
	 * value.
	 */
	private boolean m_isDetailedLog;

	/**
	 * Indexed directly by 1-based window-relative position. getUnprotectedFieldPositions fills it,
	 * and setScreen discards it.
	 */
	private boolean[] m_unprotectedPositions;

	/**
	 * The window size sets the range of relative positions, the width used for row/column
	 * splitting and mirroring, and the bound checked by changeCursorPosWithArrows.
	 */
	private int m_windowCols;

	private int m_windowRows;

	/**
	 * Window borders used by absolutePos, relativePos and getScreenBuffer. They must be set before
	 * any position conversion.
	 */
	private GXRectangle m_window;

	/**
	 * Cursor-positioning mode: "0" leaves the cursor alone, "1" uses m_keyNameToSendCursor, "2"
	 * uses arrows. Other values are rejected by applyCursorConfig.
	 */
	private String m_sendCursor = "0"; //$NON-NLS-1$

	private String m_keyNameToSendCursor = "[tab]";

	/**
	 * When false, or when the cursor is already inside the target field, setFieldContent reaches
	 * the field with arrows instead of the traversal key.
	 */
	private boolean m_jumpBetweenFields = true;

	private String m_keyNameToSendBetweenFields = "[tab]";

	/**
	 * Bridge-wide default for automatic skip. It applies only when a field's block-mode data does
	 * not override the VT parameters.
	 */
	private boolean m_automaticFieldSkip = false;

	/**
	 * Reported through isTraverseFieldsAndClassifyProtection. It is set by configuration, screen
	 * VT parameters or request settings.
	 */
	private boolean m_traverseFieldsAndClassifyProtection = false;

	/**
	 * True after a request or settings object gave an explicit true/false for the dynamic check.
	 * While it is true, initCursorConfig and setScreen keep that value.
	 */
	private boolean m_isDynamicFromRequest = false;

	/**
	 * Allows arrow keys to reach a position outside any unprotected field when the cursor mode is
	 * not "2".
	 */
	private boolean m_isArrowsOnProtected = true;

	/**
	 * In mode "1", allows tabbing to a field's start and then using arrows to reach a position
	 * inside it.
	 */
	private boolean m_isArrowsInsideUnprotected = true;

	/**
	 * When set, setFieldContent hands each character to the session in its own call, all at the
	 * same start position.
	 */
	private boolean m_sendCharsSeparately = false;
	
	/**
	 * When set, tabbing and automatic skip also wait until the cursor settles on a position inside
	 * an unprotected mapping.
	 */
	private boolean m_isCursorInInputFieldsOnly = false;
	
	/**
	 * Taken only from screen VT parameters in setScreen, and exposed through
	 * getVTParmsAllScreenArrowNavigation.
	 */
	private boolean m_isAllScreenArrowNavigation = false;

	/**
	 * Counted as blank when measuring existing field content. It is trimmed before comparing
	 * values in isSendField, where the character 0 turns that comparison off.
	 */
	private final char m_fillerCharacter;

	/**
	 * Kept so setScreen can restore the configured behaviour when a new screen does not override
	 * the VT parameters. It is only assigned for a non-null configuration.
	 */
	GXVTConfiguration m_cursorConfig;

	/**
	 * The constructor of the Bridge.
	 *
	 * @param screenListener
	 *            Connects to the screen in the emulator
	 */
	public GXHostConnectionVTBridge (GXScreenListener screenListener, GXIDisplayHostConnection session, GXIVTTerminal terminal,
			GXAppl appl, int language, boolean screenDirection, boolean isTypingDirRtl, GXVTConfiguration cursorConfig, char fillerCharacter,
			String removeCharsFromInputFields) {
		super(appl);
		m_screenListener = screenListener;
		// The listener must watch the very session that keys are sent to, or its waits would never
		// see the resulting cursor moves.
		screenListener.setPresentationSpace(session);
		m_session = session;
		m_isScreenDirRTL = screenDirection;
		m_isTypingDirRTL = isTypingDirRtl;
		m_fillerCharacter = fillerCharacter;
		m_removeCharsFromInputFields = removeCharsFromInputFields;
		// Runs last, after the session and direction fields are set. m_isDynamicFromRequest is
		// still false here, so the configuration's dynamic-input setting is applied.
		initCursorConfig(cursorConfig);
	}

	/**
	 * Chooses UP or DOWN to reach firstMapping when it sits on the cursor's row. The method
	 * follows the next-mapping chain from the field under the cursor; reaching firstMapping's
	 * field gives DOWN. Otherwise it compares columns: in left-to-right typing, cursor column 40
	 * and mapping column 10 give UP, while in right-to-left typing the same numbers give DOWN.
	 */
	private String getPathKey(Mapping_Element firstMapping) {
		Mapping_Element currMapping = getMappingForPosition(getCursorPosition());
		// Each mapping is recorded when first reached. Hashtable.put returns null only for a new
		// key, so revisiting a mapping ends the walk.
		Hashtable visitedMappings = new Hashtable();

		// follow the chain of next mappings from the cursor; if it leads to the first mapping, move down
		while (currMapping != null && visitedMappings.put(currMapping, Boolean.TRUE) == null) {

			// A field with custom cursor movement, or with no next mapping, breaks the chain, and
			// the column comparison below decides instead.
			if (getBlockMode((currMapping)).getIsCustomCursorMovement() || getBlockMode((currMapping)).getNextMappingCore() == null) {
				currMapping = null;

			}
			else {
				if (getBlockMode((currMapping)).getNextMappingCore().getName()
						.equalsIgnoreCase((firstMapping).getFieldName()))
					return DOWN;
				// A chain that loops back to a mapping already visited ends the walk as well.
				currMapping = getBlockMode(currMapping).getNextMapping() == null ? null : GXElementHandler
						.getMappingByName(m_screen, getBlockMode((currMapping)).getNextMappingName());
			}

		}
		if (m_isTypingDirRTL)
		  return getCursorCol() > (firstMapping).getColumn() ? DOWN : UP;
		else
		  return getCursorCol() > (firstMapping).getColumn() ? UP : DOWN;
	}

	/**
	 * Moves the cursor to the given position, using the navigation key or arrows according to the
	 * send-cursor mode ("0" - do not move, "1" - navigation key, "2" - arrows).
	 * 
	 * This method must be synchronized in order to avoid sending keys that can change cursor position while setting another field
	 * content.
	 */
	public synchronized void setCursorPosition (GXPosition position) throws GXCursorPositionNotSetException {
		// A null position is ignored silently, and mode "0" does nothing at all.
		if (position != null) {

			// always relative to window origin (including in RTL connections)
			// first position is 1 and not 0
			if (!getSendCursor().equals("0")) {
				// The row/column is turned into a 1-based buffer offset using the full session
				// width, then made relative to the current window.
				int newPos = GXPositionConverter.calculatePositionInBuffer(position, getCols()) + 1;
				newPos = relativePos(newPos);

				// Positions are compared in the mirrored frame returned by getCursorPosition, so
				// the target is mirrored as well.
				if (isAppRtl()) {
					newPos = GXPositionConverter.mirrorPosition(newPos - 1, getWindowCols()) + 1;
				}

				writeTraceComment(30, String.valueOf(newPos));
				if (newPos == getCursorPosition()) {
					logInfoAndTrace("Not changing cursor position. Position equals current position: " + getCursorPosition()); //$NON-NLS-1$
					return;
				}

				boolean isCorrectPositionReached = true;
				// -1 means the target lies in no unprotected mapping. Otherwise the value is the
				// start position of the field that contains it.
				int mappingPos = getPositionOfUnprotectedField(newPos);

				if (mappingPos == -1) {
					// A protected target can only be reached with arrows: either in mode "2" or
					// when arrows on protected positions are allowed. Otherwise the request fails
					// with code 5030.
					if (getSendCursor().equals("2") || m_isArrowsOnProtected) {
						isCorrectPositionReached = changeCursorPosWithArrows(newPos);
					}
					else {
						logWarningAndTrace("not changing cursor position. Unable to reach protected position with keys"); //$NON-NLS-1$
						throw new GXCursorPositionNotSetException("not changing cursor position. Unable to reach position inside of unprotected field with keys"
								, null, 5030);
					}
				}
				else if (newPos == mappingPos) {
					// The target is a field's first position, so in mode "1" the traversal key
					// alone can reach it.
					if (getSendCursor().equals("1")) { //$NON-NLS-1$
						isCorrectPositionReached = tabToPos(newPos, m_keyNameToSendCursor);
					}
					else if (getSendCursor().equals("2")) { //$NON-NLS-1$
						isCorrectPositionReached = changeCursorPosWithArrows(newPos);
					}
				}
				else {
					// The target is inside a field, not at its start. Mode "2" uses arrows
					// directly. Mode "1" first tabs to the field start and then uses arrows, but
					// only when arrows inside unprotected fields are allowed.
					if (getSendCursor().equals("2")) { //$NON-NLS-1$
						isCorrectPositionReached = changeCursorPosWithArrows(newPos);
					}
					else if (getSendCursor().equals("1") && m_isArrowsInsideUnprotected) { //$NON-NLS-1$
						isCorrectPositionReached = tabToPos(mappingPos, m_keyNameToSendCursor);

						if (isCorrectPositionReached) {
							isCorrectPositionReached = changeCursorPosWithArrows(newPos);
						}
					}
					else {
						logWarningAndTrace("not changing cursor position. Unable to reach position inside of unprotected field with keys"); //$NON-NLS-1$
						throw new GXCursorPositionNotSetException("not changing cursor position. Unable to reach position inside of unprotected field with keys"
								, null, 5030);
					}
				}

				// Any route that does not end on newPos raises an exception after logging a
				// warning, so callers never continue from an unexpected position.
				String message = isCorrectPositionReached ? "new cursor position " + newPos + " reached" //$NON-NLS-1$ //$NON-NLS-2$
						: "new cursor position " + newPos + " not reached, current position is " + getCursorPosition(); //$NON-NLS-1$ //$NON-NLS-2$
				if (isCorrectPositionReached) {
					logInfoAndTrace(message);
				}
				else {
					logWarningAndTrace(message);
					throw new GXCursorPositionNotSetException(
							"new cursor position " + newPos + " not reached, current position is " + getCursorPosition(), null, 5030); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	/**
	 * changing the cursor position by sending the key given as parameter
	 * @param newPos
	 * @param key
	 * @return true if the cursor position was set to newPos
	 */
	private synchronized boolean tabToPos (int newPos, String key) {
		// Sends key repeatedly, waiting up to 5000 ms each time for the cursor to leave its
		// previous position. It stops when newPos is reached, when the cursor does not move, when
		// it returns to the start, or when it comes back to the first position reached or to any
		// position already visited. The result is true only if the cursor ends on newPos.
		logInfoAndTrace("changing cursor pos with key: " + key + " new position: " + newPos); //$NON-NLS-1$ //$NON-NLS-2$
		boolean flagContinue = true;
		int firstFieldPosAfterTab = 0;
		int startCursorPos = getCursorPosition();
		int currPos = startCursorPos;

		int prevPos;
		GXNumericHashtable visitedPositions = new GXNumericHashtable();
		while (currPos != newPos && flagContinue) {
			visitedPositions.put(currPos, Boolean.valueOf(true));
			m_session.sendKeys(key);
			try {
				prevPos = currPos;
				// The listener works in the session's own orientation, so in a right-to-left
				// screen the relative position is mirrored back before waiting.
				if (isAppRtl()) {
					prevPos = GXPositionConverter.mirrorPosition(prevPos - 1, getWindowCols()) + 1;

				}
				writeTraceWaitBegin(WAIT_COND_WHILE_CURSOR_PREFIX + prevPos);
				flagContinue = m_screenListener.waitWhileCursor(prevPos, 5000L, false, 0L);
				writeTraceWaitEnd(flagContinue, WAIT_COND_WHILE_CURSOR_PREFIX + prevPos);
				currPos = getCursorPosition();
				
				/*
				if the cursor may stop in input fields only, wait while it is
				still on a position that is not an editable field
				*/
		        if (m_isCursorInInputFieldsOnly) {
		          waitForUnprotectedField(currPos); 
		        }
			}
			catch (InterruptedException ie) {
				GXLog.info(this, "Waiting for tab was interrupted"); //$NON-NLS-1$
			}

			currPos = getCursorPosition();

			// Returning to the starting position means the key cycled through every stop without
			// reaching newPos.
			if (startCursorPos == currPos) {
				flagContinue = false;
			}
			// The first stop after the initial press is remembered, and seeing it again ends the
			// loop.
			if (firstFieldPosAfterTab == 0) {
				firstFieldPosAfterTab = currPos;
			}
			else if (currPos == firstFieldPosAfterTab || visitedPositions.get(currPos) != null) {
				flagContinue = false;
			}
		}
		// The loop can also end for a cycle or a timeout, so success is decided only by the final
		// position.
		flagContinue = currPos == newPos;

		if (!flagContinue) {
			logWarningAndTrace("Failed to reach the right position " + newPos + " Current position is " + currPos);
		}

		return flagContinue;
	}

	/**
	 * Keeps waiting while the cursor sits outside every unprotected mapping and is still moving.
	 * Each round waits up to 5000 ms for it to leave its current position, and the loop ends as
	 * soon as a round leaves the position unchanged or the position falls in an unprotected field.
	 */
	private void waitForUnprotectedField (int currPos) {
		int orgPos = currPos;
		boolean posChanged = true;
		try {
			while ((getPositionOfUnprotectedField(currPos) == -1 && posChanged)) {
					logInfoAndTrace(WAIT_FOR_UNPROTECTED_POSITION);
					writeTraceWaitBegin(WAIT_COND_WHILE_CURSOR_PREFIX + currPos);
					boolean flagContinue = m_screenListener.waitWhileCursor(currPos, 5000L, false, 0L);
					currPos = getCursorPosition();
					writeTraceWaitEnd(flagContinue, WAIT_COND_WHILE_CURSOR_PREFIX + currPos + " new position " + currPos);
					
					if (currPos == orgPos) {
		                posChanged = false;
		            }
		            orgPos = currPos;
		    }
		writeTraceWaitEnd(posChanged, WAIT_FOR_UNPROTECTED_POSITION + currPos);
		}
	  catch (InterruptedException ie) {
	    GXLog.error(this, "Waiting for an unprotected field was interrupted"); //$NON-NLS-1$
	    }   
	 }
	  
	/**
	 * changing the cursor position by sending arrows keys
	 * @param newPos - the new position to move to
	 * @return - true if the cursor position was set to newPos
	 */
	private synchronized boolean changeCursorPosWithArrows (int newPos) {

		// Targets outside 1..rows*cols of the window return false without sending any key.
		if (newPos >= 1 && newPos <= getScreenSize()) {

			int fromRow;
			int fromCol;
			String keyName = ""; //$NON-NLS-1$
			int toRow;
			int toCol;
			fromRow = getCursorRow();
			fromCol = getCursorCol();
			// Both row and column are derived from the 0-based index with the window width,
			// matching the frame of getCursorRow and getCursorCol.
			toRow = GXPositionConverter.calculateRow(newPos - 1, getWindowCols());
			toCol = GXPositionConverter.calculateColumn(newPos - 1, getWindowCols());

			logInfoAndTrace("changing cursor with arrows, currRow: " + fromRow + " currCol: " + fromCol + " moving to row: " + toRow
					+ " col: " + toCol);
			// first move vertically, then horizontally
			for (int axis = 0; axis < 2; axis++) {

				int numMoves = 0;

				if (axis == 0) {
					if (toRow < fromRow) {
						numMoves = fromRow - toRow;
						keyName = UP;
					}
					else if (toRow > fromRow) {
						numMoves = toRow - fromRow;
						keyName = DOWN;
					}
				}
				else {
					if (toCol < fromCol) {
						numMoves = fromCol - toCol;
						keyName = "[left]"; //$NON-NLS-1$
					}
					else if (toCol > fromCol) {
						numMoves = toCol - fromCol;
						keyName = "[right]"; //$NON-NLS-1$
					}
				}
				if (!keyName.equals("")) {
					logInfoAndTrace("sending " + keyName + " " + numMoves + " times");
					// All arrow presses are sent back-to-back. Only the final position is awaited,
					// not each step.
					for (int i = 0; i < numMoves; i++) {
						m_session.sendKeys(keyName);
					}
				}
			}

			// waiting for the cursor to reach the new position
			boolean isPositionReached = false;
			try {
				int posToWait = newPos;
				// The listener expects the session's orientation, so the target is mirrored back
				// for right-to-left screens.
				if (isAppRtl()) {
					posToWait = GXPositionConverter.mirrorPosition(posToWait - 1, getWindowCols()) + 1;
				}
				writeTraceWaitBegin(WAIT_COND_FOR_CURSOR_PREFIX + posToWait);
				// Waits up to 5000 ms for the cursor to arrive. If it times out or is interrupted,
				// the result stays false.
				isPositionReached = m_screenListener.waitForCursor(posToWait, 5000L, false, 0L);
				writeTraceWaitEnd(isPositionReached, WAIT_COND_FOR_CURSOR_PREFIX + posToWait);
			}
			catch (InterruptedException ie) {

			}
			return isPositionReached;
		}
		else {
			return false;
		}
	}

	/**
	 * Parameters of field navigation:
	 * m_jumpBetweenFields - if set, field traversing using keys is enabled
	 * m_keyNameToSendBetweenFields - when field traversing using keys is enabled, set this key to
	 * move between fields
	 * 
	 * This method must be synchronized in order to avoid sending keys that can change cursor position while setting another field
	 * content.
	 */
	public synchronized void setFieldContent (GXPosition position, int fieldLength, GXBlockModeData blockModeProps, String content)
			throws GXFieldContentNotSetException {
		// Missing block-mode data is replaced by default values, so the right-adjust and offset
		// reads below need no null checks.
		if (blockModeProps == null) {
			blockModeProps = new GXBlockModeData();
		}
		int pos = GXPositionConverter.calculatePositionInBuffer(position, getCols()) + 1;
		pos = relativePos(pos);

		// In a right-to-left screen, the mirrored position names the field's last cell.
		// Subtracting fieldLength - 1 gives its first cell. The text is reversed, and the position
		// object is rebuilt for the session call, made absolute when the window does not start at
		// column 0.
		if (isAppRtl()) {

			pos = GXPositionConverter.mirrorPosition(pos - 1, getWindowCols()) + 1 - fieldLength + 1;
			content = GXStringUtil.reverseString(content);

			position = GXPositionConverter.createPosition(pos - 1, getWindowCols());
			if (m_window.getStartColumn() > 0) {
				position = GXPositionConverter.createPosition(absolutePos(pos) - 1, getCols());
			}
		}

		int rightAdjust = blockModeProps.getRightAdjust();

		int offset = blockModeProps.getOffset();

		int bytesLen = fieldLength;
		String s = content;
		int startCursorPos = pos;
		// Checked against the field's start before any right-alignment or offset shift, so a
		// cursor anywhere in the field plus offset counts as inside it.
		boolean sameField = isCursorInSameField(startCursorPos, bytesLen, offset);

		// For a right-to-left field the cursor starts at the last cell: start 100, length 10 and
		// offset 0 give 109.
		if (isFieldRtl(rightAdjust))
			startCursorPos += (bytesLen - 1);
		startCursorPos += offset;
		if (startCursorPos != getCursorPosition()) {
			logInfoAndTrace("Going to change cursor in order to set field content. Wanted pos *" + startCursorPos + "* Curr pos *"
					+ getCursorPosition());
			boolean flagContinue = true;
			// Tabbing is used only when field traversal is enabled and the cursor is outside the
			// field. Otherwise arrows move it. Failure throws with code 5036 before any text is
			// typed.
			if (m_jumpBetweenFields && (!sameField)) {
				flagContinue = tabToPos(startCursorPos, m_keyNameToSendBetweenFields);
			}
			else {
				flagContinue = changeCursorPosWithArrows(startCursorPos);
			}
			if (!flagContinue) {
				logWarningAndTrace("Stopped sending data. Cursor position not reached: " + startCursorPos);
				throw new GXFieldContentNotSetException("Cursor position not reached: " + startCursorPos, null,
						5036);
			}
		}

		char[] ac1 = new char[bytesLen];
		int posNonBlankinPs = bytesLen;
		try {
			// Reads the current field cells so the code can tell how much old content must be
			// overwritten. Any failure, such as an out-of-range copy, falls back to treating the
			// whole field as used.
			ac1 = getScreenBuffer(pos, bytesLen);

			// a non-blank last character means the buffer content is reversed
			if (ac1[posNonBlankinPs - 1] != ' ' && ac1[posNonBlankinPs - 1] != '\0' && ac1[posNonBlankinPs - 1] != m_fillerCharacter) {
				GXStringUtil.reverseString(new String(ac1)).getChars(0, ac1.length, ac1, 0);
			}
			// Trailing spaces, '\0' and filler characters do not count as content, except for
			// right-adjust 4, which keeps the full length.
			if (rightAdjust != 4) {
				while (posNonBlankinPs > 0
						&& (ac1[posNonBlankinPs - 1] == ' ' || ac1[posNonBlankinPs - 1] == '\0' || ac1[posNonBlankinPs - 1] == m_fillerCharacter)) {
					posNonBlankinPs--;
				}
			}
		}
		catch (Exception e) {
			posNonBlankinPs = bytesLen;
		}
		int lastBlanksPos = Math.min(posNonBlankinPs, bytesLen);

		// right-to-left fields get the text reversed
		if (isFieldRtl(rightAdjust) && rightAdjust != 3 && rightAdjust != 6) {
			s = GXStringUtil.reverseString(s);
		}

		int textLen = s.length();

		// For most codes the text is padded with spaces up to the old content's length, so stale
		// characters are overwritten. For example, "XY" over an old "ABCDEF" becomes "XY" plus
		// four spaces. Codes 6 and 7 instead press backspace once per old character and send the
		// text unpadded.
		if (rightAdjust != 6 && rightAdjust != 7) {
			for (int i = textLen; i < lastBlanksPos; i++) {
				s = s + ' ';
			}
		}
		else {
			for (int i = 0; i < lastBlanksPos; i++) {
				m_session.sendKeys("[backspace]");
			}
		}

		textLen = s.length();

		// Empty text sends nothing and leaves the recorded last text from any earlier call
		// untouched.
		if (s.length() != 0) {
			if (m_sendCharsSeparately) {
				for (int i = 0; i < s.length(); i++) {
					m_session.setFieldContent(position, String.valueOf(s.charAt(i)), fieldLength);
				}
			}
			else {
				m_session.setFieldContent(position, s, fieldLength);
			}

			// Recorded so waitForLastText can check that this text appeared and then wait for the
			// cursor to move past it.
			m_lastText = s;
			m_lastTextPos = startCursorPos;
			m_lastTextLength = textLen;
			m_LastFieldBlockModeProps = blockModeProps;

			int cursorPositionForLogging = getCursorPosition();
			if (isAppRtl()) {
				cursorPositionForLogging = GXPositionConverter.mirrorPosition((cursorPositionForLogging - 1), getWindowCols()) + 1;
			}

			logInfoAndTrace(" sent text <" + s + "> in position " + cursorPositionForLogging + " row " + getCursorRow() + " col "
					+ getCursorCol());

			// The field counts as full when the padded text is exactly as long as the field. That
			// decides whether waitForLastText waits for an automatic skip.
			m_isLastTextFullField = textLen == bytesLen;

			// If the text is not seen on the screen within the wait, the method throws with code
			// 5036.
			if (!waitForLastText()) {
				logWarningAndTrace("Stopped sending data. Last text not found on screen.");
				throw new GXFieldContentNotSetException("Last text not found on screen", null, 5036);
			}
		}

	}

	/**
	 * Raw keys may change the screen, so the recorded last text is dropped first. waitForLastText
	 * returns true at once while it is null.
	 */
	public synchronized void sendKeys (String keys) {
		m_lastText = null;
		m_session.sendKeys(keys);
	}

	/**
	 * Returns the topmost non-null mapping and, within that row, the leftmost one for
	 * left-to-right typing. For right-to-left typing it takes the rightmost one, unless that
	 * mapping is reached from the current choice through the next-mapping chain. It returns null
	 * when every entry is null.
	 */
	private Mapping_Element getFirstMappingPosition (Mapping_Element[] appfields) {
		int i;
		Mapping_Element first = null;
		// Collects the names of mappings reached through next-mapping links, so isNextMapping can
		// recognise fields several links down the chain.
		Hashtable nexts = new Hashtable();
		// finding first position first non-null position
		for (i = 0; i < appfields.length && appfields[i] == null; i++) {
		}
		// if no sending fields than nothing to send
		if (i == appfields.length) {
			return first;
		}
		first = appfields[i];
		for (i = 0; i < appfields.length; i++) {
			if (appfields[i] != null) {
				if (appfields[i].getRow() < first.getRow()) {
					first = appfields[i];
				}
				else if (appfields[i].getRow() == first.getRow()) {
					if (m_isTypingDirRTL) {
						if ((appfields[i].getColumn() > first.getColumn())) {
							if (!isNextMapping(first, appfields[i], nexts))
								first = appfields[i];
						}
					} else {
						if ((appfields[i].getColumn() < first.getColumn()))
							first = appfields[i];
					}
				}
			}
		}
		return first;
	}

	/**
	 * Static accessor used throughout for a mapping's block-mode settings.
	 */
	static public  BlockMode_Element getBlockMode(Mapping_Element mapping){
		return mapping.getBlockMode();
	}

	/**
	 * True when current is first's next mapping, or was already recorded in nexts, and first has
	 * no custom cursor movement. On a match, current's own next mapping is added to nexts so the
	 * chain extends on later calls.
	 */
	private boolean isNextMapping (Mapping_Element first, Mapping_Element current, Hashtable nexts) {
		if (!getBlockMode(first).getIsCustomCursorMovement()) {
			Core_Element nextCore = getBlockMode(first).getNextMappingCore();
			if (nextCore != null) {
				if (nextCore.getName().equalsIgnoreCase((current).getFieldName()) || nexts.get(current.getFieldName()) != null) {
					if (getBlockMode((current)).getNextMappingCore() != null)
						nexts.put(getBlockMode((current)).getNextMappingName(), getBlockMode((current)).getNextMappingCore());
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sets the contents of the fields by All-Screen navigation: the cursor is moved to the first field
	 * to be sent, then the fields are filled while moving down through the screen until the last
	 * mapping of the screen is reached.
	 * Fields whose content equals the content already on the screen are not sent.
	 */
	public synchronized void setFieldsContents (Mapping_Element[] appfields, String[] contents) {

		// Null or empty mapping arrays, or null contents, make the call a no-op.
		if (appfields != null && appfields.length != 0 && contents != null) {
			GXOldAbstractScreenEntity screenEntity = GXOldAbstractScreenEntity.newInstance(m_screen);
			Mappings_Element staticMappings = screenEntity.getStaticMappings();
			// The screen's VT parameters name its first and last fields. Without both, all-screen
			// navigation is abandoned with an error log.
			Mapping_Element firstMapping = staticMappings != null ? staticMappings.getMappingByFieldId(m_screen
					.getVTParmsFirstFieldId())
					: null;
			Mapping_Element lastMapping = staticMappings != null ? staticMappings
					.getMappingByFieldId(m_screen.getVTParmsLastFieldId()) : null;

			if (firstMapping == null || lastMapping == null) {
				GXLog.error(this,
						"First and last mappings must be defined for all-screen field navigation, screen: " + m_screen.getName());
				return;
			}
			logInfoAndTrace("Setting " + contents.length + " fields contents by All-Screen navigation");
			// The downward sending pass stops once the cursor reaches this position.
			int lastMappingPos = getCursorPositionForMapping(lastMapping);
			// Maps each field's cursor start position to its index. Fields whose content already
			// matches the screen are dropped here and set to null in the caller's appfields array.
			GXNumericHashtable positions = getPositionsHashtable(appfields, contents);

			// Chosen only among the fields still to be sent, after the nulling above.
			Mapping_Element firstSentMapping = getFirstMappingPosition(appfields);
			if (firstSentMapping == null) {
				logInfoAndTrace("not sending data, no fields to send");
				return;
			}

			int firstSentMappingPos = getCursorPositionForMapping(firstSentMapping);
			logInfoAndTrace("first mapping pos: " + firstSentMappingPos + " row: " + firstSentMapping.getRow() + " col: "
					+ firstSentMapping.getColumn());
			logInfoAndTrace("sending " + contents.length + " fields");
			for (int i = 0; i < contents.length; i++) {
				GXLog.info(this, "content " + i + " length " + (contents[i] == null ? 0 : contents[i].length())); //$NON-NLS-1$
			}

			/*
			 * the initial key is decided as UP or DOWN, depending on whether we should move UP or DOWN
			 * to get to the first sent mapping
			 * if the first sent mapping is on the same row as the cursor, the key is taken from the path
			 * of next mappings
			 */
			String key = UP;
			
			// Right-to-left typing decides by comparing rows, while left-to-right typing compares
			// full positions, which also separates fields in the same row.
			if (m_isTypingDirRTL) {
			  if (firstSentMapping.getRow() > getCursorRow()) {
			    key = DOWN;
			  }
			} else {
			  if (firstSentMappingPos > getCursorPosition()) {
			    key = DOWN;
			  }
			}
			if (firstSentMapping.getRow() == getCursorRow()) {
				key = getPathKey(firstSentMapping);
			}

			// If the first field cannot be reached, nothing is sent and the call just returns.
			if (!tabToPos(firstSentMappingPos, key))
				return;

			positions = setFieldsContentsByPosition(appfields, contents, positions, lastMappingPos, DOWN);

			return;
		}
	}

	/**
	 * Walks the screen with key, filling each pending field whose start position the cursor lands
	 * on and removing it from positions. It returns the remaining map when all fields are sent or
	 * the last-field position is reached, and null after a failed field or when the cursor stops
	 * moving or revisits a position.
	 */
	private GXNumericHashtable setFieldsContentsByPosition (Mapping_Element[] appfields, String[] contents,
			GXNumericHashtable positions, int position, String key) {
		logInfoAndTrace("Sending " + positions.size() + " fields contents using " + key);
		boolean cursorChanged = true;
		boolean isLastField = false;
		GXNumericHashtable visitedPositions = new GXNumericHashtable();

		while (cursorChanged && (positions.size() > 0)) {
			int fieldPos = getCursorPosition();
			visitedPositions.put(fieldPos, "true");
			// position is the last mapping's cursor position. Once it is reached, the pass ends
			// after handling any field there.
			if (fieldPos == position)
				isLastField = true;

			Integer index = (Integer)positions.get(fieldPos);

			if (index != null) {
				Mapping_Element currMapping = appfields[index.intValue()];
				try {
					setFieldContent(new GXPosition(currMapping.getRow(), currMapping.getColumn()), currMapping.getLength(),
							GXElementsUtil.convertBlockModeElementToBlockModeData(getBlockMode(currMapping)), contents[index.intValue()]);
					positions.remove(fieldPos);
				}
				catch (GXFieldContentNotSetException fe) {
					logErrorAndTrace("Stopped sending data, error setting field in position: " + fieldPos);
					return null;
				}
				if (positions.size() == 0) {
					logInfoAndTrace("All fields sent");
					return positions;
				}
				// An automatic skip may already have put the cursor on another pending field, so
				// that field is handled without pressing key again.
				if (positions.get(getCursorPosition()) != null)
					continue;
			}
		if (isLastField)
			return positions;

		fieldPos = getCursorPosition();
			
			GXLog.info(this, "sending " + key); //$NON-NLS-1$
			m_session.sendKeys(key);
			try {
				writeTraceWaitBegin(WAIT_COND_WHILE_CURSOR_PREFIX + fieldPos);
				// Waits up to 5000 ms for the cursor to leave fieldPos. A false result ends the
				// loop and yields null.
				cursorChanged = m_screenListener.waitWhileCursor(fieldPos, 5000L, false, 50L);
				writeTraceWaitEnd(cursorChanged, WAIT_COND_WHILE_CURSOR_PREFIX + fieldPos);
			}
			catch (InterruptedException ie) {
				GXLog.info(this, "Waiting for tab was interrupted"); //$NON-NLS-1$
			}

			// Landing on an already visited position means the key is cycling, so sending stops.
			if (visitedPositions.get(getCursorPosition()) != null)
				cursorChanged = false;

		}
		if (!cursorChanged) {
			logErrorAndTrace("Stopped sending data. Cursor position did not change: " + getCursorPosition());
			return null;
		}
		return positions;
	}

	private GXNumericHashtable getPositionsHashtable (Mapping_Element[] appfields, String[] contents) {
		GXNumericHashtable positions = new GXNumericHashtable(appfields.length);
		for (int i = 0; i < appfields.length; i++) {
			// The key is the position the cursor should be on to type the field. For right-to-left
			// fields that is the last cell plus offset.
			int pos = getCursorPositionForMapping(appfields[i]);
			boolean forceSend = appfields[i].getForceSend() == 1;
			// A missing block mode counts as right-adjust 0 for the send decision.
			int rightAdjust = getBlockMode(appfields[i]) == null ? 0 : getBlockMode(appfields[i]).getRightAdjust();
			if (isSendField(pos, appfields[i].getLength(), forceSend, contents[i], rightAdjust))
				positions.put(pos, new Integer(i));
			else {
				appfields[i] = null;
			}
		}
		return positions;
	}

	/**
	 * Taking the mapping we use the offset to calculate the real start position of the field's
	 * content
	 * 
	 * @param mapping
	 * @return cursor position to the field
	 */
	private int getCursorPositionForMapping (Mapping_Element mapping) {
		// Left-to-right fields return their first cell, and the offset is not added. Right-to-left
		// fields return start + length - 1 + offset: a 5-cell field at 201 with offset 0 gives
		// 205.
		int mappingStartPos = GXPositionConverter.calculatePositionInBuffer(mapping.getRow(), mapping.getColumn(), getWindowCols()) + 1;
		int offset = getBlockMode(mapping).getOffset();

		if (isFieldRtl(getBlockMode(mapping).getRightAdjust())) {
			return mappingStartPos + mapping.getLength() - 1 + offset;
		}

		return mappingStartPos;
	}

	/**
	 * will return the mapping of the field in which the given position is located
	 * 
	 * @param position
	 * @return the mapping, or null if there is none
	 */
	private Mapping_Element getMappingForPosition (int position) {
		// Scans the static mappings in order and returns the first whose span holds the position,
		// protected or not. It returns null when the screen has no static mappings.
		GXOldAbstractScreenEntity screenEntity = GXOldAbstractScreenEntity.newInstance(m_screen);
		Mappings_Element staticMappings = screenEntity.getStaticMappings();
		int mappingCount = staticMappings == null ? 0 : staticMappings.getMappingCount();
		for (int j = 0; j < mappingCount; j++) {

			Mapping_Element currMapping = staticMappings.getMappingAt(j);

			if (isPositionInSegment(position, GXPositionConverter.calculatePositionInBuffer(currMapping.getRow(), currMapping
					.getColumn(), getWindowCols()) + 1, currMapping.getLength()))
				return currMapping;
		}
		return null;
	}

	@Override
	public synchronized List getVisitedPositions () {
		// Lists every index marked in m_unprotectedPositions. It needs
		// getUnprotectedFieldPositions to have run since the last setScreen, which discards the
		// array.
		List visitedPositions = new ArrayList();
		Integer position;
		for (int i = 0; i < m_unprotectedPositions.length; i++) {
			if (m_unprotectedPositions[i]) {
				position = new Integer(i);
				visitedPositions.add(position);
			}
		}
		return visitedPositions;
	}

	@Override
	public synchronized void getUnprotectedFieldPositions () {
		// One extra slot lets 1-based positions index the array directly.
		m_unprotectedPositions = new boolean[getWindowCols() * getWindowRows() + 1];
		int firstFieldPosAfterTab = 0;
		int startCursorPos = getCursorPosition();
		int currPos = startCursorPos;
		int prevPos;
		boolean flagContinue = true;

		logInfoAndTrace("Collecting unprotected fields positions. Start position is: " + startCursorPos);
		// Presses the traversal key and marks each position the cursor stops at. It ends on a
		// revisit, on a return to the start or to the first stop, when the cursor does not move
		// within 5000 ms, or when a position falls outside the array.
		while (flagContinue) {
			m_unprotectedPositions[currPos] = true;
			m_session.sendKeys(m_keyNameToSendBetweenFields);
			try {
				prevPos = currPos;
				if (isAppRtl()) {
					prevPos = GXPositionConverter.mirrorPosition(prevPos - 1, getWindowCols()) + 1;

				}
				writeTraceWaitBegin(WAIT_COND_WHILE_CURSOR_PREFIX + prevPos);
				flagContinue = m_screenListener.waitWhileCursor(prevPos, 5000L, false, 0L);
				writeTraceWaitEnd(flagContinue, WAIT_COND_WHILE_CURSOR_PREFIX + prevPos);
			}
			catch (InterruptedException ie) {
				GXLog.info(this, "Waiting for tab was interrupted"); //$NON-NLS-1$
			}

			currPos = getCursorPosition();
			if (currPos >= m_unprotectedPositions.length) {
				return;
			}
			if (m_unprotectedPositions[currPos] == true) {
				break;
			}

			m_unprotectedPositions[currPos] = true;
			GXLog.info(this, "After " + m_keyNameToSendBetweenFields + " the cursor pos is " + currPos); //$NON-NLS-1$

			if (startCursorPos == currPos) {
				flagContinue = false;
			}

			if (firstFieldPosAfterTab == 0) {
				firstFieldPosAfterTab = currPos;
			}
			else if (currPos == firstFieldPosAfterTab) {
				flagContinue = false;
			}

			if (currPos == startCursorPos) {
				flagContinue = false;
			}
		}
	}

	public boolean isPositionUnprotected (GXPosition position) {
		// Converted the same way as setCursorPosition targets. If the positions were never
		// collected, or the position is out of range, the answer is false.
		int pos = GXPositionConverter.calculatePositionInBuffer(position, getCols()) + 1;
		pos = relativePos(pos);
		if ((m_unprotectedPositions == null) || (pos < 0) || (pos >= m_unprotectedPositions.length))
			return false;
		return m_unprotectedPositions[pos];
	}

	/**
	 * The method will wait until the last text that was set appears on the screen, at the position
	 * where it was sent. In case of a hidden field, it does not wait for the text.
	 * 
	 * @return false if the text was not found on the screen
	 */
	private boolean waitForLastText () {
		// Nothing was typed, or sendKeys cleared the record, so there is nothing to wait for.
		if (m_lastText == null || m_lastText.length() == 0) {
			return true;
		}

		boolean flagContinue = true;
		if (m_LastFieldBlockModeProps == null) {
			m_LastFieldBlockModeProps = new GXBlockModeData();
		}

		// Per-field settings apply only when the field overrides the VT parameters. Otherwise
		// automatic skip falls back to the bridge default, and skip-one-position is off.
		boolean isAutoSkip = m_LastFieldBlockModeProps.isOverrideDefaultVTParameters() ? m_LastFieldBlockModeProps
				.isAutomaticSkip()
				: m_automaticFieldSkip;
		boolean isAutoSkipOnePos = m_LastFieldBlockModeProps.isOverrideDefaultVTParameters() ? m_LastFieldBlockModeProps
				.isSkipOnePosition()
				: false;
		int lastTextRightAdjust = m_LastFieldBlockModeProps.getRightAdjust();
		int lastTextOffset = m_LastFieldBlockModeProps.getOffset();
		// Right-adjust codes 5, 8 and 9 are not checked on screen. The log calls the field hidden
		// unless the code is 9.
		if (lastTextRightAdjust != 5
				&& lastTextRightAdjust != 8
				&& lastTextRightAdjust != 9) {
			try {
				
				int startPos = m_lastTextPos;
				// m_lastTextPos is the last cell plus offset for right-to-left fields, so the
				// start is recovered: 109, length 10 and offset 0 give 100. The text reversed by
				// setFieldContent is turned back, except for codes 3 and 6, which were never
				// reversed.
				if (isFieldRtl(lastTextRightAdjust)) {
					startPos = startPos - m_lastTextLength + 1 - lastTextOffset;
					if ((lastTextRightAdjust != 3) && (lastTextRightAdjust != 6))
						m_lastText = GXStringUtil.reverseString(m_lastText);
				}

				// Code 4 waits only for the trimmed text, and its start moves right by the removed
				// count. For example, ten characters trimmed to two shift the start by 8.
				if (lastTextRightAdjust == 4) {
					m_lastText = m_lastText.trim();
					startPos = startPos + m_lastTextLength - m_lastText.length();
				}

				if (isAppRtl()) {
					m_lastText = GXStringUtil.reverseString(m_lastText);
					startPos = GXPositionConverter.mirrorPosition(startPos - 1, getWindowCols()) + 1 - m_lastTextLength + 1;
				}
				logInfoAndTrace("Waiting for last text put on screen: *" + m_lastText + "* in position "
						+ startPos); //$NON-NLS-1$ //$NON-NLS-2$

				writeTraceWaitBegin(WAIT_COND_FOR_STRING_PREFIX + "<" + m_lastText + ">" + " " + startPos);
				// Waits up to 5000 ms for the text at startPos. A false result makes
				// setFieldContent throw.
				flagContinue = m_screenListener.waitForString(m_lastText, startPos, 5000L, false, false,
						0L);
				writeTraceWaitEnd(flagContinue, WAIT_COND_FOR_STRING_PREFIX + m_lastText + " " + startPos);

				if (flagContinue) {
					// A full field with automatic skip waits for the cursor to leave the field.
					// Skip-one-position shrinks the watched range by one cell.
					if (m_isLastTextFullField && isAutoSkip && lastTextRightAdjust != 3) {
						// field is completely full, wait till the cursor exits the field
						int length = isAutoSkipOnePos ? m_lastTextLength - 1 : m_lastTextLength;
						waitForCursorToSkipField(length);
					}
					else if ((lastTextRightAdjust != 3) && (m_lastTextLength > 1) && !m_isLastTextFullField) {
						// field is not full, wait till the cursor leaves the sent text inside the field
						waitForCursorToSkipInsideField();

					}
				}
			}
			catch (InterruptedException e) {
				// The interrupt flag is restored and the wait reported as failed.
				flagContinue = false;
				Thread.currentThread().interrupt();
			}
			// Cleared so the same text is never awaited a second time.
			m_lastText = null;
		}
		else {
			String log = "Not waiting for last text put on screen";
			if (lastTextRightAdjust != 9) {
				log += " - hidden field";
			}
			logInfoAndTrace(log);

			// because there was nothing to wait for, the automatic skip is handled here
			if (m_isLastTextFullField && isAutoSkip) {
				int length = isAutoSkipOnePos ? m_lastTextLength - 1 : m_lastTextLength;
				waitForCursorToSkipField(length);
			}
			else if (lastTextRightAdjust == 8) {
				waitForCursorToSkipField(m_lastTextLength - 1);
			}

		}

		return flagContinue;
	}

	private void waitForCursorToSkipField (int length) {
		waitForCursorToSkip(length, 0);
	}

	private void waitForCursorToSkipInsideField () {
		waitForCursorToSkip(m_lastTextLength - 1, 1);
	}

	/**
	 * Waits up to 5000 ms while the cursor is between m_lastTextPos + offsetFromStart and
	 * m_lastTextPos + length. For text at 100, a full 10-cell field watches 100..110, while six
	 * typed characters inside a field watch 101..105.
	 */
	private void waitForCursorToSkip (int length, int offsetFromStart) {
		String complete = m_isLastTextFullField ? " completely." : ".";
		logInfoAndTrace("Waiting after a field is filled" + complete + " Cursor Position " + getCursorPosition());
		int startPos = m_lastTextPos;
		int endPos = startPos + length;
		startPos += offsetFromStart;

		if (isAppRtl()) {
			endPos = GXPositionConverter.mirrorPosition(endPos - 1, getWindowCols()) + 1;
			startPos = GXPositionConverter.mirrorPosition(startPos - 1, getWindowCols()) + 1;
		}
		logInfoAndTrace("Going to wait while cursor is in position:" + startPos + " to position:" + endPos);
		try {

			writeTraceWaitBegin(WAIT_COND_WHILE_CURSOR_PREFIX + startPos + "-" + endPos);
			boolean cursorChanged = m_screenListener.waitWhileCursorInRect(startPos, endPos, 5000L, false,
					50L);
			writeTraceWaitEnd(cursorChanged, WAIT_COND_WHILE_CURSOR_PREFIX + startPos + "-" + endPos);

		}
		catch (InterruptedException e) {
			GXLog.error(this, "Waiting for cursor to move from rectangle failed.");
		}
		
    /*
      if the cursor may stop in input fields only and the sent text fills up the whole field,
      wait while the cursor is still on a position that is not an editable field
      */
    int currPos = getCursorPosition();
    // When the cursor may only stop in input fields, a full field's skip also waits until the
    // cursor lands in one.
    if (m_isCursorInInputFieldsOnly && m_isLastTextFullField) {
    waitForUnprotectedField(currPos); 
     }       
		
		logInfoAndTrace("After waiting while cursor, cursor position: " + getCursorPosition());
	}

	/**
	 * Right-adjust codes 1, 2, 3 and 6 are the right-to-left ones. For these the cursor starts at
	 * the field's last cell and the text may be reversed.
	 */
	private boolean isFieldRtl (int rightAdjust) {
		return rightAdjust == 2 || rightAdjust == 3
				|| rightAdjust == 1
				|| rightAdjust == 6;
	}

	private boolean isAppRtl () {
		return m_isScreenDirRTL;
	}

	/**
	 * Full session width, used for absolute buffer positions, unlike getWindowCols, which is the
	 * window width.
	 */
	private int getCols () {
		return m_session.getColumnCount();
	}

	/**
	 * Converts a 1-based window-relative position into the session buffer and copies length
	 * characters from pos - 1. Right-to-left windows are mirrored before and after the conversion.
	 * A range past the buffer end makes System.arraycopy throw IndexOutOfBoundsException.
	 */
	private char[] getScreenBuffer (int pos, int length) {
		if (isAppRtl() && GXHostWindowHandler.isWindow(m_window.getStartColumn())) {
			pos = GXPositionConverter.mirrorPosition(pos - 1, getWindowCols()) + 1 - 1;
		}
		pos = absolutePos(pos);

		if (isAppRtl() && GXHostWindowHandler.isWindow(m_window.getStartColumn())) {
			pos = GXPositionConverter.mirrorPosition(pos - 1, getCols()) + 1 - 1;
		}

		char[] buffer = new char[length];
		System.arraycopy(m_session.getScreenBuffer(), pos - 1, buffer, 0, length);
		return buffer;
	}

	private int absolutePos (int relativePos) {
		return GXHostWindowHandler.absolutePos(m_window.getStartRow(), m_window.getStartColumn(), m_window.getEndRow(), m_window
				.getEndColumn(), getCols(), relativePos);
	}

	private int relativePos (int absolutePos) {
		return GXPositionConverter.relativePos(m_window, getCols(), absolutePos);
	}

	@Override
	public void setWindowCols (int cols) {
		m_windowCols = cols;
	}

	public int getWindowCols () {
		return m_windowCols;
	}

	@Override
	public void setWindowRows (int rows) {
		m_windowRows = rows;
	}

	public int getWindowRows () {
		return m_windowRows;
	}

	@Override
	public void setWindowBorders (int startColumn, int endColumn, int startRow, int endRow) {
		// The arguments arrive as columns first, then rows, and are reordered into GXRectangle's
		// row-first constructor order.
		m_window = new GXRectangle(startRow, startColumn, endRow, endColumn);
	}

	@Override
	public void setWindowBorders (GXRectangle borders) {
		m_window = borders;
	}

	private int getScreenSize () {
		return getWindowRows() * getWindowCols();
	}

	/**
	 * Converts the session's cursor into a 1-based position relative to the window. For
	 * right-to-left screens it mirrors across the full width, makes the value relative, then
	 * mirrors within the window. All cursor comparisons in this class use this frame.
	 */
	private int getCursorPosition () {
		int absolutePos = m_session.getCursorPosition();

		if (isAppRtl()) {
			absolutePos = GXPositionConverter.mirrorPosition(absolutePos, getCols());
		}

		int relativePos = relativePos(absolutePos);

		if (isAppRtl()) {
			relativePos = GXPositionConverter.mirrorPosition(relativePos, getWindowCols());
		}

		return relativePos + 1;
	}

	private int getCursorCol () {
		int pos = getCursorPosition() - 1;
		int col = GXPositionConverter.calculateColumn(pos, getWindowCols());
		return col;
	}

	private int getCursorRow () {
		int pos = getCursorPosition() - 1;
		int row = GXPositionConverter.calculateRow(pos, getWindowCols());
		return row;
	}

	// The parameters should all be values relative to window origin.
	private boolean isCursorInSameField (int startPos, int fieldLength, int offset) {
		// True only when the cursor is on startPos's row and its column lies within fieldLength +
		// offset cells from startPos's column. For example, a start column of 10 with length 5 and
		// offset 0 accepts columns 10 to 14.
		int currCol = getCursorCol(); // relative to window origin
		int currRow = getCursorRow(); // relative to window origin
		int startCol = GXPositionConverter.calculateColumn(startPos - 1, getWindowCols()); // relative
																						   // to
																						   // window
																						   // origin
		int startRow = GXPositionConverter.calculateRow(startPos - 1, getWindowCols()); // relative to
																						// window origin

		return (startRow == currRow) && isPositionInSegment(currCol, startCol, fieldLength + offset);
	}

	// returns the start position of the unprotected field that contains the given position, or -1
	private int getPositionOfUnprotectedField (int position) {
		// Returns -1 without a screen or static mappings. Otherwise it returns the start position
		// of the first unprotected mapping whose span holds the position.
		if (m_screen == null) {
			return -1;
		}
		GXOldAbstractScreenEntity screenEntity = GXOldAbstractScreenEntity.newInstance(m_screen);
		Mappings_Element staticMappings = screenEntity.getStaticMappings();
		if (staticMappings == null) {
			return -1;
		}
		for (int i = 0; i < staticMappings.getMappingCount(); i++) {
			Mapping_Element mapping = staticMappings.getMappingAt(i);

			if (mapping.getProtected() != 1) {
				int fieldPos = GXPositionConverter.calculatePositionInBuffer(mapping.getRow(), mapping.getColumn(), getWindowCols()) + 1;
				int length = mapping.getLength();

				// && binds tighter than ||. A field is mirrored when the screen is right-to-left
				// and the field has code 0, or when the screen is left-to-right and the field has
				// a right-to-left code.
				if (isAppRtl() && getBlockMode((mapping)).getRightAdjust() == 0
						|| !isAppRtl() && isFieldRtl(getBlockMode((mapping)).getRightAdjust())) {
					fieldPos = GXPositionConverter.mirrorPosition(fieldPos + length - 2, getWindowCols()) + 1;
				}
				fieldPos += getBlockMode((mapping)).getOffset();

				// Mappings with more than one additional position are tested only at those
				// positions, each with the mapping's full length and without the offset.
				if (mapping.getAdditionalPositionsCount() > 1) {
					for (int j = 0; j < mapping.getAdditionalPositionsCount(); j++) {
						AdditionalPositions_Element aposition = mapping.getAdditionalPositionsAt(j);

						fieldPos = GXPositionConverter
								.calculatePositionInBuffer(aposition.getRow(), aposition.getColumn(), getWindowCols()) + 1;

						if (isAppRtl() && getBlockMode((mapping)).getRightAdjust() == 0
								|| !isAppRtl() && isFieldRtl(getBlockMode((mapping)).getRightAdjust())) {
							fieldPos = GXPositionConverter.mirrorPosition(fieldPos + length - 2, getWindowCols()) + 1;
						}

						if (isPositionInSegment(position, fieldPos, length)) {
							return fieldPos;
						}
					}

				}
				else if (isPositionInSegment(position, fieldPos, length)) {
					return fieldPos;
				}
			}
		}
		return -1;
	}

	// the segment covers segmentStart up to segmentStart + segmentLength - 1, inclusive
	private static boolean isPositionInSegment (int position, int segmentStart, int segmentLength) {
		// Both ends are inclusive. Start 10 with length 5 covers 10 to 14, and a length of 0
		// covers nothing.
		return position >= segmentStart && position <= segmentStart + segmentLength - 1;
	}

	/*
	 * initialize properties that determine the cursor movement behavior from the bridge configuration
	 */
	private void initCursorConfig (GXVTConfiguration cursorConfig) {
		// Without a configuration, the defaults are restored. The navigation key names keep
		// whatever values they already hold.
		if (cursorConfig == null) {
			m_jumpBetweenFields = true;
			m_automaticFieldSkip = true;
			m_isArrowsOnProtected = true;
			m_isArrowsInsideUnprotected = true;
			m_isDetailedLog = true;
			m_sendCharsSeparately = false;
			m_isCursorInInputFieldsOnly = false;
			m_sendCursor = "0"; //$NON-NLS-1$
			// An explicit request or settings value for the dynamic check takes precedence over
			// the configuration.
			if (!m_isDynamicFromRequest) {
				m_traverseFieldsAndClassifyProtection = false;
			}

		}
		else {
			m_jumpBetweenFields = cursorConfig.getCursorParameters().isInputFieldNavigationUsingKeys();
			m_keyNameToSendBetweenFields = cursorConfig.getCursorParameters().getInputFieldNavigationKey();
			m_automaticFieldSkip = cursorConfig.getCursorParameters().isAutomaticFieldSkip();
			m_isArrowsOnProtected = cursorConfig.getCursorParameters().isArrowsOnProtected();
			m_isArrowsInsideUnprotected = cursorConfig.getCursorParameters().isArrowsInsideUnprotected();
			m_isDetailedLog = cursorConfig.isDetaildLog();
			m_sendCharsSeparately = cursorConfig.isSendCharactersSeparately();
			// When the wait-for-unprotected setting is absent, the current value is kept rather
			// than reset.
			if (cursorConfig.getCursorParameters().getWaitForUnprotectedFields() != null) {
		      m_isCursorInInputFieldsOnly = 
		          cursorConfig.getCursorParameters().getWaitForUnprotectedFields();
		    }

			if (!m_isDynamicFromRequest) {
				m_traverseFieldsAndClassifyProtection = cursorConfig.isDynamicInputCheck();
			}
			// Cleared first, so a configuration that does not ask to set the cursor position
			// leaves mode "0".
			m_sendCursor = "0"; //$NON-NLS-1$
			if (cursorConfig.getCursorParameters().isSetCursorPosition()) {
				if (cursorConfig.getCursorParameters().isCursorNavigationUsingKeys()) {
					m_sendCursor = "1"; //$NON-NLS-1$
					m_keyNameToSendCursor = cursorConfig.getCursorParameters().getCursorNavigationKey();
				}
				else {
					m_sendCursor = "2"; //$NON-NLS-1$
				}
			}

			m_cursorConfig = cursorConfig;
		}
	}

	/*
	 * Apply cursor configuration properties from the request variables
	 */
	public void applyCursorConfig (GXAbstractRequest request) {
		GXVariable var = null;
		String value = "";
		// Mode values other than "0", "1" or "2" are logged as errors and leave the mode
		// unchanged. A missing variable changes nothing.
		var = (GXVariable)request.getVariables().get("com.norsaro.applinx.vt.blockmode.send_cursor");
		value = var != null ? var.getValue() : "";
		if (value.equals("1") || value.equals("2") || value.equals("0")) {
			m_sendCursor = value;
		}
		else if (value.length() > 0) {
			logErrorAndTrace("Incorrect value for setCursor parameter! (" + value + ")");
		}
		// Any value other than true or false, including a missing variable, clears the request
		// precedence. After that, configuration and screen settings can decide the dynamic check
		// again.
		var = (GXVariable)request.getVariables().get("com.norsaro.applinx.vt.blockmode.input_fields.dynamicCheck");
		value = var != null ? var.getValue() : "";
		if ("true".equalsIgnoreCase(value)) {
			m_traverseFieldsAndClassifyProtection = true;
			m_isDynamicFromRequest = true;
		}
		else if ("false".equalsIgnoreCase(value)) {
			m_traverseFieldsAndClassifyProtection = false;
			m_isDynamicFromRequest = true;
		}
		else {
			m_isDynamicFromRequest = false;
		}
		// For the jump key and automatic skip, only true or false change the flag. Anything else
		// keeps the current value.
		var = (GXVariable)request.getVariables().get("com.norsaro.applinx.vt.blockmode.input_fields.jumpkey");
		value = var != null ? var.getValue() : "";
		if ("false".equalsIgnoreCase(value)) {
			m_jumpBetweenFields = false;
		}
		else if ("true".equalsIgnoreCase(value)) {
			m_jumpBetweenFields = true;
		}
		var = (GXVariable)request.getVariables().get("com.norsaro.applinx.vt.blockmode.input_fields.auto_skip");
		value = var != null ? var.getValue() : "";
		if ("true".equalsIgnoreCase(value)) {
			m_automaticFieldSkip = true;
		}
		else if ("false".equalsIgnoreCase(value)) {
			m_automaticFieldSkip = false;
		}
	}

	/*
	 * Apply cursor configuration properties from the block mode settings
	 */
	public void applyCursorConfig (BlockModeSettings_Element settings) {
		// Each settings value is dereferenced directly, so none may be null. The rules match the
		// request variant above.
		String value = settings.getCursorPositioningKeys();
		if (value.equals("1") || value.equals("2") || value.equals("0")) {
			m_sendCursor = value;
		}
		else if (value.length() > 0) {
			logErrorAndTrace("Incorrect value for setCursor parameter! (" + value + ")");
		}
		value = settings.getTraverseAndClassifyDynamicFields();
		if (value.equalsIgnoreCase("true")) {
			m_traverseFieldsAndClassifyProtection = true;
			m_isDynamicFromRequest = true;
		}
		else if (value.equalsIgnoreCase("false")) {
			m_traverseFieldsAndClassifyProtection = false;
			m_isDynamicFromRequest = true;
		}
		else {
			m_isDynamicFromRequest = false;
		}
		value = settings.getFieldTraversalKey();
		if (value.length() > 0) {
			if (value.equalsIgnoreCase("false")) {
				m_jumpBetweenFields = false;
			}
			else if (value.equalsIgnoreCase("true")) {
				m_jumpBetweenFields = true;
			}
		}
		value = settings.getAutomaticFieldSkip();
		if (value.length() > 0) {
			if (value.equalsIgnoreCase("true")) {
				m_automaticFieldSkip = true;
			}
			else if (value.equalsIgnoreCase("false")) {
				m_automaticFieldSkip = false;
			}
		}
	}

	public String getSendCursor () {
		return m_sendCursor;
	}

	@Override
	public boolean isTraverseFieldsAndClassifyProtection () {
		return m_traverseFieldsAndClassifyProtection;
	}

	@Override
	public void setScreen (Screen_Element currScreen) {
		// A new screen makes earlier collected unprotected positions meaningless, so they are
		// discarded.
		m_screen = currScreen;
		m_unprotectedPositions = null;
		if (m_screen != null && m_screen.getOverrideApplicationVTParms() && m_screen.getVTParms() != null) {
			VTParms_Element vtParms = m_screen.getVTParms();
			m_automaticFieldSkip = vtParms.getAutoSkip();
			// Navigation values other than 0 or 1 leave field traversal as it was. The traversal
			// key is then taken from the screen unconditionally.
			if (vtParms.getInputFieldNavigation() == 1) {
				m_jumpBetweenFields = true;
			}
			else if (vtParms.getInputFieldNavigation() == 0) {
				m_jumpBetweenFields = false;
			}
			m_keyNameToSendBetweenFields = m_screen.getVTParmsInputFieldNavigationKey();

			// Cursor navigation 1 selects mode "1" with the screen's key and 0 selects arrows. Any
			// other value leaves the mode unchanged while positioning is on.
			if (vtParms.getSetCursorPosition()) {
				if (vtParms.getCursorNavigation() == 1) {
					m_sendCursor = "1"; //$NON-NLS-1$
					m_keyNameToSendCursor = vtParms.getCursorNavigationKey();
				}
				if (vtParms.getCursorNavigation() == 0) {
					m_sendCursor = "2"; //$NON-NLS-1$
				}
			}
			else {
				m_sendCursor = "0"; //$NON-NLS-1$
			}

			m_isArrowsOnProtected = vtParms.getArrowsOnProtected();
			m_isArrowsInsideUnprotected = vtParms.getArrowsInsideUnprotected();
			m_isAllScreenArrowNavigation = vtParms.getAllScreenArrowNavigation();
			if (!m_isDynamicFromRequest) {
				m_traverseFieldsAndClassifyProtection = vtParms.getDynamicInputCheck();
			}
		}
		else {
			// Screens without their own VT parameters fall back to the stored configuration. That
			// means defaults when none was given.
			initCursorConfig(m_cursorConfig);
		}
	}

	public boolean getVTParmsAllScreenArrowNavigation() {
		return m_isAllScreenArrowNavigation;
	}
	
	public Mapping_Element getMappingByName (String fieldName) {
		GXOldAbstractScreenEntity screenEntity = GXOldAbstractScreenEntity.newInstance(m_screen);
		Mappings_Element staticMappings = screenEntity.getStaticMappings();
		// Returns null when the current screen has no static mappings.
		return staticMappings == null ? null : staticMappings.getMappingByFieldName(fieldName);
	}

	/*
	 * Decides whether a field should be sent: pos - start position, len - field's length, forceSend -
	 * whether the field is marked as force send, str - string to set, rightAdjust - field adjustment.
	 * A field whose content equals the content already on the screen is not sent.
	 */
	private boolean isSendField (int pos, int len, boolean forceSend, String str, int rightAdjust) {
		// Returns false when the new value already matches the screen. Force-send fields are
		// compared after removing configured characters, trimming the left side for right-to-left
		// typing, right-to-left fields or code 4, and the right side otherwise. Any field is also
		// skipped when both values match after trimming spaces and then the filler on the relevant
		// side.
		boolean toSend = true;
		// pos is the cursor position, which for right-to-left fields is the last cell. The read
		// therefore starts length - 1 cells earlier.
		int oldPos = isFieldRtl(rightAdjust) ? pos - len + 1 : pos;
		String oldContent = new String(getScreenBuffer(oldPos, len));
		if (forceSend) {
			boolean isRemoveCharOnBothSides = false;
			oldContent = GXUtil.removeUnderline(oldContent, isRemoveCharOnBothSides, m_removeCharsFromInputFields);
			if ((m_isTypingDirRTL) || isFieldRtl(rightAdjust) || rightAdjust == 4) {
				if (GXStringUtil.ltrim(str).equals(GXStringUtil.ltrim(oldContent))) {
					toSend = false;
				}
			}
			else {
				if (GXStringUtil.rtrim(str).equals(GXStringUtil.rtrim(oldContent))) {
					toSend = false;
				}
			}
		}
		char fillerChar = m_fillerCharacter;
		if (m_isScreenDirRTL && rightAdjust != 4
				&& rightAdjust != 2 && rightAdjust != 1) {
			// With filler '_', the new value "AB" and the screen "AB___" both trim to "AB", so
			// nothing is sent. A filler of 0 turns this comparison off.
			if (fillerChar != ((char) 0)
					&& GXStringUtil.ltrim(GXStringUtil.ltrim(str, (char) 32), fillerChar).equals(
							GXStringUtil.ltrim(GXStringUtil.ltrim(oldContent, (char) 32), fillerChar))) {
				toSend = false;
			}
		}
		else {
			if (fillerChar != ((char) 0)
					&& GXStringUtil.rtrim(GXStringUtil.rtrim(str, (char) 32), fillerChar).equals(
							GXStringUtil.rtrim(GXStringUtil.rtrim(oldContent, (char) 32), fillerChar))) {
				toSend = false;
			}
		}
		if (!toSend) {
			StringBuffer log = new StringBuffer();
			log.append("Not sending data in position=").append(pos).append(" length=").append(len).append(" to screen "); //$NON-NLS-1$
			if (m_screen != null) {
				log.append(m_screen.getName() + ". ");
			}
			log.append("Value equals existing value=").append(str);
			logInfoAndTrace(log.toString());
		}
		return toSend;
	}

	private void writeTraceComment (int type, String message) {
		m_session.writeTraceComment(type, message);
	}

	/**
	 * Wait starts are traced with type 20. writeTraceWaitEnd writes type 21 when the wait matched
	 * and 22 when it did not.
	 */
	private void writeTraceWaitBegin (String message) {
		writeTraceComment(20, message);
	}

	private void writeTraceWaitEnd (boolean match, String message) {
		if (match) {
			writeTraceComment(21, message);
		}
		else {
			writeTraceComment(22, message);
		}
	}
	
	/**
	 * This method is responsible for logging information both into the server log and the
	 * trace.
	 */
	private void logInfoAndTrace (String message) {
		// The trace entry is written regardless of the detailed-log flag, so trace files show
		// every step even when the server log is quiet.
		if (m_isDetailedLog) {
			GXLog.info(this, message);
		}
		writeTraceComment(32, message);
	}

	/**
	 * This method is responsible for logging warnings both into the server log and the
	 * trace.
	 */
	private void logWarningAndTrace (String message) {
		// Warnings and errors go to the server log regardless of the detailed-log flag.
		GXLog.warning(this, message);
		writeTraceComment(32, message);
	}

	/**
	 * This method is responsible for logging errors both into the server log and the
	 * trace.
	 */
	private void logErrorAndTrace (String message) {
		GXLog.error(this, message);
		writeTraceComment(32, message);
	}

	/*
	 * Translates the VT settings from a CharacterMode Element to a BlockMode Element
	 */
	private static BlockMode_Element translateElement (CharacterMode_Element charmodeElement) {
		// Builds block-mode settings from character-mode ones. A null input yields an element with
		// default values.
		BlockMode_Element blockmodeElement = new BlockMode_Element();

		if (charmodeElement != null) {

			// Cursor-when-full 1 turns automatic skip off. Value 2 additionally turns on
			// skip-one-position.
			blockmodeElement.setAutomaticSkip(charmodeElement.getCursorWhenFull() != 1);

			blockmodeElement.setIsCustomCursorMovement(charmodeElement.getOverrideNextMapping());

			blockmodeElement.setNextMapping(charmodeElement.getNextMapping());

			blockmodeElement.setNextMappingIndex(charmodeElement.getNextMappingIndex());

			blockmodeElement.setOffset(charmodeElement.getCursorWhileSendOffset());

			blockmodeElement.setOverrideDefaultVTParameters(charmodeElement.getOverrideCursorWhenFull());

			blockmodeElement.setSkipOnePosition(charmodeElement.getCursorWhenFull() == 2);

			// Masks matching none of the constants leave the right-adjust code at its default.
			// Because equals is called on mask, it must not be null.
			String mask = charmodeElement.getOutputMaskName();
			int cursor = charmodeElement.getCursorWhileSend();
			// A normal mask maps to code 7 when the cursor setting is 1, and to 0 otherwise.
			if (mask.equals(MASK_NORMAL)) {
				// a regular input field
				if (cursor == 1) {
					blockmodeElement.setRightAdjust(7);
				}
				else {
					blockmodeElement.setRightAdjust(0);
				}
			}
			// The right-aligned masks with cursor setting 0 map to code 1 for leading zeros and
			// code 2 for leading blanks.
			if (mask.equals(MASK_ALIGN_RIGHT_LEADING_ZEROES) && cursor == 0) {
				blockmodeElement.setRightAdjust(1);
			}
			if (mask.equals(MASK_ALIGN_RIGHT_LEADING_BLANKS) && cursor == 0) {
				blockmodeElement.setRightAdjust(2);
			}

			// With leading blanks, cursor setting 1 gives 7 when there is a positive offset and 4
			// otherwise. Cursor setting 2 gives 6 or 3 the same way.
			if (mask.equals(MASK_ALIGN_RIGHT_LEADING_BLANKS)) {
				if (cursor == 1) {
					if (charmodeElement.getCursorWhileSendOffset() > 0) {
						blockmodeElement.setRightAdjust(7);
					}
					else {
						blockmodeElement.setRightAdjust(4);
					}
				}
				else if (cursor == 2) {
					if (charmodeElement.getCursorWhileSendOffset() > 0) {
						blockmodeElement.setRightAdjust(6);
					}
					else {
						blockmodeElement.setRightAdjust(3);
					}
				}
			}
			// A hidden or empty mask gives code 8 for cursor setting 0 and 5 for any other
			// setting. waitForLastText skips its on-screen check for both codes.
			if (mask.equals(MASK_HIDDEN) || mask.equals(MASK_MANUAL_TEST)) {
				if (cursor == 0) {
					blockmodeElement.setRightAdjust(8);
				}
				else {
					blockmodeElement.setRightAdjust(5);
				}
			}
		}

		return blockmodeElement;
	}
}
