/*
 * Buffers the bytes after ESC * until a terminator and then answers them. add stores the group
 * letter, keeps other lowercase letters so their parameters are consumed, and completes on an
 * uppercase letter or '^'; any other first byte completes at once. execute acts only on the s
 * group.
 */
package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSession;
import com.norsaro.util.GXLog;

/*
 * Asterisk Sequences
 */
public class GXTHPASTSequence extends GXTHPSequence {

    public GXTHPASTSequence(GXTSession session, GXTHPTerminal terminal)
    {
        super(session, terminal);
    }

    public short add(byte b) throws GXTSeqException
    {
        if (m_bufferLen == 0)
        {
            switch ((char)b)
            {
            case 's':  // Terminal Id Status
                super.add(b);
                break;

            default:
                GXLog.warning(this, "Sequence Ec*" + (char)b + " was not handled");
                // A lower case group letter is kept so its parameters run to the terminator.
                if (Character.isLowerCase((char)b))
                    super.add(b);
                else
                    addFinal(b);
                break;

            // TODO add each Asterisk sequence
            }
        }
        else
        {
            if (!isComplete())
            {
                if (Character.isUpperCase((char)b) || (char)b == '^')
                    addFinal(b);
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
        case 's':
            processTerminalIdStatus();
            break;
        }
    }

    private void processTerminalIdStatus()
    {
        switch ((char)m_buffer[1])
        {
        case '^':  // Primary Terminal Id Status
            // Ec*s^ replies with 70092 followed by a carriage return that replaces the trailing
            // space, six bytes sent without charset conversion.
            byte[] sendBuf = new String("70092 ").getBytes();
            sendBuf[5] = '\r';
            ((GXTHPProtocolHandler)m_session.protocolHandler).sendWithoutConversion(sendBuf);
            break;
        }
    }
}
