/*
 * Implements GXIHostConnectionVTBridge with no behaviour: every void method is empty, field
 * traversal reports false and visited positions come back empty.
 */
package com.norsaro.applinx.server.core.emubridge;

import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXRectangle;

import java.util.ArrayList;
import java.util.List;

public class GXOfflineHostConnectionVTBridge implements GXIHostConnectionVTBridge
{

	@Override
	public void setWindowRows(int height)
	{
	}

	@Override
	public void setWindowCols(int width)
	{
	}

	@Override
	public void getUnprotectedFieldPositions()
	{
	}

	@Override
	public void setScreen(Screen_Element wrapper)
	{
	}

	@Override
	public void setWindowBorders(int zero_window_coordinate, int zero_window_coordinate2, int zero_window_coordinate3, int zero_window_coordinate4)
	{
	}

	@Override
	public void setWindowBorders(GXRectangle rectangle)
	{
	}

	@Override
	public boolean isTraverseFieldsAndClassifyProtection()
	{
		return false;
	}

	@Override
	public List getVisitedPositions()
	{
		// Returns a fresh empty ArrayList on each call, so callers can add to it without affecting
		// later calls.
		return new ArrayList<>();
	}

}
