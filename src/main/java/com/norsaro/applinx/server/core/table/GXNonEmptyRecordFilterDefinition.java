/*
 * Record filter definition whose runtime filter is a GXNonEmptyRowsFilter built from the names of
 * its columns, and whose stored element carries filter type 0.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.applinx.baseobject.table.filter.GXNonEmptyRowsFilter;
import com.norsaro.core_tech.entities.element.RecordFilter_Element;

import java.util.List;

public class GXNonEmptyRecordFilterDefinition extends GXRecordFilterDefinition
{
	public GXNonEmptyRecordFilterDefinition(String name, List<GXTableColumnDefinition> columns)
	{
		super(name, columns);
	}

	@Override
	public GXIRowsFilter getRuntimeFilter()
	{
        String[] columnsNames = new String[getColumns().size()];
        GXTableColumnDefinition columnDef;
        boolean insertColumns = true;
        for (int c = 0; c < columnsNames.length; c++)
        {
            columnDef = getColumns().get(c);
            // Any column with id -1 makes the filter receive null instead of a name list. For
            // columns with ids 3 and -1, the loop stops at the second one and null is passed.
            if (columnDef.getId() == -1)
            {
            	// a column with id -1 stands for all the columns of the table
            	insertColumns = false;
            	break;
            }
            columnsNames[c] = columnDef.getName();
        }
        // When all columns are named, the array holds their names in list order.
        String[] columnsArray = (insertColumns) ? columnsNames : null;
        
        return new GXNonEmptyRowsFilter(columnsArray);
	}
	
    @Override
    public RecordFilter_Element toXmlElement()
    {
    	RecordFilter_Element filterElement = super.toXmlElement();
    	filterElement.setFilterType(0);
    	return filterElement;
    }
}
