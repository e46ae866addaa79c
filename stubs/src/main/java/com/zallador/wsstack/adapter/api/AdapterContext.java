/*
 * Stand-in for the web-service stack's adapter API (no registry serves it): only the members the
 * server calls, over Apache Axis2.
 */
package com.zallador.wsstack.adapter.api;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.Constants;
import org.apache.axis2.context.MessageContext;

/**
 * One side (in or out) of a SOAP exchange as an adapter sees it: a view over the Axis2 message
 * context.
 */
public class AdapterContext
{
    private final MessageContext m_messageContext;

    public AdapterContext(MessageContext messageContext)
    {
        m_messageContext = messageContext;
    }

    public MessageContext getMessageContext()
    {
        return m_messageContext;
    }

    /**
     * Writes the payload of the SOAP body (its first element, nothing if it is empty) and consumes
     * it: it cannot be read again.
     */
    public void serializeAndConsumeSOAPBody(OutputStream out) throws AdapterContextException
    {
        try
        {
            SOAPEnvelope envelope = m_messageContext.getEnvelope();
            SOAPBody body = (envelope == null) ? null : envelope.getBody();
            OMElement payload = (body == null) ? null : body.getFirstElement();
            if (payload != null)
            {
                payload.serializeAndConsume(out);
            }
        }
        catch (XMLStreamException ex)
        {
            throw new AdapterContextException("Cannot read the SOAP body: " + ex.getMessage(), ex);
        }
    }

    /**
     * Sets the SOAP envelope read from the stream as the message of this context.
     *
     * @param build true to read the whole envelope at once (the stream may then be closed)
     */
    public void setSOAPEnvelope(InputStream in, boolean build) throws AxisFault
    {
        SOAPEnvelope envelope = OMXMLBuilderFactory.createSOAPModelBuilder(in, null).getSOAPEnvelope();
        if (build)
        {
            envelope.build();
        }
        m_messageContext.setEnvelope(envelope);
    }

    /**
     * The operation the message is addressed to; null when the engine found none.
     */
    public QName getOperationName()
    {
        return (m_messageContext.getAxisOperation() == null) ? null : m_messageContext.getAxisOperation().getName();
    }

    /**
     * The address the message was sent to (its WS-Addressing To, else the request URL).
     */
    public String getTargetAddress()
    {
        if (m_messageContext.getTo() != null)
        {
            return m_messageContext.getTo().getAddress();
        }
        Object url = m_messageContext.getProperty(Constants.Configuration.TRANSPORT_IN_URL);
        return (url == null) ? null : url.toString();
    }

    /**
     * The target namespace of the service the message is addressed to.
     */
    public String getTargetNamespace()
    {
        return (m_messageContext.getAxisService() == null) ? null : m_messageContext.getAxisService().getTargetNamespace();
    }

    public boolean isREST()
    {
        return m_messageContext.isDoingREST();
    }
}
