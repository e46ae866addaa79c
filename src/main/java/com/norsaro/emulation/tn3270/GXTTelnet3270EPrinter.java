/*
 * Drives a printer session on top of the TN3270E Telnet handler. It fixes the LU type (1 or 3) and
 * passes it to the printer protocol handler. With TN3270E the type comes from the bind image;
 * without it, the type comes from the first outbound record. Each outbound record goes through
 * processOutbound, which first blocks in waitForBufferToBeRetrieved until the presentation space's
 * ended job is collected and wakeUp signals it. End of job is sent through the printer protocol
 * handler on abort, on unbind and on data type 8. Without TN3270E, responses and printer-ready
 * notices go out as fixed seven-byte status frames.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.util.GXLog;

public class GXTTelnet3270EPrinter extends GXTTelnet3270E {
  /**
   * Set by reset and cleared by the first processOutbound call, so the LU type is chosen once
   * after each reset.
   */
  protected boolean firstdata;
  /**
   * LU type passed to send and to the protocol handler: 0 until assigned, then 1 or 3.
   */
  protected short typeLU;

  /**
   * Set when sendPrinterReady requests data in mode 2. It is cleared when data type 0 or 1 arrives
   * in outbound state 4, and processUnbind checks it to decide whether to restart.
   */
  private boolean waiting_outbound_data;

  int LUNameIndex;

  private static final byte RESPONSE_STATUS_POSITIVE_RESPONSE_TN3287 = 0x2;
  private static final byte RESPONSE_STATUS_NEGATIVE_RESPONSE_TN3287 = 0x0;
  private static final byte RESPONSE_DATA_NO_ERROR_TN3287 = 0x0;
  private static final byte RESPONSE_DATA_INVALID_COMMAND_TN3287 = 0x20;
  private static final byte RESPONSE_DATA_INTERVENTION_REQ_TN3287 = 0x10;
  private static final byte RESPONSE_DATA_OPERATION_CHECK_TN3287 = 0x1;
  private static final byte RESPONSE_DATA_DISCONNECTED_TN3287 = 0x8;

  // constants used for identifying the timers used
  //
  static final int TIMER_AUTO_EOJ = 1;
  static final int TIMER_DELAY_EOJ = 2;

  public final static short FUNCTION_TRACE  = 0x01;
  public final static short DEBUG_TRACE     = 0x02;

  /**
   * assocLU stays false until open finds an associate device name.
   */
  public GXTTelnet3270EPrinter(String terminalType, GXTGeneralSession session, GXTPS ps) {
    super(terminalType, session, ps);
    assocLU = false;
  }

  public void open() {
    // A non-blank associate device name from the printer configuration becomes the LU name and
    // marks the session as associated; both are set before super.open runs.
    String deviceName = ((GXIPrinterConfig) m_session.getConfig()).getAssociateDeviceName();
    if ((deviceName != null) && !deviceName.trim().equals("")) {
      LUname = deviceName;
      assocLU = true;
    }
    super.open();
  }

  // 3270 protocol stuff
  //
  protected void Process_AO() {
    // Notify the Host to abort the current output
    //
    m_session.protocolHandler.isPendingUnlock = true;
    ((GXTPS3270) m_session.ps).unlockKeyboard(8);
    ((GXT3270ProtocolHandler) m_session.protocolHandler).endOfRecord();
    // clear end of data flags and send EOJ et al
    //
    sendEOJ(false);
  }

  // 3270e protocol stuff
  //
  protected void processBind(short data) {
    // process bind-image
    if (m_bindDataPos == 14) {
      // Byte 14 of the bind image carries the LU type. Only 1 or 3 on a printer session sets it;
      // any other value queues response status 1 with data 0 instead.
      if (((data != 1) && (data != 3))
          || (!isPrinter)) {
        nextResponseStatus = 1;
        nextResponseData = 0;

      } else {
        setTypeLU(data);
      }

      m_bindDataPos++; // to ignore byte 15 of the Bind image
    } else {
      super.processBind(data);
    }
  }

  protected void endOfRecord(boolean unlock) throws Exception {
    // start the auto EOJ timer once an outbound data record has ended
    //
    switch (m_outboundState) {
      // In state 5 with data type 0 or 1, the auto-EOJ timer starts before the normal end of
      // record. State 6, set by processOutbound for records without TN3270E, returns to 0 so the
      // next record starts fresh.
      case 5:
        switch (m_dataType) {
          case 0:
          case 1:
            startTimer(TIMER_AUTO_EOJ);
            super.endOfRecord(unlock);
            return;
        }
        break;

      case 6:
        m_outboundState = 0;
        break;
    }

    super.endOfRecord(unlock);
  }

  protected void processOutbound(short[] buffer, int start, int end) throws Exception {
    // new outbound data may arrive while the previous job's data has not been
    // retrieved yet, so wait until it has been retrieved before processing it
    //
    waitForBufferToBeRetrieved();
    stopTimer(TIMER_AUTO_EOJ);
    stopTimer(TIMER_DELAY_EOJ);

    // if TN3270E has been disabled determine type of connection (LU1 or LU3)
    if (!m_isTN3270eEnabled) {
      if (firstdata) {
        // A nonzero first byte selects LU3 and a zero first byte selects LU1, e.g. a record
        // starting 0x00 makes the session LU1. The LU name and its index are then cleared.
        setTypeLU((short)((buffer[0] != 0)
            ? 3
            : 1));
        LUNameIndex = 0;
        LUname = null;
        firstdata = false;
      }

      if (m_outboundState == 0) {
        // ignore first byte (seq)
        //
        if (typeLU == 1) {
          start++;
        }

        // State 6 marks a record in progress, so only its first chunk has the LU1 sequence byte
        // skipped; endOfRecord sets it back to 0.
        m_outboundState = 6;
      }

      // Without TN3270E headers, every record marks a response as due; sendResponse then sends it
      // as a status frame.
      isResponsePending = true;

      // TN3270E has been enabled so honor TN3270E header
    } else if (firstdata) {
      firstdata = false;
      // Under TN3270E a bind normally sets the type first; LU3 is assumed only when none has.
      if (typeLU == 0) {
        // assuming LU3 when other type has not been assigned already
        //
        setTypeLU((short) 3);
      }
    }

    super.processOutbound(buffer, start, end);
  }

  protected boolean processOutboundState(short[] buffer, int start, int end)
  throws Exception {
    boolean IgnoreEndOfRecord = false;
    // The current byte, masked to 0..255.
    short val = (short) (buffer[start] & 0xFF);
    switch (m_outboundState) {
      case 4:
        switch (m_dataType) {
          case 0:
          case 1:
            waiting_outbound_data = false;
            break;
          // Shifts the byte into the sequence number (e.g. 0x01 and val 0x2A give 0x012A), sends
          // end of job, resets the state to 0 and returns false.
          case 8:
            // collect sequence number from message
            m_sequenceNumber = (m_sequenceNumber << 8) + val;
            stopTimer(TIMER_AUTO_EOJ);
            sendEOJ(false);
            m_outboundState = 0;
            return IgnoreEndOfRecord;
        }
        break;
    }

    IgnoreEndOfRecord = super.processOutboundState(buffer, start, end);
    return IgnoreEndOfRecord;
  }

  public void reset() {
    super.reset();
    isPrinter = true;
    firstdata = true;

    waiting_outbound_data = false;

    // firstdata is raised again so the next record re-determines the LU type.
    m_responseFlag = 2;
  }

  public void send(byte[] data, int len) {
    // Passes the current LU type with every send.
    super.send(data, len, typeLU, null);
  }

  // without TN3270E the response is sent as a printer status message
  protected void sendResponse(short status, short data, int seq) {
    if (!m_isTN3270eEnabled) {
      // A status frame is built only when option slot 0 or slot 25 holds 9; otherwise nothing is
      // sent.
      if ((m_options[0] == 9) ||
          (m_options[25] == 9)) {
        byte[] win32data = new byte[7];
        int n = 0;
        win32data[n++] = 1;
        win32data[n++] = 108;
        win32data[n++] = -39;

        byte status1;
        byte status2;
        // Status 0 gives a positive response with no error. Any other status gives a negative
        // response, and its data byte comes from the switch, e.g. data 2 gives operation check and
        // data 1 falls to intervention required.
        if (status == 0) {
          status1 = RESPONSE_STATUS_POSITIVE_RESPONSE_TN3287;
          status2 = RESPONSE_DATA_NO_ERROR_TN3287;

        } else {
          status1 = RESPONSE_STATUS_NEGATIVE_RESPONSE_TN3287;

          switch (data) {
            default:
              status2 = RESPONSE_DATA_INTERVENTION_REQ_TN3287;
              break;

            case 0:
              status2 = RESPONSE_DATA_INVALID_COMMAND_TN3287;
              break;

            case 2:
              status2 = RESPONSE_DATA_OPERATION_CHECK_TN3287;
              break;

            case 3:
              status2 = RESPONSE_DATA_DISCONNECTED_TN3287;
              break;
          }
        }

        win32data[n++] = status1;
        win32data[n++] = status2;
        win32data[n++] = -1;
        win32data[n++] = -17;
        super.send(win32data, n);
      }

    } else {
      // With TN3270E the base class sends a normal response carrying the sequence number.
      super.sendResponse(status, data, seq);
    }
  }

  private void sendEOJ(boolean close) {
    // send message
    //
    ((GXT3270PrinterProtocolHandler) m_session.protocolHandler).sendEOJ(close);
  }

  // public functions
  //
  public void sendPrinterReady() {
    if (!m_isTN3270eEnabled) {
      if ((m_options[0] == 9) ||
          (m_options[25] == 9)) {
        byte win32data[] = new byte[7];
        int n = 0;
        win32data[n++] = 1;
        win32data[n++] = 108;
        win32data[n++] = -39;
        // Status fields 2 and 0 are the positive-response and no-error values that sendResponse
        // also uses.
        win32data[n++] = 2;
        win32data[n++] = 0x00;
        win32data[n++] = -1;
        win32data[n++] = -17;
        super.send(win32data, n);
      }

    } else {
      // Outside mode 2 the connection restarts. In mode 2 the printer requests data and records
      // that it is waiting, so a later unbind restarts it.
      if (m_currentMode != 2) {
        restart();
      } else {
        waiting_outbound_data = true;
        sendRequest(0);
      }
    }
  }

  /**
   * Keeps the local field and the protocol handler's LU type in step.
   */
  private void setTypeLU(short type) {
    typeLU = type;
    ((GXT3270PrinterProtocolHandler) m_session.protocolHandler).setTypeLU(typeLU);
  }

  // SSCP hooks, no-ops here
  //
  void initOutboundSSCP() {}
  void processOutboundSSCP(short[] buffer, int start, int end) {}
  void terminateOutboundSSCP() {}
  void prepareInboundSSCP(byte[] buffer, int start, byte[] pre, int preLen) {}

  void StatusDisplay(int type, String str) {}

  private void startTimer(int which) {}

  private void stopTimer(int which) {}

  // TN3270E incoming data processing
  //
  protected void handleSubCommandTn3270eDeviceTypeSend(short[] tBuf, int start, int len) {
    super.handleSubCommandTn3270eDeviceTypeSend(tBuf, start, len);
  }

  protected void processUnbind(short data) {
    // send EOJ
    sendEOJ(true);
    super.processUnbind(data);

    // A data request still unanswered at unbind triggers a restart.
    if (waiting_outbound_data) {
      restart();
    }
  }

  /**
  * Blocks until the data of the ended job has been retrieved.
  */
  synchronized private void waitForBufferToBeRetrieved() {
    // Waits on this object's monitor while the ended job is unretrieved, and rechecks after each
    // wakeUp. An interrupt ends the wait early, so processing continues even if the job was not
    // retrieved.
    if (((GXTPS3270Printer) m_session.ps).isJobEndedAndNotRetrieved()) {
      while(((GXTPS3270Printer) m_session.ps).isJobEndedAndNotRetrieved()) {
        GXLog.debug(this, "Waiting for data to be retrieved");
        try {
          wait();
        } catch(InterruptedException ie) {
          break;
        }
      }
      GXLog.debug(this, "Data was retrieved");
    }
  }

  /**
   * Wakes one thread blocked in waitForBufferToBeRetrieved so it rechecks the job state.
   */
  protected synchronized void wakeUp() {
    notify();
  }
}
