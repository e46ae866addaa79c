/*
 * Request of the cancel connection operation. Besides the credentials and application name of its
 * base classes, it names the connection by folder, service name and id.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks to cancel one connection of a service.
 */
public class GXCancelConnectionRequest extends GXAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

    private String m_folder;
    private String m_serviceName;
    /**
     * An int, while GXConnectionInfo gives connection ids as strings, so a caller must convert a
     * listed id to a number before sending it.
     */
    private int m_connectionId;

    public String getFolder()
    {
        return m_folder;
    }

    public void setFolder(String folder)
    {
        m_folder = folder;
    }

    public String getServiceName()
    {
        return m_serviceName;
    }

    public void setServiceName(String serviceName)
    {
        m_serviceName = serviceName;
    }

    public int getConnectionId()
    {
        return m_connectionId;
    }

    public void setConnectionId(int connectionId)
    {
        m_connectionId = connectionId;
    }
}
