/*
 * Serializable snapshot of server runtime figures: session counts, thread counts, memory sizes,
 * and the version and start time as text. Each value is a separate field with its own setter. None
 * is computed from another, so the snapshot is only as consistent as the sender made it.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * Runtime information of the server: sessions activity, threads and memory.
 */
public class GXServerInformationResponse implements Serializable
{
    /**
     * A fixed value, so default Java serialization still reads older streams after fields are
     * added; an incompatible change would need a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The active, idle and processing counts are stored separately. Nothing here derives
     * m_totalSessions from them, so the total is whatever the sender set.
     */
    private int m_activeSessions;
    private int m_idleSessions;
    private int m_processingSessions;
    /**
     * Kept as text and never parsed by this class.
     */
    private String m_version;
    /**
     * A string in whatever format the sender chose, not a timestamp. Sorting or comparing it needs
     * the sender's format.
     */
    private String m_startedTime;
    private int m_totalSessions;
    /**
     * Started and idle thread counts are independent ints, zero until set.
     */
    private int m_startedThreads;
    private int m_idleThreads;
    /**
     * Memory figures are long, so values above 2,147,483,647 fit. This class fixes no unit for
     * them.
     */
    private long m_allocatedMemory;
    private long m_freeMemory;

    public int getActiveSessions()
    {
        return m_activeSessions;
    }

    public void setActiveSessions(int activeSessions)
    {
        m_activeSessions = activeSessions;
    }

    public int getIdleSessions()
    {
        return m_idleSessions;
    }

    public void setIdleSessions(int idleSessions)
    {
        m_idleSessions = idleSessions;
    }

    public int getProcessingSessions()
    {
        return m_processingSessions;
    }

    public void setProcessingSessions(int processingSessions)
    {
        m_processingSessions = processingSessions;
    }

    public String getVersion()
    {
        return m_version;
    }

    public void setVersion(String version)
    {
        m_version = version;
    }

    public String getStartedTime()
    {
        return m_startedTime;
    }

    public void setStartedTime(String startedTime)
    {
        m_startedTime = startedTime;
    }

    public int getTotalSessions()
    {
        return m_totalSessions;
    }

    public void setTotalSessions(int totalSessions)
    {
        m_totalSessions = totalSessions;
    }

    public int getStartedThreads()
    {
        return m_startedThreads;
    }

    public void setStartedThreads(int startedThreads)
    {
        m_startedThreads = startedThreads;
    }

    public int getIdleThreads()
    {
        return m_idleThreads;
    }

    public void setIdleThreads(int idleThreads)
    {
        m_idleThreads = idleThreads;
    }

    public long getAllocatedMemory()
    {
        return m_allocatedMemory;
    }

    public void setAllocatedMemory(long allocatedMemory)
    {
        m_allocatedMemory = allocatedMemory;
    }

    public long getFreeMemory()
    {
        return m_freeMemory;
    }

    public void setFreeMemory(long freeMemory)
    {
        m_freeMemory = freeMemory;
    }
}
