package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.baseobject.GXAbstractSetToHostRequest;
import com.norsaro.applinx.baseobject.GXCursor;
import com.norsaro.applinx.baseobject.GXDebuggableRequest;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXInputField;
import com.norsaro.applinx.baseobject.GXSendKeysRequest;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.baseobject.internal.GXClientField;
import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.exceptions.GXFaultyScreenImageException;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXBusinessActivityEntity;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXDataStructureEntity;
import com.norsaro.applinx.common.flow.activity.GXINewInformationEvent;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.flow.path.GXPathInputContainer;
import com.norsaro.applinx.common.flow.schema.GXPropertiesSchemaElement;
import com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.ExecutePathRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.message.session.response_element.HostKey_Element;
import com.norsaro.applinx.common.message.session.response_element.HostKeys_Element;
import com.norsaro.applinx.common.runtime.GXISendData;
import com.norsaro.applinx.common.runtime.GXISessionListener;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.GXSessionEvent;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.common.runtime.field.GXCharModeUnprotectedAppfieldData;
import com.norsaro.applinx.common.runtime.field.GXField;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXFieldContentRetriever;
import com.norsaro.applinx.common.runtime.field.GXIAdjustmentSupport;
import com.norsaro.applinx.common.runtime.field.GXIDataTypeSupport;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.field.GXISkipWhenFullSupport;
import com.norsaro.applinx.common.runtime.field.GXUnprotectedFieldData;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXReplayerInfo;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.message.GXReplayerStatus;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXSetReplayScreen;
import com.norsaro.applinx.common.runtime.screen.GXBlockModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXCharModeHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.screen.GXIScreenBuffers;
import com.norsaro.applinx.common.runtime.screen.GXNaturalDataTransferScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.common.runtime.transform.product.GXHostKey;
import com.norsaro.applinx.common.runtime.transform.product.GXPositionedHostKey;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.GXStaticApplicationConfiguration;
import com.norsaro.applinx.server.core.activity.GXActivityRuntimeExecuter;
import com.norsaro.applinx.server.core.config.GXConfigFactory;
import com.norsaro.applinx.server.core.emubridge.GXCursorPositionNotSetException;
import com.norsaro.applinx.server.core.emubridge.GXEmuBridgeUtil;
import com.norsaro.applinx.server.core.emubridge.GXHostConnectionVTBridge;
import com.norsaro.applinx.server.core.emubridge.old_adapter.GXIWaitHostQuietExecuter;
import com.norsaro.applinx.server.core.flow.GXNewInformationEvent;
import com.norsaro.applinx.server.core.message.GXHostFieldsContainer;
import com.norsaro.applinx.server.core.message.GXRuntimeSessionMessageBridge;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.applinx.server.core.paths.GXPathExecutionHandler;
import com.norsaro.applinx.server.core.services.GXIHostSession;
import com.norsaro.applinx.server.core.services.GXISessionClient;
import com.norsaro.applinx.server.core.services.GXPoolUser;
import com.norsaro.applinx.server.core.trace.GXRecorderContextFactory;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.applinx.server.core.waitcon.GXWaitConditionBridge;
import com.norsaro.applinx.server.screen.buffers.GXBlockModeScreenBuffers;
import com.norsaro.applinx.server.screen.buffers.GXCharModeScreenBuffers;
import com.norsaro.applinx.server.screen.builders.GXOfflineScreenHandler;
import com.norsaro.applinx.server.screen.builders.GXScreenBuilder;
import com.norsaro.core_tech.entities.GXCommonCoreEntities;
import com.norsaro.core_tech.entities.GXIMainLogicElement;
import com.norsaro.core_tech.entities.element.Action_Element;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Mapping_Element;
import com.norsaro.core_tech.entities.element.Procedure_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.entities.element.Step_Element;
import com.norsaro.emulation.GXConnectionToHostException;
import com.norsaro.emulation.GXIEmulationTracer;
import com.norsaro.emulation.GXScreenBufferContainer;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.GXTSession;
import com.norsaro.emulation.display.GXIDisplayHostConfig;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.emulation.display.GXScreenSnapshot;
import com.norsaro.emulation.display.protocols.tn3270.GXFieldAttributes;
import com.norsaro.emulation.trace.GXTEmulationTraceInfoImpl;
import com.norsaro.emulation.trace.GXTReplayerSendData;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.emulation_common.display.element.ScreenImage_Element;
import com.norsaro.util.GXAnalyzeSingleTraceFileResult;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXGeneralRuntimeException;
import com.norsaro.util.GXLangConv;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4jLevel;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXPositionConverter;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;
import com.norsaro.util.activity.GXAnalysisLogUtils;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;
import com.norsaro.util.lang.GXLangArabic;
import com.norsaro.util.lang.GXLanguages;
import com.norsaro.util.lang.bidi.GXLangConvContext;
import com.norsaro.util.listeners.GXListenersContainer;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;
import com.norsaro.util.thread.GXStringBufferPool;

import java.io.File;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents comm link instance. This class should be implemented by
 * any communication link implementation.
 */
public class GXHostConnection extends GXAbstractHostConnection implements GXISessionObject, GXIHostSession,
		GXIDisplayEmulationSession {
	public static final int DEFAULT_ROW_COUNT = GXHostUtils.DEFAULT_SIZE.getHeight();
	public static final int DEFAULT_COLUMN_COUNT = GXHostUtils.DEFAULT_SIZE.getWidth();
	public static final int DEFAULT_VT_ROW_COUNT = 27;
	public static final int DEFAULT_VT_COLUMN_COUNT = 132;

	private int m_lastScreenNumber = -1;
	private GXFieldContentRetriever m_contentRetriever;
	private GXHostFieldsContainer m_currentXmlHostFieldsContainer;
	private final List<GXHostFieldsContainer> m_fieldsContainersToRecycle = new LinkedList<GXHostFieldsContainer>();
	private GXPathExecutionHandler m_pathsHandler;
	private GXActivityRuntimeExecuter m_activityHandler;
	private GXHostConnectionVTBridge vtConnectionBridge;
	private final int m_hostType;
	public GXEmuInterface emu;
	private GXHostConnectionWait m_connWait;
	protected boolean m_flagNewDataSentToHost;

	protected GXScreenListener m_screenListener;
	protected GXOIAListener m_oiaListener;
	private volatile boolean m_isFullyInitialized = false;
	private final GXStaticApplicationConfiguration m_staticConfiguration;
	private final GXRuntimeConfiguration m_runtimeConfiguration;
	private GXHostScreen m_hostScreen;
	private GXScreenBuilder m_screenBuilder = null;
	private GXRuntimeScreen m_runtimeScreenTransformed;
	protected GXRuntimeScreen m_runtimeScreenNotTransformed;
	private GXRuntimeScreen m_previousScreen;
	protected boolean m_handleActivityEvents = false;
	private long m_analysisProcessId;

	private final GXListenersContainer<GXISessionListener> m_sessionListeners = new GXListenersContainer<GXISessionListener>(
			GXISessionListener.class);
	/**
	 * the session data customer can write and use cross app transactions
	 */
	private GXElement m_sessionData;

	// the send data (fields and cursor) as it was last sent to the host
	private GXISendData m_previousSendData;

	private GXLog4jLevel m_analysisContextLogLevel;

	private GXAnalyzeSingleTraceFileResult m_analysisResult;

	public GXISendData getPreviousSendData() {
		return m_previousSendData;
	}

	// shared pool of StringBuffers
	private static GXStringBufferPool m_bufferPool = new GXStringBufferPool();
	private GXISessionClient m_sessionClient;

	/**
	 * CTOR
	 * 
	 * @param application
	 * @param id
	 * @param serviceName
	 * @throws GXGeneralException
	 */
	public GXHostConnection(GXAppl application, int id, String serviceName) throws GXGeneralException {
		super(null, application, 0, id, serviceName);
		m_staticConfiguration = new GXStaticApplicationConfiguration(this.appl);
		m_runtimeConfiguration = new GXRuntimeConfiguration(this.appl);
		m_contentRetriever = new GXFieldContentRetriever(this.appl.conf);
		m_hostType = this.appl.conf.getHostType();

		initSessionData();
		addSessionListener(appl);
	}

	public GXHostConnection(GXAppl appl, int hashCode, String serviceName, boolean analyzeSessions, File targetDir,
			String traceFileName, List<GXBusinessActivityEntity<?>> activityEntities, GXLog4jLevel logLevel,
			long processId, GXAnalyzeSingleTraceFileResult analysisResult) throws GXGeneralException {
		this(appl, hashCode, serviceName);
		m_handleActivityEvents = analyzeSessions;
		m_analysisProcessId = processId;
		m_analysisContextLogLevel = logLevel;
		m_analysisResult = analysisResult;
		if (m_handleActivityEvents) {
			initActivityHandler(activityEntities, targetDir, traceFileName, m_analysisContextLogLevel, m_analysisResult);
		}
	}

	private void initSessionData() throws GXDesignTimeException {
		GXDataStructureEntity sessionDataEntity = getApplication().getApplicationContext().getSessionData();
		GXSchemaElement sessionDataSchema = GXPropertiesSchemaElement.getSessionDataSchema(sessionDataEntity);
		m_sessionData = sessionDataSchema.createElementRecursive(false, null);
	}

	public boolean isFullyInitialized() {
		return m_isFullyInitialized;
	}

	private void initObjectsAfterEmu() {
		m_pathsHandler = new GXPathExecutionHandler(getServerContext(), this);
		m_connWait = new GXHostConnectionWait(this, m_runtimeConfiguration);

		emu.setCommunicationListener(m_auditingSessionListener);

		// Analysis can also be enabled by this system property. It then writes to the default
		// folder with an empty activity list.
		if (!m_handleActivityEvents
				&& "true".equalsIgnoreCase(GXSystem.getProperty("com.zallador.applinx.ppm.session.analayze"))) {
			m_handleActivityEvents = true;
			initActivityHandler(new LinkedList<GXBusinessActivityEntity<?>>(), null, getNameForInputFile(),
					GXLog4jLevel.DEBUG, m_analysisResult);
		}
	}

	private void initActivityHandler(List<GXBusinessActivityEntity<?>> activityEntities, File targetDir,
			String traceFileName, GXLog4jLevel logLevel, GXAnalyzeSingleTraceFileResult analysisResult) {
		// Without a target folder, output goes to "records" under the application home.
		if (targetDir == null) {
			targetDir = getDefaultFolderForPPM();
		}
		try {
			m_activityHandler = new GXActivityRuntimeExecuter(appl, this, activityEntities, targetDir, traceFileName,
					logLevel, m_analysisProcessId, analysisResult);
		} catch (GXDesignTimeException ex) {
			// A failed analyzer is logged and analysis is turned off.
			m_handleActivityEvents = false;
			GXLog.exception(this, ex, "Could not create Business Activities Analyzer: " + ex.getMessage());
		}
	}

	protected boolean isTraceActive() {
		return this.appl.conf.getRecorderConfig().isEnabled();
	}

	/**
	 * Initiate the VT terminal connection bridge, utilizing the adapter's interface.
	 */
	private void createVTConnectionBridge() {
		vtConnectionBridge = new GXHostConnectionVTBridge(m_screenListener, emu.getDisplayHostConnection(),
				emu.getVTTerminal(), appl, appl.getLanguage(),
				appl.conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL(), appl.conf.getLanguageConfig()
						.getLanguageDir().isTypingDirectionRTL(), appl.getConfig().getVTConfig(), appl.getConfig()
						.getVTConfig().getFillerCharacter(), appl.conf.getScreenContent().getChars());
	}

	/**
	 * The method is responsible for executing path in the host
	 * 
	 * @param requestRoot
	 *            Session request
	 * @param responseRoot
	 *            Session response
	 * @return the result code of the path execution
	 * @throws GXPathException
	 */
	public int executePath(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot)
			throws GXPathException {
		Object requestData = requestRoot.getRequestData();

		if (getAuditor() != null) {
			long auditingProcessId = GXSessionRequestBridge.getAuditingProcessId(requestData);
			getAuditor().attachToProcess(auditingProcessId);
		}

		GXIPathOutput output = null;
		GXIMainLogicElement path = null;
		String workingFolder = GXSessionRequestBridge.getWorkingFolder(requestData);
		if (!GXSessionRequestBridge.isOldRequest(requestData)) {
			// For new requests with an identified screen, the screen's folder replaces the
			// requested working folder.
			if (getLatestScreen().isIdentified()) {
				// This is the current folder/wizard containing the steps
				workingFolder = getLatestScreen().getAbsolutePath();
			}
		}

		GXIPathInput input = createPathInputFromRequest(requestRoot, workingFolder);

		int rc = 0;
		m_pathsHandler.setErrorMessage(null);
		String debugMessage = null;

		String destination = GXSessionRequestBridge.getNavigationPathDestinationScreenName(requestData);
		if (destination != null && destination.length() > 0) {
			// A destination given by short name is resolved to its full path; an unknown name is
			// kept as sent.
			GXIMainLogicElement dest = getApplication().getAppResources().findElementByName(destination,
					3, workingFolder);
			if (dest != null) {
				destination = getApplication().getAppResources().getElementFullPathById(dest.getId(),
						3);
			}
		}

		boolean isPlay = true;
		// check if we are in step by step sequence.
		String pathName = GXSessionRequestBridge.getPathName(requestData);
		// A name like "$StepLogin" starts step mode for "Login". A bare "$Step" yields null and is
		// treated as an ordinary name.
		String steppedPathName = getSteppedPathName(pathName, "$Step");

		if (steppedPathName != null) // when we init the $Step in first request.
		{
			m_pathsHandler.initPlayStep(steppedPathName, destination, workingFolder, input);
			pathName = steppedPathName;
		} else if (nameIndicatesResume(pathName)) // when we attempt to Resume
													// step by step
		{

			m_pathsHandler.resumeSteppedPath();
			// "$Resume" equals the prefix, so this yields null and the handler's resume name is
			// used below.
			pathName = getSteppedPathName(pathName, "$Resume");

		} else if (nameIndicatesStop(pathName)) {
			// "$Stop" only ends step mode; no path is played.
			m_pathsHandler.stopStepByStepMode();
			isPlay = false;
		}
		if (isPlay) {
			// The handler may replace the name with the path being resumed.
			pathName = m_pathsHandler.getResumePathName(pathName);
			input.setDestinationScreenName(destination);
			input.setPathName(pathName);
			path = m_pathsHandler.findPath(pathName, workingFolder);
			input.setPath(path);
			try {
				output = executePath(input, false, GXLicenseProcessTypes.PROCESS_TYPE_PATH_CONTEXT_WEB);
				rc = output.getResultCode();
			} catch (GXConnectionToHostException e) {
				rc = e.getErrorCode();
				responseRoot.setErrorData(rc, e.getMessage());
			} catch (GXPathException e) {
				rc = e.getErrorCode();
				debugMessage = e.getPathLog();
				responseRoot.setErrorData(rc, e.getMessage());
			}
		}
		// Without a found path, including a stop request, the last screen is added as a
		// simple-path result. An error from it overrides rc.
		if (path == null) // path is simple path
		{
			int rcc = m_pathsHandler.addLastScreen(output, workingFolder);
			if (GXResponseCodesHandler.isError(rcc)) {
				rc = rcc;
			}
		}
		// set the output of the client/service path
		GXSessionResponseBridge.setPathOutput(responseRoot, output, getApplication().conf);
		if (debugMessage != null)
			GXSessionResponseBridge.setPathLog(responseRoot, debugMessage);
		else if (output != null)
			GXSessionResponseBridge.setPathLog(responseRoot, m_pathsHandler.getLog(output));

		// Runs on every outcome, including errors already stored in the response.
		m_pathsHandler.finalizePath();

		if (getAuditor() != null) {
			getAuditor().detachFromProcess();
		}

		return rc;
	}

	public GXIPathInput createPathInputFromRequest(GXSessionRequestMessage requestRoot, String workingFolder) {
		Object requestData = requestRoot.getRequestData();
		GXIPathInput input;
		if (GXSessionRequestBridge.isOldRequest(requestData)) {
			ExecutePathRequest_Element pathRequest = ((Root_Element) requestData).getExecutePathRequest();
			input = GXRuntimeSessionMessageBridge.createPathInputFromRequest(pathRequest, workingFolder,
					m_runtimeScreenNotTransformed.isRightToLeft());
			updateCursorsParams(pathRequest);
		} else {
			boolean debugMode = ((GXDebuggableRequest) requestData).isDebugMode();
			input = GXRuntimeSessionMessageBridge.createPathInputFromRequest((GXAbstractSetToHostRequest) requestData,
					debugMode, workingFolder, m_runtimeScreenNotTransformed.isRightToLeft());
		}
		return input;
	}

	protected void updateCursorsParams(ExecutePathRequest_Element pathRequest) {
		// hook for subclasses; does nothing by default
	}

	/**
	 * This method check if we are in step by step mode, if we are return the
	 * step file name
	 */
	private String getSteppedPathName(String pathName, String playOrResume) {
		String reply = null;

		// see if Client has sent $Step or $Resume
		if (pathName.startsWith(playOrResume)) {
			int prefixLen = playOrResume.length();
			if (pathName.length() > prefixLen) {
				reply = pathName.substring(prefixLen);
			}
		}
		return reply;
	}

	/**
	 * Check if client wants to stop the path play.
	 * 
	 * @param pathName
	 *            the name from client request
	 * @return true if stop
	 */
	private boolean nameIndicatesStop(String pathName) {
		return pathName.equalsIgnoreCase("$Stop");
	}

	/**
	 * Check if client wants resume the path play.
	 * 
	 * @param pathName
	 *            the name from client request
	 * @return true if resume
	 */
	private boolean nameIndicatesResume(String pathName) {
		return pathName.equalsIgnoreCase("$Resume");
	}

	private GXHostFieldsContainer newHostFieldsContainer() {
		m_currentXmlHostFieldsContainer = appl.getHostFieldsContainer();
		m_fieldsContainersToRecycle.add(m_currentXmlHostFieldsContainer);
		return m_currentXmlHostFieldsContainer;
	}

	public void recycleScreensAndFields() {
		recycleScreensAndFields(false);
	}

	private void recycleScreensAndFields(boolean recycleAll) {
		synchronized (m_fieldsContainersToRecycle) {
			// Iterates backwards so that removing by index does not shift entries not yet visited.
			for (int i = m_fieldsContainersToRecycle.size() - 1; i >= 0; i--) {
				GXHostFieldsContainer fields = m_fieldsContainersToRecycle.get(i);
				// The current container stays alive unless everything is recycled, since the last
				// response still refers to it.
				if (recycleAll || (fields != m_currentXmlHostFieldsContainer)) {
					m_fieldsContainersToRecycle.remove(i);
					appl.returnHostFieldsContainer(fields);
				}
			}
		}
	}

	/**
	 * Start the host connection session.
	 */
	@Override
	protected int connect() {
		m_errorCode = 0;

		// Only start the session if not started before
		if (!m_isSessionStarted) {
			createTraceDirIfNeeded();
			if (emu == null) {
				GXIDisplayHostConfig displayHostConfig = GXEmuBridgeUtil.newDisplayConfig(getConfigFactory());
				String connectionId = getConfigFactory().getConnectionId();
				String userId = getConfigFactory().getDynamicConfig().getUserId();
				GXIRecorderContext dynamicRecordingContext = GXRecorderContextFactory.createRecorderContext(
						getApplication().getConfig(), getConfigFactory().getDynamicConfig(), connectionId, userId);
				GXTEmulationTraceInfoImpl traceHostInfo = getTraceHostInfo(displayHostConfig);
				try {
					this.emu = new GXEmuInterface(getServerContext(), this, displayHostConfig, traceHostInfo, this,
							dynamicRecordingContext);
				} catch (Exception ex) {
					GXLog.exception(this, ex, "Failed to initialize HLLAPI: " + ex.getMessage());
					throw new GXGeneralRuntimeException(ex);
				}
				initObjectsAfterEmu();
			}

			// Marked started before emu.start, so a failed start is not retried by a later
			// connect.
			m_isSessionStarted = true;

			StringBuffer errorMessage = new StringBuffer();
			m_errorCode = emu.start(errorMessage);

			GXIWaitHostQuietExecuter waitHostQuietExecuter = null;

			if (m_errorCode == 0) {
				if (errorMessage.length() > 0) {
					// A successful start that still reports a message is kept as warning 3011.
					setWarningCode(3011);
					setWarningMessage(errorMessage.toString());
				}

				if (isNewAdapter()) {
					m_oiaListener = new GXOIAListener(appl, this);
					m_oiaListener.setHostConnection(emu.getDisplayHostConnection());
					waitHostQuietExecuter = m_oiaListener;
					m_connWait.initListener(); // hook oia listener to
												// wait-host-quiet callbacks
				} else {
					waitHostQuietExecuter = emu;
				}

				m_screenListener = new GXScreenListener(waitHostQuietExecuter, appl, appl.getLanguage(),
						appl.conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL(),
						appl.conf.getHostType(), appl.getScreenIdentifier(), appl.getWindowIdentifier(), this);

				m_screenListener.setPresentationSpace(emu.getPresentationSpace());
				// The presentation space is connected between attach and detach of the emulation.
				emu.attach();
				emu.connectPresentationSpace();
				emu.detach();

				// Character-mode hosts also need the VT bridge, which uses the screen listener
				// created just above.
				if (isCharacterModeScreen()) // initiate the VT terminal mem
												// map.
				{
					createVTConnectionBridge();
				}
			} else {
				setErrorMessage(errorMessage.toString());
			}
		}

		m_isFullyInitialized = true;

		// Replay sessions do not report a session start.
		if (!isReplay()) {
			m_sessionListeners.getProxy().sessionStarted(
					new GXSessionEvent.SessionStartedEvent(getApplication().getGuid(), getUserId()));
		}

		return m_errorCode;
	}

	private void createTraceDirIfNeeded() {
		String filename = GXConfigFactory.resolveFilePath(appl.getHomeDir(), appl.conf.getRecorderConfig()
				.getFileManager().getFileNameFormat(), false);

		if (!GXStringUtil.isStringEmpty(filename)) {
			File file = new File(filename);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}

		}
	}

	@Override
	public void setUser(GXUser user) throws GXLicenseException {
		// A null user is ignored and keeps the current one.
		if (user != null) {
			super.setUser(user);
		}
	}

	/**
	 * Assign a user to a managed connection before usage.
	 */
	public void assignUser(GXUser user) throws GXLicenseException {
		if (user == null) {
			GXLog.error(this, "Trying to set a null user to host connection");
			return;
		}

		setUser(user);
		// set the user's userId
		this.getConfigFactory().getDynamicConfig().setUserId(user.getId());
		if (emu != null) {
			// The display configuration is rebuilt so the emulation sees the new user id.
			GXIDisplayHostConfig displayHostConfig = GXEmuBridgeUtil.newDisplayConfig(getConfigFactory());
			emu.setConfig(displayHostConfig);
		}
	}

	/**
	 * Release resources that were taken from session.
	 * 
	 * @param invalid
	 *            true if session must be closed, otherwise we re-assign to pool
	 *            user.
	 */
	public void release(boolean invalid) {
		if (!invalid) {
			try {
				// A connection that is still valid goes back to a pool user instead of being
				// closed.
				setUser(new GXPoolUser(this));
			} catch (GXLicenseException ex) {
				GXLog.exception(this, ex);
			}
		}
		closeAuditor();
	}

	/**
	 * Terminate the session
	 */
	@Override
	protected int disconnect(GXUserStopReason stopReason) {
		// A final "finished" event is sent to the analyzer before the emulation stops.
		if (isHandleActivityEvents()) {
			handleActivityEvent(true);
		}

		m_isSessionStarted = false;
		if (emu != null) {
			emu.stop();

		}
		// On disconnect every container goes back, including the current one.
		recycleScreensAndFields(true);

		closeAuditor();

		// Replay sessions report a stop only when it was canceled.
		if (!isReplay() || stopReason.isCanceled()) {
			m_sessionListeners.getProxy().sessionStopped(
					new GXSessionEvent.SessionStoppedEvent(getApplication().getGuid(), getUserId(),
							stopReason.getReturnCode(), stopReason.isCanceled()));
		}

		return 0;
	}

	protected boolean isReplay() {
		return m_configFactory.getDynamicConfig().isReplayMode();
	}

	protected boolean isValidHostReplay() {
		return isReplay();
	}

	public synchronized GXRuntimeScreen getLatestScreen() {

		// A bit of an ugly hack. If the user of this class supports paths,
		// m_runtimeScreenTransformed will have a more recent screen than
		// m_runtimeScreenNotTransformed,
		// and that should be our latest screen.
		// If the user does not use path, it will only use original screens, and
		// transformedScreen will be null.

		if (m_runtimeScreenTransformed == null)
			return getRuntimeScreenNotTransformed();

		// A newer untransformed screen wins over a stale transformed one. Sequential numbers
		// decide which is latest.
		if ((m_runtimeScreenTransformed.getSequentialNumber() < m_runtimeScreenNotTransformed.getSequentialNumber()))
			return m_runtimeScreenNotTransformed;

		return m_runtimeScreenTransformed;

	}

	@Override
	public GXRuntimeScreen getRuntimeScreenNotTransformed() {
		return getRuntimeScreen(false);
	}

	@Override
	public GXRuntimeScreen getRuntimeScreenTransformed() {
		return getRuntimeScreen(true);
	}

	private synchronized GXRuntimeScreen getRuntimeScreen(boolean collectTransforms) {
		try {
			rebuildScreen(null, false);
		} catch (GXHostConnectionException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}

		if (collectTransforms) {
			if (m_runtimeScreenTransformed == null) {
				// The transformed screen is built at most once per runtime screen. newScreenBuilt
				// clears it, so the next request rebuilds it from the new screen.
				m_runtimeScreenTransformed = m_screenBuilder.applyTransforms(m_runtimeScreenNotTransformed);
			}
			return m_runtimeScreenTransformed;
		} else {
			return m_runtimeScreenNotTransformed;
		}
	}

	public GXRuntimeScreen getPreviousScreen() {
		return m_previousScreen;
	}

	/**
	 * Waits for the host to be quiet and rebuilds the screen if the emulation
	 * screen number has changed.
	 * 
	 * @return 0 on success, otherwise the error code
	 */
	public int synchronizeScreen() {
		int rc = waitUntilNextScreen(createWaitHostQuietCondition());
		if (GXResponseCodesHandler.isError(rc)) {
			GXLog.error(this, "Error waiting for host quiet (rc = " + rc + ")");
			return rc;
		}
		try {
			rebuildScreen(null, true);
		} catch (GXHostConnectionException e) {
			if (e.getMessage() != null) {
				GXLog.error(this, e.getMessage());
			} else {
				GXLog.error(this, getErrorMessage());
			}
			return e.getReturnCode();
		}

		return 0;
	}

	private GXServerWaitHostQuiet createWaitHostQuietCondition() {
		GXServerWaitHostQuiet waitHostQuiet = new GXServerWaitHostQuiet();
		waitHostQuiet.setFlicker(appl.conf.getApplicationHostConfig().getFlicker());
		waitHostQuiet.setTimeout(appl.conf.getApplicationHostConfig().getTimeout());
		waitHostQuiet.setBlankScreenTimeout(appl.conf.getApplicationHostConfig().getBlankScreenTimeout());
		return waitHostQuiet;
	}

	/**
	 * <ul>
	 * <li>Update the m_hostScreen by reading from session</li>
	 * <li>Rebuild the new screen and set in to active screen</li>
	 * </ul>
	 * 
	 * @throws GXHostConnectionException
	 */
	synchronized public void rebuildScreen(String[] screenGuids, boolean onlySynchronize)
			throws GXHostConnectionException {

		// if in synchronize only mode and the internal emulation sequential
		// screen number didn't change - don't bother to rebuild the screen
		if (onlySynchronize && (emu.getCurrSequencialScreenNumber() == getLastScreenNumber())) {
			GXLog.debug(this, "Not rebuilding screen, Emulation sequencial screen number = last screen number:"
					+ getLastScreenNumber());
			return;
		}

		// The host screen is refreshed before the previous screen is recorded, so the analyzer
		// sees the screen that led to the new one.
		boolean hostScreenUpdated = updateHostScreen(emu.getCurrSequencialScreenNumber());

		// update the previous screen before we run identification (so we know
		// the previous screen that
		// triggered the new identification)
		if (hostScreenUpdated) {
			updatePreviousScreen(false);
		}

		// -- IMPORTANT! This always runs, and sets the new screen,
		// even if no new information was received from host. This is
		// important, for example, when a new path is executing - the new path
		// does not receive a host screen yet and the runtime screen is
		// using the old one.
		// So do not do anything before calling this method.
		boolean runtimeScreenUpdated = updateRuntimeScreen(hostScreenUpdated, screenGuids);

		if (runtimeScreenUpdated) {

			newScreenBuilt();
		}

		if (isHandleActivityEvents()) {
			if (hostScreenUpdated) // if it's a new host screen we want to pass
									// it to the handler.
			{
				try {
					// Verbose logging needs both the send data and a previous screen. Otherwise
					// only the new screen name is logged.
					if ((getSendData() != null) && (getPreviousScreen() != null)) {
						GXAnalysisLogUtils.logAnalysisTriggeredVerbose(GXLog4jLevel.DEBUG,
								m_analysisContextLogLevel, getPreviousScreen().getName(), getScreenName(),
								getSendData().getSendKeyAction(), getListOfScreenFields(getPreviousScreen()));
					} else {
						GXAnalysisLogUtils.logAnalysisTriggeredShort(GXLog4jLevel.DEBUG, m_analysisContextLogLevel,
								getScreenName());
					}

					handleActivityEvent();
				} catch (GXSendDataAnalysisException ex) {
					GXLog.exception(this, ex, ex.getMessage());
				}
			}
		}
	}

	private void handleActivityEvent() {
		handleActivityEvent(false);
	}

	private void handleActivityEvent(boolean isFinished) {
		if (!isHandleActivityEvents()) {
			return;
		}
		GXINewInformationEvent event;
		try {
			// In replay the event carries the recorded timestamp, so the analysis follows trace
			// time rather than wall-clock time.
			if (isValidHostReplay() && getReplayScreenData() != null) {
				event = new GXNewInformationEvent(getReplayScreenData().getTimeStamp());
			} else {
				event = new GXNewInformationEvent(new Date());
			}
		} catch (GXSendDataAnalysisException ex) {
			throw new GXGeneralRuntimeException(ex);
		}
		event.setFinished(isFinished);
		try {
			m_activityHandler.handleEvent(event);
		} catch (Exception ex) {
			GXLog.exception(this, ex, "Error evaluating new screen event for Business Activity Analyzing: " + ex.getMessage());
		}
	}

	/**
	 * Should be called before each sent, to update the activity handler with a
	 * new previous screen.
	 */
	protected void updatePreviousScreen(boolean updateSendData) {
		if (isHandleActivityEvents()) {
			m_previousScreen = m_runtimeScreenNotTransformed;
			m_activityHandler.setShouldHandleActivityEvent(true);
			if (updateSendData) {
					try {
						m_previousSendData = getSendData();
					} catch (GXSendDataAnalysisException ex) {
						throw new GXGeneralRuntimeException(ex);
					}
			}
		}
	}

	private void newScreenBuilt() {
		// important - don't build runtime screen after path is executed (so
		// transformed screen will
		// be built correctly)
		m_runtimeScreenTransformed = null;

		// The retriever state must restart for the new screen, because shouldNotUpdateScreen
		// compares the screen's retriever state against the configuration.
		m_contentRetriever.resetState();
	}

	/**
	 * Update m_hostScreen with current host screen. Return value is true in
	 * case of changes in the m_hostScreen.
	 * 
	 * @return true in case of changes in host screen
	 */
	private boolean updateHostScreen(int currentScreenSequentialNumber) throws GXHostConnectionException {
		// m_flagNewDataSentToHost means that client sent a request asking us to
		// send data to host (e.g SendKeys, Navigate, etc ...)
		// and currentScreenSequentialNumber is in emu interface.
		boolean shouldRebuildHostScreen = m_flagNewDataSentToHost
				|| (currentScreenSequentialNumber != getLastScreenNumber()) || (!emu.isHostQuiet());
		// The flag is consumed here, so each send forces exactly one host-screen rebuild.
		m_flagNewDataSentToHost = false;

		// Note, this has to be done after the rebuild decision of course, BUT
		// before creating the host screen, in case we need to waitUntilHostQuiet
		setLastScreenNumber(currentScreenSequentialNumber);

		if (!shouldRebuildHostScreen) {
			// Sequence number 0 with nothing to rebuild means the emulation has not produced any
			// screen yet.
			if (currentScreenSequentialNumber == 0) {
				throw new GXHostConnectionException("First screen was not received");

			}

			return false; // nothing to do...
		}

		GXHostScreen hostScreen = createHostScreen(currentScreenSequentialNumber);
		if (hostScreen == null) {
			return false;
		}

		// A screen read while the host is still busy is marked locked, so consumers can tell it
		// may still change.
		hostScreen.setLocked(!emu.isHostQuiet());

		m_hostScreen = hostScreen;

		return true;
	}

	/**
	 * Update m_runtimeScreenNotTransformed by building the runtime screen from
	 * the host screen. Also returns a boolean stating if any update was done.
	 */
	private boolean updateRuntimeScreen(boolean hostScreenChanged, String[] screenGuids) {

		// Returns false only when nothing relevant changed. The host screen must be unchanged, a
		// runtime screen must already exist, the content-retriever state must match, and, with an
		// active database, the top revision must match. Any difference rebuilds from the existing
		// m_hostScreen.
		if (shouldNotUpdateScreen(hostScreenChanged))
			return false;

		// The builder is kept so that a transformed screen can be derived lazily from this same
		// build later.
		m_screenBuilder = GXScreenBuilder.getRuntimeScreenBuilder(m_runtimeConfiguration, m_hostScreen, vtConnectionBridge, appl);
		m_runtimeScreenNotTransformed = m_screenBuilder.execute(screenGuids, false);
		writeScreenInformation();
		return true;
	}

	private boolean shouldNotUpdateScreen(boolean hostScreenChanged) {
		// Check if anything related to the screen has changed do we need to
		// rebuild it?
		// 1 - if the host screen was changes, we must build new runtime screen
		// 2 - if the content retriever state has changed, we need to build a
		// new runtime screen but using existing HostScreen
		// 3 - if the database was modified and the top revision has changed, we
		// must rebuild runtime screen but using existing HostScreen
		return !hostScreenChanged
				&& m_runtimeScreenNotTransformed != null
				&& (m_runtimeScreenNotTransformed.getContentRetieverState() == m_runtimeConfiguration
						.getContentRetriverState())
				&& (!m_staticConfiguration.isDatabaseActive() || (m_runtimeScreenNotTransformed.getTopRevision() == m_staticConfiguration
						.getTopRevision()));
	}

	private void writeScreenInformation() {
		String fullScreenName = "UNKNOWN";
		if (!m_runtimeScreenNotTransformed.getName().equals("UNKNOWN")) {
			if (m_runtimeScreenNotTransformed instanceof GXNaturalDataTransferScreen) {
				fullScreenName = "NAT_DATA_TRANSFER";
			} else {
				fullScreenName = m_runtimeScreenNotTransformed.getFullName();
			}
			GXLog.debug(this, "Screen identified " + fullScreenName);
			writeTraceComment(1, fullScreenName);
		} else {
			GXLog.debug(this, "Screen not identified ");
			writeTraceComment(2, "");
		}
	}

	/**
	 * Get current host screen and return {@link GXHostScreen} object.
	 * 
	 * @param currentScreenSequentialNumber
	 * @return {@link GXHostScreen}
	 */
	protected GXHostScreen createHostScreen(int currentScreenSequentialNumber) throws GXHostConnectionException {
		emu.clearSnapshot(); // reset for snapshot

		GXScreenSnapshot snapshot = emu.getSnapshot();
		GXSize screenSize = snapshot.getScreenSize();
		GXScreenBufferContainer bufferContainer = snapshot.getBufferContainer();

		if (snapshot.getResponseCode() != 0) {
			// With no user, or a user in state 4, a failed snapshot yields no screen rather than
			// an error, so updateHostScreen reports no change.
			if (getUser() == null) {
				return null;
			}

			if (getUser().getState() == 4) {
				return null;
			}

			throw new GXHostConnectionException("Screen buffers could not be read " + snapshot.getResponseCode());
		}

		GXScreenPosition cursorPosition = new GXScreenPosition(snapshot.getCursorPosition(), screenSize);
		return internalCreateScreen(currentScreenSequentialNumber, snapshot, screenSize, bufferContainer, cursorPosition);
	}

	protected GXHostScreen internalCreateScreen(int currentScreenSequentialNumber, GXScreenSnapshot snapshot,
			GXSize screenSize, GXScreenBufferContainer bufferContainer, GXScreenPosition cursorPosition) {
		if (isCharacterModeScreen()) {
			boolean shouldReverseScreen = GXLanguages.isRTLLanguage(m_runtimeConfiguration.getLanguage())
					&& m_runtimeConfiguration.isRightToLeftScreen();

			// On a right-to-left character-mode screen the buffers are reversed, so the cursor is
			// mirrored to stay over the same character.
			if (shouldReverseScreen) {
				cursorPosition = cursorPosition.mirror();
			}
			return new GXCharModeHostScreen(new GXCharModeScreenBuffers(bufferContainer, screenSize,
					m_runtimeConfiguration, shouldReverseScreen), cursorPosition, screenSize,
					currentScreenSequentialNumber);
		} else {
			GXBlockModeScreenBuffers buffers = createBlockModeScreenBuffers(screenSize, bufferContainer);
			return new GXBlockModeHostScreen(buffers, cursorPosition, screenSize, currentScreenSequentialNumber);
		}
	}

	protected GXBlockModeScreenBuffers createBlockModeScreenBuffers(GXSize screenSize,
			GXScreenBufferContainer bufferContainer) {
		GXBlockModeScreenBuffers buffers = new GXBlockModeScreenBuffers(bufferContainer, screenSize,
				m_runtimeConfiguration);
		return buffers;
	}

	/**
	 * Update the screen builder configuration content parameters
	 * 
	 * @param requestData
	 *            the request from a session
	 */
	public void updateConfigurationWithNewRequest(Object requestData) {
		if (requestData == null) {
			return;
		}

		if (GXSessionRequestBridge.isOldRequest(requestData)) {
			Root_Element root = (Root_Element) requestData;
			RetrievalSettings_Element retrievalSettings = null;
			if (root.getSendKeysRequest() != null) {
				retrievalSettings = root.getScreenRequest().getRetrievalSettings();
			} else if (root.getExecutePathRequest() != null || root.getHostTableRequest() != null) {
				retrievalSettings = root.getExecutePathRequest().getRetrievalSettings();
			}
			if (retrievalSettings != null) {
				m_runtimeConfiguration.setContentRequest(retrievalSettings);
			}
		} else {
			m_runtimeConfiguration.setRequest((GXAbstractRequest) requestData);
		}
	}

	/**
	 * Fill the response with the current {@link GXRuntimeScreen}.
	 * 
	 * @param responseRoot
	 *            response to client
	 */
	public void fillScreenInResponse(GXCommonResponseMessage responseRoot) {
		GXRuntimeScreen screen;

		if (!GXSessionResponseBridge.isOldResponse(responseRoot)) {
			// Transformations are applied only for new-style responses on block-mode screens.
			if (m_runtimeConfiguration.isApplyTransformations() && !isCharacterModeScreen()) {
				screen = getRuntimeScreenTransformed();
			} else {
				screen = getRuntimeScreenNotTransformed();
			}
		} else {
			screen = getRuntimeScreenNotTransformed();
		}
		// Each response takes a new fields container, tracked for later recycling.
		GXSessionResponseBridge.setSessionScreen(responseRoot, screen, isCharacterModeScreen(), newHostFieldsContainer());
	}

	/**
	 * Get the message element that holds the transformed array of keys
	 * representing host screen keys. the keys positions are taken from the
	 * relative to the current window position in the buffer
	 * 
	 * @return
	 */
	public HostKeys_Element getHostKeys() {
		HostKeys_Element messageKeys = new HostKeys_Element();
		GXHostKey[] hostKeys = getRuntimeScreenTransformed().getHostKeys();
		if ((hostKeys == null) || (hostKeys.length == 0)) {
			return messageKeys;
		}

		// send the actual keys on screen
		for (GXHostKey hostKey : hostKeys) {
			HostKey_Element messageKey = new HostKey_Element();
			messageKey.setAction(hostKey.getAction());
			if (hostKey instanceof GXPositionedHostKey) {
				// for all PositionedKeys we put relative positions back on the
				// message
				GXPositionedHostKey key = (GXPositionedHostKey) hostKey;
				int actionPos = key.getActionPosition().getPositionInBuffer();
				int captionPos = key.getCaptionPosition().getPositionInBuffer();
				// Key positions become window-relative only when the screen has a window and only
				// the window is fetched.
				if (getRuntimeScreenNotTransformed().hasWindow()
						&& m_runtimeConfiguration.isFetchWindowOnly()) {
					GXRectangle rectangle = GXScreenRectangle
							.convertFromScreenRectangle(getRuntimeScreenNotTransformed().getWindowBound());
					actionPos = GXPositionConverter.relativePosition(actionPos, getRuntimeScreenNotTransformed()
							.getSize().getWidth(), rectangle);
					captionPos = GXPositionConverter.relativePosition(captionPos, getRuntimeScreenNotTransformed()
							.getSize().getWidth(), rectangle);
				}
				messageKey.setPosition(actionPos);
				messageKey.setCaptionPosition(captionPos);
				messageKey.setLength(key.getActionLength());
				messageKey.setCaptionLength(key.getCaptionLength());
			}
			messageKey.setCaption(hostKey.getCaption());
			messageKey.setDataSource(1);
			messageKeys.addHostKey(messageKey);
		}
		return messageKeys;
	}

	/**
	 * Get the direction of the current screen
	 * 
	 * @param screen
	 * @param language
	 * @param application
	 * @return
	 */
	public static String getScreenDirectionStr(Screen_Element screen, int language, GXAppl application) {
		String dir = application.conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL() ? "RTL"
				: "LTR";
		if ((screen != null) && GXLanguages.isRTLLanguage(language) && screen.getOverrideAppLanguageDirections()) {
			dir = screen.getIsLTR() ? "LTR" : "RTL";
		}
		return dir;
	}

	/**
	 * Get the typing direction of the current screen
	 * 
	 * @param screen
	 * @param language
	 * @param application
	 * @return
	 */
	public static String getTypingDirectionStr(Screen_Element screen, int language, GXAppl application) {
		String dir = application.conf.getLanguageConfig().getLanguageDir().isTypingDirectionRTL() ? "RTL"
				: "LTR";
		if ((screen != null) && GXLanguages.isRTLLanguage(language) && screen.getOverrideAppLanguageDirections()) {
			dir = screen.getIsTypingLTR() ? "LTR" : "RTL";
		}
		return dir;
	}

	/**
	 * Get the tab direction of the current screen
	 * 
	 * @param screen
	 * @param language
	 * @param application
	 * @return
	 */
	public static String getTabDirectionStr(Screen_Element screen, int language, GXAppl application) {
		String dir = application.conf.getLanguageConfig().getLanguageDir().isTabDirectionRTL() ? "RTL"
				: "LTR";
		if ((screen != null) && GXLanguages.isRTLLanguage(language) && screen.getOverrideAppLanguageDirections()) {
			dir = screen.getIsTabLTR() ? "LTR" : "RTL";
		}
		return dir;
	}

	/**
	 * Return a boolean stating if current host type is in Character Mode.
	 * 
	 * @return
	 */
	public boolean isCharacterModeScreen() {
		if (GXEmuBridgeUtil.isHostCharacterMode(getApplication().conf.getApplicationHostConfig().getHostConfiguration()
				.getDeviceType().toString())) {
			return true;
		} else if (getApplication().conf.getHostType() == 7) {
			if (emu == null) {
				return false;
			}
			// Host type 7 is character mode unless the session is in Tandem block mode. Before emu
			// exists it counts as block mode.
			return !((GXTSession) emu.getDisplayHostConnection()).isTandemBlockMode();
		} else {
			return false;
		}
	}

	/**
	 * Screen to be created from complex screen. Used this func to get the real
	 * content of host screen.
	 * 
	 * 
	 * @return the view of current screen, ready to be converted to
	 *         Screen_Element
	 * @throws GXHostConnectionException
	 */
	public GXRuntimeScreen viewSession() throws GXHostConnectionException {
		// Builds from a new configuration without the VT bridge, leaving the session's own screen
		// state untouched.
		GXHostScreen hostScreen = createHostScreen(emu.getCurrSequencialScreenNumber());
		GXRuntimeConfiguration configuration = new GXRuntimeConfiguration(appl);
		GXScreenBuilder builder = GXScreenBuilder.getRuntimeScreenBuilder(configuration, hostScreen, null, appl);
		return builder.execute(null, true);
	}

	/**
	 * Create a response screen element from the given screen image.
	 * 
	 * @param screenImage
	 * @return the screen element, empty if no screen could be built
	 * @throws GXFaultyScreenImageException
	 */
	@Deprecated
	public com.norsaro.applinx.common.message.session.response_element.Screen_Element getOfflineScreen(
			ScreenImage_Element screenImage) throws GXFaultyScreenImageException {
		GXRuntimeScreen runtimeScreen = GXOfflineScreenHandler.getOfflineScreenFromScreenImage(appl, screenImage,
				false, null);

		// A screen image that builds no screen yields an empty element.
		if (runtimeScreen == null) {
			return new com.norsaro.applinx.common.message.session.response_element.Screen_Element();
		}

		return GXScreenConverter.fillScreenElement(runtimeScreen, isCharacterModeScreen(), newHostFieldsContainer());
	}

	/**
	 * Create the Capture Screen image element from the current runtime screen
	 * 
	 * @return
	 */
	public ScreenImage_Element getScreenImageElement() {
		ScreenImage_Element screenImage = new ScreenImage_Element();

		int cols, rows;
		cols = getFullScreenWidth();
		rows = m_runtimeScreenNotTransformed.getSize().getHeight();

		screenImage.setSizeWidth(cols);
		screenImage.setSizeHeight(rows);

		screenImage.setCursorRow(m_runtimeScreenNotTransformed.getCursorPosition().getRow());
		screenImage.setCursorColumn(m_runtimeScreenNotTransformed.getCursorPosition().getColumn());

		GXIScreenBuffers buffers = m_runtimeScreenNotTransformed.getBuffers();

		int screenSize = rows * cols;
		int bufflen = buffers.getTextBuffer().length;
		// Caps the text at rows * cols; for example, a 24x80 screen sends at most 1920 chars even
		// if the text buffer is longer.
		int screenDataLenToSend = (bufflen > screenSize) ? screenSize : bufflen;
		String screenData = GXLanguages.getString(buffers.getTextBuffer(), buffers.getEab(), 0, screenDataLenToSend,
				appl.getLanguage());

		screenImage.setHostScreenBuffersScreenDataTextData(screenData);
		screenImage.setHostScreenBuffersScreenAttrBinaryData(buffers.getFieldAttributes());
		screenImage.setHostScreenBuffersEabBinaryData(buffers.getEab());
		screenImage.setHostScreenBuffersEabColorBinaryData(buffers.getEabColor());
		return screenImage;
	}

	private int putDataOnScreen(GXInputField fieldInput, int currCursorPos[], boolean convertToVisual, boolean windowRelativePositioning,
			int seqScreenNumber) throws GXFieldContentNotSetException {

		GXFieldInformation fieldInformation = new GXFieldInformation();

		if (isApplicationField(fieldInput)) {
			fieldInformation.setFieldName(fieldInput.getName());
			GXIField[] fields = getLatestScreen().getFields().getApplicationFieldsByName(
					fieldInformation.getFieldName());

			if (noFieldsFound(fields)) {
				return reportMissingFieldOnScreen(fieldInformation.getFieldName());
			}

			// For a field with several occurrences, the input must name an index; a negative or
			// out-of-range index is rejected.
			if (invalidMultipleField(fields, fieldInput)) {
				return reportInvalidMultipleField(fieldInput);
			}

			populateAppFieldInformation(fieldInformation, fields, fieldInput);
		} else if (isNewRelativePosition(fieldInput)) {
			GXIField field = getFieldByPosition(fieldInput.getPosition(), windowRelativePositioning);

			if (field == null) {
				return reportFieldNotFound(seqScreenNumber, fieldInput);
			}

			addFieldInformation(fieldInformation, field);
		} else {
			addFieldInformationByOldPosition(fieldInformation, fieldInput);
		}

		fieldInformation.setContent(fieldInput.getValue());

		setCursortPosition(currCursorPos, fieldInformation);

		return copyFieldInformationToPresentationSpace(fieldInformation, convertToVisual);
	}

	private int copyFieldInformationToPresentationSpace(GXFieldInformation fieldInformation, boolean convertToVisual) {
		// Try to copy the new data to presentation space
		m_flagNewDataSentToHost = true;

		// Marked before the copy, so the screen is rebuilt even when the copy fails.
		int emulationReturnCode = copyStringToPresentationSpace(fieldInformation.getContent(),
				fieldInformation.getFieldName(), fieldInformation.getPosition(), fieldInformation.getLength(),
				fieldInformation.getForceSend(), fieldInformation.getBlockModeProps(), convertToVisual);

		if (GXResponseCodesHandler.isError(emulationReturnCode)) {
			return reportFailedToSendData(emulationReturnCode, fieldInformation.getPosition(),
					fieldInformation.getLength());
		}

		return 0;
	}

	private boolean screenNotSynced(int seqScreenNumber) {
		return ((seqScreenNumber != -1) && (seqScreenNumber != emu.getCurrSequencialScreenNumber()));
	}

	private GXScreenPosition extractPositionFromField(GXPosition fieldPosition, boolean relativeWindow)
			throws GXFieldContentNotSetException {
		GXScreenPosition screenPosition = null;
		int row = fieldPosition.getRow();
		int column = fieldPosition.getColumn();

		try {
			screenPosition = calcAbsolutePosition(row, column, relativeWindow);
		}

		catch (Exception e) {
			GXLog.debug(this, e.getMessage(), e);
			if (m_runtimeConfiguration.isThrowExceptionOnInvalidInput()) {
				throw new GXFieldContentNotSetException("Failed to set input field position to (" + row + "," + column
						+ ").", e, 5036);
			}
			GXLog.warning(this, "Failed to set input field position to (" + row + "," + column
					+ "). Setting cursor to (1,1)");
			screenPosition = calcAbsolutePosition(1, 1, relativeWindow);
		}
		return screenPosition;
	}

	private boolean isNewRelativePosition(GXInputField fieldInput) {
		// A row above 0 means a row/column position. Row 0 falls back to the old flat position
		// carried in the column.
		return fieldInput.getPosition().getRow() > 0;
	}

	private boolean invalidMultipleField(GXIField[] fields, GXInputField fieldInput) {
		return isMultipleField(fields) && ((fieldInput.getIndex() < 0) || (fieldInput.getIndex() >= fields.length));
	}

	private boolean noFieldsFound(GXIField[] fields) {
		return (fields == null) || (fields.length == 0);
	}

	private boolean isMultipleField(GXIField[] fields) {
		// Indexes fields[0], so callers must first rule out a null or empty array, as
		// putDataOnScreen does with noFieldsFound.
		return fields[0].getAppFieldData().getOccurrenceCount() > 1;
	}

	private boolean isApplicationField(GXInputField fieldInput) {
		return (fieldInput.getName() != null) && (fieldInput.getName().length() > 0);
	}

	/**
	 * 
	 * @param currFieldPosition
	 *            1-start position
	 * @param currFieldLength
	 * @return the position of the cursor in the beginning of the field (the
	 *         position depend also on the order of the language in the field
	 */
	protected int getLogicalBeginningOfField(int currFieldPosition, int currFieldLength) {
		GXScreenPosition screenPosition = new GXScreenPosition((currFieldPosition - 1), m_runtimeScreenNotTransformed
				.getSize());
		GXIField hostField = (GXIField) getLatestScreen().getFields().getUnprotectedFields().get(screenPosition);
		String readingOrder = m_runtimeConfiguration.isRightToLeftTyping() ? "RTL"
				: "LTR";
		int dataType = 0;
		if (hostField != null) {
			GXUnprotectedFieldData unprotectedFieldData = hostField.getUnprotectedFieldData();
			if ((unprotectedFieldData != null) && (unprotectedFieldData instanceof GXIDataTypeSupport)) {
				dataType = ((GXIDataTypeSupport) unprotectedFieldData).getDataType();
			}
			readingOrder = GXLangConv.getReadingOrder(hostField.isProtected(), dataType, m_runtimeConfiguration
					.isRightToLeftTyping());
		}
		int beginningOfField;
		if (readingOrder.equalsIgnoreCase("RTL")
				^ m_runtimeScreenNotTransformed.isRightToLeft()) {
			// The field starts at its right end when exactly one of the typing order and the
			// screen order is right-to-left. For example, a field at position 10 with length 5
			// then starts at 14.
			beginningOfField = currFieldPosition + currFieldLength - 1;
		} else {
			beginningOfField = currFieldPosition;
		}
		return beginningOfField;
	}

	/**
	 * Check if a cursor position is at the beginning of the field.
	 * 
	 * @param currCursorPos
	 *            1-based as from client request
	 * @param currFieldPosition
	 *            1-based as from current screen
	 * @param currFieldLength
	 *            as from current screen
	 * @param currFieldContentLength
	 * @return true if the cursor is at the first position of the field
	 */
	protected boolean isCurrentCursorPositionValid(int currCursorPos, int currFieldPosition, int currFieldLength,
			int currFieldContentLength) {
		// Only a cursor exactly on the first cell counts; any other cell inside the field, or
		// outside it, returns false.
		if ((currCursorPos >= (currFieldPosition)) && (currCursorPos < (currFieldPosition + currFieldLength))) {
			// within the field: only the beginning of the field counts. This is
			// NOT the decision of what's the logical beginning of the field.
			if (currCursorPos != currFieldPosition) {
				return false; // not in the beginning of the field but somewhere in the middle
			} else {
				return true; // we are in the beginning of the field
			}
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @param currCursorPos
	 *            1-based as from client request
	 * @param currFieldPosition
	 *            1-based as from current screen
	 * @param currFieldLength
	 *            as from current screen
	 * @param currFieldContentLength
	 * @return the actual position after the current cursor is taken into
	 *         consideration
	 */
	protected int getCursorPositionWithinInputField(int currCursorPos, int currFieldPosition, int currFieldLength,
			int currFieldContentLength) {
		// only calculate the cursor position - it is set elsewhere
		if (!isCurrentCursorPositionValid(currCursorPos, currFieldPosition, currFieldLength, currFieldContentLength)) {
			// A cursor that is not at the field start is left as the client sent it.
			return currCursorPos;
		}

		int retCursorPos = currCursorPos;

		// check whether the field is right or left adjusted
		GXScreenPosition screenPosition = new GXScreenPosition((currFieldPosition - 1),
				m_runtimeScreenNotTransformed.getSize());
		boolean isRightAdjust = false;
		GXIField field = null;
		// Right adjustment is checked only for language 13.
		if (appl.getLanguage() == 13) {
			field = getLatestScreen().getFields().getUnprotectedField(screenPosition);
			if (field != null) {
				GXUnprotectedFieldData fieldData = field.getUnprotectedFieldData();
				if ((fieldData != null) && (fieldData instanceof GXIAdjustmentSupport)) {
					int rightAdjust = ((GXIAdjustmentSupport) fieldData).getAdjustment();
					isRightAdjust = (rightAdjust != 0);
				}
			}
		}

		// if we have more content then field's length, fill the field with the
		// beginning of the content
		if ((appl.getLanguage() == 13) && isRightAdjust) {
			// Places the cursor after the content, capped at the last cell. For a field at 10 with
			// length 5 and 3 chars, a right-adjusted field gives 14 - 3 = 11, otherwise 10 + 3 =
			// 13. With 8 chars the cap of 4 gives 10 or 14.
			retCursorPos = (currFieldPosition + currFieldLength - 1)
					- Math.min(currFieldContentLength, currFieldLength - 1);
		} else {
			retCursorPos = currFieldPosition + Math.min(currFieldContentLength, currFieldLength - 1);
		}

		return retCursorPos;
	}

	/**
	 * Check whether the field pointed to by this position has the AutoSkip
	 * attribute on. this is a unicode screen implementation but a common field
	 * getter instead of handling a different implementation for dbcs
	 * 
	 * @param fieldPosition
	 *            expected to be 0-based
	 * @param fieldLength
	 *            as from current screen
	 * @return
	 */
	protected boolean isAutoSkipFieldInCurrentScreen(int fieldPosition, int fieldLength) {
		boolean result = false;
		GXScreenPosition screenPosition = new GXScreenPosition(fieldPosition, m_runtimeScreenNotTransformed.getSize());

		GXIField field;
		field = getLatestScreen().getFields().getUnprotectedField(screenPosition);

		if (field != null) {
			GXUnprotectedFieldData fieldData = field.getUnprotectedFieldData();
			if ((fieldData != null) && (fieldData instanceof GXISkipWhenFullSupport)) {
				result = ((GXISkipWhenFullSupport) fieldData).isSkipWhenFull();
			}
		}
		return result;
	}

	protected boolean isSoleInputInCurrentScreen() {
		return getLatestScreen().getFields().getUnprotectedFields().size() == 1;
	}

	/**
	 * Execute SendKeys request. It can be used only with specially enabled
	 * host.
	 * 
	 * @param sendKeysRequest
	 *            received from client
	 * @return error code. You can get more details from error message in
	 *         {@link GXAppl}
	 * @throws GXFieldContentNotSetException
	 */
	public int sendKeysFromClientRequest(GXSendKeysRequest sendKeysRequest) throws GXFieldContentNotSetException {
		int rc = 0;

		boolean windowRelativePositioning = sendKeysRequest.isWindowRelativePositioning();

		GXInputField[] fieldInputs = sendKeysRequest.getInputFields();
		int currCursorPos[] = new int[] { 0 };
		if (sendKeysRequest.getCursor() != null) {
			currCursorPos[0] = calculateCursorPosition(sendKeysRequest);
		}
		String key = sendKeysRequest.getKeys();

		GXVariable inputIsLogicalVar = (GXVariable) sendKeysRequest.getVariables().get(
				"com.norsaro.applinx.screen.content.encoding.logical");

		boolean inputIsLogical = false;
		if (inputIsLogicalVar != null) {
			inputIsLogical = Boolean.valueOf(inputIsLogicalVar.getValue()).booleanValue();
		}
		// set cursor params before fields and keys
		if (isCharacterModeScreen()) {
			updateVTCursorParams(sendKeysRequest);
		}

		// For VT screen with arrow navigation enabled, set all fields at once,
		// then move the cursor and send the keys.
		if (m_runtimeScreenNotTransformed.isIdentified() && vtConnectionBridge != null
				&& vtConnectionBridge.getVTParmsAllScreenArrowNavigation()
				&& (fieldInputs.length > 0)) {
			setFieldsContentForVt(fieldInputs);
		} else {

			boolean shouldThrowException = m_runtimeConfiguration.isThrowExceptionOnInvalidInput();
			if (fieldInputs != null) {
				for (GXInputField fieldInput : fieldInputs) {
					boolean allowSend=true;
					if (fieldInput.getValue() != null) {
						if (fieldInput.isAppField()) {
							GXIField[] fields = m_runtimeScreenNotTransformed.getFields()
									.getApplicationFieldsByName(fieldInput.getName());
							// A negative index means the first occurrence. Protected fields are
							// skipped, and an error is logged instead of sending.
							int index = fieldInput.getIndex() < 0 ? 0 : fieldInput.getIndex();
							if(fields.length>index && fields[index].isProtected())
							{
								GXLog.error(this,MessageFormat.format("Field {0} is set as protected. Content is not send to the host", fieldInput.getName()));
								allowSend=false;//protected fields do not send content
							}
						}
						if(allowSend)
						{
						int emuRc = putDataOnScreen(fieldInput, currCursorPos, inputIsLogical, windowRelativePositioning, sendKeysRequest
								.getSeqScreenNumber());
						// A failed field stops the request only when invalid input must throw;
						// otherwise the remaining fields are still sent.
						if ((emuRc != 0) && shouldThrowException) {
							return emuRc;
						}
						}
					}

				}
			}
		}

		if (currCursorPos[0] > 0) {
			// Set cursor
			int dataType = -1;
			// The cursor position is 1-based; the converter works on 0-based flat offsets.
			GXPosition position = GXPositionConverter.createPosition((currCursorPos[0] - 1), getFullScreenWidth());
			GXScreenPosition screenPosition = new GXScreenPosition(position.getRow(), position.getColumn(),
					m_runtimeScreenNotTransformed.getSize());

			GXIField hostField = null;
			if (getLatestScreen().getFields() != null) {
				hostField = (GXIField) getLatestScreen().getFields().getUnprotectedFields().get(screenPosition);
				if (hostField != null) {
					GXUnprotectedFieldData unprotectedFieldData = hostField.getUnprotectedFieldData();
					if ((unprotectedFieldData != null) && (unprotectedFieldData instanceof GXIDataTypeSupport)) {
						dataType = ((GXIDataTypeSupport) unprotectedFieldData).getDataType();
					}
				}
			}

			// For host type 0 on a right-to-left screen, a field of data type 2 gets its cursor
			// moved to the logical beginning of the field.
			if ((hostField != null) && (m_hostType == 0)
					&& m_runtimeScreenNotTransformed.isRightToLeft()
					&& (dataType == 2)) {
				int flatFieldPosition = hostField.getPosition().getPositionInBuffer();
				currCursorPos[0] = getLogicalBeginningOfField((flatFieldPosition + 1), hostField.getLength());
			}

			// In VT screen the BlockMode.SendCursor init param decides whether
			// the cursor is sent to the host (not sent when 0).
			// For other screens the cursor is always sent.
			if (!(isCharacterModeScreen() && vtConnectionBridge.getSendCursor().equalsIgnoreCase("0"))) {
				writeTraceComment(3, String.valueOf(currCursorPos[0]));
			}
			int emuRc = setCursor(currCursorPos[0]);
			if (emuRc != 0) {
				StringBuffer errorMsg = new StringBuffer();
				logCursorError(errorMsg, emuRc, currCursorPos[0]);

				// on VT screens a cursor failure is only logged as a warning
				if (isCharacterModeScreen()) {
					GXLog.warning(this, errorMsg.toString());
				} else {
					rc = 5000;
					setErrorMessage(errorMsg.toString());
				}
			}
		}

		// A cursor failure on a block-mode screen aborts before any key is sent.
		if (rc != 0) {
			return rc;
		}

		String currAction = key;
		GXVariable var = (GXVariable) sendKeysRequest.getVariables().get("com.norsaro.baseobject.sendkeys.keytype");
		// Unless the request marks the key as already translated ("true"), the key is translated.
		if ((var == null) || !Boolean.valueOf(var.getValue()).booleanValue()) {
			currAction = translateKey(key);
		}

		// An empty translated key sends nothing; fields and cursor were already placed.
		if (currAction.length() > 0) {
			// Send key
			int emuRc = sendKeys(currAction);
			if (emuRc != 0) {
				rc = 5000;
				setErrorMessage("Sending key (" + currAction + ") to the screen ");
				if (m_runtimeScreenNotTransformed.isIdentified()) {
					setErrorMessage("(" + getScreenName() + ") ");
				}

				setErrorMessage("failed: rc - " + Integer.valueOf(emuRc).toString());
			}
		}

		return rc;
	}

	private int calculateCursorPosition(GXSendKeysRequest sendKeysRequest) throws GXFieldContentNotSetException {
		GXCursor cursor = sendKeysRequest.getCursor();
		GXScreenPosition cursorPosition;
		if ((cursor.getFieldName() != null) && (cursor.getFieldName().length() > 0)) {
			String fieldName = cursor.getFieldName();
			int fieldIndex = cursor.getFieldIndex();

			GXIField[] appFields = getLatestScreen().getFields().getApplicationFieldsByName(fieldName);
			if (fieldIndex < 0) {
				fieldIndex = 0;
			}

			GXIField field = null;
			// A missing field or an index past the last occurrence falls back to (1,1) with a
			// warning.
			if ((appFields.length > 0) && (appFields.length > fieldIndex)) {
				field = appFields[fieldIndex];
			}

			if (field != null) {
				cursorPosition = field.getPosition();
			} else {
				GXLog.warning(this, "Trying to set cursor position to field " + fieldName
						+ ", field not found. Setting cursor to (1,1)");
				cursorPosition = new GXScreenPosition(1, 1, m_runtimeScreenNotTransformed.getSize());
			}
		} else {
			int row = cursor.getPosition().getRow();

			// if we set the cursor "absolutely" by getting the row = 0 & column
			// > 0
			if (row == 0) {
				int position = cursor.getPosition().getColumn();

				if (position > 0) {
					position = GXPositionConverter.absolutePosition(position, getFullScreenWidth(),
							getWindowRectangle());
				}

				return position;

			}
			int col = cursor.getPosition().getColumn();
			try {
				cursorPosition = calcAbsolutePosition(row, col, sendKeysRequest.isWindowRelativePositioning());
			} catch (Exception e) {
				boolean shouldThrowException = m_runtimeConfiguration.isThrowExceptionOnInvalidInput();
				if (shouldThrowException) {
					throw new GXFieldContentNotSetException("Failed to set cursor position to (" + row + "," + col
							+ ").", e, 5036);
				}
				GXLog.warning(this, "Failed to set cursor position to (" + row + "," + col
						+ "). Setting cursor to (1,1)");
				cursorPosition = calcAbsolutePosition(1, 1, sendKeysRequest.isWindowRelativePositioning());
			}
		}

		// Converts the 0-based buffer offset to the 1-based position used for cursors.
		return cursorPosition.getPositionInBuffer() + 1;
	}

	private GXScreenPosition calcAbsolutePosition(int row, int col, boolean windowRelativePositioning) {
		if (m_runtimeScreenNotTransformed.hasWindow() && windowRelativePositioning) {
			GXHostWindow window = m_runtimeScreenNotTransformed.getLastWindow();
			GXScreenRectangle winBounds = (window == null) ? null : window.getBounds();
			return new GXScreenPosition(row, col, m_runtimeScreenNotTransformed.getSize(), winBounds);
		}

		return new GXScreenPosition(row, col, m_runtimeScreenNotTransformed.getSize());
	}

	private void logCursorError(StringBuffer logOut, int rc, int currCursorPos) {
		logOut.append("Setting cursor (pos=").append(currCursorPos).append(") on the screen ");
		if (m_runtimeScreenNotTransformed.isIdentified()) {
			logOut.append("(").append(getScreenName()).append(") ");
		}
		logOut.append("failed: rc - ").append(String.valueOf(rc));
	}

	public int setCursor(int position) {
		// Setting the cursor counts as new data, so the next rebuild reads the host screen again.
		m_flagNewDataSentToHost = true;

		int width = getFullScreenWidth();
		if (isCharacterModeScreen()) {
			try {
				// this also send the cursor to the emu screen.
				vtConnectionBridge.setCursorPosition(GXPositionConverter.createPosition((position - 1), width));
			} catch (GXCursorPositionNotSetException e) {
				// ignored, the failure is not reported to the caller
			}
			// On character-mode screens a cursor failure is swallowed and 0 is always returned.
			return 0;
		} else if ((m_hostType == 7)
				&& (emu.getDisplayHostConnection() instanceof GXTSession)) {
			// If Host is Tandem, then must not be set the Cursor for unprotected
			// Screen
			if (!((GXTSession) emu.getDisplayHostConnection()).isTandemProtectedBlockMode()) {
				return 0;
			}
		}

		return emu.setCursor(position);
	}

	/**
	 * Translate the key from old format to the emulator format
	 * 
	 * @param key
	 *            - in old format enter/F1/F2..
	 * @return string with format that is sent directly to emulator
	 */
	public String translateKey(String key) {

		// use translateKey of appl or hostKeys depending if new adapter or old
		if (isNewAdapter()) {
			if (((GXServerResources) getServerContext()).hostKeys.containsKey(key.toLowerCase())) {
				// The new adapter expects known key names in lower case inside brackets, for
				// example "Enter" becomes "[enter]". Unknown keys pass unchanged.
				key = "[" + key.toLowerCase() + "]";
			}
		} else {
			String key1 = key;
			key = ((GXServerResources) getServerContext()).hostKeys.translateKey(key);

			// in case the key is not found we allow the user to enter the key
			// in the new format. This is needed for filling keys in the
			// destination section of a path
			// (needs to have the same options as the fill keys in the source
			// section)
			if (key.length() == 0) {
				// An empty translation keeps the original text, so keys already in emulator format
				// still work.
				key = key1;
			}
		}
		return key;
	}

	/**
	 * This function adds current host screen to response root. If there is no
	 * user or the user is disconnected, nothing is added (unless it is a
	 * service).
	 * 
	 * @param responseRoot
	 * @param isService
	 * @return true if added, false otherwise.
	 */
	public boolean addNewScreenToResponse(GXCommonResponseMessage responseRoot, boolean isService) {
		// if no user or disconnected then no screen
		if (((getUser() == null) || (getUser().getState() == 4)) && !isService) {
			return false;
		}

		if (!isService) {
			fillScreenInResponse(responseRoot);
		} else {
			com.norsaro.applinx.common.message.session.response_element.Screen_Element screen_element = new com.norsaro.applinx.common.message.session.response_element.Screen_Element();
			screen_element.setSeqNumber(getLastScreenNumber());
			GXSessionResponseBridge.addSessionOldScreen(responseRoot, screen_element);
		}

		return true;
	}

	/**
	 * This function answer is there a field with the name specified in this
	 * screen.
	 * 
	 * @param fieldName
	 * @return
	 */
	public boolean isAppFieldInCurrentScreen(String fieldName) {
		GXIField[] fields;
		fields = getLatestScreen().getFields().getApplicationFieldsByName(fieldName);
		return fields.length > 0;
	}

	/**
	 * Is new adapter according to host type.
	 * 
	 * @return true/false
	 */
	public boolean isNewAdapter() {
		return GXEmuBridgeUtil.isNewAdapter(m_hostType, false);
	}

	/**
	 * @see GXIRecorderContext
	 */
	@Override
	public void writeTraceComment(int type, String data) {
		emu.writeTraceComment(type, data);
	}

	/**
	 * Return in parameters the affected information.
	 * 
	 * @param hostAddr
	 * @param replay
	 * @param trace
	 * @param commInfo
	 */
	@Override
	public void getConnectionInfo(StringBuffer hostAddr, StringBuffer replay, StringBuffer trace, int[] commInfo) {
		emu.getSessionInfo(hostAddr, replay, trace, commInfo);
	}

	/**
	 * Get a flag indicates that new data was sent to host.
	 * 
	 * @return
	 */
	public synchronized boolean getRefreshScreenFlag() {
		return m_flagNewDataSentToHost;
	}

	/**
	 * Helper function to copy string to presentation space with conversion of
	 * throwing exception if content not set
	 * 
	 * @param str
	 * @param fieldName
	 * @param pos
	 * @param len
	 * @param forceSend
	 * @param blockModeProps
	 * @return {@link GXResponseCodesHandler} code as returned from emuInterface
	 */
	public int copyStringToPresentationSpace(String str, String fieldName, int pos, int len, int forceSend,
			GXBlockModeData blockModeProps, boolean convertToVisual) {
		// whether the content is trimmed to the field width
		boolean isTrimStringToSize = appl.getConfig().getSendOptionsConfig().isTrimFieldWidth();
		boolean isFieldToLong = false;

		// Positions are 1-based, so 0 or below cannot address a cell and returns 5000.
		if (pos <= 0) {
			GXLog.error(this, "Value set to invalid position: " + pos);
			return 5000;
		}

		// uppercase settings from the block mode properties
		if (isCharacterModeScreen() && (blockModeProps != null)) {
			// Uppercase mode 0 defers to the session setting, mode 2 always uppercases, and other
			// modes leave the text as is.
			switch (blockModeProps.getUppercaseInputMode()) {
				case 0:
					if (getConfigFactory().getDynamicConfig().isUppercaseInput()) {
						str = str.toUpperCase();
					}
					break;
				case 2:
					str = str.toUpperCase();
					break;
				default:
					break;
			}
		} else {
			if (getConfigFactory().getDynamicConfig().isUppercaseInput()) {
				str = str.toUpperCase();
			}
		}

		GXScreenPosition screenPosition = new GXScreenPosition(pos - 1, m_runtimeScreenNotTransformed.getSize());

		// This is just for fields that have an intensity attribute. we just
		// need to know the data type.
		int dataType = 0;
		GXIField hostField = null;
		if (getLatestScreen().getFields() != null) {
			hostField = (GXIField) getLatestScreen().getFields().getUnprotectedFields().get(screenPosition);
			if (hostField != null) {
				GXUnprotectedFieldData unprotectedFieldData = hostField.getUnprotectedFieldData();
				if (unprotectedFieldData != null) {
					// the field length is used in SendTheValue and the request
					// len should be ignored.
					len = hostField.getLength();

					if (unprotectedFieldData instanceof GXIDataTypeSupport) {
						dataType = ((GXIDataTypeSupport) unprotectedFieldData).getDataType();
					}
				}
			} else {
				GXLog.debug(this, "Cannot find host field with position: " + screenPosition);
			}
		}

		boolean toSend = true;
		if (convertToVisual) {
			String readingOrder = m_runtimeConfiguration.isRightToLeftTyping() ? "RTL"
					: "LTR";
			if (hostField != null) {
				readingOrder = GXLangConv.getReadingOrder(hostField.isProtected(), dataType,
						m_runtimeConfiguration.isRightToLeftTyping());
			}
			str = GXLangConvContext.instance().convertToVisual(str,
					readingOrder.equalsIgnoreCase("RTL"));

		}
		// Text from the client is put into screen order before any further conversion.
		str = GXLangConv.reverseStringAccordingToScreenDirection(str, m_runtimeScreenNotTransformed
				.isRightToLeft());
		boolean isScreenDirectionRTL = m_runtimeScreenNotTransformed.isRightToLeft();
		if (GXLanguages.isArabianLanguage(appl.getLanguage()) && GXStringUtil.containsArabicChar(str)) {
			str = GXLangArabic.prepareArabianTextFromClient(str, appl.getLanguage(), isScreenDirectionRTL);
		}

		// On character-mode screens, unless forceSend is 1, a value equal to the current content
		// is not sent.
		if (isCharacterModeScreen() && (forceSend != 1)) {
			String oldContent = m_contentRetriever.getFieldContent(m_runtimeScreenNotTransformed, pos, len, dataType,
					false, false, true, m_runtimeConfiguration.isRightToLeftTyping());
			String strToCompare = str;
			int rightAdjust = (blockModeProps == null) ? 0 : blockModeProps.getRightAdjust();
			// Right-to-left screens compare reversed strings, except for right-adjust values 4, 2
			// and 1.
			if (appl.conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL() && (rightAdjust != 4)
					&& (rightAdjust != 2)
					&& (rightAdjust != 1)) {
				strToCompare = GXStringUtil.reverseString(strToCompare);
				oldContent = GXStringUtil.reverseString(oldContent);
			}

			// Compare the old value with the new one to decide if we have to
			// send the value
			char fillerChar = appl.conf.getVTConfig().getFillerCharacter();
			// The comparison ignores trailing blanks and filler characters, so "AB  " matches "AB"
			// followed by filler. A filler of 0 disables the skip.
			if ((fillerChar != 0)
					&& GXStringUtil.rtrim(GXStringUtil.rtrim(strToCompare), fillerChar).equals(
							GXStringUtil.rtrim(GXStringUtil.rtrim(oldContent), fillerChar))) {
				toSend = false;
			}
		}
		if (!toSend) {
			StringBuffer log = new StringBuffer().append("Not sending data in position=").append(pos).append(
					" length=").append(len).append(" to screen ");
			if (m_runtimeScreenNotTransformed.isIdentified()) {
				log.append(getScreenName()).append(". ");
			}
			log.append("Value equals existing value=").append(str);

			GXLog.info(this, log);

			// 3004 reports "unchanged, not sent", which differs from a failure.
			return 3004;
		}
		return sendTheValue(str, pos, len, blockModeProps, isTrimStringToSize, isFieldToLong, screenPosition,
				dataType, hostField);
	}

	protected int sendTheValue(String str, int pos, int len, GXBlockModeData blockModeProps,
			boolean isTrimStringToSize, boolean isFieldToLong, GXScreenPosition screenPosition, int dataType,
			GXIField hostField) {
		if (isCharacterModeScreen()) {
			// VT
			try {

				// On character-mode screens, content longer than the field is silently not set,
				// and 0 is still returned.
				if (verifyContentIsNoLongerThanField(len, str)) {
					vtConnectionBridge.setFieldContent(GXPositionConverter
							.createPosition(pos - 1, getFullScreenWidth()), len, blockModeProps, str);
				} else
					isFieldToLong = true;

				return 0;
			} catch (GXFieldContentNotSetException fe) {
				return 5036;
			}
		}

		boolean isHideFromTrace = false;
		GXFieldCollection fields = getLatestScreen().getFields();

		// Hidden fields are kept out of the trace only when the recorder is set to suppress them.
		if (getConfigFactory().getApplConfig().getRecorderConfig().getFileManager().isSuppressHiddenFields()) {
			GXIField field = fields.getUnprotectedField(screenPosition);
			if (field != null) {
				GXBlockModeCommonFieldData fieldData = (GXBlockModeCommonFieldData) field.getCommonData();
				if (fieldData != null) {
					isHideFromTrace = fieldData.isHidden();
				}
			}
		}

		// application fields marked as sensitive are hidden from the trace
		Object fieldObj = fields.getApplicationFieldsByPosition().get(screenPosition);
		// Sensitive application fields are also kept out of the trace, unless the field is already
		// hidden.
		if (!isHideFromTrace && (fieldObj instanceof GXField)) {
			GXField appField = (GXField) fieldObj;

			if (appField.getAppFieldData() != null) {
				isHideFromTrace |= appField.getAppFieldData().isSensitive();
			}
		}

		// remove the SI/SO blanks added because of the EAD before sending
		if (m_hostType != 4) {
			GXIScreenBuffers buffers = m_runtimeScreenNotTransformed.getBuffers();
			byte[] eadBuffer = null;
			if (buffers instanceof GXBlockModeScreenBuffers) {
				GXBlockModeScreenBuffers blockModeBuffers = (GXBlockModeScreenBuffers) buffers;
				eadBuffer = blockModeBuffers.getEad1Buffer();
			}

			if (eadBuffer != null) {
				GXFieldAttributes fieldAttributes;
				fieldAttributes = (GXFieldAttributes) GXFieldAttributes.instance();
				// For DBCS type 8 the SI/SO blanks are removed. The field length shrinks by the
				// SI/SO count, so the length check below sees the real capacity.
				if (fieldAttributes.getDBCSType(eadBuffer, pos) == 8) {
					str = GXLanguages.eraseSisoBlanks(str);
					int numSISO = GXLanguages.calcSISO(str);
					len -= numSISO;
				}
			}
		}

		if (!verifyContentIsNoLongerThanField(len, str)) {
			isFieldToLong = true;

		}
		// Host types 0 and 11 with a known field use 3270 padding; others are padded with zero
		// bytes up to len.
		if (((m_hostType == 0) || (m_hostType == 11))
				&& (hostField != null)) {
			str = adjustFieldSpacesFor3270(pos, str, hostField.getLength(), (dataType == 2));
		} else {
			int diff = len - str.length();
			if (diff > 0) {
				// Each zero byte is decoded into a null character, padding the value to the field
				// length.
				byte[] tailBuffer = new byte[diff];
				str = str.concat(new String(tailBuffer, Charset.defaultCharset()));
			}
		}

		int rc;
		if (isTrimStringToSize) {
			rc = emu.copyStringToPresentationSpace(str.substring(0, len), pos, len, isHideFromTrace);
		} else {
			// Without trimming, overlong content is refused with 5036 rather than truncated.
			if (isFieldToLong) {
				logContentIsTooLong(str, pos, len);
				return 5036;
			}

			rc = emu.copyStringToPresentationSpace(str, pos, len, isHideFromTrace);

		}

		if (rc != 0) {
			return 5000;
		}

		// Set only after the emulation accepted the data.
		m_flagNewDataSentToHost = true;
		return 0;
	}

	protected boolean isScreenNDT() {
		return "NAT_DATA_TRANSFER".equals(getScreenName());
	}

	protected boolean verifyContentIsNoLongerThanField(int len, String str) {
		// NAT_DATA_TRANSFER screens accept content of any length.
		if (getScreenName().equals("NAT_DATA_TRANSFER"))// NAT_DATA_TRANSFER is
														// not limited
		{
			return true;
		}
		return len >= str.length();
	}

	protected void logContentIsTooLong(String str, int pos, int len) {
		StringBuffer log = new StringBuffer().append("Not sending data in position=").append(pos).append(" length=")
				.append(len).append(" to screen ");
		if (m_runtimeScreenNotTransformed.isIdentified()) {
			log.append(getScreenName() + ". ");
		}
		log.append("Host field is too short for specified content \"").append(str).append("\"");

		if (getRuntimeConfiguration().isThrowExceptionOnInvalidInput()) {
			GXLog.error(this, log);
		} else {
			GXLog.warning(this, log);
		}
	}

	private String adjustFieldSpacesFor3270(int pos, String content, int fieldLength, boolean isFieldNumeric) {
		StringBuffer newContent = new StringBuffer(content);

		// Blank padding from configuration is used only when non-printable characters are not
		// replaced and the host type is not 11. Otherwise the padding follows the blanks or nulls
		// found in the original host buffer.
		if (!appl.conf.getApplicationHostConfig().isReplaceNonPrintableCharsWithSpaces()
				&& (m_hostType != 11)) {
			if (appl.conf.getApplicationHostConfig().isAddSpacesToField()) {
				while (newContent.length() < fieldLength) {
					// Numeric data on a right-to-left screen is padded on the left so it stays
					// right-aligned.
					if (isFieldNumeric && m_runtimeScreenNotTransformed.isRightToLeft()) {
						// add spaces to the beginning of data if data is
						// numeric and the screen is right to left.
						newContent.insert(0, ' ');
					} else {
						newContent.append(' ');
					}
				}
			}
		} else {
			GXBlockModeScreenBuffers buffers = (GXBlockModeScreenBuffers) m_runtimeScreenNotTransformed
					.getBuffers();
			byte[] hostBuffer = buffers.getOriginalHostBuffer();
			// The caller passes a 1-based position; hostBuffer is indexed from 0.
			pos--;

			if (isFieldNumeric && m_runtimeScreenNotTransformed.isRightToLeft()) {
				// Locate first non-null char in field
				int lastNull;
				// Scans the leading nulls: lastNull ends as the offset of the last byte below 0x40
				// before the first printable byte. It ends at -1 if the first byte is printable,
				// and at fieldLength - 1 if the field holds only nulls.
				for (lastNull = -1; lastNull < (fieldLength - 1); lastNull++) {
					if (((int) hostBuffer[pos + lastNull + 1] & 0x00FF) >= 0x40) {
						break;
					}
				}

				// Padding applies only when the first printable byte is exactly 0x40, the blank,
				// so the host field starts with blanks and not with other data.
				boolean fieldHasLeadingBlanks = (lastNull < (fieldLength - 1))
						&& (((int) hostBuffer[pos + lastNull + 1] & 0x00FF) == 0x40);

				if (fieldHasLeadingBlanks) {
					// Add leading blanks to content
					int spaceCount = (fieldLength - 1) - lastNull - newContent.length();
					for (int i = 0; i < spaceCount; i++) {
						newContent.insert(0, ' ');
					}
				}
			} else {
				// Locate last non-null char in field
				int firstNull;

				// Scans back from the end: firstNull ends as the count of bytes up to and
				// including the last printable one. For example, with fieldLength 10 and printable
				// bytes only at 0..5, firstNull is 6.
				for (firstNull = fieldLength; firstNull > 0; firstNull--) {
					if (((int) hostBuffer[pos + firstNull - 1] & 0x00FF) >= 0x40) {
						break;
					}
				}

				// Pads only when the last printable byte is the blank (0x40), meaning the host
				// field carried trailing blanks.
				boolean fieldHasTrailingBlanks = (firstNull > 0)
						&& (((int) hostBuffer[pos + firstNull - 1] & 0x00FF) == 0x40);

				if (fieldHasTrailingBlanks) {
					// Add trailing blanks to content
					int spaceCount = firstNull - newContent.length();
					for (int i = 0; i < spaceCount; i++) {
						newContent.append(' ');
					}
				}
			}
		}

		// Add nulls to fill out field
		if (newContent.length() < fieldLength) {
			newContent.setLength(fieldLength);
		}

		return newContent.toString();
	}

	/**
	 * Send key to emulator
	 * 
	 * @param keys
	 *            in format of emulator
	 * @return
	 */
	public int sendKeys(String keys) {
		updatePreviousScreen(true);
		m_flagNewDataSentToHost = true;

		if (isCharacterModeScreen()) {
			vtConnectionBridge.sendKeys(keys);

			return 0;
		} else {
			return emu.sendKey(keys, keys.length());
		}
	}

	/**
	 * Get value from screen buffer.
	 * 
	 * @param pos
	 * @param len
	 * @return
	 */
	public String getValueFromScreenBuffer(int pos, int len) {
		GXIScreenBuffers buffers = m_runtimeScreenNotTransformed.getBuffers();
		return GXLanguages.getString(buffers.getTextBuffer(), buffers.getEab(), pos - 1, len, appl.getLanguage());
	}

	/**
	 * Wait until next screen with all details attached.
	 * 
	 * @param waitConditions
	 * @return
	 */
	public int waitUntilNextScreen(GXServerWaitCondition... waitConditions) {
		// A null varargs array means no extra conditions.
		List<GXServerWaitCondition> conditions = (waitConditions == null) ? new ArrayList<GXServerWaitCondition>()
				: new ArrayList<GXServerWaitCondition>(Arrays.asList(waitConditions));
		return m_connWait.waitUntilNextScreen(conditions, m_auditingSessionListener);
	}

	/**
	 * Wait until next screen in procedure execution.
	 * 
	 * @param step
	 * @return
	 */
	public int waitUntilNextScreen(Step_Element step) {
		return m_connWait.waitUntilNextScreen(GXWaitConditionBridge.convertStepWaitConditions(step),
				m_auditingSessionListener);
	}

	public int getHostType() {
		return m_hostType;
	}

	/**
	 * Get mapping position in buffer.
	 * 
	 * @param map
	 * @return
	 */
	public int getMappingActualPosition(Mapping_Element map) {
		int pos = 0;
		if (map != null) {
			// because we calculate the position in the buffer (and not the
			// screen we need to increment the columns.
			pos = GXPositionConverter.calculatePositionInBuffer(map.getRow(), map.getColumn(), getWindowColumnCount()) + 1;
		}
		return pos;
	}

	/**
	 * Return the name of the current screen, or null if no screen was built.
	 */
	public String getScreenName() {
		return m_runtimeScreenNotTransformed != null ? m_runtimeScreenNotTransformed.getName() : null;
	}

	/**
	 * Build the information about the current screen in the format of
	 * <code>Core_Element</code>.
	 * 
	 * @return
	 */
	public Core_Element getScreenCore() {
		Core_Element reply = null;

		if (m_runtimeScreenNotTransformed.isIdentified() == false) {
			reply = GXCommonCoreEntities.getScreenCoreUnknown();
		}
		else {
			reply = getApplication().getAppResources().getElementByGuid(m_runtimeScreenNotTransformed.getGuid())
					.getCoreElement();
		}

		return reply;
	}

	/**
	 * Get screen index of current screen.
	 * 
	 * @return - if first screen was not retrieved, will return -1 Unknown screen
	 *         index - 0 Otherwise, return the screen ID according the app
	 *         resource.
	 */
	public int getScreenIndex() {
		if (m_runtimeScreenNotTransformed == null) {
			return -1;
		} else if (!m_runtimeScreenNotTransformed.isIdentified()) {
			return 0;
		}

		else {
			return getApplication().getAppResources().getElementByGuid(m_runtimeScreenNotTransformed.getGuid())
					.getCoreElement().getId();
		}
	}

	/**
	 * Return the current procedure folder for the user.
	 * 
	 * @return folders
	 */
	public String getUserWorkingFolder() {
		String workingFolder = null;
		if (getUser() != null) {
			workingFolder = getUser().getWorkingFolder();
		}

		return workingFolder;
	}

	@Override
	public String getCurrentFolder() {
		return getUserWorkingFolder();
	}

	/**
	 * Return the user defined function key string for Dos/windows/vt host.
	 * 
	 * @param keyNumber
	 * @return
	 */
	public String getCustomizedFunctionKey(int keyNumber) {
		return emu.getCustomizedFunctionKey(keyNumber);
	}

	/**
	 * update the VT terminal custom cursor parameters from the request
	 * 
	 * @param request
	 *            to be set with the new configuration
	 */
	public void updateVTCursorParams(GXAbstractRequest request) {
		vtConnectionBridge.applyCursorConfig(request);
	}

	public void updateVTCursorParams(BlockModeSettings_Element settings) {
		vtConnectionBridge.applyCursorConfig(settings);
	}

	/**
	 * Set the contents of all the given input fields at once on a VT screen.
	 * Stops without setting anything if a field is not on the current screen.
	 * 
	 * @param fieldInputs
	 *            the fields and their values
	 */
	private void setFieldsContentForVt(GXInputField[] fieldInputs) {
		if (vtConnectionBridge == null) {
			return;
		}

		Mapping_Element[] mappings = new Mapping_Element[fieldInputs.length];
		String[] contents = new String[fieldInputs.length];
		Mapping_Element fm;
		for (int i = 0; i < fieldInputs.length; i++) {
			if (!isAppFieldInCurrentScreen(fieldInputs[i].getName())) {
				GXLog.warning(this, "Application Field [" + fieldInputs[i].getName() + "] was not found in screen ["
						+ m_runtimeScreenNotTransformed.getName() + "]");
				// One missing field aborts the whole batch; nothing is set.
				return;
			}
			fm = vtConnectionBridge.getMappingByName(fieldInputs[i].getName());
			if (fm != null) {
				mappings[i] = fm;
				contents[i] = fieldInputs[i].getValue();
			}
		}

		vtConnectionBridge.setFieldsContents(mappings, contents);

	}

	/**
	 * Move over the fields specified in actions(only fill.. not fill keys), and
	 * set them values .
	 */
	public boolean setFieldsContentForVtFromPath(Vector<Action_Element> actions) {
		if (vtConnectionBridge == null) {
			return false;
		}

		if (m_runtimeScreenNotTransformed.isIdentified() && vtConnectionBridge.getVTParmsAllScreenArrowNavigation()) {
			Action_Element putField;
			int actionCount = actions.size();
			String[] contents = new String[actionCount];
			Mapping_Element fm;

			Mapping_Element[] mappings = new Mapping_Element[actionCount];

			for (int k = 0; k < actionCount; k++) {
				putField = actions.elementAt(k);

				String mappingName = putField.getActionFieldName();

				if (!isAppFieldInCurrentScreen(mappingName)) {
					GXLog.warning(this, "Application Field [" + mappingName + "] was not found in screen ["
							+ getScreenName() + "]");
					// Returns true even when a field is missing, so the caller does not fill the
					// fields one by one.
					return true;
				}

				fm = vtConnectionBridge.getMappingByName(mappingName);

				if (fm != null) {
					mappings[k] = fm;
					contents[k] = putField.getFieldValue();
				}
			}

			vtConnectionBridge.setFieldsContents(mappings, contents);

			return true;
		}

		return false;
	}

	public boolean setFieldsContentFotVtFromPath(GXPathInputContainer[] inputs) {
		if (vtConnectionBridge == null) {
			return false;
		}

		if (m_runtimeScreenNotTransformed.isIdentified() && vtConnectionBridge.getVTParmsAllScreenArrowNavigation()) {
			Mapping_Element fm;
			GXIField field;

			int actionCount = inputs.length;
			String[] contents = new String[actionCount];
			Mapping_Element[] mappings = new Mapping_Element[actionCount];

			for (int k = 0; k < actionCount; k++) {
				// Entries that are not fields stay null in both arrays.
				if (!inputs[k].isField())
					continue;

				field = inputs[k].getField();

				if (field.getAppFieldData() == null) {
					continue;
				}

				String mappingName = field.getAppFieldData().getName();
				fm = vtConnectionBridge.getMappingByName(mappingName);

				if (fm != null) {
					mappings[k] = fm;
					contents[k] = inputs[k].getValue();
				}
			}

			vtConnectionBridge.setFieldsContents(mappings, contents);

			return true;
		}

		return false;
	}

	/**
	 * Helper function to check if the screen is RTL
	 * 
	 * @param screen
	 * @param language
	 * @param application
	 * @return
	 */
	static boolean isScreenDirectionRTL(Screen_Element screen, int language, GXAppl application) {
		String dir = getScreenDirectionStr(screen, language, application);
		return (dir.equalsIgnoreCase("RTL")) ? true : false;
	}

	/**
	 * Helper function to check if the typing is RTL
	 * 
	 * @param screen
	 * @param language
	 * @param application
	 * @return
	 */
	static boolean isTypingDirectionRTL(Screen_Element screen, int language, GXAppl application) {
		String dir = getTypingDirectionStr(screen, language, application);
		return (dir.equalsIgnoreCase("RTL")) ? true : false;
	}

	public void resetFieldBuildersWithAppConfig() {
		m_contentRetriever.updateConfigFromApp(this.getApplication().conf);
	}

	/**
	 * Indicates the start of a host session transaction
	 */
	public void onHostSessionTransactionStarted() {
		if (m_auditingSessionListener != null)
			m_auditingSessionListener.onHostSessionTransactionStarted();
	}

	/**
	 * Indicates the end of a host session transaction
	 */
	public void onHostSessionTransactionFinished() {
		if (m_auditingSessionListener != null)
			m_auditingSessionListener.onHostSessionTransactionFinished();
	}

	public Long getHostSessionTransactionHostTime() {
		if (m_auditingSessionListener != null)
			return m_auditingSessionListener.getTotalHostTime();

		return null;
	}

	public Long getHostSessionTransactionWaitTime() {
		if (m_auditingSessionListener != null)
			return m_auditingSessionListener.getTotalWaitTime();

		return null;
	}

	@Override
	public GXIPathOutput executePath(GXIPathInput input, boolean isException, GXLicenseProcessTypes processType)
			throws GXPathException, GXConnectionToHostException {
		GXIPathOutput output = m_pathsHandler.executePath(input, isException, processType);

		int error = output.getResultCode();
		handleError(output.getDebugLog(), null, error);
		return output;
	}

	public void resetExceptionPathCounter() {
		m_pathsHandler.resetExceptionPathCounter();
	}

	public GXElement doPathProcedureFromPathProcedure(GXElement input, Procedure_Element proc, boolean isDebugMode,
			GXIPathOutput pathOutput, GXIPathInput pathInput) throws GXConnectionToHostException, GXPathException {
		try {
			return m_pathsHandler.doPathProcedureFromPathProcedure(input, proc, isDebugMode, pathOutput,
					pathInput);
		} catch (Exception ex) {
			// Any failure is reported as 5017, unless it is a host connection error.
			if (ex instanceof GXConnectionToHostException) {
				throw (GXConnectionToHostException) ex;
			}
			handleError(ex.getMessage(), ex, 5017);

		}
		return null;
	}

	private void handleError(String message, Throwable e, int error) throws GXConnectionToHostException,
			GXPathException {
		// Host connection errors are checked first, so they are never reported as path errors.
		if (GXResponseCodesHandler.isHostConnectionError(error)) {
			throw new GXConnectionToHostException(error, getErrorMessage(), e);
		}

		if (GXResponseCodesHandler.isError(error)) {
			GXPathException pathEx = new GXPathException(getErrorMessage(), null, error, message);
			throw pathEx;
		}
	}

	@Override
	public int getSeqScreenNumber() {
		return getLastScreenNumber();
	}

	public GXIDisplayHostConnection getDisplayHostSession() {
		return emu.getDisplayHostConnection();
	}

	@Override
	public void setSessionClient(GXISessionClient user) {
		m_sessionClient = user;
	}

	@Override
	public GXISessionClient getSessionClient() {
		return m_sessionClient;
	}

	public synchronized void setReplayScreen(GXSetReplayScreen replayScreenInfo) {
		if (!isReplay()) {
			return;
		}
		// Asking for the current screen number does nothing.
		if (replayScreenInfo.getScreenNumber() == getLastScreenNumber()) {
			return;
		}

		GXLog.debug(this, "Replay screen request to set to:" + replayScreenInfo.getScreenNumber());
		emu.setReplayScreen(replayScreenInfo.getScreenNumber());
		GXServerWaitHostQuiet hostQuietCondition = createWaitHostQuietCondition();
		// Waits until the replay reaches the requested screen, then rebuilds it.
		hostQuietCondition.setTargetSequencial(replayScreenInfo.getScreenNumber());
		waitUntilNextScreen(hostQuietCondition);
		synchronizeScreen();
	}

	public synchronized GXReplayerSendData getReplayScreenData() throws GXSendDataAnalysisException {
		GXTReplayerSendData data = emu.getReplayScreenData();
		if (data == null) {
			return null;
		}

		// Without a runtime screen, the send data holds only the key, with no fields and an empty
		// cursor.
		if (m_runtimeScreenNotTransformed == null) {
			Vector<GXClientField> fields = new Vector<GXClientField>();
			GXIFieldCollection fieldCollection = new com.norsaro.applinx.baseobject.GXFieldCollection(fields);
			GXCursor cursor = new GXCursor();
			return new GXReplayerSendData(fieldCollection, cursor, data.getStrSendKey(), data.getSendKeyTime());
		}

		// We need to recreate runtime objects which are client compatible from
		// trace (which is full windows oriented).
		GXCursor cursor = calculateRelativeCursor(data.getCursorPosition());
		GXIFieldCollection fieldCollection = calculateRelativeFields(data.getFieldsData());

		return new GXReplayerSendData(fieldCollection, cursor, data.getStrSendKey(), data.getSendKeyTime());
	}

	private GXIFieldCollection calculateRelativeFields(Map<Integer, String> absoluteFields) {
		// Calculate correct relative fields to current window.
		Vector<GXClientField> fields = new Vector<GXClientField>();
		for (Map.Entry<Integer, String> entry : absoluteFields.entrySet()) {
			String content = entry.getValue();
			GXHostWindow window = m_runtimeScreenNotTransformed.getLastWindow();
			// Replayed positions are window-relative only for window-only screens.
			GXScreenRectangle winBounds = m_runtimeScreenNotTransformed.isWindowOnly() && (window != null) ? window
					.getBounds() : null;
			GXIField runtimeField = new GXField(new GXScreenPosition(entry.getKey().intValue(), m_runtimeScreenNotTransformed
					.getSize(), winBounds), content, content.length());
			fields.add(new GXClientField(runtimeField, m_runtimeScreenNotTransformed.getFullName(),
					m_runtimeScreenNotTransformed.getSequentialNumber()));
		}
		return new com.norsaro.applinx.baseobject.GXFieldCollection(fields);
	}

	private GXCursor calculateRelativeCursor(int absoluteCursorPostion) {
		GXHostWindow window = m_runtimeScreenNotTransformed.getLastWindow();
		GXScreenRectangle winBounds = (window == null) ? null : window.getBounds();

		// Out-of-range positions, from 0 to area - 1, give an empty cursor instead of failing.
		if (!isCursorInRange(absoluteCursorPostion, m_hostScreen.getSize().getArea())) {
			// This must be invalid sendData, just create empty cursor
			GXLog.error(this, "Cursor is out of range, window size: " + m_hostScreen.getSize().getArea() + " cursor: "
					+ absoluteCursorPostion);
			return new GXCursor();
		}

		GXScreenPosition cursorPos = new GXScreenPosition(absoluteCursorPostion, m_hostScreen.getSize(), winBounds);
		return new GXCursor(new GXPosition(cursorPos.getRow(), cursorPos.getColumn()));
	}

	public GXReplayerStatus getReplayerStatus() {
		if (!isReplay()) {
			return null;
		}
		return new GXReplayerStatus(emu.getReplayerScreenNumber());
	}

	public GXReplayerInfo getReplayerInfo() {
		if (isReplay()) {
			boolean isTracerEnabled = (emu.getTracer() != null);

			return new GXReplayerInfo(emu.getReplayerTotalScreensNumber(),
					new File(emu.getGctFileName()).getName(), isTracerEnabled);
		}
		return new GXReplayerInfo();
	}

	private int getWindowColumnCount() {
		GXScreenRectangle windowBounds = m_runtimeScreenNotTransformed.getWindowBound();
		if (windowBounds == null) {
			return getFullScreenWidth();
		}

		return windowBounds.getColumnCount();
	}

	protected int getFullScreenWidth() {
		return m_runtimeScreenNotTransformed.getSize().getWidth();
	}

	private GXRectangle getWindowRectangle() {
		GXScreenRectangle windowBound = m_runtimeScreenNotTransformed.getWindowBound();
		GXRectangle rectangle = (windowBound == null) ? null : GXScreenRectangle
				.convertFromScreenRectangle(windowBound);
		return rectangle;
	}

	public GXIEmulationTracer getTracer() {
		return emu.getTracer();
	}

	private void setLastScreenNumber(int lastScreenNumber) {
		// Listeners hear only real changes in the number.
		if (lastScreenNumber != m_lastScreenNumber) {
			GXLog.debug(this, "Setting session screen number to:" + lastScreenNumber);

			m_lastScreenNumber = lastScreenNumber;

			m_sessionListeners.getProxy().newScreenReceived(
					new GXSessionEvent.SessionAdvancedEvent(getApplication().getGuid(), getUserId(), lastScreenNumber));
		}
	}

	public int getLastScreenNumber() {
		return m_lastScreenNumber;
	}

	public void addSessionListener(GXISessionListener listener) {
		m_sessionListeners.addListener(listener);
	}

	public void removeSessionListener(GXISessionListener listener) {
		m_sessionListeners.removeListener(listener);
	}

	public GXRuntimeConfiguration getRuntimeConfiguration() {
		return m_runtimeConfiguration;
	}

	private boolean isCursorInRange(int cursorPosition, int screenSize) {
		if ((cursorPosition >= 0) && (cursorPosition < screenSize)) {
			return true;
		}
		return false;
	}

	public void setSessionData(GXElement sessionData) {
		this.m_sessionData = sessionData;
	}

	public GXElement getSessionData() {
		return m_sessionData;
	}

	public void recycleSessionData() {
		try {
			initSessionData();
		} catch (GXDesignTimeException e) {
			// On failure the session data is cleared rather than left from the previous use.
			m_sessionData = null;
			GXLog.error(this, "Could not retrieve session data for connection " + getFullId());
		}
	}

	private GXISendData getSendData() throws GXSendDataAnalysisException {
		if (isReplay()) {
			return getReplayScreenData();
		} else {
			// Analysis of send data is only available in replay.
			return null;
		}
	}

	private String getNameForInputFile() {
		if (isReplay()) {
			return getConfigFactory().getDynamicConfig().getReplayFileName();
		}
		return this.getUserId();
	}

	private File getDefaultFolderForPPM() {
		return new File(getApplication().getHomeDir() + File.separator + "records");
	}

	private String getListOfScreenFields(GXRuntimeScreen screen) {
		if (screen.isIdentified()) {
			StringBuffer sbFields = newStringBuffer();

			boolean firstField = true;
			Collection<GXIField> fields = screen.getFields().getApplicationFields().values();

			for (GXIField currField : fields) {
				String fieldName = currField.getAppFieldData().getName();
				String fieldContent = currField.getContent();

				if (fieldContent != null && !fieldContent.equals("")) {
					// The header is written once, and only if some field has content.
					if (firstField) {
						sbFields.append("\nScreen fields:" + "\r\n");
						firstField = false;
					}

					sbFields.append("name: ");
					sbFields.append(fieldName);
					sbFields.append(";");
					sbFields.append(" value: ");
					sbFields.append("\"");
					sbFields.append(fieldContent.trim());
					sbFields.append("\"");
					sbFields.append("\r\n");
				}
			}

			// The string is taken before the buffer returns to the shared pool.
			String returnString = (sbFields != null ? sbFields.toString() : null);

			recycleStringBuffer(sbFields);

			return returnString;
		}

		// Unidentified screens report no fields, only a line break.
		return "\r\n";
	}

	/**
	 * Helper method to get a {@link StringBuffer} from the buffer pool.
	 * 
	 * @return
	 */
	protected StringBuffer newStringBuffer() {
		return (StringBuffer) m_bufferPool.getObject();
	}

	/**
	 * Helper method to recycle a {@link StringBuffer}
	 * 
	 * @param buff
	 */
	protected void recycleStringBuffer(StringBuffer buff) {
		m_bufferPool.returnObject(buff);
	}

	public void setHandleActivityEvents(boolean analyzeSession) {
		m_handleActivityEvents = analyzeSession;
	}

	public boolean isHandleActivityEvents() {
		return m_handleActivityEvents;
	}

	/**
	 * Set the error that sending data to host failed
	 * 
	 * @param emulationReturnCode
	 * @param position
	 * @param length
	 * @return the emulation return code
	 */
	private int reportFailedToSendData(int emulationReturnCode, int position, int length) {
		String message = "Sending data (pos=" + position + " len=" + length + ") to the screen ";
		if (m_runtimeScreenNotTransformed.isIdentified()) {
			message += "(" + getScreenName() + ") ";
		}
		message += ", failed: rc - " + emulationReturnCode;
		return setErrorMessageAndReturn(message, emulationReturnCode);
	}

	/**
	 * Set the error that field not found in current screen
	 * 
	 * @param fieldName
	 * @return
	 */
	private int reportMissingFieldOnScreen(String fieldName) {
		String errorMessage = "Application Field [" + fieldName + "] ";

		if (!m_runtimeScreenNotTransformed.isIdentified()) {
			errorMessage += "asked but the current screen is unidentified";
		} else {
			errorMessage += "was not found in screen [" + m_runtimeScreenNotTransformed.getName() + "]";
		}
		return setErrorMessageAndReturn(errorMessage, 5036);
	}

	/**
	 * Log error that the field index is invalid
	 * 
	 * @param fieldInput
	 * @return
	 */
	private int reportInvalidMultipleField(GXInputField fieldInput) {
		// Only logged; 0 is returned, so the request carries on without this field.
		return logErrorAndReturn("Index of multiple field " + fieldInput.getName() + " is illegal:"
				+ fieldInput.getIndex(), 0);
	}

	/**
	 * Report that field not found.
	 * 
	 * @param seqScreenNumber
	 * @param fieldInput
	 * @return
	 */
	private int reportFieldNotFound(int seqScreenNumber, GXInputField fieldInput) {
		// A sequence number other than -1 that differs from the emulation's means the client
		// addressed an older screen. This is reported as 5027.
		if (screenNotSynced(seqScreenNumber)) {
			return reportScreenNotSync(seqScreenNumber);
		}

		return reportNoFieldAtPosition(fieldInput);
	}

	/**
	 * Set the error that there is no field at the specified position.
	 * 
	 * @param fieldInput
	 * @return
	 */
	private int reportNoFieldAtPosition(GXInputField fieldInput) {
		String message = "Sending data (pos=" + fieldInput.getPosition().toString() + " len="
				+ fieldInput.getValue().length() + ") to the screen ";
		if (m_runtimeScreenNotTransformed.isIdentified()) {
			message += "(" + getScreenName() + ") ";
		}
		message += " failed: The field may be protected, or does not exist in the current screen.";
		return setErrorMessageAndReturn(message, 5036);
	}

	/**
	 * Report that the screen is not synced
	 * 
	 * @param seqScreenNumber
	 * @return
	 */
	private int reportScreenNotSync(int seqScreenNumber) {
		String message = "Requested sequence number (" + seqScreenNumber
				+ ") to send data doesn't match current sequence number (" + emu.getCurrSequencialScreenNumber() + ")";
		return setErrorMessageAndReturn(message, 5027);
	}

	private int setErrorMessageAndReturn(String errorMessage, int returnCode) {
		setErrorMessage(errorMessage);
		return returnCode;
	}

	/**
	 * Log an error message and return an error code
	 * 
	 * @param message
	 * @param returnCode
	 * @return
	 */
	private int logErrorAndReturn(String message, int returnCode) {
		GXLog.error(this, message);
		return returnCode;
	}

	private int getFieldLengthByPosition(int position) {
		GXScreenPosition screenPosition = new GXScreenPosition((position - 1), m_runtimeScreenNotTransformed
				.getSize());

		GXIField hostField = (GXIField) getLatestScreen().getFields().getUnprotectedFields().get(screenPosition);

		// Assumes an unprotected field exists at this position.
		return hostField.getLength();
	}

	private static void addFieldInformation(GXFieldInformation fieldInformation, GXIField field) {
		fieldInformation.setPosition(field.getPosition().getPositionInBuffer() + 1);
		fieldInformation.setLength(field.getLength());
	}

	private void addFieldInformationByOldPosition(GXFieldInformation fieldInformation, GXInputField fieldInput) {
		fieldInformation.setPosition(getFieldPosition(fieldInput));
		fieldInformation.setLength(getFieldLengthByPosition(fieldInformation.getPosition()));
	}

	private void populateAppFieldInformation(GXFieldInformation fieldInformation, GXIField[] fields,
			GXInputField fieldInput) {
		// Single fields always use occurrence 0, whatever index the input carries.
		int fieldIndex = isMultipleField(fields) ? fieldInput.getIndex() : 0;
		fieldInformation.setPosition(fields[fieldIndex].getPosition().getPositionInBuffer() + 1);
		fieldInformation.setLength(fields[fieldIndex].getLength());

		if (isCharacterModeScreen()) {

			// push the forceSend and block mode properties down to the emulation
			fieldInformation.setForceSend(((GXCharModeUnprotectedAppfieldData) fields[fieldIndex]
					.getUnprotectedAppFieldData()).getForceSend());
			fieldInformation.setBlockModeProps(((GXCharModeUnprotectedAppfieldData) fields[fieldIndex]
					.getUnprotectedAppFieldData()).getBlockModeData());
		}
	}

	private GXIField getFieldByPosition(GXPosition fieldPosition, boolean windowRelativePositioning)
			throws GXFieldContentNotSetException {
		GXScreenPosition screenPosition = extractPositionFromField(fieldPosition, windowRelativePositioning);

		GXIField field = (GXIField) getLatestScreen().getFields().getUnprotectedFields().get(screenPosition);

		return field;
	}

	/**
	 * Returns the flat position of a non-multiple field (or the first
	 * occurrence in a multiple field)
	 * 
	 * @param fieldInput
	 * @return int The flat position of the first occurrence
	 */
	private int getFieldPosition(GXInputField fieldInput) {
		GXRectangle windowBounds = getWindowRectangle();
		int position = GXPositionConverter.absolutePosition(fieldInput.getPosition().getColumn(),
				getFullScreenWidth(), windowBounds);

		return position;
	}

	private void setCursortPosition(int currCursorPos[], GXFieldInformation fieldInformation) {
		currCursorPos[0] = getCursorPositionWithinInputField(currCursorPos[0], fieldInformation.getPosition(),
				fieldInformation.getLength(), fieldInformation.getContent().length());
	}

	private static class GXFieldInformation {
		private String m_content;
		private String m_fieldName;
		private int m_position = 0;
		private int m_length = 0;
		private int m_forceSend = 0;

		// pushed down to the emulation
		private GXBlockModeData m_blockModeProps;

		public String getContent() {
			return m_content;
		}

		public void setContent(String content) {
			this.m_content = content;
		}

		public String getFieldName() {
			return m_fieldName;
		}

		public void setFieldName(String fieldName) {
			this.m_fieldName = fieldName;
		}

		public int getPosition() {
			return m_position;
		}

		public void setPosition(int position) {
			this.m_position = position;
		}

		public int getLength() {
			return m_length;
		}

		public void setLength(int length) {
			this.m_length = length;
		}

		public int getForceSend() {
			return m_forceSend;
		}

		public void setForceSend(int forceSend) {
			this.m_forceSend = forceSend;
		}

		public GXBlockModeData getBlockModeProps() {
			return m_blockModeProps;
		}

		public void setBlockModeProps(GXBlockModeData blockModeProps) {
			this.m_blockModeProps = blockModeProps;
		}
	}

}
