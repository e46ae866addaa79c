/*
 * Turns data received from a 3270 host into a print job of Unicode characters plus positioned SCS
 * elements. For LU type 3, print() copies the presentation-space host buffer into hostData and
 * processLU3PS walks it byte by byte; every other LU type goes through processLU1Stream, which
 * splits the SCS buffer with the analyzer. Each SCS element is tagged with the print-data length
 * at the moment it is seen, so it applies before the next character. Some state lives across calls
 * to print(): a partly received SCS element, DBCS shift mode, a dangling first DBCS byte,
 * transparent mode and trigger-matching progress. startPrint() must run before print(), and
 * getPrintData() hands the characters over and starts a fresh job.
 */
package com.norsaro.emulation.tn3270;

import com.norsaro.emulation.GXTPrinterSession;
import com.norsaro.emulation.GXTSCS;
import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation.tn3270.codepage.GXTTranslatorEBCDIC;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.GXSCSTransparent;
import com.norsaro.emulation_common.printer.scs.dbcs.GXSCSShiftIn;
import com.norsaro.emulation_common.printer.scs.dbcs.GXSCSShiftOut;
import com.norsaro.emulation_common.printer.scs.tn3270.GXSCSAnalyzer;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.util.Vector;

/*******************************************************************************
 * GXTPrinter
 * 
 * The emulated 3270 printer
 * 
 * This class collects the data of the current print job, both the printable
 * characters and the SCS elements, from LU1 SCS streams and LU3 presentation
 * space buffers.
 * 
 ******************************************************************************/
public class GXTPrinter implements GXT3270Constants {

    /**
     * Single-byte controls that processLU3PS switches on; all are below 0x80, so comparing them
     * with a sign-extended byte still matches.
     */
    private static final short END_OF_MEDIUM = 0x19;
    private static final short NEW_LINE = 0x15;
    private static final short FORM_FEED = 0x0C;
    private static final short CARRIAGE_RETURN = 0x0D;
    
    /**
     * Shift-in and shift-out bytes that end and start double-byte data in an LU3 buffer.
     */
    private static final short SHIFT_IN = 0x0F;     
    private static final short SHIFT_OUT = 0x0E;
    
    private GXTPS3270Printer ps;
    
    private GXPrintJob m_currentPrintJob;
    
    /**
     * Private copy of the host buffer made by print() for LU3 and read only by processLU3PS, so
     * later changes to the presentation space do not affect a walk in progress.
     */
    byte [] hostData;
    private GXSCSAnalyzer scs;
    
    /** set to true while the buffer is being retrieved
      */
    private boolean isBufferBeingRetrieved = false;

    /**
     * An SCS element that was not complete in the last SCS buffer.  The rest
     * of its data is expected at the start of the next buffer.
     */
    private GXTSCS scsPortion;
    
    /**
     * Width of the presentation space in characters
     */
    private short widthPS;

    /**
     * Flag to ignore transparent blocks
     */
    private boolean m_flagIgnoreTransparent = false;

    /**
     * When true, LU1 bytes that are not SCS are gathered into passthru elements instead of being
     * translated. It is set by the bypass-GDI option or by seeing a transparent SCS element, and
     * nothing in this class clears it.
     */
    private boolean m_isTransparentMode = false;

    /**
     * Decides which escape byte translateTransparentSCS looks for and whether transparent bytes
     * are copied unchanged or run through the code page.
     */
    private boolean m_isTransparentDataASCII = false;

    private boolean m_isIgnoreFFInTransparent = false;

    private boolean m_isTranslateEscape = false;

    /**
     * First character of the configured escape translation, used only when m_isTranslateEscape is
     * set.
     */
    private char m_escapeTranslation = '\0';

    private GXSCSTransparent m_transparentSCS = new GXSCSTransparent();

    /**
     * True between a shift-out and a shift-in. It persists across print() calls, so a DBCS run can
     * span buffers.
     */
    private boolean m_isDBCSdata = false;

    private boolean m_isDBCSLanguage = false;

    private GXSCSShiftIn m_shiftInSCS = new GXSCSShiftIn();

    private GXSCSShiftOut m_shiftOutSCS = new GXSCSShiftOut();

    /**
     * First byte of a DBCS pair that was the last byte of an LU1 buffer; the first data byte of
     * the next buffer completes the pair.
     */
    private Byte m_pendingDBCSfirstByte = null;
    
    private String m_transparentStartTrigger = null;

    private String m_transparentEndTrigger = null;

    /**
     * LU3 only: true after the start trigger has been matched and until the end trigger is
     * matched.
     */
    private boolean m_isCurrentDataTransparent = false;

    /**
     * Matching progress in the start trigger, either 0 or 1; the check methods never look past the
     * second trigger character.
     */
    private int m_indexInStartTrigger = 0;

    private int m_indexInEndTrigger = 0;

    /**
     * Affects only the LU1 path; processLU3PS always prints a space for SO and SI in a DBCS
     * language.
     */
    private boolean m_doNotPrintSISOAsSpace;

    /**
     * General Constructor.  Creates a printer object for the given presentation
     * space and reads the printer configuration.
     */
    public GXTPrinter(GXTPS3270Printer ps) {
        this.ps = ps;
        scs = new GXSCSAnalyzer();
        scsPortion = null;
        
        // The host configuration has to be a GXIPrinterConfig, because onConfigUpdate casts it to
        // one.
        onConfigUpdate(ps.getParent().getConfig());
    }

    private void onConfigUpdate(GXIHostConfig config) {
        GXIPrinterConfig m_config = (GXIPrinterConfig) config;
        m_flagIgnoreTransparent = m_config.isIgnoreTransparentBlocks();
        
        // Bypassing GDI puts the printer in transparent mode from the start, so every non-SCS LU1
        // byte becomes passthru data.
        if (m_config.isBypassGDI())
        {
            m_isTransparentMode = true;
        }
        
        m_isTransparentDataASCII = m_config.isTransparentASCII();

        m_isIgnoreFFInTransparent = m_config.isIgnoreFFWithinTransparent();

        m_isTranslateEscape = m_config.isTranslateEscape();

        if (m_isTranslateEscape)
        {
            // The escape translation string must be non-empty whenever escape translation is on,
            // since its first character is read.
            m_escapeTranslation = m_config.getEscapeTranslation().charAt(0);
        }

        m_isDBCSLanguage = GXLanguages.isDBCSLanguage(config.getLanguage());
        
        m_transparentStartTrigger = m_config.getTransparentStartTrigger();
        m_transparentEndTrigger = m_config.getTransparentEndTrigger();
        
        m_doNotPrintSISOAsSpace = m_config.isDoNotPrintSISOAsSpace();        
    }

    private boolean isTransparentTriggersOn()
    {
        // Triggers are active only when both strings are set and non-empty; one missing trigger
        // turns the feature off for both.
        return (!(m_transparentStartTrigger == null || m_transparentEndTrigger == null)) &&
          !(m_transparentStartTrigger.length() == 0 || m_transparentEndTrigger.length() == 0);        
    }

    /**
     * Start a new print job
     */
    public void startPrint() {
        // The new job number is one more than the session's sequence counter. The previous job
        // object is replaced, so anything not yet fetched from it is no longer reachable here.
        int seqPrintNumber = ((GXTPrinterSession) ps.m_session).getSeqPrintJobNumber() + 1;
        m_currentPrintJob = new GXPrintJob(seqPrintNumber);
    }

    /**
     * Processes the data received from the host into the current print job.
     * LU3 data is taken from the host buffer of the presentation space, other
     * LU types are processed as an SCS stream.
     */
    public synchronized void print() {
    	// m_currentPrintJob is null until startPrint() has run. Holding the job's monitor keeps
    	// its data still while this buffer is being added.
    	synchronized ( m_currentPrintJob)
    	{
	    	if(ps.getTypeLU() == 3)	//LU 3 processing
	    	{
	            int i=0, posEOM=0, posLastNonZero = 0, psSize = ps.getSize();
	            boolean isCompressLineSpacing;
	
	            widthPS = (short)ps.getWidth();
	            
	            hostData = new byte[psSize];
	            
	            //copy the host buffer, noting the EOM position and the last non-null byte before it
	            while (i < psSize) {
	                hostData[i] = ps.m_hostBuffer[i];
	                
	                // The EOM search runs only when the width is 0; otherwise the whole buffer is
	                // copied and processLU3PS stops at the first EOM it finds.
	                if (widthPS == 0) {
	                    if ((short)hostData[i] == END_OF_MEDIUM) {
	                        posEOM = i;
	                        break;
	                    }
	                    else if (hostData[i] != 0) {
	                        posLastNonZero = i;
	                    }
	                }
	                i++;
	            }
	 
	            isCompressLineSpacing = false;
	            
	            //if there's more data after last non-null data, end the data there with an EOM
	            if ((widthPS == 0) && (posEOM == 0) && (posLastNonZero < (psSize - 1)) && (isCompressLineSpacing))
	                hostData[posLastNonZero + 1] = END_OF_MEDIUM;
	
	            //finished special processing, now process data as generic ps elm
	            processLU3PS();
	    	} else {
    	        processLU1Stream();
    	    }
    	}
    }

    private void processLU1Stream()
    {
        boolean isScsPortion = false;
        int newScsBufferStart = 0;
        // Starts at the current print-data length so elements from this buffer are positioned
        // after characters from earlier buffers.
        int nextDataStart = m_currentPrintJob.getPrintDataLength();
        int scsLength = ps.getSCSLength();
        byte[] scsBuffer = ps.getSCSBuffer();
        int passthruDataStartIndex = -1;

        // Completes an element left unfinished by the previous buffer. Example: 3 bytes held and
        // the analyzer reports a 6-byte element, so newScsBufferStart becomes 3 and the loop skips
        // the 3 bytes already used. If the element is still longer than the joined bytes, every
        // collected byte is kept, the whole new buffer is used up and the element stays pending.
        if (isScsPortionPending())
        {
        	byte[] scsPortionBuffer = scsPortion.getData();
        	// A pending portion is joined with the new data, at most the analyzer's maximum element
        	// size of it, enough to measure the element it starts without copying the whole buffer.
        	int remainingSize = Math.min(scsLength, GXGeneralSCSAnalyzer.getMaxPossibleSize());
        	byte[] totalBuffer = new byte[scsPortionBuffer.length + remainingSize]; 
        	System.arraycopy(scsPortionBuffer, 0, totalBuffer, 0, scsPortionBuffer.length);
        	System.arraycopy(scsBuffer, 0, totalBuffer, scsPortionBuffer.length, remainingSize);

        	int totalScsSize = scs.getScsSize(totalBuffer, 0);
        	
            newScsBufferStart = totalScsSize - scsPortionBuffer.length;
            
        	scsPortionBuffer = new byte[Math.min(totalScsSize, totalBuffer.length)];
        	
        	if (totalScsSize > totalBuffer.length)
        	{
            	System.arraycopy(totalBuffer, 0, scsPortionBuffer, 0, totalBuffer.length);
            	scsPortion.setData(scsPortionBuffer);
            	newScsBufferStart = scsLength;        	
        	}
        	else
        	{
            	System.arraycopy(totalBuffer, 0, scsPortionBuffer, 0, totalScsSize);        			            	        
            	scsPortion.setData(translateTransparentSCS(scsPortionBuffer));
                m_currentPrintJob.addScsElement(scsPortion);
                scsPortion = null;        		
        	}
        }
        
        // pos is advanced inside each branch, by the element size, by one or two data bytes, or
        // not at all when a passthru run is flushed.
        for (int pos = newScsBufferStart; pos < scsLength;) 
        {
            int scsSize = scs.getScsSize(scsBuffer, pos);

            if (scsSize > 0) 
            {
                // An SCS element ends a passthru run. The run is flushed and the loop goes round
                // again at the same pos with the run index reset, so the element is then handled
                // normally.
                if (passthruDataStartIndex != -1)
                {
                    addPassthruData(scsBuffer, m_currentPrintJob, pos, passthruDataStartIndex);                                 
                    passthruDataStartIndex = -1;
                    continue;
                }
            	
                // The element runs past the buffer end. Example: pos 98, size 5, length 100, so
                // only 2 bytes are copied and kept in scsPortion instead of being added to the
                // job.
                if (pos + scsSize > scsLength)
                {
        			isScsPortion = true;
        		}	
                
                GXTSCS elmSCS = new GXTSCS();  
                
                elmSCS.setPosition(nextDataStart);  
                
                if (isScsPortion)
                {
                    scsSize = Math.min(scsSize, scsLength - pos);
                }
                byte[] data = new byte[scsSize];
                
                System.arraycopy(scsBuffer, pos, data, 0, scsSize);
                
                elmSCS.setData(data);
                
                if (isScsPortion)
                {
                    scsPortion = elmSCS;
                }
                else
                {
                    elmSCS.setData(translateTransparentSCS(elmSCS.getData()));                    
                    m_currentPrintJob.addScsElement(elmSCS);
                }                    
                
                pos += scsSize;
                
                // A transparent SCS element turns on transparent mode unless transparent blocks
                // are ignored; that affects the data bytes that follow.
                if (!m_flagIgnoreTransparent && m_transparentSCS.isThisSCS(elmSCS.getData(), 0))
                {
                    m_isTransparentMode = true;
                }
                
                // Shift-out and shift-in switch DBCS decoding, and unless suppressed each adds a
                // space that moves the print position along.
                if (m_isDBCSLanguage)
                {
                    if (m_shiftOutSCS.isThisSCS(elmSCS.getData(), 0))
                    {
                        m_isDBCSdata = true;
                        if (!m_doNotPrintSISOAsSpace)
                        {
                            m_currentPrintJob.addPrintData(' ');
                            nextDataStart++;                            
                        }
                    }
                    
                    if (m_shiftInSCS.isThisSCS(elmSCS.getData(), 0))
                    {
                        m_isDBCSdata = false;                    
                        if (!m_doNotPrintSISOAsSpace)
                        {
                            m_currentPrintJob.addPrintData(' ');
                            nextDataStart++;                            
                        }
                    }
                }
            }
            else if (scsSize == 0) 
            {
                // In transparent mode, data bytes are only counted here and later turned into a
                // single passthru element.
                if (m_isTransparentMode) 
                {
                    //collect the data and add it as one passthru element
                	if (passthruDataStartIndex == -1)
                	{
                    	passthruDataStartIndex = pos;
                	}
                	pos++;
                    continue;
                }
                
                // Bytes below 0x40 that the analyzer does not recognise are logged and dropped,
                // adding no print data.
                if ((short)(scsBuffer[pos] & 0xff) < 0x40) 
                {
                    GXLog.debug(this, "Unrecognized scs in pos " + pos + " scs " + (short)(scsBuffer[pos] & 0xff));
                    pos++;
                    continue;
                }
                
                // Data bytes are read in pairs. A pair the code page accepts as EBCDIC DBCS gives
                // one character; any other pair gives two single-byte characters. A lone last byte
                // is kept in m_pendingDBCSfirstByte for the next call.
                if (m_isDBCSLanguage && m_isDBCSdata) 
                {
                    byte[] dbcsChar = null;
                    
                    if (m_pendingDBCSfirstByte != null) 
                    {
                        dbcsChar = new byte[] 
                                 { 
                                     m_pendingDBCSfirstByte, 
                                     scsBuffer[pos++] 
                                 };
                        m_pendingDBCSfirstByte = null;
                    } 
                    else if (pos + 1 < scsLength) 
                    {
                        dbcsChar = new byte[] 
                                 { 
                                     scsBuffer[pos++], 
                                     scsBuffer[pos++] 
                                 };
                    }
                    
                    if (dbcsChar != null) 
                    {
                        if (ps.m_codepage.isEbcdicDbcs(dbcsChar)) 
                        {
                            m_currentPrintJob.addPrintData((char)ps.m_codepage.DBCS2Unicode(dbcsChar));
                            nextDataStart++;
                        }
                        else 
                        {
                            m_currentPrintJob.addPrintData((char)ps.m_codepage.SBCS2Unicode((short)(dbcsChar[0] & 0xff)));
                            m_currentPrintJob.addPrintData((char)ps.m_codepage.SBCS2Unicode((short)(dbcsChar[1] & 0xff)));
                            nextDataStart += 2;
                        }                    
                    } 
                    else
                    {
                        m_pendingDBCSfirstByte = scsBuffer[pos++];                                
                    }
                } 
                else 
                {
                    m_currentPrintJob.addPrintData((char)ps.m_codepage.SBCS2Unicode((short)(scsBuffer[pos++] & 0xff)));
                    nextDataStart++;
                }
            } 
            else 
            {
                // A negative size makes the loop skip that many bytes without recording them.
                pos += Math.abs(scsSize);
            }
        }
        
        // A passthru run that reaches the end of the buffer is flushed here, so it is never
        // carried over into the next call.
        if (passthruDataStartIndex != -1)
        {
            addPassthruData(scsBuffer, m_currentPrintJob, scsLength, passthruDataStartIndex);                                 
            passthruDataStartIndex = -1;        	
        }
    }

    /**
     * Advances a two-state matcher through the end trigger and returns whether newChar belongs to
     * it. A one-character trigger ends transparency at once; a two-character one needs two
     * consecutive matches. A mismatch resets the state to 0 and returns false without testing
     * newChar again as a first character.
     */
    private boolean checkEndTriggerStatus(char newChar) 
    {
        boolean isPartOfTrigger = false;
        
        if (m_indexInEndTrigger == 0 && 
            (newChar == m_transparentEndTrigger.charAt(0))) 
        {
            isPartOfTrigger = true;
            if (m_transparentEndTrigger.length() == 1)
            {
                m_isCurrentDataTransparent = false;
            }
            else
            {
                m_indexInEndTrigger = 1;
            }
            
        }
        else if (m_indexInEndTrigger == 1 && (newChar == m_transparentEndTrigger.charAt(1))) 
        {
            isPartOfTrigger = true;
            m_isCurrentDataTransparent = false;
            m_indexInEndTrigger = 0;
        }
        else
        {
            m_indexInEndTrigger = 0;
        }
        
        return isPartOfTrigger;
    }

    /**
     * Same matcher for the start trigger; a full match sets m_isCurrentDataTransparent to true.
     */
    private boolean checkStartTriggerStatus(char newChar) 
    {
        boolean isPartOfTrigger = false;
        
        if (m_indexInStartTrigger == 0 && 
                (newChar == m_transparentStartTrigger.charAt(0))) 
        {
            isPartOfTrigger = true;
            if (m_transparentStartTrigger.length() == 1)
            {
                m_isCurrentDataTransparent = true;
            }
            else
            {
                m_indexInStartTrigger = 1;
            }
                
        }
        else if (m_indexInStartTrigger == 1 && (newChar == m_transparentStartTrigger.charAt(1))) 
        {
            isPartOfTrigger = true;
            m_isCurrentDataTransparent = true;
            m_indexInStartTrigger = 0;
        }
        else
        {
            m_indexInStartTrigger = 0;
        }
        
        return isPartOfTrigger;
    }

    /**
     * Each byte from startIndex up to endIndex (exclusive) is converted to a character, and the
     * string is decoded to bytes by GXStringUtil.decodeBinary. The element is placed at
     * scsPosition; a decoding failure gives an empty element and a warning instead of an
     * exception.
     */
    private void addTriggeredTransparentData(
        byte[] scsBuffer, 
        GXPrintJob currentPrintJob, 
        int endIndex, 
        int startIndex, 
        int scsPosition) 
    {
        StringBuffer transparentString = new StringBuffer();
        
        for (int c = startIndex; c < endIndex; c++)
        {
            transparentString.append((char)ps.m_codepage.SBCS2Unicode((short)scsBuffer[c]));
        }
        
        GXTSCS passthruSCS = new GXTSCS();

        passthruSCS.setPosition(scsPosition);
        
        try
        {
            passthruSCS.setData(GXStringUtil.decodeBinary(transparentString.toString()));                        
        }
        catch (Exception e)
        {
            passthruSCS.setData(new byte[0]);
            GXLog.warning(this, "Error decoding transparent data ["+transparentString.toString()+"]");
        }
        
        currentPrintJob.addScsElement(passthruSCS);        
    }

    private void addPassthruData(
            byte[] scsBuffer, GXPrintJob currentPrintJob, 
            int currentPosition, int passthruDataStartIndex) {
        // Unlike other elements, passthru data is always placed at position 0, not at the current
        // print position.
        GXTSCS passthruSCS = new GXTSCS();
                
        passthruSCS.setPosition(0);                

        byte[] passthruData = new byte[currentPosition - passthruDataStartIndex];
        
        for (int c = 0; c < passthruData.length; c++)
        {
            short datum = (short)scsBuffer[passthruDataStartIndex + c];
            // A byte in 0x01 to 0x3F goes through the unprintable-character converter when the
            // code page is single-byte. Zero and bytes of 0x80 and above become zero or negative
            // after the cast, so they take the normal SBCS path, as does every byte with a DBCS
            // code page.
            if ((ps.m_codepage.isDbcs()) || (datum <= 0) || (datum >= 0x40))
            {
                passthruData[c] = (byte)ps.m_codepage.SBCS2Unicode(datum);
            }
            else
            {
                passthruData[c] = (byte)GXTTranslatorEBCDIC.convertUnprintableChar(datum);
            }
        }
        
        passthruSCS.setData(passthruData);        
        
        currentPrintJob.addScsElement(passthruSCS);                                                
    }
    
    /**
     * Only a transparent SCS element is rewritten, into a new array of the same length; anything
     * else is returned as the same array. The first two bytes are copied unchanged and each later
     * byte is translated.
     */
    private byte[] translateTransparentSCS(byte[] scsData)
    {
        byte[] newData = null;

        if (!m_flagIgnoreTransparent && m_transparentSCS.isThisSCS(scsData, 0))
        {
            newData = new byte[scsData.length];
            newData[0] = scsData[0];
            newData[1] = scsData[1];
            
            final byte ffByte = (byte)0x0c;

            // Which byte counts as escape depends on whether transparent data is ASCII. The
            // replacement is the configured character, converted to a single code-page byte in
            // ASCII mode and otherwise just its low byte.
            final byte escByte = (byte)(m_isTransparentDataASCII ? 
                    (char)0x27 : (char)0x1b);
            
            final byte newEscapeByte = (byte)(m_isTransparentDataASCII ? 
              (char)ps.m_codepage.Unicode2SBCS((short)m_escapeTranslation) : m_escapeTranslation);            
            
            for (int i = 2; i < newData.length; i++)
            {
                // When escape translation is off, an escape byte is taken like any other byte.
                if (m_isTranslateEscape && scsData[i] == escByte)
                {
                    newData[i] = newEscapeByte; 
                }                
                else if (m_isIgnoreFFInTransparent && scsData[i] == ffByte) 
                {
                    // When form feeds inside transparent data are ignored they become zero bytes,
                    // so the array length stays the same.
                    newData[i] = 0; 
                }
                else if (m_isTransparentDataASCII)
                {
                    newData[i] = scsData[i];
                }
                else
                {
                    newData[i] = (byte)ps.m_codepage.SBCS2Unicode((short)scsData[i]);                    
                }
            }                    
        }
        
        return newData == null ? scsData : newData;
    }

    private boolean isScsPortionPending() {
        return scsPortion != null;
    }

    /**
     * Records the one byte at pos as an SCS element positioned at nextDataStart.
     */
    private void addSCSElement(byte[] hostData, int pos, int nextDataStart, GXPrintJob currentPrintJob){
        GXTSCS scs = new GXTSCS();
        
        scs.setPosition(nextDataStart);

        int scsSize = 1;
        
        byte[] data = new byte[scsSize];
        
        System.arraycopy(hostData, pos, data, 0, scsSize);
        
        scs.setData(data);
        
        currentPrintJob.addScsElement(scs);
    }
    
    private void processLU3PS() {

        int psSize = ps.getSize();

        int pos = 0;

        int nextDataStart = m_currentPrintJob.getPrintDataLength();

        int triggeredTransparentStartIndex = -1;
        
        // Walks from the start until the buffer ends or until just after an EOM byte has been
        // handled. Example: EOM at index 10 means bytes 0 to 10 are processed and the loop stops.
        do 
        {
            switch ((short)hostData[pos]) 
            {
                case FORM_FEED: // Form feed
                case CARRIAGE_RETURN:
                case NEW_LINE:
                    addSCSElement(hostData, pos, nextDataStart, m_currentPrintJob);
                    break;

                // SO and SI in a DBCS language always add a space here, whatever
                // m_doNotPrintSISOAsSpace says; in other languages they are dropped.
                case SHIFT_OUT:
                    if (m_isDBCSLanguage)
                    {
                        m_isDBCSdata = true;                    
                        m_currentPrintJob.addPrintData(' ');
                        nextDataStart++;
                    }
                    break;

                case SHIFT_IN:
                    if (m_isDBCSLanguage)
                    {
                        m_isDBCSdata = false;                    
                        m_currentPrintJob.addPrintData(' ');
                        nextDataStart++;
                    }
                    break;            

                case END_OF_MEDIUM:
                {
                    byte[] data = new byte[1];
                    
                    data[0] = END_OF_MEDIUM;
                    
                    GXTSCS scs = new GXTSCS();
                    
                    scs.setData(data);
                    
                    scs.setPosition(nextDataStart);
                    
                    m_currentPrintJob.addScsElement(scs);                                            
                }
                break;

                default:
                {
                    // The pos++ takes the first byte of the pair, and the loop's own ++pos then
                    // steps past the second byte.
                    if (m_isDBCSLanguage && m_isDBCSdata && !m_isCurrentDataTransparent && pos + 1 < psSize) 
                    {
                    	byte[] dbcsChar = new byte[] 
                    	{
                            (byte)(hostData[pos++] & 0xff),
                            (byte)(hostData[pos] & 0xff)
                        }; 
                        
                        if (ps.m_codepage.isEbcdicDbcs(dbcsChar)) 
                        {
                            m_currentPrintJob.addPrintData((char)ps.m_codepage.DBCS2Unicode(dbcsChar));
                            nextDataStart++;
                        }
                        else 
                        {
                            m_currentPrintJob.addPrintData((char)ps.m_codepage.SBCS2Unicode((short)(dbcsChar[0] & 0xff)));
                            m_currentPrintJob.addPrintData((char)ps.m_codepage.SBCS2Unicode((short)(dbcsChar[1] & 0xff)));
                            nextDataStart += 2;
                        }
                    } 
                    else
                    {
                    	//non-dbcs data
                        char newChar = (char)ps.m_codepage.SBCS2Unicode((short)(hostData[pos] & 0xff));
                        
                        boolean addChar = true;
                        
                        if (isTransparentTriggersOn())
                        {
                            // While transparent, characters are not printed; the index of the
                            // first one is remembered so the span can be turned into one passthru
                            // element.
                            if (m_isCurrentDataTransparent) 
                            {
                                addChar = false;
                                
                                if (triggeredTransparentStartIndex == -1)
                                {
                                    triggeredTransparentStartIndex = pos;
                                }
                                
                                int indexInTrigger = m_indexInEndTrigger;
                                
                                boolean isNotPartOfEndTrigger = !checkEndTriggerStatus(newChar);
                                
                                if (isNotPartOfEndTrigger)
                                {
                                    // A held first end-trigger character that was not followed by
                                    // the second is printed after all, since it was swallowed when
                                    // it arrived.
                                    if (m_transparentEndTrigger.length() > 1 &&
                                          indexInTrigger == 1)
                                    {
                                        m_currentPrintJob.addPrintData(m_transparentEndTrigger.charAt(0));
                                        nextDataStart++;
                                    }                                    
                                }
                                else
                                {
                                    if (!m_isCurrentDataTransparent)
                                    {
                                        // Once the end trigger is complete, the span before it
                                        // becomes the element. Example: a two-character trigger
                                        // finishing at pos 10 gives endIndex 9, so bytes from the
                                        // start index through 8 are decoded.
                                        addTriggeredTransparentData(
                                                hostData, 
                                                m_currentPrintJob, 
                                                pos - m_transparentEndTrigger.length() + 1, 
                                                triggeredTransparentStartIndex,
                                                nextDataStart);

                                        triggeredTransparentStartIndex = -1;
                                    }
                                }                      
                            }
                            else
                            {    
                                int indexInTrigger = m_indexInStartTrigger;
                                
                                // A character that is part of the start trigger is held back; if a
                                // held first character is not followed by the second, it is
                                // printed before the current one.
                                addChar = !checkStartTriggerStatus(newChar);                                                
                                
                                if (addChar  && indexInTrigger == 1){
                                    m_currentPrintJob.addPrintData(m_transparentStartTrigger.charAt(0));
                                    nextDataStart++;                                            
                                }
                            }
                        }  
                        
                        if (addChar)
                        {
                            m_currentPrintJob.addPrintData(newChar);
                            nextDataStart++;                
                        }                    
                    }
                }
            }
        } 
        while (++pos < psSize && hostData[pos - 1] != END_OF_MEDIUM);
    }

    public void endPrint() {
    }

    /**
     * Return a copy of the current print data array and start a new print job.
     */
    public char[] getPrintData() {
        // Returns null when no job has been started; otherwise the characters are copied and a new
        // job replaces the current one.
        if (m_currentPrintJob == null) {
            return null;
        } 
        
        char[] retData = new char[m_currentPrintJob.getPrintDataLength()];
        System.arraycopy(m_currentPrintJob.getPrintData(), 0, retData, 0, m_currentPrintJob.getPrintDataLength());
        
        startPrint();		//reset the buffer
        
        return retData;
    }
    
    /**
     * @return the length of the print data array
     */
    public int getPrintDataLen() {
        return m_currentPrintJob == null ? 0 : m_currentPrintJob.getPrintDataLength();
    }
    
    /**
     * @return the SCS elements of the current print job, which are then cleared from the job
     */
    public Vector getScsElements() {
    	// The caller gets the elements gathered so far, and the job's list is cleared so the next
    	// call returns only newer elements.
    	Vector scs = m_currentPrintJob.getScsElements(); 

    	m_currentPrintJob.clearScsElements();
    	
        return scs;
    }
    
    /**
     * @return true if there is no print job or the print job is empty
     */
    public boolean isPrintDataEmpty() 
    {
        return m_currentPrintJob == null || m_currentPrintJob.isEmpty();
    }
    
    /**
     * Mark the buffer as being retrieved by setting isBufferBeingRetrieved to true.
     */
    public void lock() {
        // The flag is written without the lock that unlock() takes.
        isBufferBeingRetrieved = true;
    }


    /**
     * Clear the retrieval mark and notify a waiting thread
     */
    public synchronized void unlock() {
        isBufferBeingRetrieved = false;
        // Wakes one thread waiting on this printer's monitor.
        notify();
    }

    public GXPrintJob getCurrentPrintJob()
    {
        // Returns null while an SCS element is only partly received, so a job is handed out only
        // when all its received elements are complete.
        return isScsPortionPending() ? null : m_currentPrintJob;
    }

}
