/*
 * Runs a web procedure end to end. The procedure is FLOW, which GXWebProcedureXMLBuilder parses
 * into a GXRootFlow; input() fills its In structure with a URL and a name, and a
 * GXWebProcedureRuntimeContext runs it. The target is an HttpServer started on a loopback port
 * before each test and stopped after it. Its /form page serves the form, and /hello records each
 * request in m_posted and echoes the posted name in a greeting span. Users records the user ids
 * that the run opens, so each test can check that the list is empty again afterwards, on success
 * and on failure.
 */
package com.zallador.applinx.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.applinx.common.runtime.GXAbstractUser;
import com.norsaro.applinx.common.runtime.GXIUsageAuditor;
import com.norsaro.applinx.common.runtime.GXIUserConnectionListener;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zallador.applinx.web.api.GXWebUser;
import com.zallador.applinx.web.api.xmlhandlers.GXWebProcedureXMLBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs a web procedure built from its XML against a small form site served on loopback:
 * navigate, enter text, select a list option and a check box, submit, and read a value of the
 * result page.
 */
public class GXWebProcedureRunTest
{
	/** Keeps the users the procedure opens, as the server's users table does. */
	private static class Users implements GXIUsageAuditor
	{
		/**
		 * newUser adds ids here and removeUser takes them out; the tests print it and expect it to
		 * be empty after a run.
		 */
		final List<String> m_active = Collections.synchronizedList(new ArrayList<String>());

		@SuppressWarnings("unchecked")
		public <T extends GXAbstractUser> T newUser(String userId, int sessionType, GXLicenseProcessTypes processType)
		{
			m_active.add(userId);
			// The cast to T is unchecked, so a caller that assigns the result to a user type other
			// than GXWebUser gets a ClassCastException there, not here.
			return (T) new GXWebUser(userId, "127.0.0.1", processType);
		}

		public GXIUserConnectionListener getUserConnectionListener()
		{
			return null;
		}

		public void removeUser(String userId)
		{
			// This removes only the first equal id, so an id added twice stays listed until it is
			// removed twice.
			m_active.remove(userId);
		}
	}

	/**
	 * Prefixed to every element runtimeXPath in FLOW, while the two page schemas PAGE1 and PAGE2
	 * keep an empty runtimeXPath.
	 */
	private static final String SEP = "%%%APPLINX_DOM_DOCUMENT_SEPARATOR%%%";

	/**
	 * GoTo In.Url; on the form page enter In.Name into the name field, select "Large" in the size
	 * list, check the gift box and click Send; on the result page Out.Greeting = the greeting span.
	 */
	private static final String FLOW = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FlowTable>\n<Nodes>\n"
		+ "<WebProcedure id=\"R\" name=\"Greet\" isInputAsOutput=\"false\"><Child ref=\"G\"/><Child ref=\"P1\"/><Child ref=\"P2\"/>"
		+ "<Input ref=\"IN\"/><Output ref=\"OUT\"/></WebProcedure>\n"
		+ "<GoToURL id=\"G\" name=\"Open\" url=\"GV_URL\"/>\n"
		+ "<GetValue id=\"GV_URL\" pathtype=\"0\"><Child ref=\"PI_IN1\"/><Child ref=\"PI_URL\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN1\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_URL\" schemaref=\"IN_URL\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<WebPageNode id=\"P1\" name=\"FormPage\" schemaref=\"PAGE1\"><Child ref=\"T\"/><Child ref=\"SZ\"/><Child ref=\"GF\"/><Child ref=\"C\"/></WebPageNode>\n"
		+ "<EnterTextAction id=\"T\" name=\"EnterName\" webelement=\"NAME_FIELD\" text=\"GV_NAME\"/>\n"
		+ "<GetValue id=\"GV_NAME\" pathtype=\"0\"><Child ref=\"PI_IN2\"/><Child ref=\"PI_NAME\"/></GetValue>\n"
		+ "<GetValuePathItem id=\"PI_IN2\" schemaref=\"IN\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<GetValuePathItem id=\"PI_NAME\" schemaref=\"IN_NAME\" isIndexable=\"false\"></GetValuePathItem>\n"
		+ "<SelectAction id=\"SZ\" name=\"ChooseSize\" webelement=\"SIZE_LIST\" SelectType=\"Drop-Down List\" SelectValueType=\"BY_NAME\" Value=\"LARGE\"/>\n"
		+ "<Constant id=\"LARGE\">Large</Constant>\n"
		+ "<SelectAction id=\"GF\" name=\"AsGift\" webelement=\"GIFT_BOX\" SelectType=\"Check Box\" SelectValueType=\"BY_NAME\" Value=\"YES\"/>\n"
		+ "<Constant id=\"YES\">true</Constant>\n"
		+ "<ClickOnElementAction id=\"C\" name=\"Send\" webelement=\"SEND_BUTTON\"/>\n"
		+ "<WebPageNode id=\"P2\" name=\"ResultPage\" schemaref=\"PAGE2\"><Child ref=\"M\"/></WebPageNode>\n"
		+ "<MapperNode id=\"M\" name=\"ReadGreeting\"><Mapper>\n"
		+ "<Link target=\"OUT_GREETING\" source=\"GREETING\" append=\"false\"/>\n</Mapper></MapperNode>\n"
		+ "</Nodes>\n<Structures>\n"
		+ "<Schema id=\"IN\" name=\"In\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"IN_URL\" name=\"Url\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "<Schema id=\"IN_NAME\" name=\"Name\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "<Schema id=\"OUT\" name=\"Out\" isArray=\"false\" isStructure=\"true\">\n"
		+ "<Schema id=\"OUT_GREETING\" name=\"Greeting\" isArray=\"false\" isStructure=\"false\" dataType=\"0\"/>\n"
		+ "</Schema>\n"
		+ "<Schema id=\"PAGE1\" name=\"FormPage\" isArray=\"false\" isStructure=\"true\" guiType=\"GXWebPageTypeSchema\" runtimeXPath=\"\">\n"
		+ "<Schema id=\"NAME_FIELD\" name=\"name\" isArray=\"false\" isStructure=\"false\" dataType=\"0\""
		+ " guiType=\"GXWebElementInputTextTypeSchema\" runtimeXPath=\"" + SEP + "//input[@name='name']\"/>\n"
		+ "<Schema id=\"SIZE_LIST\" name=\"size\" isArray=\"false\" isStructure=\"false\" dataType=\"0\""
		+ " guiType=\"GXWebElementComboBoxTypeSchema\" runtimeXPath=\"" + SEP + "//select[@name='size']\"/>\n"
		+ "<Schema id=\"GIFT_BOX\" name=\"gift\" isArray=\"false\" isStructure=\"false\" dataType=\"0\""
		+ " guiType=\"GXWebElementCheckBoxTypeSchema\" runtimeXPath=\"" + SEP + "//input[@name='gift']\"/>\n"
		+ "<Schema id=\"SEND_BUTTON\" name=\"send\" isArray=\"false\" isStructure=\"false\" dataType=\"0\""
		+ " guiType=\"GXWebElementButtonTypeSchema\" runtimeXPath=\"" + SEP + "//input[@type='submit']\"/>\n"
		+ "</Schema>\n"
		+ "<Schema id=\"PAGE2\" name=\"ResultPage\" isArray=\"false\" isStructure=\"true\" guiType=\"GXWebPageTypeSchema\" runtimeXPath=\"\">\n"
		+ "<Schema id=\"GREETING\" name=\"greeting\" isArray=\"false\" isStructure=\"false\" dataType=\"0\""
		+ " guiType=\"GXWebElementUnspecifiedTypeSchema\" runtimeXPath=\"" + SEP + "//span[@id='greeting']\"/>\n"
		+ "</Schema>\n"
		+ "</Structures>\n</FlowTable>\n";

	private HttpServer m_server;
	private String m_formUrl;
	/**
	 * Holds the method and raw body of each request to /hello, in arrival order; the success test
	 * expects exactly one entry, a POST.
	 */
	private final List<String> m_posted = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void startSite() throws IOException
	{
		// Port 0 lets the system pick a free port, which is read back once the server has started;
		// a backlog of 0 means the system default.
		m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The form posts to /hello. The "Large" option has the value "l" and the check box has the
		// value "yes"; these values, not the captions, appear in the posted body.
		m_server.createContext("/form", exchange -> reply(exchange,
			"<html><body><form method=\"post\" action=\"/hello\">"
			+ "<input type=\"text\" name=\"name\"/>"
			+ "<select name=\"size\"><option value=\"s\">Small</option><option value=\"l\">Large</option></select>"
			+ "<input type=\"checkbox\" name=\"gift\" value=\"yes\"/><input type=\"submit\" value=\"Send\"/>"
			+ "</form></body></html>"));
		m_server.createContext("/hello", exchange -> {
			String body;
			try (InputStream in = exchange.getRequestBody())
			{
				// The whole body is read before replying, so the recorded entry holds the complete
				// form data.
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			m_posted.add(exchange.getRequestMethod() + " " + body);
			// The regex keeps the text after "name=" up to the first "&", but only when the body
			// starts with "name=". For example, "name=Ann+Lee&size=l&gift=yes" gives "Ann+Lee",
			// which decodes to "Ann Lee". With any other body, replaceFirst changes nothing; an
			// empty GET body gives the greeting "Hello ".
			String name = URLDecoder.decode(body.replaceFirst("^name=([^&]*).*$", "$1"), "UTF-8");
			// The span id matches the GREETING runtimeXPath, which is how the mapper finds the
			// value.
			reply(exchange, "<html><body><p>Result</p><span id=\"greeting\">Hello " + name + "</span></body></html>");
		});
		m_server.start();
		// The URL is built only after start, from the port actually bound.
		m_formUrl = "http://127.0.0.1:" + m_server.getAddress().getPort() + "/form";
	}

	private static void reply(HttpExchange exchange, String html) throws IOException
	{
		byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
		// Headers must be set before sendResponseHeaders, which sends them together with the exact
		// body length.
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		// Closing the response body ends the exchange.
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	@After
	public void stopSite()
	{
		// A delay of 0 stops the server at once, without waiting for exchanges in progress.
		m_server.stop(0);
	}

	private static GXWebProcedureRuntimeContext context(Users users)
	{
		// The proxy answers only getName and getGuid; any other call throws
		// UnsupportedOperationException naming the method, so a run that needs more of the
		// application context fails visibly.
		GXIApplicationContext application = (GXIApplicationContext) Proxy.newProxyInstance(
			GXWebProcedureRunTest.class.getClassLoader(), new Class<?>[] { GXIApplicationContext.class },
			(proxy, method, args) -> {
				switch (method.getName())
				{
					case "getName":
						return "Test";
					case "getGuid":
						return "TestGuid";
					default:
						throw new UnsupportedOperationException(method.getName());
				}
			});
		GXWebProcedureConfig config = new GXWebProcedureConfig();
		config.setDefaultElementTimeout(2000);
		config.setDefaultNavigateTimeout(5000);
		// users is handed in as the usage auditor whose list the tests check afterwards.
		return new GXWebProcedureRuntimeContext(true, "Test.Greet", "Greet", application, null, users,
			GXLicenseProcessTypes.WEB_EXECUTION_SOA_DRIVEN, config);
	}

	/**
	 * Each call parses FLOW afresh, so every test gets its own root flow.
	 */
	private static GXRootFlow build() throws Exception
	{
		GXWebProcedureXMLBuilder builder = new GXWebProcedureXMLBuilder();
		builder.load(FLOW, null);
		return builder.getRoot();
	}

	/**
	 * Index 0 is the Url field and index 1 is the Name field, in the order they are declared
	 * inside the IN schema of FLOW. Reordering those schemas would swap the two values.
	 */
	private static GXElement input(GXRootFlow root, String url, String name)
	{
		GXElement in = root.getInput().createElement();
		GXElement urlElement = root.getInput().getElementAt(0).createElement();
		urlElement.setValue(url);
		in.addChild(urlElement);
		GXElement nameElement = root.getInput().getElementAt(1).createElement();
		nameElement.setValue(name);
		in.addChild(nameElement);
		return in;
	}

	@Test
	public void fillsAndSubmitsTheFormAndReadsTheResultPage() throws Exception
	{
		Users users = new Users();
		GXRootFlow root = build();
		// runFlow returns the Out element, whose Greeting child the mapper filled from the result
		// page.
		GXElement out = context(users).runFlow(root, input(root, m_formUrl, "Ann Lee"));

		assertEquals("Hello Ann Lee", out.getFirstChildByName("Greeting").getString());
		// Spaces are encoded as "+". The option chosen by its name "Large" posts its value "l",
		// and the checked box posts "yes". The submit input has no name, so it adds no pair to the
		// body.
		assertEquals(Collections.singletonList("POST name=Ann+Lee&size=l&gift=yes"), m_posted);
		// The web user of the run is removed when the procedure ends.
		assertTrue(users.m_active.toString(), users.m_active.isEmpty());
	}

	/**
	 * Navigating straight to /hello gives a page that has no form, so the first page action finds
	 * no name field.
	 */
	@Test
	public void missingElementFailsTheNode() throws Exception
	{
		Users users = new Users();
		GXRootFlow root = build();
		try
		{
			// The result page has no form: entering the name there fails.
			context(users).runFlow(root, input(root, m_formUrl.replace("/form", "/hello"), "Bo"));
			// fail throws an AssertionError, which the catch below does not take, so a run that
			// succeeds makes the test fail.
			fail("the page has no name field");
		}
		catch (GXFlowException e)
		{
			// The message must name both the missing element's XPath and the page URL.
			assertTrue(e.getMessage(), e.getMessage().contains("//input[@name='name']") && e.getMessage().contains("/hello"));
		}
		// The web user is removed even when the run ends with an error.
		assertTrue(users.m_active.toString(), users.m_active.isEmpty());
	}
}
