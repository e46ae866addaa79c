/*
 * Declares what a VT host connection bridge offers: setting the window size and borders, taking a
 * Screen_Element, collecting unprotected field positions and reporting visited positions.
 */
package com.norsaro.applinx.server.core.emubridge;

import com.norsaro.core_tech.entities.element.Screen_Element;
import com.norsaro.util.GXRectangle;

import java.util.List;

public interface GXIHostConnectionVTBridge
{
	public void                 setWindowRows(int height);
	public void                 setWindowCols(int width);
	public void                 getUnprotectedFieldPositions();
	public void                 setScreen(Screen_Element wrapper);
	/**
	 * Takes four separate window coordinates; the GXRectangle overload takes them as one
	 * rectangle.
	 */
	public void                 setWindowBorders(int zero_window_coordinate, int zero_window_coordinate2, int zero_window_coordinate3, int zero_window_coordinate4);
	public void                 setWindowBorders(GXRectangle rectangle);
	public boolean              isTraverseFieldsAndClassifyProtection();
	public List                 getVisitedPositions();
}
