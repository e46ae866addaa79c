/*
 * Drives a VT-family terminal session. It decodes bytes from the host into displayed characters,
 * control actions and escape, CSI or DCS sequences, and encodes typed characters into bytes sent
 * over a Telnet or SSH channel. receiveData walks the buffer one byte at a time with forward,
 * which updates the position and m_current fields. m_mode decides whether each byte is shown as
 * data or passed to the active sequence object. The sequence objects are built with this handler,
 * so they share its receive state. While terminal mode 25 is on, output goes to the printer rather
 * than the presentation space.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTTelnet;
import com.norsaro.emulation.GXTTelnetOutbound;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.util.GXLog;

import java.io.UnsupportedEncodingException;

public class GXTVTProtocolHandler extends GXTProtocolHandler implements GXTVTConstants {

	/**
	 * One of the DSMODE_ values. ESC, CSI and DCS switch it to a sequence mode, and it returns to
	 * DSMODE_DATA when a sequence completes or throws GXTSeqException.
	 */
	protected int m_mode;

	protected static final int DSMODE_DATA = 0;

	protected static final int DSMODE_ESC_SEQUENCE = 1;

	protected static final int DSMODE_CSI_SEQUENCE = 2;

	protected static final int DSMODE_DCS_SEQUENCE = 3;

	protected short[] m_receivedBuffer;

	protected int m_startReceivedBuffer;

	/**
	 * Holds the exclusive end index, not a length: receiveData stores recvLen here and forward
	 * stops before it.
	 */
	protected int m_endReceivedBuffer;

	protected short m_current;

	/**
	 * Index of m_current. It starts one before recvStart so that the first forward lands on
	 * recvStart, and it is pinned to m_endReceivedBuffer once the buffer is used up.
	 */
	protected int m_posReceivedBuffer;

	private int length;

	/**
	 * The parser that receives bytes in the sequence modes. It is set to null when a
	 * GXTSeqException ends a sequence.
	 */
	private GXTSequence sequence;

	private GXTESCSequence escSequence;

	private GXTDCSSequence dcsSequence;

	private GXTCSISequence csiSequence;
	
	private GXT3151ESCSequence esc3151Sequence;

	protected GXTTelnet tn;

	protected GXTVTTerminal m_terminal;

	protected GXTPSVT m_ps;

	private final static int MAX_SEND_SIZE = 256;

	/**
	 * Grown in send to twice the character count, since a character can take two bytes (a DBCS
	 * pair, or ESC plus a byte).
	 */
	byte[] sendBuf;

	/**
	 * Set when a DBCS lead byte is the last byte of a receive call. The byte is kept in
	 * m_keepFirstHalfDBCS and paired with the first byte of the next call.
	 */
	private boolean m_halfDBCSReceived;

	private byte m_keepFirstHalfDBCS;

	private GXTVTPrinter m_printer;

	/**
	 * Chosen when the code page name contains "EUC". It selects the lead-byte range and charset
	 * used for double-byte text.
	 */
	private boolean m_isEUC = false;

	public GXTVTProtocolHandler(GXTSession session, GXTPS ps, GXTVTTerminal terminal) {

		super(session, ps);

		m_terminal = terminal;
		
		// SSH is used only when it is configured and replay is off. getTerminalTypeName reads
		// m_terminal, so m_terminal must be assigned before this line.
		if (session.getConfig().getIsUseSsh() && !session.getConfig().getIsReplayEnabled()){
			tn = new GXTSshCommHandler(getTerminalTypeName(), session, ps, session.getConfig().getHostUsername(), session.getConfig().getHostPassword());
		}else{
			tn = new GXTTelnetOutbound(getTerminalTypeName(), session, ps);
		}

		session.comm = tn;

		// The cast requires the presentation space to be a GXTPSVT.
		m_ps = (GXTPSVT) getPS();

		m_printer = m_ps.getPrinter();

		m_mode = DSMODE_DATA;

		sequence = null;

		escSequence = new GXTESCSequence(session, this, terminal);

		csiSequence = new GXTCSISequence(session, this, terminal);

		dcsSequence = new GXTDCSSequence(session, this, terminal);
		
		esc3151Sequence = new GXT3151ESCSequence(session, this, terminal);

		sendBuf = new byte[MAX_SEND_SIZE];

		m_halfDBCSReceived = false;

		if (session.getConfig().getCodePage().indexOf("EUC") >= 0)
			m_isEUC = true;

	}

	/**
	 * Returns the final position. After a normal pass this equals recvLen, because forward pins
	 * the position to the end. If an exception stops the loop, it is where processing stopped.
	 */
	@Override
	public synchronized int receiveData(short[] recvBuf, int recvStart, int recvLen) throws Exception {

		m_ps.startOfRecord();

		m_receivedBuffer = recvBuf;

		m_startReceivedBuffer = recvStart;

		m_endReceivedBuffer = recvLen;

		m_posReceivedBuffer = recvStart - 1;

		boolean isTextUpdated = false;

		try {
			// Strip the 8th bit unless one of these terminal modes is on
			// (mode 21 forces the stripping).
			if ((!m_terminal.isModeOn(3))
					&& (!m_terminal.isModeOn(2))
					&& (!m_terminal.isModeOn(32))
					&& (!m_terminal.isModeOn(31))
					&& (!m_terminal.isModeOn(35))
					&& (!m_terminal.isModeOn(34)) || (m_terminal.isModeOn(21))) {
				
				// Bit 8 is never stripped for DBCS sessions or for language 22.
				if(!(session.isDbcs()) && !(session.getConfig().getLanguage()== 22))
					ignoreBit8(recvBuf, recvStart, recvLen);
			}

			while (forward()) {

				switch (m_mode) {

				case DSMODE_DATA:
					if (session.isDbcs()) {
	
						// A lead byte from the previous call is pending, so this byte is its
						// second half, whatever its value.
						if (m_halfDBCSReceived) {
	
							addDisplayableDBCSCharacter();
						} else if ((m_current >= 0x00 && m_current < 0x20) || m_current == 0x7f || m_current == 0x80) {
	
							processControlChar();
						} else {
	
							boolean isKanji = false;
	
							if (m_isEUC) {
	
								// EUC lead bytes are 0xA1–0xFE. Shift-JIS lead bytes are 0x81–0x9F
								// or 0xE0–0xFC, so 0x82 starts a pair there, while 0xA5 is shown
								// alone.
								isKanji = m_current >= 0xA1 && m_current <= 0xFE;
							} else
								isKanji = (m_current >= 0x81 && m_current <= 0x9f) || (m_current >= 0xe0 && m_current <= 0xfc);
	
							// A lead byte is paired with the byte after it. Any other byte is
							// shown as a single character.
							if (isKanji)
								addDisplayableDBCSCharacter();
							else
								addDisplayableCharacter();
						}
	
					} else {
	
						// The condition groups as C0 || (notANSI && (DEL || C1)). C0 bytes are
						// always controls. DEL and 0x80–0x9F are controls only when the type name
						// isn't ANSI, so under ANSI a 0x9B byte is displayed.
						if (((m_current >= 0x00) && (m_current < 0x20)) || !(getTerminalTypeName().equals("ANSI"))
								&& ((m_current == 0x7f) || ((m_current >= 0x80) && (m_current <= 0x9f)))) {
							processControlChar();
						} else {
							addDisplayableCharacter();
						}
					}
					// Records that text arrived since the last sequence byte. The sequence branch
					// uses this to fire a screen change before handling the sequence while a
					// wait-for-string is pending.
					isTextUpdated = true;
					break;

				case DSMODE_ESC_SEQUENCE:
				case DSMODE_CSI_SEQUENCE:
				case DSMODE_DCS_SEQUENCE:
					
					// while a wait for string is pending, report the text received so far
					if (((GXTSession) m_ps.m_session).isWaitForStringPending() && isTextUpdated)
							m_ps.fireScreenChanged(null, null, 1);
					
					
					processSequence();
					
					isTextUpdated = false;
					break;

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			GXLog.error(this, "Error while processing received data: " + e.toString());
		}

		// With mode 25 on, the printer's writeSequence is called once at the end of each receive
		// call.
		if (m_terminal.isModeOn(25))
			m_printer.writeSequence();

		m_ps.endOfRecord();

		return m_posReceivedBuffer;
	}

	public void sendString(String s) {

		int i = s.length();
		short[] buf = new short[i];

		for (int j = 0; j < i; j++) {
			buf[j] = (short) s.charAt(j);
		}
		send(buf, 0, i);
	}

	/**
	 * end is exclusive. Characters above 0xFF in a DBCS session become one or two bytes; all
	 * others go through toSingleByte.
	 */
	public void send(short[] buf, int start, int end) {

		int sendPos = 0;
		int pos = start;
		int len = end - start;

		if (len * 2 > sendBuf.length)
			sendBuf = new byte[len * 2];

		short c;
		byte[] b;

		while (len > 0) {
			if (session.isDbcs() && ((buf[pos] & 0xFFFF) > 0xFF)) {
				
				if(session.isKorean()){
					// Korean characters are sent as high byte, then low byte: 0xB0A1 becomes 0xB0,
					// 0xA1.
					int dbcs = buf[pos] & 0xFFFF; 
					sendBuf[sendPos] = (byte)(dbcs/256);
					++sendPos;
					sendBuf[sendPos] = (byte)(dbcs%256);
					++sendPos;
				}
				else{
					// Encode the character as EUC-JP or Shift-JIS, matching the session code page
					b = null;
					try {
						if (m_isEUC) {
							b = Character.valueOf((char) buf[pos]).toString().getBytes("EUC_JP");
						} else
							b = Character.valueOf((char) buf[pos]).toString().getBytes("SJIS");
	
					} catch (UnsupportedEncodingException e) {
						// Falls back to the low byte of the character being sent.
						b = new byte[1];
						b[0] = (byte) (0xFF & buf[pos]);
					}
	
					// Only the first one or two encoded bytes are copied into sendBuf.
					sendBuf[sendPos] = b[0];
					++sendPos;
	
					if (b.length == 2) {
						sendBuf[sendPos] = b[1];
						++sendPos;
					}
				}

			} else {
				c = m_terminal.toSingleByte((char) buf[pos]);

				// toSingleByte returns -1 for characters it cannot map, and those are not sent.
				if (c != -1) {
					// 8-bit C1 controls are sent as 7-bit ESC sequences
					if (!m_terminal.isModeOn(3) && !m_terminal.isModeOn(32)
							&& !m_terminal.isModeOn(35) && !getTerminalTypeName().equals("ANSI") && (c >= 0x80)
							&& (c <= 0x9F)) {

						sendBuf[sendPos] = 0x1B;
						c = (short) (c - 0x40);
						++sendPos;
					}

					sendBuf[sendPos] = (byte) (0xFF & c);
					++sendPos;
				}
			}

			--len;
			++pos;
		}

		tn.send(sendBuf, sendPos);
	}

	/**
	 * Moves to the next byte and loads it into m_current. At the end it leaves m_current unchanged
	 * and pins the position to the end.
	 */
	public boolean forward() {

		boolean forwarded = false;

		if ((m_posReceivedBuffer + 1) < m_endReceivedBuffer) {

			m_current = m_receivedBuffer[m_posReceivedBuffer + 1];

			length--;
			m_posReceivedBuffer++;

			forwarded = true;
		} else
			m_posReceivedBuffer = m_endReceivedBuffer;

		return forwarded;
	}

	/**
	 * Steps back one byte, but never before the start index of the current receive call.
	 */
	public boolean reverse() {

		boolean reversed = false;

		if ((m_posReceivedBuffer - 1) >= m_startReceivedBuffer) {

			m_current = m_receivedBuffer[m_posReceivedBuffer - 1];

			length++;
			m_posReceivedBuffer--;

			reversed = true;
		}

		return reversed;
	}

	public short currentCharacter() {

		return m_current;
	}

	protected char addDisplayableCharacter() {

		char uni;

		uni = m_terminal.toUnicode(m_current);

		if (!m_terminal.isModeOn(25)) {
			m_ps.addCharacter(uni);
		} else
			m_printer.write(uni);

		return uni;
	}

	/**
	 * Builds one double-byte character from two bytes. If the lead byte is the last one in the
	 * buffer, it is saved, nothing is added, and 0 is returned.
	 */
	protected char addDisplayableDBCSCharacter() {

		char c1;
		byte[] b = new byte[2];

		if (m_halfDBCSReceived) {

			m_halfDBCSReceived = false;
			b[0] = m_keepFirstHalfDBCS;
		} else {

			b[0] = (byte) m_current;

			// Get second half
			if (!forward()) {
				m_keepFirstHalfDBCS = (byte) m_current;
				m_halfDBCSReceived = true;

				return 0;
			}
		}

		b[1] = (byte) m_current;

		// A space is added if decoding fails.
		c1 = ' ';
		if(session.isKorean()){
			// Korean pairs form the code value directly, the reverse of send: 0xB0, 0xA1 becomes
			// 0xB0A1.
			c1 = (char) (((b[0]&(0xFF))*256) + (b[1]&(0xFF)));
		}else{
			if (m_isEUC) {
	
				try {
					c1 = (new String(b, "EUC_JP").charAt(0));
	
				} catch (UnsupportedEncodingException e) {
					GXLog.warning(this, "Encoding EUC_JP is not supported");
				}
			} else {
	
				// MS932 is tried first, then SJIS.
				try {
					c1 = (new String(b, "MS932").charAt(0));
				} catch (UnsupportedEncodingException e) {
					GXLog.warning(this, "Encoding MS932 is not supported");
	
					// try sjis as last resort
					try {
						c1 = (new String(b, "SJIS").charAt(0));
					} catch (UnsupportedEncodingException inner) {
					}
				}
			}
		}

		m_ps.addDBCSCharacter(c1);

		return c1;
	}

	protected void processControlChar() {

		// Values up to 0x7F, DEL included, use the C0 handler.
		if (m_current <= 0x7F) {

			processC0ControlChar();
		} else
			processC1ControlChar();
	}

	private void processC0ControlChar() {
		// While printing, control characters other than ESC go to the printer.
		if (m_terminal.isModeOn(25) && (m_current != 0x1B)) {
			m_printer.write(m_current);
			return;
		}

		switch (m_current) {
		case 0x05: // ENQ
			sendString(m_terminal.answerBackMessage());
			break;
		case 0x08: // BS
			// Mode 29 makes backspace move the cursor right.
			if (m_terminal.isModeOn(29)) {
				m_ps.cursorRight(1);
			} else
				m_ps.cursorLeft(1);
			break;
		case 0x09: // HT
			m_ps.nextTab();
			break;
		case 0x0A: // LF
		case 0x0B: // VT
		case 0x0C: // FF
			// LF, VT and FF are handled alike, and mode 9 is passed to nextLine. With mode 24 on,
			// the row the cursor just left is printed.
			m_ps.nextLine(m_terminal.isModeOn(9));
			
			if (m_terminal.isModeOn(24))
				m_printer.printLine(m_ps.getCursorRow() - 1, m_current);
			
			break;
		case 0x0D: // CR
			m_ps.carriageReturn();
			break;
		case 0x0E: // SO
			m_terminal.setGL(1, false);
			break;
		case 0x0F: // SI
			m_terminal.setGL(0, false);
			break;
		case 0x1A: // SUB
			m_ps.addCharacter('\u00BF');
			break;
		case 0x1B: // ESC
			// The mode is set first. IBM 3151 sessions use their own escape parser, while other
			// sessions use the standard one.
			m_mode = DSMODE_ESC_SEQUENCE;		
			
			// IBM 3151 terminals use their own escape sequences
			if(m_ps.is3151()) {
				esc3151Sequence.init();
				sequence = esc3151Sequence;				
			} else {
				escSequence.init();
				sequence = escSequence;				
				if (m_terminal.isModeOn(25))
					m_printer.collectSequence(m_current);
			}
			
			break;
		default:
			break;
		}
	}

	private void processC1ControlChar() {
		// While printing, control characters other than CSI and DCS go to the printer.
		if (m_terminal.isModeOn(25) && (m_current != 0x9B) && (m_current != 0x90)) {
			m_printer.write(m_current);
			return;
		}

		switch (m_current) {
		case 0x90: // DCS
			m_mode = DSMODE_DCS_SEQUENCE;
			dcsSequence.init();
			sequence = dcsSequence;

			if (m_terminal.isModeOn(25))
				m_printer.collectSequence(0x90);
			break;
		case 0x9B: // CSI
			m_mode = DSMODE_CSI_SEQUENCE;
			csiSequence.init();
			sequence = csiSequence;

			if (m_terminal.isModeOn(25))
				m_printer.collectSequence(0x9B);
			break;
		case 0x84: // IND
			m_ps.nextLine(false);
			break;
		case 0x85: // NEL
			m_ps.nextLine(true);
			break;
		case 0x88: // HTS
			m_ps.setTab();
			break;
		case 0x8D: // RI
			m_ps.previousLine();
			break;
		case 0x8E: // SS2
			// The true flag marks SS2 and SS3 as single shifts, unlike SO and SI.
			m_terminal.setGL(2, true);
			break;
		case 0x8F: // SS3
			m_terminal.setGL(3, true);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles one byte in a sequence mode. In DCS every byte goes to the sequence. In a 3151
	 * sequence, ESC runs the pending sequence and is then handled as a control, which starts a new
	 * sequence. Otherwise, VT control characters are carried out at once, even inside a sequence.
	 */
	private void processSequence() {
		try {
			boolean isControl = false;

			if (m_terminal.isModeOn(25))
				m_printer.collectSequence(m_current);

			if (m_mode == DSMODE_DCS_SEQUENCE)
				isControl = false;			
			else if(sequence instanceof GXT3151ESCSequence){
				if (m_current == 0x1B) {
					sequence.execute();
					isControl = true;
				}
				else
					isControl = false;
			}else {
				
				isControl = isVTControlChar(m_current);				
			}
			
			if (!isControl) {
				// add returns 0 normally, or 0x90 or 0x9B to switch to the DCS or CSI parser. Any
				// other value leaves the mode unchanged.
				int i = sequence.add(m_current);
				switch (i) {

				case 0:
					if (sequence.isComplete()) {
						sequence.execute();
						m_mode = DSMODE_DATA;
					}
					break;

				case 0x90: // DCS
					m_mode = DSMODE_DCS_SEQUENCE;
					dcsSequence.init();
					sequence = dcsSequence;
					break;

				case 0x9B: // CSI
					m_mode = DSMODE_CSI_SEQUENCE;
					csiSequence.init();
					sequence = csiSequence;
					break;
				}
			} else {
				processControlChar();
				
			}
		} catch (GXTSeqException seqexception) {
			// Id 1 ends the sequence without cancel. Any other id calls cancel first.
			switch (seqexception.id()) {
			case 1:
				m_mode = DSMODE_DATA;
				sequence = null;
				break;
			default:
				m_mode = DSMODE_DATA;
				sequence.cancel();
				sequence = null;
				break;
			}
		}
	}

	private static boolean isVTControlChar(short current) {
		switch (current) {

		case 0x00: // NUL
		case 0x05: // ENQ
		case 0x07: // BEL
		case 0x08: // BS
		case 0x09: // HT
		case 0x0A: // LF
		case 0x0B: // VT
		case 0x0C: // FF
		case 0x0D: // CR
		case 0x0E: // SO
		case 0x0F: // SI
		case 0x11: // DC1
		case 0x13: // DC3
		case 0x18: // CAN
		case 0x1A: // SUB
		case 0x1B: // ESC
		case 0x7F: // DEL
			return true;
		default:
			return false;
		}
	}

	/**
	 * Clears bit 8 of every value in [start, end) except 0xFF, which is kept. For example, 0xC1
	 * becomes 0x41.
	 */
	public void ignoreBit8(short[] buf, int start, int end) {

		for (int i = start; i < end; ++i) {
			int value = (int) (buf[i]);
			if (value != 0xff) {
				value = value & 0x7f;
				buf[i] = (short) value;
			}
		}
	}

	/**
	 * Maps terminal type numbers to names. A vt220 whose real device type starts with "ANSI"
	 * becomes ANSI, and "IBM-3151" becomes ibm3151, which also sets the matching flag on
	 * session.ps. This runs from the constructor before m_ps is assigned.
	 */
	protected String getTerminalTypeName() {

		String s = null;

		switch (m_terminal.terminalType()) {
		case 1:
		case 2:
		case 3:
			s = "vt220";
			break;
		case 4:
			s = "vt100";
			break;
		case 5:
			s = "vt52";
			break;
		case 30:
		case 31:
		case 32:
			s = "vt320";
			break;
		case 33:
		case 34:
		case 35:
			s = "vt420";

			break;
		default:
			GXLog.error(this, "Terminal type name is not supported " + m_terminal.terminalType());
		}

		if (s.equals("vt220") && session.getConfig().getRealDeviceType() != null
				&& session.getConfig().getRealDeviceType().toUpperCase().startsWith("ANSI")) {
			s = "ANSI";
			if (session.ps instanceof GXTPSVT)
				((GXTPSVT) session.ps).setIsAnsi(true);
		}
		else if (s.equals("vt220") && session.getConfig().getRealDeviceType() != null
				&& session.getConfig().getRealDeviceType().toUpperCase().equals("IBM-3151")) {
			s = "ibm3151";
			if (session.ps instanceof GXTPSVT)
				((GXTPSVT) session.ps).setIs3151(true);
		}
		
		return s;
	}

	@Override
	public GXISendDataAnalyzer getSendDataAnalyzer() {
		return null;
	}

}
