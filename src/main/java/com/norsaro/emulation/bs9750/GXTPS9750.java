/*
 * Keeps the screen model for a block-mode terminal. Host output is applied cell by cell to
 * parallel per-cell arrays (text, host byte, field attribute, EAB, color, changed flag) at the
 * current buffer address m_currSBA. Keyboard input becomes key codes that GXT9750ProtocolHandler
 * sends, and endOfRecord closes each received screen and unlocks the keyboard. Flags such as
 * m_isFBZWritten, m_isASZWritten, m_isFirstCharacter and m_currEAB carry state from one host write
 * to the next, so the order of calls matters. The 8-byte parameter buffers, above all m_PAR00L,
 * switch behaviour such as autoskip, cursor control and LZF brightening. P-key definitions
 * received from the host are stored per key, fed back to the handler's receiveDataBytes when the
 * key is pressed, and serialized by getPkeysdata.
 */
package com.norsaro.emulation.bs9750;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTPSEvent;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.GXTraceOperation;
import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.emulation_common.bs9750.GXT9750Constants;
import com.norsaro.util.GXLog;

import java.util.Enumeration;
import java.util.Vector;

/**
 * m_currSBA is assigned throughout, so it comes from GXTPS and not from the constants interface.
 * It and the per-cell arrays use 0-based cell numbers, while replaceChar, insertChar, deleteChar
 * and erase take 1-based positions and subtract one.
 */
public class GXTPS9750 extends GXTPS implements GXT9750Constants {

    /**
     * Supplies maxRows and maxColumns for line arithmetic, and isDisplayNull, which decides
     * whether cleared cells hold 0 or a space (host byte 0x00 or 0x20).
     */
    protected GXT9750Terminal m_terminal;

    /**
     * Integer key values queued by addSendSequence during one keyDown; emptied at the start of
     * each keyDown and turned into a short array by getSendSequence.
     */
    private Vector m_sendSequence;
    /**
     * Sized to the terminal's maximum column count; resetStatusLine zeroes it.
     */
    short m_statusLineBuf[];

    /**
     * Indexed by P-key number 1 to PKEYS_COUNT, hence the extra slot. An entry stays null until
     * processPKeys stores a definition, and a new definition replaces the old one.
     */
    private GXT9750PKey m_pkeys[];
    /**
     * Upper bound on P-key numbers; getPkeysdata serializes keys 1 through this value.
     */
    private static final byte PKEYS_COUNT = 20;

    /**
     * Set by writeFieldAttribute. While false, every field-attribute search returns m_screenSize,
     * so autoSkip leaves the cursor alone and processTAR and processTAL use fixed tab columns.
     */
    protected boolean m_isFormattedScreen;

    /* Parameter list buffers, 8 bytes each */
    byte m_PAR00L[];
    byte m_PAR10L[];
    byte m_PAR20L[];
    byte m_PAR30L[];
    byte m_PAR40L[];
    byte m_PAR50L[];
    byte m_PAR60L[];
    byte m_PAR70L[];
    byte m_PAR01L[];
    byte m_PAR02L[];

    /**
     * m_PAR00D[0] mirrors m_PAR00L[3] through writeGEF1.
     */
    byte m_PAR00D[];
    byte m_PAR10D[];
    byte m_PAR20D[];
    byte m_PAR30D[];
    byte m_PAR40D[];
    byte m_PAR50D[];
    byte m_PAR60D[];
    byte m_PAR70D[];
    byte m_PAR01D[];
    byte m_PAR02D[];
    byte m_PAR03D[];

    /**
     * Filled by initPar0xE from the pressed key, m_PAR00L, m_PAR01L and the cursor address.
     */
    byte m_PAR00E[];
    byte m_PAR01E[];

    /**
     * Set when keyDownProcessor maps key 99.
     */
    boolean m_isEscape;
    boolean m_isEscapeEnabled;
    boolean m_isKey;

    /**
     * Record whether a field attribute (FBZ) or an EAB (ASZ) was written at the current address
     * since it was last set. clearAttributes reads and resets them on the next string write, and
     * setCursorByReceivedPositions clears both.
     */
    private boolean m_isFBZWritten;
    private boolean m_isASZWritten;
    /**
     * True right after a field attribute is written or a record ends; the next host character then
     * keeps the field attribute in its cell instead of clearing it.
     */
    private boolean m_isFirstCharacter;

    /**
     * EAB and color stamped on each character written by writeStringFromHost. writeEAB and
     * writeEABColor set them, and endOfRecord resets m_currEAB to 0.
     */
    private byte m_currEAB;
    private byte m_currEABColor;

    /**
     * Cleared by handlePKey when a stored P-key is replayed, so keyDown does not advance the
     * screen number itself when nothing was queued.
     */
    private boolean m_shouldAdvanceSeqNum;
    // Used in order to denote the source of the character
    private boolean m_isConvertedFromEbcdic;

    // Lookup tables from received EBCDIC address codes to row and column numbers
    static {
        // Indexes are the unsigned received code. Each of rows 1 to 24 is reached from two codes,
        // listed as two runs of 24.
        rowNumberByEBCDIC[7] = 1;
        rowNumberByEBCDIC[255] = 2;
        rowNumberByEBCDIC[253] = 3;
        rowNumberByEBCDIC[79] = 4;
        rowNumberByEBCDIC[251] = 5;
        rowNumberByEBCDIC[169] = 6;
        rowNumberByEBCDIC[168] = 7;
        rowNumberByEBCDIC[167] = 8;
        rowNumberByEBCDIC[166] = 9;
        rowNumberByEBCDIC[165] = 10;
        rowNumberByEBCDIC[164] = 11;
        rowNumberByEBCDIC[163] = 12;
        rowNumberByEBCDIC[162] = 13;
        rowNumberByEBCDIC[153] = 14;
        rowNumberByEBCDIC[152] = 15;
        rowNumberByEBCDIC[151] = 16;
        rowNumberByEBCDIC[150] = 17;
        rowNumberByEBCDIC[149] = 18;
        rowNumberByEBCDIC[148] = 19;
        rowNumberByEBCDIC[147] = 20;
        rowNumberByEBCDIC[146] = 21;
        rowNumberByEBCDIC[145] = 22;
        rowNumberByEBCDIC[137] = 23;
        rowNumberByEBCDIC[136] = 24;
        rowNumberByEBCDIC[247] = 1;
        rowNumberByEBCDIC[246] = 2;
        rowNumberByEBCDIC[245] = 3;
        rowNumberByEBCDIC[244] = 4;
        rowNumberByEBCDIC[243] = 5;
        rowNumberByEBCDIC[242] = 6;
        rowNumberByEBCDIC[241] = 7;
        rowNumberByEBCDIC[240] = 8;
        rowNumberByEBCDIC[97] = 9;
        rowNumberByEBCDIC[75] = 10;
        rowNumberByEBCDIC[96] = 11;
        rowNumberByEBCDIC[107] = 12;
        rowNumberByEBCDIC[78] = 13;
        rowNumberByEBCDIC[92] = 14;
        rowNumberByEBCDIC[93] = 15;
        rowNumberByEBCDIC[77] = 16;
        rowNumberByEBCDIC[125] = 17;
        rowNumberByEBCDIC[80] = 18;
        rowNumberByEBCDIC[108] = 19;
        rowNumberByEBCDIC[91] = 20;
        rowNumberByEBCDIC[123] = 21;
        rowNumberByEBCDIC[127] = 22;
        rowNumberByEBCDIC[90] = 23;
        rowNumberByEBCDIC[64] = 24;
        // The column table maps 80 codes to columns 1 to 80. setCursorByReceivedPositions masks
        // each received byte with 0xFF first, so negative bytes index 128 to 255.
        colNumberByEBCDIC[7] = 1;
        colNumberByEBCDIC[255] = 2;
        colNumberByEBCDIC[253] = 3;
        colNumberByEBCDIC[79] = 4;
        colNumberByEBCDIC[251] = 5;
        colNumberByEBCDIC[169] = 6;
        colNumberByEBCDIC[168] = 7;
        colNumberByEBCDIC[167] = 8;
        colNumberByEBCDIC[166] = 9;
        colNumberByEBCDIC[165] = 10;
        colNumberByEBCDIC[164] = 11;
        colNumberByEBCDIC[163] = 12;
        colNumberByEBCDIC[162] = 13;
        colNumberByEBCDIC[153] = 14;
        colNumberByEBCDIC[152] = 15;
        colNumberByEBCDIC[151] = 16;
        colNumberByEBCDIC[150] = 17;
        colNumberByEBCDIC[149] = 18;
        colNumberByEBCDIC[148] = 19;
        colNumberByEBCDIC[147] = 20;
        colNumberByEBCDIC[146] = 21;
        colNumberByEBCDIC[145] = 22;
        colNumberByEBCDIC[137] = 23;
        colNumberByEBCDIC[136] = 24;
        colNumberByEBCDIC[135] = 25;
        colNumberByEBCDIC[134] = 26;
        colNumberByEBCDIC[133] = 27;
        colNumberByEBCDIC[132] = 28;
        colNumberByEBCDIC[131] = 29;
        colNumberByEBCDIC[130] = 30;
        colNumberByEBCDIC[129] = 31;
        colNumberByEBCDIC[74] = 32;
        colNumberByEBCDIC[109] = 33;
        colNumberByEBCDIC[106] = 34;
        colNumberByEBCDIC[189] = 35;
        colNumberByEBCDIC[188] = 36;
        colNumberByEBCDIC[187] = 37;
        colNumberByEBCDIC[233] = 38;
        colNumberByEBCDIC[232] = 39;
        colNumberByEBCDIC[231] = 40;
        colNumberByEBCDIC[230] = 41;
        colNumberByEBCDIC[229] = 42;
        colNumberByEBCDIC[228] = 43;
        colNumberByEBCDIC[227] = 44;
        colNumberByEBCDIC[226] = 45;
        colNumberByEBCDIC[217] = 46;
        colNumberByEBCDIC[216] = 47;
        colNumberByEBCDIC[215] = 48;
        colNumberByEBCDIC[214] = 49;
        colNumberByEBCDIC[213] = 50;
        colNumberByEBCDIC[212] = 51;
        colNumberByEBCDIC[211] = 52;
        colNumberByEBCDIC[210] = 53;
        colNumberByEBCDIC[209] = 54;
        colNumberByEBCDIC[201] = 55;
        colNumberByEBCDIC[200] = 56;
        colNumberByEBCDIC[199] = 57;
        colNumberByEBCDIC[198] = 58;
        colNumberByEBCDIC[197] = 59;
        colNumberByEBCDIC[196] = 60;
        colNumberByEBCDIC[195] = 61;
        colNumberByEBCDIC[194] = 62;
        colNumberByEBCDIC[193] = 63;
        colNumberByEBCDIC[124] = 64;
        colNumberByEBCDIC[111] = 65;
        colNumberByEBCDIC[110] = 66;
        colNumberByEBCDIC[126] = 67;
        colNumberByEBCDIC[76] = 68;
        colNumberByEBCDIC[94] = 69;
        colNumberByEBCDIC[122] = 70;
        colNumberByEBCDIC[249] = 71;
        colNumberByEBCDIC[248] = 72;
        colNumberByEBCDIC[247] = 73;
        colNumberByEBCDIC[246] = 74;
        colNumberByEBCDIC[245] = 75;
        colNumberByEBCDIC[244] = 76;
        colNumberByEBCDIC[243] = 77;
        colNumberByEBCDIC[242] = 78;
        colNumberByEBCDIC[241] = 79;
        colNumberByEBCDIC[240] = 80;
        colNumberByEBCDIC[7] = 1;
        colNumberByEBCDIC[255] = 2;
        colNumberByEBCDIC[253] = 3;
        colNumberByEBCDIC[79] = 4;
        colNumberByEBCDIC[251] = 5;
        colNumberByEBCDIC[169] = 6;
        colNumberByEBCDIC[168] = 7;
        colNumberByEBCDIC[167] = 8;
        colNumberByEBCDIC[166] = 9;
        colNumberByEBCDIC[165] = 10;
        colNumberByEBCDIC[164] = 11;
        colNumberByEBCDIC[163] = 12;
        colNumberByEBCDIC[162] = 13;
        colNumberByEBCDIC[153] = 14;
        colNumberByEBCDIC[152] = 15;
        colNumberByEBCDIC[151] = 16;
        colNumberByEBCDIC[150] = 17;
        colNumberByEBCDIC[149] = 18;
        colNumberByEBCDIC[148] = 19;
        colNumberByEBCDIC[147] = 20;
        colNumberByEBCDIC[146] = 21;
        colNumberByEBCDIC[145] = 22;
        colNumberByEBCDIC[137] = 23;
        colNumberByEBCDIC[136] = 24;
        colNumberByEBCDIC[135] = 25;
        colNumberByEBCDIC[134] = 26;
        colNumberByEBCDIC[133] = 27;
        colNumberByEBCDIC[132] = 28;
        colNumberByEBCDIC[131] = 29;
        colNumberByEBCDIC[130] = 30;
        colNumberByEBCDIC[129] = 31;
        colNumberByEBCDIC[74] = 32;
        colNumberByEBCDIC[109] = 33;
        colNumberByEBCDIC[106] = 34;
        colNumberByEBCDIC[189] = 35;
        colNumberByEBCDIC[188] = 36;
        colNumberByEBCDIC[187] = 37;
        colNumberByEBCDIC[233] = 38;
        colNumberByEBCDIC[232] = 39;
        colNumberByEBCDIC[231] = 40;
        colNumberByEBCDIC[230] = 41;
        colNumberByEBCDIC[229] = 42;
        colNumberByEBCDIC[228] = 43;
        colNumberByEBCDIC[227] = 44;
        colNumberByEBCDIC[226] = 45;
        colNumberByEBCDIC[217] = 46;
        colNumberByEBCDIC[216] = 47;
        colNumberByEBCDIC[215] = 48;
        colNumberByEBCDIC[214] = 49;
        colNumberByEBCDIC[213] = 50;
        colNumberByEBCDIC[212] = 51;
        colNumberByEBCDIC[211] = 52;
        colNumberByEBCDIC[210] = 53;
        colNumberByEBCDIC[209] = 54;
        colNumberByEBCDIC[201] = 55;
        colNumberByEBCDIC[200] = 56;
        colNumberByEBCDIC[199] = 57;
        colNumberByEBCDIC[198] = 58;
        colNumberByEBCDIC[197] = 59;
        colNumberByEBCDIC[196] = 60;
        colNumberByEBCDIC[195] = 61;
        colNumberByEBCDIC[194] = 62;
        colNumberByEBCDIC[193] = 63;
        colNumberByEBCDIC[124] = 64;
        colNumberByEBCDIC[111] = 65;
        colNumberByEBCDIC[110] = 66;
        colNumberByEBCDIC[126] = 67;
        colNumberByEBCDIC[76] = 68;
        colNumberByEBCDIC[94] = 69;
        colNumberByEBCDIC[122] = 70;
        colNumberByEBCDIC[249] = 71;
        colNumberByEBCDIC[248] = 72;
        colNumberByEBCDIC[247] = 73;
        colNumberByEBCDIC[246] = 74;
        colNumberByEBCDIC[245] = 75;
        colNumberByEBCDIC[244] = 76;
        colNumberByEBCDIC[243] = 77;
        colNumberByEBCDIC[242] = 78;
        colNumberByEBCDIC[241] = 79;
        colNumberByEBCDIC[240] = 80;
    }

    /**
     * When the host configuration allows a status line, setSize is called with one row more than
     * m_rows. writeString, writeFieldAttribute and writeEAB address that row at cell 24 *
     * m_columns.
     */
    public GXTPS9750(GXTGeneralSession session, int model, int protocolType) {
        super(session, model, protocolType);
        // The status line is a 25th row below the screen when the host configuration allows it.
        if (session.getConfig() instanceof GXDisplayHostConfig && ((GXDisplayHostConfig) session.getConfig()).isAllowStatusLine())
            setSize(m_rows + 1, m_columns);

        // The terminal is created before assignProtocolHandler because the handler's constructor
        // receives m_terminal. A subclass can override assignProtocolHandler to install another
        // handler.
        m_terminal = new GXT9750Terminal((GXTSession) session);
        assignProtocolHandler();

        m_sendSequence = new Vector<Integer>(256);
        m_statusLineBuf = new short[m_terminal.maxColumns()];
        // PKEYS_COUNT + 1 slots, so key numbers 1 to 20 index the array directly.
        m_pkeys = new GXT9750PKey[PKEYS_COUNT+1];

        initParametersBuffes();
        m_isFormattedScreen = false;
    }

    protected void assignProtocolHandler() {
        m_session.protocolHandler = new GXT9750ProtocolHandler(m_session, this, m_terminal);
    }

    protected boolean isHebrewSession() {
        return (m_session.getConfig().getLanguage() == 13);
    }

    /**
     * Sets the specified character in the current position as the first byte of a DBCS
     * character, and marks the following position as its second byte.
     *
     * @param chVal The actual char value representing the DBCS character
     */
    public synchronized void writeDBCSStringFromHost(char chVal) {
        // The first cell takes the character and EAD1 marker 0xC0. The following cell, wrapped
        // modulo m_screenSize, gets marker 0x80 but keeps its text. m_currSBA is not advanced.
        // Example: with 1920 cells and m_currSBA 1919, the second marker goes to cell 0.
        int pos = m_currSBA;

        m_textBuffer[pos] = chVal;
        m_EAD1[pos] = (byte) 0xC0;
        m_EAD1Help[pos] = 0;

        pos++;
        pos %= m_screenSize;

        m_EAD1[pos] = (byte) 0x80;
        m_EAD1Help[pos] = 0;
    }

    /**
     * Copies len host bytes from startPos, wrapping past the last cell, into the host buffer and
     * the displayed text, marks each cell changed and stamps it with the current EAB and color.
     */
    private synchronized void writeStringFromHost(int startPos, byte[] buf, int len) {

        int i, pos;
        char chToWrite;
        byte currHostChar;

        for (i = 0; i < len; i++) {
            pos = (startPos + i) % m_screenSize;
            currHostChar = buf[i];
            m_hostBuffer[pos] = currHostChar;
            m_changedBuffer[pos] = (char) 1;
            // When m_isConvertedFromEbcdic is set the byte is stored as is. The byte-to-char cast
            // sign-extends, so host byte 0xBB becomes 0xFFBB, the value findEM searches for.
            chToWrite = (char) currHostChar;
            // A zero byte shows as 0 or a space depending on isDisplayNull; any other byte goes
            // through the code page unless it is already converted.
            if (currHostChar == 0x00)
                chToWrite = (m_terminal.isDisplayNull())
                        ? 0
                        : ' ';
            else if (!m_isConvertedFromEbcdic)
                chToWrite = (char) m_codepage.SBCS2Unicode((short) currHostChar);
            m_textBuffer[pos] = chToWrite;
            // Only the first character after a field attribute keeps that cell's attribute; later
            // ones erase any field attribute in the cells they overwrite.
            if (m_isFirstCharacter)
                m_isFirstCharacter = false;
            else
                m_fieldAttrBuffer[pos] = 0;
            m_EAB[pos] = m_currEAB;
            m_EABColor[pos] = m_currEABColor;
        }
    }

    /**
     * Writes len bytes at the current address and advances it by len, wrapping at m_screenSize. A
     * status-line write goes to row index 24 at statusPosition and leaves m_currSBA as it was.
     */
    protected synchronized void writeString(byte buf[], int len, boolean isFromPF, boolean isStatusLine,
            int statusPosition) {
        int savedSBA = 0;

        // A byte from a P-key replay is converted through the code page and placed through
        // copyFromString at m_currSBA + 1. It bypasses writeStringFromHost and clearAttributes.
        if (isFromPF) {
            copyFromString(new String(new char[] { (char) m_codepage.SBCS2Unicode((short) buf[0]) }), m_currSBA + 1,
                    1, null);
        } else {
            // Must run before the write: it clears the half-written attribute pair at the current
            // cell and resets both written flags.
            clearAttributes();

            if (isStatusLine) {
                savedSBA = m_currSBA;
                // Example: with 80 columns and statusPosition 5 the text starts at cell 1925.
                m_currSBA = 24 * m_columns + statusPosition;
            }
            writeStringFromHost(m_currSBA, buf, len);
        }

        // Example: m_currSBA 1915, len 10 and 1920 cells give 1925 % 1920 = 5.
        if (isStatusLine)
            m_currSBA = savedSBA;
        else
            m_currSBA = (m_currSBA + len) % m_screenSize;

        // Runs after the address update, so a write that ends exactly on the last cell wraps to 0
        // and can be redirected to the first unprotected field.
        checkForEndOfScreen();
    }

    /**
     * When the address has wrapped to 0 and cursor output control is off, moves it to the first
     * unprotected field attribute. The search starts at -1, so cell 0 itself is checked. On an
     * unformatted screen the search returns m_screenSize and the address stays 0.
     */
    private void checkForEndOfScreen() {
        if (m_currSBA == 0 && !isCursorOutputControl()) {
            int pos = searchNextUnprotectedFieldAttributePos(-1, m_screenSize);
            if (pos != m_screenSize)
                m_currSBA = pos;
        }
    }

    /**
     * Only when exactly one of FBZ and ASZ was written at this cell is the other half cleared. An
     * FBZ without an ASZ drops the cell's EAB and color; an ASZ without an FBZ drops its field
     * attribute. With both or neither written nothing changes. endOfRecord sets the FBZ flag
     * alone, so the first write of the next record clears the EAB at its start cell.
     */
    private void clearAttributes() {
        if (!m_isFBZWritten || !m_isASZWritten) {
            if (m_isFBZWritten) {
                m_EAB[m_currSBA] = 0;
                m_EABColor[m_currSBA] = 0;
            }
            if (m_isASZWritten)
                m_fieldAttrBuffer[m_currSBA] = 0;
        }

        m_isFBZWritten = false;
        m_isASZWritten = false;
    }

    /**
     * Overwrites len cells from 1-based StartPos with newChar, color eabColor and EAB 0. It marks
     * them changed and, on DBCS screens, clears the EAD1 markers. The field attribute buffer is
     * left alone.
     */
    public void replaceChar(char newChar, int StartPos, int attr, byte eabColor, int len) {
        int offset = StartPos - 1;
        int maxOffset = m_screenSize - 1;
        byte eab = 0;

        // len is clamped at the screen end. With 1920 cells, StartPos 1915 and len 10, offset 1914
        // allows 1919 - 1914 + 1 = 6 cells.
        if (len > maxOffset - offset + 1)
            len = maxOffset - offset + 1;

        for (int i = 0; i < len; i++) {
            m_textBuffer[offset + i] = newChar;
            m_changedBuffer[offset + i] = (char) 1;
            m_EABColor[offset + i] = eabColor;
            m_EAB[offset + i] = eab;
            if (m_isDBCS) {
                m_EAD1[offset + i] = 0;
                m_EAD1Help[offset + i] = 0;
            }
        }
    }

    @Override
    protected boolean moveCursor(int key) {
        boolean flag = true;

        if (m_isDBCS) {
            switch (key) {
            case 34: // up

                // Up from the top row wraps to the same column on the last row. With 24 rows, 80
                // columns and m_currSBA 5, the result is 23 * 80 + 5 = 1845.
                if (m_currSBA > m_columns - 1) {
                    m_currSBA -= m_columns;
                } else {
                    m_currSBA = (m_rows - 1) * m_columns + m_currSBA % m_columns;
                }
                break;

            case 35: // down

                // Down from the last row wraps to the top row: 1845 becomes 1845 % 80 = 5.
                if (m_currSBA < (m_rows - 1) * m_columns) {
                    m_currSBA += m_columns;
                } else {
                    m_currSBA %= m_columns;
                }
                break;

            case 36: // left

                if (m_currSBA > 0) {
                    // If the cell before the cursor belongs to a double-byte character, the cursor
                    // steps back two cells. At cell 0 the last cell is tested instead and the move
                    // wraps, so 0 becomes 1918 on a 1920-cell screen.
                    if (isDBCSChar(m_currSBA - 1)) {
                        m_currSBA = (m_currSBA - 2 + m_screenSize) % m_screenSize;
                    } else {
                        m_currSBA = m_currSBA - 1;
                    }
                } else if (isDBCSChar(m_screenSize - 1)) {
                    m_currSBA = (m_currSBA - 2 + m_screenSize) % m_screenSize;
                } else {
                    m_currSBA = m_rows * m_columns - 1;
                }
                break;

            case 37: // right

                // A double-byte character under the cursor is skipped as a whole. From the last
                // cell the address goes to 1, the second cell after wrapping.
                if (isDBCSChar(m_currSBA)) {
                    if (m_currSBA < m_screenSize - 1) {
                        m_currSBA = (m_currSBA + 2) % m_screenSize;
                    } else {
                        m_currSBA = 1;
                    }
                } else if (m_currSBA < m_screenSize - 1) {
                    m_currSBA = m_currSBA + 1;
                } else {
                    m_currSBA = 0;
                }

                break;
            }

        } else {
            switch (key) {
            case 34: // up

                if (m_currSBA > m_columns - 1) {
                    m_currSBA -= m_columns;
                } else {
                    m_currSBA = (m_rows - 1) * m_columns + m_currSBA % m_columns;
                }
                break;

            case 35: // down

                if (m_currSBA < (m_rows - 1) * m_columns) {
                    m_currSBA += m_columns;
                } else {
                    m_currSBA %= m_columns;
                }
                break;

            case 36: // left

                if (m_currSBA > 0) {
                    m_currSBA--;
                } else {
                    m_currSBA = m_rows * m_columns - 1;
                }
                break;

            case 37: // right

                if (m_currSBA < m_rows * m_columns - 1) {
                    m_currSBA++;
                } else {
                    m_currSBA = 0;
                }
                break;
            }
        }

        return flag;
    }

    /**
     * Each cursor key moves first and then applies autoSkip, so landing on a protected cell can
     * jump to the next unprotected field.
     */
    public void cursorRight() {
        moveCursor(37);
        autoSkip();
    }

    public void cursorLeft() {
        moveCursor(36);
        autoSkip();
    }

    public void cursorUp() {
        moveCursor(34);
        autoSkip();
    }

    public void cursorDown() {
        moveCursor(35);
        autoSkip();
    }

    /**
     * One is subtracted from getSbaRow before multiplying, so row r maps to cell (r - 1) *
     * maxColumns; row 3 with 80 columns gives 160.
     */
    public void setCursorToStartOfLine() {
        int currLine;

        currLine = getSbaRow();
        m_currSBA = (currLine - 1) * m_terminal.maxColumns();
        autoSkip();
    }

    /**
     * Moves down first, then to column 1. Both steps apply autoSkip, and the last row wraps to the
     * first.
     */
    public void setCursorToStartOfNextLine() {
        cursorDown();
        setCursorToStartOfLine();
    }

    public void setCursorToStartOfPreviousLine() {
        cursorUp();
        setCursorToStartOfLine();
    }

    public void setSBAToHomePosition() {
        m_currSBA = 1;
    }

    /**
     * Blanks the 1-based range startPos..endPos without shifting. deleteChar clamps the length at
     * the position after the last row and column, so endPos may run past the screen.
     */
    public void erase(int startPos, int endPos) {
        int endScreenPos = rowColToPos(m_terminal.maxRows(), m_terminal.maxColumns()) + 1;

        deleteChar(startPos, endPos - startPos + 1, false, endScreenPos);
    }

    public void erase(int startRow, int startCol, int endRow, int endCol) {
        // rowColToPos gives a 0-based cell, so one is added to match the 1-based positions that
        // erase and deleteChar expect.
        int startPos = rowColToPos(startRow, startCol) + 1;
        int endPos = rowColToPos(endRow, endCol) + 1;

        erase(startPos, endPos);
    }

    /**
     * Opens len blank cells at 1-based startPos by shifting the cells up to endPos toward endPos,
     * dropping the cells pushed past it, then fills the gap through replaceChar. Field attributes
     * are not moved.
     */
    public void insertChar(char newChar, int startPos, int attr, byte eabColor, int len, int endPos) {
        int numBackwards, pos;
        int posAdvance;
        int startOffset = startPos - 1;
        int endOffset = endPos - 1;

        // Example with 80 columns: startPos 81, endPos 240 and len 80 give offsets 80 and 239 and
        // numBackwards 239 - 80 - 80 + 1 = 80. Cells 160..239 take the contents of 80..159, and
        // cells 80..159 are refilled.
        if (startOffset <= endOffset) {
            if (len > endOffset - startOffset + 1)
                len = endOffset - startOffset + 1;
            numBackwards = endOffset - startOffset - len + 1;
            posAdvance = -1;
        } else {
            if (len > startOffset - endOffset + 1)
                len = startOffset - endOffset + 1;
            numBackwards = startOffset - endOffset - len + 1;
            len = -len;
            posAdvance = 1;
        }

        // Copying runs backward from endOffset, so each source cell is read before it is
        // overwritten.
        pos = endOffset;
        for (int i = 0; i < numBackwards; i++) {
            m_textBuffer[pos] = m_textBuffer[pos - len];
            m_changedBuffer[pos] = (char) 1;
            m_EABColor[pos] = m_EABColor[pos - len];
            m_EAB[pos] = m_EAB[pos - len];
            if (m_isDBCS) {
                m_EAD1[pos] = m_EAD1[pos - len];
                m_EAD1Help[pos] = m_EAD1Help[pos - len];
            }
            pos += posAdvance;
        }

        replaceChar(newChar, startPos, attr, eabColor, len);
    }

    /**
     * Removes len cells at 1-based startPos within the range ending at maxPos. With isPushBackward
     * the rest of the range moves left to close the gap; otherwise cells are blanked in place.
     * Blanked cells lose their field attribute, EAB and color and get 0 or a space in both the
     * text and host buffers.
     */
    public void deleteChar(int startPos, int len, boolean isPushBackward, int maxPos) {
        int numBackwards;
        int offset = startPos - 1;
        int makOffset = maxPos - 1;
        byte eab = 0;
        byte color = 0;

        int numDeletes = len;
        // Example: startPos 1900, len 50 and maxPos 1920 give offset 1899 and at most 1919 - 1899
        // + 1 = 21 deletions.
        if (numDeletes > makOffset - offset + 1)
            numDeletes = makOffset - offset + 1;

        numBackwards = 0;
        int pos = offset;
        // Shifting left runs forward, so each source is read before it is overwritten. Afterwards
        // pos points at the first freed cell at the end of the range.
        if (isPushBackward) {
            numBackwards = makOffset - offset - numDeletes + 1;
            for (int i = 0; i < numBackwards; i++) {
                m_textBuffer[pos] = m_textBuffer[pos + numDeletes];
                m_changedBuffer[pos] = (char) 1;
                m_EABColor[pos] = m_EABColor[pos + numDeletes];
                m_EAB[pos] = m_EAB[pos + numDeletes];
                if (m_isDBCS) {
                    m_EAD1[pos] = m_EAD1[pos + numDeletes];
                    m_EAD1Help[pos] = m_EAD1Help[pos + numDeletes];
                }
                pos++;
            }
        }

        // Without pushing, pos is still offset, so the deleted cells themselves are blanked.
        for (int i = 0; i < numDeletes; i++) {
            m_textBuffer[pos] = (m_terminal.isDisplayNull())
                    ? 0
                    : ' ';
            m_hostBuffer[pos] = (m_terminal.isDisplayNull())
                    ? (byte)0x0
                    : (byte)0x20;
            m_fieldAttrBuffer[pos] = 0;
            m_changedBuffer[pos] = (char) 1;
            m_EABColor[pos] = color;
            m_EAB[pos] = eab;
            if (m_isDBCS) {
                m_EAD1[pos] = 0;
                m_EAD1Help[pos] = 0;
            }
            pos++;
        }
    }

    /* Method to copy line to line, also from protected line */
    private void copyLine(int lineFrom, int lineTo, boolean withUnprotected) {
        int copyFrom, copyTo;

        // Target cells that are not copied only get blank text; their field attribute, EAB and
        // color stay as they were.
        copyFrom = rowColToPos(lineFrom, 1);
        copyTo = rowColToPos(lineTo, 1);

        for (int i = copyFrom; i < copyFrom + m_terminal.maxColumns(); i++) {
            int to = copyTo + i - copyFrom;
            // Each source cell i is copied to the same column of the target line when it is
            // protected or withUnprotected is set; otherwise the target cell is cleared.
            if (isProtected(i) || withUnprotected) {
                m_textBuffer[to] = m_textBuffer[i];
                m_fieldAttrBuffer[to] = m_fieldAttrBuffer[i];
                m_EAB[to] = m_EAB[i];
                m_EABColor[to] = m_EABColor[i];
            } else
                m_textBuffer[to] = (m_terminal.isDisplayNull())
                        ? 0
                        : ' ';
        }
    }

    /**
     * Scrolls rows startRow..endRow by numRows. Direction 7 deletes the top numRows rows and pulls
     * the rest up. Any other value inserts blank rows at startRow and pushes the rest down,
     * dropping what passes endRow.
     */
    private void performScroll(int startRow, int endRow, int direction, int numRows) {
        int startPos, endPos;
        int lastPos;
        int maxCols;

        maxCols = m_terminal.maxColumns();
        lastPos = rowColToPos(endRow, maxCols) + 1;

        // The row count is capped at the height of the region, so a larger request just clears the
        // region.
        if (numRows > endRow - startRow + 1)
            numRows = endRow - startRow + 1;

        // Start and end are converted to the 1-based positions that deleteChar and insertChar
        // take.
        startPos = rowColToPos(startRow, 1) + 1;
        endPos = rowColToPos(startRow + numRows - 1, maxCols) + 1;

        if (direction == 7)
            deleteChar(startPos, endPos - startPos + 1, true, lastPos);
        else
            insertChar(' ', startPos, 0, (byte) 0, endPos - startPos + 1, lastPos);
    }

    /**
     * Inserts count blank lines at the SBA row and pushes the rows below toward the last row. A
     * count of 0 counts as one line.
     */
    public void insertLine(int count) {
        int minRow, maxRow, currRow;

        minRow = 0;
        maxRow = m_terminal.maxRows();
        currRow = getSbaRow();

        if (count == 0)
            count = 1;

        // A count past the last row is capped at the rows remaining; row 22 of 24 with count 5
        // inserts 3.
        if (currRow >= minRow && currRow <= maxRow) {
            if (count > maxRow - currRow + 1)
                performScroll(currRow, maxRow, 6, maxRow - currRow + 1);
            else
                performScroll(currRow, maxRow, 6, count);
        }
    }

    /**
     * Mirror of insertLine: deletes count lines at the SBA row and pulls the lower rows up.
     */
    public void deleteLine(int count) {
        int minRow, maxRow, currRow;

        minRow = 0;
        maxRow = m_terminal.maxRows();
        currRow = getSbaRow();

        if (count == 0)
            count = 1;

        if (currRow >= minRow && currRow <= maxRow) {
            if (count > maxRow - currRow + 1)
                performScroll(currRow, maxRow, 7, maxRow - currRow + 1);
            else
                performScroll(currRow, maxRow, 7, count);
        }
    }

    /**
     * Puts the operator area into state 7 while a record is received; endOfRecord sets it back to
     * unlocked.
     */
    protected void startOfRecord() {
        m_session.oia.setLockedState(7);
    }

    /**
     * Overridden when a new screen is received.
     */
    @Override
    public void endOfRecord() {
        int pos = 0;
        if (pos == m_screenSize - 1 && !isFA(pos))
            m_isFormattedScreen = false;
        // The FBZ flag is set and the ASZ flag cleared so that the first string write of the next
        // record clears the EAB and color at its start cell through clearAttributes.
        m_isASZWritten = false;
        m_isFBZWritten = true;

        // The screen sequence number advances once per received record.
        m_session.advanceSeqScreenNumber();

        m_isFirstCharacter = true;
        m_currEAB = 0;
        // With cursor output control on, the displayed cursor keeps its place instead of following
        // the write address.
        if (!isCursorOutputControl())
            m_cursorSBA = m_currSBA;
        // The keyboard and the operator area are unlocked only after the record state is reset;
        // then the superclass finishes the record.
        super.unlockKeyboard();
        m_session.oia.setUnlockedState();
        super.endOfRecord();
    }

    /**
     * True when bit 0x08 of m_PAR00L[1] is clear; writeFieldAttribute then gives plain unprotected
     * fields the 0x04 bit. With the clearParam00L default 0x40 it returns true.
     */
    public boolean isScreenAutoSkip() {
        return ((m_PAR00L[1] & 0x08) != 0x08);
    }

    @Override
    protected void keyDown(int key, boolean isSimpleChar, GXTraceOperation operation) {

        // The queue and the advance flag are reset for each key, so nothing queued for an earlier
        // key is sent.
        m_sendSequence.removeAllElements();
        m_shouldAdvanceSeqNum = true;
        // While the keyboard is locked the key is dropped and key becomes 0.
        if (!m_isKeyboardLocked) {
            if (isSimpleChar) {
                addSendSequence(key);
            } else {
                key = keyDownProcessor(key);
            }
        } else
            key = 0;

        // With no queued values and no key code nothing is sent. The screen number is advanced
        // instead, unless handlePKey replayed a P-key and cleared m_shouldAdvanceSeqNum. Otherwise
        // the queue and the key code, narrowed to a byte, go to the protocol handler.
        int sendSize = m_sendSequence.size();
        if (sendSize == 0 && key == 0) {
            if (m_shouldAdvanceSeqNum)
                m_session.advanceSeqScreenNumber();
        } else
            ((GXT9750ProtocolHandler) m_session.protocolHandler).send(getSendSequence(), sendSize, (byte) key, (byte) 0);
    }

    /**
     * Maps a non-character key to the code sent to the host, returning 0 for keys that have no
     * mapping. Any nonzero code locks the keyboard through lockKeyboard before returning;
     * endOfRecord unlocks it again.
     */
    protected int keyDownProcessor(int key) {
        int keyCode = 0;
        // Keys 112 to 131 select P-keys 1 to 20, so 112 gives 1 and 131 gives 20. handlePKey
        // returns 0, so a P-key does not lock the keyboard here.
        if (key >= 112 && key <= 131) {
            keyCode = handlePKey(key - 112 + 1);
        } else {
            switch (key) {
            case 25:
            case 95:
                keyCode = 102;
                break;
            case 96:
                keyCode = 81;
                break;
            case 98:
                keyCode = 83;
                break;
            case 99:
                m_isEscape = true;
                keyCode = 84;
                break;
            case 100:
                keyCode = 85;
                break;
            case 101:
                keyCode = 86;
                break;
            case 102:
                keyCode = 87;
                break;
            case 103:
                keyCode = 77;
                break;
            case 104:
                keyCode = 78;
                break;
            case 105:
                keyCode = 79;
                break;
            case 106:
                keyCode = 63;
                break;
            case 107:
                keyCode = 62;
                break;
            case 108:
                keyCode = 61;
                break;
            case 109:
                keyCode = 60;
                break;
            case 110:
                keyCode = 59;
                break;
            case 111:
                keyCode = 58;
                break;
            case 141: // F1
                keyCode = 91;
                break;
            case 142: // F2
                keyCode = 92;
                break;
            case 143: // F3
                keyCode = 93;
                break;
            case 144: // F4
                keyCode = 94;
                break;
            case 145: // F5
                keyCode = 95;
                break;
            case 146: // F6
                keyCode = 112;
                break;
            case 147: // F7
                keyCode = 113;
                break;
            case 148: // F8
                keyCode = 114;
                break;
            case 149: // F9
                keyCode = 115;
                break;
            case 150: // F10
                keyCode = 116;
                break;
            case 151: // F11
                keyCode = 117;
                break;
            case 152: // F12
                keyCode = 118;
                break;
            }
        }

        if (keyCode != 0)
            lockKeyboard();

        return keyCode;
    }

    @Override
    public synchronized void copyFromString(String str, int pos, int bytesLen, GXTraceOperation operation) {
        super.setString(str, pos, operation);
    }

    /**
     * Sets the modified bit 0x01 of a field attribute; setting it again has no effect.
     */
    protected final void setMDT(int pos) {
        if (!isModified(pos)) {
            m_fieldAttrBuffer[pos] |= 0x01; // set mdt
        }
    }

    private final void resetMDT(int pos) {
        if (isModified(pos)) {
            m_fieldAttrBuffer[pos] &= ~0x01; // reset mdt
        }
    }

    /**
     * Clears EAB bit 0x40, the bit that writeEAB sets for ASZ bit 0x01.
     */
    private final void resetBlink(int pos) {
        if ((m_EAB[pos] & 0x40) == 0x40) {
            m_EAB[pos] &= 0xbf;
        }
    }

    /**
     * Bit 0x20 of the field attribute marks a protected field.
     */
    protected final boolean isProtected(int i) {
        return ((m_fieldAttrBuffer[i] & 0x20) == 0x20);
    }

    /**
     * Unprotected fields are always transmitted. A protected one is transmitted only when it
     * carries the 0x80 bit that writeFieldAttribute sets for FBZ bit 0x20 without 0x01, which as a
     * sign-extended byte matches 0xFFFFFF80.
     */
    protected final boolean isTransmitted(int i) {
        boolean isProtected = isProtected(i);
        return !isProtected || (isProtected && ((m_fieldAttrBuffer[i] & 0xFFFFFF80) == 0xFFFFFF80));
    }

    protected final boolean isProtectedNotTransmitted(int i) {
        return isProtected(i) && !isTransmitted(i);
    }

    protected final boolean isProtectedTransmitted(int i) {
        return isProtected(i) && isTransmitted(i);
    }

    protected final boolean isModified(int i) {
        return ((m_fieldAttrBuffer[i] & 0x01) == 0x01);
    }

    /**
     * Protected fields with bit 0x04, which writeFieldAttribute sets when the FBZ has both 0x01
     * and 0x20.
     */
    protected final boolean isSendOnlyAddress(int i) {
        return isProtected(i) && ((m_fieldAttrBuffer[i] & 0x04) == 0x04);
    }

    /**
     * Jumps from a protected cell to the next unprotected field attribute only when bit 0x08 of
     * m_PAR00L[1] and bit 0x04 of m_PAR00L[2] are both set; with the clearParam00L defaults
     * neither bit is set. If no unprotected field exists, the address stays.
     */
    protected void autoSkip() {
        if (isProtected(m_currSBA) && ((m_PAR00L[1] & 0x08) == 0x08) && ((m_PAR00L[2] & 0x04) == 0x04)) {
            int nextUnprotectedPos = searchNextUnprotectedFieldAttributePos(m_currSBA, m_screenSize);
            if (nextUnprotectedPos != m_screenSize)
                m_currSBA = nextUnprotectedPos;
        }
    }

    /**
     * Returns the nearest field attribute before startPos, optionally only an unprotected one. It
     * returns m_screenSize when none exists or the screen is unformatted. Cells at or below endPos
     * are never examined.
     */
    protected int searchPrevFieldAttributePos(int startPos, int endPos, boolean isUnprotectedOnly) {
        int i;

        if (!m_isFormattedScreen)
            return m_screenSize;

        // Example: startPos 10 and endPos -1 check cells 9 down to 0, then wrap to the last cell
        // and go down again. Passing startPos = pos + 1 includes pos itself in the search.
        for (i = startPos - 1; i >= 0 && i > endPos; i--)
            if (isFA(i) && (!isUnprotectedOnly || (isUnprotectedOnly && !isProtected(i))))
                return i;

        for (i = m_screenSize - 1; i > endPos; i--)
            if (isFA(i) && (!isUnprotectedOnly || (isUnprotectedOnly && !isProtected(i))))
                return i;

        return m_screenSize;
    }

    protected int searchPrevFieldAttributePos(int startPos, int endPos) {
        return searchPrevFieldAttributePos(startPos, endPos, false);
    }

    protected int searchPrevUnprotectedFieldAttributePos(int startPos, int endPos) {
        return searchPrevFieldAttributePos(startPos, endPos, true);
    }

    protected int searchNextFieldAttributePos(int startPos, int endPos) {
        return searchNextFieldAttributePos(startPos, endPos, false);
    }

    protected int searchNextUnprotectedFieldAttributePos(int startPos, int endPos) {
        return searchNextFieldAttributePos(startPos, endPos, true);
    }

    /**
     * Forward counterpart: checks the cells after startPos up to endPos, then wraps to cell 0. An
     * endPos below 1 means the whole screen.
     */
    private int searchNextFieldAttributePos(int startPos, int endPos, boolean isUnprotectedOnly) {
        int i;

        if (!m_isFormattedScreen)
            return m_screenSize;

        if (endPos < 1)
            endPos = m_screenSize;

        // With startPos -1 the scan begins at cell 0.
        for (i = startPos + 1; i < m_screenSize && i < endPos; i++)
            if (isFA(i) && (!isUnprotectedOnly || (!isProtected(i) && isUnprotectedOnly)))
                return i;

        for (i = 0; i < endPos; i++)
            if (isFA(i) && (!isUnprotectedOnly || (!isProtected(i) && isUnprotectedOnly)))
                return i;

        return m_screenSize;
    }

    /**
     * Steps back one cell, but 0 becomes m_screenSize rather than the last cell. processLZE
     * applies it to a search result, where the sentinel m_screenSize becomes m_screenSize - 1.
     */
    private int decrease(int i) {
        return (i == 0)
                ? m_screenSize
                : i - 1;
    }

    /**
     * Adds a character to the send sequence.
     *
     * @param i -
     *            add this integer
     */
    protected void addSendSequence(int i) {
        m_sendSequence.addElement(i);
    }

    /**
     * Retrieves the send sequence.
     *
     * @return short[] -
     *         an array of shorts
     */
    public short[] getSendSequence() {
        // Copies the queued Integers into a new short array in queue order, narrowing each value.
        int index = 0;
        short[] array = new short[m_sendSequence.size()];
        for (Enumeration e = m_sendSequence.elements(); e.hasMoreElements();) {
            array[index] = (short) ((Integer) e.nextElement()).intValue();
            index++;
        }
        return array;
    }

    public void lockKeyboard() {
        super.lockKeyboard(8);
    }

    protected void setInsertMode(boolean isInsert) {
        m_insertMode = isInsert;
    }

    /**
     * Every parameter buffer starts zeroed; clearParam00L sets the only non-zero defaults, and
     * only for m_PAR00L.
     */
    private void initParametersBuffes() {
        m_PAR00L = new byte[8];
        m_PAR10L = new byte[8];
        m_PAR20L = new byte[8];
        m_PAR30L = new byte[8];
        m_PAR40L = new byte[8];
        m_PAR50L = new byte[8];
        m_PAR60L = new byte[8];
        m_PAR70L = new byte[8];
        m_PAR01L = new byte[8];
        m_PAR02L = new byte[8];

        m_PAR00D = new byte[8];
        m_PAR10D = new byte[8];
        m_PAR20D = new byte[8];
        m_PAR30D = new byte[8];
        m_PAR40D = new byte[8];
        m_PAR50D = new byte[8];
        m_PAR60D = new byte[8];
        m_PAR70D = new byte[8];
        m_PAR01D = new byte[8];
        m_PAR02D = new byte[8];
        m_PAR03D = new byte[8];

        m_PAR00E = new byte[8];
        m_PAR01E = new byte[8];
    }

    /**
     * Restores the default m_PAR00L bytes and refreshes m_PAR00D[0]. With these defaults
     * isScreenAutoSkip and isBrightByLZF are true, autoSkip and isClearFAAfterReceive are off,
     * cursor input control is on, cursor output control is off, and getRowAddressToSend adds no 72
     * offset.
     */
    private void clearParam00L() {
        m_PAR00L[0] = 0x00; // SAW
        m_PAR00L[1] = 0x40; // FST11
        m_PAR00L[2] = 0x70; // FST12
        m_PAR00L[3] = 0x00; // GEF
        m_PAR00L[4] = 0x42; // FST21
        m_PAR00L[5] = 0x00; // SLD
        m_PAR00L[6] = 0x00;
        m_PAR00L[7] = 0x00;
        // Must follow the assignments so that m_PAR00D[0] receives the new GEF value 0x00.
        writeGEF1();
    }

    /**
     * Translates the received FBZ byte into the internal field attribute and stores it at the
     * current address, or at the first status-line cell, without advancing. The next character
     * written therefore shares that cell.
     */
    protected void writeFieldAttribute(byte fbz, boolean isStatusLine) throws Exception {
        byte fa;
        int savedSBA = 0;

        // Bytes recognized by isFbzEbcdic are translated through EBCDICtoISO7 first, indexed by
        // the value masked to 0..255.
        if (isFbzEbcdic(fbz))
            fbz = EBCDICtoISO7[fbz & 0xff];

        // 0x40 is always set. Example: FBZ 0x05 gives 0x40 | 0x20 | 0x01 = 0x61, a protected and
        // modified field. FBZ 0x20 alone gives protected and transmitted (0x20 plus 0x80), and FBZ
        // 0x00 on an autoskip screen gives 0x44.
        fa = 0x40;
        if ((fbz & 0x01) == 0x01) {
            fa |= 0x20; // set prot
            if ((fbz & 0x20) == 0x20)
                fa |= 0x04; // and sda
        } else if ((fbz & 0x20) == 0x20)
            fa |= (0xFFFFFF80 | 0x20); // set prot and transmitted
        else if (isScreenAutoSkip()) // screen has auto skip
            fa |= 0x04; // sda
        if ((fbz & 0x04) == 0x04)
            fa |= 0x01; // fmdt
        if ((fbz & 0x02) == 0x02)
            fa |= 0x10;

        // The status line's field attribute always goes to the first cell of that row, whatever
        // statusPosition the text uses.
        if (isStatusLine) {
            savedSBA = m_currSBA;
            m_currSBA = 24 * m_columns;
        }

        m_fieldAttrBuffer[m_currSBA] = fa;

        if (isStatusLine)
            m_currSBA = savedSBA;

        // Marks the screen formatted, which turns on every field search, and makes the next
        // written character keep this attribute.
        m_isFBZWritten = true;
        m_isFirstCharacter = true;
        m_isFormattedScreen = true;
    }

    /**
     * True when the unsigned value is one of a fixed set of codes; only then does
     * writeFieldAttribute translate the byte.
     */
    private boolean isFbzEbcdic(byte fbz) {

        fbz &= 0x00FF;

        if ((fbz & 0x00FF) == 124 || (fbz & 0x00FF) == 194
                || (fbz & 0x00FF) == 215 || (fbz & 0x00FF) == 217
                || (fbz & 0x00FF) == 200 || (fbz & 0x00FF) == 209
                || (fbz & 0x00FF) == 231 || (fbz & 0x00FF) == 233
                || (fbz & 0x00FF) == 193 || (fbz & 0x00FF) == 195
                || (fbz & 0x00FF) == 216 || (fbz & 0x00FF) == 226
                || (fbz & 0x00FF) == 201 || (fbz & 0x00FF) == 210
                || (fbz & 0x00FF) == 232 || (fbz & 0x00FF) == 187
                || (fbz & 0x00FF) == 74 || (fbz & 0x00FF) == 130
                || (fbz & 0x00FF) == 151 || (fbz & 0x00FF) == 153
                || (fbz & 0x00FF) == 136 || (fbz & 0x00FF) == 145
                || (fbz & 0x00FF) == 167 || (fbz & 0x00FF) == 169
                || (fbz & 0x00FF) == 129 || (fbz & 0x00FF) == 131
                || (fbz & 0x00FF) == 152 || (fbz & 0x00FF) == 162
                || (fbz & 0x00FF) == 137 || (fbz & 0x00FF) == 146
                || (fbz & 0x00FF) == 168 || (fbz & 0x00FF) == 251
                || (fbz & 0x00FF) == 196 || (fbz & 0x00FF) == 197
                || (fbz & 0x00FF) == 198 || (fbz & 0x00FF) == 199
                || (fbz & 0x00FF) == 211 || (fbz & 0x00FF) == 212
                || (fbz & 0x00FF) == 213 || (fbz & 0x00FF) == 214
                || (fbz & 0x00FF) == 227 || (fbz & 0x00FF) == 228
                || (fbz & 0x00FF) == 229 || (fbz & 0x00FF) == 230
                || (fbz & 0x00FF) == 188 || (fbz & 0x00FF) == 189
                || (fbz & 0x00FF) == 106 || (fbz & 0x00FF) == 109
                || (fbz & 0x00FF) == 132 || (fbz & 0x00FF) == 133
                || (fbz & 0x00FF) == 134 || (fbz & 0x00FF) == 135
                || (fbz & 0x00FF) == 147 || (fbz & 0x00FF) == 148
                || (fbz & 0x00FF) == 149 || (fbz & 0x00FF) == 150
                || (fbz & 0x00FF) == 163 || (fbz & 0x00FF) == 164
                || (fbz & 0x00FF) == 165 || (fbz & 0x00FF) == 166
                || (fbz & 0x00FF) == 79 || (fbz & 0x00FF) == 253
                || (fbz & 0x00FF) == 255 || (fbz & 0x00FF) == 7)
            return true;

        return false;
    }

    /**
     * Converts the ASZ byte into EAB bits and makes it the current EAB for the characters that
     * follow, with the color reset to 0. It also stores the EAB at the current cell, or at the
     * status-line cell at statusPosition.
     */
    protected void writeEAB(byte asz, boolean isStatusLine, int statusPosition) throws Exception {
        byte eab = 0;
        int savedSBA = 0;

        if (isAszEbcdic(asz))
            asz = EBCDICtoISO7[asz & 0xff];

        // Example: ASZ 0x01 gives 0x40 | 0x01 = 0x41, because bit 0x08 is clear; ASZ 0x08 gives 0.
        // Bits 0x02, 0x10 and 0x20 all set the same 0x80 bit.
        if ((asz & 0x01) == 0x01)
            eab |= 0x40;
        if ((asz & 0x02) == 0x02)
            eab |= 0xFFFFFF80;
        if ((asz & 0x04) == 0x04)
            eab |= 0x02;
        if ((asz & 0x08) != 0x08)
            eab |= 0x01;
        if ((asz & 0x10) == 0x10 || (asz & 0x20) == 0x20)
            eab |= 0xFFFFFF80;

        m_currEAB = eab;
        m_currEABColor = 0;

        if (isStatusLine) {
            savedSBA = m_currSBA;
            m_currSBA = 24 * m_columns + statusPosition;
        }
        m_EAB[m_currSBA] = m_currEAB;

        if (isStatusLine)
            m_currSBA = savedSBA;

        // Tells clearAttributes that this cell already has an EAB from this sequence.
        m_isASZWritten = true;
    }

    /**
     * Like isFbzEbcdic with a smaller code set; writeEAB calls it before translating.
     */
    private boolean isAszEbcdic(byte asz) {

        asz &= 0x00FF;

        if (/* check valid values corresponding to EBCDIC */
        (asz & 0x00FF) == 124 || (asz & 0x00FF) == 193
                || (asz & 0x00FF) == 194 || (asz & 0x00FF) == 195
                || (asz & 0x00FF) == 200 || (asz & 0x00FF) == 201
                || (asz & 0x00FF) == 209 || (asz & 0x00FF) == 210
                || (asz & 0x00FF) == 196 || (asz & 0x00FF) == 197
                || (asz & 0x00FF) == 198 || (asz & 0x00FF) == 199
                || (asz & 0x00FF) == 211 || (asz & 0x00FF) == 212
                || (asz & 0x00FF) == 213 || (asz & 0x00FF) == 214
                || (asz & 0x00FF) == 231 || (asz & 0x00FF) == 215
                || (asz & 0x00FF) == 227 || (asz & 0x00FF) == 232
                || (asz & 0x00FF) == 233)
            return true;

        return false;
    }

    /**
     * 0xF0 and 0xFF set the 0x80 bit of the current EAB and keep the color. Any other byte selects
     * a color from colorAttr2ColorEabTable by its low three bits, so 0x0A uses entry 2. Only
     * characters written afterwards use it.
     */
    public void writeEABColor(byte color) {
        if (color == (byte) 0xF0 || color == (byte) 0xFF) {
            m_currEAB |= 0xFFFFFF80;
        } else {
            m_currEABColor = colorAttr2ColorEabTable[color & 0x07];
        }
    }

    /**
     * Places the 0xAB marker at the cursor of an unprotected cell, unless the line already holds
     * one before the cursor within the field. The cells from the cursor up to the next field
     * attribute or the row boundary are blanked first. Then the cursor moves to the next line, or
     * the screen scrolls on the last row.
     */
    public void processLZE() {
        /* place LZE character */
        int startPos = m_currSBA;
        int stopPos;

        if (isProtected(startPos))
            return;

        int pos = searchPrevFieldAttributePos(startPos, -1);
        if (pos != m_screenSize) {
        }

        if (!findLZEinLine(startPos)) {
            // stopPos is the smaller of the cell before the next field attribute and the row
            // boundary. With no field attribute, the first value is m_screenSize - 1.
            int pos1 = decrease(searchNextFieldAttributePos(startPos, 0));
            int pos2 = convertPosToRow(startPos) * m_terminal.maxColumns();

            stopPos = (pos1 > pos2)
                    ? pos2
                    : pos1;
            for (int i = startPos; i < stopPos; i++)
                m_textBuffer[i] = (m_terminal.isDisplayNull())
                        ? 0
                        : ' ';
            // The marker overwrites the blank just written at startPos, in both buffers.
            m_hostBuffer[startPos] = (byte)0xAB;
            m_textBuffer[startPos] = 0x00AB;

            /* special LZE processing for line 24 */
            if (getSbaRow() == m_terminal.maxRows() && ((m_PAR00L[1] & 0x20) == 0x20) && ((m_PAR00L[1] & 0x10) != 0x10)) {
                // On the last row, with bit 0x20 of m_PAR00L[1] set and bit 0x10 clear, rows 1 to
                // 24 scroll up one row and the cursor goes to column 1 of the same row.
                performScroll(1, 24, 7, 1);
                setCursorToStartOfLine();
            } else
                setCursorToStartOfNextLine();
        }
    }

    /**
     * Reports whether the 0xAB marker appears from the smaller of the previous field attribute and
     * endOfLine up to the cell before startPos. It returns false at once when startPos equals
     * endOfLine.
     */
    private boolean findLZEinLine(int startPos) {
        int endOfLine = convertPosToRow(startPos) * m_terminal.maxColumns();
        if (startPos == endOfLine)
            return false;

        int prevAttr = searchPrevFieldAttributePos(startPos, endOfLine);
        int firstPos = (prevAttr > endOfLine)
                ? endOfLine
                : prevAttr;

        for (int i = firstPos; i <= startPos - 1; i++)
            if (m_textBuffer[i] == 0x00AB)
                return true;

        return false;
    }

    /**
     * Received codes index the static tables after masking to 0..255, and rowColToPos turns the
     * resulting row and column into the write address.
     */
    protected void setCursorByReceivedPositions(int row, int column) {
        // convert the received row and column codes to row and column numbers
        row = rowNumberByEBCDIC[row & 0xFF];
        column = colNumberByEBCDIC[column & 0xFF];
        m_currSBA = rowColToPos(row, column);
        // A new address starts a new attribute sequence, so the next clearAttributes clears
        // nothing here.
        m_isASZWritten = false;
        m_isFBZWritten = false;
    }

    protected void writeGEF1() {
        m_PAR00D[0] = m_PAR00L[3];
    }

    /**
     * Pastes str into one row, from startCol to endCol (1-based), inside an unprotected field, and
     * sets the field's MDT. Text past endCol or past the end of the string is dropped. If the
     * start has no field attribute before it, or that field is protected, an error is logged and
     * nothing changes.
     */
    @Override
    protected void pasteRect(String str, int startROW, int startCol, int endCol, GXTraceOperation operation) {
        int indChar = 0;
        int currRow = startROW - 1;
        int currCol = startCol - 1;
        int pos = currRow * m_columns + currCol;

        // Example: startROW 2, startCol 5 and endCol 10 with 80 columns give pos 84 and a last
        // cell of 89, so at most 6 characters.
        if (pos <= (startROW - 1) * m_columns + endCol - 1) {

            // On an unformatted screen the search returns m_screenSize, so the paste is refused.
            int fieldPos = searchPrevFieldAttributePos(pos + 1, -1);
            if (fieldPos == m_screenSize || isProtected(fieldPos)) {
                GXLog.error(this, "BS2000: Error setting field content in position: " + pos);
                return;
            }

            setMDT(fieldPos);
            do {
                if (indChar >= str.length())
                    break;

                char c = str.charAt(indChar++);

                // The markers « and SUB keep their own code as the host byte, matching what
                // processLZE writes (0xAB) and what findAM looks for (0x1A).
                if (c == '\u00ab' || c == '\u00bb' || c == '\u001a') {
                    m_textBuffer[pos] = c;
                    m_hostBuffer[pos] = (byte) c;
                } else {
                    m_textBuffer[pos] = c;
                    // A 0 character stays 0; any other character goes through the code page.
                    m_hostBuffer[pos] = (byte) ((c != 0)
                            ? m_codepage.Unicode2SBCS((short) c)
                            : (short) 0);
                }
                pos++;
            } while (pos <= currRow * m_columns + endCol - 1);
        }

        // Listeners are notified even when nothing was pasted, but not after the error return.
        m_dispatcher.dispatchEvent(new GXTPSEvent((GXTPS) this));
    }

    public void processLSP(boolean isFromEscape) {
        /* Erase from the cursor, or clear the whole screen and reset the parameters */
        if (isFromEscape)
            eraseToEndOfScreen(m_currSBA + 1);
        else {
            // Full clear: erases from position 1, restores the parameter defaults, then puts the
            // address on cell 1 and applies autoSkip under the new defaults.
            eraseToEndOfScreen(1);
            clearParam00L();
            m_currSBA = 1;
            autoSkip();
        }
    }

    /**
     * m_screenSize is past the last 1-based position, and deleteChar clamps it.
     */
    private void eraseToEndOfScreen(int startPos) {
        erase(startPos, m_screenSize);
    }

    /**
     * Bit 0x02 of m_PAR00L[1] decides whether, after a blank line is inserted at the SBA row, the
     * last row is copied into that row, unprotected cells included.
     */
    protected void processEFZ() {
        boolean isFST1 = ((m_PAR00L[1] & 0x02) == 0x02);
        int currRow = getSbaRow();

        // One line is inserted at the current row.
        insertLine(1);
        if (isFST1)
            copyLine(m_terminal.maxRows(), currRow, isFST1);
    }

    /**
     * Copies the current row to the last row, protected cells only unless bit 0x04 of m_PAR00L[1]
     * is set. It then passes currRow to deleteLine as the count, which deleteLine caps at the rows
     * from the SBA row to the last row.
     */
    protected void processAFZ() {
        boolean isFST1 = ((m_PAR00L[1] & 0x04) == 0x04);
        int currRow = getSbaRow();

        copyLine(currRow, m_terminal.maxRows(), isFST1);
        deleteLine(currRow);
    }

    protected void processLVD() {
        /* clear the unprotected field attribute positions after the cursor */
        boolean isFST2 = ((m_PAR00L[2] & 0x20) == 0x20);
        int startPos = m_currSBA + 1;

        // Bit 0x20 of m_PAR00L[2] extends the range to the whole screen; otherwise the range stops
        // before the next 0xFFBB marker, or at the last cell.
        int stopPos = (isFST2)
                ? m_screenSize
                : findEM();
        // Only unprotected field attribute cells are touched: their MDT and blink bits are reset
        // and the cell shows blank. Other cells keep their content.
        for (int i = startPos; i < stopPos; i++)
            if (isFA(i) && !isProtected(i)) {
                resetMDT(i);
                resetBlink(i);
                m_textBuffer[i] = (m_terminal.isDisplayNull())
                        ? 0
                        : ' ';
                m_hostBuffer[i] = (m_terminal.isDisplayNull())
                        ? (byte)0x0
                        : (byte)0x20;
            }
    }

    protected void processLZF() {
        /* clear from the cursor to the end of the field */
        m_isFirstCharacter = true;

        // startField is the field attribute at or before the cursor, and stopField is the cell
        // before the next one; with no field found, both derive from m_screenSize.
        int startField = searchPrevFieldAttributePos(m_currSBA + 1, 0);
        int stopField = searchNextFieldAttributePos(m_currSBA, 0) - 1;
        int startPos = m_currSBA;
        int stopPos = stopField;

        // Formatted screens stop at the field end or at an earlier 0xFFBB marker; unformatted
        // screens stop at the row boundary or at an earlier marker.
        if (m_isFormattedScreen) {
            int EMPos = findEM();
            if (EMPos < stopField)
                stopPos = EMPos;
        } else {
            int EMPos = findEM();
            // Example: with 80 columns and convertPosToRow giving 2, pos is 2 * 80 + 79 = 239.
            int pos = convertPosToRow(startPos) * m_terminal.maxColumns() + m_terminal.maxColumns() - 1;

            stopPos = (EMPos > pos)
                    ? pos
                    : EMPos;
        }

        // The stop cell itself is not cleared. Cleared cells get host byte 0x40 and a space,
        // whatever isDisplayNull says.
        for (int i = startPos; i < stopPos; i++) {
            m_hostBuffer[i] = (byte)0x40;
            m_textBuffer[i] = ' ';
            // A field attribute inside the range gets its MDT set when isBrightByLZF holds.
            // Otherwise its MDT and blink bits are reset, but only when the clear starts exactly
            // on its own field's attribute.
            if (isFA(i))
                if (startPos == startField)
                    if (isBrightByLZF())
                        setMDT(i);
                    else {
                        resetMDT(i);
                        resetBlink(i);
                    }
                else if (isBrightByLZF())
                    setMDT(i);
        }
    }

    /**
     * Every field attribute on the screen loses its MDT, so no field counts as modified
     * afterwards.
     */
    protected void processFAZ() {
        /* reset all MDTs*/
        for (int i = 0; i < m_screenSize; i++)
            if (isFA(i))
                resetMDT(i);
    }

    /**
     * Searches forward from the cell after the cursor for 0xFFBB, the text value of a raw host
     * byte 0xBB. With no match it returns the last cell.
     */
    private int findEM() {
        int i;

        for (i = m_currSBA + 1; i < m_screenSize; i++)
            if (m_textBuffer[i] == 0xFFBB)
                return i;

        return m_screenSize - 1;
    }

    /**
     * Searches backward for 0x001A. It returns 0 both when the marker is at cell 0 and when no
     * marker is found.
     */
    protected int findAM() {
        int i;

        // The search starts at m_currSBA + 1, or at the last position when the cursor sits there.
        for (i = Math.min(m_currSBA + 1, m_screenSize - 1); i >= 0; i--)
            if (m_textBuffer[i] == 0x001A)
                return i;

        return 0;
    }

    /**
     * Builds the two 8-byte blocks for the given key. PAR00E[0] is the SAW chosen by readSAWbyKey,
     * PAR00E[6] is the key and PAR00E[7] is a copy of PAR00L[7]. PAR01E carries the cursor address
     * m_cursorSBA as non-EBCDIC row and column codes; bytes 1 and 6 are not written and keep
     * earlier values.
     */
    protected void initPar0xE(byte key) {
        m_PAR00E[0] = readSAWbyKey(key);
        m_PAR00E[1] = 0x40;
        m_PAR00E[2] = 0x30;
        m_PAR00E[3] = 0x60;
        m_PAR00E[4] = 0x40;
        m_PAR00E[5] = 0x43;
        m_PAR00E[6] = key;
        m_PAR00E[7] = m_PAR00L[7];

        m_PAR01E[0] = m_PAR01L[0];
        m_PAR01E[2] = getRowAddressToSend(m_cursorSBA, false);
        m_PAR01E[3] = getColAddressToSend(m_cursorSBA, false);
        m_PAR01E[4] = 0x30;
        m_PAR01E[5] = 0x00;
        m_PAR01E[7] = 0x40;
    }

    /**
     * Cursor input control is on while bit 0x08 of m_PAR00L[4] is clear; setCursorAfterSend then
     * moves the address to the last sent cell.
     */
    private boolean isCursorInputControl() {
        return ((m_PAR00L[4] & 0x08) != 0x08);
    }

    /**
     * Cursor output control (bit 0x01 of m_PAR00L[4]) keeps the cursor in place at end of record
     * and stops checkForEndOfScreen from moving a wrapped address.
     */
    private boolean isCursorOutputControl() {
        return ((m_PAR00L[4] & 0x01) == 0x01);
    }

    protected boolean isClearFAAfterReceive() {
        return ((m_PAR00L[2] & 0x08) == 0x08);
    }

    /**
     * Bit 0x20 of m_PAR00L[2]; processLVD reads the same bit for its range.
     */
    protected boolean isBrightByLZF() {
        return ((m_PAR00L[2] & 0x20) == 0x20);
    }

    /**
     * Example: lastSentPos 1925 on a 1920-cell screen gives 5.
     */
    protected void setCursorAfterSend(int lastSentPos) {
        if (isCursorInputControl())
            m_currSBA = lastSentPos % m_screenSize;
    }

    /**
     * Encodes the column as 0x7F minus the 0-based column: with 80 columns, pos 85 is column
     * offset 5 and gives 0x7A. With isEBCDIC the value is translated through ISO7toEBCDIC, and a
     * translation of 0 becomes 0x01.
     */
    protected byte getColAddressToSend(int pos, boolean isEBCDIC) {
        byte col = (byte) (0x7F - (pos - (m_terminal.maxColumns() * (pos / m_terminal.maxColumns()))));
        if (col != 0) {
            if (isEBCDIC) {
                col = (byte) ISO7toEBCDIC[col & 0xff];
                if (col == 0)
                    col = 0x01;
            }
        }
        return col;
    }

    /**
     * Encodes the row as 0x7F minus the 0-based row, less 72 unless bit 0x02 of m_PAR00L[4] is
     * set. Example: pos 85 with 80 columns is row 1, giving 0x7E with the bit set, or 126 - 72 =
     * 54 (0x36) without it. processWDH adds 72 back to values up to 0x37. EBCDIC translation works
     * as in getColAddressToSend.
     */
    protected byte getRowAddressToSend(int pos, boolean isEBCDIC) {
        byte fst3 = m_PAR00L[4];
        int lineOffset = 0;

        if (!((fst3 & 0x02) == 0x02))
            lineOffset = 72;

        byte row = (byte) (0x7f - (pos / m_terminal.maxColumns()) - lineOffset);
        if (row != 0) {
            if (isEBCDIC) {
                row = (byte) ISO7toEBCDIC[row & 0xff];
                if (row == 0)
                    row = 0x01;
            }
        }
        return row;
    }

    /**
     * Keys in this list take the SAW from m_PAR00L[0]; any other key takes m_PAR01L[5]. The list
     * is the isKeyKKey set plus 102.
     */
    protected byte readSAWbyKey(byte key) {
        byte saw;

        if ((key == 83) || (key == 84) || (key == 85) || (key == 86) || (key == 87) || (key == 77)
                || (key == 78) || (key == 79) || (key == 63) || (key == 62) || (key == 61) || (key == 60)
                || (key == 59) || (key == 58) || (key == 102))
            saw = m_PAR00L[0];
        else
            saw = m_PAR01L[5];

        return saw;
    }

    protected void resetStatusLine() {
        for (int i = 0; i < m_statusLineBuf.length; i++)
            m_statusLineBuf[i] = 0;
    }

    /**
     * The same codes as the list in readSAWbyKey, without 102.
     */
    protected boolean isKeyKKey(int keyCode) {
        if (keyCode == 83 || keyCode == 84 || keyCode == 85 || keyCode == 86 || keyCode == 87 || keyCode == 77
                || keyCode == 78 || keyCode == 79 || keyCode == 63 || keyCode == 62 || keyCode == 61
                || keyCode == 60 || keyCode == 59 || keyCode == 58)
            return true;
        else
            return false;
    }

    /**
     * Includes the codes that keyDownProcessor returns for F1 to F12 (91 to 95 and 112 to 118),
     * plus 119 to 126 and 108 to 111.
     */
    protected boolean isKeyFKey(int keyCode) {
        if (keyCode == 91 || keyCode == 92 || keyCode == 93 || keyCode == 94 || keyCode == 95
                || keyCode == 112 || keyCode == 113 || keyCode == 114 || keyCode == 115 || keyCode == 116
                || keyCode == 117 || keyCode == 118 || keyCode == 119 || keyCode == 120 || keyCode == 121
                || keyCode == 122 || keyCode == 123 || keyCode == 124 || keyCode == 125 || keyCode == 126
                || keyCode == 108 || keyCode == 109 || keyCode == 110 || keyCode == 111)
            return true;
        else
            return false;

    }

    /**
     * Replays a stored P-key by feeding its bytes to the protocol handler as received host data.
     * Afterwards the handler returns to its stored state and sends its saved key. An undefined key
     * does nothing, and the return value is 0 in every case.
     */
    private int handlePKey(int keyIndex) {
        GXT9750PKey key = m_pkeys[keyIndex];
        int keyCode = 0;

        if (key != null) {
            byte[] sequence = key.getBytesToSend();

            // The replay needs the extra methods of GXT9750ProtocolHandler; with any other handler
            // the key is logged and dropped.
            if (!(m_session.protocolHandler instanceof GXT9750ProtocolHandler)) {
                GXLog.fatal(this, "BS2000: Error sending key, wrong protocol handler");
                return 0;
            }

            // the state is changed before the P-key sequence is processed
            ((GXT9750ProtocolHandler) m_session.protocolHandler).setNewState(3);
            try {
                // Cleared before the replay and not restored, so keyDown skips its own
                // screen-number advance for this key even when the replay fails.
                m_shouldAdvanceSeqNum = false;
                ((GXT9750ProtocolHandler) m_session.protocolHandler).setIsReceivePFCode(true);
                m_session.protocolHandler.receiveDataBytes(sequence, sequence.length, 0);
                ((GXT9750ProtocolHandler) m_session.protocolHandler).setIsReceivePFCode(false);
                ((GXT9750ProtocolHandler) m_session.protocolHandler).setToStoredState();
                ((GXT9750ProtocolHandler) m_session.protocolHandler).sendSavedKey();
            } catch (Exception e) {
                GXLog.error(this, "BS2000: Error sending P-Key");
            }
        }
        return keyCode;
    }

    /**
     * Processes the P-keys string that came from the host
     *
     * @param collectedBuffer The PFK's sequence that came from the host
     */
    public void processPKeys(Vector collectedBuffer) {
        byte code;
        Object[] bytes = collectedBuffer.toArray();

        // Expects a vector of Integer elements that hold bytes; a vector with fewer than six
        // elements is ignored.
        if (bytes.length < 6)
            return;
        boolean isExtended = false;
        // The key code is the second element, or the third when the second is 0x40, which marks
        // the extended form with one more header element.
        code = ((Integer) bytes[1]).byteValue();
        if (code == 0x40) {
            code = ((Integer) bytes[2]).byteValue();
            isExtended = true;
        }

        // The code is translated through EBCDICtoISO7 before matching. An unmatched code leaves
        // keyIndex at 0, and the definition is ignored.
        code = EBCDICtoISO7[code & 0x00FF];

        int keyIndex = 0;

        switch (code) {
        case 0x61:
            keyIndex = 2;
            break;
        case 0x63:
            keyIndex = 1;
            break;
        case 0x68:
            keyIndex = 3;
            break;
        case 0x69:
            keyIndex = 4;
            break;
        case 0x2a:
            keyIndex = 5;
            break;
        case 0x2b:
            keyIndex = 6;
            break;
        case 0x40:
            keyIndex = 7;
            break;
        case 0x41:
            keyIndex = 8;
            break;
        case 0x42:
            keyIndex = 9;
            break;
        case 0x43:
            keyIndex = 10;
            break;
        case 0x44:
            keyIndex = 11;
            break;
        case 0x45:
            keyIndex = 12;
            break;
        case 0x46:
            keyIndex = 13;
            break;
        case 0x47:
            keyIndex = 14;
            break;
        case 0x48:
            keyIndex = 15;
            break;
        case 0x49:
            keyIndex = 16;
            break;
        case 0x4a:
            keyIndex = 17;
            break;
        case 0x4b:
            keyIndex = 18;
            break;
        case 0x4c:
            keyIndex = 19;
            break;
        case 0x4d:
            keyIndex = 20;
            break;
        default:
        }

        if (keyIndex == 0 || keyIndex > PKEYS_COUNT)
            return;

        GXT9750PKey key = new GXT9750PKey();

        // A fresh key replaces any earlier definition, even when no bytes follow.
        m_pkeys[keyIndex] = key;
        int startIndex = (isExtended)
                ? 3
                : 2;
        // The last two elements are excluded. Example: ten elements in the plain form store
        // elements 2 to 7, six bytes; in the extended form, elements 3 to 7.
        for (int i = startIndex; i < bytes.length - 2; i++)
            key.addSendByte(((Integer) bytes[i]).byteValue());
    }

    /**
     * Ordered list of the bytes for one P-key, as received from the host.
     */
    private class GXT9750PKey {
        private Vector m_sendBytes;

        public GXT9750PKey() {
            m_sendBytes = new Vector(16);
        }

        public void addSendByte(byte b) {
            m_sendBytes.addElement(Byte.valueOf(b));
        }

        public int getLength() {
            return m_sendBytes.size();
        }

        public byte getByteAt(int index) {
            return ((Byte) m_sendBytes.elementAt(index)).byteValue();
        }

        /**
         * Copies the bytes into a new array, so changes to the returned array do not alter the
         * stored definition.
         */
        public byte[] getBytesToSend() {
            int i;
            int length = getLength();
            byte[] newArray = new byte[length];

            for (i = 0; i < length; i++)
                newArray[i] = getByteAt(i);

            return newArray;
        }

        /**
         * Returns the byte after the first 0x1B, skipping one 0x20 if it follows; 1B 20 41 gives
         * 0x41. Without a 0x1B followed by enough bytes, Vector.elementAt throws
         * ArrayIndexOutOfBoundsException.
         */
        public byte getKeyCode() {
            int index = 0;

            while (getByteAt(index) != 0x1b)
                index++;
            if (getByteAt(index + 1) == 0x20)
                return getByteAt(index + 2);
            else
                return getByteAt(index + 1);
        }

    }

    /**
     * Processes the host's WDH command for BS2000 terminals
     *
     * @param endRow
     *            - the end row
     * @param endCol
     *            - the end col
     * @param chatToRepeat
     *            - the byte to repeat
     *
     */
    public void processWDH(int endRow, int endCol, byte chatToRepeat) {
        int endPos;
        // The wrapped loop runs up to maxRows * maxColumns, taken from the terminal and not from
        // m_screenSize.
        int calculatedScreenSize = m_terminal.maxRows() * m_terminal.maxColumns();
        int receivedRow = endRow;
        int receivedCol = endCol;

        // convert the received WDH address to actual row and column

        if (endRow <= 0x37) {
            // Row codes up to 0x37 carry the 72 offset that getRowAddressToSend subtracts, so 0x48
            // is added back.
            endRow = endRow + 0x7f - 0x37;
        }
        // Example with 24 rows and 80 columns: row code 0x7F gives 24 - 23 = 1 and 0x68 gives 24;
        // column code 0x7F gives 80 - 79 = 1 and 0x30 gives 80.
        endRow = m_terminal.maxRows() - (endRow - 0x68);
        endCol = m_terminal.maxColumns() - (endCol - 0x30);

        // When the plain decoding gives an off-screen position, the raw values are reinterpreted
        // through EBCDICtoISO7. That second pass indexes with the received values.
        if (endRow < 0 || endCol < 0 || endRow > m_terminal.maxRows() || endCol > m_terminal.maxColumns()) // sanity check...
        {
            endRow = m_terminal.maxRows() - (EBCDICtoISO7[receivedRow & 0xff] - 0x68);
            endCol = m_terminal.maxColumns() - (EBCDICtoISO7[receivedCol & 0xff] - 0x20);
        }

        endPos = rowColToPos(endRow, endCol);

        // When the end equals the current address, the end moves back one cell, so the repeat goes
        // all the way round to the cell before the cursor. At address 0 the end becomes -1 and the
        // else branch fills the whole screen.
        if (m_currSBA == endPos)
            endPos = m_currSBA - 1;

        // A character already in converted form is translated back through ISO7toEBCDIC and the
        // flag is cleared, so writeStringFromHost converts it through the code page like any host
        // byte.
        if (m_isConvertedFromEbcdic) {
            chatToRepeat = (byte) ISO7toEBCDIC[chatToRepeat & 0xff];
            m_isConvertedFromEbcdic = false;
        }

        // Repeat up to the end position, wrapping around the end of the screen if needed
        if (m_currSBA < endPos) {
            // Each call writes one cell and advances m_currSBA by one; the end cell itself is not
            // written. Example: address 100 and end 150 write cells 100 to 149.
            for (int i = m_currSBA; i < endPos; i++) {
                // Cursor is updated inside writeString()
                writeString(new byte[] { chatToRepeat }, 1, false, false, 0);
            }
        } else {
            // Wrapped case: from the address to the end of the screen, then from cell 0 up to the
            // cell before endPos. A wrap to 0 inside writeString can move the address to the first
            // unprotected field before the second loop runs.
            for (int i = m_currSBA; i < calculatedScreenSize; i++)
                writeString(new byte[] { chatToRepeat }, 1, false, false, 0);

            for (int i = 0; i < endPos; i++)
                writeString(new byte[] { chatToRepeat }, 1, false, false, 0);
        }
    }

    /**
     * The TAR Command for BS2000
     */
    public void processTAR() {
        // Formatted screens move to the next unprotected field attribute, or stay if there is
        // none. Otherwise the tab stops are columns 17, 33, 49 and 65: column 20 goes to 33, and
        // column 66 goes to column 1 of the next row.
        int currCol = getSbaCol();
        int currRow = getSbaRow();
        if (m_isFormattedScreen) {
            // search for the next unprotected field
            int pos = searchNextUnprotectedFieldAttributePos(m_currSBA, m_screenSize);
            if (pos != m_screenSize)
                m_currSBA = pos;
        }
        else if (currCol > 65)
            setCursorToStartOfNextLine();
        else if (currCol > 49)
            m_currSBA = convertRowColToPos(currRow, 65);
        else if (currCol > 33)
            m_currSBA = convertRowColToPos(currRow, 49);
        else if (currCol > 17)
            m_currSBA = convertRowColToPos(currRow, 33);
        else
            m_currSBA = convertRowColToPos(currRow, 17);
    }

    /**
     * The TAL Command for BS2000
     */
    public void processTAL() {
        // Backward counterpart: column 18 goes to 17, column 17 goes to 1, and column 1 goes to
        // column 65 of the previous row.
        int currCol = getSbaCol();
        int currRow = getSbaRow();
        if (m_isFormattedScreen) {
            // search for the previous unprotected field
            int pos = searchPrevUnprotectedFieldAttributePos(m_currSBA, -1);
            if (pos != m_screenSize)
                m_currSBA = pos;
        }
        else if (currCol > 65)
            m_currSBA = convertRowColToPos(currRow, 65);
        else if (currCol > 49)
            m_currSBA = convertRowColToPos(currRow, 49);
        else if (currCol > 33)
            m_currSBA = convertRowColToPos(currRow, 33);
        else if (currCol > 17)
            m_currSBA = convertRowColToPos(currRow, 17);
        else if (currCol > 1)
            m_currSBA = convertRowColToPos(currRow, 1);
        else {
            // From column 1, the cursor goes to column 65 of the previous line, taken from the new
            // SBA row.
            setCursorToStartOfPreviousLine();
            m_currSBA = convertRowColToPos(getSbaRow(), 65);
        }
    }

    /**
     * Sets the m_isConvertedFromEbcdic flag.
     *
     * @param on
     *            specifies whether m_isConvertedFromEbcdic is set or not
     */
    protected void setIsConvertedFromEBCDIC(boolean on) {
        m_isConvertedFromEbcdic = on;
    }

    /**
     * Makes the displayed cursor follow the current write address.
     */
    public void processSS() {
        m_cursorSBA = m_currSBA;
    }

    public int getCurrSba() {
        return m_currSBA;
    }

    /**
     * Writes the two-byte programming-mode marker that getPkeysdata places before and after each
     * key.
     */
    private void addProgrammingMode(byte[] dest, int start) {
        dest[start] = (byte)0x27;
        dest[start + 1] = (byte)0x91;
    }

    /**
     * Constructs and retrieves an array of bytes containing the P-key data
     *
     * @return Return the Pkeys Data
     */
    public byte[] getPkeysdata() {
        // Sizes the buffer exactly: 10 header bytes, 6 framing bytes for keys 1 to 6 and 7 for
        // keys 7 to 20, plus each stored definition. With no definitions that is 10 + 36 + 98 =
        // 144.
        int requiredLength = 10;
        for (int pkeyNumber = 1; pkeyNumber < PKEYS_COUNT+1; pkeyNumber++) {
            requiredLength += (pkeyNumber > 6) ? 7 : 6;
            if (m_pkeys[pkeyNumber] != null)
                requiredLength += m_pkeys[pkeyNumber].getLength();
        }
        // At least 500 bytes are allocated; only the first dataPos bytes are returned.
        byte[] pkeysData = new byte[Math.max(500, requiredLength)];

        // Bytes 4 to 7 are filled with the length after the loop.
        pkeysData[0] = (byte)0x40;
        pkeysData[1] = (byte)0x27;
        pkeysData[2] = (byte)0x40;
        pkeysData[3] = (byte)0x85;
        pkeysData[8] = (byte)0xf2;
        pkeysData[9] = (byte)0xf1;
        int dataPos = 10;

        // Per key: the marker, 0x27, an extra 0x40 for keys above 6, the key's identifying byte,
        // the stored bytes if any, and the marker again.
        for (int pkeyNumber = 1; pkeyNumber < PKEYS_COUNT+1; pkeyNumber++) {
            addProgrammingMode(pkeysData, dataPos);
            dataPos += 2;
            pkeysData[dataPos] = 0x27;
            dataPos++;
            if (pkeyNumber > 6) {
                pkeysData[dataPos] = (byte)0x40;
                dataPos++;
            }
            pkeysData[dataPos] = getRelevantPkeyByte(pkeyNumber);
            dataPos++;
            if (m_pkeys[pkeyNumber] != null) {
                byte[] keyBytes = m_pkeys[pkeyNumber].getBytesToSend();
                for (int i = 0; i < keyBytes.length; i++) {
                    pkeysData[dataPos] = keyBytes[i];
                    dataPos++;
                }
            }
            addProgrammingMode(pkeysData, dataPos);
            dataPos += 2;
        }

        // length of the data after the first 4 bytes, as EBCDIC decimal digits
        int size = (dataPos - 4) / 1000;
        // Example: with no definitions dataPos is 144, so 140 is written as the digits 0, 1, 4, 0,
        // that is bytes 0xF0, 0xF1, 0xF4, 0xF0. The thousands digit is taken modulo 10.
        pkeysData[4] = (byte) (240 + size % 10);
        size = (dataPos - 4) / 100;
        size = size % 10;
        size = 240 + size;
        pkeysData[5] = (byte) size;
        size = (dataPos - 4) / 10;
        size = size % 10;
        size = 240 + size;
        pkeysData[6] = (byte) size;
        size = (dataPos - 4) % 10;
        size = 240 + size;
        pkeysData[7] = (byte) size;

        // Trimmed copy of the used part of the buffer.
        byte[] bytesToSend = new byte[dataPos];
        for (int i = 0; i < dataPos; i++)
            bytesToSend[i] = pkeysData[i];
        return bytesToSend;
    }

    /**
     * Returns the identifying byte for P-key nKey, valid for 1 to 20; index 0 holds 0.
     */
    private byte getRelevantPkeyByte(int nKey) {
        byte[] pkeyValues = { 0, (byte) 0x83, (byte) 0x81, (byte) 0x88, (byte) 0x89, 0x5c, 0x4e, 0x7c, (byte) 0xc1,
                (byte) 0xc2, (byte) 0xc3, (byte) 0xc4, (byte) 0xc5, (byte) 0xc6, (byte) 0xc7, (byte) 0xc8, (byte) 0xc9,
                (byte) 0xd1, (byte) 0xd2, (byte) 0xd3, (byte) 0xd4
        };

        return pkeyValues[nKey];
    }

}
