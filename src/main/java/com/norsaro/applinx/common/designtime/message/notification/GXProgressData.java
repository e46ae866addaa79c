/*
 * A task name and an integer amount of work, set only in the constructor, that start and update
 * progress events carry as their payload.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import java.io.Serializable;

public class GXProgressData implements Serializable
{
    private String m_taskName;
    private int m_work;

    /**
     * Notify progress information
     * @param taskName
     * @param work
     */
    public GXProgressData(String taskName, int work)
    {
        m_taskName = taskName;
        m_work = work;
    }

    public String getTaskName()
    {
        return m_taskName;
    }

    public int getWork()
    {
        return m_work;
    }

}
