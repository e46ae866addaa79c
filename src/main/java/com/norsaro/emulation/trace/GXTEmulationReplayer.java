/*
 * Replays a recorded trace in place of a live host connection, one screen at a time. The
 * constructor loads the trace through the base class and rejects it when the recorded device,
 * protocol (checked only for Natural-Unix traces) or screen model disagrees with the host
 * configuration. executeCommand takes the keys sent by the client, works out the target screen
 * from a pending command or the loop settings, and walks sections with getLastCommBeforeHllfunc to
 * set targetSection. It then wakes the replay input stream. getReplayScreenData later builds the
 * send data that starts at targetSection. m_currScreen, targetSection and m_lastKnownTimeStamp are
 * shared between these calls.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation.GXHostConfig;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.config.trace.GXIRecorderContext;
import com.norsaro.util.GXEndOfTraceFileException;
import com.norsaro.util.GXGeneralException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.GXSystem;

import java.io.File;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

public class GXTEmulationReplayer extends GXTAbstractReplayer
	implements GXTIEmulationReplayer, GXTIEmulationConsts
{


	/**
	 * Keys that keep replay on the current screen, matched case-insensitively. Any other bracketed
	 * key moves to the next screen.
	 */
	private final Vector<String> m_remainInCurrentScreenCommands;
	/**
	 * True for host types 3, 6, 7 and 9. In display sessions this makes a send-key HLL section
	 * mark a screen boundary in getLastCommBeforeHllfunc.
	 */
	private final boolean m_isHostTypeVT;
	protected int m_sessionType;
	/**
	 * 1-based number of the screen being replayed. 0 means replay is before the first screen.
	 */
	private int m_currScreen = 0;
	/**
	 * Pending navigation command, stored by replaySetCommand without its leading '>'.
	 * executeCommand reads it and then clears it.
	 */
	private String m_currCommand;
	private final GXISendDataAnalyzer m_sendDataAnalyzer;
	/**
	 * Carried between send-data builds, so a range of sections with no timestamp still gets the
	 * previous one.
	 */
	private Date m_lastKnownTimeStamp = null;

	public GXTEmulationReplayer(String productVersion,
		String hostDeviceType, String protocolType, long msgTimeout, int sessionType,
		int screenModel, String replayFileName, GXIRecorderContext recorderContext, GXISendDataAnalyzer sendDataAnalyzer)
		throws GXIncomplatibilityException, GXTraceException
	{
		super(productVersion, msgTimeout, sessionType, replayFileName, recorderContext, false);
		// The base constructor leaves m_gctObject null when loading failed. The path is cut to its
		// last component only for the log text, and error codes in (TRACE_FIRST_ERROR_CODE,
		// TRACE_LAST_ERROR_CODE] are rethrown with their own message.
		if (m_gctObject == null) {
			String fileName = replayFileName;
			if (!GXStringUtil.isStringEmptyWithTrim(replayFileName) && replayFileName.contains(File.separator)) {
				int place = replayFileName.lastIndexOf(File.separator);
				fileName = replayFileName.substring(place + 1, replayFileName.length());
			}
			if ((errorCode() > TRACE_FIRST_ERROR_CODE) && (errorCode() <= TRACE_LAST_ERROR_CODE)) {
				throw new GXTraceException(errorMessage(), null, errorCode());
			}
			GXLog.debug(this, "Unable to load trace file\nError: " + errorMessage()
					+ "File: " + fileName);
			throw new GXTraceException("Unable to load trace file", null,
					errorCode());
		}

		m_sessionType = sessionType;
		
		int hostType = GXHostUtils.getHostType(protocolType, hostDeviceType);
		m_isHostTypeVT = ((hostType == 3) || (hostType == 6)|| (hostType == 7) || (hostType == 9));

		m_remainInCurrentScreenCommands = new Vector<>();
		m_remainInCurrentScreenCommands.addElement("[altview]");
		m_remainInCurrentScreenCommands.addElement("[tab]");
		// Host type 2 also keeps the paging and forms keys on the current screen.
		if (hostType == 2) {
			m_remainInCurrentScreenCommands.addElement("[pageup]");
			m_remainInCurrentScreenCommands.addElement("[pagedn]");
			m_remainInCurrentScreenCommands.addElement("[forms-on]");
			m_remainInCurrentScreenCommands.addElement("[forms-off]");
		}

		m_currCommand = "";
		m_currScreen = 0;
		String gctDeviceType = m_gctObject.getDeviceType();
		// A device mismatch is raised only when the trace records a non-empty device type that
		// GXHostConfig.isSimilarDevices rejects for the host device.
		boolean doesDeviceMismatch = (gctDeviceType != null && gctDeviceType.length() > 0 && !GXHostConfig.isSimilarDevices(gctDeviceType,
				hostDeviceType));
		if(doesDeviceMismatch){
			throw new GXIncomplatibilityException("device", gctDeviceType, hostDeviceType);
		}	
		if(isProtocolCheckRequired(gctDeviceType)){
			String gctProtocolType = m_gctObject.getProtocol();
			boolean doesProtocolMismatch = doesProtocolMismatch(gctDeviceType, gctProtocolType, protocolType); 
			if(doesProtocolMismatch){		
				throw new GXIncomplatibilityException("protocol", gctProtocolType, protocolType);
			}
		}
		boolean screenModelMatch = doesScreenModelMatch(m_gctObject.getScreenModel(), screenModel);   
		if(!screenModelMatch){
			String message = MessageFormat.format("Replayer configuration doesn''t match the current host configuration.\nExpected Model: {0}\nHost configuration Model: {1}", m_gctObject.getScreenModel(), screenModel);
			throw new GXIncomplatibilityException(message);
		}
		m_sendDataAnalyzer = sendDataAnalyzer;
	}	
	
	/**
	 * Accepts when either model is 0, when both are equal, when the host is 5 and the trace is 2,
	 * or when the host is 4 or 3 and the trace model is lower. For example, host 4 with trace 2
	 * matches, while host 2 with trace 4 does not.
	 */
	private boolean doesScreenModelMatch(int gctScreenModel, int screenModel) {
		//undefined
		if((gctScreenModel == Integer.parseInt("0")) || (screenModel == 0)) {
			return true;
		}
		//equal
		if(screenModel == gctScreenModel) {
			return true;
		}
		//dynamic
		if(screenModel == Integer.parseInt("5") && gctScreenModel == Integer.parseInt("2")) {
			return true;
		}
		//scalable and greater then configured model			
		if(screenModel == Integer.parseInt("4") && screenModel > gctScreenModel) {
			return true;
		}
		//model 3 and greater than configured model
		if(screenModel == Integer.parseInt("3") && screenModel > gctScreenModel) {
			return true;
		}
		return false;
	}

	/**
	 * For devices other than Natural-Unix, a mismatch needs a non-empty recorded protocol that
	 * differs from the host's protocol.
	 */
	private boolean doesProtocolMismatch(String gctDevice, String gctProtocol, String protocolType) {
		if(isNaturalUnix(gctDevice)){
			return natuxProtocolMismatch(gctProtocol, protocolType);
		}
		return (gctProtocol != null && gctProtocol.length() > 0 && !gctProtocol.equals(protocolType));		
	}

	/**
	 * An empty recorded protocol counts as a mismatch here, unless the host protocol is
	 * "Natural-NSW" or "Natural".
	 */
	private boolean natuxProtocolMismatch(String gctProtocol, String protocolType){
		boolean result = true;
		if(gctProtocol != null && gctProtocol.length() > 0){
			result = !gctProtocol.equals(protocolType);
		}
		else
		{
			if(protocolType.equals("Natural-NSW") || protocolType.equals("Natural")) {
				result = false;
			}
		}
		return result;
	}
	
	private boolean isProtocolCheckRequired(String gctDeviceType){
		return isNaturalUnix(gctDeviceType);
	}
	
	private boolean isNaturalUnix(String gctDeviceType){
		return "Natural-Unix".equals(gctDeviceType);
	}

	/**
	 * The replayer itself is returned as the connection, so callers read the trace through the
	 * ordinary Socket type.
	 */
	public Socket getSocket()
	{
		return this;
	}

	protected void onFileOpened()
	{
		// Sets targetSection to the end of the first screen's sections. Only if that is past
		// section 0 does replay count itself as on screen 1.
		targetSection = getLastCommBeforeHllfunc(0);
		
		if (targetSection > 0) {
			m_currScreen++;
			GXLog.debug(this, "onFileOpened: " + m_currScreen);
		}
	}

	public Class getGCTObjectClass()
	{
		return GXEmulationGCTObject.class;
	}

	public GXAbstractGCTObject newGCTObject(String fileName,
		GXIRecorderContext context, String productVersion)
	{
		return new GXEmulationGCTObject(fileName, productVersion, context);
	}

	/**
	 * The command can be a number or a number + / - N, e.g:  5, +1, -2
	 */
	public int replaySetCommand(String command)
	{
		// Only text starting with '>' is kept, with the '>' removed. The call always returns 0.
		if (command.length() > 0 && command.charAt(0) == '>') {
			m_currCommand = command.substring(1);
		}
		
		return 0;
	}

	/**
	 * Keys without '[' never leave the screen. For example, "[TAB]" stays on the screen because of
	 * the ignore-case match, while "[enter]" moves on.
	 */
	private boolean isMoveToNextScreen(String keys)
	{
		if (keys.indexOf("[") == -1) {
			return false;
		}
		
		for (int i = 0; i < m_remainInCurrentScreenCommands.size(); i++) {
			String command = m_remainInCurrentScreenCommands.elementAt(i);
			if (command.equalsIgnoreCase(keys)) {
				return false;
			}
		}
		
		return true;
	}

	public synchronized void executeCommand(String sentKeys)
	{
		if (!isMoveToNextScreen(sentKeys)) {
			return;
		}
		
		int targetScreen = 0;

		GXLog.debug(this, "m_currCommand: " + m_currCommand + " m_currScreen: "
				+ m_currScreen);

		// With m_currScreen 3, "+2" gives 5, "-1" gives 2 and "7" gives 7. Unparsable text leaves
		// 0, which is clamped to 1 below.
		m_currCommand = m_currCommand.trim();

		if (m_currCommand.length() == 0) {
			// no command: show next screen
			targetScreen = getTargetScreen();
		} else {
			try {
				if (m_currCommand.charAt(0) == '+') {
					targetScreen = m_currScreen
						+ Integer.parseInt(m_currCommand.substring(1));
				} else if (m_currCommand.charAt(0) == '-') {
					targetScreen = m_currScreen
						- Integer.parseInt(m_currCommand.substring(1));
				} else {
					targetScreen = Integer.parseInt(m_currCommand);
				}
			} catch (Exception e) {
			}
		}

		// A recorded screen count of 0 means there is nothing to replay. Returning here also keeps
		// the modulo below from dividing by zero.
		if (getEmulationGCTObject().getCurrScreen() == 0) {
			GXLog.debug(this, "Current screen is 0, don't send keys.");
			return;
		}
		// Wraps the target into 1..count. With 5 screens, 7 becomes (6 % 5) + 1 = 2. A target of 0
		// gives (-1 % 5) + 1 = 0, which is then raised to 1.
		targetScreen = ((targetScreen - 1) % getEmulationGCTObject().getCurrScreen()) + 1;
		if (targetScreen <= 0) {
			targetScreen = 1;
		}
		
		GXLog.debug(this, "target screen: " + targetScreen + " currSection: "
				+ currSection);
		int searchSection = currSection;
		// A backward or same-screen target can't be reached by scanning forward, so the scan
		// restarts from section 0 and screen 0.
		if (targetScreen <= m_currScreen) {
			GXLog.debug(this, "going to a lower screen");
			m_currScreen = 0;
			searchSection = 0;
		}
		
		// Each getLastCommBeforeHllfunc call advances one screen boundary. If the result doesn't
		// move before the last section, no further screen exists and the loop stops.
		while (targetScreen > m_currScreen) 
		{
			int keep = searchSection;
			searchSection = getLastCommBeforeHllfunc(keep);
			GXLog.debug(this, "searchSection: " + searchSection + " keep: "
					+ keep);
			if ((searchSection == keep) && (searchSection != getMaxSection())) {
				break;
			}

			m_currScreen++;
			
			// At the last section the screen count becomes the maximum. If that section isn't a
			// receive, the trailing screen is incomplete: the maximum is reduced by one and the
			// scan restarts toward screen 1.
			if (searchSection == getMaxSection()) {
				getEmulationGCTObject().setMaxScreen(m_currScreen);
				GXTEmulationReplaySection checkSection = (GXTEmulationReplaySection) getSection(getMaxSection());
				if (checkSection.getRecType() != RECTYPE_RECV) {  
					int maxScreen = getEmulationGCTObject().getCurrScreen() - 1;
					getEmulationGCTObject().setMaxScreen(maxScreen);
					GXLog.debug(this, "maxScreen: " + maxScreen);
					m_currScreen = 0;
					targetScreen = 1;
					searchSection = 0;
				}
			}
		}
		
		// These fields are read by the replay input stream. The wake-up comes after them so the
		// stream resumes with the new targetSection and a cleared flag.
		targetSection = searchSection;

		GXLog.debug(this, "targetSection: " + targetSection);
		m_currCommand = "";
		m_nextSendKeysReached = false;
		replayInputStream.wakeUp();
	}

	/**
	 * Loops back only when both loop bounds are non-negative and the current screen has reached
	 * the end bound. With start 2, end 5 and intervals 1, screen 5 returns 2 and sets intervals to
	 * 0; the next time at 5 returns 6. An interval count of -1 loops without limit.
	 */
	private int getTargetScreen()
	{
		if (m_gctObject.getStartLoop() >= 0 && m_gctObject.getEndLoop() >= 0) {
			int numOfIntervals = m_gctObject.getNumOfIntervals();
			
			boolean isIntervalsDefined = (numOfIntervals > 0);
			
			if ((numOfIntervals == -1 || isIntervalsDefined)
					&& m_currScreen >= m_gctObject.getEndLoop()) {
				if (isIntervalsDefined) {
					m_gctObject.setNumOfIntervals(numOfIntervals - 1);
				}
				return m_gctObject.getStartLoop();
			} else {
				return m_currScreen + 1;
			}
		} else {
			return m_currScreen + 1;
		}
	}

	public GXTReplayerSendData getReplayScreenData() 
		throws GXSendDataAnalysisException
	{
		return createSendData();
	}
	
	/**
	 * The analyzer path is taken unless the system property is "true" or no analyzer was given.
	 * Otherwise send data is rebuilt from recorded HLL-function sections.
	 */
	private GXTReplayerSendData createSendData() throws GXSendDataAnalysisException {
		GXTReplayerSendData sendData;
		boolean useGctCommentsSentData = Boolean.parseBoolean(GXSystem.getProperty("com.zallador.applinx.emu.replay.useGctCommentsSentData"));  
		if (!useGctCommentsSentData && this.m_sendDataAnalyzer != null) {
			sendData = this.getSendSectionsSentData(targetSection);
		} else {
			sendData = this.getHllfuncSentData(targetSection);
		}
		
		return sendData;
	}
	
	/**
	 * Skips to the first send section and remembers the last timestamp seen on the way. It then
	 * collects send buffers until the next receive section, and non-send sections in between are
	 * passed over.
	 */
	private GXTReplayerSendData getSendSectionsSentData(int startSection) throws GXSendDataAnalysisException {
		int currSectionIndex = startSection;
		GXTEmulationReplaySection checkSection = (GXTEmulationReplaySection) getSection(currSectionIndex);
		Date tempTimestamp = null;
		
		// advance to next Send Section
		while (checkSection != null && checkSection.getRecType() != RECTYPE_SEND) {
			tempTimestamp = checkSection.getTimestamp();
			currSectionIndex++;
			checkSection = (GXTEmulationReplaySection)getSection(currSectionIndex);
		}
		List<byte[]> sendDataBuffers = new ArrayList<>();
		
		// go over all sections and add buffers for the send section
		Date lastSendSectionTimestamp = null;
		while (checkSection != null && checkSection.getRecType() != RECTYPE_RECV) {	
			if(checkSection.getRecType() == RECTYPE_SEND) {
				sendDataBuffers.add(checkSection.getBuffer());		
				lastSendSectionTimestamp = checkSection.getTimestamp();
			}
			currSectionIndex++;
			checkSection = (GXTEmulationReplaySection)getSection(currSectionIndex);
		}	
		
		GXTReplayerSendData sendDataFromBuffers = null;
		// No buffers yields empty send data. A warning is logged only if the scan stopped before
		// the last section.
		if(sendDataBuffers.size() < 1) {
			if(this.getMaxSection() > currSectionIndex) {
				GXLog.warning(this, "Empty send data buffers found between section [" + startSection 
						+ "] and section [" + currSectionIndex + "]. Max section is [" + this.getMaxSection() + "].");
			}
			sendDataFromBuffers = new GXTReplayerSendData();
		}
		else {
			// Each buffer is handed to the analyzer in order, and the result kept is the one
			// returned for the last buffer.
			for(byte[] buffer : sendDataBuffers) {
				sendDataFromBuffers = this.m_sendDataAnalyzer.getSendDataFromBuffers(buffer, buffer.length); 
			}
		}
		if (sendDataFromBuffers==null){
			sendDataFromBuffers = new GXTReplayerSendData();
		}
		// Timestamp preference: the last send section, else the last section before the first
		// send, else the value carried from the previous build.
		if (lastSendSectionTimestamp != null){
			sendDataFromBuffers.setSendKeyTime(lastSendSectionTimestamp);
			m_lastKnownTimeStamp = lastSendSectionTimestamp;
		}else if (tempTimestamp != null){
			sendDataFromBuffers.setSendKeyTime(tempTimestamp);
			m_lastKnownTimeStamp = tempTimestamp;
		}else{
			sendDataFromBuffers.setSendKeyTime(m_lastKnownTimeStamp);
		}
		return sendDataFromBuffers;
	}

	/**
	 * Reads HLL sections up to the first send section. Request 15 adds field text at its position,
	 * 3 sets the send key and its time, and 40 sets the cursor position; other request codes are
	 * ignored.
	 */
	private GXTReplayerSendData getHllfuncSentData(int startSection) {
		GXTReplayerSendData data = new GXTReplayerSendData();
		GXTEmulationReplaySection checkSection = (GXTEmulationReplaySection) getSection(startSection);
		Date tempTimeStamp = null;
		while (checkSection != null && checkSection.getRecType() != RECTYPE_SEND) {	
			tempTimeStamp = checkSection.getTimestamp();
			
			if(checkSection.getRecType() == RECTYPE_HLLFUNC) {
				if(checkSection.getHllfuncReq() == 15) {
					data.addFieldData(checkSection.getPosition(), checkSection.getHllFuncCommand());
				}
				else if(checkSection.getHllfuncReq() == 3) {
					data.setStrSendKey(checkSection.getHllFuncCommand());
					data.setSendKeyTime(checkSection.getTimestamp());
				}
				else if (checkSection.getHllfuncReq() == 40) {
					data.setCursorPosition(checkSection.getPosition());
				}
			}
			startSection++;
			checkSection = (GXTEmulationReplaySection) getSection(startSection);
		}
		// An explicit send-key time is kept as the carried timestamp. Otherwise the last scanned
		// section's time is used, or the carried one when no section was scanned.
		if (data.getSendKeyTime() == null){
			if (tempTimeStamp != null){
				data.setSendKeyTime(tempTimeStamp);
				m_lastKnownTimeStamp = tempTimeStamp;
			}else{
				data.setSendKeyTime(m_lastKnownTimeStamp);
			}
		} else {
			m_lastKnownTimeStamp = data.getSendKeyTime();
		}
		return data;
	}

	/**
	 * Scans from startSectionNum + 1. In display sessions (type 0) it stops at the first HLL
	 * section met after a receive section, after a VT send key, or from the very start when
	 * startSectionNum is below 1, and returns the section before it. Running off the end returns
	 * the last receive section found, or the last scanned section (startSectionNum itself when the
	 * scan didn't run). For example, sections 1 recv, 2 recv, 3 HLL with start 0 return 2.
	 */
	private int getLastCommBeforeHllfunc(int startSectionNum)
	{
		int sectionNum = 0;
		int recvSection = 0;
		boolean isOnNextScreen = (startSectionNum < 1); // we are on screen 0
														// (before first screen),
														// so we are standing on
														// what will be the next
														// screen
		sectionNum = startSectionNum + 1;

		while (sectionNum <= getMaxSection()) {
			GXTEmulationReplaySection section = (GXTEmulationReplaySection) getSection(sectionNum);
			if (m_sessionType == 0) {
				if (isOnNextScreen && isHllFuncSection(section)) {
					break;
				}

				// Send sections
				if (m_isHostTypeVT
					&& (isCommandKeyHllFuncSection(section) || (isHllFuncSection(section)
						&& (section.getHllfuncReq() == 3)))) {
					isOnNextScreen = true;
				}
			}
			if (section.getRecType() == RECTYPE_RECV) {
				recvSection = sectionNum;
				isOnNextScreen = true;
			}

			sectionNum++;
		}
		// if maxSection reached return the section that actually contains the
		// last receive
		if (sectionNum > getMaxSection() && recvSection > 0) {
			return recvSection;
		} else {
			return sectionNum - 1;
		}
	}

	/**
	 * True only for a request-3 HLL section whose command contains a non-empty bracketed key name.
	 */
	private boolean isCommandKeyHllFuncSection(GXTEmulationReplaySection section)
	{
		boolean valid = false;
		String command = getHllFuncCommand(section);
		if (command != null && command.length() > 0) {
			valid = true;
		}
		return valid;
	}

	private boolean isHllFuncSection(GXTEmulationReplaySection section)
	{
		return (section.getRecType() == RECTYPE_HLLFUNC);
	}

	/**
	 * Returns the lowercased text between the first '[' and the first ']', so "[Enter]" gives
	 * "enter". Missing brackets, "[]", or a section that isn't a request-3 HLL section gives null.
	 */
	public String getHllFuncCommand(GXTEmulationReplaySection section)
	{
		String command = null;
		if (isHllFuncSection(section)
				&& section.getHllfuncReq() == 3) {
			String originalCommand = section.getHllFuncCommand().toLowerCase();
			int indStart = originalCommand.indexOf("[");
			int indEnd = originalCommand.indexOf("]");
			if (indStart >= 0 && indEnd >= 0 && indEnd > indStart + 1) {
				command = originalCommand.substring(indStart + 1, indEnd);
			}

			return command;
		} else {
			return command;
		}
	}

	public String getStatus()
	{
		return "Screen " + m_currScreen + " from " + getFileName();
	}

	public GXTAbstractReplaySection getSection(int sectionNum)
	{
		return super.getSection(sectionNum);
	}

	public String getDateStarted()
	{
		return getEmulationGCTObject().getDateStarted();
	}

	public String getDateEnded()
	{
		return getEmulationGCTObject().getDateEnded();
	}

	public String getHostAddress()
	{
		return getEmulationGCTObject().getHostAddress();
	}

	protected GXEmulationGCTObject getEmulationGCTObject()
	{
		return (GXEmulationGCTObject) m_gctObject;
	}

	public int getCurrentScreenNumber()
	{
		GXLog.debug(this, "getCurrentScreenNumber: " + m_currScreen);
		
		return m_currScreen;
	}
	

	public String getGctFileName()
	{
		return getFileName();
	}
	
	public int getTotalScreensNumber()
	{
		return getEmulationGCTObject().getMaxScreen();
	}

	/**
	 * Waits on replayInputStream's monitor until send keys are reached, the stream closes, or the
	 * timeout elapses. The timeout is measured with nanoTime, so clock changes don't affect it.
	 */
	public boolean waitForNextSendKeys(long timeout) throws InterruptedException
    {
		if (isNextSendKeysReached()) {
			return true;
		}
		
		synchronized(replayInputStream) {
			long startTime = System.nanoTime();
			// The loop condition keeps waitTime at least 1 ms. That matters because wait(0) would
			// mean waiting with no limit.
			while ((isClosed() == false) && (isNextSendKeysReached() == false)
				&& TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime) < timeout) {
				long waitTime = timeout
						- TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
				replayInputStream.wait(waitTime);
			}
			// Closing ends the trace even if send keys were reached at the same moment.
			if (isClosed()) {
				throw new GXEndOfTraceFileException();
			}			
			return isNextSendKeysReached();
		}
    }
	
	/**
	 * Inner (non-static) exception. The three-argument form builds a message naming the
	 * incompatible item with its recorded and configured values.
	 */
	public class GXIncomplatibilityException extends GXGeneralException {

		public GXIncomplatibilityException(String whatIsIncompatible,
				String expected, String configurationType) {
			super("The trace file doesn't match current host configuration. Trace file "
					+ whatIsIncompatible + " type: " + expected + ", " + "Host configuration "
					+ whatIsIncompatible + " type: " + configurationType, null);
		}

		public GXIncomplatibilityException(String message) {
			super(message, null);
		}
	}
}
