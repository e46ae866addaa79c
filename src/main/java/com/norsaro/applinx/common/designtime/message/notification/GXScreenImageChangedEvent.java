/*
 * Notification that pairs an application guid, passed to the superclass, with the guid of one
 * screen, which this class stores and returns unchanged.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import com.norsaro.applinx.common.message.notification.GXApplicationNotificationEvent;

/**
 * Notify from screen operations
 */
public class GXScreenImageChangedEvent extends GXApplicationNotificationEvent
{
    private static final long serialVersionUID = 1L;
    private String m_screenGuid;

    public GXScreenImageChangedEvent(String applicationGuid, String screenGuid)
    {
        super(applicationGuid);
        m_screenGuid = screenGuid;
    }

    public String getScreenGuid()
    {
        return m_screenGuid;
    }

}
