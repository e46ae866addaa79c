package com.norsaro.emulation;

import com.norsaro.emulation_common.GXHostUtils;

/**
 * Telnet layer for outbound host data: handles telnet command and option
 * negotiation and passes the remaining data stream to the protocol handler.
 */
public class GXTTelnetOutbound extends GXTTelnet {

    protected boolean isConnectionReady = false; // telnet negotiation done and
    // protocol handler started
    protected int CursorPos; // current buffer (cursor) position as row * base_cols + col
    protected int base_cols;
    protected int base_rows;
    protected boolean isNvtConnectionReady;

    private static final short NVTSIZE = 512;

    protected boolean isPrinter;
    protected boolean badNegotiation;
    protected String terminalType; // sent to the server on TTYPE SEND
    

    public GXTTelnetOutbound(
            String defaultTerminalType,
            GXTGeneralSession session,
            GXTPS ps) {
        super(defaultTerminalType, session, ps);
        this.terminalType = defaultTerminalType;
        reset();

        if (session.getConfig().getHostType() != 3) {
            base_cols = GXHostUtils.DEFAULT_SIZE.getWidth();
            base_rows = GXHostUtils.DEFAULT_SIZE.getHeight();
            isNvtConnectionReady = false;
        }
    }

    @Override
    public void reset() {
        if (m_session.getConfig().getHostType() != 3) {
            isNvtConnectionReady = false;
            CursorPos = 0;
            m_ps.m_isNVTMode = true;
        }

        m_state = 0;
        isPrinter = false;

        if (m_session.getConfig().getHostType() == 3) {
            binary = false;
            badNegotiation = false;
            isConnectionReady = false;

            m_options[24] = -1; // TTYPE
            m_options[1] = -1; // ECHO
            m_options[3] = -1; // SGA
            m_options[23] = -1; // SNDLOC

            if (m_session.getConfig().getScreenModel() != 2) {
                m_options[31] = -1; // NAWS
            }
        } else {
            binary = true;
            badNegotiation = true;
            isConnectionReady = false;

            m_options[6] = 0; // TIMING-MARK
            m_options[24] = -1; // TTYPE
            m_options[0] = -1; // BINARY
            m_options[25] = -1; // EOR
            m_options[3] = 1; // SGA
            m_options[1] = -1; // ECHO
            if (m_session.getConfig().getProtocol().equalsIgnoreCase(
                    "TN5250E")) {
                // only setup if we're specifying 5250E
                m_options[39] = -1; // NEW-ENVIRON
            }

            if (m_session.getConfig().getHostType() == 2) {
                m_options[23] = -1; // SNDLOC
            }

        }
    }

    /**
     * Reads bytes coming from the network, processes the embedded telnet
     * commands and passes the data to the protocol handler.
     */
    @Override
    public void receive(byte recvBuf[], int recvBufLen ) throws Exception {

        int len = 0;

        // Telnet escapes never expand the data, so the payload always fits in an array of the
        // input length.
        short[] buf = new short[recvBufLen];

        for (int pos = 0; pos < recvBufLen ; pos++) {
            // Get current character from input.
            byte currByte = recvBuf[pos];
            // m_state persists across calls, so a command or sub-negotiation split between two
            // network reads resumes where it stopped.
            switch (m_state) {

                // State is normal data, need to process it.
                case 0:
                    // check if IAC
                    if (currByte == -1) {
                        // next char is control char
                        m_state = 1;
                    } else {
                        // current char is data
                        buf[len++] = (short) (currByte & 0xff); // convert to
                        // Java
                        // unsigned byte
                    }
                    break;

                // Last char was IAC. Need to determine what to do.
                case 1:
                    // see if its IAC+IAC
                    if (currByte == -1) {
                        // Here are two IAC's in a row, means just one actual IAC
                        buf[len++] = (short) (currByte & 0xff); // convert to
                        // Java
                        // unsigned byte
                        m_state = 0;
                    } else {

                        // flush the data collected so far before handling
                        // the command
                        if (len != 0) {
                            // Data before a command is handed over first, so the protocol handler
                            // sees it in arrival order relative to EOR or option changes.
                            processOutbound(buf, 0, len);
                            len = 0;
                        }

                        switch (currByte) {
                            case -17: // EOR
                                // The flag is true only when EOR is the last byte of this read,
                                // which the protocol handler uses in its unlock decision.
                                endOfRecord(pos == (recvBufLen - 1));
                                m_state = 0;
                                break;
                            case -16: // SE
                            case -15: // NOP
                                // we don't do anything with these
                                m_state = 0;
                                break;

                            case -6: // SB
                                // we got subnegotiation, so switch to that
                                // state
                                // init the sub option buffer
                                m_state = 3;
                                m_subOptionPos = 0;
                                break;

                            case -11: // AO
                                Process_AO();
                                m_state = 0;
                                break;

                            default:

                                // the command's option follows as the next
                                // byte
                                m_currCommand = (short) (currByte & 0xff);

                                // WILL, WONT, DO, DONT and any other unlisted command all take the
                                // following byte as their option.
                                m_state = 2;
                                break;
                        }
                    }
                    break;

                case 2:

                    // we need to process regular 3 byte commands here. E.g.
                    // WILL TERM OPTION
                    processTelnetCommand(m_currCommand, (short) (currByte & 0xff));
                    m_state = 0;
                    break;

                case 3:
                    // sub-option data until an IAC appears

                    if (currByte == -1) {

                        // now we got IAC in SB mode. could be end of
                        // sub-option OR un-esc char
                        // (hex FF), need to query next char.
                        m_state = 4;
                    } else {
                        // this is a pure sub-option data, keep it
                        if (m_subOptionPos < m_subOptionBuffer.length) {
                            // Sub-option bytes beyond the buffer capacity are silently dropped;
                            // the sub-negotiation still ends normally on IAC SE.
                            m_subOptionBuffer[m_subOptionPos++] = (short) (currByte & 0xff);
                        }
                    }

                    break;

                case 4:
                    switch (currByte) {
                        case -17: // EOR
                        case -15: // NOP
                        case -6: // SB
                            // These commands inside a sub-negotiation are ignored and collection
                            // of sub-option data continues.
                            m_state = 3;
                            break;

                        case -16: // SE
                            // An empty sub-negotiation (IAC SB IAC SE) is skipped without calling
                            // the handler.
                            if (m_subOptionPos != 0) {
                                // process the current piece of option data
                                handleSubCommands(m_subOptionBuffer, m_subOptionPos);
                                // reset the size
                                m_subOptionPos = 0;
                            }

                            m_state = 0;
                            break;

                        case -11: // AO
                            Process_AO();
                            m_state = 0;
                            break;

                        case -1:
                            // we got IAC in sb mode and after it also IAC
                            // indicates unesc char.
                            // write it to the sb buff
                            if (m_subOptionPos < m_subOptionBuffer.length) {
                                m_subOptionBuffer[m_subOptionPos++] = (short) (currByte & 0xff);
                            }
                            m_state = 3;
                            break;

                        default:
                            // the command's option follows as the next
                            // byte
                            m_currCommand = (short) (currByte & 0xff);
                            // A three-byte command inside a sub-negotiation is handled, then state
                            // 5 returns to sub-option collection instead of normal data.
                            m_state = 5;
                            break;
                    }
                    break;

                case 5:
                    processTelnetCommand(m_currCommand, (short) (currByte & 0xff));
                    m_state = 3;
                    break;

                default:
                    // never happens
                    break;
            }
        }

        // Data still buffered after a trailing single IAC is flushed here; in sub-negotiation
        // states len is always 0 because data bytes are not collected there.
        if ((m_state == 0 || m_state == 1) && len != 0) {
            processOutbound(buf, 0, len);
            len = 0;
        }
    }

    /**
     * processOutbound handles protocol data.
     *
     * @param recvBuf
     * @param recvStart
     * @param recvEnd
     */
    protected void processOutbound(short[] recvBuf, int recvStart, int recvEnd) throws Exception {

        switch (m_session.getConfig().getHostType()) {
            case 0:
            case 2:
            case 4:
                // For these host types the keyboard is locked before each data block; the protocol
                // handler decides when to unlock.
                m_ps.lockKeyboard(7);
                break;

            default:
                break;
        }

        // use protocol handler to process buffered up data
        m_session.protocolHandler.receive(recvBuf, recvStart, recvEnd);

        // The first protocol data marks the end of negotiation; setReadyConnect runs only once per
        // reset, after the handler has read the record (a 5250 printer's startup response may
        // refuse the session).
        if (!isConnectionReady) {
            setReadyConnect(); // dynamic binding to class.
            isConnectionReady = true;
        }

        // After the first protocol record the presentation space leaves NVT mode and the NVT
        // cursor restarts at 0.
        if (m_session.getConfig().getHostType() != 3) {
            CursorPos = 0;
            m_ps.m_isNVTMode = false;
        }
    }

    /**
     * Translates NVT data into a data stream for the protocol handler:
     * printable characters are converted to SBCS, control characters become
     * buffer address orders (17 followed by the two address bytes).
     */
    protected void processOutboundNVT(short[] recvBuf, int recvStart, int recvEnd) throws Exception {

        int pos = recvStart;
        // The connection state is raised once, on the first NVT data after reset.
        if (!isNvtConnectionReady) {
            m_session.setConnectionState(5, true);
            isNvtConnectionReady = true;
        }

        // step within the multi-byte sequence of the current control char
        short subOptionFlag = 0;
        int keep = 0;
        short col = 0;
        while (pos != recvEnd) {
            // Output is sent in blocks of at most NVTSIZE bytes; a fresh block is sent even when
            // the previous one is full.
            short sendBuf[] = new short[NVTSIZE];
            int l = 0; // init

            while (pos < recvEnd && l < sendBuf.length) {
                // Printable ASCII 0x20..0x7E is translated to SBCS and advances the cursor by one.
                if (recvBuf[pos] > 0x1F && recvBuf[pos] < 0x7F) {
                    sendBuf[l++] = m_session.codePage.Unicode2SBCS(recvBuf[pos++]);
                    CursorPos++;
                    continue;
                }

                switch (recvBuf[pos]) {
                    case 0x0:
                        pos++;
                        break;
                    case 0x5:
                        // Emits blanks up to the next multiple-of-8 cursor position; when the
                        // output block fills first, the rest follows in the next block.
                        sendBuf[l++] = 64; // blank
                        CursorPos++;
                        while ((CursorPos % 8) != 0 && l < sendBuf.length) {
                            sendBuf[l++] = 64; // blank
                            CursorPos++;
                        }
                        if ((CursorPos % 8) == 0)
                            pos++;
                        break;

                    case 0x8: // BackSpace
                        switch (subOptionFlag) {
                            case 0:
                                // Step 0 of a cursor move writes order 17, steps 1 and 2 write the
                                // high and low byte of the new CursorPos.
                                CursorPos--;
                                sendBuf[l++] = 17;
                                subOptionFlag++;
                                break;
                            case 1:
                                sendBuf[l++] = address1st();
                                subOptionFlag++;
                                break;
                            case 2:
                                sendBuf[l++] = address2nd();
                                subOptionFlag = 0; // reset
                                pos++;
                                break;
                        }
                        break;
                    case 0xA: // LF, VT, FF: next line, which is blanked
                    case 0xB:
                    case 0xC:
                        switch (subOptionFlag) {
                            case 0:
                                // Moving down one row wraps to the top of the screen, e.g. with
                                // 80x24, position 1900 + 80 = 1980 stays, while 1900 + 160 would
                                // wrap to 100.
                                CursorPos += base_cols;
                                CursorPos %= (base_cols * base_rows);
                                col = 0; // init
                                // The target cursor is kept so that after clearing the row from
                                // column 0, the cursor can be set back to it.
                                keep = CursorPos;
                                sendBuf[l++] = 17;
                                subOptionFlag++;
                                break;
                            case 1:
                                CursorPos -= (CursorPos % base_cols);
                                sendBuf[l++] = address1st();
                                subOptionFlag++;
                                break;
                            case 2:
                                sendBuf[l++] = address2nd();
                                CursorPos = keep; // come back
                                subOptionFlag++;
                                break;
                            case 3:
                                // Writes base_cols blanks to clear the new row, then steps 4 to 6
                                // set the address back to the kept position.
                                if (col < base_cols) {
                                    sendBuf[l++] = 64; // blanks
                                    // erase line
                                    col++;
                                    break;
                                } else {
                                    subOptionFlag++;
                                    break;
                                }
                            case 4:
                                sendBuf[l++] = 17;
                                subOptionFlag++;
                                break;
                            case 5:
                                sendBuf[l++] = address1st();
                                subOptionFlag++;
                                break;
                            case 6:
                                sendBuf[l++] = address2nd();
                                subOptionFlag = 0;
                                pos++;
                                break;
                        }
                        break;
                    case 0xD: // carriage return :- resetting to the begin
                        // of current line (row).
                        switch (subOptionFlag) {
                            case 0:
                                // Moves to column 0 of the current row, e.g. with 80 columns
                                // position 175 becomes 160.
                                CursorPos -= (CursorPos % base_cols);
                                sendBuf[l++] = 17;
                                subOptionFlag++;
                                break;
                            case 1:
                                sendBuf[l++] = address1st();
                                subOptionFlag++;
                                break;
                            case 2:
                                sendBuf[l++] = address2nd();
                                subOptionFlag = 0;
                                pos++;
                                break;
                        }
                        break;
                    default:
                        // other control characters are skipped
                        pos++;
                        break;

                }
            }

            // The output block is sent even when l is 0, for instance if only NUL or skipped
            // control characters were read.
            sendToProtocolHandler(sendBuf, 0, l);
            // carry over to another buffer full
        }
    }

    protected short address1st() {
        // High byte of the 16-bit buffer address; positions above 65535 are truncated.
        return (short) ((CursorPos >> 8) & 0xFF);
    }

    protected short address2nd() {
        return (short) (CursorPos & 0xFF);
    }

    protected void sendToProtocolHandler(short[] buffer, int start, int length) throws Exception {
        m_session.protocolHandler.receive( buffer, start, length);
    }

    protected void endOfRecord(boolean toUnlock) throws Exception {
        m_session.protocolHandler.setToInitState();
        m_ps.endOfRecord();
        m_session.protocolHandler.checkUnlockWhileEOR(toUnlock);
        m_session.protocolHandler.endOfRecord();
    }

    protected void Process_AO() {
    }

    /**
     * Sub-negotiation bytes are fed one at a time to a state machine; state 0 after any byte ends
     * the scan.
     */
    private void handleSubCommands(short sbBuf[], int len) {
        short sbState = 0;
        for (int i = 0; i < len; i++) {
            sbState = handleSubCommand(sbState, sbBuf, i, len);
            if (sbState == 0) {
                break;
            }
        }
    }

    /**
     * Handles one byte of a sub-negotiation and returns the next state;
     * 0 ends the processing.
     */
    protected short handleSubCommand(short sbState, short[] sbBuf, int offset, int len) {

        short sbOption = sbBuf[offset];

        switch (sbState) {
            case 0:
                switch (sbOption) {
                    case 24: // TTYPE
                        return 1;
                    default:
                        return 0;
                }

            case 1:
                switch (sbOption) {
                    case 0: // IS
                        // The remaining length is passed from the current byte, which is the IS or
                        // SEND code itself.
                        handleSubCcommandTerminalTypeIs(sbBuf, offset, len - offset);
                        return 0;

                    case 1: // SEND
                        handleSubCcommandTerminalTypeSend(sbBuf, offset, len - offset);
                        return 0;

                    default:
                        return 0;
                }

            default:
                break;
        }

        return 0;
    }

    private void processNAWS() {
        byte byArray[] = new byte[9];
        int byArrayPos = 0;

        byArray[byArrayPos++] = -1; // IAC
        byArray[byArrayPos++] = -6; // subcommand begin
        byArray[byArrayPos++] = 31;  // NAWS

        // Send the cols and rows to the server
        byArray[byArrayPos++] = 0x00;
        // Columns and rows are sent as 16-bit values with a zero high byte, so sizes above 255 are
        // truncated.
        byArray[byArrayPos++] = (byte) m_ps.m_columns;
        byArray[byArrayPos++] = 0x00;
        byArray[byArrayPos++] = (byte) m_ps.m_rows;

        byArray[byArrayPos++] = -1; // IAC
        byArray[byArrayPos++] = -16; // subcommand end

        super.send(byArray, byArrayPos);
    }

    // sends the server the configured device name
    private void processSNDLOC() {
        byte byArray[];

        String deviceName = m_session.getConfig().getDeviceName();

        int len = deviceName.length();

        // Five bytes of framing are added: IAC SB option, then IAC SE.
        byArray = new byte[5 + len];
        int byPos = 0;
        byArray[byPos++] = -1; // IAC
        byArray[byPos++] = -6; // subcommand begin
        byArray[byPos++] = 23; // Send Location

        for (int i = 0; i < len; i++) {
            // Each char is cut to its low byte, so only single-byte characters survive intact.
            byArray[byPos++] = (byte) deviceName.charAt(i);
        }

        byArray[byPos++] = -1; // IAC
        byArray[byPos++] = -16; // subcommand end

        super.send(byArray, byPos);
    }

    private void processOptionSpecialLogic(int opt) {
        switch (opt) {
            case 23: // SNDLOC
                processSNDLOC();
                break;
            case 31: // send NAWS
                processNAWS();
                break;
            default:
                break;
        }
    }

    protected void handleSubCcommandTerminalTypeSend(short[] sbBuf, int offset, int len) {
        // Six framing bytes: IAC SB TTYPE IS ... IAC SE.
        byte[] byArray = new byte[terminalType.length() + 6];
        int byPos = 0;

        byArray[byPos++] = -1;			// IAC
        byArray[byPos++] = -6;  // subcommand begin
        byArray[byPos++] = 24; // TTYPE
        byArray[byPos++] = 0;	 // IS
        for (int i = 0; i < terminalType.length(); i++) {
            byArray[byPos++] = (byte) terminalType.charAt(i);
        }
        byArray[byPos++] = -1; // IAC
        byArray[byPos++] = -16; // subcommand end

        super.send(byArray, byPos);
    }

    protected void handleSubCcommandTerminalTypeIs(short[] sbBuf, int offset, int len) {
    }

    // cmd: 251 = WILL, 252 = WONT, 253 = DO, 254 = DONT
    private void processTelnetCommand(int cmd, int opt) {

        // m_options keeps the negotiation state per option: -1 is the initial wanted state, 0
        // refused, -2/-3 one side agreed, 9 fully enabled, -9 disabled, 1 to 3 the SGA-style
        // initial states.
        switch (m_options[opt]) {
            case -9:
                switch (cmd) {
                    case 251:
                        // A repeat of an already answered request is acknowledged again and moves
                        // the option to fully enabled.
                        sendCmd((short) 253, opt);
                        m_options[opt] = 9;
                        break;
                    case 252:
                        m_options[opt] = -1;
                        break;
                    case 253:
                        sendCmd((short) 251, opt);
                        m_options[opt] = 9;
                        break;
                    case 254:
                        m_options[opt] = -1;
                        break;
                    default:
                        break;
                }
                break;

            case -3:
                switch (cmd) {
                    case 252:
                    case 254:
                        m_options[opt] = -9;
                        break;
                    case 253:
                        sendCmd((short) 251, opt);
                        m_options[opt] = 9;
                        break;
                    default:
                        break;
                }
                break;

            case -2:
                switch (cmd) {
                    case 251:
                        sendCmd((short) 253, opt);
                        m_options[opt] = 9;
                        break;
                    case 252:
                    case 254:
                        m_options[opt] = -9;
                        break;
                    default:
                        break;
                }
                break;

            case -1:
                switch (cmd) {
                    case 251:
                        sendCmd((short) 253, opt);
                        m_options[opt] = -3;
                        break;
                    case 252:
                        sendCmd((short) 254, opt);
                        m_options[opt] = -9;
                        break;
                    case 253:
                        sendCmd((short) 251, opt);
                        m_options[opt] = -2;
                        // After the host asks us to enable SNDLOC or NAWS, the corresponding
                        // sub-negotiation is sent right away.
                        processOptionSpecialLogic(opt);
                        break;
                    case 254:
                        sendCmd((short) 252, opt);
                        m_options[opt] = -9;
                        break;
                    default:
                        break;
                }
                break;

            case 0:
                // option is refused
                switch (cmd) {
                    case 251:
                        // Options marked 0 are always refused, answering WILL with DONT and DO
                        // with WONT.
                        sendCmd((short) 254, opt);
                        break;
                    case 253:
                        sendCmd((short) 252, opt);
                        // A DO for option 40 still gets WONT but records that the host offers
                        // TN3270E.
                        if (opt == 40) {
                            m_isHostTN3270E = true;
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 1:
                switch (cmd) {
                    case 251:
                        sendCmd((short) 253, opt);
                        m_options[opt] = 3;
                        break;
                    case 252:
                        m_options[opt] = -9;
                        break;
                    case 253:
                        sendCmd((short) 251, opt);
                        m_options[opt] = 2;
                        break;
                    case 254:
                        sendCmd((short) 252, opt);
                        m_options[opt] = -9;
                        break;
                    default:
                        break;
                }
                break;

            case 2:
                switch (cmd) {
                    case 251:
                        sendCmd((short) 253, opt);
                        m_options[opt] = 9;
                        break;
                    default:
                        break;
                }
                break;

            case 3:
                switch (cmd) {
                    case 252:
                        sendCmd((short) 254, opt);
                        m_options[opt] = -9;
                        break;
                    case 253:
                        sendCmd((short) 251, opt);
                        m_options[opt] = 9;
                        break;
                    case 254:
                        sendCmd((short) 252, opt);
                        m_options[opt] = -9;
                        break;
                    default:
                        break;
                }
                break;

            case 9:
                switch (cmd) {
                    // Disabling an enabled option is acknowledged and returns it to the initial
                    // state -1, so it can be negotiated again.
                    case 252:
                        sendCmd((short) 254, opt);
                        m_options[opt] = -1;
                        break;
                    case 254:
                        sendCmd((short) 252, opt);
                        m_options[opt] = -1;
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    protected void setReadyConnect() {
        m_session.setDeviceNameReady(true);
        m_session.setConnectionState(5, true);
        m_session.oia.setReadyState(4);
    }

    protected void sendCmd(short cmd, int opt) {

        byte byArray[] = new byte[4];

        int byArrayPos = 0;

        byArray[byArrayPos++] = -1; // IAC
        // Command and option are sent in the low byte, e.g. 253 becomes the byte -3.
        byArray[byArrayPos++] = (byte) (cmd);
        byArray[byArrayPos++] = (byte) opt;

        super.send(byArray, byArrayPos);
    }

    @Override
    protected void terminateCommunicationOnError() {
    }
}
