/*
 * Builds and reads the byte headers of NEA frames for a 9750 terminal session. saveNEAHeader
 * copies an incoming header into m_abyNEAHeader and classifies its message-type byte. The ACK and
 * DT builders then echo sequence and identification bytes from that saved copy, so a header must
 * be saved (or reset to zeros) before they produce meaningful output. Classification also writes
 * the escape flag on the shared presentation space m_ps. createNEAReqCon and storeTIAMLength write
 * at fixed offsets of a send buffer supplied by the caller.
 */
package com.norsaro.emulation.bs9750;

import com.norsaro.emulation_common.bs9750.GXT9750Constants;

public class GXTNEAProtocol implements GXT9750Constants {
    /**
     * Last saved header: index 5 holds the message type, 3 and 4 are echoed in ACKs, and 8 to 11
     * are echoed in DT headers.
     */
    byte[] m_abyNEAHeader = new byte[15];

    GXTPS9750 m_ps;

    /**
     * True when the saved header's type byte is outside the set checkMessageType recognises; the
     * _Mode field receives the same value at the same moment.
     */
    boolean m_isNEANoMessageType;
    boolean m_isNEANoMessageType_Mode;

    public GXTNEAProtocol(GXTPS9750 ps) {
        m_ps = ps;
    }

    public void resetNEAHeader() {
        //Reset anything we've previously recorded
        for (int i = 0; i < 15; i ++) {
            m_abyNEAHeader[i] = 0;
        }
    }

    /**
     * Writes a 16-byte request at offsets 34 to 49 and returns 50, the length used, so buf must
     * hold at least 50 bytes.
     */
    public int createNEAReqCon(byte[] buf) {
        int liBlockSize = 0;

        //Header
        buf[34] = (byte) 0xFE; //Length
        buf[35] = 0x0E;
        buf[36] = 0x01; //Data IDTYP

        buf[37] = (byte) 0x80; //TCI
        buf[38] = 0x0;
        buf[39] = 0x0;
        buf[40] = 0x0;
        buf[41] = 0x0;
        buf[42] = 0x4; //Data Length
        buf[43] = 0x0;
        buf[44] = 0x04; //Data
        buf[45] = 0x01;
        // Because getNEATerminalType switches on a fixed value, this byte is 0x35.
        buf[46] = getNEATerminalType();
        buf[47] = (byte) 0xA0; //Terminal's User ID
        buf[48] = (byte) 0x85;
        buf[49] = 0x0; //Init Iata

        return 50;
    }

    /**
     * termType is fixed at 9750, so the switch takes the first case and the method returns 0x35;
     * the other cases only apply if that value changes.
     */
    public static byte getNEATerminalType() {
        byte byType = 0x35;

        int termType = 9750;
        switch (termType) {
            case 9750:
                byType = 0x35;
                break;
            case 9755:
                byType = 0x4E;
                break;
            case 9756:
                byType = 0x4E;
                break;
            case 9758:
                byType = 0x4E;
                break;
            case 9763:
                byType = 0x4F;
                break;
            default:
                byType = 0x35;
        }
        return byType;
    }

    /**
     * Field data starts 7 bytes after index. The last two TPDU bytes must be FD 03, then the byte
     * after them needs the 0x10 flag. Example: index 0 and iTPDULen 10 check bytes 15 and 16, then
     * the flag at 17. iDbType is compared with (byte) 0xF0, which is -16, so it must be passed
     * sign-extended.
     */
    public static boolean isNEAReceiptRequired(int iDbType, int iTPDULen, byte[] buf, int index) {
        boolean bRc = false;

        int iPos = 0;
        int iHeaderPos1 = (index + 4 + 3) + iTPDULen - 2;
        int iHeaderPos2 = (index + 4 + 3) + iTPDULen - 1;

        int iHeaderByte1 = (buf[iHeaderPos1]);
        int iHeaderByte2 = (buf[iHeaderPos2]);

        //Check if write data has field format header-footer: 0xFD 0x03
        if (iHeaderByte1 == (byte) 0xFD && iHeaderByte2 == 0x03) {
            //If the Field has header/footer, check if reply flag is set
            iPos = (index + 4 + 3) + iTPDULen;
            bRc = iDbType == (byte) 0xF0 && ((buf[iPos] & 0x10) == 0x10);
        }
        return bRc;
    }

    /**
     * Writes five bytes: the FC 03 marker, 0x40, then saved bytes 3 and 4. index is a local copy,
     * so the caller must advance its own offset by 5.
     */
    public void createNEAACKHeader(byte[] neaHeader, int index) {
        neaHeader[index++] = (byte) 0xFC;
        neaHeader[index++] = 0x03;
        neaHeader[index++] = (byte) 0x40; //NEA_ACK
        neaHeader[index++] = m_abyNEAHeader[3]; //sequence number ACK
        neaHeader[index++] = m_abyNEAHeader[4]; //sequence number ERR
    }

    /**
     * Fills 15 bytes starting at index, reading m_abyNEAHeader for the type and the echoed bytes.
     */
    public void createNEADTHeader(byte[] neaHeader, int index, boolean isEscape, boolean isEscapeEnabled, boolean isKey) {
        neaHeader[index + 0] = (byte) 0xFD; //NEA_HEADER_1 = FD;
        neaHeader[index + 1] = (byte) 0x03; //NEA_HEADER_2 = 03;

        neaHeader[index + 2] = (byte) 0x80; //NEA_STATE_CHANGE_ID;

        neaHeader[index + 3] = 0x0; //NEA_ID_00
        neaHeader[index + 4] = 0x0; //NEA_ID_00

        byte type = 0x17;
        // Maps the saved type to the outgoing type; for example 0x36 becomes 0x41. Any unlisted
        // type, such as 0x11, keeps the default 0x17.
        switch (m_abyNEAHeader[5]) {
            case 0x37: //write+capture+copyscreen
                type = 0x17;
                break;
            case 0x36: //write+capture (sec msg)
            case 0x32: //write+capture
                type = 0x41;
                break;
            case 0x35: //capture
                type = 0x15;
                break;
            case 0x33: // keyboard
                type = 0x13;
                break;
            case 0x31:  // write
                type = 0x11;
                break;
        }

        neaHeader[index + 5] = type;

        // Escape replaces the type with 0x02 only when both flags are true.
        if (isEscape && isEscapeEnabled) {
            neaHeader[index + 5] = 0x02;
        }

        // The key branch zeroes bytes 6, 8 and 9 and puts 0xD2 at 10; the other branch puts 0x50
        // at 6 and echoes saved bytes 8 to 10. Both echo saved byte 11.
        if (isKey) {
            neaHeader[index + 6] = 0x0; //NEA_ID_00
            neaHeader[index + 7] = getNEATerminalType();
            neaHeader[index + 8] = 0x0; //NEA_ID_00
            neaHeader[index + 9] = 0x0; //NEA_ID_00

            neaHeader[index + 10] = (byte) 0xD2;
            neaHeader[index + 11] = m_abyNEAHeader[11];
            neaHeader[index + 12] = (byte) 0x80; //NEA_TIME_CONNECT
        } else {
            neaHeader[index + 6] = (byte) 0x50;
            neaHeader[index + 7] = getNEATerminalType();
            neaHeader[index + 8] = m_abyNEAHeader[8];
            neaHeader[index + 9] = m_abyNEAHeader[9];
            neaHeader[index + 10] = m_abyNEAHeader[10];
            neaHeader[index + 11] = m_abyNEAHeader[11];

            neaHeader[index + 12] = (byte) 0x80;
        }

        neaHeader[index + 13] = (byte) 0x40; //Status byte
        neaHeader[index + 14] = 0x40; //Logical Unit
    }

    /**
     * Returns true for an unrecognised type. It always clears m_ps.m_isEscapeEnabled first, then
     * sets it only for 0x31, 0x33, 0x35 and 0x37.
     */
    private boolean checkMessageType(int iNType) {
        boolean bNEANoNrTyp = false;
        m_ps.m_isEscapeEnabled = false;

        switch (iNType) {
            case 0x01:
            case 0x02:
            case 0x06:
            case 0x11:
            case 0x13:
            case 0x15:
            case 0x17:
            case 0x32:
            case 0x36:
            case 0x41:
                break;
            case 0x31:
            case 0x33:
            case 0x35:
            case 0x37:
                m_ps.m_isEscapeEnabled = true;
                break;
            default:
                bNEANoNrTyp = true;
        }
        return bNEANoNrTyp;
    }

    /**
     * len above 15 makes arraycopy throw IndexOutOfBoundsException. Bytes past len keep earlier
     * values, and byte 5 is classified even when len is below 6, so call resetNEAHeader first for
     * short headers.
     */
    public void saveNEAHeader(byte[] buf, int index, int len) {
        System.arraycopy(buf, index, m_abyNEAHeader, 0, len);

        m_isNEANoMessageType = checkMessageType(m_abyNEAHeader[5]);

        m_isNEANoMessageType_Mode = m_isNEANoMessageType;
    }

    protected void storeTIAMLength(byte[] sendBuf, int index) {
        // Equals index - 21. Example: index 40 stores 19; values above 255 are truncated by the
        // byte cast.
        int length = index - 4 - 3 - 15 + 1;
        sendBuf[20] = 1; //NEA_ID_01;
        sendBuf[21] = (byte) length; //Length
    }
}
