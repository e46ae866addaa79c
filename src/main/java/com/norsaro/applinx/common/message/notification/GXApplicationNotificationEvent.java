/*
 * Serializable base for events tied to an application; the guid is set once by the constructor and
 * has no setter.
 */
package com.norsaro.applinx.common.message.notification;

public abstract class GXApplicationNotificationEvent implements GXINotificationEvent
{
    private static final long serialVersionUID = 1;
    private String m_applicationGuid;
    protected GXApplicationNotificationEvent(String applicationGuid)
    {
        m_applicationGuid =  applicationGuid; 
    }
    public String  getApplicationGuid()
    {
        return m_applicationGuid;
    }
}
