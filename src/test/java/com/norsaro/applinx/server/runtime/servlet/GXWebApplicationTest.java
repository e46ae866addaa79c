package com.norsaro.applinx.server.runtime.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.binary.generator.GXClientGenerator;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXPathWrapperProcedure;
import com.norsaro.applinx.server.core.GXServer;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.util.GXSystem;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web application as a servlet container deploys it: the shipped webapp folder with its
 * web.xml in embedded Jetty on loopback. Started for real, the server servlet meets the licence
 * stand-in and the application does not come up. Behind the licence check (the start servlet
 * switched off, the server's context and an application built directly, the server configuration
 * and log read from a home folder) the code services and the metadata servlet serve a procedure
 * group, and the log viewer logs a user in and shows the server log.
 */
public class GXWebApplicationTest
{
    private static final String WEBAPP = "src/main/webapp";

    /** The server's home folder: a copy of the shipped one, its startup properties naming its licence folder. */
    @ClassRule
    public static TemporaryFolder s_tmp = new TemporaryFolder();

    private static File s_home;

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    private Server m_server;

    private WebAppContext m_app;

    private Object m_previousContext;

    private boolean m_contextSet;

    @BeforeClass
    public static void makeHome() throws Exception
    {
        s_home = GXTestServer.shippedHome(s_tmp.newFolder("home"));
        File licenses = new File(s_home, "licenses");
        GXTestServer.write(new File(licenses, "apx.xml"), "<license/>");
        GXTestServer.write(new File(s_home, "config/gxstartup.prp"), "com.norsaro.license=" + licenses.getAbsolutePath().replace('\\', '/') + "\n");
    }

    @After
    public void tearDown() throws Exception
    {
        CookieHandler.setDefault(null);
        if (m_server != null)
            m_server.stop();
        if (m_contextSet)
            GXTestServer.setContext(m_previousContext);
    }

    @Test
    public void serverStartWithoutLicenceKeepsApplicationDown() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            deploy(servletOverride("<init-param><param-name>com.norsaro.gxhome</param-name><param-value>"
                + s_home.getAbsolutePath() + "</param-value></init-param>"));
        }
        finally
        {
            System.setOut(out);
        }
        String output = printed.toString("UTF-8");
        out.print(output);

        assertTrue(output, output.contains("Could not find any license file under directory: " + new File(s_home, "licenses").getAbsolutePath()));
        assertTrue(output, output.contains("STOPPING SERVER..."));
        assertFalse(m_app.isAvailable());
        assertEquals("Cannot initialize ApplinX server", m_app.getUnavailableException().getMessage());
        assertEquals("true", GXSystem.getProperty(GXHttpServlet.APPLINX_SERVLET_INIT_ERROR));
        assertEquals(503, open("/applinx/java-service/Shop/Orders").getResponseCode());
    }

    /**
     * The client generator gets the Orders group's Java client classes, which compile against the
     * binary client; the C# and VB services and the metadata servlet answer for the same group;
     * unknown names get an error.
     */
    @Test
    public void procedureGroupServedAsClientCodeAndMetadata() throws Exception
    {
        startBehindLicenceCheck();
        int port = ((ServerConnector) m_server.getConnectors()[0]).getLocalPort();
        File out = m_tmp.newFolder("client");

        GXClientGenerator.main(new String[] {"-h", "127.0.0.1", "-p", Integer.toString(port), "-a", "Shop", "-pg", "sales/Orders", "-o", out.getPath()});

        String service = new String(Files.readAllBytes(new File(out, "Shop/OrdersService.java").toPath()), StandardCharsets.UTF_8);
        assertTrue(service, service.contains("setApplinXServerAddress(\"127.0.0.1\");"));
        assertTrue(service, service.contains("setApplinXServerPort(2323);"));
        assertTrue(service, service.contains("setApplinXService(\"sales/Orders\");"));
        assertTrue(service, service.contains("public GetOrderResponse GetOrder(GetOrderRequest request)"));
        String request = new String(Files.readAllBytes(new File(out, "Shop/GetOrderRequest.java").toPath()), StandardCharsets.UTF_8);
        assertTrue(request, request.contains("serializer.writeString(\"OrderId\", m_OrderId);"));
        File[] sources = {new File(out, "Shop/OrdersService.java"), new File(out, "Shop/GetOrderRequest.java"),
            new File(out, "Shop/GetOrderResponse.java"), new File(out, "Shop/OrdersServiceExecuter.java")};
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        StandardJavaFileManager files = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8);
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        boolean compiled = javac.getTask(new PrintWriter(errors, true), files, null,
            Arrays.asList("-d", m_tmp.newFolder("classes").getPath(), "-cp", System.getProperty("java.class.path")), null,
            files.getJavaFileObjects(sources)).call();
        assertTrue(errors.toString("UTF-8"), compiled);

        // the same group for .NET clients, as a web service on request
        String code = read(open("/applinx/csharp-service/Shop/sales/Orders?ws=1"));
        assertTrue(code, code.contains("public class OrdersService : GXService {"));
        assertTrue(code, code.contains("[WebMethod]"));
        assertFalse(read(open("/applinx/csharp-service/Shop/sales/Orders")).contains("[WebMethod]"));
        code = read(open("/applinx/vb-service/Shop/sales/Orders"));
        assertTrue(code, code.contains("Public Class OrdersService : Inherits GXService"));
        assertTrue(code, code.contains("setApplinXService(\"sales/Orders\")"));

        // the metadata of a method, its stateful form taking the host session
        String metadata = read(open("/applinx/metadata?GX_Application=Shop&GX_FolderPath=sales&GX_Service=Orders&GX_Method=GetOrderStateful"));
        assertTrue(metadata, metadata.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Procedure Name=\"GetOrderStateful\"><Input>"
            + "<SimpleType Name=\"OrderId\" Type=\"string\" isArray=\"false\"></SimpleType><Structure Name=\"emulationSession\" isArray=\"false\" Type=\"EmulationSession\">"));
        assertTrue(metadata, metadata.endsWith("<Output><SimpleType Name=\"Customer\" Type=\"string\" isArray=\"false\"></SimpleType></Output></Procedure>"));
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error>Failed to get metadata:No such service: Invoices</Error>",
            read(open("/applinx/metadata?GX_Application=Shop&GX_FolderPath=sales&GX_Service=Invoices")));
        assertEquals("Generator error: No such service: Invoices", read(open("/applinx/java-service/Shop/sales/Invoices")));
        assertEquals("Generator error: No such application: Bank", read(open("/applinx/java-service/Bank/Orders")));
    }

    /** A login form, a refused password, then the server log with its errors in red; only files of the log folder. */
    @Test
    public void logViewerShowsServerLogToLoggedInUser() throws Exception
    {
        File log = startBehindLicenceCheck();
        GXTestServer.write(new File(log, "gxlog.txt"), "10:00:01 INFO  Server started\n10:00:02 ERROR Host\tnot found\ndetail <b>\n");
        GXTestServer.write(new File(log, "gxlog_1.txt"), "old\n");

        CookieHandler.setDefault(new CookieManager());
        String page = read(open("/applinx/logViewer"));
        assertTrue(page, page.contains("name=\"loginForm\""));
        assertFalse(page, page.contains("Server started"));
        page = read(post("/applinx/logViewer", "user=admin&pwd=guess"));
        assertTrue(page, page.contains("Unauthorized user"));
        assertFalse(page, page.contains("Server started"));

        page = read(post("/applinx/logViewer", "user=admin&pwd=secret"));
        assertTrue(page, page.contains("<option value=\"gxlog.txt\" selected=\"true\">gxlog.txt</option>"));
        assertTrue(page, page.contains("<option value=\"gxlog_1.txt\">gxlog_1.txt</option>"));
        assertTrue(page, page.contains("<span>10:00:01&nbsp;INFO&nbsp;&nbsp;Server&nbsp;started</span>"));
        assertTrue(page, page.contains("<span style=\"color:red\">10:00:02&nbsp;ERROR&nbsp;Host&nbsp;&nbsp;&nbsp;&nbsp;not&nbsp;found</span>"));
        assertTrue(page, page.contains("<span style=\"color:red\">detail&nbsp;&lt;b&gt;</span>"));
        assertTrue(page, page.contains("Restart Log"));

        // the session stays logged in; a name outside the log folder is looked for inside it
        page = read(open("/applinx/logViewer?log=gxlog_1.txt"));
        assertTrue(page, page.contains("<span>old</span>"));
        assertFalse(page, page.contains("Restart Log"));
        assertEquals(500, open("/applinx/logViewer?log=../config/gxconfig.xml").getResponseCode());
    }

    /**
     * Deploys the web application with its start servlet switched off, over a server context
     * built directly and the server configuration read from the home folder; returns the log folder.
     */
    private File startBehindLicenceCheck() throws Exception
    {
        // as the server's start sets them before it reads its configuration
        GXSystem.setProperty("com.norsaro.gxhome", s_home.getAbsolutePath());
        GXSystem.setProperty(GXServer.PROPERTY_CONF_NAME, GXServer.DEFAULT_CONFNAME);
        GXConfigManagerV2.instance().load("10.0.0.0.1");
        setServerContext();

        deploy(servletOverride("<load-on-startup>-1</load-on-startup><enabled>false</enabled>"));
        assertTrue(String.valueOf(m_app.getUnavailableException()), m_app.isAvailable());
        return new File(s_home, "log");
    }

    private void deploy(String override) throws Exception
    {
        File overrideXml = new File(m_tmp.getRoot(), "override-web.xml");
        GXTestServer.write(overrideXml, override);
        m_app = new WebAppContext(WEBAPP, "/applinx");
        m_app.setParentLoaderPriority(true);
        m_app.setTempDirectory(m_tmp.newFolder("jetty"));
        m_app.addOverrideDescriptor(overrideXml.getAbsolutePath());
        m_server = new Server();
        ServerConnector connector = new ServerConnector(m_server);
        connector.setHost("127.0.0.1");
        connector.setPort(0);
        m_server.addConnector(connector);
        m_server.setHandler(m_app);
        m_server.start();
    }

    /** What the deployer adds to the start servlet's declaration. */
    private static String servletOverride(String content)
    {
        return "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\"><servlet>"
            + "<servlet-name>GXApplinxServlet</servlet-name>" + content + "</servlet></web-app>";
    }

    private HttpURLConnection open(String path) throws IOException
    {
        int port = ((ServerConnector) m_server.getConnectors()[0]).getLocalPort();
        return (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
    }

    private HttpURLConnection post(String path, String form) throws IOException
    {
        HttpURLConnection conn = open(path);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException
    {
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream())
        {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The running server's context: one user (admin, also an administrator) and the application Shop. */
    private void setServerContext() throws Exception
    {
        // the server's resources without the parts the server licence sizes
        GXServerResources global = GXTestServer.allocate(GXServerResources.class);
        GXTestServer.set(global, "m_security", GXTestServer.security("admin", "secret"));
        GXTestServer.set(global, "m_permissions", GXTestServer.administrator("admin"));
        global.initAuthenticationManager();

        GXTestServer.Shop appl = GXTestServer.shop();
        appl.conf = new GXApplicationConfiguration();
        appl.runtime().m_group.setName("Orders");
        appl.runtime().m_group.addProcedure(new GetOrder(appl));

        GXTestServer.ShopContext context = GXTestServer.allocate(GXTestServer.ShopContext.class);
        context.m_global = global;
        context.m_appl = appl;
        m_previousContext = GXTestServer.setContext(context);
        m_contextSet = true;
    }

    /** The procedure in a path's form: its input (OrderId) and output (Customer) as attributes, and a host session. */
    static class GetOrder extends GXTestServer.GetOrder
    {
        GetOrder(GXAppl appl)
        {
            super(appl);
        }

        @Override
        protected void fillAttributes()
        {
            Attribute_Element id = new Attribute_Element();
            id.setName("OrderId");
            addInputAttribute(id);
            Attribute_Element customer = new Attribute_Element();
            customer.setName("Customer");
            addOutputAttribute(customer);
        }

        @Override
        public GXSchemaElement getInputMetaData()
        {
            return null;
        }

        @Override
        public GXSchemaElement getOutputMetaData()
        {
            return null;
        }

        @Override
        public GXPropertiesSchemaElement getSessionMetaData()
        {
            return GXPathWrapperProcedure.SESSION_SCHEMA;
        }

        @Override
        public GXSchemaElement getCreateSessionMetaData()
        {
            return GXPathWrapperProcedure.CREATE_SESSION_SCHEMA;
        }

        @Override
        public GXSchemaElement getDestroySessionMetaData()
        {
            return GXPathWrapperProcedure.DESTROY_SESSION_SCHEMA;
        }
    }
}
