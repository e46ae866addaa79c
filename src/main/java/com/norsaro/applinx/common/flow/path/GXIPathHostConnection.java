package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXBlockModeData;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXPosition;

import java.util.List;
import java.util.Vector;

public interface GXIPathHostConnection
{

	/**
	 * keys will be set at "current cursor location"
	 */
	public int sendKeys(String keys);

	/**
	 * Prefer the GXScreenPosition overload.
	 */
	@Deprecated
	public int setCursorPosition(GXPosition pos);

	public int setCursorPosition(GXScreenPosition pos);

	/**
	 * @return The current sequential number, or -1 if the host connection is
	 *         not established
	 */
	public int getSequentialNumber();

	public boolean isRefreshedScreen(GXRuntimeScreen refreshedScreen);

	/**
	 * <pre>
	 * Get the current screen.
	 * There are two main cases: 
	 * 1. the current screen has been pulled sometime during the current step execution (GXRuntimeScreen::GetCurrentScreen)
	 * 2. the current screen was not yet pulled:
	 *    1. Do we need to get the latest screen?
	 *    2. otherwise, do as before --> pull current screen
	 * 
	 * </pre>
	 * 
	 * @throws GXPathException
	 * @see GXRuntimeScreen
	 */
	public GXRuntimeScreen getCurrentScreen(String guid, String[] neededFields) throws GXPathException;

	/**
	 * @return The last updated runtime screen from the Apr thread
	 * @see GXRuntimeScreen
	 */
	public GXRuntimeScreen getLastScreenSnapshot();

	public int getHostType();

	/**
	 * use it to translate virtual keys (AID) to real ones
	 */
	public String translateKey(String vk);

	/**
	 * Int results are status codes from the host connection.
	 */
	public int copyStringToPresentationSpace(String string, String attributes, GXPosition position, int heMarker,
			int mapID, GXBlockModeData bmd, boolean fold);

	public int copyStringToPresentationSpace(String string, GXPosition position, int mapID, boolean fold);

	public int copyStringToPresentationSpace(String string, GXScreenPosition position, int mapID,
			GXBlockModeData gxBlockModeData, boolean blockModeBegin);

	/**
	 * The first overload takes a raw Vector; the second takes typed input containers.
	 */
	public boolean setFieldsContentForVtFromPath(Vector vt);

	public boolean setFieldsContentFotVtFromPath(GXPathInputContainer[] sendSet);

	public String getSessionId();

	public boolean isStarted();

	public int getErrorCode();

	public int getWarningCode();

	/**
	 * Returns whether the condition was met before the timeout.
	 */
	public boolean waitForHostQuiet(long quitTime, long timeOut);

	/**
	 * In the wait methods, "at" and "flicker" are time limits; the For variants wait until a match
	 * appears, the While variants until it goes away.
	 */
	public boolean waitForScreenName(long at, long flicker, String[] name, String[] guid);

	public boolean waitForString(long at, long flicker, String pattern, int row, int column, boolean matchCase);
	
	public boolean waitForCursor(long at, long flicker, int row, int column);
	
	public boolean waitWhileScreenName(long at, long flicker, String guid);

	public boolean waitWhileString(long at, long flicker, String pattern, int row, int column, boolean matchCase);
	
	public boolean waitWhileCursor(long at, long flicker, int row, int column);
	
	/**
	 * These overloads search a range between start and end positions instead of a single row and
	 * column.
	 */
	public boolean waitForString(long at, long flicker, String pattern, GXPosition start, GXPosition end,
			boolean matchCase);
	public boolean waitForCursor(long at, long flicker, GXPosition start, GXPosition end);
	
	public boolean waitWhileString(long at, long flicker, String pattern, GXPosition start, GXPosition end,
			boolean matchCase);
	public boolean waitWhileCursor(long at, long flicker, GXPosition start, GXPosition end);
	
	/**
	 * Marks a host transaction; the time getters below return Long and so may be null.
	 */
	public void onHostSessionTransactionStarted();

	public void onHostSessionTransactionFinished();
	
	public Long getHostSessionTransactionHostTime();
	
	public Long getHostSessionTransactionWaitTime();

	/**
	 * 
	 * @return working folder of host connection
	 */
	public String getWorkingFolder();

	/**
	 * 
	 * @param folder
	 *            folder to set as working folder
	 */
	public void setWorkingFolder(String folder);

	/**
	 * @return The current screen
	 * @see GXRuntimeScreen
	 */
	public GXRuntimeScreen getRuntimeScreen();

	/**
	 * @return The requested fields in the current screen
	 * @see GXRuntimeScreen
	 */
	public GXRuntimeScreen getRuntimeScreen(List<GXIEntityDescriptor> fields);

	/**
	 * Get the current screen.
	 * There are two main cases: 
	 * 1. the current screen has been pulled sometime during the current step execution (GXRuntimeScreen::GetCurrentScreen)
	 * 2. the current screen was not yet pulled:
	 *    1. Do we need to get the latest screen?
	 *    2. otherwise, do as before --> pull current screen
	 * 
	 * @return The requested fields in the current screen
	 * @see GXRuntimeScreen
	 */
	public GXRuntimeScreen viewRuntimeScreen();

	/**
	 * Get the latest screen from the apr thread
	 * @return The latest screen, if exists
	 */
	public GXRuntimeScreen getLatestScreen();
	
	/**
	 * NULLs the fields in the current runtime snapshot
	 */
	public void clearRuntimeSnapshot();
}
