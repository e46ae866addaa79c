package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class is used for connecting to the server with a session ID and password.
 */
public class GXAbstractSessionConnectionRequest extends GXAbstractRequest
{
    /**
     * For serialization between versions
     */
    private static final long serialVersionUID = 1L;

    protected String m_sessionID;
    protected String m_sessionPassword;
    protected String m_applicationName;
    protected String m_serverURL;
    /**
     * Transient: the server context and client id are not written by writeExternal and are null
     * after deserialization.
     */
    protected transient GXIApplicationServerContext m_serverContext;
    protected transient String m_clientId;

	/**
	 * Returns the sessionID.
	 */
	public String getSessionID() {
		return m_sessionID;
	}

	/**
	 * Sets the sessionID.
	 * @param sessionID the session ID to set
	 */
	public void setSessionID(String sessionID) {
		m_sessionID = sessionID;
	}

	/**
	 * Sets the application name.
	 * @param applicationName the application name to set
	 */
	public void setApplicationName(String applicationName) {
		m_applicationName = applicationName;
	}

	/**
	 * Returns the application name.
	 */
	public String getApplicationName() {
		return m_applicationName;
	}
	
	/**
	 * Sets the session Password.
	 * @param sessionPassword the session password to set
	 */
	public void setSessionPassword(String sessionPassword) {
		m_sessionPassword = sessionPassword;
	}

	/**
	 * Returns the Session Password.
	 * @return the session password
	 */
	public String getSessionPassword() {
		return m_sessionPassword;
	}

	public void setServerURL(String serverURL) {
		m_serverURL = serverURL;
	}

	public String getServerURL() {
		return m_serverURL;
	}

	public void setServerContext(GXIApplicationServerContext serverContext) {
		m_serverContext = serverContext;
	}

	public GXIApplicationServerContext getServerContext() {
		return m_serverContext;
	}

	public void setClientId(String clientId) {
		m_clientId = clientId;
	}

	public String getClientId() {
		return m_clientId;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Order must match writeExternal exactly: base variables, session ID, password,
		// application name, server URL.
		super.readExternal(in);
		m_sessionID = (String) GXSerializationUtils.readObject(in);
		m_sessionPassword = (String) GXSerializationUtils.readObject(in);
		m_applicationName = (String) GXSerializationUtils.readObject(in);
		m_serverURL = (String) GXSerializationUtils.readObject(in);
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		// The session password is written into the stream like the other strings, so it travels
		// with the serialized request.
		GXSerializationUtils.writeObject(m_sessionID, out);
		GXSerializationUtils.writeObject(m_sessionPassword, out);
		GXSerializationUtils.writeObject(m_applicationName, out);
		GXSerializationUtils.writeObject(m_serverURL, out);
	}

}
