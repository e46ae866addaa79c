package com.norsaro.emulation;

import com.norsaro.emulation.trace.GXISendDataAnalyzer;

/**
 * Base for the protocol-specific data stream handlers. Every hook is a no-op by default, and
 * subclasses override what they need.
 */
public abstract class GXTProtocolHandler
{
	private GXTPS				ps;
	
	protected GXTGeneralSession	session;
	
	/**
	 * True, if the PS-monitor was unlocked while processing the EOR.
	 */
	public boolean isPendingUnlock;

	/**
	 * Constructor.
	 * 
	 * @param session
	 *            The session this protocol handler is used for.
	 * @param ps
	 *            The related PS where to read/write data.
	 */
	public GXTProtocolHandler( GXTGeneralSession session, GXTPS ps )
	{
		this.session = session;
		this.ps = ps;
	}
	
	/**
	 * Provides access to the PS that is used for read/write.
	 * 
	 * @return The related PS.
	 */
	public GXTPS getPS()
	{
		return this.ps;
	}

	/**
	 * Initializes the protocol dependent variables.
	 */
	public void setToInitState()
	{}

	/**
	 * Sends data to the host through the session's communication object.
	 * 
	 * @param buf
	 *            The data to send.
	 * @param len
	 *            The number of bytes to send.
	 */
	public void send( byte buf[], int len )
	{
		session.comm.send( buf, len );
	}

	/**
	 * Sets the default screen size; does nothing by default.
	 * 
	 * @param onlyDefaults
	 */
	public void setDefaultScreenSize( boolean onlyDefaults )
	{}

	/**
	 * Receives data by delegating to <code>receiveData</code>.
	 * 
	 * @param recvZone
	 * @param recvStart
	 * @param recvEnd
	 * @return
	 * @throws Exception
	 */
	public int receive( short[] recvZone, int recvStart, int recvEnd ) throws Exception
	{
		// Returns the position reached in recvZone. The default receiveData returns recvStart,
		// meaning nothing was consumed.
		return receiveData( recvZone, recvStart, recvEnd );
	}

	/**
	 * General read data from host; by default returns the start position.
	 * 
	 * @param recvZone
	 *            Receive buffer.
	 * @param recvStart
	 *            Start read pos in the receive buffer.
	 * @param recvEnd
	 *            End read pos in the receive buffer.
	 * @return The position reached in the receive buffer.
	 * @throws Exception
	 */
	protected int receiveData( short[] recvZone, int recvStart, int recvEnd ) throws Exception
	{
		return recvStart;
	}

	/**
	 * Reads data bytes from host; returns 0 by default.
	 */
	public int receiveDataBytes( byte[] ba, int recvBufLen, int recvBufStart )
			throws Exception
	{
		return 0;
	}

	/**
	 * Called when the end of data marker arrived.
	 */
	public void endOfData()
	{
		// set the initial state
		setToInitState();
		// The PS is told about the end of record after the handler state is reset and before the
		// subclass endOfRecord hook runs.
		ps.endOfRecord();

		// After any end of data, isPendingUnlock is always true. Nothing in this class clears it
		// again.
		if( !isPendingUnlock )
			isPendingUnlock = true;

		endOfRecord();
	}

	/**
	 * Called when the end of data marker arrived (the EOR signal). override
	 * this
	 */
	protected void endOfRecord()
	{}

	/**
	 * Hook for handling an unlock while processing an EOR; does nothing by
	 * default.
	 */
	protected void checkUnlockWhileEOR(boolean toUnlock)
	{}

	/**
	 * Provides the protocol specific send data analyzer.
	 * 
	 * @return The data analyzer.
	 */
	public abstract GXISendDataAnalyzer getSendDataAnalyzer();
}
