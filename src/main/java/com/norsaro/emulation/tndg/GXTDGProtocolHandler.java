package com.norsaro.emulation.tndg;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.tnvt.GXTVTProtocolHandler;
import com.norsaro.util.GXLog;

/**
 * The GXTDGProtocolHandler is used to process input charicters on the 
 * DG protocol level. 
 * Terminal functions are executed in the 
 * GXTVTTerminal, screen manipulation in GXTPS.
 *
 */
public class GXTDGProtocolHandler extends GXTVTProtocolHandler implements GXTDGConstants{
	/**
	 * Two reusable parsers, reset with init() at the start of each command; they are not thread
	 * safe on their own, so the synchronized receiveData serializes their use.
	 */
	private GXTNormalSequence m_sequence=null;	
	private GXTFSequence m_FSequence=null;	
	
	/**
	 * Parser states for m_mode. A command, or a cursor address, can be split across calls to
	 * receiveData, because m_mode keeps its value between calls.
	 */
	private static final int STATE_INIT=0;
	private static final int STATE_GET_COMMAND=1;
	private static final int STATE_COLLECT_NORMAL_COMMAND=2;
	private static final int STATE_GET_F_COMMAND=3;
	private static final int STATE_COLLECT_F_COMMAND=4;
	
	private static final int STATE_GET_COLUMN  = 10;
	private static final int STATE_GET_ROW = 11;  
	  
	
	private int m_column;
	private int m_row;
	
	public GXTDGProtocolHandler(GXTSession session, GXTPS ps, GXTDGTerminal terminal) {
		super(session, ps, terminal);
		m_sequence = new GXTNormalSequence(session, this,terminal);
		m_FSequence = new GXTFSequence(session, this,terminal);
		
		m_mode = STATE_INIT;	 
	}
	 		

	/** This is the main method of this class. It processes the
	 * received characters: control characters and command sequences
	 * are executed, displayable characters are forwarded to the PS.
	 * 
	 * @param recvBuf the received characters
	 * @return the position reached in the buffer
	 * @exception Exception 
	 */
	@Override
	public synchronized int receiveData(short[] recvBuf, int recvStart, int recvLen) throws Exception 
	{
		
		m_ps.startOfRecord();
		m_receivedBuffer = recvBuf;
		m_startReceivedBuffer= recvStart;
		m_endReceivedBuffer = recvLen;
		// Starts one before recvStart because forward() is expected to advance before each byte is
		// read. recvLen is stored as the end position, so callers pass an end index rather than a
		// count.
		m_posReceivedBuffer = recvStart-1;
		boolean flagStop=false;
		try{    
			
			// Any exception ends the loop for this buffer but is not rethrown; endOfRecord still
			// runs, and m_mode returns to STATE_INIT.
			while(forward()){	
				switch(m_mode){
				case STATE_INIT: 
					// Bytes 0 to 31 are controls; everything else, including 127 and up, is
					// treated as displayable.
					if(m_current>=0 && m_current<32) processControlCharacter();
					else addDisplayableCharacter();
					
				break;
				case STATE_GET_COMMAND:
					// F switches to the ESC F table; any other byte is taken as a normal command
					// header.
					if( CMD_F_PREFIX == m_current){	
						m_mode=STATE_GET_F_COMMAND;
					}else{
						m_sequence.init();
						m_sequence.setHeader(m_current);
						// Zero-length commands, which include every unknown header, execute at
						// once without reading another byte.
						if(m_sequence.isComplete()){
							m_sequence.execute();
							m_mode=STATE_INIT;
							
						}else m_mode=STATE_COLLECT_NORMAL_COMMAND;
					}
					
				break;
				case STATE_COLLECT_NORMAL_COMMAND:
					m_sequence.add(m_current);
					if(m_sequence.isComplete()){
						m_sequence.execute();
						m_mode=STATE_INIT;
					}
					break;
				case STATE_GET_F_COMMAND:
					m_FSequence.init();
					m_FSequence.setHeader(m_current);
					if(m_FSequence.isComplete()){
						m_FSequence.execute();
						m_mode=STATE_INIT;
					}else m_mode=STATE_COLLECT_F_COMMAND;
				break;
				case STATE_COLLECT_F_COMMAND:
					m_FSequence.add(m_current);
					if(m_FSequence.isComplete()){
						m_FSequence.execute();
						m_mode=STATE_INIT;
					}
					break;
				case STATE_GET_COLUMN:
					// 127 keeps the current column
					m_column=( m_current==127?m_ps.getCursorCol():  (int)m_current); 
					m_mode = STATE_GET_ROW;
					break;
				case STATE_GET_ROW:
					// 127 keeps the current row
					m_row=( m_current==127?m_ps.getCursorRow(): (int)m_current); 
					// Values at or beyond the margin are reduced by 128, so a byte with the high
					// bit set maps back into range; for example 130 with an 80 column margin gives
					// 2. Values kept with 127 go through the same check.
					if(m_column>=((GXTDGTerminal)m_terminal).getRightMargin()) m_column -= 128;
					if(m_row>=((GXTDGTerminal)m_terminal).getBottomMargin()) m_row -= 128;
					((GXTPSDG)m_ps).setCursorInScreen(m_row,m_column);
					m_mode = STATE_INIT;
					// Reset so that a stale column never carries over into the next cursor
					// address.
					m_row=0;m_column=0;
					break; 
				default:
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			GXLog.error(this, "Error while processing received data: "+e.toString());
			m_mode = STATE_INIT;
		}
		 
		m_ps.endOfRecord();

		// Returns the last position consumed. If an exception occurred, this is where parsing
		// stopped.
		return m_posReceivedBuffer;
	}
	
	
	/**
	 * Handles a received control character (0 - 31).
	 */
	private void processControlCharacter() {
		 
		// 0, 7 and 27 are ignored on purpose; ESC is not the command introducer here, 30 is.
		switch(m_current){
			case 0:
			case 7:
			case 27:
				break;
			case 2:m_terminal.clearCharacterAttribute(16);break;
			case 3:
			case 14:
				m_terminal.setCharacterAttribute(8);break;
			case 4:
			case 15:
				m_terminal.clearCharacterAttribute(8);break;
			case 8:m_ps.setCursorToHomePosition(); break;  
			case 10:m_ps.nextLine(false);break;
			case 11: 
				m_ps.eraseLineFromCursor(false);
			break;			
			case 12: 
				// Clear the screen and move the cursor to its top left corner
				m_ps.eraseScreen(true);
	            ((GXTPSDG)m_ps).setCursorInScreen(0,0);
				break; 
			case 13:m_ps.carriageReturn();break;
			// The next two bytes are the column and then the row, read through STATE_GET_COLUMN
			// and STATE_GET_ROW.
			case 16:
					// Cursor position: column and row follow
					m_mode=STATE_GET_COLUMN;	
				break;
			case 18: 
	                ((GXTPSDG)m_ps).setRollEnabled(true);
				break; 
			case 19: 
	                ((GXTPSDG)m_ps).setRollEnabled(false);
	                break;  
			case 20:m_terminal.setCharacterAttribute(4);break;
			case 21:m_terminal.clearCharacterAttribute(4);break;
			case 22: 
	                	m_terminal.setCharacterAttribute(16); 
	                	break;
			case 23:				m_ps.cursorUp(1);break;
			case 24:				m_ps.cursorRight(1);break;
			case 25:				m_ps.cursorLeft(1);break; 
			case 26:				m_ps.cursorDown(1);break;
			case 28:m_terminal.setCharacterAttribute(2);break;
			case 29:m_terminal.clearCharacterAttribute(2);break;
			case 30: 	m_mode=STATE_GET_COMMAND; // Command prefix
					break; 
	                default: GXLog.error(this, "Unknown Control Character: "+ m_current + " hex: "+ Integer.toHexString((int)m_current) );
	                break;
		}
	}


	@Override
	protected String getTerminalTypeName(){
		return session.getConfig().getDeviceType();
	}




	/**
	 * Translates the DG-HEX expression sn to the NUMBER  n
	 */
	protected	int getN (short dgHex){	 
		return  fromDGHex(dgHex, 0);
	}
	
	/**
	 * Translates the DG-HEX  expression  snm to the NUMBER nm
	 */ 
	protected	int getNN (short dgHex1 , short dgHex0){	 
		return fromDGHex(dgHex0,0) + fromDGHex(dgHex1,1);
	}
	 
	/**
	 * Translates the DG-HEX  expression  snmp to the NUMBER nmp
	 */
	protected	int getNNN (short dgHex2 , short dgHex1 , short dgHex0){	 
		return fromDGHex(dgHex0,0) + fromDGHex(dgHex1,1)+fromDGHex(dgHex2,2);
	}
	 
	/**
	 * Translates a DG-HEX digit ('0' - '?') at the given place to its NUMBER representation. 
	 */
	protected	int fromDGHex (short dgHex, int place){
		int value=-1;
		if((dgHex>=48 && dgHex<=57) ) return value=(dgHex-48)*(int)Math.pow(16.0,place);
		else if((dgHex>=58 && dgHex<=63)) return value=(dgHex-48)*(int)Math.pow(16.0,place);
		else	
			GXLog.error(this, "Illegal DG-HEX value: "+dgHex);

		return value;
	}

	/**
	 * Translates a NUMBER (0 - 4095) to its DG-HEX representation.
	 * @return the DG-HEX digits, or null if the number is out of range
	 */ 
	protected short[] toDGHex(int decimal){
		short reply[] = null;
		if (decimal >=0 && decimal <=15) {
		 	
			reply = new short[1]; 
			reply[0] =(short) (decimal + 48); 
		 }
		else if (decimal >=16 && decimal <=255) {
			reply = new short[2];
			reply[1]=(short) (decimal%16 + 48);
			reply[0]=(short) ((decimal/16)%16 + 48);
		} 
		else if (decimal >=256 && decimal <=4095) {
			
			reply = new short[3];
			reply[2]=(short) (decimal%16 + 48);
			reply[1]=(short) ((decimal/16)%16 + 48);
			reply[0]=(short) ((decimal/256)%16 + 48);
		} 
		else
		GXLog.error(this, "Illegal decimal to DG-HEX value: "+decimal);

		return reply;
	}
}
