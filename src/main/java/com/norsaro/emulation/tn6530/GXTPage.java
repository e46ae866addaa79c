package com.norsaro.emulation.tn6530;

import com.norsaro.emulation_common.GXTConstants;

public class GXTPage implements GXTConstants {

    private int m_currSBA;

    private int m_cursorSBA;

    private byte[] m_hostBuffer;

    private char[] m_textBuffer;

    private byte[] m_fieldAttrBuffer;

    private byte[] m_EAB;

    private int m_screenSize;

    /**
	 * 
	 * @param screenSize int the size of the working screen
	 *  
	 */
    public GXTPage(int screenSize) {
        m_hostBuffer = new byte[screenSize];
        m_textBuffer = new char[screenSize];
        m_fieldAttrBuffer = new byte[screenSize];
        m_EAB = new byte[screenSize];
        m_screenSize = screenSize;

        resetBuffers();
    }

    /**
	 * Erases the complete screen
	 *  
	 */
    protected void resetBuffers() {
        for (int x = 0; x < m_screenSize; x++) {
            m_hostBuffer[x] = 0;
            m_textBuffer[x] = '\0';
            m_fieldAttrBuffer[x] = 0;
            m_EAB[x] = 0;
        }
    }

    /**
	 * 
	 * @return byte[] the current screen buffer this corresponds to the chars as
	 *         they have been sent by the host
	 */
    public byte[] getHostBuffer() {
        return m_hostBuffer;
    }

    /**
     * 
     * @return char[] the current text buffer this corresponds to the correct
     *         unicode wide chars
     */
    public char[] getTextBuffer() {
        return m_textBuffer;
    }

    /**
	 * 
	 * @return byte[] the current field attribute buffer
	 */
    public byte[] getFieldAttrBuffer() {
        return m_fieldAttrBuffer;
    }

    /**
	 * 
	 * @return byte[] the extended attribute buffer
	 */
    public byte[] getEABBuffer() {
        return m_EAB;
    }

    /**
	 * 
	 * @return int the current SBA
	 */
    public int getSBA() {
        return m_currSBA;
    }

    /**
	 * 
	 * @return multi page cursor position (SBA) in the current screen page
	 */
    public int getCursorSBA() {
        return m_cursorSBA;
    }

    /**
	 * 
	 * @param sba
	 *            int Sets the current buffer address (relative to ist page)
	 */
    protected void setSBA(int sba) {
        m_currSBA = sba;
    }

    /**
	 * 
	 * @param sba
	 *            the new cursor position
	 */
    protected void setCursorSBA(int sba) {
        m_cursorSBA = sba;
    }
}
