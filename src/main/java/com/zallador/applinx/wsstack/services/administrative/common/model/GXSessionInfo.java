/*
 * Serializable snapshot of one session: twelve text fields, including id, application and service
 * names, state, duration and addresses, plus two int byte counters. Each field is set
 * independently and nothing is validated, so empty or null values pass through as given.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * Runtime information of one session.
 */
public class GXSessionInfo implements Serializable
{
    /**
     * A fixed value, so default Java serialization still reads older streams after fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The id is text, in the same form that GXGetSessionRequest sends.
     */
    private String m_id;
    private String m_description;
    /**
     * Both the application name and the service name are kept here, so a session can be matched
     * against GXGetServiceSessionsRequest by both.
     */
    private String m_appName;
    private String m_state;
    /**
     * Duration is held as preformatted text, not a number, so it cannot be added up or sorted
     * numerically without parsing.
     */
    private String m_duration;
    private String m_userAddress;
    private String m_type;
    private String m_hostAddress;
    /**
     * Replay and trace file values are stored as strings and are null when not set.
     */
    private String m_replayFile;
    private String m_traceFile;
    /**
     * Byte counters are int, so they can hold at most 2,147,483,647 each.
     */
    private int m_bytesSent;
    private int m_bytesReceived;
    private String m_deviceName;
    /**
     * Text of the current screen as the sender supplied it; this class does not interpret it.
     */
    private String m_currentScreen;
    private String m_serviceName;

    /**
     * Plain getter; returns null if setId never ran.
     */
    public String getId()
    {
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    public String getAppName()
    {
        return m_appName;
    }

    public void setAppName(String appName)
    {
        m_appName = appName;
    }

    public String getState()
    {
        return m_state;
    }

    public void setState(String state)
    {
        m_state = state;
    }

    public String getDuration()
    {
        return m_duration;
    }

    public void setDuration(String duration)
    {
        m_duration = duration;
    }

    public String getUserAddress()
    {
        return m_userAddress;
    }

    public void setUserAddress(String userAddress)
    {
        m_userAddress = userAddress;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = type;
    }

    public String getHostAddress()
    {
        return m_hostAddress;
    }

    public void setHostAddress(String hostAddress)
    {
        m_hostAddress = hostAddress;
    }

    public String getReplayFile()
    {
        return m_replayFile;
    }

    public void setReplayFile(String replayFile)
    {
        m_replayFile = replayFile;
    }

    public String getTraceFile()
    {
        return m_traceFile;
    }

    public void setTraceFile(String traceFile)
    {
        m_traceFile = traceFile;
    }

    /**
     * Returns the stored int; zero for a session whose sender never set it.
     */
    public int getBytesSent()
    {
        return m_bytesSent;
    }

    public void setBytesSent(int bytesSent)
    {
        m_bytesSent = bytesSent;
    }

    public int getBytesReceived()
    {
        return m_bytesReceived;
    }

    public void setBytesReceived(int bytesReceived)
    {
        m_bytesReceived = bytesReceived;
    }

    public String getDeviceName()
    {
        return m_deviceName;
    }

    public void setDeviceName(String deviceName)
    {
        m_deviceName = deviceName;
    }

    public String getCurrentScreen()
    {
        return m_currentScreen;
    }

    public void setCurrentScreen(String currentScreen)
    {
        m_currentScreen = currentScreen;
    }

    public String getServiceName()
    {
        return m_serviceName;
    }

    public void setServiceName(String serviceName)
    {
        m_serviceName = serviceName;
    }
}
