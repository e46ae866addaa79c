/*
 * Wraps one Step_Element of a running path. It reports the step's source and destination screens,
 * checks after the step which screen the host reached and which condition action applies,
 * evaluates expressions through the variables resolver with logging, and turns an inner-path step
 * into a new path context. checkCondition verifies the destination first and then runs the
 * conditions in order. If the screen was unexpected and no action handled it, it asks the
 * factory's exception path and repeats the check on the re-read screen. Subclasses use the
 * protected helpers for logging, tracing, buffer reads and evaluation.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.ToScreen_Element;
import com.norsaro.core_tech.entities.element.ToScreens_Element;
import com.norsaro.core_tech.entities.element.WaitConditions_Element;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.lang.GXLanguages;

import org.apache.log4j.Level;

public class GXAbstractStepImpl
{
	protected GXApplicationResource m_appResource;
	protected int m_hostLanguage;

	private final Step_Element m_step;
	private final String m_pathName;
	private final GXConditionTest m_conditionTester;
	private final boolean m_isTimerEnabled;
	private final GXIEmulationTracer m_tracer;
	private final GXIPathLogger m_logger;
	private final GXPathVariablesResolver m_resolver;
	/**
	 * Full names of the destination screens, filled on the first getDestinationScreenNames call
	 * and reused after.
	 */
	private String[] m_destinationScreenNames = null;
	private final GXPathContextFactory m_factory;

	/**
	 * With the constants below, a log line reads like `  Field: Evaluated "x" to "5".`, or ends in
	 * `", no value.` when the result is null.
	 */
	private static final String LOG_EVAL_1 = "Evaluated \"";
	private static final String LOG_EVAL_2 = "\" to \"";
	private static final String LOG_EVAL_3 = "\".";
	private static final String LOG_EVAL_NULL = "\", no value.";

	/**
	 * Labels meant for the evalSource argument of evaluate, naming what kind of value was
	 * evaluated.
	 */
	protected static final String EVAL_HOST_KEYS = "Host keys: ";
	protected static final String EVAL_FIELD = "Field: ";
	protected static final String EVAL_CURSOR = "Cursor: ";
	protected static final String EVAL_FIELD_LENGTH = "Field length: ";
	protected static final String EVAL_FIELD_INDEX = "Field index: ";
	protected static final String EVAL_FIELD_VALUE = "Field value: ";
	protected static final String EVAL_WAIT = "Wait: ";

	protected GXAbstractStepImpl(Step_Element step, String pathName, boolean isTimerEnabled,
			GXApplicationResource appResource, GXIPathLogger logger, GXIEmulationTracer tracer,
			int hostLanguage, GXConditionTest conditionTester, GXPathVariablesResolver resolver, GXPathContextFactory factory)
	{
		m_step = step;
		m_pathName = pathName;
		m_appResource = appResource;
		m_isTimerEnabled = isTimerEnabled;
		m_logger = logger;
		m_tracer = tracer;
		m_hostLanguage = hostLanguage;
		m_conditionTester = conditionTester;
		m_resolver = resolver;
		m_factory = factory;
	}

	protected boolean isOnPathStart()
	{
		// step type 2 is the "on path start" step
		return m_step.getType() == 2;
	}

	public String getName()
	{
		return m_step.getName();
	}

	public String getFullName()
	{
		return m_pathName + "." + m_step.getName();
	}

	/**
	 * The "on path start" step accepts any screen, so its only source is the generic any-screen
	 * element.
	 */
	public Core_Element[] getSourceScreens()
	{
		Core_Element[] reply = null;
		if(m_step.getType() == 2)
		{
			reply = new Core_Element[1];
			reply[0] = GXCommonCoreEntities.getScreenCoreAny();
		}
		else
		{
			reply = GXElementHandler.getStepFromScreensAsCoreArray(m_step);
		}
		return reply;
	}

	/**
	 * An empty array means the step has no to-screens; a null entry means an id that resolved to
	 * no screen path.
	 */
	public String[] getDestinationScreenNames()
	{
		if(m_destinationScreenNames == null)
		{
			ToScreens_Element toScreens = m_step.getToScreens();
			int size = toScreens == null ? 0 : toScreens.getToScreenCount();
			m_destinationScreenNames = new String[size];
			for(int i = 0; i < size; i++)
			{
				// element type 3 is a screen
				m_destinationScreenNames[i] = m_appResource.getElementFullPathById(toScreens.getToScreenAt(i).getId()
						, 3);
			}
		}
		return m_destinationScreenNames;
	}

	/**
	 * A null entry or "<Any screen>" accepts any screen. With no destinations the loop never runs
	 * and the check throws 5016, listing the names as e.g. "[A] or [B]".
	 */
	private void verifyDestination(String screenName) throws GXPathException
	{
		boolean found = false;
		String[] screens = getDestinationScreenNames();
		for(int i = 0; i < screens.length; i++)
		{
			if(screens[i] == null || screens[i].equalsIgnoreCase("<Any screen>"))
			{
				found = true;
				break;
			}

			if(screens[i] != null && (screens[i].equalsIgnoreCase(screenName) || screens[i]
					.equalsIgnoreCase("<Any screen>")))
			{
				found = true;
				break;
			}
		}

		if(!found)
		{
			screenName = screenName == null ? "<Unidentified screen>" : screenName;
			StringBuffer msg = new StringBuffer();
			msg.append("Path [").append(m_pathName).append("] step [").append(getName()).append("].");
			msg.append(" Expected to go to screen [").append(GXStringUtil.arrayToStringWithSeparator(screens,
					"] or ["));
			msg.append("] current host screen is [").append(screenName).append("].");

			throw new GXPathException(msg.toString(), null, 5016, true);
		}
	}

	/**
	 * A wrong destination is held rather than thrown at once, so a condition still gets the chance
	 * to handle the unexpected screen.
	 */
	public GXStepReply checkCondition(String pathName, GXRuntimeScreen currScreen, GXIPathHostConnection conn) throws GXPathException
	{
		boolean isExpectedScreen = true;
		GXPathException unexpectedScreenException = null;
		try
		{
			verifyDestination(currScreen.getFullName());
		}
		catch (GXPathException pe)
		{
			isExpectedScreen = false;
			unexpectedScreenException = pe;
		}

		GXConditionAction condAction = null;
		// Conditions are tested in order, and each receives the action chosen so far. Ignored
		// results are skipped; the first other result stops the loop unless its action type is 5,
		// in which case a later condition can replace it.
		int count = m_step.getConditionCount();
		for(int i = 0; i < count; i++)
		{
			GXConditionAction action = m_conditionTester.test(pathName, m_step.getConditionAt(i), currScreen,
					isExpectedScreen, m_isTimerEnabled, condAction);
			if(!action.isIgnore())
			{
				condAction = action;
				condAction.setVariables(currScreen);
				// action type 5 lets evaluation continue with the next condition
				if(condAction.getActionType() != 5)
				{
					break;
				}
			}
		}

		// An unexpected screen passes only when the final chosen action says it handled it.
		if(!isExpectedScreen && (condAction == null || !condAction.isUnexpectedScreenHandled()))
		{
			String screenGuid = currScreen.getGuid();
			String[] dest = getDestinationScreenNames();
			if(!m_factory.invokeExceptionPath(screenGuid, dest, unexpectedScreenException.getMessage()))
			{
				throw unexpectedScreenException;
			}
			else
			{
				// Re-reads the screen limited to the expected destinations before checking again.
				currScreen =
					conn.getCurrentScreen(m_factory.getWorkingFolder(), dest);
				// The reply of the re-check is returned, so it carries the re-read screen and the
				// action worked out against it. The recursion ends only when the
				// screen matches, a condition handles it, or the exception path declines.
				return checkCondition(pathName, currScreen, conn);
			}
		}
		
		return new GXStepReply(currScreen, condAction);
	}

	protected void log(String message)
	{
		m_logger.logPath(message);
	}

	protected void log(String msg, Level level, int writeFlag)
	{
		m_logger.logPath(msg, level, writeFlag);
	}

	protected void setErrorMessage(String message)
	{
		m_logger.setErrorMessage(message);
	}

	protected String getCursorPositionString()
	{
		return m_step.getCursorPosition();
	}

	protected String getHostKeys()
	{
		return m_step.getHostKey();
	}

	protected WaitConditions_Element getWaitConditions()
	{
		return m_step.getWaitConditions();
	}

	protected void trace(int type, String data)
	{
		m_tracer.writeTraceComment(type, data);
	}

	/**
	 * pos is 1-based; pos 1 reads from buffer offset 0.
	 */
	protected String getStringFromBuffer(GXIScreenBuffers buffers, int pos, int length)
	{
		return GXLanguages.getString(buffers.getTextBuffer(), buffers.getEab(), pos - 1, length, m_hostLanguage);
	}

	/**
	 * Uses evaluateAllowNull when allowNull is set, so the reply may be null. The expression must
	 * not be null, because equals is called on it. Logging and the right-to-left reversal both
	 * happen only when the result differs from the expression.
	 */
	protected String evaluate(String expression, boolean isNumeric, boolean isReverseNeeded, String evalSource,
			boolean screenDirRTL, boolean allowNull)
	{
		String reply = allowNull ? m_resolver.evaluateAllowNull(expression, isNumeric) :
								   m_resolver.evaluate(expression, isNumeric);
		if(!expression.equals(reply))
		{
			StringBuffer msg = new StringBuffer("  ");
			msg.append(evalSource).append(LOG_EVAL_1);
			msg.append(expression);
			if(reply == null)
			{
				msg.append(LOG_EVAL_NULL);
			}
			else
			{
				msg.append(LOG_EVAL_2).append(reply).append(LOG_EVAL_3);
			}
			log(msg.toString());

			if(isReverseNeeded && screenDirRTL)
			{
				reply = GXLangConv.reverseStringAccordingToScreenDirection(reply, screenDirRTL);
			}
		}
		return reply;
	}

	protected Core_Element[] getStepToScreensAsCoreArray()
	{
		return GXElementHandler.getStepToScreensAsCoreArray(m_step);
	}

	/**
	 * Ids -2, -1 and 0 are the generic placeholders; any other id is looked up as a screen path,
	 * which may give null.
	 */
	protected String getScreenName(Core_Element screen)
	{
		String reply = null;
		int screenId = screen.getId();
		// negative and zero ids mark the generic screen placeholders
		if(screenId == -2)
		{
			reply = "<All expected screens>";
		}
		else if(screenId == -1)
		{
			reply = "<Any identified screen>";
		}
		else if(screenId == 0)
		{
			reply = "UNKNOWN";
		}
		else
		{
			reply = m_appResource.getElementFullPathById(screenId, 3);
		}
		return reply;
	}

	/**
	 * Only type-1 steps yield a context. A guid that resolves to nothing throws 5025. A map path
	 * (record type 2) takes the guid of its first to-screen as the destination and throws 5035
	 * when that is missing or "<Any identified screen>". Other paths get a null destination.
	 */
	public GXIPathContext getInnerPath() throws GXPathException
	{
		// only step type 1 links to an inner path
		if(m_step.getType() != 1)
		{
			return null;
		}

		String pathGuid = m_step.getInnerPathGuid();
		GXIMainLogicElement pathElem = m_appResource.getElementByGuid(pathGuid);
		if(pathElem == null)
		{
			throw new GXPathException("Inner path [" + m_step.getInnerPathName() + ":"
					+ m_step.getInnerPathGuid() + "] not found.", null,
					5025, true);
		}
		
		String destinationGuid = null;
		if(pathElem instanceof Path_Element)
		{
			Path_Element path = (Path_Element) pathElem;
			// record type 2 is a map path
			if(path.getRecordType() == 2)
			{
				// Only the first to-screen is read; any others are not used as the map path's
				// destination.
				ToScreen_Element toScreen = m_step.getToScreenAt(0);
				if(toScreen == null || toScreen.getName().equalsIgnoreCase("<Any identified screen>"))
				{
					throw new GXPathException("Inner path [" + m_step.getInnerPathName() + ":" + m_step.getInnerPathGuid()
							+ "] is of map type and requires a single identified destination screen.", null,
							5035, true);
				}
				destinationGuid = toScreen.getGuid();
			}
		}

		return m_factory.getPathContextInstance(pathElem, m_isTimerEnabled, destinationGuid);
	}

	public boolean isAutoInputSort()
	{
		return m_step.getIsAutoInputSort();
	}

}
