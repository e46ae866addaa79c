package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.message.notification.GXApplicationConfigurationEvent;
import com.norsaro.applinx.common.designtime.message.notification.GXProgressNotificationEvent;
import com.norsaro.applinx.common.message.GXCannotConnectException;
import com.norsaro.applinx.common.message.GXClientMessageHandler;
import com.norsaro.applinx.common.message.notification.GXAcknowledgeNotification;
import com.norsaro.applinx.common.message.notification.GXRegisterNotifications;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.recycle.pool.WorkerPool;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Event push: a notifier client registers over a loopback socket with the server's acceptor
 * (the push stream header picks the notifier handler) for some event types and applications, and
 * receives, one by one and acknowledged, only the matching events the server raises. The server
 * begins behind its licence check, with its resources built directly.
 */
public class GXNotifierHandlerTest
{
    private GXServerResources m_global;
    private int m_port;

    @Before
    public void setUp() throws Exception
    {
        m_global = GXTestServer.allocate(GXServerResources.class);
        GXTestServer.set(m_global, "workerPool", new WorkerPool());
        GXTestServer.set(m_global, "m_handlerListeners", new GXListenersContainer<GXICommunicationHandlerListener>(GXICommunicationHandlerListener.class));
        GXTestServer.set(m_global, "m_applicationContexts", new HashMap<Object, Object>());
        m_global.applManager = new GXApplsManager(m_global);
        m_port = GXTestServer.listen(m_global).getPort();
    }

    @After
    public void tearDown()
    {
        // stops the acceptor and the notifier, which leaves the server's listeners
        m_global.getWorkerPool().disable();
        m_global.getWorkerPool().sendInterrupt();
    }

    @Test
    public void registeredClientReceivesMatchingEvents() throws Exception
    {
        GXClientMessageHandler notifier = new GXClientMessageHandler();
        notifier.setCreateConnectionInPullMode(false);
        notifier.setSocketTimeout(20000);
        notifier.connect(InetAddress.getLoopbackAddress().getHostAddress(), m_port);
        GXRegisterNotifications registration = new GXRegisterNotifications();
        registration.registerNotification(GXProgressNotificationEvent.GXProgressTerminationEvent.class);
        registration.registerNotification(GXApplicationConfigurationEvent.DeleteEvent.class);
        registration.registerApplication("A1");
        assertTrue(notifier.doMessageExchange(registration) instanceof GXAcknowledgeNotification);

        GXProgressManager.instance().updateProcess(7, "reading", 3); // a type not registered
        m_global.deleteApplication("B2");                             // an application not registered
        GXProgressManager.instance().updateProcessFinished(7);
        m_global.deleteApplication("A1");

        GXProgressNotificationEvent finished = (GXProgressNotificationEvent) notifier.receiveMessageWithAck(new GXAcknowledgeNotification());
        assertEquals(GXProgressNotificationEvent.GXProgressTerminationEvent.class, finished.getClass());
        assertEquals(7, finished.getId());
        assertEquals(GXProgressNotificationEvent.GXEventType.FINISH, finished.getType());
        GXApplicationConfigurationEvent deleted = (GXApplicationConfigurationEvent) notifier.receiveMessageWithAck(new GXAcknowledgeNotification());
        assertEquals(GXApplicationConfigurationEvent.DeleteEvent.class, deleted.getClass());
        assertEquals("A1", deleted.getApplicationGuid());
        notifier.close();
    }

    /**
     * A server that takes the connection and drops it before the stream header makes the connect
     * fail; the client is then not connected and a later connect to the acceptor works.
     */
    @Test
    public void clientReconnectsAfterDroppedConnect() throws Exception
    {
        final ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread dropper = new Thread(() -> {
            try (Socket accepted = dropping.accept())
            {
                // closed at once
            }
            catch (Exception ignored)
            {
            }
        });
        dropper.start();
        GXClientMessageHandler notifier = new GXClientMessageHandler();
        notifier.setCreateConnectionInPullMode(false);
        notifier.setSocketTimeout(20000);
        try
        {
            notifier.connect(InetAddress.getLoopbackAddress().getHostAddress(), dropping.getLocalPort());
            fail("connect to a dropped connection succeeded");
        }
        catch (GXCannotConnectException expected)
        {
        }
        finally
        {
            dropper.join(20000);
            dropping.close();
        }
        assertFalse(notifier.isConnected());

        notifier.connect(InetAddress.getLoopbackAddress().getHostAddress(), m_port);
        GXRegisterNotifications registration = new GXRegisterNotifications();
        registration.registerApplication("A1");
        assertTrue(notifier.doMessageExchange(registration) instanceof GXAcknowledgeNotification);
        notifier.close();
    }
}
