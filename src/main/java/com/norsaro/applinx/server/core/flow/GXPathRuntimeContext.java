/*
 * Runs a flow path against one host session: the context holds the path host connection, the
 * base-object input and output, and a repeat counter per step. Steps call it to read the current
 * host screen and check it against the expected screens, to send field values and the cursor to
 * the host, and to turn a screen into an element tree of cursor, host-table rows and mapped
 * fields. Nested paths run through the host connection, and their screens and variables are merged
 * into this context's output. onFinish copies element variables to the output and may append the
 * final screen. It then disconnects, detaches or leaves the session according to the after-execute
 * mode, and clears the connection.
 */
package com.norsaro.applinx.server.core.flow;

import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.baseobject.table.GXITableCell;
import com.norsaro.applinx.baseobject.table.GXITableColumnCollection;
import com.norsaro.applinx.baseobject.table.GXITableRowCollection;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.GXEntityPlaceHolderDescriptor;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXFieldBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXSingleScreenBridge;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingDynamic;
import com.norsaro.applinx.common.designtime.model.entity.type.GXScreenGroupType;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXIPathHostConnection;
import com.norsaro.applinx.common.flow.path.GXIPathRuntimeContext;
import com.norsaro.applinx.common.flow.path.GXIStepNode;
import com.norsaro.applinx.common.flow.path.GXNavigateToScreenNode;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.flow.path.GXPathIOContainer;
import com.norsaro.applinx.common.flow.path.GXPathInputContainer;
import com.norsaro.applinx.common.flow.path.GXStepNode;
import com.norsaro.applinx.common.runtime.GXBasicEntityInfo;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.common.runtime.field.GXCharModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXCharModeUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXDisplayUser;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXInputField;
import com.norsaro.applinx.server.core.GXInputFieldCollection;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.GXUser;
import com.norsaro.applinx.server.core.GXUserStop;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.applinx.server.core.paths.GXPathHostConnectionImpl;
import com.norsaro.applinx.server.core.paths.GXPathInputImpl;
import com.norsaro.applinx.server.core.paths.GXPathOutputImpl;
import com.norsaro.applinx.server.core.table.GXHostTableDefinition;
import com.norsaro.applinx.server.core.table.GXTableExecutionContext;
import com.norsaro.applinx.server.screen.GXScreen;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.emulation.GXConnectionToHostException;
import com.norsaro.util.GXCounterTable;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;
import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class GXPathRuntimeContext extends GXExecuteProcedureRunTimeContext
		implements GXIPathRuntimeContext {

	/**
	 * Used by isRepeatLimit only for steps whose own repeat limit is 0; such a step reports the
	 * limit as reached once it has been counted more than 500 times.
	 */
	private static final int DEFAULT_STEP_REPEAT_LIMIT = 500;
	/**
	 * After-execute modes read by the switch in onFinish; EXECUTE_ONLY and any unrecognised value
	 * leave the session untouched.
	 */
	public static final int EXECUTE_ONLY = 1;
	public static final int EXECUTE_AND_DISCONNECT = 2;
	public static final int EXECUTE_AND_DETACH = 3;
	public static final int EXECUTE_AND_DISCONNECT_SERVICE = 4;
	/**
	 * The child-context constructor sets this back to EXECUTE_ONLY, so finishing a nested context
	 * never disconnects or detaches the session.
	 */
	private int m_afterExecute = EXECUTE_ONLY;
	/**
	 * Assigned through setConnection and set to null at the end of onFinish; after that, the
	 * accessors that check it throw "Not connected to host".
	 */
	protected GXIPathHostConnection m_conn;
	private GXIStepNode m_currentStep;
	/**
	 * Holds the number of times each step node has passed through isRepeatLimit; it is emptied in
	 * onFinish.
	 */
	private GXCounterTable<GXIStepNode> m_stepCounter = null;
	/**
	 * The child-context constructor copies these references from the parent, so a nested context
	 * reads the same input and writes into the same output object.
	 */
	private GXIPathOutput m_aboOutput = null;
	private GXIPathInput m_aboInput = null;
	/**
	 * Set by setCollectLastScreen; when true, onFinish appends the current host screen to the
	 * output.
	 */
	private boolean m_isCollectLastScreenToABO = false;
	/**
	 * Counts exception-path runs since the last successful screen check; once it equals
	 * MAX_EXCEPTION_COUNT, another mismatch throws instead of running the exception path again.
	 */
	private int m_exceptionCounter = 0;
	private static final int MAX_EXCEPTION_COUNT = 1;
	/**
	 * Passed to copyStringToPresentationSpace and into the inputs built for nested and exception
	 * paths; setBaseobjectInputOutput takes it from the path input.
	 */
	private boolean m_isConvertToVisual = true;
	/**
	 * Every constructor overwrites this initial value, either from the application's language
	 * configuration or from the parent context; getStringFromBuffer passes it to
	 * GXLanguages.getString.
	 */
	private int m_language = 9;
	/** When handling waitScreen step, we keep a copy of the screen before the wait */
	private GXRuntimeScreen m_screenBeforeWait = null;

	public GXPathRuntimeContext(GXAppl application, boolean isRootContext, GXIPathHostConnection conn, String fullName, String procName) {
		this(application, isRootContext, conn, fullName, procName, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
	}
	
	/**
	 * setConnection runs here, so a connection that has no auditor yet gets this context's auditor
	 * and starts auditing as the context is built.
	 */
	public GXPathRuntimeContext(GXAppl application, boolean isRootContext, GXIPathHostConnection conn, String fullName, String procName, GXLicenseProcessTypes processType) {
		super(application, fullName, procName, isRootContext, processType);
		setConnection(conn);
		m_stepCounter = new GXCounterTable<GXIStepNode>();
		m_language = application.getConfig().getLanguageConfig().getType();
	}

	/**
	 * Builds a nested context on a parent's session: it shares the connection, base-object input
	 * and output, conversion flag and language, but has its own empty step counter. Because the
	 * connection already carries the parent's auditor, setConnection does not start a new audit.
	 */
	public GXPathRuntimeContext(GXPathRuntimeContext context, boolean isRootContext, String fullName, String procName, GXLicenseProcessTypes processType) {
		super(context.getApplication(), fullName, procName, isRootContext, processType);
		setConnection(context.m_conn);
		m_stepCounter = new GXCounterTable<GXIStepNode>();
		m_aboInput = context.m_aboInput;
		m_aboOutput = context.m_aboOutput;
		m_afterExecute = EXECUTE_ONLY;
		m_isConvertToVisual = context.m_isConvertToVisual;
		m_language = context.m_language;
	}

	public String getAppName() {
		return getApplication().getName();
	}

	@Override
	public void setCollectLastScreen(boolean collectLast) {
		m_isCollectLastScreenToABO = collectLast;
	}

	/**
	 * Expects m_conn to be a non-null GXPathHostConnectionImpl, because the cast and the call are
	 * made without a check.
	 */
	@Override
	protected void writeStartPathInformation() {
		((GXPathHostConnectionImpl) m_conn).getHostConnection().writeTraceComment(10, getFullName());
	}

	/**
	 * Unlike the start trace, this one is skipped when no connection is set.
	 */
	protected void writeEndPathInformation() {
		if (m_conn != null) {
			((GXPathHostConnectionImpl) m_conn).getHostConnection().writeTraceComment(11, getFullName());
		}
	}
	
	/**
	 * Maps a node kind to a trace code, with different codes for start and completion; for
	 * example, a navigate-to-screen node gives 16 on start and 17 on completion. Procedure nodes
	 * have only a start code, and -1 means "do not trace", which writeTraceComment filters out
	 * with its type > 0 test.
	 */
	protected int getTypeStepExe(GXAbstractFlowNode node, boolean onStart) {
		if (node instanceof GXStepNode
				|| node instanceof GXExplicitStepNode) {
			return onStart ? 12 : 13;
		} else if (node instanceof GXNavigateToScreenNode) {
			return onStart ? 16 : 17;
		} else if (node instanceof GXExecuteProcedureNode) {
			return onStart ? 14 : -1;
		} else {
			return -1;
		}
	}
	
	/**
	 * Writes "<node name> of path <full path name>" only for a positive code and only when the
	 * connection is the implementation that exposes a host connection.
	 */
	private void writeTraceComment(int type, GXAbstractFlowNode node) {
		if (type > 0 && m_conn != null && m_conn instanceof GXPathHostConnectionImpl) {
			((GXPathHostConnectionImpl) m_conn).getHostConnection().writeTraceComment(type, node.getName() + " of path " + getFullName());
		}
	}
	
	/**
	 * The trace line is written before the inherited completion handling runs.
	 */
	@Override
	protected void writeNodeComplete(GXAbstractFlowNode node) {
		writeTraceComment(getTypeStepExe(node, false), node);
		
		super.writeNodeComplete(node);
	}
	
	@Override
	protected void writeNodeStarted(GXAbstractFlowNode node) {
		writeTraceComment(getTypeStepExe(node, true), node);
		
		super.writeNodeStarted(node);
	}

	/**
	 * Completes the execution of the path, we perform the following:
	 * Clear the step counter.
	 * Copy variables to abo output.
	 * Add current screen to abo output (if requested).
	 * Disconnect or detach from host (depends on the after-execute mode).
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void onFinish() {
		// Runs first, while m_conn is still set, because the code below clears the connection.
		writeEndPathInformation();
		super.onFinish();
		// Clearing the counts means repeat limits start from zero if this context is run again.
		m_stepCounter.clear();
		// Everything that follows needs a live connection; a context that has none finishes after
		// the inherited handling.
		if (m_conn != null) {
			if (m_aboOutput != null) {
				// The first child of the flow structure holds the variables. Each one that has a
				// non-null value is copied to the output as a string.
				GXElement inputStruct = getStructure().getElementAt(0);
				int childCount = inputStruct.getChildCount();
				for (int i = 0; i < childCount; i++) {
					GXElement currInput = inputStruct.getElementAt(i);
					String name = currInput.getDefinition().getName();
					// Skips the "_appfield_" elements that getVariablesAsElements creates from
					// input fields, so field inputs are not returned as output variables.
					if (name.startsWith("_appfield_")) {
						continue;
					}
					Object val = currInput.getValue();
					if (val != null) {
						// The index is the output's current count for that name, so several
						// children that share an array name are written at successive positions as
						// the count grows.
						if (currInput.getDefinition().isArray()) {
							int index = m_aboOutput.getVariableCount(name);
							m_aboOutput.setVariableAt(name, index, val.toString());
						} else {
							m_aboOutput.setVariable(name, val.toString());
						}
					}
				}
			}
			// sendCurrentScreenToAbo itself skips the screen when the last screen already in the
			// output is reported as refreshed.
			if (m_isCollectLastScreenToABO)	{
				sendCurrentScreenToAbo();
			} 

			String requestUserId = null;
			GXUserStop userStop = null;
			
			// Disconnect mode stops the session by its id through a user-stop object built on the
			// server's users table.
			switch (getAfterExecute()) {
			case EXECUTE_AND_DISCONNECT:
				requestUserId = m_conn.getSessionId();
				userStop = new GXUserStop(((GXServerResources)getHostConnection().getServerContext()).getUsersTable(), 40);
				userStop.stopById(requestUserId, GXUserStopReason.GENERIC);
				GXLog.info(this, "Session " + requestUserId + " disconnected after executing flow path " + getFullName());
				break;
			case EXECUTE_AND_DETACH:
				getHostConnection().getUser().detach();
				break;
				
			// Service disconnect mode ends the user's service for this host connection, clears the
			// session client's connection, and then stops the session by id. If no user is
			// registered under the session id, these steps are skipped, but the connection is
			// still cleared below.
			case EXECUTE_AND_DISCONNECT_SERVICE:
				requestUserId = m_conn.getSessionId();
				
				GXHostConnection hostConn = getHostConnection();
				GXServerResources glb = (GXServerResources) hostConn.getServerContext();

				GXUser user = (GXUser) glb.usersTable.getUser(requestUserId);
				if (user == null) {
					break;
				}

				user.getServiceManager().end(hostConn, GXUserStopReason.STOPPED_BY_OWNER, String.valueOf(hostConn.getId()));
				
				// Expects the user to be a GXDisplayUser. A licence exception here is logged and
				// the stop by id still goes ahead.
				try {
					((GXDisplayUser)user).asSessionClient().setConnection(null);				// Disconnect the user
				} catch (GXLicenseException e) {
					GXLog.exception(this, e);
				}
				userStop = new GXUserStop(glb.getUsersTable(), 40);
				userStop.stopById(requestUserId, GXUserStopReason.GENERIC);
				GXLog.info(this, "Session " + requestUserId + " disconnected after executing flow path " + getFullName());
				break;
			default:
				break;
			}
			// After this, getSessionId, getRuntimeScreen and similar calls throw, and a second
			// onFinish skips all of the work guarded above.
			m_conn = null;
		}
	}

	/**
	 * The input is dereferenced, so it must be non-null; only the input decides the
	 * visual-conversion flag for both directions.
	 */
	public void setBaseobjectInputOutput(GXIPathInput input, GXIPathOutput output) {
		m_aboInput = input;
		m_aboOutput = output;
		// Conversion prop input/output same value 
		m_isConvertToVisual = input.isConvertToVisual();
	}

	/**
	 * Builds an element tree from the base-object input, starting from the schema's default-value
	 * elements. A variable is added only when the schema has a child with that name, compared
	 * case-insensitively; a vector variable adds one child per value, in index order, and names
	 * the schema lacks are ignored. The result is null when there is no input or no schema.
	 */
	public GXElement getVariablesAsElements(GXSchemaElement inputSchema) {
		GXElement reply = null;

		if (m_aboInput != null && inputSchema != null) {
			reply = inputSchema.createElementsWithDefaultValuesOnly();
			String[] varNames = m_aboInput.getVariableNames();
			for (String varName : varNames) {
				GXSchemaElement scmVar = inputSchema.getFirstChildByNameIgnoreCase(varName);
				if (scmVar != null) {
					if (m_aboInput.isVariableVector(varName)) {
						int multiCount = m_aboInput.getVariableCount(varName);
						for (int j = 0; j < multiCount; j++) {
							String val = m_aboInput.getVariableAt(varName, j);
							GXElement child = scmVar.createElement();
							child.setValue(val);
							reply.addChild(child);
						}
					} else {
						String val = m_aboInput.getVariable(varName);
						GXElement child = scmVar.createElement();
						child.setValue(val);
						reply.addChild(child);
					}
				}
			}
			// Each input field whose "_appfield_" name exists in the schema adds one child. For
			// example, a field named "acct[]" becomes "_appfield_acct", and several fields that
			// reduce to the same name each add their own child.
			GXInputFieldCollection fieldCollection = m_aboInput.getInputFieldCollection();
			int fieldCount = fieldCollection.getFieldCount();
			for (int i = 0; i < fieldCount; i++) {
				GXInputField fld = fieldCollection.getFieldAt(i);
				String fldName = fld.getName();
				// If we have a multi-variable (array) we support in the field
				// input the syntax fieldName[].
				// If it is a multi-var we should remove the [] part from the
				// name, since it is only marking for us so we can treat the
				// values as multi-variables. In variables collection we do it
				// via adding the index.
				int indexOfArr = fldName.indexOf("[]");
				if (indexOfArr >= 0) {
					fldName = fldName.substring(0, indexOfArr);
				}
				String varName = "_appfield_" + fldName;
				GXSchemaElement scmVar = inputSchema.getFirstChildByNameIgnoreCase(varName);
				if (scmVar != null) {
					GXElement child = scmVar.createElement();
					child.setValue(fld.getValue());
					reply.addChild(child);
				}
			}
		}
		return reply;
	}
	
	/**
	 * With no output the count is 0, so the screen is still fetched from the connection but only a
	 * debug note is logged. With an output, a screen is added when the output is empty or when its
	 * last screen is not reported as refreshed by the connection.
	 */
	@Override
	public void sendCurrentScreenToAbo() {
		int count = m_aboOutput == null ? 0 : m_aboOutput.getScreenCount();
		if (count == 0 || !m_conn.isRefreshedScreen(m_aboOutput.getScreenAt(count - 1)))
		{
			GXRuntimeScreen screen = m_conn.getRuntimeScreen();
			if (m_aboOutput != null) {
				writeDebugLog("Adding screen to ABO response" + GXStringConsts.NEW_LINE);
				m_aboOutput.addScreen(screen);
			} else
				writeDebugLog("Can't add screen to ABO response..." + GXStringConsts.NEW_LINE);
		}
	}

	/**
	 * True for two host-type codes from the application configuration; sendFieldsToHost uses it to
	 * try the connection's VT field path first.
	 */
	@Override
	public boolean isVtHost() {
		int type = getApplication().conf.getHostType();
		return type == 3
			|| type == 6;
	}
	
    /**
     * A null connection is stored and nothing else happens. Otherwise, a host connection that
     * already has an auditor keeps it, and only one without an auditor gets a new auditor from
     * this context and starts auditing.
     */
    @Override
	public void setConnection(GXIPathHostConnection conn) {
		m_conn = conn;
		if (conn == null)
			return;
		GXHostConnection hostCn = ((GXPathHostConnectionImpl)conn).getHostConnection();
		if (hostCn != null && hostCn.getAuditor() == null)
		{
			createAuditor();
			hostCn.setAuditor(m_auditor);	 
			hostCn.auditStart();
		}
	}

	@Override
	public GXIPathHostConnection getConnection() {
		return m_conn;
	}

	@Override
	public void setCurrentStep(GXIStepNode step) {
		m_currentStep = step;
	}

	public GXRuntimeScreen getCurrentScreen(List<GXIEntityDescriptor> expectedScreens) throws GXPathException {
		return m_conn.getRuntimeScreen(expectedScreens);
	}

	@Override
	public GXElement getCurrentScreenAsElement(String prefixId, GXIEntityReference<GXAbstractScreenEntity> screen) {
		return getScreenAsElement(prefixId, screen, m_conn.getRuntimeScreen());
	}

	/**
	 * Returns a top element named by prefixId that holds one screen element, keyed by the screen
	 * GUID, with cursor, host-table rows and mapped fields added in that order. A null runtime
	 * screen gives only the empty top element.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public GXElement getScreenAsElement(String prefixId, GXIEntityReference<GXAbstractScreenEntity> screen, GXRuntimeScreen rtScreen) {
		GXSchemaElement topSchemaElement = GXFlowSchemaUtil.newSchema("", null,  prefixId, true, false, null, null);
		GXElement topElement = topSchemaElement.createElement();

		String screenName = null;
		GXOldAbstractScreenEntity screenEntity = null;
		if (rtScreen == null)
			return topElement;

		// In case the desired screen is unknown (placeholder entity) and the current screen is not known (rtScreen.getGuid()==null),
		// we use the placeholder GUID for keeping the screen content. 
		// If the current screen is known, we use its GUID.
		String screenGuid;
		// A placeholder target on an unidentified host screen uses the core "unknown" screen and
		// leaves screenEntity null, so handleFields adds no fields. A placeholder target on an
		// identified screen uses the runtime GUID, and a concrete target uses its own GUID.
		if (screen.getTarget() instanceof GXEntityPlaceHolderDescriptor && rtScreen.getGuid() == null){
			screenGuid = GXCommonCoreEntities.getScreenCoreUnknown().getGuid();
			screenName = GXCommonCoreEntities.getScreenCoreUnknown().getName();
		}
		else {
			screenGuid = screen.getTarget() instanceof GXEntityPlaceHolderDescriptor ? rtScreen.getGuid() : screen.getTarget().getGuid();
			// The entity lookup for the chosen GUID is dereferenced directly, so the GUID must
			// resolve to a screen entity.
			screenEntity = (GXOldAbstractScreenEntity) getEntityByGuid(screenGuid);
			screenName = screenEntity.getName();
		}
		
		// For prefix "p1" and GUID "G", the cursor schema is created under the id "p1_G".
		String screenNewId = prefixId + "_" + screenGuid;
		
		GXSchemaElement rootSchema = GXFlowSchemaUtil.newSchema(screenName, null,  screenGuid, true, false, null, prefixId);
		GXElement root = rootSchema.createElement();
		topSchemaElement.addChild(rootSchema);
		topElement.addChild(root);
		
		// Add the cursor to the document
		GXScreenPosition cursor = rtScreen.getCursorPosition();
		handleCursor(rtScreen, screenNewId, rootSchema, root, cursor);
		
		// Add Host Table to the document
		handleHostTables(prefixId, screenGuid, rootSchema, root);
		
		// Add Field to the document
		handleFields(prefixId, rtScreen, screenEntity, rootSchema, root);

		return topElement;
	}
	
	/**
	 * Fills the cursor schema's members by name: "Row" and "Column" get the cursor coordinates as
	 * decimal strings, "Field" is delegated, and members with other names get no element.
	 */
	protected void handleCursor(GXRuntimeScreen rtScreen, String screenNewId, GXSchemaElement rootSchema,
			GXElement root, GXScreenPosition cursor) {
		GXSchemaElement cursorSchema = GXFlowSchemaUtil.createCursorSchema(screenNewId);
		rootSchema.addChild(cursorSchema);

		GXElement cursorElement = cursorSchema.createElement();
		root.addChild(cursorElement);

		for (int i = 0; i < cursorSchema.getChildCount(); i++) {
		    GXSchemaElement cursorMemberSchema = cursorSchema.getElementAt(i);
 
		    if (cursorMemberSchema.getName().equals("Row")) {
		        GXElement cursorMember = cursorMemberSchema.createElement();
		        cursorMember.setValue(String.valueOf(cursor.getRow()));
		        cursorElement.addChild(cursorMember);
		    } else if (cursorMemberSchema.getName().equals("Column")) {
		        GXElement cursorMember = cursorMemberSchema.createElement();
		        cursorMember.setValue(String.valueOf(cursor.getColumn()));
		        cursorElement.addChild(cursorMember);
		    } else if (cursorMemberSchema.getName().equals("Field")) {
		        handleCursorField(rtScreen, cursor, cursorElement, cursorMemberSchema);
		    }
		}
	}

	/**
	 * The field is looked up at exactly the cursor position. Only an application field there
	 * produces a value, which is its application field name; otherwise the cursor element has no
	 * Field child.
	 */
	protected void handleCursorField(GXRuntimeScreen rtScreen, GXScreenPosition cursor, GXElement cursorElement,
			GXSchemaElement cursorMemberSchema) {
		GXIField cursorField = rtScreen.getFields().get(cursor);
		if (cursorField != null) {
		    if (cursorField.isApplicationField()) {
		        GXElement cursorMember = cursorMemberSchema.createElement();
		        cursorMember.setValue(cursorField.getAppFieldData().getName());
		        cursorElement.addChild(cursorMember);
		    }
		}
	}

	/**
	 * Gathers static mappings, converted through the screen bridge, followed by dynamic mappings,
	 * and handles them in that order. A null screen entity adds nothing. tableFields stays null
	 * here, so handleField skips no mapping on this path.
	 */
	@SuppressWarnings("deprecation")
	protected void handleFields(String prefixId, GXRuntimeScreen rtScreen,
			GXOldAbstractScreenEntity screenEntity, GXSchemaElement rootSchema, GXElement root) {
		Hashtable<String, ?> tableFields = null;

		GXSingleScreenBridge bridge = new GXSingleScreenBridge(getApplicationContext(), new GXFieldBridge(getApplicationContext()));
        List<GXAbstractFieldMapping> fieldMappingList = new ArrayList<GXAbstractFieldMapping>();
        if (screenEntity != null) {
			for (int i = 0; i < screenEntity.getStaticMappingCount(); i++) {
				Mapping_Element mapping = screenEntity.getStaticMappings().getMappingAt(i);
				fieldMappingList.add(bridge.buildMapping(mapping));
			}
	
			for (GXFieldMappingDynamic mapping: screenEntity.getDynamicFieldMappings()) {
				fieldMappingList.add(mapping);
			}
	
			for (GXAbstractFieldMapping mapping: fieldMappingList) {
	            handleField(prefixId, rtScreen, screenEntity, rootSchema, root, tableFields, mapping);
			}
        }
	}
	
	/**
	 * The mapping's schema is added before the runtime lookup, so a mapped field that is missing
	 * from the screen still appears in the schema with no value element.
	 */
	protected void handleField(String prefixId, GXRuntimeScreen rtScreen, GXOldAbstractScreenEntity screenEntity,
			GXSchemaElement rootSchema, GXElement root, Hashtable<String, ?> tableFields,
			GXAbstractFieldMapping mapping) {
		String mappingGuid = mapping.getField().getGuid();
		// Table fields are skipped
		if (tableFields == null || tableFields.get(mappingGuid) == null) {
			GXSchemaElement fieldSchema = GXFlowSchemaUtil.createSchemaForMapping(mapping, screenEntity.getGuid(), prefixId);
			rootSchema.addChild(fieldSchema);
			GXIField[] fields = rtScreen.getFields().getApplicationFieldsByGuid(mappingGuid);
			if (fields == null)
				return;
			
			// In case we have more than one field (which means it is a multi-var
			// input), we'll set all the values according to their order in the map.
			if (mapping.getOccurrences() > 1){
				// With more than one occurrence, every matching runtime field is written in array
				// order; otherwise only the first is written.
				for (int j=0; j<fields.length; j++) {
					setField(fields, j, fieldSchema, root);
				}
			} else {
				setField(fields, 0, fieldSchema, root);
			}
		}
	}

	/**
	 * For each host table defined on the screen, the table is run against the live host connection
	 * and each row becomes one element under root. A failed descriptor lookup is only logged, and
	 * null is passed on to the schema builder. Tables are visited in Hashtable key order, which
	 * has no defined sequence.
	 */
	protected void handleHostTables(String prefixId, String screenGuid, GXSchemaElement rootSchema, GXElement root) {
		Hashtable<String, GXSchemaElement> screenHostTables = null;
		GXIEntityDescriptor screenDesc = null;
		try {
			screenDesc = getApplicationContext().getEntityDescriptor(screenGuid);
			
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, "Can't find screen descriptor");
		}
		
		// Yields a schema for each table, keyed by table GUID; a null result means the screen adds
		// no table rows.
		screenHostTables = GXFlowSchemaUtil.buildMapperHostTablesSchemas(screenDesc, prefixId); 
		
		if (screenHostTables != null) {
			Enumeration<String> tableGuids = screenHostTables.keys();
			while (tableGuids.hasMoreElements()) {
				String tableGuid = tableGuids.nextElement();
				GXSchemaElement tableSchema = screenHostTables.get(tableGuid);
				rootSchema.addChild(tableSchema);
				HostTable_Element table_element = (HostTable_Element) getEntityByGuid(tableGuid);
				GXITable runtimeTable = processScreenHostTable(table_element);
				GXITableRowCollection rows = runtimeTable.getRows();
				GXITableColumnCollection cols = runtimeTable.getColumns();
				int colCount = cols.getColumnCount();
				int rowCount = rows.getRowCount();
				for (int j=0; j < rowCount; j++) {
					GXElement tableRow = tableSchema.createElement();
					GXITableCell[] cells = rows.getRow(j).getItems();
					for (int k=0; k < colCount; k++) {
						String fullName = cols.getColumn(k).getAppFieldFullName();
						// Columns are matched to schema children by the name after the last '/';
						// for example, "Orders/Main/Amount" becomes "Amount", and a name with no
						// '/' is used whole.
						int indexOfSlash = fullName.lastIndexOf('/');
						String shortName = indexOfSlash < 0 ? fullName : fullName.substring(indexOfSlash + 1);
						// A row with fewer cells than columns, or with a null cell, simply has no
						// child for that column.
						if (cells.length > k) {
							if (cells[k] != null) {
								String value = cells[k].getContent();
								GXSchemaElement colSchema = tableSchema.getFirstChildByName(shortName);
								GXElement tableCell = colSchema.createElement();
								tableCell.setValue(value);
								tableRow.addChild(tableCell);
							}
						}
					}
					root.addChild(tableRow);
				}
			}
		}
	}
	
	private GXHostConnection getHostConnection(){
		return ((GXPathHostConnectionImpl)m_conn).getHostConnection();
	}

	@Override
	public GXElement getSessionData() {
		return getHostConnection().getSessionData();
	}

	/**
	 * Returns null for a null element. Only tables invoked from a screen are accepted; any other
	 * kind throws a RuntimeException, and a failure while running the table is rethrown wrapped in
	 * a RuntimeException.
	 */
	protected GXITable processScreenHostTable(HostTable_Element tableElement) {
		GXITable reply = null;
		if (tableElement != null) {
			GXHostTableDefinition tableWrapper = null;
	
			if (tableElement.getInvokedObjectCore().getType() != Core_Element.ATT_Type_SCREEN) {
				throw new RuntimeException("Path Tables are not supported in processScreenHostTable()");
			}
			
			tableWrapper = getApplication().getAppResources().getRuntimeResource().getHostTableEntity(tableElement);
			// The table definition's id is set to -1 before it runs.
			tableWrapper.setId(-1);
			
			try {
				reply = tableWrapper.execute(new GXTableExecutionContext(getHostConnection(),
						null));
			} catch (Exception e) {
				throw new RuntimeException("Failed to execute host table in processScreenHostTable()", e);
			}
		}
		return reply;
	}
	
	/**
	 * Writes the field at index only when that index exists and holds a field. The content is
	 * written if the field is protected or visible, so a hidden unprotected block-mode field is
	 * left out while a hidden protected one is kept.
	 */
	private void setField(GXIField[] fields, int index, GXSchemaElement fieldSchema,
			GXElement root) {
		if ((fields != null) && (fields.length > index) && (fields[index] != null)) {
			GXCommonFieldData commonData = fields[index].getCommonData();
			// Character-mode common data counts as visible; any other common data is cast to block
			// mode and checked for the hidden flag.
			boolean isVisible = commonData instanceof GXCharModeCommonFieldData || !((GXBlockModeCommonFieldData) commonData).isHidden();
			if (fields[index].isProtected() || isVisible) {
				String content = fields[index].getContent();
				setFieldContent(fieldSchema, root, content);
			}
		}
	}

	protected void setFieldContent(GXSchemaElement fieldSchema, GXElement root, String content) {
		GXElement fieldElement;
		fieldElement = fieldSchema.createElement();
		fieldElement.setValue(content);
		
		root.addChild(fieldElement);
	}

	/**
	 * Records this visit before counting, so the first call sees 1. With a limit of 3, calls one
	 * to three return false and the fourth returns true. With a limit of 0, calls return false
	 * until the 501st.
	 */
	@Override
	public boolean isRepeatLimit(GXIStepNode step) {
		m_stepCounter.put(step);
		int limit = step.getRepeatLimit();
		int repeat = m_stepCounter.getNumberOfInstances(step);
		if (repeat > DEFAULT_STEP_REPEAT_LIMIT && limit == 0) {
			return true;
		}
		return limit == 0 ? false : repeat > limit;
	}

	/**
	 * Reads the count without recording a visit; gives 0 for a null step.
	 */
	@Override
	public int getNumberOfRepetitions(GXIStepNode step) {
		if (step == null || m_stepCounter == null) {
			return 0;
		}
		return m_stepCounter.getNumberOfInstances(step);
	}

	@Override
	public GXIStepNode getCurrentStep() {
		return m_currentStep;
	}

	/**
	 * Returns null when the GUID does not resolve to an element.
	 */
	@Override
	public String getElementFullName(String guid){
		GXIMainLogicElement element = getApplication().getAppResources().getElementByGuid(guid);
			if (element != null) {
				return getApplication().getAppResources().getElementFullPath(element);
			}
		return null;
	}
	
	/**
	 * Copies each non-null value to its position and length in the presentation space. Null values
	 * are skipped.
	 */
	@Override
	public void sendFieldsToHost(GXPathInputContainer[] input) throws GXFieldContentNotSetException {
		// On VT hosts the connection may handle every field at once; if it reports false, the
		// per-field copy below runs instead.
		if (isVtHost() && m_conn.setFieldsContentFotVtFromPath(input)) {
			return;
		}
		for (GXPathInputContainer element : input) {
			if (element.getValue() != null) {
				GXBlockModeData blockModeProps = null;
				if (element.getField() != null) {
					GXUnprotectedAppfieldData appfieldData = element.getField().getUnprotectedAppFieldData();
					if (appfieldData instanceof GXCharModeUnprotectedAppfieldData) {
						blockModeProps = ((GXCharModeUnprotectedAppfieldData)appfieldData).getBlockModeData();	
					}
				}
				int rc = m_conn.copyStringToPresentationSpace( element.getValue(), element.getPosition(), element.getLength(),
						blockModeProps, m_isConvertToVisual);
				// Return code 5036 throws only when the application is configured to throw on
				// sending a field; any other code is ignored. Fields copied before the failing one
				// stay on the host screen.
				if (rc == 5036 && getApplicationContext().isThrowExceptionOnSendField()) {
					StringBuffer log = new StringBuffer().append("Not sending data in field='").
					append(element.getField() == null ? String.valueOf(element.getPosition()) : element.getField().getAppFieldData().getName()).append("'").
					append(" value=[").append(element.getValue()).append("]").
					append(" length=").append(element.getLength()).
					append(" to screen '").append(getFullName() + "'. See server log for more details.");
					GXFieldContentNotSetException pathEx = new GXFieldContentNotSetException(log.toString(), null, rc);
					throw pathEx;
				}
			}
		}
	}

	/**
	 * A null position leaves the host cursor where it is.
	 */
	@Override
	public void setCursorToHost(GXScreenPosition cursorPos) {
		if (cursorPos != null) {
			m_conn.setCursorPosition(cursorPos);
		}
	}

	/**
	 * Verifies that the current host screen is one of the expected screens.
	 * If it is not, the configured exception path is invoked (if any), otherwise an exception is thrown.
	 * @param screens - The expected screens for current step.
	 * @param runtimeScreen - The current screen at host.
	 * @param isTestingSource - A trace details flag, TRUE if current step is the testing source step.
	 * @return FALSE if the current screen is one of the expected screens, TRUE if the exception path was invoked.
	 * @throws Exception 
	 */
	@Override
	public boolean validateCurrentScreen(List<GXIEntityDescriptor> screens, GXRuntimeScreen runtimeScreen,
			boolean isTestingSource) throws Exception {
		// A null list of expected screens accepts any screen and resets the exception counter.
		boolean isFound = false;
		String screenName = runtimeScreen.getName();
		if (screens == null) {
			m_exceptionCounter = 0;
			return false;
		}
		// A descriptor matches on any of these, checked in order: a null entry or "<Any screen>";
		// both sides "UNKNOWN", meaning the runtime name and descriptor GUID, or a null runtime
		// name and descriptor name; the runtime name ending with the descriptor name, so
		// "Folder/Login" matches "Login"; or group membership. In the second test, && binds
		// tighter than ||, giving the two alternatives above.
		for (GXIEntityDescriptor curr : screens) {
			if (curr == null || curr.getName().equalsIgnoreCase("<Any screen>")) {
				isFound = true;
				break;
			} else if (screenName != null && screenName.equals("UNKNOWN")
					&& curr.getGuid().equals("UNKNOWN")
					|| screenName == null
					&& curr != null
					&& curr.getName().equalsIgnoreCase(
							"UNKNOWN")) {
				isFound = true;
				break;
			} else if (curr != null && (screenName != null && screenName.endsWith(curr.getName()))){
				isFound= true;
				break;
			} else if (isHostScreenMemberOfScreenGroup(runtimeScreen, curr)) {
				isFound = true;
				break;
			}
		}

		// With no exception path configured, a mismatch throws a GXFlowException that carries the
		// navigation message.
		if (!isFound) {
			StringBuilder msg = createScreenNavigationErrorMessage(screens, isTestingSource, screenName);

			String exceptionPathGuid = getApplicationContext().getConfiguration().getExceptionPathGuid();

			GXIMainLogicElement path = getApplication().getAppResources().getElementByGuid(exceptionPathGuid);

			if (path != null) {
				// Allows one exception-path run per mismatch: a second mismatch straight after a
				// run resets the counter and throws.
				if (m_exceptionCounter == MAX_EXCEPTION_COUNT) {
					m_exceptionCounter = 0;
					throw new GXFlowException("The exception path was invoked successfully, but the expected screen was not reached.", null);
				}
				
				GXPathInputImpl in = createExecptionPathInput(screens, path);
				writeDebugLog("Invoking exception path: " + msg.toString() + GXStringConsts.NEW_LINE);
				try {
					
					// Runs the exception path on the same host connection. The host connection's
					// exception-path counter is reset in finally, whether or not the run succeeds.
					getHostConnection().executePath(in, true, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
					
					m_exceptionCounter++;
					// Re-reads and re-checks the screen with the counter at 1. The nested call
					// either matches, resetting the counter, or throws; this call then returns
					// true.
					runtimeScreen = getRuntimeScreen(screens);
					validateCurrentScreen(screens, runtimeScreen, isTestingSource);
					return true;
				} finally {
					//must be called after excuting exception path, so the HostConnection will be the current one again.
					getHostConnection().resetExceptionPathCounter();
				}
			} 
			// Reached only when no exception path is configured.
			throw new GXFlowException(msg.toString(), null);
		}
		m_exceptionCounter = 0;
		return !isFound;
	}

	/**
	 * Builds, for example, "Path [P] Step [S] expected to go to screen [A] or [B] current host
	 * screen is [UNKNOWN]." It needs a current step to be set.
	 */
	private StringBuilder createScreenNavigationErrorMessage(List<GXIEntityDescriptor> screens, boolean isTestingSource,
			String screenName) {
		StringBuilder msg = new StringBuilder();
		if (getFullName() != null) {
			msg.append("Path [").append(getFullName()).append("] ");
		}

		msg.append("Step [").append(m_currentStep.getName()).append("] expected to ");
		if (isTestingSource) {
			msg.append("start with screen [");
		} else {
			msg.append("go to screen [");
		}
		msg.append(descriptorListToStringWithSeparator(screens, "] or ["));
		
		screenName = screenName == null ? "UNKNOWN" : screenName;
		msg.append("] current host screen is [").append(screenName).append("].");
		return msg;
	}

	/**
	 * The first expected screen becomes the destination unless it is a placeholder, so the list
	 * must hold at least one entry.
	 */
	private GXPathInputImpl createExecptionPathInput(List<GXIEntityDescriptor> screens, GXIMainLogicElement path) {
		GXPathInputImpl in = new GXPathInputImpl();
		String pathName = getApplication().getAppResources().getElementFullPath(path);
		in.setPathName(pathName);
		in.setWorkingFolder(m_conn.getWorkingFolder());
		in.setConvertToVisual(m_isConvertToVisual);
		in.setDebugMode(isDebugMode());
		if (!screens.get(0).isPlaceHolder()) {
			in.setDestinationScreenName(screens.get(0).getName());
		}
		return in;
	}
	
	/**
	 * A descriptor that is not a screen group never matches here. A group matches when its GUID
	 * equals the GUID of one of the groups reported for the host screen.
	 */
	private boolean isHostScreenMemberOfScreenGroup(GXRuntimeScreen hostScreen, GXIEntityDescriptor sourceScreen) {
		// First - check if sourceScreen is a screen group.
		if (!sourceScreen.getEntityType().equals(GXScreenGroupType.instance())) {
			return false;
		}
		
		// If it is a screen group, check if the host screen belongs to it
		List<GXBasicEntityInfo> hostScreenGroups = hostScreen.getGroupInfo();
		for (GXBasicEntityInfo hostScreenGroup : hostScreenGroups) {
			if (hostScreenGroup.getGuid().equals(sourceScreen.getGuid())) {
				return true; // The screen group is found
			}
		}
		
		return false; // The screen group is not found
	}

	/**
	 * Null entries are skipped and a null separator becomes a space. For example, [A, null, B]
	 * with "] or [" gives "A] or [B".
	 */
	public static String descriptorListToStringWithSeparator(List<GXIEntityDescriptor> screens, String separator) {
		StringBuffer reply = new StringBuffer();
		if (separator == null) {
			separator = " ";
		}
		boolean isFirst = true;
		if (screens != null) {
			for (GXIEntityDescriptor screen : screens) {
				if (screen != null) {
					if (!isFirst) {
						reply.append(separator);
					}
					isFirst = false;
					reply.append(screen.getName());
				}
			}
		}
		return reply.toString();
	}
	
	/**
	 * Takes the configured host timeout and flicker values and narrows them to int by cast.
	 */
	@Override
	public int getDefaultWaitTimeout() {
		return (int) getApplication().getConfig().getApplicationHostConfig().getTimeout();
	}
	
	@Override
	public int getDefaultWaitFlicker() {
		return (int)getApplication().getConfig().getApplicationHostConfig().getFlicker();
	}

	/**
	 * An unidentified screen, which has a null GUID, is reported as "UNKNOWN".
	 */
	@Override
	public String getScreenGuid(GXRuntimeScreen screen) {
		String guid = screen.getGuid();
		guid = guid == null ? "UNKNOWN" : guid;
		return guid;
	}


	/**
	 * Returns null for any screen that is not a server GXScreen.
	 */
	public Screen_Element getScreenDefinition(GXIScreen screen) {
		if (screen instanceof GXScreen) {
			return ((GXScreen) screen).getDefinition();
		}
		return null;
	}


	/**
	 * Reads the buffer region without reversing it or converting it to logical order; returns null
	 * for a screen that is not a GXScreen.
	 */
	public String getScreenContentFromBuffer(GXIScreen screen, GXPosition leftUpper, int length, boolean isPosRelative) {
		if (screen instanceof GXScreen){
			boolean isReverse = false;
			boolean isConvertToLogical = false;
			return ((GXScreen) screen).getContentFromScreenBuffer(leftUpper, length, isPosRelative, isReverse, isConvertToLogical);
		}
		return null;
	}
	
	/**
	 * Throws instead of returning null when no connection is set.
	 */
	@Override
	public String getSessionId(){
		if (m_conn == null){
			throw new RuntimeException("Not connected to host");
		}
		return m_conn.getSessionId();
	}

	public GXIMainLogicElement getEntityByGuid(String appl, String guid, int type) {
		return getApplication().getAppResources().getElementByGuid(guid); 
	}
	
	// Execute a Path from a Path
	@Override
	public GXElement doPathProcedureFromPathProcedure(GXIEntityDescriptor innerPath, GXElement input) throws GXConnectionToHostException, GXPathException {
		// Runs the inner procedure on the host connection with a new output and an input that has
		// no target screen. The inner output's screens and variables are then merged into this
		// context's output, which does nothing when there is none.
		GXPathIOContainer pathIOContainer = getPathIOContainer(input);
		GXIPathOutput pathOutput = new GXPathOutputImpl();
		GXIPathInput pathInput = getPathInput(pathIOContainer, innerPath, null);
		Procedure_Element procedure = (Procedure_Element) getEntityByGuid(innerPath.getGuid());
		GXElement reply = getHostConnection().doPathProcedureFromPathProcedure(input, procedure, isDebugMode(), pathOutput, pathInput);
		copyAboOutput(pathOutput, m_aboOutput, true);
		
		return reply;
	}

	/**
	 * Builds the path input from the path descriptor, copying the conversion flag, working folder
	 * and debug mode. A null container gives an input with only these settings. Multi-valued
	 * variables and fields are stored at indexes 0 to n-1, and single fields use index -1.
	 */
	private GXIPathInput getPathInput(GXPathIOContainer input, GXIEntityDescriptor path, GXIEntityDescriptor targetScreen) {
		GXIPathInput pathInput = new GXPathInputImpl();
		pathInput.setPathName(path.getName());
		pathInput.setPath(getEntityByGuid(path.getGuid()));
		pathInput.setConvertToVisual(m_isConvertToVisual);
		pathInput.setDestinationScreenName(
				targetScreen == null?
						null : getApplication().getAppResources().getEntityFullName(targetScreen.getGuid()));
		pathInput.setWorkingFolder(m_conn.getWorkingFolder());
		pathInput.setDebugMode(isDebugMode());
		if (input == null) {
			return pathInput;
		}
		Enumeration<String> varNames = input.getVariableNames();
		while (varNames.hasMoreElements()) {
			String name = varNames.nextElement();
			if (input.isMultipleVariable(name)) {
				Vector<String> values = input.getMultipleVariable(name);
				for (int j = 0; j < values.size(); j++) {
					pathInput.setVariableAt(name, j, values.elementAt(j));
				}
			} else {
				String varVal = input.getVariable(name);
				pathInput.setVariable(name, varVal);
			}
		}
		Enumeration<String> fldNames = input.getFieldNames();
		while (fldNames.hasMoreElements()) {
			String name = fldNames.nextElement();
			if (input.isMultipleField(name)) {
				Vector<String> values = input.getMultipleField(name);
				for (int j = 0; j < values.size(); j++) {
					pathInput.addInputFieldToCollection(name, j, values.elementAt(j));
				}
			} else {
				String varVal = input.getField(name);
				pathInput.addInputFieldToCollection(name, -1, varVal);
			}
		}
		return pathInput;
	}

	/**
	 * The nested path's screens are appended to this context's output, and its variables are
	 * merged into that output while the result container is built.
	 */
	@Override
	public GXPathIOContainer executePath(GXIEntityDescriptor path,
			GXPathIOContainer input, GXIEntityDescriptor targetScreen) throws GXGeneralException {
		GXIPathInput pathInput = getPathInput(input, path, targetScreen);
		GXIPathOutput out = getHostConnection().executePath(pathInput, false, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_INTERNAL);
		if (m_aboOutput != null) {
			int scrCount = out.getScreenCount();
			for (int i = 0; i < scrCount; i++) {
				m_aboOutput.addScreen(out.getScreenAt(i));
			}
		}
		return convertPathOutputToPathIOContainer(out);
	}

	/**
	 * Each variable is written to both the returned container and, if present, this context's
	 * output. A vector variable adds one container instance per value and sets the output at the
	 * matching index.
	 */
	private GXPathIOContainer convertPathOutputToPathIOContainer(GXIPathOutput out) {
		GXPathIOContainer cont = new GXPathIOContainer();
		cont.setLog(out.getDebugLog());
		String[] varNames = out.getVariableNames();
		for (String name : varNames) {
			if (out.isVariableVector(name)) {
				String[] varValues = out.getVariableArray(name);
				for (int j = 0; j < varValues.length; j++) {
					cont.addVariableInstance(name, varValues[j]);
					if (m_aboOutput != null) {
						m_aboOutput.setVariableAt(name, j, varValues[j]);
					}
				}
			} else {
				cont.setVariable(name, out.getVariable(name));
				if (m_aboOutput != null) {
					m_aboOutput.setVariable(name, out.getVariable(name));
				}
			}
		}
		return cont;
	}

	/**
	 * Read by onFinish to choose among the EXECUTE_* modes.
	 */
	public int getAfterExecute() {
		return m_afterExecute;
	}

	public void setAfterExecute(int afterExecute) {
		m_afterExecute = afterExecute;
	}

	@Override
	public int getLanguage() {
		return m_language;
	}

	/**
	 * Casts the screen to GXScreen without a check. The position is converted to a linear offset
	 * using the screen's column count, and the text is decoded with the context language; an index
	 * error gives null.
	 */
	public String getStringFromBuffer(GXIScreen screen, GXPosition pos, int len) {
		GXScreen serverScreen = (GXScreen)screen;
		char[] buf = serverScreen.getHostScreen().getScreenBuffer();
		String reply = null;
		try {
			int oldPosition = GXPositionConverter.calculatePositionInBuffer(
					pos, screen.getColumns());
			reply = GXLanguages.getString(buf, serverScreen.getHostScreen().getEAB(), oldPosition, len, m_language);
			
		} catch (IndexOutOfBoundsException ex) {
			// Nulls in buffer !
			reply = null;
		}
		return reply;
	}

	/**
	 * Each screen accessor below throws "Not connected to host" when no connection is set.
	 */
	@Override
	public GXRuntimeScreen getRuntimeScreen() {
		if (m_conn == null){
			throw new RuntimeException("Not connected to host");
		}
		return  m_conn.getRuntimeScreen();
	}

	@Override
	public GXRuntimeScreen getRuntimeScreen(List<GXIEntityDescriptor> expectedScreens) throws GXPathException {
		if (m_conn == null){
			throw new RuntimeException("Not connected to host");
		}
		return  m_conn.getRuntimeScreen(expectedScreens);
	}

	@Override
	public GXRuntimeScreen viewRuntimeScreen() {
		if (m_conn == null) {
			throw new RuntimeException("Not connected to host");
		}
		return  m_conn.viewRuntimeScreen();
	}
	
	@Override
	public GXRuntimeScreen getLatestScreen() {
		if (m_conn == null) {
			throw new RuntimeException("Not connected to host");
		}
		return  m_conn.getLatestScreen();
	}
	
	/**
	 * Adds the session id to the inherited identifier, so it throws when no connection is set.
	 */
	@Override
	protected String getFlowIdentifier() {
		return super.getFlowIdentifier() + "-" + getSessionId();
	}
	
	/**
	 * Any RuntimeException raised by the inherited handling or by logging the screen, including
	 * the one thrown when no connection is set, is caught and dropped, so this method does not
	 * pass it on.
	 */
	@Override
	public void setException(Exception e) {
		try {
			super.setException(e);
			// The last screen is logged only when there is a session
			if (flowErrorTrackerRelevant()) {
				// Logs the full name of the last runtime screen together with its text.
				String screenText = "Last screen [" + getRuntimeScreen().getFullName() + "] content:" +
						GXStringConsts.NEW_LINE + GXStringConsts.NEW_LINE + getScreenText();
						logErrorToFlowErrorTracker(screenText);
			}
		} catch (RuntimeException e1) {
			
		}
	}
	
	/**
	 * Relevant unless the session id is the "<No session>" value; with no connection, getSessionId
	 * throws instead.
	 */
	@Override
	protected boolean flowErrorTrackerRelevant() {
		return !"<No session>".equals(getSessionId());
	}
	
	private String getScreenText() {
		GXRuntimeScreen screen = getRuntimeScreen();
		if (screen != null && screen.getHostScreen() != null) {
			return screen.getHostScreen().toString(true);
		} else {
			return "No screen content";
		}
	}
	
	@Override
	public void setScreenBeforeWait(GXRuntimeScreen screen) {
		m_screenBeforeWait = screen;
	}
	
	@Override
	public GXRuntimeScreen getScreenBeforeWait() {
		return m_screenBeforeWait;
	}
	
	/**
	 * Each child with a non-null string value becomes one input. Children with either of the two
	 * path-variable GUI types are marked as variables and all others as fields, and the array flag
	 * is taken from the definition.
	 */
	@Override
	public GXPathIOContainer getPathIOContainer(GXElement input) {
		GXPathIOContainer pathIOContainer = new GXPathIOContainer();
		int inputCount = input.getChildCount();
		for (int i = 0; i < inputCount; i++) {
			GXElement curr = input.getElementAt(i);
			String type = curr.getDefinition().getGuiType();
			boolean isArray = curr.getDefinition().isArray();
			boolean isVar =  (type.equals("OldPathVar_GUI_TYPE") ||
					type.equals("OldPathVarMulti_GUI_TYPE"));
			String value = curr.getString();
			if (value != null) {
				pathIOContainer.addInput(curr.getDefinition().getName(),
						value, isVar, isArray);
			}

		}
		return pathIOContainer;
	}

	/**
	 * A null target copies nothing. A variable with exactly one value is set as a scalar; any
	 * other count is copied by index, so a count of 3 writes indexes 0 to 2 and a count of 0
	 * writes nothing.
	 */
	public static void copyAboOutput(GXIPathOutput fromOutput, GXIPathOutput toOutput, boolean addScreens) {
		if (toOutput == null) {
			return;
		}
		if (addScreens) {
			int screenCount = fromOutput.getScreenCount();
			for (int i = 0; i < screenCount; i++) {
				toOutput.addScreen(fromOutput.getScreenAt(i));
			}
		}
		String[] varNames = fromOutput.getVariableNames();
		for (String varName : varNames) {
			int varCount = fromOutput.getVariableCount(varName);
			if (varCount == 1) {
				toOutput.setVariable(varName, fromOutput.getVariable(varName));
			} else {
				for (int j = 0; j < varCount; j++) {
					toOutput.setVariableAt(varName, j, fromOutput.getVariableAt(varName, j));
				}
			}
		}
	}
	
	/**
	 * Returns true for every instance of this context.
	 */
	@Override
	public boolean closeAuditingOnHostDisconnect() {
		return true;
	}
}
