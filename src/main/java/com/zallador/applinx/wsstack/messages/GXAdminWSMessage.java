package com.zallador.applinx.wsstack.messages;

import com.zallador.applinx.wsstack.services.administrative.common.model.GXAbstractRequest;

/**
 * A call of an administrative web service: the manager operation to run, its request and, once
 * handled, its response.
 */
public class GXAdminWSMessage extends GXCommonWSMessage
{
    private static final long serialVersionUID = 1L;

    private final String m_operationName;
    private final GXAbstractRequest m_request;
    private Object m_response;

    /**
     * @param operationName the name of the manager method to call (e.g. getServerInformation)
     * @param request its request
     */
    public GXAdminWSMessage(String operationName, GXAbstractRequest request)
    {
        m_operationName = operationName;
        m_request = request;
    }

    public String getOperationName()
    {
        return m_operationName;
    }

    public GXAbstractRequest getRequest()
    {
        return m_request;
    }

    public Object getResponse()
    {
        return m_response;
    }

    public void setResponse(Object response)
    {
        m_response = response;
    }
}
