package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.zallador.applinx.wsstack.messages.GXAdminWSMessage;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationResponse;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An administrative web service call as the stack handler dispatches it: the request's type picks
 * the manager, the operation name its method, and the manager checks the caller's credentials
 * before it answers. The test starts behind the handler's licence check, with the server's
 * resources built directly.
 */
public class GXWSStackHandlerTest
{
    private Object m_previousContext;

    @Before
    public void setUp() throws Exception
    {
        Resources global = GXTestServer.allocate(Resources.class);
        global.m_security = GXTestServer.security("admin", "secret");
        global.m_permissions = GXTestServer.administrator("admin");
        global.m_pool = new com.norsaro.util.recycle.pool.WorkerPool();
        global.usersTable = GXTestServer.usersTable();
        global.serverStarted = "18/12/2026 10:00:00";
        global.historyUsers = 7;
        Context context = GXTestServer.allocate(Context.class);
        context.m_global = global;
        m_previousContext = GXTestServer.setContext(context);
    }

    @After
    public void restore() throws Exception
    {
        GXTestServer.setContext(m_previousContext);
    }

    @Test
    public void serverManagerAnswersAdministrator() throws Exception
    {
        GXAdminWSMessage message = dispatch("getServerInformation", "admin", "secret");

        assertNull(String.valueOf(message.getError()), message.getError());
        GXServerInformationResponse response = (GXServerInformationResponse) message.getResponse();
        assertEquals(0, response.getActiveSessions());
        assertEquals(7, response.getTotalSessions());
        assertEquals("18/12/2026 10:00:00", response.getStartedTime());
        assertTrue(response.getAllocatedMemory() > 0);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        GXAdminWSMessage message = dispatch("getServerInformation", "admin", "guess");

        assertNull(message.getResponse());
        assertEquals("The user does not have permission to complete this task", message.getError().getMessage());
    }

    /** An operation the manager does not have is answered with an error, not left unanswered. */
    @Test
    public void unknownOperationIsAnsweredWithError() throws Exception
    {
        GXAdminWSMessage message = dispatch("getServerInfo", "admin", "secret");

        assertNull(message.getResponse());
        assertTrue(String.valueOf(message.getError()), message.getError() instanceof NoSuchMethodException);
    }

    private static GXAdminWSMessage dispatch(String operation, String user, String password) throws Exception
    {
        GXServerInformationRequest request = new GXServerInformationRequest();
        request.setUsername(user);
        request.setPassword(password);
        GXAdminWSMessage message = new GXAdminWSMessage(operation, request);
        Method process = GXWSStackHandler.class.getDeclaredMethod("processRequest", Object.class);
        process.setAccessible(true);
        process.invoke(GXTestServer.allocate(GXWSStackHandler.class), message);
        return message;
    }

    static class Context extends GXServerContext
    {
        GXServerResources m_global;

        Context()
        {
            super(null);
        }

        @Override
        public GXServerResources getGXGlobal()
        {
            return m_global;
        }
    }

    static class Resources extends GXServerResources
    {
        GXSecurityManager m_security;
        GXPermissionManager m_permissions;
        com.norsaro.util.recycle.pool.WorkerPool m_pool;

        Resources()
        {
            super(null);
        }

        @Override
        public GXSecurityManager getSecurity()
        {
            return m_security;
        }

        @Override
        public GXPermissionManager getPermissions()
        {
            return m_permissions;
        }

        @Override
        public com.norsaro.util.recycle.pool.WorkerPool getWorkerPool()
        {
            return m_pool;
        }
    }
}
