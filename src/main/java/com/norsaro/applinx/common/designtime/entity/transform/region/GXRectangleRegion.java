/*
 * Holds a GXRectangle for part of the host screen and resolves it to a GXScreenRectangle. When a
 * window is given, the result is clipped to the window, or is null if the rectangle starts past
 * it. copyInto clones the rectangle, so a copy never shares it with its source. clone builds a new
 * instance and fills it through copyInto, so base properties, the guid included, are copied as
 * well.
 */
package com.norsaro.applinx.common.designtime.entity.transform.region;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSize;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * Represents a rectangle host screen region
 * </p>
 * 
 */

@XStreamAlias("RectangleRegion")
public class GXRectangleRegion extends GXScreenRegion implements GXIRectangularRegion {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("rectangle")
	private GXRectangle m_rectangle;

	/**
	 * 
	 * @return The region rectangle description
	 */
	public GXRectangle getRectangle() {
		return m_rectangle;
	}

	/**
	 * 
	 * @param rectangle
	 *            The region rectangle description
	 */
	public void setRectangle(GXRectangle rectangle) {
		this.m_rectangle = rectangle;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXIPlainCloneable#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target) {
		super.copyInto(target);
		// A null rectangle is copied as null rather than calling clone on null.
		if (m_rectangle != null) {
			((GXRectangleRegion) target).setRectangle((GXRectangle) getRectangle().clone());
		} else {
			((GXRectangleRegion) target).setRectangle(null);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXICloneable#clone(boolean)
	 */
	@Override
	public GXICloneable clone(boolean isDeep) {
		GXICloneable entity = new GXRectangleRegion();
		copyInto(entity);
		return entity;
	}

	@Override
	public String getRegionAsString(GXIApplicationContext applProvider) {
		// With no rectangle set, the description is an empty string; the application context is
		// not used.
		return m_rectangle == null ? "" : m_rectangle.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.norsaro.applinx.common.designtime.entity.transform.region.GXIRectangularRegion
	 * #getScreenRectangle(com.norsaro.util.GXSize,
	 * com.norsaro.applinx.common.runtime.GXScreenRectangle)
	 */
	@Override
	public GXScreenRectangle getScreenRectangle(GXSize hostScreenSize, GXScreenRectangle window) {
		// When a window is given, m_rectangle must not be null, because its coordinates are read
		// directly below.
		if (window == null) { // no check for visibility on the screen - host
								// may be smaller
			return GXScreenRectangle.convertToScreenRectangle(m_rectangle, hostScreenSize);
		}
		// validate the range
		if (!(m_rectangle.getStartRow() <= window.getRowCount() && m_rectangle.getStartColumn() <= window.getColumnCount())) {
			// Example: a start row of 30 in a 24-row window returns null here.
			return null; // no point - totally off
		}

		// Only the far edges need clipping, since the start row and start column already lie
		// inside the window. An end row of 30 in a 24-row window becomes 24.
		int bottom = Math.min(m_rectangle.getEndRow(), window.getRowCount());
		int right = Math.min(m_rectangle.getEndColumn(), window.getColumnCount());
		// Example: rows 20-30 and columns 70-90 in a 24 by 80 window give rows 20-24 and columns
		// 70-80.
		return new GXScreenRectangle(m_rectangle.getStartRow(), m_rectangle.getStartColumn(), bottom, right, hostScreenSize, window);
	}
}
