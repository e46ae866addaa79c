package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.flow.GXFlowWrapperProcedure;
import com.norsaro.applinx.server.core.flow.GXPathRuntimeContext;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Path_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.server.GXAbstractServerObject;
import com.norsaro.core_tech.server.GXIServerResources;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.auditing.GXInvocationAuditor;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXElement;

import java.text.MessageFormat;

import org.apache.log4j.Level;

public class GXPathExecutionHandler extends GXAbstractServerObject
		implements GXIEmulationTracer, GXIPathLogger {

	protected GXHostConnection m_hostConnection;
	private final GXIPathHostConnection m_hostConnectionWrapper;
	private final GXAppl m_appl;

	// Constants for internal use
	static final int STAGE_START_PATH = 1;
	static final int STAGE_START_STEP = 2;
	static final int STAGE_STEP_COMPLETE = 4;
	static final int STAGE_STEPPED_PATH_COMPLETE = 6;
	static final int STAGE_RESUME = 7;
	static final int STAGE_PATH_BROKE = 8;
	static final int STAGE_STOP_REQUEST = 9;

	/**
	 * The separator is LF followed by CR, in that order.
	 */
	private static final String NL = new String(new char[] { '\n', '\r' });

	/**
	 * Max limit number of sequential calls to Path failures (Path failure is
	 * when a Path process returns an error code) handled by "Exception Path".
	 * 1 means that only one time it is possible to run the "Exception Path" when
	 * another "Exception Path" fails.
	 */
	private static final int EXCEPTION_PATH_COUNTER_LIMIT = 1;

	/**
	 * If the execution of a path failed then the error
	 * message is stored in this member
	 */
	private String m_errorMessage;

	/**
	 * Path log according to debug mode
	 */
	private StringBuffer m_logBuffer;
	
	private GXPathExecutionData m_data = new GXPathExecutionData();
	
	private int m_exceptionsCounter = 0;
	
	private boolean m_isEndEntirePath = false;

	public GXPathExecutionHandler(GXIServerResources context, GXHostConnection connection) {
		super(context);
		this.m_appl = connection.appl;
		m_hostConnection = connection;
		m_hostConnectionWrapper = new GXPathHostConnectionImpl(m_hostConnection);
		m_logBuffer = new StringBuffer();
	}

	public void stopStepByStepMode() {
		if (m_data.isSteppedPath()) {
			logPathProgress(STAGE_STOP_REQUEST, "");
			clearSteppedPathInfo();
		}
	}

	/**
	 * Initializes a stepped path request. Note that state member
	 * <code>data.isSteppedPath()</code> changes to true. This means that the
	 * step-by-step mode stays on until either a flag is set that indicates the
	 * user has stopped stepping or the path execution terminates, whichever
	 * occurs earlier.
	 * 
	 * If a step-by-step execution of the same path (or without a path name) is
	 * already in progress, only an error message is set.
	 */
	public void initPlayStep(String pathName, String destinationScreen,
			String workingFolder, GXIPathInput input) throws GXPathException {

		// Try to find the path
		GXIMainLogicElement steppedPathElm = findPath(pathName, workingFolder);
		Path_Element steppedPath = null;
		if (steppedPathElm != null) {
			if (steppedPathElm instanceof Procedure_Element) {
				setErrorMessage("Step-by-step execution is not supported for Procedures.");
			} else {
				steppedPath = (Path_Element) steppedPathElm;
			}
		}

		// See if path under step by step is the same or immaterial for players
		// (named or not)
		if (m_data.getStepper() != null
				&& (steppedPath == null || m_data.getStepper().getRootPathId() == steppedPath.getId())
				&& m_data.isSteppedPath()) {
			setErrorMessage("A step-by-step path execution request reached without a path name.");
		} else { // everything okay...

			m_data.setIsSteppedPath(true);
			m_data.setStepCounter(0);

			// Determine the destination screen guid
			String destScreenGuid = null;
			Screen_Element screen = m_appl.getAppResources().getScreen(destinationScreen);
			if (screen != null) {
				destScreenGuid = screen.getGuid();
			}

			// Create stepper
			m_data.setStepper(new GXStepper(steppedPath, destScreenGuid, false,
					this, this, // logger(s)
					m_appl, input, this)); // emulation tracer
			// The name is taken from the stepper, so the log shows the stepper's current path name
			// and not the name as requested.
			pathName = m_data.getStepper().getCurrPathName();

			logPathProgress(STAGE_START_PATH, pathName);

			// Write to trace log (10: path started)
			writeTraceComment(10,
					pathName);
		}
	}

	/**
	 * Resumes a path play even if we are in step-by-step mode.
	 * 
	 * @return 0 on success, or an error code if there is no step-by-step
	 *         path execution
	 */
	public int resumeSteppedPath() {
		// Only the flag is set here; the stepped path continues on the next execution request, and
		// finalizePath clears it.
		if (m_data.isSteppedPath()) {
			m_data.setIsResumePath(true);
			logPathProgress(STAGE_RESUME, "");
			return 0;
		} else {
			setErrorMessage("Cannot resume playing a path when not in step by step mode.");
			return 5017;
		}
	}

	private void clearSteppedPathInfo() {
		m_data.clearSteppedPathInfo();
	}
	
	// Accessors //

	public String getLog(GXIPathOutput output) {
		if (m_data.isDebugPaths())
			return output.getDebugLog();
		else
			return null;
	}

	/**
	 * @return the name of the path to resume play on, <code>pathName</code>
	 *         unchanged if there's no interrupted stepping, and otherwise the
	 *         path name of the interrupted path.
	 */
	public String getResumePathName(String pathName) {
		// A null name during a resume means continuing the stepper's current path.
		if (pathName == null && m_data.isResumePath()) {
			pathName = m_data.getStepper().getCurrPathName();
		}
		return pathName;
	}

	public void finalizePath() {
		m_data.setIsDebugPaths(false);

		// Stepping data is cleared only after a resumed run, so that normal stepping keeps its
		// stepper between requests.
		if (m_data.isResumePath()) {
			clearSteppedPathInfo();
			m_data.setIsResumePath(false);
		}
	}
	
	///////////////
	// Actions //

	public void stopPathExecution() {
		if (m_data.isSteppedPath()) {
			String pathFullName = (m_data.getStepper() == null) ? "" : m_data.getStepper().getRootPathName();
			StringBuffer message = new StringBuffer();
			message.append(LOG_PROG__STOP_REQUEST_01).append(pathFullName)
					.append(LOG_PROG__STOP_REQUEST_02);
			logPath(message.toString(), Level.INFO, WRITE_LOG_ANYWAY);
			clearSteppedPathInfo();
		}
	}

	/**
	 * Finds requested path (Path/Procedure) by name in the working folder.
	 * 
	 * First, looks for a requested name as first priority Path in the folder.
	 * <br/>Second, looks to new Procedure that was converted from Path in the
	 * folder. <br/>Third, looks to the path procedure either in the requested
	 * folder, or in nested folders.
	 * 
	 * @param pathName - name of requested path (Or procedure)
	 * @param workingFolder - folder in which the path is search for
	 */
	public GXIMainLogicElement findPath(String pathName, String workingFolder) {
		GXIMainLogicElement path = null;
		// A plain name without a slash is first looked up only in the working folder; names with a
		// slash, and plain names not found there, are searched more widely.
		if (pathName.indexOf("/") < 0) {
			path = lookForPathOrPathProcedure(pathName, workingFolder, true);
		}
		
		if (path == null) {
			path = lookForPathOrPathProcedure(pathName, workingFolder, false);
		}
				
		return path;
	}
	
	/**
	 * Look for Path or Procedure (Path procedure or converted from Path) 
	 *  in the requested folder, or in nested ones 
	 *   
	 * @param pathName - requested name
	 * @param workingFolder - requested folder
	 * @param onlyInternal - look only in folder, or in nested also
	 */
	private GXIMainLogicElement lookForPathOrPathProcedure(String pathName, String workingFolder, boolean onlyInternal) {
		GXIMainLogicElement path = null;
		
		// Try to look for Path first
		path = lookForOldPath(pathName, workingFolder, onlyInternal);
		
		// Not finding Path then look for converted Procedure						
		if (path == null) {
			path = lookForConvertedProcedure(pathName, workingFolder, onlyInternal);
		}

		// Not finding maybe what we search is Path procedure 
		if (path == null) {
			path = lookForPathProcedure(pathName, workingFolder, onlyInternal);
		}

		return path;
	}
	
	/**
	 * Look for Path
	 * @param pathName
	 * @param workingFolder
	 * @param onlyInternal
	 */
	private GXIMainLogicElement lookForOldPath(String pathName, String workingFolder, boolean onlyInternal) {
		return lookForElement(pathName, workingFolder, 4, onlyInternal);
	}

	/**
	 * Look for Path procedure element 
	 * @param pathName
	 * @param workingFolder
	 * @param onlyInternal
	 */
	private GXIMainLogicElement lookForPathProcedure(String pathName, String workingFolder, boolean onlyInternal) {
		// Procedures found by name are accepted only if their subtype marks them as path
		// procedures; other procedures give null.
		return loseProcedureIfNotPath(lookForElement(pathName, workingFolder, 9, onlyInternal));
	}

	/**
	 * Look for converted Procedure 
	 * @param pathName
	 * @param workingFolder
	 * @param onlyInternal
	 */
	private GXIMainLogicElement lookForConvertedProcedure(String pathName, String workingFolder, boolean onlyInternal) {
		// Converted element has name of Path with suffix "_Path_Procedure"
		return lookForPathProcedure(pathName + "_Path_Procedure", workingFolder, onlyInternal);
	}
	
	private GXIMainLogicElement lookForElement(String name, String workingFolder, int type, boolean onlyInternal) {
		GXApplicationResource appRes = m_appl.getAppResources();
		if (onlyInternal) {
			return appRes.findElementByNameInFolder(name, type, workingFolder);
		}
		
		return appRes.findElementByName(name, type, workingFolder);
	}

	// Sets procedure to null if it's not a path execution procedure
	private GXIMainLogicElement loseProcedureIfNotPath(GXIMainLogicElement procedure) {
		return procedure != null && 
				GXElementHandler.isInfoProcedurePathSubType(procedure.getSubType()) ? 
						procedure : null;
	}

	private int doProcedure(GXAppl appl
			, GXIPathHostConnection conn
			, GXIPathInput input
			, GXIPathOutput output
			, Procedure_Element proc
			, GXLicenseProcessTypes processType) {
		int rc = 0;

		// Clear connection's memory allocation
		m_hostConnectionWrapper.clearRuntimeSnapshot();

		// Set working folder to connection
		conn.setWorkingFolder(input.getWorkingFolder());

		// Get procedure full path
		String fullName = appl.getAppResources().getElementFullPath(proc);

		// Create executer for the flow
		GXPathRuntimeContext executer = new GXPathRuntimeContext(appl, true, // isPathExecutor
				conn, fullName, proc.getName(), processType);

		executer.setBaseobjectInputOutput(input, output);

        GXFlowWrapperProcedure procedure = 
        	(GXFlowWrapperProcedure)appl.getAppResources().getRuntimeResource().getProcedureEntity(proc);
        
		GXElement inputElement = executer.getVariablesAsElements(procedure.getInputMetaData());
		GXRootFlow rootFlow = procedure.getFlowRoot();
		
		try {
			GXElement reply = executer.runFlow(rootFlow, inputElement, true, input.isDebugMode());
			addProcedureOutputVarsToPathOutput(reply, output);
		} catch (GXFlowException fex) {
			m_errorMessage = "Path " + proc.getName() + ": " + fex.getMessage();
			rc = 5017;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		if (input.isDebugMode())
			logPath(executer.readDebugLog(true));

		return rc;
	}

	public GXElement doPathProcedureFromPathProcedure(GXElement input, Procedure_Element proc, boolean isDebugMode,
			GXIPathOutput pathOutput, GXIPathInput pathInput) throws Exception {
		logPath("Executing Procedure \"" + proc.getName() + "\"");
		
		// Get procedure full path
		String fullName = m_appl.getAppResources().getElementFullPath(proc);
		
		// Create executor for the flow
		GXPathRuntimeContext executer = new GXPathRuntimeContext(m_appl, true,
				m_hostConnectionWrapper, fullName, proc.getName());

		executer.setBaseobjectInputOutput(pathInput, pathOutput);
		GXFlowWrapperProcedure procedure = (GXFlowWrapperProcedure)m_appl.getAppResources().getRuntimeResource().getProcedureEntity(proc);
		GXRootFlow rootFlow = procedure.getFlowRoot();
		GXElement output = null;
		try {
			GXElement procedureInput = procedure.getInputMetaData().createElementRecursive(executer.getSessionData());
			GXElement.copyElementsByName(input, procedureInput);
			output = executer.runFlow(rootFlow, procedureInput, true, isDebugMode);
		} catch (GXFlowException fex) {
			m_errorMessage = "Path " + proc.getName() + ": " + fex.getMessage();
			throw new GXGeneralException(m_errorMessage, fex);
		}
		
		if (isDebugMode)
			logPath(executer.readDebugLog(true));
		return output;
	}

	/**
	 * Procedure output is flattened into path variables. Structures are skipped, scalars are set
	 * by name, and array elements are stored at consecutive indices per variable name.
	 */
	private void addProcedureOutputVarsToPathOutput(GXElement procedureOutput, GXIPathOutput output) {
		if (procedureOutput == null || (procedureOutput.getChildCount() == 0))
			return;

		int arrayIndexCounter = 0;
		String prevVarName = "";
		for (int i = 0; i < procedureOutput.getChildCount(); i++) {
			GXElement child = procedureOutput.getElementAt(i);

			if (!child.getDefinition().isStructure()) {
				String name = child.getDefinition().getName();
				Object val = child.getValue();

				if (child.getDefinition().isArray()) {
					// The index restarts when an array element has a different name from the
					// previous one. For example, a, a, b gives a[0], a[1] and b[0].
					if (!name.equals(prevVarName) && !prevVarName.equals("")) { // The
						// current
						// element
						// belongs
						// to
						// the
						// next
						// array
						arrayIndexCounter = 0;
					}
					String valString = val == null ? null : val.toString();

					output.setVariableAt(name, arrayIndexCounter, valString);
					arrayIndexCounter++;

				} else {
					// A scalar between array elements also resets the index, so an array that
					// follows it starts at 0.
					arrayIndexCounter = 0;
					if (val != null)
						output.setVariable(name, val.toString());
				}
				prevVarName = name;
			}
		}
	}

	public GXIPathOutput executePath(GXIPathInput input, boolean isException,
			GXLicenseProcessTypes processType) throws GXPathException {
		GXPathOutputImpl output = new GXPathOutputImpl();

		GXIMainLogicElement path = input.getPath();
		if (path == null)
			path = findPath(input.getPathName(), input.getWorkingFolder());

		int rc = executePath(input, output, path, isException, processType);
		// The buffer is handed to the output and replaced, so each debug run returns only its own
		// log lines.
		if (m_data.isDebugPaths() && m_logBuffer != null) {
			output.setDebugLog(m_logBuffer.toString());
			m_logBuffer = new StringBuffer();
		}

		// The message is copied to the host connection only on error; on success the result
		// message may still hold an earlier text.
		if (GXResponseCodesHandler.isError(rc))
			m_hostConnection.setErrorMessage(m_errorMessage);
		
		output.setResultCode(rc);
		output.setResultMessage(m_errorMessage);
		return output;
	}

	private int executePath(GXIPathInput input
			, GXIPathOutput output
			, GXIMainLogicElement path
			, boolean isException
			, GXLicenseProcessTypes processType) throws GXPathException {
		int rc = 0;
		
		// Update exception invocation counter
		m_exceptionsCounter = isException ? m_exceptionsCounter + 1 : 0;
		
		// If reached limit number of sequential invocations, then throw exception
		if (m_exceptionsCounter > EXCEPTION_PATH_COUNTER_LIMIT) {
			rc = 5028;
			throw new GXPathException(MessageFormat.format(
					"Error in path. Exception path [{0}] was invoked but failed.", input.getPathName()), 
					null, rc, true);
		}
		
		// Get details 
		String pathName = input.getPathName();
		String destination = input.getDestinationScreenName();
		String workingFolder = input.getWorkingFolder();
		m_data.setIsDebugPaths(input.isDebugMode());

		// Try to find the path
		if (path == null) {
			rc = 5025;
			m_errorMessage = "Path " + pathName + " not found.";
		} else {
			if (path instanceof Procedure_Element) {
				logPath("Executing Procedure \"" + pathName + "\"");
				// Procedures return straight away, so the error logging and the last-screen
				// handling below apply only to paths.
				return doProcedure(m_appl, m_hostConnectionWrapper, input, 
						output, (Procedure_Element) path, processType);
			} else if (path instanceof Path_Element) {
				rc = runPath((Path_Element) path, destination, input, output, m_hostConnectionWrapper);
			}
		}
		
		if (GXResponseCodesHandler.isError(rc) && m_errorMessage != null &&
				m_errorMessage.length() > 0) {
			logPath(m_errorMessage, Level.ERROR, WRITE_LOG_ANYWAY);
		}
		
		if (path != null && ((Path_Element) path).getSendLastScreen()) {
			// A failure to add the output screen sets the failed response code
			int rcc = addLastScreen(output, workingFolder);
			if (GXResponseCodesHandler.isError(rcc)) rc = rcc; 
		}

		return rc;
	}

	public void resetExceptionPathCounter() {
		m_exceptionsCounter = 0;
	}

	/**
	 * Adds the current screen to the path output.
	 * 
	 * @return the response code of adding the screen
	 */
	public int addLastScreen(GXIPathOutput output, String workingFolder) {
		int rcc;
		String[] toScreens = null;
		if (m_data.getStepper() != null){
			toScreens = m_data.getStepper().getExpectedScreenNames();
		}
		rcc = GXPathUtils.addPathScreenToResponse(output, workingFolder, 
				toScreens, m_hostConnectionWrapper);
		if (rcc == 0) {
			int screenCount = output.getScreenCount();
			StringBuffer addMsg = new StringBuffer();
			addMsg.append(LOG_PROG__ADD_LAST_SCREEN).append(screenCount)
					.append(" screen"); // s is added below if needed
			if (screenCount > 1) {
				addMsg.append("s"); 
			}
			addMsg.append(" in response.");
			logPath(addMsg.toString());
		}
		return rcc;
	}

	// Implementation of IPathLogger //

	@Override
	public void logPath(String msg) {
		logPath(msg, Level.INFO, WRITE_LOG_DEFAULT);
	}

	/**
	 * Write flags: 1 - log and buffer always, 2 - log and buffer in debug mode
	 * only, 3 - buffer only, 4 - log only.
	 */
	@Override
	public void logPath(String msg, Level level, int writeFlag) {
		// Flags 1, 3 and 4 write whatever the debug state; flag 2, and any other value, write only
		// while debugging paths.
		if (m_data.isDebugPaths()
				|| writeFlag == WRITE_LOG_ANYWAY
				|| writeFlag == WRITE_ONLY_TO_BUFFER
				|| writeFlag == WRITE_ONLY_TO_LOG) {
			boolean isWriteToLog = writeFlag != WRITE_ONLY_TO_BUFFER;
			boolean isWriteToBuffer = writeFlag != WRITE_ONLY_TO_LOG;

			// Messages are indented two spaces per recursion level of the stepper, so nested path
			// logs appear under their parent path.
			int space = (m_data.getStepper() == null) ? 0 : m_data.getStepper().getRecursionLevel();

			// Indent message for legibility
			for (int i = space; i > 0; i--) {
				msg = "  " + msg;
			}
			log(msg, level, isWriteToLog, isWriteToBuffer);
		}
	}

	/**
	 * Optionally logs and adds to path log.
	 */
	private void log(String str, Level level, boolean isWriteToLog, boolean isWriteToBuffer) {
		if (isWriteToLog) {
			if (Level.FATAL.equals(level)) {
				GXLog.fatal(this, str);
			} else if (Level.ERROR.equals(level)) {
				GXLog.error(this, str);
			} else if (Level.WARN.equals(level)) {
				GXLog.warning(this, str);
			} else if (Level.INFO.equals(level)) {
				GXLog.info(this, str);
			} else if (Level.DEBUG.equals(level) || Level.ALL.equals(level)) {
				GXLog.debug(this, str);
			}
		}
		if (m_logBuffer != null && isWriteToBuffer) {
			// Each entry is preceded by the separator, so the buffer starts with a line break when
			// it is not empty.
			m_logBuffer.append(NL).append(str);			
		}
	}

	// Implementation of IEmulationTracer //

	@Override
	public void writeTraceComment(int type, String data) {
		m_hostConnection.writeTraceComment(type, data);

	}

	/**
	 * @return The full path of the current screen, or an "Unidentified screen"
	 *         message.
	 */
	private String getScreenFullName() {
		int id = m_hostConnection.getScreenIndex();
		String reply = m_appl.getAppResources().getElementFullPathById(id,
				3);
		// A screen index with no matching element gives a placeholder rather than null, so
		// progress messages always hold a name.
		reply = (reply == null) ? "<Unidentified screen>" : reply;
		return reply;
	}

	// Logging constants //

	// exact spacing must be retained
	private static String LOG_PROG__SQR_CLOSE = "]";
	private static String LOG_PROG__SQR_CLOSE_STOP = "].";
	private static String LOG_PROG__IN_DEBUG = " in debug mode";
	private static String LOG_PROG__START_PATH_01 = "Starting path [";
	private static String LOG_PROG__START_PATH_02 = ". Current screen is [";
	private static String LOG_PROG__START_STEP_01 = "Step-by-step path [";
	private static String LOG_PROG__START_STEP_02 = "] step ";
	private static String LOG_PROG__STEP_COMPLETE = "End of step number ";
	private static String LOG_PROG__PATH_COMPLETE_01 = "Step-by-step path [";
	private static String LOG_PROG__PATH_COMPLETE_02 = "] complete.\n";
	private static String LOG_PROG__RESUME = "Leaving step-by-step execution mode.";
	private static String LOG_PROG__BROKE_01 = "Path [";
	private static String LOG_PROG__BROKE_02 = "] encountered an error and stopped.";
	private static String LOG_PROG__STOP_REQUEST_01 = "Step-by-step execution of path [";
	private static String LOG_PROG__STOP_REQUEST_02 = "] stopped manually.";
	private static String LOG_PROG__ADD_LAST_SCREEN = "Adding last screen to response. ";


	/**
	 * Logs the progress of a play including preliminaries and completion.
	 * 
	 * @param stage
	 *            one of the stage definitions
	 * @param pathFullName
	 *            the path name
	 */
	public void logPathProgress(int stage, String pathFullName) {
		// Progress messages are produced only in debug mode, so the inner debug check always
		// yields the debug-mode suffix.
		if (m_data.isDebugPaths()) {
			StringBuffer message = new StringBuffer();
			String debugMsg = m_data.isDebugPaths() ?
					LOG_PROG__IN_DEBUG : "";

			switch (stage) {

				case STAGE_START_PATH:
					message.append(LOG_PROG__START_PATH_01)
							.append(pathFullName).append(LOG_PROG__SQR_CLOSE)
							.append(debugMsg);
					message.append(LOG_PROG__START_PATH_02)
							.append(getScreenFullName())
							.append(LOG_PROG__SQR_CLOSE_STOP);
					break;

				case STAGE_START_STEP:
					if (m_data.getStepper() != null) {
							String currPathName =
							m_data.getStepper().getCurrPathName();
						if (pathFullName != null) {
							message.append(LOG_PROG__START_STEP_01)
									.append(currPathName)
									.append(LOG_PROG__START_STEP_02)
									.append(m_data.getStepCounter() + 1)
									.append(debugMsg);
						}
					}
					break;

				case STAGE_STEP_COMPLETE:
					if (m_data.getStepper() != null
							&& m_data.getStepper().getCurrPathName() != null) {
						message.append(LOG_PROG__STEP_COMPLETE)
								.append(m_data.getStepCounter()).append(".\n");
					}
					break;

				case STAGE_STEPPED_PATH_COMPLETE:
					message.append(LOG_PROG__PATH_COMPLETE_01)
							.append(pathFullName).append(LOG_PROG__PATH_COMPLETE_02);
					break;

				case STAGE_RESUME:
					message.append(LOG_PROG__RESUME);
					break;

				case STAGE_PATH_BROKE:
					message.append(LOG_PROG__BROKE_01).append(pathFullName)
							.append(LOG_PROG__BROKE_02);
					break;

				case STAGE_STOP_REQUEST:
					pathFullName = (m_data.getStepper() == null) ? "" : m_data.getStepper().getRootPathName();
					message.append(LOG_PROG__STOP_REQUEST_01)
							.append(pathFullName).append(LOG_PROG__STOP_REQUEST_02);
					break;
			}

			if (message.length() > 0)
				logPath(message.toString());
		}
	}
	
	private int runPath(Path_Element path, String destination,
			GXIPathInput input, GXIPathOutput output,
			GXIPathHostConnection connection) throws GXPathException {
		int rc = 0;
		int stepCode = 0;
		boolean doStep = true;

		m_data.setIsExecutingPath(true);
		String pathFullName = null;

		// An existing stepper is reused when no path is given or the requested path is the root of
		// the one being stepped; otherwise a fresh stepper is built and step-by-step mode is
		// turned off.
		if (m_data.getStepper() != null && // stepped path exists
				(path == null || // planned path not given or
				(path != null && path.getId() == m_data.getStepper().getRootPathId()))) { // is under stepping
			m_data.setIsSteppedPath(true);
			pathFullName = m_data.getStepper().getRootPathName();
		} else {
			m_data.setIsSteppedPath(false);// Make sure that step by step mode isn't enabled...
			pathFullName = m_appl.getAppResources().getElementFullPath(path);
			Screen_Element screen = m_appl.getAppResources().getScreen(destination);
			String destinationGuid = null;
			if (screen != null) {
				destinationGuid = screen.getGuid();
			}
			m_data.setStepper(new GXStepper(path, destinationGuid, true,
					this, this, // logger (s)
					m_appl, input, this)); // emulation tracer
			logPathProgress(STAGE_START_PATH, pathFullName);
			String steppedString = m_data.isSteppedPath() ? ", Step-by-step" : "";
			writeTraceComment(10, pathFullName + steppedString);
		}

		GXInvocationAuditor auditor = null;
		GXPathAuditingInfo rootPathInfo = new GXPathAuditingInfo(pathFullName);
		// Stepped runs are never audited, because a single step per request would leave
		// invocations open between requests.
		if (!m_data.isSteppedPath()) {
			auditor = m_hostConnection.getAuditor();
		}
		if (auditor != null) {
			auditor.invocationStarted(this, pathFullName, GXPathAuditingInfo.COMMON);
			m_data.getStepper().setAuditor(auditor, rootPathInfo);
		}

		output.setVariables((GXVariables) input); // Make path output initially look like
													// path
		// input

		// Execute the path
		try {
			while (doStep) {

				// The step-start message is written only while stepping; a resumed path runs to
				// completion without per-step messages.
				if (m_data.isSteppedPath() && !m_data.isResumePath()) {
					logPathProgress(STAGE_START_STEP, null);
				}

				m_data.countStep();
				stepCode = m_data.getStepper().doStep(input, output, 0, connection);
				// The loop continues only while a step returns 0; any other code, either an error
				// or a termination code, stops it.
				doStep = stepCode == 0;

				// In step-by-step mode only a single step is executed per request
				if (m_data.isSteppedPath() && !m_data.isResumePath()) {
					logPathProgress(STAGE_STEP_COMPLETE, null);
					break;
				}
			}

		} catch (GXPathException pe) {
			logPathProgress(STAGE_PATH_BROKE, pathFullName);

			GXPathAuditingInfo lastPathInfo = null;
			if (auditor != null) {
				// Abort the step that was being audited when the error occurred
				if (m_data.getStepper().isAuditingInMiddleOfStep()) {
					auditor.invocationAborted(this,
							m_data.getStepper().getLastAuditingStepName(),
							GXPathStepAuditingInfo.COMMON);
				}
				
				// If an error occurs, pop the topmost pathAuditingInfo from the
				// stack
				lastPathInfo = m_data.getStepper().popPathAuditingInfo();
				
				auditor.invocationAborted(this, pathFullName, lastPathInfo);
			}

			setErrorMessage("Path " + pathFullName + ": "
					+ pe.getMessage());

			m_data.setIsExecutingPath(false);

			// Abort entire Path if necessary. This holds for protocol errors which
			// halt the entire path.
			m_isEndEntirePath = pe.isPathStopper();
			if (auditor != null && m_isEndEntirePath) {
				// pop all pathAuditingInfo-s from stack and finish auditing them
				while (m_data.getStepper().hasPathAuditingInfo()) {
					GXPathAuditingInfo pathInfo = m_data.getStepper().popPathAuditingInfo();
					if (lastPathInfo != null) {
						pathInfo.addInnerPathInfo(lastPathInfo);
					}
					auditor.invocationAborted(this, pathInfo.getPathName(), pathInfo);
					lastPathInfo = pathInfo;
				}
			}
			
			clearSteppedPathInfo();
			return pe.getErrorCode();

		} finally {
			GXVariables var = output.getVariables();
			if (var instanceof GXPathInputImpl) {
				output.setVariables(((GXPathInputImpl) var).toVariables());
			}
		}

		// Handle errors
		if (GXResponseCodesHandler.isError(stepCode)) { // step execution has hit an error
			rc = stepCode;

			// Handle completion whether path is stepping or not
		} else if (stepCode == 4002) { // path step
			// execution has
			// terminated
			if (m_data.isSteppedPath()) {
				if (m_data.isResumePath()) { // Terminate ending...
					rc = 0; // (resume flag is cleared in finalizePath())
				} else {
					logPathProgress(STAGE_STEPPED_PATH_COMPLETE, pathFullName);
					rc = 4001;
				}
			} else {
				rc = 0;
			}

		}

		// Handle start-start mode completion as well as result (response) code determination
		if ((!m_data.isSteppedPath()) || rc == 4001) {
			clearSteppedPathInfo();
		}
		
		m_data.setIsExecutingPath(false);

		return rc;
	}

	
	/**
	 * Set error message that can be reviewed and send toward client when needed
	 * 
	 * @param message
	 */
	@Override
	public void setErrorMessage(String message) {
		m_errorMessage = message;
	}

	/**
	 * Invokes and runs "Exception path"
	 * 
	 * @param currentScreenGuid
	 * @param expectedScreenNames
	 * @param workFolder
	 * @param isVisual
	 * @param resolver
	 * @param warningMessage
	 * @return true if an exception path was found and executed
	 * @throws GXPathException 
	 */
	public boolean invokeExceptionPath(String currentScreenGuid, String[] expectedScreenNames, String workFolder,
			boolean isVisual, GXPathVariablesResolver resolver,
			String warningMessage) throws GXPathException
	{
		boolean reply = false;
		
		// Get exception path object (path element) from resources
		GXIMainLogicElement exPath = m_appl.getAppResources().getExceptionPath();
		
		// If exception path found, then call it to execution
		if (exPath != null) {
			
			// Set input
			GXPathInputImpl in = new GXPathInputImpl();
			GXPathOutputImpl out = new GXPathOutputImpl();
			String fullPathName = m_appl.getAppResources().getElementFullPath(exPath);
			in.setPathName(fullPathName);
			in.setConvertToVisual(isVisual);
			in.setDebugMode(m_data.isDebugPaths());
			
			// Set destination screen for exception path
			if (expectedScreenNames != null && expectedScreenNames.length > 0) {
				in.setDestinationScreenName(expectedScreenNames[0]);
			}
			in.setWorkingFolder(workFolder);
	
			// Resolveing parameters for Path input
			resolver.updateVariableContainerValues(in);
	
			// Update data to run recursive path
			GXPathExecutionData temp = m_data;
			m_data = new GXPathExecutionData();
			m_data.setIsDebugPaths(temp.isDebugPaths());
			logPath(warningMessage);
			logPath("Invoking exception path [" + fullPathName + "]", Level.WARN, WRITE_LOG_ANYWAY);
			writeTraceComment(10, fullPathName);
	
			// Run exception path
			//
			int rc = executePath(in, out, exPath, true, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
	
			// Return back path execution data
			m_data = temp;
			
			// Return back variables value to variable resolver
			resolver.fillFromPathInput(out.getVariables());
			reply = true;
			
			// The flag is cleared before throwing so that a later, unrelated exception path does
			// not inherit the stop-entire-path decision.
			if (GXResponseCodesHandler.isError(rc) && m_isEndEntirePath) {
				m_isEndEntirePath = false;
				throw new GXPathException("Path " + fullPathName + ": " + m_errorMessage, 
						null, rc, true);				
			}	
		}
		return reply;
	}
}
