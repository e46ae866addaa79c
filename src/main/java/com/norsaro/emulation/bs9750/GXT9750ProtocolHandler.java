/*
 * Decodes inbound host records byte by byte through a state machine kept in m_state, and encodes
 * key presses into outbound records. receiveDataBytes drives forward(), which advances the shared
 * cursor m_posReceivedBuffer and m_current. Parsing helpers such as LPBEInstruction and the
 * system-message branch also call forward() themselves, so they consume bytes the main loop then
 * never sees. m_state survives between calls, so a sequence split across records carries on in the
 * next call. On the send side, send calls sendToHost, which writes the header and 8-byte
 * parameters, then addFieldsToSend walks the screen cells chosen by the SAW; the header length is
 * filled in last and the buffer goes to session.comm.
 */
package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTProtocolHandler;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;
import com.norsaro.util.GXLog;

import java.util.Vector;

public class GXT9750ProtocolHandler extends GXTProtocolHandler
	implements GXT9750Constants
{

	/**
	 * session.comm is replaced by an ISO 8073 handler here, and getISO8073 casts it back on every
	 * send. The constructor must therefore run before any send, and the PS passed in must be a
	 * GXTPS9750.
	 */
	public GXT9750ProtocolHandler(GXTGeneralSession session,GXTPS ps,GXT9750Terminal terminal)
	{
		super(session,ps);
		m_ps = (GXTPS9750)getPS();
		m_terminal = terminal;
		session.comm = new GXTISO8073CommHandler(session,ps);
		m_isReceivePFCode = false;
	}

	/** Process receving data. */
	public synchronized int receiveDataBytes(byte[] recvBuf, int recvLen, int recvStart) throws Exception
	{
		// The position starts one before recvStart because forward pre-increments; with
		// recvStart=2 and recvLen=10, indexes 2 to 9 are read. recvLen is an end index, not a
		// count from recvStart. The value returned is the last position reached, which is recvLen
		// once the buffer is used up.
		m_ps.startOfRecord();
		m_receivedBuffer = recvBuf;
		m_endReceivedBuffer = recvLen;
		m_posReceivedBuffer = recvStart - 1;
		try {
			// m_state is not reset here, so a sequence cut off at the end of one record resumes in
			// the next call.
			while( forward() )
			{
				switch( m_state )
				{
				case STATE_INIT:
				{
					processNBZ();
					break;
				}
				case STATE_GET_NORMAL_ESCAPE:
				{
					// After an EBCDIC introducer, the header byte is first mapped to ISO7 so the
					// comparisons below work for both codes.
					if(m_isEscEBCDIC)
					{
						m_current = EBCDICtoISO7[m_current & 0xFF];
					}
					// A space header opens an extended sequence; its real header is the next byte.
					if ( m_current == ' ' ) 
					{
						m_state = STATE_GET_EXTENDED_ESCAPE;
					} 
					else 
					{
						// A new sequence object is made for each escape. If its header alone
						// completes it, it runs at once; otherwise the following bytes are added
						// in STATE_COLLECT_ESCAPE.
						m_escSequence = new GXTESCSequence((GXTSession)session,this,m_terminal);
						m_escSequence.init();
						m_escSequence.setHeader(m_current);

						if( m_escSequence.isComplete() )
						{
							m_escSequence.execute();
							m_state = STATE_PROCESS_TEXT;
						} 
						else 
						{
							m_state = STATE_COLLECT_ESCAPE;
						}
					}
					break;
				}
				case STATE_GET_EXTENDED_ESCAPE:
				{
					
					// Conversion applies only when the escape came in as EBCDIC and the sequence
					// asks for it. The PS flag tells it the bytes were converted and is cleared
					// after execute.
					m_escSequence = new GXTESCExtendedSequence((GXTSession)session,this,m_terminal);
					m_escSequence.init();
					
					if(m_isEscEBCDIC && m_escSequence.isConvertToEbcdic())
					{
						m_current = EBCDICtoISO7[m_current & 0xFF];
						m_ps.setIsConvertedFromEBCDIC(true);
					}
					
					// For header 'e', LPBEInstruction reads the length, the define bytes and the
					// data itself.
					if( m_current == 'e' ) 
					{	
						LPBEInstruction();
					} 
					else
					{	
						m_escSequence.setHeader(m_current);
						// Header 'a' without the marker isExist5A looks for is either a
						// message-line instruction or a fixed 10-byte instruction.
						if(m_current=='a' && ! isExist5A(m_posReceivedBuffer))
						{
							//System msg
							if(isMessageLineInstruction(m_posReceivedBuffer))
							{
								// Skips the two bytes that isMessageLineInstruction matched.
								for(int i=0; i<2; i++)
								{
									forward();
								}
								// Peeks one byte ahead so the 0x19 terminator is not added; the
								// loop also stops at the end of the buffer. A 0x1E byte is dropped
								// together with the byte after it.
								while(m_posReceivedBuffer+1 < m_endReceivedBuffer &&
										m_receivedBuffer[m_posReceivedBuffer+1]!=0x19)
								{
									forward();
									if(m_isEscEBCDIC && m_escSequence.isConvertToEbcdic())
									{
										m_current = EBCDICtoISO7[m_current & 0xFF];
										m_ps.setIsConvertedFromEBCDIC(true);
									}
									if(m_current==0x1E)
									{
										forward();
									}
									else
									{
										m_escSequence.add(m_current);
									}
								}
								//forward past the x19
								forward();
								
								// The state is set before systemMessage writes the collected
								// bytes, so any exception in it still leaves the parser in text
								// mode.
								m_state = STATE_PROCESS_TEXT;
								systemMessage();
								m_ps.setIsConvertedFromEBCDIC(false);

							}
							else
							{
								// Exactly ten bytes form the instruction body. It runs only if its
								// first collected byte is one of m_parameters.
								for( int i=0; i<10; i++)
								{
									forward();
									if(m_isEscEBCDIC && m_escSequence.isConvertToEbcdic())
									{
										m_current = EBCDICtoISO7[m_current & 0xFF];
										m_ps.setIsConvertedFromEBCDIC(true);
									}	
									m_escSequence.add(m_current);
								}

								if(checkParameter(m_escSequence.getIntermediateAt(0)))
								{
									m_escSequence.execute();
									m_ps.setIsConvertedFromEBCDIC(false);
								}
								m_state = STATE_PROCESS_TEXT;
								// Skips to the next 1B 20 61 triple, or to the end if there is
								// none; next-1 is used because forward pre-increments.
								int next = findAnotherInstruction(m_posReceivedBuffer);
								if(-1 ==next)
								{
									m_posReceivedBuffer = m_endReceivedBuffer;
								}
								else
								{
									m_posReceivedBuffer = next - 1;	
								}
							}
						}
						else
						{
							// All other extended headers finish like normal escapes.
							if(m_escSequence.isComplete())
							{
								m_escSequence.execute();
								m_ps.setIsConvertedFromEBCDIC(false);
								m_state = STATE_PROCESS_TEXT;
							} 
							else 
							{
								m_state = STATE_COLLECT_ESCAPE;
							}
						}
					}
					break;
				}
				case STATE_PROCESS_TEXT:
				{
					// 0x1F is ignored here, and 0x1E, 0x1D and 0x1C each start a multi-byte item.
					// Any other byte is written as one text character, carrying the pending
					// PF-code flag.
					switch( m_current )
					{
					case 0x1B:
					case 0x27:
					{
						m_state = STATE_GET_NORMAL_ESCAPE;
						// EBCDIC mode is chosen per introducer and stays until the next one.
						m_isEscEBCDIC = (m_current == 0x27) ? true : false;
						break;
					}
					case 0x1F:
					{
						break;
					}
					case 0x1E:
					{
						m_state = STATE_GET_FIELD_ATTRIBUTE;
						break;
					}
					case 0x1D:
					{
						m_state = STATE_GET_EAB;
						break;
					}
					case 0x1C:
					{
						m_state = STATE_GET_CURSOR_ROW;
						break;
					}
					default:
					{
						m_ps.writeString( new byte[]{m_current}, 1, m_isReceivePFCode, false, 0);
						break;
					}
				  }
				  break;
				}
				case STATE_GET_NBZ_GET_PARM:
				{
					processNBZParameters();
					break;
				}
				case STATE_GET_CURSOR_ROW:
				{
					// Cursor item: 0x1C, row, column, page, then an optional 0x1F. The page byte
					// is not used, but receiving it triggers setCursorByReceivedPositions.
					m_cursorRow = m_current;
					m_state = STATE_GET_CURSOR_COLUMN;
					break;
				}
				case STATE_GET_CURSOR_COLUMN:
				{
					m_cursorColumn = m_current;
					m_state = STATE_GET_CURSOR_PAGE;
					break;
				}
				case STATE_GET_CURSOR_PAGE:
				{
					m_state = STATE_GET_CURSOR_EBCDIC;
					m_ps.setCursorByReceivedPositions( m_cursorRow, m_cursorColumn );
					break;
				}
				case STATE_GET_FIELD_ATTRIBUTE:
				{
					m_ps.writeFieldAttribute(m_current,false);
					m_state = STATE_PROCESS_TEXT;
					break;
				}
				case STATE_GET_EAB:
				{
					// a color attribute follows
					if(m_current==0x4D)
					{
						m_state = STATE_GET_EAB_COLOR;
						break;
					}
					// Any byte other than 0x4D is a plain extended attribute.
					m_ps.writeEAB(m_current,false,0);
					m_state = STATE_PROCESS_TEXT;
					break;
				}
				// The byte after 0x4D is skipped; the byte after that is passed to writeEABColor.
				case STATE_GET_EAB_COLOR:
				{
					m_state = STATE_GET_EAB_COLOR_BYTE;
					break;
				}
				case STATE_GET_EAB_COLOR_BYTE:
				{
					m_ps.writeEABColor(m_current);
					m_state = STATE_PROCESS_TEXT;
					break;
				}
				case STATE_COLLECT_ESCAPE:
				{
					// Each byte is converted under the same rule as the header before it is added;
					// execution happens as soon as the sequence reports complete.
					if(m_isEscEBCDIC && m_escSequence.isConvertToEbcdic())
					{
						m_current = EBCDICtoISO7[m_current & 0xFF];
						m_ps.setIsConvertedFromEBCDIC(true);
					}					
					m_escSequence.add(m_current);
					if( m_escSequence.isComplete() )
					{
						m_escSequence.execute();
						m_ps.setIsConvertedFromEBCDIC(false);
						m_state = STATE_PROCESS_TEXT;
					}
					break;
				}
				case STATE_GET_CURSOR_EBCDIC:
				{
					if(m_current!=0x1F)
					{
						// Not the closing 0x1F of the cursor sequence:
						// roll back the position pointer so the byte is processed as text
						m_posReceivedBuffer--;
					}
					m_state = STATE_PROCESS_TEXT;
					break;
				}
				}
			}
		}
		catch( Exception e ) {
			// Exceptions are logged and swallowed, so the caller still gets the position reached
			// and the state stays where parsing stopped.
			e.printStackTrace();
			GXLog.error(this, "Error while processing received data: "+e.toString());
		}
		return(m_posReceivedBuffer);
	}

	
	
	/**
	 * Collects 8-byte parameters one byte per call; on the call after the eighth byte, that
	 * parameter is handled and the count is reset.
	 */
	private void processNBZParameters() 
	{
		// m_currentParm first aliases m_ps.m_PAR00L (set in processNBZ), so parameter 1 bytes
		// already land there. After it is handled a fresh array is allocated, so later parameters
		// do not overwrite it. The byte read on the handling call is not stored. With
		// m_recvParams=2, bytes 1 to 8 are stored, byte 9 handles parameter 1, and bytes 10 to 17
		// fill parameter 2.
		if(m_recvParmBytesCount==8)
		{
			switch (m_paramNumber) {
			case 1:
				System.arraycopy(m_currentParm,0,m_ps.m_PAR00L,0,8);
				m_ps.writeGEF1();
				// A nonzero first PAR00D byte stores a key pair for sendSavedKey to send later.
				if(m_ps.m_PAR00D[0]!=0)
				{
					setKeyCodesToSend(new byte[]{m_ps.m_PAR00D[0],m_ps.m_PAR00D[1]});
				}
				
				m_currentParm = new byte[8];
				break;

			default:
				break;
			}
			m_recvParmBytesCount = 0;
			if(m_paramNumber==m_recvParams)
			{
				m_state = STATE_PROCESS_TEXT;	
			}
			else
			{
				m_paramNumber++;
			}
		}
		else
		{
			m_currentParm[m_recvParmBytesCount] = m_current;
			m_recvParmBytesCount++;
		}
	}



	/** Computes the decimal size from four digit values. */
	private int getSize(byte[] bytes) 
	{
		// Bytes are digit values most significant first: {1,2,3,4} gives 1000+200+30+4=1234.
		int size=0;
		for (int i = 0; i < 4; i++) 
		{
			double multiple = Math.pow(10,3-i);
			size += bytes[i]*(int)multiple;
		}
		
		return size;
	}



	/**
	 * Linear search of m_parameters; a byte matches if it equals any entry.
	 */
	private boolean checkParameter(byte parameter) 
	{
		for (int i = 0; i < m_parameters.length; i++) 
		{
			if(m_parameters[i]==parameter)
			{
				return true;
			}
		}
		return false;
	}



	/**
	 * Compares the two bytes after currentPosition with the EBCDIC or ISO pair for the current
	 * mode. It returns false when fewer than two bytes follow.
	 */
	private boolean isMessageLineInstruction(int currentPosition) 
	{
		byte param1, param2;
		
		if(m_isEscEBCDIC)
		{
			byte param = 0x19;
			param1 = 0x7C;
			param2 = (byte)0xD7;
		}
		else
		{
			byte param = 0x19;
			param1 = 0x40;
			param2 = 0x50;
		}
		
		if(currentPosition+2 >= m_endReceivedBuffer)
		{
			return false;
		}
		
		if(m_receivedBuffer[currentPosition+1]==param1 && m_receivedBuffer[currentPosition+2]==param2)
		{
			return true;
		}
		
		return false;
	}



	/**
	 * Positions subtract numOfAttr so marker and attribute bytes take no columns. For
	 * intermediates A, 0x1D, X, B: A goes to 0, X becomes an attribute at 2-2=0, and B goes to
	 * 3-2=1. The attribute byte is mapped back to EBCDIC before writeEAB.
	 */
	private void systemMessage() 
	{
		// Writes the collected message line; a 0x1D byte marks that the next byte is an attribute
		boolean isAttribute = false;
		int numOfAttr = 0;
		try {
			
			m_ps.writeFieldAttribute((byte)-40,true);
			for (int i = 0; i < m_escSequence.getIntermediateCount(); i++) 
			{
				byte current = m_escSequence.getIntermediateAt(i);
				
				if(current==0x1D)
				{
					isAttribute = true;
					numOfAttr++;
				}
				else if(isAttribute)
				{
					numOfAttr++;
					isAttribute = false;
					m_ps.writeEAB((byte)(ISO7toEBCDIC[current & 0xFF]),true,i-numOfAttr);
				}
				else
				{
					m_ps.writeString(new byte[]{current}, 1, m_isReceivePFCode,true,i-numOfAttr);
				}
			}
			
		} 
		catch( Exception e ) 
		{
			e.printStackTrace();
			GXLog.error(this, "Error while processing received data: "+e.toString());
		}
		
	}



	/**
	 * The four length digits are EBCDIC, mapped to ISO7 and reduced by 0x30. The size includes
	 * those four digits and the two define bytes, so "0010" leaves 10-6=4 data bytes. If the
	 * buffer runs out, unread slots stay zero. The define bytes -14 and -15 equal 0xF2 and 0xF1 as
	 * unsigned values. Size 6 is a read request; a larger size carries pkey data.
	 */
	private void LPBEInstruction() 
	{
		byte[] length = new byte[4];
		boolean forwarded = true;
		int size = 0;
		//Get the array of length bytes
		for (int i = 0; i < 4; i++) 
		{
			forwarded = forward();
			if( forwarded )
			{						
				byte temp = EBCDICtoISO7[m_current& 0xFF];
				temp-= 0x30;
				length[i] = temp;
			}
		}
		size = getSize(length);
		
		byte[] defineBytes = new byte[2];
		for (int i = 0; i < 2; i++) 
		{
			forwarded = forward();					
			if( forwarded )
			{						
				defineBytes[i] = (byte)(m_current & 0xFF);
			}
		}
		if(defineBytes[0] == -14 && defineBytes[1] == -15)
		{
			if(size==6)
			{
				doLpbeRead();
			}
			else if(size>6)
			{
				byte[] dataBuffer = new byte[(size-6)];
				for (int i = 0; i < size-6; i++) 
				{
					forwarded = forward();
					if( forwarded )
					{						
						dataBuffer[i] = (byte)(m_current & 0xFF);
					}
				}
				
				// m_currentPkeyIndex is shared with getPkeyBytes, which advances it; the loop ends
				// at the first incomplete group.
				m_currentPkeyIndex = 0;
				// There can be several sets of pkeys together
				// read until end of buffer
				while(m_currentPkeyIndex<dataBuffer.length)
				{
					Vector v = getPkeyBytes(dataBuffer);
					if(v == null)
					{
						break;
					}
					m_ps.processPKeys(v);
				}
			}
		}
		else
		{
			// For other define bytes the data is skipped so parsing resumes after the instruction.
			for (int i = 0; i < size-6; i++) 
			{
				forward();
			}
			GXLog.warning(this, "Unsupported BS2000 command 27 40 85 Fn Fn Fn Fn "+ defineBytes[0]+
					" "+defineBytes[1]);
		}
	}



	/**
	 * The first 22 bytes are kept for the header, which is created first and then given the total
	 * length. Keys are copied after it, and the record goes straight to session.comm without
	 * sendToHost.
	 */
	private void doLpbeRead() 
	{
		//Get keys according to what the current program asks for
		byte[] keys = m_ps.getPkeysdata();
		// build header, add keys to it and send
		byte[] headerAndKeys = new byte[22+keys.length];
		
		getISO8073().createISO8073DTHeader(headerAndKeys, false, false, false);
		getISO8073().buildISO8073Header(headerAndKeys, headerAndKeys.length);
		for (int i = 0; i < keys.length; i++) 
		{
			headerAndKeys[22+i] = keys[i];
		}
		session.comm.send(headerAndKeys, headerAndKeys.length);		
	}



	/**
	 * Each group starts with two skipped bytes and ends with -111 (0x91), which is included. For
	 * data x, y, 1, 2, 0x91 it returns 1, 2, -111 and leaves the index at 5. It returns null if no
	 * terminator is found.
	 */
	private Vector getPkeyBytes(byte[] data) 
	{
		Vector pkey = new Vector();
		m_currentPkeyIndex+=2;
		
		while(m_currentPkeyIndex<data.length && data[m_currentPkeyIndex]!=-111)//0x91
		{
			pkey.addElement((int)data[m_currentPkeyIndex]);
			m_currentPkeyIndex++;
		}
		if(m_currentPkeyIndex>=data.length)
		{
			return null;
		}
	
		pkey.addElement((int)data[m_currentPkeyIndex]);
		m_currentPkeyIndex++;
		return pkey;
	}



	/**
	 * The scan starts at currentPosition itself and needs three bytes; EBCDIC bytes are mapped
	 * first. It returns the index of the first byte of the triple, or -1.
	 */
	private int findAnotherInstruction(int currentPosition) 
	{
		for(;currentPosition+2<m_endReceivedBuffer;currentPosition++)
		{
			byte value1, value2, value3;
			if( m_isEscEBCDIC )
			{						
				value1 = EBCDICtoISO7[m_receivedBuffer[currentPosition]& 0xFF];
				value2 = EBCDICtoISO7[m_receivedBuffer[currentPosition+1]& 0xFF];
				value3 = EBCDICtoISO7[m_receivedBuffer[currentPosition+2]& 0xFF];
					
			}
			else
			{
				value1 = m_receivedBuffer[currentPosition];
				value2 = m_receivedBuffer[currentPosition+1];
				value3 = m_receivedBuffer[currentPosition+2];				
			}
			if(value1==0x1B && value2==0x20 && value3==0x61)
			{
				return currentPosition;
			}
		}
		return -1;
	}



	/**
	 * The byte after currentPosition sets how many 8-byte blocks are checked: 1 by default, 3 for
	 * param1, 4 for param2. From currentPosition=10 with three blocks it tests indexes 21, 29 and
	 * 37, and only while they lie inside the buffer.
	 */
	private boolean isExist5A(int currentPosition) 
	{
		// Looks for the 0x5A (EBCDIC) or 0x21 marker after each following 8-byte block
		int possibleTimes = 1;
		byte value, param1, param2;		
		if(m_isEscEBCDIC)
		{
			value = 0x5A;
			param1 = 0x7C;
			param2 = (byte)0xC8;
		}
		else
		{
			value = 0x21;
			param1 = 0x40;
			param2 = 0x48;
		}
		if(currentPosition+1 >= m_endReceivedBuffer)
		{
			return false;
		}
		if((m_receivedBuffer[currentPosition+1]==param1))
		{
			possibleTimes=3;
		}
		if((m_receivedBuffer[currentPosition+1]==param2))
		{
			possibleTimes=4;
		}
		
		currentPosition+=3;
		for (int i = 0; i < possibleTimes; i++)
		{
			if(currentPosition+8<m_endReceivedBuffer)
			{
				if(m_receivedBuffer[currentPosition+8]==value)
				{
					return true;
				}
				currentPosition+=8;
			}
		}
		return false;
	}



	/**
	 * The first byte of a record selects one, two or three 8-byte parameters, in ISO or EBCDIC
	 * form. An unknown byte is stepped back so it is processed again as text. m_currentParm is
	 * aliased to PAR00L in every case.
	 */
	private void processNBZ() 
	{
		switch( m_current )
		{
			case 0x48:
			case (byte)0xC8:
			{
				m_state = STATE_GET_NBZ_GET_PARM;
				m_recvParams = 1;
				m_recvParmBytesCount = 0;
				m_paramNumber = 1;
				break;
			}
			case 0x50:
			case (byte)0xD7:
			{
				m_state = STATE_GET_NBZ_GET_PARM;
				m_recvParams = 2;
				m_recvParmBytesCount = 0;
				m_paramNumber = 1;
				break;
			}
			case 0x40:
			case (byte)0x7C:
			{
				m_state = STATE_PROCESS_TEXT;
				break;
			}
			case 0x58:
			case (byte)0xE7:
			{
				m_state = STATE_GET_NBZ_GET_PARM;
				m_recvParams = 3;
				m_recvParmBytesCount = 0;
				m_paramNumber = 1;
				break;
			}
			default:
			{
				m_state = STATE_PROCESS_TEXT;
				m_posReceivedBuffer--;
				break;
			}
		}
		m_currentParm = m_ps.m_PAR00L;
	}



	/**
	 * At the end, the position is pinned to m_endReceivedBuffer and m_current keeps its last
	 * value.
	 */
	public boolean forward()
	{
		boolean forwarded = false;
		if( m_posReceivedBuffer+1 < m_endReceivedBuffer )
		{
			m_current = m_receivedBuffer[++m_posReceivedBuffer];
			forwarded = true;
		} 
		else 
		{
			m_posReceivedBuffer = m_endReceivedBuffer;
		}
		return forwarded;
	}

	/**
	 *  Prepares buffer to send to host.
	 * @param key1 AID key inside emulator
	 * @param key2 PFx key inside emulator if key1=0x20 or 00 if AID key
	 * @return size of buffer prepared
	 * @throws Exception
	 */
	protected int sendToHost( byte key1, byte key2 ) throws Exception
	{
		// A new fixed-size buffer is made per send. Field data is appended after the header index
		// returned by createISO8073DTHeader.
		m_sendBuf = new byte[MAX_SEND_SIZE];

		boolean isKKey = m_ps.isKeyKKey(key1);
		int index = getISO8073().createISO8073DTHeader(m_sendBuf, m_ps.m_isEscape, m_ps.m_isEscapeEnabled, isKKey);
		//Get send startPos - endPos
		byte saw = m_ps.readSAWbyKey(key1);
		
		int startPos = getSendStartPos(saw);
		int endPos = getSendEndPos(saw); 
		// For key1 0x20 the PF key in key2 initialises PAR00E; otherwise key1 does.
		if(key1==0x20)
		{
			m_ps.initPar0xE(key2);
		}
		else
		{
			m_ps.initPar0xE(key1);
		}
				
		// If bit 4 of PAR00L[4] is clear, the record is 'H' plus PAR00E. If it is set, it is 'P'
		// plus PAR00E, PAR01E and one to three D parameters chosen by PAR01L[0]. For 'B' that is
		// 1+4*8=33 bytes after the header.
		byte fst3 = m_ps.m_PAR00L[4];
		if( (fst3 & 4)!=4 )
		{
			m_sendBuf[index++] = 'H';
			index = addParamToSend(m_sendBuf,m_ps.m_PAR00E,index);
		}
		else
		{
			m_sendBuf[index++] = 'P';
			index = addParamToSend(m_sendBuf,m_ps.m_PAR00E,index);
			index = addParamToSend(m_sendBuf,m_ps.m_PAR01E,index);
			byte til = m_ps.m_PAR01L[0];
			switch(til)
			{ 
				case 'A': //65
				{
					index = addParamToSend(m_sendBuf,m_ps.m_PAR01D,index);
					break;
				}
				case 'B': //66
				{
					index = addParamToSend(m_sendBuf,m_ps.m_PAR01D,index);
					index = addParamToSend(m_sendBuf,m_ps.m_PAR02D,index);
					break;
				}
				case 'C':
				{
					index = addParamToSend(m_sendBuf,m_ps.m_PAR01D,index);
					index = addParamToSend(m_sendBuf,m_ps.m_PAR02D,index);
					index = addParamToSend(m_sendBuf,m_ps.m_PAR03D,index);
					break;
				}
			}
		}
			
		if( !isKKey )
		{
			// The TIAM length is stored from the index before field data is appended.
			getISO8073().m_neaProtocol.storeTIAMLength( m_sendBuf, index );
		}

		// for KKey there's no need to send shared data
		if( !isKKey )
		{
			index = addFieldsToSend(m_sendBuf, startPos, endPos, index, saw);
		}
		
		// reset the cursor after the last sent position
		if( !isKKey && !m_ps.isKeyFKey(key1) && key1 != 0x51 )
		{
			// m_realEndPos comes from addFieldsToSend and is reset to 0, which that method treats
			// as "no end marker seen".
			m_ps.setCursorAfterSend(m_realEndPos+1);
			m_realEndPos = 0;
		}
		m_ps.m_isEscape = false;
		return index;
	}


	/**
	 * The SAW sets which fields qualify, whether addresses are written and how nulls are handled;
	 * the bounds check throws before any cell is read. When a field attribute qualifies, pos is
	 * stepped back and flagSkipAttribute is set, so that cell is revisited once in the data
	 * branch.
	 */
	private int addFieldsToSend(byte[] sendBuf, int startPos, int endPos, int index, byte saw)
			throws Exception
	{
		boolean withNul = false;
		boolean withRelevantNul = false;
		boolean withIS = false;
		boolean onlyTransmitted = false;
		boolean withAddress = false;
		boolean withAddressOnly = false;
		boolean onlyModified = false;
		boolean isAllModified = false;
		
		if( startPos < 0 || endPos > m_ps.m_screenSize )
		{
			throw new Exception(
					"BS2000: Invalid screen bounds to send: "+startPos+' '+endPos);
		}
		
		switch( saw )
		{
			case 0x40:
			case 0x42:
			{
				withNul = true;
				onlyTransmitted = true;
				break;
			}
			case 0x41:
			{
				withNul = true;
				withAddress = true;
				isAllModified = true;
				break;
			}
			case 0x45:
			{
				withAddress = true;
				isAllModified = true;
				break;
			}
			case 0x4C:
			case 0x4E:
			{
				withRelevantNul = true;
				onlyTransmitted = true;
				withAddress = true;
				break;
			}
			case 0x4D:
			{
				withRelevantNul = true;
				withAddress = true;
				isAllModified = true;
				break;
			}
			case 0x43:
			{
				withNul = true;				
				withIS = true;
				break;
			}
			case 0x48:
			{
				withRelevantNul = true;
				withAddress = true;
				onlyTransmitted = true;
				break;
			}
			case 0x44:
			case 0x46:
			{
				onlyTransmitted = true;
				withAddress = true;
				break;
			}
			case 0x4F:
			{
				onlyModified = true;
				withAddress = true;
				break;
			}
			default:
			{
				withNul = true;
				onlyTransmitted = true;
				break;
			}
		}

		boolean flagSend = false;
		boolean flagSkipAttribute = false;

		// Collect fields to send
		int pos = startPos;
		while( pos < endPos )
		{
			if(flagSkipAttribute || !m_ps.isFA(pos) )
			{
				if(flagSend)
				{
					flagSkipAttribute = false;
					byte c = m_ps.m_hostBuffer[pos];
					switch( c )
					{
						case 0x00:
						{
							if( withNul )
							{
								sendBuf[index++] = c;
							}

							if( withRelevantNul )
							{
								// In relevant-null mode, a run of nulls that reaches a field
								// attribute is dropped and the scan jumps to that attribute;
								// continue skips the pos++ below. For cells A, 0, 0, FA nothing is
								// written for the nulls.
								int currPos = pos + 1;
								while( currPos <=endPos && !m_ps.isFA(currPos) && 
										m_ps.m_hostBuffer[currPos] == (byte)0x00 )
								{
									currPos++;
								}
								if( m_ps.isFA(currPos) )
								{
									pos = currPos;
									continue;
								} 
								else 
								{
									sendBuf[index++] = c;
								}
							}
							break;
						}
						case (byte)0xAB:
						{
							index = addLZEtoSend(sendBuf,index);
							break;
						}
						case (byte)0xBB:
						case 0x19:
						{
							// 0xBB or 0x19 ends the scan and records where data really ended.
							m_realEndPos = pos;
							pos = endPos;
							break;
						}
						case 0x1A:
						{
							index = addAMtoSend(sendBuf,index);
							break;
						}
						default:
						{
							sendBuf[index++] = c;
							break;
						}
					}
				}
			} 
			else 
			{
				// Buffer mode writes 0x1E, a protection byte from bit 0x20 of the field attribute,
				// 0x1D, and a visibility byte from bit 2 of the EAB.
				if( withIS )
				{
					sendBuf[index++] = 0x1E;
					if((m_ps.m_fieldAttrBuffer[pos%m_ps.m_screenSize] & 0x20) == 0x20)
					{
						// Is Protected
						sendBuf[index++] = (byte)0xD8;
						GXLog.debug(this,"sending protection information for pos = "+pos+": protected");
					}
					else
					{
						// Is UnProtected
						sendBuf[index++] = (byte)0xD7;
						GXLog.debug(this,"sending protection information for pos = "+pos+": un-protected");
					}
					sendBuf[index++] = 0x1D;
					
					if((m_ps.m_EAB[pos%m_ps.m_screenSize] & 2) == 2)
					{
						// Is hidden
						sendBuf[index++] = 0x04;
						GXLog.debug(this,"sending visibility information for pos = "+pos+": hidden");
					}
					else
					{
						// Is visible
						sendBuf[index++] = (byte)0xC8;
						GXLog.debug(this,"sending visibility information for pos = "+pos+": visible");
					}
					flagSkipAttribute = true;
				}
				
				boolean isTransmitted = m_ps.isTransmitted(pos);
				boolean isModified = m_ps.isModified(pos);
				// Check conditions for sending field
				if( (onlyTransmitted && isTransmitted) || 
					(withIS) ||	 (isModified && onlyModified) || (isAllModified && isAllModifiedSendField(pos) ) )
				{

					flagSend = true;

					if( withAddress )
					{

						index = addCursorAddress(sendBuf,index,pos);
					}
					// Address-only fields write their address but no data, so flagSend is cleared.
					if( m_ps.isSendOnlyAddress(pos)  || withAddressOnly 
							|| (isAllModified && isAllModifiedSendCursorOnly(pos) ) )
					{
						flagSend = false;
					} 
					else
					{
						pos--;
						flagSkipAttribute = true;
					}
				} 
				else
				{
					flagSend = false;
				}
			}
			pos++;
		}
		// if no endfield received
		if(m_realEndPos==0)
		{
			// Without an end marker, the send end is taken as the real end.
			m_realEndPos = endPos;
		}
		return(index);
	}
	
	
	
	
	private void printSAW(byte saw) 
	{
		String type = "UNKNOWN SAW";
		
		switch (saw) {
		case 0x40:
			type = "C_975x_ConstSendAllUnProtected";
			break;
		case 0x41:
			type = "C_975x_ConstSendAllModified";
			break;
		case 0x42:
			type = "C_975x_ConstSendAllUnProtected";
			break;
		case 0x43:
			type = "C_975x_ConstSendBuffer";
			break;
		case 0x44:
			type = "C_975x_ConstSendAllUnProtectedNoNulls"; 
			break;
		case 0x45:
			type = "C_975x_ConstSendAllModifiedNoNulls";
			break;
		case 0x46:
			type = "C_975x_ConstSendUnProtectedFromSMNoNulls"; 
			break;
		case 0x48:
			type = "C_975x_ConstSendAMtoSM";
			break;
		case 0x4C:
			type = "C_975x_ConstSendAllUnProtectedRelevantNull";
			break;
		case 0x4D:
			type = "C_975x_ConstSendAllModifiedRelevantNull";
			break;
		case 0x4E:
			type = "C_975x_ConstSendUnProtectedFromSMRelevantNull";
			break;
		case 0x4F:
			type = "C_975x_ConstSendOnlyAllModifiedNoNulls"; 
			break;

		default:
			break;
		}
	}



	/** When using All Modified SAW check if field should be sent.*/
	private boolean isAllModifiedSendField( int pos )
	{
		// A field is sent if it is unprotected and modified, or protected-transmitted.
		return( (!m_ps.isProtected(pos) && m_ps.isModified(pos) ) || m_ps.isProtectedTransmitted(pos) );
	}


	private boolean isAllModifiedSendCursorOnly(int pos) {
		return( m_ps.isProtected(pos) && m_ps.isSendOnlyAddress(pos) );
	}



	private int addAMtoSend(byte[] sendBuf, int index) 
	{
		sendBuf[index++] = 0x27;
		sendBuf[index++] = 0x40;
		sendBuf[index++] = (byte)0xD7;
		return index;
	}



	private int addLZEtoSend(byte[] sendBuf, int index) 
	{
		sendBuf[index++] = 0x27;
		sendBuf[index++] = (byte)0x98;
		return index;
	}



	/**
	 * Writes four bytes: 0x1C, row, column and 0xF0, the same layout as the inbound cursor item.
	 */
	private int addCursorAddress(byte[] sendBuf, int index, int startPos) 
	{
		sendBuf[index++] = 0x1C;
		sendBuf[index++] = m_ps.getRowAddressToSend(startPos,true);
		sendBuf[index++] = m_ps.getColAddressToSend(startPos,true);
		sendBuf[index++] = (byte)0xF0;
		return index;
	}



	/**
	 * Copies exactly eight bytes, so param must hold at least eight.
	 */
	private int addParamToSend(byte[] sendBuf, byte[] param, int index)
	{
		for(int i = 0;i<8;i++)
		{
			sendBuf[index+i] = param[i];
		}
		return(index+8);
	}




	/**
	 * SAW 0x42, 0x46 and 0x4E start just after the current SBA, and 0x48 starts at the AM
	 * position; all others start at 0. With a 1920-cell screen and SBA 100, SAW 0x42 sends cells
	 * 101 to 1919.
	 */
	private int getSendStartPos(byte saw)
	{
		int startPos = 0;
		switch (saw) {
			case 0x42:
			case 0x46:
			case 0x4E:
			{
				startPos = m_ps.getCurrSba()+1;
				break;
			}
			case 0x48:
			{
				startPos = m_ps.findAM();
				break;
			}
		}
		return startPos;
	}



	private int getSendEndPos(byte saw) 
	{
			// Only 0x48 stops just after the current SBA; every other SAW runs to the screen size.
			int stopPos = 0;
			switch ( saw )
			{
				case 0x48:
					stopPos = m_ps.getCurrSba()+1;
					break;
				default:
					stopPos = m_ps.m_screenSize;
					break;
			} 	
			return stopPos;
	}



	private GXTISO8073CommHandler getISO8073()
	{
		return (GXTISO8073CommHandler)session.comm;
	}



	/** Called when protocol handler is not synchronised
	 * and has to wait for new transmission start.
	 */
	public void setToInitState()
	{
		m_state = STATE_INIT;
	}
	
	/**
	 * when end of record is detected by gxt session
	 * 
	 */
	protected void endOfRecord()
	{
		// isPendingUnlock is set elsewhere; here it is consumed once per record.
		if(isPendingUnlock)
		{
			m_ps.unlockKeyboard();
			isPendingUnlock = false;
		}
		if( m_ps.isClearFAAfterReceive() )
		{
			m_ps.processFAZ();
		}
	}

	public void sendKey(byte key1, byte key2) 
	{
		// The null sequence is safe here because send ignores sendSequence and replaces sendSize
		// with the built length.
		send(null,0, key1, key2);
	}

	public void send( short[] sendSequence, int sendSize, byte key1, byte key2 ) 
	{
		try {
			sendSize = sendToHost(key1,key2);
			// The header length is filled in after the body so it covers the whole record.
			getISO8073().buildISO8073Header(m_sendBuf, sendSize);
			session.comm.send(m_sendBuf, sendSize);
		} 
		catch( Exception e )
		{
			e.printStackTrace();
			GXLog.error(this, "BS2000: Error sending data: "+e.getMessage());
		}
	}





	/** 
	 * Change the state the next call to {@link #receiveDataBytes(byte[], int, int)}
	 * continues from.
	 * @param state
	 */
	protected void setNewState( int state )
	{
		// The state is also stored so setToStoredState can return to it later.
		m_storedState = state;
		m_state = state;
	}
	
	/** Set state to the state that was passed to {@link #setNewState(int)}. */
	protected void setToStoredState()
	{
		m_state = m_storedState;
	}

	/**
	 * will store the key 
	 * @param keys
	 */
	protected void setKeyCodesToSend(byte[] keys)
	{
		m_keyCodesToSend = keys;
	}

	/**
	 * will press the stored key
	 */
	protected void sendSavedKey()
	{
		// The stored key is sent at most once and then cleared.
		if(m_keyCodesToSend!=null)
		{
			sendKey(m_keyCodesToSend[0],m_keyCodesToSend[1]);
			m_keyCodesToSend = null;
		}
		
	}

	/**
	 * a pfcode will be received on next text
	 * @param is
	 */
	protected void setIsReceivePFCode(boolean is) {
		m_isReceivePFCode  = is;
	}
	
	public GXISendDataAnalyzer getSendDataAnalyzer()
	{
		return null;
	}

	/**
	 * Every outbound record is built in a buffer of this size.
	 */
	private static final int MAX_SEND_SIZE = 2048;
	private GXT9750Terminal m_terminal;
	private GXTPS9750 m_ps;
	private byte[] m_receivedBuffer;
	private int m_endReceivedBuffer;
	private byte m_current;
	/**
	 * Index of the last consumed byte; it is one before the next byte to read.
	 */
	private int m_posReceivedBuffer;
	private byte[] m_sendBuf;
	/**
	 * End of sent data; 0 means unset.
	 */
	private int m_realEndPos;
	
	private int m_currentPkeyIndex = 0;
	
	//  X'20' through X'3F' represent protected fields.	
	private static final byte FIELD_PROTECTED = 0x20;	

	//-------------------------------------------------------------------------------
	//                                                                        receiving
	//-------------------------------------------------------------------------------
	private int m_state;	
	/**
	 * State values only need to be distinct.
	 */
	private static final int STATE_INIT = 0;
	private static final int STATE_GET_NORMAL_ESCAPE = 1;
	private static final int STATE_COLLECT_ESCAPE = 100;
	private static final int STATE_GET_EXTENDED_ESCAPE = 2;
	/**
	 * The sequence being built; it is replaced at each escape header.
	 */
	private GXTSequence m_escSequence;
	private boolean m_isEscEBCDIC = false;
	
	protected static final int STATE_PROCESS_TEXT = 3;
	
	private static final int STATE_GET_NBZ_GET_PARM = 4;
	private int m_recvParams = 0;
	private int m_paramNumber = 0;
	private int m_recvParmBytesCount = 0;
	
	private static final int STATE_GET_CURSOR_ROW = 5;
	private static final int STATE_GET_CURSOR_COLUMN = 6;
	private static final int STATE_GET_CURSOR_PAGE = 7;
	private static final int STATE_GET_CURSOR_EBCDIC = 77;
	private int m_cursorRow;
	private int m_cursorColumn;
	
	private static final int STATE_GET_FIELD_ATTRIBUTE = 8;
	
	private static final int STATE_GET_EAB = 9;
	private static final int STATE_GET_EAB_COLOR = 10;
	private static final int STATE_GET_EAB_COLOR_BYTE = 11;
	
	
	/**
	 * Target for incoming parameter bytes; it aliases m_ps.m_PAR00L until parameter 1 is handled.
	 */
	private byte[] m_currentParm;

	/**
	 * Key pair waiting for sendSavedKey; null when nothing is pending.
	 */
	private byte[] m_keyCodesToSend;
	
	private boolean m_isReceivePFCode = false;
	private int m_storedState;
	
	/**
	 * Ten-byte 'a' instructions run only when their first byte is in this list.
	 */
	private byte[] m_parameters = {0x40, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x48, 0x49, 0x4A, 0x4B, 0x4C, 0x4D, 0x4E, 0x4F};
}
