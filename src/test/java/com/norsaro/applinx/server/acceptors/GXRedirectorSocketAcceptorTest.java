/*
 * Tests the redirector end to end over loopback sockets. An application configuration is put under
 * a fixed GUID into the config manager's application map, and an acceptor is started for it. A
 * plain socket then acts as the terminal. setUp opens a loopback listener that stands in for the
 * host and gives the resources object a fresh worker pool. tearDown stops that pool, closes the
 * listener and takes the application out of the map again. relay checks the bytes in both
 * directions and that the host side is closed when the terminal leaves; the down-host test closes
 * the listener before the terminal connects.
 */
package com.norsaro.applinx.server.acceptors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXAbstractHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXVTHostConfiguration;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.recycle.pool.WorkerPool;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The terminal-emulation redirector: a terminal connects to the application's redirector port
 * (127.0.0.1, a free port) and the server relays the bytes both ways between it and the
 * application's host, here a loopback host the test starts, until the terminal leaves. The server begins behind its licence
 * check, with its resources built directly.
 */
public class GXRedirectorSocketAcceptorTest
{
    /**
     * Key under which each test puts its application into the config manager's map and builds its
     * acceptor; tearDown removes the same key.
     */
    private static final String GUID = "redirected-application";

    private GXServerResources m_global;
    private ServerSocket m_host;

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough because only the
        // redirector's connection is accepted.
        m_host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        m_global = GXTestServer.allocate(GXServerResources.class);
        // The resources object gets only a worker pool, set into its field named workerPool;
        // tearDown stops that same pool.
        GXTestServer.set(m_global, "workerPool", new WorkerPool());
    }

    @After
    public void tearDown() throws Exception
    {
        m_global.getWorkerPool().disable();
        m_global.getWorkerPool().sendInterrupt();
        m_host.close();
        // The map belongs to the config manager singleton, so without this the entry would still
        // be there for later tests.
        applications().remove(GUID);
    }

    /** A 3270 host: the terminal's Enter (AID, cursor address, end of record) reaches the host. */
    @Test
    public void relaysBetweenTerminalAnd3270Host() throws Exception
    {
        GXMainFrameHostConfiguration host = new GXMainFrameHostConfiguration();
        host.setProtocol(GXAbstractHostConfiguration.GXDeviceProtocol.TN3270);
        // The first array is written by the host and must reach the terminal unchanged; the second
        // is written by the terminal and must reach the host unchanged.
        relay(host, new byte[] {(byte) 0xFF, (byte) 0xFD, 0x18}, new byte[] {0x7D, 0x40, 0x40, (byte) 0xFF, (byte) 0xEF});
    }

    @Test
    public void relaysBetweenTerminalAndVTHost() throws Exception
    {
        GXVTHostConfiguration host = new GXVTHostConfiguration();
        host.setCodePage(GXAbstractHostConfiguration.GXCodePage.CP8000);
        // Plain ASCII text in both directions: a prompt from the host and a typed reply ending in
        // a carriage return.
        relay(host, "login: ".getBytes(StandardCharsets.US_ASCII), "guest\r".getBytes(StandardCharsets.US_ASCII));
    }

    /** The application's host is down: the terminal that connected is let go at once. */
    @Test
    @SuppressWarnings("unchecked")
    public void closesTerminalWhenHostIsDown() throws Exception
    {
        GXVTHostConfiguration host = new GXVTHostConfiguration();
        host.setAddress(InetAddress.getLoopbackAddress().getHostAddress());
        host.setPort(m_host.getLocalPort());
        // The configuration still names this port, but nothing listens on it any more, so the
        // redirector's connection to the host is refused.
        m_host.close();
        GXApplicationConfiguration application = new GXApplicationConfiguration();
        application.setGuid(GUID);
        application.setName("Proxied");
        application.getApplicationHostConfig().setDisplayHostConfiguration(host);
        applications().put(GUID, application);

        GXRedirectorSocketAcceptor acceptor = new GXRedirectorSocketAcceptor(m_global, GUID)
        {
            @Override
            protected ServerSocket createServerSocket() throws Exception
            {
                // Binds the redirector on loopback only, at the acceptor's own port, with a
                // backlog of 50.
                return new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
            }
        };
        GXTestServer.listen(m_global, acceptor);

        try (Socket terminal = new Socket(InetAddress.getLoopbackAddress(), acceptor.getPort()))
        {
            // With a 20 second timeout, a terminal that is never closed fails the test with a
            // SocketTimeoutException instead of hanging it.
            terminal.setSoTimeout(20000);
            // -1 is end of stream, which shows that the redirector closed the terminal's
            // connection.
            assertEquals(-1, terminal.getInputStream().read());
        }
    }

    @SuppressWarnings("unchecked")
    private void relay(GXAbstractHostConfiguration host, byte[] fromHost, byte[] fromTerminal) throws Exception
    {
        host.setAddress(InetAddress.getLoopbackAddress().getHostAddress());
        host.setPort(m_host.getLocalPort());
        GXApplicationConfiguration application = new GXApplicationConfiguration();
        application.setGuid(GUID);
        application.setName("Proxied");
        application.getApplicationHostConfig().setDisplayHostConfiguration(host);
        applications().put(GUID, application);

        GXRedirectorSocketAcceptor acceptor = new GXRedirectorSocketAcceptor(m_global, GUID)
        {
            @Override
            protected ServerSocket createServerSocket() throws Exception
            {
                return new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
            }
        };
        GXTestServer.listen(m_global, acceptor);
        // Read after listen, so it is the port that the acceptor's server socket is bound to.
        int port = acceptor.getPort();

        try (Socket terminal = new Socket(InetAddress.getLoopbackAddress(), port))
        {
            terminal.setSoTimeout(20000);
            m_host.setSoTimeout(20000);
            // The redirector opens its host connection only after a terminal connects, so the
            // accept has to come after the terminal socket exists; the timeout bounds the wait.
            try (Socket hostSide = m_host.accept())
            {
                hostSide.setSoTimeout(20000);
                hostSide.getOutputStream().write(fromHost);
                hostSide.getOutputStream().flush();
                // TCP may split the bytes, so read waits for exactly as many bytes as were sent
                // before comparing them.
                assertArrayEquals(fromHost, read(terminal.getInputStream(), fromHost.length));

                OutputStream keys = terminal.getOutputStream();
                keys.write(fromTerminal);
                keys.flush();
                assertArrayEquals(fromTerminal, read(hostSide.getInputStream(), fromTerminal.length));

                // the terminal leaves: the redirector closes the host side too
                terminal.close();
                // After the terminal socket closes, the host end reads end of stream, which shows
                // that the redirector closed its host connection too.
                assertEquals(-1, hostSide.getInputStream().read());
            }
        }
    }

    private static byte[] read(InputStream in, int length) throws Exception
    {
        byte[] bytes = new byte[length];
        // readFully blocks until the array is full and throws EOFException if the stream ends
        // first.
        new DataInputStream(in).readFully(bytes);
        return bytes;
    }

    @SuppressWarnings("rawtypes")
    private static Map applications() throws Exception
    {
        // m_applications is a private field of the config manager singleton, so it is reached by
        // reflection. It is returned as a raw Map so that tests can put configurations into it.
        Field field = GXConfigManagerV2.class.getDeclaredField("m_applications");
        field.setAccessible(true);
        return (Map) field.get(GXConfigManagerV2.instance());
    }
}
