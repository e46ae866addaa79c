/*
 * Stand-in for the outside execution recorder, a recording debugger that no registry serves (see
 * README, "Stand-ins"): it keeps whether a recording runs and records nothing itself.
 */
package com.norsaro.applinx.chronon;

import com.norsaro.applinx.common.designtime.message.GXWorkbenchRequestMessage;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.util.GXLog;

/**
 * Keeps the state of the server execution recording that a test client starts and stops around
 * the part it wants recorded. The request data says whether recording starts (Boolean.TRUE, "true"
 * or "start") or stops; the reply is whether a recording is running afterwards.
 */
public class GXChrononRecorder
{
	private static boolean m_isRecording = false;
	private static long m_recordingStart = 0;

	public static synchronized boolean notifyChangeInServerRecoding(GXWorkbenchRequestMessage request,
		GXCommonResponseMessage response)
	{
		Object data = request.getRequestData();
		boolean start = (data instanceof Boolean) ? ((Boolean)data).booleanValue()
			: (data != null && ("true".equalsIgnoreCase(data.toString()) || "start".equalsIgnoreCase(data.toString())));

		if (start && !m_isRecording)
		{
			m_isRecording = true;
			m_recordingStart = System.currentTimeMillis();
			GXLog.info(GXChrononRecorder.class, "Server recording started.");
		}
		else if (!start && m_isRecording)
		{
			m_isRecording = false;
			GXLog.info(GXChrononRecorder.class, "Server recording stopped after "
				+ (System.currentTimeMillis() - m_recordingStart) + " ms.");
		}
		response.setResponseData(Boolean.valueOf(m_isRecording));
		return true;
	}

}
