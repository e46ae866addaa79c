/*
 * Abstract request that adds a service name and a folder name to GXAbstractServiceManagerRequest.
 * The start, stop, suspend, resume and stand-by requests extend it without adding fields. Both
 * names are null until set, and neither is checked.
 */
package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Base of the requests that act on one service of an application folder.
 */
public abstract class GXFullAbstractServiceManagerRequest extends GXAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

    private String m_serviceName;
    private String m_folderName;

    public String getServiceName()
    {
        return m_serviceName;
    }

    public void setServiceName(String serviceName)
    {
        m_serviceName = serviceName;
    }

    public String getFolderName()
    {
        return m_folderName;
    }

    public void setFolderName(String folderName)
    {
        m_folderName = folderName;
    }
}
