/*
 * Turns a raw outbound 3270 buffer into a GXTReplayerSendData for trace replay. The AID byte
 * becomes a key caption through the presentation space's key-to-AID table, two bytes become the
 * cursor address, and each field entry becomes an address plus its data. GX3270SendDataReader does
 * the byte reading; whether it expects a TN3270E header is fixed once, at construction, from the
 * session's comm handler.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTCommHandler;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation.trace.GXTReplayerSendFieldData;
import com.norsaro.util.GXLog;

import java.text.MessageFormat;

/**
 * Analyze sent 3270 data to return detailed info about sent data.
 *
 */
public class GXT3270SendDataAnalyzer implements GXISendDataAnalyzer {
    private GXT3270ProtocolHandler m_protocolHandler;
    private GXTCodePage m_codePage;
    private GX3270SendDataReader m_buffersReader;

    public GXT3270SendDataAnalyzer(GXT3270ProtocolHandler protocolHandler) {
        m_protocolHandler = protocolHandler;

        m_codePage = ((GXTPS3270) protocolHandler.getPS()).m_session.codePage;
        // isHeaderExpected reads m_protocolHandler, so the assignment above must come first.
        m_buffersReader = new GX3270SendDataReader(m_codePage, isHeaderExpected());
    }

    public GXTReplayerSendData getSendDataFromBuffers(byte[] sendDataBuffers, int bufferLength) throws GXSendDataAnalysisException {
        m_buffersReader.setBuffer(sendDataBuffers, bufferLength);
        GXTReplayerSendData sendData = new GXTReplayerSendData();

        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, "Starting analysis for buffers: " + m_buffersReader.getBuffersData());
        }

        if (!m_buffersReader.isValidHeader()) {
            return null; // invalid sent data is not analyzed
        }

        // When the reader reports false here, appendNextBuffer is called and null returned, so
        // this buffer produces no result yet.
        if (!m_buffersReader.isExpectAnotherBuffer()) {
            m_buffersReader.appendNextBuffer();
            return null;
        }

        byte keyByte = m_buffersReader.getKey();
        if (keyByte == -120) // 0x88: structured field AID
            return null;

        String key = m_protocolHandler.getPS().getKeyCaptionForAid(((GXTPS3270)m_protocolHandler.getPS()).getKey2AidTable(),keyByte);

        sendData.setStrSendKey(key);

        // A buffer holding only the AID yields a result with the key and no cursor or fields.
        if (m_buffersReader.isEndOfData()) {
            return sendData;
        }
        // getCursorByte is called twice; Java evaluates arguments left to right, so the first call
        // supplies the first address byte.
        sendData.setCursorPosition(m_protocolHandler.getAddress(m_buffersReader.getCursorByte(), m_buffersReader.getCursorByte()));

        GXLog.debug(this, MessageFormat.format("Analysis of sent keys ({0}) and cursor position ({1}) is done.", sendData.getStrSendKey(), sendData.getCursorPosition()));

        GXTReplayerSendFieldData fieldData = m_buffersReader.getNextFieldData();
        // Stops at the first null or invalid entry, adding fields in buffer order.
        while (fieldData != null && fieldData.isValid()) {
            sendData.addFieldData(m_protocolHandler.getAddress(fieldData.getFirstAddressByte(), fieldData.getSecondAddressByte()), fieldData.getData());
            fieldData = m_buffersReader.getNextFieldData();
        }

        GXLog.debug(this, MessageFormat.format("Analysis of sent fields is done. {1}", sendData.getFieldsData().size(), sendData.getFieldsDataString()));

        // Checked only after every valid field has been read.
        m_buffersReader.validateTrailer();

        return sendData;
    }

    protected boolean isHeaderExpected() {
        GXTCommHandler commHandler = ((GXTPS3270) m_protocolHandler.getPS()).m_session.comm;
        if (commHandler instanceof GXTTelnet3270E)
            return true;

        return false;
    }
}
