package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.util.GXPosition;

import java.util.List;

/**
 * A util that converts between screen rectangles and screen areas.
 *
 * Convert a rectangle to one of the allowed screen area types of the container.
 * Supports recognition when one of the allowed types is Rectangle and the given rectangle is actually a row.
 *
 */
public class GXScreenAreaBridge
{

	/**
	 * Convert the given rectangle to one of the allowed screen area types of the given container. The
	 * converted area is a Rectangle only if it is supported by the container and it is more of a rectangle than a row (more than
	 * one row in the height of the rectangle). The ScreenAreaType is a row-range
	 * otherwise. If conversion to rectangle is desired and not possible (not an allowed type) or undesired (single row) and
	 * conversion to row type is not possible, <code>null</code> is returned.
	 *
	 * @param rectangle The rectangle to convert
	 * @param container the container that the area belongs t
	 * @return The converted area value using one of the allowed area types, or <code>null</code> if the container does not
	 *         support any of the possible area types created from the rectangle.
	 */
	public static GXIScreenArea toAllowedArea(GXScreenRectangle rectangle, GXIScreenAreaContainer container)
	{
		// One-row rectangles are not turned into rectangle areas unless the three-argument
		// overload is asked to allow it.
		return toAllowedArea(rectangle, container, false);
	}

	public static GXIScreenArea toAllowedArea(GXScreenRectangle rectangle, GXIScreenAreaContainer container, boolean allowOneLineRectangle)
	{
		if (rectangle == null)
		{
			// A null rectangle gives the container's default area without consulting its allowed
			// types.
			return container.getDefualtArea();
		}
		List<GXIScreenArea.GXScreenAreaType> supportedTypes = container.allowedAreaTypes();
		// Full screen width with full screen height becomes ANYWHERE, full width only becomes a
		// row range, checked in that order.
		boolean isScreenWidth = rectangle.getScreenSize().getWidth() == rectangle.getColumnCount();
		boolean isAnywhere = isScreenWidth && rectangle.getScreenSize().getHeight() == rectangle.getRowCount();
		boolean isMultirow = rectangle.getRowCount() > 1;
		if (isAnywhere && supportedTypes.contains(GXIScreenArea.GXScreenAreaType.ANYWHERE))
			return GXScreenAreaFactory.buildAnywhere();
		if (isScreenWidth && supportedTypes.contains(GXIScreenArea.GXScreenAreaType.ROW_RANGE))
			return toArea(rectangle, GXIScreenArea.GXScreenAreaType.ROW_RANGE);
		else if ((isMultirow || allowOneLineRectangle) && supportedTypes.contains(GXIScreenArea.GXScreenAreaType.RECTANGLE))
			return toArea(rectangle, GXIScreenArea.GXScreenAreaType.RECTANGLE);
		else if (supportedTypes.contains(GXIScreenArea.GXScreenAreaType.POSITION_LENGTH))
			return toArea(rectangle, GXIScreenArea.GXScreenAreaType.POSITION_LENGTH);
		else if (supportedTypes.contains(GXIScreenArea.GXScreenAreaType.POSITION))
			return toArea(rectangle, GXIScreenArea.GXScreenAreaType.POSITION);
		else if (supportedTypes.contains(GXIScreenArea.GXScreenAreaType.RECTANGLE))
			return toArea(rectangle, GXIScreenArea.GXScreenAreaType.RECTANGLE);
		// Null is returned only when the container allows none of these area types.
		return null;
	}

	/**
	 * Converts the given rectangle to the given screen area type. If the given rectangle is
	 * <code>null</code>, The area create is using
	 * the default (empty) values of the screen area type.
	 *
	 * @param rectangle
	 * @param type
	 * @return
	 */
	public static GXIScreenArea toArea(GXScreenRectangle rectangle, GXIScreenArea.GXScreenAreaType type)
	{
		if (rectangle == null)
		{
			return GXScreenAreaFactory.build(type);
		}
		GXIScreenArea area = null;
		GXPosition startPos = null;
		GXPosition endPos = null;
		switch (type)
		{
			case ANYWHERE:
				{
					return GXScreenAreaFactory.buildAnywhere();
				}
			case POSITION:
				{
					startPos = GXScreenPosition.convertFromScreenPositionToRelative(rectangle.getTopLeft());
					area = GXScreenAreaFactory.buildPosition(startPos);
					break;
				}
			case POSITION_LENGTH:
				{
					startPos = GXScreenPosition.convertFromScreenPositionToRelative(rectangle.getTopLeft());
					// The length is the column count only; extra rows are dropped for a
					// position-length area.
					int length = rectangle.getColumnCount();
					area = GXScreenAreaFactory.buildPositionAndLength(startPos, length);
					break;
				}
			case RECTANGLE:
				{
					startPos = GXScreenPosition.convertFromScreenPositionToRelative(rectangle.getTopLeft());
					// A rectangle that covers a single cell becomes a position area instead of a
					// degenerate rectangle.
					if (rectangle.getTopLeft().getPositionInBuffer() == rectangle.getBottomRight().getPositionInBuffer())
					{
						area = GXScreenAreaFactory.buildPosition(startPos);
					}
					else
					{
						endPos = GXScreenPosition.convertFromScreenPositionToRelative(rectangle.getBottomRight());
						area = GXScreenAreaFactory.buildRectangle(startPos, endPos);
					}
					break;
				}
			case ROW_RANGE:
				{
					// The row range ends at the rectangle's bottom row, not at the end of the
					// screen.
					area = GXScreenAreaFactory.buildRowRange(rectangle.getTop(), rectangle.getBottom(), false);
					break;
				}
			case APPLICATION_FIELDS:
				{
					// Application fields cannot be derived from a rectangle, so this type throws
					// instead of returning null.
					throw new UnsupportedOperationException("Conversion to AppFieldScreenArea is not supported yet");
				}
			default:
				// Unlisted types yield a null area.
				break;
		}
		return area;
	}
}
