/*
 * Runs a web-integration procedure flow with one web connection per thread, kept in a static
 * ThreadLocal. The constructor builds that connection from the config and binds it to the calling
 * thread. runFlow and startDebug first call onStart, which records the start time, registers a new
 * licensed user with the usage auditor, attaches it to the connection and starts the connection.
 * onFinish undoes this: it removes the user, stops the connection, logs the duration and clears
 * the thread-local. The navigation and xpath methods forward to the current thread's connection,
 * so they must run on the constructing thread and before onFinish clears it.
 */
package com.zallador.applinx.web;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.applinx.common.runtime.GXIProcedureProvider;
import com.norsaro.applinx.common.runtime.GXIUsageAuditor;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.GXProcedureRuntimeContext;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRandom;
import com.norsaro.util.auditing.GXInvocationAuditorManager;
import com.norsaro.util.flow.GXDefaultFlowRuntimeContext;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.debug.GXIDebuggerContext;
import com.norsaro.util.mappings.GXElement;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXWebUser;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.connection.GXWebConnection;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;
import com.zallador.applinx.web.api.utils.GXWebConnectionFactory;
import com.zallador.applinx.web.api.utils.GXWebProcedureLoggingUtils;

public class GXWebProcedureRuntimeContext extends
		GXProcedureRuntimeContext
{

	private final String m_procedureName;

	private final String m_fullName;

	private final GXIApplicationContext m_application;

	private long m_startTime;

	private long m_endTime;

	private final GXIUsageAuditor m_usageAuditor;

	private final GXLicenseProcessTypes m_processType;

	/**
	 * Static and shared by every instance, so constructing a second context on the same thread
	 * replaces the first context's connection.
	 */
	public final static ThreadLocal<GXWebConnection<?>> connectionThreadLocal = new ThreadLocal<GXWebConnection<?>>();

	public GXWebProcedureRuntimeContext(boolean isRootContext, String fullName, String procedureName,
			GXIApplicationContext application, GXIProcedureProvider procedureProvider, GXIUsageAuditor usageAuditor,
			GXLicenseProcessTypes processType, GXWebProcedureConfig config)
	{
		super(isRootContext, procedureProvider);
		m_fullName = fullName;
		m_procedureName = procedureName;
		m_application = application;
		// The connection is bound only to the constructing thread; onStart, onFinish and every
		// delegate read it back with get(), so calling them from another thread sees that thread's
		// value instead, or null if none was set.
		connectionThreadLocal.set(GXWebConnectionFactory.INSTANCE.createWebConnection(config));
		m_usageAuditor = usageAuditor;
		m_processType = processType;
	}

	public String getShortName()
	{
		return m_procedureName;
	}

	public String getFullName()
	{
		return m_fullName;
	}

	public String getApplicationName()
	{
		return m_application.getName();
	}

	@Override
	protected void createAuditor()
	{
		// Only a root context creates an auditor here, and an already existing auditor is kept
		// rather than replaced.
		if (isRootContext() && (m_auditor == null))
		{
			m_auditor = GXInvocationAuditorManager.getInstance().createInvocationAuditor(m_application.getName(),
					m_application.getGuid());
		}
	}

	/**
	 * The empty body means no start-path information is written for these procedures.
	 */
	@Override
	protected void writeStartPathInformation()
	{
	}

	@Override
	public GXElement runFlow(GXRootFlow object, GXElement input)
			throws Exception
	{
		// Uses the output and runs outside debug mode.
		return runFlow(object, input, true, false);
	}

	@Override
	public GXElement runFlow(GXRootFlow object, GXElement input, boolean useOutput, boolean isDebug)
			throws Exception
	{
		try
		{
			// A license failure in onStart is cleaned up with onFinish before being rethrown as a
			// GXFlowException tied to the flow, so the user and connection are not left registered
			// on the thread.
			onStart();
		}
		catch (GXLicenseException ex)
		{
			onFinish();
			throw new GXFlowException(ex.getMessage(), object);
		}
		return super.runFlow(object, input, useOutput, isDebug);
	}

	@Override
	public void startDebug(GXRootFlow object, GXElement input, GXIDebuggerContext context)
	{
		try
		{
			// In debug mode, a GXGeneralException from startup or from the debug run is logged and
			// cleaned up with onFinish rather than passed to the caller.
			onStart();
			super.startDebug(object, input, context);
		}
		catch (GXGeneralException ex)
		{
			GXLog.exception(this, ex, ex.getMessage());
			onFinish();
		}
	}

	@Override
	public void onFinish()
	{
		// The user id is read from the connection before the connection is stopped, and remove()
		// comes after the last get() in this method; moving it earlier would make getUserId or
		// stop run against null.
		m_usageAuditor.removeUser(connectionThreadLocal.get().getUserId());
		setEndTime(System.currentTimeMillis());
		connectionThreadLocal.get().stop(null);
		// For example, a start of 1000 and an end of 3500 log a duration of 2500 ms.
		final long procedureDurationMillis = (m_endTime - m_startTime);
		GXWebProcedureLoggingUtils.logProcedureEnd(m_fullName, procedureDurationMillis);
		connectionThreadLocal.remove();
		super.onFinish();
	}

	private void onStart()
			throws GXGeneralException
	{
		// The start time is taken before the user is created, so user registration counts toward
		// the logged duration; the user and listener are set before start() so the connection
		// starts with both in place.
		setStartTime(System.currentTimeMillis());
		GXWebUser user = createLicensedUser();
		connectionThreadLocal.get().setUser(user);
		connectionThreadLocal.get().setUserConnectionListener(m_usageAuditor.getUserConnectionListener());
		connectionThreadLocal.get().start();
		GXWebProcedureLoggingUtils.logProcedureStart(m_fullName);
	}

	private GXWebUser createLicensedUser()
			throws GXGeneralException
	{
		// The id is the process type's text, an underscore and a random long; for example, a type
		// printing as X and a random value of 12345 give "X_12345".
		final String userId = m_processType.toString() + "_" + GXRandom.instance().nextLong();
		// 4 is the web session type
		GXWebUser user = (GXWebUser) m_usageAuditor.newUser(userId, 4, m_processType);
		// The auditor's result is cast to GXWebUser on the line above, so any other user type
		// fails with ClassCastException before reaching this line.
		user.setApplicationName(m_application.getName());
		GXLog.info(this, "created new web integration user with id " + userId);
		return user;
	}

	private void setStartTime(long timeMillis)
	{
		m_startTime = timeMillis;
	}

	private void setEndTime(long timeMillis)
	{
		m_endTime = timeMillis;
	}

	/**
	 * The result is always 0 whatever the navigation does; a failed lookup arrives as
	 * GXNoElementFoundException from the connection instead.
	 */
	public int navigateWeb(String url, String user, String password)
			throws GXNoElementFoundException
	{
		connectionThreadLocal.get().navigateWeb(url, user, password);
		return 0;
	}

	/**
	 * This and the element operations below pass their arguments unchanged to the current thread's
	 * connection and add no logic of their own.
	 */
	public Object getAttributeValueByXpath(GXXpath xpath, String schemaName, GXWebElementAttribute attribute,
			boolean isImmediate)
					throws GXNoElementFoundException
	{
		return connectionThreadLocal.get().getAttributeValueByXpath(xpath, schemaName, attribute, isImmediate);
	}

	public Object getContentByXpath(GXXpath xpath, String schemaName, boolean isImmediate)
			throws GXNoElementFoundException
	{

		return connectionThreadLocal.get().getContentByXpath(xpath, schemaName, isImmediate);
	}

	public void setContentByXpath(GXXpath xpath, String schemaName, String value)
			throws GXNoElementFoundException
	{
		connectionThreadLocal.get().setContentByXpath(xpath, schemaName, value);

	}

	public void click(GXXpath xpath, String schemaName)
			throws GXNoElementFoundException
	{
		connectionThreadLocal.get().click(xpath, schemaName);

	}

	public void clickOnRadio(GXXpath xpath, String schemaName, GXSelectionValueType selectionValueType, String value)
			throws GXNoElementFoundException
	{
		connectionThreadLocal.get().clickOnRadio(xpath, schemaName, selectionValueType, value);
	}

	public void select(GXXpath xpath, String schemaName, GXWebElementSelectActionType selectActionType,
			GXSelectionValueType selectionValueType, Object value)
					throws GXNoElementFoundException
	{
		connectionThreadLocal.get().select(xpath, schemaName, selectActionType, selectionValueType, value);
	}

	@Override
	protected void createRootElement()
	{
		// Each call builds a fresh schema, so every context gets its own root element, of type
		// GXWebRootElement.
		m_rootElement = (new GXWebRootSchema()).createElement();
	}

	/**
	 * Adds no members; it exists only as a distinct root element type that GXWebRootSchema
	 * creates.
	 */
	public static class GXWebRootElement
			extends
			GXDefaultFlowRuntimeContext.GXRootElement
	{
	}

	public static class GXWebRootSchema
			extends
			GXDefaultFlowRuntimeContext.GXRootSchema
	{
		private static final long serialVersionUID = 1L;

		public GXWebRootSchema()
		{
			// The schema name and its id are both "WebRoot".
			super("WebRoot", "", false);
			setId("WebRoot");
		}

		@Override
		public GXElement createElement()
		{
			// The new element is linked back to this schema before it is returned.
			GXWebRootElement element = new GXWebRootElement();
			element.setSchemaElement(this);
			return element;
		}
	}
}
