/*
 * Serializable wrapper for one GXSessionInfo.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * One session.
 */
public class GXGetSessionResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until set. Stored and returned by reference.
     */
    private GXSessionInfo m_session;

    public GXSessionInfo getSession()
    {
        return m_session;
    }

    public void setSession(GXSessionInfo session)
    {
        m_session = session;
    }
}
