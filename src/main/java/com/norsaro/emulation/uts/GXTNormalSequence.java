/*
 * Collects the bytes that follow one escape code and runs the matching action once the sequence is
 * complete. setHeader stores the code and, through calcLength, the number of intermediate bytes it
 * needs, while add appends bytes to a shared buffer. isComplete compares that buffer with the
 * expected length or, for the two variable-length codes, checks for their terminator. execute then
 * moves the cursor, erases, locks or unlocks the keyboard, or asks the protocol handler to
 * transmit, and init clears the buffer and header so the next sequence starts empty.
 */
package com.norsaro.emulation.uts;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

import java.util.Vector;

public class GXTNormalSequence implements GXTUTSConstants {

    /**
     * Escape code set by setHeader. It is 0 after init, which matches no case, so isComplete
     * returns false and execute does nothing until a header is set.
     */
    private short m_header;
    /**
     * Number of intermediate bytes the current code needs: 0 for fixed and unknown codes, -1 for
     * codes 11 and 111 and after init. Because the buffer size is never negative, -1 means
     * completion comes only from the terminator checks in isComplete.
     */
    private int m_length;
    private GXTSession m_session;
    private GXTPSUTS m_ps; 
    private GXTUTSProtocolHandler m_protocolHandler; 
    private GXTUTSTerminal m_terminal;

    /**
     *  internal buffer for all 
     *  intermediate characters 
     *  (previous to final)
     */
    private Vector m_buffer; 

    private static final String UNKNOWN_ESC = "Unknown escape sequence: ";

    public GXTNormalSequence(
            GXTSession session, 
            GXTUTSProtocolHandler protocolHandler, 
            GXTUTSTerminal terminal) {
        m_session = session;
        m_ps = (GXTPSUTS) session.ps;
        m_protocolHandler = protocolHandler; 
        m_terminal = terminal;
        // The buffer is created once and reused; init empties it rather than replacing it.
        m_buffer = new Vector(256);
        init();
    }

    protected void init() {
        m_buffer.removeAllElements();
        m_header = 0x0000;
        m_length = -1;
    }

    private void calcLength() {
        short len=0;

        switch (m_header) {
            case 9:
            case 17:
            case 20:
            case 32:
            case 65:
            case 69:
            case 70:
            case 75:
            case 76:
            case 77:
            case 84:
            case 97:
            case 98:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 116:
            case 119:
            case 122:
                len=0;
                break;

            case 11:
            case 111:
                // variable length: completion is decided in isComplete()
                len=-1;
                break;

            default:
                // ignore
                len=0;
                // Unknown codes get length 0, so with an empty buffer they count as complete at
                // once. execute then logs the same error again in its default branch and does
                // nothing else.
                GXLog.error(this, UNKNOWN_ESC + m_header);
                break;
        }

        m_length=len;
    }

    protected void setHeader(short current) {
        m_header = current;
        calcLength();
    }

    protected boolean isComplete() {
        // or sometimes ends with ESC-o
        return m_buffer.size() == m_length 
            || (m_header == 11 && getFinalIntermediate() == (short)0x0F)
            || (m_header == 111 && getIntermediateAt(getIntermediateCount() - 2) == 27 && getFinalIntermediate() == 111);  
    }

    public void execute() {
        // Calling execute before the sequence is complete has no effect, so it can be called again
        // after each add.
        if (isComplete()) {
            switch (m_header) {
                case 9:
                    m_ps.setTabAtCursorPos();
                    break;

                case 11:
                    int n = getIntermediateCount(); 
                    // A count of 3 or 4 takes the short form from the first two bytes. Any other
                    // count passes four bytes to getRowCol, and missing positions read as 0.
                    if (n != 3 && n != 4) {
                        int[] rowCol = GXTUTSProtocolHandler.getRowCol(
                            getIntermediateAt(0), getIntermediateAt(1), getIntermediateAt(2), getIntermediateAt(3));
                        m_ps.setCursor(rowCol[0], rowCol[1], true);
                        break; 
                    }

                    // short form: row and column offset by 31
                    m_ps.setCursor(getIntermediateAt(0) - 31, getIntermediateAt(1) - 31, true);
                    break; 

                case 17:
                    // Codes 17 and 116 differ only in the mode value set before the identical
                    // transmit(2, -1) call.
                    m_protocolHandler.setXmtMode(1);
                    m_protocolHandler.transmit(2, -1);
                    break;

                case 20:
                    m_ps.lockKeyboard();
                    break;

                case 32:
                case 65:
                case 111:
                    // no action
                    break;

                case 75:
                    m_ps.eraseToEndOfField();
                    break;

                case 76:
                    m_ps.unlockKeyboard();
                    break;

                case 77:
                    m_ps.eraseAllScreen();
                    break;

                case 84:
                    m_protocolHandler.transmit(4, -1);
                    break;

                case 97:
                    m_ps.eraseToEndOfScreen();
                    break;

                case 98:
                    m_ps.eraseToEndOfLine();
                    break;

                case 101:
                    m_ps.setCursorToHomePosition();
                    break;

                case 102:
                    m_ps.cursorUp(1);
                    break;

                case 103:
                    m_ps.cursorLeft(1);
                    break;

                case 104:
                    m_ps.cursorRight(1);
                    break;

                case 105:
                    m_ps.cursorDown(1);
                    break;             

                case 116:
                    m_protocolHandler.setXmtMode(2);
                    m_protocolHandler.transmit(2, -1);
                    break;  

                case 119:
                    m_ps.clearFCC();
                    break;

                case 122:
                    m_ps.backwardTab();
                    break;

                default:
                    GXLog.error(this, UNKNOWN_ESC + m_header);
            }
        }
    }

    protected void add(short current) {
        // Each short is stored boxed as an Integer; getIntermediateAt unboxes it and narrows it
        // back to short.
        m_buffer.addElement((int)current);
    }

    protected short getIntermediateAt(int index) {
        // Indices outside the buffer return 0 instead of throwing, including the -1 that
        // getFinalIntermediate passes on an empty buffer.
        if (index >= 0 && index < m_buffer.size()) {
            return (short)((Integer)m_buffer.elementAt(index)).intValue();
        }
        else {
            return 0;
        }
    }

    protected short getFinalIntermediate() {
        return getIntermediateAt(m_buffer.size() - 1);
    }

    protected int getIntermediateCount() {
        return m_buffer.size();
    }
}
