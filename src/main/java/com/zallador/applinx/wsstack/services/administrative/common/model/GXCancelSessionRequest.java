/*
 * Request of cancelSession, which names the session by its id along with the caller's credentials.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to cancel one session.
 */
public class GXCancelSessionRequest extends GXAbstractSessionManagerRequest
{
    private static final long serialVersionUID = 1L;

    /**
     * A string, like the session id GXConnectionInfo gives for a connection.
     */
    private String m_sessionId;

    public String getSessionId()
    {
        return m_sessionId;
    }

    public void setSessionId(String sessionId)
    {
        m_sessionId = sessionId;
    }
}
