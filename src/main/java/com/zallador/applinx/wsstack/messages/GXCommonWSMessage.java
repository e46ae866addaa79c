package com.zallador.applinx.wsstack.messages;

import java.io.Serializable;

/**
 * Base of the messages the web-service stack sends to the server and gets back (socket header 4):
 * the error the server met while handling one, if any.
 */
public abstract class GXCommonWSMessage implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Exception m_error;

    public Exception getError()
    {
        return m_error;
    }

    public void setError(Exception error)
    {
        m_error = error;
    }
}
