/*
 * Models the lifecycle of a long-running task as events that share a numeric id and a type from
 * the nested enum. A start event carries task data and a cancelable flag. Update events carry
 * fresh task data for the same id. A termination event carries whatever type the caller passes,
 * such as CANCEL or FINISH, together with an exception the caller supplies. Receivers match events
 * to a task by id, so a sender must reuse the same id for every event in one task's sequence.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.message.notification.GXINotificationEvent;

public class GXProgressNotificationEvent implements GXINotificationEvent
{
    public static enum GXEventType
    {
        CANCEL,
        FINISH,
        UPDATE,
        START
    }

    /**
     * For progress updates, a task is started and then its updated
     */
    public abstract static class GXProgressEventWithData extends GXProgressNotificationEvent
    {
        GXProgressData m_progressData;

        /**
         * Each concrete subclass's constructor fixes the type, to START or to UPDATE.
         */
        public GXProgressEventWithData(long id, GXEventType type, GXProgressData progressData)
        {
            super(id, type);
            this.m_progressData = progressData;
        }

        public GXProgressData getData()
        {
            return this.m_progressData;
        }
    }


    /**
     * Start a progress event for an id
     */
    public static class GXProgressStartEvent extends GXProgressEventWithData
    {
        boolean m_cancelable;
        public GXProgressStartEvent(long id, GXProgressData data, boolean cancelable)
        {
            super(id, GXEventType.START, data);
            this.m_cancelable = cancelable;
        }

        public boolean isCancelable()
        {
            return this.m_cancelable;
        }
    }

    /**
     * Update progress for an id
     */
    public static class GXProgressUpdateEvent extends GXProgressEventWithData
    {
        public GXProgressUpdateEvent(long id, GXProgressData data)
        {
            super(id, GXEventType.UPDATE, data);
        }
    }

    /**
     * Progress end
     */
    public static class GXProgressTerminationEvent extends GXProgressNotificationEvent
    {
        private GXDesignTimeException m_exception;

        /**
         * The type comes from the caller rather than being fixed, so this one class can represent
         * any ending type.
         */
        public GXProgressTerminationEvent(long id, GXDesignTimeException ex, GXEventType type)
        {
            super(id, type);
            this.m_exception = ex;
        }

        public GXDesignTimeException getException()
        {
            return this.m_exception;
        }
    }



    private long m_id;
    private GXEventType m_type;

    public long getId()
    {
        return this.m_id;
    }

    public GXEventType getType()
    {
        return m_type;
    }

    public GXProgressNotificationEvent(long id, GXEventType type)
    {
        m_id = id;
        m_type = type;
    }
}
