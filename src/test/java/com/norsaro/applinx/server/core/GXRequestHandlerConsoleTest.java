package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.message.GXConsoleRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXLogMessageData;
import com.norsaro.applinx.common.designtime.message.GXSecurityMessageData;
import com.norsaro.applinx.common.designtime.model.config.server.GXServerConfiguration;
import com.norsaro.applinx.common.message.GXClientMessageHandler;
import com.norsaro.applinx.common.message.console.element.Console_Element;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.authentication.GXBasicAuthenticationRequest;
import com.norsaro.applinx.common.runtime.message.elements.Authentication_Element;
import com.norsaro.applinx.common.runtime.message.elements.General_Element;
import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.common.security.element.Server_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.permissions.element.Member_Element;
import com.norsaro.applinx.common.security.permissions.element.Permission_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.applinx.server.acceptors.GXIAcceptor;
import com.norsaro.applinx.server.acceptors.GXServerSocketAcceptor;
import com.norsaro.applinx.server.core.maintenance.GXMaintenanceTaskExecuter;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.config.GXLog4jConfigurator;
import com.norsaro.util.GXSystem;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.recycle.pool.WorkerPool;
import com.norsaro.util.security.GXEncryption;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The administration console's requests over a loopback socket to the server's acceptor, which
 * hands them to the request handler and on to the console handler: login, the sessions list, the
 * server log, user accounts, and the stop request (the one the server's `stop` argument sends). The server
 * begins behind its licence check, with its resources built directly.
 */
public class GXRequestHandlerConsoleTest
{
    private static final String ADMIN = "admin";
    private static final String PASSWORD = "secret";

    private static final String LOG_CONFIG =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\">\n"
        + "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">\n"
        + "  <appender name=\"SERVER_LOG\" class=\"com.norsaro.util.logging.GXArchivingFileAppender\">\n"
        + "    <param name=\"File\" value=\"${com.norsaro.gxhome}/log/gxlog.txt\"/>\n"
        + "    <param name=\"MaxFileSize\" value=\"1048576\"/>\n"
        + "    <param name=\"MaxBackupIndex\" value=\"3\"/>\n"
        + "  </appender>\n"
        + "  <category name=\"com.norsaro\">\n"
        + "    <level value=\"info\"/>\n"
        + "  </category>\n"
        + "</log4j:configuration>\n";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    private GXServerResources m_global;
    private GXServerSocketAcceptor m_acceptor;

    private Object m_previousContext;

    @Before
    public void setUp() throws Exception
    {
        m_global = resources(m_tmp.getRoot());
        // the server context of a server started without HTTP, as its main starts it
        GXServerContext context = allocate(Context.class);
        set(context, "m_server", m_global.mServer);
        m_previousContext = contextHolder().get(null);
        contextHolder().set(null, context);
        m_acceptor = listen(m_global);
    }

    @After
    public void tearDown() throws Exception
    {
        m_global.getWorkerPool().disable();
        m_global.getWorkerPool().sendInterrupt();
        GXSystem.getProperties().remove("com.norsaro.gxhome");
        contextHolder().set(null, m_previousContext);
        cachedLogConfig().set(null, null);
    }

    @Test
    public void administratorListsSessionsReadsLogAddsUser() throws Exception
    {
        addSession("S21", "Shop");
        addSession("S22", "Bank");
        // the administrator may view the sessions of Shop only
        Permissions_Element permissions = new Permissions_Element();
        Permission_Element view = new Permission_Element();
        view.setUserID(ADMIN);
        view.setApplication("Shop");
        view.setEntityType("Application");
        view.setEntity("Shop");
        view.setLevel(1);
        permissions.addPermission(view);
        m_global.getPermissions().setPermissionsForUser(ADMIN, permissions, true);
        File log = new File(m_tmp.getRoot(), "log/gxlog.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "server started\nsession S21 connected\n".getBytes(StandardCharsets.UTF_8));
        write(new File(m_tmp.getRoot(), "config/log/gxlog_config.xml"), LOG_CONFIG);
        cachedLogConfig().set(null, null);

        GXClientMessageHandler console = connect();
        General_Element login = (General_Element) exchange(console, "AuthProcessInbound", credentials(PASSWORD));
        assertEquals(0, login.getAuthentication().getAuthState());
        assertEquals("admin flag", "true", login.getItemAt(1).getTextData());

        Console_Element users = (Console_Element) exchange(console, "GetUsers", new Console_Element());
        assertEquals(1, users.getUserCount());
        assertEquals("S21", users.getUserAt(0).getId());
        assertEquals("Shop", users.getUserAt(0).getApplication());

        GXLogMessageData names = (GXLogMessageData) exchange(console, "GetLogFilename", null);
        assertEquals(log.getParentFile().getPath(), names.getLogPath());
        assertEquals("gxlog.txt", names.getLogFilename());
        GXLogMessageData text = (GXLogMessageData) exchange(console, "GetLog", new GXLogMessageData("gxlog.txt", null));
        assertTrue(text.getLogData(), text.getLogData().contains("session S21 connected"));

        // only plain names inside the log folder are read
        GXCommonResponseMessage outside = request(console, "GetLog", new GXLogMessageData("../config/log/gxlog_config.xml", null));
        assertEquals(5000, outside.getErrorData().getErrorCode());

        // a new user account, saved with the server's security
        m_global.setSecurityFileName(new File(m_tmp.getRoot(), "config/gxserver.cfg").getPath());
        m_global.setPermissionFileName(new File(m_tmp.getRoot(), "config/gxperm.cfg").getPath());
        User_Element clerk = new User_Element();
        clerk.setID("clerk");
        clerk.setPwd(GXEncryption.encrypt("counter"));
        exchange(console, "SetUserSecurity", new GXSecurityMessageData.UserMessage(clerk, null, Boolean.FALSE, null));
        assertEquals("clerk", m_global.getSecurity().getUserByID("clerk").getID());
        assertTrue(new File(m_tmp.getRoot(), "config/gxserver.cfg").length() > 0);
        console.close();
    }

    @Test
    public void requestsBeforeLoginAndWrongPasswordAreRefused() throws Exception
    {
        GXClientMessageHandler console = connect();
        GXCommonResponseMessage response = request(console, "GetUsers", new Console_Element());
        assertEquals(5024, response.getErrorData().getErrorCode());
        assertEquals("To complete this operation log in first.", response.getErrorData().getErrorMessage());
        console.close();

        console = connect();
        response = request(console, "AuthProcessInbound", credentials("guess"));
        assertEquals(5023, response.getErrorData().getErrorCode());
        assertEquals("Unauthorized user", response.getErrorData().getErrorMessage());
        console.close();
    }

    /** The `stop` argument sends the console's Stop to the configured plain port; the server stops. */
    @Test
    public void stopRequestStopsServer() throws Exception
    {
        GXServerConfiguration config = new GXServerConfiguration();
        config.setServerNonSecuredPort(m_acceptor.getPort());
        Field server = GXConfigManagerV2.class.getDeclaredField("m_server");
        server.setAccessible(true);
        Object previous = server.get(GXConfigManagerV2.instance());
        server.set(GXConfigManagerV2.instance(), config);
        try
        {
            Method stop = GXServer.class.getDeclaredMethod("stopServer");
            stop.setAccessible(true);
            stop.invoke(m_global.mServer);

            for (int i = 0; i < 300 && m_acceptor.isRunning(); i++)
            {
                Thread.sleep(100);
            }
            assertEquals(2, m_global.mServerState);
            assertFalse(m_acceptor.isRunning());
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), m_acceptor.getPort()))
            {
                fail("the server still listens");
            }
            catch (IOException e)
            {
            }
        }
        finally
        {
            server.set(GXConfigManagerV2.instance(), previous);
        }
    }

    private GXClientMessageHandler connect() throws Exception
    {
        GXClientMessageHandler console = new GXClientMessageHandler();
        console.setSocketTimeout(20000);
        console.connect(InetAddress.getLoopbackAddress().getHostAddress(), m_acceptor.getPort());
        return console;
    }

    private static Authentication_Element credentials(String password)
    {
        Authentication_Element authentication = new Authentication_Element();
        authentication.setAuthBufferBinaryData(new GXBasicAuthenticationRequest(ADMIN, password).prepareOutbound());
        return authentication;
    }

    private static GXCommonResponseMessage request(GXClientMessageHandler console, String action, Serializable data) throws Exception
    {
        return (GXCommonResponseMessage) console.doMessageExchange(new GXConsoleRequestMessage(action, data));
    }

    private static Serializable exchange(GXClientMessageHandler console, String action, Serializable data) throws Exception
    {
        GXCommonResponseMessage response = request(console, action, data);
        assertNull(action + ": " + response.getErrorData(), response.getErrorData());
        return response.getResponseData();
    }

    /** A display session of an application, as the users table holds it. */
    @SuppressWarnings("unchecked")
    private void addSession(String id, final String application) throws Exception
    {
        GXDisplayUser user = allocate(GXDisplayUser.class);
        set(user, "m_userId", id);
        set(user, "m_userDescription", "");
        set(user, "m_connectTime", System.currentTimeMillis());
        Appl appl = allocate(Appl.class);
        appl.m_name = application;
        set(user, "m_currAppl", appl);
        set(user, "m_userData", allocate(GXUserData.class));
        Field table = GXUsersTable.class.getDeclaredField("m_table");
        table.setAccessible(true);
        java.lang.reflect.Constructor<?> holder = Class.forName(GXUsersTable.class.getName() + "$GXUserHolder")
                .getDeclaredConstructor(GXUsersTable.class, com.norsaro.applinx.common.runtime.GXAbstractUser.class);
        holder.setAccessible(true);
        ((Map<Object, Object>) table.get(m_global.usersTable)).put(id, holder.newInstance(m_global.usersTable, user));
    }

    private static void write(File file, String text) throws Exception
    {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The server's resources as the server holds them once it has passed its licence check (the
     * licence sizes the users table, so they are built directly), with one administrator.
     */
    private static GXServerResources resources(File home) throws Exception
    {
        GXSystem.setProperty("com.norsaro.gxhome", home.getAbsolutePath());
        GXServerResources global = allocate(GXServerResources.class);
        GXSecurityManager security = new GXSecurityManager();
        com.norsaro.applinx.common.security.element.Root_Element users = new com.norsaro.applinx.common.security.element.Root_Element();
        Server_Element server = new Server_Element();
        User_Element admin = new User_Element();
        admin.setID(ADMIN);
        admin.setPwd(GXEncryption.encrypt(PASSWORD));
        server.addUser(admin);
        users.addServer(server);
        security.setRoot(users);
        GXPermissionManager permissions = new GXPermissionManager();
        com.norsaro.applinx.common.security.permissions.element.Root_Element admins = new com.norsaro.applinx.common.security.permissions.element.Root_Element();
        admins.addPermissions();
        Member_Element member = new Member_Element();
        member.setId(ADMIN);
        admins.addAdmins().addMember(member);
        permissions.setRoot(admins);
        permissions.setXml(permissions.getXml());
        set(global, "m_security", security);
        set(global, "m_permissions", permissions);
        set(global, "workerPool", new WorkerPool());
        set(global, "m_handlerListeners", new GXListenersContainer<GXICommunicationHandlerListener>(GXICommunicationHandlerListener.class));
        set(global, "m_maintenanceManager", new GXMaintenanceTaskExecuter(1));
        // the users table without its session counters, which the server licence sizes
        global.usersTable = allocate(GXUsersTable.class);
        set(global.usersTable, "m_table", new ConcurrentHashMap<Object, Object>());
        global.applManager = new GXApplsManager(global);
        global.acceptors = new LinkedList<GXIAcceptor>();
        global.initAuthenticationManager();
        GXServer gxServer = allocate(GXServer.class);
        gxServer.glb = global;
        global.mServer = gxServer;
        return global;
    }

    /** The server's plain acceptor on a free loopback port, run on the worker pool as the server runs it. */
    private static GXServerSocketAcceptor listen(GXServerResources global) throws Exception
    {
        GXServerSocketAcceptor acceptor = new GXServerSocketAcceptor(global)
        {
            @Override
            protected ServerSocket createServerSocket() throws Exception
            {
                return new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
            }
        };
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            port = free.getLocalPort();
        }
        acceptor.init(port, false);
        global.acceptors.add(acceptor);
        global.execute(acceptor);
        return acceptor;
    }

    /** The log configuration the server reads once from its home and keeps. */
    private static Field cachedLogConfig() throws Exception
    {
        Field field = GXLog4jConfigurator.class.getDeclaredField("m_logConfig");
        field.setAccessible(true);
        return field;
    }

    private static Field contextHolder() throws Exception
    {
        Field field = Class.forName(GXServerContext.class.getName() + "$GXServerContextHolder").getDeclaredField("INSTANCE");
        field.setAccessible(true);
        return field;
    }

    private static void set(Object target, String name, Object value) throws Exception
    {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass())
        {
            try
            {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            }
            catch (NoSuchFieldException e)
            {
            }
        }
        throw new NoSuchFieldException(name);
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
        Context()
        {
            super(null);
        }
    }

    static class Appl extends GXAppl
    {
        String m_name;

        Appl()
        {
            super(null, null, null);
        }

        @Override
        public String getName()
        {
            return m_name;
        }
    }
}
