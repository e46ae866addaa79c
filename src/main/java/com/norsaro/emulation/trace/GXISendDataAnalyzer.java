/*
 * Declares a single conversion from a recorded send buffer and its position into replayer send
 * data.
 */
package com.norsaro.emulation.trace;

import com.norsaro.emulation.GXSendDataAnalysisException;

public interface GXISendDataAnalyzer
{
	public GXTReplayerSendData getSendDataFromBuffers(byte[] sendBuffer, int recordPosition) throws GXSendDataAnalysisException;
}
