package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;

public class GXTESCSequence extends GXTSequence {
	public GXTESCSequence(GXTSession session,GXTVTProtocolHandler protocolHandler, GXTVTTerminal terminal) {
		super(session,protocolHandler,terminal);
	}

	public void init() {
		super.init();
	}
	
	public int add(short currByte) throws GXTSeqException {
		short c = 0;
		
		// ESC [ (91) and ESC P (80) hand over to CSI (0x9B) and DCS (0x90) parsing; a nonzero
		// return tells the caller which parser continues.
		if(currByte==91){
			  cancel(); 			
			  c = (short) 0x9B;
		} else if (currByte == 80) {		      
		      this.cancel();		      
		      c = (short) 0x90;
		} 
		if(c==0){
			if (currByte >= 0x20 && currByte <= 0x2F) {
				// Only a bounded number of intermediates (0x20 to 0x2F) is accepted before the
				// sequence is rejected; bytes outside 0x20 to 0x7F are ignored.
				if (buffer.size() > 3) {
					throw new GXTSeqException(2);
				}
				addIntermediate(currByte);
			} else if ((currByte >= 0x30) && (currByte <= 0x7F)) {
				addFinal(currByte);
			}			
		}	
		return c;
	}
	
	public void execute() throws GXTSeqException {
		if (!isComplete()) {
			return;
		}
		
		int bufSize = buffer.size();
		
		// In printer mode every sequence goes to the printer except plain ESC X (88), which ends
		// that mode and must still run.
		if (m_terminal.isModeOn(25) && (bufSize != 1 || finalCharacter() != 88)) {
			m_printer.writeSequence();
			return;
		}

		if (bufSize == 1)
			executeEscapeWithNoIntermediate();
		else
			executeEscapeWithIntermediates();
	}
		
	public short[] toShortArray() {
		return toShortArray((short) 0x1B);
	}		
	
	private void executeEscapeWithNoIntermediate() throws GXTSeqException {
		switch (finalCharacter()) {
		case 65: // cursor up
			m_ps.cursorUp(1);
			break;
		case 66: // cursor down
			m_ps.cursorDown(1);
			break;
		case 67: // cursor right
			m_ps.cursorRight(1);
			break;
		// Mode 5 switches several finals between two meanings, so D and H change behaviour with
		// it.
		case 68: // Index or cursor left
			if (m_terminal.isModeOn(5)) {
				m_ps.cursorLeft(1);
			} else {
				m_ps.nextLine(false);
			}
			break;
		case 77: // Reverse index
			m_ps.previousLine();
			break;
		case 69: //next line
			m_ps.nextLine(true);
			break;
		case 72:
			if (m_terminal.isModeOn(5)){	 // Cursor home
				m_ps.setCursorToHomePosition();
			} else {	//Set Tab		
				m_ps.setTab();
			}
			break;
		case 73: // Back Index
			m_ps.previousLine();
			break;
		case 55: // Save cursor
			m_terminal.saveCursor();
			break;
		case 56: // Restore cursor
			m_terminal.restoreCursor();
			break;
		case 78: // Set GL=G2
			m_terminal.setGL(2, true);
			break;
		case 111: // unset GL=G3
			m_terminal.setGL(3, false);
			break;
		case 110: // unset GL=G2
			m_terminal.setGL(2, false);
			break;
		case 79: // Set GL=G3
			m_terminal.setGL(3, true);
			break;
		case 126: // GR<-G1
			m_terminal.setGR(1);
			break;
		case 125: // GR<-G2
			m_terminal.setGR(2);
			break;
		case 124: // GR<-G3
			m_terminal.setGR(3);
			break;			
			// Get Terminal ID
		case 90: // DA
			primaryDAResponse();
			break;
		case 60:
			m_terminal.setModeOn(4);
			break;
		case 61: // Operating mode
			m_terminal.setModeOn(22);
			break;
		case 62: // Operating mode
			m_terminal.setModeOff(22);
			break;
		case 70: // Enter SCS Mapper Mode
			m_terminal.setSpecialGraphics();
			break;
		case 71: // Exit SCS Mapper Mode
			m_terminal.resetSpecialGraphics();
			break;
			// Print Functions
		case 87: // Printer Extent
			// Only when printer status is 48; an active print data line mode (24) is closed before
			// print extent mode (25) opens.
			if (m_printer.getStatus() == 48) {
				if (m_terminal.isModeOn(24)) {
					m_terminal.setModeOff(24);
					m_printer.close();
				}
				m_terminal.setModeOn(25);				
				m_printer.open();				
			}
			break;
		case 89: // Direct Cursor Address
			directCursorAddress();
			break;
		case 86: // Print Cursor line
			m_ps.printCursorLine();
			break;
		case 93: // Print Screen
			m_ps.printScreen();
			break;
		case 94: // Print data line on
			m_printer.open();			
			m_terminal.setModeOn(24);
			break;
		case 95: // Print data line off			
			m_printer.close();
		    m_terminal.setModeOff(24);
			break;
		case 88: // Print Extent
			m_terminal.setModeOff(25);
			m_printer.close();
			break;
		case 74: // 3194D Erase Screen from Cursor
			m_ps.eraseScreenFromCursor(true);
			break;
		case 75: // 3194D Erase Line from Cursor
			m_ps.eraseLineFromCursor(true);
			break;
		case 99: // hard computer reset
			m_terminal.reset();
			break;
		default:
			// An unknown single final raises an exception, unlike unknown intermediates, which are
			// ignored.
			throw new GXTSeqException(3);
		}
	}		
	
	private void executeEscapeWithIntermediates() {
		short finalChar = finalCharacter();
		switch (getIntermediate(1)) {
		case 32:
			if(finalChar==70){//F
				m_terminal.setModeOff(3);
				m_terminal.setModeOn(2);
			}else if(finalChar==71){//G
			    m_terminal.setModeOff(2);				
			    m_terminal.setModeOn(3);
			}    
			break;
		case 40: // G0 character set
		case 41: // G1 character set
		case 42: // G2 character set
		case 43: // G3 character set
		case 45: // G1 character set
		case 46: // G2 character set
		case 47: // G3 character set
			executeSCSSequence();
			break;            
		default:
			// Do nothing
		}		
	}
	
	/**
	 * Row and column each follow as a byte offset by 0x1F, so 0x20 gives 1. A byte below 0x20 is
	 * pushed back for normal processing.
	 */
	protected void directCursorAddress() {
		if (m_protocolHandler.forward()) {
			short c = m_protocolHandler.currentCharacter();
			if (c >= 0x20) {
				short cursorRow = (short) (c - 0x1F);
				if (m_protocolHandler.forward()) {
					c = m_protocolHandler.currentCharacter();
					if (c >= 0x20) {
						short cursorCol = (short) (c - 0x1F);						
						m_ps.setCursor(cursorRow,cursorCol, true);
					} else
						m_protocolHandler.reverse();
				}
			} else
				m_protocolHandler.reverse();
		}
	}

	private void executeSCSSequence() {
		int csCode = finalCharacter();
		short setSelectionCode = getIntermediate(1);
		// A second intermediate goes into the high byte, e.g. ESC ( % 5 gives 0x2535.
		if(buffer.size()>2) csCode += (256*getIntermediate(2));		
		switch (setSelectionCode) {            
			case 40 :
				m_terminal.setGx(0,csCode);
				break;
			case 41 :
				m_terminal.setGx(1,csCode);
				break;                
			case 42 : 
				m_terminal.setGx(2,csCode);
				break;
			case 43 :
				m_terminal.setGx(3,csCode);
				break;
			// These intermediates mark sets sized for 96 characters; 0xFF in the high byte keeps
			// their codes apart from the 94-character ones.
			case 45 : 
				csCode += (255*256);
				m_terminal.setGx(1,csCode);
				break;
			case 46 :
				csCode += (255*256);
				m_terminal.setGx(2,csCode);
				break;
			case 47 : 
				csCode += (255*256);
				m_terminal.setGx(3,csCode);
				break;			
			default:
				break;
		}
	}	 	
}
