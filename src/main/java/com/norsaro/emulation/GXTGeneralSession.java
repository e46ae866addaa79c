package com.norsaro.emulation;

import com.norsaro.emulation.display.GXDisplayHostConfig;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.natux.GXTNatuxCommHandler;
import com.norsaro.emulation.natux.ntc.GXNaturalDataTransferState;
import com.norsaro.emulation.trace.GXTEmulationTracer;
import com.norsaro.emulation.trace.GXTIEmulationReplayer;
import com.norsaro.emulation.trace.GXTIEmulationTraceInfo;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderConfig;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/******************************************************************************
 * Session's abstract functionality
 *  
 */
public abstract class GXTGeneralSession implements GXTIGeneralSession, GXIHostConnection{
	
	/**
	 * The ID which represents the session. 
	 * The id is received during the construction of a session and cannot be changed.
	 */
	private final String m_id;

	/**
	 * The sequential screen number on the screen.
	 */	
	protected AtomicInteger seqScreenNumber = new AtomicInteger(0);
	
	/**
	 * The sequential screen time tick of seqScreenNumber' last update on the screen.
	 */	
	protected AtomicLong seqScreenNumberTick = new AtomicLong(0);

	/**
	 * The Presentation Space (screen data, attributes etc.) used by the analyzer.
	 */
	public GXTPS ps;

	/** Operator information area. */
	public GXTOIA oia;

	/** The session's code-page. */
	public GXTCodePage codePage;	

	/** This flag indicates whether this session is disposed or not. */
	protected boolean disposed;
	/** Connection error. */
	public int connectError = 0;
	
	/** Connection error message. */
	public String connectErrorMessage;

	/** The protocol handler. */
	public GXTProtocolHandler protocolHandler;
	/** The session's communication handler. */
	public GXTCommHandler comm;
		
	/**
	 * Connection status (one of the "CONNECTION_STATUS_" states).
	 */
	private volatile int m_connectionStatus = CONNECTION_STATUS_INIT;
	
	/**
	 * The number of retries.
	 */
	private int retryCount;
	
	/**
	 * Signal that device-name is ready.
	 */
	private volatile boolean m_deviceNameReady = false;

	/** Number of data bytes sent to host. */
	protected long m_bytesSent;

	/** Number of data bytes received from host. */
	protected long m_bytesReceived;

	/**
	 * A tracer which records all emulation traffic towards and from the host.
	 */
	GXIEmulationTracer tracer;
	
	/** A replayer which provides replay facility. */
	private GXTIEmulationReplayer m_replayer;
	
	/** A vector which wraps the registered HostConnectionListener instances. */
	private final Vector<GXIHostConnectionListener> m_hostConnectionListeners = new Vector<GXIHostConnectionListener>();
	
	/**
	 * The configuration of the session.
	 */
	private GXIHostConfig m_config;
	
	/**
	 * The configuration of the tracer.
	 */
	private final GXTIEmulationTraceInfo m_traceConfig;
	
	/**
	 * The version.
	 */
	private final String m_version;

	/** The listener for intercepting high level communication events (packet sent and received from host). */
	private GXTICommunicationListener m_commListener = null;
	
	/**
	 * The natural data transfer states.
	 */
	private final Map<String, GXNaturalDataTransferState> m_naturalDataTransferStates = new LinkedHashMap<String, GXNaturalDataTransferState>(16, 0.75f, true);

	/**
	 * The most recently used natural data transfer state.
	 */
	private GXNaturalDataTransferState m_recentNaturalDataTransferState = null;

	/** Recorder context. */
	private final GXIRecorderContext m_recorderContext;

	/**
	 * Constructor.
	 * 
	 * @param version
	 *            The version
	 * @param hostconfig
	 *            The host config object.
	 * @param traceConfig
	 *            The recorder configuration object.
	 * @param id
	 *            The ID which represents the session.
	 * @param recorderContext
	 *            The recorder context.
	 */
	public GXTGeneralSession(String version, GXIHostConfig hostconfig, GXTIEmulationTraceInfo traceConfig, String id, GXIRecorderContext recorderContext){
		// Store every constructor argument before sessInit(), because it reads m_config,
		// m_recorderContext, m_traceConfig and m_version to build the code page and tracer.
		m_version = version;		
		m_traceConfig = traceConfig;
		m_config = hostconfig;
		m_id = id;
		m_recorderContext = recorderContext;
				
		// Session initialisation. 
		sessInit();

		// Reset the session.
		sessionReset();				
	}

	/** {@inheritDoc} */
	@Override
	public GXIHostConfig getConfig() {
		// The configuration can be replaced through setConfig(), so callers may get a different
		// object after a reconfiguration.
		return m_config;
	}

	/**
	 * Get the recorder context.
	 * @return The recorder context.
	 */
	public GXIRecorderContext getRecorderContext() {
		return m_recorderContext;
	}
	
	/**
	 * Get the recorder configuration.
	 * @return The recorder configuration of the recorder context.
	 */
	public GXIRecorderConfig getRecorderConfig() {
		// Fails if the session was built with a null recorder context, since tracerInit() and
		// isTracerEnabled() call this.
		return m_recorderContext.getRecorderConfig();
	}

	/** Set a new configuration of the session. */
	@Override
	public void setConfig(GXIHostConfig config) {
		m_config = config;
	}
	
	/**
	 * Set the listener for intercepting high level communication events (packet sent and received from host).
	 * 
	 * @param listener The listener. 
	 */
	@Override
	public void setCommunicationListener(GXTICommunicationListener listener) {
		m_commListener = listener;
	}

	/**
	 * Get the listener for intercepting high level communication events (packet sent and received from host).
	 * 
	 * @return The listener. 
	 */
	public GXTICommunicationListener getCommunicationListener() {
		return m_commListener;
	}


	/**
	 * Gets a determination of what type of session this is.
	 * 
	 * @return the type of session it is, a printer or a display device
	 */
	public abstract int getSessionType();

	/**
	 * Returns the code page of the session configuration. 
	 * 
	 * @return String
	 *            representation of the code page in use 
	 */
	public String getCodePage() {
		// Reads the current configuration, not the codePage object built at initialisation, so the
		// two can differ after setConfig().
		return m_config.getCodePage();
	}

	/**
	 * Stop the communication with the Host. 
	 */
	private void stopCommunication(){
		// Avoid stopping a stopped communication.
    	synchronized(this){
        	// The check and the move to pending-inactive happen under one lock, so concurrent
        	// callers terminate the communication at most once.
        	if (m_connectionStatus == CONNECTION_STATUS_PND_INACTIVE ||
					m_connectionStatus == CONNECTION_STATUS_INACTIVE ||
					m_connectionStatus == CONNECTION_STATUS_INIT)
        		return;			
			setConnectionState(CONNECTION_STATUS_PND_INACTIVE, /*flagRestart*/false);    		
    	}
		// Termination runs outside the lock so the comm handler can call back into synchronized
		// methods, such as setConnectionState, without blocking on this session.
		comm.terminateCommunication();
	}
	
	/**
	 * Stop the communication and dispose the session.
	 * 
	 * @param allowReconnection
	 *            if <b>true</b>, the session is not disposed after the communication is stopped
	 */
	@Override
	public void stop(boolean allowReconnection){       
		// If stopCommunication() returns early (status INIT), the INACTIVE transition below starts
		// from INIT and does not notify onStopByHost listeners.
		stopCommunication();
		
		// With reconnection allowed, the session is left pending-inactive with dispatchers and
		// tracer kept, so it can be reused.
		if(allowReconnection){
			return;
		}
		
		// Change the connection state.
		setConnectionState(CONNECTION_STATUS_INACTIVE, /*reconnect*/ false);
		// From pending-inactive only INACTIVE is accepted, so this call must come after
		// stopCommunication(). It takes no reconnect or listener branch in that case.
		disposeDispatchers();
		if(tracer != null){
			tracer.stop();
			tracer = null;
		}
	}
	
	/**
	 * Dispose the dispatchers.
	 */
	private synchronized void disposeDispatchers(){
		// The disposed flag makes repeated stop() calls harmless; the dispatchers are disposed
		// only once.
		if(!disposed){			
			oia.dispatcher.dispose();
			ps.m_dispatcher.dispose();
			disposed = true;
		}		
	}	
	
	/**
	 * Reset the session's PS.
	 */
	protected void sessionReset(){
		// Needs ps, so it can only run after loadPS() in sessInit().
		ps.sessionReset();		
	}
	
	/**
	 * Returns an instance of the GXTCodePage class for initialisation.
	 * The charMap and the code are asociated with this.
	 * 
	 * @return GXTCodePage instance of the 'codePage' object
	 *         representing the translation map    
	 */
	public GXTCodePage createCodePage(){
		String codePageStr = m_config.getCodePage();
		final int language = m_config.getLanguage();
		byte[] ebc2asc = m_config.getEbcdic2Ascii();
		byte[] asc2ebc = m_config.getAscii2Ebcdic();		
		int hostType = m_config.getHostType();	
		
		// The field mark stays an empty string unless the configuration is a display
		// configuration.
		String fieldMark = "";
		// The instanceof test is on the concrete class while the cast is to its interface; other
		// implementations of that interface get no field mark.
		if (m_config instanceof GXDisplayHostConfig)
			fieldMark = ((GXIDisplayHostConfig)m_config).getFieldMarkSymbol();
			
		// Host type 10 is handled in a different way.
		if (hostType == 10)
			return new GXTCodePage(language, hostType);
			
		// Host type 10 takes the short constructor above, which ignores the code page name and
		// both translation tables.
		return new GXTCodePage(codePageStr, language, hostType, ebc2asc, asc2ebc, /*fieldMarkSymbol*/ fieldMark);
	}
	
	/**
	 * Create a code page with a specified code page.
	 * 
	 * @param cp
	 *            The code page.
	 * @return The code page.
	 */
	public GXTCodePage createCodePage(int cp){
		final int language = m_config.getLanguage();
		final int hostType = m_config.getHostType();	
		byte[] ebc2asc = m_config.getEbcdic2Ascii();
		byte[] asc2ebc = m_config.getAscii2Ebcdic();
		// Unlike createCodePage(), this ignores the configured code page name and field mark, and
		// host type 10 gets no special case.
		return new GXTCodePage(language, hostType, ebc2asc, asc2ebc, cp);
	}

	/**
	 * Initiate the session.
	 */
	private void sessInit() {
		
		// Initialisation order matters. The code page comes first because the tracer is given it
		// as its translator. The OIA comes before the PS, and ps is still null while the tracer
		// starts.
		disposed = false;

		codePage = createCodePage();
		
	   	oia = new GXTOIA(this);	
	   	
    	//Create a tracer which records all emulation traffic towards and from the host.
    	//Create the tracer only if the recorder feature is on
	   	tracerInit();
		
	   	// Load the PS.
		ps = loadPS();
				
		// Configure the sequential screen number.
		setSeqScreenNumber(0);
        // The tick marks when screen number 0 was set, so the first screen's tick is measured from
        // construction.
        setSeqScreenNumberTick(System.currentTimeMillis());		
	}	
	
	/**
	 * Set the sequential screen number, which describes how many screens
	 * were sent to a session client.
	 * 
	 * @param screenNumber
	 *            The screen number for the sequential screen.
	 */
	public abstract void setSeqScreenNumber(int screenNumber);
	
	/**
	 * Set the sequential screen tick time, which describes when this seq's screen number was modified.
	 * 
	 * @param tick
	 *            The tick time for the sequential screen.
	 */
	public abstract void setSeqScreenNumberTick(long tick);
	
	/**
	 * Load the PS.
	 */
	protected abstract GXTPS loadPS();

	/**
	 * Wake up the waitHostConnect.
	 */
	public synchronized void wakeupHostConnect(){
		// Releases threads blocked in waitHostConnect(), which then re-check the connect
		// conditions.
		notifyAll();
	}
	
	/**
	 * Check if the session is ready (the conditions depend on type of session).
	 * @param isAnswerReceived The current value of the flag.
	 *        It signals that the session is ready for an input from host.
	 * @return The modified value of the isAnswerReceived flag.  
	 */
	private boolean testConnectedConditions(boolean isAnswerReceived){
		
		// Returns the flag unchanged when none of the conditions hold.
		switch(m_config.getHostType()){
			case 0:
			// Host types 0 and 1 need READY. The exception is session type 1, which also counts as
			// ready once ACTIVE with the device name signalled by setDeviceNameReady().
			case 1:
				// Session type 1 may also be ready once the device name is ready.
				if(getSessionType() == 1)
					isAnswerReceived = (getConnectionStatus() == CONNECTION_STATUS_READY) || (getConnectionStatus() == CONNECTION_STATUS_ACTIVE && m_deviceNameReady);
				else
					isAnswerReceived = getConnectionStatus() == CONNECTION_STATUS_READY;
				break;
			case 10:
				isAnswerReceived = getConnectionStatus() == CONNECTION_STATUS_READY;
				break;
			default:
				// Other host types count ACTIVE as enough. A true flag from an earlier pass is
				// never reset here.
				if (getConnectionStatus() == CONNECTION_STATUS_ACTIVE
						|| getConnectionStatus() == CONNECTION_STATUS_READY)
					isAnswerReceived = true;
				break;
		}
		return isAnswerReceived;	
	}
	
	/**
	 * Wait until the communication handler will notify on an incoming packet.
	 * 
	 * @param waitTimeout
	 *            Time in milliseconds. Wait until the communication handler
	 *            notifies or this amount of time passes. If it is not
	 *            positive, the method does not wait.
	 * @param errorMessage
	 *            A string buffer for reporting optional error messages.
	 *            Optional error messages. May be null (error messages will not
	 *            be reported).
	 * @return <B>int</B> Non-zero return codes indicate that the wait obviously
	 *         failed For example: 
	 *         5002 - timeout occurred waiting for connection.
	 */
	@Override
	public synchronized int waitHostConnect(int waitTimeout, StringBuffer errorMessage){
		// If waitTimeout is zero or negative the loop is skipped and the method reports a timeout
		// with code 5002.
		long startTick = System.currentTimeMillis();
		int rc = 0;
		boolean isAnswerReceived = false;
		boolean errMsgInitialized = (errorMessage != null);
		// Each wait may use the full timeout, and spurious or early wakeups loop back. The total
		// time can still exceed waitTimeout by up to one more wait.
		while (System.currentTimeMillis() - startTick < waitTimeout) {
			// Check if a connect or reconnect error occurred. 
			// It could be that the communication handler was not able to open the connection to the Host.
			if (connectError != 0){
				// A non-zero connectError is returned as is, and it takes priority over the
				// connect conditions.
				rc = connectError;
				isAnswerReceived = true;
				break;
			}
			isAnswerReceived = testConnectedConditions(isAnswerReceived);
			// Stop waiting once the connection is going down; the code below then reports a
			// disconnection rather than a timeout.
			if (isAnswerReceived || m_connectionStatus == CONNECTION_STATUS_PND_INACTIVE || m_connectionStatus == CONNECTION_STATUS_INACTIVE)
				break;
			try
			{
				wait(waitTimeout);
			}
			catch (InterruptedException ie)
			{
				// The interrupted status is not restored, and an interrupted wait is reported as a
				// timeout or disconnection.
				break;		// Stop waiting
			}
		}
		
		// Any connection error text is appended even when the wait succeeded.
		if (errMsgInitialized && !GXStringUtil.isStringEmpty(connectErrorMessage))
			errorMessage.append(connectErrorMessage);
		
		if (!isAnswerReceived)
		{
			String msg = null;
			
			if(m_connectionStatus == CONNECTION_STATUS_PND_INACTIVE || m_connectionStatus == CONNECTION_STATUS_INACTIVE){
				// Disconnection and timeout share code 5002 and differ only in the message.
				rc = ERROR_CANNOT_CONNECT_HOST;
				msg = "Connection to Host was disconnected.";
			}
			else
			{
				rc = ERROR_CANNOT_CONNECT_HOST;
				msg = "Timeout connecting to Host.";
			}
			// The status message goes in front of any connection error text, separated by a
			// newline only if such text exists.
			if (errMsgInitialized)
				errorMessage.insert(0, msg + (errorMessage.length() > 0 ? "\n" : ""));
		}
		return rc;
	}

	/**
	 * Analyze the packet which comes from the host.
	 * 
	 * @param buf
	 *            The inbound byte buffer.
	 * @param length
	 *            The length of the inbound buffer to analyze.
	 * @throws Exception
	 *             Any Exception occurred while analyzing
	 */
	public void processOutboundPacket(byte[] buf, int length) throws Exception {
    	// Call the communication listener. 
    	if(m_commListener != null)
    		m_commListener.onPacketRecievedFromHost(buf, 0, length);
    	
		// Packet received.
		oia.lastCommCommandIsReceive = true;

        // Count the bytes received. 
		m_bytesReceived += length;
       	
		// Record the data received.
		if(isTracerEnabled())
			tracer.writeComm("Recv", buf, length);
							
        //Analyse the data received from the Host.
		try
		{
			// Analysis runs under the PS lock so readers of the screen never see a half-applied
			// packet. The listener, byte count and trace above run before it, so they see packets
			// even when analysis fails.
			synchronized (ps.getSynchObject()) 
			{
		        comm.receive(buf, length);
			}
		}
        catch(Exception e)
        {
			// The exception is logged here and still rethrown to the caller.
			GXLog.exception(this, e, "Error occurred while analyzing the received buffer from Host: sessionID=" + getId());
        	throw(e);
        }						
	}
	
    /**
	 * Returns the sequential screen number, which describes the current seq's screen number.
	 * @return The current screen number.
	 */
	@Override
	public abstract int getSeqScreenNumber();
	
    /**
	 * Returns the sequential screen tick time, which describes the time this seq's screen number was modified.
	 * @return The tick time this seq's screen number was modified.
	 */
	@Override
	public abstract long getSeqScreenNumberTick();
	
	/**
	 * Get the current sequential screen number.
	 */
	@Override
	public GXSeqObject getSequentialObject()
	{
		return new GXSeqObject(getSeqScreenNumber(), getSeqScreenNumberTick());
	}
	
    	
	/**
	 * Get the information about the session.
	 *
	 * @param inHostAddress
	 *            Receives the host address (when the session is not a replay session).
	 * @param replay
	 *            Receives the replayer status (when the session is a replay session).
	 * @param trace
	 *            Receives the trace file name (when recording is enabled).
	 * @param commBytes
	 *            The number of sent and received bytes.
	 * @return The error code. 
	 */
	@Override
	public int getSessionInfo(StringBuffer inHostAddress, StringBuffer replay, StringBuffer trace, int[] commBytes){
		// Each part has its own try block, so a failure in one does not stop the others. The
		// method always returns 0.
		try
		{
			if (!isReplayEnabled())
				inHostAddress.append(getConfig().getHostAddress());
		}
		catch(Exception e)
		{
		}
		try{			
					
			// Get the number of bytes sent and received.
			commBytes[0] = (int) m_bytesSent;
			// The counters are longs cast to int, so totals above Integer.MAX_VALUE wrap to
			// negative values. The array needs at least two elements.
			commBytes[1] = (int) m_bytesReceived;
		}
		catch(Exception e)
		{
		}
		try{
			if(isReplayEnabled())
				replay.append(m_replayer.getStatus());
	
			if(getRecorderConfig().isEnabled())
			{
				// The cast assumes the tracer is a GXTEmulationTracer; any other tracer type fails
				// silently in the catch below.
				GXTEmulationTracer emTracer = (GXTEmulationTracer)getTracer();
				if (emTracer != null)
					trace.append(emTracer.getFileName());
			}
		}
		catch(Exception e)
		{
		}
		return 0;
	}	

	/**
	 * Check if the session is a replay session.
	 * @return true if the session is replay.
	 */
    private boolean isReplayEnabled() {
    	return getConfig().getIsReplayEnabled();
	}

    /**
	 * Returns the connection state.
	 * 
	 * @return int Assigned connection status
	 */
	@Override
	public int getConnectionStatus() {
		return m_connectionStatus;
	}

	/**
	 * Set the new connection state.
	 * 
	 * @param newState
	 *            The host connection status. 
	 * @param flagRestart
	 *            reconnect signal.
	 */
	public synchronized void setConnectionState(int newState, boolean flagRestart) 
	{
		// logDummy has an empty body; the message string is still built on every call.
		logDummy(">>>>>new state " + newState + " old state " + m_connectionStatus);

		// From CONNECTION_STATUS_PND_INACTIVE only CONNECTION_STATUS_INACTIVE is accepted,
		// and from CONNECTION_STATUS_INACTIVE only CONNECTION_STATUS_PND_ACTIVE.
		if (m_connectionStatus == CONNECTION_STATUS_PND_INACTIVE && newState != CONNECTION_STATUS_INACTIVE)
			return;
		else if (m_connectionStatus == CONNECTION_STATUS_INACTIVE && newState != CONNECTION_STATUS_PND_ACTIVE)
			return;
		
		// Kept so the INACTIVE branch can act on where the session came from.
		int previousConnectionStatus = m_connectionStatus;
		
		switch (newState) {
			case CONNECTION_STATUS_INIT:
			case CONNECTION_STATUS_PND_INACTIVE:
			case CONNECTION_STATUS_PND_ACTIVE:
				m_connectionStatus = newState;
				break;
			case CONNECTION_STATUS_INACTIVE:
				m_connectionStatus = newState;
				// A later connection must signal the device name again before session type 1 can
				// be ready on ACTIVE.
				m_deviceNameReady = false;
				
				// Only waiters started by a connect attempt are woken. Coming from
				// pending-inactive, stop() owns the shutdown.
				if (previousConnectionStatus == CONNECTION_STATUS_ACTIVE ||
					previousConnectionStatus == CONNECTION_STATUS_PND_ACTIVE) 
					wakeupHostConnect();
				
				if (previousConnectionStatus != CONNECTION_STATUS_PND_INACTIVE)
				{
					//Check if auto reconnect is set and if we should connect back to host
					if (m_config.getAutoReconnect() && flagRestart) 
					{
	                    //start retries
	                    retryCount ++;
	                    startCommunication();
					}	
					else if (previousConnectionStatus != CONNECTION_STATUS_PND_ACTIVE &&
							previousConnectionStatus != CONNECTION_STATUS_INIT)
					{
						// Session is unlocked.
						oia.lastCommCommandIsReceive = true;
						oia.setUnlockedState();
						
						// Notify session client that the connection to the Host is terminated by the Host.
						fireOnStopByHost();
					}
				}
				break;
			case CONNECTION_STATUS_ACTIVE:
				m_connectionStatus = newState;
				wakeupHostConnect();
				break;
			case CONNECTION_STATUS_READY:
				m_connectionStatus = newState;
	            wakeupHostConnect();
				// A successful connection resets the retry counter that auto-reconnect increments.
				retryCount = 0;
				break;
			default:
				// Reached only for values outside the status constants; the state is left
				// unchanged.
				GXLog.fatal(this, "Unreachable code.");
				break;
		}
	}

	/**
	 * Gets the workstation ID. 
	 * @return WorkStationID
	 */
	public String getWorkstationID() {
		return m_config.getDeviceName();
	}

	/**
	 * Set the workstation ID. 
	 * @param deviceName.
	 */
	public void setWorkstationID(String deviceName) {
		// Only notifies listeners; the configured device name returned by getWorkstationID() is
		// not changed here.
		fireOnSetDeviceName(deviceName);
	}

	/**
	 * Process a pending-active status.
	 */
	public void setActivePending()
	{		
		// Set the connection status to CONNECTION_STATUS_PND_ACTIVE.
		setConnectionState(CONNECTION_STATUS_PND_ACTIVE, /*reconnect*/ false);
		// Lock the session.
		oia.setLockedState(9);
		// Moving to PND_ACTIVE is ignored while pending-inactive, yet these OIA updates still run.
		oia.setReadyState(1);
		oia.setReadyState(2);
		oia.setReadyState(4);
		oia.lastCommCommandIsReceive = false;
	}
	
	/**
	 * Start the communication. 
	 * Opens the connection to the Host.
	 */
	public synchronized void startCommunication() {
		// Opens only from INIT or INACTIVE, so a repeated call while connecting or connected does
		// nothing.
		if (m_connectionStatus == CONNECTION_STATUS_INIT ||
			m_connectionStatus == CONNECTION_STATUS_INACTIVE) 
		{
			// The PS is reset before the new connection can deliver data.
			sessionReset();
			setActivePending();
			comm.open();
		}
	}
	
	/**
	 * Return the version given at construction.
	 *  
	 * @return The version.
	 */
	public String getVersion() {
		return m_version;
	}
	
	public boolean getTNEnhanced() {
		// Throws if the configured protocol is null.
		return m_config.getProtocol().equalsIgnoreCase("TN3270E");
	}
	
	/**
	 * Dummy method used for logging.
	 *  
	 * @param message The message.
	 */
	public void logDummy(String message) {
	}	
	
	/**
	 * @return <b>true</b> if the language is a DBCS language.
	 */
    public boolean isDbcs() {
    	int lang = m_config.getLanguage();
		return GXLanguages.isDBCSLanguage(lang);
    }

    /**
     * @return true if the language is Arabic
     */
    public boolean isArabic(){
      int lang = m_config.getLanguage();
      return GXLanguages.isArabicLanguage(lang);
    }

    /**
     * @return true if the language is Farsi
     */
    public boolean isFarsi(){
      int lang = m_config.getLanguage();
      return GXLanguages.isFarsiLanguage(lang);
    }	
    /**
     * @return true if the language is Korean
     */
    public boolean isKorean(){
      int lang = m_config.getLanguage();
      return (lang == 18); 
    }
	     
	// Increment the sequential screen number.
	public abstract void advanceSeqScreenNumber();

	/**
	 * Write a comment in a comment field of the trace file.
	 * This operation is not performed if tracing is disabled. 
	 * 
	 * @param commentType
	 *             The type of the comment.
	 * @param commentData
	 *             Comment content.
	 *             
	 * @return void
	 */
	@Override
	public void writeTraceComment(final int commentType, final String commentData){
		
		if(isTracerEnabled())
			tracer.writeComment(commentType, commentData);
	}

	/** {@inheritDoc} */
	@Override
	public String getId() {
		return m_id;
	}	

	/** {@inheritDoc} */
	@Override
	public void addHostConnectionListener(GXIHostConnectionListener listener) {
		m_hostConnectionListeners.addElement(listener);
	}

	/** {@inheritDoc} */
	@Override
	public void removeHostConnectionListener(GXIHostConnectionListener listener) {
		m_hostConnectionListeners.removeElement(listener);
	}
	
	/**
	 * Fire onStopByHost method.
	 */
	protected void fireOnStopByHost() {
		GXIHostConnectionListener listener;
		for(int i=0; i < m_hostConnectionListeners.size(); i++){
			// The vector is read by index, so listeners added or removed during dispatch may be
			// skipped or called twice.
			listener = m_hostConnectionListeners.elementAt(i);
			listener.onStopByHost();
		}
	}

	/**
	 * Fire onSetDeviceName method.
	 * @param deviceName device name.
	 */
	protected void fireOnSetDeviceName(String deviceName) {
		GXIHostConnectionListener listener;
		for(int i=0; i < m_hostConnectionListeners.size(); i++){
			listener = m_hostConnectionListeners.elementAt(i);
			listener.onSetDeviceName(deviceName);
		}
	}

	/**
	 * Fire onAdvancedSeqNumber method.
	 */
	protected void fireOnAdvancedSeqNumber() {
		GXIHostConnectionListener listener;
		for(int i=0; i < m_hostConnectionListeners.size(); i++){
			listener = m_hostConnectionListeners.elementAt(i);
			listener.onAdvancedSeqNumber();
		}
	}
	
	@Override
	public GXIOIA getOIA() {
		return oia;
	}

	/** Set the replayer. */
    public void setReplayer(GXTIEmulationReplayer replayer){
    	m_replayer = replayer;
    }
    
    /** Get the replayer. */
    public GXTIEmulationReplayer getReplayer(){
    	return m_replayer;
    }

    /**
     * Get the tracer.
     * @return The tracer.
     */
    public GXIEmulationTracer getTracer(){
    	return tracer;
    }

    private void tracerInit() {
    	// The tracer exists only when recording was enabled at construction; enabling it later
    	// leaves tracer null.
    	if(getRecorderConfig().isEnabled()){
	    	//Create a tracer which records all emulation traffic towards and from the host.
    		tracer = new GXTEmulationTracer(getVersion(), m_traceConfig, m_recorderContext);
	    	tracer.setCodePageTranslator(codePage);
	    	//Start the tracing functionality.
			tracer.start();
    	}
    }

	/**
	 * Check if the tracer is enabled and not null. 
	 * @return true if tracer is not null. 
	 */
    private boolean isTracerEnabled(){
    	// Both checks are needed: the recorder config can change after construction, and stop()
    	// sets tracer to null.
    	return getRecorderConfig().isEnabled() && tracer != null;
    }
    
    /**
     * Set the flag that signals that the device's name is ready to be transmitted.
     * @param isReady Should be true if the device's name is ready to be transmitted.
     */
    public void setDeviceNameReady(boolean isReady){
    	m_deviceNameReady = isReady;
    	// Only session type 1 waits on the device name in testConnectedConditions, so only it is
    	// woken.
    	if(getSessionType() == 1)
    		wakeupHostConnect();
    }

	/** Get the most recently used natural data transfer state. */
	public GXNaturalDataTransferState getNaturalDataTransferState() {
		return m_recentNaturalDataTransferState;
	}

	/** Get the natural data transfer state of a work file. */
	public GXNaturalDataTransferState getNaturalDataTransferState(String workfileCode){
		// The map is in access order, so a lookup also marks that work file as most recently used
		// in iteration order.
		return m_naturalDataTransferStates.get(workfileCode);
	}

	/** Add a natural data transfer state and make it the most recent one. */
	public void addNaturalDataTransferState(GXNaturalDataTransferState naturalDataTransferState){
		// A state with the same work file code replaces the earlier one.
		m_naturalDataTransferStates.put(naturalDataTransferState.getWorkFileCode(), naturalDataTransferState);
		m_recentNaturalDataTransferState = naturalDataTransferState;
	}

	/** Remove the natural data transfer state of a work file. */
	public void removeNaturalDataTransferState(String workfileCode){
		GXNaturalDataTransferState removedState = m_naturalDataTransferStates.remove(workfileCode);
		// The most recent state is cleared only when its work file code matches the removed one.
		if (removedState != null && m_recentNaturalDataTransferState != null &&
				removedState.getWorkFileCode().equals(m_recentNaturalDataTransferState.getWorkFileCode()))
		{
			m_recentNaturalDataTransferState = null; 
		}
	}

	/** Pass a natural data transfer command to the communication handler. */
	public void handleNaturalDataTransferCommand(GXNaturalDataTransferState ntcCommand){		
		// Clears the most recent state first. The cast fails unless comm is a GXTNatuxCommHandler.
		m_recentNaturalDataTransferState = null; 
		((GXTNatuxCommHandler)comm).handleNaturalDataTransferCommand(ntcCommand);
	}

	/** Does nothing in the general session. */
	public void stopCurrentNTCProcesses(){
	}

}
