package com.norsaro.applinx.server.core.paths;

import static com.norsaro.emulation.session.GXLoopbackHost.EOR;
import static com.norsaro.emulation.session.GXLoopbackHost.IAC;
import static com.norsaro.emulation.session.GXLoopbackHost.concat;
import static com.norsaro.emulation.session.GXLoopbackHost.ebcdic;
import static com.norsaro.emulation.session.GXLoopbackHost.sba;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXPathProcedureEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPathProcedureType;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXApplicationStateManager;
import com.norsaro.applinx.server.core.GXHandlerApplicationContext;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXTestServer;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.hostconnection.GXHostConnectionFactory;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.ConditionTest_Element;
import com.norsaro.core_tech.entities.element.Condition_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.FromScreen_Element;
import com.norsaro.core_tech.entities.element.Literal_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.emulation.session.GXLoopbackHost;
import com.norsaro.util.flow.GXStringExpression;
import com.norsaro.util.flow.GXThrowExceptionNode;

import org.apache.log4j.Level;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A path stored in a host application's repository, run by the path execution handler over a host
 * connection. The application is added and started as the server does (its inner repository is
 * created and synchronized), its screens (identified by a text) and a path of one step are stored
 * and the repository is read back; the host is a 3270 host the test plays on a loopback port: a
 * sign-on screen, and the menu once Enter comes with the typed name. The server stands behind its
 * licence check.
 */
public class GXPathExecutionTest
{
	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	private final GXLoopbackHost m_host = new GXLoopbackHost();
	private GXHostConnection m_connection;

	@After
	public void tearDown() throws Exception
	{
		if (m_connection != null)
			m_connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
		GXTestServer.stop();
		m_host.close();
	}

	@Test
	public void storedPathTypesTheNameAndReachesTheMenu() throws Exception
	{
		startHost();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "pathapp", m_host.getPort(), (config, host) -> {
		});
		assertEquals(GXApplicationStateManager.GXRepositoryState.LOADED, appl.getStateManager().getRepositoryState());

		// screens and a path as the repository stores them, then the repository read back
		GXApplicationResource repository = appl.getAppResources();
		String root = repository.getRootFolder().getGuid();
		int login = repository.insertElementTransaction("test", GXTestServer.screen("LOGIN", root, "SIGN ON"), false, false);
		int menu = repository.insertElementTransaction("test", GXTestServer.screen("MENU", root, "MAIN MENU"), false, false);
		repository.insertElementTransaction("test", signOnPath(repository, root, login, menu), false, false);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		GXPathExecutionHandler handler = new GXPathExecutionHandler(appl.getServerContext(), m_connection);

		GXPathInputImpl input = new GXPathInputImpl();
		input.setPathName("SignOn");
		GXIPathOutput output = handler.executePath(input, false, null);
		assertEquals(output.getResultMessage(), 0, output.getResultCode());
		assertEquals("MENU", m_connection.getLatestScreen().getName());
		// the Enter AID came with the name in the field at buffer address 7
		byte[] field = concat(sba(7), ebcdic("JOHN"), new byte[] {IAC, EOR});
		byte[] received = m_host.received();
		int at = GXLoopbackHost.indexOf(received, field);
		assertTrue("host did not get the name", at > 2);
		assertEquals(0x7d, received[at - 3] & 0xff);

		input = new GXPathInputImpl();
		input.setPathName("NoSuchPath");
		output = handler.executePath(input, false, null);
		assertEquals(5025, output.getResultCode());
		assertEquals("Path NoSuchPath not found.", output.getResultMessage());
	}

	/** A step that runs a path procedure whose flow fails ends the path with the procedure's error. */
	@Test
	public void failingProcedureOfAStepFailsThePath() throws Exception
	{
		startHost();
		GXAppl appl = GXTestServer.start(m_tmp.newFolder("home"), "procapp", m_host.getPort(), (config, host) -> {
		});
		GXApplicationResource repository = appl.getAppResources();
		String root = repository.getRootFolder().getGuid();
		int login = repository.insertElementTransaction("test", GXTestServer.screen("LOGIN", root, "SIGN ON"), false, false);
		int menu = repository.insertElementTransaction("test", GXTestServer.screen("MENU", root, "MAIN MENU"), false, false);
		GXIApplicationContext context = appl.getApplicationContext();
		GXPathProcedureEntity procedure = new GXPathProcedureEntity();
		procedure.setDescriptor(new GXEntityDescriptor(context, context.createGuid(), "Order", GXPathProcedureType.instance(), root));
		procedure.initRoot();
		GXThrowExceptionNode fail = new GXThrowExceptionNode("Fail", procedure.getFlowRoot().getObjectTable());
		fail.setValue(new GXStringExpression("no stock", procedure.getFlowRoot().getObjectTable()));
		procedure.getFlowRoot().addChild(fail);
		repository.insertElementTransaction("test", ((GXHandlerApplicationContext) context).getBridge(false).toElement(procedure), false, true);
		Path_Element path = signOnPath(repository, root, login, menu);
		Step_Element step = path.getStepByName("Step1");
		step.setType(1);
		step.setInnerPathGuid(procedure.getDescriptor().getGuid());
		step.setInnerPathName("Order");
		repository.insertElementTransaction("test", path, false, false);
		repository.loadRepository();

		m_connection = GXHostConnectionFactory.createHostConnection(appl, 1, null);
		assertEquals(m_connection.getErrorMessage(), 0, m_connection.start());
		GXPathInputImpl input = new GXPathInputImpl();
		input.setPathName("SignOn");
		GXIPathOutput output = new GXPathExecutionHandler(appl.getServerContext(), m_connection).executePath(input, false, null);
		assertEquals(output.getResultMessage(), 5017, output.getResultCode());
		assertTrue(output.getResultMessage(), output.getResultMessage().contains("no stock"));
	}

	/**
	 * A step whose test matched on "no screen expected" handles the unexpected screen; the
	 * default test of the next step, on an unexpected screen again, does not.
	 */
	@Test
	public void defaultTestOfTheNextStepDoesNotHandleTheUnexpectedScreen() throws Exception
	{
		GXIPathLogger logger = new GXIPathLogger()
		{
			public void logPath(String msg)
			{
			}

			public void logPath(String msg, Level lvl, int writeStrategy)
			{
			}

			public void setErrorMessage(String msg)
			{
			}
		};
		GXConditionTest tester = new GXConditionTest(null, 1, "", 0, logger, null, new GXPathVariablesResolver(logger), false);
		GXRuntimeScreen screen = new GXRuntimeScreen(null, null, "G", "OTHER", "OTHER", false, false, false, 0, false, null, null, null,
				null, 0, 0);

		GXConditionAction handled = tester.test("P", condition(0, -1), screen, false, false, null);
		assertTrue(handled.isUnexpectedScreenHandled());

		GXConditionAction fallThrough = tester.test("P", condition(8, 0), screen, false, false, null);
		assertFalse(fallThrough.isIgnore());
		assertFalse(fallThrough.isUnexpectedScreenHandled());
	}

	/** A condition of one literal of the test type, on the screen id for a screen test (type 0). */
	private static Condition_Element condition(int testType, int screenId)
	{
		Literal_Element literal = new Literal_Element();
		literal.setTestType(testType);
		literal.addLiteralScreenCore();
		literal.setLiteralScreenId(screenId);
		ConditionTest_Element test = new ConditionTest_Element();
		test.addLiteral(literal);
		Condition_Element condition = new Condition_Element();
		condition.setConditionTest(test);
		condition.addConditionAction();
		return condition;
	}

	/** Step 1 runs from LOGIN: "JOHN" into the field at position 8, Enter, on to MENU. */
	private static Path_Element signOnPath(GXApplicationResource repository, String root, int login, int menu)
	{
		Path_Element path = new Path_Element();
		path.setName("SignOn");
		path.setParentIndex(0);
		path.setParentGuid(root);
		path.setRecordType(1); // the steps in their order

		Step_Element step = new Step_Element();
		step.setName("Step1");
		step.setSequence(0);
		step.setHostKey("[enter]");
		FromScreen_Element from = new FromScreen_Element();
		from.addCore();
		from.setId(login);
		from.setName("LOGIN");
		from.setType(3);
		from.setGuid(repository.getScreen(login).getGuid());
		step.addFromScreen(from);
		ToScreen_Element to = new ToScreen_Element();
		to.setCore(new Core_Element());
		to.setId(menu);
		to.setName("MENU");
		to.setType(3);
		to.setGuid(repository.getScreen(menu).getGuid());
		step.addToScreen(to);
		Action_Element put = new Action_Element();
		put.setType(1);
		put.setActionFieldName("8");
		put.setFieldValue("JOHN");
		put.setFieldLength("4");
		step.addAction(put);
		path.addStep(step);
		return path;
	}

	/**
	 * Starts the 3270 host on a loopback port: it negotiates the terminal type, binary and end of
	 * record, writes the sign-on screen (a protected "NAME:", an input field at address 7 with the
	 * cursor, "SIGN ON" at row 1 column 30) and answers the terminal's record (the Enter) with the
	 * menu screen ("MAIN MENU" at row 1 column 30). It keeps all it receives.
	 */
	private void startHost() throws Exception
	{
		m_host.start(out -> {
			m_host.negotiate(out, true);
			// Erase/Write, WCC reset + restore keyboard
			out.write(concat(new byte[] {(byte) 0xf5, (byte) 0xc3}, sba(0), new byte[] {0x1d, 0x60}, ebcdic("NAME:"),
					new byte[] {0x1d, 0x40}, sba(7), new byte[] {0x13}, sba(17), new byte[] {0x1d, 0x60}, sba(29),
					ebcdic("SIGN ON"), new byte[] {IAC, EOR}));
			out.flush();
			m_host.waitForBytes(new byte[] {IAC, EOR});
			out.write(concat(new byte[] {(byte) 0xf5, (byte) 0xc3}, sba(0), new byte[] {0x1d, 0x60}, sba(29),
					ebcdic("MAIN MENU"), new byte[] {IAC, EOR}));
		});
	}
}
