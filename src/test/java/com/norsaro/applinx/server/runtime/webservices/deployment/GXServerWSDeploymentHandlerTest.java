/*
 * Covers GXServerWSDeploymentHandler's building of a service archive from a procedure group, first
 * for the local stack and then for a remote one reached through GXDeployer. createGroup builds the
 * same one-procedure group for both tests, while readArchive and parse open the archive's entries
 * and XML so the assertions can inspect them. The remote test needs the test server started first,
 * because it reads and changes the wsstack settings in the server configuration, then points them
 * at a loopback HTTP server. That server records every request it gets through answer, so the test
 * can check both which calls were made and their order.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureDescriptor;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.util.webservices.model.GXSimpleSchemaTypeDescriptor;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallador.wsstack.Version;
import com.zallador.wsstack.deployment.util.DeployResults;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A procedure group is deployed as one service archive: services.xml naming the service by the
 * group's canonical name, one operation per procedure with the local or remote message receiver,
 * and the WSDL of the group. A remote stack gets the archive once its version suits.
 */
public class GXServerWSDeploymentHandlerTest
{
    /**
     * Target namespace of the group and its types, mapped to the tns prefix; the WSDL's target
     * namespace must equal it.
     */
    private static final String NS = "http://tempuri.org/Orders";

    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    /**
     * The HTTP server acting as the remote stack; only the remote test creates it, so it stays
     * null otherwise.
     */
    private HttpServer m_stack;

    @After
    public void tearDown() throws Exception
    {
        if (m_stack != null)
            m_stack.stop(0);
        // Runs after each test, whether or not that test started the test server.
        GXTestServer.stop();
    }

    private GXProcedureGroupDescriptor createGroup()
    {
        // The canonical name Shop/sales/Orders becomes the service name Shop.sales.Orders, slashes
        // turned to dots; g-1 is the group id the procedure refers back to.
        GXProcedureGroupDescriptor group = new GXProcedureGroupDescriptor("Shop/sales/Orders", "Orders", "g-1", NS, "Order procedures");
        GXProcedureDescriptor getOrder = new GXProcedureDescriptor("GetOrder", NS, "p-1", "g-1", "Reads an order", false);
        // One int input and one string output, which become the operation's message parts in the
        // WSDL.
        getOrder.addInputType(new GXSimpleSchemaTypeDescriptor(new QName(NS, "OrderId"), GXSimpleSchemaTypeDescriptor.TYPE_INT, false));
        getOrder.addOutputType(new GXSimpleSchemaTypeDescriptor(new QName(NS, "Customer"), GXSimpleSchemaTypeDescriptor.TYPE_STRING, false));
        group.addOperation(getOrder);
        // The prefix tns is bound to NS for the generated documents.
        Map<String, String> namespaces = new HashMap<String, String>();
        namespaces.put(NS, "tns");
        group.setNamespaces(namespaces);
        return group;
    }

    private static Map<String, byte[]> readArchive(File archive) throws Exception
    {
        Map<String, byte[]> entries = new HashMap<String, byte[]>();
        try (ZipFile zip = new ZipFile(archive))
        {
            // Collections.list turns the zip's Enumeration into a List that the for-each loop can
            // walk.
            for (ZipEntry entry : java.util.Collections.list(zip.entries()))
            {
                try (InputStream in = zip.getInputStream(entry))
                {
                    // Keyed by entry path, for example META-INF/services.xml, so tests look
                    // entries up by name.
                    entries.put(entry.getName(), in.readAllBytes());
                }
            }
        }
        return entries;
    }

    private static Element parse(byte[] xml) throws Exception
    {
        // The default factory is not namespace-aware, so tag names below are matched exactly as
        // written in the file.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        Document doc = factory.newDocumentBuilder().parse(new InputSource(new ByteArrayInputStream(xml)));
        return doc.getDocumentElement();
    }

    @Test
    public void localArchiveHoldsServicesXmlAndWsdl() throws Exception
    {
        // true asks for the local form; the null server configuration is what the remote test
        // supplies instead.
        File archive = GXServerWSDeploymentHandler.GXApplicationWSDeploymentHandler.prepareWSStackDeplymentUnit(createGroup(), true, "localhost", null);
        assertTrue(archive.getName().endsWith(".aar"));
        Map<String, byte[]> entries = readArchive(archive);

        Element service = parse(entries.get("META-INF/services.xml"));
        assertEquals("service", service.getTagName());
        assertEquals("Shop.sales.Orders", service.getAttribute("name"));
        NodeList operations = service.getElementsByTagName("operation");
        assertEquals(1, operations.getLength());
        Element operation = (Element) operations.item(0);
        assertEquals("GetOrder", operation.getAttribute("name"));
        // A local archive routes every operation to the local message receiver class.
        assertEquals("com.zallador.applinx.wsstack.GXApplinXLocalMessageReceiver",
            ((Element) operation.getElementsByTagName("messageReceiver").item(0)).getAttribute("class"));
        // Parameter name to its text; if a name repeats, the last value wins.
        Map<String, String> parameters = new HashMap<String, String>();
        NodeList params = service.getElementsByTagName("parameter");
        for (int i = 0; i < params.getLength(); i++)
        {
            parameters.put(((Element) params.item(i)).getAttribute("name"), params.item(i).getTextContent());
        }
        assertEquals("true", parameters.get("useOriginalwsdl"));
        assertEquals("false", parameters.get("generateAdditionalEndpoints"));
        // the server address goes only to a remote stack
        assertEquals(null, parameters.get("applinxAddress"));

        // The WSDL entry is named after the service, under META-INF.
        String wsdlName = "META-INF/Shop.sales.Orders.wsdl";
        assertNotNull(entries.keySet().toString(), entries.get(wsdlName));
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        // readWSDL takes a location, so the WSDL bytes are first written to a temporary file.
        File wsdl = File.createTempFile("orders", ".wsdl");
        wsdl.deleteOnExit();
        java.nio.file.Files.write(wsdl.toPath(), entries.get(wsdlName));
        Definition definition = reader.readWSDL(wsdl.getPath());
        assertEquals(NS, definition.getTargetNamespace());
        // getAllPortTypes returns a raw Map, hence the cast; null input and output names match the
        // operation by its name alone.
        assertTrue(definition.getAllPortTypes().values().stream()
            .anyMatch(pt -> ((javax.wsdl.PortType) pt).getOperation("GetOrder", null, null) != null));
    }

    /**
     * A group deployed to a remote stack over HTTP: the stack's Version service (SOAP 1.2) is asked
     * for its version first, then the archive is posted to the stack's deployer servlet.
     */
    @Test(timeout = 60000)
    public void groupDeploysToARemoteStack() throws Exception
    {
        // Starting the server loads the configuration whose wsstack settings are changed below;
        // the empty callback leaves the configuration and host as they are.
        GXTestServer.start(m_tmp.newFolder("home"), "Shop", 1, (config, host) -> {
        });
        // The handlers run on the HTTP server's threads while the test thread reads the list,
        // hence a thread-safe list.
        List<String> calls = new CopyOnWriteArrayList<String>();
        // Port 0 lets the system pick a free port, which is read back below for the stack
        // configuration.
        m_stack = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The Version service answers with this library's own version, so the deployer's version
        // check accepts the stack.
        m_stack.createContext("/wsstack/services/Version.VersionHttpSoap12Endpoint/", exchange -> answer(exchange, calls,
            "application/soap+xml; charset=UTF-8", "<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\"><soapenv:Body>"
            + "<ns:getVersionResponse xmlns:ns=\"http://version.wsstack.zallador.com\"><ns:return>" + Version.getVersion()
            + "</ns:return></ns:getVersionResponse></soapenv:Body></soapenv:Envelope>"));
        // The deployer servlet answers with 200 and an empty body.
        m_stack.createContext("/wsstack/sagdeployer/", exchange -> answer(exchange, calls, "text/plain", ""));
        m_stack.start();

        GXWsStackConfiguration stack = GXConfigManagerV2.instance().getServer().getWsstackConfig();
        // Remote, at the loopback host and the port the HTTP server was given.
        stack.setLocal(false);
        stack.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        stack.setPort(m_stack.getAddress().getPort());
        GXDeployer deployer = GXDeployer.createDeployer(false);
        deployer.updateConfigurator(stack);
        // false asks for the remote form, which receives the stack host and the server
        // configuration.
        File archive = GXServerWSDeploymentHandler.GXApplicationWSDeploymentHandler.prepareWSStackDeplymentUnit(createGroup(), false,
            stack.getHost(), GXConfigManagerV2.instance().getServer());
        deployer.addArchive(archive);
        DeployResults results = deployer.deploy();
        // Runs only after deploy has returned its results; a failed assertion further down does
        // not skip it.
        deployer.shutdown();

        // The first result's error details serve as the failure message.
        assertTrue(results.getResults().get(0).getErrorDetails(), results.getResults().get(0).isSuccess());
        // Exactly two requests, in this order: the version query, then the deploy post.
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).contains("getVersion"));
        // The deploy request is recorded by its query string, which names the archive file.
        assertEquals("action=deploy&name=" + archive.getName(), calls.get(1));
    }

    /** Answers the call with status 200 and the text; keeps the query, or the body of a call without one. */
    private static void answer(HttpExchange exchange, List<String> calls, String type, String text) throws IOException
    {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String query = exchange.getRequestURI().getQuery();
        // The deploy call is recorded by its query string, and the version call, which has none,
        // by its SOAP body.
        calls.add(query != null ? query : new String(body, StandardCharsets.UTF_8));
        byte[] answer = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
        // unknown length, so an empty text is sent with no body.
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }
}
