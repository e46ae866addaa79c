/*
 * Implements the 3270 presentation space. The screen lives in parallel per-position arrays: host
 * bytes, text, field attributes, EAB, color and change flags, plus EAD1, EAD1Help and EAD2 for
 * DBCS sessions. Host orders set the buffer address m_currSBA and write fields, strings and
 * repeats, while keystrokes, pastes and copies edit the same arrays around m_cursorSBA. fieldsPos
 * lists field attribute positions in ascending order; getFieldPos and getNextFieldPos fall back to
 * scanning m_fieldAttrBuffer when that list is empty or stale. At end of record,
 * updateScreenBuffers rebuilds the list, decodes host bytes into text field by field and
 * propagates each field's attributes.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTPSEvent;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.util.GXLog;

import java.util.HashMap;
import java.util.Map;

public class GXTPS3270
	extends GXTPS
	implements GXT3270Constants {

	protected static final int F_VALID = 0xc1;
	/**
	 * Extended attribute type that setExtendedAttribute routes to setGridAttribute in DBCS
	 * sessions.
	 */
	protected static final int F_OUTL = 0xc2;
	/**
	 * Attribute type that setAttribute and setExtendedAttribute treat as the SO/SI-creation
	 * switch: value 1 turns it on, any other value turns it off.
	 */
	protected static final int SOSICRT = 0xfe;

	/**
	 * Character attribute set by the host's set-attribute orders. The low three bits
	 * (CHAR_ATTR_COLOR_MASK) hold a color index and bits 0x30 hold one highlight mode.
	 * adjustExtendedAttrFromCharAttr turns it into currColorAttr and currEAB, which
	 * writeStringFromHost and repeatTo stamp on every position they write.
	 */
	private short currCA = 0;
	private static final short CHAR_ATTR_DEFAULT = 0x00;
	private static final short CHAR_ATTR_COLOR_MASK = 0x07;
	private static final short CHAR_ATTR_HIGHLIGHT_MASK = 0x30;
	private static final short CHAR_ATTR_HIGHLIGHT_BLINK = 0x10;
	private static final short CHAR_ATTR_HIGHLIGHT_REVERSED_VIDEO = 0x20;
	private static final short CHAR_ATTR_HIGHLIGHT_UNDERLINE = 0x30;
	/**
	 * When isFujitsoHost() is true, isDBCSfield reports this flag, and writeStringFromHost decodes
	 * incoming bytes as DBCS pairs while it is set.
	 */
	protected boolean is6680BetweenSISO;
	/**
	 * Scan state for the field being translated. isFieldDBCSOnly makes translatePlane pair every
	 * byte, DBCSCAexist records that the DBCS set came from a character attribute, and
	 * canCreateSISO that SO/SI sub-fields are allowed. writeAttribute clears the matching EAD bits
	 * at a new attribute when isFieldDBCSOnly or canCreateSISO is false.
	 */
	private boolean isFieldDBCSOnly;
	private boolean DBCSCAexist;
	private boolean canCreateSISO;
	/**
	 * Toggles between the first and second byte of a DBCS pair while translatePlane walks a field;
	 * true means the next byte starts a pair.
	 */
	protected boolean m_isFirstDBCS;
	/**
	 * True while translatePlane is between an SO and its SI; setDBCSonly and setCanCreateSISO
	 * reset it.
	 */
	private boolean m_inDBCSSubField;
	/**
	 * Derived from currCA: an EAB color value taken from colorAttr2ColorEabTable, or 0 when the
	 * color index is 0.
	 */
	private byte currColorAttr = 0x0;
	/**
	 * Derived from currCA: 0x40, 0x80 or 0x20 for blink, reverse or underscore, or 0 with no
	 * highlight.
	 */
	private byte currEAB = 0x0;
	/**
	 * Index of the last valid entry in fieldsPos and m_fieldsColor; -1 means no field is known.
	 * m_fieldsColor holds the color each field had when updateScreenBuffers last ran.
	 */
	private short highestFieldIndex;
	private short[] fieldsPos;
	private byte[] m_fieldsColor;
	/**
	 * Set by startField as soon as one attribute is written, and cleared by clearScreen and by
	 * updateScreenBuffers when no attribute is left. While it is false, most lookups return -1 or
	 * treat the whole screen as one field.
	 */
	protected boolean isFormattedScreen;
	private boolean m_isExtendedColorAttributeExist;
	/**
	 * Set by prepareDBCSAttribute for every field kind except DBCS-only. In translatePlane it lets
	 * a byte marked with EAD1Help bit 0x1 open a DBCS pair.
	 */
	private boolean findCAflag = false;
	/**
	 * Set by updateScreenBuffers when any position keeps a grid value in the high nibble of EAD2,
	 * which makes it call setGridAttribute().
	 */
	private boolean gridflag = false;
	/**
	 * Once setGridAttribute(int, short) has run, startField keeps EAD2 at new attributes until
	 * resetGridAttr clears this flag.
	 */
	private boolean bSetGridAttr = false;
	/**
	 * Set by transparency attribute value 0xff; writeStringFromHost then adds bit 0x4 to each EAB
	 * it writes.
	 */
	private boolean m_isOpaque = false;
	/**
	 * True when a modify-field sequence targets a position with no field attribute; the rest of
	 * that sequence is ignored.
	 */
	protected boolean m_rejectModifiedField;
	/**
	 * Makes setExtendedAttributeFromModifyField read the existing attribute only on the first pair
	 * of each sequence.
	 */
	protected boolean m_isFieldAttributeCheckedForExtendedAttr = false;
	/**
	 * Trace operation that last wrote into each field, indexed by the field attribute position
	 * (position 0 on an unformatted screen) and cleared per position by clearScreenInner.
	 */
	private GXTraceOperation[] m_operations;

	/**
	 * Maps keyDown's key index to the AID byte sent for it. keyDown handles a key locally when
	 * getAidForKey returns 0 for it.
	 */
	protected static final Map<Integer, Byte> m_key2AID = new HashMap<Integer, Byte>(
		64); // key = index, value = AID(default=0)
	// maps the color bits of an attribute to the EAB color value
	private static final byte[] colorAttr2ColorEabTable = {0, 1, 4, 5, 2, 3, 14, 7};

	static {
		m_key2AID.put(Integer.valueOf(1), Byte.valueOf((byte) 0xf1));
		m_key2AID.put(Integer.valueOf(2), Byte.valueOf((byte) 0xf2));
		m_key2AID.put(Integer.valueOf(3), Byte.valueOf((byte) 0xf3));
		m_key2AID.put(Integer.valueOf(4), Byte.valueOf((byte) 0xf4));
		m_key2AID.put(Integer.valueOf(5), Byte.valueOf((byte) 0xf5));
		m_key2AID.put(Integer.valueOf(6), Byte.valueOf((byte) 0xf6));
		m_key2AID.put(Integer.valueOf(7), Byte.valueOf((byte) 0xf7));
		m_key2AID.put(Integer.valueOf(8), Byte.valueOf((byte) 0xf8));
		m_key2AID.put(Integer.valueOf(9), Byte.valueOf((byte) 0xf9));
		m_key2AID.put(Integer.valueOf(10), Byte.valueOf((byte) 0x7a));
		m_key2AID.put(Integer.valueOf(11), Byte.valueOf((byte) 0x7b));
		m_key2AID.put(Integer.valueOf(12), Byte.valueOf((byte) 0x7c));
		m_key2AID.put(Integer.valueOf(13), Byte.valueOf((byte) 0xc1));
		m_key2AID.put(Integer.valueOf(14), Byte.valueOf((byte) 0xc2));
		m_key2AID.put(Integer.valueOf(15), Byte.valueOf((byte) 0xc3));
		m_key2AID.put(Integer.valueOf(16), Byte.valueOf((byte) 0xc4));
		m_key2AID.put(Integer.valueOf(17), Byte.valueOf((byte) 0xc5));
		m_key2AID.put(Integer.valueOf(18), Byte.valueOf((byte) 0xc6));
		m_key2AID.put(Integer.valueOf(19), Byte.valueOf((byte) 0xc7));
		m_key2AID.put(Integer.valueOf(20), Byte.valueOf((byte) 0xc8));
		m_key2AID.put(Integer.valueOf(21), Byte.valueOf((byte) 0xc9));
		m_key2AID.put(Integer.valueOf(22), Byte.valueOf((byte) 0x4a));
		m_key2AID.put(Integer.valueOf(23), Byte.valueOf((byte) 0x4b));
		m_key2AID.put(Integer.valueOf(24), Byte.valueOf((byte) 0x4c));
		// Keys 26 to 30 and from 34 on get no entry, which lets keyDown process them in its own
		// switch instead of sending an AID.
		m_key2AID.put(Integer.valueOf(31), Byte.valueOf((byte) 0x6c));
		m_key2AID.put(Integer.valueOf(32), Byte.valueOf((byte) 0x6e));
		m_key2AID.put(Integer.valueOf(33), Byte.valueOf((byte) 0x6b));
		m_key2AID.put(Integer.valueOf(25), Byte.valueOf((byte) 0x7d));
	}

	/**
	 * The super constructor must already have sized m_hostBuffer, since m_operations takes its
	 * length from it. assignProtocolHandler installs the handler that keyDown later casts to
	 * GXT3270ProtocolHandler.
	 */
	public GXTPS3270(GXTGeneralSession session, int model, int protocolType) {
		super(session, model, protocolType);
		m_rejectModifiedField = false;
		assignProtocolHandler();
		m_operations = new GXTraceOperation[m_hostBuffer.length];
	}

	/**
	 * Overridable hook. keyDown casts m_session.protocolHandler to GXT3270ProtocolHandler, so a
	 * replacement handler has to be of that type.
	 */
	protected void assignProtocolHandler() {
		m_session.protocolHandler = new GXT3270ProtocolHandler(m_session, this);
	}

	/**
	 * Resets per-session state on top of the base init. fieldsPos and m_fieldsColor get room for
	 * 2048 fields, highestFieldIndex -1 marks the list empty, and m_bEBICDIC is the two-byte
	 * scratch pair from which translatePlane decodes DBCS characters.
	 */
	@Override
	protected void init() {
		super.init();
		isFieldDBCSOnly = false;
		DBCSCAexist = false;
		canCreateSISO = false;
		m_isFirstDBCS = false;
		m_bEBICDIC = new byte[2];
		fieldsPos = new short[2048];
		m_fieldsColor = new byte[2048];
		highestFieldIndex = -1;
	}

	/**
	 * There are two independent locks: wave 7 sets the TWait lock and any other wave sets the
	 * system lock. unlockKeyboard(int) clears them one at a time, and the base unlock runs only
	 * once both are clear.
	 */
	@Override
	public void lockKeyboard(int wave) {
		super.lockKeyboard(wave);
		if (wave == 7) {
			m_isTWaitLocked = true;
		} else {
			m_isSystemLocked = true;
		}
	}

	/**
	 * Clears only the system lock (any wave other than 7 does that). If the TWait lock is still
	 * set, the keyboard stays locked and the OIA shows state 7.
	 */
	@Override
	public void unlockKeyboard() {
		unlockKeyboard(8);
	}

	/**
	 * Example: with both locks set, unlockKeyboard(7) clears TWait, advances the session's screen
	 * sequence number and shows OIA state 8 because the system lock remains. A later
	 * unlockKeyboard() clears the system lock and, with both flags false, calls the base unlock.
	 */
	protected void unlockKeyboard(int wave) {
		if (wave == 7) {
			m_isTWaitLocked = false;
			if (m_isSystemLocked) {
				m_session.advanceSeqScreenNumber();
				GXLog.debug(this, "SeqScreenNumber was advanced to "
					+ m_session.getSeqScreenNumber());
				m_session.oia.setLockedState(8);
			}
		} else {
			m_isSystemLocked = false;
			if (m_isTWaitLocked) {
				m_session.oia.setLockedState(7);
			}
		}

		if (!m_isSystemLocked && !m_isTWaitLocked) {
			super.unlockKeyboard();
		}
	}

	/**
	 * Stores one typed character through processOneCharacterKeytroke and raises a GXTPSEvent only
	 * when the character was accepted, so rejected keys cause no redraw.
	 */
	protected void processCharacterKey(int key, GXTraceOperation operation) {
		if (processOneCharacterKeytroke(key, operation)) {
			// if display has changed, inform the session to update the screens
			m_dispatcher.dispatchEvent(new GXTPSEvent(this));
		}
	}

	/**
	 * NVT keys bypass fields. A character key sends its low byte, key 26 sends 0x08 and key 25
	 * sends the two bytes 0x0a 0x0d; other non-character keys send nothing.
	 */
	protected void processNVTKey(int key, boolean isCharacterKey) {
		byte[] sendBuf = new byte[3];
		if (isCharacterKey) {
			sendBuf[0] = (byte) (key & 0xff);
			m_session.protocolHandler.send(sendBuf, 1);
		} else {
			switch (key) {
				case 26 : // backspace
					sendBuf[0] = (byte) 0x08;
					m_session.protocolHandler.send(sendBuf, 1);
					break;
				case 25 : // enter
					sendBuf[0] = (byte) 0x0a;
					sendBuf[1] = (byte) 0x0d;
					m_session.protocolHandler.send(sendBuf, 2);
				default :
			}
		}
	}

	/**
	 * Entry point for each keystroke. NVT mode is handled first and skips the lock check.
	 * Otherwise a locked keyboard accepts only key 27 (which just unlocks) and keys 38, 39, 40, 71
	 * and 48. Character keys are stored locally; other keys either send an AID from m_key2AID or
	 * run a local editing action, after which the flags below decide whether the sequence number
	 * advances and listeners are notified.
	 */
	@Override
	protected void keyDown(
		int key,
		boolean isCharacterKey,
		GXTraceOperation operation) {

		if (m_isNVTMode) {
			processNVTKey(key, isCharacterKey);
			return;
		}

		GXT3270ProtocolHandler protocolHandler = (GXT3270ProtocolHandler) m_session.protocolHandler;

		int row = 0, col = 0; // position of current cursor
		boolean flagNotify = false; // should dispatch event?
		byte aid = 0x0;

		if (m_isKeyboardLocked) {
			// Key 27 on a locked keyboard clears the system lock and returns, so it neither clears
			// the screen nor sends the clear AID.
			if (key == 27) {
				unlockKeyboard();
				return;
			}
			// only these keys are accepted while the keyboard is locked
			switch (key) {
				case 38 :
				case 39 :
				case 40 :
				case 71 :
				case 48 :
					break;
				default :
					return;
			}
		}

		// Runs before any key is handled, so a pending go-elsewhere state returns the OIA to
		// unlocked even if the key is later rejected.
		checkGoElsewhere();

		if (isCharacterKey) {
			// dispatch an event when character key is processed
			processCharacterKey(key, operation);
			return;
		}

		// process non-character keys
		try {
			// m_cursorSBA is 0-based. It is passed as m_cursorSBA + 1 and the results are reduced
			// by one, giving a 0-based row and column for processEndField, processEraseField and
			// processNewlineKey. If a conversion throws, that value stays 0.
			row = convertPosToRow(m_cursorSBA + 1) - 1;
			col = convertPosToCol(m_cursorSBA + 1) - 1;
		} catch (Exception e) {
			// should not go here
		}

		// Map AID
		aid = getAidForKey(m_key2AID, key);
		// An AID key sends the AID with the cursor address and does nothing else locally: there is
		// no sequence advance and no redraw event on this branch.
		if (aid != 0) { //is AID?
			protocolHandler.sendAid(aid, m_cursorSBA);
		} else {
			// Local edits advance the session's screen sequence number. Keys that send something
			// to the host (27, 39, 40), key 48 and unsupported keys skip it.
			boolean shouldAdvanceSeqNum = true;
			switch (key) {
				case 26 :
					flagNotify = processBackspaceKey();
					break;

				case 27 : // clear
					shouldAdvanceSeqNum = false;
					// The screen is cleared before the clear AID 0x6d is sent, so the cursor
					// address sent is the one left after clearScreen.
					clearScreen();
					protocolHandler.sendAid((byte) 0x6d, m_cursorSBA);
					flagNotify = true;
					break;

				case 29 :
					flagNotify = processTabKey();
					break;

				case 30 :
					flagNotify = processHOMEKey();
					break;

				case 34 :
				case 35 :
				case 36 :
				case 37 :
					flagNotify = moveCursor(key);
					break;

				case 38 :
					// Reset neither redraws nor reports a change; flagNotify stays false.
					reset();
					break;

				case 39 :
					shouldAdvanceSeqNum = false;
					protocolHandler.sendAttn();
					break;

				case 40 :
					shouldAdvanceSeqNum = false;
					protocolHandler.sendAid((byte) 0xf0, m_cursorSBA);
					flagNotify = true;
					break;

				case 48 :
					shouldAdvanceSeqNum = false;
					// processAltView advances the sequence number and dispatches its own event, so
					// the common tail below is skipped.
					processAltView();
					return;

				case 64 :
					flagNotify = processBacktabKey();
					break;

				case 65 :
					flagNotify = deleteChar(m_cursorSBA);
					break;

				case 66 :
					flagNotify = processEndField(row, col);
					break;

				case 69 :
					flagNotify = eraseToEOF(m_cursorSBA);
					break;

				case 70 :
					flagNotify = processEraseInputFields();
					break;

				case 71 :
					// Only toggles local insert mode and the OIA indicator; the screen is
					// unchanged, so no event is sent.
					m_insertMode = !m_insertMode;
					m_session.oia.setInsertMode(m_insertMode);
					break;

				case 72 :
					flagNotify = processEraseField(row, col);
					break;

				case 73 :
					flagNotify = processNewlineKey(row, col);
					break;

				default :
					// Unsupported keys neither advance the sequence number nor redraw.
					notSupported();
					shouldAdvanceSeqNum = false;
			}

			if (shouldAdvanceSeqNum)
				m_session.advanceSeqScreenNumber();
			if (flagNotify)
				m_dispatcher.dispatchEvent(new GXTPSEvent(this));
		}
	}

	/**
	 * Returns true when inputChar stored the character, after moving the cursor with
	 * decideNextCursorPosition. A rejected character leaves the cursor in place and logs the
	 * 1-based position.
	 */
	private boolean processOneCharacterKeytroke(
		int curr,
		GXTraceOperation operation) {
		boolean isSent = true;
		if (inputChar(m_cursorSBA, (char) curr, operation)) {
			setCursorPosition(decideNextCursorPosition(m_cursorSBA));
		} else {
			GXLog.warning(
				this,
				"Send Keys of Character "
					+ (char) curr
					+ " is not allowed in Position "
					+ (m_cursorSBA + 1));
			isSent = false;
		}
		return isSent;
	}

	/**
	 * On a formatted screen, moves to the first data position of the next unprotected field. The
	 * search starts one position before the cursor because getNextUnprotectedFieldPos skips its
	 * start, so a field whose attribute is under the cursor is still found; cursor 0 starts the
	 * search at the last position. On an unformatted screen, moves to 0 and reports no change if
	 * already there.
	 */
	protected boolean processTabKey() {
		boolean processed = false;

		if (isFormattedScreen) {
			// locate FA before cursor, check there is protected field
			m_cursorSBA =
				getNextUnprotectedFieldPos(
					(m_cursorSBA + m_screenSize - 1) % m_screenSize);
			// find new position of cursor, skip to the field data
			// column
			int i = (m_cursorSBA + 1) % m_screenSize;
			// Steps past consecutive attribute bytes, so a field whose attribute is directly
			// followed by another attribute is not chosen. If no unprotected field exists, the
			// search returned -1 and this scan starts at position 0.
			while (m_fieldAttrBuffer[i] != 0) {
				i = (i + 1) % m_screenSize;
			}
			m_cursorSBA = i;
			setCursorPosition(m_cursorSBA);
			processed = true;
		} else {
			if (m_cursorSBA != 0) {
				m_cursorSBA = 0;
				setCursorPosition(m_cursorSBA);
				processed = true;
			}
		}
		return processed;
	}

	/**
	 * Moves the cursor one character left and deletes the character there, shifting the rest of
	 * the field left via deleteChar. Without DBCS it steps one position back with wrap: cursor 0
	 * on a 1920-position screen becomes 1919. In DBCS sessions it steps two positions over a DBCS
	 * character or an SO/SI pair. A single shift byte before the cursor beeps and changes nothing.
	 */
	protected boolean processBackspaceKey() {
		boolean processed = false;

		int i = m_cursorSBA, j = 0, k = 0;
		if (m_isDBCS) {
			if (i > 0) {
				// The cursor sits on a shift byte with another shift byte before it: step back
				// one, onto the earlier shift byte.
				if (isSOSIChar(i) && isSOSIChar(i - 1)) {
					i -= 1;
				} else if (this.isDBCSChar(i - 1)) {
					i -= 2;
				} else if (this.isSOSIChar(i - 1)) {
					// A shift byte before the cursor can only be removed together with the shift
					// byte before it.
					if ((i - 1) > 0 && (this.isSOSIChar(i - 2))) {
						i -= 2; //SOSI-SOSI
					} else {
						errorBeep();
						return processed;
					} //errorBeep
				} else {
					i = i - 1;
				}
			} else { //(i==0)
				// With the cursor at 0, the same checks wrap to the last two positions of the
				// screen.
				if (this.isDBCSChar(this.m_screenSize - 1)) {
					i = this.m_screenSize - 2;
				} else if (this.isSOSIChar(this.m_screenSize - 1)) {
					if (this.isSOSIChar(this.m_screenSize - 2)) {
						i = this.m_screenSize - 2;
						//SOSI-SOSI
					} else {
						errorBeep();
						return processed;
					} //errorBeep
				} else {
					i = m_screenSize - 1;
				}
			}
		} else {
			i = (i - 1 + m_screenSize) % m_screenSize;
		}

		try {
			j = convertPosToRow(i + 1);
		} catch (Exception e) {};

		try {
			k = convertPosToCol(i + 1);
		} catch (Exception e) {};

		// deleteChar refuses protected fields and attribute positions; in that case the cursor
		// stays put and false is returned.
		if (deleteChar(i)) {
			setCursorPosition(i);
			processed = true;
		}
		return processed;
	}

	/**
	 * Mask 0x2000 asks matchAttributes for the protected bit to be off, so this finds the first
	 * unprotected field in screen order and puts the cursor on its first data position. Without
	 * one, the cursor goes to 0, and false is returned if it is already there.
	 */
	protected boolean processHOMEKey() {
		boolean processed = false;
		// first unprotected field
		int i = locateFieldPos(0x2000, 0);
		if (i != -1) {
			i = i + 1;
			setCursorPosition(i);
			processed = true;
		} else if (m_cursorSBA != 0) { // Home only when cursor is NOT
			// home
			m_cursorSBA = 0;
			setCursorPosition(m_cursorSBA);
			processed = true;
		}
		return processed;
	}

	/**
	 * If the cursor is inside an unprotected field but past its first data position, it goes back
	 * to that position. Otherwise the cursor is decremented and getPreviousUnprotectedFieldPos
	 * searches below it. Example: attribute at 10, cursor at 11: the test 11 < 11 fails, the
	 * cursor becomes 10 and the search starts at 9, skipping the current field.
	 */
	protected boolean processBacktabKey() {
		boolean processed = false;
		if (isFormattedScreen) {
			// first find the information of field before current
			// position
			int i = getFieldPos(m_cursorSBA);
			int j = getFieldEndPos(m_cursorSBA);
			// cursor in unprotected field and not at the begin
			if (i + 1 < m_cursorSBA
				&& j > m_cursorSBA
				&& !isProtected(i)) {
				m_cursorSBA = (i + 1) % m_screenSize;
			} else {
				// locate FA before cursor, check there is
				// protected field
				m_cursorSBA = getPreviousUnprotectedFieldPos(--m_cursorSBA);
				// skip to F_ATTRIBUTE
				int k = (m_cursorSBA + 1) % m_screenSize;
				// Skips fields whose attribute is followed directly by another attribute, as they
				// have no position to land on.
				while (m_fieldAttrBuffer[k] != 0) {
					m_cursorSBA = getPreviousUnprotectedFieldPos(--m_cursorSBA);
					k = (m_cursorSBA + 1) % m_screenSize;
				}
				m_cursorSBA = k;
			}
			setCursorPosition(m_cursorSBA);
			processed = true;
		} else {
			if (m_cursorSBA != 0) {
				m_cursorSBA = 0;
				setCursorPosition(m_cursorSBA);
				processed = true;
			}
		}
		return processed;
	}

	/**
	 * The parameters are the cursor's 0-based row and column. The cursor goes to column 0 of the
	 * next row, wrapping the last row to row 0: row 23 of 24 gives (24 % 24) * 80 = 0 with 80
	 * columns. On a formatted screen, a protected landing spot moves on to the first data position
	 * of the next unprotected field, and landing on an unprotected field's attribute steps one
	 * right. The cursor is set directly, without setCursorPosition, and true is returned in every
	 * case.
	 */
	protected boolean processNewlineKey(int i, int j) {
		boolean processed = true;
		if (isFormattedScreen) {
			// locate to next line first column
			m_cursorSBA = ((i + 1) % m_rows * m_columns);
			int k = getFieldPos(m_cursorSBA);
			if (isProtected(k)) {
				m_cursorSBA = getNextUnprotectedFieldPos(k);
				m_cursorSBA = (m_cursorSBA + 1) % m_screenSize;
			} else {
				if (m_cursorSBA == k) {
					m_cursorSBA += 1;
				}
			}
		} else {
			// next line first column
			m_cursorSBA = (i + 1) % m_rows * m_columns;
		}
		// A DBCS landing spot must be a first byte, so a second byte moves the cursor one further.
		if (m_isDBCS && isDBCSSecondByte(m_cursorSBA)) {
			m_cursorSBA = advance(m_cursorSBA);
		}

		return processed;
	}

	/**
	 * Rows and columns arrive 1-based. Characters go only into row startRow, from leftCol through
	 * rightCol; extra characters are dropped, and a character that inputChar rejects still uses up
	 * its position. Example: row 3, columns 10 to 14, 80 columns and the text HELLOWORLD put HELLO
	 * at positions 169 to 173. An event is dispatched even when nothing was stored.
	 */
	@Override
	protected void pasteRect(
		String rectST,
		int startRow,
		int leftCol,
		int rightCol,
		GXTraceOperation operation) {

		startRow -= 1;
		leftCol -= 1;
		rightCol -= 1;

		int pos = startRow * m_columns + leftCol;
		if (pos <= startRow * m_columns + rightCol) {
			for (int indChar = 0; indChar < rectST.length(); indChar++) {
				inputChar(pos, rectST.charAt(indChar), operation);
				if ((++pos) > startRow * m_columns + rightCol) {
					break;
				}
			}
		}

		m_dispatcher.dispatchEvent(new GXTPSEvent(this));
	}

	/**
	 * Types text starting at pos, moved off a DBCS second byte, until the text ends or a field
	 * attribute is reached. A positive result from DBCSinputChar is the number of positions
	 * consumed. A result of 0 or less means the character was rejected, and the position still
	 * moves by the character's width (two for DBCS).
	 */
	@Override
	protected void setTextDBCS(String stxt, int pos, GXTraceOperation operation) {
		int ind = 0;
		if (isDBCSSecondByte(pos))
			pos++;

		while (ind < stxt.length() && !isFA(pos)) {
			char c = stxt.charAt(ind++);
			int k = DBCSinputChar(pos, c, operation);
			if (k <= 0) {
				pos++;
				if (GXTCodePage.isDBCSChar(c))
					++pos;
			} else
				pos += k;
		}
	}

	/**
	 * Filler writes, such as a blank over a displaced shift byte or DBCS half, pass no trace
	 * operation.
	 */
	private void putSBChar(int indexHB, char ch) {
		putSBChar(indexHB, ch, null);
	}

	/**
	 * Put a single byte character in the buffer at the index position
	 */
	private void putSBChar(
		int indexHB,
		char ch,
		GXTraceOperation operation) {

		// k is the position wrapped into the screen.
		int k = indexHB % m_screenSize;
		// j is the attribute position of the containing field (0 on an unformatted screen); it
		// supplies the color, visibility, MDT and trace slot. In DBCS sessions every write sets
		// EAD1 at k to 0, so putDBCSChar, putSO and putSI set their markers after calling this
		// method.
		int j;
		boolean isVisible = true;

		if (isFormattedScreen) {
			j = getFieldPos(indexHB);
			isVisible = isDisplay(j);
		} else {
			j = 0;
		}
		byte color = getColorInfo(j);

		m_textBuffer[k] = ch;
		if (ch != 0) {
			// Shift bytes are stored raw and displayed as blanks. FS (28) and RS (30) are stored
			// raw and displayed as '*' and ';'.
			if (ch == SHIFT_OUT || ch == SHIFT_IN) {
				m_hostBuffer[k] = (byte) ch;
				m_textBuffer[k] = ' ';
			} else if (ch == 28 || ch == 30) { // FS or RS
				m_hostBuffer[k] = (byte) ch;
				m_textBuffer[k] = ch == 28 ? '*' : ';';
			} else if (GXTCodePage.isDBCSChar(ch)) { //DBCS set
				if (ch == 0x271C) { //Field separator (*) in the Unicode
					m_hostBuffer[k] = 0x00;
					m_hostBuffer[advance(k)] = 0x1C;
					m_textBuffer[k] = '\uff0a';
					m_textBuffer[advance(k)] = '\uff0a';
				} else if (ch == 0x271E) { //Item separator (;) in the Unicode
					m_hostBuffer[k] = 0x00;
					m_hostBuffer[advance(k)] = 0x1E;
					m_textBuffer[k] = '\uff1b';
					m_textBuffer[advance(k)] = '\uff1b';
				} else {
					// Unicode2DBCS yields the two host bytes of the character: the first goes at k
					// and the second at k + 1.
					byte[] hostDbcs = m_codepage.Unicode2DBCS((short) ch);
					m_hostBuffer[k] = hostDbcs[0];
					m_textBuffer[advance(k)] = ch;
					m_hostBuffer[advance(k)] = hostDbcs[1];
				}

				m_EABColor[advance(k)] = color;
				m_changedBuffer[advance(k)] = 1;
				m_fieldAttrBuffer[advance(k)] = 0;
				if (isVisible) {
					m_EAB[advance(k)] = (byte) (m_EAB[j] | 0x8);
				} else {
					m_EAB[advance(k)] = m_EAB[j];
				}
			} else { //SBCS set
				m_hostBuffer[k] = (byte) m_codepage.Unicode2SBCS((short) ch);
			}
		} else {
			m_hostBuffer[k] = 0;
		}
		m_EABColor[k] = color;
		m_changedBuffer[k] = 1;
		// The MDT goes on field attribute j, so the whole field reports as modified; on an
		// unformatted screen setMDT does nothing.
		setMDT(j);
		m_operations[j] = operation;

		m_fieldAttrBuffer[k] = 0;
		// Displayed fields get bit 0x8 added to the field's EAB, the same visibility bit
		// propergateAttribute uses; non-display fields copy the EAB without it.
		if (isVisible) {
			m_EAB[k] = (byte) (m_EAB[j] | 0x8);
		} else {
			m_EAB[k] = m_EAB[j];
		}
		if (m_isDBCS) {
			m_EAD1[k] = 0;
			m_EAD1Help[k] = 0;
		}
	}

	/**
	 * Writes a DBCS character and marks EAD1 0xc0 on its first cell and 0x80 on its second, the
	 * markers that translatePlane and updateScreenBuffers use to pair bytes. putSBChar runs first
	 * because it clears EAD1 at the first cell.
	 */
	private void putDBCSChar(int indexHB, char ch, GXTraceOperation operation) {
		indexHB = indexHB % m_screenSize;
		putSBChar(indexHB, ch, operation);
		m_EAD1[indexHB] = (byte) 0xc0;
		m_EAD1Help[indexHB] = 0;
		indexHB++;
		indexHB = indexHB % m_screenSize;
		m_EAD1[indexHB] = (byte) 0x80;
		m_EAD1Help[indexHB] = 0;
	}

	/**
	 * Write path for isFujitsoHost() screens. It stores the two host bytes and markers directly,
	 * without color, EAB, MDT or trace changes; copyFromString6680 sets the MDT once for the whole
	 * string. indexHB must already be in range, because only the second cell wraps.
	 */
	private void putDBCSChar6680(int indexHB, char ch) {
		byte[] db = new byte[2];
		db = m_codepage.Unicode2DBCS((short) ch);

		m_textBuffer[indexHB] = ch;
		m_hostBuffer[indexHB] = db[0];
		m_EAD1[indexHB] = (byte) 0xc0;
		m_EAD1Help[indexHB] = 0;

		m_textBuffer[advance(indexHB)] = ch;
		m_hostBuffer[advance(indexHB)] = db[1];
		m_EAD1[advance(indexHB)] = (byte) 0x80;
		m_EAD1Help[advance(indexHB)] = 0;
	}

	/**
	 * SBCS counterpart of putDBCSChar6680, which also leaves color, EAB and MDT alone.
	 */
	private void putChar6680(int indexHB, char ch) {
		m_textBuffer[indexHB] = ch;
		m_hostBuffer[indexHB] = (byte) m_codepage.Unicode2SBCS((short) ch);
		if (m_isDBCS) {
			m_EAD1[indexHB] = 0;
			m_EAD1Help[indexHB] = 0;
		}
	}

	/**
	 * EAD1 0x20 marks SO and 0x10 marks SI; isInDBCSSubfield scans for exactly these two values.
	 */
	private void putSO(int indexHB) {
		indexHB = indexHB % m_screenSize;
		putSBChar(indexHB, (char) SHIFT_OUT);
		m_EAD1[indexHB] = (byte) 0x20;
		m_EAD1Help[indexHB] = 0;
	}

	private void putSI(int indexHB) {
		indexHB = indexHB % m_screenSize;
		putSBChar(indexHB, (char) SHIFT_IN);
		m_EAD1[indexHB] = (byte) 0x10;
		m_EAD1Help[indexHB] = 0;
	}

	/**
	 * isFujitsoHost() screens use copyFromString6680, where Address is 1-based; other hosts go
	 * through setString.
	 */
	@Override
	public synchronized void copyFromString(
		String copyString,
		int Address,
		int l,
		GXTraceOperation operation) {
		if (isFujitsoHost()) {
			copyFromString6680(copyString, Address, operation);
		} else {
			setString(copyString, Address, operation);
		}
	}

	/**
	 * Host type 4 in the session configuration selects the isFujitsoHost() handling throughout
	 * this class.
	 */
	public boolean isFujitsoHost() {
		return m_session.getConfig().getHostType() == 4;
	}

	/**
	 * Copies text into the field that holds the 1-based Address. Out-of-range addresses, protected
	 * fields and attribute positions are rejected with a warning and nothing is written.
	 * Characters go in until the text ends or the next field attribute is reached, and a DBCS
	 * character takes two cells. In NVT mode, each non-NUL character is typed through keyDown
	 * instead.
	 */
	public synchronized void copyFromString6680(
		String copyString,
		int Address,
		GXTraceOperation operation) {
		int data;
		int indexPS;
		int i = 0, endAdd;
		boolean isProtected = false;
		Address--; // ZERO-index

		if (Address >= m_screenSize || Address < 0) {
			GXLog.warning(
				this,
				"Copy String to invalid Address (" + (Address + 1) + ")");
			return;
		}

		int l = copyString.length();
		if (m_isNVTMode) {
			for (int j = 0; j < l; j++) {
				data = copyString.charAt(j);
				if (data == 0x00)
					continue;
				keyDown(data, true, operation);
			}
			return;
		}

		// Get the Field Attribute position.
		if (isFormattedScreen) {
			indexPS = getFieldPos(Address);
			isProtected = isProtected(indexPS);
		} else {
			indexPS = 0;
		}
		endAdd = getNextFieldPos(Address);
		// isFormattedScreen is tested again here because on an unformatted screen indexPS is 0 and
		// position 0 is ordinary data.
		if (isProtected || (isFormattedScreen && (Address == indexPS))) {
			// Protected or Attribute byte
			GXLog.warning(
				this,
				"Copy String to Protected Field at Address ("
					+ Address
					+ ")");
			return;
		}

		// Copy the string to display
		while (true) {
			if (i >= l)
				break;

			// endAdd is -1 when getNextFieldPos finds no other field; then only the text length
			// ends the copy.
			if (endAdd >= 0 && Address == endAdd)
				break;
			if (m_isDBCS && GXTCodePage.isDBCSChar(copyString.charAt(i))) {
				putDBCSChar6680(Address, copyString.charAt(i));
				Address = advance(Address);
				if (endAdd >= 0 && Address == endAdd) {
					break;
				}
			} else {
				putChar6680(Address, copyString.charAt(i));
			}
			Address = advance(Address);
			i++;
		}

		// Overrun
		if (i < l) {
			// Leftover text means the field was too small. Trailing NUL characters are accepted as
			// padding; anything else logs a warning and returns before the MDT and the event,
			// while the characters already copied stay in the buffers. Example: a 5-position field
			// and the text ABCDEFG stop at F and warn.
			if (copyString.charAt(i) != 0x00) {
				// Omit the fillchar(nul) at the end of String
				GXLog.warning(
					this,
					"Copy String to smaller Field at Address (" + Address + ")");
				return;
			}
		}

		// Set the MDT of the field
		m_operations[indexPS] = operation;

		setMDT(indexPS);
		// If OIA status flag 0x200 is set, a successful copy unlocks the OIA before listeners are
		// notified.
		if ((m_session.oia.GetStatusFlags() & 0x200) == 0x200) {
			m_session.oia.setUnlockedState();
		}
		m_dispatcher.dispatchEvent(new GXTPSEvent(this));
	}

	/**
	 * Host orders write at m_currSBA; this starts them at the cursor address.
	 */
	protected synchronized void setDefaultSBA() {
		m_currSBA = m_cursorSBA;
	}

	/**
	 * Start-field with an explicit extended attribute. It writes the attribute at the buffer
	 * address and moves the address past it, so the following data begins in the new field.
	 */
	protected synchronized void writeAttribute(
		short outFA,
		short outEFA) {

		startField(m_currSBA, outFA, outEFA);
		m_currSBA = advance(m_currSBA);
	}

	/**
	 * Start-field using the attributes accumulated in m_currFA and m_currExtendedFieldAttr, which
	 * are then reset to 0x40 and 0 for the next field. In DBCS sessions, the DBCS-only bit 0x2 of
	 * EAD1Help and the SO/SI bit 0x4 of EAD1 are cleared at the new attribute unless the current
	 * flags keep them.
	 */
	protected synchronized void writeAttribute() {
		startField(m_currSBA, m_currFA, (short) m_currExtendedFieldAttr);
		// for next field
		m_currFA = 0x40;
		m_currExtendedFieldAttr = 0x0;

		if (m_isDBCS) {
			if (isFieldDBCSOnly == false) {
				m_EAD1Help[m_currSBA] &= 0xfd;
			}
			if (canCreateSISO == false) {
				m_EAD1[m_currSBA] &= 0xfb;
			}
		}

		m_currSBA = advance(m_currSBA);
	}

	/**
	 * Returns the next buffer position with wrap; with 1920 positions, 1919 becomes 0.
	 */
	private int advance(int indexPS) {
		return (indexPS + 1) % m_screenSize;
	}

	/**
	 * Ends a modify-field order: moves past the attribute and resets the accumulated attributes. A
	 * rejected sequence returns at once, leaving m_currSBA and m_rejectModifiedField as they are.
	 */
	protected synchronized void writeAttributeFromModifyField() {
		if (m_rejectModifiedField) {
			return;
		}
		m_currSBA = (m_currSBA + 1) % m_screenSize;
		m_currFA = 0x40;
		m_currExtendedFieldAttr = 0x0;
		m_isFieldAttributeCheckedForExtendedAttr = false;
	}

	/**
	 * Writes the al host bytes sBuffer[i] to sBuffer[i + al - 1] at the buffer address and
	 * advances it by al with wrap; for example, 30 bytes at 1900 of 1920 leave the address at 10.
	 */
	protected synchronized void writeString(short[] sBuffer, int i, int al) {
		writeStringFromHost(m_currSBA, sBuffer, i, i + al);
		m_currSBA = (m_currSBA + al) % m_screenSize;
	}

	/**
	 * Clears a pending go-elsewhere state once: the OIA is unlocked and the flag dropped.
	 */
	protected void checkGoElsewhere() {
		if (m_goElsewhere) {
			// goElsewhere flag is set, unlock the OIA
			m_session.oia.setUnlockedState();
			m_goElsewhere = false;
		}
	}

	/**
	 * Rebuilds fieldsPos from m_fieldAttrBuffer in ascending order. m_fieldsColor is not touched;
	 * only updateScreenBuffers refreshes it together with the positions.
	 */
	protected void buildFieldPosTable() {
		// find the highest index of field list
		highestFieldIndex = -1;
		for (int i = 0; i < m_screenSize; i++) {
			if (m_fieldAttrBuffer[i] == 0) {
				continue;
			}
			highestFieldIndex++;
			fieldsPos[highestFieldIndex] = (short) i;
		}
	}

	/**
	 * Set all the fields from the currSBA to the indexPS (if indexPS is less
	 * or equal to currSBA, wrap around)
	 */
	protected synchronized void eraseUnprotectedTo(int indexPS) {
		// Nulls unprotected data from m_currSBA up to indexPS - 1, wrapping past the screen end
		// when indexPS is at or before m_currSBA; indexPS 0 means the end of the screen. Each
		// unprotected field is clipped to that range by nullUnprotNoWrap or nullUnprotWrap, and
		// m_currSBA then becomes indexPS, or the last position when indexPS is the screen size.
		// Example: processEraseInputFields passes m_screenSize with m_currSBA 0, so every
		// unprotected field is nulled and m_currSBA ends at size - 1.
		int newSBA = m_currSBA, endToNulls;
		endToNulls = indexPS;

		if (endToNulls == 0) {
			endToNulls = m_screenSize;
		}
		if (isFormattedScreen) {
			// first build the information of Field Position
			buildFieldPosTable();
			//perform all necesssary nulls
			for (int i1 = 0; i1 <= highestFieldIndex; i1++) {
				if (!isProtected(fieldsPos[i1])) {
					// When the start equals the end, both the wrapping clip and the whole-field
					// null run, so the entire field is cleared.
					if (newSBA < endToNulls) {
						nullUnprotNoWrap(fieldsPos[i1], newSBA, endToNulls);
					}
					if (newSBA >= endToNulls) {
						nullUnprotWrap(fieldsPos[i1], newSBA, endToNulls);
					}
					if (newSBA == endToNulls) {
						nullUnprotAll(fieldsPos[i1]);
					}
				}
			}
		} else {
			// Without fields, m_currSBA stands in as the field position, and the nulling helpers
			// treat the screen as one field from 0 to the end.
			if (newSBA < endToNulls) {
				nullUnprotNoWrap(m_currSBA, newSBA, endToNulls);
			}
			if (newSBA >= endToNulls) {
				nullUnprotWrap(m_currSBA, newSBA, endToNulls);
			}
			if (newSBA == endToNulls) {
				nullUnprotAll(m_currSBA);
			}
		}
		if (indexPS < m_screenSize) {
			m_currSBA = indexPS;
		} else {
			m_currSBA = m_screenSize - 1;
		}
	}

	/**
	 * Program-tab order. It optionally nulls from the buffer address to the end of its field, then
	 * moves the address to the first data position of the next unprotected field, or to 0 when
	 * that would not move forward. Nulling is skipped when the address sits on the field attribute
	 * itself, and the return value says whether nulling happened.
	 */
	protected boolean programTab(boolean setNulls) {
		int indexPS, endFA;
		buildFieldPosTable();
		int startFA = getFieldPos(m_currSBA);
		endFA = getFieldEndPos(m_currSBA);
		if (startFA == -1) {
			// With no field, the range runs to the last position.
			endFA = m_screenSize - 1;
		}
		if (setNulls) {
			if (m_currSBA == startFA && (!isFormattedScreen || m_currSBA == startFA)) {
				//At startpos. ignore the nullfill and go to the next field.
				setNulls = false;
			} else {
				setToNull(m_currSBA, endFA);
			}
		}

		// On an unprotected field's attribute, the address just steps into that field's data.
		if (startFA == m_currSBA && (!isProtected(startFA))) {
			// start of an unprotected field
			m_currSBA = (m_currSBA + 1) % m_screenSize;
		} else {
			indexPS = getNextUnprotectedFieldPos(m_currSBA);
			// A target at or before the current address means the search wrapped, so the address
			// goes to 0 instead of moving backwards.
			if (indexPS != -1 && (indexPS + 1) % m_screenSize > m_currSBA)
				m_currSBA = ((indexPS + 1) % m_screenSize);
			else
				m_currSBA = 0;
		}
		return setNulls;
	}

	/**
	 * Handles the host's character attribute pair (type h, value l) for the characters that
	 * follow. Example: currCA 0x05 with type 0x41 and value 0xf2 gives (0x05 & ~0x30) | 0x20 =
	 * 0x25, so adjustExtendedAttrFromCharAttr sets currEAB to 0x80 and currColorAttr to table
	 * entry 5, which is 3.
	 */
	protected synchronized void setAttribute(short h, short l) {
		switch (h) {
			// current character attribute
			case 0x00 : // default
				currCA = CHAR_ATTR_DEFAULT;
				if (m_isDBCS) {
					// Type 0 also resets the character set; in DBCS sessions the DBCS-only and
					// SO/SI markers at the buffer address are cleared too.
					setDBCSonly(m_currSBA, false, false);
					setCanCreateSISO(m_currSBA, false);
					m_currCharSet = 0;
				}
				break;
			case 0x41 :
				// Set Highlight
				switch (l) {
					case 0xf1 : // blink
						currCA =
							(short) ((currCA
								& ~CHAR_ATTR_HIGHLIGHT_MASK)
								| CHAR_ATTR_HIGHLIGHT_BLINK);
						adjustExtendedAttrFromCharAttr();
						return;
					case 0xf2 : // reverse
						currCA =
							(short) ((currCA
								& ~CHAR_ATTR_HIGHLIGHT_MASK)
								| CHAR_ATTR_HIGHLIGHT_REVERSED_VIDEO);
						adjustExtendedAttrFromCharAttr();
						return;
					case 0xf4 : // underscore
						currCA =
							(short) ((currCA
								& ~CHAR_ATTR_HIGHLIGHT_MASK)
								| CHAR_ATTR_HIGHLIGHT_UNDERLINE);
						adjustExtendedAttrFromCharAttr();
						return;
					default :
						// Any other highlight value clears the highlight bits but keeps the color.
						currCA =
							(short) (currCA & ~CHAR_ATTR_HIGHLIGHT_MASK);
						adjustExtendedAttrFromCharAttr();
						return;
				}
			case 0x42 :
				// Set Color
				currCA = (short) ((currCA & ~CHAR_ATTR_COLOR_MASK) | (short) (l & CHAR_ATTR_COLOR_MASK));
				setExtendedColorExist();
				break;
			case 0x43 : // character set
				if (!m_isDBCS)
					break;
				// Value 0xf8 selects the DBCS set from a character attribute (setDBCSCAexist
				// true), which writeStringFromHost marks per position with EAD1Help bit 0x1. Any
				// other value goes back to the default set.
				if (l == 0xf8) {
					setDBCSonly(m_currSBA, true, true);
					m_currCharSet = 0xf8;
				} else {
					setDBCSonly(m_currSBA, false, false);
					m_currCharSet = 0;
				}
				break;
			case 0x46 : // transparency
				// Only value 0xff makes the following data opaque; any other value clears it.
				m_isOpaque = (l == 0xff);
				break;
			case SOSICRT :
				if (m_isDBCS) {
					if (l == 1) {
						setCanCreateSISO(m_currSBA, true);
					} else {
						setCanCreateSISO(m_currSBA, false);
					}
				}
				break;
			default :
		}
		adjustExtendedAttrFromCharAttr();
	}

	/**
	 * Applies one (type t, value v) pair of a modify-field order at m_currSBA. The first pair of a
	 * sequence checks that a field attribute exists there; with none, or on an unformatted screen,
	 * the whole sequence is rejected until endFlag. Type 0xc0 replaces the field attribute and
	 * other types go through setExtendedAttribute. endFlag moves past the attribute and resets
	 * state for the next sequence.
	 */
	protected synchronized void setExtendedAttributeFromModifyField(
		short t,
		short v,
		boolean endFlag) {
		if (!m_isFieldAttributeCheckedForExtendedAttr) {
			m_isFieldAttributeCheckedForExtendedAttr = true;
			short oldFA = getFieldAttribute(m_currSBA);
			if (oldFA == 0) {
				m_rejectModifiedField = true;
				return;
			}
			// The accumulated attribute starts from the new value when the first pair is itself a
			// field attribute, otherwise from the existing one; the existing EAB seeds the
			// extended attribute.
			m_currFA = (t == 0xc0) ? v : oldFA;
			m_currExtendedFieldAttr = m_EAB[m_currSBA];
			m_rejectModifiedField = false;

		}
		if (!m_rejectModifiedField) {
			if (t == 0xc0) { // field attribute
				m_fieldAttrBuffer[m_currSBA] = (byte) v;
				// Bits 0xc0 are forced on, as in startField, so the byte stays nonzero and keeps
				// marking a field.
				m_fieldAttrBuffer[m_currSBA] |= 0xc0;
				m_currFA = v;
				m_changedBuffer[m_currSBA] = 0x1;
				// When a new field attribute is defined, update the m_EABColor
				setDefaultColorValue(m_currSBA, v);
			} else {
				setExtendedAttribute(t, v);
			}
		}
		if (endFlag == true) {
			m_currSBA = (m_currSBA + 1) % m_screenSize;
			m_currFA = 0x40;
			m_currExtendedFieldAttr = 0x0;
			m_isFieldAttributeCheckedForExtendedAttr = false;
			m_rejectModifiedField = false;
		}
	}

	/**
	 * Applies an extended attribute pair (type h, value l) to the field at m_currSBA. Highlight
	 * values keep their mode in bits 0x30 of m_currExtendedFieldAttr (mask 0xcf clears them) and
	 * are written to the EAB at once. Color keeps the low three bits and updates m_EABColor.
	 * Transparency affects only the setEAB call at the end of this invocation.
	 */
	protected synchronized void setExtendedAttribute(short h, short l) {
		boolean flagResetHighlight = false;
		boolean isTransparent = false;

		switch (h) {
			case 0x00 : // default
				// Type 0 clears the extended attribute, resets the EAB highlight and restores the
				// default character set.
				m_currExtendedFieldAttr = 0x0;
				flagResetHighlight = true;
				if (m_isDBCS) {
					setDBCSonly(m_currSBA, false, false);
					setCanCreateSISO(m_currSBA, false);
					m_currCharSet = 0;
				} else {
					m_currCharSet = 0;
				}
				break;
			case 0x41 :
				// Set Highlight
				switch (l) {
					case 0xf1 : // blink
						m_currExtendedFieldAttr =
							(byte) ((m_currExtendedFieldAttr
								& 0xcf)
								| 0x10);
						setEAB(
							m_currSBA,
							(short) m_currExtendedFieldAttr,
							isTransparent,
							flagResetHighlight);
						return;
					case 0xf2 : // reverse
						m_currExtendedFieldAttr =
							(byte) ((m_currExtendedFieldAttr
								& 0xcf)
								| 0x20);
						setEAB(
							m_currSBA,
							(short) m_currExtendedFieldAttr,
							isTransparent,
							flagResetHighlight);
						return;
					case 0xf4 : // underscore
						m_currExtendedFieldAttr =
							(byte) ((m_currExtendedFieldAttr
								& 0xcf)
								| 0x30);
						setEAB(
							m_currSBA,
							(short) m_currExtendedFieldAttr,
							isTransparent,
							flagResetHighlight);
						return;
					default :
						m_currExtendedFieldAttr &= 0xcf;
						flagResetHighlight = true;
						setEAB(
							m_currSBA,
							(short) m_currExtendedFieldAttr,
							isTransparent,
							flagResetHighlight);
						return;
				}

			case 0x43 : // character set
				if (m_isDBCS) {
					if (l == 0xf8) {
						setDBCSonly(m_currSBA, true, false);
						m_currCharSet = 0xf8;
					} else if (l == 0) {
						if (m_currCharSet == 0) {
							setDBCSonly(m_currSBA, false, false);
						} else {
							setDBCSonly(m_currSBA, true, true);
						}
					}
				}
				break;
			case 0x42 :
				// Set Color
				m_currExtendedFieldAttr =
					(byte) ((m_currExtendedFieldAttr
						& 0xf8)
						| (short) (l & 0x7));
				setExtendedColorExist();
				setEABColor(
					m_currSBA,
					(short) m_currExtendedFieldAttr);
				break;
			case 0x46 : // transparency
				// isTransparent is local, so it reaches only the setEAB call below; setEAB also
				// keeps any transparency already present in the EAB.
				isTransparent = (l == 0xff);
				break;
			case 0xc0 : // field attribute
				// Type 0xc0 only records the field attribute in m_currFA; it is written when the
				// field is started.
				m_currFA = l;
				break;
			case SOSICRT :
				if (m_isDBCS) {
					if (l == 1) {
						setCanCreateSISO(m_currSBA, true);
					} else {
						setCanCreateSISO(m_currSBA, false);
					}
					// After an SO/SI setting with the default character set, the field is also
					// marked as not DBCS-only.
					if (m_currCharSet == 0) {
						setDBCSonly(m_currSBA, false, false);
					}
				}
				break;
			case F_OUTL :
				if (m_isDBCS) {
					setGridAttribute(m_currSBA, l);
				}
				break;
			// Each set bit selects a highlight mode, and later tests override earlier ones: 0x20
			// gives mode 0x10, 0x10 gives 0x20 and 0x4 gives 0x30. Example: value 0x30 ends with
			// mode 0x20, which setEAB turns into EAB bit 0x80.
			case 0x51 : // highlight bits
				if ((l & 0x20) > 0) {
					m_currExtendedFieldAttr =
						(byte) (m_currExtendedFieldAttr
							& 0xcf
							| 0x10);
				}
				if ((l & 0x10) > 0) {
					m_currExtendedFieldAttr =
						(byte) (m_currExtendedFieldAttr
							& 0xcf
							| 0x20);
				}
				if ((l & 0x4) > 0) {
					m_currExtendedFieldAttr =
						(byte) (m_currExtendedFieldAttr
							& 0xcf
							| 0x30);
				}

				break;
			default :
		}
		setEAB(
			m_currSBA,
			(short) m_currExtendedFieldAttr,
			isTransparent,
			flagResetHighlight);
	}

	/**
	 * Returns isFormattedScreen unchanged: true when at least one field attribute is defined.
	 */
	protected boolean hasUnformattedField() {
		return (isFormattedScreen) ? true : false;
	}

	/**
	 * On a formatted screen, nulls every unprotected field over the whole screen; on an
	 * unformatted one, clears it. The cursor then goes to the first data position of the first
	 * unprotected field: starting the search at the last position makes getNextUnprotectedFieldPos
	 * wrap and scan from 0. Without such a field, the cursor goes to 0.
	 */
	protected boolean processEraseInputFields() {
		boolean flagNotify = true;

		// clear the screen
		if (isFormattedScreen) {
			m_currSBA = 0;
			eraseUnprotectedTo(m_screenSize);
		} else {
			clearScreen();
		}

		// move cursor to the first input field
		int i =
			getNextUnprotectedFieldPos(m_rows * m_columns - 1);
		if (i == -1) {
			setCursorPosition(0);
		} else {
			setCursorPosition(i + 1);
		}

		return flagNotify;
	}

	protected int nextField(int i) {
		return getNextFieldPos(i);
	}

	/**
	 * Returns 0 on an unformatted screen and at any position that is not a field attribute;
	 * setExtendedAttributeFromModifyField rejects a sequence on that 0.
	 */
	protected short getFieldAttribute(int indexPS) {
		if (isFormattedScreen) {
			return (short) m_fieldAttrBuffer[indexPS];
		} else {
			return (short) 0;
		}
	}

	/**
	 * Takes the cursor's 0-based row and column. A protected field only beeps. An unprotected
	 * field is nulled from its first data position to its end, and the cursor moves to that first
	 * position. With no field at all, the whole screen is cleared and the cursor goes to 0.
	 */
	protected boolean processEraseField(int row, int col) {
		boolean flagNotify = false;
		int indexPS;

		indexPS = getFieldPos(row * m_columns + col);
		if (indexPS != -1) {
			if (isProtected(indexPS)) {
				errorBeep();
			} else {
				setCursorPosition((indexPS + 1) % m_screenSize);
				// go to the first column of the field
				nullUnprotAll(indexPS);
				flagNotify = true;
			}
		} else {
			// no field format, erase all screen to null
			clearScreen();
			setCursorPosition(0);
			flagNotify = true;
		}
		return flagNotify;
	}

	/**
	 * Moves the cursor just after the last non-blank, non-NUL character of the current field; an
	 * empty field puts it on the first data position. Example: attribute at 100, AB at 101 and
	 * 102, blanks after: the cursor goes to 103. Unformatted screens are left alone and false is
	 * returned.
	 */
	protected boolean processEndField(int row, int col) {
		boolean flagNotify = false;
		int addr;

		if (isFormattedScreen) {
			addr =
				row * m_columns
					+ col; // current cursor position
			addr = getAddressOfLastData(addr); // the end of the field data
			addr =
				(addr + 1) % m_screenSize; // move to the next position
			// as the new position of cursor
			setCursorPosition(addr);
			flagNotify = true;
		}
		return flagNotify;
	}

	/**
	 * The parameter is a buffer position despite its name; a position with no field counts as not
	 * numeric.
	 */
	protected boolean isNumericField(int row) {
		int indexPS;
		indexPS = getFieldPos(row);
		if (indexPS != -1) {
			return isNumeric(indexPS);
		}
		return false;
	}

	/**
	 * Everything that is not a numeric field counts as alphanumeric, including positions on an
	 * unformatted screen.
	 */
	protected boolean isAlphanumericField(int row) {
		return (!(isNumericField(row)));
	}

	/**
	 * Typed characters are checked for numeric fields only while the base class's m_bNumField is
	 * set.
	 */
	protected boolean isNumFieldCheckMode() {
		return m_bNumField;
	}

	/**
	 * Clears the MDT on each field in fieldsPos, so the list has to be current; unformatted
	 * screens are skipped.
	 */
	protected synchronized void resetMDT() {
		if (isFormattedScreen) {
			for (int i = 0; i <= highestFieldIndex; i++) {
				resetMDT(fieldsPos[i]);
			}
		}
	}

	/**
	 * Besides the base clear, resets every attribute accumulated from host orders, empties the
	 * field list and marks the screen unformatted, so field lookups return -1 until a new
	 * attribute arrives.
	 */
	@Override
	public synchronized void clearScreen() {
		super.clearScreen();
		currColorAttr = 0x0;
		currEAB = 0x0;
		m_currFA = 0x40;
		m_currExtendedFieldAttr = 0x0;
		currCA = CHAR_ATTR_DEFAULT;
		isFormattedScreen = false;
		highestFieldIndex = -1; // reset field position list
		m_isExtendedColorAttributeExist = false;
		setDisplayChanged(true);
	}

	/**
	 * Drops the trace operation kept for the cleared position before the base class clears it.
	 */
	@Override
	protected void clearScreenInner(int ind) {
		m_operations[ind] = null;
		super.clearScreenInner(ind);
	}

	/**
	 * The field list, display text and attributes are rebuilt from the host bytes before the base
	 * class handles the end of record; the thread then yields.
	 */
	@Override
	public void endOfRecord() {
		updateScreenBuffers();
		super.endOfRecord();
		Thread.yield();
	}

	/**
	 * Combines attribute and data into one byte per position: positions holding a field attribute
	 * report the attribute byte, all others the host byte.
	 */
	@Override
	protected byte[] getBuffer() {
		byte[] outScreenBuffer;
		outScreenBuffer = new byte[m_screenSize];
		for (int i = 0; i < m_screenSize; i++) {
			if (m_fieldAttrBuffer[i] == 0)
				outScreenBuffer[i] = m_hostBuffer[i];
			else
				outScreenBuffer[i] = m_fieldAttrBuffer[i];
		}
		return outScreenBuffer;
	}

	/**
	 * Returns the first field attribute in the list, or -1 without fields.
	 */
	protected int firstField() {
		short indexPS = -1;
		if (highestFieldIndex >= 0) {
			indexPS = fieldsPos[0];
		}
		return indexPS;
	}

	/**
	 * Fields are searched in ascending screen position, with -1 when no field has its MDT set; use
	 * it with nextModifiedField to walk all modified fields.
	 */
	protected int firstModifiedField() {
		short indexPS = -1;
		for (int i = 0; i <= highestFieldIndex; i++) {
			if (isModified(fieldsPos[i])) {
				indexPS = fieldsPos[i];
				break;
			}
		}
		return indexPS;
	}

	/**
	 * Returns the first modified field after indexPS, without wrapping, or -1 at the end. Passing
	 * the previous result walks the modified fields in screen order.
	 */
	protected int nextModifiedField(int indexPS) {
		short newIndexPS = -1;
		for (int i = 0; i <= highestFieldIndex; i++) {
			if (fieldsPos[i] > indexPS && isModified(fieldsPos[i])) {
				newIndexPS = fieldsPos[i];
				break;
			}
		}
		return newIndexPS;
	}

	/**
	 * Returns the host bytes from after the field attribute through the end of the field, wrapping
	 * past the screen end, or null for a field with no data positions. Example: with 1920
	 * positions, an attribute at 1910 and the next field at 5, the end is 4 and the length is (4 +
	 * 1920 - 1910) % 1920 = 14, copied from 1911..1919 and then 0..4. Without fields, the bytes
	 * after indexPS through the last position are returned.
	 */
	protected byte[] getFieldContents(int indexPS) {
		byte[] content;
		int fieldLen;
		int startFA = getFieldPos(indexPS);
		int endFA = getFieldEndPos(indexPS);

		startFA = (startFA == -1) ? indexPS : startFA;
		endFA = (endFA == -1) ? (m_screenSize - 1) : endFA;

		if (endFA == startFA) {
			return null;
		}
		fieldLen = (endFA + m_screenSize - startFA) % m_screenSize;
		content = new byte[fieldLen];
		if (endFA > startFA) {
			for (int i = 0; i < fieldLen; i++) {
				content[i] = m_hostBuffer[startFA + 1 + i];
			}
		} else {
			int currPos = (startFA + 1) % m_screenSize;
			for (int i = 0; i < fieldLen; i++) {
				content[i] = m_hostBuffer[currPos];
				currPos = (currPos + 1) % m_screenSize;
			}
		}
		return content;
	}

	/**
	 * Turns currCA into currColorAttr and currEAB. Color index 0 gives color 0. The highlight
	 * field is compared as a whole, so only one of blink 0x40, reverse 0x80 or underscore 0x20 is
	 * set.
	 */
	private void adjustExtendedAttrFromCharAttr() {
		if ((currCA
			& GXTPS3270.CHAR_ATTR_COLOR_MASK) == CHAR_ATTR_DEFAULT) {
			currColorAttr = (byte) 0x0;
		} else {
			currColorAttr =
				(colorAttr2ColorEabTable
					[(currCA & GXTPS3270.CHAR_ATTR_COLOR_MASK)]);
		}

		currEAB = 0x0;
		if ((currCA
			& GXTPS3270
				.CHAR_ATTR_HIGHLIGHT_MASK) == CHAR_ATTR_HIGHLIGHT_BLINK) {
			currEAB |= 0x40;
		}
		if ((currCA
			& GXTPS3270
				.CHAR_ATTR_HIGHLIGHT_MASK) == CHAR_ATTR_HIGHLIGHT_REVERSED_VIDEO) {
			currEAB |= 0x80;
		}
		if ((currCA
			& GXTPS3270
				.CHAR_ATTR_HIGHLIGHT_MASK) == CHAR_ATTR_HIGHLIGHT_UNDERLINE) {
			currEAB |= 0x20;
		}
	}

	/**
	 * Writes a field attribute with bits 0xc0 forced on, which keeps every attribute byte nonzero;
	 * the rest of the class tests m_fieldAttrBuffer != 0 to find fields. The position's text and
	 * host bytes become 0, its EAB and color are reset, and the screen becomes formatted. EAD1 is
	 * cleared on isFujitsoHost() screens, and EAD2 is cleared unless a grid attribute was set
	 * since the last resetGridAttr.
	 */
	protected void startField(int indexPS, short outFA) {
		m_fieldAttrBuffer[indexPS] = (byte) outFA;
		m_fieldAttrBuffer[indexPS] |= 0xc0;
		m_textBuffer[indexPS] = 0;
		m_hostBuffer[indexPS] = 0;
		m_EAB[indexPS] = (byte) 0x0;
		m_changedBuffer[indexPS] = 0x1;
		isFormattedScreen = true;
		// When a new field attribute is defined, update the m_EABColor
		setDefaultColorValue(indexPS, outFA);
		if (m_isDBCS) {
			if (isFujitsoHost()) {
				m_EAD1[indexPS] = 0;
				m_EAD1Help[indexPS] = 0;
			}
			if (!bSetGridAttr) {
				m_EAD2[indexPS] = 0;
			}
		}
	}

	/**
	 * Same as startField(int, short), except that the EAB highlight and the color come from
	 * extended attribute outEFA; the old EAB highlight is reset first.
	 */
	private void startField(
		int indexPS,
		short outFA,
		short outEFA) {
		m_fieldAttrBuffer[indexPS] = (byte) outFA;
		m_fieldAttrBuffer[indexPS] |= 0xc0;
		m_textBuffer[indexPS] = 0;
		m_hostBuffer[indexPS] = 0;
		isFormattedScreen = true;
		m_changedBuffer[indexPS] = 0x1;
		setEAB(indexPS, outEFA, false, true);
		// When a new field attribute is defined, update the m_EABColor
		setEABColor(indexPS, outEFA);
		if (m_isDBCS) {
			if (isFujitsoHost()) {
				m_EAD1[indexPS] = 0;
				m_EAD1Help[indexPS] = 0;
			}
			if (!bSetGridAttr) {
				m_EAD2[indexPS] = 0;
			}
		}
	}

	/**
	 * Repeat-to-address: fills from m_currSBA up to, but not including, repeatToAddress and leaves
	 * m_currSBA there; equal addresses fill the whole screen. Example: start 1900, end 20, 1920
	 * positions: 1900..1919 and 0..19 are filled. A DBCS character fills two positions per step
	 * with aByte[0] and aByte[1]. Change flags 0x100 and 0x200 mark positions with an explicit
	 * color or highlight, so propergateAttribute keeps them.
	 */
	protected synchronized void repeatTo(
		byte[] aByte,
		short characterToRepeat,
		int repeatToAddress,
		boolean isDBCSCharacter) {
		int endPos = repeatToAddress, startPos = m_currSBA;

		if (startPos >= endPos) {
			endPos += m_screenSize;
		}

		for (int l = startPos; l < endPos; l++) {
			int indexHB = l % m_screenSize;
			m_textBuffer[indexHB] = (char) characterToRepeat;
			m_hostBuffer[indexHB] = aByte[0];
			m_fieldAttrBuffer[indexHB] = 0;
			m_EAB[indexHB] = currEAB;
			m_EABColor[indexHB] = currColorAttr;
			m_changedBuffer[indexHB] = 0x1;
			if (currColorAttr != (byte) 0x0) {
				m_changedBuffer[indexHB] |= 0x100;
			}
			if (currEAB != (byte) 0x0) {
				m_changedBuffer[indexHB] |= 0x200;
			}
			if (m_isDBCS) {
				m_EAD1[indexHB] = (byte) 0x0;
				m_EAD1Help[indexHB] = (byte) 0x0;
				m_EAD2[indexHB] = (byte) 0x0;
			}
			if (m_isDBCS && isDBCSCharacter) {
				// With the DBCS set selected by a character attribute, both cells get EAD1Help bit
				// 0x1, which translatePlane uses to start a pair. Otherwise, isFujitsoHost()
				// screens get the 0xc0 and 0x80 pair markers directly.
				if (DBCSCAexist) {
					m_EAD1[indexHB] = (byte) 0x0;
					m_EAD1Help[indexHB] = (byte) 0x1;
					m_EAD1[advance(indexHB)] = (byte) 0x0;
					m_EAD1Help[advance(indexHB)] = (byte) 0x1;
				} else {
					if (isFujitsoHost()) {
						m_EAD1[indexHB] = (byte) 0xc0;
						m_EAD1[advance(indexHB)] = (byte) 0x80;
					} else {
						m_EAD1[indexHB] = (byte) 0x0;
						m_EAD1[advance(indexHB)] = (byte) 0x0;
					}
					m_EAD1Help[indexHB] = (byte) 0x0;
					m_EAD1Help[advance(indexHB)] = (byte) 0x0;
				}
				l++;
				indexHB = l % m_screenSize;
				m_textBuffer[indexHB] = (char) characterToRepeat;
				m_hostBuffer[indexHB] = aByte[1];
				m_fieldAttrBuffer[indexHB] = 0;
				m_EAB[indexHB] = currEAB;
				m_EABColor[indexHB] = currColorAttr;
				m_EAD2[indexHB] = (byte) 0x0;
				m_changedBuffer[indexHB] = 0x1;
				if (currColorAttr != (byte) 0x0) {
					m_changedBuffer[indexHB] |= 0x100;
				}
				if (currEAB != (byte) 0x0) {
					m_changedBuffer[indexHB] |= 0x200;
				}
			}
		}

		m_currSBA = repeatToAddress;
	}

	/**
	 * Returns the cursor position that follows the given position after a
	 * character key was entered.
	 */
	protected final int decideNextCursorPosition(int initPos) {
		// Before the field's last position, the cursor simply moves one right. At the last
		// position it moves to the next field's first data position, passing fields whose
		// attribute has both the protected and numeric bits set (on to the next unprotected field)
		// and fields with no data positions. Example: field end 109, a protected numeric attribute
		// at 110 and an unprotected field at 130 send the cursor to 131.
		int newPos = initPos; // initially.
		if (isFormattedScreen) {
			// location field's location
			int pos = getFieldEndPos(initPos);
			if (initPos < pos) {
				newPos++;
			} else {
				// location helper
				if (initPos > pos) {
					// This branch covers positions of a field that wraps past the screen end,
					// where the field end lies below them; the cursor again moves one right.
					pos = newPos;
				} else {
					pos = (pos + 1) % m_screenSize;
					boolean flagStop = false;

					while (!flagStop) {
						if (isProtectedNumeric(pos)) {
							while (true) {
								// location next F_ATTRIBUTE
								pos = getNextUnprotectedFieldPos(pos);
								if (pos == -1 || !isFA((pos + 1) % m_screenSize))
									break;
							}
							flagStop = true;
						} else if (!isFA((pos + 1) % m_screenSize)) {
							flagStop = true;
						} else {
							// location next F_ATTRIBUTE
							pos = getNextFieldPos(pos);
							// No later field: continue from the field holding position 0.
							if (pos == -1) {
								// there is no other field, location the first field
								pos = getFieldPos(0);
							}
						}
					}
				}
				// increase one for the SBA
				newPos = pos + 1;
			}
		} else {
			newPos++;
		}
		newPos %= m_screenSize;
		return newPos;
	}

	/**
	 * Walks the fields in ascending order from the first and returns the first whose attribute
	 * matches the mask (see matchAttributes), or -1 when the list ends. A field before posHB stops
	 * the walk and is returned as is.
	 */
	private int locateFieldPos(int indexFA, int posHB) {
		boolean flag = false;
		int m = -1, pos = -1;
		// flag labels if match is succeeded
		while (!flag) {
			// if index value of the next field FA
			m = getNextFieldPos(m);
			if (m == -1) {
				// no more fields are available
				pos = m;
				flag = true;
			} else if (m < posHB) {
				// the position of the next field is
				// Before the initial position of
				// finding series.
				pos = m;
				flag = true;
			} else if (matchAttributes(m, indexFA)) {
				// it is matched
				pos = m;
				flag = true;
			}
		}
		return pos;
	}

	/**
	 * indexFA0 is a mask. Bits 0x1, 0x10, 0x20 and 0x40 require modified, high intensity,
	 * protected and display to be on, and the same bits shifted left by 8 require them off; when
	 * both are given, the on-test wins. Numeric is inverted: 0x2 requires a non-numeric field and
	 * 0x200 a numeric one. Mask 0 matches any field.
	 */
	private boolean matchAttributes(int indexFA, int indexFA0) {
		if (indexFA0 == 0) {
			// default, always match FA
			return true;
		}
		boolean flag = true; // true means is matched

		// label Modified
		if ((indexFA0 & 0x1) == 0x1) {
			// label is ON
			flag &= isModified(indexFA);
		} else if ((indexFA0 & 0x100) == 0x100) {
			// label is OFF
			flag &= !isModified(indexFA);
		}

		// label Numeric
		if ((indexFA0 & 0x2) == 0x2) {
			flag &= !isNumeric(indexFA);
		} else if ((indexFA0 & 0x200) == 0x200) {
			flag &= isNumeric(indexFA);
		}

		// label Highintensity
		if ((indexFA0 & 0x10) == 0x10) {
			// label is ON
			flag &= isHighIntensity(indexFA);
		} else if ((
			indexFA0 & 0x1000) == 0x1000) {
			// label is OFF
			flag &= !isHighIntensity(indexFA);
		}

		// label Protected
		if ((indexFA0 & 0x20) == 0x20) {
			// label is ON
			flag &= isProtected(indexFA);
		} else if ((indexFA0 & 0x2000) == 0x2000) {
			// label is OFF
			flag &= !isProtected(indexFA);
		}

		// label Display
		if ((indexFA0 & 0x40) == 0x40) {
			// label is ON
			flag &= isDisplay(indexFA);
		} else if ((indexFA0 & 0x4000) == 0x4000) {
			// label is OFF
			flag &= !isDisplay(indexFA);
		}
		return flag;
	}

	/**
	 * EAD1Help bit 0x2 marks a DBCS-only field at the attribute. It is set only for a DBCS set
	 * that did not come from a character attribute. Both cases also end any open SO/SI sub-field.
	 */
	private void setDBCSonly(
		int indexHB,
		boolean flag,
		boolean setDBCSCAexist) {
		isFieldDBCSOnly = flag;
		DBCSCAexist = setDBCSCAexist;
		m_inDBCSSubField = false;
		if (flag == true && DBCSCAexist == false) {
			m_EAD1Help[indexHB] |= 0x2;
		} else {
			m_EAD1Help[indexHB] &= 0xfd;
		}
	}

	/**
	 * EAD1 bit 0x4 allows SO/SI sub-fields in the field. Turning it off also clears bit 0x20,
	 * which translatePlane sets on an attribute once shift bytes are found in its field.
	 */
	private void setCanCreateSISO(int indexHB, boolean flag) {
		canCreateSISO = flag;
		m_inDBCSSubField = false;
		if (flag == true) {
			m_EAD1[indexHB] |= 0x4;
		} else {
			if ((m_EAD1[indexHB] & 0x4) > 0)
				m_EAD1[indexHB] &= 0xfb;
			if ((m_EAD1[indexHB] & 0x20) > 0)
				m_EAD1[indexHB] &= 0xdf;
		}
	}

	/**
	 * Stores grid value h in the high nibble of EAD2 at the attribute, so h 0x0C becomes 0xC0. If
	 * the position already had a grid, the grid lines drawn for its field are removed first.
	 * bSetGridAttr then keeps startField from clearing EAD2.
	 */
	private void setGridAttribute(int indexHB, short h) {
		if (m_EAD2[indexHB % m_screenSize] != 0) {
			int j = getFieldPos(indexHB);
			int k = getFieldEndPos(indexHB);
			resetGridAttribute(j, k + 1);
		}
		m_EAD2[indexHB % m_screenSize] = (byte) (h << 4);
		m_changedBuffer[indexHB % m_screenSize] |= 0x1;
		bSetGridAttr = true;
	}

	/**
	 * Lets the next startField clear EAD2 again.
	 */
	void resetGridAttr() {
		bSetGridAttr = false;
	}

	/**
	 * Draws grid lines from each field's high-nibble grid value into the low nibble of EAD2. Bit
	 * 0x80 sets 0x08 on the field attribute and 0x20 sets 0x08 on the next field's attribute; 0x40
	 * and 0x10 set 0x4 and 0x1 on every position from the attribute up to the next one. A wrapping
	 * field is split into its screen-end part and its part from 0; with a single field, both parts
	 * together cover the whole screen.
	 */
	private void setGridAttribute() {
		for (int i = 0; i <= highestFieldIndex; i++) {
			short startPos = fieldsPos[i];
			short endPos = fieldsPos[(i + 1) % (highestFieldIndex + 1)];

			short h = (short) m_EAD2[startPos];
			if ((h & 0xf0) > 0) {
				if ((h & 0x80) > 0) {
					m_EAD2[startPos] |= 0x08;
					m_changedBuffer[startPos] |= 0x1;
				}
				if ((h & 0x20) > 0) {
					m_EAD2[endPos] |= 0x08;
					m_changedBuffer[endPos] |= 0x1;
				}
				if ((h & 0x40) > 0) {
					int i1 = startPos;
					if (startPos < endPos) {
						setGridon((short) 0x4, i1, endPos - startPos);
					} else {
						setGridon((short) 0x4, 0, endPos);
						setGridon((short) 0x4, i1, m_screenSize - startPos);
					}
				}
				if ((h & 0x10) > 0) {
					int i1 = startPos;
					short j1 = endPos;
					if (startPos < endPos) {
						setGridon((short) 0x1, i1, j1 - i1);
					} else {
						setGridon((short) 0x1, 0, j1);
						setGridon((short) 0x1, i1, m_screenSize - i1);
					}
				}
			}
		}
	}

	/**
	 * Clears the low nibble of EAD2 over (indexS, indexE], keeping the grid values in the high
	 * nibble. When indexS is not below indexE the range wraps, and 0..indexE plus indexS + 1 to
	 * the end are cleared.
	 */
	private void resetGridAttribute(int indexS, int indexE) {
		int j;
		if (indexS >= indexE) {
			for (j = 0; j <= indexE; j++) {
				m_EAD2[(j % m_screenSize)] &= 0xf0;
				m_changedBuffer[j % m_screenSize] |= 0x1;
			}
			for (j = (indexS + 1); j < m_screenSize; j++) {
				m_EAD2[(j % m_screenSize)] &= 0xf0;
				m_changedBuffer[j % m_screenSize] |= 0x1;
			}
		} else {
			for (j = (indexS + 1); j <= indexE; j++) {
				m_EAD2[(j % m_screenSize)] &= 0xf0;
				m_changedBuffer[j % m_screenSize] |= 0x1;
			}
		}
	}

	/**
	 * ORs h into j positions starting at index, wrapping past the screen end.
	 */
	private void setGridon(short h, int index, int j) {
		for (int i = index; i < (index + j); i++) {
			m_EAD2[i % m_screenSize] |= h;
			m_changedBuffer[i % m_screenSize] |= 0x1;
		}
	}

	/**
	 * Decides whether data at m_currSBA is in a DBCS context; isFujitsoHost() screens use
	 * is6680BetweenSISO. Other hosts check, in order: a DBCS set from a character attribute, an SO
	 * with no SI after it between the field attribute and m_currSBA, and a DBCS-only mark on the
	 * current field (the previous field when m_currSBA is the attribute itself).
	 */
	@Override
	protected boolean isDBCSfield() {
		if (isFujitsoHost()) {
			return is6680BetweenSISO;
		} else {

			int indexHB = getFieldAttrPos(m_currSBA);
			// first check whether it is include DBCSCA, which position is in the second half side.
			if (DBCSCAexist == true) {
				return true;
			}
			// secondly, check whether current SBA is after SO character
			if (findSOChar(indexHB, m_currSBA)) {
				return true;
			}

			// finally, check whether last pos of previous field is DBCS only field
			if (indexHB != -1) {
				if (indexHB == m_currSBA) {
					indexHB = (indexHB - 1 + m_screenSize) % m_screenSize;
					indexHB = getFieldPos(indexHB);
				}
				if (indexHB != -1 && isDBCSOnlyField(indexHB)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Scans host bytes from just after indexS (or from 0 with no field) up to, but not including,
	 * indexE, wrapping. SO opens a sub-field and a second SO closes it again; SI closes it.
	 * Returns whether a sub-field is still open at indexE; equal start and end scan nothing and
	 * return false.
	 */
	private boolean findSOChar(int indexS, int indexE) {
		boolean flag = false;
		if (indexS == -1) {
			indexS = 0;
		} else {
			indexS = (indexS + 1) % m_screenSize;
		}

		for (int l = indexS; l != indexE;) {
			if (m_hostBuffer[l % m_screenSize] == SHIFT_OUT) {
				if (flag) {
					flag = false;
				} else {
					flag = true;
				}
			} else if (
				m_hostBuffer[l % m_screenSize] == SHIFT_IN && flag) {
				flag = false;
			}
			l = (l + 1) % m_screenSize;
		}
		return flag;
	}

	/**
	 * Stores host bytes with the current character attributes. Text is decoded here only where no
	 * pairing is needed: on non-DBCS sessions, and outside SO/SI on isFujitsoHost() screens. Other
	 * DBCS sessions leave the text for translatePlane at end of record. Change flag 0x100 marks an
	 * explicit color and 0x200 a highlight; the latter is tested on currEAB, so the opacity bit
	 * alone does not set it.
	 */
	private synchronized void writeStringFromHost(
		int indexPS,
		short[] sBuffer,
		int startIndex,
		int endIndex) {
		byte currHostChar;
		int indexHB;
		byte eab = currEAB;

		if (m_isOpaque) {
			eab |= 0x4;
		} else {
			eab &= 0xfb;
		}

		for (int i = startIndex; i < endIndex; i++) {
			indexHB = (indexPS + i - startIndex) % m_screenSize;
			currHostChar = (byte) sBuffer[i];
			m_hostBuffer[indexHB] = currHostChar;
			m_textBuffer[indexHB] = 0;
			m_changedBuffer[indexHB] = 0x1;
			m_fieldAttrBuffer[indexHB] = 0;
			m_EAB[indexHB] = eab;
			m_EABColor[indexHB] = currColorAttr;
			if (m_isDBCS) {
				if (isFujitsoHost()) {
					if (is6680BetweenSISO) {
						translatePlaneOneDBCSInSubField(indexHB, false);
					} else {
						m_textBuffer[indexHB] = (char) m_codepage.SBCS2Unicode((short) currHostChar);
						m_EAD1[indexHB] = 0;
						m_EAD1Help[indexHB] = 0;
					}
				} else {
					if (m_currCharSet == 0xf1) {
						m_textBuffer[indexHB] = ' ';
					}
					// Per-position EAD1Help bit 0x1 records a DBCS set chosen by character
					// attribute; translatePlane opens a DBCS pair at such a position.
					if (DBCSCAexist) {
						m_EAD1Help[indexHB] |= 1;
					} else {
						m_EAD1Help[indexHB] &= 0xFE;
					}
				}
			} else { // proportional character set
				if (currHostChar == 28) {
					m_textBuffer[indexHB] = '*';
				} else if (currHostChar == 30) {
					m_textBuffer[indexHB] = ';';
				} else if (m_currCharSet == 0) {
					m_textBuffer[indexHB] = (char) m_codepage.SBCS2Unicode((short) currHostChar);
				} else {
					// A non-default character set on a non-DBCS session shows blanks.
					m_textBuffer[indexHB] = ' ';
				}
			}

			if (currColorAttr != (byte) 0x0) {
				m_changedBuffer[indexHB] |= 0x100;
			}
			if (currEAB != (byte) 0x0) {
				m_changedBuffer[indexHB] |= 0x200;
			}
		}
	}

	/**
	 * According to current position, finding the address of last data
	 */
	private int getAddressOfLastData(int indexS) {
		// Searches backward from the field end to the first data position for a character that is
		// neither blank nor NUL. A wrapping field is searched from its end down to 0, then from
		// the last position down. Returns the attribute position when the field holds no data.
		int stAdd = getFieldPos(indexS); // the position of FA
		int endAdd = getFieldEndPos(indexS); // the end position of the field

		// find the last data in the field
		if (endAdd == stAdd) {
			// no field data
			return stAdd;
		} else if (endAdd > stAdd) {
			for (int l = endAdd; l > stAdd; l--) {
				if (m_textBuffer[l] != ' '
					&& m_textBuffer[l] != (char) 0) {
					return l;
				}
			}
		} else {
			for (int l = endAdd; l >= 0; l--) {
				if (m_textBuffer[l] != ' '
					&& m_textBuffer[l] != (char) 0) {
					return l;
				}
			}
			for (int l = (m_screenSize - 1); l > stAdd; l--) {
				if (m_textBuffer[l] != ' '
					&& m_textBuffer[l] != (char) 0) {
					return l;
				}
			}
		}
		return stAdd;
	}

	/**
	 * True when both the protected (0x20) and numeric (0x10) bits are set;
	 * decideNextCursorPosition skips such fields.
	 */
	private final boolean isProtectedNumeric(int row) {
		return (m_fieldAttrBuffer[row]
			& 0x30)
			== 0x30;
	}

	/**
	 * A field whose end lies before its start runs past the screen end and continues at 0.
	 */
	protected final boolean isWrapped(int startPos, int endPos) {
		return endPos < startPos;
	}

	/**
	 * ~0x7f keeps the sign bit of the byte, so the result is -128 exactly when EAB bit 0x80
	 * (reverse) is set; for example, (byte) 0x88 gives -128.
	 */
	protected final boolean isReverseVideo(int indexPS) {
		return (m_EAB[indexPS] & ~0x7f)
			== -128;
	}

	/**
	 * EAB bit 0x20 is the underscore highlight set by adjustExtendedAttrFromCharAttr and setEAB.
	 */
	protected final boolean isUnderscore(int indexS) {
		return (m_EAB[indexS]
			& 0x20)
			== 0x20;
	}

	/**
	 * Bit 0x1 of a field attribute is the MDT that setMDT and resetMDT maintain.
	 */
	private final boolean isModified(int indexPS) {
		return (m_fieldAttrBuffer[indexPS]
			& 0x1)
			== 0x1;
	}

	protected final boolean isProtected(int indexPS) {
		return (m_fieldAttrBuffer[indexPS]
			& 0x20)
			== 0x20;
	}

	/**
	 * The parameter is a buffer position; the mask 0xdf clears bit 0x20.
	 */
	private final void setProtected(int row, boolean flag) {
		if (flag) {
			m_fieldAttrBuffer[row] |= 0x20;
		} else {
			m_fieldAttrBuffer[row] &= 0xdf;
		}
	}

	protected boolean isNumeric(int indexPS) {
		return (m_fieldAttrBuffer[indexPS]
			& 0x10)
			== 0x10;
	}

	/**
	 * Bits 0x0c: 0x8 means high intensity and 0xc means non-display; 0x0, 0x4 and 0x8 are all
	 * displayed.
	 */
	private boolean isHighIntensity(int indexPS) {
		return (m_fieldAttrBuffer[indexPS]
			& 0xc)
			== 0x8;
	}

	/**
	 * A field is displayed unless both bits of 0x0c are set.
	 */
	protected final boolean isDisplay(int indexPS) {
		return ((m_fieldAttrBuffer[indexPS]
			& 0xc)
			!= 0xc);
	}

	/**
	 * Nulls the data positions of the field holding indexS, from just after its attribute to its
	 * end; a field with no data positions is left alone. Protection is not checked here.
	 */
	private void nullUnprotAll(int indexS) {
		int startFA = getFieldPos(indexS);
		int endFA = getFieldEndPos(indexS);

		if (startFA != endFA) {
			setToNull((startFA + 1) % m_screenSize, endFA);
		}
	}

	/**
	 * Nulls the part of the field at fieldPosIndex that lies in the non-wrapping range
	 * initSBAPos..initEndPos - 1, and returns false when they do not overlap. Without fields, the
	 * screen counts as one field from 0 to the end, including 0 itself. Example: attribute 100,
	 * field end 149 and range 120..199: positions 120..149 are nulled.
	 */
	private boolean nullUnprotNoWrap(
		int fieldPosIndex,
		int initSBAPos,
		int initEndPos) {
		int startFA = getFieldPos(fieldPosIndex);
		int endFA = getFieldEndPos(fieldPosIndex);
		int startPos = initSBAPos;
		int endPos = (initEndPos - 1 + m_screenSize) % m_screenSize;
		int startFirst = 0, startSecond = 0;

		if (startFA == -1) {
			startFA = 0;
			endFA = m_screenSize - 1;
		}

		// A non-wrapping field lying wholly outside the range, or one with no data positions, is
		// skipped.
		if (!isWrapped(startFA, endFA) && (endFA < startPos || startFA >= endPos))
			return false;
		if (startFA == endFA)
			return false;

		if (isWrapped(startFA, endFA) && (endFA < startPos && startFA >= endPos))
			return false;

		if (!isWrapped(startFA, endFA)) {
			if (isFormattedScreen) {
				startFirst = Math.max((startFA + 1) % m_screenSize, startPos);
			} else {
				startFirst = Math.max(startFA, startPos);
			}
			startSecond = Math.min(endFA, endPos);
			if (startFirst > startSecond)
				return false;
		} else {
			if (startPos <= endFA) {
				startFirst = startPos;
			} else {
				if (isFormattedScreen) {
					startFirst = Math.max((startFA + 1) % m_screenSize, startPos);
				} else {
					startFirst = Math.max(startFA, startPos);
				}
			}
			if (endPos > startFA) {
				startSecond = endPos;
			} else {
				startSecond = Math.min(endFA, endPos);
			}
			// The range holds both parts of the field: the part at the screen start is nulled by
			// itself, so the fields between the two parts stay.
			if (startPos <= endFA && endPos > startFA) {
				setToNull(startPos, endFA);
				startFirst = (startFA + 1) % m_screenSize;
			}
		}
		setToNull(startFirst, startSecond);
		return true;
	}

	/**
	 * Counterpart of nullUnprotNoWrap for a range that wraps: initSBAPos to the screen end, then 0
	 * to initEndPos - 1. Example: a field with its attribute at 1900 ending at 1919 and a range
	 * from 1910 to 10: the field lies inside the screen-end part, so 1910..1919 are nulled.
	 */
	private boolean nullUnprotWrap(
		int fieldPosIndex,
		int initSBAPos,
		int initEndPos) {
		int startFA = getFieldPos(fieldPosIndex);
		int endFA = getFieldEndPos(fieldPosIndex);
		int startPos = initSBAPos;
		int endPos = (initEndPos - 1 + m_screenSize) % m_screenSize;

		if (startFA == -1) {
			startFA = 0;
			endFA = m_screenSize - 1;
		}

		if ((endFA < startPos
			&& startFA >= endPos
			&& !isWrapped(startFA, endFA))
			|| startFA == endFA) {
			return false;
		} else if (isWrapped(startFA, endFA)) {
			int startFirst, startSecond;
			startFirst = Math.max(startPos, (startFA + 1) % m_screenSize);
			startSecond = Math.min(endFA, endPos);
			setToNull(startFirst, startSecond);
			if (initEndPos > startFA) {
				setToNull(
					(startFA + 1) % m_screenSize,
					(initEndPos - 1 + m_screenSize) % m_screenSize);
			}
		} else if (startFA <= startPos && endPos <= endFA) {
			if (isFormattedScreen) {
				startFA = (startFA + 1) % m_screenSize;
			}
			if (startFA <= endPos) {
				setToNull(startFA, endPos);
			}
			setToNull(startPos, endFA);
		} else {
			int startFirst, startSecond;
			if (endFA >= startPos) {
				startFirst = Math.max((startFA + 1) % m_screenSize, startPos);
				startSecond = endFA;
			} else {
				startFirst = (startFA + 1) % m_screenSize;
				startSecond = Math.min(endFA, endPos); // the smaller one, endFA or endPos
			}
			if (startFirst > startSecond) {
				return false;
			}
			setToNull(startFirst, startSecond);
		}
		return true;
	}

	/**
	 * Nulls the inclusive range startPos..endPos. The locals named startFA and endFA hold the
	 * requested range, while startPos and endPos are reused for the field holding its start. If
	 * that field wraps and the range end lies below its start, the range is split at the screen
	 * end. Otherwise it is nulled in one piece, which writes nothing when the end is below the
	 * start.
	 */
	@Override
	protected void setToNull(int startPos, int endPos) {
		int endFA = endPos;
		int startFA = startPos;
		startPos = getFieldPos(startFA);
		endPos = getFieldEndPos(startFA);
		if (startPos == -1) {
			startPos = 0;
			endPos = m_screenSize - 1;
		}
		if (isWrapped(startPos, endPos) && endFA < startFA) {
			modifyAllBuffersToNull(startFA, m_screenSize - 1);
			modifyAllBuffersToNull(0, endFA);
		} else {
			modifyAllBuffersToNull(startFA, endFA);
		}
	}

	/**
	 * Works inclusively and without wrap. Field attribute bytes inside the range are removed too,
	 * and every position is flagged as changed.
	 */
	private void modifyAllBuffersToNull(int posStart, int posEnd) {
		for (int i = posStart; i <= posEnd; i++) {
			m_textBuffer[i] = 0;
			m_hostBuffer[i] = 0;
			m_EABColor[i] = 0;
			m_changedBuffer[i] = 0x1;
			m_fieldAttrBuffer[i] = 0;
			m_EAB[i] = 0;
			if (m_isDBCS) {
				m_EAD1[i] = 0;
				m_EAD1Help[i] = 0;
				m_EAD2[i] = 0;
			}
		}
	}

	/**
	 * Clears the MDT bit only on a formatted screen.
	 */
	private final void resetMDT(int row) {
		if (isModified(row) && isFormattedScreen) {
			m_fieldAttrBuffer[row]
				&= 0xfe;
		}
	}

	/**
	 * Sets the Modifier flag on the field at the indexPS position. This
	 * includes the FA itself. NOTE: The position indexPS of the FA in the
	 * fieldAttrBuffer must be known
	 */
	protected final void setMDT(int indexPS) {
		// An unformatted screen has no attribute to carry the MDT, so nothing is set.
		if (!isModified(indexPS) && isFormattedScreen) {
			m_fieldAttrBuffer[indexPS]
				|= 0x1;
		}
	}

	/**
	 * Stores one typed SBCS character at indexS. Returns false on a protected field, on an
	 * attribute position, or for a non-numeric character in a numeric field while numeric checking
	 * is on. FS and RS are stored raw and shown as '*' and ';'. On success the field's MDT is set
	 * and the operation is recorded at its attribute; on an unformatted screen, position 0 serves
	 * as the field for color, EAB and the trace slot.
	 */
	private boolean inputChar(
		int indexS,
		char curr,
		GXTraceOperation operation) {
		boolean isDisplay = true;
		boolean isProtected = false;
		int indexPS;

		if (isFormattedScreen) {
			indexPS = getFieldPos(indexS);
			isDisplay = isDisplay(indexPS);
			isProtected = isProtected(indexPS);
		} else {
			indexPS = 0;
		}

		if (isProtected
			|| (isFormattedScreen && indexPS == indexS)) { // position to Attribute
			return false;
		} else {
			if (isNumFieldCheckMode() && isNumericField(indexS)) {
				if (!(isNumericChar(curr))) {
					return false;
				}
			}

			m_EABColor[indexS] = getColorInfo(indexPS);
			if (curr == 0x1c || curr == 0x1e) { //FS or RS as function key
				m_textBuffer[indexS] = (curr == 0x1c) ? '*' : ';'; // '*' : ';'  in Unicode
				m_hostBuffer[indexS] = (byte) curr;
			} else {
				m_textBuffer[indexS] = (curr != 0x0 ? curr : 0x0);
				m_hostBuffer[indexS] = (byte) (curr != 0x0 ? m_codepage.Unicode2SBCS((short) curr) : 0);
			}
			m_fieldAttrBuffer[indexS] = 0;
			m_EAB[indexS] = (byte) (isDisplay ? (m_EAB[indexPS] | 0x8) : m_EAB[indexPS]);
			m_changedBuffer[indexS] = 0x1;
			setMDT(indexPS);

			m_operations[indexPS] = operation;
			return true;
			// valid overwrite
		}
	}

	/**
	 * Deletes the character at indexS by shifting the field's data left one position up to the
	 * field end, which becomes NUL with the field's color and EAB. Protected fields, attribute
	 * positions and positions outside the field are refused with false. Example: attribute 100,
	 * end 105, ABCDE at 101..105, delete at 102: ACDE at 101..104 and NUL at 105. Without fields,
	 * the whole screen shifts.
	 */
	private boolean deleteChar(int indexS) {
		int startFA = getFieldPos(indexS); // starting position
		// of FA
		int endFA = getFieldEndPos(indexS); // the end position
		// of field
		boolean flag = true;

		if (startFA == -1) {
			startFA = 0;
			endFA = m_screenSize - 1;
		} else if (
			(isProtected(startFA))
				|| (isFormattedScreen && indexS == startFA) // protected or Attribute byte
				|| (indexS > endFA && endFA > startFA)
				|| (indexS > endFA && indexS < startFA)) {
			return false;
		} else {
			flag = isDisplay(startFA);
		}
		//start performing the delete by moving characters from indexS
		//to endFA
		byte color = getColorInfo(startFA);
		for (int l = indexS; l != endFA;) {
			m_textBuffer[l
				% m_screenSize] = m_textBuffer[(l + 1) % m_screenSize];
			m_hostBuffer[l
				% m_screenSize] = m_hostBuffer[(l + 1) % m_screenSize];
			m_EABColor[l
				% m_screenSize] = m_EABColor[(l + 1) % m_screenSize];
			m_changedBuffer[l
				% m_screenSize] =
				m_changedBuffer[(l + 1) % m_screenSize];
			m_changedBuffer[l % m_screenSize] |= 0x01;
			m_fieldAttrBuffer[l % m_screenSize] = 0;
			m_EAB[l % m_screenSize] = m_EAB[(l + 1) % m_screenSize];
			// EAD1 markers shift along with the bytes only outside DBCS-only fields.
			if (m_isDBCS && !isDBCSOnlyField(startFA)) {
				m_EAD1[l % m_screenSize] =
					m_EAD1[advance(l % m_screenSize)];
				m_EAD1Help[l % m_screenSize] =
					m_EAD1Help[advance(l % m_screenSize)];
			}
			l = (l + 1) % m_screenSize;
		}
		m_textBuffer[endFA % m_screenSize] = 0;
		m_hostBuffer[endFA % m_screenSize] = 0;
		m_EABColor[endFA % m_screenSize] = color;
		m_changedBuffer[endFA % m_screenSize] = 0x1;
		m_fieldAttrBuffer[endFA % m_screenSize] = 0;
		if (flag) {
			m_EAB[endFA % m_screenSize] = (byte) (m_EAB[startFA % m_screenSize] | 0x8);
		} else {
			m_EAB[endFA % m_screenSize] = m_EAB[startFA % m_screenSize];
		}

		if (m_isDBCS && !isDBCSOnlyField(startFA)) {
			m_EAD1[endFA % m_screenSize] = 0;
			m_EAD1Help[endFA % m_screenSize] = 0;
		}
		setMDT(startFA);
		return true;
	}

	/**
	 * Nulls from indexS through the end of its field, wrapping, gives each position the field's
	 * color and EAB, and sets the MDT; returns false for a protected field. An unformatted screen
	 * is nulled from indexS to the last position without wrap.
	 */
	private boolean eraseToEOF(int indexS) {
		boolean isSuccess = true;
		if (isFormattedScreen == false) {
			setToNull(indexS, m_screenSize - 1);
		} else {
			int startFA = getFieldPos(indexS); // starting
			// position of FA
			int endFA = getFieldEndPos(indexS); //the end position of
			// field
			// check the
			// whether it is protected field
			if (isProtected(startFA)) {
				isSuccess = false;
			} else {
				int i = (endFA + 1) % m_screenSize;
				for (int l = indexS; l != i;) {
					m_textBuffer[l % m_screenSize] = 0;
					m_hostBuffer[l % m_screenSize] = 0;

					m_EABColor[l
						% m_screenSize] = m_EABColor[startFA];
					m_changedBuffer[l % m_screenSize] = 0x1;

					m_fieldAttrBuffer[l % m_screenSize] = 0;
					m_EAB[l % m_screenSize] = m_EAB[startFA];

					if (m_isDBCS && !isDBCSOnlyField(startFA)) {
						m_EAD1[l % m_screenSize] = 0;
						m_EAD1Help[l % m_screenSize] = 0;
					}
					l = (l + 1) % m_screenSize;
				}

				setMDT(startFA);
			}
		}
		return isSuccess;
	}

	/**
	 * Character.isDigit also accepts digits from other scripts, not only 0 to 9.
	 */
	protected boolean isNumericChar(char ch) {
		return (
			Character.isDigit(ch)
				|| ch == ','
				|| ch == '-'
				|| ch == '.'
				|| ch == '+');
	}

	/**
	 * Writes SO at indexHB, the DBCS character at indexHB + 1 and + 2, and SI at indexHB + 3.
	 * Callers return 3, so the next input lands on that SI.
	 */
	private void putDbcsInSubField(
		int indexHB,
		char ch,
		GXTraceOperation operation) {
		putSO(indexHB);
		putDBCSChar(indexHB + 1, ch, operation);
		putSI(indexHB + 3);
	}

	/**
	 * Types one character into DBCS-aware fields. The result is the number of positions the write
	 * consumed, or 0 when the character cannot go there, -1 when a field attribute leaves no room,
	 * and -2 at a dead position of a DBCS-only field. Each bracket comment sketches the cells from
	 * positionPS onward. The branches overwrite or move shift bytes so that SO and SI stay
	 * balanced.
	 */
	private int DBCSinputChar(
		int positionPS,
		char curr,
		GXTraceOperation operation) {
		int positionFI;
		int r = 0;
		positionFI = getFieldPos(positionPS);
		// A blank typed into a DBCS context (a DBCS-only field, an open sub-field of an SO/SI
		// field, or over a DBCS first byte) becomes the ideographic space U+3000, so it fills both
		// cells.
		if (positionFI != -1 && curr == ' ') {
			if (isDBCSOnlyField(positionFI)) { // DBCS only Field
				curr = '\u3000';
			} else if ( // SOSI Field
				isCanCreateSISOField(positionFI)
					&& isInDBCSSubfield(positionPS)) {
				curr = '\u3000';
			} else if (isDBCSFirstByte(positionPS)) {
				curr = '\u3000';
			}
		}

		boolean isDBCSChar = GXTCodePage.isDBCSChar(curr);
		if (isFormattedScreen) {
			// position to Attribute or protected
			if (isProtected(positionFI) || positionPS == positionFI) {
				return 0;
			}
		} else {
			positionFI = 0;
		}

		//	Check data type
		if (isNumFieldCheckMode() && isNumericField(positionPS)) {
			if (!isNumericChar(curr)) {
				return 0;
			}
		}

		//	Input char
		if (isDBCSOnlyField(positionFI)) {
			// DBCS only Field
			if (isDeadPosition(positionPS)) { //positionPS's EAD value is 0x08
				// In a DBCS-only field, a dead position refuses input with -2. Otherwise only DBCS
				// characters or NUL go in, each filling two positions, and a NUL also zeroes the
				// second cell's text and host byte.
				r = -2;
			} else if (curr == 0x00) {
				putDBCSChar(positionPS, curr, operation);
				m_textBuffer[advance(positionPS)] = 0x0;
				m_hostBuffer[advance(positionPS)] = 0x0;
				r = 2;
			} else if (isDBCSChar == true) {
				putDBCSChar(positionPS, curr, operation);
				r = 2;
			} else {
				r = 0;
			}

		} else if (isCanCreateSISOField(positionFI)) {
			// SOSI Field
			if (isDBCSChar == true) {
				// SO/SI field with a DBCS character. At SBCS cells it opens a new sub-field (SO,
				// character, SI, result 3) when four cells are free, reusing neighbouring shift
				// bytes where possible. At a shift byte or inside a sub-field it is written in
				// place. Example: four SBCS cells at positionPS give SO, character, SI and result
				// 3.
				if (isSBCSChar(positionPS)) { //[X    ]
					if (isSBCSChar(positionPS + 1)) { //[XX   ]
						if (isSBCSChar(positionPS + 2)) { //[XXX  ]
							if (isSBCSChar(positionPS + 3)) { //[XXXX ]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								r = 3;
							} else if (isDBCSF8(positionPS + 3)) { //[XXVF8]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //F8->' '
								r = 3;
							} else if (isSOChar(positionPS + 3)) { //[XXSO]
								if (isSIChar(positionPS + 4)) { //[XXSOSI]
									putDbcsInSubField(
										positionPS,
										curr,
										operation);
									putSBChar(positionPS + 4, ' '); //SI -> ' '
									r = 3;
								} else if (isDBCS00(positionPS + 4)) { //[XXSONN]
									putDbcsInSubField(
										positionPS,
										curr,
										operation);
									putSBChar(positionPS + 4, ' '); //NN -> ' '
									putSO(positionPS + 5); //SO from NN
									r = 3;
								} else {
									r = 0;
								}
							} else if (isFA(positionPS + 3)) { //[XXFA]
								r = -1;
							} else {
								r = 0;
							}
						} else if (isDBCSF8(positionPS + 2)) { //[XVF8]
							putDbcsInSubField(positionPS, curr, operation);
							r = 3;
						} else if (isSOChar(positionPS + 2)) { //[XXSO]
							putSO(positionPS);
							putDBCSChar(positionPS + 1, curr, operation);
							r = 3;
						} else if (isFA(positionPS + 2)) { //[XXFA]
							r = -1;
						} else {
							r = 0;
						}
					} else if (isDBCSF8(positionPS + 1)) { //[XVF8 ]
						if (isSBCSChar(positionPS + 3)) { //[XVFXX]
							putDbcsInSubField(positionPS, curr, operation);
							r = 3;
						} else if (isDBCSF8(positionPS + 3)) { //[XVFVF8 ]
							putDbcsInSubField(positionPS, curr, operation);
							putSBChar(positionPS + 4, ' '); //F8->' '
							r = 3;
						} else if (isSOChar(positionPS + 3)) { //[XVFSO]
							if (isSIChar(positionPS + 4)) { //[XVFSOSI]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //SI -> ' '
								r = 3;
							} else if (isDBCS00(positionPS + 4)) { //[XVFSONNX]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //NN -> ' '
								putSO(positionPS + 5); //SO from NN
								r = 3;
							} else {
								r = 0;
							}
						} else if (isFA(positionPS + 3)) { //[XVFFA]
							r = -1;
						} else {
							r = 0;
						}
					} else if (isSOChar(positionPS + 1)) { //[XSO ]
						if (isSIChar(positionPS + 2)) { //[XSOSI ]
							if (isSBCSChar(positionPS + 3)) { //[XSOSIX]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								r = 3;
							} else if (isDBCSF8(positionPS + 3)) { //[XSOSIVF8]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //F8->' '
								r = 3;
							} else if (isSOChar(positionPS + 3)) { //[XSOSISO]
								if (isSIChar(positionPS + 4)) { //[XSOSISOSI]
									putDbcsInSubField(
										positionPS,
										curr,
										operation);
									putSBChar(positionPS + 4, ' '); // SI -> ' '
									r = 3;
								} else if (isDBCS00(positionPS + 4)) { //[XSOSISONN]
									putDbcsInSubField(
										positionPS,
										curr,
										operation);
									putSBChar(positionPS + 4, ' '); //NN -> ' '
									putSO(positionPS + 5); //SO from NN
									r = 3;
								} else {
									r = 0;
								}
							} else if (isFA(positionPS + 3)) { //[XSOSIFA]
								r = -1;
							} else {
								r = 0;
							}
						} else if (isDBCS00(positionPS + 2)) { //[XSONN]
							if (isSIChar(positionPS + 4)) { //[XSONNSI]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); // SI -> ' '
								r = 3;
							} else if (isDBCS00(positionPS + 4)) { //[XSONNNN]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); // NN -> ' '
								putSO(positionPS + 5); // SO from NN
								r = 3;
							} else {
								r = 0;
							}
						} else { //[XSO]
							r = 0;
						}
					} else if (isFA(positionPS + 1)) { //[XFA]
						r = -1;
					} else {
						r = 0;
					}
				} else if (isDBCSF8(positionPS)) { //[VF8]
					if (isSBCSChar(positionPS + 2)) { //[VF8XX]
						if (isSBCSChar(positionPS + 3)) { //[VF8XXX]
							putDbcsInSubField(positionPS, curr, operation);
							r = 3;
						} else if (isDBCSF8(positionPS + 3)) { //[VF8VF8 ]
							putDbcsInSubField(positionPS, curr, operation);
							putSBChar(positionPS + 4, ' '); //F8->' '
							r = 3;
						} else if (isSOChar(positionPS + 3)) { //[VF8SO]
							if (isSIChar(positionPS + 4)) { //[VF8SOSI]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //SI -> ' '
								r = 3;
							} else if (isDBCS00(positionPS + 4)) { //[VF8SONNX]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //NN -> ' '
								putSO(positionPS + 5); //SO from NN
								r = 3;
							} else {
								r = 0;
							}
						} else if (isFA(positionPS + 3)) { //[VF8FA]
							r = -1;
						} else {
							r = 0;
						}
					} else if (isDBCSF8(positionPS + 2)) { //[VF8VF8]
						putDbcsInSubField(positionPS, curr, operation);
						r = 3;
					} else if (isSOChar(positionPS + 2)) { //[VF8SO]
						putSO(positionPS);
						putDBCSChar(positionPS + 1, curr, operation);
						r = 3;
					} else if (isFA(positionPS + 2)) { //[VF8FA]
						r = -1;
					} else {
						r = 0;
					}
				} else if (isSOChar(positionPS)) { //[SO  ]
					if (isSIChar(positionPS + 1)) { //[SOSI  ]
						if (isSBCSChar(positionPS + 2)) { //[SOSIX ]
							if (isSBCSChar(positionPS + 3)) { //[SOSIXX]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								r = 3;
							} else if (isDBCSF8(positionPS + 3)) { //[SOSIXVF8]
								putDbcsInSubField(
									positionPS,
									curr,
									operation);
								putSBChar(positionPS + 4, ' '); //F8->' '
								r = 3;
							} else if (isSOChar(positionPS + 3)) { //[SOSIXSO]
								if (isSIChar(positionPS + 4)) { //[SOSIXSOSI]
									putDbcsInSubField(
										positionPS,
										curr,
										operation);
									putSBChar(positionPS + 4, ' '); //SI -> ' '
									r = 3;
								} else if (isDBCS00(positionPS + 4)) { //[SOSIXSONNX]
									putDbcsInSubField(
										positionPS,
										curr,
										operation);
									putSBChar(positionPS + 4, ' '); //NN -> ' '
									putSO(positionPS + 5); //SO from NN
									r = 3;
								} else {
									r = 0;
								}
							} else if (isFA(positionPS + 3)) { //[SOSIXFA]
								r = -1;
							} else {
								r = 0;
							}
						} else if (isDBCSF8(positionPS + 2)) { //[SOSIVF8 ]
							putDbcsInSubField(positionPS, curr, operation);
							r = 3;
						} else if (isSOChar(positionPS + 2)) { //[SOSISO  ]
							putSO(positionPS);
							putDBCSChar(positionPS + 1, curr, operation);
							r = 3;
						} else if (isFA(positionPS + 2)) { //[SOSIFA]
							r = -1;
						} else {
							r = 0;
						}
					} else if (isDBCS00(positionPS + 1)) { //[SONN  ]
						putDBCSChar(positionPS + 1, curr, operation);
						r = 3;
					} else { //[SO]
						r = 0;
					}
				} else if (isSIChar(positionPS)) { //[SI]
					if (isSBCSChar(positionPS + 1)) { //[SI X]
						if (isSBCSChar(positionPS + 2)) { //[SI XX]
							putDBCSChar(positionPS, curr, operation);
							putSI(positionPS + 2);
							r = 2;
						} else if (isDBCSF8(positionPS + 2)) { //[SI XVF8]
							putDBCSChar(positionPS, curr, operation);
							putSI(positionPS + 2);
							putSBChar(positionPS + 3, ' '); //F8->' '
							r = 2;
						} else if (isSOChar(positionPS + 2)) { //[SI XSO]
							if (isSIChar(positionPS + 3)) { //[SI XSOSI]
								putDBCSChar(positionPS, curr, operation);
								putSI(positionPS + 2);
								putSBChar(positionPS + 3, ' '); //SI -> ' '
								r = 2;
							} else if (isDBCS00(positionPS + 3)) { //[SI XSONNX]
								putDBCSChar(positionPS, curr, operation);
								putSI(positionPS + 2);
								putSBChar(positionPS + 3, ' '); //NN -> ' '
								putSO(positionPS + 4); //SO from NN.
								r = 2;
							} else {
								r = 0;
							}
						} else if (isFA(positionPS + 2)) { //[SI XFA]
							r = -1;
						} else {
							r = 0;
						}
					} else if (isDBCSF8(positionPS + 1)) { //[SI VF8]
						putDBCSChar(positionPS, curr, operation);
						putSI(positionPS + 2);
						r = 2;
					} else if (isSOChar(positionPS + 1)) { //[SISO ]
						putDBCSChar(positionPS, curr, operation);
						r = 2;
					} else if (isFA(positionPS + 1)) { //[SIFA]
						r = -1;
					} else {
						r = 0;
					}
				} else if (isDBCS00(positionPS)) { //[NN  ]
					putDBCSChar(positionPS, curr, operation);
					r = 2;
				} else {
					r = 0;
				}
			} else if (isSBCSChar(positionPS)) { //[ X  ]
				// SBCS character in an SO/SI field. Over an SBCS cell it is written in place. Over
				// a shift byte it goes after the SI or replaces an empty SO/SI pair, with blanks
				// filling the freed cells.
				putSBChar(positionPS, curr, operation);
				r = 1;
			} else if (isDBCSF8(positionPS)) { //[ VF8]
				putSBChar(positionPS, curr, operation);
				putSBChar(positionPS + 1, ' '); //F8->' '
				r = 1;
			} else if (isSOChar(positionPS)) { //[ SO ]
				if (isSIChar(positionPS + 1)) { //[ SOSI]
					putSBChar(positionPS, curr, operation);
					putSBChar(positionPS + 1, ' '); //SI -> ' '
					r = 1;
				} else if (isDBCS00(positionPS + 1)) { //[ SONN]
					putSBChar(positionPS, curr, operation);
					putSBChar(positionPS + 1, ' '); //NN->' '
					putSO(positionPS + 2); //SO from NN
					r = 1;
				} else {
					r = 0;
				}
			} else if (isSIChar(positionPS)) { //[ SI ]
				if (isSBCSChar(positionPS + 1)) { //[ SIX ]
					putSBChar(positionPS + 1, curr, operation);
					r = 2;
				} else if (isDBCSF8(positionPS + 1)) { //[ SIVF8]
					putSBChar(positionPS + 1, curr, operation);
					putSBChar(positionPS + 2, ' '); //F8->" "
					r = 2;
				} else if (isSOChar(positionPS + 1)) { //[ SISO]
					if (isSIChar(positionPS + 2)) { //[ SISOSI]
						putSBChar(positionPS + 1, curr, operation);
						putSBChar(positionPS + 2, ' ');
						r = 2;
					} else if (isDBCS00(positionPS + 2)) { //[ SISONN]
						putSBChar(positionPS + 1, curr, operation);
						putSBChar(positionPS + 2, ' '); //NN -> ' '
						putSO(positionPS + 3); //SO from NN
						r = 2;
					} else { //[ SIXX ... ]
						r = 0;
					}
				} else if (isFA(positionPS + 1)) { //[ SIFA]
					r = -1;
				} else {
					r = 0;
				}
			} else if (isDBCS00(positionPS)) { //[ NN ]
				if (isSIChar(positionPS + 2)) { //[ NNSIX ]
					putSI(positionPS);
					putSBChar(positionPS + 1, curr, operation);
					putSBChar(positionPS + 2, ' '); //SI -> ' '
					r = 2;
				} else if (isDBCS00(positionPS + 2)) { //[ NONN ]
					putSI(positionPS);
					putSBChar(positionPS + 1, curr, operation);
					putSBChar(positionPS + 2, ' '); //NN -> ' '
					putSO(positionPS + 3); //SO from NN
					r = 2;
				} else { //[ NNVX ...]
					r = 0;
				}
			}
		} else if (isDBCSChar) {
			// Proportional Field
			if (isSIChar(positionPS)) { //[SI   ]
				// Proportional field: a DBCS character is accepted only at an SI or inside a
				// sub-field, and is rejected at an SBCS cell, an SO or a DBCS cell outside a
				// sub-field.
				if (isSBCSChar(positionPS + 1)) { //[SI X  ]
					if (isSBCSChar(positionPS + 2)) { //[SI XX ]
						putDBCSChar(positionPS, curr, operation);
						putSI(positionPS + 2);
						r = 2;
					} else if (isDBCSF8(positionPS + 2)) { //[SI XVF8]
						putDBCSChar(positionPS, curr, operation);
						putSI(positionPS + 2);
						putSBChar(positionPS + 3, ' '); //F8->' '
						r = 2;
					} else if (isSOChar(positionPS + 2)) { //[SI XSO]
						if (isSIChar(positionPS + 3)) { //[SI XSOSI]
							putDBCSChar(positionPS, curr, operation);
							putSI(positionPS + 2);
							putSBChar(positionPS + 3, ' '); //SI -> ' '
							r = 2;
						} else if (isDBCS00(positionPS + 3)) {
							//[SI XSONNX]
							putDBCSChar(positionPS, curr, operation);
							putSI(positionPS + 2);
							putSBChar(positionPS + 3, ' '); //NN -> ' '
							putSO(positionPS + 4); //SO from NN
							r = 2;
						} else {
							r = 0;
						}
					} else if (isFA(positionPS + 2)) { //[SI X FA]
						r = -1;
					} else {
						r = 0;
					}
				} else if (isSOChar(positionPS + 1)) { //[SISO ]
					putDBCSChar(positionPS, curr, operation);
					r = 2;
				} else if (isDBCSF8(positionPS + 1)) { //[SI VF8]
					putDBCSChar(positionPS, curr, operation);
					putSI(positionPS + 2);
					r = 2;
				} else if (isFA(positionPS + 1)) { //[SI FA]
					r = -1;
				} else {
					r = 0;
				}
			} else if (isDBCS00(positionPS)) { //[NN   ]
				putDBCSChar(positionPS, curr, operation);
				r = 2;
			} else if (isSBCSChar(positionPS)
				|| isSOChar(positionPS) //[X    ]
				|| isDBCSF8(positionPS)) { //[   VF8]
				r = 0;
			} else {
				r = 0;
			}
		} else { // Character is SBCS
			// Plain SBCS input is written in place over SBCS data, over an empty SO/SI pair or
			// over a DBCS cell outside a sub-field, with a blank replacing the freed cell. It is
			// refused on an SI or inside a sub-field.
			if (isSBCSChar(positionPS)) { //[ X]
				putSBChar(positionPS, curr, operation);
				r = 1;
			} else if (
				isSOChar(positionPS) && isSIChar(positionPS + 1)) {
				//[SOSI]
				putSBChar(positionPS, curr, operation);
				putSBChar(positionPS + 1, ' '); //SI -> ' '
				r = 1;
			} else if (
				isSOChar(positionPS) && isDBCS00(positionPS + 1)) {
				//[SONN]
				putSBChar(positionPS, curr, operation);
				putSBChar(positionPS + 1, ' '); //NN -> ' '
				putSO(positionPS + 2); //SO from NN
				r = 1;
			} else if (isDBCSF8(positionPS)) { //[ VF8]
				putSBChar(positionPS, curr, operation);
				putSBChar(positionPS + 1, ' '); //F8->' '
				r = 1;
			} else if (isSIChar(positionPS)) {
				//[ SIXX ...]
				r = 0;
			} else if (isDBCS00(positionPS)) {
				//[ NNVX ...]
				r = 0;
			} else {
				r = 0;
			}
		}

		// At DBCS replace for the input char
		if (r > 0) {
			// Any accepted character sets the field's MDT.
			setMDT(positionFI);
		}
		// If the write leaves an SI just before a field attribute, the step grows by one so the
		// cursor lands past the SI.
		if (r > 0
			&& isSIChar(positionPS + r)
			&& isFA(positionPS + r + 1)) {
			r++;
		}

		return r;
	}

	/**
	 * EAD1 value 0x8 marks a position that translatePlane left unusable, such as a DBCS first byte
	 * with no second byte before a shift byte or the field end.
	 */
	private boolean isDeadPosition(int r) {
		r = r % m_screenSize;
		return (m_EAD1[r] == 0x8);
	}

	/**
	 * True when indexPS is a data position inside an SO/SI sub-field. It must lie strictly inside
	 * the field's data and not be a shift byte, and the first shift marker found scanning forward
	 * to the field end must be an SI (EAD1 0x10) rather than an SO (0x20). Without fields, the
	 * screen counts as one field starting at 0, so position 0 is treated as outside.
	 */
	@Override
	protected boolean isInDBCSSubfield(int indexPS) {
		int startFA, endFA;

		if (!m_isDBCS)
			return false;

		indexPS = indexPS % m_screenSize;
		if (isFormattedScreen) {
			startFA = getFieldPos(indexPS);
			endFA = getFieldEndPos(indexPS);
		} else {
			startFA = 0;
			endFA = m_screenSize - 1;
		}

		if (isWrapped(startFA, endFA) && indexPS <= startFA && indexPS > endFA) {
			return false;
		} else if (
			(!isWrapped(startFA, endFA) && (indexPS <= startFA || indexPS > endFA))) {
			return false;
		} else if (isSOChar(indexPS) || isSIChar(indexPS)) {
			return false;
		}

		int i = (indexPS + 1) % m_screenSize;
		int j = (endFA + 1) % m_screenSize;
		while (i != j) {
			if (m_EAD1[i % m_screenSize] == 0x20) { // SO
				return false;
			} else if (
				m_EAD1[i % m_screenSize] == 0x10) { // SI
				return true;
			}
			i = (i + 1) % m_screenSize;
		}
		return false;
	}

	private boolean isDBCSOnlyField(int row) {
		return (m_EAD1Help[row] & 0x2) > 0;
	}

	private boolean isCanCreateSISOField(int row) {
		return (m_EAD1[row] & 0x4) > 0;
	}

	/**
	 * A DBCS cell inside an SO/SI sub-field.
	 */
	private boolean isDBCS00(int row) {
		return (isInDBCSSubfield(row) && isDBCSChar(row));
	}

	/**
	 * A DBCS cell outside any SO/SI sub-field.
	 */
	private boolean isDBCSF8(int row) {
		return (!isInDBCSSubfield(row) && isDBCSChar(row));
	}

	/**
	 * Returns the attribute position of the field holding buffer position row: the last field
	 * attribute at or before it, wrapping to the last field for positions before the first
	 * attribute. The index (i + highest) % (highest + 1) picks the entry before i. Example: with
	 * fields at 10, 50 and 300, row 40 gives 10, row 5 gives 300 and row 50 gives 50. An empty or
	 * stale list falls back to getFieldAttrPos; an unformatted screen gives -1.
	 */
	protected int getFieldPos(int row) {
		int indexPS = -1;
		if (isFormattedScreen) {
			if (highestFieldIndex == 0) {
				indexPS = fieldsPos[0];
			} else if (highestFieldIndex > 0) {
				indexPS = fieldsPos[highestFieldIndex]; // default is the last positon
				for (int i = 0; i <= highestFieldIndex; i++) {
					if (row < fieldsPos[i]) {
						indexPS = fieldsPos[(i + highestFieldIndex) % (highestFieldIndex + 1)];
						break;
					}
				}
			}
			// if the position is not correct, get position from m_fieldAttrBuffer
			if (highestFieldIndex == -1 || (indexPS != -1 && m_fieldAttrBuffer[indexPS] == 0)) {
				indexPS = getFieldAttrPos(row);
			}
		}
		return indexPS;
	}

	/**
	 * @param startRow The start position in the screen
	 * @return The end position of the current field
	 */
	protected int getFieldEndPos(int startRow) {
		// Returns the end of the field holding startRow: the position before the next field
		// attribute, wrapping. After the last field, the next attribute is the one at 0 or the
		// first one after 0. With a single field, the end is the position before its own
		// attribute. Example: with fields at 10 and 50 on 1920 positions, 60 gives end 9. A field
		// whose attribute is followed directly by another has end equal to start, which callers
		// treat as no data. Unformatted screens give -1.
		int endPos = -1;
		if (isFormattedScreen) {
			endPos = getNextFieldPos(startRow);
			if (endPos == -1) {
				// there is only 1 field on the screen.
				if (highestFieldIndex == 0) {
					endPos = getFieldPos(startRow);
				} else {
					if (m_fieldAttrBuffer[0] != 0) {
						endPos = m_screenSize;
					} else {
						endPos = getNextFieldPos(0);
					}
				}
			}
			endPos = (endPos - 1 + m_screenSize) % m_screenSize;
		}
		return endPos;
	}

	/**
	 * @param startPosition The start position in the screen
	 * @return The next field position in the screen
	 */
	private int getNextFieldPos(int startPosition) {
		// Returns the first field attribute strictly after startPosition. The list path does not
		// wrap and returns -1 after the last field, except that a single field is returned from
		// any position other than its own attribute. The scan of m_fieldAttrBuffer, used for an
		// empty or stale list, does wrap.
		int nextFieldPos = -1;
		if (isFormattedScreen) {
			if (highestFieldIndex == 0) {
				// only 1 field on the screen:
				int i = fieldsPos[0];
				if (startPosition != i) {
					nextFieldPos = i;
				}
			} else if (highestFieldIndex > 0) {
				for (int i = 0; i <= highestFieldIndex; i++) {
					// found the next field
					if (startPosition < fieldsPos[i]) {
						nextFieldPos = fieldsPos[i];
						break;
					}
				}
			}

			if (highestFieldIndex == -1 || nextFieldPos != -1 && m_fieldAttrBuffer[nextFieldPos] == 0) {
				// if the position is not correct, get  FA position from m_fieldAttrBuffer
				nextFieldPos = -1;
				for (int i = startPosition + 1; i < m_screenSize; i++) {
					if (m_fieldAttrBuffer[i] != 0) {
						nextFieldPos = i;
						return nextFieldPos;
					}
				}
				for (int i = 0; i < startPosition; i++) {
					if (m_fieldAttrBuffer[i] != 0) {
						nextFieldPos = i;
						return nextFieldPos;
					}
				}
			}
		}
		return nextFieldPos;
	}

	/**
	 * Scans m_fieldAttrBuffer directly for an unprotected field attribute, from startRow + 1 to
	 * the end and then from 0 up to startRow - 1. startRow itself is not checked. Returns -1 when
	 * none is found or the screen is unformatted.
	 */
	protected int getNextUnprotectedFieldPos(int startRow) {
		if(!isFormattedScreen) {
			return -1;
		}

		for (int i = startRow + 1; i < m_screenSize; i++) {
			if (m_fieldAttrBuffer[i] != 0 && !isProtected(i)) {
				return i;
			}
		}
		for (int i = 0; i < startRow; i++) {
			if (m_fieldAttrBuffer[i] != 0 && !isProtected(i)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Backward counterpart: scans from startRow - 1 down to 0, then from the last position down to
	 * startRow + 1. A startRow of -1 scans the whole screen from the end.
	 */
	private int getPreviousUnprotectedFieldPos(int startRow) {
		if(!isFormattedScreen) {
			return -1;
		}

		for (int i = startRow - 1; i >= 0; i--) {
			if (m_fieldAttrBuffer[i] != 0 && !isProtected(i)) {
				return i;
			}
		}
		for (int i = m_screenSize - 1; i > startRow; i--) {
			if (m_fieldAttrBuffer[i] != 0 && !isProtected(i)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the color of the field at position index
	 * @param row the index of the requested color field
	 * @return the color of the field
	 */
	protected byte getColorInfo(int row) {
		// On a formatted screen, the color comes from m_fieldsColor for the field holding row,
		// chosen with the same index arithmetic as getFieldPos; with a single field it is entry 0.
		// On an unformatted screen, it is the m_EABColor of the nearest attribute at or before
		// row, wrapping, or 0 if there is none.
		byte b = 0x0;
		if (isFormattedScreen) {
			if (highestFieldIndex == 0) {
				b = m_fieldsColor[0];
			} else if (highestFieldIndex > 0) {
				for (int i = 0; i <= highestFieldIndex; i++) {
					if (row < fieldsPos[i]) {
						b =
							m_fieldsColor[
								(i + highestFieldIndex) % (highestFieldIndex + 1)];
						break;
					}
				}
			}
		} else {
			for (int i = row; i >= 0; i--) {
				if (m_fieldAttrBuffer[i] != 0) {
					b = m_EABColor[i];
					return b;
				}
			}
			for (int i = m_screenSize - 1; i >= row; i--) {
				if (m_fieldAttrBuffer[i] != 0) {
					b = m_EABColor[i];
					return b;
				}
			}
		}
		return b;
	}

	/**
	 * Resets the color at the given position to the default value
	 * @param indexHB the index where to store the default color
	 * @param v the value of the field attribute
	 */
	private void setDefaultColorValue(int indexHB, short v) {
		// Stores color 0 at the attribute position.
		m_EABColor[indexHB] = 0x0;
	}

	/**
	 * Sets the color value from the extended field attribute
	 * @param indexHB the index where to store the color
	 * @param v the value of the extended field attribute
	 */
	private void setEABColor(int indexHB, short v) {
		// Maps the low three bits of an extended attribute through colorAttr2ColorEabTable; for
		// example, 0x62 uses index 2 and stores 4.
		byte b = colorAttr2ColorEabTable[v & 0x7];
		m_EABColor[indexHB] = b != (byte) 0x0 ? b : 0x0;
	}

	/**
	 * Sets the Extended Field Attribute flags for the field at a given position index
	 * NOTE: The indexPS position for the FA and EFA must be known
	 * @param indexPS the index where to store the EFA
	 * @param indexHB the value of the EFA
	 * @param flagTransp OPAQUE VS TRANSPARENT
	 * @param flagResetHighlight is reset highlight flag
	 */
	private void setEAB(
		int indexPS,
		short indexHB,
		boolean flagTransp,
		boolean flagResetHighlight) {
		// Converts an extended attribute's highlight mode (bits 0x30) into EAB bits, replacing the
		// EAB: 0x10 gives 0x40, 0x20 gives 0x80 and 0x30 gives 0x20. Without a highlight mode, the
		// EAB keeps its bits unless flagResetHighlight zeroed it. Transparency bit 0x4 is applied
		// when flagTransp is set or the old EAB's low three bits were 0x4. Example: value 0x22
		// yields EAB 0x80.
		byte eab = m_EAB[indexPS];

		// Transparent vs. opaque
		flagTransp = flagTransp | ((m_EAB[indexPS] & 0x7) == 0x4);

		if (flagResetHighlight) {
			eab = m_EAB[indexPS] = 0x0;
		}
		if ((indexHB & 0x30)
			!= (byte) 0x00) {
			eab = 0;
			if ((indexHB & 0x30)
				== 0x10) {
				eab |= 0x40;
			}
			if ((indexHB & 0x30)
				== 0x20) {
				eab |= 0x80;
			}
			if ((indexHB & 0x30)
				== 0x30) {
				eab |= 0x20;
			}
			m_EAB[indexPS] = eab;
		}
		if (flagTransp) {
			m_EAB[
				indexPS] |= 0x4;
		}
	}

	/**
	 * Records that the host used an explicit color; clearScreen resets it.
	 */
	protected void setExtendedColorExist() {
		m_isExtendedColorAttributeExist = true;
	}

	/**
	 * Runs at end of record. First it rebuilds fieldsPos and m_fieldsColor, blanks the attribute
	 * cells and, in DBCS sessions, keeps only the grid values in the high nibble of EAD2. Then
	 * each field is translated and its attributes propagated from its attribute up to the next
	 * one; with no field, the screen becomes unformatted and is handled as one range. Finally,
	 * grid lines are redrawn and a cursor on a DBCS second byte is moved to the first byte.
	 */
	protected synchronized void updateScreenBuffers() {
		boolean check2ndDbcs;
		// first build the information of Field Position
		int initIndexPS = 0, indexPS = -1, i, indexMin;
		highestFieldIndex = -1; // default is no field
		findCAflag = false;
		gridflag = false;
		for (indexMin = 0; indexMin < m_screenSize; indexMin++) {
			if (m_fieldAttrBuffer[indexMin] != 0) {
				highestFieldIndex++;
				fieldsPos[highestFieldIndex] = (short) indexMin;
				m_fieldsColor[highestFieldIndex] =
					m_EABColor[indexMin];
				m_textBuffer[indexMin] = 0x0;
				m_hostBuffer[indexMin] = 0x0;
			}
			if (m_isDBCS) {
				m_EAD2[indexMin] =
					(byte) (m_EAD2[indexMin] & 0xf0);
				if ((m_EAD2[indexMin] & 0xf0) > 0) {
					gridflag = true;
				}
			}
		}

		// On isFujitsoHost() screens, checks the EAD1 pair markers. A first-byte marker (bits 0x80
		// and 0x40) must be followed by a second-byte marker (0x80 without 0x40); otherwise it is
		// cleared and blanked, and two first-byte markers in a row are both cleared. A lone
		// second-byte marker is cleared as well.
		if (m_isDBCS && isFujitsoHost()) {
			check2ndDbcs = false;
			for (i = initIndexPS; i < m_screenSize; i++) {
				if (check2ndDbcs) {
					if ((m_EAD1[i] & ~0x7f) == -128) {
						if ((m_EAD1[i] & 0x40) == 0x40) {
							m_EAD1[i - 1] = (byte) 0x0;
							m_EAD1[i] = (byte) 0x0;
							m_textBuffer[i - 1] = ' ';
							m_textBuffer[i] = ' ';
						}
					} else {
						m_EAD1[i - 1] = (byte) 0x0;
						m_textBuffer[i - 1] = ' ';
					}
					check2ndDbcs = false;
				} else if ((m_EAD1[i] & ~0x7f) == -128) {
					if ((m_EAD1[i] & 0x40) == 0x40) {
						check2ndDbcs = true;
					} else {
						m_EAD1[i] = (byte) 0x0;
						m_textBuffer[i] = ' ';
					}
				}
			}
		}

		if (highestFieldIndex == 0) {
			// only 1 field on the screen:
			indexPS = fieldsPos[0];
			if (m_isDBCS == true) {
				prepareDBCSAttribute(indexPS, true);
			}
			// A single field at 0 covers positions 1 to the end.
			if (indexPS == 0) { //field start position is 0
				translatePlane(0, m_screenSize, true);
				propergateAttribute(0, m_screenSize, true);
			} else {
				// (indexPS + m_screenSize) % m_screenSize equals indexPS, so the range runs once
				// round the screen from just after the attribute back to it; for example, with
				// attribute 100 on 1920 positions it covers 101..1919 and 0..99.
				translatePlane(indexPS, (indexPS + m_screenSize) % m_screenSize, true);
				propergateAttribute(indexPS, (indexPS + m_screenSize) % m_screenSize, true);
			}
		} else if (highestFieldIndex > 0) {
			for (i = 0; i <= highestFieldIndex; i++) {
				indexPS = fieldsPos[i];
				if (m_isDBCS == true) {
					prepareDBCSAttribute(indexPS, true);
				}
				// Each field runs up to, but not including, the next attribute; the last field
				// wraps to the first.
				indexMin = fieldsPos[(i + 1) % (highestFieldIndex + 1)]; // start of the next field
				translatePlane(indexPS, indexMin, true);
				propergateAttribute(indexPS, indexMin, true);
			}
		} else {
			// no field on the screen
			isFormattedScreen = false;
			if (m_isDBCS == true) {
				prepareDBCSAttribute(0, false);
			}
			translatePlane(0, m_screenSize, false);
			propergateAttribute(0, m_screenSize, false);
		}

		if (m_isDBCS) {
			if (gridflag) {
				setGridAttribute();
			}
			// Keeps the cursor off a DBCS second byte: it moves back one in general, or forward
			// one at position 0.
			if (m_cursorSBA > 0) {
				if (isDBCSSecondByte(m_cursorSBA)) {
					m_cursorSBA--;
				}
			}
			if (m_cursorSBA == 0) {
				if (isDBCSSecondByte(m_cursorSBA)) {
					m_cursorSBA++;
				}
			}
		}
	}

	/**
	 * Copies a field's color, highlight and visibility from its attribute to its data positions
	 * nStart + 1 up to nEnd, wrapping. Positions with change flag 0x100 keep their own color and
	 * those with 0x200 keep their own highlight, though visibility bit 0x8 is still set or
	 * cleared. An EAB low-three-bit value of 1 and the field's transparency bit 0x4 are carried
	 * over. Without a field (isFA false), color 0x2 and an empty EAB are used from nStart on.
	 */
	private void propergateAttribute(int nStart, int nEnd, boolean isFA) {
		byte color, fieldAttr, eab = 0;
		boolean hasEabFlag, isVisible = true;
		boolean isTransparent = false;

		int i = 0;
		if (isFA) {
			// An attribute at the last position with the next one at 0 leaves the field no data
			// positions.
			if (nStart == m_screenSize - 1 && nEnd == 0) {
				return;
			}
			isVisible = isDisplay(nStart);
			color = m_EABColor[nStart];
			fieldAttr = m_fieldAttrBuffer[nStart];
			eab = m_EAB[nStart];
			isTransparent = (eab & 0x7) == 0x4;
			m_changedBuffer[nStart] |= 0x1;
			nStart += 1;
			if (nStart > nEnd) {
				nEnd += m_screenSize;
			}
		} else {
			fieldAttr = 0;
			color = (byte) 0x2;
			eab = 0x0;
		}
		for (i = nStart; i < nEnd; i++) {
			int k = i % m_screenSize;
			if ((m_changedBuffer[k] & 0x100) == 0) {
				m_EABColor[k] = color;
			} // color

			hasEabFlag =
				(m_EAB[k] & 0x7)
					== 0x1;
			if ((m_changedBuffer[k] & 0x200) == 0) {
				if (isVisible) {
					m_EAB[
						k] =
						(byte) (eab | 0x8);
				} else {
					m_EAB[
						k] =
						(byte) (eab & 0xf7);
				}
			} else {
				if (isVisible) {
					m_EAB[
						k] |= 0x8;
				} else {
					m_EAB[
						k] &= 0xf7;
				}
			}
			if (hasEabFlag) {
				m_EAB[
					k] |= 0x1;
			}
			if (isTransparent) {
				m_EAB[
					k] |= 0x4;
			}
			m_changedBuffer[k] |= 0x1;
		}
	}

	/**
	 * Sets translatePlane's scan state for the field at startFA from its EAD markers;
	 * isFujitsoHost() screens do not use it. The four kinds are DBCS-only (EAD1Help 0x2, which
	 * also sets EAB low bits 0x3 at the attribute), SO/SI (EAD1 0x4 or 0x20), DBCS by character
	 * attribute (EAD1Help 0x1 or EAD1 0x2, recorded as EAD1 0x2) and proportional. findCAflag is
	 * false only for the DBCS-only kind.
	 */
	private void prepareDBCSAttribute(int startFA, boolean isFA) {
		if(isFujitsoHost()) {
			return;
		}

		if (!isFA) {
			findCAflag = true;
			isFieldDBCSOnly = false;
			canCreateSISO = false;
			m_inDBCSSubField = false;
			m_isFirstDBCS = false;
		} else if (isDBCSOnlyField(startFA)) {
			// DBCS only Field
			m_EAB[startFA] |= 0x3;
			findCAflag = false;
			canCreateSISO = false;
			isFieldDBCSOnly = true;
			m_inDBCSSubField = false;
			m_isFirstDBCS = true;
		} else if (isCanCreateSISOField(startFA) || (m_EAD1[startFA] & 0x20) > 0) {
			// SOSI Field
			findCAflag = true;
			canCreateSISO = true;
			isFieldDBCSOnly = false;
			m_inDBCSSubField = false;
			m_isFirstDBCS = false;
		} else if ((m_EAD1Help[startFA] & 0x1) > 0
			|| (m_EAD1[startFA] & 0x2) > 0) {
			m_EAD1[startFA] |= 0x2;
			findCAflag = true;
			canCreateSISO = false;
			isFieldDBCSOnly = false;
			m_inDBCSSubField = false;
			m_isFirstDBCS = false;
		} else {
			// Proportional Field
			findCAflag = true;
			canCreateSISO = false;
			isFieldDBCSOnly = false;
			m_inDBCSSubField = false;
			m_isFirstDBCS = false;
		}
		return;
	}

	/**
	 * Handles one byte inside an SO/SI sub-field. A first byte is kept in m_bEBICDIC[0] and marked
	 * 0xc0; a second byte completes the pair, is marked 0x80, and both cells get the decoded
	 * character. Zero-led pairs with the listed second bytes give empty cells, and 0x1c and 0x1e
	 * give fullwidth '*' and ';'. Any other undecodable pair gives empty cells and flags an error
	 * if either byte is below 0x41. flagError is passed through, so errors accumulate over the
	 * field.
	 */
	private boolean translatePlaneOneDBCSInSubField(int i, boolean flagError) {
		if (m_isFirstDBCS) {
			m_isFirstDBCS = false;
			m_bEBICDIC[0] = m_hostBuffer[i % m_screenSize];
			m_EAD1[i] = (byte) 0xc0;
			m_EAD1Help[i] = 0;
		} else {
			m_bEBICDIC[1] = m_hostBuffer[i % m_screenSize];
			if (m_codepage.isEbcdicDbcs(m_bEBICDIC)) {
				m_textBuffer[i] = (char) m_codepage.DBCS2Unicode(m_bEBICDIC);
				m_textBuffer[(i - 1 + m_screenSize) % m_screenSize] = m_textBuffer[i];
			} else if (m_bEBICDIC[0] == 0x0 && (m_bEBICDIC[1] == 0x0 || m_bEBICDIC[1] == 0xC || m_bEBICDIC[1] == 0xD
					|| m_bEBICDIC[1] == 0x15 || m_bEBICDIC[1] == 0x19)) {
				m_textBuffer[i] = 0x0;
				m_textBuffer[(i - 1 + m_screenSize) % m_screenSize] = 0x0;
			} else if (m_bEBICDIC[0] == 0x0 && m_bEBICDIC[1] == 0x1c) {
				// Field Separator
				m_textBuffer[i] = '\uff0a';
				m_textBuffer[(i - 1 + m_screenSize) % m_screenSize] = '\uff0a';
			} else if (m_bEBICDIC[0] == 0x0 && m_bEBICDIC[1] == 0x1e) {
				// Item Separator
				m_textBuffer[i] = '\uff1b';
				m_textBuffer[(i - 1 + m_screenSize) % m_screenSize] = '\uff1b';
			} else {
				m_textBuffer[(i - 1 + m_screenSize) % m_screenSize] = 0x0;
				m_textBuffer[i] = 0x0;
				if (((short) (m_bEBICDIC[0] & 0xff) < 0x41)
					|| ((short) (m_bEBICDIC[1] & 0xff) < 0x41)) {
					flagError = true;
				}
			}
			m_isFirstDBCS = true;
			m_EAD1[i] = (byte) 0x80;
			m_EAD1Help[i] = 0;
		}
		return flagError;
	}

	/**
	 * Decodes the host bytes of one field into display text and, in DBCS sessions, into pair and
	 * shift markers in EAD1; isFujitsoHost() screens skip it. numSOoverSI counts open sub-fields:
	 * a second SO while one is open, or an SI without an SO, is removed and flagged. Any SO/SI
	 * imbalance, an illegal DBCS pair, or shift bytes in a DBCS-only field put the OIA in locked
	 * state 10.
	 */
	private void translatePlane(int nStart, int nEnd, boolean isFA) {
		if (isFujitsoHost()) {
			return;
		}
		byte fieldAttr = m_fieldAttrBuffer[nStart];
		int fieldPos = nStart;
		int numSOoverSI = 0;

		boolean flagErrorOfSISO = false;
		boolean flagErrorOfIllegalDBCS = false;
		if (isFA) {
			if (nStart == m_screenSize - 1 && nEnd == 0) {
				return;
			}
			// These attribute bits are recomputed during the scan, so their old values are cleared
			// first.
			if (m_isDBCS == true) {
				m_EAD1[nStart] &= 0xdf;
				m_EAD1[nStart] &= 0xfd;
				m_EAD1[nStart] &= ~(0xc0);
			}
			nStart += 1;
			if (nStart > nEnd) {
				nEnd += m_screenSize;
			}
		}

		for (int j1 = nStart; j1 < nEnd; j1++) {
			int pos = j1 % m_screenSize;
			// Non-DBCS sessions decode only positions flagged as changed; DBCS sessions decode
			// every position of the field and flag it as changed.
			if ((m_changedBuffer[pos] & 0x01) > 0 || m_isDBCS == true) {
				m_changedBuffer[pos] |= 0x1;
				// Positions whose EAB low three bits equal 1 are not decoded; in DBCS sessions
				// their markers are cleared.
				boolean isNormal = (m_EAB[pos] & 0x7) != 0x1;
				if (isNormal) {
					if (m_isDBCS == true) {
						if (m_hostBuffer[pos] == SHIFT_OUT) {
							// SHIFT_OUT
							m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) SHIFT_OUT);
							m_inDBCSSubField = true;
							m_isFirstDBCS = true;
							m_EAD1[pos] = (byte) 0x20;
							m_EAD1Help[pos] = 0;

							if (fieldAttr != 0) {
								m_EAD1[fieldPos] |= 0x20;
							}
							numSOoverSI += 1;
							if (numSOoverSI != 1) {
								m_inDBCSSubField = false;
								m_isFirstDBCS = false;
								m_hostBuffer[pos] = 0x0;
								m_textBuffer[pos] = 0x0;
								m_EAD1[pos] = 0x0;
								m_EAD1Help[pos] = 0x0;
								flagErrorOfSISO = true;
							} else if (isDBCSFirstByte((pos - 1 + m_screenSize) % m_screenSize)) {
								m_EAD1[(pos - 1 + m_screenSize) % m_screenSize] = 0x8;
								m_EAD1Help[(pos - 1 + m_screenSize) % m_screenSize] = 0;
								m_textBuffer[(pos - 1 + m_screenSize) % m_screenSize] = 0;
							}
						} else if (m_hostBuffer[pos] == SHIFT_IN) {
							// SHIFT_IN
							m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) SHIFT_IN);
							m_inDBCSSubField = false;
							m_isFirstDBCS = false;
							m_EAD1[pos] = (byte) 0x10;
							m_EAD1Help[pos] = 0;
							if (fieldAttr != 0) {
								m_EAD1[fieldPos] |= 0x20;
							}
							numSOoverSI -= 1;
							if (numSOoverSI < 0) {
								m_hostBuffer[pos] = 0x0;
								m_textBuffer[pos] = 0x0;
								m_EAD1[pos] = 0x0;
								m_EAD1Help[pos] = 0x0;
								flagErrorOfSISO = true;
							} else if (isDBCSFirstByte((pos - 1 + m_screenSize) % m_screenSize)) {
								m_EAD1[(pos - 1 + m_screenSize) % m_screenSize] = 0x8;
								m_EAD1Help[(pos - 1 + m_screenSize) % m_screenSize] = 0;
								m_textBuffer[(pos - 1 + m_screenSize) % m_screenSize] = 0;
							}
						} else {
							// DBCS Byte
							m_EAD1[pos] &= 0xcf;
							if (m_inDBCSSubField == true) {
								flagErrorOfIllegalDBCS = translatePlaneOneDBCSInSubField(pos, flagErrorOfIllegalDBCS);
							} else if (isFieldDBCSOnly == true) { //DBCS only
								if (m_isFirstDBCS) {
									m_isFirstDBCS = false;
									m_bEBICDIC[0] = m_hostBuffer[pos];
									m_EAD1[pos] = (byte) 0xc0;
									m_EAD1Help[pos] = 0;
								} else {
									m_isFirstDBCS = true;

									int pos1 = pos;
									m_EAD1[pos1] = (byte) 0x80;
									m_EAD1Help[pos1] = 0;
									m_bEBICDIC[1] = m_hostBuffer[pos1];
									if (findCAflag) {
										m_EAD1Help[pos1] |= 0x1;
									}

									if (m_codepage.isEbcdicDbcs(m_bEBICDIC)) {
										m_textBuffer[pos1] = (char) m_codepage.DBCS2Unicode(m_bEBICDIC);
										m_textBuffer[(pos1 - 1 + m_screenSize) % m_screenSize] = m_textBuffer[pos1];
									} else if (
										m_bEBICDIC[0] == 0x0
											&& (m_bEBICDIC[1] == 0x0
												|| m_bEBICDIC[1] == 0xc
												|| m_bEBICDIC[1] == 0xd
												|| m_bEBICDIC[1] == 0x15
												|| m_bEBICDIC[1] == 0x19)) {
										m_textBuffer[pos1] = 0x0;
										m_textBuffer[(pos1 - 1 + m_screenSize) % m_screenSize] = 0x0;
									} else if (m_bEBICDIC[0] == 0x0 && ((m_bEBICDIC[1]) == 0x1c)) {
										// Field Separator
										m_textBuffer[pos1] = '\uff0a';
										m_textBuffer[(pos1 - 1 + m_screenSize) % m_screenSize] = '\uff0a';
									} else if (m_bEBICDIC[0] == 0x0 && (m_bEBICDIC[1]) == 0x1e) {
										// Item Separator
										m_textBuffer[pos1] = '\uff1b';
										m_textBuffer[(pos1 - 1 + m_screenSize) % m_screenSize] = '\uff1b';
									} else {
										// An undecodable pair is shown as two SBCS characters and
										// its markers are cleared. In a field whose DBCS set came
										// from a character attribute, this also ends DBCS mode. In
										// a true DBCS-only field it counts as an error when a byte
										// is below 0x41 and neither byte is 0x40.
										int indexMin1, indexMin2;
										indexMin1 = (pos1 - 1 + m_screenSize) % m_screenSize;
										indexMin2 = pos1;

										m_textBuffer[indexMin1] = (char)
												m_codepage.SBCS2Unicode((short) m_hostBuffer[indexMin1]);
										m_textBuffer[indexMin2] =
											(char) m_codepage.SBCS2Unicode((short) m_hostBuffer[indexMin2]);
										if (findCAflag) {
											isFieldDBCSOnly = false;
											m_isFirstDBCS = false;
											m_EAD1[pos1] = 0;
											m_EAD1Help[pos1] = 0;
											m_EAD1[indexMin1] = 0;
											m_EAD1Help[indexMin1] = 0;
										} else {
											m_EAD1[pos1] = 0;
											m_EAD1Help[pos1] = 0;
											m_EAD1[indexMin1] = 0;
											m_EAD1Help[indexMin1] = 0;
											if (((short) (m_bEBICDIC[0] & 0xff) < 0x41)
												|| ((short) (m_bEBICDIC[1] & 0xff) < 0x41)) {
												if ((m_bEBICDIC[0] != 0x40) && (m_bEBICDIC[1] != 0x40)) {
													flagErrorOfIllegalDBCS = true;
												}
											}
										}
									}
									// With DBCS from a character attribute, DBCS mode lasts one
									// pair; the next pair must again be opened by a position
									// carrying EAD1Help bit 0x1 in the branch below.
									if (findCAflag) {
										isFieldDBCSOnly = false;
										m_isFirstDBCS = false;
									}
								}
							} else { //embedded DBCS
								// Such a position opens a pair: it becomes the first byte, and
								// clearing m_isFirstDBCS makes the DBCS-only branch treat the next
								// byte as the second.
								if (findCAflag) {
									if ((m_EAD1Help[pos] & 0x1) > 0) {
										m_EAD1[fieldPos] |= 0x2;
										isFieldDBCSOnly = true;
										m_isFirstDBCS = false;
										m_bEBICDIC[0] = m_hostBuffer[pos];
										m_EAD1[pos] |= 0xc0;
										m_EAD1Help[pos] = 0;
									} else {
										// SBCS
										if (m_hostBuffer[pos] == 0x1c) {
											// Field Separator
											m_textBuffer[pos] = '*';
										} else if (m_hostBuffer[pos] == 0x1e) {
											// Item Separator
											m_textBuffer[pos] = ';';
										} else {
											m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) m_hostBuffer[pos]);
										}
										m_EAD1[pos] = 0;
										m_EAD1Help[pos] = 0;
									}
								} else {
									if (m_hostBuffer[pos] == 0x1c) {
										// Field Separator
										m_textBuffer[pos] = '*';
									} else if (m_hostBuffer[pos] == 0x1e) {
										// Item Separator
										m_textBuffer[pos] = ';';
									} else {
										m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) m_hostBuffer[pos]);
									}
									m_EAD1[pos] = 0;
									m_EAD1Help[pos] = 0;
								}
							}
						}
					} else { //!m_isDBCS
						if (m_hostBuffer[pos] == 0x1c) {
							// Field Separator
							m_textBuffer[pos] = '*';
						} else if (m_hostBuffer[pos] == 0x1e) {
							// Item Separator
							m_textBuffer[pos] = ';';
						} else {
							m_textBuffer[pos] = (char) m_codepage.SBCS2Unicode((short) m_hostBuffer[pos]);
						}
					}
				} else {
					if (m_isDBCS == true) {
						m_EAD1[pos] = 0;
						m_EAD1Help[pos] = 0;
						m_EAD2[pos] = 0;
					}
				}
			}
		}

		// Balanced shifts with no illegal pair leave the OIA alone; otherwise locked state 10 is
		// shown.
		if (m_isDBCS) {
			if ((numSOoverSI == 0) && (flagErrorOfSISO == false)) {
				if (flagErrorOfIllegalDBCS) {
					m_session.oia.setLockedState(10);
				}
			} else {
				m_session.oia.setLockedState(10);
			}

			if (isDBCSOnlyField(fieldPos)) {
				if ((m_EAD1[fieldPos] & 0x20) > 0) {
					m_session.oia.setLockedState(10);
				}
				if (isDBCSFirstByte((nEnd - 1 + m_screenSize) % m_screenSize)) {
					m_EAD1[(nEnd - 1 + m_screenSize) % m_screenSize] = 0x8;
					m_EAD1Help[(nEnd - 1 + m_screenSize) % m_screenSize] = 0;
					m_textBuffer[(nEnd - 1 + m_screenSize) % m_screenSize] = 0;
				}
			}

			// A DBCS first byte left on the field's last data position has no second byte, so it
			// is cleared, host byte included.
			if (isDBCSFirstByte((nEnd - 1 + m_screenSize) % m_screenSize)) {
				m_EAD1[(nEnd - 1 + m_screenSize) % m_screenSize] = 0;
				m_EAD1Help[(nEnd - 1 + m_screenSize) % m_screenSize] = 0;
				m_textBuffer[(nEnd - 1 + m_screenSize) % m_screenSize] = 0;
				m_hostBuffer[(nEnd - 1 + m_screenSize) % m_screenSize] = 0;
			}
		}
	}

	/**
	 * Decodes the text of every field again using the current field list, without rebuilding
	 * positions or propagating attributes, then advances the screen sequence number and notifies
	 * listeners. The DBCS check here uses the session's isDbcs() rather than m_isDBCS.
	 */
	@Override
	protected void processAltView() {
		super.processAltView();
		int indexPS;
		if (m_session.isDbcs()) {
			if (highestFieldIndex == 0) {
				// only 1 field on the screen:
				indexPS = fieldsPos[0];
				prepareDBCSAttribute(indexPS, true);
				if (indexPS == 0) { //field start position is 0
					translatePlane(0, m_screenSize, true);
				} else {
					translatePlane(indexPS, (indexPS - 1 + m_screenSize) % m_screenSize, true);
				}
			} else if (highestFieldIndex > 0) {
				for (int i = 0; i <= highestFieldIndex; i++) {
					indexPS = fieldsPos[i];
					prepareDBCSAttribute(indexPS, true);
					translatePlane(indexPS, fieldsPos[(i + 1) % (highestFieldIndex + 1)], true);
				}
			} else {
				indexPS = 0;
				prepareDBCSAttribute(indexPS, false);
				translatePlane(indexPS, m_screenSize, false);
			}
		} else { //!m_isDBCS
			translatePlane(0, m_screenSize, false);
		}
		m_session.advanceSeqScreenNumber();
		m_dispatcher.dispatchEvent(new GXTPSEvent(this));
	}

	/**
	 * Resets the accumulated attributes before a start-field-extended order: m_currFA becomes 0x40
	 * and the extended attribute 0. In DBCS sessions the SO/SI and DBCS-only marks at the buffer
	 * address are cleared, and the EAB there is reset.
	 */
	protected void initSFEAttribute() {
		m_currFA = 0x40;
		m_currExtendedFieldAttr = 0x0;

		if (m_session.isDbcs()) {
			setCanCreateSISO(m_currSBA, false); // Default
			isFieldDBCSOnly = false; // Default
			m_inDBCSSubField = false; // Default
			if (isDBCSOnlyField(m_currSBA)) {
				m_EAD1Help[m_currSBA] &= 0xfd;
			}
		} else {
			m_currCharSet = 0;
			// Default
		}
		setEAB(m_currSBA, m_currExtendedFieldAttr, false, true);
	}

	/**
	 * Resets the character attribute for a write command. In DBCS sessions currCA and the
	 * character set are reset directly, so unlike setAttribute(0, 0) this leaves the EAD markers
	 * at m_currSBA untouched.
	 */
	protected void setAttributesForWriteCommand() {
		if (m_isDBCS) {
			currCA = CHAR_ATTR_DEFAULT;
			m_currCharSet = 0;
			adjustExtendedAttrFromCharAttr();
		} else {
			setAttribute((short) 0, (short) 0);
		}
	}

	/**
	 * The clear AID 0x6d has no entry in m_key2AID because key 27 sends it from keyDown's switch,
	 * so its caption is supplied here.
	 */
	public String getKeyCaptionForAid(byte aidSearch) {
		if (aidSearch == 0x6d) { // clear AID
			return "[clear]";
		}
		return super.getKeyCaptionForAid(m_key2AID, aidSearch);
	}

	/**
	 * Returns the shared static map itself, so changes made through it affect every instance.
	 */
	public Map<Integer, Byte> getKey2AidTable() {
	    return m_key2AID;
	}

	/**
	 * @param index the position of the field attribute
	 * @return the operation that created the data at index in the field
	 */
	public GXTraceOperation getOperationAtFieldPos(int index) {
		// index is the field attribute position, or 0 on an unformatted screen. The result is null
		// when nothing was recorded or the position was cleared.
		return m_operations[index];
	}
}
