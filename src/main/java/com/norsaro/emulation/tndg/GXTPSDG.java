package com.norsaro.emulation.tndg;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.tnvt.GXTPSVT;
import com.norsaro.emulation.tnvt.GXTVTConstants;
import com.norsaro.emulation.tnvt.GXTVTProtocolHandler;
import com.norsaro.util.GXRectangle;

/**
 * GXTPSDG is used internally by the TNDG emulator to <BR>
 * manage screen and event buffers
 */
public class GXTPSDG extends GXTPSVT implements GXTVTConstants, GXTDGConstants
{
		
	/*
	 PROPERTIES
	 */
	/**
	 * allowing horizontal scrolling (move window)
	 */
	private boolean m_isHorizontalScrollEnabled = true;
	
	/**
	 * allowing vertical scrolling (roll)
	 */
	private boolean m_isRollEnabled = false;
	
	// screen region buffers
	private byte[] m_screenHostBuffer = new byte[24*207]; //  size by Data/General terminal max size
	/**
	 * Parallel to m_screenHostBuffer: one char per cell of the full 24 x 207 screen region,
	 * indexed row * width + column.
	 */
	private char[] m_screenTextBuffer = new char[24*207]; // size by Data/General terminal max size
	/**
	 * Extended attribute byte per cell, sized and indexed like the other two screen region buffers
	 * so one offset addresses all three.
	 */
	private byte[] m_screenEAB = new byte[24*207];        // size by Data/General terminal max size
	/**
	 * Visible window over the screen region, inclusive bounds: rows 0..23 and columns 0..79 at
	 * start, an 80-column view.
	 */
	private GXRectangle m_window = new GXRectangle(0, 0, 23, 79); 
	
	// max rows and cols
	private final static int MAX_ROWS = 24;
	/**
	 * Width of the screen region; getSizeCols reports this rather than the window width.
	 */
	private final static int MAX_COLS = 207;
	
	/**
	 * Constructor
	 */
	public GXTPSDG(GXTSession session, int model, int protocolType)
	{	
		super(session, model, protocolType);
		// Roll is turned on here although the field starts false, so every instance built through
		// this constructor begins with roll enabled.
		m_isRollEnabled = true;
	}

	
	/**
	 * Clears all three screen region buffers to zero; the loop bound must stay equal to their
	 * allocated size of 24 * 207 cells.
	 */
	private void initBuffers() 
	{
		for (int i=0; i< (24*207); i++) {
			m_screenHostBuffer[i]=(byte)0;
			m_screenTextBuffer[i]=(char)0;
			m_screenEAB[i]=(byte)0;
		}
	}
	
	/**
	 * entry point to set cursor in screen
	 */

	protected void setCursorInScreen(int inRow, int inCol) 
	{				
		// Shifts the window first so the cursor is set against window contents that already cover
		// the target cell.
		if ( m_isHorizontalScrollEnabled && toMoveWindow(inRow, inCol) ) {
			moveWindow(inRow, inCol);		
		}	
		// DG hosts work with rows and cols starting from 1
		setCursor(inRow+1, inCol+1, true); // call setCursor - in PS Parent which knows how to handle it		
	}
	
	/**
	 * entry point to erase screen
	 */
	protected void eraseEntireScreen() {	
		// The buffers are allocated at construction, so this check only guards against them being
		// cleared later.
		if ( m_screenHostBuffer != null ) { 
			initBuffers();
		}	
		// The region buffers are zeroed before the parent erase so that a later window move cannot
		// copy stale cells back in.
		eraseScreen(true);
		// Erasing also homes the cursor, which can move the window back to row 0, column 0.
		setCursorInScreen(0,0);
	}
	
	/**
	 * entry point to set cursor home
	 */	
	protected void setCursorToEntireScreenHomePosition() {
		// Home is row 0, column 0 here; setCursorInScreen adds 1 to each for the host.
		setCursorInScreen(0, 0);
	}

	
	/**
	 * check if move buffer
	 * @return true if new row/col outside the effective window
	 */
	private boolean toMoveWindow( int newRow, int newCol ) {
		// True when the cell lies outside the inclusive window bounds, in any direction.
		return (
				( newRow < m_window.getStartRow() ) ||
				( newRow > m_window.getEndRow() ) ||
				( newCol < m_window.getStartColumn() ) ||
				( newCol > m_window.getEndColumn() )
			);		
	}


	/**
	 * moving the effectived window correctly
	 * @param newRow, newCol The new coordinates to place the shift from to be calculated by the window's size
	 */	
	protected void moveWindow( int newRow, int newCol ) {
		
		// Window size comes from the terminal margins, so it follows the current margin settings
		// rather than the fixed 24 x 207 region.
		if ( m_screenHostBuffer == null ) {	initBuffers(); }		

		// The right margin is exclusive; example: margins 0 and 80 give 80 columns.
		int windowCols = terminal.getRightMargin() - terminal.getLeftMargin();
		int windowRows = terminal.getBottomMargin() - terminal.getTopMargin() + 1; 
		
		// copy the existing window in to the screen region buffers 
		// - according to the current window postion
		int oldStartPos = m_window.getStartRow() * MAX_COLS + m_window.getStartColumn();
				
		// Saves the visible buffers back into the region at the old window origin, one row of
		// windowCols cells at a time, before they are overwritten.
		for (int i=0; i< windowRows; i++) { 
			// Destination rows are MAX_COLS apart, so region layout does not depend
			// on the window width.
			System.arraycopy( m_hostBuffer, (i*windowCols), m_screenHostBuffer, (oldStartPos+i*MAX_COLS), windowCols );
			System.arraycopy( m_textBuffer, (i*windowCols), m_screenTextBuffer, (oldStartPos+i*MAX_COLS), windowCols );
			System.arraycopy( m_EAB, (i*windowCols), m_screenEAB, (oldStartPos+i*MAX_COLS), windowCols );
		}

		// copy the region buffers into the window
		// - according to the new coordinates
		int newStartPos = newRow * MAX_COLS + newCol;	 
		
		// Loads the new window from the region; steps must stay in this order or the old window
		// contents are lost.
		for (int i=0; i< windowRows; i++) { 
			System.arraycopy( m_screenHostBuffer, (newStartPos+i*MAX_COLS), m_hostBuffer, (i*windowCols), windowCols );
			System.arraycopy( m_screenTextBuffer, (newStartPos+i*MAX_COLS), m_textBuffer, (i*windowCols), windowCols );
			System.arraycopy( m_screenEAB, (newStartPos+i*MAX_COLS), m_EAB, (i*windowCols), windowCols );
		}

		// update the window current coordinates
		m_window = new GXRectangle( newRow, newCol, ( newRow+windowRows-1 ), ( newCol+windowCols-1 ) );

	}
	
	
	/*
	 ##############################################################
	 ############### helper methods ###############################
	 ##############################################################
	 */
	
	public synchronized int convertPosToRowStartFrom0(int pos) {
		// Out-of-range positions, negative or at least 24 * 207, map to row 0 instead of throwing.
		int row = 0;
		if (pos<0 || pos>=(24*207))	 {
			return row ;
		}
		// Divides by m_columns, the parent's current width, not MAX_COLS; example: pos 165 with 80
		// columns gives row 2.
		row = pos/(m_columns);
		return row;
	}
	
	/**
	 * Same range rule as the row conversion; example: pos 165 with 80 columns gives column 5.
	 */
	public synchronized int convertPosToColStartFrom0(int pos) {
		int col = 0;
		if (pos<0 || pos>=(24*207))	 {
			return col ;
		}
		col = (pos)%(m_columns);
		
		return col;
	}
	
	/**
	 * Reports the fixed region height, not the visible window height.
	 */
	public synchronized  int getSizeRows() {
		return MAX_ROWS;
	}
	

	public synchronized int getSizeCols() {
		return MAX_COLS;
	}
	/*
	 ##############################################################
	 ##############################################################
	 */	
	public synchronized void copyFromString(String s, int pos, int bytesLen) {
		// Clears earlier queued keys so only this string is sent.
		sendSequence.removeAllElements();
		int i;
		// While the keyboard is locked nothing is queued, so nothing is sent.
		if (!m_isKeyboardLocked) {
			for (i=0; i<bytesLen; i++) {
				// Zero chars are skipped; bytesLen must not exceed s.length() or charAt throws.
				// pos is not used.
				if(s.charAt(i)!=0) {
					addSendSequence(s.charAt(i));	
				}
			}
		}
		int sendSize;
		sendSize = sendSequence.size();
		// An empty or fully skipped string sends nothing to the host.
		if ( sendSize != 0 ) {
			((GXTVTProtocolHandler)m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
		}	
	}
	
	/**
	 * @see GXTPSVT#newTerminal()
	 */
	protected void newTerminal() {	
		// Creates the terminal that newProtocolHandler casts to GXTDGTerminal, so it must run
		// before that method.
		terminal = new GXTDGTerminal((GXTSession)m_session);
	}


	/**
	 * @return true if horizontal scroll is allowed 
	 */
	protected boolean isHorizontalScrollEnabled() {
		return m_isHorizontalScrollEnabled;
	}


	/**
	 * sets the value on whether to allow horizontal scroll
	 * @param b
	 */
	protected void setHorizontalScrollEnabled(boolean b) {
		m_isHorizontalScrollEnabled = b;		
	}
	
	
	protected boolean isRollEnabled() {
		return m_isRollEnabled;
	}

	protected void setRollEnabled(boolean b) {
		m_isRollEnabled = b;		
	}
	
	protected void newProtocolHandler() {
		// Relies on terminal already being a GXTDGTerminal, as newTerminal creates it.
		m_session.protocolHandler = new GXTDGProtocolHandler((GXTSession) m_session, this, (GXTDGTerminal)terminal);
	}
	
	/**
 	* handling the input from user 
	 */
	protected void keyDownProcessor(int key) {

		 // Maps emulator key codes to the bytes queued for the host; unlisted keys go to
		 // notSupported.
		 switch(key)
		 {		

			case 30 : // Backspace		
				addSendSequence(8);
				break;
		
			case 67 : 		//apl spec
				// Two-byte sequence: 30 as lead byte, then the code.
				addSendSequence(30); // escape
				addSendSequence(93); // 6-9
				break;

			case 68 : 		//apl
				addSendSequence(30); // escape				
				addSendSequence(95); // 6-11
				break;

			case 0x1A : 	//edit	
				addSendSequence(127);
				break;
		
			case 0x25 : 	//nck
				addSendSequence(24);
				break;

				
			case 0x24 : 	//shell
				addSendSequence(25);	
				
				break;

			case 65 :		// Print
				addSendSequence(11);
				break;

			
			case 0x23 : 	//clear
				addSendSequence(26);
				break;

			case 0x22 :
				addSendSequence(23);
				break;
					
			case 0x19 :		//Transmit	
				addSendSequence(10);
				break;
				
			// function keys
			case 1:
		   	case 2:
			case 3:
			case 4:
		   	case 5:
			case 6:
			case 7:
			case 8:
		   	case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			
			// shifted function keys
			case 75:
		   	case 76:
			case 77:
			case 78:
		   	case 79:
			case 80:
			case 81:
			case 82:
		   	case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
	
				// Both plain and shifted function keys share one handler that emits a 30 lead byte
				// plus a code.
				transmitFunctionKey(key);
				break;
			default:
				notSupported();	
				break;
		 }
	}
	
	
 	private void transmitFunctionKey(int key)
	{
		// The lead byte is queued before the switch, so an unmapped key would send only this byte.
		addSendSequence(30); // escape

		switch (key)
		{
			case 1 :
					addSendSequence(113);	
					break;
			case 2 :
					addSendSequence(114);	
					break;
			case 3 :
					addSendSequence(115);	
					break;
			case 4 :
					addSendSequence(116);	
					break;
			case 5 :
					addSendSequence(117);	
					break;
			case 6 :
					addSendSequence(118);	
					break;
			case 7 :
					addSendSequence(119);	
					break;
			case 8 :
					addSendSequence(120);	
					break;
			case 9 :
					addSendSequence(121);	
					break;
			case 10 :
					addSendSequence(122);	
					break;
			case 11 :
					addSendSequence(123);	
					break;
			case 12 :
					addSendSequence(124);	
					break;
			case 13 :
					addSendSequence(125);	
					break;
			case 14 :
					addSendSequence(126);	
					break;
			// F15 wraps to 112, below F1's 113; the rest run F1 113 up to F14 126.
			case 15 :
					addSendSequence(112);	
					break;
			case 75 :
					addSendSequence(97);	
					break;
			case 76 :
					addSendSequence(98);	
					break;
			case 77 :
					addSendSequence(99);	
					break;
			case 78 :
					addSendSequence(100);	
					break;
			case 79 :
					addSendSequence(101);	
					break;
			case 80 :
					addSendSequence(102);	
					break;
			case 81 :
					addSendSequence(103);	
					break;
			case 82 :
					addSendSequence(104);	
					break;
			case 83:		 	
					addSendSequence(105);	
					break;
			case 84:
					addSendSequence(106);	
					break;
			case 85:
					addSendSequence(107);	
					break;
			case 86:
					addSendSequence(108);	
					break;
			case 87:
					addSendSequence(109);	
					break;
			case 88:
					addSendSequence(110);	
					break;
			// Shifted F15 wraps to 96; shifted F1 to F14 run 97 to 110.
			case 89:
					addSendSequence(96);	
					break;	
			default:	
					break;
		}
	}

}
