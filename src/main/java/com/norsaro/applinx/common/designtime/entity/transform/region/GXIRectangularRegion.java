package com.norsaro.applinx.common.designtime.entity.transform.region;

import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXSize;

/**
 * <p>
 * A region that can be resolved to a rectangle on the host screen
 * </p>
 * 
 */
public interface GXIRectangularRegion {
	/**
	 * Extracts the region rectangle in host screen coordinates terms
	 * 
	 * @param hostScreenSize
	 *            If the window parameter is not null this is used only to get
	 *            the screen display type (5250/3270)
	 * @param window
	 *            Parameter may be null if used under screen cache context where
	 *            the window is implied by the host dimensions
	 * @return null if the region is completely off the window
	 */
	public GXScreenRectangle getScreenRectangle(GXSize hostScreenSize, GXScreenRectangle window);
}
