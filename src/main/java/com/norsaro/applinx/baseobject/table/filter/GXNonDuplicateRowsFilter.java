package com.norsaro.applinx.baseobject.table.filter;

import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.applinx.baseobject.table.GXITableRow;
import com.norsaro.applinx.baseobject.table.GXITableRowCollection;
import com.norsaro.applinx.baseobject.table.GXTableRowCollection;

/**
 * Filters out all duplicate rows, so that the only rows returned are the unique
 * (non duplicate) ones. This filter has to be added to a row collection 
 * (<code>GXITableRowCollection</code>).
 */
public class GXNonDuplicateRowsFilter implements GXIRowsFilter
{
    /**
     * Filters out duplicate rows. A row is a duplicate if another row with the
     * same primary key exists in <code> rows</code>. Only the first occurance of
     * each row is returned, and all following duplicates of these rows are 
     * omitted.
     * @param rows The rows to be filtered.
     */
    public GXITableRowCollection filter(GXITableRowCollection rows)
    {
        // Rows are checked against the rows kept so far, so the first row with each key survives.
        GXTableRowCollection filteredRows = new GXTableRowCollection();
        for(int i = 0; i < rows.getRowCount(); i++)
        {
            GXITableRow row = rows.getRow(i);
            // A row whose primary key is null is rejected by addRow, so it is printed as an error
            // and dropped.
            if(isRowValid(row, filteredRows))
                filteredRows.addRow(row);
        }

        return filteredRows;
    }

    public boolean isRowValid(GXITableRow row, GXITableRowCollection rowsSoFar)
    {
        return rowsSoFar.getRowByKey(row.getPrimaryKey()) == null;
    }

    /**Returns <code>true</code> always. Since the primary key does not affect 
     * the way to decide if a row is valid when fetching the rest of the row.
     */
    public boolean isPrimaryKeyValid(String primaryKey, GXITableRowCollection rowsSoFar)
    {
        return true;
    }

    private static final long serialVersionUID = 1L;
}
