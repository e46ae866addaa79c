/*
 * Telnet outbound handler for 3270 sessions that falls back to NVT line mode when the negotiated
 * options are not in the state this code checks for. In NVT mode the host text is wrapped in
 * generated 3270 orders: a fixed prefix carrying the cursor address, the processed text, then a
 * one-value trailer. It is then passed straight to the session's protocol handler as if received
 * from a 3270 host. TN3270E is always reported as off.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.GXTTelnetOutbound;

public class GXTTelnet3270 extends GXTTelnetOutbound implements GXT3270Constants
{
    public GXTTelnet3270(String terminalType, GXTGeneralSession session, GXTPS ps) 
    {
        super(terminalType, session, ps);
    }
    
    @Override
    protected void processOutbound(short[] recvBuf, int recvStart, int recvEnd) throws Exception 
    {
        // Two option slots decide the mode; if either holds 9, the data is handled as a 3270
        // stream by the superclass.
        if (m_options[0] == 9 || 
                m_options[25] == 9) 
        {        
            /*******************************************************************
             * 3270 mode
             ******************************************************************/
            super.processOutbound(recvBuf, recvStart, recvEnd);
        }
        else 
        {
            /*******************************************************************
             * NVT mode
             ******************************************************************/
            m_ps.lockKeyboard(7);
            
            // Order matters: the prefix sent here uses the cursor position before the text is
            // processed, and the trailer follows the text before the record is closed.
            initOutboundNVT();

            processOutboundNVT(recvBuf, recvStart, recvEnd);

            finishOutboundNVT();

            endOfRecord(true);
        }
    }

    protected void initOutboundNVT() throws Exception 
    {
        int i = 0;
        short[] sendBuf = new short[5];
                
        // Three fixed values followed by the two cursor address bytes.
        sendBuf[i++] = 241;
        sendBuf[i++] = 2;
        sendBuf[i++] = 17;
        sendBuf[i++] = address1st();
        sendBuf[i++] = address2nd();

        sendToProtocolHandler(sendBuf, 0, i);
    }

    protected void finishOutboundNVT() throws Exception {
        int i = 0;
        short[] sendBuf = new short[1];
        
        sendBuf[i++] = 19;

        sendToProtocolHandler(sendBuf, 0, i);

        // Wraps the cursor back onto the screen; for 24 by 80, a position of 1925 becomes 5.
        CursorPos %= (base_rows * base_cols);
    }

    @Override
    protected short address1st() {
        // High byte of the cursor position; for position 1000 (0x03E8) it gives 3 and address2nd
        // gives 232.
        return (short) (CursorPos >> 8 & 0xFF);
    }

    @Override
    protected short address2nd() {
        return (short) (CursorPos & 0xFF);
    }

    @Override
    protected void sendToProtocolHandler(short[] buffer, int start, int len) throws Exception
    {
        m_session.protocolHandler.receive(buffer, start, len);
    }

    @Override
    public int sendAidKey(byte aid) {
        // Only the 0xff value is handled; it sends the five bytes and returns 1, while any other
        // value sends nothing and returns 0.
        if(aid == (byte)0xff) {
            byte[] sendBuf = new byte[5];
            
            // PA1 AID, IAC EOR, IAC BRK
            sendBuf[0] = 108;
            sendBuf[1] = -1;
            sendBuf[2] = -17;
            sendBuf[3] = -1;
            sendBuf[4] = -13;
            
            send(sendBuf, sendBuf.length);
            return 1;
        }
        return 0;
    }

    public boolean isEnabledTN3270E() {
        return false;
    }
}
