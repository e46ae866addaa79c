package com.norsaro.emulation.tnvt;

import com.norsaro.emulation.GXTSCS;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.printer.GXPrintJob;

import java.util.Vector;

public class GXTVTPrinter
    implements GXTVTConstants {

  private GXTVTTerminal m_terminal;
  private GXTSession m_session;
  private GXTPSVT m_ps;
  private GXTSequence currentSeq;

  private boolean m_isOpen;
  private boolean m_isPrinterError;

  private byte[] m_controlSeq;
  private int m_controlSeqLength;

  private String printerName;
  private byte m_status;

  private boolean m_isPrinterEnabled;

//  use this to sync the printer access
  private Vector m_printJobs;
  private GXPrintJob m_currentPrintJob;

  private int m_seqPrintNumber;


//  real time status
  public final static short QPRCok = 0;
/* Everything is cool in PRC land.*/

  public final static short QPRCbusy = 2;
/* This mode only exists for device driven error */
/* */
/* Careful about being too hasty in this case */
/* as clients may not have find out yet.*/

  public final static short QPRCintreq = 3;
/* Interspersed requests outstanding, (this is bad!)*/

  public final static short QPRCcancelled = 4;
/* Request(s) has been cancelled, some garbage requests may be left*/
/* So watch outta for this one!*/

  public final static short QPRCerror = 5;
/* Expect XEcode values, this can be bad*/
/* APIS except an error for this request*/

  public final static short QPRCdead = 6;
/* semaphores failed, your into it now.*/

public final static short QPRNok= 0;
 /* Everything is cool.*/

public final static short QPRNdataerror= 4097;
/* Data was corrupted, check input args.*/

public final static short QPRNunsupported= 4099;
 /* This function is unsupported.*/

public final static short QPRNparmerror= 4101;
 /* Function parameters are ureck*/

public final static short QPRNcharseterror= 2147;

public final static short QPRMformatted = 128;

public final static short QPRMext_attrs = 16;

  public final static short LU_TYPE_1 = 1;
  public final static short LU_TYPE_2 = 2;
  public final static short LU_TYPE_3 = 3;

  public GXTVTPrinter(GXTSession aSession, GXTVTTerminal terminal) {

    m_seqPrintNumber = 0;
    m_session = aSession;
    m_ps = (GXTPSVT) aSession.ps;
    m_terminal = terminal;

    m_status = PRINTER_STATUS_READY;
    m_isPrinterEnabled = aSession.getConfig().isPrintingEnabled();
    m_isOpen = false;
    m_controlSeq = new byte[256];

    reset();
  }

  protected void reset() {
    close();
    this.m_isPrinterError = false;
    this.m_isOpen = false;
    if (this.m_status == PRINTER_STATUS_NOT_READY) {
      this.m_status = PRINTER_STATUS_READY;
    }
    this.m_terminal.setModeOff(MODE_AUTO_PRINT);
    this.m_terminal.setModeOff(MODE_PRINT_CONTROL);

  }

  protected boolean isOpen() {
    return this.m_isOpen;
  }

  protected synchronized boolean close() {

    if (!m_isOpen) {
      return false;
    }

    this.m_controlSeqLength = 0;
    this.m_isOpen = false;
    this.m_status = PRINTER_STATUS_READY;
    if (this.m_isPrinterEnabled) {
      m_seqPrintNumber++;
      this.m_printJobs.addElement(m_currentPrintJob);
      this.m_ps.fireNewPrintJob(m_currentPrintJob);
    }
    return this.m_isOpen;
  }

  protected synchronized boolean open() {
    if (m_isOpen) {
      return true;
    }
    this.m_isOpen = true;
    if (this.m_isPrinterEnabled) {
      if (m_printJobs == null) {
        m_printJobs = new Vector();
      }
      this.m_currentPrintJob = new GXPrintJob(this.m_seqPrintNumber + 1);

    }
    this.m_status = PRINTER_STATUS_READY;
    return this.m_isOpen;

  }

  protected void printLine(int row, int esc) {

    int lineSize = this.m_ps.getColumnCount();
    char lineToWrite[] = new char[lineSize + 1];
    int bufSize = lineSize * 2 + 2;
    byte bufToWrite[] = new byte[bufSize];

    if (row < 1 || row > this.m_terminal.maxRows()) {
      row = 1;
    }
    this.m_ps.getScreenTextBuffer(lineToWrite, this.m_ps.convertRowColToPos(row, 1), lineSize);
    // convert to single byte
    bufSize = toSingleByte(lineToWrite, lineSize, bufToWrite, bufSize);
    bufToWrite[bufSize] = '\r';
    bufSize++;
    bufToWrite[bufSize] = (byte) esc;
    bufSize++;
    write(bufToWrite, 0, bufSize);
  }

  private void initCS() {
    this.m_controlSeqLength = 0;
  }

  protected void collectSequence(int seq) {
    if (m_controlSeqLength >= m_controlSeq.length) {
      return;
    }
    // all control sequences to be written should not include 0,17 and 19
    if (seq != 0 && seq != 17 && seq != 19) {
      this.m_controlSeq[this.m_controlSeqLength++] = (byte) seq;
    }
  }

  protected boolean writeSequence() {
    boolean written = false;

    if (this.m_controlSeqLength != 0 && this.m_isPrinterEnabled) {
      byte[] data = new byte[this.m_controlSeqLength];
      System.arraycopy(this.m_controlSeq, 0, data, 0, data.length);

      GXTSCS scs = new GXTSCS();
      scs.setData(data);
      scs.setPosition(this.m_currentPrintJob.getPrintDataLength());
      this.m_currentPrintJob.addScsElement(scs);

      written = true;
    }
    m_controlSeqLength = 0;
    return written;
  }

  /**
    * Write a unicode character to the Buffer.
    * @param uni The unicode char to be written.
    */
  protected boolean write(int uni) {
    byte[] oneByte = new byte[1];

    // NUL, XON and XOFF are never printed
    if (uni != VT_NULL && uni != VT_XON && uni != VT_XOFF) {
      oneByte[0] = (byte) uni;
      return write(oneByte, 0, 1);
    }
    return false;
  }

  /**
   * Write a subarray of <code>byte</code> to buffer.
   *
   * @param buf The byte data to be printed to the buffer
   * @param offset The index of the first byte to be written
   * @param len The index after the last byte to be written
   */
  private boolean write(byte[] buf, int offset, int len) {

    byte data[] = null;
    boolean written = false;

    if (!this.m_isOpen) {
      return false;
    }
    if (this.m_isPrinterEnabled) {
      for (int i = offset; i < len && i < buf.length; i++) {
        byte currByte = buf[i];
        if ((currByte & 255) < 32) {
          data = new byte[1];
          data[0] = currByte;
          GXTSCS scs = new GXTSCS();
          scs.setData(data);
          scs.setPosition(this.m_currentPrintJob.getPrintDataLength());
          this.m_currentPrintJob.addScsElement(scs);
        } else {
          this.m_currentPrintJob.addPrintData((char) (currByte & 255));
        }
      }
    }
    written = true;
    if (this.m_status == PRINTER_STATUS_NOT_READY) {
      this.m_status = PRINTER_STATUS_READY;
    }
    return written;
  }

  private int toSingleByte(final char charBuf[], int charBufLength,
                           final byte[] byteBuf, int byteBufLength) {
    int charIndex = 0;
    int byteBufIndex = 0;
    int length = charBufLength;

    short dbcsChar;
    while(length > 0 && byteBufIndex < byteBufLength) {
      dbcsChar = this.m_terminal.toSingleByte( charBuf[charIndex]);
      if(dbcsChar != -1) {
        // outside 8-bit mode, C1 controls are sent as their 7-bit ESC form
        if( ! this.m_terminal.isModeOn( MODE_VT220_8) &&
            dbcsChar >= 0x80 && dbcsChar <= 0x9F ) {
          byteBuf[byteBufIndex] = (byte)'\u001b';
          byteBufIndex++;
          dbcsChar -= 0x40;
        }
        byteBuf[byteBufIndex] = (byte) ((dbcsChar) & 0xff);
        byteBufIndex++;
      }
      length--;
      charIndex++;

    }
    return byteBufIndex;
  }

  /**
   *@return The status of the printer
   *
   */
  public byte getStatus() {
    return this.m_status;
  }

  public byte getReplyStatus() {
    return m_isPrinterEnabled ? this.m_status : PRINTER_STATUS_NO_PRINTER;
  }

  /**
   * Assigns the status of the printer
   * Note no notification is provided
   *@param printerStatus The new status of the printer
   *
   */
  public void setStatus(byte printerStatus) {
    m_status = printerStatus;
  }

  protected GXPrintJob getPrintJob() {
    GXPrintJob printJob = null;

    if(this.m_printJobs != null &&
       this.m_printJobs.size() >0) {
      synchronized(m_printJobs) {
        printJob = (GXPrintJob)this.m_printJobs.elementAt(0);
        this.m_printJobs.removeElement( printJob);
      }
    }
    return printJob;
  }

} // END-CLASS
