/*
 * Wraps a host screen received from the Natux emulator. The emulator's cursor position is
 * converted into a screen position bounded by the given size before it is passed to the
 * superclass.
 */
package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.emulation_common.display.protocols.natux.GXIOutboundScreen;
import com.norsaro.util.GXSize;

/**
 * Host screen which comes from Natux emulator
 */
public class GXNatuxHostScreen extends GXBlockModeHostScreen {
	private static final long serialVersionUID = 1L;
	
	/**
	 * This class writes nothing of its own when externalized, so a screen rebuilt through the
	 * no-arg constructor returns null here.
	 */
	private transient GXIOutboundScreen m_outboundScreen;

	public GXNatuxHostScreen() {
	}
	
	public GXNatuxHostScreen(GXIScreenBuffers buffers, int sequentialNumber, GXIOutboundScreen outboundScreen, GXSize size) {
		super(buffers, GXScreenPosition.convertToScreenPositionWithBounds(outboundScreen.getCursorPosition(), size, null), size, sequentialNumber);
		m_outboundScreen = outboundScreen;
	}
	
	public GXIOutboundScreen getOutboundScreen() {
		return m_outboundScreen;
	}
}
