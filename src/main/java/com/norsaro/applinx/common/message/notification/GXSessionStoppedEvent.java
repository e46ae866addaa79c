/*
 * Session event that also carries an int reason and a canceled flag. The two-argument constructor
 * leaves the reason 0 and canceled false.
 */
package com.norsaro.applinx.common.message.notification;

public class GXSessionStoppedEvent extends GXSessionNotificationEvent
{
    private static final long serialVersionUID = 1L;
    private int m_reason = 0;
    private boolean m_isCacneled;

    public GXSessionStoppedEvent(String applicationId,String sessionId)
    {
        super(applicationId,sessionId);
    }
    public GXSessionStoppedEvent(String applicationId,String sessionId,int reason,boolean isCanceled)
    {
        // Chains to the short constructor before setting the reason and flag; getReturnCode
        // returns this reason value.
        this(applicationId,sessionId);
        m_reason = reason;   
        m_isCacneled = isCanceled;
    }
   
    public boolean isCanceled()
    {
        return m_isCacneled;
    }
    
    public int getReturnCode()
    {
        return m_reason;
    }
}
