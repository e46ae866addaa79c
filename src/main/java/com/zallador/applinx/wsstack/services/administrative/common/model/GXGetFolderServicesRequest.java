package com.zallador.applinx.wsstack.services.administrative.common.model;

/**
 * Asks for the services under one folder of an application.
 */
public class GXGetFolderServicesRequest extends GXAbstractServiceManagerRequest
{
    private static final long serialVersionUID = 1L;

    private String m_folderName;

    public String getFolderName()
    {
        return m_folderName;
    }

    public void setFolderName(String folderName)
    {
        m_folderName = folderName;
    }
}
