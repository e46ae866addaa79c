/*
 * Collects a subscription: event classes and application ids pile up in two Vectors, while two
 * flags, false by default, mark interest in any event type or any application. The getters hand
 * out the live Vectors, so changes made by callers change this object.
 */
package com.norsaro.applinx.common.message.notification;

import java.io.Serializable;
import java.util.Vector;

public class GXRegisterNotifications implements Serializable
{
    private static final long serialVersionUID = 1L;
    private boolean m_anyEventType = false;
    private Vector  m_eventTypes = new Vector();
    private boolean m_anyApplication = false;
    private Vector  m_applications = new Vector();
    
    
    public void registerNotification(Class eventType)
    {
        // Duplicates are kept; nothing checks for an existing entry.
        m_eventTypes.addElement(eventType);
    }
    public void registerApplication(String applicationId)
    {
        m_applications.addElement(applicationId);
    }
    public void setAnyApplication(boolean anyApllication)
    {
        m_anyApplication = anyApllication;
    }
    public void setAnyEventType(boolean anyEventType)
    {
        m_anyEventType = anyEventType;
    }
    public Vector getEventTypes()
    {
        return m_eventTypes;
    }
    public Vector getApplications()
    {
        return m_applications;
    }
    
    public boolean isAnyEventType(){
        return m_anyEventType;
    }
    public boolean isAnyApplication(){
        return m_anyApplication;
    }
    
}
