package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.display.protocols.tnvt.GXIVTDisplayHostConfig;
import com.norsaro.emulation.printer.GXPrintJob;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is a derivation of GXTPS to support
 * VT protocol and operations.
 *
 */
public class GXTPSVT extends GXTPS implements GXTVTConstants, GXT3151Constants {
	private static final int MOVE_LEFT = 1;
	private static final int MOVE_RIGHT = 2;
	private static final int MOVE_UP = 3;
	private static final int MOVE_DOWN = 4;
	private static final int SCROLL_DOWN = 6;
	private static final int SCROLL_UP = 7;

	protected GXTVTTerminal terminal;
	protected GXTVTPrinter m_printer;
	protected Vector sendSequence;

	//Keypad mappings
	private Hashtable keypadApplTable, keypadNormTable;

	//Auto wrap state
	private boolean m_isAutoWrapState;

	private boolean m_tabs[];

	private Hashtable userDefinedKeysTable;
	private Hashtable userDefinedValuesTable;

	protected int prevRows, prevColumns;

	private boolean m_isAnsi;

	private boolean m_is3151;

	private int m_turnAroundChar = 0x0D;

	/********************************************************************************
	 * Constructor
	 * @param session GXTSession that this object is "created" from.
	 * @param model model number
	 * @param protocolType protocol type
	 */

	public GXTPSVT(GXTSession session, int model, int protocolType) {
		super(session, model, protocolType);

		// Order matters: the printer and protocol handler both need the terminal created first.
		newTerminal();
		initPrinter();
		newProtocolHandler();

		//Create sendSequence vector sequence.
		sendSequence = new Vector(256);

		fillKeypadTable();

		//Set auto wrap state intially to OFF
		m_isAutoWrapState = false;

		//Init the tabs to the size of the MAX supported cols for VT
		m_tabs = new boolean[132];

		//Get the User defined keys
		if (session.getConfig() instanceof GXIVTDisplayHostConfig) {
			GXIVTDisplayHostConfig vtConfig = (GXIVTDisplayHostConfig) session.getConfig();
			String[] mappedKeysNames = vtConfig.getKeysMappingsNames();

			if (mappedKeysNames != null) {
				userDefinedKeysTable = new Hashtable(mappedKeysNames.length);
				userDefinedValuesTable = new Hashtable(mappedKeysNames.length);
				int valuesTableMaxValue = 0;
				for (Integer builtInKeyVal : m_keyDisplay2Val.values()) {
					if (valuesTableMaxValue < builtInKeyVal.intValue()) {
						valuesTableMaxValue = builtInKeyVal.intValue();
					}
				}
				String mappedKey;
				Integer keyVal;
				for (int i=0; i < mappedKeysNames.length; i++) {
					mappedKey = mappedKeysNames[i];
					// Names are normalised to bracketed lower-case form before lookup, for example
					// "PF1" becomes "[pf1]".
					if ( !(mappedKey.charAt(0) == '[' && mappedKey.charAt(mappedKey.length() - 1) == ']')) {
						mappedKey = "[" + mappedKey + "]";
					}
					keyVal = m_keyDisplay2Val.get(mappedKey.toLowerCase());
					if (keyVal != null) {
						if (valuesTableMaxValue < keyVal.intValue()) {
							valuesTableMaxValue = keyVal.intValue();
						}
						// The known key code maps to the configured byte sequence. The reverse
						// table is keyed by the unbracketed configured name.
						userDefinedKeysTable.put(keyVal, vtConfig.getKeysMappingsValues()[i]);
						userDefinedValuesTable.put(vtConfig.getKeysMappingsNames()[i], keyVal);
					} else {
						// Unknown names get fresh codes above the largest known code.
						valuesTableMaxValue++;
						Integer newKeyValue = new Integer(valuesTableMaxValue);
						userDefinedValuesTable.put(mappedKey.toLowerCase(), newKeyValue);
						userDefinedKeysTable.put(newKeyValue, vtConfig.getKeysMappingsValues()[i]);
					}
				}
			}
		}
	}

	protected void newTerminal() {
		terminal = new GXTVTTerminal((GXTSession)m_session);
	}

	private void initPrinter() {
		m_printer = new GXTVTPrinter((GXTSession)m_session, terminal);
	}

	protected void newProtocolHandler() {
		m_session.protocolHandler = new GXTVTProtocolHandler((GXTSession)m_session, this, terminal);
	}

	/***************************************************************************
	 * This command is used to reset the VT session.
	 */
	@Override
	protected void sessionReset() {
		terminal.reset();
		m_printer.reset();
		initializeTabs(true);
	}

	/*****************************************************************************
	 * This method is used to copy a character string into the presentation
	 * space. This is done by simulating a key press for every character, the
	 * chars are added to the sendSequence vector and sent to the host.
	 */
	@Override
	public synchronized void copyFromString(String s, int pos, int bytesLen, GXTraceOperation operation) {

		int i;

		//Clear the send sequence vector.
		sendSequence.removeAllElements();

		// When the keyboard is locked nothing is sent. An empty sequence is never sent.
		if (!m_isKeyboardLocked) {
			bytesLen = Math.min(bytesLen, s.length());
			for (i = 0; i < bytesLen; ++i) {
				addSendSequence(s.charAt(i));
			}
		}

		//Take the sendSequence vector and send it to the protocol handler.
		int sendSize = sendSequence.size();
		if (sendSize != 0) {
			((GXTVTProtocolHandler)m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
		}

	}



	/********************************************************************************
	 * key press
	 */
	@Override
	protected void keyDown(int key, boolean isSimpleChar, GXTraceOperation operation) {

		//Clear send sequence vector.
		sendSequence.removeAllElements();

		if (!m_isKeyboardLocked) {
			if (isSimpleChar) {
				addSendSequence(key);
			} else {
				byte keySequence[] = null;
				if (userDefinedKeysTable != null) {
					// User mappings take priority over built-in key handling. Each byte is masked
					// to 0 to 255 so negative bytes are not sign-extended.
					keySequence = (byte[])userDefinedKeysTable.get(key);
				}

				if (keySequence != null) {
					for(int i=0; i<keySequence.length; i++)
						addSendSequence(keySequence[i] & 0xff);
				} else {
					keyDownProcessor(key);
				}
			}
		}

		//Take send sequence vector and send it.
		int sendSize = sendSequence.size();
		if (sendSize != 0) {
			((GXTVTProtocolHandler)m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
		} else {
			//Advance the screen number.
			m_session.advanceSeqScreenNumber();
		}
	}

	@Override
	protected Integer getHostKeyValue(String s) {
		Integer hostKeyValue = super.getHostKeyValue(s);

		// Names the base class does not know fall back to user-defined keys.
		if (hostKeyValue == null && userDefinedValuesTable != null)
			hostKeyValue = (Integer)userDefinedValuesTable.get(s);

		return hostKeyValue;
	}

	/****************************************************************************
	 * This is the main method that processes the key value and
	 * calls the appropriate method to take care of the send operation.
	 */
	protected void keyDownProcessor(int key) {
		// VT420-style modes (30, 33) and ANSI mode take priority. These helpers add bytes only for
		// keys they recognise and return true in that case.
		if ((isModeOn(30) || isModeOn(33)) && sendFunctionKeysVT420(key)) {
			return;
		}
		if (m_isAnsi && sendFunctionKeysAnsi(key)) {
			return;
		}

		switch(key) {
		case 1: case 2: case 3: case 4:
		case 50: case 51: case 52: case 53:
		case 54: case 55: case 56: case 57:
		case 58: case 59: case 60: case 61:
		case 62: case 63:
			sendKeypadKeys(key);
			break;
		case 5: case 6: case 7: case 8:
		case 9: case 10: case 11: case 12:
		case 13: case 14: case 15: case 16:
		case 17: case 18: case 19: case 20:
		case 74:
			transmitFunctionKey(key);
			break;
		case 25:
			addSendSequence(0x0D);
			// Mode 9 (new line) sends CR LF for this key instead of just CR.
			if (isModeOn(9)) {
				addSendSequence(0x0A);
			}
			break;
		case 26:
			// Mode 26 chooses BS over DEL.
			if (isModeOn(26)) {
				addSendSequence(0x8);
			} else {
				addSendSequence(0x7f);
			}
			break;
		case 27:
		case 28:
			addSendSequence(0x1b);
			break;
		case 29:
			addSendSequence(0x09);
			break;
		case 30:
		case 65:
		case 66:
		case 67:
		case 68:
		case 71:
			if (isModeOn(1) || isModeOn(30) || isModeOn(33)) {
				sendEditKey(key);
			}
			break;
		case 34:
		case 35:
		case 36:
		case 37:
			sendCursorKey(key);
			break;
		case 48:
			processAltView();
			break;
		default:
			notSupported();
			break;
		}
	}

	/**
	 * This is an override to the GXTPS processAltView due to the
	 * fact that the 7-8 bit encoding on the terminal needs to be set.
	 * It's being set on the terminal to allow for issuing the proper
	 * parsing of received data.
	 */
	@Override
	protected void processAltView() {
		super.processAltView();

		//the 7-8 bit encoding on the terminal needs to be set.
		if (m_session.getConfig().getLanguage() == 13) {
			// Only for language 13: mode 21 selects 8-bit instead of 7-bit parsing of received
			// data.
			if (!isModeOn(21)) {
				terminal.set78bitMode(7);
			} else {
				terminal.set78bitMode(8);
			}
		}
	}

	private void sendCursorKey(int key) {
		int code = 0;

		//Check for VT-52 keypad mode.
		if (isModeOn(5)) {
			addSendSequence(0x1b);
		} else if (isModeOn(10)) {
			addSendSequence(0x8f);
		} else {
			if (!m_is3151) {
				addSendSequence(0x9b);
			}
		}
		if (m_is3151)
			addSendSequence(0x1b);

		//Switch on key value.
		switch (key) {
		case 34:
			code = 'A';
			break;
		case 35:
			code = 'B';
			break;
		case 37:
			code = 'C';
			break;
		case 36:
			code = 'D';
			break;
		default:
			break;
		}
		if (code != 0) {
			addSendSequence(code);
		}
	}

	private boolean sendFunctionKeysAnsi(int key) {
		byte code1 = 0x1b;
		byte code2 = '[';
		byte code3 = 0;

		switch (key) {
		case 34:
			code3 = 'A';
			break;
		case 35:
			code3 = 'B';
			break;
		case 37:
			code3 = 'C';
			break;
		case 36:
			code3 = 'D';
			break;
		case 68:
			code3 = 'G';
			break;
		case 67:
			code3 = 'I';
			break;
		case 1:
			code3 = 'M';
			break;
		case 2:
			code3 = 'N';
			break;
		case 3:
			code3 = 'O';
			break;
		case 4:
			code3 = 'P';
			break;
		case 5:
			code3 = 'Q';
			break;
		case 6:
			code3 = 'R';
			break;
		case 7:
			code3 = 'S';
			break;
		case 8:
			code3 = 'T';
			break;
		case 9:
			code3 = 'U';
			break;
		case 10:
			code3 = 'V';
			break;
		case 11:
			code3 = 'W';
			break;
		case 12:
			code3 = 'X';
			break;
		default:
			break;
		}

		if (code3 != 0) {
			addSendSequence(code1);
			addSendSequence(code2);
			addSendSequence(code3);
		}

		return code3 != 0 ;
	}

	/**
	 * Sends CSI, two digits and '~'. The digits skip 16 and 22, for example key 6 gives 17 and key
	 * 11 gives 23.
	 */
	private boolean sendFunctionKeysVT420(int key) {
		byte code1 = '1';
		byte code2 = 0;

		switch (key) {
		case 1:
			code2 = '1';
			break;
		case 2:
			code2 = '2';
			break;
		case 3:
			code2 = '3';
			break;
		case 4:
			code2 = '4';
			break;
		case 5:
			code2 = '5';
			break;
		case 6:
			code2 = '7';
			break;
		case 7:
			code2 = '8';
			break;
		case 8:
			code2 = '9';
			break;
		default:
			break;
		}

		if (code2 == 0) {
			code1 = '2';
			switch (key) {
			case 9:
				code2 = '0';
				break;
			case 10:
				code2 = '1';
				break;
			case 11:
				code2 = '3';
				break;
			case 12:
				code2 = '4';
				break;
			case 13:
				code2 = '5';
				break;
			case 14:
				code2 = '6';
				break;
			case 15:
				code2 = '8';
				break;
			case 16:
			case 74:
				code2 = '9';
				break;
			default:
				break;
			}
		}

		if (code2 == 0) {
			code1 = '3';
			switch (key) {
			case 17:
				code2 = '1';
				break;
			case 18:
				code2 = '2';
				break;
			case 19:
				code2 = '3';
				break;
			case 20:
				code2 = '4';
				break;
			default:
				break;
			}
		}

		if (code2 != 0) {
			addSendSequence(0x9b);
			addSendSequence(code1);
			addSendSequence(code2);
			addSendSequence('~');
		}

		return code2 != 0;
	}

	/*************************************************************
	 * This method is used to take care of the numeric keypad.
	 */
	private void sendKeypadKeys(int key) {
		int code = 0;
		boolean isVTKeypadAppl = isModeOn(22);

		switch (key) {
		case 1:
		case 2:
		case 3:
		case 4:
			// 3151 sequence: ESC, letter, turnaround char (CR), then a trailing 0.
			if (m_is3151) {
				switch (key) {
				case 1:
					code = 'a';
					break;
				case 2:
					code = 'b';
					break;
				case 3:
					code = 'c';
					break;
				case 4:
					code = 'd';
					break;
				case 5:
					code = 'd';
					break;
				default:
					break;
				}

				addSendSequence(0x1b);
				addSendSequence(code);
				addSendSequence(m_turnAroundChar);
				addSendSequence(0x00);
			} else {

				switch (key) {
				case 1:
					code = 'P';
					break;
				case 2:
					code = 'Q';
					break;
				case 3:
					code = 'R';
					break;
				case 4:
					code = 'S';
					break;
				default:
					break;
				}

				//Check for VT-52 keypad mode.
				if (isModeOn(5)) {
					addSendSequence(0x1b);
				} else {
					addSendSequence(0x8f);
				}
				addSendSequence(code);
			}
			return;
		default:
			break;
		}

		// Application keypad (mode 22) sends a prefix plus a letter from keypadApplTable.
		// Otherwise the plain character is sent. Key 61 in new-line mode adds LF after the CR.
		if (isVTKeypadAppl) {
			//Check for VT-52 keypad mode.
			if (isModeOn(5)) {
				addSendSequence(0x1b);
				addSendSequence('?');
			} else {
				addSendSequence(0x8f);
			}
			addSendSequence(getKeypadAppl(key));
		} else {
			addSendSequence(getKeypadNorm(key));
			if (key == 61 &&
			    isModeOn(9)) {
				addSendSequence(0x0A);
			}
		}
		
		return;
	}

	/*********************************************************************
	 * This method is used to take care of editing keys.
	 */
	private void sendEditKey(int key) {
		addSendSequence(0x9b);

		switch (key) {
		case 71:
			addSendSequence('2');
			break;
		case 65:
			addSendSequence('3');
			break;
		case 66:
			addSendSequence('1');
			break;
		case 67:
			addSendSequence('5');
			break;
		case 68:
			addSendSequence('6');
			break;
		case 30:
			addSendSequence('4');
			break;
		default:
			break;
		}
		addSendSequence('~');
	}

	/*********************************************************************
	 * This method is used to take care of
	 * function keys.
	 */
	private void transmitFunctionKey(int key) {
		if (m_is3151) {
			int code = 0;
			switch (key) {
			case 6:
				code = 'f';
				break;
			case 7:
				code = 'g';
				break;
			case 8:
				code = 'h';
				break;
			case 9:
				code = 'i';
				break;
			case 10:
				code = 'j';
				break;
			default:
				break;
			}
			if (code != 0) {
				addSendSequence(0x1b);
				addSendSequence(code);
				addSendSequence(m_turnAroundChar);
				addSendSequence(0x00);
			}
		} else {
			// Without modes 1/30/33, only keys 11 to 13 send ESC, BS or LF. Other function keys
			// send nothing.
			if (isModeOn(1) || isModeOn(30) || isModeOn(33)) {
				addSendSequence(0x9b);
				switch (key) {
				case 5:
					addSendSequence('1');
					addSendSequence('5');
					break;
				case 6:
					addSendSequence('1');
					addSendSequence('7');
					break;
				case 7:
					addSendSequence('1');
					addSendSequence('8');
					break;
				case 8:
					addSendSequence('1');
					addSendSequence('9');
					break;
				case 9:
					addSendSequence('2');
					addSendSequence('0');
					break;
				case 10:
					addSendSequence('2');
					addSendSequence('1');
					break;
				case 11:
					addSendSequence('2');
					addSendSequence('3');
					break;
				case 12:
					addSendSequence('2');
					addSendSequence('4');
					break;
				case 13:
					addSendSequence('2');
					addSendSequence('5');
					break;
				case 14:
					addSendSequence('2');
					addSendSequence('6');
					break;
				case 15:
					addSendSequence('2');
					addSendSequence('8');
					break;
				case 16:
				case 74:
					addSendSequence('2');
					addSendSequence('9');
					break;
				case 17:
					addSendSequence('3');
					addSendSequence('1');
					break;
				case 18:
					addSendSequence('3');
					addSendSequence('2');
					break;
				case 19:
					addSendSequence('3');
					addSendSequence('3');
					break;
				case 20:
					addSendSequence('3');
					addSendSequence('4');
					break;
				default:
					break;
				}
				addSendSequence('~');
			} else {
				switch (key) {
				case 11:
					addSendSequence(0x1b);
					break;
				case 12:
					addSendSequence('\b');
					break;
				case 13:
					addSendSequence('\n');
					break;
				default:
					break;
				}
			}
		}
	}

	/*********************************************************************************
	 * This method takes care of the start of record operation.
	 */
	public void startOfRecord() {
		m_session.oia.setLockedState(7);
	}

	/********************************************************************************
	 * END OF RECORD method.  This method is called when the EOR command is
	 * processed.  This method will unlock the keyboard as long as mode 6
	 * is not on.
	 */
	@Override
	public void endOfRecord() {
		// Mode 6 keeps the keyboard locked at end of record. The OIA is shown as unlocked
		// regardless.
		if (!isModeOn(6)) {
			m_session.advanceSeqScreenNumber();
			super.unlockKeyboard();
		}

		m_session.oia.setUnlockedState();

		super.endOfRecord();
	}

	/******************************************************************************
	 * This method is used by the Protocol Handler to add one single
	 * character to the presentation space.
	 */
	public synchronized void addCharacter(char c) {
		boolean isInMargins = false;
		boolean toScroll = false;
		int row = getCursorRow(),
		col = getCursorCol();
		final int rightMargin = terminal.getRightMargin();
		final int terminalCols = terminal.maxColumns();
		boolean isAutoWrapMode = isModeOn(16);
		int endPos;
		short cursorMovement = (short) (isModeOn(29)?-1:1);

		if (row >= terminal.getTopMargin() &&
		    row <= terminal.getBottomMargin()) {
			isInMargins = true;
			toScroll = true;
		}

		//Calculate the ending position for auto wrap.
		if (col <= rightMargin) {
			// Insert mode pushes characters only as far as the right margin, extended by one in
			// the movement direction. A cursor already past the margin uses the full line end.
			endPos = rowColToPos(row, rightMargin) + cursorMovement;
		} else {
			endPos = rowColToPos(row, terminalCols) + 1;
		}

		//Handle auto wrap case.
		if (m_isAutoWrapState && isAutoWrapMode) {
			adjustToPosition(row, col + cursorMovement, isInMargins, isAutoWrapMode, toScroll);
			row = getCursorRow();
			col = getCursorCol();
			if (isModeOn(24)) {
				//Just print the line.
				m_printer.printLine(row-1, 10);
			}
		}

		//Check for insert mode.
		if (m_insertMode) {
			// m_cursorSBA is 0-based while the buffer helpers take 1-based positions, hence the +
			// 1.
			insertChar(c, m_cursorSBA + 1,
				terminal.getCharacterAttribute(),
				terminal.getCurrEabColor(), 1, endPos);
		} else {
			replaceChar(c, m_cursorSBA + 1,
				terminal.getCharacterAttribute(),
				terminal.getCurrEabColor(), 1);

		}

		// The cursor must advance after the write, because advancing first would place the
		// character in the wrong cell.
		advanceCursorAfterAdd(row, col, cursorMovement, isInMargins, isAutoWrapMode, toScroll);

		//Turn the set attribute mode off.
		terminal.setModeOff(23);

	}

	/**
	 * At the right margin (or at column 0 when moving backwards) the cursor stays put and only the
	 * pending wrap flag is set. The wrap happens on the next addCharacter, which matches VT
	 * last-column behaviour.
	 */
	protected void advanceCursorAfterAdd(final int row, final int col, final int cursorMovement, final boolean isInMargins, final boolean isAutoWrapMode, final boolean toScroll) {
		//At the edge in the movement direction only the auto wrap state is set.
		if ((cursorMovement == 1 && col == this.terminal.getRightMargin()) ||
		    (cursorMovement == -1 && col == 0)) {
			this.m_isAutoWrapState = true;
		} else {
			this.adjustToPosition(row, col + cursorMovement, isInMargins, isAutoWrapMode, toScroll);
		}
	}

	protected void addDBCSCharacter(char c) {
		boolean isInMargins = false;
		int row = getCursorRow(),
		col = getCursorCol(),
		endPos;
		final int rightMargin = terminal.getRightMargin();
		final int terminalCols = terminal.maxColumns();
		boolean isAutoWrapMode = isModeOn(16);

		if (row >= terminal.getTopMargin() &&
		    row <= terminal.getBottomMargin()) {
			isInMargins = true;
		}

		//Calculate the ending position for auto wrap.
		if (col <= rightMargin) {
			endPos = rowColToPos(row, rightMargin) + 1;
		} else {
			endPos = rowColToPos(row, terminalCols) + 1;
		}

		//Handle auto wrap case.
		if (m_isAutoWrapState && isAutoWrapMode) {
			adjustToPosition(row, col + 1, isInMargins, isAutoWrapMode, isInMargins);
			row = getCursorRow();
			col = getCursorCol();
		}

		replaceDBCSChar(c, m_cursorSBA + 1,
			terminal.getCharacterAttribute(),
			terminal.getCurrEabColor(), 1);

		// A double byte character occupies two columns, so the cursor advances by 2. The wrap flag
		// is set only at the last terminal column.
		if (col == terminalCols) {
			m_isAutoWrapState = true;
		} else {
			adjustToPosition(row, col + 2, isInMargins, isAutoWrapMode, isInMargins);
		}

		//Turn the set attribute mode off.
		terminal.setModeOff(23);
	}

	/*****************************************************************************
	 * This method is used to implement the Previous Line function.
	 */
	public void previousLine() {
		int cursorRow = getCursorRow();
		int cursorCol = getCursorCol();

		if (cursorRow >= terminal.getTopMargin() && cursorRow <= terminal.getBottomMargin()) {
			adjustToPosition(cursorRow - 1, cursorCol, true, false, true);
		} else {
			adjustToPosition(cursorRow - 1, cursorCol, false, false, false);
		}
	}

	/****************************************************************************
	 * This method is used to implement the Next Line functionality.
	 */
	public void nextLine(boolean isNewLineMode) {
		int cursorRow = getCursorRow();
		int cursorCol = getCursorCol();

		if (cursorRow >= terminal.getTopMargin() &&
		    cursorRow <= terminal.getBottomMargin()) {
			adjustToPosition(cursorRow + 1, cursorCol, true, false, true);
		} else {
			adjustToPosition(cursorRow + 1, cursorCol, false, false, false);
		}

		if (isNewLineMode) {
			carriageReturn();
		}
	}

	/*****************************************************************************
	 * This method performs the cursor left operation.
	 */
	public void cursorLeft(int numMoves) {
		cursorMove(MOVE_LEFT, numMoves);
	}

	/*****************************************************************************
	 * This method performs the cursor right operation.
	 */
	public void cursorRight(int numMoves) {
		cursorMove(MOVE_RIGHT, numMoves);
	}

	/*****************************************************************************
	 * This method performs the cursor up operation.
	 */
	public void cursorUp(int numMoves) {
		cursorMove(MOVE_UP, numMoves);
	}

	/*****************************************************************************
	 * This method performs the cursor down operation.
	 */
	public void cursorDown(int numMoves) {
		cursorMove(MOVE_DOWN, numMoves);
	}

	/*****************************************************************************
	 * This method performs the next tab operation.
	 */
	public void nextTab() {
		final int maxCols = terminal.maxColumns();
		final int cursorRow = getCursorRow();
		int cursorCol = getCursorCol() + 1;
		int pos = rowColToPos(cursorRow, cursorCol);
		final int posLastCol = rowColToPos(cursorRow, maxCols);
		boolean flagStop = false;

		// Steps right until a stop is found one position ahead, or until the row end is passed. In
		// that case the cursor stays on the last column.
		while (!flagStop) {
			if (cursorCol <= maxCols && isTab(pos + 1)) {
				flagStop = true;
				setCursorPosition(pos);
				continue;
			}
			if (pos <= posLastCol) {
				pos++;
				cursorCol++;
			} else {
				setCursorPosition(pos - 1);
				flagStop = true;
			}
		}
	}

	/*****************************************************************************
	 * This method performs the set tab operation. The tab is
	 * set at the current cursor position.
	 */
	public void setTab() {
		changeTab(getCursorPos(), true);
	}

	/*****************************************************************************
	 * This method performs the clear tab operation. If the boolean
	 * is TRUE all the tabs are cleared.
	 * If it is FALSE the tab at the current cursor position is cleared.
	 */
	public void clearTab(boolean isAll) {
		if (isAll) {
			initializeTabs(false);
		} else {
			changeTab(getCursorPos(), false);
		}
	}

	/*****************************************************************************
	 * This method performs the initialize tabs operation.
	 */
	public void initializeTabs(boolean useDefaults) {
		int pos;
		int len = m_tabs.length;

		for (pos = 0; pos < len; pos++) {
			if (useDefaults && pos%8 == 0) {
				m_tabs[pos] = true;
			} else {
				// Clears the stop for column pos+1. changeTab treats this as a 1-based position,
				// which on the first row equals the column. Defaults set a stop at columns 1, 9,
				// 17 and so on.
				changeTab(pos+1, false);
			}
		}
	}

	/*****************************************************************************
	 * This method performs the change tab operation. The tab is
	 * updated based on the boolean value.
	 */
	private void changeTab(int startPos, boolean toSet) {
		int col = 1;

		try {
			// If conversion fails, column 1 is used. Column 0 is also mapped to 1 so that the
			// index col-1 stays within m_tabs.
			col = convertPosToCol(startPos);
		} catch (Exception e) {}

		if (col == 0) {
			col = 1;
		}
		m_tabs[col-1] = toSet;
	}

	/*****************************************************************************
	 * This method performs the is tab operation.
	 */
	protected boolean isTab(int pos) {
		int col = 1;

		try {
			// An unconvertible position leaves col at 1, so column 1's stop is reported. Column 0
			// never counts as a stop.
			col = convertPosToCol(pos);
		} catch (Exception e) {}

		if (col == 0) {
			return false;
		} else {
			return m_tabs[col-1];
		}
	}

	/*****************************************************************************
	 * This method is used to set the cursor to the home position.
	 * This is different from the method since the origin mode has to be
	 * taken into account.
	 */
	@Override
	public void setCursorToHomePosition() {
		setCursor(1, 1, true);
	}

	/*****************************************************************************
	 * This method is used to set the cursor at the desired position.
	 * The auto wrap state is being disabled when this is called.
	 */
	@Override
	public synchronized void setCursorPosition(int pos) {
		// Any explicit cursor placement cancels a pending wrap.
		m_isAutoWrapState = false;
		super.setCursorPosition(pos);
	}

	/*****************************************************************************
	 * This method sets the cursor to a particular row and col.
	 * The boolean determines whether the settings are relative to the
	 * margins when in origin mode.
	 */
	public void setCursor(int inRow, int inCol, boolean isInMargins) {
		int pos = 0;
		int newRow;
		int newCol;
		int maxRows = terminal.maxRows();
		int maxCols = terminal.maxColumns();

		// Parameter 0 means 1, as in VT cursor addressing. checkParm clamps only the upper bound.
		inRow = (inRow == 0) ? 1 : inRow;
		inCol = (inCol == 0) ? 1 : inCol;
		m_isAutoWrapState = false;
		// Origin mode (15): the row is relative to the top margin and is clamped to the margin
		// height. For example, margins 5..20 with inRow 3 give row 7, and inRow 30 gives row 20.
		if (isInMargins && isModeOn(15)) {
			final int topMargin = terminal.getTopMargin(),
			bottomMargin = terminal.getBottomMargin();

			newRow = checkParm(bottomMargin - topMargin + 1, inRow);
			newRow = topMargin + newRow - 1;
			newCol = checkParm(maxCols, inCol);
		} else {
			newRow = checkParm(maxRows, inRow);
			newCol = checkParm(maxCols, inCol);
		}
		pos = rowColToPos(newRow, newCol);
		setCursorPosition(pos);
		// The cursor is stored as an absolute position, not relative to the top of the screen.
		setPosition(pos);		//Make the cursor absolute rather than relative to the top of screen.
	}

	/********************************************************************************
	 * This method is used to erase the whole screen.
	 * The boolean determines whether non eraseable characters are erased too.
	 */
	public void eraseScreen(boolean overideNonEraseable) {
		erase(overideNonEraseable,
			1, 1,
			terminal.maxRows(),
			terminal.maxColumns());
	}

	/********************************************************************************
	 * This method is used to erase the screen from its start up to the cursor.
	 */
	public void eraseScreenToCursor(boolean overideNonEraseable) {
		erase(overideNonEraseable,
			1, 1,
			getCursorRow(), getCursorCol());
	}

	/********************************************************************************
	 * This method is used to erase the screen from the cursor up to its end.
	 */
	public void eraseScreenFromCursor(boolean overideNonEraseable) {
		erase(overideNonEraseable,
			getCursorRow(), getCursorCol(),
			terminal.maxRows(), terminal.maxColumns());
	}

	/********************************************************************************
	 * This method is used to erase all characters in the line where
	 * the cursor is.
	 */
	public void eraseLine(boolean overideNonEraseable) {
		int cursorRow = getCursorRow();
		erase(overideNonEraseable,
			cursorRow, 1,
			cursorRow, terminal.maxColumns());
	}

	/********************************************************************************
	 * This method is used to delete all characters in a line ending at cursor.
	 */
	public void eraseLineToCursor(boolean overideNonEraseable) {
		int cursorRow = getCursorRow();
		erase(overideNonEraseable,
			cursorRow, 1,
			cursorRow, getCursorCol());
	}

	/********************************************************************************
	 * This method is used to delete all characters in a line starting from cursor.
	 */
	public void eraseLineFromCursor(boolean overideNonEraseable) {
		int cursorRow = getCursorRow();
		erase(overideNonEraseable,
			cursorRow, getCursorCol(),
			cursorRow, terminal.maxColumns());
	}

	/********************************************************************************
	 * This method takes care of all insert character operations
	 */
	public void insertLineCharacter(int count) {
		final int maxColumns = terminal.maxColumns();
		final int col = getCursorCol();
		final int endPos = rowColToPos(getCursorRow(), maxColumns) + 1;

		if (count == 0) {
			count = 1;
		}
		int length = count;
		//Just to make sure that the insert characters count
		//should not have the effect of chars going beyond the
		//max columns.
		if (length > (maxColumns - col + 1)) {
			length = maxColumns - col + 1;
		}
		insertChar(' ',
			getCursorPos(),
			0, (byte)0x00, length, endPos);
	}

	/********************************************************************************
	 * This method performs the delete character operation.
	 */
	public void deleteLineCharacter(int count, boolean isPushBackward) {
		final int maxColumns = terminal.maxColumns();
		final int col = getCursorCol();
		final int endPos = rowColToPos(getCursorRow(), maxColumns) + 1;

		if (count == 0) {
			count = 1;
		}
		int length = count;
		//Just to make sure that the delete characters count
		//should not have the effect of chars going beyond the
		//max columns.
		if (length > (maxColumns - col + 1)) {
			length = maxColumns - col + 1;
		}
		deleteChar(getCursorPos(),
			length,
			true, isPushBackward,
			endPos);
	}

	/********************************************************************************
	 * This method performs the Line Insert function.
	 */
	public void insertLine(int count) {
		final int topMargin = terminal.getTopMargin();
		final int bottomMargin = terminal.getBottomMargin();
		final int row = getCursorRow();

		if (count == 0) {
			count = 1;
		}

		if (row >= topMargin && row <= bottomMargin) {
			// The count is clamped to the lines from the cursor to the bottom margin. Outside the
			// margins nothing scrolls, but the cursor still goes to column 1.
			if (count > (bottomMargin - row + 1)) {
				performScroll(row, bottomMargin, SCROLL_DOWN, bottomMargin - row + 1);
			} else {
				performScroll(row, bottomMargin, SCROLL_DOWN, count);
			}
		}
		setCursor(row, 1, false);
	}

	/********************************************************************************
	 * This method performs the Line Delete function.
	 */
	public void deleteLine(int count) {
		final int topMargin = terminal.getTopMargin();
		final int bottomMargin = terminal.getBottomMargin();
		final int row = getCursorRow();

		if (count == 0) {
			count = 1;
		}

		if (row >= topMargin && row <= bottomMargin) {
			if (count > (bottomMargin - row + 1)) {
				performScroll(row, bottomMargin, SCROLL_UP, bottomMargin - row + 1);
			} else {
				performScroll(row, bottomMargin, SCROLL_UP, count);
			}
		}
		setCursor(row, 1, false);
	}

	/******************************************************************************
	 * This method is used to set the insert mode.
	 */
	public void setInsertMode(boolean insertMode) {
		m_insertMode = insertMode;
		m_session.oia.setInsertMode(m_insertMode);
	}

	/******************************************************************************
	 * This method is used to determine the auto wrap state.
	 */
	public boolean getAutoWrapState() {
		return m_isAutoWrapState;
	}

	/******************************************************************************
	 * This method is used to set the auto wrap state.
	 * This is used for any cursor address operations.
	 */
	public void setAutoWrapState(boolean autoWrapState) {
		m_isAutoWrapState = autoWrapState;
	}

	/******************************************************************************
	 * This method is used to support the CR functionality.
	 */
	public void carriageReturn() {
		// Mode 29 (reverse direction, as in addCharacter) returns to the last column instead of
		// the first.
		if (isModeOn(29)) {
			setCursor(getCursorRow(), terminal.maxColumns(), false);
		} else {
			setCursor(getCursorRow(), 1, false);
		}
	}

	/*****************************************************************************
	 * This method notifies the presentation space listeners so the
	 * cursor display gets refreshed.
	 */
	public void showCursor(boolean oldVal) {
		dispatchPSEvent(this);
	}

	/***************************************************************************
	 * This method performs the actual move of the cursor for the
	 * cursor left/right/up/down operations.
	 * @param direction can be MOVE_LEFT, MOVE_RIGHT, MOVE_UP, MOVE_DOWN.
	 * @param numMoves This is the offset (number of moves) to be performed.
	 */
	private void cursorMove(int direction, int numMoves) {
		int cursorRow = getCursorRow();
		int cursorCol = getCursorCol();

		//Setting 0 value to 1.  0 is the same as 1, the cursor doesn't
		//move 0 charaters.
		if (numMoves == 0) {
			numMoves = 1;
		}

		switch(direction) {

		case MOVE_LEFT:
			cursorCol -= numMoves;
			break;
		case MOVE_RIGHT:
			cursorCol += numMoves;
			break;
		case MOVE_UP:
			cursorRow -= numMoves;
			break;
		case MOVE_DOWN:
			cursorRow += numMoves;
			break;
		}

		//Keep the new cursor position within the screen and margins.
		adjustToPosition(cursorRow,
			cursorCol,
			true, false, false);
	}

	/******************************************************************************
	 * This method is used by cursor up/down, check the parameters row and col
	 * and scroll the screen accordingly.
	 */
	protected void adjustToPosition(int inRow, int inCol, boolean isInMargins, boolean isAutoWrapMode, boolean toScroll) {
		int row = inRow,
		col = inCol;
		final int maxColumns = terminal.maxColumns();
		int startRow, endRow;

		if (isInMargins) {
			startRow = terminal.getTopMargin();
			endRow = terminal.getBottomMargin();
		} else {
			startRow = 1;
			endRow = terminal.maxRows();
		}

		// With wrap, a column before 1 goes to the previous row. Without wrap the column is pinned
		// to the edges.
		if (col < 1) {
			if (isAutoWrapMode) {
				//Set to the end of the previous line.
				col = maxColumns - col;
				row--;
			} else {
				col = 1;
			}
		} else if (col > maxColumns) {
			if (isAutoWrapMode) {
				//Set to beginning of next line.
				col -= maxColumns;
				row++;
			} else {
				col = maxColumns;
			}
		}

		// Leaving the region scrolls it by one line only when toScroll is set. The row is then
		// clamped to the region's edge.
		if (row < startRow) {
			if (toScroll) {
				performScroll(startRow, endRow, SCROLL_DOWN, 1);
			}

			row = startRow;
		} else if (row > endRow) {
			if (toScroll) {
				performScroll(startRow, endRow, SCROLL_UP, 1);
			}

			row = endRow;
		}
		// Passes isInMargins false because row is already absolute at this point.
		setCursor(row, col, false);
	}

	/*****************************************************************************
	 * This method takes care of performing the scroll by the
	 * amount given for the given range of rows (startRow to endRow).
	 * The direction determines whether it is a UP scroll or a DOWN scroll.
	 */
	private void performScroll(int startRow, int endRow, int direction, int numRows) {
		final int maxCols = terminal.maxColumns();
		final int lastPos = rowColToPos(endRow, maxCols) + 1;
		int startPos, endPos;

		if (numRows > endRow - startRow + 1) {
			numRows = endRow - startRow + 1;
		}

		startPos = rowColToPos(startRow, 1) + 1;
		// Example: 80 columns with numRows 2 affects 160 cells.
		endPos = rowColToPos(startRow + numRows - 1, maxCols) + 1;

		if (direction == SCROLL_UP) {
			deleteChar(startPos, endPos - startPos + 1, true, true, lastPos);
		} else {
			insertChar(' ', startPos, 0x00, (byte)0, endPos - startPos + 1, lastPos);
		}
	}

	/*****************************************************************************
	 * This method takes care of the erase character operation.
	 * The characters from (startRow, startCol) up to (endRow, endCol)
	 * are erased.
	 */
	private void erase(boolean overideNonEraseable,
		int startRow, int startCol,
		int endRow, int endCol) {

		final int endScreenPos = rowColToPos(
			terminal.maxRows(), terminal.maxColumns()) + 1;
		int startPos, endPos;

		startPos = rowColToPos(startRow, startCol) + 1;
		endPos = rowColToPos(endRow, endCol) + 1;

		// Erasing never shifts, so this blanks the inclusive range in place.
		deleteChar(startPos,
			endPos - startPos + 1,
			overideNonEraseable, false,
			endScreenPos);
	}

	/********************************************************************************
	 * This method takes care of boundary checking for
	 * of a given parameters value lies with in a given range or not.
	 * If not it returns the limit value.
	 */
	private int checkParm(int limit, int value) {
		int result = value;

		if (value > limit) {
			result = limit;
		}

		return result;
	}

	/********************************************************************************
	 * This returns the keypad application mapping of a key.
	 */
	private int getKeypadAppl(int key) {
		// Keys are stored as hex strings. A key missing from the table throws, so only keys 50 to
		// 63 may reach here.
		Integer value = (Integer)keypadApplTable.get(Integer.toHexString(key));
		return value.intValue();
	}

	/********************************************************************************
	 * This returns the keypad normal mapping of a key.
	 */
	private int getKeypadNorm(int key) {
		Integer value = (Integer)keypadNormTable.get(Integer.toHexString(key));
		return value.intValue();
	}

	private void fillKeypadTable() {
		keypadApplTable = new Hashtable();
		keypadNormTable = new Hashtable();

		keypadApplTable.put(Integer.toHexString(50), Integer.valueOf('p'));
		keypadApplTable.put(Integer.toHexString(51), Integer.valueOf('q'));
		keypadApplTable.put(Integer.toHexString(52), Integer.valueOf('r'));
		keypadApplTable.put(Integer.toHexString(53), Integer.valueOf('s'));
		keypadApplTable.put(Integer.toHexString(54), Integer.valueOf('t'));
		keypadApplTable.put(Integer.toHexString(55), Integer.valueOf('u'));
		keypadApplTable.put(Integer.toHexString(56), Integer.valueOf('v'));
		keypadApplTable.put(Integer.toHexString(57), Integer.valueOf('w'));
		keypadApplTable.put(Integer.toHexString(58), Integer.valueOf('x'));
		keypadApplTable.put(Integer.toHexString(59), Integer.valueOf('y'));
		keypadApplTable.put(Integer.toHexString(63), Integer.valueOf('m'));
		keypadApplTable.put(Integer.toHexString(62), Integer.valueOf('l'));
		keypadApplTable.put(Integer.toHexString(60), Integer.valueOf('n'));
		keypadApplTable.put(Integer.toHexString(61), Integer.valueOf('M'));

		keypadNormTable.put(Integer.toHexString(50), Integer.valueOf('0'));
		keypadNormTable.put(Integer.toHexString(51), Integer.valueOf('1'));
		keypadNormTable.put(Integer.toHexString(52), Integer.valueOf('2'));
		keypadNormTable.put(Integer.toHexString(53), Integer.valueOf('3'));
		keypadNormTable.put(Integer.toHexString(54), Integer.valueOf('4'));
		keypadNormTable.put(Integer.toHexString(55), Integer.valueOf('5'));
		keypadNormTable.put(Integer.toHexString(56), Integer.valueOf('6'));
		keypadNormTable.put(Integer.toHexString(57), Integer.valueOf('7'));
		keypadNormTable.put(Integer.toHexString(58), Integer.valueOf('8'));
		keypadNormTable.put(Integer.toHexString(59), Integer.valueOf('9'));
		keypadNormTable.put(Integer.toHexString(63), Integer.valueOf('-'));
		keypadNormTable.put(Integer.toHexString(62), Integer.valueOf(','));
		keypadNormTable.put(Integer.toHexString(60), Integer.valueOf('.'));
		keypadNormTable.put(Integer.toHexString(61), Integer.valueOf(0x0D));
	}

	/********************************************************************************
	 * This method is used to insert a character into the text buffer.
	 * @param newChar The new character to add.
	 * @param startPos This is the starting position (inclusively)
	 * @param attr This is the attribute to add this one and all other positions
	 * up to the len.
	 * @param len This is the length to apply the new attribute to.
	 * @param endPos This is the end position (inclusively)
	 */
	public void insertChar(char newChar, int startPos, int attr, byte eabColor, int len, int endPos) {
		int startOffset = startPos - 1;
		int endOffset = endPos - 1;
		int numForwards = 0;
		int pos;
		int posAdvance;

		if (startOffset <= endOffset) {
			if (len > (endOffset - startOffset + 1)) {
				len = endOffset - startOffset + 1;
			}
			// Example: startOffset 10, endOffset 19, len 3 gives 7 cells to move, from 16..10 into
			// 19..13.
			numForwards = endOffset - startOffset - len + 1;
			pos = endOffset;
			posAdvance = -1;
		} else {
			// Reverse case: endPos lies before startPos. len is negated so that pos - len reads
			// from the cell len places higher. pos then walks upward from endOffset.
			if (len > (startOffset - endOffset + 1)) {
				len = startOffset - endOffset + 1;
			}
			numForwards = startOffset - endOffset - len + 1;
			pos = endOffset;
			posAdvance = 1;
			len = -len;
		}

		for (int i = 0; i < numForwards; i++) {
			m_textBuffer[pos] = m_textBuffer[pos - len];
			m_changedBuffer[pos] = 1;
			m_EABColor[pos] = m_EABColor[pos - len];
			m_EAB[pos] = m_EAB[pos - len];
			if (m_isDBCS) {
				m_EAD1[pos] = m_EAD1[pos - len];
				m_EAD1Help[pos] = m_EAD1Help[pos - len];
			}
			pos += posAdvance;
		}

		// In the reverse case len is negative here, and the freed cells end at startPos.
		replaceChar(newChar, len < 0 ? startPos + len + 1 : startPos, attr, eabColor, Math.abs(len));
	}

	/********************************************************************************
	 * This method is used to delete characters from the text buffer.
	 * @param startPos This is the starting position (inclusively)
	 * @param len This is the number of characters to delete.
	 * @param overideNonEraseable whether non eraseable characters are cleared too.
	 * @param isPushBackward whether the following characters are shifted back.
	 * @param maxPos This is the last position affected (inclusively)
	 */
	public void deleteChar(int startPos, int len, boolean overideNonEraseable, boolean isPushBackward, int maxPos) {
		int offset = startPos - 1;
		int maxOffset = maxPos - 1;
		byte eab = extractEAB(0);
		int numBackwards = 0;
		int pos = 0;
		byte color = 0;
		int numDeletes = len;

		// Example: offset 0, maxOffset 79, len 100 is clamped to 80 deletes and 0 shifts.
		if (numDeletes > (maxOffset - offset + 1)) {
			numDeletes = maxOffset - offset + 1;
		}

		pos = offset;
		if (isPushBackward) {
			numBackwards = maxOffset - offset - numDeletes + 1;
			for (int i = 0; i < numBackwards; i++) {
				m_textBuffer[pos] = m_textBuffer[pos + numDeletes];
				m_changedBuffer[pos] = 1;
				m_EABColor[pos] = m_EABColor[pos + numDeletes];
				m_EAB[pos] = m_EAB[pos + numDeletes];
				if (m_isDBCS) {
					m_EAD1[pos] = m_EAD1[pos + numDeletes];
					m_EAD1Help[pos] = m_EAD1Help[pos + numDeletes];
				}
				pos++;
			}
		}

		//Clear off the characters following the shifted ones
		//up to the len of the delete.
		for (int i = 0; i < numDeletes; i++) {
			// A cell whose EAB has all three low bits set, which extractEAB produces from
			// attribute bit 0x01, is kept unless overideNonEraseable is set.
			if (overideNonEraseable ||
			    (m_EAB[pos] & 0x07) != 0x07) {
				m_textBuffer[pos] = ' ';
				m_fieldAttrBuffer[pos] = 0;
				m_changedBuffer[pos] = 1;
				m_EABColor[pos] = color;
				m_EAB[pos] = eab;
				if (m_isDBCS) {
					m_EAD1[pos] = 0x00;
					m_EAD1Help[pos] = 0x00;
				}
			}
			pos++;
		}
	}

	/********************************************************************************
	 * This method is used to place a character into the text buffer.
	 * @param newChar The new character to add.
	 * @param pos This is the starting position where to place the character.
	 * @param attr This is the VT attribute to translate into the extended attribute.
	 * @param len This is the length to apply the new attribute to.
	 */
	public void replaceChar(char newChar, int pos, int attr, byte eabColor, int len) {
		int offset = pos - 1;
		byte eab = extractEAB(attr);

		if (len > (m_screenSize - offset)) {
			len = m_screenSize - offset;
		}

		for (int i = 0; i < len; i++) {
			m_textBuffer[offset + i] = newChar;
			m_changedBuffer[offset + i] = 1;
			m_EABColor[offset + i] = eabColor;
			m_EAB[offset + i] = eab;
			if (m_isDBCS) {
				m_EAD1[offset + i] = 0x00;
				m_EAD1Help[offset + i] = 0x00;
			}
		}
	}

	/********************************************************************************
	 * This method is used to place a double byte character into the text buffer.
	 * @param c The new character to add.
	 * @param pos This is the starting position where to place the character.
	 * @param attr This is the VT attribute to translate into the extended attribute.
	 * @param len This is the number of double byte characters to place.
	 */
	public void replaceDBCSChar(char c, int pos, int attr, byte eabColor, int len) {
		int offset = pos - 1;
		byte eab = extractEAB(attr);

		// An odd count of remaining cells is rounded down so the last pair is never split.
		if (len*2 > (m_screenSize - offset)) {
			len = (m_screenSize - offset)/2;
		}

		for (int i = 0; i < len*2; i++) {
			m_textBuffer[offset + i] = c;
			m_changedBuffer[offset + i] = 1;
			m_EABColor[offset + i] = eabColor;
			m_EAB[offset + i] = eab;
			m_EAD1[offset + i] = (byte)0xC0;
			m_EAD1Help[offset + i] = 0x00;
			i++;
			m_textBuffer[offset + i] = c;
			m_changedBuffer[offset + i] = 1;
			m_EABColor[offset + i] = eabColor;
			m_EAB[offset + i] = eab;
			m_EAD1[offset + i] = (byte)0x80;
			m_EAD1Help[offset + i] = 0x00;
		}

	}

	/**
	 * Maps the VT attribute bits to extended attribute bits: 0x01 gives 0x07 (the non-eraseable
	 * marker tested in deleteChar), 0x08 gives 0x40, 0x10 gives 0x80, 0x04 gives 0x20 and 0x02
	 * gives 0x10. For example, attr 0x09 gives 0x47.
	 */
	private byte extractEAB(int attr) {
		byte eab = 0x00;

		if ((attr & 0x01) == 0x01) {
			eab |= 0x07;
		}
		if ((attr & 0x08) == 0x08) {
			eab |= 0x40;
		}
		if ((attr & 0x10) == 0x10) {
			eab |= 0x80;
		}
		if ((attr & 0x04) == 0x04) {
			eab |= 0x20;
		}
		if ((attr & 0x02) == 0x02) {
			eab |= 0x10;
		}

		return eab;
	}

	@Override
	protected void pasteRect(String s, int row, int startCol, int endCol, GXTraceOperation operation) {


	}

	/********************************************************************************
	 * This method is used to add a value to the send sequence.
	 */
	protected void addSendSequence(int key) {
		sendSequence.addElement(key);
	}

	/********************************************************************************
	 * This method is used to get the send sequence vector as a short array.
	 */
	public short[] getSendSequence() {
		int index = 0;
		short[] array = new short[sendSequence.size()];

		Enumeration enumeration = sendSequence.elements();

		while (enumeration.hasMoreElements()) {
			// Each queued int is narrowed to short. Values above 32767 would change.
			array[index] = (short)((Integer)enumeration.nextElement()).intValue();
			index++;
		}

		return array;
	}

	public void resetColumnsRows(boolean isWithPages) {
		if (!isWithPages) {
			init();
		}
		// Records the size after reinit so later changes can be compared against it.
		prevRows = m_rows;
		prevColumns = m_columns;
	}

	/********************************************************************************
	 * This method switches the model to the one matching the given
	 * number of columns and the current number of rows.
	 */
	protected void setColumnSize(int newColumns) {
		int newModel = m_model;

		// Model number depends on both width and row count. Unlisted row counts keep the current
		// model.
		if (newColumns == 80) {
			switch (m_rows) {
			case 24:
				newModel = 2;
				break;
			case 36:
				newModel = 7;
				break;
			case 48:
				newModel = 9;
				break;
			case 72:
				newModel = 11;
				break;
			case 144:
				newModel = 13;
				break;
			case 25:
				newModel = 15;
				break;
			}

			//Check that cursor is not set beyond 80 Columns.  If it is put back to 80 col
			if (getCursorCol() > 80) {
				setCursorPosition(rowColToPos(getCursorRow(), 80));
			}

			super.setSize(newModel);
		} else if (newColumns == 132) {
			switch (m_rows) {
			case 24:
				newModel = 6;
				break;
			case 36:
				newModel = 8;
				break;
			case 48:
				newModel = 10;
				break;
			case 72:
				newModel = 12;
				break;
			case 144:
				newModel = 14;
				break;
			case 25:
				newModel = 16;
				break;
			}

			super.setSize(newModel);
		}
	}

	public boolean isModeOn(int mode) {
		return terminal.isModeOn(mode);
	}



	public void printCursorLine() {
		int cursorRow = getCursorRow();
		// Opens the printer only if closed, and closes it again only in that case.
		boolean isOpen = m_printer.isOpen();
		if (!isOpen) {
			m_printer.open();
		}
		m_printer.printLine(cursorRow, 10);
		if (!isOpen) {
			m_printer.close();
		}
	}

	public void printScreen() {
		int startRow = 1;
		int endRow = terminal.maxRows();
		boolean isOpen = m_printer.isOpen();
		int i;
		if (!isOpen) {
			m_printer.open();
		}
		// Without mode 19 only the scrolling region is printed.
		if (!isModeOn(19)) {
			startRow = terminal.getTopMargin();
			endRow = terminal.getBottomMargin();
		}
		for (i=startRow; i <= endRow; i++) {
			m_printer.printLine(i, 10);
		}
		if (!isOpen) {
			m_printer.close();
		}
	}

	protected GXTVTPrinter getPrinter() {
		return m_printer;
	}

	public void setIsAnsi(boolean isAnsi) {
		m_isAnsi = isAnsi;
	}

	public boolean isAnsi() {
		return m_isAnsi;
	}

	public void setIs3151(boolean is3151) {
		m_is3151 = is3151;
	}

	public boolean is3151() {
		return m_is3151;
	}

	protected boolean isRollEnabled() {
	  return true;
  	}

	@Override
	public GXPrintJob getPrintJob() {
		return m_printer.getPrintJob();
	}


}
