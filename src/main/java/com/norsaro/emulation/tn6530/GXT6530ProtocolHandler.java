/*
 * Turns the 6530 host byte stream into presentation-space updates and turns user input and screen
 * fields back into bytes for the host. receiveData reads the buffer one byte at a time through
 * forward(), which loads m_current, and uses m_state to gather the bytes that follow a control
 * code. Because m_state, the held DBCS lead byte and m_lastControlCharacter are fields, a sequence
 * or a double-byte character split across two buffers carries on in the next call. The outbound
 * methods write into session.comm, which the constructor installs. sendScreenArea and
 * sendInputFields end each transmission with byte 4.
 */
package com.norsaro.emulation.tn6530;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTTelnetOutbound;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.util.GXLog;

import java.io.UnsupportedEncodingException;

public class GXT6530ProtocolHandler extends GXTProtocolHandler implements GXT6530Constants 
{
    /**
     * The presentation space from the superclass, cast once to the 6530 type so its block-mode and
     * host-buffer members can be used.
     */
    private GXTPS6530 m_ps;
	private GXT6530Terminal m_terminal;

	//to process received a buffer
	private short[] m_receivedBuffer;
	/**
	 * Bounds of the buffer being parsed; the end index is exclusive, since forward() only reads
	 * while pos + 1 < end.
	 */
	private int m_startReceivedBuffer;
	private int m_endReceivedBuffer;
	private short m_current;
	/**
	 * Index of m_current in m_receivedBuffer; it starts at start - 1 so that the first forward()
	 * lands on start.
	 */
	private int m_posReceivedBuffer; // current position in a buffer
	
	private static final int MAX_SEND_SIZE = 256;
	/**
	 * Reused by send(); it starts at MAX_SEND_SIZE bytes and is replaced by a larger array when a
	 * call needs more than two bytes per char.
	 */
	byte[] m_sendBuf;
	
	//DBCS
	private boolean flagOnlyHalfDBCSWasReceived;
	/**
	 * Lead byte kept when a buffer ended between the two bytes of a double-byte character; it is
	 * used only while flagOnlyHalfDBCSWasReceived is true.
	 */
	private byte keepFirstHalfDBCS; 
	//end DBCS

	private short m_mode; // current terminal mode
	private short m_row, m_column; // current position
	/**
	 * Holds 17, 19 or 28; STATE_GET_COLUMN uses it to decide what the row and column bytes
	 * address.
	 */
	private short m_lastControlCharacter; // last control character which escapes processing
	
	private short m_videoAttr; // current video attributes
	private short m_edcCount; // count of clearing chars for EDC sequence

	//normal sequence processing
	private GXTNormalSequence m_normalSequence;
	
	/**
	 * Not reset at the start of receiveData, so a control sequence cut off at the end of one
	 * buffer continues with the next buffer's first byte.
	 */
	private int m_state; // current state of processing

	private static final int STATE_INIT = 0;
	
	// states which after processing goes to STATE_INIT
	private static final int STATE_GET_NORMAL_ESCAPE = 1;
	private static final int STATE_COLLECT_NORMAL_ESCAPE = 2;
	
	private static final int STATE_GET_ROW = 3;
	private static final int STATE_GET_COLUMN = 4;
	
	private static final int STATE_GET_DATA_ATTR = 5;
	private static final int STATE_GET_VIDEO_ATTR = 6;
	private static final int STATE_GET_MODE = 7;

	//NOTE: should process from the first state forward
	private static final int STATE_GET_ETX = 8;
	/**
	 * Sequence after control 1: a mode byte, then one byte that is skipped, then one more byte,
	 * after which the mode takes effect.
	 */
	private static final int STATE_GET_LRC = 9;

	/**
	 * Sequence after control 18: a count byte, then the character to repeat.
	 */
	private static final int STATE_GET_EDC_COUNT = 10;
	private static final int STATE_GET_EDC_CHAR = 11;
	
	private static final int STATE_GET_ATTR_TABLE = 12;
	private static final int STATE_GET_LDC = 13;


	/**
	 * Replaces session.comm with a telnet outbound channel and builds the normal-escape parser,
	 * which shares this handler and the terminal.
	 */
	public GXT6530ProtocolHandler(GXTGeneralSession session, GXTPS ps, GXT6530Terminal terminal) 
	{
		super(session, ps);
		m_ps = (GXTPS6530) getPS();
		m_terminal = terminal;

		m_sendBuf = new byte[MAX_SEND_SIZE];
		session.comm = new GXTTelnetOutbound(session.getConfig().getDeviceType(), session, ps);
		
		m_normalSequence = new GXTNormalSequence((GXTSession)session, this, m_terminal);
		flagOnlyHalfDBCSWasReceived = false;
	}

	/*
	 * @see com.norsaro.emulation.GXTProtocolHandler#receiveData(short[], int, int)
	 */
	@Override
	protected int receiveData(short[] buf, int start, int end) throws Exception 
	{
        // In conversational mode each buffer is wrapped in startOfRecord/endOfRecord on the PS;
        // block mode can change partway through a buffer, so the check at the end is made again.
        if (!m_terminal.isBlockMode()) m_ps.startOfRecord();

	    m_receivedBuffer = buf;
	    m_startReceivedBuffer = start;
		m_endReceivedBuffer = end;
		m_posReceivedBuffer = start - 1;
		
		boolean flagStop = false;
		
		try {
			// Each pass handles exactly one byte; states that need more bytes only switch m_state
			// and wait for the next pass.
			while(forward())
			{
				switch(m_state)
				{    
					case STATE_INIT:
					{
						if (session.isDbcs())
						{
							// A lead byte saved from the previous buffer pairs with this buffer's
							// first byte, whatever its value.
							if (flagOnlyHalfDBCSWasReceived) {
								addDisplayableDBCSCharacter();
								break;
							}
							
							if (m_current >= 0 && m_current < 32) {
								processControlSequence();
								break;
							}
							
							// The lead-byte ranges are checked for every DBCS session, including
							// Korean ones; addDisplayableDBCSCharacter then decodes by session
							// type.
							boolean isKanji =  ( m_current >= 0x81 && m_current <= 0x9f ) || ( m_current >= 0xe0 && m_current <= 0xfc);
							if (isKanji) {
								// A result of 0 means the trail byte is not in this buffer;
								// forward() has already moved to the end, so the loop stops and
								// the lead byte waits for the next call.
								if (addDisplayableDBCSCharacter() == 0) {
									flagStop = true;
								}
								break;
							}
							
							// Block mode writes the raw byte code through writeString;
							// conversational mode maps it to Unicode through the terminal's
							// display character set first.
							if (m_terminal.isBlockMode()) {
								 m_ps.writeString(new short[] { m_current }, 1);
							} else {
							     addCharacter();
							}
							break;
						}

						if (m_current >= 0 && m_current < 32) {
							processControlSequence();
							break;
						}
						
						if (m_terminal.isBlockMode()) {
							 m_ps.writeString(new short[] { m_current }, 1);
						} else {
						     addCharacter();
						}
						break;
					}
	
					// In the byte after ESC, 32 starts an extended sequence; any other byte is the
					// header of a normal sequence, and if the header alone completes it, it runs
					// at once.
					case STATE_GET_NORMAL_ESCAPE: {
						if (m_current == 32) processExtendedSequence();
						else {
							m_normalSequence.init();
							m_normalSequence.setHeader(m_current);
							if (m_normalSequence.isComplete()) {
								m_normalSequence.execute();
								m_state = STATE_INIT;
							}
							else m_state = STATE_COLLECT_NORMAL_ESCAPE;
						}
						break;
					}
	
					case STATE_COLLECT_NORMAL_ESCAPE:
						m_normalSequence.add(m_current);
						if (m_normalSequence.isComplete())
						{
							m_normalSequence.execute();
							m_state = STATE_INIT;
						}
						break;
	
					case STATE_GET_ROW:
						// Row bytes are offset by 31, so byte 32 means row 1; the column byte uses
						// the same offset below.
						m_row = (short) (m_current - 31);
						m_state = STATE_GET_COLUMN;
						break;
	
					case STATE_GET_COLUMN:
						switch(m_lastControlCharacter)
						{
							case 17: // set the buffer position
								m_state = STATE_INIT;
								m_ps.setPosition(m_row, (short) (m_current - 31));
								if (m_row == 4 && m_current-31 == 13) {
									int x=3;
								}
								break;
							
							case 19: // set the cursor
								m_state = STATE_INIT;
								m_ps.setCursor(m_row, (short) (m_current - 31), true );
								break;

							// After control 28 the column byte is kept raw in m_column, and the
							// next byte is read as an attribute-table entry.
							case 28:  // should start attribute table handling
								m_state = STATE_GET_ATTR_TABLE;
								m_column = m_current;
								break;
						}
						break;
						
					case STATE_GET_DATA_ATTR:
						// Completes the sequence 29, video attribute, data attribute: the saved
						// video byte and this data byte start a field together.
						m_ps.startField(m_videoAttr, m_current);
						m_state = STATE_INIT;
						break;
	
					case STATE_GET_VIDEO_ATTR:
						m_videoAttr = m_current;
						m_state = STATE_GET_DATA_ATTR;
						break;
	
					case STATE_GET_MODE:
						m_mode = m_current;
						m_state = STATE_GET_ETX;
						break;
	
					case STATE_GET_ETX:
						m_state = STATE_GET_LRC;	
						break;
	
					case STATE_GET_LRC:
						// Only a mode byte of 66 turns block mode on; any other value turns it
						// off. Nothing changes until the third byte of the sequence has been read.
						m_terminal.setBlockedMode(m_mode == 66);
						m_state = STATE_INIT;
						break;					
					
					case STATE_GET_EDC_COUNT: 
						// Count is the byte minus 32, so byte 37 repeats the next character 5
						// times. A byte below 32 gives a negative size, the allocation throws, and
						// the catch below ends the call.
						m_edcCount = (short) (m_current - 32);
						m_state = STATE_GET_EDC_CHAR;
						break;

					case STATE_GET_EDC_CHAR:
					{
						short [] chars = new short[m_edcCount];
						for (int i = 0; i < m_edcCount; i++) chars[i] = m_current;
						m_ps.writeString(chars, m_edcCount);
						m_state = STATE_INIT;
						break;
					}
	
					case STATE_GET_ATTR_TABLE:
						// Only entry byte 108 starts a field, with both attributes 0; other bytes
						// just end the sequence.
						if (m_current == 108) 	m_ps.startField((short)0,(short)0);						
						m_state = STATE_INIT;
						break;
						
					case STATE_GET_LDC: 
					{
						int count = 0;
						short character = 0;
						
						// One byte holds both the character and the count. For example, 0x45 has
						// bit 0x40 set and gives 5 spaces (at most 63), while 0x03 gives three '0'
						// characters (at most 31, from the low five bits).
						if ((m_current & 0x40) == 0x40) { // space
							count = m_current & 0x3f; // 6 left bits
							character  = 32;
						}
						else {
							count = m_current & 0x1f; // 5 left bits
							character  = (short) '0';
						}							
						
						short [] charsToRepeat = new short[count];
						for (int i = 0; i < count; i++) charsToRepeat[i] = character;
						m_ps.writeString(charsToRepeat, count); 
						m_state = STATE_INIT;
						break;						
					}
				
				}
			}

		} catch (Exception e) {
			// Any exception is logged and swallowed. The rest of the buffer is dropped, and
			// m_state keeps whatever value it had.
			e.printStackTrace();
			GXLog.error(this, "Error while processing received data: " + e.toString());
		}
        if (!m_terminal.isBlockMode()) m_ps.endOfRecord();
		// After a normal finish this equals m_endReceivedBuffer, because forward() pins the
		// position there. After an exception it is the index of the byte that failed.
		return m_posReceivedBuffer;
	}

	/**
	 * Moves to the next byte, loads it into m_current and returns true; at the end it sets the
	 * position to the exclusive end and returns false, leaving m_current unchanged.
	 */
	public boolean forward()
	{
		boolean forwarded = false;
		if ((m_posReceivedBuffer + 1) < m_endReceivedBuffer) {
			m_current = m_receivedBuffer[m_posReceivedBuffer + 1];
			m_posReceivedBuffer++;
			forwarded = true;
		} else {
			m_posReceivedBuffer = m_endReceivedBuffer;
		}
		return forwarded;
	}

	//the last received char is a control sequence, so process it
	private void processControlSequence()
	{
		switch(m_current)
		{
			case 10: // LF - new line
				m_ps.nextLine(false);
				break;

			case 13: // CR
				m_ps.carriageReturn();
				break;

			case 8: // BS
				m_ps.cursorLeft(1);
				break;

			case 5: // EOT - end of transmission
				// The keyboard unlock is requested only when EOT is the last byte of the buffer.
				processEndOfTransmission(m_posReceivedBuffer + 1 >= m_endReceivedBuffer);
				break;
				
            /*
                Note: doesn't save an escape character for reference but saves m_current char
             */
			// 17 sets the buffer position, 19 sets the cursor; row and column follow
			case 17:
			case 19:
				// The control byte decides in STATE_GET_COLUMN whether the row and column set the
				// buffer position or the cursor.
				m_lastControlCharacter = m_current;
				m_state = STATE_GET_ROW;
				break;

			case 1: // WCC - start block mode
				m_state = STATE_GET_MODE;
				break;

			case 18: // EDC - start escape sequences and text attributes handling
				m_state = STATE_GET_EDC_COUNT;
				break;

			// LDC - only in block mode
			case 20: 
				m_state = STATE_GET_LDC;
				break;                    
				
			case 27: // process normal escape sequences
				m_state = STATE_GET_NORMAL_ESCAPE;
				break;

			case 28: // attribute table - row and column follow
				m_state = STATE_GET_ROW;
				m_lastControlCharacter = 28;
				break;

			case 29: // SFE in HDM 
				m_state = STATE_GET_VIDEO_ATTR;
				break;
		}
	}
	
	private void processExtendedSequence()
	{// need recheck
		GXLog.error(this, "Extended mode not supported");
		m_current = m_current;
		m_state = STATE_INIT;
	}

	private char addCharacter() 
	{
		char uni = m_terminal.toUnicode(m_current);
		m_ps.addCharacter(uni);
		return uni;
	}

	/**
	 * Copies raw host-buffer bytes from start to end, both inclusive, into a fixed 2048-byte
	 * buffer, so the area plus the terminator must fit in 2048 bytes. convertRowColToPos results
	 * are decremented by one before indexing m_hostBuffer.
	 */
	public void sendScreenArea(int startRow, int startCol, int endRow, int endCol) 
	{
		int sendPos = 0;
		byte[] sendBuf = new byte[2048];

		// calculate actual start position adjusted to log/phy
		int startPos = m_ps.convertRowColToPos(startRow, startCol);
		startPos--;

		int endPos = m_ps.convertRowColToPos(endRow, endCol);
		endPos--;

		for (int pos = startPos; pos <= endPos; pos++) {
			sendBuf[sendPos++] = m_ps.m_hostBuffer[pos];
		}

		sendBuf[sendPos++] = (byte) 4;
		session.comm.send(sendBuf, sendPos);
	}

	public void sendScreenArea()
	{
		sendScreenArea(1, 1, m_terminal.maxRows(), m_terminal.maxColumns());
	}

	//real send is here
	public void sendInputFields(int startRow, int startCol, int endRow, int endCol, boolean isMdtOnly) 
	{
		int sendPos = 0;
		byte[] sendBuf = new byte[2048];

		boolean flagSend = false;

		// calculate actual start position adjusted to log/phy
		int startPos = m_ps.convertRowColToPos(startRow, startCol);
		startPos--;

		int endPos = m_ps.convertRowColToPos(endRow, endCol);
		endPos--;

		// Worst case is three bytes per position, when every position is a field attribute, plus
		// the terminator.
		sendBuf = new byte[Math.max(2048, 3 * (endPos - startPos + 1) + 1)];

		for (int pos = startPos; pos <= endPos; pos++) {
			if (m_ps.isFA(pos)) {
				// sending field with MDT or all fields
				if (isMdtOnly) {
					if (!m_ps.isModified(pos)) {
						flagSend = false;
						continue;
					}
				}
				flagSend = true;

				// send x: col, y: row
				sendBuf[sendPos++] = (byte) 17; // set buffer position
				// The address sent is that of the cell after the attribute (position + 2 in the
				// 1-based numbering), encoded with +31 as on receive, so row 1 goes out as 32.
				sendBuf[sendPos++] = (byte) (m_ps.convertPosToRow(pos + 2) + 31);
				sendBuf[sendPos++] = (byte) (m_ps.convertPosToCol(pos + 2) + 31);

			} else {
				// flagSend holds from one field attribute to the next, so data from an unselected
				// field is skipped whole.
				if (flagSend) {
					int currPos;
					byte currChar = m_ps.m_hostBuffer[pos];

					// skip trailing spaces up to next FA
					if (currChar == 0) {
						continue;
					}

					if (currChar == 32) {
						currPos = pos;
						while (currPos <= endPos && !m_ps.isFA(currPos) && m_ps.m_hostBuffer[currPos] == 32) {
							currPos++;
						}

						// A space run that reaches a field attribute is dropped, and pos is set so
						// that the loop's increment lands on the attribute. Runs that end at
						// another character, or at the end of the area, are sent space by space.
						if (m_ps.isFA(currPos)) {
							// resume at the field attribute
							pos = currPos - 1;
							continue;
						}
					}

					sendBuf[sendPos++] = currChar;
				}
			}
		}

		sendBuf[sendPos++] = (byte) 4;
		session.comm.send(sendBuf, sendPos);
	}

	// send modified only or all fields on entire screen
	public void sendInputFields(boolean isMdtOnly) 
	{
		sendInputFields(1, 1, m_terminal.maxRows(), m_terminal.maxColumns(), isMdtOnly);
	}


	/**
	 * Encodes chars start to end - 1 as host bytes, at most two per char, and sends them in one
	 * call.
	 */
	public void send(short[] buf, int start, int end)
	{
		int sendPos = 0;
		int pos = start, len = end - start;
		if (len * 2 > m_sendBuf.length) {
			m_sendBuf = new byte[len * 2];
		}

		while (len > 0) {
			
		    if ( (session.isDbcs()) && (((int)buf[pos]) & 0xffff) > 0xff ) {
		        if ( session.isKorean() ) {
			        int c = (((int)buf[pos]) & 0xffff);
			        
			    	// Korean double-byte chars go out high byte first, so 0xB0A1 is sent as 0xB0
			    	// then 0xA1.
			    	m_sendBuf[sendPos] = (byte) (c / 256);
			    	sendPos++;
			    	m_sendBuf[sendPos] = (byte) (c % 256);
			    	sendPos++;
		        }
		        else {
		        
			        byte[] b = null;
			        try {
			        	// Other DBCS chars are encoded as Shift-JIS, and only the first one or two
			        	// bytes of the result are copied.
			        	b = Character.valueOf((char) buf[pos]).toString().getBytes("SJIS");
			        } catch (UnsupportedEncodingException e) {
			            b = new byte[1];
			         	b[0] = (byte)(0xff & m_current);
			        }
			        
			        m_sendBuf[sendPos] = b[0];
			        sendPos++;
	
			        if (b.length == 2) {
			                m_sendBuf[sendPos] = b[1];
			                sendPos++;
			        }
		        }
		    }
		    else 
		    {
	            short c = m_terminal.toSingleByte((char) buf[pos]);	           
	            // Chars the transmit character set maps to -1 are dropped and nothing is sent for
	            // them.
	            if (c != (short)-1) {
		            boolean m_7bit = false;
	        		if (m_7bit) {
					    m_sendBuf[sendPos] = 27;
					    c -= 64;
					    sendPos++;
					}
	  			    m_sendBuf[sendPos] = (byte)(0xff & c);
				    sendPos++;
		        }
		    }
			len--;
			pos++;
		}

		session.comm.send(m_sendBuf, sendPos);
	}
	
	/**
	 * Puts the parser back to STATE_INIT and closes the PS record. If toUnlock is set, endOfRecord
	 * then unlocks the keyboard and clears the pending flag.
	 */
	protected void processEndOfTransmission(boolean toUnlock) {
		setToInitState();
		m_ps.endOfRecord();
		if (toUnlock) isPendingUnlock = true;
		endOfRecord();		
	}

	@Override
	protected  void endOfRecord()
	{	
	    if (isPendingUnlock)  {
	        m_ps.unlockKeyboard();
	        isPendingUnlock=false;
	    }
	     m_state = STATE_INIT;
	}

	@Override
	public GXISendDataAnalyzer getSendDataAnalyzer() {
		return null;
	}	
	
	// Displayble DBCS characters
	// statefull method
	// it's assumed that entry condition is:
	//		(m_current >= 0x81 && m_current <= 0x9f ) || ( m_current >= 0xe0 && m_current <= 0xfc) for Shift-JIS
	// at the end of processing pointer to an array is shifted to a position on leaving
	protected char addDisplayableDBCSCharacter() {
		byte[] b = new byte[2];
		char c1 = ' ';
		
		if (flagOnlyHalfDBCSWasReceived) {
			flagOnlyHalfDBCSWasReceived = false;
			b[0] = keepFirstHalfDBCS;
		}
		else {
			// forward to get a pair chars
			b[0] = (byte) m_current;
			if (!forward()) {
				keepFirstHalfDBCS = (byte) m_current;
				flagOnlyHalfDBCSWasReceived = true;
				return 0;
			}
		}

		b[1] = (byte) m_current;
		
		if (session.isKorean()) {
			// Korean DBCS is a two byte character
			c1 = (char) ( (b[0] & 0xff) * 256 + (b[1] & 0xff) );
			
		} else {
			byte[] b1 = { b[0], b[1] };
			try {
				c1 = new String(b1,"MS932").charAt(0);
			} catch (UnsupportedEncodingException e) {
				GXLog.warning(this, "Encoding MS932 is not supported");
				try {
					c1 = new String(b1,"SJIS").charAt(0);
				} catch (UnsupportedEncodingException e4) {}
			}
		}
		
		// The decoded char goes to writeDBCSStringFromHost in block mode and to addDBCSCharacter
		// in conversational mode.
		if (m_terminal.isBlockMode()) {
			 m_ps.writeDBCSStringFromHost(c1);
		} else {
		     m_ps.addDBCSCharacter(c1);
		}
    	return c1;
	}	
	
	
}
