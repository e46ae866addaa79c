/*
 * Serves one user's session against a host connection: it attaches a connection through the
 * service manager, then handles each client request by its action name and writes the result into
 * the response message. Most actions go through the host connection (send keys, wait, rebuild the
 * screen, add it to the response). Other actions are answered from local data: replay control,
 * bidi translation, host keys, host tables, paths, binary procedures and Natural data transfer.
 * The connection in m_conn, the attach flag, the data-transfer manager and m_errorMessage are
 * shared across these methods. processRequest casts and uses m_conn at once, so a connection must
 * be set before the first request arrives. Each request starts with an empty error message and
 * clears both its own error and the connection's error at the end.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.baseobject.GXBidiTranslatorRequest;
import com.norsaro.applinx.baseobject.GXBidiTranslatorResponse;
import com.norsaro.applinx.baseobject.GXBinaryRequest;
import com.norsaro.applinx.baseobject.GXBinaryResponse;
import com.norsaro.applinx.baseobject.GXClientApplicationConfig;
import com.norsaro.applinx.baseobject.GXNavigateRequest;
import com.norsaro.applinx.baseobject.GXSendKeysRequest;
import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.baseobject.table.GXColumnNotFoundException;
import com.norsaro.applinx.baseobject.table.GXITable;
import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.designtime.entity.GXOldAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfigurationMFNaturalDataTransferSupport;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIHostConfigurationNaturalDataTransferSupport;
import com.norsaro.applinx.common.designtime.model.keyboard.GXKeyboardMapping;
import com.norsaro.applinx.common.designtime.model.keyboard.serialization.GXKeyboardKeysSerializer;
import com.norsaro.applinx.common.flow.path.GXPathException;
import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.common.message.session.response_element.HostKey_Element;
import com.norsaro.applinx.common.message.session.response_element.HostKeys_Element;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXSetReplayScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.config.GXIDynamicConfig;
import com.norsaro.applinx.server.core.dbmanager.GXApplicationResource;
import com.norsaro.applinx.server.core.message.GXRuntimeSessionMessageBridge;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.services.GXIHostSession;
import com.norsaro.applinx.server.core.services.GXISessionClient;
import com.norsaro.applinx.server.core.services.GXServiceException;
import com.norsaro.applinx.server.core.services.GXServiceManager;
import com.norsaro.applinx.server.core.table.GXHostTableDefinition;
import com.norsaro.applinx.server.core.table.GXScreenWrapperTable;
import com.norsaro.applinx.server.core.table.GXTableExecutionContext;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.core_tech.GXElementHandler;
import com.norsaro.core_tech.config.GXConfigManagerV2;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.HostTables_Element;
import com.norsaro.core_tech.entities.element.Mappings_Element;
import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.core_tech.server.GXScreenDefinition;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation.ntc.GXNaturalDataTransferException;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXLog4J;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.exceptions.GXFieldContentNotSetException;
import com.norsaro.util.lang.bidi.GXBidiStringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One per user session. It owns the attach state and the data-transfer manager for the current
 * connection, and it answers the service manager's wait-for-connection checks from the user's age.
 */
public class GXUserData extends GXAbstractUserData implements GXISessionClient {
	/**
	 * Set by processRequest after the first emu.attach on a connection. detach resets it, so the
	 * next request attaches again.
	 */
	private boolean m_isAttached = false;
	/**
	 * Built in initiateConnection only when the host configuration enables Natural data transfer,
	 * and null otherwise. prepareResponse checks it for null before use.
	 */
	private GXAbstractNaturalDataTransferManager m_naturalDataTransferManager;
	/**
	 * Stored by setHowLongToWaitForConnection and compared with the user's age in
	 * hasWaitedEnoughForConnection.
	 */
	private long m_connectionTimeout;

	public GXUserData(GXServerResources glb, GXUser inUser) {
		super(glb, inUser);
	}

	/**
	 * Returns an empty string rather than null when no user is bound.
	 */
	public String getId() {
		return m_user != null ? m_user.getId() : "";
	}

	/**
	 * A non-null connection is assigned to this user before it is stored, so a license failure
	 * leaves m_conn unchanged. Passing null clears m_conn. Any GXIHostSession that is not a
	 * GXHostConnection fails on the cast.
	 */
	public void setConnection(GXIHostSession connection) throws GXLicenseException {
		if (null != connection)
			((GXHostConnection) connection).assignUser(this.getUser());

		m_conn = (GXHostConnection) connection;
	}

	public GXIHostSession getHostSession() {
		return (GXIHostSession) m_conn;
	}

	private GXHostConnection getHostConnection() {
		return (GXHostConnection) m_conn;
	}

	/**
	 * Returns 0 on success, 5056 when the user has no service manager, or the code of a
	 * GXServiceException. Success means the manager attached a connection, the log context is
	 * registered and the data-transfer manager has been rebuilt.
	 */
	protected int initiateConnection(GXIDynamicConfig config, GXCommonResponseMessage responseRoot) throws GXLicenseException {
		int rc = 0;
		try {
			GXServiceManager manager = m_user.getServiceManager();
			if (manager == null) {
				// assume service may be inactive and this will inform the user
				// about that
				GXLog.error(this, "Cannot initiate connection. Service may be inactive");
				// The code is returned rather than thrown, and m_errorMessage is left as it was on
				// this path.
				rc = 5056;
			} else {
				/////////////////////////////////////////////////////
				// ENTRY POINT FOR ESTABLISHING HOST CONNECTION //
				///////////////////////////////////////////////////
				manager.attachConnectionToUser(config, this);
				
				// create thread context and add it to log4j MDC
				GXLog4J.instance().registerCurrentThreadContext(
					new GXLogThreadContext(
						m_user.getApplication().getName(), 
						m_user.getId()
					)
				);
				
				// after establishing the connection, collect and log the information
				if (this.m_conn != null)
					logConnectionInitialization(manager);

				// Data-transfer support comes from the base host interface. Only hosts that also
				// implement the mainframe sub-interface supply the form-feed and trailing-blank
				// options, so every other host keeps both as false.
				GXIDisplayHostConfiguration hostConfiguration = m_user.getApplication().conf.getApplicationHostConfig().getHostConfiguration();
				boolean supportNaturalDataTransfer = false;
				boolean NDTIgnoreLeadingFormFeed = false;
				boolean NDTKeepTrailingBlanks = false;
				if (hostConfiguration instanceof GXIHostConfigurationNaturalDataTransferSupport) {
					supportNaturalDataTransfer = ((GXIHostConfigurationNaturalDataTransferSupport) hostConfiguration).isNaturalDataTransfer();
					if (supportNaturalDataTransfer && hostConfiguration instanceof GXIHostConfigurationMFNaturalDataTransferSupport) {
						NDTIgnoreLeadingFormFeed = ((GXIHostConfigurationMFNaturalDataTransferSupport)hostConfiguration).isNDTIgnoreLeadingFormFeed();
						NDTKeepTrailingBlanks = ((GXIHostConfigurationMFNaturalDataTransferSupport)hostConfiguration).isNDTKeepTrailingBlanks();
					}
				}

				// Host type 10 gets the Natux manager, which is built from the connection alone.
				// Every other type gets the 3270 manager with the two options. Resetting to null
				// when unsupported means a reconnect through reconnectHost cannot keep a manager
				// bound to the earlier connection.
				if (supportNaturalDataTransfer) {
					if (m_user.getApplication().conf.getHostType() == 10)
						m_naturalDataTransferManager = new GXNaturalDataTransferNatuxManager(getHostConnection());
					else
						m_naturalDataTransferManager = new GXNaturalDataTransfer3270Manager(getHostConnection(),NDTIgnoreLeadingFormFeed, NDTKeepTrailingBlanks);
				} else {
					m_naturalDataTransferManager = null;
				}
			}
		} catch (GXServiceException ex) {
			// The service message is kept for the caller, and the service's own error code becomes
			// the return value.
			m_errorMessage = 
				ex.getMessage();
			GXLog.error(this, m_errorMessage + ", error code: " + ex.getErrorCode());
			rc = ex.getErrorCode();
		}
		return rc;
	}
	
	private void logConnectionInitialization(GXServiceManager manager) {	
		StringBuilder logMessage = new StringBuilder();
		int connectiondId = m_conn.getId();
		logMessage
			.append("Session ").append(m_user.getId()).append(" using connection ").append(connectiondId);
		List<Connection_Element> connectionsInfo = manager.getConnectionsInfo(connectiondId);
		if( ( connectionsInfo != null ) && connectionsInfo.size() > 0) {
			String connectionInfoSetRow =  connectionsInfo.get(0).getInformationId();
			logMessage
				.append(" and information set line ").append(connectionInfoSetRow);
			}
		
		GXLog.info(this, logMessage.toString());
	}
	
	/**
	 * Dispatches on the action string and always returns true. Failures are reported only through
	 * responseRoot.setErrorData. Every branch except an early synchronization failure ends in the
	 * common tail, which resets field builders, sets the screen number, sets application
	 * parameters and clears errors.
	 */
	public boolean processRequest(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {
        Object requestData = requestRoot.getRequestData();		
		int rc = 0;
		boolean flagContinue = true;
		m_errorMessage = ""; // clear error. the errorMessage Must always refer to the last processRequest

		super.processRequest(requestRoot, responseRoot);

		String action = requestRoot.getAction();
		GXHostConnection connection = getHostConnection();

		if (m_isAttached == false) {
			// should be the first request per user after connection.
			// do everything that first need a connection.
			connection.emu.attach();
			m_isAttached = true;
		}

		// Every action except GetStatus pushes its request data into the connection's
		// configuration before it is handled.
		if (!action.equals("GetStatus")) {
			connection.updateConfigurationWithNewRequest(requestData);
		}

		// For GetStatus, prepareResponse rebuilds the screen but returns before adding a screen to
		// the response.
		if (action.equals("GetStatus")) {
			rc = prepareResponse(responseRoot, action);
		}
		// Download appl configuration
		else if (action.equals("GetApplConfig")) {
			getApplicationConfig(responseRoot);

		}
		// Replay action request
		else if (action.equals("ReplaySetScreen")) {
			setReplayScreen((GXSetReplayScreen) requestData, responseRoot);
		}else if (action.equals("ReplayGetScreenData")) {
			try {
				getReplayScreenData(responseRoot);
			} catch (GXSendDataAnalysisException ex) {
				rc = ex.getErrorCode();
				m_errorMessage = ex.getMessage();
			}
		}else if (action.equals("ReplayGetScreenNum")) {
			getReplayerStatus(responseRoot);

		}
		// gets the replayer info
		else if (action.equals("ReplayGetInfo")) {
			getReplayerInfo(responseRoot);
		}
		// BIDI
		else if (action.equals("BidiTranslate")) {
			bidiTranslate((GXBidiTranslatorRequest) requestData, responseRoot);
		}
		// HostKeys
		else if (action.equals("GetHostKeys")) {
			// The request carries the client's sequential screen number. A stale number yields an
			// empty screen in analyzeHostKeys.
			analyzeHostKeys(GXSessionRequestBridge.getDisplaySessionSequentialScreenNumner(requestData), responseRoot);
		}
		// NDT
		else if (action.equals("NaturalDataDownload") || action.equals("NaturalDataUpload") || action.equals("NaturalDataDownloadContinue")
				|| action.equals("NaturalDataTransferConfirmCommand") || action.equals("NaturalDataTransferCancel")) {

			// The stream flag is refreshed from the runtime configuration only when a download
			// starts. Continue, upload, confirm and cancel reuse the last value set.
			if (action.equals("NaturalDataDownload")) {
				m_naturalDataTransferManager.setNaturalDataTransferStream(getHostConnection().getRuntimeConfiguration()
						.isNaturalDataTransferStream());
			}

			// handle NDT command
			GXCommonResponseMessage.ErrorData ntcReply = m_naturalDataTransferManager.handleNaturalDataTransferRequest(requestRoot,
					responseRoot, getHostConnection().getRuntimeConfiguration().isNaturalDataTransferHeadersUsed(),
					getHostConnection().getRuntimeConfiguration().getNaturalDataTransferDelimiter());
			// A null reply means the transfer step succeeded, so rc stays 0.
			if (ntcReply != null) {
				rc = ntcReply.getErrorCode();
				m_errorMessage = ntcReply.getErrorMessage();
			}
		}
		// ie: all remain requests
		else {
			// These four actions synchronize the screen first. On error the method returns at
			// once, which skips the common tail below, including clearError.
			if (action.equals("SendKeys") || action.equals("ExecPath") || action.equals("GetHostTable") || action.equals("ExecProcedure")) {
				rc = synchronizeScreen();
				if (GXResponseCodesHandler.isError(rc)) {
					responseRoot.setErrorData(rc, m_errorMessage);
					return flagContinue;
				}
			}
			// OldExecPath is not synchronized above; it goes straight to path execution.
			if (action.equals("OldExecPath") || action.equals("ExecPath")) {
				rc = executePath(requestRoot, responseRoot);
			} else if (action.equals("GetHostTable")) {
				getHostTable(requestRoot, responseRoot);
			}
			else if (action.equals("ExecProcedure")) {
				executeProcedure(requestRoot, responseRoot);
			} else { // SendKeys, GetScreen, Attach, ReadOnlyAttach, Connect

				////////////////////////////////////
				// Send
				//////////////////////////
				if (action.equals("SendKeys") || (action.equals("GetScreen") && GXSessionRequestBridge.hasOldSendKeysElement(requestData))) {
					// Old-style GetScreen requests that embed a send-keys element are sent too. A
					// nonzero rc here skips the character-mode wait below.
					rc = safeSendKeys(requestData);
				}

				// choose the wait condition, according to the host type		
				boolean isHostCharMode = GXHostUtils.isHostCharacterMode(m_user.getApplication().conf.getApplicationHostConfig().getHostConfiguration().getDeviceType().toString());
				// In character mode, keys sent successfully are followed by a wait for the next
				// screen. SendKeys always uses the default quiet condition. GetScreen uses its own
				// conditions unless they are empty or are just one host-quiet condition.
				GXServerWaitCondition[] waitConditions = null;

				//////////////////////////////
				// Wait next screen action (character mode hosts)
				/////////////////////////////
				if ((isHostCharMode) && (!GXResponseCodesHandler.isError(rc)) && (action.equals("SendKeys")
						|| action.equals("GetScreen")
								&& GXSessionRequestBridge.isOldRequestAndHasSendKeys(requestData)
					)
				) {
					// get the wait condition in case of get screen
					if (action.equals("GetScreen")) {
						try {
							waitConditions = GXSessionRequestBridge.getWaitConditions(requestData, getHostConnection().getApplication().getAppResources());
							// a single "waitHostQuiet" condition is replaced by a wait for next screen
							if (waitConditions.length == 1 && waitConditions[0] instanceof GXServerWaitHostQuiet) {
								waitConditions = null;
							}
						} catch (GXIllegalWaitArgument ex) {
							rc = 5039;
							m_errorMessage = "Invalid wait condition: " + ex.getMessage();
							GXLog.error(this, m_errorMessage);
						}
					}
					// replace the wait condition with a wait for next screen
					if (waitConditions == null || waitConditions.length == 0)
						waitConditions = createWaitNextSeqCondition();
					rc = getHostConnection().waitUntilNextScreen(waitConditions);
				}


				//////////////////////////////////
				//	Wait Actions
				///////////////////////////////////////
				if (!action.equals("Attach") && !action.equals("ReadOnlyAttach") && !action.equals("SendKeys"))
				{
					// GetScreen, Connect and any other action outside Attach, ReadOnlyAttach and
					// SendKeys wait on the request's own conditions. A character-mode GetScreen
					// with send keys therefore waits twice.
					try {
						waitConditions = GXSessionRequestBridge.getWaitConditions(requestData, getHostConnection().getApplication().getAppResources());
						rc = getHostConnection().waitUntilNextScreen(waitConditions);
					} catch (GXIllegalWaitArgument ex) {

						// An invalid wait argument is reported as 5039 with the argument's
						// message, and no wait is performed.
						rc = 5039;
						m_errorMessage = "Invalid wait condition: " + ex.getMessage();
						GXLog.error(this, m_errorMessage);
					}
				}


				// state 4: user cancelled
				if (m_user.getState() != 4) {
					// A response is built only if nothing has failed yet. An error from
					// prepareResponse still reaches the logging just below.
					if (!GXResponseCodesHandler.isError(rc)) {
						rc = prepareResponse(responseRoot, action);
					}
					if (GXResponseCodesHandler.isError(rc)) {
						String hostErrorMessage = m_conn.getErrorMessage();
						// error 5018 is written to the Info log instead of the Error log
						if (rc == 5018) {
							GXLog.info(this, hostErrorMessage);
						} else {
							GXLog.error(this, hostErrorMessage);

						}
						// The connection's message is used only when this request has not already
						// set a more specific one.
						if ("".equals(m_errorMessage)) {
							m_errorMessage = hostErrorMessage;
						}
					}
				} else { // else = user was cancelled
					// A cancelled user always ends with 5018, whatever rc was before. The
					// user-cancelled text applies only when no other message was set.
					if ("".equals(m_errorMessage)) {
						m_errorMessage = "User " + m_user.getId() + " canceled";
					}
					rc = 5018;
				}
			}
		}

		// Any nonzero rc is written together with the message gathered during this request.
		if (rc != 0) {
			responseRoot.setErrorData(rc, m_errorMessage);
		}
		// Runs after every request that reaches this point, so field builders start from the
		// application configuration for the next request.
		connection.resetFieldBuildersWithAppConfig();

		// needed for old requests
		if (GXSessionRequestBridge.isOldRequest(requestData) || action.equals("GetStatus")) {
			// Old-style requests and GetStatus read the current screen number from this field of
			// the response.
			GXSessionResponseBridge.setSessionSeqScreenNumber(responseRoot, getHostConnection().getLastScreenNumber());
		}

		updateApplicationParms(responseRoot);
		updateWarning(responseRoot);
		// Empties both this object's message and the connection's message, so the next request
		// starts with no leftover error.
		clearError();

		return flagContinue;
	}

	private void getApplicationConfig(GXCommonResponseMessage responseRoot) {
		responseRoot.setResponseData(createApplicationConfig());
	}
	/**
	 * False when the host configuration does not implement the data-transfer interface at all.
	 */
	private boolean isNaturalDataTransferSupported(GXApplicationConfiguration config) {
		boolean supportNaturalDataTransfer = false;
		if (config.getApplicationHostConfig().getHostConfiguration() instanceof GXIHostConfigurationNaturalDataTransferSupport) {
			supportNaturalDataTransfer = ((GXIHostConfigurationNaturalDataTransferSupport) config
					.getApplicationHostConfig().getHostConfiguration()).isNaturalDataTransfer();
		}
		return supportNaturalDataTransfer;
	}

	/**
	 * Trim defaults to true when there is no screen-content section, and the device name is empty
	 * when no connection is bound. Keyboard mappings are read from the configuration manager by
	 * application name, not from the user's conf, and are sent in serialized form. The
	 * non-activity timeout is narrowed to int.
	 */
	private GXClientApplicationConfig createApplicationConfig() {
		GXApplicationConfiguration applConfig = m_user.getApplication().conf;
		GXApplicationHostConfiguration hostConfig = applConfig.getApplicationHostConfig();

		boolean isTrimFields = true;

		if (applConfig.getScreenContent() != null) {
			isTrimFields = applConfig.getScreenContent().isTrim();
		}
		String deviceName = "";
		if (m_conn != null) {
			deviceName = m_conn.getDeviceName();
		}
		
		
		GXApplicationConfiguration applicationConfiguration = GXConfigManagerV2.instance().getApplicationByName(applConfig.getName());
		List<GXKeyboardMapping> keysList = applicationConfiguration.getKeyboardMappings().getKeyboardMappingsList();
		GXKeyboardMapping[] keysArr = keysList.toArray(new GXKeyboardMapping[keysList.size()]);

		return new GXClientApplicationConfig(m_user.getApplication().getName(), hostConfig.getHostConfiguration().getDeviceType()
				.toString(), hostConfig.getHostConfiguration().getAddress(), m_user.getApplication().getLanguage(), isTrimFields,
				isNaturalDataTransferSupported(applConfig), applConfig.getReplayConfig().getFileName(), (int)hostConfig.getNonActivityTimeout(), deviceName, GXKeyboardKeysSerializer.serialize(keysArr));
	}

	/**
	 * Synchronized so that concurrent replay positioning on this object runs one at a time. Moving
	 * backwards requires reconnecting to the replay source from its start. For example, client 3
	 * with server 7 reconnects, then sets screen 3. Client 9 with server 7 just sets screen 9.
	 */
	private synchronized void setReplayScreen(GXSetReplayScreen replayScreenInfo, GXCommonResponseMessage responseRoot) {
		int serverScreenNumber = getHostConnection().getReplayerStatus().getCurrScreenNumber();

		GXLog.debug(this, "setReplayScreen: client screen number: " + replayScreenInfo.getScreenNumber() + " server screen number: "
                + serverScreenNumber);

		if (replayScreenInfo.getScreenNumber() < serverScreenNumber) {
			GXLog.debug(this, "reconnecting to replay file");

			// reconnect to the replay file and start over
			reconnectHost(responseRoot);
		}
		// Calls getHostConnection again so that it uses whatever connection m_conn holds after a
		// reconnect.
		getHostConnection().setReplayScreen(replayScreenInfo);
	}

	private void getReplayScreenData(GXCommonResponseMessage responseRoot) throws GXSendDataAnalysisException {
		responseRoot.setResponseData(getHostConnection().getReplayScreenData());
	}

	private void getReplayerStatus(GXCommonResponseMessage responseRoot) {
		responseRoot.setResponseData(getHostConnection().getReplayerStatus());
	}

	private void getReplayerInfo(GXCommonResponseMessage responseRoot) {
		responseRoot.setResponseData(getHostConnection().getReplayerInfo());
	}

	/**
	 * Each visual-order string maps to its logical-order form in the screen's direction. Duplicate
	 * input strings collapse into one glossary entry.
	 */
	private void bidiTranslate(GXBidiTranslatorRequest req, GXCommonResponseMessage responseRoot) {
		// glossary maps elements to be translated to their translation
		Map<String,String> glossary = new HashMap<String,String>();
		boolean isRTL = req.isRTL();
		// create translation for elements in request
		Vector<String> contents  = req.getContents();
		for (String content : contents) {
			// translate Visual to Logical
			glossary.put(content, GXBidiStringUtil.visual2Logical(content, isRTL));
		}
		GXBidiTranslatorResponse responseDate = new GXBidiTranslatorResponse();
		responseDate.setGlossary(glossary);
		responseRoot.setResponseData(responseDate);
	}

	private void reconnectHost(GXCommonResponseMessage responseRoot) {
		// The dynamic config must be read before clean, because clean sets m_conn to null.
		GXIDynamicConfig config = getHostConnection().getConfigFactory().getDynamicConfig();
		clean(GXUserStopReason.STOPPED_BY_OWNER);

		try {
			initiateConnection(config, responseRoot);
		} catch (GXLicenseException ex) {
			GXLog.exception(this, ex);
		}
	}

	/**
	 * Emulator detach errors are logged and not propagated. The attach flag is cleared even with
	 * no connection, so the next processRequest attaches again.
	 */
	public void detach() {
		if (m_conn != null)
			try {
				getHostConnection().emu.detach();
			} catch (Exception e) {
				GXLog.exception(this, e, "Unknown error in detaching user");
			}

		m_isAttached = false;
	}

	/**
	 * Does nothing when the user has no service manager, and m_conn then stays set. Otherwise it
	 * ends the connection, nulls m_conn and removes the log context registered in
	 * initiateConnection.
	 */
	public void clean(GXUserStopReason stopReason) {
		GXServiceManager manager = m_user.getServiceManager();
		if (manager != null) {
			manager.end(getHostConnection(), stopReason, m_user.getId());
			if (this.m_conn != null)
				GXLog.info(this, "Session connection ID: " + this.m_conn.getId() + " was disconnected");
			m_conn = null;
			// remove the MDC from log4j
			GXLog4J.instance().unregisterCurrentThreadContext();
		}
	}

	/**
	 * Old-style requests are converted with the direction of the untransformed screen. A
	 * field-content failure is stored on the connection, so every failure reads its message from
	 * the same place below.
	 */
	private int safeSendKeys(Object requestData) {
		GXSendKeysRequest newSendKeyRequest;
		if (GXSessionRequestBridge.isOldRequest(requestData)) {
			newSendKeyRequest = GXSessionRequestBridge.convertOldSendKeys(requestData, getDisplayEmulationSession()
					.getRuntimeScreenNotTransformed().isRightToLeft());
		} else {
			newSendKeyRequest = (GXSendKeysRequest) requestData;
		}

		int rc;
		try {
			rc = getHostConnection().sendKeysFromClientRequest(newSendKeyRequest);
		} catch (GXFieldContentNotSetException ex) {
			getHostConnection().setErrorMessage(ex.getMessage());
			rc = ex.getErrorCode();
		}

		if (rc != 0) {
			m_errorMessage = m_conn.getErrorMessage();
			GXLog.error(this, m_errorMessage);
		}

		return rc;
	}

	/**
	 * Attach, ReadOnlyAttach, SendKeys and Connect return 0 without touching the screen. Otherwise
	 * the screen is rebuilt. A rebuild error with no message takes the connection's message
	 * instead of being logged.
	 */
	private int prepareResponse(GXCommonResponseMessage responseRoot, String action) {
		
		int rc=0;
		if (action.equals("Attach") || action.equals("ReadOnlyAttach") || action.equals("SendKeys") || action.equals("Connect")) {
			return rc;
		}
		try {
			getHostConnection().rebuildScreen(null, false);
		} catch (GXHostConnectionException e) {
			if (e.getMessage() != null)
				GXLog.error(this, e.getMessage());
			else
				m_errorMessage = m_conn.getErrorMessage();
			rc = e.getReturnCode();
		}

		if (GXResponseCodesHandler.isError(rc))
			return rc;
		
		if (action.equals("GetStatus"))
			return rc;
		
		// A data-transfer failure is written to the response as 5100 directly. rc stays 0, so
		// processRequest does not overwrite it.
		boolean screenAdded = getHostConnection().addNewScreenToResponse(responseRoot, false);

		if (screenAdded && isNaturalDataTransferSupported(m_user.getApplication().conf) && m_naturalDataTransferManager != null) {
			if (m_naturalDataTransferManager.checkIfInNaturalDataTransferSession()) {
				try {
					m_naturalDataTransferManager.setNaturalDataTransferParametersInResponse(action, responseRoot);
				} catch (GXNaturalDataTransferException e) {
					GXLog.error(this, "Natural Data Transfer process cannot be started: " + e.getMessage());
					responseRoot.setErrorData(5100, e.getMessage());
				}
			}
		}
		
		return  rc;
		
	}

	/** synchronizes the screen of the host connection before handling the request. */
	private int synchronizeScreen() {
		return getHostConnection().synchronizeScreen();
	}

	/**
	 * A single host-quiet condition with the application's blank-screen timeout, used as the
	 * wait-for-next-screen default.
	 */
	private GXServerWaitCondition[] createWaitNextSeqCondition() {
		GXServerWaitHostQuiet waitNextSeq = new GXServerWaitHostQuiet();

		waitNextSeq.setBlankScreenTimeout(m_user.getApplication().conf.getApplicationHostConfig().getBlankScreenTimeout());

		return new GXServerWaitHostQuiet[]{waitNextSeq};
	}

	/**
	 * Returns the connection's path code, the code of a GXPathException, or 5017 for any other
	 * exception. The path name is used only in error messages.
	 */
	private int executePath(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {

		String pathName = GXSessionRequestBridge.getPathName(requestRoot.getRequestData());
		int rc = 0;

		// Navigate requests are redirected to the dummy application map. Both the request and the
		// name used in error messages are changed.
		if( requestRoot.getRequestData() instanceof GXNavigateRequest ) {
			((GXNavigateRequest)requestRoot.getRequestData()).setMapName(GXApplicationResource.DUMMY_APPLICATION_MAP.getName());
			pathName = GXApplicationResource.DUMMY_APPLICATION_MAP.getName();
		}

		try {
			rc = getHostConnection().executePath(requestRoot, responseRoot);

			// Support being on implies initiateConnection built the manager. A transfer exception
			// thrown here falls to the generic catch and becomes 5017.
			if (isNaturalDataTransferSupported(m_user.getApplication().conf) && m_naturalDataTransferManager.checkIfInNaturalDataTransferSession()) {
				m_naturalDataTransferManager.setNaturalDataTransferParametersInResponse("ExecPath", responseRoot);
			}
			if (GXResponseCodesHandler.isError(rc))
				m_errorMessage = m_conn.getErrorMessage();

		} catch (GXPathException pe) {
			m_errorMessage = "Executing path [" + pathName + "] failed";
			if (pe.getMessage() != null)
				m_errorMessage += ": " + pe.getMessage();

			GXLog.error( this, m_errorMessage );
			rc = pe.getErrorCode();

		} catch (Exception e) {
			m_errorMessage = "Executing path [" + pathName + "] failed";
			if (e.getMessage() != null)
				m_errorMessage += ": " + e.getMessage();

			GXLog.exception(this, e, m_errorMessage);

			rc = 5017;
		}

		return rc;
	}

	// handles the ExecProcedure request
	private void executeProcedure(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {
		// Feeds the request bytes to the binary server logic and returns its output, collected in
		// memory, as a binary response. Exceptions from the logic are not caught here.
		GXBinaryServerLogic logic = new GXBinaryServerLogic(m_user.getApplication().getServerContext());
		ByteArrayInputStream bais = new ByteArrayInputStream(((GXBinaryRequest) requestRoot.getRequestData()).getData());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		logic.processRequest(new DataInputStream(bais), new DataOutputStream(baos));

		responseRoot.setResponseData(new GXBinaryResponse(baos.toByteArray()));
	}

	private GXIDisplayEmulationSession getDisplayEmulationSession() {
		return (GXIDisplayEmulationSession) m_conn;
	}

	private void clearError() {
		m_errorMessage = "";
		// Requires a bound connection, as the tail of processRequest does.
		m_conn.clearError();
	}

	private void updateApplicationParms(GXCommonResponseMessage responseRoot) {
		// Copies the connection's current application, host and dynamic configuration into the
		// response.
		GXRuntimeSessionMessageBridge.setApplicationParameters(responseRoot, m_conn.getConfigFactory().getApplConfig(), m_conn
				.getConfigFactory().getHostConfig(), m_conn.getConfigFactory().getDynamicConfig());
	}

	private GXUser getUser() {
		return m_user;
	}

	public void setApplication(GXAppl application) {
		getHostConnection().setApplication(application);
	}

	/**
	 * Answers with the named table built for the current screen. When the current screen has no
	 * usable name, the method returns with neither a table nor an error. Every failure is reported
	 * as 5080.
	 */
	private void getHostTable(GXSessionRequestMessage requestRoot, GXCommonResponseMessage responseRoot) {
        Object requestData = requestRoot.getRequestData();		
		String tableName = GXSessionRequestBridge.getHostTableName(requestData);

		try {
			// create the table
			GXApplicationResource applRes = m_user.getApplication().getAppResources();

			HostTable_Element tableElement = getTableRepositoryElement(tableName);

			if (tableElement == null) {
				return; // there is no need to create a screen table without
				// table definition on the screen !
			}

			GXITable table = null;
			Mappings_Element mappings = null;

			// Type 3 is a screen table read from the current screen, marked as not changing it.
			// Types 4 and 9 run a path to fill the table and are marked as changing the screen.
			switch (tableElement.getInvokedObjectCore().getType()) {
			case 3: // screen
				GXSessionResponseBridge.setTableType(responseRoot, "screenNotChanged");
				// createScreenTable throws a TableException when the current screen is not the
				// table's screen.
				table = createScreenTable(tableElement);
				Screen_Element screen = (Screen_Element) applRes.getElementByGuid(tableElement.getInvokedObjectGuid());
				GXOldAbstractScreenEntity oldScreenEntity = GXOldAbstractScreenEntity.newInstance(screen);
				mappings = oldScreenEntity.getStaticMappings();

				break;
			case 4:
			case 9: // path based tables
				GXSessionResponseBridge.setTableType( responseRoot, "screenChanged");
				String workingFolder = GXSessionRequestBridge.getWorkingFolder(requestData);
				// The path is named by the invoked object's folder and name, and it runs with
				// input built from the request's working folder.
				GXIPathInput pathInput = ((GXHostConnection) m_user.getHostConnection()).createPathInputFromRequest(requestRoot,
						workingFolder);
				String folderName = m_user.getApplication().getAppResources().getFolderAsString(tableElement.getInvokedObjectParentIndex());
				pathInput.setPathName(GXElementHandler.getFullEntityName(folderName, tableElement.getInvokedObjectName()));

				GXHostTableDefinition tableWrapper = applRes.getRuntimeResource().getHostTableEntity(tableElement);
				// The id is set to -1 on the shared definition before each execution.
				tableWrapper.setId(-1);
				table = tableWrapper.execute(new GXTableExecutionContext(getDisplayEmulationSession(), pathInput));

				break;
			default:
				throw new IllegalArgumentException("Invalid table type: " + tableElement.getInvokedObject().getType());
			}
			

			// set the response data
			GXSessionResponseBridge.setSessionHostTable(responseRoot, // responseRoot
					table,
					GXSessionRequestBridge.isHostTableFullDetails(requestData), // full
					m_user.getApplication().conf.getLanguageConfig().getLanguageDir().isScreenDirectionRTL(),
					mappings, // static mappings
					((GXHostConnection) m_user.getHostConnection()).getRuntimeScreenNotTransformed().getSize(),
					tableElement);

		} catch (TableException e) {
			responseRoot.setErrorData(5080, "Error creating table: " + e.getMessage());
			GXLog.error(this, e.getMessage());
		} catch (GXPathException e) {
			responseRoot.setErrorData(5080,"Path Exception");
			GXLog.error(this, "Error creating table " + tableName + ": Path Exception");
		} catch (Exception e) {
			responseRoot.setErrorData(5080, "Error creating table: " + e.getMessage());
			GXLog.exception(this, e, "Unexpected error creating table " + tableName);
		}
	}

	/**
	 * The table's screen must be the current screen, compared by full name. The table is then read
	 * from a snapshot of the untransformed screen.
	 */
	private GXITable createScreenTable(HostTable_Element tableElement) throws TableException, GXColumnNotFoundException {
		// build a table for the current screen, according to screen and table
		// definition.

		// some checks that table is for the current screen
		GXRuntimeScreen screen = ((GXHostConnection) m_user.getHostConnection()).getRuntimeScreenNotTransformed();

		String screenName = screen.getFullName();
		GXScreenDefinition tableScreen = m_user.getApplication().getAppResources().getRuntimeResource()
				.getScreenEntity(tableElement.getInvokedObjectId());
		if (!(tableScreen.getFullName().equals(screenName))) {
			throw new TableException("Screen mismtach.");
		}

		GXScreenWrapperTable tableWrapper = (GXScreenWrapperTable) m_user.getApplication().getAppResources().getRuntimeResource()
				.getHostTableEntity(tableElement);
		tableWrapper.setId(-1);
		return tableWrapper.execute(new GXTableExecutionContext(new GXClientScreen(screen)));
	}

	/**
	 * Returns null when the short screen name is empty, UNKNOWN or NAT_DATA_TRANSFER, and throws
	 * when no table is found. The special name "* current screen table *" is resolved only against
	 * the current screen and never by a global name lookup.
	 */
	private HostTable_Element getTableRepositoryElement(String tableName) throws TableException {
		String currentScreenName = ((GXHostConnection) m_conn).getRuntimeScreenNotTransformed().getName();
		String screenName = GXElementHandler.getShortEntityName(currentScreenName);

		if ((GXStringUtil.isStringEmpty(screenName)) || (screenName.equalsIgnoreCase("UNKNOWN"))
				|| (screenName.equalsIgnoreCase("NAT_DATA_TRANSFER"))) {
			return null;
		}

		// The lookup is first by screen and name. For example, table T not defined on screen S
		// then falls back to any table named T.
		HostTable_Element tableElement = getTablePerScreenAndTableName(tableName, currentScreenName);
		if ((tableElement == null) && !(tableName.equals("* current screen table *"))) {
			tableElement = getTableByName(tableName);
		}
		if (tableElement == null) {
			throw new TableException("Table " + tableName + " not found.");
		}

		return tableElement;
	}

	/**
	 * Linear scan that returns the first table with an exactly equal, case-sensitive name, or
	 * null.
	 */
	private HostTable_Element getTableByName(String tableName) {
		HostTables_Element tables = m_user.getApplication().getAppResources().getHostTables();
		for (int i = 0; i < tables.getHostTableCount(); i++) {
			HostTable_Element hostTable = tables.getHostTableAt(i);
			if (hostTable.getName().equals(tableName)) {
				return hostTable;
			}

		}
		return null;
	}

	/**
	 * For the special name, the current screen's single table is returned. With two or more tables
	 * the result is null, which makes the caller report "not found".
	 */
	private HostTable_Element getTablePerScreenAndTableName(String tableName, String currentScreenName) {
		HostTables_Element tables = m_user.getApplication().getAppResources().getHostTablesByInvokedScreen(currentScreenName);

		if ((tables == null) || (tables.getHostTableCount() == 0)) {
			return null;
		}

		if (tableName.equals("* current screen table *")) {
			return (tables.getHostTableCount() == 1) ? tables.getHostTableAt(0) : null;
		}
		for (int i = 0; i < tables.getHostTableCount(); i++) {
			HostTable_Element hostTable = tables.getHostTableAt(i);
			if (hostTable.getName().equals(tableName)) {
				return hostTable;
			}
		}
		return null;
	}

	/**
	 * A private checked exception that carries the message shown in the 5080 response.
	 */
	private static class TableException extends Exception {
		public TableException(String message) {
			super(message);
		}
	}

	/**
	 * Always returns true. Host type 6 also adds up to eight customized keys, pf1 to pf8, whose
	 * captions are not blank, with data source 1.
	 */
	private boolean analyzeHostKeys(int seqScreenNumber, GXCommonResponseMessage responseRoot) {
		boolean flagContinue = true;

		// an empty screen is returned when the sequential screen number
		// doesn't match the number given in the request
		com.norsaro.applinx.common.message.session.response_element.Screen_Element responseScreen = new com.norsaro.applinx.common.message.session.response_element.Screen_Element();
		// A mismatch means the client's screen is outdated, so an empty screen is sent rather than
		// keys for a different screen.
		if (getHostConnection().emu.getCurrSequencialScreenNumber() != seqScreenNumber) { 
			GXSessionResponseBridge.addSessionOldScreen(responseRoot, responseScreen);
			return flagContinue;
		}
		HostKeys_Element keys = getHostConnection().getHostKeys();
		
		fillKeysInResponse(keys, responseScreen);
				
		// collect custom function keys (per-client assignements only)
		if (getHostConnection().getHostType() == 6) { 
			for (int i=1; i <= 8 ; i++) {
				String caption = getHostConnection().getCustomizedFunctionKey(i);
				if (caption != null && caption.trim().length() > 0) {
					HostKey_Element hostKey = new HostKey_Element();
					hostKey.setAction("[pf"+i+"]");
					hostKey.setCaption(caption);
					hostKey.setDataSource(1);
					responseScreen.addHostKey(hostKey);
				}
			}
		}

		GXSessionResponseBridge.addSessionOldScreen(responseRoot, responseScreen);
		return flagContinue;
	}

	/**
	 * With the successive-lines setting, copying stops at the first key that is too far from the
	 * previous key. The limit is 2*cols-8: at 80 columns it is 152, so keys at 1760 and 1840 are
	 * kept and a following key at 2000 stops the loop.
	 */
	private void fillKeysInResponse(HostKeys_Element keys, com.norsaro.applinx.common.message.session.response_element.Screen_Element screen) {
		int cols = getHostConnection().getRuntimeScreenNotTransformed().getSize().getWidth();
		if (keys != null) {
			for (int i = 0; i < keys.getHostKeyCount(); i++) {
				HostKey_Element hostKey = keys.getHostKeyAt(i);
				if (m_user.getApplication().conf.getHostKeysConfig().isSuccessiveLines()) {
					if (i != 0 && Math.abs(hostKey.getPosition() - keys.getHostKeyAt(i-1).getPosition()) > (cols * 2 - 8)) {
						break;
					}
				}
				hostKey.setDataSource(hostKey.getDataSource());
				screen.addHostKey(hostKey);
			}
		}
	}
	
	/**
	 * Includes the attach flag, the last error message and the user's own string form.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("isAttached", m_isAttached)
			.append("errorMessage", m_errorMessage)
			.appendAsObjectToString( m_user )
			.toString();
	}

	@Override
	public void setHowLongToWaitForConnection(long timeout) {
		m_connectionTimeout = timeout;
	}

	/**
	 * True only when the wait strictly exceeds the timeout. With a timeout of 30000, an age of
	 * 30000 gives false and 30001 gives true.
	 */
	@Override
	public boolean hasWaitedEnoughForConnection() {
		return ( howLongWaitedForConnection() - m_connectionTimeout ) > 0;
	}

	@Override
	public long howLongWaitedForConnection() {
		// The user's age stands for the time spent waiting for a connection.
		return m_user.getAge();
	}
}
