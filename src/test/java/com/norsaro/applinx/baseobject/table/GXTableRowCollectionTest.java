/*
 * Checks that a row is still found by its primary key after the table is sorted, even though
 * sorting moves the rows.
 */
package com.norsaro.applinx.baseobject.table;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GXTableRowCollectionTest
{
	@Test
	public void rowByKeyAfterSort()
	{
		GXDefaultTable table = new GXDefaultTable("t", new String[] {"name"});
		String[] names = {"b", "c", "a"};
		for (int i = 0; i < names.length; i++)
		{
			GXITableRow row = table.getNewRow();
			row.setItemContent("name", names[i]);
			((GXTableRow)row).setPrimaryKey(GXTableRowCollection.getPrimaryHashKey(new String[] {names[i]}));
			table.getRows().addRow(row);
		}
		// Sorting by name moves "b" from position 0 to position 1, yet getRowByKey must still
		// return that row.
		table.sort("name", true);
		assertEquals("b", table.getRows().getRowByKey("b").getItemContent("name"));
	}
}
