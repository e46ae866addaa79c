/*
 * Runs binary procedure calls from a GXService client to GXBinaryServerLogic over one loopback
 * connection. setUp builds the test shop application and adds the GetOrder procedure to its
 * runtime group. It wraps the application in a Context that hands it out only under the name
 * "Shop". It then starts a thread that accepts one connection, reads the stream header and calls
 * processRequest until that returns false. The header, or the first exception, is kept for the
 * tests to check. Each test sends calls that succeed, one for an unknown procedure and one to a
 * failing program, and checks that later calls on the same connection still get their own answers.
 */
package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.binary.GXIDeserializationExecuter;
import com.norsaro.applinx.binary.GXISelfSerializable;
import com.norsaro.applinx.binary.GXISerializationExecuter;
import com.norsaro.applinx.binary.GXService;
import com.norsaro.applinx.common.message.GXSpecificProtocolHeaderMessage;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.message.GXStreamHeaderMessage;
import com.norsaro.applinx.server.core.program.GXProgram;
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
    /**
     * Holds the handshake's protocol header or, if nothing was stored yet, the exception the
     * server thread hit. A failure that comes after the header does not replace it.
     */
    private final AtomicReference<Object> m_handshake = new AtomicReference<Object>();
    private GXTestServer.ShopRuntime m_runtime;

    @Before
    public void setUp() throws Exception
    {
        GXTestServer.Shop appl = GXTestServer.shop();
        m_runtime = appl.runtime();
        // Per the assertions, GetOrder answers "customer of order " followed by the requested id.
        m_runtime.m_group.addProcedure(new GXTestServer.GetOrder(appl));
        final Context context = GXTestServer.allocate(Context.class);
        context.m_appl = appl;

        // Port 0 on loopback picks a free port, which the client reads back from getLocalPort.
        m_listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        m_serverThread = new Thread(new Runnable()
        {
            public void run()
            {
                // Only one connection is accepted, so each test makes all its calls through a
                // single Orders client.
                try (Socket socket = m_listener.accept())
                {
                    DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                    DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    // as the socket handler reads the handshake, then the binary handler its requests
                    m_handshake.set(new GXStreamHeaderMessage(in).getSpecificProtocolHeader());
                    GXBinaryServerLogic logic = new GXBinaryServerLogic(context);
                    // Each processRequest call handles one request; when it returns false the loop
                    // ends and the try block closes the socket.
                    while (logic.processRequest(in, out))
                    {
                    }
                }
                catch (Exception e)
                {
                    // This also catches the accept failure when tearDown closes the listener, but
                    // compareAndSet keeps a header that was already stored.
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
        // Closing the listener first ends an accept that is still waiting; the join is bounded to
        // 10 seconds.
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

        // The stored value is the failure message, so a stored exception shows up when the
        // assertion fails.
        assertTrue(String.valueOf(m_handshake.get()), m_handshake.get() instanceof GXSpecificProtocolHeaderMessage.BinaryClientHeaderMessage);
        // The runtime records "Shop/sales", the application plus the folder part of the service
        // path "sales/Orders".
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
            // The server's error answer reaches the client as an IOException whose message ends
            // with the server's text.
            assertTrue(e.getMessage(), e.getMessage().endsWith("No such method: GetInvoice"));
        }
        orders.disconnect();
    }

    @Test
    public void failingProgramAnswersOnlyAnError() throws Exception
    {
        // Added under the name "RunOrder", which the call below uses as its procedure name.
        FailingProgram program = GXTestServer.allocate(FailingProgram.class);
        program.setName("RunOrder");
        m_runtime.m_group.addProcedure(program);
        Orders orders = new Orders(m_listener.getLocalPort());
        orders.connect();
        GetOrderInput input = new GetOrderInput();
        input.OrderId = "42";
        try
        {
            orders.execute("RunOrder", input, null, GetOrderOutput.class);
            fail("failed program answered");
        }
        catch (IOException e)
        {
            assertTrue(e.getMessage(), e.getMessage().endsWith("host program failed"));
        }
        // the next call reads its own reply
        assertEquals("customer of order 42", orders.GetOrder(input).Customer);
        orders.disconnect();
    }

    /** A host program whose call fails. */
    public static class FailingProgram extends GXProgram
    {
        FailingProgram()
        {
            super(null, null);
        }

        @Override
        protected void callProgram(GXElement input, GXElement properties, GXElement session, GXElement output, GXLicenseProcessTypes processType) throws Exception
        {
            // This message is what the client later finds at the end of its IOException's message.
            throw new Exception("host program failed");
        }

        @Override
        public GXSchemaElement getInputMetaData()
        {
            // Reuses GetOrder's input schema, so a call that sends an OrderId matches this
            // program's input.
            return new GXTestServer.GetOrder(null).getInputMetaData();
        }

        @Override
        public GXSchemaElement getOutputMetaData()
        {
            // An output schema named "Output" with no fields.
            return new GXSchemaElement("Output", "", false);
        }

        @Override
        public String getLibraries()
        {
            return "";
        }

        @Override
        protected GXElement[] createOutputArguments()
        {
            return null;
        }
    }

    /** The client of the Orders service in the sales folder, as a generated binary client is. */
    public static class Orders extends GXService
    {
        /**
         * The service path "sales/Orders" names the folder and the service, and "Shop" is the
         * application that the Context resolves.
         */
        Orders(int port)
        {
            setApplinXServerAddress(InetAddress.getLoopbackAddress().getHostAddress());
            setApplinXServerPort(port);
            setApplinXApplication("Shop");
            setApplinXService("sales/Orders");
        }

        GetOrderOutput GetOrder(GetOrderInput input) throws IOException
        {
            // The procedure name "GetOrder" is what the server looks up; the result is cast to the
            // output class that is passed in.
            return (GetOrderOutput) execute("GetOrder", input, GetOrderOutput.class);
        }
    }

    public static class GetOrderInput implements GXISelfSerializable
    {
        String OrderId;

        public void readObject(GXIDeserializationExecuter reader) throws IOException
        {
            // Reads under the same key that writeObject writes, "OrderId", so both sides have to
            // agree on field names.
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
            // The key "Customer" has to match the name the server writes in its output.
            Customer = reader.readString("Customer");
        }

        public void writeObject(GXISerializationExecuter writer) throws IOException
        {
            writer.writeString("Customer", Customer);
        }
    }

    static class Context extends GXServerResources
    {
        /**
         * Set in setUp right after the Context is allocated, then returned by getApplication.
         */
        GXAppl m_appl;

        Context()
        {
            super(null);
        }

        @Override
        public GXAppl getApplication(String name)
        {
            // Any other application name gets null.
            return "Shop".equals(name) ? m_appl : null;
        }
    }
}
