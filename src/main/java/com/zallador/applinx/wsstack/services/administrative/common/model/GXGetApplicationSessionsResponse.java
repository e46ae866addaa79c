/*
 * Serializable wrapper for the GXSessionInfo list of one application.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The sessions of an application.
 */
public class GXGetApplicationSessionsResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The list reference is shared with whoever set it, and is null until then.
     */
    private List<GXSessionInfo> m_sessions;

    public List<GXSessionInfo> getSessions()
    {
        return m_sessions;
    }

    public void setSessions(List<GXSessionInfo> sessions)
    {
        m_sessions = sessions;
    }
}
