package com.norsaro.applinx.server.core.activity;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXBusinessActivityType;
import com.norsaro.applinx.common.flow.activity.GXActivityConditionState;
import com.norsaro.applinx.common.flow.activity.GXIActivityHostConnection;
import com.norsaro.applinx.common.flow.activity.GXINewInformationEvent;
import com.norsaro.applinx.server.core.GXAppl;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.utilities.GXAbstractPPMWriter;
import com.norsaro.applinx.server.utilities.GXBufferedPPMWriter;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.mappings.GXElement;

import java.io.File;
import java.util.List;

public class GXActivityRuntimeExecuter {

	private GXAppl m_application;

	// Activity context table.
	GXActivityRuntimeTable m_activitiesTable;

	private GXIActivityHostConnection m_activityHostConnection;

	// This is the maximum number of user-defined output attributes configured
	// on activities in application. This number needs to be calculated in order
	// to know how many columns to build in the header of the CSV file.
	private int m_maximumNumberOfUserDefinedOutputAttributes;

	// Process Id of this activity runtime executer
	private long m_processId;

	// This is the name of the trace file processed by this activity runtime executer
	// Used for writing it in the process type CSV file. 
	private String m_traceFileName;

	// Holds all data to be written in the summary file.
	private GXAnalyzeSingleTraceFileResult m_analysisResult;

	// The log level for this activity analyzing process. 
	private GXLog4jLevel m_logLevel;
	
	public GXActivityRuntimeExecuter(GXAppl application, GXHostConnection conn, List<GXBusinessActivityEntity<?>> activityEntities,
			File targetDir, String traceFileName, GXLog4jLevel logLevel, long processId, GXAnalyzeSingleTraceFileResult analysisResult) throws GXDesignTimeException {

		m_application = application;
		m_activitiesTable = new GXActivityRuntimeTable();
		m_activityHostConnection = new GXActivityHostConnectionImpl(conn);
		m_ppmWriter = new GXBufferedPPMWriter(targetDir, traceFileName);
		m_logLevel = logLevel;
		initActivityContextTable(activityEntities, m_logLevel);
		// The writer and log level must be set before initActivityContextTable runs, since the
		// activity contexts built there take the log level.
		m_traceFileName = traceFileName;
		m_analysisResult = analysisResult;
		m_processId = processId;
	}

	/**
	 * Returns the CSV logger of this process. Builds the logger if nothing built yet.
	 * @return The CSV logger for this process.
	 */
	public GXActivityCSVLogger getActivityCSVLogger() {
		
		// The logger is held per process id in a shared holder, so executers with the same process
		// id share one CSV logger and its header.
		GXActivityCSVLoggersHolder holder = GXActivityCSVLoggersHolder.getInstance();
		
		if (holder.getLogger(m_processId) == null) {
			
			// The column count is fixed when the logger is first built; a logger built before this
			// executer's table was filled keeps the earlier count.
			holder.addLogger(m_processId,m_application,getMaximumNumberOfUserDefinedOutputAttributes());
		}
		
		return holder.getLogger(m_processId);
	}
	
	/**
	 * Returns the maximum number of user defined attribute for a single activity of all given activities.
	 * 
	 * @return The maximum number of user defined output attributes of all given activities. 
	 */
	private int getMaximumNumberOfUserDefinedOutputAttributes() {
		return m_maximumNumberOfUserDefinedOutputAttributes;
	}

	// This flag indicates if an activity event has been occurred on application.
	// When handling events, only if this flag is true an activity may be
	// handled according to its logic. After handling an event it is turned back to false.
	private boolean m_shouldHandleActivityEvent = false;

	// The writer of the flow procedure model instances.
	private GXAbstractPPMWriter m_ppmWriter;

	/**
	 * Sets the flag indicating should handle events or not. Only if this flag is true
	 * activities are handled. 
	 * This flag is set to false when the analyzing of activities is finished on
	 * a newly published event.
	 * 
	 * @param shouldHandleActivityEvent
	 */
	public void setShouldHandleActivityEvent(boolean shouldHandleActivityEvent) {

		m_shouldHandleActivityEvent = shouldHandleActivityEvent;
	}

	/**
	 * Initialize the table of activities with the given activities, or with all activities
	 * found in application definitions if none are given.  
	 * @throws GXDesignTimeException
	 */
	private void initActivityContextTable(List<GXBusinessActivityEntity<?>> activityEntities, GXLog4jLevel logLevel) throws GXDesignTimeException {

		GXIApplicationContext applicationContext = m_application.getApplicationContext();

		// Iterate over all activities 

		if (activityEntities != null && !activityEntities.isEmpty()) {

			for (GXBusinessActivityEntity<?> activityEntity:activityEntities) {

				// We calculate at this point what maximum number of user-defined
				// output attributes, so we can write the CSV header correctly
				m_maximumNumberOfUserDefinedOutputAttributes = Math.max(m_maximumNumberOfUserDefinedOutputAttributes, activityEntity.getUserDefinedOutputSchema().getChildCount());

				// Add activity context to table
				putActivityContext(activityEntity,logLevel);
			}

		} else {

			// Every entity of the business activity type is cast to GXBusinessActivityEntity, so
			// the type lookup must return only that class.
			List<GXIEntity> entities = applicationContext.getEntities(GXBusinessActivityType.instance());

			for (GXIEntity entity:entities) {

				// We calculate at this point what maximum number of user-defined
				// output attributes, so we can write the CSV header correctly
				m_maximumNumberOfUserDefinedOutputAttributes = Math.max(m_maximumNumberOfUserDefinedOutputAttributes, ((GXBusinessActivityEntity<?>)entity).getUserDefinedOutputSchema().getChildCount());

				// Add activity context to table
				putActivityContext((GXBusinessActivityEntity<?>)entity,logLevel);			
			}
		}
	}

	/**
	 * Puts the activity context in the table.
	 * 
	 * @param activityEntity
	 */
	private void putActivityContext(GXBusinessActivityEntity<?> activityEntity, GXLog4jLevel logLevel) {

		GXIEntityDescriptor desc = activityEntity.getDescriptor();

		GXActivityRuntimeContext activityContext = new GXActivityRuntimeContext(m_application,m_activityHostConnection,desc,activityEntity.getFlowRootNode(),logLevel);

		// Warns if the process type of this activity is not defined properly.
		String processType = activityEntity.getFlowRootNode().getProcessType();

		// A blank or whitespace-only process type is logged but the activity is still added to the
		// table.
		if (GXStringUtil.isStringEmptyWithTrim(processType)) {

			GXAnalysisLogUtils.logAnalysisProcessTypeError(desc.getName());
		} 

		// Activities with the same guid replace one another, so only the last one put is kept.
		m_activitiesTable.putActivityContext(activityContext);
	}

	/**
	 * Handles the new published host screen. This is the screen that user currently
	 * refers to in application and we have to handle this newly published screen
	 * in all activities. It may change their state or generate activity out elements.
	 * 
	 * @param event The host connection new information event that contains data about 
	 * the recognized new published host screen.
	 * 
	 * @return Returns true if the activity event has been added to cause a change
	 * in the activity out elements; returns false otherwise if no change occurred.
	 * 
	 */
	public boolean handleEvent(GXINewInformationEvent event) throws Exception {

		boolean eventAdded = false;

		// Rules are checked only once per raised flag; events arriving while the flag is false
		// change no activity state but can still finish the PPM file.
		if (m_shouldHandleActivityEvent) {

			// First iterate over all activities in NOT_STARTED state to check if their start rule matched
			List<GXActivityRuntimeContext> activityRuntimeContexts = m_activitiesTable.getActivityContextsByState(GXActivityConditionState.NOT_STARTED);

			for (GXActivityRuntimeContext activityRuntimeContext:activityRuntimeContexts) {

				// Check if start rule matches and if so handle Start Rule for this activity
				activityRuntimeContext.handleStartRule(event);
			}

			// Second iterate over all activities in STARTED state
			activityRuntimeContexts = m_activitiesTable.getActivityContextsByState(GXActivityConditionState.STARTED);

			for (GXActivityRuntimeContext activityRuntimeContext:activityRuntimeContexts) {

				// Handle possible updates of participant screens
				activityRuntimeContext.handleParticipantScreens(event);

				// Check if abort rule matches and if so handle Abort Rule for this activity
				boolean isAborted = activityRuntimeContext.handleAbortRule(event);

				// If has been aborted, the activity event processing is done.
				// If hasn't been aborted, next check if end rule matches, and if so
				// fill the activity out elements and add it to the writer's event queue.
				if (!isAborted) {

					GXElement outElement = activityRuntimeContext.handleEndRule(event);

					// If the activity end rule has been fired then activity out element is filled
					// and so we have to add it to the event queue to be written later to PPM file.
					// Otherwise the out element is null and nothing to add to queue.
					if (outElement != null) {

						// Add the activity event to the queue
						m_ppmWriter.addEvent(outElement);

						// Indicate event has been added to the queue
						eventAdded = true;

						// Now for each info event occurred need to write process type in the
						// process type CSV file. The event that has been created with the
						// process type has been added to the PPM writer's event queue above. 
						getActivityCSVLogger().writeLine(outElement, activityRuntimeContext.getActivityName(), m_traceFileName,m_ppmWriter.getPPMOutputFileLocation());
					}
				}
			}

			// Reset the flag to indicate we've finished handling activity events rules on newly
			// published information event.
			m_shouldHandleActivityEvent = false;
		}

		// If the current event is the last event of the event stream then write
		// the PPM file and close it, since no more events will be added to the PPM
		// writer after this.
		if (event.isFinished()) {

			// After this call the writer is closed; further events added to it are not expected.
			String writtenFileName = m_ppmWriter.writePPMAndCloseFile(m_logLevel);

			m_analysisResult.setWrittenOutputFileName(writtenFileName);
		}

		if (eventAdded) {
			// Increment events counter
			m_analysisResult.incrementEventCounter();
		}
		
		return eventAdded;
	}
}
