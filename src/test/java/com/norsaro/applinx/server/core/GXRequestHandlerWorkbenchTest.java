/*
 * Runs designer requests against a server built in memory: setUp points the home property at a
 * fresh temporary "home" folder, builds the resources with one administrator, installs an empty
 * server context and starts the acceptor. Each test logs in through the designer's batch
 * communication handler and then checks the files under the home folder, or checks that nothing
 * was written or listed outside it. tearDown shuts down the worker pool and restores the home
 * property and the previous context, which are global to the JVM. One test starts a second JVM
 * with a single-byte default charset that runs main, which generates the JSP page of a procedure
 * and writes its bytes to standard output for the test to read.
 */
package com.norsaro.applinx.server.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXFileMessage;
import com.norsaro.applinx.common.designtime.message.GXReadConfigurationRequest;
import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.designtime.message.GXWriteConfigurationRequest;
import com.norsaro.applinx.common.designtime.model.GXActivityAnalysisConfiguration;
import com.norsaro.applinx.server.generation.GXGenerator;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.applinx.server.utilities.GXBatchCommunicationHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.GXSystem;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.recycle.pool.WorkerPool;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
    /**
     * The only account resources() creates; login() sends this user name with the password it is
     * given.
     */
    private static final String ADMIN = "admin";
    private static final String PASSWORD = "secret";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    /**
     * The server home; m_tmp's root is its parent, which is where a "../" path would land.
     */
    private File m_home;
    private GXServerResources m_global;
    private int m_port;
    /**
     * The global server context in place before setUp; tearDown puts it back.
     */
    private Object m_previousContext;

    @Before
    public void setUp() throws Exception
    {
        m_home = m_tmp.newFolder("home");
        // Set before the resources and the acceptor exist, so every file request resolves against
        // the temporary home.
        GXSystem.setProperty("com.norsaro.gxhome", m_home.getAbsolutePath());
        m_global = resources();
        // An allocated context with no fields set takes the place of the global context for the
        // test's length.
        m_previousContext = GXTestServer.setContext(GXTestServer.allocate(GXServerContext.class));
        m_port = GXTestServer.listen(m_global).getPort();
    }

    @After
    public void tearDown() throws Exception
    {
        // Shuts down the worker pool that resources() created for this test.
        m_global.getWorkerPool().disable();
        m_global.getWorkerPool().sendInterrupt();
        // Both the home property and the context are global; they are cleared or restored so the
        // next test starts from its own state.
        GXSystem.getProperties().remove("com.norsaro.gxhome");
        GXTestServer.setContext(m_previousContext);
    }

    @Test
    public void designerWritesAndReadsBatchConfiguration() throws Exception
    {
        GXBatchCommunicationHandler designer = login(PASSWORD);
        GXActivityAnalysisConfiguration configuration = new GXActivityAnalysisConfiguration();
        configuration.setGctFilesPaths("records/monday.gctrace");
        configuration.setActivityEntities("/orders");

        // The path is relative to the home, so the file must appear at
        // home/batchConfigurations/monday.xml, as the next line checks.
        designer.writeBatchConfiguration(new GXWriteConfigurationRequest("batchConfigurations/monday.xml", configuration));

        assertTrue(new File(m_home, "batchConfigurations/monday.xml").isFile());
        // The configuration ID tells the server which type to read the file back as; the two
        // values set above must return unchanged.
        GXActivityAnalysisConfiguration read = (GXActivityAnalysisConfiguration) designer.readBatchConfiguration(
                new GXReadConfigurationRequest("batchConfigurations/monday.xml", GXActivityAnalysisConfiguration.ID));
        assertEquals("records/monday.gctrace", read.getGctFilesPaths());
        assertEquals("/orders", read.getActivityEntities());
        // The listing of the folder gives bare file names, with no folder part.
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
        // The server takes the file list as an ArrayList of file messages; each name is relative
        // to the home.
        designer.doClientMessageExchange(new GXWorkbenchRequestMessage("SendFilesToServer", new ArrayList<GXFileMessage>(Arrays.asList(notes))));
        assertTrue(new File(m_home, "notes/a.txt").isFile());

        // The reply lists each file of the folder with its bare name and its content.
        List<GXFileMessage> files = (List<GXFileMessage>) designer.doClientMessageExchange(
                new GXWorkbenchRequestMessage("GetServerFiles", "notes")).getResponseData();
        assertEquals(1, files.size());
        assertEquals("a.txt", files.get(0).getFileName());
        assertEquals("first note", new String(files.get(0).getFileContent(), StandardCharsets.UTF_8));

        // Deletion takes paths relative to the home, in an ArrayList.
        designer.doClientMessageExchange(new GXWorkbenchRequestMessage("DeleteServerFiles", new ArrayList<String>(Arrays.asList("notes/a.txt"))));
        assertFalse(new File(m_home, "notes/a.txt").exists());

        // This name climbs out of the home with "..", which would put it in m_tmp's root; the
        // assertion below checks that no file was written there.
        GXFileMessage outside = new GXFileMessage();
        outside.setFileName("../outside.txt");
        outside.setFileContent(new byte[] {1});
        designer.doClientMessageExchange(new GXWorkbenchRequestMessage("SendFilesToServer", new ArrayList<GXFileMessage>(Arrays.asList(outside))));
        assertFalse(new File(m_tmp.getRoot(), "outside.txt").exists());
        designer.close();
    }

    /** A folder listing names the files of a folder under the server home, and of no folder outside it. */
    @Test
    public void filesListStaysUnderHome() throws Exception
    {
        // Only the home, the folder and the file are created, so the listing must return exactly
        // one name.
        assertTrue(new File(m_home, "notes").mkdir());
        assertTrue(new File(m_home, "notes/a.txt").createNewFile());
        GXBatchCommunicationHandler designer = login(PASSWORD);

        // The request carries the folder name and a null second entry; for "notes" it answers the
        // one file name, and for ".." it answers null.
        assertArrayEquals(new String[] {"a.txt"}, (String[]) designer.doClientMessageExchange(
                new GXWorkbenchRequestMessage("getFilesList", new String[] {"notes", null})).getResponseData());
        assertNull(designer.doClientMessageExchange(
                new GXWorkbenchRequestMessage("getFilesList", new String[] {"..", null})).getResponseData());
        designer.close();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception
    {
        // connectAndAuthenticate raises the server's refusal as a GXDesignTimeException that
        // carries the server's message.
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

    /** The JSP page of a procedure keeps its UTF-8 text where the platform default charset is single-byte. */
    @Test
    public void procedurePageKeepsItsTextOnASingleByteDefaultCharset() throws Exception
    {
        // A child JVM with US-ASCII as its default charset and this test's class path runs main
        // below; its errors go to this process's stderr, and its stdout is read as UTF-8.
        Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dfile.encoding=US-ASCII",
            "-cp", System.getProperty("java.class.path"), getClass().getName()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String page = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Exit code 0 means main finished without an exception.
        assertEquals(0, child.waitFor());
        // The title holds u-umlaut, which US-ASCII cannot encode, so it survives only if the page
        // was written as UTF-8 without passing through the default charset.
        assertTrue(page, page.contains("<title>Bestell\u00fcbersicht</title>"));
    }

    /** Run by procedurePageKeepsItsTextOnASingleByteDefaultCharset: writes the JSP page of a procedure of Shop. */
    public static void main(String[] args) throws Exception
    {
        // Shop gets resources and a runtime that map any guid to a procedure, so generating the
        // page for "guid" finds the procedure named below.
        GXTestServer.Shop appl = GXTestServer.shop();
        PageRuntime runtime = GXTestServer.allocate(PageRuntime.class);
        runtime.m_procedure = new GXTestServer.GetOrder(appl);
        runtime.m_procedure.setName("Bestell\u00fcbersicht");
        PageResources resources = GXTestServer.allocate(PageResources.class);
        resources.m_runtime = runtime;
        appl.m_resources = resources;
        // write(byte[]) passes the page's bytes to stdout as they are, with no conversion through
        // the child's US-ASCII default charset.
        System.out.write(GXGenerator.generateProcedure(appl, "guid").getJsp().getFileContent());
        // Flushed so the whole page reaches the parent before the JVM exits.
        System.out.flush();
    }

    /** Shop's resources whose every guid is a procedure element. */
    static class PageResources extends GXTestServer.ShopResources
    {
        @Override
        public GXIMainLogicElement getEntityByGuid(String guid)
        {
            // A new element on each call, whatever the guid, so the generator always finds a
            // procedure entity.
            return new Procedure_Element();
        }
    }

    /** Shop's runtime resources whose every guid is the procedure m_procedure. */
    static class PageRuntime extends GXTestServer.ShopRuntime
    {
        /**
         * Set by main before the page is generated; returned for any guid.
         */
        GXProcedure m_procedure;

        @Override
        public GXProcedure getProcedureEntityByGuid(String guid)
        {
            return m_procedure;
        }
    }

    private GXBatchCommunicationHandler login(String password) throws Exception
    {
        GXBatchCommunicationHandler designer = new GXBatchCommunicationHandler();
        // A 20-second timeout makes a server that never answers fail the test instead of blocking
        // it.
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
        GXServerResources global = GXTestServer.allocate(GXServerResources.class);
        GXTestServer.set(global, "m_security", GXTestServer.security(ADMIN, PASSWORD));
        GXTestServer.set(global, "m_permissions", GXTestServer.administrator(ADMIN));
        GXTestServer.set(global, "workerPool", new WorkerPool());
        GXTestServer.set(global, "m_handlerListeners", new GXListenersContainer<GXICommunicationHandlerListener>(GXICommunicationHandlerListener.class));
        // An empty map of application contexts; the application manager below is built over these
        // resources.
        GXTestServer.set(global, "m_applicationContexts", new HashMap<Object, Object>());
        global.usersTable = GXTestServer.usersTable();
        global.applManager = new GXApplsManager(global);
        // Called after the security is set, so authentication checks against the single ADMIN
        // account.
        global.initAuthenticationManager();
        return global;
    }
}
