package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Create session request bean.
 * <br><br>
 * You can specify an optional session description which may contain some
 * information for internal use.
 * When creating a session you specify a session ID of your choice,
 * which is used later to manipulate the session.
 */
public class GXCreateSessionRequest extends GXAbstractSessionConnectionRequest {

	private static final long serialVersionUID = 1L;
	private String m_sessionDescription;
	private String m_connectionPool;
	private String m_hostUserName;
	private String m_hostPassword;
	private String m_hostNewPassword;
	private boolean m_failOnWarning = false;

	/**
	 * No-arg constructor lets readExternal fill in the state.
	 */
	public GXCreateSessionRequest(){}
	/**
	 * Creates a new GXCreateSessionRequest object.
	 *
	 * @param serverContext Server context.
	 * @param applicationName Application name.
	 */
	public GXCreateSessionRequest(GXIApplicationServerContext serverContext, String applicationName) {
		m_applicationName = applicationName;
		m_serverContext = serverContext;
	}

	/**
	 * Creates a new GXCreateSessionRequest object. Sets the URL of the server.
	 *
	 * @param serverURL Url of server.
	 * @param applicationName Application name.
	 */
	public GXCreateSessionRequest(String serverURL, String applicationName) {
		m_applicationName =  applicationName;
		m_serverURL = serverURL;
	}

	/**
	 * Creates a new GXCreateSessionRequest object. Sets the URL of the server.
	 *
	 * @param serverURL Url of server.
	 * @param applicationName Application name.
	 * @param sessionID Session identifier.
	 * @param password Session password.
	 * @param sessionDescription Session description.
	 * @param hostSessionId User ID to start the session on the host
	 * @param hostSessionPassword Password of user ID
	 */
	public GXCreateSessionRequest(String serverURL, String applicationName, String sessionID, String password,
			String sessionDescription, String hostSessionId, String hostSessionPassword) {
		// Sets the server URL and application name first, then the session and host login values.
		this(serverURL, applicationName);
		setSessionID(sessionID);
		setSessionDescription(sessionDescription);
		setSessionPassword(password);
		setHostUserName(hostSessionId);
		setHostPassword(hostSessionPassword);
	}

	/**
	 * Creates a new GXCreateSessionRequest object. Sets the URL of the server.
	 *
	 * @param serverURL Url of server.
	 * @param applicationName Application name.
	 * @param sessionID Session identifier.
	 * @param password Session password.
	 * @param sessionDescription Session description.
	 * @param hostService Host service to use
	 */
	public GXCreateSessionRequest(String serverURL, String applicationName, String sessionID, String password,
			String sessionDescription, String hostService) {
		// Unlike the host user constructor, this one sets a host service and leaves user name and
		// password null.
		this(serverURL, applicationName);
		setSessionID(sessionID);
		setSessionDescription(sessionDescription);
		setSessionPassword(password);
		setUseHostService(hostService);
	}


	/**Sets session description
	 * @param description Description of session
	 */
	public void setSessionDescription(String description) {
		m_sessionDescription = description;
	}
	/**
	 * Gets session description
	 * @return Description of session
	 */
	public String getSessionDescription() {
		return m_sessionDescription;
	}
	
	/**
	 * Sets the host service; stored as the connection pool.
	 */
	public void setUseHostService(String serviceName) {
		setConnectionPool(serviceName);
	}

	public void setConnectionPool(String pool) {
		m_connectionPool = pool;
	}

	/**
	 * Gets the host service, which is the connection pool.
	 */
	public String getHostService() {
		return getConnectionPool();
	}
	
	public String getConnectionPool() {
		return m_connectionPool;
	}

	/**
	 * Gets user id of user to start session on host
	 * @return User id
	 */
	public String getHostUserName() {
		return m_hostUserName;
	}

	/**
	 * Gets password of user to start the session on host
	 * @return Password
	 */
	public String getHostPassword() {
		return m_hostPassword;
	}

	/**
	 * Gets new password of user to start the session on host
	 * @return New password
	 */
	public String getHostNewPassword() {
		return m_hostNewPassword;
	}
	/**
	 * Sets user id
	 * @param id User id
	 */
	public void setHostUserName(String id) {
		m_hostUserName = id;
	}
	/**
	 * Sets password of user to start the session on host
	 * @param pwd Password
	 */
	public void setHostPassword(String pwd) {
		m_hostPassword = pwd;
	}
	/**
	 * Sets new password of user to start the session on host.
	 * @param pwd New password
	 */
	public void setHostNewPassword(String pwd) {
		m_hostNewPassword = pwd;
	}

	/**
	 * Indicates if the request should fail in case the host returned a warning
	 * when connecting.
	 * @return Whether to fail in case the host returned a warning on connection.
	 */
	public boolean isFailOnWarning() {
		return m_failOnWarning;
	}

	/**
	 * Sets whether the request should fail in case the host returned a warning
	 * when connecting.
	 * @param failOnWarning Whether to fail in case the host returned a warning on connection.
	 */
	public void setFailOnWarning(boolean failOnWarning) {
		m_failOnWarning = failOnWarning;
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Parent state comes first; writeExternal writes in the same order, and the field order
		// below must match it exactly.
		super.readExternal(in);
		
		m_sessionDescription = (String)GXSerializationUtils.readObject(in);
		m_connectionPool = (String)GXSerializationUtils.readObject(in);
		m_hostUserName = (String)GXSerializationUtils.readObject(in);
		m_hostPassword = (String)GXSerializationUtils.readObject(in);
		m_hostNewPassword = (String)GXSerializationUtils.readObject(in);
		// The boolean is written raw, not through GXSerializationUtils, so read and write must
		// both stay raw.
		m_failOnWarning = in.readBoolean();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		
		GXSerializationUtils.writeObject(m_sessionDescription, out);
		GXSerializationUtils.writeObject(m_connectionPool, out);
		GXSerializationUtils.writeObject(m_hostUserName, out);
		GXSerializationUtils.writeObject(m_hostPassword, out);
		GXSerializationUtils.writeObject(m_hostNewPassword, out);
		// Must stay last to match readExternal.
		out.writeBoolean(m_failOnWarning);

	}
}
