package com.norsaro.applinx.server.core.table;

import static org.junit.Assert.assertEquals;

import com.norsaro.core_tech.entities.element.FilterColumn_Element;
import com.norsaro.core_tech.entities.element.HostTable_Element;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;
import com.norsaro.core_tech.entities.element.SortRule_Element;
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

	/** A sort rule on a column that the screen does not map gives no rule. */
	@Test
	public void sortOnDroppedColumnGivesNoRule()
	{
		SortRule_Element rule = new SortRule_Element();
		rule.setColumnId(7);
		HostTable_Element table = new HostTable_Element();
		table.addSortRule(rule);

		assertEquals(0, GXTableMessageBridge.translateSort(null, table, new GXNumericHashtable()).size());
	}
}
