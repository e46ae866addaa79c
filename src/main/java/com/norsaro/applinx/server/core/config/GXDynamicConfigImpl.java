/*
 * Holds the connection settings for one display or printer session. The constructor seeds them
 * from the application and host configuration, and each incoming request then overrides them.
 * updateConfigurationFromRequest sends older Root_Element requests and newer GXAbstractRequest
 * requests down separate paths, and both end in setApplicationParams. There, an empty value keeps
 * the current setting and "-" switches a feature off or clears it. Printer-only values such as
 * transparent-block handling, host transform and drawers are read only for session type 1.
 * getResolvedFileName passes a file name through GXStringUtil.resolveStamp for the %t, %u and %c
 * stamps.
 */
package com.norsaro.applinx.server.core.config;

import com.norsaro.applinx.baseobject.GXAbstractRequest;
import com.norsaro.applinx.baseobject.GXCreateSessionRequest;
import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.applinx.common.designtime.model.config.GXApplicationConfiguration;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXApplicationConnectionInfoColumn;
import com.norsaro.applinx.common.message.session.request_element.DisplayConnectionRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.PrinterConfig_Element;
import com.norsaro.applinx.common.message.session.request_element.PrinterConnectionRequest_Element;
import com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element;
import com.norsaro.applinx.common.message.session.request_element.Root_Element;
import com.norsaro.applinx.common.runtime.message.GXSessionRequestMessage;
import com.norsaro.applinx.server.core.GXSessionRequestBridge;
import com.norsaro.applinx.server.core.services.GXConnectionInfo;
import com.norsaro.util.GXStringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Mutable and cumulative: most setters change a field only when the incoming value is non-empty,
 * so values from earlier requests persist until replaced.
 */
public class GXDynamicConfigImpl implements GXIDynamicConfig
{
	private String m_deviceName;
	private String m_associateDeviceName;
	private String m_hostAddress;
	private String m_hostPort;
	private boolean m_isUppercaseInput;
	private boolean m_isTraceMode;
	private boolean m_isReplayMode;
	private String m_traceFileName;
	private String m_replayFileName;
	private int m_replayDelay;
	private String m_translateLanguage;
	private String m_applinxUserID;
	/**
	 * Session type 0 and 3 take display defaults and 1 takes printer defaults; any other value
	 * skips configuration defaults and gets only the host address, port and uppercase flag.
	 */
	private int m_sessionType = 0;
	/**
	 * Used unless a request or connection info supplies a non-empty HLLAPI name.
	 */
	private String m_hllapiName = "A";
	private String m_messageQueue;
	private String m_messageLibrary;
	private boolean m_isIgnoreTransparentBlocks = false;
	private boolean m_isTransparentDataASCII = false;
	private boolean m_isIgnoreVCS = false;
	private boolean m_isIgnoreFFinTransparent = false;
	private boolean m_isTranslateEscape = false;
	private String m_escapeTranslation = null;
	private String m_transparentStartTrigger = null;
	private String m_transparentEndTrigger = null;
	private boolean m_bypassGDI = false;
	private boolean m_hostTranformEnabled = false;
	/**
	 * Stays empty until a print request with printer settings replaces it.
	 */
	private String m_printerModel = ""; //$NON-NLS-1$
	private byte m_drawer1 = 0;
	private byte m_drawer2 = 0;
	private byte m_envelopeHopper = 0;
	private boolean m_ASCII899 = false;
    private String m_customizedObject = null;
	private String m_customizedLibrary = null;
	private String m_hostUsername;
	private String m_hostPassword;
	private String m_hostNewPassword;
	private boolean m_doNotPrintSISOAsSpace;
	/**
	 * Null until session type 3 is constructed or a trace file value other than "-1" is applied.
	 */
	private GXRequestTraceInfo m_requestTraceInfo = null;
	
	// as400 parameters
	private String m_user = null;
	private String m_subPassword = null;
	private String m_currentLibrary = null;
	private String m_initialMenu = null;
	private String m_programToCall = null;
	private String m_kerberosServicesTicket = null;
	private String m_kerberosEncoding = null;
		
	public GXDynamicConfigImpl(
			GXApplicationConfiguration confAppl,			
			GXIDisplayHostConfiguration hostConfiguration, int sessionType)
	{
		// Must run before getDefaultValues, whose switch reads m_sessionType.
		setSessionType(sessionType);
		getDefaultValues(confAppl, hostConfiguration);
	}

	private void getDefaultValues(
			GXApplicationConfiguration confAppl,
			GXIDisplayHostConfiguration hostConfiguration)
	{
		switch(m_sessionType)
		{
		case 0:
		case 3:						
			m_deviceName = "";	
			m_traceFileName = confAppl.getRecorderConfig().getFileManager().getFileNameFormat();
			m_isTraceMode = confAppl.getRecorderConfig().isEnabled();
			m_replayFileName = confAppl.getReplayConfig().getFileName();
			// The delay code is narrowed to int by the cast.
			m_replayDelay = (int) confAppl.getReplayConfig().getDelay().getCode();
			m_isReplayMode = confAppl.getReplayConfig().isActive();	
			
			
			// Only host configurations implementing GXIUserPasswordRequired supply credentials;
			// otherwise both fields stay null.
			if (hostConfiguration instanceof GXIUserPasswordRequired)
			{
				GXIUserPasswordRequired config = (GXIUserPasswordRequired)hostConfiguration;
				m_hostUsername = config.getUser();
				m_hostPassword = config.getPassword();
			}
			
			break;
		case 1: // printer session
			m_deviceName = confAppl.getPrinterConfig().getDeviceName();			
			// An empty printer device name means the printer is tied to an associated device, so
			// that name is read only in this case.
			if (m_deviceName.equals(""))
			{
				m_associateDeviceName = confAppl.getPrinterConfig().getAssociatedDevice();
			}
			
			m_traceFileName = confAppl.getPrinterConfig().getTraceFileName();
			// Trace mode is set to the inverse of the printer configuration's enable-file flag.
			m_isTraceMode = !confAppl.getPrinterConfig().isEnableFile();
			m_replayFileName = confAppl.getPrinterConfig().getReplayConfig().getFileName();
			m_replayDelay = (int) confAppl.getPrinterConfig().getReplayConfig().getDelay().getCode();
			m_isReplayMode = confAppl.getPrinterConfig().getReplayConfig().isActive();
			m_messageQueue = confAppl.getPrinterConfig().getMessageQueue();
			m_messageLibrary = confAppl.getPrinterConfig().getMessageLibrary();
			// These transparent-block settings start at their defaults here; a print request
			// carrying printer settings replaces them later.
			m_isIgnoreTransparentBlocks = false;
			m_isTransparentDataASCII = false;
			m_isIgnoreVCS = false;
			m_isIgnoreFFinTransparent = false;
			m_isTranslateEscape = false;
			m_escapeTranslation = null;
			m_transparentStartTrigger = null;
			m_transparentEndTrigger = null;
			break;

		default:
			break;
		}
		
		// Type 3 took the display defaults above, but tracing is then forced off and a trace info
		// object is built from that disabled state, so getTraceFileInfo is non-null from the
		// start.
		if (m_sessionType == 3)
		{
			m_traceFileName = null;
			m_isTraceMode = false;
			m_requestTraceInfo = 
				new GXRequestTraceInfo(m_isTraceMode,m_traceFileName);
		}
		
		m_translateLanguage = null;
		m_applinxUserID = "";	//$NON-NLS-1$
		// Applied for every session type, including ones the switch skipped.
		m_hostAddress = hostConfiguration.getAddress();
		// The int port becomes text, e.g. 23 becomes "23", matching the string overrides that come
		// from requests.
		m_hostPort = String.valueOf(hostConfiguration.getPort());
		m_isUppercaseInput = hostConfiguration.isInputToUppercase();
		
	}
	

	/**
	 * Reads named application parameters and passes null for replay delay, user ID, new password
	 * and uppercase input, so those keep their current values.
	 */
	public void extractParamsFromConnectionInfo(GXConnectionInfo info)
	{
		String replay = info.getApplicationParameter("HostReplayFile");  
		String trace = info.getApplicationParameter("HostTraceFile");
		String device = info.getApplicationParameter("DeviceName");
		String lang = info.getApplicationParameter("Language");
		String address = info.getApplicationParameter("HostAddress");
		String port = info.getApplicationParameter("HostPort");
		String hllapiName = info.getApplicationParameter("HLLAPIName");
        
		String hostUserName = info.getApplicationParameter(
				GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.HOST_USERNAME.toString());		
		String hostPassword = info.getApplicationParameter(
				GXApplicationConnectionInfoColumn.GXApplicationConnectionInfoAttributeTypes.HOST_PASSWORD.toString());		
		
		setApplicationParams(replay, null, trace, device, lang, null, 
				hostUserName, hostPassword, null, address, port, null,
				hllapiName);
	}
	
	/**
	 * When not connecting, every connection field is null and only language and uppercase settings
	 * can change; a connecting request with no display connection element raises
	 * IllegalStateException.
	 */
	public void extractParamsFromRequest(Root_Element reqElement, boolean isConnecting)
	{
		String device,lang;
		String replay,userId,address,isUppercaseInput, hllapiName,port,trace;
		String associateDevice, securedUserId, securedPass;
		String messageQueue, messageLibrary;
		
		DisplayConnectionRequest_Element displayConnectionReq = reqElement.getDisplayConnectionRequest();
		if (isConnecting && displayConnectionReq == null)
		{
			throw new IllegalStateException();
		}
		
		replay = isConnecting? displayConnectionReq.getReplayFile() : null;		       
		trace = isConnecting? displayConnectionReq.getTraceFile() : null;
		device = isConnecting? displayConnectionReq.getDeviceName() : null; 
		// An empty language is ignored by setTranslateLang, so the current language stays unless
		// retrieval settings provide one.
		lang = "";
		userId = isConnecting? reqElement.getGeneralUserInfoId() :  null;
		address = isConnecting? displayConnectionReq.getHostAddress() : null; 
		port = isConnecting? String.valueOf(displayConnectionReq.getHostPort()) : null;
		hllapiName =  isConnecting? displayConnectionReq.getHllapiName() : null;
		// An empty string is not null, so when no retrieval settings are found setUppercaseInput
		// turns uppercase input off.
		isUppercaseInput = "";
		securedUserId = isConnecting? displayConnectionReq.getSecuredUserId() : null; 
		securedPass = isConnecting? displayConnectionReq.getSecuredUserPassword(): null;
		
		RetrievalSettings_Element retSettings = null;
		// Retrieval settings come from the screen request if present, otherwise from the
		// execute-path request.
		if (reqElement.getScreenRequest() != null)
			retSettings = reqElement.getScreenRequest().getRetrievalSettings();
		else if (reqElement.getExecutePathRequest() != null)
			retSettings = reqElement.getExecutePathRequest().getRetrievalSettings();
		else if (reqElement.getScreenRequest() != null)
			retSettings = reqElement.getScreenRequest().getRetrievalSettings();
			
		
		if(retSettings != null)
		{
			lang = retSettings.getTranslationLanguage(); 
			isUppercaseInput = retSettings.getUppercaseInput();
		}

		setApplicationParams(replay, null, trace, device, lang, userId,
				securedUserId, securedPass, null, address, port, isUppercaseInput,
				hllapiName);

		// Printer-only settings follow; display sessions leave them at their defaults.
		if (isPrinter())
		{
			PrinterConnectionRequest_Element printerConReq = reqElement.getPrinterConnectionRequest();			
			associateDevice = isConnecting? printerConReq.getAssociateDeviceName() : null;            
			messageQueue = isConnecting? printerConReq.getMessageQueue() : null;
			messageLibrary = isConnecting? printerConReq.getMessageLibrary() : null;
			
			setPrinterParameters(associateDevice, messageQueue, messageLibrary);
			
			if( reqElement.getPrintRequest() != null &&
				reqElement.getPrintRequest().getPrinterConfig() != null)
			{
				
				PrinterConfig_Element printerSettings = reqElement.getPrintRequest().getPrinterConfig();  
				
				m_isIgnoreTransparentBlocks = printerSettings.getIgnoreTransparent();		
				m_isTransparentDataASCII = printerSettings.getTransparentDataASCII();		
				m_isIgnoreVCS = printerSettings.getIgnoreVCS();			
				m_isIgnoreFFinTransparent = printerSettings.getIgnoreFFinTransparent();	
				m_escapeTranslation = printerSettings.getEscapeTranslation();
				// Escape translation is on only for a non-empty string; otherwise the translation
				// is stored as null.
				m_isTranslateEscape = m_escapeTranslation != null &&
										m_escapeTranslation.length() > 0;
				
				if (!m_isTranslateEscape)
					m_escapeTranslation = null;
				
				m_transparentStartTrigger = printerSettings.getTransparentStartTrigger();
				m_transparentEndTrigger = printerSettings.getTransparentEndTrigger();
				m_bypassGDI = printerSettings.getTransparentBypassGDI();
				m_doNotPrintSISOAsSpace = printerSettings.getDoNotPrintSISOAsSpace();
				m_hostTranformEnabled = printerSettings.getHostTransformEnabled();
				m_printerModel = printerSettings.getHostTransformPrinterModel();
				// The byte cast keeps only the low eight bits, so 300 would become 44.
				m_drawer1 = (byte)printerSettings.getHostTransformDrawer1();
				m_drawer2 = (byte)printerSettings.getHostTransformDrawer2();
				m_envelopeHopper = (byte)printerSettings.getHostTransformEnvelopeHoper();
				m_ASCII899 = printerSettings.getHostTransformASCII899();
				// "-" clears the customized object to null; any other value is stored as given.
				// isUseWorkStationCustomization depends on whether this field is null.
				if ("-".equals(printerSettings.getHostTransformCostumizedObject()))
					m_customizedObject = null;
				else
					m_customizedObject = printerSettings.getHostTransformCostumizedObject();
				if ("-".equals(printerSettings.getHostTransformCostumizedLibrary()))
					m_customizedLibrary = null;
				else
					m_customizedLibrary = printerSettings.getHostTransformCostumizedLibrary();
			}			
		}
	}

	private boolean isPrinter()
	{
		return m_sessionType == 1;
	}

	/**
	 * A create-session request first applies the full connect set. Then, for every request, the
	 * translation language and uppercase variables are applied.
	 */
	public void extractParamsFromRequest(GXAbstractRequest request)
	{		
		
		if (request instanceof GXCreateSessionRequest)
		{
			extractParamsFromConnectRequest((GXCreateSessionRequest) request);
		}
		
		Map<String, GXVariable> vars = request.getVariables();
				
		setTranslateLang(getVar(vars, "com.norsaro.applinx.localizer.translation_language"));    
		setUppercaseInput(getVar(vars, "com.norsaro.applinx.emulation.uppercase_input"));  	
		
	}

	private void extractParamsFromConnectRequest(GXCreateSessionRequest request)
	{
		
		Map<String, GXVariable> vars = request.getVariables();
		
		String replayFileName = getVar(vars, "com.norsaro.applinx.config.replay_file");
		String replayDelayAsString = getVar(vars, "com.norsaro.applinx.config.replay_delay");
		// A missing or empty delay stays null, which keeps the current delay. A present value must
		// parse as an int, e.g. "250" gives 250, and a value such as "abc" throws
		// NumberFormatException.
		Integer replayDelay = GXStringUtil.isStringEmpty(replayDelayAsString) ?
				null : Integer.valueOf(Integer.parseInt(replayDelayAsString)); 
		String traceFileName = getVar(vars, "com.norsaro.applinx.config.trace_file");
		String deviceName = getVar(vars, "com.norsaro.applinx.emulation.device_name");
		String translateLanguage = getVar(vars, "com.norsaro.applinx.localizer.translation_language");    
		// The session ID is what gets stored as the user ID.
		String userId = request.getSessionID(); 		
		String hostUserName = request.getHostUserName();		
		String hostPassword = request.getHostPassword();
		String hostNewPassword = request.getHostNewPassword();
		String hostAddress = getVar(vars, "com.norsaro.applinx.emulation.host_address");
		String hostPort = getVar(vars, "com.norsaro.applinx.emulation.host_port");
		String isUppercaseInput = getVar(vars, "com.norsaro.applinx.emulation.uppercase_input");  		
        // Null keeps the current or default HLLAPI name.
        String hllApiName = null;
        
        setApplicationParams(replayFileName, replayDelay, traceFileName, deviceName, translateLanguage,
        					userId, hostUserName, hostPassword, hostNewPassword, hostAddress, hostPort,isUppercaseInput, hllApiName);
        
        //parameters for AS400
        setAS400Parameters(vars);
	}
	
	/**
	 * Each field is assigned directly, so a missing variable resets that field to null, unlike the
	 * keep-if-empty rule in setApplicationParams.
	 */
	private void setAS400Parameters(Map<String, GXVariable> vars)
	{
		m_user = getVar(vars, "com.norsaro.applinx.as400.userProfileName");
		m_subPassword = getVar(vars, "com.norsaro.applinx.as400.substitutePassword");
		m_currentLibrary = getVar(vars, "com.norsaro.applinx.as400.currentLibrary");
		m_initialMenu = getVar(vars, "com.norsaro.applinx.as400.initialMenu");
		m_programToCall = getVar(vars, "com.norsaro.applinx.as400.programToCall");
		m_kerberosServicesTicket = getVar(vars, "com.norsaro.applinx.as400.kerberosServicesTicket");
		m_kerberosEncoding = getVar(vars, "com.norsaro.applinx.as400.kerberosEncoding");
	}
	
	/**
	 * Returns null when the key is absent, otherwise the variable's value.
	 */
	private String getVar(Map<String, GXVariable> vars, String param)
	{
		if (vars.containsKey(param))
			return vars.get(param).getValue();
		
		return null;		
	}
	
	/**
	 * Applies request values by these rules: empty or null keeps the current setting, and "-"
	 * turns off replay or trace or clears the device name. The traceFileName value "-1" leaves
	 * tracing untouched.
	 */
	private void setApplicationParams(
			String replayFileName,
			Integer replayDelay,
			String traceFileName, 
			String deviceName,
			String translateLang,
			String userId, 
			String hostUsername,
			String hostPassword,
			String hostNewPassword,
			String hostAddress,
			String hostPort,
			String isUppercaseInput,
			String hllapiName)
	{
		if (!GXStringUtil.isStringEmpty(replayFileName))
		{
			// "-" disables replay but keeps the previous file name and delay.
			if (replayFileName.equals("-"))
			{
				m_isReplayMode = false;						
			}
			else
			{
				m_isReplayMode = true;
				m_replayFileName = replayFileName;				
				
				// A delay is taken only together with a new replay file name.
				if (replayDelay != null)
					m_replayDelay = replayDelay.intValue();
			}
		}
        
		if (!GXStringUtil.isStringEmpty(traceFileName))
		{
			// "-1" leaves trace mode, file name and trace info unchanged. "-" disables tracing but
			// keeps the old file name inside the rebuilt trace info.
			if (!traceFileName.equals("-1"))
			{
				if (traceFileName.equals("-"))
					m_isTraceMode = false;
				else
				{
					m_isTraceMode = true;
					m_traceFileName = traceFileName;				
				}
				
				// Rebuilt on every trace value other than "-1", so the trace info always reflects
				// the latest mode and name.
				m_requestTraceInfo = 
					new GXRequestTraceInfo(m_isTraceMode,m_traceFileName);
			}
		}
        
		if (!GXStringUtil.isStringEmpty(deviceName))
		{
			// "-" clears the device name. A real name clears the associated device, so the two
			// stay exclusive; setPrinterParameters applies the reverse rule.
			if (deviceName.equals("-"))
			{
				m_deviceName = "";
			}
			else
			{
				m_deviceName = deviceName;
				m_associateDeviceName = ""; 
			}
		}
		
		setTranslateLang(translateLang);
		
		if (!GXStringUtil.isStringEmpty(userId))
		{
			m_applinxUserID = userId;
		}
		
		// The password is replaced only together with a non-empty username, even when the password
		// is null. The new password changes only when it is non-empty.
		if (!GXStringUtil.isStringEmpty(hostUsername))
		{
			m_hostUsername = hostUsername;
			m_hostPassword = hostPassword;
			
			if (!GXStringUtil.isStringEmpty(hostNewPassword))
			{
				m_hostNewPassword = hostNewPassword;
			}
		}

		setUppercaseInput(isUppercaseInput);  		
        
		if (!GXStringUtil.isStringEmpty(hostAddress))
		{
			m_hostAddress = hostAddress;
		}			

		if (!GXStringUtil.isStringEmpty(hostPort))
        {
			m_hostPort = hostPort;
		}
		
		if (!GXStringUtil.isStringEmpty(hllapiName))
        {
			m_hllapiName = hllapiName;
		}
	}

	/**
	 * Only a non-empty language replaces the current one, so nothing here can clear it.
	 */
	private void setTranslateLang(String translateLang)
	{
		if (!GXStringUtil.isStringEmpty(translateLang))
		{
			m_translateLanguage = translateLang;
		}
	}

	/**
	 * Acts as a three-way setter: "true" in any letter case turns uppercase on, null leaves it
	 * unchanged, and any other non-null value such as "yes" or "" turns it off.
	 */
	private void setUppercaseInput(String isUppercaseInput)
	{
		if (Boolean.valueOf(isUppercaseInput))
        {
        	m_isUppercaseInput = true;
        }
        else if (isUppercaseInput != null)
        {
        	m_isUppercaseInput = false;
        }
	}

	/**
	 * A non-empty associated device clears the device name, keeping the two exclusive. Queue and
	 * library change only when non-empty.
	 */
	private void setPrinterParameters( 
			String associateDeviceName, 
			String messageQueue,
			String messageLibrary)
	{
		if (!GXStringUtil.isStringEmpty(associateDeviceName))
		{
			m_associateDeviceName = associateDeviceName;
			m_deviceName = ""; 
		}
		
		if (!GXStringUtil.isStringEmpty(messageQueue))
			m_messageQueue = messageQueue;
		
		if (!GXStringUtil.isStringEmpty(messageLibrary))
			m_messageLibrary = messageLibrary;
	}
	
	public void setDeviceName(String deviceName)
	{
		this.m_deviceName = deviceName;
	}

	public String getDeviceName()
	{
		return m_deviceName;
	}
	
	public String getAssociateDeviceName()
	{
		return m_associateDeviceName;
	}
	
	public String getHllapiName()
	{
		return m_hllapiName;
	}


	public boolean isTraceMode()
	{
		return m_isTraceMode;
	}

	public boolean isReplayMode()
	{
		return m_isReplayMode;
	}

	public String getTraceFileName()
	{
		return m_traceFileName;
	}

	public String getReplayFileName()
	{
		return m_replayFileName;
	}
	
	/**
	 * Null is ignored; any non-null name, even an empty one, turns replay on.
	 */
	public void setReplayFileName(String fileName)
	{
		if (fileName != null)
		{
			m_isReplayMode = true;
			m_replayFileName = fileName;
		}
	}

	public int getReplayDelay()
	{
		return m_replayDelay;
	}
	
	public void setReplayDelay(int delay)
	{
		m_replayDelay = delay;
	}

	public int getSessionType()
	{
		return m_sessionType;
	}
	
	public void setSessionType(int sessType)
	{
		m_sessionType = sessType;
	}
	
	public String getTranslateLanguage()
	{
		return m_translateLanguage;
	}

	public String getUserId()
	{
		return m_applinxUserID;
	}
	
	public void setUserId(String userId)
	{
		m_applinxUserID = userId;
	}

	public String getHostAddress()
	{
		return m_hostAddress;
	}

	public String getHostPort()
	{
		return m_hostPort;
	}
	
	public boolean isUppercaseInput()
	{
		return m_isUppercaseInput;
	}
	
	/**
	 * Resolves the %t stamp first, then %u with the user ID, then %c with the connection ID.
	 */
	public static String getResolvedFileName(String fileName,String userID, String connectionID)	
	{
		fileName = resolveTimeStamp(fileName);		
		fileName = GXStringUtil.resolveStamp(fileName, "%u", userID);
		fileName = GXStringUtil.resolveStamp(fileName, "%c", connectionID);
		return fileName;
	}	
	
	private static String resolveTimeStamp(String fileName)
	{
		// A new formatter on each call avoids sharing a SimpleDateFormat, which is not
		// thread-safe, across threads. The pattern yields a 23-character stamp in the JVM's
		// default time zone.
		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss.SSS");  //$NON-NLS-1$
		String timeStamp = timeFormat.format(new Date());		 
		return GXStringUtil.resolveStamp(fileName, "%t", timeStamp);		
	}

	public String getMessageLibrary()
	{
		return m_messageLibrary;
	}

	public String getMessageQueue()
	{
		return m_messageQueue;
	}

	public boolean isIgnoreTransparentBlocks()
	{		
		return m_isIgnoreTransparentBlocks;
	}

	public boolean isTransparentBlockDataASCII()
	{
		return m_isTransparentDataASCII;
	}

	public boolean isIgnoreFFinTransparentBlock()
	{
		return m_isIgnoreFFinTransparent;
	}

	public boolean isTranslateESC()
	{
		return m_isTranslateEscape;
	}
	
	public String getEscapeTranslation()
	{
		return m_escapeTranslation;
	}

	public boolean isIgnoreVerticalChannelSelect()
	{
		return m_isIgnoreVCS;
	}

	public String getHostUsername() {
		return m_hostUsername;
	}

	public String getHostPassword() {
		return m_hostPassword;
	}
	
	public String getHostNewPassword() {
		return m_hostNewPassword;
	}
	

	public void setHostUsername(String id) {
		m_hostUsername = id;
	}

	public void setHostPassword(String pwd) {
		m_hostPassword = pwd;
	}

	public void setHostNewPassword(String pwd) {
		m_hostNewPassword = pwd;
	}
	
	public String getTransparentStartTrigger() {
		return m_transparentStartTrigger;
	}
	
	public String getTransparentEndTrigger() {
		return m_transparentEndTrigger;
	}
	
	public boolean isBypassGDI() {
		return m_bypassGDI;
	}

	public boolean isHostPrintTranform() {
		return m_hostTranformEnabled;
	}
	
	public String getPrinterModel() {
		return m_printerModel;
	}

	public byte getDrawer1() {
		return m_drawer1;
	}

	public byte getDrawer2() {
		return m_drawer2;
	}

	public byte getEnvelopeHopper() {
		return m_envelopeHopper;
	}

	public boolean isASCII899() {
		return m_ASCII899;
	}
	
	/**
	 * True when either customization value is non-null; a "-" in the print request sets both to
	 * null, making this false.
	 */
	public boolean isUseWorkStationCustomization()
	{
		return getCustomizedLibrary() != null || getCustomizedObject() != null;
	   }

	public String getCustomizedObject() {
		return m_customizedObject;
	}

	public String getCustomizedLibrary() {
		return m_customizedLibrary;
	}
	
	//update configuration properties from a new request.
	public void updateConfigurationFromRequest(GXSessionRequestMessage requestRoot, boolean isConnecting)
	{
		// A request without data leaves every setting unchanged.
		Object requestData = requestRoot.getRequestData();

		if (requestData == null)
			return;
		
		// GXSessionRequestBridge.isOldRequest picks the path, and the data is then cast to the
		// matching request type.
		if (GXSessionRequestBridge.isOldRequest(requestData))
		{
			extractParamsFromRequest((Root_Element) requestData, isConnecting); 
		}
		else
		{
			extractParamsFromRequest((GXAbstractRequest) requestData); 
		}
	}

	public boolean isDoNotPrintSISOAsSpace() {
		return m_doNotPrintSISOAsSpace;
	}

	/**
	 * For display sessions this stays null until a trace file value other than "-1" is applied;
	 * type 3 has one from construction.
	 */
	public GXRequestTraceInfo getTraceFileInfo()
	{
		return m_requestTraceInfo;
	}
	
	public String getUser()
	{
		return m_user;
	}
	
	public String getSubPassword()
	{
		return m_subPassword;
	}
	
	public String getCurrentLibrary()
	{
		return m_currentLibrary;
	}
	
	public String getInitialMenu()
	{
		return m_initialMenu;
	}
	
	public String getProgramToCall()
	{
		return m_programToCall;
	}
	
	public String getKerberosServicesTicket()
	{
		return m_kerberosServicesTicket;
	}
	
	public String getKerberosEncoding()
	{
		return m_kerberosEncoding;
	}
}
