package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainerToConfinedScreen;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * A factory for creating screen areas.
 *
 *
 */
public class GXScreenAreaFactory
{
	/**
	 * Default constructor.
	 */
	public GXScreenAreaFactory()
	{

	}

	/**
	 * Builds a screen area with the given type.
	 *
	 * @param type The screen area type.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea build(GXIScreenArea.GXScreenAreaType type)
	{
		return build(type, null);
	}

	/**
	 * Builds a screen area with the given type.
	 *
	 * @param type The screen area type.
	 * @param screen The screen used for application fields areas.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea build(GXIScreenArea.GXScreenAreaType type, GXIEntityDescriptor screen)
	{
		switch (type)
		{
			case ANYWHERE:
				return buildAnywhere();
			case APPLICATION_FIELDS:
				// Starts with an empty field list; the screen may be null when called from the
				// one-argument build.
				return buildApplicationFields(new ArrayList<GXIEntityDescriptor>(), screen);
			case POSITION:
				return buildPosition(new GXPosition(1, 1));
			case POSITION_LENGTH:
				return buildPositionAndLength(new GXPosition(1, 1), 1);
			case RECTANGLE:
				return buildRectangle(new GXPosition(1, 1), new GXPosition(2, 2));
			case ROW_RANGE:
				// Each default is a small fixed area at (1,1) and covers rows 1 to 2 here.
				return buildRowRange(1, 2, false);
			default:
				GXLog
						.error(
								"GXScreenAreaFactory::build ",
								"A new screen area type has been created that the factory (GXScreenAreaFactory) is not familiar with. please add the new type to the build(type) method switch in the factory.");
				// An unknown type is logged and falls back to an anywhere area so callers never
				// get null.
				return new GXScreenAreaAnywhere();
		}
	}

	/**
	 * Builds an unbound to specific location screen area.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea buildAnywhere()
	{
		return new GXScreenAreaAnywhere();
	}

	/**
	 * @param start Start position of the screen area.
	 *
	 * @return The screen area.
	 */
	public static GXScreenAreaPosition buildPosition(GXPosition start)
	{
		return new GXScreenAreaPosition(start);
	}

	/**
	 * Builds a screen area that defined by start position and a length.
	 *
	 * @param start Start position of the screen area.
	 * @param length Length of the screen area.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea buildPositionAndLength(GXPosition start, int length)
	{
		return new GXScreenAreaPositionLength(start, length);
	}

	/**
	 * Builds a screen area that defined by two position.
	 *
	 * @param start The start position of that screen area.
	 * @param end The end position of that screen area.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea buildRectangle(GXPosition start, GXPosition end)
	{
		return new GXScreenAreaRectangle(start, end);
	}

	/**
	 * Builds a screen area that defined by start position and a length. the end position counted as {(row),(start-column + length - 1)}.
	 *
	 * @param start The start position of that screen area.
	 * @param length The length of the screen area.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea buildRectangle(GXPosition start, int length)
	{
		// For a start of (3,10) and length 5 the end is (3,14), on the same row.
		GXPosition end = new GXPosition(start.getRow(), start.getColumn() + length - 1);
		return new GXScreenAreaRectangle(start, end);
	}

	/**
	 * Builds a screen area that has cover for range of rows from start row until the end row or until the end of the screen (
	 * if desired).
	 *
	 * @param startRow The start row for the range.
	 * @param endRow The end row for the range.
	 * @param toEndOfScreen Whether the end row should be automatically calculated (dynamic length) or not.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea buildRowRange(int startRow, int endRow, boolean toEndOfScreen)
	{
		return new GXScreenAreaRowRange(startRow, endRow, toEndOfScreen);
	}

	/**
	 * Builds a screen area that is defined by a list of application fields of a screen.
	 *
	 * @param fields The application fields.
	 * @param screen The screen the fields belong to.
	 *
	 * @return The screen area.
	 */
	public static GXIScreenArea buildApplicationFields(List<GXIEntityDescriptor> fields, GXIEntityDescriptor screen)
	{
		return new GXScreenAreaFieldsMappings(fields, screen);
	}

	/**
	 * Creates a list of all allowed areas to the given container. If one of the allowed types is the type of the
	 * area already set in the container, that area is reused; for the other allowed types a new area is built.
	 *
	 * @param container
	 * @return
	 */
	public static List<GXIScreenArea> buildAllowedScreenAreasList(GXIScreenAreaContainer container)
	{
		List<GXIScreenArea> areas = new ArrayList<GXIScreenArea>();

		for (GXIScreenArea.GXScreenAreaType type : container.allowedAreaTypes())
		{
			GXIScreenArea area = null;

			// The container must already have an area; a null current area fails here.
			if (container.getArea().getType().equals(type))
			{
				// Reuse the container's current area
				area = container.getArea();
			}
			else
			{
				// Confined containers pass their screen so application-field areas get bound to
				// it.
				if (container instanceof GXIScreenAreaContainerToConfinedScreen)
				{
					area = GXScreenAreaFactory.build(type, ((GXIScreenAreaContainerToConfinedScreen) container).getScreen());
				}
				else
				{
					area = GXScreenAreaFactory.build(type);
				}
			}

			// The list follows the container's allowed-type order with exactly one area per type.
			areas.add(area);
		}

		return areas;
	}
}
