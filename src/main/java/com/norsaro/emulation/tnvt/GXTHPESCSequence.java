package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

/**
 * Handles the byte after ESC; most commands are that one byte, only ESC ) takes a second.
 */
public class GXTHPESCSequence extends GXTHPSequence
                              implements GXTHPConstants
{

    public GXTHPESCSequence(GXTSession session, GXTHPTerminal terminal)
    {
        super(session, terminal);
    }

    public short add(byte b) throws GXTSeqException
    {
        if (m_bufferLen == 0)
        {
            switch ((char)b)
            {
            // These start a longer sequence; returning the byte makes the handler switch to the
            // matching sequence class.
            case '&':  // Asscii Sequence
            case '*':  // Asterisk Sequence
                // resolve other sequence...
                return b;

            case ')':  // G1 Charset
                super.add(b);
                break;

            case '[':  // Start Unprotected Field
            case ']':  // End Field
            case 'I':  // Forward Tab Key
            case 'i':  // Back Tab Key
            case 'p':  // Default F1
            case 'q':  // Default F2
            case 'r':  // Default F3
            case 's':  // Default F4
            case 't':  // Default F5
            case 'u':  // Default F6
            case 'v':  // Default F7
            case 'w':  // Default F8
            case '{':  // Start Transmit-Only Field
            case '~':  // Read Secondary Terminal Status
            case 'H':  // Home
            case 'Q':  // Insert Mode On
            case 'R':  // Insert Mode Off
            case 'C':  // cursor right
            case 'D':  // cursor left
            case 'A':  // cursor up
            case 'B':  // cursor down
            case '5':  // Set Right Margin
            case '4':  // Set Left Margin
            case '3':  // Clear all tabs
            case '2':  // Clear tab in current column
            case '9':  // Clear all Margins
            case 'X':  // End Transmit Format Mode
            case 'W':  // Start Transmit Format Mode
            case '1':  // Set tab
            case 'l':  // Enter the Memory Lock Mode
            case 'm':  // Exit the Memory Lock Mode
            case 'K':  // Clear to end of line
            case 'J':  // Clear to end of screen
            case 'h':  // Home up
            case '^':  // Read Primary Terminal Status
            case 'Y':
            case 'Z':
            case 'b':  // Enable the keyboard
            case 'c':  // Lock the keyboard
                addFinal(b);
                break;

            default:
                // Unknown letters still complete the sequence so the byte is consumed and the
                // parser returns to normal data.
                addFinal(b);
                GXLog.warning(this, "Sequence Ec" + (char)b + " was not handled");
                break;

            // TODO add each EC sequence
            }
        }
        else if (m_bufferLen == 1)
        {
            switch ((char)m_buffer[0])
            {
            // The charset letter after ')' completes the sequence.
            case ')': // Charset G1
                addFinal(b);
                break;
            }
        }

        return 0;
    }

    public void execute() throws GXTSeqException
    {
        // debug
        switch ((char)m_buffer[0])
        {
        case 'p':
        case 'q':
        case 'r':
        case 's':
        case 't':
        case 'u':
        case 'v':
        case 'w':
            // With 'p' as F1, 's' reports key f4.
            GXLog.warning(this, "Should perform default function key f" + (m_buffer[0]-'p'+1));
            break;
        }
        // end debug
        switch ((char)m_buffer[0])
        {
        case ')':
            GXLog.info(this, "G1 Charset was set to " + (char) m_buffer[1]);
            switch ((char) m_buffer[1])
            {
            case 'B':
                // 'B' and '@' or 'X' pick different sets for G1; other letters are logged and
                // change nothing.
                m_terminal.setGx(1, 12288);
                break;
            case '@':
            case 'X':
                m_terminal.setGx(1, 66);
                break;
            }
            break;
        case 'W':  // Start Transmit Format Mode
            m_terminal.setFormatMode(true);
            GXLog.info(this, "Format Mode started");
            break;

        case 'X':  // End Transmit Format Mode
            m_terminal.setFormatMode(false);
            GXLog.info(this, "Format Mode ended");
            break;

        case 'H':
        case 'h':
            m_ps.setCursorToHomePosition();
            break;

        case '4': // Set Left Margin
            // Both margins take the cursor column when the sequence runs.
            short leftMargin = (short)m_ps.getCursorCol();
            ((GXTHPProtocolHandler)m_session.protocolHandler).setLeftMargin(leftMargin);
            break;
        case 'Q': // Insert Mode On
            m_ps.setInsertMode(true);
            break;
        case 'R': // Insert Mode Off
            m_ps.setInsertMode(false);
            break;
        case 'C': // cursor right
            m_ps.cursorRight(1);
            break;
        case 'D': // cursor left
            m_ps.cursorLeft(1);
            break;
        case 'A': // cursor up
            m_ps.cursorUp(1);
            break;
        case 'B': // cursor down
            m_ps.cursorDown(1);
            break;
        case '9': // clear all margins
            ((GXTHPProtocolHandler)m_session.protocolHandler).setLeftMargin((short)0);
            ((GXTHPProtocolHandler)m_session.protocolHandler).setRightMargin((short)0);
            break;
        case '5': // Set Right Margin
            short rightMargin = (short)m_ps.getCursorCol();
            ((GXTHPProtocolHandler)m_session.protocolHandler).setRightMargin(rightMargin);
            break;
            
        case '3':  // Clear all tabs
            m_ps.clearTab(true);
            break;
        case '2':  // Clear tab
            m_ps.clearTab(false);
            break;
        case '1':  // Set a tab
            m_ps.setTab();
            break;
        case 'l': // Enter the Memory Lock Mode
            m_terminal.setMemoryLockMode(true);
            break;
        case 'm': // Exit the Memory Lock Mode
            m_terminal.setMemoryLockMode(false);
            break;
        case '[':
        case ']':
        case '{': // Start Field
            // The field letter itself is passed on to say which field boundary this is.
            m_ps.handleFormatField((short)m_buffer[0]);
            break;
        case 'K':  // Clear to end of line
            m_ps.eraseLineFromCursor(false);
            break;
        case 'J':  // Clear to end of screen
            m_ps.eraseScreenFromCursor(true);
            break;
        case 'I':  // Tab Key
            m_ps.processForwardTab();
            break;
        case 'i':  // BackTab Key
            m_ps.processBackTab();
            break;
        case 'p':
        case 'q':
        case 'r':
        case 's':
        case 't':
        case 'u':
        case 'v':
        case 'w':
            // TODO: perform the last default f1-f16
            break;

        case '^':  // Primary Terminal Id Status
            m_terminal.processPrimaryTerminalStatus();
            break;

        case '~':  // Secondary Terminal Id Status
            m_terminal.processSecondaryTerminalStatus();
            break;

        case 'b':  // Enable the keyboard from Lock state
            // TODO: add if is necessary to wait for a full line to transmit
            m_terminal.setKeyboardEnabled(true);
            break;

        case 'c':  // Inhibit data entry (lock keyboard)
            // TODO: add if is necessary to do something about keyboard socket
            m_terminal.setKeyboardEnabled(false);
            break;
        }
    }
}
