/*
 * Runs an external web service procedure end to end against a SOAP service that an embedded Jetty
 * serves on the loopback interface. setUp starts Jetty on a free port and only then starts the
 * application server. Each test imports the service through importAndUse, which reads the WSDL
 * from the servlet, stores every entity the WSDL yields and reloads the repository; the test then
 * runs the procedure through call. The servlet records each accepted request body and SOAPAction
 * header in shared lists that the tests inspect afterwards. When a test sets m_credentials before
 * importing, they are stored on the service entity and also demanded by the servlet.
 */
package com.norsaro.applinx.server.core.extws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXExternalWebServiceEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceProcedureType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXExternalWebServiceType;
import com.norsaro.applinx.common.flow.GXExecuteProcedureElement;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.flow.GXExecuteProcedureRunTimeContext;
import com.norsaro.applinx.server.runtime.servlet.GXHttpServlet;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.mappings.GXElement;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestName;

/**
 * An external web service imported from its WSDL into an application's repository, as the
 * designer's import stores it (the service and one procedure per operation), and its procedure run
 * as a flow's Execute Procedure node runs it: the inputs go out in a document/literal SOAP call to
 * a service the test serves on a loopback port, the outputs come from its answer, and a SOAP fault
 * comes back as the procedure's error. The server stands behind its licence check.
 */
public class GXProcedureExternalWSTest
{
	/**
	 * Target namespace of the WSDL schema and of the response elements, so the answer's elements
	 * carry the same namespace the WSDL declares for them.
	 */
	private static final String NS = "http://tempuri.org/orders";

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();
	@Rule
	public TestName m_name = new TestName();

	private Server m_jetty;
	/**
	 * Thread-safe lists, because Jetty's request threads append to them while the test thread
	 * reads them after the call returns.
	 */
	private final List<String> m_requests = new CopyOnWriteArrayList<String>();
	private final List<String> m_actions = new CopyOnWriteArrayList<String>();
	private GXAppl m_appl;
	private String m_endpoint;
	/** user:password the service asks for, or null for an open service */
	private String m_credentials;

	@Before
	public void setUp() throws Exception
	{
		// the schema compiler's settings, as the server's web application sets them on its start
		System.setProperty(GXHttpServlet.AXIS2_SCHEMA_COMPILER_CONFIG_PROPERTY, GXHttpServlet.AXIS2_SCHEMA_COMPILER_CONFIG_PROPERTY_VALUE);
		// Jetty listens on the loopback address only. Port 0 lets the OS pick a free port, which
		// getLocalPort reads back once start has bound it, so m_endpoint can only be built after
		// start.
		m_jetty = new Server();
		ServerConnector connector = new ServerConnector(m_jetty);
		connector.setHost(InetAddress.getLoopbackAddress().getHostAddress());
		connector.setPort(0);
		m_jetty.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new OrderService()), "/orders");
		m_jetty.setHandler(context);
		m_jetty.start();
		m_endpoint = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + connector.getLocalPort() + "/orders";

		// A port that was free a moment ago, found by binding a socket and closing it, is given to
		// the server as its host port, so the host setting points at a port with nothing
		// listening.
		int unusedHostPort;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			unusedHostPort = free.getLocalPort();
		}
		// The server starts after Jetty, so the endpoint already exists. The test's method name
		// becomes the application name, giving each test its own application, and the callback
		// changes nothing.
		m_appl = GXTestServer.start(m_tmp.newFolder("home"), m_name.getMethodName(), unusedHostPort, (config, host) -> {
		});
	}

	@After
	public void tearDown() throws Exception
	{
		// The application server is stopped before Jetty, the reverse of the order in setUp.
		GXTestServer.stop();
		m_jetty.stop();
	}

	@Test
	public void procedureCallsServiceWithInputsAndReturnsItsAnswer() throws Exception
	{
		GXExecuteProcedureNode node = importAndUse("GetOrder");

		// Order 42 takes the normal path in the servlet; only id 0 produces a fault.
		GXElement output = call(node, "42");

		assertEquals(1, m_requests.size());
		// The SOAPAction header arrives quoted, as SOAP 1.1 sends it, and carries the soapAction
		// of the WSDL binding.
		assertEquals("\"urn:GetOrder\"", m_actions.get(0));
		// The id is read from the recorded request body, which checks that the input value
		// actually reached the wire.
		assertEquals("42", value(m_requests.get(0), "OrderId"));
		// Customer and Lines are the two children of GetOrderResponse. Lines is typed xs:int in
		// the WSDL and is compared here in its string form.
		assertEquals("customer of order 42", output.getFirstChildByNameRecursive("Customer").getString());
		assertEquals("3", output.getFirstChildByNameRecursive("Lines").getString());
	}

	@Test
	public void procedureAnswersTheServiceWithItsStoredCredentials() throws Exception
	{
		// Set before importAndUse, so the service entity is stored with a user and password and
		// the servlet starts demanding basic authentication.
		m_credentials = "clerk:secret";
		GXExecuteProcedureNode node = importAndUse("GetOrder");

		GXElement output = call(node, "42");

		// A challenged POST returns before it is recorded, so exactly one recorded request means
		// exactly one authenticated call reached the service.
		assertEquals(1, m_requests.size());
		assertEquals("customer of order 42", output.getFirstChildByNameRecursive("Customer").getString());
	}

	@Test
	public void procedureStoredFromItsEntityKeepsItsSoapAction() throws Exception
	{
		// Only the stored state is checked here; the node is never run, so no request reaches the
		// service.
		importAndUse("GetOrder");
		GXIApplicationContext context = m_appl.getApplicationContext();

		// the element the designer's save stores for the procedure
		Procedure_Element element = (Procedure_Element) ((GXHandlerApplicationContext) context).getBridge(false)
			.toElement(context.getEntityDescriptorByName("GetOrder", GXExternalWebServiceProcedureType.instance()).fetchEntity());

		// The stored value is the binding's soapAction without the quotes that the header carries.
		assertEquals("urn:GetOrder", element.getSoapAction());
		// The wrapped document style appears as a single input attribute named after the request
		// element.
		assertNotNull("the wrapped input", element.getInputAttributes().getAttributeByName("GetOrder"));
	}

	@Test
	public void serviceFaultIsTheProcedureError() throws Exception
	{
		GXExecuteProcedureNode node = importAndUse("GetOrder");

		try
		{
			// Order 0 makes the servlet answer with status 500 and a SOAP fault whose faultstring
			// is "No order 0".
			call(node, "0");
			fail("a fault is an error");
		}
		catch (Exception e)
		{
			// The fault string has to survive into the exception message.
			assertTrue(e.getMessage(), e.getMessage().contains("No order 0"));
		}
		// The faulted request was still recorded, which shows the call reached the service with
		// its input.
		assertEquals("0", value(m_requests.get(0), "OrderId"));
	}

	/**
	 * The service as the designer imports it (its WSDL read from its address and turned into
	 * entities, each stored), and a flow's Execute Procedure node that names the operation's
	 * procedure.
	 */
	private GXExecuteProcedureNode importAndUse(String operation) throws Exception
	{
		GXIApplicationContext context = m_appl.getApplicationContext();
		GXApplicationResource repository = m_appl.getAppResources();
		// The service entity is placed under the root folder with a fresh guid. Its WSDL URL is
		// the endpoint plus ?wsdl, which doGet answers whatever the query is.
		GXExternalWebServiceEntity service = new GXExternalWebServiceEntity();
		service.setDescriptor(new GXEntityDescriptor(context, context.createGuid(), "Orders", GXExternalWebServiceType.instance(),
			context.getRoot().getGuid()));
		service.setWsdlUrl(new URI(m_endpoint + "?wsdl"));
		if (m_credentials != null)
		{
			// The user is the part before the colon and the password the part after it.
			service.setUsername(m_credentials.split(":")[0]);
			service.setPassword(m_credentials.split(":")[1]);
		}
		// The entity and its element form are passed to the WSDL reader, and each entity it
		// returns is inserted into the repository.
		GXIMainLogicElement element = ((GXHandlerApplicationContext) context).getBridge(false).toElement(service);
		for (GXIMainLogicElement entity : GXExternalWSServiceProvider.createEntitiesFromWsdl(service, element, repository))
		{
			repository.insertElementTransaction("test", entity, false, true);
		}
		// The repository is reloaded after the inserts so that the application context can find
		// the new procedure by name.
		repository.loadRepository();

		// Looked up by operation name and by the external web service procedure type, so a missing
		// procedure fails here rather than inside call.
		GXIEntityDescriptor procedure = context.getEntityDescriptorByName(operation, GXExternalWebServiceProcedureType.instance());
		assertNotNull(procedure);
		GXExecuteProcedureNode node = new GXExecuteProcedureNode("Call" + operation, new GXFlowObjectTable());
		// The node's procedure is marked as a web service call and given the guid, name and
		// descriptor found above.
		node.getProcedure().setProcedureType(GXExecuteProcedureElement.WS_TYPE);
		node.getProcedure().setProcedureGuid(procedure.getGuid());
		node.getProcedure().setProcedureName(operation);
		node.getProcedure().setProcedureRef(procedure);
		return node;
	}

	/**
	 * Runs the node's procedure with the order id in the flow's runtime context, as the node does:
	 * the runtime resources make the procedure of its stored element and run it.
	 */
	private GXElement call(GXExecuteProcedureNode node, String orderId) throws Exception
	{
		// The input tree is built from the procedure's input definition. OrderId is searched for
		// recursively because it sits under the wrapping GetOrder element.
		GXElement input = node.getProcedure().getInput().createElementRecursive();
		input.getFirstChildByNameRecursive("OrderId").setValue(orderId);
		// The procedure runs through the flow runtime context; the returned element holds the
		// outputs, and a fault surfaces as a thrown exception.
		return new GXExecuteProcedureRunTimeContext(m_appl, true).executeProcedure(node.getProcedure(), input, null, null, null);
	}

	private static String value(String xml, String name)
	{
		// Finds the first element with that local name, with or without a prefix, and returns its
		// text. For example, for <tns:OrderId>42</tns:OrderId> group 2 is 42. Returns null when no
		// such element is found.
		Matcher matcher = Pattern.compile("<(\\w+:)?" + name + "[^>]*>([^<]*)</").matcher(xml);
		return matcher.find() ? matcher.group(2) : null;
	}

	/**
	 * The orders service: its WSDL (document/literal, wrapped, SOAP 1.1) on GET, and on POST the
	 * answer to GetOrder, or a fault for order 0; with credentials set, a POST without them is
	 * challenged for basic authentication.
	 */
	private class OrderService extends HttpServlet
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
		{
			// Every GET, whatever its query, receives the WSDL.
			response.setContentType("text/xml;charset=UTF-8");
			response.getOutputStream().write(wsdl().getBytes(StandardCharsets.UTF_8));
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
		{
			// With credentials set, the Authorization header must equal exactly "Basic " followed
			// by the Base64 of the user:password string. Anything else, including a missing
			// header, gets a 401 with a basic challenge.
			if (m_credentials != null && !("Basic " + Base64.getEncoder().encodeToString(m_credentials.getBytes(StandardCharsets.UTF_8)))
				.equals(request.getHeader("Authorization")))
			{
				response.setHeader("WWW-Authenticate", "Basic realm=\"orders\"");
				response.sendError(401);
				// Returns before recording, so challenged attempts never appear in m_requests or
				// m_actions.
				return;
			}
			String body = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			m_requests.add(body);
			m_actions.add(request.getHeader("SOAPAction"));
			// When the body has no OrderId, id is null and the normal answer is sent.
			String id = value(body, "OrderId");
			String answer;
			if ("0".equals(id))
			{
				// A fault is sent with status 500 inside the same envelope as a normal answer.
				response.setStatus(500);
				answer = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>No order 0</faultstring></soapenv:Fault>";
			}
			else
			{
				// The response children are qualified in NS, matching the WSDL's
				// elementFormDefault of qualified.
				answer = "<tns:GetOrderResponse xmlns:tns=\"" + NS + "\"><tns:Customer>customer of order " + id
					+ "</tns:Customer><tns:Lines>3</tns:Lines></tns:GetOrderResponse>";
			}
			response.setContentType("text/xml;charset=UTF-8");
			response.getOutputStream().write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ answer + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
		}
	}

	private String wsdl()
	{
		// Built at each GET, after setUp has set m_endpoint, so soap:address points back at this
		// servlet. The binding is document style with literal bodies and the soapAction
		// urn:GetOrder.
		return "<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\""
			+ " xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"" + NS + "\" targetNamespace=\"" + NS + "\">"
			+ "<wsdl:types><xs:schema targetNamespace=\"" + NS + "\" elementFormDefault=\"qualified\">"
			+ "<xs:element name=\"GetOrder\"><xs:complexType><xs:sequence>"
			+ "<xs:element name=\"OrderId\" type=\"xs:int\"/>"
			+ "</xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name=\"GetOrderResponse\"><xs:complexType><xs:sequence>"
			+ "<xs:element name=\"Customer\" type=\"xs:string\"/><xs:element name=\"Lines\" type=\"xs:int\"/>"
			+ "</xs:sequence></xs:complexType></xs:element>"
			+ "</xs:schema></wsdl:types>"
			+ "<wsdl:message name=\"GetOrderRequest\"><wsdl:part name=\"parameters\" element=\"tns:GetOrder\"/></wsdl:message>"
			+ "<wsdl:message name=\"GetOrderResponse\"><wsdl:part name=\"parameters\" element=\"tns:GetOrderResponse\"/></wsdl:message>"
			+ "<wsdl:portType name=\"OrdersPortType\"><wsdl:operation name=\"GetOrder\">"
			+ "<wsdl:input message=\"tns:GetOrderRequest\"/><wsdl:output message=\"tns:GetOrderResponse\"/>"
			+ "</wsdl:operation></wsdl:portType>"
			+ "<wsdl:binding name=\"OrdersBinding\" type=\"tns:OrdersPortType\">"
			+ "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
			+ "<wsdl:operation name=\"GetOrder\"><soap:operation soapAction=\"urn:GetOrder\"/>"
			+ "<wsdl:input><soap:body use=\"literal\"/></wsdl:input><wsdl:output><soap:body use=\"literal\"/></wsdl:output>"
			+ "</wsdl:operation></wsdl:binding>"
			+ "<wsdl:service name=\"Orders\"><wsdl:port name=\"OrdersPort\" binding=\"tns:OrdersBinding\">"
			+ "<soap:address location=\"" + m_endpoint + "\"/></wsdl:port></wsdl:service>"
			+ "</wsdl:definitions>";
	}
}
