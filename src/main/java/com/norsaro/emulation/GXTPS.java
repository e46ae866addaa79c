package com.norsaro.emulation;

import com.norsaro.emulation.display.GXIPrintJobListener;
import com.norsaro.emulation.display.GXIScreenListener;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.GXTConstants;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXSize;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/******************************************************************************
 * The presentation space: the screen of a session as parallel per-position buffers (host
 * bytes, display text, field attributes, extended attributes, colors, DBCS planes), the
 * cursor and buffer addresses, the keyboard state, and the listeners of screen changes and
 * print jobs. The protocol specific spaces (3270, 5250, VT, ...) extend it.
 *
 * Positions: an SBA (m_cursorSBA, m_currSBA) is 0-based; getCursorPos() and the convert*
 * methods work on 1-based positions, rows and columns.
 */
public abstract class GXTPS
{
	/** EBCDIC shift out, starts a DBCS run in the host buffer. */
	public static final byte SHIFT_OUT = 0x0e;
	/** EBCDIC shift in, ends a DBCS run in the host buffer. */
	public static final byte SHIFT_IN = 0x0f;

	/** Key caption ("[pf1]") to key value (GXTConstants.PF1_KEY). */
	protected static final Map<String, Integer> m_keyDisplay2Val = new HashMap<String, Integer>(256);
	/** Key value to key caption. */
	protected static final Map<Integer, String> m_keyVal2Display = new HashMap<Integer, String>(256);

	static {
		addKey(GXTConstants.PF1_CAPTION, GXTConstants.PF1_KEY);
		addKey(GXTConstants.PF2_CAPTION, GXTConstants.PF2_KEY);
		addKey(GXTConstants.PF3_CAPTION, GXTConstants.PF3_KEY);
		addKey(GXTConstants.PF4_CAPTION, GXTConstants.PF4_KEY);
		addKey(GXTConstants.PF5_CAPTION, GXTConstants.PF5_KEY);
		addKey(GXTConstants.PF6_CAPTION, GXTConstants.PF6_KEY);
		addKey(GXTConstants.PF7_CAPTION, GXTConstants.PF7_KEY);
		addKey(GXTConstants.PF8_CAPTION, GXTConstants.PF8_KEY);
		addKey(GXTConstants.PF9_CAPTION, GXTConstants.PF9_KEY);
		addKey(GXTConstants.PF10_CAPTION, GXTConstants.PF10_KEY);
		addKey(GXTConstants.PF11_CAPTION, GXTConstants.PF11_KEY);
		addKey(GXTConstants.PF12_CAPTION, GXTConstants.PF12_KEY);
		addKey(GXTConstants.PF13_CAPTION, GXTConstants.PF13_KEY);
		addKey(GXTConstants.PF14_CAPTION, GXTConstants.PF14_KEY);
		addKey(GXTConstants.PF15_CAPTION, GXTConstants.PF15_KEY);
		addKey(GXTConstants.PF16_CAPTION, GXTConstants.PF16_KEY);
		addKey(GXTConstants.PF17_CAPTION, GXTConstants.PF17_KEY);
		addKey(GXTConstants.PF18_CAPTION, GXTConstants.PF18_KEY);
		addKey(GXTConstants.PF19_CAPTION, GXTConstants.PF19_KEY);
		addKey(GXTConstants.PF20_CAPTION, GXTConstants.PF20_KEY);
		addKey(GXTConstants.PF21_CAPTION, GXTConstants.PF21_KEY);
		addKey(GXTConstants.PF22_CAPTION, GXTConstants.PF22_KEY);
		addKey(GXTConstants.PF23_CAPTION, GXTConstants.PF23_KEY);
		addKey(GXTConstants.PF24_CAPTION, GXTConstants.PF24_KEY);
		addKey(GXTConstants.SHIFT_PF1_CAPTION, GXTConstants.SHIFT_PF1_KEY);
		addKey(GXTConstants.SHIFT_PF2_CAPTION, GXTConstants.SHIFT_PF2_KEY);
		addKey(GXTConstants.SHIFT_PF3_CAPTION, GXTConstants.SHIFT_PF3_KEY);
		addKey(GXTConstants.SHIFT_PF4_CAPTION, GXTConstants.SHIFT_PF4_KEY);
		addKey(GXTConstants.SHIFT_PF5_CAPTION, GXTConstants.SHIFT_PF5_KEY);
		addKey(GXTConstants.SHIFT_PF6_CAPTION, GXTConstants.SHIFT_PF6_KEY);
		addKey(GXTConstants.SHIFT_PF7_CAPTION, GXTConstants.SHIFT_PF7_KEY);
		addKey(GXTConstants.SHIFT_PF8_CAPTION, GXTConstants.SHIFT_PF8_KEY);
		addKey(GXTConstants.SHIFT_PF9_CAPTION, GXTConstants.SHIFT_PF9_KEY);
		addKey(GXTConstants.SHIFT_PF10_CAPTION, GXTConstants.SHIFT_PF10_KEY);
		addKey(GXTConstants.SHIFT_PF11_CAPTION, GXTConstants.SHIFT_PF11_KEY);
		addKey(GXTConstants.SHIFT_PF12_CAPTION, GXTConstants.SHIFT_PF12_KEY);
		addKey(GXTConstants.SHIFT_PF13_CAPTION, GXTConstants.SHIFT_PF13_KEY);
		addKey(GXTConstants.SHIFT_PF14_CAPTION, GXTConstants.SHIFT_PF14_KEY);
		addKey(GXTConstants.SHIFT_PF15_CAPTION, GXTConstants.SHIFT_PF15_KEY);
		addKey(GXTConstants.SHIFT_PF16_CAPTION, GXTConstants.SHIFT_PF16_KEY);
		addKey(GXTConstants.ENTER_KEY_CAPTION, GXTConstants.ENTER_KEY);
		addKey(GXTConstants.BACKSPACE_CAPTION, GXTConstants.BACKSPACE_KEY);
		addKey(GXTConstants.CLEAR_CAPTION, GXTConstants.CLEAR_KEY);
		addKey(GXTConstants.CTRL_END_CAPTION, GXTConstants.CTRL_END_KEY);
		addKey(GXTConstants.ESC_CAPTION, GXTConstants.ESC_KEY);
		addKey(GXTConstants.TAB_CAPTION, GXTConstants.TAB_KEY);
		addKey(GXTConstants.HOME_CAPTION, GXTConstants.HOME_KEY);
		addKey(GXTConstants.PA1_CAPTION, GXTConstants.PA1_KEY);
		addKey(GXTConstants.PA2_CAPTION, GXTConstants.PA2_KEY);
		addKey(GXTConstants.PA3_CAPTION, GXTConstants.PA3_KEY);
		addKey(GXTConstants.PA4_CAPTION, GXTConstants.PA4_KEY);
		addKey(GXTConstants.UP_CAPTION, GXTConstants.UP_KEY);
		addKey(GXTConstants.DOWN_CAPTION, GXTConstants.DOWN_KEY);
		addKey(GXTConstants.LEFT_CAPTION, GXTConstants.LEFT_KEY);
		addKey(GXTConstants.RIGHT_CAPTION, GXTConstants.RIGHT_KEY);
		addKey(GXTConstants.RESET_CAPTION, GXTConstants.RESET_KEY);
		addKey(GXTConstants.ATTENTION_CAPTION, GXTConstants.ATTENTION_KEY);
		addKey(GXTConstants.SYSREQ_CAPTION, GXTConstants.SYSREQ_KEY);
		addKey(GXTConstants.TESTREQ_CAPTION, GXTConstants.TESTREQ_KEY);
		addKey(GXTConstants.HELP_CAPTION, GXTConstants.HELP_KEY);
		addKey(GXTConstants.DUP_CAPTION, GXTConstants.DUP_KEY);
		addKey(GXTConstants.DO_CAPTION, GXTConstants.DO_KEY);
		addKey(GXTConstants.FIELDMARK_CAPTION, GXTConstants.FIELDMARK_KEY);
		addKey(GXTConstants.FIELDEXIT_CAPTION, GXTConstants.FIELDEXIT_KEY);
		addKey(GXTConstants.FIELDPLUS_CAPTION, GXTConstants.FIELDPLUS_KEY);
		addKey(GXTConstants.FIELDMINUS_CAPTION, GXTConstants.FIELDMINUS_KEY);
		addKey(GXTConstants.ALTVIEW_CAPTION, GXTConstants.ALTVIEW_KEY);
		addKey(GXTConstants.HOSTPRINT_CAPTION, GXTConstants.HOSTPRINT_KEY);
		addKey(GXTConstants.KEYPAD0_CAPTION, GXTConstants.KEYPAD0_KEY);
		addKey(GXTConstants.KEYPAD1_CAPTION, GXTConstants.KEYPAD1_KEY);
		addKey(GXTConstants.KEYPAD2_CAPTION, GXTConstants.KEYPAD2_KEY);
		addKey(GXTConstants.KEYPAD3_CAPTION, GXTConstants.KEYPAD3_KEY);
		addKey(GXTConstants.KEYPAD4_CAPTION, GXTConstants.KEYPAD4_KEY);
		addKey(GXTConstants.KEYPAD5_CAPTION, GXTConstants.KEYPAD5_KEY);
		addKey(GXTConstants.KEYPAD6_CAPTION, GXTConstants.KEYPAD6_KEY);
		addKey(GXTConstants.KEYPAD7_CAPTION, GXTConstants.KEYPAD7_KEY);
		addKey(GXTConstants.KEYPAD8_CAPTION, GXTConstants.KEYPAD8_KEY);
		addKey(GXTConstants.KEYPAD9_CAPTION, GXTConstants.KEYPAD9_KEY);
		addKey(GXTConstants.KEYPADDOT_CAPTION, GXTConstants.KEYPADDOT_KEY);
		addKey(GXTConstants.KEYPADENTER_CAPTION, GXTConstants.KEYPADENTER_KEY);
		addKey(GXTConstants.KEYPADCOMMA_CAPTION, GXTConstants.KEYPADCOMMA_KEY);
		addKey(GXTConstants.KEYPADMINUS_CAPTION, GXTConstants.KEYPADMINUS_KEY);
		addKey(GXTConstants.BACKTAB_CAPTION, GXTConstants.BACKTAB_KEY);
		addKey(GXTConstants.DELETE_CAPTION, GXTConstants.DELETE_KEY);
		addKey(GXTConstants.ENDLINE_CAPTION, GXTConstants.ENDLINE_KEY);
		addKey(GXTConstants.PAGEUP_CAPTION, GXTConstants.PAGEUP_KEY);
		addKey(GXTConstants.PAGEDOWN_CAPTION, GXTConstants.PAGEDOWN_KEY);
		addKey(GXTConstants.ERASEEOF_CAPTION, GXTConstants.ERASEEOF_KEY);
		addKey(GXTConstants.ERASEINPUT_CAPTION, GXTConstants.ERASEINPUT_KEY);
		addKey(GXTConstants.INSERT_CAPTION, GXTConstants.INSERT_KEY);
		addKey(GXTConstants.ERASEFIELD_CAPTION, GXTConstants.ERASEFIELD_KEY);
		addKey(GXTConstants.NEWLINE_CAPTION, GXTConstants.NEWLINE_KEY);
		addKey(GXTConstants.CURSEL_CAPTION, GXTConstants.CURSEL_KEY);
		addKey(GXTConstants.FORMSON_CAPTION, GXTConstants.FORMS_ON_KEY);
		addKey(GXTConstants.FORMSOFF_CAPTION, GXTConstants.FORMS_OFF_KEY);
		addKey(GXTConstants.DUE1_CAPTION, GXTConstants.DUE1_KEY);
		addKey(GXTConstants.DUE2_CAPTION, GXTConstants.DUE2_KEY);
		addKey(GXTConstants.EM_CAPTION, GXTConstants.EM_KEY);
		addKey(GXTConstants.K1_CAPTION, GXTConstants.K1_KEY);
		addKey(GXTConstants.K2_CAPTION, GXTConstants.K2_KEY);
		addKey(GXTConstants.K3_CAPTION, GXTConstants.K3_KEY);
		addKey(GXTConstants.K4_CAPTION, GXTConstants.K4_KEY);
		addKey(GXTConstants.K5_CAPTION, GXTConstants.K5_KEY);
		addKey(GXTConstants.K6_CAPTION, GXTConstants.K6_KEY);
		addKey(GXTConstants.K7_CAPTION, GXTConstants.K7_KEY);
		addKey(GXTConstants.K8_CAPTION, GXTConstants.K8_KEY);
		addKey(GXTConstants.K9_CAPTION, GXTConstants.K9_KEY);
		addKey(GXTConstants.K10_CAPTION, GXTConstants.K10_KEY);
		addKey(GXTConstants.K11_CAPTION, GXTConstants.K11_KEY);
		addKey(GXTConstants.K12_CAPTION, GXTConstants.K12_KEY);
		addKey(GXTConstants.K13_CAPTION, GXTConstants.K13_KEY);
		addKey(GXTConstants.K14_CAPTION, GXTConstants.K14_KEY);
		addKey(GXTConstants.P1_CAPTION, GXTConstants.P1_KEY);
		addKey(GXTConstants.P2_CAPTION, GXTConstants.P2_KEY);
		addKey(GXTConstants.P3_CAPTION, GXTConstants.P3_KEY);
		addKey(GXTConstants.P4_CAPTION, GXTConstants.P4_KEY);
		addKey(GXTConstants.P5_CAPTION, GXTConstants.P5_KEY);
		addKey(GXTConstants.P6_CAPTION, GXTConstants.P6_KEY);
		addKey(GXTConstants.P7_CAPTION, GXTConstants.P7_KEY);
		addKey(GXTConstants.P8_CAPTION, GXTConstants.P8_KEY);
		addKey(GXTConstants.P9_CAPTION, GXTConstants.P9_KEY);
		addKey(GXTConstants.P10_CAPTION, GXTConstants.P10_KEY);
		addKey(GXTConstants.P11_CAPTION, GXTConstants.P11_KEY);
		addKey(GXTConstants.P12_CAPTION, GXTConstants.P12_KEY);
		addKey(GXTConstants.P13_CAPTION, GXTConstants.P13_KEY);
		addKey(GXTConstants.P14_CAPTION, GXTConstants.P14_KEY);
		addKey(GXTConstants.P15_CAPTION, GXTConstants.P15_KEY);
		addKey(GXTConstants.P16_CAPTION, GXTConstants.P16_KEY);
		addKey(GXTConstants.P17_CAPTION, GXTConstants.P17_KEY);
		addKey(GXTConstants.P18_CAPTION, GXTConstants.P18_KEY);
		addKey(GXTConstants.P19_CAPTION, GXTConstants.P19_KEY);
		addKey(GXTConstants.P20_CAPTION, GXTConstants.P20_KEY);
		addKey(GXTConstants.F1_CAPTION, GXTConstants.F1_KEY);
		addKey(GXTConstants.F2_CAPTION, GXTConstants.F2_KEY);
		addKey(GXTConstants.F3_CAPTION, GXTConstants.F3_KEY);
		addKey(GXTConstants.F4_CAPTION, GXTConstants.F4_KEY);
		addKey(GXTConstants.F5_CAPTION, GXTConstants.F5_KEY);
		addKey(GXTConstants.F6_CAPTION, GXTConstants.F6_KEY);
		addKey(GXTConstants.F7_CAPTION, GXTConstants.F7_KEY);
		addKey(GXTConstants.F8_CAPTION, GXTConstants.F8_KEY);
		addKey(GXTConstants.F9_CAPTION, GXTConstants.F9_KEY);
		addKey(GXTConstants.F10_CAPTION, GXTConstants.F10_KEY);
		addKey(GXTConstants.F11_CAPTION, GXTConstants.F11_KEY);
		addKey(GXTConstants.F12_CAPTION, GXTConstants.F12_KEY);
	}

	private static void addKey(String caption, int key) {
		m_keyDisplay2Val.put(caption, Integer.valueOf(key));
		m_keyVal2Display.put(Integer.valueOf(key), caption);
	}

	/** The session owning this presentation space. */
	public GXTGeneralSession m_session;
	/** The code page of the session. */
	public GXTCodePage m_codepage;
	/** Delivers the screen events to the listeners. */
	public PSEventDispatcher m_dispatcher;

	/** Screen model (size number) and protocol (host) type. */
	protected int m_model;
	protected int m_protocolType;
	public short m_rows;
	public short m_columns;
	public int m_screenSize;

	/** Host bytes per position. */
	public byte[] m_hostBuffer;
	/** Field attribute per position, 0 where no field starts. */
	public byte[] m_fieldAttrBuffer;
	/** Extended field attributes per position (5250). */
	public byte[] m_extendedFieldAttrBuffer;
	/** Extended attribute byte (highlight) and color per position. */
	public byte[] m_EAB;
	public byte[] m_EABColor;
	/** DBCS planes: EAD1 0xC0 first byte, 0x80 second byte, 0x20 SO, 0x10 SI. */
	public byte[] m_EAD1;
	public byte[] m_EAD1Help;
	public byte[] m_EAD2;
	/** Display text per position. */
	public char[] m_textBuffer;
	/** 1 where a position changed since the buffers were last translated. */
	public byte[] m_changedBuffer;
	/** Scratch for one EBCDIC character pair. */
	protected byte[] m_bEBICDIC;

	/** Cursor address, current (write) buffer address and a saved address, all 0-based. */
	public int m_cursorSBA;
	public int m_currSBA;
	protected int m_saveSBA;

	/** The current attributes while the host writes. */
	protected short m_currFA;
	protected byte m_currExtendedFieldAttr;
	protected int m_currCharSet;
	protected boolean m_bNumField;

	/** Keyboard and mode flags. */
	public boolean m_isKeyboardLocked;
	protected boolean m_isSystemLocked;
	protected boolean m_isTWaitLocked;
	public boolean m_insertMode;
	public boolean m_isNVTMode;
	public boolean m_isDBCS;
	public boolean m_readPending;
	protected boolean m_goElsewhere;

	private boolean m_displayChanged;
	private boolean m_hasAlarm;

	/** Keys of SendKeys not yet processed, kept while the keyboard is locked. */
	private String m_sendKeysBuffer = "";

	private final Vector<GXIScreenListener> m_screenListeners = new Vector<GXIScreenListener>();
	private final Vector<GXIPrintJobListener> m_printJobListeners = new Vector<GXIPrintJobListener>();

	/**
	 * Sizes the buffers for the model: a model with a fixed size takes it from the size table,
	 * model 0 takes the height and width of the session's configuration.
	 */
	public GXTPS(GXTGeneralSession session, int model, int protocolType) {
		m_session = session;
		// The terminals and handlers the subclasses create read the space through the session.
		session.ps = this;
		m_codepage = session.codePage;
		m_model = model;
		m_protocolType = protocolType;
		m_isDBCS = session.isDbcs();
		m_dispatcher = new PSEventDispatcher();
		m_rows = (short) GXHostUtils.getScreenRows(model, session.getConfig().getScreenHeight());
		m_columns = (short) GXHostUtils.getScreenColumns(model, session.getConfig().getScreenWidth());
		m_screenSize = m_rows * m_columns;
		init();
	}

	/**
	 * (Re)creates the buffers for the current size and resets the addresses and the current
	 * attributes.
	 */
	protected void init() {
		m_hostBuffer = new byte[m_screenSize];
		m_fieldAttrBuffer = new byte[m_screenSize];
		m_extendedFieldAttrBuffer = new byte[m_screenSize];
		m_EAB = new byte[m_screenSize];
		m_EABColor = new byte[m_screenSize];
		m_EAD1 = new byte[m_screenSize];
		m_EAD1Help = new byte[m_screenSize];
		m_EAD2 = new byte[m_screenSize];
		m_textBuffer = new char[m_screenSize];
		m_changedBuffer = new byte[m_screenSize];
		m_bEBICDIC = new byte[2];
		for (int i = 0; i < m_screenSize; i++)
			m_textBuffer[i] = ' ';
		m_cursorSBA = 0;
		m_currSBA = 0;
		m_saveSBA = 0;
		m_currFA = 0;
		m_currExtendedFieldAttr = 0;
		m_currCharSet = 0;
		m_bNumField = false;
		m_goElsewhere = false;
	}

	/** Called when the session is reset; the protocol spaces drop their saved state. */
	protected void sessionReset() {
		m_sendKeysBuffer = "";
	}

	/*------------------ KEYS ------------------*/

	/**
	 * Processes one key: a character key (isCharacterKey, key is the character) or a key of
	 * GXTConstants (*_KEY).
	 */
	protected abstract void keyDown(int key, boolean isCharacterKey, GXTraceOperation operation);

	/**
	 * Types the keys: text is typed character by character, a known key name in brackets
	 * ("[enter]", "[pf3]") presses that key; a bracket that starts no known name is typed.
	 * When a key locks the keyboard (an AID was sent), the rest is kept and typed when the
	 * keyboard is unlocked.
	 */
	public synchronized void SendKeys(String keys) {
		if (keys != null)
			m_sendKeysBuffer = m_sendKeysBuffer + keys;

		while (m_sendKeysBuffer.length() > 0) {
			String rest = m_sendKeysBuffer;
			int key = rest.charAt(0);
			boolean isCharacterKey = true;
			int used = 1;
			if (rest.charAt(0) == '[') {
				int end = rest.indexOf(']');
				if (end > 0) {
					Integer keyVal = getHostKeyValue(rest.substring(0, end + 1).toLowerCase());
					if (keyVal != null) {
						key = keyVal.intValue();
						isCharacterKey = false;
						used = end + 1;
					}
				}
			}
			m_sendKeysBuffer = rest.substring(used);
			keyDown(key, isCharacterKey, null);
			if (m_isKeyboardLocked)
				break;
		}
	}

	/**
	 * @param s a key caption in lower case, e.g. "[pf1]".
	 * @return the key value, or null if the name is no key.
	 */
	protected Integer getHostKeyValue(String s) {
		return m_keyDisplay2Val.get(s);
	}

	/** @return true while keys of SendKeys wait for the keyboard to unlock. */
	public boolean isSendKeysBuffered() {
		return m_sendKeysBuffer.length() > 0;
	}

	/**
	 * Takes the keys not yet typed (e.g. the option after a system request); they are not
	 * typed any more.
	 */
	public synchronized String getSendKeysRemainder() {
		String remainder = m_sendKeysBuffer;
		m_sendKeysBuffer = "";
		return remainder;
	}

	/** @return the AID byte of the key, or 0 if the key is no AID key. */
	protected byte getAidForKey(Map<Integer, Byte> key2AID, int key) {
		Byte aid = key2AID.get(Integer.valueOf(key));
		return (aid == null) ? 0 : aid.byteValue();
	}

	/** @return the caption of the key sending the AID, or null. */
	public String getKeyCaptionForAid(Map<Integer, Byte> key2AID, byte aidSearch) {
		for (Iterator<Map.Entry<Integer, Byte>> it = key2AID.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, Byte> entry = it.next();
			if (entry.getValue().byteValue() == aidSearch)
				return m_keyVal2Display.get(entry.getKey());
		}
		return null;
	}

	/** Switches the code page to its alternate view. */
	protected void processAltView() {
		m_codepage.toggleAltView();
	}

	/** Moves the cursor one position for the keys up, down, left and right (wrapping). */
	protected boolean moveCursor(int key) {
		switch (key) {
			case GXTConstants.UP_KEY :
				m_cursorSBA = (m_cursorSBA - m_columns + m_screenSize) % m_screenSize;
				break;
			case GXTConstants.DOWN_KEY :
				m_cursorSBA = (m_cursorSBA + m_columns) % m_screenSize;
				break;
			case GXTConstants.LEFT_KEY :
				m_cursorSBA = (m_cursorSBA - 1 + m_screenSize) % m_screenSize;
				break;
			case GXTConstants.RIGHT_KEY :
				m_cursorSBA = (m_cursorSBA + 1) % m_screenSize;
				break;
			default :
				return false;
		}
		return true;
	}

	/** A key the terminal does not support. */
	protected void notSupported() {
		GXLog.debug(this, "Key not supported");
	}

	/** An input error (no beep on a server: logged). */
	protected void errorBeep() {
		GXLog.debug(this, "Input error at position " + m_cursorSBA);
	}

	/** The reset key: leaves insert mode and unlocks the keyboard. */
	protected void reset() {
		m_insertMode = false;
		unlockKeyboard();
	}

	/*------------------ KEYBOARD ------------------*/

	/** Locks the keyboard, the OIA shows the wave (lock reason). */
	public void lockKeyboard(int wave) {
		m_isKeyboardLocked = true;
		m_session.oia.setLockedState(wave);
	}

	/**
	 * Unlocks the keyboard: a new screen for the session, the OIA shows unlocked, and keys
	 * kept while the keyboard was locked are typed.
	 */
	public void unlockKeyboard() {
		m_isKeyboardLocked = false;
		m_session.advanceSeqScreenNumber();
		m_session.oia.setUnlockedState();
		if (isSendKeysBuffered())
			SendKeys("");
	}

	public void setReadPend(boolean readPending) {
		m_readPending = readPending;
	}

	/*------------------ HOST DATA ------------------*/

	/** The host finished a record: the screen changed. */
	public void endOfRecord() {
		setDisplayChanged(true);
		m_dispatcher.dispatchEvent(new GXTPSEvent(this, GXIScreenListener.UPDATE_TYPE_HOST));
	}

	/** Clears the buffers and moves cursor and buffer address home. */
	public synchronized void clearScreen() {
		clearBuffers();
		m_cursorSBA = 0;
		m_currSBA = 0;
		setDisplayChanged(true);
	}

	/** Clears every position of the buffers. */
	protected void clearBuffers() {
		for (int i = 0; i < m_screenSize; i++)
			clearScreenInner(i);
	}

	/** Clears one position of the buffers. */
	protected void clearScreenInner(int ind) {
		m_hostBuffer[ind] = 0;
		m_textBuffer[ind] = ' ';
		m_fieldAttrBuffer[ind] = 0;
		m_extendedFieldAttrBuffer[ind] = 0;
		m_EAB[ind] = 0;
		m_EABColor[ind] = 0;
		m_EAD1[ind] = 0;
		m_EAD1Help[ind] = 0;
		m_EAD2[ind] = 0;
		m_changedBuffer[ind] = 1;
	}

	/** Sets the data positions start to end (inclusive) to null. */
	protected void setToNull(int start, int end) {
		for (int k = start; k <= end && k < m_screenSize; k++) {
			m_hostBuffer[k] = 0;
			m_textBuffer[k] = ' ';
			m_EAD1[k] = 0;
			m_EAD1Help[k] = 0;
			m_changedBuffer[k] = 1;
		}
	}

	/*------------------ TEXT INPUT ------------------*/

	/** Writes text at a 1-based position, as if typed. */
	public abstract void copyFromString(String s, int pos, int bytesLen, GXTraceOperation operation);

	/** Writes text into one row (1-based row, columns leftCol to rightCol). */
	protected void pasteRect(String s, int row, int leftCol, int rightCol, GXTraceOperation operation) {
		int pos = (row - 1) * m_columns + (leftCol - 1);
		int end = (row - 1) * m_columns + (rightCol - 1);
		for (int i = 0; i < s.length() && pos <= end && pos < m_screenSize; i++, pos++)
			m_textBuffer[pos] = s.charAt(i);
		m_dispatcher.dispatchEvent(new GXTPSEvent(this));
	}

	/** Writes DBCS text from a 0-based position. */
	protected void setTextDBCS(String s, int pos, GXTraceOperation operation) {
		for (int i = 0; i < s.length() && pos < m_screenSize; i++, pos++)
			m_textBuffer[pos] = s.charAt(i);
	}

	/**
	 * Writes text from a 1-based position on: DBCS text in one piece, otherwise row by row
	 * through pasteRect.
	 */
	public void setString(String s, int pos, GXTraceOperation operation) {
		if (s == null)
			return;
		int pos0 = pos - 1;
		if (m_isDBCS) {
			setTextDBCS(s, pos0, operation);
			return;
		}
		int ind = 0;
		while (ind < s.length() && pos0 >= 0 && pos0 < m_screenSize) {
			int col = pos0 % m_columns;
			int n = Math.min(s.length() - ind, m_columns - col);
			pasteRect(s.substring(ind, ind + n), pos0 / m_columns + 1, col + 1, m_columns, operation);
			ind += n;
			pos0 += n;
		}
	}

	/*------------------ BUFFERS ------------------*/

	/** @return the host bytes of the screen. */
	protected byte[] getBuffer() {
		byte[] out = new byte[m_screenSize];
		System.arraycopy(m_hostBuffer, 0, out, 0, m_screenSize);
		return out;
	}

	/** Lets a protocol adjust a copy of the field attributes before it is handed out. */
	protected void adjustFieldAttrBuffer(byte[] currFieldAttrBuffer) {
	}

	/**
	 * Copies the screen into the given buffers; a null buffer is skipped.
	 * @return 0
	 */
	public synchronized int getScreenBuffers(char[] screenBuffer, byte[] originalHostBuffer, byte[] screenAttr,
			byte[] extendedFieldAttributes, byte[] eab, byte[] eabColor, byte[] ead1, byte[] ead2) {
		copy(m_textBuffer, screenBuffer);
		if (originalHostBuffer != null)
			copy(getBuffer(), originalHostBuffer);
		if (screenAttr != null) {
			byte[] attr = new byte[m_screenSize];
			System.arraycopy(m_fieldAttrBuffer, 0, attr, 0, m_screenSize);
			adjustFieldAttrBuffer(attr);
			copy(attr, screenAttr);
		}
		copy(m_extendedFieldAttrBuffer, extendedFieldAttributes);
		copy(m_EAB, eab);
		copy(m_EABColor, eabColor);
		copy(m_EAD1, ead1);
		copy(m_EAD2, ead2);
		return 0;
	}

	private void copy(byte[] from, byte[] to) {
		if (to != null)
			System.arraycopy(from, 0, to, 0, Math.min(Math.min(from.length, to.length), m_screenSize));
	}

	private void copy(char[] from, char[] to) {
		if (to != null)
			System.arraycopy(from, 0, to, 0, Math.min(Math.min(from.length, to.length), m_screenSize));
	}

	/**
	 * @return a copy of the screen as it stands now, with the buffers a host of this type and
	 *         language has.
	 */
	public GXScreenSnapshot getSnapshot(int hostType, int language, boolean isCharacterMode) {
		synchronized (getSynchObject()) {
			GXScreenBufferContainer bufferContainer = new GXScreenBufferContainer(hostType, language, !isCharacterMode, m_screenSize);
			int rc = getScreenBuffers(bufferContainer.textBuffer, bufferContainer.originalHostBuffer, bufferContainer.fieldAttributes,
					bufferContainer.extendedFieldAttributes, bufferContainer.eab, bufferContainer.eabColor, bufferContainer.ead1,
					bufferContainer.ead2);
			GXIOutboundScreen outboundScreen = (m_session instanceof GXTSession) ? ((GXTSession) m_session).getOutboundScreen() : null;
			return new GXScreenSnapshot(new GXSize(getSizeCols(), getSizeRows()), bufferContainer, outboundScreen, getCursorPosition(), rc,
					m_session.getSequentialObject(), null, m_hasAlarm);
		}
	}

	/** Copies len characters of the text from a 1-based position into text. */
	public void getScreenTextBuffer(char[] text, int pos, int len) {
		System.arraycopy(m_textBuffer, pos - 1, text, 0, Math.min(len, m_screenSize - pos + 1));
	}

	public char[] getScreenBuffer() {
		return m_textBuffer;
	}

	public byte[] getOriginalHostBuffer() {
		return getBuffer();
	}

	public byte[] getFieldAttrBuffer() {
		return m_fieldAttrBuffer;
	}

	public byte[] getExtendedFieldAttrBuffer() {
		return m_extendedFieldAttrBuffer;
	}

	public byte[] getEAB() {
		return m_EAB;
	}

	public byte[] getEabColor() {
		return m_EABColor;
	}

	public byte[] getEAD1() {
		return m_EAD1;
	}

	public byte[] getEAD1Help() {
		return m_EAD1Help;
	}

	public byte[] getEAD2() {
		return m_EAD2;
	}

	/** @return the object that host data and readers of the screen lock. */
	public Object getSynchObject() {
		return this;
	}

	public GXTGeneralSession getParent() {
		return m_session;
	}

	public boolean getDisplayChanged() {
		return m_displayChanged;
	}

	public void setDisplayChanged(boolean displayChanged) {
		m_displayChanged = displayChanged;
	}

	public void setHasAlarm(boolean hasAlarm) {
		m_hasAlarm = hasAlarm;
	}

	/** @return the print job of the screen; only printing terminals have one. */
	public GXPrintJob getPrintJob() {
		return null;
	}

	/*------------------ SIZE ------------------*/

	public int getModel() {
		return m_model;
	}

	/** Changes to the size of a model; the buffers are created anew. */
	public void setSize(int model) {
		m_model = model;
		setSize(GXHostUtils.getScreenRows(model, m_rows), GXHostUtils.getScreenColumns(model, m_columns));
	}

	/** Changes the size; the buffers are created anew when the size differs. */
	public void setSize(int rows, int columns) {
		m_rows = (short) rows;
		m_columns = (short) columns;
		if (m_screenSize != rows * columns || m_hostBuffer.length != rows * columns) {
			m_screenSize = rows * columns;
			init();
		}
	}

	public int getSize() {
		return m_screenSize;
	}

	public int getSizeRows() {
		return m_rows;
	}

	public int getSizeCols() {
		return m_columns;
	}

	public int getRows() {
		return m_rows;
	}

	public int getCols() {
		return m_columns;
	}

	public int getRowCount() {
		return m_rows;
	}

	public int getColumnCount() {
		return m_columns;
	}

	/*------------------ POSITIONS ------------------*/

	/** @return the 1-based cursor position. */
	public synchronized int getCursorPos() {
		return m_cursorSBA + 1;
	}

	/** @return the 0-based cursor position. */
	public int getCursorPosition() {
		return m_cursorSBA;
	}

	/** @return the 1-based row of the cursor. */
	public int getCursorRow() {
		return m_cursorSBA / m_columns + 1;
	}

	/** @return the 1-based column of the cursor. */
	public int getCursorCol() {
		return m_cursorSBA % m_columns + 1;
	}

	/** Sets the cursor to a 0-based position. */
	protected void setCursorPosition(int pos) {
		m_cursorSBA = pos;
	}

	/** Moves the cursor to a 1-based position and tells the listeners. */
	public void changeCursorPos(int position) {
		if (position < 1 || position > m_screenSize)
			return;
		setCursorPosition(position - 1);
		m_dispatcher.dispatchEvent(new GXTPSEvent(this));
	}

	public void setCursorToHomePosition() {
		setCursorPosition(0);
	}

	/** Puts the cursor at the buffer (write) address. */
	public void setCursor() {
		setCursorPosition(m_currSBA);
	}

	/** Sets the buffer (write) address, 0-based. */
	public void setPosition(int pos) {
		m_currSBA = pos;
	}

	/** Sets the buffer (write) address from a 1-based row and column. */
	public void setPosition(short row, short col) {
		m_currSBA = rowColToPos(row, col);
	}

	/** @return the 1-based row of the buffer address. */
	public int getSbaRow() {
		return m_currSBA / m_columns + 1;
	}

	/** @return the 1-based column of the buffer address. */
	public int getSbaCol() {
		return m_currSBA % m_columns + 1;
	}

	/** @return the 0-based position of a 1-based row and column. */
	public int rowColToPos(int row, int col) {
		return (row - 1) * m_columns + (col - 1);
	}

	/** @return the 1-based position of a 1-based row and column. */
	public int convertRowColToPos(int row, int col) {
		return (row - 1) * m_columns + col;
	}

	/** @return the 1-based row of a 1-based position. */
	public int convertPosToRow(int pos) {
		return (pos - 1) / m_columns + 1;
	}

	/** @return the 1-based column of a 1-based position. */
	public int convertPosToCol(int pos) {
		return (pos - 1) % m_columns + 1;
	}

	/** @return the first position of the row holding a position (both 0-based). */
	public int convertPosToRowStart(int pos) {
		return pos - pos % getCols();
	}

	/*------------------ FIELDS ------------------*/

	/** @return true if a field attribute stands at the 0-based position. */
	public boolean isFA(int pos) {
		return m_fieldAttrBuffer[norm(pos)] != 0;
	}

	/** @return the position of the field attribute of the field holding pos, or -1. */
	protected int getFieldAttrPos(int pos) {
		pos = norm(pos);
		for (int i = 0; i < m_screenSize; i++) {
			int p = (pos - i + m_screenSize) % m_screenSize;
			if (m_fieldAttrBuffer[p] != 0)
				return p;
		}
		return -1;
	}

	/** @return the field attribute of the field holding pos, or 0. */
	protected int getFA(int pos) {
		int faPos = getFieldAttrPos(pos);
		return (faPos == -1) ? 0 : m_fieldAttrBuffer[faPos] & 0xff;
	}

	/**
	 * @param pos a 1-based position
	 * @return the 0-based index of the next field attribute from pos on (which is the 1-based
	 *         position of the last character before it), or the screen size if none follows.
	 */
	protected int getNextFieldAttrPos(int pos) {
		for (int i = pos; i < m_screenSize; i++) {
			if (m_fieldAttrBuffer[i] != 0)
				return i;
		}
		return m_screenSize;
	}

	/** @return true if the cursor's field holds DBCS data. */
	protected boolean isDBCSfield() {
		return false;
	}

	/** @return true if the 0-based position lies between SO and SI of its field. */
	protected boolean isInDBCSSubfield(int pos) {
		return false;
	}

	public boolean IsNumericField(int pos) {
		return isNumericField(pos);
	}

	public boolean IsAlphanumericField(int pos) {
		return isAlphanumericField(pos);
	}

	protected boolean isNumericField(int pos) {
		return false;
	}

	protected boolean isAlphanumericField(int pos) {
		return true;
	}

	/*------------------ DBCS ------------------*/

	private int norm(int pos) {
		return ((pos % m_screenSize) + m_screenSize) % m_screenSize;
	}

	private int ead1(int pos) {
		return m_EAD1[norm(pos)] & 0xff;
	}

	public boolean isSOChar(int pos) {
		return ead1(pos) == GXTConstants.EAD1_CHAR_SO;
	}

	public boolean isSIChar(int pos) {
		return ead1(pos) == GXTConstants.EAD1_CHAR_SI;
	}

	public boolean isSOSIChar(int pos) {
		return isSOChar(pos) || isSIChar(pos);
	}

	public boolean isDBCSChar(int pos) {
		return (ead1(pos) & 0x80) != 0;
	}

	public boolean isDBCSFirstByte(int pos) {
		return ead1(pos) == 0xc0;
	}

	public boolean isDBCSSecondByte(int pos) {
		return ead1(pos) == 0x80;
	}

	public boolean isSBCSChar(int pos) {
		return ead1(pos) == 0;
	}

	/*------------------ LISTENERS ------------------*/

	public void addScreenListener(GXIScreenListener screenListener) {
		m_screenListeners.addElement(screenListener);
	}

	public void removeScreenListener(GXIScreenListener screenListener) {
		m_screenListeners.removeElement(screenListener);
	}

	public void addPrintJobListener(GXIPrintJobListener printListener) {
		m_printJobListeners.addElement(printListener);
	}

	public void removePrintJobListener(GXIPrintJobListener printListener) {
		m_printJobListeners.removeElement(printListener);
	}

	/** Tells the screen listeners of a change between two positions (null: the whole screen). */
	public void fireScreenChanged(GXPosition invalidBeg, GXPosition invalidEnd, int type) {
		Object[] listeners = m_screenListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((GXIScreenListener) listeners[i]).onScreenChanged(invalidBeg, invalidEnd, type);
	}

	/** Hands a finished print job to the print job listeners. */
	public void fireNewPrintJob(GXPrintJob printJob) {
		Object[] listeners = m_printJobListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((GXIPrintJobListener) listeners[i]).onNewPrintJob(printJob);
	}

	/** Tells the listeners that a presentation space changed (e.g. the cursor moved). */
	protected void dispatchPSEvent(GXTPS ps) {
		m_dispatcher.dispatchEvent(new GXTPSEvent(ps));
	}

	private void fireEmulationDisposed() {
		Object[] listeners = m_screenListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((GXIScreenListener) listeners[i]).onEmulationDisposed();
		listeners = m_printJobListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((GXIPrintJobListener) listeners[i]).onEmulationDisposed();
	}

	/**
	 * Delivers events to the listeners synchronously on the caller's thread. After dispose,
	 * every later event is dropped.
	 */
	public class PSEventDispatcher
	{
		protected boolean disposed = false;

		protected void dispose() {
			dispatchEvent(new GXTStopEvent(GXTPS.this, 1));
			disposed = true;
		}

		public void dispatchEvent(GXTEvent event) {
			if (disposed)
				return;
			try {
				if (event instanceof GXTPSEvent) {
					GXTPSEvent psEvent = (GXTPSEvent) event;
					if (psEvent.GetType() == GXIScreenListener.UPDATE_TYPE_USER)
						fireScreenChanged(null, null, GXIScreenListener.UPDATE_TYPE_USER);
					else
						fireScreenChanged(new GXPosition(psEvent.GetStartRow(), psEvent.GetStartCol()),
								new GXPosition(psEvent.GetEndRow(), psEvent.GetEndCol()), psEvent.GetType());
				} else if (event instanceof GXTStopEvent) {
					fireEmulationDisposed();
				}
			} catch (Exception e) {
				GXLog.warning(this, "processNotifyEvent error: " + e.toString());
			}
		}
	}
}
