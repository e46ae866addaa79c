/*
 * Adds two flags to a host screen: one for whether the display changed and one for whether an
 * alarm is set. Both are fixed at construction. They are externalized after the superclass's
 * fields, display-changed first and alarm second, and readExternal must follow the same order.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXMainframeHostScreen extends GXBlockModeHostScreen {
	private static final long serialVersionUID = 1L;

	private boolean m_displayChanged;
	private boolean m_hasAlarm;

	public GXMainframeHostScreen() {
	}
	
	public GXMainframeHostScreen(GXIScreenBuffers buffers, GXScreenPosition cursorPosition, GXSize size, int sequentialNumber,
			boolean displayChanged, boolean hasAlarm) {
		super(buffers, cursorPosition, size, sequentialNumber);
		m_displayChanged = displayChanged;
		m_hasAlarm = hasAlarm;
	}
	
	public boolean isDisplayChanged() {
		return m_displayChanged;
	}
	
	public boolean hasAlarm() {
		return m_hasAlarm;
	}
	
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// Reads the two booleans back in the order they were written.
		m_displayChanged = in.readBoolean();
		m_hasAlarm = in.readBoolean();		
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeBoolean(m_displayChanged);
		out.writeBoolean(m_hasAlarm);
	}
}
