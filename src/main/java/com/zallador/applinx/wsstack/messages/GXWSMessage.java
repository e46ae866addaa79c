package com.zallador.applinx.wsstack.messages;

import com.zallador.wsstack.adapter.api.AdapterContext;

import javax.xml.namespace.QName;

/**
 * A call of a procedure group web service: the SOAP body of the request with what the server needs
 * to find the procedure (operation, target address and namespace), and, once handled, the SOAP
 * envelope of the answer. It is taken from the adapter context of the stack, so that it can travel
 * to a remote server.
 */
public class GXWSMessage extends GXCommonWSMessage
{
    private static final long serialVersionUID = 1L;

    private final byte[] m_requestEnvelope;
    private final QName m_operationName;
    private final String m_targetAddress;
    private final String m_targetNamespace;
    private final boolean m_rest;
    private byte[] m_responseEnvelope;

    /**
     * @param requestBody the SOAP body (payload) of the request
     * @param context the incoming context of the stack
     */
    public GXWSMessage(byte[] requestBody, AdapterContext context)
    {
        this(requestBody, context.getOperationName(), context.getTargetAddress(), context.getTargetNamespace(), context.isREST());
    }

    public GXWSMessage(byte[] requestBody, QName operationName, String targetAddress, String targetNamespace, boolean rest)
    {
        m_requestEnvelope = requestBody;
        m_operationName = operationName;
        m_targetAddress = targetAddress;
        m_targetNamespace = targetNamespace;
        m_rest = rest;
    }

    public byte[] getRequestEnvelope()
    {
        return m_requestEnvelope;
    }

    public byte[] getResponseEnvelope()
    {
        return m_responseEnvelope;
    }

    public void setResponseEnvelope(byte[] responseEnvelope)
    {
        m_responseEnvelope = responseEnvelope;
    }

    public QName getOperationName()
    {
        return m_operationName;
    }

    public String getTargetAddress()
    {
        return m_targetAddress;
    }

    public String getTargetNamespace()
    {
        return m_targetNamespace;
    }

    public boolean isRESTRequest()
    {
        return m_rest;
    }

    /**
     * A SOAP request is one that is not REST and has the address it was sent to.
     */
    public boolean isSOAPRequest()
    {
        return !m_rest && m_targetAddress != null;
    }
}
