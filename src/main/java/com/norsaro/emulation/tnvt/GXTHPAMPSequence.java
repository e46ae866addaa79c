/*
 * Collects the bytes that follow ESC & and then applies them to the terminal or presentation
 * space. The handler passes each byte to add, which keys off the group letter stored first: most
 * groups end at an uppercase letter, '[' or '@', the d group after one byte, and define-key or j…L
 * headers after a counted payload that starts at m_dummyFinalIndex and runs m_specificDataLen
 * bytes. Once isComplete holds, execute picks a routine by group letter, and the routines read
 * their parameters back out of the same buffer.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

public class GXTHPAMPSequence extends GXTHPSequence {

    /**
     * Header values set by getDefineKeyLen while bytes arrive and read by processDefineKey at
     * execute time.
     */
    private short m_keyLabelLength;
    private short m_keyStringLength;
    private short m_keyNum;

    public GXTHPAMPSequence(GXTSession session, GXTHPTerminal terminal)
    {
        super(session, terminal);
    }

    /**
     * Returns 0 to keep collecting here, or ESC so the handler starts a new ESC sequence; the end
     * is marked only through addFinal.
     */
    public short add(byte b) throws GXTSeqException
    {
        // Payload phase: terminators are ignored and the byte that fills the counted payload is
        // added as final. With header f2k5d3L, m_dummyFinalIndex is 7 and the length 8, so the
        // byte taking the buffer to 15 ends it.
        if (m_specificDataLen > 0)
        {
            if (m_bufferLen + 1 < m_dummyFinalIndex + m_specificDataLen)
                super.add(b);
            else
                addFinal(b);
            return 0;
        }

        // An unknown group letter is logged but not stored, so the next byte is again read as the
        // group letter.
        if (m_bufferLen == 0)
        {
            switch ((char)b)
            {
            case 'a':  // Move Cursor
            case 'd':  // Display Enhancements on
            case 'f':  // Define Key
            case 'j':  // Control Function Key Area
            case 'k':  // Change Mode
            case 's':  // Menu Field Selection
            case 'w':  // Display Control
                super.add(b);
                break;
            case'\033':
                return b;   // Resolve as a Esc Sequence
            default:
                GXLog.warning(this, "Sequence Ec&" + (char)b + " was not handled");
                break;

            // TODO add each Ec& sequence
            }
        }
        else
        {
            // For d the one byte after the letter ends the sequence, so the terminator test below
            // is skipped.
            if (m_bufferLen == 1)
            {
                // First character after Ec&
                switch ((char)m_buffer[0])
                {
                    case 'd':  // Display Enhancement
                        if ('\033' == b)
                            return b;    // return esc sequence
                        addFinal(b);  // 1 byte only
                        break;
                }
            }

            if (!isComplete())
            {
                // we test the termination of the sequence 
                if (Character.isUpperCase((char)b) || (char)b == '[' || (char)b == '@')
                {
                    // Define-key headers ending in L, K, D or A, and j headers ending in L, switch
                    // to the payload phase; everything else, and these when the computed length is
                    // 0, completes through addFinal.
                    switch ((char)m_buffer[0])
                    {
                        case 'f':
                            switch ((char)b)
                            {
                                case 'L':
                                    super.add(b);
                                    m_specificDataLen = getDefineKeyLen();
                                    if (m_specificDataLen > 0)
                                    {
                                       m_dummyFinalIndex = m_bufferLen;
                                        return 0;
                                    }
                                    break;

                                case 'K':
                                case 'D':
                                case 'A':
                                    super.add(b);
                                    m_specificDataLen = getDefineKeyLen();
                                    if (m_specificDataLen > 0)
                                    {
                                       m_dummyFinalIndex = m_bufferLen;
                                       return 0;
                                    }
                                    break;
                            }
                            break;

                        case 'j':
                            switch ((char)b)
                            {
                                case 'L':
                                    super.add(b);
                                    // Ec&j12L reads 12 from the digits between j and L; a negative
                                    // length, or one that would take the buffer past
                                    // Short.MAX_VALUE, becomes 0.
                                    int dataLen = getSequenceNumericParameter(1, m_bufferLen - 1);
                                    m_specificDataLen = (dataLen < 0 || m_bufferLen + dataLen > Short.MAX_VALUE) ? 0 : (short)dataLen;
                                    if (m_specificDataLen > 0)
                                    {
                                        m_dummyFinalIndex = m_bufferLen;
                                        return 0;
                                    }
                                    break;
                            }
                            break;
                    }


                    addFinal(b);
                }
                else
                    super.add(b);
            }
        }

        return 0;
    }

    public void execute() throws GXTSeqException
    {
        switch ((char)m_buffer[0])
        {
        case 'a':
            processMoveCursor();
            break;
        case 'd':
            processDisplayEnhancement();
            break;
        case 'f':
            processDefineKey();
            break;
        case 'j':
            processControlFunctionKey();
            break;
        case 'k':
            processChangeMode();
            break;
        case 's':
            processMenuFieldSelectionS();
            break;
        case 'w':
            processDisplayControlW();
            break;
        }
    }

    private void processDisplayEnhancement()
    {
        m_terminal.processDisplayEnhancement((char)m_buffer[1]);
    }

    private void processDefineKey()
    {
        // The payload holds the label first, then the string; each is decoded with the platform
        // default charset and stays empty when its length is 0.
        String keyLabel = "";
        String keyString = "";
        
        if(m_keyLabelLength > 0)
            keyLabel = new String(m_buffer, m_dummyFinalIndex, m_keyLabelLength);
        if(m_keyStringLength > 0)
            keyString = new String(m_buffer, m_dummyFinalIndex+m_keyLabelLength, m_keyStringLength);
        else if(m_keyStringLength == -1)
            keyLabel = "";

        // Hebrew labels: move the leading word to the end
        if (m_session.getConfig().getLanguage() == 13)
        {
            keyLabel = keyLabel.trim();
            if ((keyLabel.length() > 0) && (GXStringUtil.isHebrewChar(keyLabel.charAt(0))))
            {
                // The remainder after the first space is trimmed and the first word appended after
                // one space, so 'w1 w2 w3' becomes 'w2 w3 w1'; a one-word label is unchanged.
                int indSpace = keyLabel.indexOf(" ");
                if (indSpace != -1)
                {
                         StringBuffer newKeyLabel = new StringBuffer(keyLabel.substring(indSpace).trim());
                         newKeyLabel.append(" ").append(keyLabel.substring(0,indSpace));
                         keyLabel = newKeyLabel.toString();
                }
            }
        }
    
        m_ps.setFunctionKey(m_keyNum, keyLabel, keyString);
        GXLog.debug(this, "key " + m_keyNum + " label <" + keyLabel +"> string <" + keyString +">");
    }

    /**
     * Each non-digit ends a parameter made of the digits since the previous non-digit: k gives the
     * key number, d or D the label length, l or L the string length. Without them the label length
     * is 0, the string length 1, and the key number keeps its last value. f2k5d3L gives key 2,
     * lengths 5 and 3, result 8.
     */
    private short getDefineKeyLen()
    {
        int lastLetter = 0;
        m_keyLabelLength = 0;
        m_keyStringLength = 1;
        for (int i = 1; i < m_bufferLen; i++)
        {
            if (!Character.isDigit((char)m_buffer[i]))
            {
                switch ((char)m_buffer[i])
                {
                    case 'k':
                    case 'K':
                        m_keyNum = (short)getSequenceNumericParameter(lastLetter+1, i);
                        break;
                    case 'd' :
                    case 'D' :
                        m_keyLabelLength = (short)getSequenceNumericParameter(lastLetter+1, i);
                        break;
                    case 'L':
                    case 'l':
                        m_keyStringLength = (short)getSequenceNumericParameter(lastLetter+1, i);
                        break;
                }
                lastLetter = i;
            }
        }
        int len = m_keyLabelLength + m_keyStringLength;
        // Negative lengths or a total past Short.MAX_VALUE clear both lengths and return 0, so no
        // payload is awaited.
        if (m_keyLabelLength < 0 || m_keyStringLength < 0 || m_bufferLen + len > Short.MAX_VALUE)
        {
            m_keyLabelLength = 0;
            m_keyStringLength = 0;
            return 0;
        }
        return (short)len;
    }

    private void processMenuFieldSelectionS()
    {
        // The byte after s turns the option on only when it is '1'; Ec&s0C turns end-of-line wrap
        // inhibit off.
        boolean flagField = (m_buffer[1] == '1');

        switch ((char)finalCharacter())
        {
        case 'A':  // Transmit Function Key Labels
            m_terminal.setXmitFnctn(flagField);
            break;

        case 'G':  // Inhibit Handshake
            m_terminal.setInhHndShk(flagField);
            break;

        case 'H':  // Inhibit DC2
            m_terminal.setInhDC2(flagField);
            break;

        case 'D':  // Page/Block Mode
            m_terminal.setPageBlock(flagField);
            break;
        case 'C':  // Inhibit End of Line Wrap
            m_terminal.setInhEolWrp(flagField);
            break;
        case 'B':
            m_terminal.setSPOW(flagField);
            break;

        }
    }

    private void processDisplayControlW()
    {
        switch ((char)finalCharacter())
        {
        case 'X':  // Margins
            // The column count is read from index 3 up to the final letter; only 80 or 132 resize,
            // with width enhancement off before the resize, then erase and margin reset.
            int cols = getSequenceNumericParameter(3, m_bufferLen-1);
            GXLog.info(this, "Margin were changed to " + cols);
            if (cols == 80 || cols == 132)
            {
                // turn off width enhancement
                m_terminal.setModeOff(12);
                m_ps.setSize(cols == 80 ? 2 : 6);
                m_ps.eraseScreen(true);
                m_terminal.setMargins(0, 0, true);  // reset the margins
            }
            break;

        }
    }

    /**
     * Absolute values are zero-based, hence +1; after + or - a value is an offset, and that sign
     * stays for all later parameters. Ec&a5y10C moves to row 6, column 11.
     */
    private void processMoveCursor()
    {
        int lastLetter = 0, sign = 0;

        int row = m_ps.getCursorRow();
        int col = m_ps.getCursorCol();

        for (int i = 1; i < m_bufferLen; i++)
        {
            if (!Character.isDigit((char)m_buffer[i]))
            {
                // A sign also counts as a separator, so the digits after it parse unsigned:
                // Ec&a+2R adds 2 to the row.
                if ((char)m_buffer[i] == '-' || (char)m_buffer[i] == '+')
                    sign = (m_buffer[i] == '-') ? -1 : 1;
                else
                {
                    switch ((char)m_buffer[i])
                    {
                    case 'y':  // Row Address
                    case 'Y':
                    {
                        int num = getSequenceNumericParameter(lastLetter+1, i);
                        row = (sign == 0) ? num+1 : row + (sign*num);
                    }
                        break;
                    case 'C':  //Column and Line addresses
                    case 'c':
                    {
                        int num = getSequenceNumericParameter(lastLetter+1, i);
                        col = (sign == 0) ? num+1 : col + (sign*num);
                    }
                        break;
                    case 'r':
                    case 'R':
                    {
                        int num = getSequenceNumericParameter(lastLetter+1, i);
                        row = (sign == 0) ? num+1 : row + (sign*num);
                    }
                        break;
                    }
                }

                lastLetter = i;
            }
        }

        // Going through one linear position wraps a column past the width: with 80 columns, row 6
        // col 85 gives 485, which maps back to row 7 col 5.
        int cursorPos = (row-1) * m_ps.getSizeCols() + col;
        GXLog.debug(this, "old pos " + m_ps.getCursorPos() + " new pos " + cursorPos + " Sequence Ec&" + new String(m_buffer, 0, m_bufferLen));

        row = ((cursorPos-1) / m_ps.getSizeCols()) + 1;
        col = ((cursorPos-1) % m_ps.getSizeCols()) + 1;

        m_ps.setCursor(row, col, true);
    }

    /**
     * m_dummyFinalIndex 0 means no payload was read; then only final letter B is acted on, while a
     * j…L payload is just logged.
     */
    private void processControlFunctionKey()
    {
        if (m_dummyFinalIndex == 0)
        {
            switch ((char)finalCharacter())
            {
            case 'B':
                m_terminal.setUserFunctionKeyLabelEnabled(true);
                break;
            default:
                GXLog.warning(this, "Sequence Ec&j" + (char)finalCharacter() + " was not handled");
                break;
            }
        }
        else
        {
// TODO: add support when Ec&jnL
            String message = new String(m_buffer, m_dummyFinalIndex, m_bufferLen - m_dummyFinalIndex);
            GXLog.warning(this, "Sequence Ec&j<xx>L"  + message + " was not handled");
        }
    }

    private void processChangeMode()
    {
        // As with s, '1' after k turns the mode on and any other byte off; A is auto line feed, B
        // block mode.
        switch ((char)finalCharacter())
        {
        case 'A':
            m_terminal.setAutoLineFeedMode((char)m_buffer[1] == '1');
            break;

        case 'B':
            m_terminal.setBlockMode((char)m_buffer[1] == '1');
            break;

        case 'C':
        case 'P':
        case '[':
            // TODO: this 3 modes should be implemented
            break;

        case 'K':
            // TODO: this 1 mode should be implemented
            GXLog.info(this, "Auto Keyboard Lock Mode is entered");
            break;

        case 'M':
            // TODO: this 1 mode should be implemented
            GXLog.info(this, "Modify All Mode is entered");
            break;

        default:
            GXLog.warning(this, "Sequence Ec&k" + (char)m_buffer[1] + " was not handled");
            break;
        }
    }

    /**
     * Parses m_buffer[start, end) as a decimal int; an empty range or text Integer.parseInt
     * rejects gives 0, so a missing absolute cursor address lands on 1.
     */
    private int getSequenceNumericParameter(int start, int end)
    {
        int val = 0;

        if (end > start)
        {
            String s = new String(m_buffer, start, end-start);
            try
            {
                val = Integer.parseInt(s);
            }
            catch (Exception e)
            {
                GXLog.warning(this, "Sequence Parameter is not numeric: " + s);
            }
        }

        return val;
    }
}
