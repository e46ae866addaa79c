package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXReadConfigurationRequest;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXWriteConfigurationRequest;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.common.security.GXPermissionManager;
import com.norsaro.applinx.common.security.GXSecurityManager;
import com.norsaro.applinx.common.security.element.Server_Element;
import com.norsaro.applinx.common.security.element.User_Element;
import com.norsaro.applinx.common.security.permissions.element.Member_Element;
import com.norsaro.applinx.server.acceptors.GXServerSocketAcceptor;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.utilities.GXBatchCommunicationHandler;
import com.norsaro.util.GXSystem;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.recycle.pool.WorkerPool;
import com.norsaro.util.security.GXEncryption;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Designer requests from the designer's client (the batch communication handler) over a loopback
 * socket to the server's acceptor, which hands them to the request handler and on to the
 * workbench handler (and its test-support actions): login, then requests that change the files the
 * server holds under its home folder. The server begins behind its licence check, with its
 * resources built directly.
 */
public class GXRequestHandlerWorkbenchTest
{
    private static final String ADMIN = "admin";
    private static final String PASSWORD = "secret";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    private File m_home;
    private GXServerResources m_global;
    private int m_port;
    private Object m_previousContext;

    @Before
    public void setUp() throws Exception
    {
        m_home = m_tmp.newFolder("home");
        GXSystem.setProperty("com.norsaro.gxhome", m_home.getAbsolutePath());
        m_global = resources();
        m_previousContext = contextHolder().get(null);
        contextHolder().set(null, allocate(Context.class));

        GXServerSocketAcceptor acceptor = new GXServerSocketAcceptor(m_global)
        {
            @Override
            protected ServerSocket createServerSocket() throws Exception
            {
                return new ServerSocket(getPort(), 50, InetAddress.getLoopbackAddress());
            }
        };
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            m_port = free.getLocalPort();
        }
        acceptor.init(m_port, false);
        m_global.execute(acceptor);
    }

    @After
    public void tearDown() throws Exception
    {
        m_global.getWorkerPool().disable();
        m_global.getWorkerPool().sendInterrupt();
        GXSystem.getProperties().remove("com.norsaro.gxhome");
        contextHolder().set(null, m_previousContext);
    }

    @Test
    public void designerWritesAndReadsBatchConfiguration() throws Exception
    {
        GXBatchCommunicationHandler designer = login(PASSWORD);
        GXActivityAnalysisConfiguration configuration = new GXActivityAnalysisConfiguration();
        configuration.setGctFilesPaths("records/monday.gctrace");
        configuration.setActivityEntities("/orders");

        designer.writeBatchConfiguration(new GXWriteConfigurationRequest("batchConfigurations/monday.xml", configuration));

        assertTrue(new File(m_home, "batchConfigurations/monday.xml").isFile());
        GXActivityAnalysisConfiguration read = (GXActivityAnalysisConfiguration) designer.readBatchConfiguration(
                new GXReadConfigurationRequest("batchConfigurations/monday.xml", GXActivityAnalysisConfiguration.ID));
        assertEquals("records/monday.gctrace", read.getGctFilesPaths());
        assertEquals("/orders", read.getActivityEntities());
        assertArrayEquals(new String[] {"monday.xml"}, designer.getAllBatchConfigurationFiles(
                new GXReadConfigurationRequest("batchConfigurations", GXActivityAnalysisConfiguration.ID)));
        designer.close();
    }

    /** The test-support actions create, list and delete files under the server home only. */
    @Test
    @SuppressWarnings("unchecked")
    public void testActionsHandleFilesUnderHome() throws Exception
    {
        GXBatchCommunicationHandler designer = login(PASSWORD);
        GXFileMessage notes = new GXFileMessage();
        notes.setFileName("notes/a.txt");
        notes.setFileContent("first note".getBytes(StandardCharsets.UTF_8));
        designer.doClientMessageExchange(new GXWorkbenchRequestMessage("SendFilesToServer", new ArrayList<GXFileMessage>(Arrays.asList(notes))));
        assertTrue(new File(m_home, "notes/a.txt").isFile());

        List<GXFileMessage> files = (List<GXFileMessage>) designer.doClientMessageExchange(
                new GXWorkbenchRequestMessage("GetServerFiles", "notes")).getResponseData();
        assertEquals(1, files.size());
        assertEquals("a.txt", files.get(0).getFileName());
        assertEquals("first note", new String(files.get(0).getFileContent(), StandardCharsets.UTF_8));

        designer.doClientMessageExchange(new GXWorkbenchRequestMessage("DeleteServerFiles", new ArrayList<String>(Arrays.asList("notes/a.txt"))));
        assertFalse(new File(m_home, "notes/a.txt").exists());

        GXFileMessage outside = new GXFileMessage();
        outside.setFileName("../outside.txt");
        outside.setFileContent(new byte[] {1});
        designer.doClientMessageExchange(new GXWorkbenchRequestMessage("SendFilesToServer", new ArrayList<GXFileMessage>(Arrays.asList(outside))));
        assertFalse(new File(m_tmp.getRoot(), "outside.txt").exists());
        designer.close();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        try
        {
            login("guess");
            fail("logged in with a wrong password");
        }
        catch (GXDesignTimeException e)
        {
            assertEquals("Unauthorized user", e.getMessage());
        }
    }

    private GXBatchCommunicationHandler login(String password) throws Exception
    {
        GXBatchCommunicationHandler designer = new GXBatchCommunicationHandler();
        designer.setSocketTimeout(20000);
        designer.connectAndAuthenticate(InetAddress.getLoopbackAddress().getHostAddress(), m_port, ADMIN, password);
        return designer;
    }

    /**
     * The server's resources as the server holds them once it has passed its licence check (the
     * licence sizes the users table, so they are built directly), with one administrator.
     */
    private static GXServerResources resources() throws Exception
    {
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
        set(global, "m_applicationContexts", new HashMap<Object, Object>());
        // the users table without its session counters, which the server licence sizes
        global.usersTable = allocate(GXUsersTable.class);
        set(global.usersTable, "m_table", new ConcurrentHashMap<Object, Object>());
        global.applManager = new GXApplsManager(global);
        global.initAuthenticationManager();
        return global;
    }

    private static Field contextHolder() throws Exception
    {
        Field field = Class.forName(GXServerContext.class.getName() + "$GXServerContextHolder").getDeclaredField("INSTANCE");
        field.setAccessible(true);
        return field;
    }

    private static void set(Object target, String name, Object value) throws Exception
    {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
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

    /** The server context, whose home is the server's home folder. */
    static class Context extends GXServerContext
    {
        Context()
        {
            super(null);
        }
    }
}
