package com.norsaro.applinx.common.designtime.entity.transform;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenRowPart;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXIRectangularRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.screen.GXHostScreen;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;

/**
 * Adds to the GXTransformContext the ability to work with two different regions: a search area and a fields area.
 */
public class GXTransformContextWithTwoRegions extends GXTransformContext
{

	protected GXScreenRectangle m_searchAreaRectangle;
	protected GXScreenRectangle m_fieldAreaRectangle;

	/**
	 * Constructor.
	 *
	 * @param hostScreen
	 *            The screen accessor.
	 * @param isWindowModal
	 *            Whether the screen is modal or modeless.
	 * @param isReadOnlyScreen
	 *            Whether the screen can be modified or is read only.
	 * @param window
	 *            An accessor which allows access to the window.
	 * @param fields
	 *            An accessor which allows access to the fields.
	 */
	public GXTransformContextWithTwoRegions(GXHostScreen hostScreen, boolean isWindowModal, boolean isReadOnlyScreen, GXHostWindow window, GXFieldCollection fields)
	{
		super(hostScreen, isWindowModal, isReadOnlyScreen, window, fields);
	}

	/**
	 * @param searchRegion
	 *            The region in which patterns are searched.
	 * @param fieldRegion
	 *            The region that will <i>contain</i> the fields.
	 */
	public void initialize(final GXScreenRegion searchRegion, final GXScreenRegion fieldRegion)
	{
		if (searchRegion instanceof GXIRectangularRegion)
		{
			m_searchAreaRectangle = this.initializeRectangularRegion(searchRegion);
		}

		if (fieldRegion instanceof GXIRectangularRegion)
		{
			m_fieldAreaRectangle = this.initializeRectangularRegion(fieldRegion);
		}
	}

	public GXIScreenRowPart getPreviousRowPartInSearchRegionBasedOnFieldsRegion(final GXIScreenRowPart part)
	{
		return this.getPreviousRowPartInSearchRegionBasedOnFieldsRegion(part, false);
	}

	public GXIScreenRowPart getPreviousRowPartInSearchRegionBasedOnFieldsRegion(final GXIScreenRowPart part, final boolean alsoCurrentRow)
	{
		// Only parts whose row lies inside the search rectangle are considered; a part on any
		// other row yields null, and the search rectangle must already be set by initialize.
		if (part.getPosition().getRow() >= m_searchAreaRectangle.getTop() && part.getPosition().getRow() <= m_searchAreaRectangle.getBottom())
		{
			int prevColumn = 0;
			if (alsoCurrentRow)
			{
				// With alsoCurrentRow the lookup column is the part's own last column, e.g. column
				// 10 and length 5 give 14; otherwise it is the column just before the part, 9.
				prevColumn = (part.getPosition().getColumn() + part.getLength()) - 1;
			}
			else
			{
				prevColumn = part.getPosition().getColumn() - 1;
			}

			// check the column is of the right size, not outside the region.
			if (prevColumn < m_searchAreaRectangle.getLeft())
			{
				return null;
			}

			// A column past the right edge is pulled back to the right edge so the lookup stays
			// inside the search area.
			prevColumn = Math.min(prevColumn, m_searchAreaRectangle.getRight());

			final GXScreenPosition pos = new GXScreenPosition(part.getPosition().getRow(), prevColumn, m_searchAreaRectangle.getScreenSize());

			GXIScreenRowPart rowPart = this.getRowPartByAnyPosition(pos);
			// When the found part starts left of the search area, shift is how many leading
			// columns to drop, e.g. left edge 5 and part at column 2 give 3; a part starting at or
			// after the left edge gives 0.
			int shift = m_searchAreaRectangle.getLeft() - rowPart.getPosition().getColumn();
			shift = shift < 1 ? 0 : shift;
			rowPart = new GXScreenRowPart(rowPart, shift, Math.min(rowPart.getLength(), (m_searchAreaRectangle.getRight() - rowPart.getPosition().getColumn()) + 1));
			return rowPart;
		}
		else
		{
			return null;
		}
	}

	public GXIScreenRowPart getNextRowPartInFieldsRegion(final GXIScreenRowPart part)
	{
		// Moves forward through the fields rectangle rather than the search rectangle, so the two
		// regions can differ.
		return this.getNextRowPart(part, true, m_fieldAreaRectangle);
	}

	public int columnPositionRelativeToFieldsArea(final GXScreenPosition pos)
	{
		// Zero means the column is the left edge of the fields area; columns to its left give
		// negative values.
		return pos.getColumn() - m_fieldAreaRectangle.getLeft();
	}

	/**
	 * Plain region iteration in this context always walks the fields area.
	 */
	@Override
	public GXIScreenRowPart getNextRowPartInRegion(final GXIScreenRowPart part)
	{
		return this.getNextRowPartInFieldsRegion(part);
	}

}
