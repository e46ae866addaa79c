/*
 * Holds the byte buffer shared by all HP sequence parsers and tracks when a sequence is complete.
 * Subclasses append with add or addFinal; addFinal records the end position, and isComplete and
 * finalCharacter read the byte just before it. init, through cancel, resets the state before each
 * reuse.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation_common.GXTConstants;

public abstract class GXTHPSequence
                              implements GXTVTConstants, GXTConstants
{
    protected GXTSession m_session;
    protected GXTPSHP m_ps;
    protected GXTHPTerminal m_terminal;

    protected byte[] m_buffer;
    protected short m_bufferLen;
    private short m_finalIndex;

    protected short m_specificDataLen;
    protected short m_dummyFinalIndex;

    protected GXTHPSequence(GXTSession session, GXTHPTerminal terminal)
    {
        m_session = session;
        m_ps = (GXTPSHP)session.ps;
        m_terminal = terminal;

        //  give a warning here that the buffer can be overflowed
        //  maybe is better to give an warning when is more than short
        m_buffer = new byte[256];
        init();
    }

    protected void init()
    {
        cancel();
    }

    protected void cancel()
    {
        m_bufferLen = 0;
        m_finalIndex = 0;
        m_specificDataLen = 0;
        m_dummyFinalIndex = 0;
    }

    protected boolean isComplete()
    {
        return (finalCharacter() != -1);
    }

    protected short finalCharacter()
    {
        short finalChar = -1;

        if (m_finalIndex != 0)
            finalChar = (short)m_buffer[m_finalIndex-1];

        return finalChar;
    }

    abstract public void execute() throws GXTSeqException;
    protected short add(byte b) throws GXTSeqException
    {
        return (short)addOneByte(b);
    }

    /**
     * A full buffer doubles, capped at Short.MAX_VALUE, so 256 grows to 512; once at the cap the
     * byte is returned but not stored.
     */
    private byte addOneByte(byte b)
    {
        if (m_bufferLen >= m_buffer.length)
        {
            if (m_buffer.length >= Short.MAX_VALUE)
                return b;
            byte[] buffer = new byte[Math.min(m_buffer.length * 2, Short.MAX_VALUE)];
            System.arraycopy(m_buffer, 0, buffer, 0, m_bufferLen);
            m_buffer = buffer;
        }
        m_buffer[m_bufferLen++] = b;
        return b;
    }

    /**
     * m_finalIndex is one past the final byte, so 0 means not complete.
     */
    protected void addFinal(byte b)
    {
        addOneByte(b);
        m_finalIndex = m_bufferLen;
    }
}
