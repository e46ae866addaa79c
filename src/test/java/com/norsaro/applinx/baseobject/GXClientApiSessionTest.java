package com.norsaro.applinx.baseobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.server.acceptors.GXSecuredServerSocketAcceptor;
import com.norsaro.applinx.server.acceptors.GXServerSocketAcceptor;
import com.norsaro.applinx.server.core.GXAppServerContextImpl;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.GXTestServer.LoopbackHost;
import com.norsaro.emulation.session.GXLoopbackHost;
import com.norsaro.util.GXPosition;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A client program's session through the client API (GXClientBaseObjectFactory and the base
 * object it returns) against the server: over applinx:// to the plain acceptor, over applinxs://
 * (TLS) to the secure acceptor, whose key is made in the server home's config folder as the server
 * makes it, and over local:// to the server's application server context in the same JVM. The
 * display session is one of an application whose host is a loopback TN3270 host; it is made in
 * the users table as the server makes it once the licence has admitted it (the licence stand-in
 * refuses every licence), and the client attaches to it, reads the sign-on screen, types into its
 * input field and sends Enter.
 */
public class GXClientApiSessionTest
{
	private static final String LOCAL_ONLY = "com.norsaro.applinx.securesocket.localonly";

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private LoopbackHost m_host;
	private GXServerSocketAcceptor m_acceptor;

	@After
	public void tearDown() throws Exception
	{
		if (m_acceptor != null)
			m_acceptor.stop();
		GXTestServer.stop();
		if (m_host != null)
			m_host.close();
	}

	@Test(timeout = 60000)
	public void sessionOverThePlainAcceptor() throws Exception
	{
		GXServerResources global = server("plainapp");
		m_acceptor = GXTestServer.listen(global);
		typeAndEnter(global, "plainapp", new GXAttachToSessionRequest("applinx://127.0.0.1:" + m_acceptor.getPort(), "S1", ""));
	}

	/** local://: the request goes to the server's application server context in the same JVM. */
	@Test(timeout = 60000)
	public void sessionInTheSameJvm() throws Exception
	{
		GXServerResources global = server("localapp");
		typeAndEnter(global, "localapp", new GXAttachToSessionRequest(new GXAppServerContextImpl(global)
		{
		}, "S1"));
	}

	/**
	 * A session created with a server context and no URL goes to that context, as with local://
	 * (its id is that of the session the licence admitted).
	 */
	@Test(timeout = 60000)
	public void sessionCreatedWithAServerContext() throws Exception
	{
		GXServerResources global = server("createapp");
		GXTestServer.addUser(global, global.getApplication("createapp"), "S1", 0, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO);
		GXCreateSessionRequest create = new GXCreateSessionRequest(new GXAppServerContextImpl(global)
		{
		}, "createapp");
		create.setSessionID("S1");
		GXIClientBaseObject session = GXClientBaseObjectFactory.getBaseObject(create);
		assertEquals("SIGN ON", session.getScreen(waitFor("SIGN ON")).getFields().getFieldByPosition(new GXPosition(1, 29)).getContent().trim());
		GXClientBaseObjectFactory.endSession(session);
	}

	/** The text of a screen rectangle takes its rows and columns from corner to corner. */
	@Test(timeout = 60000)
	public void contentOfAScreenRectangle() throws Exception
	{
		GXServerResources global = server("rectapp");
		GXTestServer.addUser(global, global.getApplication("rectapp"), "S1", 0, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO);
		GXIClientBaseObject session = GXClientBaseObjectFactory.getBaseObject(new GXAttachToSessionRequest(new GXAppServerContextImpl(global)
		{
		}, "S1"));
		GXClientScreen screen = (GXClientScreen) session.getScreen(waitFor("SIGN ON"));
		assertEquals("SIGN ON", screen.getContent(new GXScreenRectangle(1, 29, 1, 35, screen.getSize())));
		GXClientBaseObjectFactory.endSession(session);
	}

	/**
	 * Underlines removed from all fields and from both sides in numeric fields only: the numeric
	 * input field loses its leading underlines too.
	 */
	@Test(timeout = 60000)
	public void underlinesRemovedFromBothSidesOfANumericField() throws Exception
	{
		m_host = new LoopbackHost(GXLoopbackHost.concat(new byte[] {(byte) 0xF5, (byte) 0xC3}, GXLoopbackHost.sba(27), new byte[] {0x1D, 0x60},
				GXLoopbackHost.ebcdic("SIGN ON"), GXLoopbackHost.sba(2 * 80 + 8), new byte[] {0x1D, 0x50}, GXLoopbackHost.ebcdic("__12__"),
				GXLoopbackHost.sba(2 * 80 + 15), new byte[] {0x1D, 0x60, (byte) 0xFF, (byte) 0xEF}));
		m_host.start();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "numapp", m_host.getPort(), (config, host) -> {
		});
		GXServerResources global = (GXServerResources) appl.getServerContext();
		GXTestServer.addUser(global, appl, "S1", 0, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO);
		GXIClientBaseObject session = GXClientBaseObjectFactory.getBaseObject(new GXAttachToSessionRequest(new GXAppServerContextImpl(global)
		{
		}, "S1"));
		GXGetScreenRequest request = waitFor("SIGN ON");
		request.addVariable(GXBaseObjectConstants.GX_VAR_REMOVE_CHARACTER, GXBaseObjectConstants.GX_VAR_VAL_REMOVE_CHARACTER_ALL);
		request.addVariable(GXBaseObjectConstants.GX_VAR_REMOVE_CHARACTER_BOTH_SIDES,
				GXBaseObjectConstants.GX_VAR_VAL_REMOVE_CHARACTER_BOTH_SIDES_NUMERIC_FIELDS_ONLY);
		assertEquals("12", session.getScreen(request).getFields().getFieldByPosition(new GXPosition(3, 10)).getContent());
		GXClientBaseObjectFactory.endSession(session);
	}

	/**
	 * An application whose configuration has no screen content section still gives its screens
	 * (hidden fields not fetched, underlines removed, as without a configuration).
	 */
	@Test(timeout = 60000)
	public void screenOfAnApplicationWithoutScreenContentSettings() throws Exception
	{
		m_host = new LoopbackHost(LoopbackHost.titleScreen("SIGN ON"));
		m_host.start();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "bareapp", m_host.getPort(), (config, host) -> {
			config.setScreenContent(null);
		});
		GXServerResources global = (GXServerResources) appl.getServerContext();
		GXTestServer.addUser(global, appl, "S1", 0, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO);
		GXIClientBaseObject session = GXClientBaseObjectFactory.getBaseObject(new GXAttachToSessionRequest(new GXAppServerContextImpl(global)
		{
		}, "S1"));
		assertEquals("SIGN ON", session.getScreen(waitFor("SIGN ON")).getFields().getFieldByPosition(new GXPosition(1, 29)).getContent().trim());
		GXClientBaseObjectFactory.endSession(session);
	}

	@Test(timeout = 60000)
	public void sessionOverTheSecureAcceptor() throws Exception
	{
		GXServerResources global = server("secureapp");
		m_acceptor = new GXSecuredServerSocketAcceptor(global);
		System.setProperty(LOCAL_ONLY, "true");
		try
		{
			GXTestServer.listen(global, m_acceptor);
		}
		finally
		{
			System.clearProperty(LOCAL_ONLY);
		}
		// the key store is made in the home's config folder, read and removed again
		assertFalse(new File(global.getHomeDirectory(), "config/kk").exists());
		typeAndEnter(global, "secureapp", new GXAttachToSessionRequest("applinxs://127.0.0.1:" + m_acceptor.getPort(), "S1", ""));
	}

	/** The server behind its licence check with an application on a host that shows SIGN ON, then MAIN MENU. */
	private GXServerResources server(String application) throws Exception
	{
		m_host = new LoopbackHost(LoopbackHost.titleScreen("SIGN ON"), LoopbackHost.titleScreen("MAIN MENU"));
		m_host.start();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), application, m_host.getPort(), (config, host) -> {
		});
		return (GXServerResources) appl.getServerContext();
	}

	/** Attaches to session S1 of the application, reads the sign-on screen, types a name, sends Enter, ends the session. */
	private void typeAndEnter(GXServerResources global, String application, GXAttachToSessionRequest attach) throws Exception
	{
		GXTestServer.addUser(global, global.getApplication(application), "S1", 0, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO);

		GXIClientBaseObject session = GXClientBaseObjectFactory.getBaseObject(attach);
		assertEquals("S1", session.getSessionID());
		GXIScreen screen = session.getScreen(waitFor("SIGN ON"));
		GXIField title = screen.getFields().getFieldByPosition(new GXPosition(1, 29));
		assertTrue(title.isProtected());
		assertEquals("SIGN ON", title.getContent().trim());
		GXIField user = screen.getFields().getFieldByPosition(new GXPosition(3, 10));
		assertFalse(user.isProtected());

		GXSendKeysRequest enter = new GXSendKeysRequest("[enter]");
		enter.addInputField(user.getPosition(), "jones");
		session.sendKeys(enter);
		screen = session.getScreen(waitFor("MAIN MENU"));
		assertEquals("MAIN MENU", screen.getFields().getFieldByPosition(new GXPosition(1, 29)).getContent().trim());
		// the host got the Enter AID (0x7D) with the typed text
		String record = m_host.m_received.get(0);
		assertEquals('\'', record.charAt(0));
		assertTrue(record, record.contains("jones"));

		GXClientBaseObjectFactory.endSession(session);
		assertNull(global.usersTable.getUser("S1"));
	}

	private static GXGetScreenRequest waitFor(String text)
	{
		GXGetScreenRequest request = new GXGetScreenRequest();
		request.addWaitCondition(new GXWaitForString(text, new GXPosition(1, 29), true, 10000, 10));
		return request;
	}
}
