/*
 * Keeps 6530 terminal state next to the presentation space: a display character set used by
 * toUnicode, a transmit character set used by toSingleByte, and the block-mode flag.
 * setBlockedMode switches the screen, keyboard and status line between block and conversational
 * mode. The read methods build fixed reply buffers for status, revision-level and configuration
 * queries, with a few bytes filled in from the PS or from the language set by setLanguage.
 */
package com.norsaro.emulation.tn6530;

import com.norsaro.emulation.GXTSession;

public class GXT6530Terminal implements GXT6530Constants
{
	/**
	 * Display character set, built in init with set 101 for DBCS sessions and set 32 otherwise.
	 */
	private GXTCharacterSet m_gl;
	/**
	 * Transmit character set, always set 32 whatever the session type.
	 */
	private GXTCharacterSet m_transmitCS;

	private GXTPS6530 m_ps;
	private GXTSession m_session;
	
	private int m_topMargin;
	private int m_bottomMargin;
	
	private boolean m_isBlockedMode = false;
	private byte[] m_fullRevLevel = {0x2f, 0x23, 0x1f }; // full revision level
	/**
	 * Raw byte copied into configuration replies for sessions that are not Hebrew; it is 0 until
	 * setLanguage is called.
	 */
	private byte m_language;

	public GXT6530Terminal(GXTSession session)
	{
		m_session = session;
		m_ps = (GXTPS6530)session.ps;
		m_transmitCS = new GXTCharacterSet(session);
		m_transmitCS.setCharacterSet(32);

		init();
	}

	private void init()
	{
		m_gl = new GXTCharacterSet(m_session);
		if (m_session.isDbcs()) 
			m_gl.setCharacterSet(101); 
		else {
			m_gl.setCharacterSet(32);
		}
	}

	public char toUnicode(short asc)
	{
		char c;
		c = m_gl.toUnicode(asc);
		return c;
	}
	public int getCharacterAttribute()
	{
		return 0;
	}
	
	protected byte getCurrEabColor()
	{
		return 0;
	}

	public int maxColumns()
	{
		return m_ps.m_columns;
	}

	public int maxRows()
	{
		return m_ps.m_rows;
	}
	
	public int topMargin() { return m_topMargin; }
	public int bottomMargin() { return m_bottomMargin; }
	
	public short toSingleByte(char c)
	{
        // For Hebrew sessions the Unicode Hebrew letters are shifted into the
        // single byte range before conversion
        if ( (m_session.getConfig().getLanguage() == 13) && (c >= 0x5d0) && (c <= 0x5ea) ) {
            // Moves the Hebrew letter range down by 0x4f0, so 0x5d0 becomes 0xe0 and 0x5ea becomes
            // 0xfa, before the single-byte lookup.
            c = (char) (c - 0x4f0);
        }
		return m_transmitCS.toSingleByte(c);
	}

	protected void setBlockedMode(boolean isBlockMode)
	{
	    // Repeating the current mode does nothing, so a repeated mode byte does not clear the
	    // screen or reset the cursor again.
	    if ( isBlockMode == m_isBlockedMode ) return;
	    
		m_isBlockedMode = isBlockMode;

		// Entering block mode locks the keyboard, turns protection on, homes the cursor to 1,1
		// with buffer position 0 and turns insert mode off.
		if (isBlockMode) {
			m_ps.lockKeyboard();
			m_ps.setProtectedMode(true);
			m_ps.setCursor(1, 1, true);
			m_ps.setPosition(0);
			m_ps.setInsertMode(false);
			m_ps.setStatusLine("BLOCK");
		
		} else {
		    // Leaving block mode clears the screen before the keyboard is unlocked.
		    m_ps.clearScreen();
		    
		    m_ps.setStatusLine("CONV");
			m_ps.unlockKeyboard();
		}
	}
	
	public boolean isBlockMode()
	{
		return m_isBlockedMode;
	}

	/**
	 * Conversational mode returns 6 bytes ending with 13, including the first revision byte. Block
	 * mode returns 10 bytes, with the PS's highest page number at index 5.
	 */
	protected byte []  readStatus() {
	    byte buf[];
	    
		if (!m_isBlockedMode) {
			buf = new byte[6];
			buf[0] = 1; 
			buf[1] = 0x3f;
			buf[2] = (byte) 'C';
			buf[3] = (byte) 'F';
			buf[4] = m_fullRevLevel[0]; // revision level
			buf[5] = 13;
			return buf;
		}
		
		// dangerous! buffer extension possible... buffer size know only after read...
		buf = new byte[10];
		buf[0] = 1; 
		buf[1] = 0x3f;
		buf[2] = (byte) 'C';
		buf[3] = (byte) 'F';
		buf[4] = (byte) 'C';
		buf[5] = (byte) m_ps.getPages().getMaxPageNumber(); // max page number
		buf[6] = 0x5e;
		buf[7] = 0x40;
		buf[8] = 3;
		buf[9] = 0;
				
		return buf;
	}
	
	/**
	 * Returns 12 bytes in which the three revision bytes appear twice, ending with 13.
	 */
	protected byte[] readFullRevisionLevel() {
		byte buf[] = new byte[12];
		buf[0] = 1; 
		buf[1] = 0x23;
		buf[2] = m_fullRevLevel[0];
		buf[3] = m_fullRevLevel[1];
		buf[4] = m_fullRevLevel[2];
		buf[5] = (byte) 'T';
		buf[6] =  '\0';
		buf[7] =  'O';
		buf[8] = m_fullRevLevel[0];
		buf[9] = m_fullRevLevel[1];
		buf[10] = m_fullRevLevel[2];
		buf[11] = 13;
		return buf;
	}
	
	protected byte[] readConfiguration() {
		// Fixed 79-byte reply; only indexes 18 and 19, the language field, vary by session.
		byte buf[] = new byte[79];
		buf[0] = 1; 
		buf[1] = 0x21;
		buf[2] = (byte) 'A';
		buf[3] = (byte) ' ';
		buf[4] = (byte) '3';
		buf[5] = (byte) 'B';
		buf[6] = (byte) '7';
		buf[7] = (byte) '8';
		buf[8] = (byte) 'C';
		buf[9] = (byte) ' ';
		buf[10] = (byte) '\0';
		buf[11] = (byte) 'D';
		buf[12] = (byte) ' ';
		buf[13] = (byte) '0';
		buf[14] = (byte) 'E';
		buf[15] = (byte) ' ';
		buf[16] = (byte) '0';
		buf[17] = (byte) 'F';
		
		// Hebrew sessions report language code '99'
		if ( m_ps.isHebrewSession() )  {
		    buf[18] = (byte) '9';
		    buf[19] = (byte) '9';
		}
		else {
		    // For other sessions a space is followed by the raw m_language byte.
		    buf[18] = (byte) ' ';
		    buf[19] = m_language;
		}
	    		
		buf[20] = (byte) 'G';
		buf[21] = (byte) ' ';
		buf[22] = (byte) '2';
		buf[23] = (byte) 'H';
		buf[24] = (byte) ' ';
		buf[25] = (byte) '8';
		buf[26] = (byte) 'I';
		buf[27] = (byte) ' ';
		buf[28] = (byte) '3';
		buf[29] = (byte) 'J';
		buf[30] = (byte) ' ';
		buf[31] = (byte) '0';
		buf[32] = (byte) 'K';
		buf[33] = (byte) ' ';
		buf[34] = (byte) '0';
		buf[35] = (byte) 'L';
		buf[36] = (byte) ' ';
		buf[37] = (byte) '0';
		buf[38] = (byte) 'M';
		buf[39] = (byte) ' ';
		buf[40] = (byte) '0';
		buf[41] = (byte) 'N';
		buf[42] = (byte) ' ';
		buf[43] = (byte) '0';
		buf[44] = (byte) 'O';
		buf[45] = (byte) ' ';
		buf[46] = (byte) '0';
		buf[47] = (byte) 'P';
		buf[48] = (byte) ' ';
		buf[49] = (byte) '0';
		buf[50] = (byte) 'S';
		buf[51] = (byte) ' ';
		buf[52] = (byte) '0';
		buf[53] = (byte) 'U';
		buf[54] = (byte) ' ';
		buf[55] = (byte) '0';
		buf[56] = (byte) 'U';
		buf[57] = (byte) ' ';
		buf[58] = (byte) '0';
		buf[59] = (byte) 'V';
		buf[60] = (byte) ' ';
		buf[61] = (byte) '0';
		buf[62] = (byte) 'W';
		buf[63] = (byte) ' ';
		buf[64] = (byte) '0';
		buf[65] = (byte) 'X';
		buf[66] = (byte) ' ';
		buf[67] = (byte) '6';
		buf[68] = (byte) 'e';
		buf[69] = (byte) ' ';
		buf[70] = (byte) '3';
		buf[71] = (byte) 'i';
		buf[72] = (byte) ' ';
		buf[73] = (byte) '0';
		buf[74] = (byte) 'h';
		buf[75] = (byte) '1';
		buf[76] = (byte) '1';
		buf[77] = (byte) 3;
		buf[78] = 0;		
		return buf;						
	}
	
	protected void setLanguage(byte language) {
		m_language = language;
	}
}
