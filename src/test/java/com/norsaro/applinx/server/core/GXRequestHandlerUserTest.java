package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norsaro.applinx.baseobject.GXAttachToSessionRequest;
import com.norsaro.applinx.baseobject.GXClientBaseObjectFactory;
import com.norsaro.applinx.baseobject.GXConnectionException;
import com.norsaro.applinx.baseobject.GXGeneralException;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.server.acceptors.GXSocketHandler;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;

/**
 * A client of the base object API talking to the server's user request handler: in the same JVM
 * (local://, through the local message handler and the application server context) and over a
 * loopback socket (applinx://, through the server's socket handler and request handler). The
 * handler's answer comes back to the client as the exception the API raises. The test starts
 * behind the server's licence check, with the server's resources built directly.
 */
public class GXRequestHandlerUserTest
{
    @Test
    public void attachToUnknownSessionOverLocal() throws Exception
    {
        GXAppServerContextImpl server = new GXAppServerContextImpl(resources());
        try
        {
            GXClientBaseObjectFactory.getBaseObject(new GXAttachToSessionRequest(server, "S17"));
            fail("attached to a session that does not exist");
        }
        catch (GXConnectionException e)
        {
            assertEquals(5001, e.getErrorCode());
            assertEquals("User is not connected", e.getMessage());
        }
    }

    /** The session id and password the client sends are the ones the server checks before it attaches. */
    @Test
    @SuppressWarnings("unchecked")
    public void attachWithWrongPasswordOverSocket() throws Exception
    {
        final GXServerResources global = resources();
        GXUser user = GXTestServer.allocate(GXDisplayUser.class);
        user.m_password = "secret ";
        Field table = GXUsersTable.class.getDeclaredField("m_table");
        table.setAccessible(true);
        Constructor<?> holder = Class.forName(GXUsersTable.class.getName() + "$GXUserHolder")
                .getDeclaredConstructor(GXUsersTable.class, GXAbstractUser.class);
        holder.setAccessible(true);
        ((Map<Object, Object>) table.get(global.usersTable)).put("S18", holder.newInstance(global.usersTable, user));

        final ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread()
        {
            public void run()
            {
                try
                {
                    new GXSocketHandler(global, listener.accept()).run();
                }
                catch (IOException e)
                {
                }
            }
        };
        acceptor.start();
        try
        {
            GXClientBaseObjectFactory.getBaseObject(
                    new GXAttachToSessionRequest("applinx://127.0.0.1:" + listener.getLocalPort(), "S18", "guess"));
            fail("attached with a wrong password");
        }
        catch (GXGeneralException e)
        {
            assertEquals(5012, e.getErrorCode());
            assertEquals("Password is incorrect", e.getMessage());
        }
        finally
        {
            listener.close();
            acceptor.join(5000);
        }
    }

    private static GXServerResources resources() throws Exception
    {
        GXServerResources global = GXTestServer.allocate(GXServerResources.class);
        global.usersTable = GXTestServer.usersTable();
        return global;
    }
}
