/*
 * Replays a recorded trace over a host connection and runs the given actions on every recorded
 * screen. For each screen it waits, applies the request, reads the untransformed screen and its
 * recorded send data, chains the actions, and sends [enter] to advance. A start or send failure
 * stops the connection and throws.
 */
package com.norsaro.applinx.server.core.trace.player;

import com.norsaro.applinx.baseobject.GXGetScreenRequest;
import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.common.runtime.GXLicenseException;
import com.norsaro.applinx.common.runtime.message.GXReplayerSendData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitForNextSendKeys;
import com.norsaro.emulation.GXSendDataAnalysisException;
import com.norsaro.util.GXLog;

public class GXTraceActionPlayer
{
	/**
	 * One wait condition with a timeout of 3000 is shared by every wait of every player.
	 */
	private static final GXServerWaitForNextSendKeys WAIT_FOR_SEND_KEYS_CONDITION =
		new GXServerWaitForNextSendKeys();
	
	static
	{
		WAIT_FOR_SEND_KEYS_CONDITION.setTimeout(3000L);
	}
	
	public void playTrace(GXHostConnection connection, GXGetScreenRequest request, GXITraceAction... actions)
	throws GXTracePlayerException, GXLicenseException
	{
		if (actions.length < 1) throw new IllegalArgumentException
		(
			"Process was not started, as no action was selected"
		);
		
		connection.start();
		
		// A positive error code after start means failure; the connection is stopped if started
		// and the code and message are rethrown.
		if (connection.getErrorCode() > 0)
		{
			if (connection.isStarted()) connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
			throw new GXTracePlayerException(connection.getErrorCode(), connection.getErrorMessage());
		}
		
		for (int screenId = 1; screenId <= connection.getReplayerInfo().getScreensNumber(); screenId++)
		{
			// New screen
			connection.waitUntilNextScreen(WAIT_FOR_SEND_KEYS_CONDITION);
			connection.updateConfigurationWithNewRequest(request);
			
			// Get the current screen and its old send-keys request
			GXRuntimeScreen screen = connection.getRuntimeScreenNotTransformed();
			// Stays null when the send data cannot be analysed; the failure is logged and the
			// actions still run with null.
			GXReplayerSendData sentData = null;
			try {sentData = connection.getReplayScreenData();}
			catch (GXSendDataAnalysisException ex)
			{
				GXLog.exception(this, ex, ex.getMessage());
			}
			
			// Each action receives the screen returned by the one before, so their order decides
			// what later actions see.
			for (GXITraceAction action : actions) screen = action.perform(screen, sentData, screenId);
			
			// Send dummy data ([ENTER]) to progress
			int emuRc = connection.sendKeys("[enter]");
			if (emuRc != 0)
			{
				connection.stop(GXUserStopReason.GENERIC);
				throw new GXTracePlayerException
				(
					emuRc, "Error running trace file (not possible to send key)"
				);
			}
		}
		
		// A last wait lets the screen that follows the final [enter] arrive before the connection
		// is stopped.
		connection.waitUntilNextScreen(WAIT_FOR_SEND_KEYS_CONDITION);
		connection.stop(GXUserStopReason.STOPPED_BY_OWNER);
	}

}
