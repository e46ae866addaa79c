/*
 * Evaluates one activity's rules against host session events and keeps the activity's state, start
 * and end times, and a structure of local variables, output and session data. The start,
 * participant, abort and end handlers each evaluate the matching root node of the activity through
 * processActivityNode, and the abort and end handlers reset everything through clearContext once
 * their rule matches. The end handler first builds the output element. Screen elements are built
 * either from a runtime screen or, when none is passed, from the connection's previous send data
 * (the replay path). fillFieldsWithSendData and reloadOriginalSourceScreenFields work as a pair
 * over the runtime screen, and the previous-screen flag redirects viewRuntimeScreen to the
 * connection's previous screen.
 */
package com.norsaro.applinx.server.core.activity;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldMappingMultiple;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.activity.GXAbortActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXAbstractActivityConditionNode;
import com.norsaro.applinx.common.flow.activity.GXActivityConditionState;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXActivityRuleTypes;
import com.norsaro.applinx.common.flow.activity.GXEndActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXIActivityHostConnection;
import com.norsaro.applinx.common.flow.activity.GXIActivityRuntimeContext;
import com.norsaro.applinx.common.flow.activity.GXIEvaluatableActivityNode;
import com.norsaro.applinx.common.flow.activity.GXINewInformationEvent;
import com.norsaro.applinx.common.flow.activity.GXParticipantActivityRootNode;
import com.norsaro.applinx.common.flow.activity.GXStartActivityRootNode;
import com.norsaro.applinx.common.runtime.GXISendData;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.util.GXActivityUtils;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.flow.GXPathRuntimeContext;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.thread.GXStringBufferPool;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GXActivityRuntimeContext extends GXPathRuntimeContext implements GXIActivityRuntimeContext
{
	/**
	 * Value indicating whether this context is evaluating the previous runtime screen.
	 */
	private boolean m_isEvaluatingPreviousRuntimeScreen = false;
	/**
	 * Taken from the entity descriptor at construction; setGuid can replace it later.
	 */
	private String m_guid;
	/**
	 * NOT_STARTED after clearContext, STARTED once handleStartRule matches or finds no start
	 * conditions.
	 */
	private GXActivityConditionState m_state;
	/**
	 * Stays null when the start root has no conditions, because that branch sets the state but not
	 * the time; handleActivityCompleted then skips duration logging.
	 */
	private java.util.Date m_startTime;
	/**
	 * Set from the event time only when the end rule matches, just before the output is built, and
	 * cleared again right after.
	 */
	private java.util.Date m_endTime;
	private GXActivityRootNode m_activityRoot;
	private final String m_name;
	private final String m_fullName;
	private final GXLog4jLevel m_logLevel;
	/**
	 * Null until the first fillFieldsWithSendData call; it holds clones of runtime fields taken
	 * before their content was overwritten.
	 */
	private ArrayList<GXIField> m_backupSourceScreenFields;
	/**
	 * Static, so one pool is shared by every context instance.
	 */
	private static GXStringBufferPool m_bufferPool = new GXStringBufferPool();

	public GXActivityRuntimeContext(GXAppl application, GXIActivityHostConnection conn,
			GXIEntityDescriptor desc, GXActivityRootNode activityRootNode,
			GXLog4jLevel logLevel)
	{
		super(application, true, conn, desc.getFullName(), desc.getName());
		m_guid = desc.getGuid();
		m_activityRoot = activityRootNode;
		m_name = desc.getName();
		m_fullName = desc.getFullName();
		m_logLevel = logLevel;
		// Must run after m_activityRoot is assigned, since clearContext reads the schemas from
		// getActivityRoot.
		clearContext();
	}

	@Override
	public GXRuntimeScreen getLatestScreen()
	{
		// The flag lives on the connection and is set back to true afterwards whatever it was
		// before, whereas getCurrentScreenAsElement restores the saved value.
		setHandleActivityEvents(false);
		GXRuntimeScreen latestScreen = super.getLatestScreen();
		setHandleActivityEvents(true);
		return latestScreen;
	}
	
	@Override
	public GXRuntimeScreen getPreviousRuntimeScreen()
	{
		return getActivityHostConnection().getPreviousRuntimeScreen();
	}

	@Override
	public GXElement getPreviousScreenAsElement(String prefixId, GXIEntityReference<GXAbstractScreenEntity> screen)
	{
		return getScreenAsElement(prefixId, screen, getPreviousRuntimeScreen());
	}

	@Override
	public GXISendData getPreviousSendData()
	{
		return getActivityHostConnection().getPreviousSendData();
	}

	@Override
	public GXElement getCurrentScreenAsElement(String prefixId, GXIEntityReference<GXAbstractScreenEntity> screen)
	{
		// The current value is saved and restored so the caller's setting survives building the
		// element.
		boolean handleActivityEvents = isHandleActivityEvents();
		setHandleActivityEvents(false);
		GXElement rtScreen = getScreenAsElement(prefixId, screen, m_conn.getRuntimeScreen());
		setHandleActivityEvents(handleActivityEvents);
		
		return rtScreen;
	}

	@Override
	public boolean isHandleActivityEvents()
	{
		// Delegated to the connection, so the setting is shared with anything else using the same
		// connection.
		return getActivityHostConnection().isHandleActivityEvents();
	}
	
	@Override
	public void setHandleActivityEvents(boolean analyzeSession)
	{
		getActivityHostConnection().setHandleActivityEvents(analyzeSession);
	}

	public void handleStartRule(GXINewInformationEvent event) throws Exception
	{
		GXAnalysisLogUtils.logAnalysisCheckingRule(GXLog4jLevel.TRACE, m_logLevel, GXActivityRuleTypes.START.toString(), getFullName());
		GXStartActivityRootNode startRoot = getActivityRoot().getStartRootActivity();
		// A start root with no condition children counts as started at once, with no start time
		// recorded.
		boolean hasStartConditions = hasConditionNodes(startRoot);
		if (!hasStartConditions)
		{
			setState(GXActivityConditionState.STARTED);
			GXAnalysisLogUtils.logAnalysisActivityConsideredStarted(GXLog4jLevel.DEBUG, m_logLevel, getFullName());
			return;
		}

		// Only a matching start rule records the event time as the start time.
		boolean isStarted = processActivityNode(startRoot, event);
		if (isStarted)
		{
			GXAnalysisLogUtils.logAnalysisActivityStarted(GXLog4jLevel.DEBUG, m_logLevel, getFullName());
			setState(GXActivityConditionState.STARTED);
			setStartTime(event.getEventTIme());	
		}
	}
	
	/**
	 * This method tells if a start node has any conditions assigned to it.
	 */
	private boolean hasConditionNodes(GXStartActivityRootNode rootNode)
	{
		// Only direct children are checked, so a condition nested under another node does not
		// count.
		for(GXFlowObject node : rootNode.getChildren())
		{
			if (node instanceof GXAbstractActivityConditionNode)
			{
				return true;
			}
		}
		return false;
	}

	public void handleParticipantScreens(GXINewInformationEvent event) throws Exception
	{
		GXAnalysisLogUtils.logAnalysisHandlingParticipant(GXLog4jLevel.TRACE, m_logLevel, getFullName());
		GXParticipantActivityRootNode participantRoot = getActivityRoot().getParticipantRootActivity();
		// The evaluation result is ignored; participant nodes act only through their effect on
		// this context.
		processActivityNode(participantRoot, event);	
	} 

	public boolean handleAbortRule(GXINewInformationEvent event) throws Exception
	{
		GXAnalysisLogUtils.logAnalysisCheckingRule(GXLog4jLevel.TRACE, m_logLevel, GXActivityRuleTypes.ABORT.toString(), getFullName());
		GXAbortActivityRootNode abortRoot = getActivityRoot().getAbortRootActivity();
		// A match resets the whole context, so an aborted activity produces no output and must
		// start again.
		boolean isAborted = processActivityNode(abortRoot, event);		
		if (isAborted)
		{
			GXAnalysisLogUtils.logAnalysisActivityAborted(GXLog4jLevel.DEBUG, m_logLevel, getFullName());
			clearContext();	
		}
		return isAborted;
	}

	public GXElement handleEndRule(GXINewInformationEvent event) throws Exception
	{
		GXAnalysisLogUtils.logAnalysisCheckingRule(GXLog4jLevel.TRACE, m_logLevel, GXActivityRuleTypes.END.toString(), getFullName());
		GXEndActivityRootNode endRoot = getActivityRoot().getEndRootActivity();
		boolean isEnded = processActivityNode(endRoot, event);
		if (isEnded)
		{
			GXAnalysisLogUtils.logAnalysisActivityEnded(GXLog4jLevel.DEBUG, m_logLevel, getFullName());

			// The end time is set before handleActivityCompleted because the duration is computed
			// from it. clearContext runs after the output is built because it replaces the output
			// structure with empty values.
			setEndTime(event.getEventTIme());
			GXElement out = handleActivityCompleted();
			clearContext();

			return out;
		}
		
		// Null means the end rule did not match and the context is left as it was.
		return null;
	}

	private GXElement handleActivityCompleted()
	{
		GXSchemaElement outSchema = m_activityRoot.getOutputSchema();

		if (getStartTime() != null)
		{
			long activityDurationMillis = m_endTime.getTime() - m_startTime.getTime();
			// Milliseconds are scaled to nanoseconds, e.g. 1500 ms becomes 1,500,000,000 ns.
			long activityDurationNano = (long) (activityDurationMillis * Math.pow(10, 6));
			
			GXAnalysisLogUtils.logAnalysisActivityCompleted(GXLog4jLevel.INFO, m_logLevel, activityDurationNano ,m_startTime.toString(), m_endTime.toString(), getFullName());
		}

		// Reads the output structure's current values, which clearContext later replaces.
		GXElement outElement = getStructure(outSchema);
		GXElement ppmGeneralNode = GXActivityUtils.retreiveGeneralPPMNode(outElement, getActivityRoot());
		
		checkMappingsExistance(ppmGeneralNode);
		
		GXAnalysisLogUtils.logAnalysisActivityOutput(GXLog4jLevel.DEBUG, m_logLevel, outElement);

		return outElement;
	}

	private void checkMappingsExistance(GXElement ppmGeneralNode)
	{
		// A missing or blank PROCESS_ID or STEP_ID is only logged; the output is still returned.
		GXElement ppmProcessIdNode = ppmGeneralNode.getFirstChildByName("PROCESS_ID");
		GXElement ppmStepIdNode = ppmGeneralNode.getFirstChildByName("STEP_ID");

		reportEmptyOrMissingSchema(ppmProcessIdNode, "PROCESS_ID");
		reportEmptyOrMissingSchema(ppmStepIdNode, "STEP_ID");
	}

	private void reportEmptyOrMissingSchema(GXElement node, String schemaName)
	{
		// A node's value is cast to String, and a value that is only whitespace counts as empty.
		if (node == null || GXStringUtil.isStringEmptyWithTrim((String)node.getValue()))
		{
			GXAnalysisLogUtils.logAnalysisMappingError(schemaName);
		}
	}

	public String getActivityName()
	{
		return m_name;
	}

	public boolean processActivityNode(GXIEvaluatableActivityNode node, GXINewInformationEvent event) throws Exception
	{					
		// The node evaluates itself against this context, so its conditions see this context's
		// structures and screens.
		return node.evaluateInner(this, event);
	}

	@Override
	public void clearContext()
	{
		m_state = GXActivityConditionState.NOT_STARTED;
		// Local variables, output and session data are each replaced by a fresh element built from
		// the activity root.
		setStructure(getActivityRoot().getLocalVariablesSchema().createElementWithEmptyValues());
		setStructure(getActivityRoot().getOutputSchema().createElementWithEmptyValues());
		setStructure(getActivityRoot().createSessionDataElement(this));
		m_startTime = null;
		m_endTime = null;
	}

	@Override
	public GXElement getReplayScreenDataAsElement(String prefixId, GXIEntityReference<GXAbstractScreenEntity> screen)
	{
		GXISendData sendData = getActivityHostConnection().getPreviousSendData(); 
		// The top element's id is prefixId. The screen root below it uses the screen GUID, and its
		// children use prefixId plus "_" plus the GUID, e.g. "P" and "G" give "P_G".
		GXSchemaElement topSchemaElement = GXFlowSchemaUtil.newSchema("", null, prefixId, true, false, null, null);		
		GXElement topElement = topSchemaElement.createElement();
		
		String screenName = null;
		GXOldAbstractScreenEntity screenEntity = null;
		boolean isPlaceHolder = screen.getTarget().isPlaceHolder();
		String screenGuid;
		if (isPlaceHolder && (screen.getGuid() == null))
		{
			//A placeholder without a GUID cannot be resolved to a screen, so the unknown screen is used.
			screenGuid = GXCommonCoreEntities.getScreenCoreUnknown().getGuid();
			screenName = GXCommonCoreEntities.getScreenCoreUnknown().getName();
		}
		else
		{
			// A placeholder that has a GUID uses the reference's own GUID; any other reference
			// uses its target's GUID and is looked up as a screen entity.
			screenGuid = isPlaceHolder ? screen.getGuid() :	screen.getTarget().getGuid();
			screenEntity = (GXOldAbstractScreenEntity)getEntityByGuid(screenGuid);
			screenName = screen.getTarget().getName();
		}
		String screenNewId = prefixId + "_" + screenGuid;
		
		GXSchemaElement rootSchema = GXFlowSchemaUtil.newSchema(screenName, null, screenGuid, true, false, null, prefixId);
		GXElement root =  rootSchema.createElement();	
	
		topSchemaElement.addChild(rootSchema);
		topElement.addChild(root);		
	
		// Cursor and sent key are added only when there is previous send data; host tables and
		// fields are always added.
		if (sendData != null)
		{
			GXPosition pos = sendData.getCursor().getPosition();
			GXScreenRectangle windowBound = viewRuntimeScreen().getWindowBound();
			// A null cursor position, or one outside the window bound, adds no cursor element.
			if ((pos != null) && isCursorValid(pos, windowBound))
			{
				// The row and column are turned into a buffer offset using the width of whichever
				// screen viewRuntimeScreen returns.
				int positionInBuffer = GXPositionConverter.calculatePositionInBuffer(pos.getRow(), pos.getColumn(), viewRuntimeScreen().getWidth(false));
				GXScreenPosition cursor = new GXScreenPosition(positionInBuffer, viewRuntimeScreen().getSize(), viewRuntimeScreen().getWindowBound());
				handleCursor(null, screenNewId, rootSchema, root, cursor);
			}
			handleSentKeys(sendData, screenNewId, rootSchema, root);
		}
		handleHostTables(prefixId, screenGuid, rootSchema, root);
		handleFields(prefixId, null, screenEntity, rootSchema, root);
		
		return topElement;
	}
	
	private boolean isCursorValid(GXPosition pos, GXScreenRectangle windowBound)
	{
		// Without a window bound every cursor position is accepted.
		if (windowBound != null)
		{
			return windowBound.contains(pos.getRow(), pos.getColumn(), false);
		}
		return true;
	}
	@Override
	protected void handleField(String prefixId, GXRuntimeScreen rtScreen, GXOldAbstractScreenEntity screenEntity,
			GXSchemaElement rootSchema, GXElement root, Hashtable<String, ?> tableFields, GXAbstractFieldMapping mapping) 
	{
		// A runtime screen means normal screen handling. A null one, as passed by
		// getReplayScreenDataAsElement, takes the value from the previous send data.
		if (rtScreen != null)
		{
			super.handleField(prefixId, rtScreen, screenEntity, rootSchema, root, tableFields, mapping);
			return;
		} 

		handleSentField(prefixId, screenEntity, rootSchema, root, tableFields, mapping);
	}

	private void handleSentField(String prefixId, GXOldAbstractScreenEntity screenEntity, GXSchemaElement rootSchema, GXElement root, Hashtable<String, ?> tableFields, GXAbstractFieldMapping mapping)
	{
		GXSchemaElement fieldSchema = GXFlowSchemaUtil.createSchemaForMapping(mapping, screenEntity.getGuid(), prefixId);
		// The field schema is always added, but a value is set only when previous send data
		// exists.
		rootSchema.addChild(fieldSchema);
		if ((getActivityHostConnection().getPreviousSendData() != null))
		{
			com.norsaro.applinx.baseobject.GXIField[] fields = getActivityHostConnection().getPreviousSendData().getFields().getFields();			
			
			if(mapping.getOccurrences() > 1)
			{
				// Occurrences above one require the mapping to be a GXFieldMappingMultiple, or the
				// cast fails.
				setSendMultipuleField(root, (GXFieldMappingMultiple)mapping, fieldSchema, fields);
				return;
			}
			// A single-occurrence mapping takes the sent field at the mapping's position, and gets no
			// value when no sent field is there. A mapping without a fixed position takes the first
			// sent field.
			int k = 0;
			while (mapping instanceof GXFieldMapping && k < fields.length
					&& !fields[k].getPosition().equals(((GXFieldMapping)mapping).getPosition()))
			{
				k++;
			}
			setSentField(fields, k, fieldSchema, root);

		}
	}

	private void setSendMultipuleField(GXElement root, GXFieldMappingMultiple multipuleField,
			GXSchemaElement fieldSchema, com.norsaro.applinx.baseobject.GXIField[] fields)
	{
		// Example: positions A, B, C with sent fields ordered B, A, C. A is found at index 1 and
		// the search moves to index 2. B is not found from index 2 on, so it gets "". C is found
		// at index 2. The result is A's content, "", C's content.
		List<GXPosition> fieldPositions = multipuleField.getAllPositions();
		int j = 0;
		for (GXPosition position : fieldPositions)
		{			
			// Sent fields are matched to mapping positions in order: the search starts after the
			// last matched sent field and skips sent fields at other positions. Each position
			// without a match gets an empty value, which keeps one value per occurrence.
			int k = j;
			while (k < fields.length && !position.equals(fields[k].getPosition()))
			{
				k++;
			}
			if(k < fields.length)
			{
				this.setSentField(fields, k, fieldSchema, root);
				j = k + 1;
				continue;
			}
			setFieldContent(fieldSchema, root, "");
		}	
	}

	private void setSentField(com.norsaro.applinx.baseobject.GXIField[] fields, int index, GXSchemaElement fieldSchema, GXElement root)
	{
		// An index past the end, a null array or a null field sets no value at all, which differs
		// from an empty one.
		if( (fields != null) && (fields.length > index) && (fields[index] != null))
		{

			boolean isVisible = fields[index].isVisible();
			// An unprotected field that is not visible yields ""; protected fields keep their
			// content even when invisible.
			if(!(fields[index].isProtected()) && !isVisible)
			{
				setFieldContent(fieldSchema, root, "");
				return;
			}
			String content = fields[index].getContent();						
			setFieldContent(fieldSchema, root, content);
		}
	}
	
	@Override
	protected void handleCursorField(GXRuntimeScreen rtScreen, GXScreenPosition cursor, GXElement cursorElement, GXSchemaElement cursorMemberSchema) 
	{
		// Without a runtime screen the cursor comes from the previous send data.
		if (rtScreen != null)
		{
			super.handleCursorField(rtScreen, cursor, cursorElement, cursorMemberSchema);
			return;
		}
			
		//This is a send event
		GXISendData replayScreenData = getActivityHostConnection().getPreviousSendData();
		GXPosition pos = replayScreenData.getCursor().getPosition();
		// The fields are cast to GXFieldCollection to find the field at the cursor position.
		com.norsaro.applinx.baseobject.GXIField cursorField = ((GXFieldCollection)replayScreenData.getFields()).getFieldByPosition(pos);
		GXElement cursorMember = cursorMemberSchema.createElement();
		// With no field at the cursor position the member element is still added, but without a
		// value.
		if (cursorField != null)
		{
			cursorMember.setValue(cursorField.getName());
		}
		cursorElement.addChild(cursorMember);
	}
	
	/**
	 * Copies the previously sent field contents into the runtime screen, backing up the original fields.
	 */
	@Override
	public void fillFieldsWithSendData()
	{
		GXISendData sendData = getActivityHostConnection().getPreviousSendData();
		if(sendData == null)
		{
			// With no send data the backup list is left untouched from any earlier call.
			return;
		}
		
		GXRuntimeScreen runtimeScreen = viewRuntimeScreen();
		// A new list replaces any earlier backups, so reloadOriginalSourceScreenFields must run
		// before filling again or the earlier originals are lost.
		m_backupSourceScreenFields = new ArrayList<GXIField>();
		for (com.norsaro.applinx.baseobject.GXIField field : sendData.getFields().getFields())
		{
			// Sent positions are mapped onto the runtime screen using its size and last window.
			GXScreenPosition screenPosition = GXScreenPosition.convertToScreenPosition(
					field.getPosition(), runtimeScreen.getSize(), runtimeScreen.getLastWindow());
			GXIField runtimeField = runtimeScreen.getFields().get(screenPosition);
			
			if (runtimeField != null)
			{
				//If the field is in the runtime screen, back it up so it can be restored later.
				GXIField backupRuntimeField = (GXIField)runtimeField.clone();
				runtimeField.setContent(field.getContent());
				m_backupSourceScreenFields.add(backupRuntimeField);
			}
		}
	}
	
	/**
	 * Restores the runtime screen fields backed up by fillFieldsWithSendData.
	 */
	@Override
	public void reloadOriginalSourceScreenFields()
	{
			// An empty or never-filled backup makes this a no-op.
			if(m_backupSourceScreenFields != null && !m_backupSourceScreenFields.isEmpty())
			{
				GXRuntimeScreen runtimeScreen = viewRuntimeScreen();
				for (GXIField field : m_backupSourceScreenFields)
				{
					// Each backup is matched back to the runtime field by its own position.
					GXIField runtimeField = runtimeScreen.getFields().get(field.getPosition());
					if (runtimeField != null)
					{
						runtimeField.setContent(field.getContent());
					}				
				}
				
				// Clearing makes a second reload do nothing until the next fill.
				m_backupSourceScreenFields.clear();
			}
	}
	private void handleSentKeys(GXISendData sendData, String screenNewId, GXSchemaElement rootSchema, GXElement root)
	{
		// The sent key element uses the same "prefix_GUID" id as the cursor element.
		GXSchemaElement sentKeySchema = GXAbstractScreenEntity.createHostKeySchema(screenNewId);
		rootSchema.addChild(sentKeySchema);
		GXElement sentKeyElement = sentKeySchema.createElement();
		sentKeyElement.setValue(sendData.getSendKeyAction());
		root.addChild(sentKeyElement);
	}

	@Override
	public GXRuntimeScreen viewRuntimeScreen()
	{
		// While the flag is set, every caller of viewRuntimeScreen in this class works on the
		// connection's previous screen, including the cursor checks and the fill and reload of
		// fields.
		if (isEvaluatingPreviousRuntimeScreen())
		{
			return getPreviousRuntimeScreen();
		}
		return super.viewRuntimeScreen();
	}
	
	private GXIActivityHostConnection getActivityHostConnection()
	{
		// The connection must implement GXIActivityHostConnection, or every call through this cast
		// fails.
		return ((GXIActivityHostConnection)m_conn);
	}

	public GXActivityConditionState getState()
	{
		return m_state;
	}

	public void setState(GXActivityConditionState state)
	{
		m_state = state;
	}

	@Override
	public java.util.Date getStartTime()
	{
		if (m_startTime == null) 
		{
			return null;
		}
		// A copy is returned, so callers cannot change the stored start time.
		return (java.util.Date)m_startTime.clone();
	}

	private void setStartTime(java.util.Date date)
	{
		// The given date is stored as is, without a copy.
		m_startTime = date;
	}

	private void setEndTime(java.util.Date date)
	{
		m_endTime = date;
	}

	public GXActivityRootNode getActivityRoot()
	{
		return m_activityRoot;
	}

	public void setActivityRoot(GXActivityRootNode activityRoot)
	{
		m_activityRoot = activityRoot;
	}

	public void setGuid(String id)
	{
		m_guid = id;
	}

	public String getGuid()
	{
		return m_guid;
	}

	@Override
	public boolean isEvaluatingPreviousRuntimeScreen()
	{
		return m_isEvaluatingPreviousRuntimeScreen;
	}

	@Override
	public void setIsEvaluatingPreviousRuntimeScreen(boolean isEvaluatingPreviousRuntimeScreen)
	{
		m_isEvaluatingPreviousRuntimeScreen = isEvaluatingPreviousRuntimeScreen;
	}
	
	@Override
	public boolean isExecutionLogLevelEnabledInContext(GXLog4jLevel logLevel)
	{
		// The requested level is checked against this context's own log level.
		return GXAnalysisLogUtils.isAnalysisLogLevelEnabledInContext(logLevel, m_logLevel);
	}
	
	protected StringBuffer newStringBuffer()
	{
		// Buffers come from the shared static pool and should be handed back through
		// recycleStringBuffer.
		return (StringBuffer)m_bufferPool.getObject();
	}
	
	protected void recycleStringBuffer(StringBuffer buff)
	{
		m_bufferPool.returnObject(buff);
	}

	@Override
	public GXLog4jLevel getContextLogLevel()
	{
		return m_logLevel;
	}
	
	@Override
	public String getFullName() 
	{
		return m_fullName;
	}
}
