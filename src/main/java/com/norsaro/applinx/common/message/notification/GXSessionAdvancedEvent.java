/*
 * Session event that also carries an int seqScreenNumber, given with the application guid and
 * session id at construction and never changed.
 */
package com.norsaro.applinx.common.message.notification;

public class GXSessionAdvancedEvent extends GXSessionNotificationEvent
{
    private static final long serialVersionUID = 1L;
    private int m_seqScreenNumber;
    public GXSessionAdvancedEvent(String applicationGuid,String sessionId,int seqScreenNumber)
    {
        super(applicationGuid,sessionId);
        m_seqScreenNumber = seqScreenNumber;
    }
    public int getSeqScreenNumber()
    {
        return m_seqScreenNumber;
    }

}
