/*
 * Holds a service's id and name as a serializable pair. isDefined counts the id as set only when
 * it is non-null, non-empty and not the literal text "null", so both "" and "null" mean undefined.
 */
package com.norsaro.applinx.common.flow;

import java.io.Serializable;

public class GXServiceElement implements Serializable
{   
    private static final long serialVersionUID = 1L;

    private String m_serviceId;

    private String m_serviceName;

    public void setServiceGuid( String guid )
    {
        m_serviceId = guid;
    }

    public String getServiceGuid()
    {
        return m_serviceId;
    }

    public void setServiceName( String serviceName )
    {
        m_serviceName = serviceName;
    }

    public String getServiceName()
    {
        return m_serviceName;
    }

    public boolean isDefined()
    {
        return m_serviceId != null && m_serviceId.length() > 0 && !m_serviceId.equals( "null" );

    }

    /**
     * Strings are immutable, so copying the two references gives an independent copy.
     */
    public GXServiceElement copyDeep()
    {
        GXServiceElement retVal = new GXServiceElement();

        retVal.setServiceGuid( m_serviceId );
        retVal.setServiceName( m_serviceName );

        return retVal;
    }
}
