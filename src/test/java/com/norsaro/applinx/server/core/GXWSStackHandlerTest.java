package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.common.security.element.Server_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.permissions.element.Member_Element;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.security.GXEncryption;
import com.zallador.applinx.wsstack.messages.GXAdminWSMessage;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationRequest;
import com.zallador.applinx.wsstack.services.administrative.common.model.GXServerInformationResponse;

import java.lang.reflect.Field;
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
        GXSecurityManager security = new GXSecurityManager();
        com.norsaro.applinx.common.security.element.Root_Element users = new com.norsaro.applinx.common.security.element.Root_Element();
        Server_Element server = new Server_Element();
        User_Element admin = new User_Element();
        admin.setID("admin");
        admin.setPwd(GXEncryption.encrypt("secret"));
        server.addUser(admin);
        users.addServer(server);
        security.setRoot(users);

        GXPermissionManager permissions = new GXPermissionManager();
        com.norsaro.applinx.common.security.permissions.element.Root_Element admins = new com.norsaro.applinx.common.security.permissions.element.Root_Element();
        admins.addPermissions();
        Member_Element member = new Member_Element();
        member.setId("admin");
        admins.addAdmins().addMember(member);
        permissions.setRoot(admins);
        permissions.setXml(permissions.getXml());

        Resources global = allocate(Resources.class);
        global.m_security = security;
        global.m_permissions = permissions;
        global.m_pool = new com.norsaro.util.recycle.pool.WorkerPool();
        // the users table without its session counters, which the server licence sizes
        global.usersTable = allocate(GXUsersTable.class);
        Field table = GXUsersTable.class.getDeclaredField("m_table");
        table.setAccessible(true);
        table.set(global.usersTable, new java.util.concurrent.ConcurrentHashMap<Object, Object>());
        global.serverStarted = "18/12/2026 10:00:00";
        global.historyUsers = 7;
        Context context = allocate(Context.class);
        context.m_global = global;

        Field holder = holder();
        m_previousContext = holder.get(null);
        holder.set(null, context);
    }

    @After
    public void restore() throws Exception
    {
        holder().set(null, m_previousContext);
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

    private static GXAdminWSMessage dispatch(String operation, String user, String password) throws Exception
    {
        GXServerInformationRequest request = new GXServerInformationRequest();
        request.setUsername(user);
        request.setPassword(password);
        GXAdminWSMessage message = new GXAdminWSMessage(operation, request);
        Method process = GXWSStackHandler.class.getDeclaredMethod("processRequest", Object.class);
        process.setAccessible(true);
        process.invoke(allocate(GXWSStackHandler.class), message);
        return message;
    }

    private static Field holder() throws Exception
    {
        Field field = Class.forName(GXServerContext.class.getName() + "$GXServerContextHolder").getDeclaredField("INSTANCE");
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    private static <T> T allocate(Class<T> type) throws Exception
    {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocate = unsafe.getClass().getMethod("allocateInstance", Class.class);
        return (T) allocate.invoke(unsafe, type);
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
