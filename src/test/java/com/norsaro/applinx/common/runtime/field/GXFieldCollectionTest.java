package com.norsaro.applinx.common.runtime.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.util.GXSize;

import org.junit.Test;

/**
 * The fields of a screen: looked up by application field name and occurrence, and removed.
 */
public class GXFieldCollectionTest
{
	private static final GXSize SCREEN = new GXSize(80, 24);

	@Test
	public void findsAnOccurrenceWhenFewerAreOnTheScreen()
	{
		// "LINE" has three occurrences, but the screen shows only the first two.
		GXFieldCollection fields = new GXFieldCollection(SCREEN);
		GXField second = occurrence(6, 1);
		fields.add(occurrence(5, 0));
		fields.add(second);

		GXIField[] found = fields.getApplicationFieldsByNameAndIndex("LINE", 1);
		assertEquals(1, found.length);
		assertSame(second, found[0]);
	}

	@Test
	public void removingAFieldNotInTheCollectionLeavesTheOthers()
	{
		GXHostFieldCollection fields = new GXHostFieldCollection(SCREEN);
		GXField name = new GXField(new GXScreenPosition(3, 10, SCREEN), "Smith     ", 10);
		fields.add(name);

		// Starts inside "name", but is a different field.
		assertFalse(fields.remove(new GXField(new GXScreenPosition(3, 12, SCREEN), "ith", 3)));
		assertEquals(1, fields.size());
		assertSame(name, fields.get(new GXScreenPosition(3, 15, SCREEN)));
	}

	private static GXField occurrence(int row, int index)
	{
		GXAppfieldData data = new GXAppfieldData("guid-line", "LINE", false, false);
		data.setOccurrenceCount(3);
		data.setOccurrenceIndex(index);
		GXField field = new GXField(new GXScreenPosition(row, 1, SCREEN), "item", 4);
		field.setAppFieldData(data);
		return field;
	}
}
