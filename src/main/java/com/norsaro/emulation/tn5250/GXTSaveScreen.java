/*
 * Snapshots a span of a 5250 presentation space's per-position planes: text, host bytes, field
 * attributes, extended attributes and colour, plus four more planes only when the space is DBCS.
 * The public constructor captures the whole space from position 0 and also records the format
 * table, cursor, insert mode, keyboard lock and pending AID and read. restoreSavedPlanes later
 * writes the planes back into a space.
 */
package com.norsaro.emulation.tn5250;

public class GXTSaveScreen {

    /**
     * Each saved array is indexed from 0, so index l holds position pos + l of the captured span.
     */
    protected char[] m_saveTextBuffer;
    /**
     * The four DBCS planes stay null unless the source space had m_isDBCS set at capture.
     */
    private byte[] m_saveHostBuffer, m_savefieldAttrBuffer, m_saveEAB, m_saveEABColor,
            m_saveEAD1, m_saveEAD1Help, m_saveIEABuffer, m_saveEAD2;

    protected GXTFormatTable saveFormatTable;
    protected int saveCursorSBA, saveHomePos;
    protected boolean saveInsertMode;
    protected boolean saveKeyboardLocked;
    protected byte savePendingAID;
    protected short savePendingRead;

    public GXTSaveScreen(GXTPS5250 ps, GXTFormatTable ft, int csb, int hp,
            boolean im, boolean kl, short pr, byte pa) {

        // Captures every position, 0 through getSize() - 1, before the remaining state is
        // recorded.
        this(ps, hp, 0, ps.getSize());

        // Stored as a clone rather than as the caller's table reference.
        saveFormatTable = (GXTFormatTable) ft.clone();
        saveCursorSBA = csb;
        saveInsertMode = im;
        saveKeyboardLocked = kl;
        savePendingAID = pa;
        savePendingRead = pr;
    }

    /**
     * pos + len must stay within the plane arrays; for example pos 80 and len 80 copies positions
     * 80 to 159 into indices 0 to 79.
     */
    protected GXTSaveScreen(GXTPS5250 ps, int hp, int pos, int len) {

        m_saveTextBuffer = new char[len];
        m_saveHostBuffer = new byte[len];
        m_savefieldAttrBuffer = new byte[len];
        m_saveEAB = new byte[len];
        m_saveEABColor = new byte[len];
        if (ps.m_isDBCS) {
            m_saveEAD1 = new byte[len];
            m_saveEAD1Help = new byte[len];
            m_saveIEABuffer = new byte[len];
            m_saveEAD2 = new byte[len];
        }

        for (int l = 0; l < len; l++) {
            m_saveTextBuffer[l] = ps.m_textBuffer[l + pos];
            m_saveHostBuffer[l] = ps.m_hostBuffer[l + pos];
            m_savefieldAttrBuffer[l] = ps.m_fieldAttrBuffer[l + pos];
            m_saveEAB[l] = ps.m_EAB[l + pos];
            m_saveEABColor[l] = ps.m_EABColor[l + pos];
            if (ps.m_isDBCS) {
                m_saveEAD1[l] = ps.m_EAD1[l + pos];
                m_saveEAD1Help[l] = ps.m_EAD1Help[l + pos];
                m_saveIEABuffer[l] = ps.IEABuffer[l + pos];
                m_saveEAD2[l] = ps.m_EAD2[l + pos];
            }
        }
        saveHomePos = hp;
    }

    /**
     * Writes saved index i back to position pos + i, so pos and len should match the span
     * captured. Each written position gets m_changedBuffer set to 1. The DBCS planes are written
     * only when ps is DBCS at restore time.
     */
    void restoreSavedPlanes(GXTPS5250 ps, int pos, int len) {

        for (int i = 0; i < len; i++) {
            ps.m_textBuffer[i + pos] = m_saveTextBuffer[i];
            ps.m_hostBuffer[i + pos] = m_saveHostBuffer[i];
            ps.m_fieldAttrBuffer[i + pos] = m_savefieldAttrBuffer[i];
            ps.m_EAB[i + pos] = m_saveEAB[i];
            ps.m_EABColor[i + pos] = m_saveEABColor[i];
            ps.m_changedBuffer[i + pos] = 1;
            if (ps.m_isDBCS) {
                ps.m_EAD1[i + pos] = m_saveEAD1[i];
                ps.m_EAD1Help[i + pos] = m_saveEAD1Help[i];
                ps.IEABuffer[i + pos] = m_saveIEABuffer[i];
                ps.m_EAD2[i + pos] = m_saveEAD2[i];
            }
        }
    }
}
