/*
 * Tracks one running path: it picks each next step, checks that the host screen fits that step's
 * source screens, counts how often steps repeat and enforces a time limit. The constructor finds
 * the "on path start" step, and init must run before getNextStep, because it supplies the logger
 * and factory used there. getNextStep first honours a pending jump (the start step or a name set
 * through setNextStep) and otherwise asks the subclass's getNextStepElement with the screen's
 * guid. Repeat counting runs only after initStepCounter, and timeout checks run only when init
 * enabled the timer and startTimer was called.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXTimer;

import java.util.Hashtable;

import org.apache.log4j.Level;

abstract class GXAbstractPathContext implements GXIPathContext
{
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; it still fits in an int before widening, and
	 * is used whenever the path gives a timeout of 0.
	 */
	private final static long MAX_TIME_PER_PATH = 24 * 60 * 60 * 1000;
	/**
	 * Used in place of a step's repeat limit when that limit is 0.
	 */
	private final static int MAX_STEP_REPETITION = 100;

	protected Path_Element m_path = null;
	private String m_fullPathName = null;
	private GXTimer m_timer = null;

	private long m_timeout;

	private GXIPathLogger m_logger = null;

	private String m_destinationGuid = null;
	private String m_nextStepName = null;

	private Step_Element m_firstStep = null;
	private boolean m_doOnStart = false;

	protected GXApplicationResource m_appResource;
	protected Step_Element m_currStep = null;

	/**
	 * Maps each chosen Step_Element to an Integer count; it stays null until initStepCounter,
	 * which leaves repeat counting off.
	 */
	private Hashtable m_stepRepeatCounter = null;

	private boolean m_isFromAction = false;
	private GXPathContextFactory m_factory;
	
	/**
	 * Counts chosen steps that have no inner path, plus whatever addRuntimeStepCount adds.
	 */
	private int m_runtimeStepCount = 0;
	
	/**
	 * Only the first type-2 step is kept, and m_doOnStart makes the first getNextStep return it;
	 * with a null path nothing is set and getPathName returns null.
	 */
	GXAbstractPathContext(Path_Element path, GXApplicationResource appResource)
	{
		m_appResource = appResource;
		if(path != null)
		{
			m_path = path;
			for(int i = 0; i < path.getStepCount(); i++)
			{
				// step type 2 is the "on path start" step
				if(path.getStepAt(i).getType() == 2)
				{
					m_firstStep = path.getStepAt(i);
					m_doOnStart = true;
					break;
				}
			}
		}
	}

	public void init(boolean enableTimer, GXIPathLogger logger, String destination, GXPathContextFactory factory)
	{
		m_logger = logger;
		m_destinationGuid = destination;
		m_factory = factory;
		
		if(enableTimer)
		{
			m_timer = new GXTimer();
			// No path, or a path timeout of 0, falls back to MAX_TIME_PER_PATH.
			m_timeout = m_path == null ? 0 : m_path.getTimeout();
			if(m_timeout == 0)
			{
				m_timeout = MAX_TIME_PER_PATH;
			}
		}
	}

	/**
	 * Resolved once and cached; while m_path is null it stays null and is looked up again on each
	 * call.
	 */
	public String getPathName()
	{
		if(m_fullPathName == null && m_path != null)
		{
			m_fullPathName = m_appResource.getElementFullPath(m_path);
		}
		return m_fullPathName;
	}

	protected int getPathId()
	{
		return m_path != null ? m_path.getId() : -1;
	}

	public void setFromAction(boolean isFromAction)
	{
		m_isFromAction = isFromAction;
	}

	public boolean isFromAction()
	{
		return m_isFromAction;
	}

	public void startTimer()
	{
		if(m_timer != null)
		{
			m_timer.start();
		}
	}
	
	/**
	 * Ends the timer first, so the duration runs from startTimer to now; with the timer disabled
	 * it returns 0.
	 */
	public long getDuration()
	{
		long reply = 0;
		if(m_timer != null)
		{
			m_timer.end();
			reply = m_timer.duration();
		}
		return reply;
	}
	
	/**
	 * Throws error 5022 once the elapsed time exceeds m_timeout; for example, a path timeout of 0
	 * gives a limit of 86,400,000 ms. Before startTimer it does nothing.
	 */
	public void checkTimeout() throws GXPathException
	{
		if(m_timer != null && m_timer.isStarted())
		{
			m_timer.end();
			if(m_timer.hasExpired(m_timeout))
			{
				StringBuffer msg = new StringBuffer();
				msg.append("Path [").append(getPathName()).append("] required ").append(m_timer.duration());
				msg.append(" milliseconds so far, exceeding a timeout of ");
				msg.append(m_timeout).append(" milliseconds.");
				throw new GXPathException(msg.toString(), null, 5022, true);
			}
		}
	}

	public boolean isTimerEnabled()
	{
		return m_timer != null;
	}

	public boolean isTimerStarted()
	{
		return m_timer != null && m_timer.isStarted();
	}

	/**
	 * Builds a fresh step instance on each call; it returns null until getNextStep has chosen a
	 * step.
	 */
	public GXIStep viewCurrentStep()
	{
		return m_currStep == null ? null : m_factory.getStepInstance(m_currStep, getPathName(), isTimerEnabled());
	}

	protected String getDestinationScreen()
	{
		return m_destinationGuid;
	}

	/**
	 * A pending jump wins over the subclass choice. The step is counted before it is instantiated,
	 * so a repeat-limit error leaves m_currStep unchanged. The source-screen check may still throw
	 * 5015 afterwards.
	 */
	public GXIStep getNextStep(GXRuntimeScreen screen, GXIPathHostConnection conn) throws GXPathException
	{
		GXIStep reply = null;
		Step_Element stepElement = getNextStep();

		if(stepElement == null)
		{
			stepElement = getNextStepElement(screen.getGuid());
		}

		if(stepElement != null)
		{
			if(m_stepRepeatCounter != null)
			{
				countStep(stepElement);
			}

			reply = m_factory.getStepInstance(stepElement, getPathName(), isTimerEnabled());
			m_currStep = stepElement;

			// m_currStep is already set here, so a failed source check leaves it pointing at the
			// new step.
			checkPathFromScreenName(reply, screen, conn);
		}

		return reply;
	}

	abstract Step_Element getNextStepElement(String screenGuid) throws GXPathException;

	/**
	 * Treats null, "UNKNOWN" and "<Unidentified screen>" as the same unidentified screen.
	 */
	private boolean isUnknownScreen(String name)
	{
		return name == null || name.equalsIgnoreCase("UNKNOWN") || name.equalsIgnoreCase("<Unidentified screen>");
	}

	/**
	 * Compares the screen's full name, ignoring case, with each source screen; "<Any screen>"
	 * matches anything, and two unidentified names match each other. With no match, the factory
	 * may run an exception path; if it does, the screen is re-read and checked again, otherwise
	 * 5015 is thrown.
	 */
	private void checkPathFromScreenName(GXIStep nextStep, GXRuntimeScreen screen, GXIPathHostConnection conn) throws GXPathException
	{
		String currScreenName = screen.getFullName();
		Core_Element[] sources = nextStep.getSourceScreens();
		String[] srcNames = new String[sources == null ? 0 : sources.length];

		boolean isFound = false;
		for(int i = 0; sources != null && i < sources.length; i++)
		{
			// element type 3 is a screen
			String source = m_appResource.getElementFullPathById(sources[i].getId(), 3);
			// When the id resolves to no screen path, the element's own name is used, as for
			// generic entries such as "<Any screen>".
			source = source == null ? sources[i].getName() : source;
			srcNames[i] = source;

			// isFound is overwritten on each pass, but the loop breaks at the first true, so the
			// result means "any source matched".
			isFound = source != null && (source.equalsIgnoreCase(currScreenName) || source.equalsIgnoreCase("<Any screen>"));

			isFound = isFound || (isUnknownScreen(currScreenName) && isUnknownScreen(source));

			if(isFound)
			{
				break;
			}
		}

		if(!isFound)
		{
			StringBuffer msg = new StringBuffer();
			msg.append("Path [").append(getPathName()).append("] step [");
			msg.append(nextStep.getName()).append("]: Expected to start with screen [");
			msg.append(GXStringUtil.arrayToStringWithSeparator(sources, ","));
			msg.append("] current host screen is ");
			if(currScreenName == null)
			{
				msg.append("unidentified.");
			}
			else
			{
				msg.append("[").append(currScreenName).append("].");
			}
			String screenGuid = screen.getGuid();
			if(!m_factory.invokeExceptionPath(screenGuid, srcNames, msg.toString()))
			{
				throw new GXPathException(msg.toString(), null, 5015, true);
			}
			else
			{
				// The recursion ends only when the re-read screen matches or the exception path
				// declines.
				screen = conn.getCurrentScreen(m_factory.getWorkingFolder(), srcNames);
				checkPathFromScreenName(nextStep, screen, conn);
			}
		}
	}

	/**
	 * "On path start" is a reserved name: it re-arms the start step instead of being looked up by
	 * name.
	 */
	public void setNextStep(String stepName)
	{
		if(stepName != null && stepName.equals("On path start"))
		{
			m_doOnStart = true;
		}
		else
		{
			m_nextStepName = stepName;
		}
	}

	/**
	 * Consumes the pending jump; both the flag and the name are cleared after one use. An unknown
	 * name is logged as a warning and yields null, so getNextStep falls back to the subclass.
	 */
	private Step_Element getNextStep()
	{
		Step_Element reply = null;
		if(m_doOnStart)
		{
			reply = m_firstStep;
			m_doOnStart = false;
		}
		else if(m_nextStepName != null && m_path != null)
		{
			reply = m_path.getStepByNameIgnoreCase(m_nextStepName);
			if(reply == null)
			{
				m_logger.logPath("step " + m_nextStepName + " was not found in path " + m_path.getName(), Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
			}
			m_nextStepName = null;
		}
		return reply;
	}

	protected GXIPathLogger getLogger()
	{
		return m_logger;
	}
	
	protected void initStepCounter()
	{
		m_stepRepeatCounter = new Hashtable();
	}
	
	/**
	 * The first choice of a step stores 1, and each later choice checks the stored count against
	 * the limit before incrementing. With a limit of 3, the counts go 1, 2, 3, and the fourth
	 * choice sees val 3 >= 3 and throws 4002.
	 */
	private void countStep(Step_Element step) throws GXPathException
	{
		if(step.getInnerPath() == null)
		{
			m_runtimeStepCount++;
		}
		
		Integer count = (Integer) m_stepRepeatCounter.get(step);
		if(count == null)
		{
			count = new Integer(1);
		}
		else
		{
			int val = count.intValue();
			int limit = step.getRepeatLimit();
			if(limit == 0)
			{
				limit = MAX_STEP_REPETITION;
			}

			if(val >= limit)
			{
				StringBuffer msg = new StringBuffer();
				msg.append("Path stopped. Step [");
				msg.append(m_path.getName()).append("/");
				msg.append(step.getName()).append("] repeated ").append(val).append(" time");
				if(val > 1)
				{
					msg.append("s");
				}
				msg.append(".");
				m_logger.logPath(msg.toString(), Level.WARN, GXIPathLogger.WRITE_ONLY_TO_LOG);
				throw new GXPathException(msg.toString(), null, 4002);
			}

			count = new Integer(++val);
		}
		m_stepRepeatCounter.put(step, count);
	}

	protected boolean isNavigationStep(int stepType)
	{
		return stepType == 0 || stepType == 1;
	}
	
	public int getRuntimeStepCount()
	{
		return m_runtimeStepCount;
	}
	
	/**
	 * Adds on top of the steps countStep counted; the value is not checked, so a negative one
	 * lowers the total.
	 */
	public void addRuntimeStepCount(int stepCount)
	{
		m_runtimeStepCount += stepCount;
	}
}
