/*
 * Record filter definition whose runtime filter is a GXNonDuplicateRowsFilter, built without
 * arguments.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.applinx.baseobject.table.filter.GXNonDuplicateRowsFilter;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;

import java.util.List;

public class GXNonDuplicateRecordFilterDefinition extends GXRecordFilterDefinition
{
	public GXNonDuplicateRecordFilterDefinition(String name, List<GXTableColumnDefinition> columns)
	{
		super(name, columns);
	}
	
	@Override
	public GXIRowsFilter getRuntimeFilter()
	{
		// The stored column list is not passed to the runtime filter.
		return new GXNonDuplicateRowsFilter();
	}
	
    @Override
    public RecordFilter_Element toXmlElement()
    {
    	RecordFilter_Element filterElement = super.toXmlElement();
    	// Type code 1 marks this kind of filter in the stored element; the non-empty filter writes
    	// 0.
    	filterElement.setFilterType(1);
    	return filterElement;
    }
}
