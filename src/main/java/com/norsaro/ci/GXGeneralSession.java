package com.norsaro.ci;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.ci_interfaces.GXIGeneralSessionInterface;
import com.norsaro.applinx.common.message.GXClientMessageHandlerFactory;
import com.norsaro.applinx.common.message.GXCommunicationException;
import com.norsaro.applinx.common.message.GXIClientMessageHandler;
import com.norsaro.applinx.common.message.GXLocalMessageHandler;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.util.version.GXVersion;

import java.util.Hashtable;

/**
 * This is the general implementation part of any session.
 */

public abstract class GXGeneralSession implements GXIGeneralSessionInterface {

    private boolean 			m_isSecured;
    protected GXIApplicationServerContext m_appservercontext;
    protected String 			m_userId;
    protected String 			m_userDescription;
    protected String 			m_userPassword;
    protected int    			m_userType;
    /**
     * The server URL.
     */
    protected String 			m_url;
    private   String            m_secureUserId = null;
    private   String            m_secureUserPassword = null;
    private   String            m_processType;
    /**
     * Holds the outcome of the last server call; null means no error. Warnings are kept here too
     * but getError() reports them as 0.
     */
    protected com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage.ErrorData m_error;
    
    protected com.norsaro.applinx.common.message.session.request_element.Root_Element m_request;
    protected com.norsaro.applinx.common.message.session.response_element.Root_Element m_response;
	/**
	 * The client message handler.
	 */
    protected GXIClientMessageHandler m_clientMessageHandler = null;
	/**
	 * The Application object.
	 */
	protected GXApplication  m_application = new GXApplication(this);
	/**
	 * Is connected to sever?
	 */
    protected volatile boolean 		 m_isConnected = false;
	/**
	 * Is a message exchange in progress?
	 */
    protected volatile boolean 		 m_isExchanging = false;
	/**
	 * Connection information save by an index
	 */
    protected Hashtable		 m_hashConnectionInfo = new Hashtable ();

	/**
	 * Timeout to wait for host screen.
	 */
	protected int 			 m_waitTimeout;
	/**
	 * Time interval to wait before repeat reading host screen.
	 */
	protected int 			 m_waitFlicker = -1;
	/**
	 * Language offset.
	 */
	protected int 			 m_language;

    public void setIsSecuredConnection(boolean isSecured){
        m_isSecured = isSecured;        
    }
    
    public boolean isSecuredConnection(){
        return m_isSecured;
    }
    
	/**
	 * Reuses the pending request until an exchange finishes, so values added before callServer()
	 * travel with the next message; doMessageExchange() resets it to null afterwards.
	 */
	protected com.norsaro.applinx.common.message.session.request_element.Root_Element newRequest() {
		if (m_request==null) {
			m_request = new com.norsaro.applinx.common.message.session.request_element.Root_Element();
		}
		return m_request;
	}
	public synchronized void setApplicationServerContext (GXIApplicationServerContext context) {
		m_appservercontext = context;
	}

	/**
	 * Set the server URL we connect to.
	 * @param url The server URL.
	 */
	public synchronized void setServerURL (String url) {
		m_url = url;
	}

	/**
	 * Get the server URL we connect to.
	 * Default is: "applinx://host:port"
	 * @return The server URL.
	 */
	public String getServerURL () {
		if ( m_url != null )
			return  m_url;
		String CI_IP = getConnectionInfo(GX_CONNECTION_INFO_SERVER_ADDRESS);
		String CI_Port = getConnectionInfo(GX_CONNECTION_INFO_SERVER_PORT);
		
		if ( CI_IP == null || CI_IP.length() == 0 )
			CI_IP = "localhost";
		
			if ( CI_Port == null || CI_Port.length() == 0 )
				CI_Port = String.valueOf(GXVersion.PRODUCT_PORT_APX);
		
		if(!isSecuredConnection())
			return "applinx://" + CI_IP + ":" + CI_Port;
		else
			return "applinxs://" + CI_IP + ":" + CI_Port;
	}

	/**
	 * Get the user Id.
	 * @return The user id
	 */
	
	public synchronized String getUserId () {
		return m_userId;
	}

	/**
	 * Get the user description.
	 * @return The user description
	 */
	public synchronized String getUserDescription () {
		return m_userDescription;
	}
	/**
	 * Set the user Id.
	 */
	public synchronized void setUserId (String InUserId) {
		m_userId = InUserId;
	}

	/**
	 * Set the user description.
	 */
	public synchronized void setUserDescription (String userDescription) {
		m_userDescription = userDescription;
	}

	/**
	 * Get the user password.
	 * @return The user password
	 */
	public synchronized String getUserPassword () {
		return m_userPassword;
	}

	/**
	 * Set the user password.
	 */
	public synchronized void setUserPassword (String password) {
		m_userPassword = password;
	}

	/**
	 * Get the host screen timeout.
	 * @return The wait timeout
	 */
	public synchronized int getWaitTimeout () {
		return m_waitTimeout;
	}

	/**
	 * Set the host screen timeout. The session will pause till reach this timeout.
	 */
	public synchronized void setWaitTimeout (int InWaitTimeout) {
		m_waitTimeout = InWaitTimeout;
	}

	/**
	 * Get the host screen flicker.
	 * @return The waitFlicker
	 */
	public synchronized int getWaitFlicker () {
		return m_waitFlicker;
	}

	/**
	 * Set the host screen flicker.
	 */
	public synchronized void setWaitFlicker (int InWaitFlicker) {
		m_waitFlicker = InWaitFlicker;
	}

	/**
	 * Get the language off set.
	 * @return The language
	 */
	public synchronized int getLanguage () {
		return m_language;
	}

	/**
	 * Set connection information.
	 */
	public synchronized void setConnectionInfo (int indItem, String value) {
		m_hashConnectionInfo.put (Integer.toString(indItem), value);
	}

	/**
	 * Get connection information.
	 */
	public String getConnectionInfo (int indItem) {
		// Missing items come back as an empty string, never null, so callers test length rather
		// than null.
		String t = (String)m_hashConnectionInfo.get (Integer.toString(indItem));
		if (t == null) t = "";
		return t;
	}

	/**
	 * Get the default application name.
	 * @return The application name
	 */
	public synchronized String getApplication () {
		return m_application.getApplication();
	}

	/**
	 * Set the default application name.
	 */
	public synchronized void setApplication (String InApplication) {
		m_application.setApplication (InApplication);
	}

	/**
	 * Set an application parameter.
	 */
	public synchronized void setApplicationParm (String name, String value) {
		m_application.setApplicationParm (name, value);
	}

	public synchronized String getApplicationParm (String param) {
		return m_application.getApplicationParm(param);
	}

	protected void clearError(){
		m_error = null;
	}

	/**
	 * Get last error message if any.
	 * @return The error message
	 */
	public synchronized String getErrorMessage () {
		return m_error == null ? "" : m_error.getErrorMessage();
	}

	/**
	 * Get the error code if any.
	 * @return The error code -
	 * <p>0 = Success (no errors).
	 * <p> All other codes indicate an error.
	 */
	public synchronized int getError () {
		// Warnings count as success: a warning ErrorData yields 0 even though getErrorMessage()
		// still returns its text.
		return m_error == null || m_error.isWarning() ? 0 : m_error.getErrorCode();
	}

	/**
	 * Check that this sessions is connected to a server.
	 * @return 0 if this sessions is connected to server,
	 * the error code otherwise.
	 */
	protected int checkConnected() {
		// Clears any earlier error first, so a 0 result reflects only the connection state.
		clearError();
		if (!m_isConnected){
			m_error = new GXCommonResponseMessage.ErrorData(5001, "Not connected to Server", false);
		}
		return getError();
	}

	/**
	 * Only the "OldConnect" action carries the one-shot volatile properties and secure
	 * credentials; other actions ignore them.
	 */
	protected void updateRequestFromVolatileData(String action, com.norsaro.applinx.common.message.session.request_element.Root_Element request) {
		if ("OldConnect".equals(action)) {
			com.norsaro.applinx.common.message.session.request_element.DisplayConnectionRequest_Element connectionRequest
			= request.addDisplayConnectionRequest();

			if (m_application.volatileProperties.get("HostReplayFile")!=null)
				connectionRequest.setReplayFile(m_application.volatileProperties.getString("HostReplayFile"));

			if (m_application.volatileProperties.get("HostTraceFile")!=null)
				connectionRequest.setTraceFile(m_application.volatileProperties.getString("HostTraceFile"));

			if (m_application.volatileProperties.get("DeviceName")!=null)
				connectionRequest.setDeviceName(m_application.volatileProperties.getString("DeviceName"));

			if (m_application.volatileProperties.get("HostAddress")!=null)
				connectionRequest.setHostAddress(m_application.volatileProperties.getString("HostAddress"));
			
			if (m_application.volatileProperties.get("HostPort")!=null)
				connectionRequest.setHostPort(m_application.volatileProperties.getString("HostPort"));
			
			if(m_secureUserId != null)
				connectionRequest.setSecuredUserId(m_secureUserId);
			
			if(m_secureUserPassword != null)
				connectionRequest.setSecuredUserPassword(m_secureUserPassword);
			
			if(m_processType != null)
			    connectionRequest.setProcessType(m_processType);
		}
	}

	protected void callServer(String action) {
		clearError();
		
		GXSessionRequestMessage requestRoot = createMessageWrapper(action);
		doMessageExchange(action,requestRoot);
	}

	/**
	 * Volatile properties are applied to this request and then cleared, so each value is sent at
	 * most once, even if the exchange later fails.
	 */
	protected GXSessionRequestMessage createMessageWrapper(String action) {
		GXSessionRequestMessage requestRoot = buildRequest(action);
		
		updateRequestFromVolatileData(action, (Root_Element) requestRoot.getRequestData());
		m_application.volatileProperties.clearAll();

		return requestRoot;
	}
	
	protected void doMessageExchange(String action,
			GXSessionRequestMessage requestRoot) {
		// m_isExchanging lets disconnect() from another thread see a call in progress and use a
		// separate handler instead.
		try {
			m_isExchanging = true;
			GXCommonResponseMessage responseRoot = doMessageExchange(requestRoot);

			m_response = (com.norsaro.applinx.common.message.session.response_element.Root_Element)responseRoot.getResponseData();
			checkErrorsInResponse(responseRoot);
		} catch (GXCommunicationException e) {
			// Communication failures become m_error rather than exceptions; m_response is nulled
			// so callers never read a stale response.
			m_response = null;
			m_error = new GXCommonResponseMessage.ErrorData(e.getErrorCode(), e.getErrorMessage(), (false));
		}catch (IllegalStateException e) {
			m_response = null;
			m_error = new GXCommonResponseMessage.ErrorData(5001, e.getMessage(), (false));
		}finally{
			
			m_isExchanging = false;
		}
		// Done after the exchange whatever the outcome, so the next newRequest() starts with an
		// empty request.
		m_request = null;

		handleNewResponse(action);
	}

	private void handleNewResponse(String action) {
		// When no user id was set, the id the server assigned on connect is adopted for later
		// requests.
		if ((action.equals("OldConnect") || action.equals("Connect")) && (m_userId == null || m_userId.equals("")) && m_response != null) {
			m_userId = m_response.getGeneralUserInfoId();
		}
		// Detach, Disconnect and GetStatus do not trigger afterNewResponse(); GetStatus has its
		// own hook.
		if (!action.equals("Detach") && !action.equals("Disconnect") && !action.equals("GetStatus")) {
			afterNewResponse();
		}
		if (action.equals("GetStatus")) {
			afterGetStatus();
		}
	}

	/**
	 * Every returned error or warning is logged; for a non-error result checkWarnings() may
	 * replace m_error.
	 */
	private void checkErrorsInResponse(GXCommonResponseMessage responseRoot) {
		m_error  = responseRoot.getErrorData();

		if (m_error != null)
			logWarning(m_error.toString());
		if (!isError())
			checkWarnings(responseRoot);
	}

	protected abstract void logWarning(String message);

	/**
	 * Keeps the response's warning as the current error when its code is 3001.
	 */
	protected void checkWarnings(GXCommonResponseMessage responseToCheck) {
		int warningCode = 0;
		if (responseToCheck.hasWarning()) {
			warningCode = responseToCheck.getErrorData().getErrorCode();
		}
		if (warningCode == 3001) {
			m_error = responseToCheck.getErrorData();
		}
	}

	/**
	 * Actions that should be done after each New Response
	 */
	protected abstract void afterNewResponse();  
	
	/**
 	* Actions that should be done after each get status
 	*/	
    protected abstract void afterGetStatus();    
     

	protected GXSessionRequestMessage buildRequest (String action) {
		return buildRequest (action, newRequest());
	}

	protected GXSessionRequestMessage buildRequest (String action, com.norsaro.applinx.common.message.session.request_element.Root_Element request) {

		// An id already set on the request is not overwritten by the session's user id.
		if (m_userId != null && m_userId.length() > 0 && request.getGeneralUserInfoId().equals("") )
			request.setGeneralUserInfoId(m_userId);
		if (m_userPassword != null && m_userPassword.length() > 0)
			request.setGeneralUserInfoPassword(m_userPassword);

			request.setSessionApplicationName(m_application.getApplication());

			request.setSessionDisplaySessionWorkingFolder(m_application.getApplicationParm("WorkingFolder"));

			// Description and user type are sent only on "OldConnect".
			if (action.equals("OldConnect")) {

				if (m_userDescription != null && m_userDescription.length() > 0)
					request.setGeneralUserInfoDescription(m_userDescription);
				request.setGeneralUserInfoType(m_userType);
			}

		 return new GXSessionRequestMessage(action, request);
	}

	/**
	 * Connect to the server.
	 * @return The error code after connect. 
	 * <p>0 = Success (no errors).
	 * <p> All other codes indicate an error. 
   	 */
	
	public synchronized int connect () {
		return connectToServer("OldConnect");
	}
	
	/**
	 * The session counts as connected only if the handler connected and the server call gave no
	 * error; a warning still counts as connected.
	 */
	protected int connectToServer(String action) {
		
		clearError();
		int rc = internalConnectToServer();
		if (rc != 0) return rc;
		callServer(action);
		if (!isError()) m_isConnected = true;
		return getError();
	}
		
	protected int internalConnectToServer() {
		// The handler is created once per session and reused; a later connect reuses it even if
		// the URL has changed since.
		if (m_clientMessageHandler == null){
			m_clientMessageHandler = GXClientMessageHandlerFactory.getMessageHandler(getServerURL());
			customizeClientMessageHandler(m_clientMessageHandler);
		}
		try {
			if(m_clientMessageHandler != null){
				m_clientMessageHandler.connect(getServerURL());
			}else{
				throw new GXCommunicationException("Can't find a message handler for the requested URL (" + getServerURL() + ")",null);
			}
		} catch (GXCommunicationException e) {
			m_error = new GXCommonResponseMessage.ErrorData(e.getErrorCode(), e.getErrorMessage(), (false));
		}
		return getError();
	}
	
	public abstract int attach ();
	
	
	protected int attach (String action) {
		return connectToServer(action);
	}
	
	/**
	 * Detach from the server.
	 * @return The error code after detach. 
	 * <p>0 = Success (no errors).
	 * <p> All other codes indicate an error. 
     */
	
	public synchronized int detach () {
		// When not connected, a transport link is still opened so the Detach message can reach the
		// server; the handler is closed even if the call throws.
		if (checkConnected() != 0) {
			clearError();
			int rc = internalConnectToServer();
			if (rc != 0) return rc;
		}
		// Marked disconnected before the call, so a failed Detach still leaves the session
		// disconnected.
		m_isConnected = false;
		try {
			callServer("Detach");
		}finally{
			m_clientMessageHandler.close();
		}
		return getError();
	}
	/**
	 * Disconnect. 
	 * @return The error code after disconnect. 
	 * <p>0 = Success (no errors).
	 * <p> All other codes indicate an error. 
     */
	
	public int disconnect () {
		// Not synchronized so it can run while another thread is blocked inside an exchange; in
		// that case the disconnect goes over a fresh handler.
		if (m_isExchanging){
			return disconnectFromTheSide();
		}else{
			if (checkConnected() != 0) {
				clearError();
				int rc = internalConnectToServer();
				if (rc != 0) return rc;
			}
			m_isConnected = false;
			try {
				callServer("Disconnect");
				m_application.clearApplicationParmTable();
				return getError();
			}finally{
				m_clientMessageHandler.close();
			}
		}
	}

	/**
	 * Sends Disconnect on a new handler and closes both the new and the busy one, which ends the
	 * blocked exchange. Returns the server error code, the transport error code, or 5001 on an
	 * IllegalStateException.
	 */
	private int disconnectFromTheSide() {
		GXIClientMessageHandler newMessageHandler;
		newMessageHandler = GXClientMessageHandlerFactory.getMessageHandler(getServerURL());
		customizeClientMessageHandler(newMessageHandler);
		try {
			newMessageHandler.connect(getServerURL());
		} catch (GXCommunicationException e) {
			newMessageHandler.close();
			m_clientMessageHandler.close();
			return e.getErrorCode();
		}
		m_isConnected = false;
		try{
			try{
				// The volatile properties are consumed even on this side path, but a separate request
				// is built so the pending request of the busy exchange is left untouched.
				m_application.volatileProperties.clearAll();
				GXCommonResponseMessage disconnectResponse = doMessageExchange(buildRequest("Disconnect", new Root_Element()),newMessageHandler);
				m_application.clearApplicationParmTable();
				return disconnectResponse.hasError()? disconnectResponse.getErrorData().getErrorCode():0;
			}catch (GXCommunicationException e) {
				return e.getErrorCode();
			}catch (IllegalStateException e) {}
			return 5001;
		}finally{
			newMessageHandler.close();
			m_clientMessageHandler.close();
		}
	}

	protected void customizeClientMessageHandler(GXIClientMessageHandler newClientMessageHandler) {
		// Only local handlers receive the application server context; others are left as they are.
		if (m_appservercontext != null && newClientMessageHandler instanceof GXLocalMessageHandler)
			((GXLocalMessageHandler)newClientMessageHandler).setAppServerContext(m_appservercontext);
	}

	public String getVersion() {
		return GXVersion.current().getDetails();
	}

	public void setSecureUserId(String userId) {
		m_secureUserId = userId;
	}
	
	public String getSecureId() {
		return m_secureUserId;
	}
	
	public void setSecurePassword(String password) {
		m_secureUserPassword = password;
	}
	
	public String getSecurePassword() {
		return m_secureUserPassword;
	}
	public void setProccessType(String processType) {
	    m_processType = processType;
	}
	protected boolean isError () {
		return m_error != null && GXResponseCodesHandler.isError(m_error.getErrorCode());
	}

	protected GXCommonResponseMessage doMessageExchange(GXSessionRequestMessage requestRoot) throws GXCommunicationException {
		return  doMessageExchange(requestRoot,m_clientMessageHandler);
	}

	protected GXCommonResponseMessage doMessageExchange(GXSessionRequestMessage requestRoot,GXIClientMessageHandler clientMessageHandler) throws GXCommunicationException {
		return (GXCommonResponseMessage) clientMessageHandler.doMessageExchange(requestRoot);
	}

}
