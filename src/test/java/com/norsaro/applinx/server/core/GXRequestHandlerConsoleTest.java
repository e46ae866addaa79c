/*
 * Runs administration console requests against a server built in memory: resources() makes the
 * server's resources with one administrator account and points the home property at a temporary
 * folder, and setUp installs a server context around the same server and starts the acceptor. Each
 * test then opens its own loopback connection, logs in as ADMIN unless it checks a refusal, and
 * sends console requests by action name. The tests share the global server context, the home
 * system property and the cached log configuration, so tearDown restores or clears each of them
 * after the worker pool is shut down. The stop test also swaps the configuration manager's server
 * settings and puts them back in its finally block.
 */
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
import com.norsaro.applinx.common.security.element.User_Element;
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
import com.norsaro.util.version.GXVersion;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.Map;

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
    /**
     * The only account resources() creates; credentials() always sends this user name, so only the
     * password decides whether a login passes.
     */
    private static final String ADMIN = "admin";
    private static final String PASSWORD = "secret";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    /**
     * Built afresh for each test; setUp, the tests and tearDown all reach the server's state
     * through it.
     */
    private GXServerResources m_global;
    private GXServerSocketAcceptor m_acceptor;

    /**
     * The global server context that was in place before setUp replaced it; tearDown puts it back
     * so later tests see it unchanged.
     */
    private Object m_previousContext;

    @Before
    public void setUp() throws Exception
    {
        // resources() sets the home property to the temporary folder, so any later lookup of the
        // home lands in this test's files.
        m_global = resources(m_tmp.getRoot());
        // the server context of a server started without HTTP, as its main starts it
        GXServerContext context = GXTestServer.allocate(GXServerContext.class);
        // The context and the resources now point at one server object, the one the stop test
        // calls stopServer on.
        GXTestServer.set(context, "m_server", m_global.mServer);
        m_previousContext = GXTestServer.setContext(context);
        m_acceptor = GXTestServer.listen(m_global);
        // Registered in the resources' acceptors list as well as listening; the stop test expects
        // this acceptor to stop running.
        m_global.acceptors.add(m_acceptor);
    }

    @After
    public void tearDown() throws Exception
    {
        // Shuts down the worker pool that resources() created for this test.
        m_global.getWorkerPool().disable();
        m_global.getWorkerPool().sendInterrupt();
        // The home property was set by resources(); removing it keeps the next test from reading
        // this test's temporary folder.
        GXSystem.getProperties().remove("com.norsaro.gxhome");
        GXTestServer.setContext(m_previousContext);
        // The log configuration is read once and kept, so it is cleared here, letting the next
        // test read it from its own home.
        cachedLogConfig().set(null, null);
    }

    @Test
    public void administratorListsSessionsReadsLogAddsUser() throws Exception
    {
        // Two sessions of different applications; the permission below covers Shop only, so
        // GetUsers returns S21 alone although S22 is in the same users table.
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
        // The log file sits at log/gxlog.txt under the home; GetLogFilename must report its folder
        // and name, and GetLog must return its second line.
        File log = new File(m_tmp.getRoot(), "log/gxlog.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "server started\nsession S21 connected\n".getBytes(StandardCharsets.UTF_8));
        GXTestServer.shippedHome(m_tmp.getRoot());
        // Cleared again after the home is laid out, so the log configuration is read from this
        // home and not from one cached earlier.
        cachedLogConfig().set(null, null);

        GXClientMessageHandler console = connect();
        // An auth state of 0 is the accepted login, and the second item of the reply carries the
        // administrator flag as text.
        General_Element login = (General_Element) exchange(console, "AuthProcessInbound", credentials(PASSWORD));
        assertEquals(0, login.getAuthentication().getAuthState());
        assertEquals("admin flag", "true", login.getItemAt(1).getTextData());

        // An empty console element is the request body; the reply lists only the sessions the
        // administrator may view.
        Console_Element users = (Console_Element) exchange(console, "GetUsers", new Console_Element());
        assertEquals(1, users.getUserCount());
        assertEquals("S21", users.getUserAt(0).getId());
        assertEquals("Shop", users.getUserAt(0).getApplication());

        // This action takes no data; the reply splits the log file into its folder path and its
        // bare file name.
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
        // The password is stored in its encrypted form, as the server's security holds it.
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
        // No login has happened on this connection, so the handler answers 5024 with the log-in
        // message before it looks at the request.
        assertEquals(5024, response.getErrorData().getErrorCode());
        assertEquals("To complete this operation log in first.", response.getErrorData().getErrorMessage());
        console.close();

        // A new connection, so the wrong password is tried on a connection that has never logged
        // in.
        console = connect();
        response = request(console, "AuthProcessInbound", credentials("guess"));
        assertEquals(5023, response.getErrorData().getErrorCode());
        assertEquals("Unauthorized user", response.getErrorData().getErrorMessage());
        console.close();
    }

    /** After login the console compares its version with the server's. */
    @Test
    public void connectChecksConsoleVersion() throws Exception
    {
        GXClientMessageHandler console = connect();
        exchange(console, "AuthProcessInbound", credentials(PASSWORD));
        Console_Element hello = new Console_Element();
        // The console sends its own version details; the reply carries the server's version, which
        // must equal what the resources report.
        hello.setInformationServerVersion(GXVersion.current().getDetails());
        Console_Element reply = (Console_Element) exchange(console, "Connect", hello);
        assertEquals(m_global.getVersion(), reply.getInformationServerVersion());
        console.close();
    }

    /** The `stop` argument sends the console's Stop to the configured plain port; the server stops. */
    @Test
    public void stopRequestStopsServer() throws Exception
    {
        GXServerConfiguration config = new GXServerConfiguration();
        // The plain port in this configuration is the acceptor's port, so the Stop request reaches
        // the server under test.
        config.setServerNonSecuredPort(m_acceptor.getPort());
        // The configuration manager keeps its server settings in a private field; they are swapped
        // in by reflection and restored in the finally block.
        Field server = GXConfigManagerV2.class.getDeclaredField("m_server");
        server.setAccessible(true);
        Object previous = server.get(GXConfigManagerV2.instance());
        server.set(GXConfigManagerV2.instance(), config);
        try
        {
            // stopServer is private, so it is called by reflection on the server object that the
            // resources hold.
            Method stop = GXServer.class.getDeclaredMethod("stopServer");
            stop.setAccessible(true);
            stop.invoke(m_global.mServer);

            // Polls every 100 ms for at most 300 rounds, about 30 seconds, and leaves early once
            // the acceptor reports that it no longer runs.
            for (int i = 0; i < 300 && m_acceptor.isRunning(); i++)
            {
                Thread.sleep(100);
            }
            assertEquals(2, m_global.mServerState);
            assertFalse(m_acceptor.isRunning());
            // A connection that opens means the port is still served and fails the test; an
            // IOException is the expected outcome.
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
        // A 20-second read timeout makes a server that never answers fail the test instead of
        // blocking it.
        console.setSocketTimeout(20000);
        console.connect(InetAddress.getLoopbackAddress().getHostAddress(), m_acceptor.getPort());
        return console;
    }

    private static Authentication_Element credentials(String password)
    {
        Authentication_Element authentication = new Authentication_Element();
        // The user name and password are encoded as a basic authentication request and carried in
        // the element's auth buffer.
        authentication.setAuthBufferBinaryData(new GXBasicAuthenticationRequest(ADMIN, password).prepareOutbound());
        return authentication;
    }

    /**
     * Returns the response even when it holds error data, for the tests that expect a refusal.
     */
    private static GXCommonResponseMessage request(GXClientMessageHandler console, String action, Serializable data) throws Exception
    {
        return (GXCommonResponseMessage) console.doMessageExchange(new GXConsoleRequestMessage(action, data));
    }

    /**
     * Fails with the action name and the error data when the server reports an error; otherwise
     * returns only the response data.
     */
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
        // The user is allocated and its fields are set by reflection; the fields set here are the
        // ones the sessions list reads.
        GXDisplayUser user = GXTestServer.allocate(GXDisplayUser.class);
        GXTestServer.set(user, "m_userId", id);
        GXTestServer.set(user, "m_userDescription", "");
        GXTestServer.set(user, "m_connectTime", System.currentTimeMillis());
        Appl appl = GXTestServer.allocate(Appl.class);
        appl.m_name = application;
        GXTestServer.set(user, "m_currAppl", appl);
        GXTestServer.set(user, "m_userData", GXTestServer.allocate(GXUserData.class));
        // The users table keeps its entries in a private map of private GXUserHolder objects, so
        // the holder is built by reflection around the user and put in under the session id.
        Field table = GXUsersTable.class.getDeclaredField("m_table");
        table.setAccessible(true);
        java.lang.reflect.Constructor<?> holder = Class.forName(GXUsersTable.class.getName() + "$GXUserHolder")
                .getDeclaredConstructor(GXUsersTable.class, com.norsaro.applinx.common.runtime.GXAbstractUser.class);
        holder.setAccessible(true);
        ((Map<Object, Object>) table.get(m_global.usersTable)).put(id, holder.newInstance(m_global.usersTable, user));
    }

    /**
     * The server's resources as the server holds them once it has passed its licence check (the
     * licence sizes the users table, so they are built directly), with one administrator.
     */
    private static GXServerResources resources(File home) throws Exception
    {
        // Set before any resource is built, so whatever reads the home during construction sees
        // the temporary folder.
        GXSystem.setProperty("com.norsaro.gxhome", home.getAbsolutePath());
        GXServerResources global = GXTestServer.allocate(GXServerResources.class);
        // The security and the permissions both know only ADMIN, with PASSWORD as its password.
        GXTestServer.set(global, "m_security", GXTestServer.security(ADMIN, PASSWORD));
        GXTestServer.set(global, "m_permissions", GXTestServer.administrator(ADMIN));
        GXTestServer.set(global, "workerPool", new WorkerPool());
        GXTestServer.set(global, "m_handlerListeners", new GXListenersContainer<GXICommunicationHandlerListener>(GXICommunicationHandlerListener.class));
        GXTestServer.set(global, "m_maintenanceManager", new GXMaintenanceTaskExecuter(1));
        global.usersTable = GXTestServer.usersTable();
        global.applManager = new GXApplsManager(global);
        // Left empty here; setUp adds the listening acceptor to it.
        global.acceptors = new LinkedList<GXIAcceptor>();
        // Called after the security is set, so the authentication manager is built over this
        // test's single account.
        global.initAuthenticationManager();
        // The server and its resources point at each other: glb on the server side and mServer on
        // the resources side.
        GXServer gxServer = GXTestServer.allocate(GXServer.class);
        gxServer.glb = global;
        global.mServer = gxServer;
        return global;
    }

    /** The log configuration the server reads once from its home and keeps. */
    private static Field cachedLogConfig() throws Exception
    {
        // A static field, so set(null, null) clears the value that the whole JVM shares.
        Field field = GXLog4jConfigurator.class.getDeclaredField("m_logConfig");
        field.setAccessible(true);
        return field;
    }

    /**
     * An application whose only behaviour is its name; GetUsers reports each session's application
     * by this name, as the test asserts for "Shop".
     */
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
