/*
 * Stand-in for the web-service stack's client API (no registry serves it): only the members the
 * server calls, over the Apache Axis2 ServiceClient.
 */
package com.zallador.wsstack.client.impl;

import com.zallador.wsstack.client.api.IWSOptions;
import com.zallador.wsstack.client.api.IWSStaxClient;
import com.zallador.wsstack.client.api.WSClientException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.http.impl.httpclient4.HTTPClient4TransportSender;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * A StAX client over the Axis2 ServiceClient (the HTTP transport of Axis2 must be on the class
 * path to call remote services).
 */
public class WSStaxClientImpl implements IWSStaxClient
{
    private final ServiceClient m_client;

    public WSStaxClientImpl(String repository, String configuration) throws AxisFault
    {
        ConfigurationContext context = (repository == null && configuration == null) ? createHttpContext()
            : ConfigurationContextFactory.createConfigurationContextFromFileSystem(repository, configuration);
        m_client = new ServiceClient(context, null);
    }

    /**
     * An engine with only the HTTP and HTTPS senders (the engine's default configuration also
     * names its local transport, which is not on the class path).
     */
    public static ConfigurationContext createHttpContext() throws AxisFault
    {
        ConfigurationContext context = ConfigurationContextFactory.createEmptyConfigurationContext();
        for (String scheme : new String[] {"http", "https"})
        {
            TransportOutDescription transport = new TransportOutDescription(scheme);
            transport.setSender(new HTTPClient4TransportSender());
            context.getAxisConfiguration().addTransportOut(transport);
            transport.getSender().init(context, transport);
        }
        return context;
    }

    public IWSOptions getWSOptions()
    {
        return new WSOptionsImpl(m_client.getOptions());
    }

    public void setOptions(IWSOptions options)
    {
        m_client.setOptions(((WSOptionsImpl) options).getOptions());
    }

    public void sendReceive(XMLStreamReader payload, XMLStreamWriter response) throws WSClientException
    {
        try
        {
            OperationClient operation = m_client.createClient(ServiceClient.ANON_OUT_IN_OP);
            MessageContext request = new MessageContext();
            request.setEnvelope(createEnvelope(payload));
            operation.addMessageContext(request);
            operation.execute(true);
            SOAPEnvelope answer = operation.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE).getEnvelope();
            answer.getBody().serialize(response);
            response.flush();
        }
        catch (AxisFault ex)
        {
            throw new WSClientException(ex.getMessage(), ex);
        }
        catch (XMLStreamException ex)
        {
            throw new WSClientException(ex.getMessage(), ex);
        }
        finally
        {
            cleanup();
        }
    }

    public void fireAndForget(XMLStreamReader payload) throws WSClientException
    {
        try
        {
            m_client.fireAndForget(toElement(payload));
        }
        catch (AxisFault ex)
        {
            throw new WSClientException(ex.getMessage(), ex);
        }
        finally
        {
            cleanup();
        }
    }

    private SOAPEnvelope createEnvelope(XMLStreamReader payload)
    {
        String version = m_client.getOptions().getSoapVersionURI();
        SOAPFactory factory = "http://www.w3.org/2003/05/soap-envelope".equals(version) ? OMAbstractFactory.getSOAP12Factory() : OMAbstractFactory.getSOAP11Factory();
        SOAPEnvelope envelope = factory.getDefaultEnvelope();
        envelope.getBody().addChild(toElement(payload));
        return envelope;
    }

    private static OMElement toElement(XMLStreamReader payload)
    {
        OMElement element = OMXMLBuilderFactory.createStAXOMBuilder(payload).getDocumentElement();
        element.build();
        return element;
    }

    private void cleanup()
    {
        try
        {
            m_client.cleanupTransport();
        }
        catch (AxisFault ex)
        {
            // nothing left to free
        }
    }
}
