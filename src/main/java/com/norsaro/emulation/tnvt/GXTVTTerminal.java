/*
 * Models the state of a VT-style terminal emulator: which character sets are loaded and selected,
 * mode flags, margins, character attributes and the cursor snapshot used for save and restore. The
 * constructor calls init, which resets the modes and character sets and then calls
 * overrideWithConfig; that method reads the session configuration and finishes in decideCodePage,
 * which can replace the G0, G2 and transmit sets. Incoming bytes go through toUnicode and the
 * selected GL, GR or single-shift set. Outgoing characters go through transmitCS. All methods
 * share the mode BitSet, which the presentation space `vtPS` reads for screen size and cursor
 * state.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.GXTConstants;

import java.util.BitSet;

public class GXTVTTerminal implements GXTVTConstants, GXTConstants {

	protected GXTSession session;

	// G Set
	protected GXTCharacterSet[] Gx; // G0,G1,G2 or G3
	protected GXTCharacterSet gl; // GL
	private int m_keepGLCharacterSet; // GL character set saved while special graphics are active
	private GXTCharacterSet ssGL = null; // for Single Shift
	protected GXTCharacterSet gr; // GR
	protected GXTCharacterSet transmitCS;

	// Character Attribute
	private int charAttribute;

	// Current EAB color
	private byte currEabColor;

	// Answer Back Message
	private String terminalEnquiry;

	// Margins
	private int m_topMargin;
	private int m_bottomMargin;
	private int m_rightMargin;
	private int m_leftMargin;

	// CursorAttributes
	private boolean saveDone;
	private BitSet keepMode;
	private int keepRow;
	private int keepCol;
	private int keepCharAttribute;
	private GXTCharacterSet savedGL;
	private GXTCharacterSet savedGR;
	private boolean keepWrapState;

	private GXTPSVT vtPS;

	private int logMode;

	private BitSet mode;

	public GXTVTTerminal(GXTSession session) {
		this.session = session;
		// This cast throws ClassCastException unless `session.ps` is a GXTPSVT. vtPS must be
		// assigned before init runs, because init reads its row and column counts.
		this.vtPS = (GXTPSVT) session.ps;
		transmitCS = new GXTCharacterSet(session);
		transmitCS.setCharacterSet(66);
		mode = new BitSet(35);
		init(2);
	}

	/**
	 * Bits set here can be changed afterwards by overrideWithConfig and decideCodePage, which run
	 * last.
	 */
	protected void init(int termTypeMode) {
		// init modes
		setModeOn(termTypeMode);
		setModeOn(20);
		setModeOff(7);
		setModeOff(15);
		setModeOff(16);
		setModeOn(22);
		setModeOff(10);
		Gx = new GXTCharacterSet[4];
		// Init G0
		Gx[0] = new GXTCharacterSet(session);
		Gx[0].setCharacterSet(66);
		Gx[0].setLogicalSet(0);
		// Init G1
		Gx[1] = new GXTCharacterSet(session);
		Gx[1].setCharacterSet(66);
		Gx[1].setLogicalSet(1);
		setModeOff(21);
		// Init G2
		Gx[2] = new GXTCharacterSet(session);
		Gx[2].setCharacterSet(9525);
		Gx[2].setLogicalSet(2);
		// Init G3
		Gx[3] = new GXTCharacterSet(session);
		Gx[3].setCharacterSet(9525);
		Gx[3].setLogicalSet(3);
		// Figure GL and GR
		gl = Gx[0]; // Figure the value for GL
		gr = Gx[2]; // Figure the value for GR
		m_keepGLCharacterSet = gl.getCharacterSet();
		// Init AnswerBack
		terminalEnquiry = new String("Acme TermHost");
		// Init CursorPos
		saveDone = false;
		// Passing all 16 bits clears every attribute, because 65535 ^ 0xffff is 0.
		clearCharacterAttribute(65535);
		setDefaultCurrEab();
		// Zero arguments mean the defaults, so the region becomes row 1 through maxRows().
		setMargins(0, 0, false);
		setRightMargin(vtPS.m_columns);
		// Init config properties
		overrideWithConfig(session.getConfig().getDeviceType());
	}

	/**
	 * @param modeNumber
	 * @return if the requested mode is currently on
	 */

	public boolean isModeOn(int modeNumber) {
		return mode.get(modeNumber);
	}

	// Terminal type modes exclude each other
	public void setModeOn(int modeNumber) {
		switch (modeNumber) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 31:
			case 32:
			case 34:
			case 35:
				mode.clear(30);
				mode.clear(31);
				mode.clear(32);
				mode.clear(33);
				mode.clear(34);
				mode.clear(35);
				mode.clear(1);
				mode.clear(2);
				mode.clear(3);
				mode.clear(4);
				mode.clear(5);
				logMode = modeNumber;
				break;
			default:
		}
		mode.set(modeNumber);
		if (modeNumber == 2 || modeNumber == 3) {
			mode.set(1);
		}
		if (modeNumber == 31 || modeNumber == 32) {
			mode.set(30);
		}
		if (modeNumber == 34 || modeNumber == 35) {
			mode.set(33);
		}
	}

	/**
	 * This undoes the group bits that setModeOn added. Turning off 23 also drops the single-shift
	 * set, so toUnicode goes back to using GL. `logMode` is not changed here.
	 */
	public void setModeOff(int modeNumber) {
		mode.clear(modeNumber);
		if (modeNumber == 2 || modeNumber == 3) {
			mode.clear(1);
		} else if (modeNumber == 31 || modeNumber == 32) {
			mode.clear(30);
		} else if (modeNumber == 34 || modeNumber == 35) {
			mode.clear(33);
		} else if (modeNumber == 23 && ssGL != null) {
			ssGL = null;
		}
	}

	/**
	 * The low nibble is kept and the argument is ORed in, so the caller must pass the color
	 * already shifted into the high nibble. For example, 0x23 with 0x40 gives 0x43. Bits already
	 * set in the high nibble stay set.
	 */
	protected void setCurrEabBackColor(byte eabColor) {
		currEabColor = (byte) ((currEabColor & 0x0f) | eabColor);
	}

	/**
	 * This mirrors the back-color setter: the high nibble is kept and the argument is ORed into
	 * the low bits.
	 */
	protected void setCurrEabForeColor(byte eabColor) {
		currEabColor = (byte) (currEabColor & 0xf0 | eabColor);
	}

	protected byte getCurrEabColor() {
		return currEabColor;
	}

	public void setDefaultCurrEab() {
		currEabColor = 0;
	}

	public void setCharacterAttribute(int attribute) {
		charAttribute |= attribute;
	}

	public int getCharacterAttribute() {
		return charAttribute;
	}

	/**
	 * The mask flips only the low 16 bits, so higher bits of charAttribute are always cleared too.
	 * For example, 0x0005 with attribute 0x0001 gives 0x0004.
	 */
	public void clearCharacterAttribute(int attribute) {
		charAttribute &= (attribute ^ 0xffff);
	}

	/**
	 * A zero means the default edge. An invalid region is ignored without any error and the old
	 * margins stay. With 24 rows, (0,0) gives rows 1–24, while (10,10) is rejected because the top
	 * must be below the bottom.
	 */
	public void setMargins(int topMargin, int bottomMargin, boolean setCursorToHomePosition) {
		topMargin = (topMargin == 0 ? 1 : topMargin);
		bottomMargin = (bottomMargin == 0 ? maxRows() : bottomMargin);

		if (bottomMargin > maxRows() || topMargin > bottomMargin - 1) {
			return;
		}

		m_topMargin = topMargin;
		m_bottomMargin = bottomMargin;
		if (setCursorToHomePosition) {
			vtPS.setCursorToHomePosition();
		}
	}

	/**
	 * When mode 12 is on, the result is 132 whatever the presentation space's column count.
	 */
	public int maxColumns() {
		if (mode.get(12)) // is on
			return 132;

		return vtPS.m_columns;
	}

	public int maxRows() {
		return vtPS.m_rows;
	}

	public int getTopMargin() {
		return m_topMargin;
	}

	public int getBottomMargin() {
		return m_bottomMargin;
	}

	public int getRightMargin() {
		return m_rightMargin;
	}

	public void setRightMargin(int margin) {
		// This caps the margin at the presentation space's column count, not at maxColumns().
		m_rightMargin = margin > vtPS.m_columns ? vtPS.m_columns : margin;
	}

	public void setLeftMargin(int margin) {
		m_leftMargin = margin < 0 ? 0 : margin;
	}

	public int getLeftMargin() {
		return m_leftMargin;
	}

	public void setGx(int index, int cs) {
		// When language 13 is configured and mode 21 is on, a request for set 66 is swapped for
		// 9533. Every other set is stored as given.
		if (session.getConfig().getLanguage() == 13 && cs == 66
				&& isModeOn(21)) {
			cs = 9533; // 0x2535
		}
		Gx[index].setCharacterSet(cs);
	}

	/**
	 * A single shift does not replace GL. It stays in `ssGL` until setModeOff(23) or a reset
	 * clears it.
	 */
	public void setGL(int index, boolean singleShift) {
		if (singleShift) {
			ssGL = Gx[index];
			setModeOn(23);
		} else {
			gl = Gx[index];
		}
	}

	public void setGR(int index) {
		gr = Gx[index];
	}

	/**
	 * This remembers GL's current set and then overwrites G0. resetSpecialGraphics writes the
	 * remembered set back into G0.
	 */
	protected void setSpecialGraphics() {
		m_keepGLCharacterSet = gl.getCharacterSet();
		Gx[0].setCharacterSet(48);
	}

	protected void setSpecialGraphicsAnsi() {
		m_keepGLCharacterSet = gl.getCharacterSet();
		Gx[0].setCharacterSet(16528);
	}

	protected void resetSpecialGraphics() {
		Gx[0].setCharacterSet(m_keepGLCharacterSet);
		m_keepGLCharacterSet = Gx[0].getCharacterSet();
	}

	public int terminalType() {
		return logMode;
	}

	/**
	 * drop all temporary modes, as on a new startup
	 */
	public void reset() {
		reset(logMode);
	}

	/**
	 * Clearing every mode before init lets init rebuild the modes from the given terminal type.
	 * `ssGL` is also cleared, because init does not touch it.
	 */
	public void reset(int termTypeMode) {
		mode.clear();
		ssGL = null;
		init(termTypeMode);
		vtPS.eraseScreen(true);
		vtPS.setCursorToHomePosition();
	}

	public String answerBackMessage() {
		return terminalEnquiry;
	}

	/**
	 * Except on a 3151, codes up to 0x7f use the single-shift set when one is active, or else GL.
	 * Higher codes go through GR with bit 7 removed, so 0xC1 is looked up as 0x41.
	 */
	public char toUnicode(short asc) {
		char uni;

		if (!vtPS.is3151()) {
			// low codes go through GL or the single shift set
			if (asc <= 0x7f) {
				if (ssGL == null)
					uni = gl.toUnicode(asc); // normal lower codes
				else
					uni = ssGL.toUnicode(asc);
			} else {
				// high codes go through GR with the high bit stripped
				uni = gr.toUnicode((short) (asc & 0x7F));
			}
		} else {
			uni = gl.toUnicode(asc); // 3151 maps all codes through GL
		}

		return uni;
	}

	public short toSingleByte(char c) {
		return transmitCS.toSingleByte(c);
	}

	/**
	 * This takes a snapshot of the cursor position, attributes, GL/GR selection, the full mode set
	 * and the auto-wrap state. restoreCursor uses it once.
	 */
	public void saveCursor() {
		saveDone = true;
		keepRow = vtPS.getCursorRow();
		keepCol = vtPS.getCursorCol();
		keepCharAttribute = charAttribute;
		keepMode = (BitSet) mode.clone();
		savedGL = gl;
		savedGR = gr;

		keepWrapState = vtPS.getAutoWrapState();
	}

	/**
	 * From the saved modes, only bits 23, 16 and 15 are put back. If nothing was saved, the cursor
	 * goes home and those three modes are cleared. In both cases the snapshot is discarded, so a
	 * second restore goes to the defaults.
	 */
	public void restoreCursor() {
		if (saveDone) {
			vtPS.setCursor(keepRow, keepCol, false);
			charAttribute = keepCharAttribute;

			vtPS.setAutoWrapState(keepWrapState);
			gl = savedGL;
			gr = savedGR;
			// Set keep mode
			if (keepMode.get(23))
				mode.set(23);
			else
				mode.clear(23);

			if (keepMode.get(16)) {
				mode.set(16);
			} else {
				mode.clear(16);
			}

			if (keepMode.get(15)) {
				mode.set(15);
			} else {
				mode.clear(15);
			}

		} else {
			// Nothing saved: cursor goes to the upper left corner
			vtPS.setCursor(1, 1, false);

			charAttribute = 0;
			gl = Gx[0]; // GL
			gr = Gx[2]; // GR
			// turn off all the modes
			mode.clear(23);
			mode.clear(16);
			mode.clear(15);
		}

		saveDone = false;
		savedGL = null;
		savedGR = null;
	}

	/**
	 * The value 8 turns mode 21 off and loads set 8756. Any other value turns mode 21 on and loads
	 * 9533. Either way G0 becomes GL and the transmit set matches it.
	 */
	protected void set78bitMode(int newMode) {

		if (newMode == 8) {
			setModeOff(21);
			setGx(0, 8756);

			setGL(0, false);

			transmitCS.setCharacterSet(8756);
		} else {
			setModeOn(21);
			setGx(0, 9533);
			setGL(0, false);

			transmitCS.setCharacterSet(9533);
		}
	}

	/**
	 * Modes 26 and 8 are always set here. A device type that matches no name leaves the terminal
	 * type that init chose.
	 */
	protected void overrideWithConfig(String termType) {

		String setting = null;

		setModeOn(26);
		setModeOn(8);

		int newMode = -1;
		if (termType.equalsIgnoreCase("VT52")) {
			newMode = 5;
		} else if (termType.equalsIgnoreCase("VT100")) {
			newMode = 4;
		} else if (termType.equalsIgnoreCase("VT220-7")) {
			newMode = 2;
		} else if (termType.equalsIgnoreCase("VT220-8")) {
			newMode = 3;
		} else if (termType.equalsIgnoreCase("VT320-7")) {
			newMode = 31;
		} else if (termType.equalsIgnoreCase("VT320-8")) {
			newMode = 32;
		} else if (termType.equalsIgnoreCase("VT420-7")) {
			newMode = 34;
		} else if (termType.equalsIgnoreCase("VT420-8")) {
			newMode = 35;
		}

		if (newMode != -1) {
			setModeOn(newMode);
		}

		// TODO should be configurable...
		setting = null;
		if (setting != null) {
			if (setting.equalsIgnoreCase("2")) {
				setModeOff(12);
			} else if (setting.equalsIgnoreCase("6")) {
				setModeOn(12);
			}
		}

		// TODO should be configurable...
		setting = null;
		if (setting != null) {
			if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_NEW_LINE_CRLF)) {
				setModeOn(9);
			} else if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_NEW_LINE_CR)) {
				setModeOff(9);
			}
		}

		// TODO should be configurable...
		setting = null;
		if (setting != null) {
			if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_KEYPAD_APPL)) {
				setModeOn(22);
			} else if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_KEYPAD_NORM)) {
				setModeOff(22);
			}
		}

		setting = null;
		if (setting != null) {
			if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_CURSOR_APPL)) {
				setModeOn(10);
			} else if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_CURSOR_NORM)) {
				setModeOff(10);
			}
		}

		// On a 3151 or ANSI presentation space, auto-wrap mode 16 is forced on, whatever the
		// configuration says.
		if (vtPS.is3151() || vtPS.isAnsi()) {
			setModeOn(16);
		} else if (!session.getConfig().isAutoWrap()) {
			setModeOff(16);
		} else
			setModeOn(16);

		setting = null;
		if (setting != null) {
			if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_BACKSPACE_NORM)) {
				setModeOn(26);
			} else if (setting.equalsIgnoreCase(GXTSession.SESSION_VT_BACKSPACE_DELETE)) {
				setModeOff(26);
			}
		}

		// find the codepage to use...
		setting = null;

		if (session.getConfig().getLanguage() == 22) {

		}

		// The language checks run in order, so a later match replaces an earlier one. An
		// ISO-8859-1 code page wins over any language, and 1100 is the fallback. For example,
		// language 13 with VT220-8 (mode 3 on) gives 916.
		if (session.getConfig().getLanguage() == 13) {
			if (isModeOn(3) || isModeOn(32) || isModeOn(35)) {
				setting = "" + 916;
			} else {
				setting = "" + 1134;
			}

		}

		if (session.getConfig().getLanguage() == 17) {
			setting = "" + 932; // 7bit/8bit kanji
		}

		if (session.getConfig().getLanguage() == 30) {
			setting = "" + 874; // 7bit/8bit Thai
		}

		if (session.getConfig().getLanguage() == 12) {
			setting = "" + 4001;
		}
		if (session.getConfig().getLanguage() == 10) {
			setting = "" + 4002;
		}
		if (session.getConfig().getCodePage().equals("ISO-8859-1")) {
			setting = "" + 8000;
		}

		if (setting == null) {
			setting = "" + 1100;
		}

		int cp = Integer.parseInt(setting);
		decideCodePage(cp);
	}

	/**
	 * On a 3151 the requested code page is ignored. Otherwise each case can change mode 21, the
	 * transmit set or G2, and the chosen `cs` is also loaded into G0 at the end. Cases that leave
	 * `cs` at -1 (932 and 1134, or an unknown code page) do not touch G0 here; 1134 sets G0
	 * through set78bitMode instead.
	 */
	protected void decideCodePage(int cp) {
		int cs = -1; // -1 means no change in Character Set
		if (vtPS.is3151()) {
			cs = transmitCS.getCharsetCharacterFromCodepage(64);

			transmitCS.setCharacterSet(cs);
			Gx[0].setCharacterSet(64); // 3151 has only one input code page
			gl = Gx[0];
		} else {
			switch (cp) {
				case 1100:

					setModeOff(21);
					cs = transmitCS.getCharsetCharacterFromCodepage(cp);

					break;
				case 916:
				case 1349:
					// Because mode 4 was set earlier, this branch must run after the terminal type
					// has been chosen.
					if (isModeOn(4))
					{
						setModeOn(21);

						cs = 66;

						transmitCS.setCharacterSet(cs);

					} else {
						setModeOff(21);
						cs = transmitCS.getCharsetCharacterFromCodepage(cp);
						transmitCS.setCharacterSet(cs);
					}

					setGx(2, cs);

					break;
				case 1134:
					set78bitMode(7);
					break;
				case 874:
					setModeOff(21);
					cs = 79;
					transmitCS.setCharacterSet(cs);
					// Here G2 gets set 95 while G0 and the transmit set get 79, through the final
					// setGx call.
					Gx[2].setCharacterSet(95);
					break;

				case 932:
					transmitCS.setCharacterSet(63794);
					setGx(2, 63794);
					break;
				case 4001:
					cs = 60930;
					transmitCS.setCharacterSet(cs);
					setGx(2, cs);
					break;
				case 4002:
					cs = 60931;
					transmitCS.setCharacterSet(cs);
					setGx(2, cs);
					break;
				case 8000:
					cs = 60932;
					transmitCS.setCharacterSet(cs);
					setGx(2, cs);
					break;
				default:
			}

			if (cs != -1) {
				setGx(0, cs);
			}
		}
	}
}
