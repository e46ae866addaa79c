/*
 * Handles the INT1 link variant: received bytes go straight to the session's protocol handler, and
 * the base class's inbound-processing, end-of-record and error-termination hooks are left empty.
 * Its only active output is the initial buffer. It reads the device name, CSU id, application and
 * ConParm1 from the session configuration, packs them into one framed message and passes that
 * message to send.
 */
package com.norsaro.emulation.uts;

import com.norsaro.emulation.GXTCommHandler;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.util.GXLog;

public class GXTINT1CommHandler extends GXTCommHandler {

    public GXTINT1CommHandler(GXTGeneralSession s, GXTPS ps) {
        super(s, ps);
    }

    public void receive(byte[] recvBuf, int recvBufLen) throws Exception {
        // The whole received buffer and its valid length are handed to the protocol handler along
        // with a 0, so parsing happens there and not in processInbound.
        m_session.protocolHandler.receiveDataBytes(recvBuf, recvBufLen, 0);
    }

    protected void terminateCommunicationOnError() {
    }

    protected void processInbound(byte[] recvBuf, int recvStart, int recvEnd) {
        // do nothing 
    }

    protected void process_EOR(boolean toUnlock) {
        // do nothing 
    } 

    protected void sendInitialBuffer() {
        //
        // INT1 initial buffer: record mark, length and header bytes,
        // followed by length-prefixed fields for ConParm1 (0xC1),
        // CSU id (0xC2), application (0xF1) and device name (0xF2)
        //
        byte[] bufOut = new byte[256];
        int off = 0;
        int i;

        String RMT_DEVID = m_session.getConfig().getDeviceName();

        String csuN = m_session.getConfig().getUTSCSUId();
        String logicalScreen = m_session.getConfig().getUTSApplication();

        // An absent or empty CSU id ends the method before anything is built, so no initial buffer
        // is sent. The other three values only fall back to empty strings with a warning.
        if (csuN == null || csuN.length() == 0) {
            //
            // no CSU id configured: nothing to send
            //
            return;
        }

        if (RMT_DEVID == null) {
            GXLog.warning(this, "Missing terminal ID (device name) configuration");
            RMT_DEVID = "";
        }

        if (csuN == null) {
            GXLog.warning(this, "Missing CSU ID configuration");
            csuN = "";
        }

        if (logicalScreen == null) {
            GXLog.warning(this, "Missing Application configuration");
            logicalScreen = "";
        }

        String IDENT = m_session.getConfig().getUTSConParm1();

        if (IDENT == null) {
            GXLog.warning(this, "Missing ConParm1 configuration");
            IDENT = "";
        }

        // Each length is narrowed to a byte, keeping the low 8 bits of the string length. The
        // field loops below copy contents the same way, one char per byte, keeping its low 8 bits.
        byte rmtDevIdLen = (byte) RMT_DEVID.length();
        byte logicalScreenLen = (byte) logicalScreen.length();
        byte csuLen = (byte) csuN.length();
        byte identLen = (byte) IDENT.length();

        // Worked example: a ConParm1 of 4 chars, a CSU id of 3, an application of 2 and a device
        // name of 5 give l0 = 10+4+3 = 17 and l1 = 12+4+3+2+5 = 26.
        byte l0 = (byte) (10 + identLen + csuLen);
        byte l1 = (byte) (12 + identLen + csuLen + logicalScreenLen + rmtDevIdLen);

        bufOut[off++] = 0x03;

        bufOut[off++] = (byte) 0x00;
        bufOut[off++] = (byte) 0x00;
        bufOut[off++] = l1;

        bufOut[off++] = l0;
        bufOut[off++] = (byte) 0xe0;

        bufOut[off++] = (byte) 0x00;
        bufOut[off++] = (byte) 0x00;
        bufOut[off++] = (byte) 0x05;

        bufOut[off++] = (byte) 0x00;
        bufOut[off++] = (byte) 0x00;

        bufOut[off++] = (byte) 0xc1;
        bufOut[off++] = identLen;
        // Each field loop writes from off up to off plus the field length, then sets off to i. An
        // empty string therefore writes nothing and leaves off just after its length byte.
        for (i = off; i < off + IDENT.length(); i++) {
            bufOut[i] = (byte) IDENT.charAt(i - off);
        }
        off = i;

        bufOut[off++] = (byte) 0xc2;
        bufOut[off++] = csuLen;
        for (i = off; i < off + csuN.length(); i++) {
            bufOut[i] = (byte) csuN.charAt(i - off);
        }
        off = i;        

        bufOut[off++] = (byte) 0x01;
        bufOut[off++] = (byte) 0x01;

        bufOut[off++] = (byte) 0xf1;
        bufOut[off++] = logicalScreenLen;
        for (i = off; i < off + logicalScreen.length(); i++) {
            bufOut[i] = (byte) logicalScreen.charAt(i - off);
        }
        off = i;

        bufOut[off++] = (byte) 0xf2;
        bufOut[off++] = rmtDevIdLen;
        for (i = off; i < off + RMT_DEVID.length(); i++) {
            bufOut[i] = (byte) RMT_DEVID.charAt(i - off);
        }
        off = i;
        
        bufOut[off++] = (byte)0x8e;

        // Only the first off bytes are sent: 11 header bytes, the four tag-length-value fields,
        // the two 0x01 bytes and the trailing 0x8e.
        send(bufOut, off);
    }
}
