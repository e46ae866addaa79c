package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.runtime.GXAbstractConnection;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.config.GXConfigFactory;
import com.norsaro.applinx.server.core.config.GXDynamicConfigImpl;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.emulation.GXIHostConnectionListener;
import com.norsaro.emulation.trace.GXTEmulationTraceInfoImpl;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.recycle.Stoppable;

/**
 * 
 * A base class implementation for starting and ending host sessions, and setting the
 * parameters of the host session by its generic super class.
 * The class is abstract to support various different connection types.
 * 
 *
 */
public abstract class GXAbstractHostConnection extends GXAbstractConnection<GXUser> implements GXIHostConnection, GXIHostConnectionListener {

	protected GXConfigFactory m_configFactory;
	public GXAppl appl;
	private final int m_id;
	private final String m_serviceName;

	protected boolean m_isSessionStarted = false; 
	

	private GXInvocationAuditor		m_auditor = null;
	
	protected GXAuditingHostSessionTransactionListener 	m_auditingSessionListener;
	
	/**
	 * A member for holding the host connection error if any.
	 */
	private String m_errorMessage = "";
	
	/**
	 * A member for holding the host connection warning if any.
	 */
	protected String m_warningMessage = "";
	
	/**
	 * A member for holding the error code
	 */
	protected int m_errorCode = 0;
	
	/**
	 * A member for holding the warning code
	 */
	protected int m_warningCode = 0;
	
	/**
	 * The server context of the class.
	 */
	private final GXIServerResources m_servercontext;

	private static final String HOST_CONNECTION_NODE = "Host connection";

	GXAbstractHostConnection(GXUser user, GXAppl application, int sessionType, int id, String serviceName) throws GXGeneralException
	{
		m_servercontext = application.getServerContext();
		appl = application;
		setUser(user);
		m_id = id;
		m_serviceName = serviceName;
		if (application.conf == null)
		{
			throw new GXGeneralException("Cannot initialize host connection - missing configuration data", null);
		}
		
		GXIDynamicConfig dynamicConfig = new GXDynamicConfigImpl(application.conf,
				application.conf.getApplicationHostConfig().getHostConfiguration(), sessionType);
		m_configFactory = new GXConfigFactory(application.conf,
				application.conf.getApplicationHostConfig(), dynamicConfig, application.getHomeDir(), getFullId());
		m_auditingSessionListener = new GXAuditingHostSessionTransactionListener();
	}
	
	public GXIServerResources getServerContext() {
		return m_servercontext;
	}
	
	public void udpateDynamicConfig(GXSessionRequestMessage requestRoot, boolean isConnecting)
	{
		m_configFactory.getDynamicConfig().updateConfigurationFromRequest(requestRoot, isConnecting);
	}
	
	public void setDynamicConfig(GXIDynamicConfig config)
	{
		m_configFactory.setDynamicConfig(config);
	}
	
	public GXConfigFactory getConfigFactory()
	{
		return m_configFactory;
	}
	
	public String getDeviceName()
	{
		return m_configFactory.getDynamicConfig().getDeviceName();
	}
	
	@Override
	public void setDeviceName(String deviceName)
	{
		m_configFactory.getDynamicConfig().setDeviceName(deviceName);
	}
	
	public GXAppl getApplication()
	{
		return appl;
	}
	
	protected void setApplication(GXAppl application)
	{
		this.appl = application;
	}
	
	public int getId()
	{
		return m_id;
	}
	
	/**
	 * Generate the id string for this connection: the service name (if any) followed by the id.
	 * 
	 * @return
	 */
	@Override
	public String getFullId()
	{
		StringBuffer reply = new StringBuffer();
		if (m_serviceName != null && m_serviceName.length() > 0) 
		{
			reply.append(m_serviceName).append("_");
		}
		reply.append(m_id);
		return reply.toString();
	}
	
	public String getServiceName() {
		return m_serviceName;
	}

	
	
	
	protected GXTEmulationTraceInfoImpl getTraceHostInfo(GXIHostConfig hostConfig) {
		return new GXTEmulationTraceInfoImpl(hostConfig);
	}


	/**
	 * Implementation of the onSetDeviceName callback needed by {@link GXIHostConnectionListener}
	 */
	public void onSetDeviceName(String deviceName) {
		setDeviceName(deviceName);
	}

	/**
	 * Stops the user on a server thread when the host ends the session,
	 * marks the session as not started and sets the stopped-by-host error code.
	 */
	public void onStopByHost() {

		getServerContext().execute(new Stoppable() {
			
			@Override
			public void run()
			{
				if (GXAbstractHostConnection.this.getUser() != null)
					GXAbstractHostConnection.this.getUser().doStopByHost();
				
				GXAbstractHostConnection.this.m_isSessionStarted = false;
				GXAbstractHostConnection.this.setErrorCode(5018);
			}

			@Override
			public String getJobName() {
				return "Stop user by host";
			}

			@Override
			public void stop() {
				
			}
		});
	}

	/**
	 * Checks if the host session has adequately started.
	 * @return true if the session has adequately started.
	 */
	public boolean isStarted() {
		return m_isSessionStarted;
	}
	
	public String getErrorMessage() {
		return m_errorMessage;
	}

	/**
	 * Sets the error message for the host connection.
	 * @param errorMessage
	 */
	public void setErrorMessage(String errorMessage) {
		if (m_errorMessage.equalsIgnoreCase("")){
			if(errorMessage == null){
				errorMessage = "";
			}
			m_errorMessage = errorMessage;
		}
	}
	
	/**
	 * Sets the warning message for the host connection.
	 * @param warningMessage
	 */
	public void setWarningMessage(String warningMessage) {
		if (m_warningMessage.equalsIgnoreCase("")){
			if(warningMessage == null){
				warningMessage = "";
			}			
			m_warningMessage = warningMessage;
		}
	}

	/**
	 * Sets the error code.
	 * @param errorCode
	 */
	public void setErrorCode(int errorCode) {
		if(GXResponseCodesHandler.isError(errorCode) && m_errorCode == 0){
			m_errorCode = errorCode;
		}
	}
	
	/**
	 * Gets the warning message for the host connection.
	 * @return
	 */
	public String getWarningMessage() {
		return m_warningMessage;
	}
	
	public void setWarningCode(int warningCode) {
		if(GXResponseCodesHandler.isWarning(warningCode) && m_warningCode == 0){
			m_warningCode = warningCode;
		}
	}

	/**
	 * Gets the warning code.
	 * @return
	 */
	public int getWarningCode() {
		return m_warningCode;
	}

	/**
	 * Gets the error code.
	 * @return
	 */
	public int getErrorCode() {
		return m_errorCode;
	}
	
	/**
	 * Clear the warning code and message
	 */
	public void clearWarning() {
		m_warningCode = 0;
		m_warningMessage = "";
	}

	/**
	 * Clear the error code and message.
	 */
	public void clearError() {
		m_errorCode = 0;
		m_errorMessage = "";
	}	
	
	public void onAdvancedSeqNumber() {
		// default behavior: does nothing
	}

	public GXInvocationAuditor	getAuditor(){
		return m_auditor;
	}

	public void setAuditor(GXInvocationAuditor auditor){
		m_auditor = auditor;
	}	
	
	protected void closeAuditor(){
		if (m_auditor != null){	
			m_auditor.invocationFinished(this, HOST_CONNECTION_NODE, new GXHostConnectionAuditingInfo(getUserId()));
			m_auditor = null;
		}
	}
	
	public void auditStart(){
		if (m_auditor != null){
			m_auditor.invocationStarted(this, HOST_CONNECTION_NODE,  new GXHostConnectionAuditingInfo(this.getUserId()));
		}
	}
	
	public void setUser(GXUser user) throws GXLicenseException{
		closeAuditor();
		super.setUser(user);
	}
}
