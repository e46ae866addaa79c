/*
 * Keeps the HP mode and status flags on top of the VT terminal and turns them into status replies
 * and display attributes. Setters record block, format, memory-lock, auto line feed, key and
 * primary-status flags. Turning format mode on also moves the cursor to the first unprotected
 * field. Both status methods pack the flags into ten-byte escape replies and send them unconverted
 * through the session's protocol handler. The session's ps and protocolHandler must be the HP
 * subclasses, because both are cast here.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;

public class GXTHPTerminal extends GXTVTTerminal {

	// Misc. Mode
	private boolean m_isBlockMode;
	private boolean m_isFormatMode;
	private boolean m_isMemoryLockMode;
	private boolean m_isAutoLineFeedMode;

	// Key Mode
	private boolean m_isKeyboardEnabled;
	private boolean m_isUserFunctionKeyLabelEnabled;

	// Primary Terminal Status
	private boolean m_isXmitFnctn;
	private boolean m_isInhEolWrp;
	private boolean m_isPageBlock;
	private boolean m_isInhHndShk;
	private boolean m_isInhDC2;
	private boolean m_isSPOW;

	private short m_TermMode;
	private GXTSession m_session;
	private static short TERM_MODE_HP = 0;
	private static short TERM_MODE_EM52 = 1;
	private static short TERM_MODE_EM100 = 2;
	private static short TERM_MODE_EM220 = 3;

	public GXTHPTerminal(GXTSession session)
	{
		super(session);

		m_session = session;
		m_isBlockMode = false;
		m_isFormatMode = false;
		m_isMemoryLockMode = false;
		m_isAutoLineFeedMode = false;
		m_isKeyboardEnabled = false;
		m_isUserFunctionKeyLabelEnabled = false;

		// initDefaultConfig sets only the primary-status flags and the terminal mode; the misc and
		// key flags are set just above.
		initDefaultConfig();
	}

	private void initDefaultConfig()
	{
		m_isXmitFnctn = false;
		m_isInhEolWrp = false;
		m_isPageBlock = false;
		m_isInhHndShk = false;
		m_isInhDC2 = false;
		m_isSPOW = false;
		m_TermMode = TERM_MODE_HP;
	}

	// Misc. Mode
	protected boolean isBlockMode()
	{
		return m_isBlockMode;
	}

	protected void setBlockMode(boolean flag)
	{
		m_isBlockMode = flag;
	}

	protected boolean isFormatMode()
	{
		return m_isFormatMode;
	}

	protected void setFormatMode(boolean formatMode)
	{
		m_isFormatMode = formatMode;
		// When format mode turns on, the cursor jumps to the first cell whose field attribute
		// carries the unprotected-start bit; a result of -1 (no such field) leaves the cursor
		// where it was.
		if (m_isFormatMode) {
			int firstUnprotectedFieldPos = ((GXTPSHP)m_session.ps).getFirstUnprotectedFieldPos();
			if (firstUnprotectedFieldPos >=0)
				((GXTPSHP)m_session.ps).setCursorPosition(firstUnprotectedFieldPos);
		}
	}

	protected void setMemoryLockMode(boolean flag)
	{
		m_isMemoryLockMode = flag;
	}

	protected void setAutoLineFeedMode(boolean flag)
	{
		m_isAutoLineFeedMode = flag;
	}

	// Key Mode
	protected void setKeyboardEnabled(boolean flag)
	{
		m_isKeyboardEnabled = flag;
	}

	protected void setUserFunctionKeyLabelEnabled(boolean flag)
	{
		m_isUserFunctionKeyLabelEnabled = flag;
	}

	// Primary Status Mode
	protected void setXmitFnctn(boolean flag)
	{
		m_isXmitFnctn = flag;
	}

	protected void setSPOW(boolean flag)
	{
		m_isSPOW = flag;
	}

	protected void setInhEolWrp(boolean flag)
	{
		m_isInhEolWrp = flag;
	}

	protected void setPageBlock(boolean flag)
	{
		m_isPageBlock = flag;
	}

	protected void setInhHndShk(boolean flag)
	{
		m_isInhHndShk = flag;
	}

	protected void setInhDC2(boolean flag)
	{
		m_isInhDC2 = flag;
	}

	// '@' resets all enhancements; the other codes combine the basic ones
	protected void processDisplayEnhancement(char enh)
	{
		// Higher letters are built from lower ones, and later calls win for colour: 'K' runs 'A'
		// then 'J', and 'J' runs 'B' (attribute 16, colour 3) then 'H' (colour 2), so 'K' ends
		// with attributes 8 and 16 and foreground colour 2.
		switch (enh){
		case '@':
			// '@' clears every attribute bit through the 0xffff mask and restores the default
			// extended attributes; it is the only letter that skips setGL below.
			clearCharacterAttribute(0xffff);
			setDefaultCurrEab();
			break;
		case 'A':
			setCharacterAttribute(8);
			break;
		case 'B':
			setCharacterAttribute(16);
			setCurrEabForeColor((byte)3);
			break;
		case 'C':
			processDisplayEnhancement('A');
			processDisplayEnhancement('B');
			break;
		case 'D':
			setCharacterAttribute(4);
			break;
		case 'E':
			processDisplayEnhancement('A');
			processDisplayEnhancement('D');
			break;
		case 'F':
			processDisplayEnhancement('B');
			processDisplayEnhancement('D');
			break;
		case 'G':
			processDisplayEnhancement('A');
			processDisplayEnhancement('F');
			break;
		case 'H':
			setCurrEabForeColor((byte)2);
			break;
		case 'I':
			processDisplayEnhancement('A');
			processDisplayEnhancement('H');
			break;
		case 'J':
			processDisplayEnhancement('B');
			processDisplayEnhancement('H');
			break;
		case 'K':
			processDisplayEnhancement('A');
			processDisplayEnhancement('J');
			break;
		case 'L':
			processDisplayEnhancement('D');
			processDisplayEnhancement('H');
			break;
		case 'M':
			processDisplayEnhancement('A');
			processDisplayEnhancement('L');
			break;
		case 'N':
			processDisplayEnhancement('B');
			processDisplayEnhancement('L');
			break;
		case 'O':
			processDisplayEnhancement('C');
			processDisplayEnhancement('L');
			break;
		// Unknown letters change no attribute but still fall through to setGL.
		default:
			break;
		}
		// Runs once per nested call as well, so a composite letter such as 'G' calls setGL several
		// times.
		if (enh != '@')
			setGL(0, false);
	}

	protected void processPrimaryTerminalStatus()
	{
		byte[] status = new byte[10];

		// The reply is ESC \ ?, three flag digits, three fixed '0' digits and CR.
		status[0] = (byte)27;
		status[1] = (byte)'\\';
		status[2] = (byte)'?';
		// '0' is 0x30, so its low four bits are free for flags: with page block and
		// transmit-function on this is 0x30|8|1 = 0x39, the digit '9'.
		status[3] = (byte)('0' | (m_isPageBlock ? 8 : 0)
				| (m_isInhEolWrp ? 4 : 0) | (m_isSPOW ? 2 : 0)
				| (m_isXmitFnctn ? 1 : 0));
		status[4] = (byte)('0' | (m_isInhDC2 ? 8 : 0)
				| (m_isInhHndShk ? 4 : 0));
		// '8' already holds bit 8; auto line feed plus block mode give 0x38|4|2 = 0x3E, which is
		// '>'.
		status[5] = (byte)('8' | (m_isAutoLineFeedMode ? 4 : 0)
				| (m_isBlockMode ? 2 :  0));
		status[6] = (byte)('0');
		status[7] = (byte)('0');
		status[8] = (byte)('0');
		status[9] = (byte)('\r');

		((GXTHPProtocolHandler)m_session.protocolHandler).sendWithoutConversion(status);
	}

	protected void processSecondaryTerminalStatus()
	{
		byte[] status = new byte[10];

		status[0] = (byte)27;
		status[1] = (byte)'|';
		status[2] = (byte)('0');
		status[3] = (byte)('1');
		status[4] = (byte)('0');
		status[5] = (byte)('0');
		status[6] = (byte)('0');
		status[7] = (byte)('0');
		// Memory lock is the only live flag in the secondary reply and turns this digit from '0'
		// into '2'.
		status[8] = (byte)('0' | (m_isMemoryLockMode ? 2 : 0));
		status[9] = (byte)('\r');

		((GXTHPProtocolHandler)m_session.protocolHandler).sendWithoutConversion(status);
	}

	protected void overrideWithConfig(String termType)
	{
		// The termType argument is ignored: the VT base is always configured as "VT220-7", and the
		// two calls below then adjust its mode and G1 set.
		super.overrideWithConfig("VT220-7");
		setModeOn(16);
		setGx(1,0x3000);
	}
}
