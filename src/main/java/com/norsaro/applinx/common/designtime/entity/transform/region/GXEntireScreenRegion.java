/*
 * Describes a region covering the whole host screen, or the whole window when one is given. It
 * adds no fields, so clone fills a new instance through the inherited copyInto. getScreenRectangle
 * starts at row 1, column 1: a 24-row, 80-column screen gives rows 1-24 and columns 1-80.
 */
package com.norsaro.applinx.common.designtime.entity.transform.region;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXSize;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * Represents a region that covers the whole host screen (or window)
 * </p>
 * 
 */
@XStreamAlias("EntireScreenRegion")
public class GXEntireScreenRegion extends GXScreenRegion implements GXIRectangularRegion {
	private static final long serialVersionUID = 1L;

	@Override
	public String getRegionAsString(GXIApplicationContext applProvider) {
		// Fixed text; the application context is not used.
		return "Entire Screen";
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXICloneable#clone(boolean)
	 */
	@Override
	public GXICloneable clone(boolean isDeep) {
		GXICloneable entity = new GXEntireScreenRegion();
		// The inherited copyInto also copies the guid, so the clone equals the original under the
		// guid-based equals.
		copyInto(entity);
		return entity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.designtime.entity.transform.region.GXIRectangularRegion#getScreenRectangle(com.norsaro.util.GXSize,
	 *      com.norsaro.applinx.common.runtime.GXScreenRectangle)
	 */
	@Override
	public GXScreenRectangle getScreenRectangle(GXSize hostScreenSize, GXScreenRectangle window) {
		if (window == null) {
			return new GXScreenRectangle(1, 1, hostScreenSize.getHeight(), hostScreenSize.getWidth(), hostScreenSize);
		} else {
			// With a window, the rectangle spans the window's own row and column counts instead of
			// the screen size.
			return new GXScreenRectangle(1, 1, window.getRowCount(), window.getColumnCount(), hostScreenSize, window);
		}
	}
}
