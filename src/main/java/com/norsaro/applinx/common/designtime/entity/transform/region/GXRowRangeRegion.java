package com.norsaro.applinx.common.designtime.entity.transform.region;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXSize;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * <p>
 * Represents a host screen region, that is basically a set of rows, either from
 * the top, or from the bottom.
 * 
 * </p>
 * 
 */

@XStreamAlias("RowRangeRegion")
public class GXRowRangeRegion extends GXScreenRegion implements GXIRectangularRegion {
	private static final long serialVersionUID = 1L;

	/**
	 * Flag indicating the start row is distance from bottom or from top of
	 * screen
	 */
	@XStreamAlias("fromBottom")
	private boolean m_fromBottom = false;

	/** The start row, or distance, from top or from bottom */
	@XStreamAlias("startRow")
	private int m_startRow;

	@XStreamAlias("endRow")
	private int m_endRow;

	private int calculateRow(int row, int screenRows) {
		// When counting from the bottom, row 1 is the last screen row, e.g. row 3 of 24 gives 22.
		return m_fromBottom ? screenRows - row + 1 : row;
	}

	/**
	 * 
	 * @return The end row, or distance from the top (if not fromBottom)
	 */
	public int getEndRow() {
		return m_endRow;
	}

	/**
	 * 
	 * @param endRow
	 *            The end row, or distance from the top (if not fromBottom)
	 */
	public void setEndRow(int endRow) {
		this.m_endRow = endRow;
	}

	/**
	 * 
	 * @return Flag indicating the rows are counted from the bottom of the
	 *         screen rather than from the top
	 */
	public boolean isFromBottom() {
		return m_fromBottom;
	}

	/**
	 * 
	 * @param fromBottom
	 *            Flag indicating the start row is distance from bottom or from
	 *            top of screen
	 */
	public void setFromBottom(boolean fromBottom) {
		this.m_fromBottom = fromBottom;
	}

	/**
	 * 
	 * @return The start row, or distance from the top (if not fromBottom)
	 */
	public int getStartRow() {
		return m_startRow;
	}

	/**
	 * 
	 * @param startRow
	 *            The start row, or distance from the top (if not fromBottom)
	 */
	public void setStartRow(int startRow) {
		this.m_startRow = startRow;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXIPlainCloneable#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target) {
		super.copyInto(target);
		GXRowRangeRegion targetRegion = (GXRowRangeRegion) target;
		targetRegion.setEndRow(getEndRow());
		targetRegion.setFromBottom(isFromBottom());
		targetRegion.setStartRow(getStartRow());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXICloneable#clone(boolean)
	 */
	@Override
	public GXICloneable clone(boolean isDeep) {
		GXICloneable entity = new GXRowRangeRegion();
		copyInto(entity);
		return entity;
	}

	@Override
	public String getRegionAsString(GXIApplicationContext applProvider) {
		StringBuffer sb = new StringBuffer();
		sb.append("Rows ").append(m_startRow);
		sb.append("-").append(m_endRow);
		if (m_fromBottom)
			sb.append(", from bottom");
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.norsaro.applinx.common.designtime.entity.transform.region.GXIRectangularRegion#getScreenRectangle
	 * (com.norsaro.util.GXSize,
	 * com.norsaro.applinx.common.runtime.GXScreenRectangle)
	 */
	@Override
	public GXScreenRectangle getScreenRectangle(GXSize hostScreenSize, GXScreenRectangle window) {
		int screenRows = (window == null ? hostScreenSize.getHeight() : window.getRowCount());
		int tempStartRow = calculateRow(m_startRow, screenRows);
		int tempEndRow = calculateRow(m_endRow, screenRows);
		// Counting from the bottom can reverse the order of start and end, so the smaller value
		// becomes the start; both are kept at 1 or more. For example, rows 1-3 from the bottom of
		// a 24-row screen resolve to rows 22-24.
		int startRow = Math.max(Math.min(tempStartRow, tempEndRow), 1);
		int endRow = Math.max(Math.max(tempStartRow, tempEndRow), 1);
		if (window != null) {
			// validate the range
			if (startRow > window.getRowCount()) {
				return null; // no point - totally off
			}
			endRow = Math.min(endRow, window.getRowCount());
			// A row range always covers full rows, from column 1 to the last column of the window
			// or screen.
			return new GXScreenRectangle(startRow, 1, endRow, window.getColumnCount(), hostScreenSize, window);
		} else {
			return new GXScreenRectangle(startRow, 1, endRow, hostScreenSize.getWidth(), hostScreenSize, null);
		}
	}

}
