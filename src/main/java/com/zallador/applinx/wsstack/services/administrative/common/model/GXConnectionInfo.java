/*
 * Serializable value holder for what a listing reports about one connection of a service. Every
 * value except the count of sessions served is text, so times and status arrive already formatted
 * and are not parsed here.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * Runtime information of one connection of a service.
 */
public class GXConnectionInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * A string here, while GXCancelConnectionRequest takes the id as an int, so the value must be
     * converted before it is used to cancel.
     */
    private String m_connectionId;
    private String m_connectionInfoName;
    /**
     * Kept as text, so this class does no date arithmetic.
     */
    private String m_createdTime;
    private String m_currentScreen;
    /**
     * Kept as text, so this class cannot compare or add elapsed times.
     */
    private String m_elapsedTime;
    /**
     * Null unless it is set.
     */
    private String m_errorMessage;
    /**
     * A string, in the same form that GXCancelSessionRequest takes.
     */
    private String m_sessionId;
    /**
     * Defaults to 0 until it is set.
     */
    private int m_sessionsServed;
    /**
     * Free text, with no set of values fixed by this class.
     */
    private String m_status;

    public String getConnectionId()
    {
        return m_connectionId;
    }

    public void setConnectionId(String connectionId)
    {
        m_connectionId = connectionId;
    }

    public String getConnectionInfoName()
    {
        return m_connectionInfoName;
    }

    public void setConnectionInfoName(String connectionInfoName)
    {
        m_connectionInfoName = connectionInfoName;
    }

    public String getCreatedTime()
    {
        return m_createdTime;
    }

    public void setCreatedTime(String createdTime)
    {
        m_createdTime = createdTime;
    }

    public String getCurrentScreen()
    {
        return m_currentScreen;
    }

    public void setCurrentScreen(String currentScreen)
    {
        m_currentScreen = currentScreen;
    }

    public String getElapsedTime()
    {
        return m_elapsedTime;
    }

    public void setElapsedTime(String elapsedTime)
    {
        m_elapsedTime = elapsedTime;
    }

    public String getErrorMessage()
    {
        return m_errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        m_errorMessage = errorMessage;
    }

    public String getSessionId()
    {
        return m_sessionId;
    }

    public void setSessionId(String sessionId)
    {
        m_sessionId = sessionId;
    }

    public int getSessionsServed()
    {
        return m_sessionsServed;
    }

    public void setSessionsServed(int sessionsServed)
    {
        m_sessionsServed = sessionsServed;
    }

    public String getStatus()
    {
        return m_status;
    }

    public void setStatus(String status)
    {
        m_status = status;
    }
}
