package com.norsaro.applinx.server.core.table;

import static org.junit.Assert.assertEquals;

import com.norsaro.core_tech.entities.element.FilterColumn_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;
import com.norsaro.util.GXNumericHashtable;

import org.junit.Test;

public class GXTableMessageBridgeTest
{
	/** A non-empty filter on a column that the screen does not map leaves that column out. */
	@Test
	public void filterOnDroppedColumnLeavesItOut()
	{
		FilterColumn_Element column = new FilterColumn_Element();
		column.setId(7);
		RecordFilter_Element filter = new RecordFilter_Element();
		filter.setName("Filled");
		filter.setFilterType(0);
		filter.addFilterColumn(column);
		HostTable_Element table = new HostTable_Element();
		table.addRecordFilter(filter);

		GXRecordFilterDefinition definition = GXTableMessageBridge.translateFilters(null, table, new GXNumericHashtable()).get(0);
		definition.getRuntimeFilter();
		assertEquals(0, definition.toXmlElement().getFilterColumnCount());
	}
}
