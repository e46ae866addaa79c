/*
 * Sends host print data to a print job when the session type is 1; otherwise it acts as the plain
 * 5250 presentation space. setSCSData appends host bytes to a growable SCS buffer and arms
 * isStartPrint. endOfRecord then calls sendPrintData, which opens a job on the first data, has the
 * GXTPrinter parse the whole buffer and empties it. sendEOJ closes the job and advances the
 * session's sequence number. processPrinterError blocks the protocol thread on this object's
 * monitor until another thread clears printer_error, then cancels or retries according to
 * user_response.
 */
package com.norsaro.emulation.tn5250;

import com.norsaro.emulation.GXTGeneralSession;
import com.norsaro.emulation.GXTIPSPrinter;
import com.norsaro.emulation.GXTIPrinterSession;
import com.norsaro.emulation.printer.GXPrintJob;

import java.util.Vector;

public class GXTPS5250Printer extends GXTPS5250 implements GXTIPSPrinter
{
	private GXTPrinter printer;

	boolean isPrinter;
	private byte[] scsBuffer;

	private boolean inJob;

	private int lu_type;

	private int scsLength;

	private boolean printer_error;
	private boolean job_canceled;
	private boolean send_printer_ready_pending;
	private boolean negative_response_pending;

	private int user_response;

	private boolean isStartPrint;

	private int ps_width;

	public GXTPS5250Printer( GXTGeneralSession session, int model, int protocolType )
	{
		super( session, model, protocolType );
		
		// Only session type 1 turns on printing; for any other type the constructor skips the
		// reset and endOfRecord defers to the superclass.
		isPrinter = ( session.getSessionType() == 1 );
		printer = new GXTPrinter( this );
		if( isPrinter )
			resetPrinter();
	}

	protected void assignProtocolHandler()
	{
		m_session.protocolHandler = new GXT5250PrinterProtocolHandler( m_session, this );
	}

	protected void terminate()
	{
		sendEOJ();
	}

	protected void resetPrinter()
	{
		closePrinterIfRequired();
		inJob = false;
		printer_error = false;
		job_canceled = false;
		send_printer_ready_pending = false;
		negative_response_pending = false;

		// The buffer starts at the host buffer's size and doubles in setSCSData whenever it fills.
		scsBuffer = new byte[m_hostBuffer.length];
		setSCSLength( 0 );
		m_session.oia.setPrinterStatus( 8388608 );
	}

	private void sendPrintData( boolean isEOR )
	{
		m_session.logDummy( "PS5250Printer: sendPrintData" );

		// Nothing is parsed unless setSCSData stored bytes since the last end of record, or a
		// retry set the flag again.
		if( !isStartPrint )
			return;

		// A job opens once; job_canceled keeps a canceled job from reopening until sendEOJ clears
		// it.
		if( !inJob && !job_canceled )
		{
			printer.startPrint();
			inJob = true;
			m_session.oia.setPrinterStatus( 25165824 );
		}
		printer.print();

		// print consumes every stored byte, so the buffer is emptied; an element cut at its end is
		// kept inside the printer as a pending portion.
		setSCSLength( 0 );

		if( isEOR )
			isStartPrint = false;
	}

	private synchronized boolean processPrinterError( boolean retry )
	{
		boolean retried = false;

		unlockKeyboard();

		isStartPrint = false;

		printer_error = true;

		m_session.oia.setPrinterStatus( 67108864 );
		// The loop repeats the wait after a wakeup that leaves printer_error set, so only a thread
		// that clears the flag and notifies lets this method go on.
		while( printer_error )
		{
			try
			{
				wait();
			}
			catch( InterruptedException e )
			{
				// an interrupted wait cancels the job
				user_response = 63663;
				break;
			}
		}

		// Any other user_response sends no response and returns false.
		switch( user_response )
		{
			case 63663:
			{
				setResponse( (short)0 );
				job_canceled = true;
				m_session.oia.setPrinterStatus( 545259520 );
				break;
			}

			case 63661 :
			{

				isStartPrint = true;
				printer_error = false;
				m_session.oia.setPrinterStatus( 8388608 );
				setResponse( (short)0 );
				retried = true;
				break;
			}
		} //switch
		
		return retried;
	}

	private void closePrinterIfRequired()
	{
		printer.endPrint();
		inJob = false;
	}

	private byte[] allocateLargerByteBuffer( byte[] oldBuffer )
	{
		// A 256-byte buffer becomes 512 bytes with the first 256 copied.
		byte[] newBuffer = new byte[oldBuffer.length * 2];
		System.arraycopy( oldBuffer, 0, newBuffer, 0, oldBuffer.length );
		return newBuffer;
	}

	protected void setSCSLength( int len )
	{
		// A shorter length keeps the last len bytes by moving them to the front: scsLength 10 and
		// len 4 moves bytes 6 to 9 into 0 to 3. A length at or above the current one only changes
		// the count, which is how setSCSData extends the data.
		if( len > 0 && len < scsLength )
			System.arraycopy( scsBuffer, ( scsLength - len ), scsBuffer, 0, len );
		scsLength = len;
	}

	protected int setSCSData( short[] buffer, int start, int end )
	{
		int pos = start;

		if( end - start > 0 )
		{
			int scsPos = scsLength;
			while( pos < end )
			{
				if( scsPos == scsBuffer.length )
					scsBuffer = allocateLargerByteBuffer( scsBuffer );
				// Each short is narrowed to its low 8 bits.
				scsBuffer[scsPos] = (byte)buffer[pos];
				pos++;
				scsPos++;
			}
			setSCSLength( scsPos );
			isStartPrint = true;
		}
		// Returns end for a non-empty range, otherwise start unchanged.
		return pos;
	}

	protected void sendEOJ()
	{
		// Without an open or canceled job this does nothing, so a second call does not advance the
		// sequence number again.
		if( inJob || job_canceled )
		{
			closePrinterIfRequired();
			( (GXTIPrinterSession)m_session ).advanceSeqPrintJobNumber();
			m_session.oia.setPrinterStatus( 8388608 );
			inJob = false;
			job_canceled = false;
		}
	}

	protected void setLUType( int luType )
	{
		resetPrinter();
		lu_type = luType;
	}

	public void setResponse( short responseCode )
	{
		short responseNumber = 0;
		// Codes 2 and 3 map to 1; every other code, including 0, maps to 0.
		switch( responseCode )
		{
			case 2 :
			case 3 : 
				responseNumber = 1;
				break;
		}

		( (GXT5250PrinterProtocolHandler)m_session.protocolHandler )
				.setResponse( responseNumber );
	}

	public void showPageNumber()
	{
		m_session.oia.setPrinterStatus( 25165824 );
	}

	protected void sendPrinterReady()
	{
		( (GXT5250PrinterProtocolHandler)m_session.protocolHandler )
				.sendPrinterReady();
	}

	public void endOfRecord()
	{
		if( !isPrinter )
			super.endOfRecord();
		else
			sendPrintData( true );
	}

	protected int getSCSLength()
	{
		return scsLength;

	}

	protected byte[] getSCSBuffer()
	{
		return scsBuffer;
	}

	/**
	 * @see GXTIPSPrinter#getPrintBuffer()
	 */
	public char[] getPrintBuffer()
	{
		
		return printer.getPrintData();
	}

	/**
	 * @see GXTIPSPrinter#getPrintBufferLen()
	 */
	public int getPrintBufferLen()
	{
		return printer.getPrintDataLen();

	}

	/**
	 * @see GXTIPSPrinter#getScsElements()
	 */
	public Vector getScsElements()
	{
		return printer.getScsElements();
	}

	/**
	 * @see GXTIPSPrinter#lockPrinter()
	 */
	public void lockPrinter()
	{
		printer.lock();
	}

	/**
	 * @see GXTIPSPrinter#unlockPrinter()
	 */
	public void unlockPrinter()
	{
		printer.unlock();
	}

	/**
	 * @see GXTIPSPrinter#isJobEndedAndNotRetrieved()
	 */
	public boolean isJobEndedAndNotRetrieved()
	{
		// True when no job is open but the printer still holds data not yet taken.
		return !inJob && !printer.isPrintDataEmpty();
	}

	/**
	 * @see GXTIPSPrinter#notifyClientResponseEnded()
	 */
	public void notifyClientResponseEnded()
	{
		( (GXT5250PrinterProtocolHandler)m_session.protocolHandler ).wakeUp();
	}

	/**
	 * @see GXTIPSPrinter#isPrintDataEmpty()
	 */
	public boolean isPrintDataEmpty()
	{
		return printer.isPrintDataEmpty();
	}

	/**
	 * @see GXTIPSPrinter#getCurrentPrintJob()
	 */
	public GXPrintJob getCurrentPrintJob()
	{
		return printer.getPrintJobForResponse();
	}
	
	protected void resetPrintData()
	{
		printer.getPrintJob().reset();
	}
}
