package com.norsaro.emulation_common.display.protocols.natux;

import com.norsaro.util.GXPosition;

/**
 * A screen the host sends in the natux protocol: its fields, windows, host keys and cursor.
 */
public interface GXIOutboundScreen
{
	public GXPosition getCursorPosition();

	public GXIOutboundHostKey[] getHostKeys();

	public GXIOutboundWindow[] getWindows();

	public GXIOutboundField[] getFields();

	/** @return true if the screen is a Ctrl-N screen (the keyboard stays locked). */
	public boolean isSetCtrlNScreen();

	public Object clone();
}
