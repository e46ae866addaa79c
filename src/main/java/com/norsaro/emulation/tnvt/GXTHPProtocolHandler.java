/*
 * Turns received host bytes into screen updates for the HP terminal mode. receiveData walks the
 * buffer with a small state machine: in mode 0 bytes are drawn or handled as control characters,
 * and ESC switches to sequence mode, where each byte goes to the current sequence object until it
 * completes and is executed. The ESC, & and * sequences each have one reusable instance, reset
 * with init whenever one starts, so only one sequence is collected at a time.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.GXTConstants;

// TODO: add FS & GS processing code from  HP VPLUS

public class GXTHPProtocolHandler extends GXTVTProtocolHandler
                                  implements GXTHPConstants, GXTConstants
{
    private GXTHPTerminal m_terminal;

    protected static final int DSMODE_AMP_SEQUENCE = 4;
    protected static final int DSMODE_AST_SEQUENCE = 5;

    private short m_leftMargin;
    private short m_rightMargin;
    private boolean m_isInSequenceData;
    private short m_currentSequence;
    private byte[] m_sequenceData;
    private short m_sequenceDataLen;
    private short m_keyLabelLength;
    private short m_keyStringLength;
    private boolean m_isGetKeyData;

    /**
     * The sequence currently collecting bytes; set to null when an exception ends one.
     */
    private GXTHPSequence m_sequence;
    private GXTHPESCSequence    m_escSequence;
    private GXTHPAMPSequence    m_ampSequence;
    private GXTHPASTSequence    m_astSequence;

    public GXTHPProtocolHandler(GXTSession session, GXTPS ps, GXTVTTerminal vtterminal)
    {
        super(session, ps, vtterminal);
        m_terminal = (GXTHPTerminal)vtterminal;

        //  give a warning here that the buffer can be overflowed
        //  maybe is better to give an warning when is more than short
        m_sequenceData = new byte[256];
        m_sequenceDataLen = 0;
        m_sequence = null;

        m_escSequence = new GXTHPESCSequence(session, m_terminal);
        m_ampSequence = new GXTHPAMPSequence(session, m_terminal);
        m_astSequence = new GXTHPASTSequence(session, m_terminal);
    }

    public synchronized int receiveData(short[] rcvd, int rstart, int rlen) throws Exception
    {
        m_receivedBuffer = rcvd;
        m_startReceivedBuffer = rstart;
        m_endReceivedBuffer   = rlen;

        m_posReceivedBuffer = rstart - 1;

        boolean flagStop = false;

        while (forward())
        {
            switch (m_mode)
            {
            case 0:  // normal data
                switch (m_current)
                {
                // ESC always starts a fresh ESC sequence; & and * are recognised inside it and
                // switch modes in processHPEscapeSequence.
                case 27:  // ESC
                    m_mode = 1;
                    m_escSequence.init();
                    m_sequence = m_escSequence;
                    break;

                default:
                    // Control bytes are 0x00–0x1F, 0x7F and 0x80–0x9F in both branches; in DBCS
                    // sessions a byte from 0xAC to 0xD7 is handled as the lead of a Hangul
                    // double-byte character.
                    if (session.isDbcs())
                    {
                        // Control charaters must be processed
                        if ((m_current >= 0) && (m_current < 0x20) || (m_current == 0X7F) ||
                        (m_current >= 0x80) && (m_current <= 0x9f))
                        {
                            processControlChar();
                        }
                        else
                        {
                            // Hangul
                            boolean isHangul = (m_current >= 0xac) && (m_current <= 0xd7);
                            if (isHangul)
                            {
                                if (addDisplayableDBCSCharacter() == 0x00)
                                    flagStop = true;

                            }
                            else
                            {
                                addDisplayableCharacter();
                            }
                        }
                    }
                    else
                    {
                        if ((m_current >= 0) && (m_current < 0x20) || (m_current == 0X7F) ||
                        (m_current >= 0x80) && (m_current <= 0x9f))
                        {
                            processControlChar();
                        }
                        else
                            addDisplayableCharacter();
                    }


                }
                break;

            // Modes 1, 4 and 5 differ only in which sequence object m_sequence points at.
            case 1:  // ESC sequence
            case DSMODE_AMP_SEQUENCE:
            case DSMODE_AST_SEQUENCE:
                processHPEscapeSequence();
                break;
            }
        }

        // m_mode and m_sequence are fields, so a sequence split across two received blocks
        // continues on the next call.
        m_ps.endOfRecord();

        return m_posReceivedBuffer;
    }

    protected void processControlChar()
    {
        switch (m_current)
        {
            // Line feed also returns GL to the G0 charset before the base handling.
            case 0x0a:  // LF
                m_terminal.setGL(0, false);  // G0 charset
                break;
        }

        super.processControlChar();
    }

    private boolean processHPEscapeSequence()
    {
        try
        {
            // The sequence returns 0 to keep going, or a byte naming the next sequence to start.
            // For ESC & a 5 C: ESC enters mode 1, the ESC sequence returns '&' so the & sequence
            // starts, a and 5 are stored, and C completes it, runs execute and restores mode 0.
            int curr = m_sequence.add((byte)m_current);

            switch (curr)
            {
            case 0:  // NOP
                if (m_sequence.isComplete())
                {
                    m_sequence.execute();
                    m_mode = 0;
                }
                break;

            case '\033':  // Start sequence
                m_mode = 1;
                m_escSequence.init();
                m_sequence = m_escSequence;
                break;
            case '&':     // Start sequence
                m_mode = DSMODE_AMP_SEQUENCE;
                m_ampSequence.init();
                m_sequence = m_ampSequence;
                break;
            case '*':  // Start sequence
                m_mode = DSMODE_AST_SEQUENCE;
                m_astSequence.init();
                m_sequence = m_astSequence;
                break;
            }
        }
        catch (GXTSeqException e)
        {
            // Exception id 1 only drops the sequence; any other id also cancels it, clearing its
            // buffer state, before returning to mode 0.
            switch (e.id())
            {
            case 1:
                m_mode = 0;
                m_sequence = null;
                break;

            default:
                m_mode = 0;
                m_sequence.cancel();
                m_sequence = null;
                break;
            }
        }

        return false;
    }


    protected void sendWithoutConversion(byte[] buf)
    {
        tn.send(buf, buf.length);
    }

    /**
     * Margins are only stored here; the ESC sequence sets them from the cursor column or clears
     * both to 0.
     */
    protected void setLeftMargin(short pos)
    {
        m_leftMargin = pos;
    }

    protected void setRightMargin(short pos)
    {
        m_rightMargin = pos;
    }

    protected String getTerminalTypeName()
    {
        return "HP";
    }
}
