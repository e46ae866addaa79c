package com.norsaro.applinx.server.core.trace.player;

import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

/**
 * This interface defines the capability of any action performed on a trace
 * during its playback. 
 */
@FunctionalInterface
public interface GXITraceAction
{
	/**
	 * Returns the screen passed to the next action in the chain; sentData may be null when it
	 * could not be analysed.
	 */
	public abstract GXRuntimeScreen perform
	(
		GXRuntimeScreen screen, GXReplayerSendData sentData, int screenId
	) throws GXTracePlayerException;
	
}
