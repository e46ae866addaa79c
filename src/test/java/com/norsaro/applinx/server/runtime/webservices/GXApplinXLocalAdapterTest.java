/*
 * Each test installs a server context holding only the Shop application, whose runtime's group
 * holds a GetOrder procedure, and restore puts the previous process-wide context back after it.
 * call builds one inbound message (a wrapped request body, the endpoint address, the operation and
 * the service), runs the adapter's prepare, setContexts and execute in that order, and returns the
 * outbound envelope for the test to check.
 */
package com.norsaro.applinx.server.runtime.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.server.core.GXTestServer;
import com.zallador.wsstack.adapter.api.AdapterContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.InOutAxisOperation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A SOAP call of a procedure group service as the stack hands it to the local adapter: the
 * procedure is found from the address (application, folder, group) and the operation, the wrapped
 * body fills its input, and its output comes back as the wrapped answer. The test starts behind
 * the server's licence check: the server context and the application are built directly.
 */
public class GXApplinXLocalAdapterTest
{
    /**
     * The one namespace used by the request body, the service's target namespace and the expected
     * response names.
     */
    private static final String NS = "http://tempuri.org/Orders";

    /**
     * What setContext returned in setUp; restore reinstalls it so later tests see the context as
     * it was.
     */
    private Object m_previousContext;

    /**
     * Tests add procedures to its group and read its m_key to see which application path the
     * adapter looked up.
     */
    private GXTestServer.ShopRuntime m_runtime;

    private GXTestServer.Shop m_appl;

    @Before
    public void setUp() throws Exception
    {
        GXTestServer.Shop appl = m_appl = GXTestServer.shop();
        m_runtime = appl.runtime();
        // The group holds GetOrder before any call, so a request for that operation can find it.
        m_runtime.m_group.addProcedure(new GXTestServer.GetOrder(appl));
        GXTestServer.ShopContext context = GXTestServer.allocate(GXTestServer.ShopContext.class);
        context.m_appl = appl;
        // Only m_appl is filled in on this context; the call path these tests take needs no more
        // of it.
        m_previousContext = GXTestServer.setContext(context);
    }

    @Test
    public void procedureAnswersSoapCall() throws Exception
    {
        SOAPEnvelope answer = call("GetOrder");

        assertFalse(answer.toString(), answer.hasFault());
        // The address ends in Shop.sales.Orders; the lookup key keeps the application and folder,
        // with a trailing slash, and not the group.
        assertEquals("Shop/sales/", m_runtime.m_key);
        OMElement wrapper = answer.getBody().getFirstElement();
        // The response wrapper is the operation name plus _Response, in the request's namespace.
        assertEquals(new QName(NS, "GetOrder_Response"), wrapper.getQName());
        // The request carries OrderId 42, and GetOrder answers with a Customer built from that id.
        assertEquals("customer of order 42", wrapper.getFirstChildWithName(new QName(NS, "Customer")).getText());
    }

    @Test
    public void unknownProcedureAnswersFault() throws Exception
    {
        SOAPEnvelope answer = call("GetInvoice");

        assertTrue(answer.hasFault());
        // The fault reason names both the operation that was asked for and the application it was
        // looked for under.
        assertEquals("Procedure GetInvoice not found under application Shop.", answer.getBody().getFault().getReason().getText());
    }

    @Test
    public void procedureWithStatefulInItsNameAnswers() throws Exception
    {
        // A second GetOrder renamed so its name contains Stateful; the adapter must still find it
        // under that full name and run it.
        GXTestServer.GetOrder readOrder = new GXTestServer.GetOrder(m_appl);
        readOrder.setName("ReadStatefulOrder");
        m_runtime.m_group.addProcedure(readOrder);

        SOAPEnvelope answer = call("ReadStatefulOrder");

        assertFalse(answer.toString(), answer.hasFault());
    }

    /** Hands the adapter a wrapped call of the operation on the Orders group of Shop's sales folder. */
    private static SOAPEnvelope call(String operation) throws Exception
    {
        // The operation name is both the body's wrapper element and, below, the Axis operation's
        // name, so the two always agree.
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tns=\"" + NS + "\">"
            + "<soapenv:Body><tns:" + operation + "><tns:OrderId>42</tns:OrderId></tns:" + operation + "></soapenv:Body></soapenv:Envelope>";
        MessageContext in = new MessageContext();
        in.setEnvelope(OMXMLBuilderFactory.createSOAPModelBuilder(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)), null).getSOAPEnvelope());
        in.setTo(new EndpointReference("http://localhost:2380/wsstack/services/Shop.sales.Orders"));
        in.setAxisOperation(new InOutAxisOperation(new QName(NS, operation)));
        AxisService service = new AxisService("Shop.sales.Orders");
        service.setTargetNamespace(NS);
        in.setAxisService(service);
        // Left empty; the adapter sets the answer envelope on it.
        MessageContext out = new MessageContext();

        GXApplinXLocalAdapter adapter = GXApplinXLocalAdapter.getInstance();
        adapter.prepare();
        adapter.setContexts(new AdapterContext(in), new AdapterContext(out));
        adapter.execute();
        return out.getEnvelope();
    }

    @After
    public void restore() throws Exception
    {
        // Runs after every test, including one whose assertions failed.
        GXTestServer.setContext(m_previousContext);
    }
}
