/*
 * Session event with no data of its own beyond the application guid and session id.
 */
package com.norsaro.applinx.common.message.notification;

public class GXSessionStartedEvent extends GXSessionNotificationEvent
{
    
	private static final long serialVersionUID = 1L;
	
	public GXSessionStartedEvent(String applicationGuid,String sessionId)
    {
        super(applicationGuid,sessionId);
    }

}
