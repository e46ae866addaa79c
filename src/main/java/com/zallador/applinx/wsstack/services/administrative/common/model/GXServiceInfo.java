/*
 * Serializable snapshot of one service: its name, folder, status text, connection-info name,
 * several connection and session counts, a waiting percentage and an average wait time. Every
 * field is set on its own, with no check against the others.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * Runtime information of one service.
 */
public class GXServiceInfo implements Serializable
{
    /**
     * A fixed value, so default Java serialization still reads older streams after fields are
     * added.
     */
    private static final long serialVersionUID = 1L;

    private String m_name;
    private String m_folder;
    /**
     * Status is free text. This class defines no set of allowed values.
     */
    private String m_status;
    private String m_connectionInfoName;
    /**
     * The active, ready and processing counts are separate ints. m_connectionCount is not computed
     * from them.
     */
    private int m_activeConnections;
    private int m_readyConnections;
    private int m_processingConnections;
    private int m_connectionCount;
    private int m_sessionCount;
    /**
     * Limits are stored next to the live counts, but the setters do not stop a count from
     * exceeding its limit.
     */
    private int m_maxConnections;
    private int m_maxConcurrentSessions;
    /**
     * An int with no clamping, so values outside 0 to 100 are kept as given.
     */
    private int m_percentOfWaiting;
    /**
     * A long with no unit fixed here; zero until set.
     */
    private long m_averageWaitTime;

    /**
     * The name and folder are null until set, as are the status and connection-info name.
     */
    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getFolder()
    {
        return m_folder;
    }

    public void setFolder(String folder)
    {
        m_folder = folder;
    }

    public String getStatus()
    {
        return m_status;
    }

    public void setStatus(String status)
    {
        m_status = status;
    }

    public String getConnectionInfoName()
    {
        return m_connectionInfoName;
    }

    public void setConnectionInfoName(String connectionInfoName)
    {
        m_connectionInfoName = connectionInfoName;
    }

    public int getActiveConnections()
    {
        return m_activeConnections;
    }

    public void setActiveConnections(int activeConnections)
    {
        m_activeConnections = activeConnections;
    }

    public int getReadyConnections()
    {
        return m_readyConnections;
    }

    public void setReadyConnections(int readyConnections)
    {
        m_readyConnections = readyConnections;
    }

    public int getProcessingConnections()
    {
        return m_processingConnections;
    }

    public void setProcessingConnections(int processingConnections)
    {
        m_processingConnections = processingConnections;
    }

    public int getConnectionCount()
    {
        return m_connectionCount;
    }

    public void setConnectionCount(int connectionCount)
    {
        m_connectionCount = connectionCount;
    }

    public int getSessionCount()
    {
        return m_sessionCount;
    }

    public void setSessionCount(int sessionCount)
    {
        m_sessionCount = sessionCount;
    }

    /**
     * Plain getter; a zero result can mean either no limit was set or a limit of zero was set.
     */
    public int getMaxConnections()
    {
        return m_maxConnections;
    }

    public void setMaxConnections(int maxConnections)
    {
        m_maxConnections = maxConnections;
    }

    public int getMaxConcurrentSessions()
    {
        return m_maxConcurrentSessions;
    }

    public void setMaxConcurrentSessions(int maxConcurrentSessions)
    {
        m_maxConcurrentSessions = maxConcurrentSessions;
    }

    /**
     * Whole percent only. Fractions are lost when the sender converts its value to int.
     */
    public int getPercentOfWaiting()
    {
        return m_percentOfWaiting;
    }

    public void setPercentOfWaiting(int percentOfWaiting)
    {
        m_percentOfWaiting = percentOfWaiting;
    }

    public long getAverageWaitTime()
    {
        return m_averageWaitTime;
    }

    public void setAverageWaitTime(long averageWaitTime)
    {
        m_averageWaitTime = averageWaitTime;
    }
}
