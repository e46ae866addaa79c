package com.norsaro.emulation.tn6530;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTPSEvent;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTraceOperation;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Specific  presentation space for 6530 type.
 */
public class GXTPS6530 extends GXTPS implements GXT6530Constants {
    // The terminal attached to this
	// presentation space.
	protected GXT6530Terminal m_terminal;
 
	// Local variable to hold
	// the send buffer.
	private Vector m_sendSequence;
	protected String m_statusLine;
	
	// Boolean variable for
	// protect mode.
	protected boolean m_isProtectMode;

	// Sets boolean variable for auto wrap status
	// true means cursor on rightmost column has been reached.
	protected boolean m_isAutoWrapState;
	
	// Page container.
	private int m_currentPage;
	private int m_displayPage;
	private int m_selectedPage;
	private GXTPagesContainer m_pages;
	/**
	 * Constructs a 6530 presentation space.
	 * @param session 			The session which creates this object.
	 */
	public GXTPS6530(GXTGeneralSession session, int model, int protocolType) {
		super(session, model, protocolType);
		m_terminal = new GXT6530Terminal((GXTSession)session);
		assignProtocolHandler();
		m_sendSequence = new Vector (256);
		m_statusLine = "";
		m_pages = new GXTPagesContainer(m_screenSize);
		// Only the display page number is stored here. The selected page is switched in on the
		// next line, so the live buffers point at page 1 after construction.
		setDisplayPageNumber(0x1);
		setSelectedPageNumber(0x1);
	}

	protected void  setDisplayPageNumber(int pageNumber){
		m_displayPage = pageNumber;
	}
	protected void setDisplayPage(){
		replacePage(m_displayPage);
	}
	protected void setSelectedPageNumber(int pageNumber){
		// replacePage must run before m_selectedPage is set, because it compares against
		// m_currentPage, not m_selectedPage.
		replacePage(pageNumber);
		m_selectedPage = pageNumber;
	}

	protected void setSelectedPage(){
		replacePage(m_selectedPage);
	} 
	/**
	 * Returns early when the page is already current, so the live cursor and buffer address are
	 * not overwritten with stale values.
	 */
	private void replacePage(int pageNumber){
		if(m_currentPage == pageNumber){
	        return;
		 }
		// The first switch comes from page 0, which getPageAt may report as null; nothing is saved
		// in that case.
		GXTPage lastPage = m_pages.getPageAt(m_currentPage);
		if(lastPage != null){
		  lastPage.setCursorSBA(m_cursorSBA);
		  lastPage.setSBA(m_currSBA);
		}
		m_currentPage = pageNumber;
		GXTPage page = m_pages.getPageAt(pageNumber);
		m_fieldAttrBuffer = page.getFieldAttrBuffer();
		m_hostBuffer= page.getHostBuffer();
		m_textBuffer= page.getTextBuffer();
		m_EAB = page.getEABBuffer();
		m_currSBA = page.getSBA();
		m_cursorSBA = page.getCursorSBA();
	}
	/**
	 * Assigns the protocol handler for the current
	 * presentation space type.
	 */
	protected void assignProtocolHandler()
	{
		m_session.protocolHandler = new GXT6530ProtocolHandler(m_session, this, m_terminal);
	}

	/**
	 * Sets a character at the cursor position
	 * and auto-wraps if necessary.
	 * @param  	c 	The character.
	 */
	public void addCharacter(char c)
	{
		// Check if we are in auto-wrap status.
		int row = getCursorRow();
		int col = getCursorCol();
		short cursorMovement = 1;
	
		// A pending wrap from the previous character is resolved before writing. The cursor moves
		// to column 1 of the next row, scrolling if that row is past the last one.
		if (m_isAutoWrapState){
			adjustCursorToPosition(row, col + cursorMovement, true);
			row = getCursorRow();
	    	col = getCursorCol();
		}
		// replaceChar takes a 1-based position, so the 0-based cursor address gets +1.
		replaceChar(c, m_cursorSBA + 1, m_terminal.getCharacterAttribute(), m_terminal.getCurrEabColor(), 1);
		advanceCursorAfterAdd(row, col, cursorMovement);
	}

	/**
	 * Insert DBCS char into presentation space.
	 * @param c the DBCS char.
	 */
	protected void addDBCSCharacter(char c) {
		// Check if we are in auto-wrap status.
		int row = getCursorRow();
		int col = getCursorCol();
		int terminalCols = m_terminal.maxColumns();

		if (m_isAutoWrapState) {
			adjustCursorToPosition(row, col + 1, true);
			row = getCursorRow();
			col = getCursorCol();
		}
		replaceDBCSChar(c, m_cursorSBA + 1, m_terminal.getCharacterAttribute(),
				m_terminal.getCurrEabColor(), 1);
		// A DBCS character fills two cells. In the last column the wrap is only flagged; elsewhere
		// the cursor skips both cells.
		if (col == terminalCols) {
			m_isAutoWrapState = true;
		} else {
			adjustCursorToPosition(row, col + 2, true);
		}
	}

	protected boolean isHebrewSession() {
		return (m_session.getConfig().getLanguage() == 13) ? true : false;
	}

	public synchronized void writeDBCSStringFromHost(char c) {
		int pos = m_currSBA;
		m_textBuffer[pos] = c;
		// The lead cell of a DBCS pair is marked -64 and the trailing cell -128; replaceDBCSChar
		// uses the same marks. The trailing index wraps modulo the screen size.
		m_EAD1[pos] = -64;
		m_EAD1Help[pos] = 0;
		pos++;
		pos %= m_screenSize;
		m_EAD1[pos] = -128;
		m_EAD1Help[pos] = 0;
	}

	/**
	 * Writes a buffer to the presentation space.
	 */
	private synchronized void writeStringFromHost(int startPos, short[] buf, int len) {
		// Write the characters to the buffers.
		for (int i=0; i<len; i++) {
			// Wrap around the current position if necessary.
			int pos = (startPos + i) % m_screenSize;
			// The host value is narrowed to a byte, so 0xC1 must be compared as (byte)0xC1.
			byte currHostChar = (byte)buf[i];
			m_hostBuffer[pos] = currHostChar;
			// Reset the character and notification buffer.
			m_textBuffer[pos] = 0;
			m_changedBuffer[pos] = 1;	// Update this position.
			// set field attribute bit of current position to zero.
			m_fieldAttrBuffer[pos] = 0;

			// Some host control characters are shown as visible substitutes.
			if(currHostChar == 0x1C){
				m_textBuffer[pos] = '*';
			} else if (currHostChar == 0x1E) {
				m_textBuffer[pos] = ';';
			} else if(currHostChar == (byte)0xC1 && isHebrewSession()) {
				// Replace char 0xC1 (hex) with space when Hebrew session is configured.
				m_textBuffer[pos] = ' ';
			}else{
				// If in primary character set then store in text buffer.
				if (m_currCharSet == 0) {
					if (isHebrewSession()) {
						m_textBuffer[pos] = convert8bitToHebrew(buf[i]);
					} else
						m_textBuffer[pos] = (char) buf[i];
				} else {
					// If currently in secondary character set.
					m_textBuffer[pos] = ' ';
				}
			}
			// In DBCS mode the DBCS marks of this cell and the next are cleared. The next cell is
			// reached through the local pos, which is reset on the next pass of the loop.
			if (m_isDBCS) {
				m_EAD1[pos] = 0;
				m_EAD1Help[pos] = 0;
				pos++;
				pos %= m_screenSize;
				m_EAD1[pos] = 0;
				m_EAD1Help[pos] = 0;
			}
		}
	}

	public void replaceDBCSChar(char c, int pos, int attr, byte eabColor,
			int len) {
		// NOTE: position points to a DBCS character.
		int offset = pos - 1;
		int lastOffset = m_screenSize - 1;
		int i;

		byte eab = extractEAB(attr);
		// The length is clipped to the pairs that fit before the end of the screen. With len 3 and
		// offset screenSize-2, len becomes 1.
		if (len * 2 > (lastOffset - offset + 1))
			len = (lastOffset - offset + 1) / 2;

		// len counts characters, so 2*len cells are written. The inner i++ handles the trailing
		// cell of each pair.
		for (i = 0; i < len * 2; i++) {
			// Fill the new data
			m_textBuffer[offset + i] = c;
			m_changedBuffer[offset + i] = 1;
			m_EABColor[offset + i] = eabColor;
			m_EAB[offset + i] = eab;
			m_EAD1[offset + i] = -64;
			m_EAD1Help[offset + i] = 0;
			i++;
			m_textBuffer[offset + i] = c;
			m_changedBuffer[offset + i] = 1;
			m_EABColor[offset + i] = eabColor;
			m_EAB[offset + i] = eab;
			m_EAD1[offset + i] = -128;
			m_EAD1Help[offset + i] = 0;
		}
	}

	private char convert8bitToHebrew(short c) {
		
			// Maps the range 0xE0-0xFA to the unicode range 0x5d0-0x5ea.
			if (c >= 0xE0 && c <= 0xFA)
				c = (short) (0x5d0 + c - 0xE0);
		
		return (char) c;
	}

	/**
	 * Adds a buffer to the presentation space.
	 */
	protected synchronized void writeString(short[] buf, int len){
		writeStringFromHost(m_currSBA, buf, len);	
		// The buffer address advances by len and wraps modulo the screen size, just as the write
		// itself wraps.
		m_currSBA = (m_currSBA + len) % m_screenSize;
	}

	/**
	 * Replaces a given character with a new character
	 * in the given position with a specified attribute
	 * and specified length. Used by most of the escape
	 * functions that require a state change in the attribute.
	 * @param newChar  The new character.
	 * @param StartPos The starting position.
	 * @param attr The specified attributes.
	 * @param eabColor The extended attributes.
	 * @param len  The length of the field.
	 */
	public void replaceChar(char newChar, int StartPos, int attr,  byte eabColor,  int len) {
		int offset = StartPos - 1;
		int maxOffset = m_screenSize -1;
		int i;
		// The EAB is built from the attr argument.
		byte eab = extractEAB(attr);					
		if (len > (maxOffset - offset + 1))
			len = maxOffset - offset + 1;
		for (i=0; i < len ;i++) {
			// Fill the new data 
			m_textBuffer[offset + i] = newChar;
			m_changedBuffer[offset + i] = 1;
			m_EABColor[offset + i] = eabColor;
			m_EAB[offset + i] = eab;
			if (m_isDBCS) {
				m_EAD1[offset + i] = 0;
				m_EAD1Help[offset + i] = 0;
			}
		}
	}

	/**
	 * Advance the cursor and handle any necessary scrolling.
	 * @param row 	The row where the cursor is currently.
	 * @param col	The column where the cursor is currently.
	 * @param cursorMovement The movement of the cursor from the current location.
	 */
	protected void advanceCursorAfterAdd(int row, int col, int cursorMovement) {

		// The last column going forward, or column 0 going backward, only sets the wrap flag. The
		// actual move is deferred to the next character.
		if (((cursorMovement == 1) && (col == m_terminal.maxColumns())) || ((cursorMovement == -1) && (col == 0))) {
			// Set the auto wrap status indicator.
			m_isAutoWrapState = true;
		} else {
			// Adjust the cursor position.
			adjustCursorToPosition(row, col + cursorMovement, true);
		}
	}
	
	/**
	 * Adjustes the cursor to a particular position.
	 * @param inRow	The new row.
	 * @param inCol	The new col.
	 * @param isAutoWrap	Indicates if auto wrap would take place.
	 */
	protected void adjustCursorToPosition(int inRow, int inCol, boolean isAutoWrap) {
	
		int row = inRow;
		int col = inCol;
		int maxColumns = m_terminal.maxColumns();
		int startRow = 1;
		int endRow = m_terminal.maxRows();
	
		// Adjust the column first.
		if (col < 1) {
			if (isAutoWrap) {
				// With auto-wrap, a column below 1 wraps onto the previous row. Example: with 80
				// columns and col 0, col becomes 80 and the row decreases by 1.
				col = maxColumns - col;
				row--;
			} else {
				col = 1;
			}
		} else if (col > maxColumns) {
			if (isAutoWrap) {
				// Example: with 80 columns and col 81, col becomes 1 on the next row.
				col = col-maxColumns;
				row++;
			} else {
				col = maxColumns;
			}
		}
	
		// Adjust the rows next.
		if (row < startRow) {
			performScroll(startRow, endRow, 6, 1);
			row = startRow;
		} else if (row > endRow) {
			performScroll(startRow, endRow, 7, 1);
			row = endRow;
		}
	
		setCursor(row, col, false);
	}
	
	/**
	 * Sets the cursor position to home.
	 * Note: No auto-wrap takes place.
	 */
	@Override
	public void setCursorToHomePosition() {
		setCursor(1, 1, true);
	}
	
	/**
	 * Sets the cursor position to home down.
	 */
	public void setCursorToHomeDownPosition() {
		setCursor(m_terminal.maxRows(), 1, true);
	}
	
	/** 
	 * Sets the cursor at a particular position.
	 * @param inRow	 The row index where the cursor has to be shifted.
	 * @param inCol	 The column index where the cursor has to be shifted.
	 * @param isInMargins	if currently in margins. 
	 */
	public void setCursor(int inRow, int inCol, boolean isInMargins) 
	{
		int pos = 0;
		int maxRows = m_terminal.maxRows();
		int maxCols = m_terminal.maxColumns();
		// Row and column 0 are treated as 1, and values above the maximum are clamped. Negative
		// values are not clamped.
		inRow = (inRow == 0) ? 1 : inRow;
		inCol = (inCol == 0) ? 1 : inCol;
		// Any explicit cursor placement cancels a pending auto-wrap.
		m_isAutoWrapState = false;

		int newRow = checkParm(maxRows, inRow);
		int newCol = checkParm(maxCols, inCol);
		pos = rowColToPos(newRow, newCol);
		setCursorPosition(pos);
		setPosition(pos);
	}

	/**
	 * Sets the cursor position and auto-wrap status.
	 **/
	@Override
	public synchronized void setCursorPosition(int pos)
	{
		super.setCursorPosition(pos);	
		m_isAutoWrapState = false;
	}
	
	/**
	 * Reads the cursor address into a byte array.
	 * @return byte array of the cursor position.
	 */
	public byte[] readCursorAddress()
	{	
		// The block-mode reply adds the page byte plus a trailing 0x00. Row and column are biased
		// by 037 (31), so row 1 is sent as 0x20.
		int size = isBlockMode()?7:6;				
		byte[] buf = new byte[size];
        	
		buf[0] = 1;
		buf[1] = '_';
		buf[2] = isBlockMode()?(byte)(m_currentPage + ' '):(byte)'!';  
		buf[3] = (byte)(getCursorRow() + '\037');
		buf[4] = (byte)(getCursorCol() + '\037');
		if (isBlockMode()) {
			buf[5] = '\003';
			buf[6] = 0x00;
		} else {
			buf[5] = '\r';
		}

		return buf;
	}

	/**
	 * Cursor helper functions to move the cursor.
	 */
	private void cursorMove(int direction, int numMoves) {
		int cursorRow = getCursorRow();
		int cursorCol = getCursorCol();
	
		// Checking for numMoves equals to zero.
		if (numMoves == 0) numMoves = 1;

		// Do computation depending on the direction.
		switch (direction) {
			case 1:
				cursorCol = cursorCol - numMoves;
				break;

			case 2:
				cursorCol = cursorCol + numMoves;
				break;

			case 3:
				cursorRow = cursorRow - numMoves;
				break;

			case 4:
				cursorRow = cursorRow + numMoves;
				break;
		}
		adjustCursorToPosition(cursorRow, cursorCol, false);
	}
	
	/**
	 * Move the cursor to the left
	 * @param numMoves The number of moves.
	 */
	public void cursorLeft(int numMoves) {
		 cursorMove(1, numMoves );
	}

	/**
	 * Move the cursor to the right
	 * @param numMoves The number of moves.
	 */
	public void cursorRight(int numMoves) {
		cursorMove(2, numMoves );
	}

	/**
	 * Move the cursor to the up
	 * @param numMoves The number of moves.
	 */
	public void cursorUp(int numMoves) {
		cursorMove(3, numMoves );
	}

	/**
	 * Move the cursor to the down
	 * @param numMoves The number of moves.
	 */
	public void cursorDown(int numMoves) {
		cursorMove(4, numMoves );
	}

	/**
	 * Erases a line from the cursor position
	 * to the end of the line.
	 */
	public void eraseToEndOfLineField()
	{
		// See whether we are in protect mode
		if (m_isProtectMode) {
			eraseToEndOfLineFieldProtectMode();
		} else {
			// Block mode works from the buffer address, not the cursor.
			int row = (m_terminal.isBlockMode())?getSbaRow():getCursorRow();
            int col = (m_terminal.isBlockMode())?getSbaCol():getCursorCol();
			erase(row,col, row, m_terminal.maxColumns());
		}
	
	}

	/**
	 * Erases the whole line of the cursor, or of the
	 * buffer address in block mode.
	 * @param overideNonEraseable not used.
	 */
	public void eraseLine(boolean overideNonEraseable) 
	{
		int row = (m_terminal.isBlockMode())?getSbaRow():getCursorRow();
		erase(row,1, row,m_terminal.maxColumns());
	}

	/**
	 * Erases a page from the cursor position
	 * to the end of the page.
	 */
	public void eraseToEndOfPage()
	{
		if (m_isProtectMode) {
			eraseToEndOfPageProtectMode();
		} else {
			erase(getCursorRow(),getCursorCol(), m_terminal.maxRows(), m_terminal.maxColumns());
		}
	}

	/** 
	 * Erases from the buffer address up to the next field attribute
	 * when in protect mode.
	 * @see #eraseToEndOfLineField
	 */
	private void eraseToEndOfLineFieldProtectMode()
	{
	
	     int pos = m_currSBA;
	
		// If the buffer address is on a field attribute, that attribute's display bits are
		// cleared. The loop below then stops at once, since that position is a field attribute.
		if (isFA(pos)) {
			// Clear attribute bits of the field attribute.
			m_fieldAttrBuffer[pos] &= ~0x08;
			m_fieldAttrBuffer[pos] &= ~0x04;

			// Reset extended attribute bits to zero.
			m_EAB[pos] &= ~0x40;
			m_EAB[pos] &= ~0x20;
			m_EAB[pos] &= ~0x80;
		}
	
                
		// Blanks run up to the next field attribute or the end of the screen. There is no wrap to
		// the start.
		for (; (pos < m_screenSize) && !isFA(pos); pos++) {
			m_hostBuffer[pos] = (byte)' ';
			m_textBuffer[pos] = ' ';
		}
	}

	/**
	 * Erase from the cursor position until the end of page is reached when
	 * in protect mode.
	 */
	private void eraseToEndOfPageProtectMode()
	{
		boolean toErase=false;
		for (int pos = m_currSBA; pos < m_screenSize; pos++) {
			if (isFA(pos)) {
				// Each field attribute decides whether the positions that follow it are erased.
				// Unprotected fields are erased; protected ones are kept.
				toErase = !isProtected(pos);
			} else if (toErase) {
				m_hostBuffer[pos] = (byte)' ';
				m_textBuffer[pos] = ' ';
	
			}
		}
	}

    /**
     * Erases from start row, column to end row column.
     * @param startRow sba row.
     * @param startCol sba column.
     * @param endRow sba end row.
     * @param endCol sba end column.
     */
	public void erase(int startRow, int startCol, int endRow, int endCol)
	{
		// The positions passed to deleteChar are 1-based, hence +1. The end passed in is the last
		// screen position, so nothing after it is shifted.
		int endScreenPos = rowColToPos(m_terminal.maxRows(), m_terminal.maxColumns()) + 1;
		int startPos = rowColToPos(startRow , startCol) + 1;
		int endPos = rowColToPos(endRow , endCol) + 1;
		deleteChar(startPos, endPos - startPos + 1, false, endScreenPos);

	}
	
	/** 
	 * Scroll between the start row and the end row
	 * for numRows number of rows by the scroll direction
	 * specified.
	 * @param  startRow		The first row.
	 * @param  endRow		The last row.
	 * @param  direction		The screen scroll direction.
	 * @param  numRows			The number of rows to scroll.
	 */
	private void performScroll(int startRow, int endRow, int direction, int numRows)
	{
		int maxCols = m_terminal.maxColumns();
		int lastPos = rowColToPos(endRow, maxCols) + 1;
		// numRows is clamped to the size of the region.
		if (numRows > (endRow - startRow + 1)) numRows = endRow - startRow + 1;
                
		// Scroll the up or down
		int startPos = rowColToPos(startRow, 1) + 1;
		int endPos = rowColToPos(startRow + numRows - 1, maxCols) + 1;
		if (direction == 7) {
			// Deleting the first numRows rows with a push-back moves the region up. Inserting at
			// the top moves it down.
			deleteChar(startPos, endPos - startPos + 1, true, lastPos);
		} else {
			insertChar(' ', startPos, 0, (byte)0, endPos - startPos + 1, lastPos);
		}
	}

    /** 
     * Inserts a new character starting at startPos,
     * pushing the old data towards endPos.
     * @param  newChar 		The character.
     * @param  startPos  	The starting position from which
     *                      data will be inserted.
     * @param  attr			The attribute.
     * @param  eabColor		The extended attributes color.
     * @param  len			The length of the string
     * @param  endPos		The last position affected.
     */
	public void insertChar(char newChar, int startPos, int attr, byte eabColor, int len, int endPos)
	{
		int startOffset = startPos - 1;
		int endOffset = endPos - 1;
		int numForwards;
		int posAdvance; 
		// A reversed range shifts the other way. len is negated so that pos - len reads ahead
		// instead of behind.
		if (startOffset <= endOffset) {
			if (len > (endOffset-startOffset+1)) len = endOffset-startOffset+1;
			numForwards = endOffset - startOffset - len + 1;
			posAdvance = -1;
		} else {
			if (len > (startOffset-endOffset+1)) len = startOffset-endOffset+1;
			numForwards = startOffset - endOffset - len +1;
			len = -len;
			posAdvance = 1;
		}
		// Push the old data forward
		int pos = endOffset;
		for (int i = 0 ; i < numForwards; i++) {
			// Copying starts from the far end, so source cells are read before they are
			// overwritten.
			m_textBuffer[pos] = m_textBuffer[pos - len];
			m_changedBuffer[pos]=1;
			m_EABColor[pos] = m_EABColor[pos - len];
			m_EAB[pos] = m_EAB[pos - len];
			if (m_isDBCS) {
			   m_EAD1[pos] = m_EAD1[pos - len];
			   m_EAD1Help[pos] = m_EAD1Help[pos - len];
			}
			pos = pos + posAdvance;
		}
	
		// Fill the new data
		replaceChar(newChar, startPos, attr, eabColor, len);
	
	}
	
	/**
	 * Deletes len chars starting at startPos. If isPushBackward
	 * is true the remaining characters up to maxPos are pushed
	 * backward. Does NOT move the cursor.
	 * @param startPos      The starting position.
	 * @param len			The number of character to delete.
	 * @param isPushBackward		indicates whether remaining character are pushed backward
	 * @param maxPos        max pos line feed scope.
	 */
	public void deleteChar(int startPos, int len, boolean isPushBackward, int maxPos)
	{		
		int numBackwards = 0;
		int offset = startPos - 1;
		int makOffset = maxPos - 1;
		byte eab = extractEAB(0);
		byte color = 0;
	
		int numDeletes = len;
		if (numDeletes > (makOffset -offset + 1))
			numDeletes = makOffset - offset + 1;
		
		// Reset to the starting position.
		int pos = offset;
		if (isPushBackward) {
		  // Cells after the deleted span are shifted left by numDeletes, then the vacated tail is
		  // blanked.
		  numBackwards = makOffset -offset - numDeletes + 1;
		  for (int i = 0; i < numBackwards; i++) {
			m_textBuffer[pos] = m_textBuffer[pos + numDeletes];
			m_changedBuffer[pos] = 1;
			m_EABColor[pos] = m_EABColor[pos+numDeletes];
			m_EAB[pos] = m_EAB[pos+numDeletes];
			if (m_isDBCS) {
				m_EAD1[pos] = m_EAD1[pos+numDeletes];
				m_EAD1Help[pos] = m_EAD1Help[pos+numDeletes];
			}
			pos++;
		  }
		}
		
		// Fill the rest of the array.
		for (int i=0;i < numDeletes; i++) {
			m_textBuffer[pos] = ' ';
			// Blanked cells also lose any field attribute.
			m_fieldAttrBuffer[pos] = 0;
			m_changedBuffer[pos] = 1;
			m_EABColor[pos] = color;
			m_EAB[pos] = eab;
			if (m_isDBCS){
	        	m_EAD1[pos] = 0;
	        	m_EAD1Help[pos] = 0;
			}
			pos++;
		}
	}

	/**
	 * Builds the EAB from the attribute.
	 * @param attr The attribute supplied by the m_screen.
	 * @return extended attributes format.
	 */
	private byte extractEAB(int attr)
	{
		byte eab = 0;

		if ((attr & 0x01) == 0x01) {
			eab |= 0x7;
		}
		if ((attr & 0x08) == 0x08) {
			eab |= 0x40;
		}
		if ((attr & 0x10) == 0x10) {
			eab |= 0x80;
		}
		if ((attr & 0x04) == 0x04) {
			eab |= 0x20;
		}
		if ((attr & 0x02) == 0x02) {
			eab |= 0x10;
		}

		return eab;

	}
	
	/**
	 * Checks the maximum parameter.
	 * @param max The maximum value.
	 * @param num The actual number to be checked.
	 */
	private int checkParm(int max, int num) {
		return ((num > max)?max:num);
	}

	/**
	 * ProcessNewLine function. Depending on whether mode is set,
	 * process new line.
	 * @param isNewLineMode new line Mode
	 **/
	protected void nextLine(boolean isNewLineMode)
	{
		int cursorRow = getCursorRow();
		int cursorCol = getCursorCol();
		if  ((cursorRow >= m_terminal.topMargin()) && (cursorRow <= m_terminal.bottomMargin()))
		{
			adjustCursorToPosition(cursorRow + 1, cursorCol, false);	
		} else {
			adjustCursorToPosition(cursorRow + 1, cursorCol, false);	
		}
		if (isNewLineMode==true)
		{
			carriageReturn();
		}
	}

	/**
	 * Carriage Return.
	 */
	protected void carriageReturn() {
		setCursor(getCursorRow(), 1, false);
	}
	
	
	protected void startOfRecord(){
		m_session.oia.setLockedState(7);
		setSelectedPage();
	}
	
		
	@Override
	public void endOfRecord() {
		if (m_terminal.isBlockMode()) {
			setDisplayPage();
		} else {
			m_session.advanceSeqScreenNumber();
			super.unlockKeyboard();
			m_session.oia.setUnlockedState();
		}
		super.endOfRecord();
	}
	
	/**
	 * Handle key down from the UI.
	 */
	@Override
	protected void keyDown(int key, boolean isSimpleChar, GXTraceOperation operation) {

		// We do not know what operation is going to come
		// , so, reset the protocol buffer every time we have a key_down.
		m_sendSequence.removeAllElements(); 

		if(m_isKeyboardLocked != true) 
		{

			if(isSimpleChar==true)
			{
	        	addSendSequence(key);
			} else {
				// Handle complex keys.
				keyDownProcessor(key);
			}
		}
	
        int sendSize = m_sendSequence.size();
        if (sendSize != 0) {
        	((GXT6530ProtocolHandler)m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
        } else {
        	// When nothing is sent, the screen sequence still advances, so waiters are not left
        	// pending.
        	m_session.advanceSeqScreenNumber();
        }

		
	}

	
	/**
	 * Use specific keydownprocessor to handle non special chars.
	 * @param key
	 */
	protected void keyDownProcessor(int key) {
		
		
		int keyCode = 0;

		switch (key) {
	
			case 1:
				keyCode = 64;
				break;
			case 2:
				keyCode = 65;
				break;
			case 3:
				keyCode = 66;
				break;
			case 4:
				keyCode = 67;
				break;
			case 5:
				keyCode = 68;
				break;
			case 6:
				keyCode = 69;
				break;
			case 7:
				keyCode = 70;
				break;
			case 8:
				keyCode = 71;
				break;
			case 9:
				keyCode = 72;
				break;
			case 10:
				keyCode = 73;
				break;
			case 11:
				keyCode = 74;
				break;
			case 12:
				keyCode = 75;
				break;
			case 13:
				keyCode = 76;
				break;
			case 14:
				keyCode = 77;
				break;
			case 15:
				keyCode = 78;
				break;
			case 16:
				keyCode = 79;
				break;
			case 25:
				keyCode = 13;
				break;
			case 26:
				keyCode = 8;
				break;
			case 28:
				keyCode = 27;
				break;
			case 67:
				keyCode = 83;
				break;
			case 68:
				keyCode = 82;
				break;
			case 75:
				keyCode = 96;
				break;
			case 76:
				keyCode = 97;
				break;
			case 77:
				keyCode = 98;
				break;
			case 78:
				keyCode = 99;
				break;
			case 79:
				keyCode = 100;
				break;
			case 80:
				keyCode = 101;
				break;
			case 81:
				keyCode = 102;
				break;
			case 82:
				keyCode = 103;
				break;
			case 83:
				keyCode = 104;
				break;
			case 84:
				keyCode = 105;
				break;
			case 85:
				keyCode = 106;
				break;
			case 86:
				keyCode = 107;
				break;
			case 87:
				keyCode = 108;
				break;
			case 88:
				keyCode = 109;
				break;
			case 89:
				keyCode = 110;
				break;
			case 90:
				keyCode = 111;
				break;
			case 91:
				// Sent directly, not as a key code.
				addSendSequence(255);
				addSendSequence(243);
				keyCode = 0;
				break;
	               
			default : {	
				}
	
		} // end of switch

	  if (keyCode != 0x0) {
		  // In block mode the keyboard locks, and the key goes out framed with the page and
		  // cursor.
		  if (m_terminal.isBlockMode()) {
	            lockKeyboard();
	            addKeySequenceBlockedMode(keyCode);
	       } else {
	    	   addSendSequence(keyCode);
	       }
		}
	}
	
	public void addKeySequenceBlockedMode(int keyCode){
		addSendSequence(1);		
		addSendSequence(keyCode);
		// The page number and cursor are biased by space and 037, the same way as in
		// readCursorAddress.
		addSendSequence(m_displayPage + ' '); // Page number.
		addSendSequence(getCursorRow() + '\037'); 
		addSendSequence(getCursorCol() + '\037'); 
		addSendSequence('\003');
		addSendSequence(0x00);			
	}
	
	/**
	 * Copies data from the string to the specified row
	 * and col.
	 */
	@Override
	public synchronized void copyFromString(String s, int pos, int bytesLen, GXTraceOperation operation) {
		if (!isFormattedScreen()) {
			m_sendSequence.removeAllElements(); 
	        if (!m_isKeyboardLocked) 
	        {
	        	// The length is clamped to the string, and NUL characters are skipped.
	        	bytesLen = Math.min(bytesLen, s.length());
	            for (int i=0; i<bytesLen; i++) {
	            	if (s.charAt(i) == '\0')
	            		continue;
	            	addSendSequence(s.charAt(i));
	            }
	        }
	        
	        int sendSize = m_sendSequence.size();
	        if (sendSize != 0) {
		        ((GXT6530ProtocolHandler)m_session.protocolHandler).send(getSendSequence(), 0, sendSize);
	        }
		} else {
			// Use the default copyFromString.
			super.setString(s, pos, operation);
		}
	}
	
	/**
	 * Paste Rectangular field
	 * @param s The string.
	 * @param row The row index.
	 * @param startCol The start col index.
	 * @param endCol	The end col index.
	 */
	@Override
	protected void pasteRect(String s, int row, int startCol, int endCol, GXTraceOperation operation)   {
		int indChar=0;
	
		int currRow  = row -1;
		int currCol = startCol - 1;
		int pos = currRow * m_columns + currCol;
	    int fieldPos = -1;
		// The paste stops at endCol on the same row and does not wrap. Nothing happens if the
		// start is on a field attribute or the field is protected.
		if(pos <= (row-1) * m_columns + endCol -1) {
		  fieldPos = searchFieldAttributePos(pos);
		  if (fieldPos >= 0 && (isProtected(fieldPos) || (pos == fieldPos))) {
		   return;
		  }
		  char c ;
		  for(;;) {
			 if (indChar < s.length()){
			  c = s.charAt(indChar++);
		  	 } else {
			  break;
		  	 }
			 m_textBuffer[pos] = c;
			 m_hostBuffer[pos] = (byte)((c != '\0' ) ? m_terminal.toSingleByte(c): (short) 0);
			 m_fieldAttrBuffer[pos] = 0;
			 m_EAB[pos] = 0;
			 if (fieldPos >= 0) setMDT(fieldPos);
			 pos++;
			 if (pos > (row-1) * m_columns + endCol -1) {
			   break;
			 }
		  }
		}
		// Listeners are notified even when nothing was pasted.
		m_dispatcher.dispatchEvent(new GXTPSEvent(this));
	}
	
    /**
	 * Set the MDT bit of the field attribute at screen
	 * position pos, on a formatted screen.
	 * @param pos
	 *            Screen location to be changed.
	 */
 	protected final void setMDT(int pos) {
		if (!isModified(pos) && isFormattedScreen())
			m_fieldAttrBuffer[pos] |= 0x01;
	}

	/**
	 * Reset the MDT bit of every field attribute on the screen.
	 */
	protected synchronized void resetAllScreenMDT() {
		if (isFormattedScreen()) {
			for (int i = 0; i < m_screenSize; i++) {
				if (isFA(i))
					resetMDT(i);
			}
		}
	}

	/**
	 * Reset the MDT bit of the field attribute at screen
	 * position pos, on a formatted screen.
	 * @param pos
	 *            Screen position to be changed.
	 */
	private final void resetMDT(int pos) {
		if (isModified(pos) && isFormattedScreen())
			m_fieldAttrBuffer[pos] &= ~0x01;
	}
	/**
	 * Tests to see if a position is protected.
	 * @param pos  The position.
	 * @return true if screen position pos is protected, false otherwise.
	 */
	protected final boolean isProtected(int pos) {
		return (m_fieldAttrBuffer[pos] & 0x20) == 0x20;
	}

	/**
	 * Tests to see if a position is modified.
	 * @param pos  The position.
	 * @return true if modified, false otherwise.
	 */
	protected final boolean isModified(int pos) {
		return (m_fieldAttrBuffer[pos] & 0x01) == 0x01;
	}

	protected int searchFieldAttributePos(int pos){
		int i;
		// The search goes backward from pos first, then wraps from the screen end down to just
		// after pos. It returns -1 if the screen has no field attribute.
		for (i = pos; i >=0 ; i--) {
			if (m_fieldAttrBuffer[i] != 0) {
				return i;
			}
		}
		for (i = m_screenSize - 1; i > pos; i--) {
			if (m_fieldAttrBuffer[i] != 0) {
				return i;
			}
		}
		return -1;

   }

	protected void startField(short videoAttr, short dataAttr)
    {
		 int pos = m_currSBA;
              // Set the base field attribute.
              m_fieldAttrBuffer[pos] = (byte)0xC0;
	  
              // Set the extended attributes.
              m_EAB[pos] = 0;  // Set the default extended attribute

	      // Map the video attributes into the field attribute
	      // and the extended attributes.
	      if ((videoAttr & 0x02) == 0x02) {
		      m_EAB[pos] |= (byte)0x40;
	      }
        
	      if ((videoAttr & 0x01) == 0x01) {
		      m_fieldAttrBuffer[pos] |= (byte)0x08;
	      }
  
              // Set the protect.
              if ((dataAttr & 0x20) == 0x20) {
                 m_fieldAttrBuffer[pos] |= (byte)0x20;
              }

              // Set the modified data tag.
              if ((dataAttr & 0x01) == 0x01) {
                 m_fieldAttrBuffer[pos] |= (byte)0x01;
              }

              if ((videoAttr & 0x08) == 0x08) {
		      m_fieldAttrBuffer[pos] |= (byte)0x04;
	      }

	      if ((videoAttr & 0x04) == 0x04) {
		      m_EAB[pos] |= (byte)0x80;
	      }

              if ((videoAttr & 0x10) == 0x10) {
                 m_EAB[pos] |= (byte)0x20;
              }
	  
              // Clear the corresponding text data position.
	      m_textBuffer[pos] = '\0';
	    
              // Clear the corresponding text data hostbuffer position.
              m_hostBuffer[pos] = '\0';

              // Set change tag to current position.
              m_changedBuffer[pos]=1;
	  
              // A field was started, so the screen is in protect mode.
              m_isProtectMode = true;

	      // The field attribute takes up one cell, so the buffer address moves past it and wraps
	      // at the screen end.
	      m_currSBA = advance(m_currSBA);
	  
	   } //end of start_field function
	  
	/**
	 * Advance to the next position.
	 * @param pos The current position.
	 * @return The next position.
	 */
	private int advance(int pos)
	{
	   return (++pos % m_screenSize);
	}

	/**
	 * Adds the value to the send sequence.
	 * @param value The value.
	 */
	protected void addSendSequence(int value)
	{
	   	m_sendSequence.addElement (value);
	}

	/**
	 * Gets the current send sequence.
	 * @return The current send Sequence stored in the vector.
	 */
	public short[] getSendSequence()
	{	
		int index = 0;
	
		// Copy the send sequence to a short array.
		short[] array = new short[m_sendSequence.size()];
		Enumeration enumeration = m_sendSequence.elements();
	 
		while (enumeration.hasMoreElements())
		{
			// Every element must be an Integer. addSendSequence boxes an int, so values above
			// 32767 are truncated by shortValue.
			array[index] = ((Integer)enumeration.nextElement()).shortValue();
			index++;
		}
                
		return array;

	}
	
	/** 
     * Lock the keyboard.
     */
	public void lockKeyboard()
	{
		super.lockKeyboard(8);
		m_statusLine = "KBD LOCKED";
	}

    public boolean isFormattedScreen(){
    	// A screen counts as formatted only in block mode after a field has been started. MDT
    	// handling depends on this.
    	return  (m_terminal.isBlockMode() && m_isProtectMode);
    }

    /**
     * Return whether is block mode.
     * @return true if block mode.
     */
    public boolean isBlockMode(){
    	return m_terminal.isBlockMode();
    }

    /**
     * Set protect mode.
     * @param protectedMode.
     */
	protected void setProtectedMode(boolean protectedMode){
		m_isProtectMode = protectedMode;
	} 

	/**
	 * Clear current status line
	 */
	protected void clearStatusLine(){
		setStatusLine("");
	}
	/**
	 * Set insert mode:
	 * @param isInsert.
	 */
	protected void setInsertMode(boolean isInsert){
		m_insertMode = isInsert;
	}
	
	protected GXTPagesContainer getPages(){
		return m_pages;
	}
	
	protected void setStatusLine(String line){
		m_statusLine = line;
	}
	
}
