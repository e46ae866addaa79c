package com.norsaro.ci;

import static com.norsaro.emulation.session.GXLoopbackHost.EOR;
import static com.norsaro.emulation.session.GXLoopbackHost.IAC;
import static org.junit.Assert.assertEquals;

import com.norsaro.applinx.common.appserver.GXIApplicationServerContext;
import com.norsaro.applinx.common.appserver.GXServiceNotAvailableException;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXMainFrameHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXDataStructureType;
import com.norsaro.applinx.common.message.GXMessageManager;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.message.session.request_element.SendKeysRequest_Element;
import com.norsaro.applinx.server.core.GXAppServerContextImpl;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplDb;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXHostWindowHandler;
import com.norsaro.applinx.server.core.GXScreenRecognizer;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.services.GXHostConnectionServiceManager;
import com.norsaro.emulation.session.GXLoopbackHost;
import com.norsaro.util.listeners.GXListenersContainer;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A display session of the older client interface, connected through the server (local://) to a
 * 3270 host that the test plays on a loopback socket. The test starts behind the server's licence
 * check: the server's resources are built directly and the session's user is made before the
 * session connects with its id.
 */
public class GXSessionTest {

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private final GXLoopbackHost m_host = new GXLoopbackHost();
	private final List<Root_Element> m_requests = new ArrayList<Root_Element>();

	@After
	public void tearDown() throws Exception {
		m_host.close();
	}

	/** Erase/Write, WCC reset + restore keyboard; SF protected "NAME:", SF unprotected, IC at 7, SF protected at 17. */
	private static final byte[] NAME_SCREEN = {(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x40, 0x1d, 0x60, (byte) 0xd5, (byte) 0xc1,
			(byte) 0xd4, (byte) 0xc5, 0x7a, 0x1d, 0x40, 0x11, 0x40, (byte) 0xc7, 0x13, 0x11, 0x40, (byte) 0xd1, 0x1d, 0x60, IAC, EOR};

	/** The answer to the enter: Erase/Write, SF protected, "HI JOHN". */
	private static final byte[] ANSWER = {(byte) 0xf5, (byte) 0xc3, 0x11, 0x40, 0x40, 0x1d, 0x60, (byte) 0xc8, (byte) 0xc9, 0x40,
			(byte) 0xd1, (byte) 0xd6, (byte) 0xc8, (byte) 0xd5, IAC, EOR};

	@Test
	public void screenFieldAndEnterThroughServer() throws Exception {
		GXSession session = new GXSession();
		assertEquals(session.getErrorMessage(), 0, connect(session));

		// positions are 1-based: the input field and the cursor at buffer address 7
		assertEquals("NAME:", session.getString(2, 5));
		assertEquals(8, session.getCursorPos());
		int field = session.getFieldByPosition(8);
		assertEquals(0, session.getProtected(field));
		assertEquals(10, session.getLength(field));

		session.setContent(field, "JOHN");
		assertEquals(session.getErrorMessage(), 0, session.sendKeys("[enter]"));
		// AID enter, cursor at 7, SBA 7, the field
		m_host.waitForBytes(new byte[] {0x7d, 0x40, (byte) 0xc7, 0x11, 0x40, (byte) 0xc7, (byte) 0xd1, (byte) 0xd6, (byte) 0xc8, (byte) 0xd5,
				IAC, EOR});
		waitForText(session, "HI JOHN");
		assertEquals(0, session.disconnect());
	}

	/**
	 * Keys wait for a connection: before it nothing reaches the server. Screen properties set
	 * before the keys go with them; TabToFields is the other name of KeyToFields.
	 */
	@Test
	public void sendKeysRequests() throws Exception {
		GXSession session = new GXSession();
		assertEquals(5001, session.sendKeys("[enter]"));
		assertEquals("Not connected to Server", session.getErrorMessage());
		assertEquals(0, connect(session));
		assertEquals(1, m_requests.size());

		session.setScreenProperties("TabToFields", "[tab]");
		assertEquals(0, session.sendKeys("[enter]"));
		SendKeysRequest_Element keys = m_requests.get(1).getSendKeysRequest();
		assertEquals("[enter]", keys.getKeysString());
		assertEquals("[tab]", keys.getBlockModeSettings().getFieldTraversalKey());
		session.disconnect();
	}

	/** An application field that the screen does not have reads as the default translation type. */
	@Test
	public void unknownAppFieldHasDefaultTranslationType() throws Exception {
		GXSession session = new GXSession();
		assertEquals(session.getErrorMessage(), 0, connect(session));
		assertEquals(0, session.getAppFieldTranslationType("NOSUCH"));
		session.disconnect();
	}

	/** Replay files are the numbered files beside the given one, also when the base name has a dot, in the order of their numbers. */
	@Test
	public void replayFilesBesideTheGivenOne() throws Exception {
		File dir = m_tmp.newFolder("replay");
		for (String name : new String[] {"my.run_1.sig", "my.run_2.sig", "my.run_notes"}) {
			new File(dir, name).createNewFile();
		}
		GXReplayFilesHanlder replay = new GXReplayFilesHanlder();
		replay.loadFile(dir + "\\my.run_2.sig");
		assertEquals(dir + "\\my.run_2.sig", replay.getCurrReplayFile());
		assertEquals(dir + "\\my.run_1.sig", replay.getNextReplayFile());

		// files follow their number, so file 10 comes after file 2
		new File(dir, "my.run_10.sig").createNewFile();
		replay.loadFile(dir + "\\my.run_2.sig");
		assertEquals(dir + "\\my.run_10.sig", replay.getNextReplayFile());
		assertEquals(dir + "\\my.run_1.sig", replay.getNextReplayFile());
	}

	/**
	 * Starts the host and the server with the session's user, and connects the session to the
	 * server in the same JVM; the server's requests are kept.
	 */
	private int connect(GXSession session) throws Exception {
		startHost(NAME_SCREEN, ANSWER);
		final GXIApplicationServerContext server = new GXAppServerContextImpl(serverWithUser("S1")) {
		};
		session.setApplicationServerContext(new GXIApplicationServerContext() {
			public void start() {
			}

			public void stop() {
			}

			public GXMessageManager newMessageManager(Object source) throws GXServiceNotAvailableException {
				return server.newMessageManager(source);
			}

			public boolean processMessage(GXMessageManager message) throws GXServiceNotAvailableException {
				m_requests.add((Root_Element) message.getRequest().getRequestData());
				return server.processMessage(message);
			}
		});
		session.setServerURL("local://");
		session.setUserId("S1");
		return session.connect();
	}

	/** The server's resources with the user of a 3270 application whose host is the test's. */
	private GXServerResources serverWithUser(String id) throws Exception {
		GXServerResources global = GXTestServer.allocate(GXServerResources.class);
		global.hostKeys = GXTestServer.hostKeys();
		global.usersTable = GXTestServer.usersTable();

		GXMainFrameHostConfiguration host = new GXMainFrameHostConfiguration();
		host.setGuid("host-1");
		host.setName("MF");
		host.setAddress("127.0.0.1");
		host.setPort(m_host.getPort());
		GXApplicationConfiguration conf = new GXApplicationConfiguration();
		conf.setGuid("app-1");
		conf.setName("Orders");
		conf.getApplicationHostConfig().setDisplayHostConfiguration(host);
		GXAppl appl = application(global, conf);
		appl.conns = new GXHostConnectionServiceManager(appl, null, false, null);
		appl.conns.start();

		GXTestServer.addUser(global, appl, id, 0, GXLicenseProcessTypes.PROCESS_TYPE_EXTERNAL_BO);
		return global;
	}

	/**
	 * The application, allocated without its constructor, which loads its repository through the
	 * server context: its fields are set as the constructor and start set them.
	 */
	private GXAppl application(GXServerResources global, GXApplicationConfiguration conf) throws Exception {
		Appl appl = GXTestServer.allocate(Appl.class);
		GXTestServer.set(appl, "m_servercontext", global);
		GXTestServer.set(appl, "m_guid", conf.getGuid());
		GXTestServer.set(appl, "m_name", conf.getName());
		GXTestServer.set(appl, "m_homeDir", m_tmp.newFolder(conf.getName()));
		GXTestServer.set(appl, "m_stateManager", new GXApplicationStateManager());
		GXTestServer.set(appl, "m_appResourceLock", new ReentrantReadWriteLock());
		for (String listeners : new String[] {"m_sessionListeners", "m_deploymentListeners", "m_repositoryStateListeners",
				"m_connectionPoolStatusListener"}) {
			Field field = GXAppl.class.getDeclaredField(listeners);
			Class<?> type = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
			GXTestServer.set(appl, listeners, new GXListenersContainer(type));
		}
		Constructor<?> pool = Class.forName(GXAppl.class.getName() + "$GXHostFieldsContainerPool").getDeclaredConstructor(GXAppl.class);
		pool.setAccessible(true);
		GXTestServer.set(appl, "m_hostfieldsPool", pool.newInstance(appl));
		appl.conf = conf;
		appl.m_resources = GXTestServer.allocate(GXTestServer.ScreenResources.class);
		// a repository that is not active: screens are not identified
		GXApplDb db = GXTestServer.allocate(GXApplDb.class);
		GXTestServer.set(db, "m_dbConfig", conf.getRepositoryConfig());
		GXTestServer.set(appl, "m_db", db);
		GXTestServer.set(appl, "identifyScreen", new GXScreenRecognizer(appl));
		GXTestServer.set(appl, "windowIdentifier", new GXHostWindowHandler(appl));
		return appl;
	}

	/** Its session data has no attributes and its repository has no screens. */
	static class Appl extends GXTestServer.Application {
		@Override
		public GXApplicationConfiguration getConfig() {
			return conf;
		}

		@Override
		public GXIApplicationContext getApplicationContext() {
			final GXDataStructureEntity sessionData = new GXDataStructureEntity();
			sessionData.setDescriptor(new GXEntityDescriptor(null, "session-data", "SessionData", GXDataStructureType.instance(), null));
			return (GXIApplicationContext) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] {GXIApplicationContext.class},
					(p, m, a) -> m.getName().equals("getSessionData") ? sessionData : m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		}
	}

	/**
	 * Starts the host on a loopback port: it negotiates the terminal type, binary and end of
	 * record, then sends the record and keeps what it receives.
	 */
	private void startHost(final byte[] record, final byte[] answer) throws Exception {
		m_host.start(out -> {
			m_host.negotiate(out, true);
			out.write(record);
			out.flush();
			m_host.waitForBytes(new byte[] {IAC, EOR});
			out.write(answer);
		});
	}

	/** Asks the server for the screen until it shows the text at position 2. */
	private static void waitForText(GXSession session, String text) throws Exception {
		for (int i = 0; i < 50 && !text.equals(session.getString(2, text.length())); i++) {
			Thread.sleep(100);
			session.sendKeys("");
		}
		assertEquals(text, session.getString(2, text.length()));
	}
}
