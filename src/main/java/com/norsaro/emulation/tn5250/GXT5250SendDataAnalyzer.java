/*
 * Turns the raw buffers of one 5250 inbound send into replay data: the cursor position, the key
 * caption for the AID byte, and the address and text of each sent field. A GX5250SendDataReader is
 * built once with the session code page, reused across calls, and pointed at each new buffer. It
 * is read in order: header, two cursor address bytes, key byte, field records, then trailer. Null
 * is returned for an invalid header, an incomplete send, a save screen command or key byte 0x88.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.trace.GXISendDataAnalyzer;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation.trace.GXTReplayerSendFieldData;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPositionConverter;

import java.text.MessageFormat;

/**
 * GXT5250SendDataAnalyzer.
 */
public class GXT5250SendDataAnalyzer implements GXISendDataAnalyzer {
  /**
   * Size of cursor position.
   */
  public static final int CURSOR_SIZE = 2;

  private GXT5250ProtocolHandler m_protocolHandler;

  private GXTCodePage m_codePage;

  private GX5250SendDataReader m_buffersReader;

  /**
   * Constructor of GXT5250SendDataAnalyzer.
   * @param protocolHandler protocol handler
   */
  public GXT5250SendDataAnalyzer(GXT5250ProtocolHandler protocolHandler) {
    m_protocolHandler = protocolHandler;
    // The code page comes from the PS session, so the handler's PS must be a GXTPS5250 or this
    // cast fails.
    m_codePage = ((GXTPS5250) m_protocolHandler.getPS()).m_session.codePage;
    m_buffersReader = new GX5250SendDataReader(m_codePage);
  }

  @Override
  public GXTReplayerSendData getSendDataFromBuffers(byte[] sendDataBuffers,
      int bufferLength) throws GXSendDataAnalysisException {
    m_buffersReader.setBuffer(sendDataBuffers, bufferLength);
    GXTReplayerSendData sendData = new GXTReplayerSendData();
    if (GXLog.isDebugEnabled(this)) {
      GXLog.debug(this, "Starting analysis for buffers: "
          + m_buffersReader.getBuffersData());
    }
    if (!m_buffersReader.isValidHeader()) {
      return null;
    }
    if (!m_buffersReader.isExpectAnotherBuffer()) {
      m_buffersReader.appendNextBuffer();
      return null;
    }
    int screenWidth = m_protocolHandler.getPS().getSizeCols();
    int firstInputStreamDataByte = m_buffersReader.getCursorByte();
    int secondInputStreamDataByte = m_buffersReader.getCursorByte();

    // save screen command
    if (firstInputStreamDataByte == 0x04 && secondInputStreamDataByte == 0x12) {
      GXLog.debug(this, "Save Screen Command received from the host was processed "
          + "(no send keys or cursor position sent).");
      return null;
    }
    // Both cursor address bytes are combined with the screen width to give the cursor's offset in
    // the screen buffer.
    sendData.setCursorPosition(GXPositionConverter.calculatePositionInBuffer(
        firstInputStreamDataByte, secondInputStreamDataByte, screenWidth));
    byte keyByte = m_buffersReader.getKey();
    if (keyByte == (byte) 0x88) {
      return null;
    }
    String key = m_protocolHandler.getPS().getKeyCaptionForAid(
        ((GXTPS5250) m_protocolHandler.getPS()).getKey2AidTable(), keyByte);
    sendData.setStrSendKey(key);
    GXLog.debug(this, MessageFormat.format(
        "Analysis of sent keys ({0}) and cursor position ({1}) is done.",
        sendData.getStrSendKey(), sendData.getCursorPosition()));
    // A send with no field data still returns its key and cursor position.
    if (m_buffersReader.isEndOfData()) {
      return sendData;
    }
    GXTReplayerSendFieldData fieldData = m_buffersReader.getNextFieldData();
    // Reading stops at the first null or invalid field record, and the trailer is checked after
    // that; each field address is converted with the same screen width as the cursor.
    while (fieldData != null && fieldData.isValid()) {
      sendData.addFieldData(GXPositionConverter.calculatePositionInBuffer(fieldData
          .getFirstAddressByte().byteValue(), fieldData.getSecondAddressByte()
          .byteValue(), screenWidth), fieldData.getData());

      fieldData = m_buffersReader.getNextFieldData();
    }
    GXLog.debug(this, MessageFormat.format(
        "Analysis of sent fields is done. {1}", sendData.getFieldsData().size(),
        sendData.getFieldsDataString()));
    m_buffersReader.validateTrailer();
    return sendData;
  }
}
