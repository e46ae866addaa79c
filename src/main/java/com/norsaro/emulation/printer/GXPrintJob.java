/*
 * Accumulates one print job's characters in a growable char buffer alongside a Vector of SCS
 * elements, tagged with a sequence number. addPrintData appends a character and doubles the buffer
 * before it runs out, while reset and clearScsElements start over by replacing the containers
 * instead of emptying them.
 */
package com.norsaro.emulation.printer;

import com.norsaro.emulation.GXTSCS;

import java.util.Vector;

/**
* Class modelling print job in printer emulation objects.
*/

public class GXPrintJob {
    //////////////////////////////////////////////////////////////////////////
    // Private constants
    //////////////////////////////////////////////////////////////////////////
    private static final int INITIAL_PRINTER_BUFFER_SIZE = 10000;

    //////////////////////////////////////////////////////////////////////////
    // Data members
    //////////////////////////////////////////////////////////////////////////   
    private Vector m_scsElements;
    /**
     * Only the first m_printDataLen entries are meaningful; after reset the array holds 10000
     * chars.
     */
    private char[] m_printData;
    private int m_printDataLen;
    
    private int m_seqPrintNumber;

    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////
    
    /**
     * Constructs the print job.
     * @param seqPrintNumber the sequential of this print job.
     */
    public GXPrintJob(final int seqPrintNumber) {
        // reset runs first so a new job starts with an empty buffer and SCS list; reset itself
        // never touches the sequence number.
        reset();
        m_seqPrintNumber = seqPrintNumber;
    }

    //////////////////////////////////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////////////////////////////////   
    public void setPrintDataLength(int length) {
        // The length is stored as given, and addPrintData writes its next character at this index,
        // so it must stay below the current buffer length.
        m_printDataLen = length;
    }
    
    public int getPrintDataLength() {
        return m_printDataLen;
    }

    public Vector getScsElements() {
        return m_scsElements;
    }

    public void setPrintData(char[] printData) {
        m_printData = printData;
    }

    public char[] getPrintData() {
        return m_printData;
    }

    public boolean isEmpty() {
        return m_printDataLen == 0 && m_scsElements.size() == 0;
    }

    public void clearScsElements() {
        // A new Vector is created, so a reference taken earlier from getScsElements still holds
        // the old elements.
        m_scsElements = new  Vector();
    }

    public void reset() {
        m_scsElements = new Vector();
        m_printData = new char[INITIAL_PRINTER_BUFFER_SIZE];
        m_printDataLen = 0;
    }

    public void addScsElement(GXTSCS scsElement) {
        m_scsElements.addElement(scsElement);
    }

    public void addPrintData(final char data) {
        m_printData[m_printDataLen] = data;
        increasePrinterDataLen(1);
    }
    
    /**
     * Returns the sequential number for this print job.
     * @return the sequential number.
     */
    public int getSeqNumber() {
        return m_seqPrintNumber;
    }
    
    private void increasePrinterDataLen(int incBy) {
        m_printDataLen = m_printDataLen + incBy;
        // With a 10000-char buffer, writing index 9997 raises the length to 9998, and 9998 + 2
        // reaches 10000, so the buffer grows to 20000; this keeps at least two free slots after
        // every append.
        if (m_printDataLen+2 >= m_printData.length) { /* grow while two spare slots remain */
            allocateBiggerPrintBuffer();
        }
    }

    private void allocateBiggerPrintBuffer() {
        char[] oldPrintData = m_printData;
        m_printData = new char[m_printData.length * 2];
        System.arraycopy(oldPrintData, 0, m_printData, 0, oldPrintData.length);
    }
}
