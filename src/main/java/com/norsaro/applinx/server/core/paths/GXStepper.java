package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.common.Messages;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.flow.GXPathRuntimeContext;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.emulation.GXConnectionToHostException;
import com.norsaro.util.GXLog;
import com.norsaro.util.auditing.GXInvocationAuditor;

import java.util.Stack;

/**
 * Steps through a path and its nested paths, keeping a stack of the running path contexts.
 */

public class GXStepper {

	// Tracer
	private GXIEmulationTracer m_tracer = null;
	// Used for traces and for performance logging
	private GXIPathLogger m_logger = null;
	// Root path id
	private int m_rootPathId = -1;
	// Root path name
	private String m_rootPathName = null;
	// Stack - of path contexts
	private Stack<GXIPathContext> m_stack = null;

	// Limit allowed recursion level
	private static final int PATH_MAX_RECURSION_LEVEL = 32;

	// The next step to be executed will not belong to the path, but to a newly started path
	private boolean m_isStartingNewPath;

	// The currently expected terminal screens
	private String[] m_expectedScreens = null;

	// Path Variables Resolver
	private GXPathVariablesResolver m_vars = null;

	// The auditor used when running the object graph
	private GXInvocationAuditor m_auditor = null;
	// The name of the step that has been started but not yet finished or aborted for the auditor.
	private String m_lastStepForAuditing = null;

	/**
	 * When running a path, the auditor (if installed) collects information and builds a hierarchy of
	 * statistics.
	 * The following stack helps it build this hierarchy.
	 */
	private final Stack<GXPathAuditingInfo> m_auditingPathInfoStack = new Stack<GXPathAuditingInfo>();

	/**
	 * Creates a stepper for the given root path.
	 * 
	 */
	public GXStepper(Path_Element path, String destinationScreenGuid, boolean useTimer,
		GXIEmulationTracer tracer, GXIPathLogger logger, GXAppl appl,
		GXIPathInput input, GXPathExecutionHandler handler)
		throws GXPathException {

		m_tracer = tracer;
		m_logger = logger;
		if (path == null) {
			// Cannot find the requested path
			throw new GXPathException(
				"Path was not found.", null, 5025, false);
		}

		// Store path name - used for error logging
		m_rootPathName = appl.getAppResources().getElementFullPath(path);

		// Create the stack
		m_stack = new Stack<GXIPathContext>();

		m_rootPathId = path.getId();

		// Create variable resolver and fill it with input data
		m_vars = new GXPathVariablesResolver(m_logger);
		// The input is cast to GXVariables before the null check below, so a null input still
		// reaches fillFromPathInput.
		m_vars.fillFromPathInput((GXVariables) input);

		String workingFolder = (input == null) ? "" : input.getWorkingFolder();
		boolean isConvert2Visual = (input == null) ? false : input
			.isConvertToVisual();

		// Create path context factory
		GXPathContextFactory factory = new GXPathContextFactory(appl,
			m_logger, m_tracer, m_vars, handler, workingFolder,
			isConvert2Visual);

		// Create the root path context and push it into the stack
		GXIPathContext context = factory.getPathContextInstance(path,
			useTimer, destinationScreenGuid);

		// Push context
		m_stack.push(context);
		// The root path's timer starts with its first step, not at construction.
		m_isStartingNewPath = true;
	}

	/**
	 * Do a step.
	 * 
	 * @param input
	 *        Path input.
	 * @param output
	 *        Path output.
	 * @param rc
	 *        Return Code
	 * @param conn
	 *        The connection to the host.
	 * @exception GXPathException
	 * @return The return code.
	 */
	public int doStep(GXIPathInput input, GXIPathOutput output, int rc,
		GXIPathHostConnection conn) throws GXPathException {

		try {
			GXRuntimeScreen screen = conn.getRuntimeScreen();
			screen = doStep(input, output, rc, conn, screen, input.isOutputRequired());
		}
		catch (GXPathException ex) {
			// A non-stopper exception, such as the end-of-path signal with 4002, becomes the
			// returned rc, so this overload never throws for a normal path end.
			rc = checkException(ex);
		}

		return rc;
	}

	/**
	 * Do a procedure
	 * 
	 * @param context
	 *        The context representing a procedure
	 * @param input
	 *        Path input.
	 * @param output
	 *        Path output.
	 * @param conn
	 *        The connection to the host.
	 * @param currScreen
	 *        the current screen
	 * @param flagExecuteGetActions
	 *        Whether to populate output, or ignore it
	 * @exception GXPathException
	 *        The procedure failed; it stops the path with the procedure's error code.
	 * @return The updated screen
	 */
	private GXRuntimeScreen doProcedure(GXPathContextProcedure context, GXIPathInput input,
		GXIPathOutput output, GXIPathHostConnection conn, GXRuntimeScreen currScreen,
		boolean flagExecuteGetActions) throws GXPathException {

		GXRuntimeScreen screen = currScreen;
		GXPathException failure = null;
		// The cast assumes the connection is a GXPathHostConnectionImpl; any other implementation
		// throws ClassCastException here.
		GXHostConnection hostConn = ((GXPathHostConnectionImpl) conn).getHostConnection();
		String originalPath = input.getPathName();
		// The procedure is run as a separate path through the host connection under its own name;
		// the original name is restored after the procedure ends.
		input.setPathName(context.getPathName());
		input.setPath(null);

		try {
			GXIPathOutput procOutput = hostConn.executePath(input, false,GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
			GXPathRuntimeContext.copyAboOutput(procOutput, output, flagExecuteGetActions);
		}
		catch (GXConnectionToHostException e) {
			GXLog.exception(this, e, "Error connecting to host");
			failure = new GXPathException(e.getMessage(), e, e.getErrorCode(), true);
		}
		catch (GXPathException e) {
			GXLog.exception(this, e, "Error while executing " + Messages.GXPathProcedureLow);
			failure = new GXPathException(e.getMessage(), e, e.getErrorCode(), true);
		}
		try {
			// The procedure context is ended even if executing it failed, so the stack does not
			// keep a procedure that has already run; the failure is thrown after that.
			doEndPath(input.getPathName(), conn.getRuntimeScreen(), output, flagExecuteGetActions, conn);
		}
		catch (GXPathException e1) {
			GXLog.exception(this, e1, "Error while ending " + Messages.GXPathProcedureLow);
		}
		input.setPathName(originalPath);
		if (failure != null)
			throw failure;
		return screen;
	}

	/**
	 * Do a step.
	 * 
	 * @param input
	 *        Path input.
	 * @param output
	 *        Path output.
	 * @param rc
	 *        Return Code
	 * @param conn
	 *        The connection to the host.
	 * @param currScreen
	 *        the current screen
	 * @param flagExecuteGetActions
	 *        Whether to populate output, or ignore it
	 * @exception GXPathException
	 * @return The current screen.
	 */
	public GXRuntimeScreen doStep(GXIPathInput input, GXIPathOutput output, int rc,
		GXIPathHostConnection conn, GXRuntimeScreen currScreen,
		boolean flagExecuteGetActions) throws GXPathException {

		GXRuntimeScreen screen = currScreen;
		// The context of the last path (if processing a nested path). This is used for timer checking.
		GXIPathContext context;
		GXStepReply stepReply = null;
		String currentStepBlockNameForAuditing = null; // The name of the object graph step block that is currently being run

		// Check if need to end because of stack depth
		boolean isPathEnd = !checkStack();
		if (!isPathEnd) {
			context = currentContext();
			// A procedure context runs all at once in a single call instead of step by step.
			if (context instanceof GXPathContextProcedure) {
				return doProcedure((GXPathContextProcedure)context, input, output, conn, currScreen,
					flagExecuteGetActions);
			}
			String currPathName = context.getPathName();
			// Get current step
			GXIStep nextStep = null;
			try {
				nextStep = context.getNextStep(screen, conn);
			}
			catch (GXPathException ex) {
				// Error 4002 from getNextStep means no step matched the screen; it is treated as
				// reaching the end of the path, and every other code goes up to the caller.
				if (ex.getErrorCode() != 4002) {
					throw ex;
				}
				else {
					// No proper next step
					log(ex.getMessage());
				}
			}

			// Has a step to execute
			if (nextStep == null) {
				// Is the end of path
				isPathEnd = doEndPath(currPathName, screen, output, flagExecuteGetActions, conn);
				// Check if outer path met an end
				if (!isPathEnd) {
					// There is another path in stack but not at the current location
					try {
						// The inner path has ended but an outer one is still running; the
						// recursive call continues with the outer path on the same screen.
						screen = doStep(input, output, rc, conn, screen, flagExecuteGetActions);
					}
					catch (GXPathException ex) {
						rc = checkException(ex);
					}
				}
			}
			else {

				// Keep the names of the terminal screens expected after the next step
				m_expectedScreens = nextStep.getDestinationScreenNames();

				// The timer starts with the first step actually run, not when the path is pushed,
				// so time spent waiting for the first step is not counted.
				if (m_isStartingNewPath) {
					// A newly started path starts its timer with its first step
					context.startTimer();
					m_isStartingNewPath = false;
				}

				// Check if current step is execution of nested path
				GXIPathContext innerPath = nextStep.getInnerPath();
				// Taken before the step runs, for the isLastStep check after a nested path
				// returns.
				int seqBeforeStep = conn.getSequentialNumber();
				if (innerPath == null) {
					// Not a nested
					currentStepBlockNameForAuditing = getCurrPathName() + "." + nextStep.getName();
					try {
						if (m_auditor != null) {
							// Notify the auditor that an invocation of a step is starting
							m_auditor.invocationStarted(this,
								currentStepBlockNameForAuditing,
								GXPathStepAuditingInfo.COMMON);
							// Stays set until the step finishes or aborts, so
							// isAuditingInMiddleOfStep can report a step that was interrupted.
							m_lastStepForAuditing = currentStepBlockNameForAuditing;
						}

						// Do step and check what we have to do with screen
						stepReply = nextStep.execute(currPathName, input,
							output, conn, screen, flagExecuteGetActions);

						if (m_auditor != null) {
							// Notify the auditor that an invocation of a step is ending
							GXPathStepAuditingInfo stepInfo = new GXPathStepAuditingInfo(
								conn.getHostSessionTransactionHostTime(),
								conn.getHostSessionTransactionWaitTime());
							m_auditor.invocationFinished(this, currentStepBlockNameForAuditing,
								stepInfo);
							m_lastStepForAuditing = null;
							// The step info is added to the info of the innermost running path;
							// this needs setAuditor to have pushed the root info first.
							m_auditingPathInfoStack.peek().addStepInfo(stepInfo);
						}

						GXConditionAction currAction = stepReply.getAction();
						screen = stepReply.getScreen();

						// Check if action was instructed
						if (currAction != null) {
							// Process action
							isPathEnd = doAction(currAction, screen, output,
								flagExecuteGetActions, conn);
							// Get current context - do to returning from inner paths, context (current
							// path context) may have changed
							context = currentContext();
						}
					}
					catch (GXPathException ex) {
						GXLog.debug(this, "Old Path failure: " + ex.getMessage(), ex);
						rc = checkException(ex);
						if (m_auditor != null) {
							// Notify the auditor that an invocation of a step is ending, even though it finished abnormally
							GXPathStepAuditingInfo stepInfo = new GXPathStepAuditingInfo(
								conn.getHostSessionTransactionHostTime(),
								conn.getHostSessionTransactionWaitTime());
							m_auditor.invocationAborted(this, currentStepBlockNameForAuditing,
								stepInfo);
							m_lastStepForAuditing = null;
							m_auditingPathInfoStack.peek().addStepInfo(stepInfo);
						}
					}

					// The path ends when its last step has run or a nested run reported 4002, but
					// not when an action has just pushed a new path whose first step has not run
					// yet.
					if ((context != null) &&
						((context.isLastStep(screen, -1, m_logger)) || (rc == 4002)) &&
						(!m_isStartingNewPath)) {
						rc = 0;
						// End of path
						isPathEnd = doEndPath(context.getPathName(), screen, output,
							flagExecuteGetActions, conn);
					}
				}
				else {

					// Make sure we put this path on the stack
					m_stack.push(innerPath);
					String innerPathName = innerPath.getPathName();

					// Log inner path
					logPathStartInner(innerPathName);
					if (m_auditor != null) {
						// Notify auditor a new path has started
						m_auditor.invocationStarted(this, innerPathName, GXPathAuditingInfo.COMMON);
						m_auditingPathInfoStack.push(new GXPathAuditingInfo(innerPathName));
					}

					m_tracer.writeTraceComment(14, innerPathName);

					currentStepBlockNameForAuditing = getCurrPathName() + "." + nextStep.getName();

					// Recursion flag
					m_isStartingNewPath = true;

					try {
						screen = doStep(input, output, rc, conn, screen, flagExecuteGetActions);
					}
					catch (GXPathException ex) {
						rc = checkException(ex);
					}

					// Recursion for ignoring timer check is according to last row in the stack
					// (there is one path in the stack but one level up of current, so need
					// to process timer check).
					// Do end of path only if successfully
					if (rc == 4002) {
						rc = 0;
						// The sequence number taken before the nested path ran is passed so that
						// isLastStep can compare it with the screens the nested path produced.
						if (context.isLastStep(screen, seqBeforeStep, m_logger)) {

							isPathEnd = doEndPath(innerPathName, screen, output,
								flagExecuteGetActions, conn);
							GXConditionAction currAction;

							// Check if later step to run now actually belongs to the path where we came from
							currAction = nextStep.checkCondition(currPathName, screen, conn).getAction();
							boolean isConditionEnd = (currAction != null) && (currAction.getActionType() == 0) ? true
								: false;

							if (isConditionEnd && !isPathEnd &&
								!m_isStartingNewPath) {
								// End also current path as the step belongs to a path over
								// the current one
								m_tracer.writeTraceComment(15, "end current path");
								isPathEnd = doEndPath(currPathName, screen,
									output, flagExecuteGetActions, conn);
							}
						}
					}
				}
			}
		}

		if (isPathEnd) {
			// A nonzero rc from a caught exception is kept; only a clean end is turned into 4002.
			rc = (rc != 0) ? rc : 4002;
			// Internal notice - sub path ended
			m_tracer.writeTraceComment(11, m_rootPathName);
			// The exception is the end-of-path signal, not only a failure: it carries 4002 when
			// the path ended normally, or the earlier nonzero rc, so callers must catch it to
			// learn that the root path finished.
			throw new GXPathException(currentStepBlockNameForAuditing, null, rc);
		}
		return screen;
	}

	/**
	 * Check the path exception to see if it's to simply stop the current path or to stop the entire emulation.
	 * 
	 * @param pe
	 *        The exception.
	 * @throws GXPathException
	 * @return The return code for the path.
	 */
	private int checkException(GXPathException pe) throws GXPathException {
		int rc;

		// Stop the entire emulation
		if (pe.isPathStopper()) {
			throw pe;
		}
		// Simply stop the current path, but continue running
		else {
			rc = pe.getErrorCode();
		}
		return rc;
	}

	/**
	 * Do necessary job at end of path
	 * 
	 * @param pathName
	 *        Path name being ended
	 * @param screen
	 *        The current screen
	 * @param output
	 *        Path output
	 * @param flagExecuteGetActions
	 *        Whether need to populate output, or ignore it
	 * @param conn
	 *        Connection to host
	 * @return A value indicating whether this was the end of path
	 */
	private boolean doEndPath(String pathName, GXRuntimeScreen screen, GXIPathOutput output,
		boolean flagExecuteGetActions, GXIPathHostConnection conn) throws GXPathException {

		// logger
		long runTime = -1;
		GXIPathContext curr;
		int outputScreenCount = output.getScreenCount();
		curr = currentContext();
		if ((curr != null) && curr.isTimerStarted()) {
			runTime = curr.getDuration();
		}

		logPathComplete(pathName, outputScreenCount, runTime);

		// See if there is a previous path to step into
		if (!m_stack.isEmpty()) {
			// The step count is read from the path that is ending before it is popped, so the
			// total can be added to its parent below.
			int stepCount = currentContext().getRuntimeStepCount();
			if (m_auditor != null) {
				// Notify the auditor that a path has finished
				GXPathAuditingInfo pathInfo = popPathAuditingInfo();
				m_auditor.invocationFinished(this, pathName, pathInfo);
				if (!m_auditingPathInfoStack.isEmpty()) {
					m_auditingPathInfoStack.peek().addInnerPathInfo(pathInfo);
				}
			}
			// Paths started by an action of type 2 return to their caller without checking the
			// caller's current step condition again.
			boolean isFromAction = m_stack.pop().isFromAction();

			if (!m_stack.isEmpty()) {
				// Path step count should contain total of steps for current path plus
				// its recursion
				currentContext().addRuntimeStepCount(stepCount);

				if (!isFromAction) {
					// When a nested path returns, the parent's current step condition is checked
					// against the new screen, and any resulting action runs as if the parent's
					// step had just finished.
					GXIStep step = currentContext().viewCurrentStep();
					pathName = getCurrPathName();
					GXConditionAction action = step.checkCondition(pathName, screen,
						conn).getAction();

					if (action != null) {
						// Check if previous path screen should appear
						if (flagExecuteGetActions) {
							step.addScreenToOutput(screen, output, action);
						}
						doAction(action, screen, output, flagExecuteGetActions, conn);
					}
				}
			}
		}

		// If stack empty - this is the end of path
		return (m_stack.size() == 0);
	}

	/**
	 * Get the path context currently at top of the stack.
	 * 
	 * @return The path context at top of the stack.
	 */
	private GXIPathContext currentContext() {
		GXIPathContext reply = null;
		if (!m_stack.isEmpty()) {
			reply = m_stack.peek();
		}
		return reply;
	}

	/**
	 * Do the required action and return with saying whether path should end or not.
	 * 
	 * @param action
	 *        The action to perform
	 * @return A flag indicating whether path should be ended.
	 */
	private boolean doAction(GXConditionAction action, GXRuntimeScreen screen,
		GXIPathOutput output, boolean flagOutput, GXIPathHostConnection conn)
		throws GXPathException {

		boolean isPathEnd = false;
		if (action != null) {
			GXIPathContext path = null;
			switch (action.getActionType()) {
				case 3: {

					// Get name of next step and select it
					String step = action.getStepName();
					currentContext().setNextStep(step);

					m_tracer.writeTraceComment(15, "selecting next step [" + step + "]");
				}
					break;
				case 0: {
					m_tracer.writeTraceComment(15, "end current path");
					isPathEnd = doEndPath(getCurrPathName(), screen, output,
						flagOutput, conn);
				}
					break;
				case 1: {
					path = action.getPathContext();
					// End current path
					doEndPath(getCurrPathName(), screen, output, flagOutput, conn);

					// Execute new path
					m_stack.push(path);

					m_isStartingNewPath = true;

					if (m_auditor != null) {
						// Notify the auditor that a new path has started
						m_auditor.invocationStarted(this, path.getPathName(),
							GXPathAuditingInfo.COMMON);
						m_auditingPathInfoStack.push(new GXPathAuditingInfo(path.getPathName()));
					}

					m_tracer.writeTraceComment(15, "end current path and execute path ["
						+ path.getPathName() + "]");
				}
					break;
				case 2: {
					// Execute new path
					path = action.getPathContext();
					// Type 2 runs the new path on top of the current one and marks it so that
					// doEndPath does not check the caller's step again on return.
					path.setFromAction(true);
					m_stack.push(path);

					m_isStartingNewPath = true;

					if (m_auditor != null) {
						// Notify the auditor that a new path has started
						m_auditor.invocationStarted(this, path.getPathName(),
							GXPathAuditingInfo.COMMON);
						m_auditingPathInfoStack.push(new GXPathAuditingInfo(path.getPathName()));
					}

					m_tracer.writeTraceComment(15, "execute path [" + path.getPathName()
						+ "] and return");
				}
					break;
				case 4: {
					// Abort path
					throw new GXPathException(action.getErrorMessage(), null, true);
				}
			}
		}
		return isPathEnd;
	}

	/**
	 * Get current recursion level.
	 * 
	 * @return The current recursion level. A value of 0 means that the current stack depth is 1, i.e. there are no
	 *         paths in recursion.
	 */
	public int getRecursionLevel() {
		// The root path alone gives level 0; an empty stack gives -1.
		return m_stack.size() - 1;
	}

	/**
	 * Return name of current path.
	 * 
	 * @return Current path name.
	 */
	public String getCurrPathName() {
		String reply = null;
		if (!m_stack.isEmpty()) {
			reply = currentContext().getPathName();
		}
		return reply;
	}

	/**
	 * Sets the auditor and pushes the auditing info of the root path.
	 */
	public void setAuditor(GXInvocationAuditor auditor, GXPathAuditingInfo rootPathInfo) {
		m_auditor = auditor;
		// The root path's info must be on the stack before any step runs, because step and
		// inner-path info is added to the top entry.
		m_auditingPathInfoStack.push(rootPathInfo);
	}

	/**
	 * Check if it's possible to continue scrapping according to stack.
	 * 
	 * @exception GXPathException
	 *            Exception - stack is filled.
	 * @return A boolean indicating whether there are paths that can be scrapped.
	 */
	private boolean checkStack() throws GXPathException {

		// Check recursion level
		int size = m_stack.size();
		// Depth is checked before each step, so a path can nest at most 31 levels below the root;
		// a deeper path fails with error 5017.
		if (size > PATH_MAX_RECURSION_LEVEL) {
			throw new GXPathException("Path recursion level exceeds allowed depth ("
				+ PATH_MAX_RECURSION_LEVEL + ").", null, 5017);
		}

		// Check if paths timed-out
		for (int i = 0; i < size; i++) {
			
			// A path that has just been pushed has not started its timer yet, so the top entry is
			// skipped while m_isStartingNewPath is set; every other entry on the stack is checked
			// for timeout.
			if (!m_isStartingNewPath || (i != size - 1)) {
				
				// Get the current context
				GXIPathContext context = m_stack.elementAt(i);

				// Check that the time out has not occurred
				context.checkTimeout();
			}
		}

		// Return a flag indicating whether there still are paths to handle
		return !m_stack.isEmpty();
	}

	/**
	 * Return the root path ID.
	 */
	protected int getRootPathId() {
		return m_rootPathId;
	}

	/**
	 * Return the root path full name.
	 */
	protected String getRootPathName() {
		return m_rootPathName;
	}

	/**
	 * Return the names of terminal screens expected from the current step/path.
	 */
	protected String[] getExpectedScreenNames() {
		return m_expectedScreens;
	}


	/**
	 * Log given message.
	 * 
	 * @param message
	 *        Message to log.
	 */
	private void log(String message) {
		m_logger.logPath(message);
	}

	/**
	 * Helper logging method for starting of inner path.
	 * 
	 * @param pathName
	 *        The name of the inner path.
	 */
	private void logPathStartInner(String pathName) {
		StringBuffer message = new StringBuffer();
		message.append("Starting inner path [").append(pathName).append("].");
		log(message.toString());
	}

	/**
	 * Helper logging method for ending of a path.
	 * 
	 * @param pathName
	 *        The path name.
	 * @param screenCount
	 *        The number of screens in the response.
	 * @param runTime
	 *        The time it took for the path to run (if timing info supplied).
	 */
	private void logPathComplete(String pathName, int screenCount, long runTime) {
		StringBuffer message = new StringBuffer();
		message.append("End of path [").append(pathName).append("]. ");
		// The screen count is only logged for the root path, because nested paths share the same
		// output.
		if (getRecursionLevel() == 0) {
			// Path is not in recursion
			message.append(screenCount).append(" screen");
			if (screenCount != 1) {
				message.append("s");
			}
			message.append(" in response.");
		}
		if (runTime >= 0) {
			message.append(" Execution took ").append(runTime).append(" milliseconds.");
		}
		log(message.toString());
	}

	/**
	 * Gets the auditing info for the currently running path, and removes it from the stack.
	 */
	public GXPathAuditingInfo popPathAuditingInfo() {
		return m_auditingPathInfoStack.pop();
	}

	/**
	 * @return whether there is any path auditing info left on the stack
	 */
	public boolean hasPathAuditingInfo() {
		return !m_auditingPathInfoStack.isEmpty();
	}

	/**
	 * Returns TRUE if a step was reported to the auditor as started but not yet as finished or aborted.
	 */
	public boolean isAuditingInMiddleOfStep() {
		return m_lastStepForAuditing != null;
	}

	/**
	 * Returns the name of the step reported to the auditor as started but not yet as finished or aborted.
	 */
	public String getLastAuditingStepName() {
		return m_lastStepForAuditing;
	}
}
