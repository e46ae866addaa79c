package com.norsaro.applinx.server.runtime.webservices.version.generated;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 *  VersionStub: the client of the Version service of the web-service stack, in the form of the
 *  Axis2 code generator (ADB binding, SOAP 1.2 endpoint): one operation, getVersion, answering
 *  the version text of the stack.
 */
public class VersionStub extends org.apache.axis2.client.Stub
{
    public static final java.lang.String NAMESPACE = "http://version.wsstack.zallador.com";

    protected AxisOperation[] _operations;

    private static int counter = 0;

    private static synchronized java.lang.String getUniqueSuffix()
    {
        // reset the counter if it is greater than 99999
        if (counter > 99999)
        {
            counter = 0;
        }
        counter = counter + 1;
        return java.lang.Long.toString(java.lang.System.currentTimeMillis()) + "_" + counter;
    }

    private void populateAxisService()
    {
        // creating the Service with a unique name
        _service = new AxisService("Version" + getUniqueSuffix());
        _operations = new AxisOperation[1];
        AxisOperation __operation = new OutInAxisOperation();
        __operation.setName(new QName(NAMESPACE, "getVersion"));
        _service.addOperation(__operation);
        _operations[0] = __operation;
    }

    /**
     * Constructor that takes in a configContext and useseperate listner
     */
    public VersionStub(ConfigurationContext configurationContext, java.lang.String targetEndpoint) throws AxisFault
    {
        populateAxisService();
        _serviceClient = new ServiceClient(configurationContext, _service);
        _serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
        // Set the soap version
        _serviceClient.getOptions().setSoapVersionURI(org.apache.axiom.soap.SOAP12Constants.SOAP_ENVELOPE_NAMESPACE_URI);
    }

    /**
     * Constructor taking the target endpoint, on the engine with only the HTTP and HTTPS senders
     */
    public VersionStub(java.lang.String targetEndpoint) throws AxisFault
    {
        this(com.zallador.wsstack.client.impl.WSStaxClientImpl.createHttpContext(), targetEndpoint);
    }

    /**
     * Auto generated method signature
     *
     * @see Version#getVersion
     */
    public GetVersionResponse getVersion() throws java.rmi.RemoteException, ExceptionException0
    {
        MessageContext _messageContext = null;
        try
        {
            OperationClient _operationClient = _serviceClient.createClient(_operations[0].getName());
            _operationClient.getOptions().setAction("urn:getVersion");
            _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

            // create a message context
            _messageContext = new MessageContext();

            // create SOAP envelope with that payload
            SOAPFactory factory = getFactory(_operationClient.getOptions().getSoapVersionURI());
            SOAPEnvelope env = factory.getDefaultEnvelope();
            env.getBody().addChild(new GetVersion().getOMElement(factory));

            // adding SOAP soap_headers
            _serviceClient.addHeadersToEnvelope(env);
            // set the message context with that soap envelope
            _messageContext.setEnvelope(env);

            // add the message contxt to the operation client
            _operationClient.addMessageContext(_messageContext);

            // execute the operation client
            _operationClient.execute(true);

            MessageContext _returnMessageContext = _operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);
            SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
            return GetVersionResponse.Factory.parse(_returnEnv.getBody().getFirstElement());
        }
        catch (AxisFault f)
        {
            OMElement faultElt = f.getDetail();
            if (faultElt != null && "Exception".equals(faultElt.getLocalName()))
            {
                ExceptionException0 ex = new ExceptionException0(f.getMessage(), f);
                ex.setFaultMessage(faultElt);
                throw ex;
            }
            throw f;
        }
        finally
        {
            if (_messageContext != null && _messageContext.getTransportOut() != null)
            {
                _messageContext.getTransportOut().getSender().cleanup(_messageContext);
            }
        }
    }

    /**
     * The request element: an empty getVersion element.
     */
    public static class GetVersion
    {
        public static final QName MY_QNAME = new QName(NAMESPACE, "getVersion", "ns1");

        public OMElement getOMElement(org.apache.axiom.om.OMFactory factory)
        {
            OMNamespace ns = factory.createOMNamespace(MY_QNAME.getNamespaceURI(), MY_QNAME.getPrefix());
            return factory.createOMElement(MY_QNAME.getLocalPart(), ns);
        }
    }

    /**
     * The answer element: getVersionResponse holding the version text in its return element.
     */
    public static class GetVersionResponse
    {
        public static final QName MY_QNAME = new QName(NAMESPACE, "getVersionResponse", "ns1");

        protected java.lang.String local_return;

        public java.lang.String get_return()
        {
            return local_return;
        }

        public void set_return(java.lang.String param)
        {
            this.local_return = param;
        }

        /**
         * Factory class that keeps the parse method
         */
        public static class Factory
        {
            /**
             * Reads the answer from its element; a missing return element leaves the value null.
             */
            public static GetVersionResponse parse(OMElement element) throws AxisFault
            {
                if (element == null || !MY_QNAME.getLocalPart().equals(element.getLocalName()))
                {
                    throw new AxisFault("Unexpected answer of the Version service: " + ((element == null) ? "empty body" : element.getLocalName()));
                }
                GetVersionResponse object = new GetVersionResponse();
                java.util.Iterator<?> children = element.getChildElements();
                while (children.hasNext())
                {
                    OMElement child = (OMElement) children.next();
                    if ("return".equals(child.getLocalName()))
                    {
                        object.set_return(child.getText());
                    }
                }
                return object;
            }
        }
    }
}
