package com.zallador.applinx.wsstack.services.administrative.common.model;

import java.io.Serializable;

/**
 * Base of every administrative request: the credentials of the calling user, checked by the managers.
 */
public abstract class GXAbstractRequest implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String m_username;
    private String m_password;

    public String getUsername()
    {
        return m_username;
    }

    public void setUsername(String username)
    {
        m_username = username;
    }

    public String getPassword()
    {
        return m_password;
    }

    public void setPassword(String password)
    {
        m_password = password;
    }
}
