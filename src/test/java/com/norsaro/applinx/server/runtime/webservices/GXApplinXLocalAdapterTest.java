package com.norsaro.applinx.server.runtime.webservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXProcedure;
import com.norsaro.applinx.server.core.GXProcedureGroup;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationRuntimeResource;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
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
    private static final String NS = "http://tempuri.org/Orders";

    private Object m_previousContext;

    private Runtime m_runtime;

    @Before
    public void setUp() throws Exception
    {
        Appl appl = GXTestServer.allocate(Appl.class);
        GXProcedureGroup group = new GXProcedureGroup(appl, 1);
        group.addProcedure(new GetOrder(appl));
        m_runtime = GXTestServer.allocate(Runtime.class);
        m_runtime.m_group = group;
        Resources resources = GXTestServer.allocate(Resources.class);
        resources.m_runtime = m_runtime;
        appl.m_resources = resources;
        Context context = GXTestServer.allocate(Context.class);
        context.m_appl = appl;
        m_previousContext = GXTestServer.setContext(context);
    }

    @Test
    public void procedureAnswersSoapCall() throws Exception
    {
        SOAPEnvelope answer = call("GetOrder");

        assertFalse(answer.toString(), answer.hasFault());
        assertEquals("Shop/sales/", m_runtime.m_key);
        OMElement wrapper = answer.getBody().getFirstElement();
        assertEquals(new QName(NS, "GetOrder_Response"), wrapper.getQName());
        assertEquals("customer of order 42", wrapper.getFirstChildWithName(new QName(NS, "Customer")).getText());
    }

    @Test
    public void unknownProcedureAnswersFault() throws Exception
    {
        SOAPEnvelope answer = call("GetInvoice");

        assertTrue(answer.hasFault());
        assertEquals("Procedure GetInvoice not found under application Shop.", answer.getBody().getFault().getReason().getText());
    }

    /** Hands the adapter a wrapped call of the operation on the Orders group of Shop's sales folder. */
    private static SOAPEnvelope call(String operation) throws Exception
    {
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tns=\"" + NS + "\">"
            + "<soapenv:Body><tns:" + operation + "><tns:OrderId>42</tns:OrderId></tns:" + operation + "></soapenv:Body></soapenv:Envelope>";
        MessageContext in = new MessageContext();
        in.setEnvelope(OMXMLBuilderFactory.createSOAPModelBuilder(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)), null).getSOAPEnvelope());
        in.setTo(new EndpointReference("http://localhost:2380/wsstack/services/Shop.sales.Orders"));
        in.setAxisOperation(new InOutAxisOperation(new QName(NS, operation)));
        AxisService service = new AxisService("Shop.sales.Orders");
        service.setTargetNamespace(NS);
        in.setAxisService(service);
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
        GXTestServer.setContext(m_previousContext);
    }

    /** The procedure: reads OrderId, answers Customer. */
    static class GetOrder extends GXProcedure
    {
        private final GXSchemaElement m_input = new GXSchemaElement("Input", "", false);
        private final GXSchemaElement m_output = new GXSchemaElement("Output", "", false);

        GetOrder(GXAppl appl)
        {
            super(appl, (String) null);
            setName("GetOrder");
            m_input.addChild(new GXSchemaElement("OrderId", "", null, false));
            m_output.addChild(new GXSchemaElement("Customer", "", null, false));
        }

        @Override
        public GXElement execute(GXElement inputDa, GXElement propertiesDa, GXElement sessionDa, Long longTermTimeout, boolean isPerformanceEnabled, GXLicenseProcessTypes processType)
        {
            GXElement output = m_output.createElementRecursive();
            output.getFirstChildByName("Customer").setValue("customer of order " + inputDa.getFirstChildByName("OrderId").getValue());
            return output;
        }

        @Override
        public GXElement execute(GXElement inputDa, GXElement propertiesDa, GXElement sessionDa, Long longTermTimeout)
        {
            return execute(inputDa, propertiesDa, sessionDa, longTermTimeout, false, null);
        }

        @Override
        public GXElement execute(GXProcedureRuntimeContext parent, GXElement input, GXSchemaElement output, GXElement properties, GXElement session,
            GXElement authentications, GXSchemaElement inputSchema, Long executionId, boolean isDebugMode, GXLicenseProcessTypes processType)
        {
            return execute(input, properties, session, null, false, processType);
        }

        @Override
        public GXLicenseProcessTypes getProcessType(GXLicenseProcessTypes.GXCountedAs countedAs)
        {
            return null;
        }

        @Override
        protected void fillAttributes()
        {
        }

        @Override
        public GXSchemaElement getInputMetaData()
        {
            return m_input;
        }

        @Override
        public GXSchemaElement getOutputMetaData()
        {
            return m_output;
        }

        @Override
        public GXPropertiesSchemaElement getPropertiesMetaData()
        {
            return null;
        }

        @Override
        public GXPropertiesSchemaElement getSessionMetaData()
        {
            return null;
        }

        @Override
        public GXSchemaElement getCreateSessionMetaData()
        {
            return null;
        }

        @Override
        public GXSchemaElement getDestroySessionMetaData()
        {
            return null;
        }
    }

    static class Context extends GXServerContext
    {
        GXAppl m_appl;

        Context()
        {
            super(null);
        }

        @Override
        public GXAppl getGXApplication(String name)
        {
            return "Shop".equals(name) ? m_appl : null;
        }
    }

    static class Appl extends GXAppl
    {
        GXApplicationResource m_resources;

        Appl()
        {
            super(null, null, null);
        }

        @Override
        public GXApplicationResource getAppResources()
        {
            return m_resources;
        }

        @Override
        public String getName()
        {
            return "Shop";
        }
    }

    static class Resources extends GXApplicationResource
    {
        GXApplicationRuntimeResource m_runtime;

        Resources()
        {
            super(null);
        }

        @Override
        public GXApplicationRuntimeResource getRuntimeResource()
        {
            return m_runtime;
        }
    }

    static class Runtime extends GXApplicationRuntimeResource
    {
        GXProcedureGroup m_group;
        String m_key;

        Runtime()
        {
            super(null);
        }

        @Override
        public GXProcedureGroup getProcedureGroupEntity(String name, String folder)
        {
            m_key = "Shop/" + folder;
            return "Orders".equals(name) ? m_group : null;
        }
    }
}
