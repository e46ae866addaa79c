package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.binary.GXIDeserializationExecuter;
import com.norsaro.applinx.binary.GXISelfSerializable;
import com.norsaro.applinx.binary.GXISerializationExecuter;
import com.norsaro.applinx.binary.GXService;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.message.GXSpecificProtocolHeaderMessage;
import com.norsaro.applinx.common.message.GXStreamHeaderMessage;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationRuntimeResource;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A binary procedure call from the binary client (a service class as generated for it) over a
 * loopback socket to the server logic: the logic reads the handshake's request, finds the
 * procedure by application, folder, service and name, runs it and sends its output back. The test
 * begins behind the server's licence check: the server logic and the application are built
 * directly, and the socket is read as the binary request handler does.
 */
public class GXBinaryServerLogicTest
{
    private ServerSocket m_listener;
    private Thread m_serverThread;
    private final AtomicReference<Object> m_handshake = new AtomicReference<Object>();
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
        final Context context = GXTestServer.allocate(Context.class);
        context.m_appl = appl;

        m_listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        m_serverThread = new Thread(new Runnable()
        {
            public void run()
            {
                try (Socket socket = m_listener.accept())
                {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    // as the socket handler reads the handshake, then the binary handler its requests
                    m_handshake.set(new GXStreamHeaderMessage(in).getSpecificProtocolHeader());
                    GXBinaryServerLogic logic = new GXBinaryServerLogic(context);
                    while (logic.processRequest(in, out))
                    {
                    }
                }
                catch (Exception e)
                {
                    m_handshake.compareAndSet(null, e);
                }
            }
        });
        m_serverThread.start();
    }

    @After
    public void tearDown() throws Exception
    {
        m_listener.close();
        m_serverThread.join(10000);
    }

    @Test
    public void binaryCallRunsProcedureAndAnswers() throws Exception
    {
        Orders orders = new Orders(m_listener.getLocalPort());
        orders.connect();
        GetOrderInput input = new GetOrderInput();
        input.OrderId = "42";

        GetOrderOutput output = orders.GetOrder(input);

        assertTrue(String.valueOf(m_handshake.get()), m_handshake.get() instanceof GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage);
        assertEquals("Shop/sales", m_runtime.m_key);
        assertEquals("customer of order 42", output.Customer);

        // the connection stays open for the next call
        input.OrderId = "43";
        assertEquals("customer of order 43", orders.GetOrder(input).Customer);

        // an unknown procedure answers an error
        try
        {
            orders.execute("GetInvoice", input, null, GetOrderOutput.class);
            fail("unknown procedure answered");
        }
        catch (IOException e)
        {
            assertTrue(e.getMessage(), e.getMessage().endsWith("No such method: GetInvoice"));
        }
        orders.disconnect();
    }

    /** The client of the Orders service in the sales folder, as a generated binary client is. */
    public static class Orders extends GXService
    {
        Orders(int port)
        {
            setApplinXServerAddress(InetAddress.getLoopbackAddress().getHostAddress());
            setApplinXServerPort(port);
            setApplinXApplication("Shop");
            setApplinXService("sales/Orders");
        }

        GetOrderOutput GetOrder(GetOrderInput input) throws IOException
        {
            return (GetOrderOutput) execute("GetOrder", input, GetOrderOutput.class);
        }
    }

    public static class GetOrderInput implements GXISelfSerializable
    {
        String OrderId;

        public void readObject(GXIDeserializationExecuter reader) throws IOException
        {
            OrderId = reader.readString("OrderId");
        }

        public void writeObject(GXISerializationExecuter writer) throws IOException
        {
            writer.writeString("OrderId", OrderId);
        }
    }

    public static class GetOrderOutput implements GXISelfSerializable
    {
        String Customer;

        public void readObject(GXIDeserializationExecuter reader) throws IOException
        {
            Customer = reader.readString("Customer");
        }

        public void writeObject(GXISerializationExecuter writer) throws IOException
        {
            writer.writeString("Customer", Customer);
        }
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

    static class Context extends GXServerResources
    {
        GXAppl m_appl;

        Context()
        {
            super(null);
        }

        @Override
        public GXAppl getApplication(String name)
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
