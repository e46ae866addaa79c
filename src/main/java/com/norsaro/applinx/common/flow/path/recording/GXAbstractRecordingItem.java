/*
 * Base for recorded items that keep the recorded flow they belong to; newName passes its prefix
 * straight to that flow to get a name.
 */
package com.norsaro.applinx.common.flow.path.recording;

import com.norsaro.applinx.common.flow.recording.GXAbstractRecordedFlow;

public abstract class GXAbstractRecordingItem
{
	private GXAbstractRecordedFlow m_recording;

	public GXAbstractRecordingItem(GXAbstractRecordedFlow recording)
	{
		m_recording = recording;
	}

	protected String newName(String prefix)
	{
		return m_recording.newName(prefix);
	}
	
	public GXAbstractRecordedFlow getRecording()
	{
		return m_recording;
	}
}
