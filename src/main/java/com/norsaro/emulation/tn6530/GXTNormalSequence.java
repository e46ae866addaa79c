/*
 * Decodes one escape sequence at a time for a 6530 presentation space and carries out its effect.
 * The caller first calls setHeader with the char code that follows ESC. calcLength then sets how
 * many intermediate chars are expected, or marks the sequence as ended by a carriage return or by
 * an extended terminator. Each following char goes through add, and execute can be called after
 * every add: it does nothing until isComplete holds, then switches on the header. The result
 * either changes the screen or pages, or sends reply bytes through the protocol handler.
 */
package com.norsaro.emulation.tn6530;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

import java.util.Vector;

public class GXTNormalSequence implements GXT6530Constants {

    /**
     * Char code that followed ESC and selects the sequence; init sets it to 0.
     */
    private short m_header;

    /**
     * Count from calcLength: zero or more means a fixed number of intermediates, -1 means ended by
     * '\r', -2 means ended by a char in EXTENDED_ESCAPE_CHARS.
     */
    private int m_length;

    private GXTSession m_session;

    private GXTPS6530 m_ps;

    private GXT6530ProtocolHandler m_protocolHandler;

    private GXT6530Terminal m_terminal;

    /**
     * Intermediate chars in arrival order, stored as boxed Integer and read back as short through
     * getIntermediateAt.
     */
    private Vector m_buffer;

    private static final String UNKNOWN_ESC = "Unknown escape sequence: ";

    private static final String UNKNOWN_ESC_EXT = "Unknown extended escape sequence: ";

    /**
     * Constructor for GXTNormalSequence.
     */
    public GXTNormalSequence(GXTSession session,
            GXT6530ProtocolHandler protocolHandler, GXT6530Terminal terminal) {
        m_session = session;
        // The presentation space comes from the session and is cast, so session.ps has to be a
        // GXTPS6530 or the constructor throws.
        m_ps = (GXTPS6530) session.ps;
        m_protocolHandler = protocolHandler;
        m_terminal = terminal;
        m_buffer = new Vector(256);
        // Leaves the object waiting for setHeader; execute never resets this state itself.
        init();
    }

    /**
     * Resets the execsequence to prepare it for a new work cicle
     */
    protected void init() {
        m_buffer.removeAllElements();
        m_header = 0;
        // Stays -1 until setHeader runs calcLength for a real header.
        m_length = -1;
    }

    /**
     * Given the current header, this method calculates the number of
     * intermediate chars expected after it. -1 means the sequence ends with a
     * carriage return, -2 means an extended sequence ended by one of the
     * extended escape chars.
     */
    private void calcLength() {
        short len = -1;
        // the header is the char code following ESC
        switch (m_header) {

        case 45:
            len = -2;
            break;

        case 48:
        case 49:
        case 50:
        case 51:
        case 55:
        case 60:
        case 62:
        case 63:
        case 65:
        case 67:
        case 70:
        case 72:
        case 74:
        case 75:
        case 77:
        case 87:
        case 94:
        case 95:
        case 97:
        case 98:
        case 99:
        case 113:
            len = 0;
            break;

        case 54:
        case 58:
        case 59:
        case 100:
        case 112:
            len = 1;
            break;

        case 61:
            len = 4;
            break;

        case 73:
            // Block mode is read when the header arrives and read again in execute, so the same
            // mode must hold at both moments for the parameter count to match.
            if (m_ps.isBlockMode())
                len = 4;
            else
                len = 0;
            break;

        case 111:
        case 118:
            len = -1;
            break;

        // An unknown header gets length 0, so it completes at once and execute logs it a second
        // time through its own default branch.
        default:
            len = 0;
            GXLog.error(this, UNKNOWN_ESC + m_header);
            break;
        }
        m_length = len;
    }

    /**
     * Method setHeader.
     * 
     * @param current
     *            short the unicode char code
     * @throws GXTSeqException
     */
    protected void setHeader(short current) throws GXTSeqException {
        m_header = current;
        calcLength();
    }

    /**
     * Returns true if the sequence is complete and ready for execution.
     */
    protected boolean isComplete() {
        // A header with length 4 completes on the fourth add, and a header with length 0 completes
        // right after setHeader with an empty buffer. For -1 and -2, an empty buffer gives a final
        // intermediate of 0, which never matches. Extended terminators are found by boxing the
        // char and testing it with Vector.contains.
        return m_buffer.size() == m_length
                || (m_length == -1 && getFinalIntermediate() == (short) '\r')
                || (m_length == -2 && (EXTENDED_ESCAPE_CHARS
                        .contains(Character.valueOf((char) getFinalIntermediate()))));
    }

    /**
     * Executes the sequence once it is complete. This method should be called
     * after every add() call.
     * 
     * @throws GXTSeqException
     */
    public void execute() throws GXTSeqException {
        // Returns quietly while the sequence is incomplete, so the caller may invoke this after
        // every add.
        if (!isComplete())
            return;
        switch (m_header) {

        case 45:
            executeExtendedSequence();
            break;

        case 54:
            executeSetVideoAttributes();
            break;

        case 55:
            break;

        case 58:
            executeSelectPage();
            break;

        case 59:
            executeDisplayPage();
            break;

        case 60:
            // On a formatted screen the input fields are sent; otherwise the raw screen area is
            // sent.
            if (m_ps.isFormattedScreen()) {
                m_protocolHandler.sendInputFields(false);
            } else {
                m_protocolHandler.sendScreenArea();
            }
            break;

        case 61:
            if (m_ps.isFormattedScreen()) {
                // Each of the four intermediates is shifted down by 0x1F, so a byte of 0x20
                // becomes 1 and 0x21 becomes 2.
                m_protocolHandler.sendInputFields(getIntermediateAt(0) - 0x1F,
                        getIntermediateAt(1) - 0x1F, getIntermediateAt(2)
                                - 0x1F, getIntermediateAt(3) - 0x1F, true);
            } else {
                m_protocolHandler.sendScreenArea(getIntermediateAt(0) - 0x1F,
                        getIntermediateAt(1) - 0x1F, getIntermediateAt(2)
                                - 0x1F, getIntermediateAt(3) - 0x1F);
            }
            break;

        case 62:
            m_ps.resetAllScreenMDT();
            break;

        case 63: {
            byte[] config = m_terminal.readConfiguration();
            // Terminal query headers reply by sending the whole returned byte array through the
            // protocol handler.
            m_protocolHandler.send(config, config.length);
            break;
        }

        case 65:
            m_ps.cursorUp(1);
            break;

        case 67:
            m_ps.cursorRight(1);
            break;

        case 70:
            m_ps.setCursorToHomeDownPosition();
            break;

        case 72:
            m_ps.setCursorToHomePosition();
            break;

        case 73:
            if (m_ps.isBlockMode()) {
                m_ps.erase(getIntermediateAt(0) - 0x1F, getIntermediateAt(1)
                        - 0x1F, getIntermediateAt(2) - 0x1F, getIntermediateAt(
                        3) - 0x1F);
            } else {
                m_ps.clearScreen();
            }
            break;

        case 74:
            m_ps.eraseToEndOfPage();
            break;

        case 75:
            m_ps.eraseToEndOfLineField();
            break;

        case 77:
            m_ps.eraseLine(false);
            break;

        case 87:
            executeEnterProtectSubmode();
            break;

        case 94: {
            byte[] status = m_terminal.readStatus();
            m_protocolHandler.send(status, status.length);
            break;
        }

        case 95: {
            byte[] rev = m_terminal.readFullRevisionLevel();
            m_protocolHandler.send(rev, rev.length);
            break;
        }

        case 97: {
            byte[] seq = m_ps.readCursorAddress();
            m_protocolHandler.send(seq, seq.length);
            break;
        }

        case 98:
            // Flags a pending unlock on the handler and blanks the status line; the keyboard
            // itself is not unlocked here.
            m_protocolHandler.isPendingUnlock = true;
            m_ps.setStatusLine("");
            break;

        case 99:
            m_ps.lockKeyboard();
            break;

        case 100: {
            getIntermediateAt(1);
            break;
        }

        case 111:
            executeWriteToMessageField();
            break;

        case 112:
            // Passes the raw intermediate with no offset; setMaxPageNumber only ever grows the
            // page list.
            m_ps.getPages().setMaxPageNumber(getIntermediateAt(0));
            break;

        case 113:
            executeReinitialize();
            break;

        case 118:
            executeSetTerminalConfiguration();
            break;

        default:
            GXLog.error(this, UNKNOWN_ESC + m_header);
            break;
        }
    }

    protected void executeReinitialize() {
        m_ps.lockKeyboard();
        m_ps.setProtectedMode(true);
        m_ps.getPages().resetAllPages();
        m_ps.setDisplayPageNumber(1);
        m_ps.setSelectedPageNumber(1);
        m_ps.setInsertMode(false);
    }

    protected void executeSetVideoAttributes() {
        short color = getIntermediateAt(0);
    }

    private static final Vector EXTENDED_ESCAPE_CHARS = new Vector();
    static {
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'C'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'D'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'I'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'J'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'K'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'O'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'V'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'W'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'c'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'd'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'e'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'f'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'g'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'i'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'j'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'm'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'n'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'o'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'q'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'r'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 's'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 't'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'u'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'v'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'x'));
        EXTENDED_ESCAPE_CHARS.addElement(Character.valueOf( 'z'));
    }

    protected void executeExtendedSequence() {
        // Dispatches on the terminator that ended the extended sequence; only 'J' is acted on, and
        // every other terminator is logged.
        switch ((char) getFinalIntermediate()) {

        case 'J':
            if (getIntermediateCount() > 1) {
                // Reads the intermediates at odd indices 1, 3, 5 and 7 with no offset; any index
                // past the buffer end reads as 0.
                m_protocolHandler.sendInputFields(getIntermediateAt(1),
                        getIntermediateAt(3), getIntermediateAt(5),
                        getIntermediateAt(7), true);
            } else {
                // When only the terminator was received, the request covers the full screen, from
                // 1, 1 to the row and column counts.
                m_protocolHandler.sendInputFields(1, 1, m_ps.getRowCount(),
                        m_ps.getColumnCount(), true);
            }
            break;

        default:
            GXLog.error(this, UNKNOWN_ESC_EXT
                    + getFinalIntermediate());
            break;
        }
    }

    protected void executeEnterProtectSubmode() {
        // Clears every page and returns display and selection to page 1 before locking input and
        // turning on protected and blocked mode.
        m_ps.getPages().resetAllPages();
        m_ps.setDisplayPageNumber(1);
        m_ps.setSelectedPageNumber(1);
        m_ps.lockKeyboard();
        m_ps.clearStatusLine();
        m_ps.setInsertMode(false);
        m_ps.setProtectedMode(true);
        m_terminal.setBlockedMode(true);
    }

    /**
     * Method executeSetTerminalConfiguration.
     */
    protected void executeSetTerminalConfiguration() {
        short num = getIntermediateAt(0);
        int startPos = 0;
        // The entries are walked three at a time until a '\r' is met or the buffer runs out.
        while (getIntermediateAt(startPos) != '\r'
                && startPos < getIntermediateCount()) {
            short param = getIntermediateAt(startPos);
            short val = 0;
            if (param == 70) {
                val = getIntermediateAt(startPos + 2);
            }
            startPos += 3; // each entry: code, separator, value
            switch (param) {

            case 'F':
                // Only the language entry is applied; its value is the third char of the entry,
                // cast to a byte.
                m_terminal.setLanguage((byte) val);
                break;

            default:
                // ignore
                break;
            }
        }
    }

    /**
     * Method executeDisplayPage.
     */
    protected void executeDisplayPage() {
        // The page byte is offset by 0x20, so 0x21 selects page 1. A byte of 0x20 gives 0, which
        // locks the keyboard instead of changing the page.
        int pageNumber = getIntermediateAt(0) - 0x20;

        if (pageNumber == 0) {
            m_ps.lockKeyboard();
        } else if (pageNumber <= m_ps.getPages().getMaxPageNumber()) {

            // Numbers above the current maximum are ignored, so the page is never created here.
            m_ps.setDisplayPageNumber(pageNumber);
        }
    }

    /**
     * Method executeSelectPage.
     */
    protected void executeSelectPage() {
        int pageNumber = getIntermediateAt(0) - 0x20;
        // Unlike the display case, 0 is not treated specially and is passed straight on.
        if (pageNumber <= m_ps.getPages().getMaxPageNumber()) {
            m_ps.setSelectedPageNumber(pageNumber);
        }
    }

    /**
     * Method executeWriteToMessageField.
     */
    protected void executeWriteToMessageField() {
        // The final intermediate is left out of the message. Header 111 completes only when that
        // last char is '\r', so the buffer holds at least one element.
        char[] message = new char[getIntermediateCount() - 1];
        for (int x = 0; x < getIntermediateCount() - 1; x++) {
            // Each host char is converted to Unicode by the terminal before it reaches the status
            // line.
            message[x] = m_terminal.toUnicode(getIntermediateAt(x));
        }
        String messageString = new String(message);
        m_ps.setStatusLine(messageString);
    }

    /**
     * Appends to the end of the current intermediate data buffer.
     * 
     * @param current
     *            short the unicode char code
     * @throws GXTSeqException
     */
    protected void add(short current) throws GXTSeqException {
        // Nothing is checked here; whether the sequence is complete is decided only by isComplete.
        m_buffer.addElement(Integer.valueOf( current));
    }

    /**
     * Method getIntermediateAt.
     * 
     * @param index
     *            int
     * @return short
     */
    protected short getIntermediateAt(int index) {
        // An out-of-range index returns 0 instead of throwing, so a missing parameter reads as
        // zero.
        if (index < 0 || index >= m_buffer.size()) {
            return 0;
        } else {
            return ((Integer) m_buffer.elementAt(index)).shortValue();
        }
    }

    /**
     * Method getFinalIntermediate.
     * 
     * @return short
     */
    protected short getFinalIntermediate() {
        // On an empty buffer the index is -1, which gives 0.
        return getIntermediateAt(m_buffer.size() - 1);
    }

    /**
     * Method getIntermediateCount.
     * 
     * @return int
     */
    protected int getIntermediateCount() {
        return m_buffer.size();
    }
}
