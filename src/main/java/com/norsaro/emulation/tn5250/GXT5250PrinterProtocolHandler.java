/*
 * Drives the printer side of a 5250 telnet session. processPassthrough sorts each outbound record
 * by its data-flow flags and opcode: it handles the startup confirmation first, then passes print
 * data or clear requests to the GXTPS5250Printer presentation space. The startup path decodes a
 * response code and a workstation name from m_dataBuffer and reports either success or a connect
 * error to the session. Print and clear handling only store the reply to give in currResponse.
 * endOfRecord later sends that reply, after an optional configured delay, and after an end of job
 * it blocks until wakeUp signals that the printed data was retrieved.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTCodePage;
import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTIPSPrinter;
import com.norsaro.emulation.GXTPS;
import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.util.GXLog;

public class GXT5250PrinterProtocolHandler extends GXT5250ProtocolHandler
    implements GXT5250Constants {

  private static final byte[] RESPONSE_CLEAR_PROCESSED = new byte[] { 0, 0, 0x02 };

  private static final byte[] RESPONSE_NO_ERROR = new byte[] { 0, 0, 0x01 };

  private static final byte[] RESPONSE_PRINTER_NOT_READY = new byte[] {
    (byte) 0x80, 0x00, 0x01,
    (byte) 0xc9, 0x00, 0x03,
    0x02, // RC cat
    0x51, // RC
    0x00
  };

  private static final byte[] RESPONSE_GRAPHIC_CHECK = new byte[] {
    (byte) 0x80, 0x00, 0x01,
    (byte) 0xc9, 0x00, 0x03,
    0x02, // RC cat
    0x26, // RC
    0x00
  };

  private static final byte[] RESPONSE_CANCEL = new byte[] {
    0x40, 0x00, 0x01,
    0x08, 0x11, 0x02,
    0x00, // RC cat
    0x00, // RC
    0x00
  };

  private static final byte[] RESPONSE_INVALID_PRINT_PARAMETER = new byte[] {
    0x40, 0x00, 0x01,
    0x08, 0x11, 0x02,
    0x29, // RC cat
    0x00,
    0x00
  };

  private static final byte[] RESPONSE_INVALID_PRINT_COMMAND = new byte[] {
    0x40, 0x00, 0x01,
    0x08, 0x11, 0x02,
    0x28, // RC cat
    0x00,
    0x00
  };

  private static final byte[] RESPONSE_INTERVENTION_CLEARED = new byte[] {
    0x20, 0x00, 0x01,
    (byte) 0xc9, 0x00, 0x00,
    0x00,
    0x02
  };

  static final short STATUS_NO_ERROR = 0;

  static final short STATUS_PRINTER_NOT_READY = 1;

  static final short STATUS_GRAPHIC_CHECK = 2;

  static final short STATUS_CANCEL = 3;

  static final short STATUS_INVALID_PRINT_PARAMETER = 4;

  static final short STATUS_INVALID_PRINT_COMMAND = 5;

  /**
   * Indexed by the STATUS_ constants through setResponse, so the entry order must match their
   * values 0 to 5; RESPONSE_CLEAR_PROCESSED and RESPONSE_INTERVENTION_CLEARED have no status
   * number.
   */
  private static final byte[][] responses = {
    RESPONSE_NO_ERROR,
    RESPONSE_PRINTER_NOT_READY,
    RESPONSE_GRAPHIC_CHECK,
    RESPONSE_CANCEL,
    RESPONSE_INVALID_PRINT_PARAMETER,
    RESPONSE_INVALID_PRINT_COMMAND };

  // Positions and lengths of constants in the GDS

  private static final short OFS_OPCODE = 3;

  private static final short OFS_DIAG = 2;

  /**
   * Offsets into m_dataBuffer for the startup confirmation fields, counted from OFS_DIAG = 2: the
   * response code is at 6 (4 bytes), the system name at 10, the object name at 18 (10 bytes) and
   * the job name at 28.
   */
  private static final short OFS_DIAG_RESPCODE = OFS_DIAG + 4;

  private static final short LEN_DIAG_RESPCODE = 4;

  private static final short OFS_DIAG_SYSNAME = OFS_DIAG
      + 8;

  private static final short LEN_DIAG_SYSNAME = 8;

  private static final short OFS_DIAG_OBJNAME = OFS_DIAG
      + 16;

  private static final short LEN_DIAG_OBJNAME = 10;

  private static final short OFS_DIAG_JOBNAME = OFS_DIAG + 26;

  private static final short LEN_DIAG_JOBNAME = 26;

  // Flags and opcodes to identify the gds buffers

  private static final short OPCODE_PRINT = 1;

  private static final short OPCODE_CLEAR = 2;

  private static final short FLAG_LAST_OF_CHAIN = 0x08;

  private static final short FLAG_FIRST_OF_CHAIN = 0x10;

  private static final short FLAG_PRINTER_READY = 0x20;

  private static final short FLAG_INTERVENTION_REQUIRED = 0x40;

  private static final short FLAG_ERROR = 0x80;

  private static final short DATA_FLOW_STARTUP_CONFIRMATION = 0x0080;

  private static final short DATA_FLOW_TERMINATION_RECORD = 0x0040;

  /**
   * Derived by shifting: 0x40 >> 1 = 0x20, and the diagnostic flag below is 0x20 >> 1 = 0x10.
   */
  private static final short DATA_FLOW_STARTUP_RECORD = DATA_FLOW_TERMINATION_RECORD >> 1;

  private static final short DATA_FLOW_DIAGNOSTIC_INFORMATION_INCLUDED = DATA_FLOW_STARTUP_RECORD >> 1;

  private static final short DATA_FLOW_PRINTER_RECORD = 0x0001;

  private static final short DATA_FLOW2_INBOUND_PRINTER_RECORD = 0x0002;

  private static final short DATA_FLOW2_OUTBOUND_PRINTER_RECORD = 0x0001;

  /**
   * The reply that endOfRecord sends; null means there is nothing to send. It is set by
   * processScs, processClear and setResponse.
   */
  private byte[] currResponse;

  /**
   * Becomes true after any startup confirmation, successful or not; until then, non-startup
   * records stop the session.
   */
  private boolean isStartedUp = false;

  /**
   * Set when processScs sees an end-of-job record, so that endOfRecord waits for the job to be
   * retrieved after replying; endOfRecord then clears it.
   */
  private boolean isEndOfJob = false;

  /**
   * Constructor of GXT5250PrinterProtocolHandler.
   *
   * @param session GXTGeneralSession
   * @param ps GXTPS
   */
  public GXT5250PrinterProtocolHandler (GXTGeneralSession session, GXTPS ps) {
    super (session, ps);
    // Printer behaviour applies only when the session reports type 1.
    isPrinter = session.getSessionType() == 1;
  }

  protected boolean isPrinter;

  protected void initializeTelnet (GXTGeneralSession session) {
    boolean isHostPrintTransform = false;
    String printerDeviceType = null;
    // isHostPrintTransform is always false here, so every DBCS session announces the fixed DBCS
    // printer type and all other sessions use the configured device type.
    if (session.isDbcs() && !isHostPrintTransform) {
      printerDeviceType = "IBM-5553-B01"; // host print terminal type for
                                          // DBCS
    }
    else {
      printerDeviceType = session.getConfig().getDeviceType();
    }
    session.comm = new GXTTelnet5250E (printerDeviceType, session, ps);
  }

  protected void processPassthrough (int dataBufferLen) {

    // Only the low byte of flagsDataFlow1 selects the case, and values are matched exactly: 0x80
    // is a plain confirmation, 0x90 (0x80 | 0x10) carries diagnostics, and a combined value such
    // as 0xC0 falls to default.
    switch (((int) m_outboundHeader.flagsDataFlow1) & 0x00ff) {

      case DATA_FLOW_TERMINATION_RECORD: {
        // Just disconnect
        break;
      }

      case DATA_FLOW_STARTUP_CONFIRMATION: {
        processStartUpConfirmation (dataBufferLen, false);
        break;
      }

      case DATA_FLOW_STARTUP_CONFIRMATION | DATA_FLOW_DIAGNOSTIC_INFORMATION_INCLUDED: {
        processStartUpConfirmation (dataBufferLen, true);
        break;
      }

      default: {
        // Any data record that arrives before a startup confirmation ends the session instead of
        // being printed.
        if (!isStartedUp) {
          // Quit single session only if startup was not
          // successfull
          session.stop (true);
          break;
        }

        // Opcodes other than print and clear are ignored, and no reply is set for them.
        switch (m_outboundHeader.Opcode) {
          case OPCODE_PRINT: {
            processScs (dataBufferLen);
            break;
          }
          case OPCODE_CLEAR: {
            processClear();
            break;
          }
        }
      }
    }

  }

  private void processStartUpConfirmation (int dataBufferLen, boolean isSuccess) {
    // Without diagnostics, rc stays 0 and startup counts as successful; with diagnostics, the
    // decoded response code decides.
    int rc = (isSuccess ? processDiagnosticInformation() : 0);
    if (0 == rc) {
      GXTCodePage codepage = session.createCodePage();
      // The workstation ID is the object name field, decoded with a fresh code page from the
      // session.
      String workstationID = extractNameFromStartUpConfirmationRecord (codepage, OFS_DIAG_OBJNAME, LEN_DIAG_OBJNAME);
      codepage = null;
      session.setWorkstationID (workstationID);
      session.setDeviceNameReady (true);
      session.oia.setUnlockedState();
    }
    else {
      // Failure is reported by filling connectError and its message and then waking the thread
      // waiting on host connect; isStartedUp is still set below.
      session.connectError = 5027;
      session.connectErrorMessage = getErrorMessage (rc);
      session.wakeupHostConnect();
    }
    isStartedUp = true;
  }

  /**
   * Maps a numeric startup response code to text; codes not listed, such as 8950, give "Printer
   * Connect Error (Printer Startup Response Code 8950)".
   */
  private String getErrorMessage (int errorCode) {
    String errorMessage = null;

    switch (errorCode) {
      case 2702:
      case 2703:
      case 2777: {
        errorMessage = "Device description error";
        break;
      }

      case 8901: {
        errorMessage = "Device not varied on.";
        break;
      }

      case 8902: {
        errorMessage = "Device not available.";
        break;
      }

      case 8903: {
        errorMessage = "Device not valid for session.";
        break;
      }

      case 8906: {
        errorMessage = "Session initiation failed";
        break;
      }

      case 8907: {
        errorMessage = "Session failure";
        break;
      }

      case 8916: {
        errorMessage = "No matching device found";
        break;
      }

      case 8917:
      case 8936: {
        errorMessage = "Authorization failure";
        break;
      }

      case 8925: {
        errorMessage = "Creation of device failed";
        break;
      }

      case 8928: {
        errorMessage = "Change of device failed";
        break;
      }

      case 8929: {
        errorMessage = "Vary on or vary off failed";
        break;
      }

      case 8930: {
        errorMessage = "Message queue does not exist";
        break;
      }

      case 8935: {
        errorMessage = "Session rejected";
        break;
      }

      case 8940: {
        errorMessage = "Automatic configuration failed or not allowed";
        break;
      }

      default: {
        errorMessage = "Printer Connect Error (Printer Startup Response Code " + errorCode
            + ")";
      }
    }
    return errorMessage;
  }

  private String extractNameFromStartUpConfirmationRecord (
      GXTCodePage codepage,
      int start,
      int len) {
    StringBuffer name = new StringBuffer();

    // pos ends as the field length without its trailing 0x00 or 0x40 bytes: a 10-byte field
    // holding five name bytes and then five 0x40 bytes gives pos 5, and an all-blank field gives
    // an empty name.
    int pos = len;

    // skip trailing nulls and EBCDIC blanks
    while (pos > 0
        && (m_dataBuffer[start + pos - 1] == (byte) 0 || m_dataBuffer[start + pos
            - 1] == (byte) 0x40)) {
      pos--;
    }

    for (int i = 0; i < pos; i++) {
      // Each byte is mapped through the code page's single-byte table, giving one char per byte.
      name.append ((char) codepage.SBCS2Unicode (m_dataBuffer[start + i]));
    }

    return name.toString();
  }

  private int processDiagnosticInformation() {
    if (m_dataBuffer[OFS_DIAG_RESPCODE] == 0xc9
        && m_dataBuffer[OFS_DIAG_RESPCODE + 1] == 0xf9
        && m_dataBuffer[OFS_DIAG_RESPCODE + 2] == 0xf0
        && m_dataBuffer[OFS_DIAG_RESPCODE + 3] == 0xf2) {
      return 0;
    }

    int rc = 0;

    // Builds a decimal number from the low nibble of each of the four response code bytes; bytes
    // F8 F9 F0 F1 give 8, 89, 890 and finally 8901.
    for (int i = 0; i < LEN_DIAG_RESPCODE; i++) {
      rc = rc * 10 + (m_dataBuffer[OFS_DIAG_RESPCODE + i] & 0x0f);
    }

    return rc;
  }

  private void processScs (int endData) {

    // Print data starts varHeaderLength - 4 bytes into m_dataBuffer and runs up to endData; with a
    // varHeaderLength of 6, the data starts at index 2.
    int startData = m_outboundHeader.varHeaderLength
        - 3 - 1;

    if (endData < startData) {
      return;
    }

    // End of job is recognised in two cases: flags1 is exactly the last-of-chain flag and the data
    // is a single 0x00 byte, or a DBCS presentation space receives no data. This branch leaves
    // currResponse as it was.
    if ((m_outboundHeader.flags1 == FLAG_LAST_OF_CHAIN && endData == startData + 1 && m_dataBuffer[startData] == 0x00)
        || (endData == startData && ps.m_isDBCS)) {
      ((GXTPS5250Printer) ps).sendEOJ();
      isEndOfJob = true;
    }
    else {
      ( (GXTPS5250Printer) ps).setSCSData (m_dataBuffer, startData, endData);
      currResponse = RESPONSE_NO_ERROR;
    }
  }

  private synchronized void delayBeforeResponse() {
    // The delay waits on this handler's monitor, so a wakeUp call or an interrupt ends it early; a
    // delay of zero or less skips waiting.
    int delay = ( (GXIPrinterConfig) session.getConfig()).getResponseDelay();
    if (delay > 0) {
      try {
        wait (delay);
      }
      catch (InterruptedException e) {
        // ignore
      }
    }
  }

  protected void endOfRecord() {
    if (currResponse == null) { // no response to be send
      return;
    }

    // Only the no-error and clear-processed replies are sent here; other responses chosen by
    // setResponse stay in currResponse and are not sent by this method.
    if (currResponse == RESPONSE_NO_ERROR || currResponse == RESPONSE_CLEAR_PROCESSED) {
      delayBeforeResponse(); // optionally delay response
      sendData (currResponse);
      if (isEndOfJob) {
        // After the end-of-job reply, the handler blocks until the printed data is retrieved, and
        // only then clears the flag.
        waitForBufferToBeRetrieved();
        isEndOfJob = false;
      }
    }
  }

  private synchronized void waitForBufferToBeRetrieved() {
    if (( (GXTIPSPrinter) session.ps).isJobEndedAndNotRetrieved()) {
      // wait if needed until user retrieved data
      while (( (GXTIPSPrinter) ps).isJobEndedAndNotRetrieved()) {
        try {
          wait();
        }
        catch (InterruptedException ie) {
          break;
        }
      }
      GXLog.debug (this, "Data was retrieved");
    }
  }

  public synchronized void wakeUp() {
    // Wakes one thread waiting in delayBeforeResponse or waitForBufferToBeRetrieved, since both
    // wait on this object.
    notify();
  }

  protected void sendPrinterReady() {
    sendData (RESPONSE_NO_ERROR);
  }

  protected void sendData (byte[] response) {
    int len = response.length;

    int pos = 0;

    byte[] b = new byte[len + 2 + 4 + 1 + 2];

    b[pos++] = 0;
    b[pos++] = 0;
    b[pos++] = 18;
    b[pos++] = (byte) 0xa0;
    b[pos++] = 0x01;
    b[pos++] = 0x02;
    // The seventh byte holds the reply length plus one; for the 3-byte no-error reply it is 4, and
    // pos ends at 10.
    b[pos++] = (byte) (len + 1);

    System.arraycopy (response, 0, b, pos, len);

    pos += len;

    // Only the first pos bytes go to the base class: the seven prefix bytes plus the reply.
    super.sendData (b, pos, 0);
  }

  protected void setResponse (short responseNumber) {
    // responseNumber must be a STATUS_ value from 0 to 5; any other value throws
    // ArrayIndexOutOfBoundsException.
    currResponse = responses[responseNumber];
  }

  private void processClear() {
    ( (GXTPS5250Printer) ps).resetPrintData();
    currResponse = RESPONSE_CLEAR_PROCESSED;
    ( (GXTPS5250Printer) ps).sendEOJ();
  }
}
