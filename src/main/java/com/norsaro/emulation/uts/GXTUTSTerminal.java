package com.norsaro.emulation.uts;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.tn6530.GXTCharacterSet;

/**
 * This is the interface of the UTS TERMINAL that is used from outside.
 */
public class GXTUTSTerminal implements GXTUTSConstants {

    /**
     * m_gl converts host codes to Unicode on receive, and m_transmitCS converts characters back to
     * single bytes on send.
     */
    private GXTCharacterSet m_gl;
    private GXTCharacterSet m_transmitCS;
    private GXTPSUTS m_ps;
    private GXTSession m_session;


    private int m_topMargin;
    private int m_bottomMargin;

    private boolean m_isBlockedMode = false;

    /** Full revision level - RMS file #. */
    private byte[] m_fullRevLevel = {0x2F, 0x23, 0x1F};

    private byte m_language;

    /**
     * Construct a new UTS Terminal.
     *
     * @param       session  the session.
     */
    public GXTUTSTerminal(GXTSession session) {
        m_session = session;
        m_ps = (GXTPSUTS) (session.ps);
        m_transmitCS = new GXTCharacterSet(session);
        init();
    }

    /**
     * Initializes the members of this class.
     */
    private void init() {
        m_gl = new GXTCharacterSet(m_session);
    }

    public char toUnicode(short asc) {
        return m_gl.toUnicode(asc);
    }

    public int getCharacterAttribute() {
        // Character attributes and color are not tracked here, so both always report 0.
        return 0;
    }

    protected byte getCurrEabColor() {
        return 0;
    }

    public int maxColumns() {
        // Screen size is read from the presentation space on each call, so it follows any change
        // to m_ps.
        return m_ps.m_columns;
    }

    public int maxRows() {
        return m_ps.m_rows;
    }

    public int topMargin() {
        return m_topMargin;
    }

    public int bottomMargin() {
        return m_bottomMargin;
    }

    public short toSingleByte(char c) {
        // For language 13, Hebrew letters are shifted down into the single byte range
        if ((m_session.getConfig().getLanguage() == 13) &&
                (c >= 0x5d0) && (c <= 0x5ea)) {
            // Hebrew U+05D0 to U+05EA moves down by 0x4F0, so U+05D0 becomes 0xE0 and U+05EA
            // becomes 0xFA before the character set conversion.
            c = (char) (c - 0x4F0);
        }
        return m_transmitCS.toSingleByte(c);
    }
}
