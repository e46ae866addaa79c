/*
 * Builds an embedded Jetty server with two contexts. /applinx holds the servlet entry named
 * GXForwardServlet, read from the project's web.xml with its init parameters and URL patterns.
 * /wsstack holds an echo servlet that writes back the method, URI, query and SOAPAction header it
 * received. Each test sends HTTP requests to /applinx and checks through that echo what path,
 * query and header the forward produced. setUp starts the server on a free port before each test,
 * and tearDown stops it after.
 */
package com.norsaro.applinx.server.runtime.servlet;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The web application's forward servlet, registered as the web.xml names it, hands web-service
 * requests to the web-service stack's context in an embedded container.
 */
public class GXForwardServletTest {

	/**
	 * The path is relative, so the tests must run with the project directory as the working
	 * directory.
	 */
	private static final String WEB_XML = "src/main/webapp/WEB-INF/web.xml";

	private Server m_server;

	@Before
	public void setUp() throws Exception {
		Document webXml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEB_XML));

		ServletContextHandler webApp = new ServletContextHandler(ServletContextHandler.SESSIONS);
		webApp.setContextPath("/applinx");
		NodeList servlets = webXml.getElementsByTagName("servlet");
		// Only the entry named GXForwardServlet is registered; every other servlet in web.xml is
		// skipped and its class is never loaded.
		for (int i = 0; i < servlets.getLength(); i++) {
			Element servlet = (Element) servlets.item(i);
			if (!"GXForwardServlet".equals(text(servlet, "servlet-name")))
				continue;
			// The class named in web.xml must extend HttpServlet, or asSubclass throws
			// ClassCastException.
			ServletHolder holder = new ServletHolder(Class.forName(text(servlet, "servlet-class")).asSubclass(HttpServlet.class));
			NodeList params = servlet.getElementsByTagName("init-param");
			for (int j = 0; j < params.getLength(); j++) {
				Element param = (Element) params.item(j);
				holder.setInitParameter(text(param, "param-name"), text(param, "param-value"));
			}
			// Mappings are matched by servlet name, so every url-pattern of every matching mapping
			// is bound to the one holder.
			NodeList mappings = webXml.getElementsByTagName("servlet-mapping");
			for (int j = 0; j < mappings.getLength(); j++) {
				Element mapping = (Element) mappings.item(j);
				if (!"GXForwardServlet".equals(text(mapping, "servlet-name")))
					continue;
				NodeList patterns = mapping.getElementsByTagName("url-pattern");
				for (int k = 0; k < patterns.getLength(); k++)
					webApp.addServlet(holder, patterns.item(k).getTextContent().trim());
			}
		}

		// The web-service stack's context, answering with what reached it.
		ServletContextHandler wsStack = new ServletContextHandler();
		wsStack.setContextPath("/wsstack");
		wsStack.addServlet(new ServletHolder(new HttpServlet() {
			private static final long serialVersionUID = 1L;

			protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				// A URI ending in Broken makes the stack throw, which failedPostAnswersAnError
				// expects to see as status 500.
				if (req.getRequestURI().endsWith("Broken"))
					throw new IOException("stack failed");
				// Fields are separated by single spaces. A missing query or header prints as null,
				// as the admin expectation shows.
				resp.getWriter().print(req.getMethod() + " " + req.getRequestURI() + " " + req.getQueryString() + " "
						+ req.getHeader("SOAPAction"));
			}
		}), "/services/*");

		m_server = new Server();
		ServerConnector connector = new ServerConnector(m_server);
		connector.setHost("127.0.0.1");
		// Port 0 lets the OS choose a free port, which each test reads back from the connector.
		connector.setPort(0);
		m_server.addConnector(connector);
		// Both contexts live in one server, so the forward reaches /wsstack inside the same
		// container.
		m_server.setHandler(new ContextHandlerCollection(webApp, wsStack));
		m_server.start();
	}

	@After
	public void tearDown() throws Exception {
		m_server.stop();
	}

	@Test
	public void forwardsServiceAndAdministrativeRequestsToTheStack() throws Exception {
		int port = ((ServerConnector) m_server.getConnectors()[0]).getLocalPort();

		// The service URL app/folder/Group becomes app.folder.Group, its query kept, and the
		// SOAPAction gets the urn: prefix.
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port
				+ "/applinx/services/MyApp/sub/Orders?wsdl").openConnection();
		conn.setRequestProperty("SOAPAction", "\"getOrder\"");
		// Worked example: /applinx/services/MyApp/sub/Orders?wsdl arrives as
		// /wsstack/services/MyApp.sub.Orders with query wsdl. The quoted "getOrder" becomes
		// "urn:getOrder" and keeps its quotes.
		assertEquals("GET /wsstack/services/MyApp.sub.Orders wsdl \"urn:getOrder\"", read(conn));

		// Administrative managers keep only their name; POST goes the same way.
		conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/applinx/services/admin/ServerManager")
				.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.getOutputStream().write("<x/>".getBytes(StandardCharsets.UTF_8));
		// admin/ServerManager loses its admin segment. With no query or SOAPAction sent, both echo
		// as null.
		assertEquals("POST /wsstack/services/ServerManager null null", read(conn));
	}

	@Test
	public void unquotedSoapActionGetsThePrefix() throws Exception {
		int port = ((ServerConnector) m_server.getConnectors()[0]).getLocalPort();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/applinx/services/MyApp/Orders")
				.openConnection();
		conn.setRequestProperty("SOAPAction", "getOrder");
		// An unquoted header gets the prefix and no quotes are added.
		assertEquals("GET /wsstack/services/MyApp.Orders null urn:getOrder", read(conn));
	}

	@Test
	public void failedPostAnswersAnError() throws Exception {
		int port = ((ServerConnector) m_server.getConnectors()[0]).getLocalPort();
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/applinx/services/MyApp/Broken")
				.openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.getOutputStream().write("<x/>".getBytes(StandardCharsets.UTF_8));
		// The exception thrown in the stack must reach the client as status 500, not as a 200
		// answer.
		assertEquals(500, conn.getResponseCode());
	}

	private static String read(HttpURLConnection conn) throws IOException {
		// Requires status 200 before reading, because getInputStream throws an IOException for an
		// error status.
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String text(Element parent, String tag) {
		// Takes the first descendant with the tag. If there is none, item(0) returns null and this
		// line throws NullPointerException.
		return parent.getElementsByTagName(tag).item(0).getTextContent().trim();
	}
}
