package com.norsaro.emulation.tnt27;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTTelnetOutbound;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.util.GXLog;

/**
 * Protocol handler of the T27 terminal: interprets the messages the host sends (the text, the
 * control characters and the escape sequences of the terminal) on the presentation space and
 * sends the transmissions of the presentation space to the host.
 *
 * A message starts with SOH (the header up to STX is skipped) and ends with ETX, which puts the
 * terminal into receive state so that the keyboard unlocks at the end of the record.
 */
public class GXTT27ProtocolHandler extends GXTProtocolHandler implements GXTT27Constants {

	private static final short SOH = 0x01;
	private static final short STX = 0x02;
	private static final short ETX = 0x03;
	private static final short BS = 0x08;
	private static final short HT = 0x09;
	private static final short LF = 0x0a;
	private static final short FF = 0x0c;
	private static final short CR = 0x0d;
	private static final short DC1 = 0x11;
	private static final short DC2 = 0x12;
	private static final short ESC = 0x1b;

	/** Parser states. */
	private static final int STATE_TEXT = 0;
	private static final int STATE_HEADER = 1;
	private static final int STATE_ESC = 2;
	private static final int STATE_DC2_COL = 3;
	private static final int STATE_DC2_ROW = 4;
	private static final int STATE_ESC_PAGE = 5;

	private final GXTPST27 m_ps;
	private final GXTT27Terminal m_terminal;
	private int m_state = STATE_TEXT;
	private int m_column;

	public GXTT27ProtocolHandler(GXTGeneralSession session, GXTPST27 ps, GXTT27Terminal terminal) {
		super(session, ps);
		m_ps = ps;
		m_terminal = terminal;
		session.comm = new GXTTelnetOutbound(session.getConfig().getDeviceType(), session, ps);
	}

	@Override
	public void setToInitState() {
		m_state = STATE_TEXT;
	}

	/**
	 * Interprets a record of the host.
	 * @return the position reached (the end of the record)
	 */
	@Override
	protected synchronized int receiveData(short[] recvZone, int recvStart, int recvEnd) throws Exception {
		m_ps.setDCPPage();
		int textStart = -1;
		for (int i = recvStart; i < recvEnd; i++) {
			short c = (short) (recvZone[i] & 0xff);
			if (m_state == STATE_TEXT && c >= 0x20) {
				if (textStart == -1)
					textStart = i;
				continue;
			}
			if (textStart != -1) {
				m_ps.displayPrintingText(recvZone, textStart, i - textStart);
				textStart = -1;
			}
			processControl(c);
		}
		if (textStart != -1)
			m_ps.displayPrintingText(recvZone, textStart, recvEnd - textStart);
		m_ps.setKBCPage();
		m_terminal.alignDCPtoKBC();
		return recvEnd;
	}

	private void processControl(short c) {
		switch (m_state) {
			case STATE_HEADER :
				if (c == STX)
					m_state = STATE_TEXT;
				return;
			case STATE_ESC :
				m_state = STATE_TEXT;
				processEscape(c);
				return;
			case STATE_ESC_PAGE :
				m_state = STATE_TEXT;
				m_terminal.setDCPPageNumber((c - 0x20) % m_ps.getScreenPages());
				return;
			case STATE_DC2_COL :
				m_column = c - 0x20;
				m_state = STATE_DC2_ROW;
				return;
			case STATE_DC2_ROW :
				m_state = STATE_TEXT;
				int col = m_terminal.isRLEscapement() && m_terminal.OPT_dc2Right() ? m_ps.getCols() - 1 - m_column : m_column;
				m_terminal.setDCPCursor(m_ps.positionCursor(c - 0x20, col, m_terminal.getDCPCursor()));
				return;
			default :
				break;
		}

		int cursor = m_terminal.getDCPCursor();
		switch (c) {
			case SOH :
				if (m_terminal.OPT_sohClear()) {
					m_ps.clearRestOfPage(0, ' ');
					m_terminal.setDCPCursor(0);
				}
				m_state = STATE_HEADER;
				break;
			case STX :
				break;
			case ETX :
				// end of the message: the terminal receives, the keyboard unlocks at the end of record
				m_ps.setIntoReceive();
				break;
			case DC1 :
				if (m_terminal.OPT_dc1Rcv())
					m_ps.setIntoReceive();
				break;
			case DC2 :
				m_state = STATE_DC2_COL;
				break;
			case CR :
				m_terminal.setDCPCursor(m_ps.convertPosToRowStart(cursor));
				if (!m_terminal.OPT_dcCRwoLF())
					m_terminal.setDCPCursor(m_ps.recalculateOffset(m_terminal.getDCPCursor(), 1, 0));
				break;
			case LF :
				if (m_terminal.OPT_dcLFwCR())
					cursor = m_ps.convertPosToRowStart(cursor);
				m_terminal.setDCPCursor(m_ps.recalculateOffset(cursor, 1, 0));
				break;
			case BS :
				m_terminal.setDCPCursor(m_ps.recalculateOffset(cursor, 0, -1));
				break;
			case HT :
				m_terminal.setDCPCursor(m_ps.tabSkipNext(cursor));
				break;
			case FF :
				m_ps.clearRestOfPage(0, ' ');
				if (m_terminal.OPT_ffClrTab())
					m_ps.TAB_CLEARALL();
				m_terminal.setDCPCursor(0);
				break;
			case ESC :
				m_state = STATE_ESC;
				break;
			default :
				// other control characters are not displayed
				break;
		}
	}

	private void processEscape(short c) {
		int cursor = m_terminal.getDCPCursor();
		switch (c) {
			case ES_CURSOR_HOME :
				m_terminal.setDCPCursor(0);
				break;
			case ES_CURSOR_UP :
				m_terminal.setDCPCursor(m_ps.recalculateOffset(cursor, -1, 0));
				break;
			case ES_CURSOR_RIGHT :
				m_terminal.setDCPCursor(m_ps.recalculateOffset(cursor, 0, 1));
				break;
			case ES_CLEAR_MEMORY_TO_SPACES :
				m_ps.clearRestOfPage(0, ' ');
				m_terminal.setDCPCursor(0);
				break;
			case ES_ERASE_TO_END_OF_PAGE :
				m_ps.clearRestOfPage(cursor, ' ');
				break;
			case ES_ERASE_TO_END_OF_LINE :
				m_ps.clearLineOrField(cursor);
				break;
			case ES_ERASE_LINE :
				m_ps.clearLineOrField(m_ps.convertPosToRowStart(cursor));
				break;
			case ES_UNLOCK_KEYBOARD :
				m_ps.setIntoReceive();
				break;
			case ES_LOCK_KEYBOARD :
				m_ps.lockKeyboard();
				break;
			case ES_SELECT_PAGE :
				m_state = STATE_ESC_PAGE;
				break;
			case ES_REINITIALIZE :
				m_ps.clearRestOfPage(0, ' ');
				m_ps.TAB_CLEARALL();
				m_terminal.setDCPCursor(0);
				break;
			default :
				GXLog.debug(this, "T27 escape sequence not handled: " + Integer.toHexString(c));
				break;
		}
	}

	/** Sends the codes buf[start] to buf[end - 1] to the host, one byte each. */
	public void send(short[] buf, int start, int end) {
		byte[] sendBuf = new byte[end - start];
		for (int i = start; i < end; i++)
			sendBuf[i - start] = (byte) buf[i];
		send(sendBuf, sendBuf.length);
	}

	@Override
	public GXISendDataAnalyzer getSendDataAnalyzer() {
		return null;
	}
}
