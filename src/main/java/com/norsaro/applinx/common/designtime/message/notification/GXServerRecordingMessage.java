/*
 * Serializable value holding a test name, one of the four recording states and a list of include
 * patterns. All three are set in the constructor and only read afterward.
 */
package com.norsaro.applinx.common.designtime.message.notification;

import java.io.Serializable;
import java.util.List;

public class GXServerRecordingMessage implements Serializable {
    
	
	private String m_testName = null;
	private GXServerRecordingState m_recordingState = null;

	public static enum GXServerRecordingState {
		START,	
		STOP,
		DELETE_RECORDING,
		SPLIT
	}

	public String getTestName() {
		return m_testName;
	}

	public GXServerRecordingState getRecordingState() {
		return m_recordingState;
	}

	public List<String> getIncludePatterns() {
		return m_includePatterns;
	}

	/**
	 * Holds the caller's list itself, so changes the caller makes to it later show through
	 * getIncludePatterns.
	 */
	private List<String> m_includePatterns;
	public GXServerRecordingMessage(String testName,GXServerRecordingState recordingState,List<String> includePatterns) {
		this.m_testName = testName;
		this.m_recordingState = recordingState;
		this.m_includePatterns = includePatterns;
		
	}

	
	
}
