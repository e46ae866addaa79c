/*
 * Keeps one host screen as mutable fields: its size, a 1-based cursor, a character buffer with
 * parallel attribute buffers, window borders and a sequence object. The setters store the array
 * references they are given. Each size setter recomputes the screen size from both counts, so rows
 * and columns must both be set before adjustForVT reallocates buffers by that size. adjustForVT
 * mirrors every row for right-to-left screens. getNewHostScreen converts the screen into a
 * block-mode screen.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.message.session.response_element.HostWindow_Element;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.screen.GXBlockModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.GXSeqObject;
import com.norsaro.emulation.display.GXIHostScreen;
import com.norsaro.emulation.display.protocols.tn5250.GXI5250HostScreen;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXSize;
import com.norsaro.util.lang.GXLanguages;

/**
 * Holds a host screen: its text, attribute buffers, cursor position and
 * window borders.
 */
public class GXOldHostScreen implements GXIHostScreen, GXI5250HostScreen {

    private int m_cursorPos; // cursor position, 1 based.
    private int m_rowCount; // number of rows.
    private int m_columnCount; // number of columns
    /**
     * Both size setters recompute this, using whatever the other count holds at the time:
     * setRowCount(24) alone gives 0, and a later setColumnCount(80) makes it 1920.
     */
    private int m_screenSize; // will be m_rowCount * m_columnCount
    private char[] screenBuffer; // host screen characters buffer
    private byte[] originalHostBuffer; // the stream sent by the host (protocol
                                       // specific)
    private byte[] screenAttr; // field attributes buffer
    private byte[] m_extendedScreenAttr; // extended field attributes buffer
    private byte[] eab; // extended attributes buffer
    private byte[] eabColor; // extended color buffer
    private byte[] ead1;
    private byte[] ead2;

    // set to true if the screen size should be changed
    // according to the window size
    private boolean m_adjustWindowBorders = false;
    
    /** this flag is used in order to check if the display has changed */
    private boolean m_isDisplayChanged = false;

    /**
     * Replaced by a new object on every setSequentialScreenNumber call, so an object fetched
     * earlier through getSequentialObject keeps the old number.
     */
    private GXSeqObject m_seq;

    /**
     * Created by the constructor, so the window getters below need no null check; an X1 or Y1 of 0
     * is read as meaning there is no window.
     */
    private HostWindow_Element windowBorders;

    private String m_windowTitle = null;

    /**
     * Constructor.
     */
    public GXOldHostScreen(int seqNum){
        windowBorders = new HostWindow_Element();
        
        setSequentialScreenNumber(seqNum);
    }
    public GXOldHostScreen(){
    	this(0);
    }
    public int getRowCount() {
        return m_rowCount;
    }

    public void setRowCount(int rows) {
        m_rowCount = rows;
        m_screenSize = m_rowCount * m_columnCount;
    }

    /**
     * Uses the inclusive window width when X1 is nonzero. For example, X1=10 and X2=49 give 40.
     * Otherwise the full column count is returned, even if X2 is set.
     */
    public int getWindowColumnCount() {
        int columnCount = m_columnCount;
        if (windowBorders.getX1() != 0) 
        	columnCount = (windowBorders.getX2() - windowBorders.getX1() + 1);
        
        return columnCount;
    }
    
    /**
     * Same rule for rows: Y1=5 and Y2=12 give 8 rows, and a Y1 of 0 falls back to the full row
     * count.
     */
    public int getWindowRowCount() {
        int rowCount = m_rowCount;
        if (windowBorders.getY1() != 0)
        	rowCount = (windowBorders.getY2() - windowBorders.getY1() + 1);
        
        return rowCount;
    }
    
    public int getColumnCount() {
        return m_columnCount;
    }

    public void setColumnCount(int cols) {
        m_columnCount = cols;
        m_screenSize = m_rowCount * m_columnCount;
    }

    public int getScreenSize() {
        return m_screenSize;
    }

    public void setCursorPosition(int cursor) {
        m_cursorPos = cursor;
    }

    public int getCursorPosition() {
        return m_cursorPos;
    }

   
    public char[] getScreenBuffer() {
        return screenBuffer;
    }

    public void setScreenBuffer(char[] buffer) {
        screenBuffer = buffer;
    }

    public byte[] getFieldAttrBuffer() {
        return screenAttr;
    }

    /**
     * The input buffer is zero based array (not 1 based as GXScreenPosition)
     */
    public void setFieldAttrBuffer(byte[] buffer) {
        screenAttr = buffer;
    }

    public byte[] getExtendedAttrBuffer() {
        return m_extendedScreenAttr;
    }

    public void setExtendedFieldAttrBuffer(byte[] extendedAttrBuffer) {
        m_extendedScreenAttr = extendedAttrBuffer;
    }

    public byte[] getEAB() {
        return eab;
    }

    public void setEabBuffer(byte[] buffer) {
        eab = buffer;
    }

    public byte[] getEabColor() {
        return eabColor;
    }

    public void setEabColorBuffer(byte[] buffer) {
        eabColor = buffer;
    }

    public byte[] getEad1Buffer() {
        return ead1;
    }

    public void setEad1Buffer(byte[] buffer) {
        ead1 = buffer;
    }

    public byte[] getEad2Buffer() {
        return ead2;
    }

    public void setEad2Buffer(byte[] buffer) {
        ead2 = buffer;
    }

    
    public byte[] getOriginalHostBuffer() {
        return originalHostBuffer;
    }

    public void setOriginalHostBuffer(byte[] buffer) {
        originalHostBuffer = buffer;
    }

    public HostWindow_Element getWindowBorders() {
        return windowBorders;
    }

    public void setWindowBorders(HostWindow_Element window) {
        windowBorders = window;
    }

    public void setAdjustWindowBorders(boolean adjust) {
        m_adjustWindowBorders = adjust;
    }
    
    public boolean getAdjustWindowBorders() {
        return m_adjustWindowBorders;
    }
    
    /**
     * True only when a window exists (X1 above 0) and adjustment was requested through
     * setAdjustWindowBorders.
     */
    public boolean toAdjustWindow() {
    	return( (getWindowBorders().getX1() > 0) && getAdjustWindowBorders() );
    }
    
    /**
     * Runs only when the language is right-to-left and the screen direction is RTL as well. The
     * buffers and the cursor are mirrored together, so a second call restores the first layout.
     */
    public void adjustForVT(int language, boolean screenDirRTL) {
    	if (GXLanguages.isRTLLanguage(language) && screenDirRTL) {
    		reverseScreenBuffers();
    		adjustCursorPosition2Rtl();
    	}
    }
    
    /**
     * Builds new arrays of m_screenSize length and copies the text, field-attribute, eab and
     * eabColor cells into them. The extended, ead1, ead2 and original host buffers are left as
     * they are. Each of the four source buffers must hold at least rows * columns cells.
     */
    private void reverseScreenBuffers() {
    	char [] tmpScreenBuffer = new char[m_screenSize];
    	byte [] tmpScreenAttr = new byte[m_screenSize];
    	byte [] tmpEab = new byte[m_screenSize];
    	byte [] tmpEabColor = new byte[m_screenSize];
    	
    	for (int row=1; row<=m_rowCount; row++) {
    		for (int col=1; col<=m_columnCount; col++) {
    	    	
    	    	// 1 based. 
    	    	int tmpPos = (row - 1) * m_columnCount + (col - 1);
    	    	// Reads the same row from its far end. With 80 columns, row 2 column 1 gives
    	    	// tmpPos 80 and currPos 159, which is the last cell of row 2.
    	    	int currPos = (m_columnCount - col) + (row - 1) * m_columnCount;
    	    	
    	    	tmpScreenBuffer[tmpPos] = screenBuffer[currPos];
    	    	tmpScreenAttr[tmpPos] = screenAttr[currPos];
    	    	tmpEab[tmpPos] = eab[currPos];
    	    	tmpEabColor[tmpPos] = eabColor[currPos];
    		}
    	}
    	
    	setScreenBuffer(tmpScreenBuffer);
    	setFieldAttrBuffer(tmpScreenAttr);
    	setEabBuffer(tmpEab);
    	setEabColorBuffer(tmpEabColor);
    }
    
    private void adjustCursorPosition2Rtl() {
    	// Turns the 1-based cursor into a 0-based index, passes it and the row width to
    	// GXPositionConverter.mirrorPosition, then adds 1 to return to the 1-based form.
    	m_cursorPos = GXPositionConverter.mirrorPosition(m_cursorPos - 1, m_columnCount) + 1;
    }
    /**
     * @return the sequential object of the screen
     */
    public GXSeqObject getSequentialObject() {
	    return m_seq;
	}
	
    /**
     * setup the sequential number of the screen.
     * @param seqNum The sequential number of the screen
     */
    public void setSequentialScreenNumber(int seqNum) {
		m_seq = new GXSeqObject(seqNum);
	}
 
    /**
     * Set the flag that tells whether the display has changed.
     * @param hasChanged <code>true</code> if the display has changed
     */
    protected void setDisplayChanged(boolean hasChanged){
        // Within this class, only this protected setter changes the flag, so subclasses decide
        // when it is set.
        m_isDisplayChanged = hasChanged;
    }
    
    /**
     * 
     * @return <code>true</code> if the display has changed
     */
    public boolean getDisplayChanged(){
        return m_isDisplayChanged;
    }
    
	/**
	 * Hands on only the field-attribute, text and eab array references. eabColor, ead1, ead2, the
	 * extended buffer, window borders and title are not carried over. GXSize takes columns first,
	 * so an 80x24 screen gives an area of 1920 for the container.
	 */
	public static GXHostScreen getNewHostScreen(GXOldHostScreen oldHostScreen, int hostType, int language) {
		GXSize size = new GXSize(oldHostScreen.getColumnCount(), oldHostScreen.getRowCount());
		GXScreenBufferContainer bufferContainer = new GXScreenBufferContainer(hostType, language, true, size.getArea());
		bufferContainer.fieldAttributes = oldHostScreen.getFieldAttrBuffer();
		bufferContainer.textBuffer = oldHostScreen.getScreenBuffer();
		
		bufferContainer.eab = oldHostScreen.getEAB();
		
		GXScreenPosition cursorPosition;
		// Turns the 1-based cursor into the 0-based position that GXScreenPosition expects. Cursor
		// 81 on 80 columns becomes 80, the start of row 2. A cursor of 0 stays 0, so 0 and 1 both
		// mean the first cell.
		if (oldHostScreen.getCursorPosition() == 0)
			cursorPosition = new GXScreenPosition(0, size);
		else
			cursorPosition = new GXScreenPosition(oldHostScreen.getCursorPosition() - 1, size);
		
		GXHostScreen newHostScreen = new GXBlockModeHostScreen(new GXBlockModeScreenBuffers(bufferContainer, size), cursorPosition, size, -1);
		
		return newHostScreen;
	}
    
    public void setWindowTitle(String title){
    	m_windowTitle = title;
    }
    
    public String getWindowTitle(){
    	return m_windowTitle;
    }
}
