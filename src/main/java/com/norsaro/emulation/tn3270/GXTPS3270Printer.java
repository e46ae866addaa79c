/*
 * Presentation space for 3270 printer sessions: instead of painting a screen, it collects SCS
 * bytes from GXT3270PrinterProtocolHandler into scsBuffer and hands them to a GXTPrinter, tracking
 * a print job through inJob and job_canceled. Arriving data starts a job and prints, endOfRecord
 * prints for LU types 1 and 3, and sendEOJ closes the job and advances the session's job number.
 * setResponse turns outcomes into host response codes, while two pending flags hold back further
 * responses until the record ends. Display sessions keep the inherited endOfRecord.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTIPSPrinter;
import com.norsaro.emulation.GXTIPrinterSession;
import com.norsaro.emulation.printer.GXPrintJob;

import java.util.Vector;

public class GXTPS3270Printer extends GXTPS3270
  implements GXTIPSPrinter {

	private GXTPrinter printer;
	/**
	 * Holds SCS bytes not yet printed; it grows by doubling and is replaced by resetPrinter.
	 */
	byte scsBuffer[];

  // Printer Specific variables
  boolean isPrinter;
  private boolean inJob;
  /**
   * Stays 0 for non-printer sessions; resetPrinter sets 2 and setTypeLU overrides it.
   */
  private short typeLU;
  private int scsLength;
  private boolean printer_error;
  private boolean job_canceled;
  private boolean m_isSendPrinterReadyPending;
  private boolean m_isNegativeResponsePending;
  /**
   * Read by processPrinterError after its wait ends; an interrupt stores 63663 here.
   */
  private int user_response;
  private boolean isStartPrint;
  private int m_width;

    public GXTPS3270Printer(GXTGeneralSession session, int model, int protocolType) {
        super(session, model, protocolType);
        isPrinter = (session.getSessionType() == 1);
		    // printer must exist before resetPrinter runs, because resetPrinter closes it.
		    printer = new GXTPrinter(this);
        // this sets up those fields which should be initialized just once
        if (isPrinter) resetPrinter();
    }

    protected void assignProtocolHandler() {
        m_session.protocolHandler = new GXT3270PrinterProtocolHandler(m_session, this);
    }

    protected void terminate() {
        sendEOJ();
    }

    public void ownershipChange(int ownershipState) {
        switch (ownershipState) {
            case 2:
                sendPrinterReady();
                break;
        }
    }

    /*
 * Resets the Printer Session to its initial Values
 */
    protected void resetPrinter() {

		    closePrinterIfRequired();
        inJob = false;
        printer_error = false;
        job_canceled = false;
        m_isSendPrinterReadyPending = false;
        m_isNegativeResponsePending = false;
        typeLU = 2;
        // Sized like the host buffer; any buffered SCS data is dropped.
        scsBuffer = new byte[m_hostBuffer.length];
        setSCSLength(0);
        m_session.oia.setPrinterStatus(8388608);
    }

    public void endOfRecord() {
        if (!isPrinter) {
            super.endOfRecord();
            return;
        }
        // LU type 3 refreshes the screen buffers and then, falling through, prints like LU type 1;
        // other types print nothing here.
        switch (typeLU) {
            case 3:
                updateScreenBuffers();
                // falls through
            case 1:
                sendPrintData(true);
                break;
        }
        // A printer-ready deferred by processPrinterError is sent only now, after the job is
        // ended.
        if (m_isSendPrinterReadyPending) {
            m_isSendPrinterReadyPending = false;
            sendEOJ();
            sendPrinterReady();
        }
        // Clearing this lets the next record's response reach the host.
        m_isNegativeResponsePending = false;
    }


    /**
     * Prints only once start-print is set (by arriving data, the WCC bit or a file marker). A job
     * is opened once; a canceled job is not reopened, but print is still called. The SCS length
     * then returns to 0, and an end of record also clears start-print, so later data waits for a
     * new trigger.
     */
    private void sendPrintData(boolean isEOR) {

        m_session.logDummy("PSPrinter: sendPrintData");
        // If data has arrived but startPrint is not set, skip rest
        if (!isStartPrint)
            return;

        if (!(inJob || job_canceled)) {
          	printer.startPrint();
			      inJob = true;
            m_session.oia.setPrinterStatus(25165824);
        }

		    printer.print();

        setSCSLength(0);
        if (isEOR)
            isStartPrint = false;
    }

    /**
     * Unlocks the keyboard, stops printing and blocks on this object's monitor until printer_error
     * becomes false. 63661 closes the printer and reports setResponse(3, 0), then sends
     * printer-ready now or, when ready is false, defers it to endOfRecord and marks the job
     * canceled. 63663 reports a zero response and marks the job canceled. The result is always
     * false.
     */
    private synchronized boolean processPrinterError(boolean ready) {

        boolean isNotificationCompleted = false;

        unlockKeyboard();
        isStartPrint = false;
        printer_error = true;
        m_session.oia.setPrinterStatus(67108864);
        while (printer_error) {
            try {
              	wait();
            }
            catch (InterruptedException ex) {
                user_response = 63663;
                break;
            }
        }
        switch (user_response) {
            case 63661:
                closePrinterIfRequired();
                // setResponse must run before the flags below are set, since either flag would
                // suppress it. For (3, 0) it sends host response 1 with LU1 code 1.
                setResponse((short) 3, (short) 0);
                if (ready) {
                    sendPrinterReady();
                } else {
                    m_isSendPrinterReadyPending = true;
                    job_canceled = true;
                }
                break;

            case 63663:
                setResponse((short) 0, (short) 0);
                job_canceled = true;
                m_session.oia.setPrinterStatus(545259520);
                break;

            default:
                break;
        }
        return isNotificationCompleted;
    }

    private void closePrinterIfRequired() {
		  printer.endPrint();
	    inJob = false;
	  }

    protected int getSCSLength() {
        return scsLength;
    }

    protected byte[] getSCSBuffer() {
        return scsBuffer;
    }

    /**
     * Doubles capacity and copies the old contents; for example, a 4-byte buffer becomes 8 with
     * indices 0 to 3 kept.
     */
    private byte[] allocateLargerByteBuffer(byte oldBytes[]) {
        byte newBytes[] = new byte[oldBytes.length * 2];
        System.arraycopy(oldBytes, 0, newBytes, 0, oldBytes.length);
        return newBytes;
    }

    /**
     * Shrinking to a positive length keeps the last length bytes by moving them to the front: with
     * scsLength 10 and length 3, bytes 7 to 9 move to 0 to 2. Zero just empties the buffer, and a
     * larger value only records the new length.
     */
    protected void setSCSLength(int length) {
        if (length > 0 && length < scsLength)
            System.arraycopy(scsBuffer, scsLength - length, scsBuffer, 0, length);
        scsLength = length;
    }

    /**
     * Stores each short's low 8 bits after the current content, growing as needed, then sets
     * start-print and prints at once, so the length is back to 0 on return. Returns end, or start
     * for an empty range.
     */
    protected int setSCSData(short[] data, int start, int end) {
        int i = start;
        if (end - start > 0) {
            int n = scsLength;
            while (i < end) {
                if (n == scsBuffer.length)
                    scsBuffer = allocateLargerByteBuffer(scsBuffer);
                scsBuffer[n] = (byte) data[i++];
                n++;
            }
            setSCSLength(n);
            isStartPrint = true;
            sendPrintData(false);
        }
        return i;
    }


      /**
       * Does nothing without an open or canceled job. Otherwise it closes the printer, advances
       * the session's job number and clears both flags, so a repeated call does not advance the
       * number again.
       */
      protected void sendEOJ() {
        if (inJob || job_canceled) {
	        closePrinterIfRequired();
      		((GXTIPrinterSession) m_session).advanceSeqPrintJobNumber();
      		m_session.oia.setPrinterStatus(8388608);
      		inJob = false;
          job_canceled = false;
        }
      }


    /**
     * Resets first, so switching type closes any open job and drops buffered data.
     */
    protected void setTypeLU(short newTypeLU) {
        resetPrinter();
        typeLU = newTypeLU;
    }

    public int getTypeLU() {
        return typeLU;
    }


    /**
     * Inputs 0 and 4 give host response 0 and LU1 code 0, with 4 also clearing SCS data. Any other
     * value gives host response 1, clears SCS data, and takes the LU1 code from respPrintString
     * (2147 or 4101 give 2, 4097 or 4099 give 0) or else from positiveResponse (6 gives 3, others
     * 1). Example: (6, 0) gives 1 and 3.
     */
    public void setResponse(short positiveResponse, short respPrintString) {
        byte hostResponse;
        byte hostLU1Response;
        switch (positiveResponse) {
            case 0:
                hostLU1Response = 0;
                hostResponse = 0;
                break;
            case 4:
                hostLU1Response = 0;
                hostResponse = 0;
                setSCSLength(0);

                break;
            default:
                hostResponse = 1;
                setSCSLength(0);
                switch (respPrintString) {
                    case 2147:
                    case 4101:
                        hostLU1Response = 2;
                        break;

                    case 4097:
                    case 4099:
                        hostLU1Response = 0;
                        break;
                    default:
                        switch (positiveResponse) {
                            default:
                                hostLU1Response = 1;
                                break;

                            case 6:
                                hostLU1Response = 3;
                                break;
                        }
                }
        }

        // A response is sent only when nothing is pending and the job is not canceled. A nonzero
        // host response then blocks later ones until endOfRecord or a zero response clears the
        // flag.
        if (!m_isNegativeResponsePending && !m_isSendPrinterReadyPending && !job_canceled) {
            ((GXT3270PrinterProtocolHandler)m_session.protocolHandler).setResponse(hostResponse, hostLU1Response);
        }
        m_isNegativeResponsePending = hostResponse != 0;
    }


    public void showPageNumber() {
        m_session.oia.setPrinterStatus(25165824);

    }


    /**
     * The zero response that follows is suppressed while a negative response is pending, but it
     * clears that flag.
     */
    protected void sendPrinterReady() {
        m_session.oia.setPrinterStatus(8388608);
        ((GXT3270PrinterProtocolHandler)m_session.protocolHandler).sendPrinterReady();
        setResponse((short) 0, (short) 0);
    }

    protected void setStartPrint(boolean startPrint){
        isStartPrint = startPrint;
    }

    protected void setWidth(int width){
        m_width = width;	
    }

    protected int getWidth(){
        return m_width;
    }

    public char[] getPrintBuffer() {
      char[] data=null;
      data=printer.getPrintData();
      return data;
	  }

    public int getPrintBufferLen() {
    	return printer.getPrintDataLen();
    }

    public boolean isPrintDataEmpty() {
    	return printer.isPrintDataEmpty();
    }

  	public Vector getScsElements() {
  		return printer.getScsElements();
  	}

    public void lockPrinter() {
		  printer.lock();
    }

    public void unlockPrinter() {
    	printer.unlock();
    } 

  	/**
  	 * True when no job is open while the printer still holds data.
  	 */
  	public boolean isJobEndedAndNotRetrieved() {
  		return !inJob && !printer.isPrintDataEmpty();
  	}

	/**
	 * Casts comm to the printer telnet type; other handler types throw ClassCastException.
	 */
	public void notifyClientResponseEnded() {
        ((GXTTelnet3270EPrinter)  m_session.comm).wakeUp();
    }

  public GXPrintJob getCurrentPrintJob() {
      return printer.getCurrentPrintJob();
  }


}
