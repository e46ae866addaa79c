/*
 * Carries the result of cancelSession back to the caller as one flag.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * Tells whether cancelling a session succeeded.
 */
public class GXCancelSessionResponse implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * False until it is set.
     */
    private boolean m_successful;

    public boolean isSuccessful()
    {
        return m_successful;
    }

    public void setSuccessful(boolean successful)
    {
        m_successful = successful;
    }
}
