/*
 * Turns SCS bytes into a GXPrintJob. Recognized control elements become GXTSCS entries tagged with
 * the print-data position they apply to. Other bytes become characters through the session code
 * page. print reads the owner's SCS buffer and length; an element cut at the buffer's end is held
 * in scsPortion and completed from the start of the next buffer. While it is pending,
 * getPrintDataLen, getScsElements and getPrintJobForResponse report nothing. The analyzer is
 * chosen once, from the configured language, and the double-byte shift state carries over between
 * calls.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTPrinterSession;
import com.norsaro.emulation.GXTSCS;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.emulation_common.printer.scs.GXGeneralSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.dbcs.GXSCSShiftIn;
import com.norsaro.emulation_common.printer.scs.dbcs.GXSCSShiftOut;
import com.norsaro.emulation_common.printer.scs.tn5250.GXSCSAnalyzer;
import com.norsaro.emulation_common.printer.scs.tn5250.dbcs.GXDbcsSCSAnalyzer;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.util.Vector;

public class GXTPrinter
{
	private boolean m_isDBCSdata = false;
	private boolean m_isDBCSLanguage = false;
	private GXSCSShiftIn m_shiftInSCS = new GXSCSShiftIn();
	private GXSCSShiftOut m_shiftOutSCS = new GXSCSShiftOut();	
	private Byte m_pendingDBCSfirstByte = null;
	
	private GXTPS5250Printer ps;
	
	private GXPrintJob m_currentPrintJob;

	private GXSCSAnalyzer scs;

	private boolean isBufferBeingRetrieved = false;
	
	private GXTSCS scsPortion;
	
	public GXTPrinter( GXTPS5250Printer ps )
	{
		super();
		this.ps = ps;
		scsPortion = null;
		
		this.onConfigUpdate( ps.getParent().getConfig() );
		
		if( m_isDBCSLanguage )
			scs = new GXDbcsSCSAnalyzer();
		else
			scs = new GXSCSAnalyzer();
	}

	/**
	 * notify when host configuration updates
	 * @param config
	 */
	private void onConfigUpdate( GXIHostConfig config)
	{
		m_isDBCSLanguage = GXLanguages.isDBCSLanguage( config.getLanguage() );
	}
	
	public void startPrint()
	{
		int seqPrintNumber = ( (GXTPrinterSession)ps.m_session )
				.getSeqPrintJobNumber() + 1;
		m_currentPrintJob = new GXPrintJob( seqPrintNumber );
	}

	public synchronized void print()
	{
		synchronized (m_currentPrintJob)
		{
			int nextDataStart = m_currentPrintJob.getPrintDataLength();
			int scsLength = ps.getSCSLength();
			int newScsBufferStart = 0;
			boolean isScsPortion = false;
	
			//complete an scs element that was divided between buffers
	
			byte[] scsBuffer = ps.getSCSBuffer();
	
			if( isScsPortionPending() )
			{
				byte[] scsPortionBuffer = scsPortion.getData();	
				
				// Only enough bytes of the new buffer for the largest possible element are joined
				// to the held portion, capped at the buffer's length.
				int remainingSize = Math.min( scsBuffer.length, GXGeneralSCSAnalyzer.getMaxPossibleSize() ); 
						
				byte[] totalBuffer = new byte[scsPortionBuffer.length
						+ remainingSize];
	
				System.arraycopy( scsPortionBuffer, 0, totalBuffer, 0,
						scsPortionBuffer.length );
	
				System.arraycopy( scsBuffer, 0, totalBuffer,
						scsPortionBuffer.length, remainingSize );
	
				int totalScsSize = scs.getScsSize( totalBuffer, 0 );
	
				// The bytes of the new buffer the completed element used are skipped: a held
				// portion of 3 bytes in a 5-byte element starts parsing at 2.
				newScsBufferStart  = totalScsSize - scsPortionBuffer.length; 
				
				scsPortionBuffer = new byte[totalScsSize];
	
				System.arraycopy( totalBuffer, 0, scsPortionBuffer, 0,
						totalScsSize );
	
				scsPortion.setData( scsPortionBuffer );
	
				m_currentPrintJob.addScsElement( scsPortion );
				
				GXLog.debug( this, "Scs portion was added:"
						+ GXStringUtil.encodeBinary( scsPortion.getData() ) + " , next start="+newScsBufferStart);
		
				scsPortion = null;
			}
			
			for( int pos = newScsBufferStart; pos < scsLength; )
			{
				int scsSize = scs.getScsSize( scsBuffer, pos );
	
				if( scsSize > 0 )
				{
					// An element running past the valid data is truncated and held as the pending
					// portion instead of being added to the job.
					if( ( pos + scsSize ) > scsLength )
						isScsPortion = true;
					GXTSCS elmSCS = new GXTSCS();
					// The position is the index in the print data where the element takes effect.
					elmSCS.setPosition( nextDataStart ); //in char, consume as char the scs first byte
					if (isScsPortion)
						scsSize = Math.min(scsSize,scsLength-pos);
					byte[] data = new byte[scsSize];
					System.arraycopy( scsBuffer, pos, data, 0, data.length );
					elmSCS.setData( data );
					
					if( isScsPortion )
					{
						scsPortion = elmSCS;		
						GXLog.debug( this, "Scs portion is pending:"
								+ GXStringUtil.encodeBinary( scsPortion.getData() ) );
					}
					else
						m_currentPrintJob.addScsElement( elmSCS );
					pos += scsSize;
	
					// Shift-out and shift-in each switch double-byte mode and add a space to the
					// print data, moving later positions by one.
					if (m_isDBCSLanguage)
					{
						if( m_shiftOutSCS.isThisSCS(elmSCS.getData(), 0))
						{
							m_isDBCSdata = true;
							m_currentPrintJob.addPrintData( ' ' );
							nextDataStart++;
						}
						if( m_shiftInSCS.isThisSCS(elmSCS.getData(), 0))
						{
							m_isDBCSdata = false;
							m_currentPrintJob.addPrintData( ' ' );
							nextDataStart++;
						}
					}
					continue;
				}
				else
					if( scsSize == 0 )
					{
						// Bytes below 0x40 that are not elements are logged and skipped.
						if( (short)( scsBuffer[pos] & 0x00FF ) < 0x40 )
						{
							GXLog.debug( this, "Unrecognized scs in pos " + pos + ": scs "
									+ (short)( scsBuffer[pos] & 0x00FF ) );
							pos++;
							continue;
						}
						if (m_isDBCSLanguage && m_isDBCSdata)
						{
							byte[] dbcsChar = null;
							if (m_pendingDBCSfirstByte != null)
							{
								dbcsChar = new byte[] {m_pendingDBCSfirstByte,scsBuffer[pos++]};
								m_pendingDBCSfirstByte = null;
							}
							else if (pos+1 < scsLength)
							{
								dbcsChar = new byte[] {scsBuffer[pos++],scsBuffer[pos++]};
							}
							if (dbcsChar != null)
							{
								// A pair that is not a valid double-byte character is printed as
								// two single-byte characters.
								if (ps.m_codepage.isEbcdicDbcs(dbcsChar))
								{
									m_currentPrintJob.addPrintData( (char)ps.m_codepage.DBCS2Unicode(dbcsChar));
									nextDataStart++;
								}
								else
								{
									m_currentPrintJob.addPrintData( (char)ps.m_codepage.SBCS2Unicode((short)( dbcsChar[0] & 0x00FF )));
									m_currentPrintJob.addPrintData( (char)ps.m_codepage.SBCS2Unicode((short)( dbcsChar[1] & 0x00FF )));
									nextDataStart+=2;
								}
							}
							else
							{
								// keep the first byte until the rest of the double-byte character arrives
								m_pendingDBCSfirstByte = scsBuffer[pos++];
							}
						}
						else
						{
							m_currentPrintJob.addPrintData( (char)ps.m_codepage.SBCS2Unicode((short)( scsBuffer[pos++] & 0x00FF )));
							nextDataStart++;
						}
					}
					else
					// negative size: skip the element
					{
						// A negative size skips that many bytes.
						pos += Math.abs( scsSize );
					}
			}
		}
	}
	
	public void endPrint()
	{
	}

	public char[] getPrintData()
	{
		// Before the first startPrint there is no job, and null is returned.
		if( m_currentPrintJob == null )
			return null;
		char[] retData = new char[m_currentPrintJob.getPrintDataLength()];
		System.arraycopy( m_currentPrintJob.getPrintData(), 0, retData, 0,
				m_currentPrintJob.getPrintDataLength() );
		
		// A fresh job numbered from the session's current sequence number plus one replaces the
		// old one, so the same data is never returned twice.
		startPrint();
		
		return retData;
	}

	public int getPrintDataLen()
	{		
		if( isScsPortionPending() )
			return 0;
		if( m_currentPrintJob == null )
			return 0;
		return m_currentPrintJob.getPrintDataLength();
	}

	public Vector getScsElements()
	{
		Vector scs;
		// While a portion is pending, an empty vector is returned and the stored elements stay in
		// the job.
		if( isScsPortionPending() )
			scs = new Vector();
		else
		{
			scs = m_currentPrintJob.getScsElements();
			m_currentPrintJob.clearScsElements();
		}
		return scs;
	}
	
	private boolean isScsPortionPending()
	{
		return scsPortion != null;
	}

	public synchronized void unlock()
	{
		isBufferBeingRetrieved = false;
		// Wakes one thread waiting on this printer's monitor.
		this.notify();
		GXLog.debug( this, "printer unlocked" );
	}

	public void lock()
	{
		isBufferBeingRetrieved = true;
		GXLog.debug( this, "printer locked" );
	}

	public boolean isPrintDataEmpty()
	{
		// No job yet counts as empty.
		return m_currentPrintJob == null || m_currentPrintJob.isEmpty();
	}

	protected GXPrintJob getPrintJob()
	{
		return m_currentPrintJob;
	}
	
	public GXPrintJob getPrintJobForResponse()
	{
		if( isScsPortionPending() )
			return null;
		
		return m_currentPrintJob;
	}

}
