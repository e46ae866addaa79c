package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.entities.GXElementsUtil;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.core_tech.entities.element.WaitConditions_Element;
import com.norsaro.core_tech.entities.element.Wait_Element;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.lang.GXLanguages;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.log4j.Level;

public class GXStepImpl extends GXAbstractStepImpl implements GXIStep
{
	
	private final Vector<Action_Element> m_inputs;
	
	//Defines if the screen display direction is RTL 
	private final boolean m_screenDirRTL;

	// true while a host session transaction has been started and not yet finished
	private boolean m_middleOfHostSessionTransaction = false;
	/**
	 * 
	 * constructor
	 * 
	 * @param step - the step element 
	 * @param pathName
	 * @param isTimerEnabled
	 * @param appResource
	 * @param logger
	 * @param tracer
	 * @param hostLanguage
	 * @param conditionTester
	 * @param resolver
	 * @param factory
	 * @param screenDirRTL - Defines if the screen display direction format is RTL, otherwise the screen display direction is interpreted as LTR
	 */
	protected GXStepImpl(Step_Element step, String pathName, boolean isTimerEnabled, GXApplicationResource appResource, GXIPathLogger logger,
	        GXIEmulationTracer tracer, int hostLanguage, GXConditionTest conditionTester, GXPathVariablesResolver resolver,
	        GXPathContextFactory factory, boolean screenDirRTL)
    {
		super(step, pathName, isTimerEnabled, appResource, logger, tracer, hostLanguage, conditionTester, resolver, factory);

		m_inputs = new Vector<Action_Element>();
		m_screenDirRTL = screenDirRTL; // Defines if the screen display direction is RTL ('Right to Left')
		for (int i = 0; i < step.getActionCount(); i++)
		{
			Action_Element action = step.getActionAt(i);
			// Only type 1 actions are kept as inputs; other action types are not run by this step.
			if (action.getType() == 1) // Normal put action
				m_inputs.addElement(action);
		}
		
	}




	private Vector<Action_Element> getInputs() {
		return m_inputs;
	}
    

	private String getWaitMessage(GXOldPathWaitConditionHelper wait)
	{
		String logMessage = "    wait " + wait.toString();
		int replacePos = logMessage.indexOf("<All expected screens>");
		// A match at index 0 cannot happen, since the message always starts with the "wait"
		// prefix.
		if (replacePos > 0) {
			String actualScreens = GXStringUtil.arrayToStringWithSeparator(getDestinationScreenNames(), ", ");
			logMessage = GXStringUtil.replace(logMessage, "<All expected screens>", actualScreens);
		}
		// replace "<Any screen>" with "<Any identified screen>"
		replacePos = logMessage.indexOf("<Any screen>");
		if (replacePos > 0) {
			logMessage = GXStringUtil.replace(logMessage, "<Any screen>", "<Any identified screen>");
		}
		return logMessage;		
	}
	

   
	/**
	 * executes a step
	 * 
	 * @param conn the pathing connection with the HostConnection
	 * @param currScreen The screen from which we enter the step
	 * @param flagExecuteGetActions true to add the reached screen to the output, false to skip it
	 * 
	 * @return StepReply
	 * @throws GXPathException
	 */
	@Override
	public GXStepReply execute(String currPathName, GXIPathInput input, GXIPathOutput output,
			GXIPathHostConnection conn, GXRuntimeScreen currScreen, boolean flagExecuteGetActions) throws GXPathException
	{

		GXStepReply reply = null;
		int rc = 0;
		// initialScreenOfCurrentStep is the screen which was current at the start of this step.
		GXRuntimeScreen screen = currScreen;
		GXRuntimeScreen initialScreenOfCurrentStep = screen;

		trace(12, getFullName());

		StringBuffer msg = new StringBuffer();
		msg.append(LOG_EXECUTING_STEP).append(currPathName).append("/");
		msg.append(getName()).append("] from ");
		
		String screenName = screen.getName();
        if (screenName == null) {		    		        
    		msg.append(LOG_AN_UNIDENTIFIED_SCREEN);
		} else {
    		msg.append("screen [").append(screenName).append("].");
		}
		log(msg.toString());

		// Execute put actions
		rc = executeOneNavStepToHost(currPathName, input, output, conn, screen);

		// The wait and opening the transaction happen only if the puts succeeded. The transaction
		// is still closed below whenever one is open, keeping start and finish in pairs.
		try {
		if (!GXResponseCodesHandler.isError(rc))
		{
			// no error - do the wait
			if (!m_middleOfHostSessionTransaction) {
				conn.onHostSessionTransactionStarted();
				m_middleOfHostSessionTransaction = true;
			}
			// The wait is passed the screen from before the keys were sent, so type 8 can read the
			// text that was shown at that time.
			rc = executeOneNavStepWaitForHost(input, output, conn, initialScreenOfCurrentStep);
		}
		} finally {
		if (m_middleOfHostSessionTransaction) {
			conn.onHostSessionTransactionFinished();
			m_middleOfHostSessionTransaction = false;
		}
		}
		
		String[] toScreens = getDestinationScreenNames();

		// Update path screen
		if (!GXResponseCodesHandler.isError(rc)) {
			try {
				screen = updatePathScreen(output, input.getWorkingFolder(), toScreens, conn, screen);
			} catch (GXPathException pe) {
				rc = pe.getErrorCode();
			}
		}

		// check conditions
		reply = checkCondition(currPathName, screen, conn);

		// The reached screen is added only if nothing failed and the caller asked for it; the rc
		// from adding is not returned.
		if (!GXResponseCodesHandler.isError(rc) && flagExecuteGetActions)
		{
			rc = addScreenToOutput(reply.getScreen(), output, reply.getAction());
		}		

		trace(13, getFullName());
		return reply;
	}



	private static final String DUMMY_VALUE_FOR_CURSOR_POSITION = "<cursor position>";

	private static final String LOG_ERROR_RESOLVING_CURSOR = "Error resolving cursor position:";
	private static final String LOG_USING_LASTUP_AT_POS = "Using last unprotected field (*LastUP) at position ";
	private static final String LOG_APPFIELD = "Application Field ";
	private static final String LOG_SET_CURSOR_IN = "Set cursor in ";
	private static final String LOG_AN_UNIDENTIFIED_SCREEN = "an unidentified screen.";
	private static final String LOG_EXECUTING_STEP = "  Executing step [";
	private static final String LOG_PUT_ACTION_ERROR_IN_PATH = "Put action error in path [";
	private static final String LOG_ERROR_IN_PUT_ACTION = "Error in put action. ";
	private static final String LOG_FULLSTOP = ".";
	private static final String LOG_SPACER = "    ";
	private static final String LOG_ADDING_SCREEN_TO_RESPONSE = " Adding all screen information to response.";
	private static final String LOG_SCREEN_ALREADY_IN_RESPONSE = "This screen was already in the response.";

	



	/**
	 * Executes a single step (that is not a reference to another path) within
	 * the path. All inputs are processed as well as the cursor
	 * position and host keys. <p>
	 * Only "put" actions are dealt with here; wait clauses and conditions
	 * are dealt with later.
	 * @param input Contains values for Application Fields
	 * @return The status code. Zero for success and non-zero for any of a
	 *   number of problems.
	 */
	private int executeOneNavStepToHost(String currPathName, GXIPathInput input, GXIPathOutput output,
	        GXIPathHostConnection conn, GXRuntimeScreen screen) throws GXPathException
	{
		int rc = 0;
		String currAction = "";

		StringBuffer message = null;

		// Resolve all put actions to screen positions; actions resolved to null are skipped
		Vector<Action_Element> putActions = new Vector<Action_Element>();
		for (Enumeration<Action_Element> inputs = getInputs().elements(); inputs.hasMoreElements();)
		{			
			Action_Element action = inputs.nextElement();
			try
			{
				action = analyzePathAction(action, input, output, conn, screen);
			}
			catch (GXProcessActionException e)
			{
				log(LOG_PUT_ACTION_ERROR_IN_PATH + currPathName + "]: " + e.getMessage(), Level.ERROR, e.getLogFlag());
				throw new GXPathException(LOG_ERROR_IN_PUT_ACTION, e, 5029);
			}
			if (action != null)
				putActions.addElement(action);
		}


		int actionCount = putActions.size();

		// auto sort only for host types 3 and 6, and only when auto sort is on
		if (((conn.getHostType() == 3) || (conn.getHostType() == 6))
			&& (isAutoInputSort())) {
			putActions = GXPathUtils.sortStepActions(putActions);
		}

		if (!conn.setFieldsContentForVtFromPath(putActions))
			for (int k = 0; k < actionCount; k++)
			{
				Action_Element putField = putActions.elementAt(k);
				message = new StringBuffer();
				message.append(LOG_SPACER).append("Putting \"").append(putField.getFieldValue()).append("\" on screen, at position ");
				message.append(putField.getResolvedPosition()).append(", length ").append(putField.getResolvedLength()).append(".");
				log(message.toString());

				// set field on screen
				int oldPos = putField.getResolvedPosition();

				GXPosition pos = GXEmuBridgeUtil.convertToNewPosition(screen, oldPos, 
						false/*forHeading*/);

				int len = putField.getResolvedLength();
				String inputValue = putField.getFieldValue();
				String fieldName = putField.getActionFieldName();
				int emuRc = conn.copyStringToPresentationSpace(inputValue, fieldName, pos, len, putField.getResolvedForceSend(), 
				             GXElementsUtil.convertBlockModeElementToBlockModeData(putField.getBlockMode()), input.isConvertToVisual());
				
				// Codes 3004 and 3007 are only logged. 5036 throws only if the length-mismatch
				// system property is exactly "true" and otherwise warns. Any error code then stops
				// the loop with rc 5000.
				switch (emuRc) {
				case 3004: {
					StringBuffer msg = new StringBuffer();
					msg.append("Not sending data in position=").append(oldPos).append(" length="+len+" to screen ");
					msg.append(screen.getName()).append(". ");
					msg.append("Value equals existing value=").append(inputValue);
					log(msg.toString(), Level.INFO, GXIPathLogger.WRITE_ONLY_TO_BUFFER);
					break;
				}
				case 3007: {
					StringBuffer msg = new StringBuffer();
					msg.append(LOG_SPACER).append("Not sending data '"+inputValue+"' in position=").append(oldPos).append(" length="+len+" to screen ");
					msg.append(screen.getName()).append(". ");
					msg.append("Target field is protected.");
					log(msg.toString(), Level.INFO, GXIPathLogger.WRITE_ONLY_TO_BUFFER);
					break;
				}
				case 5036: {
					StringBuffer msg = new StringBuffer();
					msg.append(LOG_SPACER).append("Cannot send data '"+inputValue+"' in position=").append(oldPos).append(" length="+len+" to screen ");
					msg.append(screen.getName()).append(". ");
					String shouldThrowException = GXSystem.getProperty("com.zallador.applinx.length.mismatch.exception");
					if ( "true".equals(shouldThrowException) ) {
						log(msg.toString(), Level.ERROR, GXIPathLogger.WRITE_ONLY_TO_BUFFER);
						throw new GXPathException(msg.toString(), null, emuRc, true/*toLog*/);
					}
					else
						log(msg.toString(), Level.WARN, GXIPathLogger.WRITE_ONLY_TO_BUFFER);
					
					break;
				}
				default:
					break;
				}

				if (GXResponseCodesHandler.isError(emuRc))
				{
					rc = 5000;
					StringBuffer msg = new StringBuffer();
					msg.append("NavStep [").append(currPathName);
					msg.append("/").append(getName()).append("] Sending data (pos=");
					msg.append(putField.getResolvedPosition()).append(" len=").append(putField.getResolvedLength());
					msg.append(") to the screen failed: rc - ").append(new Integer(emuRc).toString());
					setErrorMessage(msg.toString());
					break;
				}
			}

		// Set Cursor position
		if (rc == 0)
		{
			// We begin by getting the position on the screen to set the cursor at.
			// This string could contain Application Field, and therefore
			// has to be piped through the path action evaluation chain
			int pathCursorPos = getPathCursorPosition(getCursorPositionString(), input, output, conn, screen);

			// A position of 0 means it could not be resolved or none was set, so the cursor is not
			// moved.
			if (pathCursorPos > 0)
			{
				// The path action wasn't null, we have a real position. (the chain might return '0' if all
				// processing is unsuccessful, but let's take that to mean no cursor positioning should take place).
				trace(3, String.valueOf(pathCursorPos));

				GXPosition position = GXEmuBridgeUtil.convertToNewPosition(screen,
						pathCursorPos, false/* forHeading */);

				int emuRc = conn.setCursorPosition(position); 				

				if (emuRc != 0)
				{
					rc = 5000;
					setErrorMessage("Path Setting cursor (pos=" + pathCursorPos + ") on the screen failed: rc - "
							+ new Integer(emuRc).toString());
				}
			}
		}

		// Send host keys
		if (rc == 0)
		{
			String hostkey = getHostKeys();
			if (!hostkey.equals(""))
			{
				hostkey = evaluate(hostkey, false, false, "Host keys: ", screen.isRightToLeft(), false);
				if (hostkey != null && hostkey.length() > 0)
				{
					currAction = conn.translateKey(hostkey);
					if (currAction.length() > 0)
					{
						log(LOG_SPACER + "Sending " + currAction + " key to host.");
						// A transaction is opened before the key is sent. execute closes it after
						// the wait, whether or not an error occurred.
						if (!m_middleOfHostSessionTransaction) {
							conn.onHostSessionTransactionStarted();
							m_middleOfHostSessionTransaction = true;
						}
						int emuRc;
						try {
							// Any exception from sendKeys is mapped to -1, so the step reports rc
							// 5000 instead of throwing.
							emuRc = conn.sendKeys(currAction);
						} catch (Exception e) {
							// return failure code
							emuRc = -1;
						}
						if (emuRc != 0)
						{
							rc = 5000;
							
							StringBuffer msg = new StringBuffer();
							msg.append("NavStep [").append(currPathName).append("/");  //$NON-NLS-1$
							msg.append(getName()).append("] Sending key (").append(currAction); //$NON-NLS-1$
							msg.append(") to the screen failed: rc - ").append(String.valueOf(emuRc)); //$NON-NLS-1$
							setErrorMessage(msg.toString());
						}
					} // key is empty no need to send it.
				} // hostkey is empty
			}
		}
		return rc;
	}

	/**
	 * Performs the wait conditions of the step.
	 * @param initialScreenOfCurrentStep the screen as was before the send keys was done
	 * @return The status code. Zero for success and non-zero for any of a
	 *   number of problems.
	 * @throws GXPathException
	 */
	private int executeOneNavStepWaitForHost(GXIPathInput input, GXIPathOutput output, GXIPathHostConnection conn,
	        GXRuntimeScreen initialScreenOfCurrentStep) throws GXPathException
	{
		int rc = 0;
		
		// Perform wait conditions
		int wrc = 0;
		WaitConditions_Element conds = getWaitConditions();		
		// With no wait clauses, a default host-quiet wait runs with flicker -1 and timeout 0.
		if (conds != null && conds.getWaitCount() > 0)
			wrc = wait(conn, initialScreenOfCurrentStep);
		else if (!conn.waitForHostQuiet(-1, 0)) // If no wait clause specified, a default wait for quiet is performed
		{
			log("wait for host quiet failed in step: "+getFullName(), Level.WARN, GXIPathLogger.WRITE_LOG_ANYWAY);
			wrc = 5013;
		}
		
		// A cancelled session always throws, whatever the wait result was.
		if (!conn.isStarted())
		{
			log("  Path stopped because the session was canceled");
			setErrorMessage("Session was canceled");
			rc = 5000;				
			if (GXResponseCodesHandler.isError(rc)) 
				throw new GXPathException("Session was canceled", null, rc, true/*toLog*/);
		}		
		
		// Connection error and warning codes are used only if the wait itself returned 0. Warnings
		// are only logged; errors are returned.
		wrc = (wrc == 0) ? conn.getErrorCode() : wrc;
		wrc = (wrc == 0) ? conn.getWarningCode() : wrc;
		if (GXResponseCodesHandler.isWarning(wrc))
			log(LOG_SPACER + "Wait condition timed out", Level.WARN, GXIPathLogger.WRITE_LOG_DEFAULT);
		else if (GXResponseCodesHandler.isError(wrc))
		{
			log("wait condition failed in step: "+getFullName(), Level.WARN, GXIPathLogger.WRITE_LOG_ANYWAY);
			rc = wrc;
		}

		return rc;
	}



	/**
	 * Returns the current screen of the pathing connection, fetching it
	 * again if the given screen is not refreshed.
	 */
	private GXRuntimeScreen updatePathScreen(GXIPathOutput output, String workingFolder, 
			String[] toScreens, GXIPathHostConnection conn, GXRuntimeScreen currScreen) throws GXPathException
	{
		int rc = 0;
		GXRuntimeScreen screen = currScreen;

		// Get current screen
		if (!conn.isRefreshedScreen(screen))
		{
			try {
				screen = conn.getCurrentScreen(workingFolder, toScreens);
			} catch (GXPathException ex) {
				rc = ex.getErrorCode();
			}
		}
		if (GXResponseCodesHandler.isError(rc))
			throw new GXPathException("", null, rc);
	
		logReceiveScreen(screen.getName());
		
		return screen;
	}

	
	private void logReceiveScreen(String screenName) {

		StringBuffer message = new StringBuffer();
		message.append("  Received ");	

        if (screenName == null) {		    		        
    		message.append(LOG_AN_UNIDENTIFIED_SCREEN);
		} else {
    		message.append("Screen [").append(screenName).append("].");
		}
		log(message.toString());
	}

	
	/**
	 * Add the screen to the output, unless it is already the last screen there
	 */
	@Override
	public int addScreenToOutput(GXRuntimeScreen screen, GXIPathOutput output, GXConditionAction action)
	{
		int rc = 0;
		if (output == null || screen == null)
			rc = 3003;
		else if (action != null)
		{
			// Collect level 4 never adds a screen. A screen with the same sequential number as the
			// last one in the output is not added twice.
			if (action.getCollectLevel() != 4)
			{
				int currScreenCount = output.getScreenCount();
				int lastSeq = -1;
				if (currScreenCount > 0)
				{
					lastSeq = output.getScreenAt(currScreenCount - 1).getSequentialNumber();
				}
				if (screen.getSequentialNumber() != lastSeq)
				{
					output.addScreen(screen);
					log(LOG_ADDING_SCREEN_TO_RESPONSE);
				}
				else
					log(LOG_SCREEN_ALREADY_IN_RESPONSE);				
			}
		}
		return rc;
	}

	/**
	 * Returns the cursor positions set by the action.
	 * @param cursorPos String representing an Application Field
	 * @return The cursor position as set by the action, in the root coordinate
	 * system (i.e. absolute for full screen buffers and relative for windows)
	 */
	private int getPathCursorPosition(String cursorPos, GXIPathInput input, GXIPathOutput output,
	        GXIPathHostConnection conn, GXRuntimeScreen currScreen)
	{
		int position = 0;

		Action_Element dummyAction = new Action_Element();
		dummyAction.setActionFieldName(cursorPos);
		dummyAction.setFieldLength("0");
		// The marker value lets analyzePathAction spot cursor resolution and log "Set cursor"
		// instead of a put. The length of 0 keeps a field length from being needed.
		dummyAction.setFieldValue(DUMMY_VALUE_FOR_CURSOR_POSITION);
		dummyAction.setType(1);

		try
		{
			// Run the action through the path action processing chain
			Action_Element resolvedAction = analyzePathAction(dummyAction, input, output, conn, false, currScreen); 
			if (resolvedAction != null) {
				position = resolvedAction.getResolvedPosition();
			}
		}
		catch (GXProcessActionException e)
		{
			// If wasn't specifically made for this purpose, log the error
			if (e.getMessage() != "Got an Invalid or Empty path action")
			{
				log(LOG_ERROR_RESOLVING_CURSOR + e.getMessage(), Level.ERROR, e.getLogFlag());
			}
		}
		return position;
	}

	/**
	 * Process an action. <p>
	 * This will involve replacing Application Fields and
	 * variables with the relevant values received from the Application Client (AC).
	 * The inputField action is not directly modified; a clone is resolved and returned.
	 */
	private Action_Element analyzePathAction(Action_Element inputField, GXIPathInput input, GXIPathOutput output,
	        GXIPathHostConnection conn, GXRuntimeScreen screen) throws GXProcessActionException
	{
		return analyzePathAction(inputField, input, output, conn, true, screen);
	}

	private Action_Element analyzePathAction(Action_Element inputField, GXIPathInput input, GXIPathOutput output,
	        GXIPathHostConnection conn, boolean log, GXRuntimeScreen currScreen)
	        throws GXProcessActionException
	{

		// If the inputField is already resolved we save time by avoiding all the long validations
		boolean isResolved = false;
		// A field type already set together with a position above zero counts as resolved, so name
		// evaluation, position parsing and field lookup are skipped.
		if (inputField.getFieldType() != -1 && inputField.getResolvedPosition() > 0) {
			isResolved = true;
		}		

		// The action to be run. A clone is used to avoid modifying the inputField.
		Action_Element action = inputField.clone(true);
		
		String value = action.getFieldValue();
		boolean isCursor = DUMMY_VALUE_FOR_CURSOR_POSITION.equals(value); 

		//-------------------------------------------------
		// Analyze the path based on all previous info gathered and set the other fields that need to be set
		try
		{
			if ((action.getType() == -1) || action.getActionFieldName().equals(""))
			{
				throw new GXProcessActionException("Got an Invalid or Empty path action");
			}

			GXIField[] fields = null;
			int fieldsCount = 0;

			// on resolved actions the field parsing is already done
			if (!isResolved)
			{

				// get the name of the field, variables allowed
				//TODO - need to get here the current field direction
				String fromVar = evaluate(action.getActionFieldName(), false, false, isCursor ? EVAL_CURSOR : EVAL_FIELD, currScreen.isRightToLeft(),false);
				if (fromVar == null || fromVar.length() == 0)
				{
					log(LOG_SPACER + "An input variable was not set: " + action.getActionFieldName());
					return null;
				}
				else {
					action.setActionFieldName(fromVar);
				}

				// field type 4 is handled as unknown type (-1)
				if (action.getFieldType() == 4)
					action.setFieldType(-1);

				try
				{
					// Is the field name a position? (type 0)
					action.setResolvedPosition(Integer.parseInt(action.getActionFieldName()));
					action.setFieldType(0);
				}
				catch (Exception e)
				{
				}

				// type 3: last unprotected field (*LastUP)
				if ( (action.getFieldType() == 3) ||
					 ( (action.getFieldType() == -1) &&
							GXElementHandler.isActionLastUP(action) )
				   ) {
					GXIField lastField = currScreen.getFields().getLastUnprotectedField();
					if (lastField == null) {
						log(LOG_SPACER + "Could not find unprotected fields on screen " + currScreen.getName()
						        + ", ignoring input");
						throw new GXProcessActionException("", false/*toRecord*/);
					}

					GXScreenPosition newPos = lastField.getPosition();

					// The same 0-based to 1-based conversion as for application fields; the result
					// is made absolute again further down.
					int pos = GXPositionConverter.relativePosition(newPos.getPositionInBuffer() + 1, 
							currScreen.getSize().getWidth(), getWindowRectangle(currScreen));
					
					action.setResolvedPosition(pos);
					action.setFieldType(3);
				}

				// type 1: application field
				if ((action.getFieldType() == -1) || (action.getFieldType() == 1)
				)
				{
					fields = currScreen.getFields().getApplicationFieldsByName(action.getActionFieldName());
					fieldsCount = fields.length;
					if (fieldsCount <= 0)
					{
						// A missing application field with a value fails quietly and the action is
						// dropped. With an empty value the message is kept and passed on to the
						// caller.
						if (action.getFieldValue().length() != 0) {
							throw new GXProcessActionException("", false/*toRecord*/);
						}

						throw new GXProcessActionException("Current screen has no mapping to Application Field ["
												+ action.getActionFieldName() + "]. Current screen is ["+currScreen.getName()+"]");
					}
					action.setFieldType(1);

					// if a field with name appears more than once then resolve the index of the wanted field
					if (fieldsCount > 1)
					{
					
						try
						{
							int index = Integer.parseInt(action.getFieldIndex());
							action.setResolvedIndex(index );

						}
						catch (Exception e)
						{
							// When a name matches several fields and no index is given, the first
							// match, index 0, is used.
							if (action.getFieldIndex().trim().equals(""))  // if no index in the action so the default is the first field in the array.
							{
								action.setResolvedIndex(0);

							}
							else {
								// the index may contain variables
								action.setFieldIndex( evaluate(action.getFieldIndex(), true, false, "Field index: ", currScreen.isRightToLeft(),false));
								try
								{
									action.setResolvedIndex(Integer.parseInt(action.getFieldIndex()));
								}
								catch (Exception ex)
								{
									throw new GXProcessActionException("Field index not valid: [" + action.getFieldIndex() +"]");
								}
								// The bounds check runs only for indexes that came from evaluated
								// variables. A literal index that is too large falls through, and
								// the check below leaves the position unset.
								if (fieldsCount <= action.getResolvedIndex())
								{
									throw new GXProcessActionException("Field index out of bounds: [" + action.getFieldIndex() +"]");
								}								
							}
						}

						

					}

					if (fieldsCount > action.getResolvedIndex())
					{
						//Set the position of the field to the action if a field found in the array in the resolved position
						GXIField[] appFields = currScreen.getFields().getApplicationFieldsByNameAndIndex(action.getActionFieldName(),action.getResolvedIndex());
						if (appFields.length > 0) {
							int appfieldPos = appFields[0].getPosition().getPositionInBuffer();
							// The field's 0-based buffer offset plus one gives a 1-based position
							// relative to the window rectangle; with no window the rectangle
							// passed is null.
							appfieldPos = GXPositionConverter.relativePosition(appfieldPos + 1, currScreen.getSize().getWidth(),getWindowRectangle(currScreen)); 
							action.setResolvedPosition(appfieldPos); 
						}
					}
				}
			}

			//All actions must use the buffer position, so on the window screen we must determine the buffer position
			int relativePositionInBuffer = action.getResolvedPosition();
			// Window-relative positions are turned into absolute buffer positions here, since
			// every put and cursor action uses buffer positions.
			int absolutePosition = currScreen.isWindowOnly() ? 
					GXPositionConverter.absolutePosition(relativePositionInBuffer, currScreen.getSize().getWidth(),getWindowRectangle(currScreen)) : 
					relativePositionInBuffer;
			action.setResolvedPosition(absolutePosition);
			

			// if position is not greater then one value is not valid
			if (action.getResolvedPosition() < 1)
			{
				throw new GXProcessActionException("Processed invalid position: " + action.getResolvedPosition());
			}

			// if the field is app field then set the length as the current field length
			if (action.getFieldType() == 1)
			{
				if (fieldsCount == 0) {
					// the application fields were not looked up yet
					fields = currScreen.getFields().getApplicationFieldsByName(action.getActionFieldName());
					fieldsCount = fields.length;
				}
				// The length is taken from the first field found under the name, not from the
				// field at the resolved index.
				if (fieldsCount > 0) {
					GXIField tempfield = fields[0];
					if (tempfield!=null) {
						action.setResolvedLength(tempfield.getLength());
					}
				}
			}
			else
			{
				// the length may contain variables
				action.setFieldLength(evaluate(action.getFieldLength(), true, false, "Field length: ", currScreen.isRightToLeft(), false));
				try
				{
					// get the length of the field from the input text
					action.setResolvedLength(Integer.parseInt(action.getFieldLength()));
					//if there is no length to *LastUP then take the current last UP field length.
					if (action.getResolvedLength() == 0 && action.getFieldType() == 3) {
						int len = currScreen.getFields().getLastUnprotectedField() != null ? 
								currScreen.getFields().getLastUnprotectedField().getLength() : 0;
						action.setResolvedLength(len);
					}

				}
				catch (Exception e) {
					if (action.getFieldLength().trim().equals("") && action.getFieldType() == 3) {
						int len = currScreen.getFields().getLastUnprotectedField() != null ? 
								currScreen.getFields().getLastUnprotectedField().getLength() : 0;
						action.setResolvedLength(len);
					}							
					else {
						throw new GXProcessActionException("Could not convert length to int. Length is ["
									+ action.getFieldLength() +"] ");				
					}
				}				

			}
				

			String requestAppFieldContent = null;

			// In case of value from outside, replace the value with
			// the value from the outside.
			if (action.getFieldType() == 1)
			{
				requestAppFieldContent = GXPathUtils.getAppFieldContentFromRequestByIndex(input.getInputFieldCollection(), 
										action.getActionFieldName(),action.getResolvedIndex());
				
			}

			// A value supplied in the request for this field and index replaces the step's value.
			// Otherwise the step value is evaluated, and an empty one drops the action without
			// logging.
			if (requestAppFieldContent == null) // not changed from input
			{
				if (action.getFieldValue().length() == 0)
				{
					throw new GXProcessActionException("", false/*toRecord*/);
				}
				// allow variables at the value field.
				String val = evaluate(action.getFieldValue(), false, true, "Field value: ", currScreen.isRightToLeft(), true);

				if (val == null)
				{
					return null;
				}
				else {
					action.setFieldValue(val);
				}
			}
			else				// changed value
			{
				action.setFieldValue(requestAppFieldContent);
			}

		
				// write description of the action to the log file
				StringBuffer msg = null;
				switch (action.getFieldType())
				{				
					case 1:
						msg = new StringBuffer();
						msg.append(LOG_SPACER);
						
					
						if (isCursor)
							msg.append(LOG_SET_CURSOR_IN);
						
						msg.append(LOG_APPFIELD).append(action.getActionFieldName());
						if (action.getResolvedIndex() != -1) {
							msg.append("[").append(action.getResolvedIndex()).append("]");
						}						

						if (!isCursor) {
							msg.append(" = \"").append(value).append("\"");
						}	

						msg.append(", at position ").append(action.getResolvedPosition()).append(LOG_FULLSTOP);
						break;
					case 3:
						msg = new StringBuffer();
						msg.append(LOG_SPACER).append(LOG_USING_LASTUP_AT_POS).append(action.getResolvedPosition()).append(LOG_FULLSTOP);
						break;
				}

				if (msg != null) {
								
					log(msg.toString());
				}
		}
		catch (GXProcessActionException e) {	
			// Every failure returns null and the action is skipped. Only exceptions marked for
			// logging are passed on, so the caller turns them into error 5029.
			action = null;
			if (e.isToLog()) {
				throw e;
			}
		}
		
		return action;
	}

	
	// runs the wait conditions in turn; returns 5013 if the last one failed
	protected int wait(GXIPathHostConnection conn, GXRuntimeScreen initialScreenOfCurrentStep)
	{
		boolean waitOk = true;
		WaitConditions_Element conds = null;
		conds = getWaitConditions();
		if (conds != null)
		{
			for (int i = 0; i < conds.getWaitCount(); i++)
			{
				Wait_Element cond = conds.getWaitAt(i);
				int[] intParams = new int[] { cond.getType(), cond.getStartPosition(), cond.getEndPosition(), 
						cond.getCaseSensitive() ? 1 : 0 };
				long[] longParams = new long[] { cond.getTimeout(), cond.getFlicker() };
				//May allow variables so need to resolve
				String waitStr = evaluate(cond.getString(), false, true, "Wait: ", m_screenDirRTL,false);
				GXOldPathWaitConditionHelper wait = new GXOldPathWaitConditionHelper(intParams, longParams, waitStr);

				Core_Element[] screens = null;

				// Screen ids are read only for screen and while-screen waits. For types 4 and 7
				// without ids, screens stays null and the later screens access throws.
				if (cond.getScreenIdCount() > 0 && (cond.getType() == 4 || cond.getType() == 7))
				{
					screens = GXElementHandler.screenIdsElementToCoreArray(cond.getScreenIds());
					wait.setScreens(screens);
				}

				log(getWaitMessage(wait));

				long flicker = wait.getFlicker();
				long timeout = wait.getTimeout();
				int type = cond.getType(); // made to decide whether we need start, end position
				int leftUpper = 0;  // top-left position to check string for (cursor position, string position)
				int rightBottom = 0;  // bottom-right position to check string for (cursor position, string position)
				// Only the string and cursor wait types carry a start and end range. Types 1, 4
				// and 7 keep both at zero.
				if (type != 1 && type != 4 && type != 7)
				{
					leftUpper = wait.getStartPosition();
					rightBottom = wait.getEndPosition();
				}

				switch (type)
				{
					case 1: // host quiet
						waitOk = conn.waitForHostQuiet(flicker, timeout);
						break;
					case 2: // string
						waitOk = conn.waitForString(flicker, timeout, wait.getString(), leftUpper, rightBottom, wait.isCaseSensitive());
						break;
					case 3: // cursor position
						waitOk = conn.waitForCursor(flicker, timeout, leftUpper, rightBottom);
						break;
					case 4: // screen
						// a single screen with id -2 stands for the destination screens of this step
						String[] screenNames = null;
						String[] fromScreenGuids = null;
						Core_Element[] toArr = null;
						Core_Element[] fromArr = getSourceScreens();
						// A single screen id of -2 is replaced by this step's destination screens;
						// any other list is waited on as given.
						if (screens.length == 1 && screens[0].getId() == -2)
							toArr = getStepToScreensAsCoreArray();
						else
							toArr = screens;

						screenNames = new String[toArr.length];
						for (int j = 0; j < toArr.length; j++)
							screenNames[j] = getScreenName(toArr[j]);

						fromScreenGuids = new String[fromArr.length];
						for (int j = 0; j < fromArr.length; j++)
							fromScreenGuids[j] = fromArr[j].getGuid();

						waitOk = conn.waitForScreenName(flicker, timeout, screenNames, fromScreenGuids);
						break;
					case 5: // while string
						waitOk = conn.waitWhileString(flicker, timeout, wait.getString(), leftUpper, rightBottom, wait.isCaseSensitive());
						break;
					case 6: // while cursor position
						waitOk = conn.waitWhileCursor(flicker, timeout, leftUpper, rightBottom);
						break;
					case 7: // while screen
						waitOk = conn.waitWhileScreenName(flicker, timeout, getScreenName(screens[0]));
						break;
					case 8: // while the string found at the start of the step
						int startPosition = cond.getStartPosition();
						int endPosition = cond.getEndPosition();
						// Start and end positions are inclusive, so 81 to 90 gives length 10. The
						// length is taken before window conversion, so it stays in the step's own
						// coordinates.
						int length = endPosition - startPosition + 1;
						// On a window screen the stored positions are window-relative and are
						// turned into absolute buffer positions before the text is read from the
						// screen as it was when the step began.
						if (initialScreenOfCurrentStep.hasWindow()) {
							GXRectangle windowBounds = GXScreenRectangle.convertFromScreenRectangle(
									initialScreenOfCurrentStep.getWindowBound());
							int width = initialScreenOfCurrentStep.getSize().getWidth();
							startPosition = GXPositionConverter.absolutePos(windowBounds, width, startPosition);
							endPosition = GXPositionConverter.absolutePos(windowBounds, width, endPosition);
						}
						try {
							String stringToWaitWhile = GXLanguages.getString(initialScreenOfCurrentStep.getBuffers()
									.getTextBuffer(),
									initialScreenOfCurrentStep.getHostScreen().getBuffers().getEab(),
									startPosition - 1, length, m_hostLanguage);
							log("\tDynamic string [" + stringToWaitWhile + "]");
							waitOk = conn.waitWhileString(flicker, timeout, stringToWaitWhile, leftUpper, rightBottom,
							        wait.isCaseSensitive());
						} catch (ArrayIndexOutOfBoundsException e) {
							log("\tWait For Dynamic String was not executed. Positions exceed screen bounds");
							waitOk = false;
						}
						break;
					default:
						break;
				}

			}
			// waitOk is overwritten on each pass, so only the result of the last condition decides
			// the return value. Earlier failures are not kept.
			return waitOk ? 0 : 5013;
		}
		return 0; // no conditions found
	}
	
    private static GXRectangle getWindowRectangle(GXRuntimeScreen screen)
    {
        GXScreenRectangle windowBound = screen.getWindowBound();
        GXRectangle rectangle = windowBound == null ? null : GXScreenRectangle.convertFromScreenRectangle(windowBound);
        return rectangle;
    }
}
