/*
 * Adds a session id to the application-level event; the constructor passes the guid up, stores the
 * session id, and neither has a setter.
 */
package com.norsaro.applinx.common.message.notification;

public abstract class GXSessionNotificationEvent extends GXApplicationNotificationEvent
{
    private static final long serialVersionUID = 1;
    private String m_sessionId;
    protected GXSessionNotificationEvent(String applicationGuid,String sessionId)
    {
        super(applicationGuid);
        m_sessionId = sessionId;
    }
    public String getSessionId()
    {
        return m_sessionId;
    }
    
}
