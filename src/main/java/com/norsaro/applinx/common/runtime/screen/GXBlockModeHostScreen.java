package com.norsaro.applinx.common.runtime.screen;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;

/**
 * A host screen of a block mode host (the whole screen with its fields is sent at once), the base
 * of the host specific block mode screens.
 */
public class GXBlockModeHostScreen extends GXHostScreen {

	private static final long serialVersionUID = 1L;

	/**
	 * Public no-arg constructor for Externalizable.
	 */
	public GXBlockModeHostScreen() {
	}

	public GXBlockModeHostScreen(GXIScreenBuffers buffers, GXScreenPosition cursorPosition, GXSize size, int sequentialNumber) {
		super(buffers, cursorPosition, size, sequentialNumber);
	}
}
