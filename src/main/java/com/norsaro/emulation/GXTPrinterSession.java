package com.norsaro.emulation;

import com.norsaro.emulation.printer.GXIPrinterConfig;
import com.norsaro.emulation.printer.GXIPrinterHostConnection;
import com.norsaro.emulation.printer.GXPrintJob;
import com.norsaro.emulation.tn3270.GXTPS3270Printer;
import com.norsaro.emulation.tn5250.GXTPS5250Printer;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;

import java.util.Vector;

/**
 * Printer session. Screen sequencing and connect are no-ops here, and printer state is read from
 * the OIA printer bits.
 */
public class GXTPrinterSession extends GXTGeneralSession implements GXTIPrinterSession, GXIPrinterHostConnection
{
	/*--------------------  DATA MEMBERS --------------------*/
	private GXTIPSPrinter		printerPS;
	private int					seqPrintJobNumber;

	private GXIPrinterConfig	m_config;

	/**
	 * Constructor.
	 * 
	 * @param abbreviation
	 *            The version.
	 * @param config
	 *            The printer configuration.
	 * @param aTraceConfig
	 *            The trace configuration.
	 * @param aRecorderContext
	 *            The recorder context.
	 * @param aKeyMapping
	 *            The session id.
	 */
	public GXTPrinterSession( String abbreviation, GXIPrinterConfig config,
			GXTIEmulationTraceInfo aTraceConfig, GXIRecorderContext aRecorderContext, String aKeyMapping )
	{
		super( abbreviation, config, aTraceConfig, aKeyMapping, aRecorderContext );

		m_config = config;
		// The cast requires loadPS, called during super construction, to have built a
		// GXTIPSPrinter PS. If the host type is unknown, ps is null and printerPS stays null.
		printerPS = (GXTIPSPrinter)ps;

		seqPrintJobNumber = 0;
	}

	public GXIPrinterConfig getPrinterConfig()
	{
		return m_config;
	}

	@Override
	public int getSessionType()
	{
		return 1;
	}

	/*--------------------  PS METHODS --------------------*/

	/**
	 * Loads the printer PS-object matching the configured host type
	 * (0 = 3270, 1 = 5250).
	 * 
	 * @return The PS, or null for an unknown host type.
	 */
	@Override
	public GXTPS loadPS()
	{
		GXTPS ps = null;
		int model = getConfig().getScreenModel();
		int protocolType = getConfig().getHostType();

		switch( protocolType )
		{
			case 0 :
				// Host type 0 builds the 3270 printer PS and 1 builds the 5250 printer PS. The
				// same number is passed through as the protocol type.
				ps = new GXTPS3270Printer( this, model, protocolType );
			break;

			case 1 :
				ps = new GXTPS5250Printer( this, model, protocolType );
			break;

			default :
			break;
		}
		return ps;
	}

	/*---------------------- METHODS -------------------------*/

	/**
	 * Method to retrieve the print buffer in the PS object.
	 * 
	 * @return A pointer to the buffer.
	 */
	@Override
	public char[] getPrintBuffer()
	{
		return printerPS.getPrintBuffer();
	}

	/**
	 * Method to retrieve the print buffer in the PS object.
	 * 
	 * @param size
	 *            Ignored.
	 * @return A pointer to the buffer.
	 */
	@Override
	public char[] getPrintBuffer( int size )
	{
		return printerPS.getPrintBuffer();
	}

	/**
	 * Method to retrieve the print buffer length.
	 * 
	 * @return The size of the buffer.
	 */
	@Override
	public int getPrintBufferLen()
	{
		return printerPS.getPrintBufferLen();
	}

	/**
	 * Method to retrieve the status of the target printer. This method simply
	 * gets the state of the OIA and evaluates it.
	 * 
	 * @return An integer indicating the state of the printer.
	 */
	@Override
	public int getPrinterStatus()
	{
		// Status 1 is returned when no printer bit matches. Busy is checked before ready because
		// ready already excludes busy. After that, the first bit that is set, in the order shown,
		// decides the status.
		int printerStatus = 1;

		if( oia.isPrinterBusy() )
			printerStatus = 3;
		else if( oia.isPrinterReady() )
			printerStatus = 2;
		else if( oia.isPrinterPaperOut() )
			printerStatus = 6;
		else if( oia.isPrinterTimedOut() )
			printerStatus = 5;
		else if( oia.isPrinterError() )
			printerStatus = 4;
		else if( oia.isPrinterCancelling() )
			printerStatus = 8;
		else if( oia.isPrinterInUse() )
			printerStatus = 7;

		return printerStatus;
	}

	/**
	 * Method to retrieve the SCS vector for manipulation.
	 * 
	 * @return A vector containing all SCS elements.
	 */
	@Override
	public Vector getScsElements()
	{
		return printerPS.getScsElements();
	}

	/**
	 * Method to set a new sequential print job number.
	 */
	@Override
	public void advanceSeqPrintJobNumber()
	{
		// The counter starts at 0 in the constructor, so the first job is numbered 1. Each new
		// number is written as a trace comment with code 100.
		seqPrintJobNumber++;

		writeTraceComment(
				100,
				String.valueOf( seqPrintJobNumber ) );
	}

	/**
	 * Test if the print data buffer is empty.
	 * 
	 * @return True if it is empty.
	 */
	public boolean isPrintDataEmpty()
	{
		return printerPS.isPrintDataEmpty();
	}

	/**
	 * Gets the latest sequential print job number.
	 * 
	 * @return The sequential print job number.
	 */
	@Override
	public int getSeqPrintJobNumber()
	{
		return seqPrintJobNumber;
	}

	/**
	 * Method to lock the analysis of the print buffer with another thread.
	 */
	@Override
	public void lockPrintBufferAnalysis()
	{
		printerPS.lockPrinter();
	}

	/**
	 * Method to unlock the print analysis with another thread.
	 */
	@Override
	public void unlockPrintBufferAnalysis()
	{
		printerPS.unlockPrinter();
	}

	/**
	 * Notifies the printer PS that the client response has ended.
	 */
	@Override
	public void notifyClientResponseEnded()
	{
		printerPS.notifyClientResponseEnded();
	}

	/**
	 * Method to get the current print job.
	 * 
	 * @return The current Java print job.
	 */
	@Override
	public GXPrintJob getCurrentPrintJob()
	{
		return printerPS.getCurrentPrintJob();
	}

	@Override
	public int getLU_Type()
	{
		// Only a 3270 printer PS reports an LU type. Any other PS gives 0.
		int nLU_Type = 0;

		if( printerPS instanceof GXTPS3270Printer )
		{
			GXTPS3270Printer p = (GXTPS3270Printer)printerPS;
			nLU_Type = p.getTypeLU();
		}

		return nLU_Type;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#setSeqScreenNumber(int)
	 */
	@Override
	public void setSeqScreenNumber( int seqScreenNumber )
	{
		// no action
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#setSeqScreenNumberTick(long)
	 */
	@Override
	public void setSeqScreenNumberTick( long seqScreenNumberTick )
	{
		// no action
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#getSeqScreenNumber()
	 */
	@Override
	public int getSeqScreenNumber()
	{
		// no action
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#getSeqScreenNumberTick()
	 */
	@Override
	public long getSeqScreenNumberTick()
	{
		return 0L;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#advanceSeqScreenNumber()
	 */
	@Override
	public void advanceSeqScreenNumber()
	{
		// no action
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#getSequentialObject()
	 */
	@Override
	public GXSeqObject getSequentialObject()
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#getDeviceName()
	 */
	@Override
	public String getDeviceName()
	{
		return getConfig().getDeviceName();
	}
	
	/* (non-Javadoc)
	 * @see com.norsaro.emulation.GXTGeneralSession#connect()
	 */
	@Override
	public void connect()
	{
		// no action
	}
	
	@Override
	public boolean isJobEndedAndNotRetrieved() {
		return printerPS.isJobEndedAndNotRetrieved();
	}
}
