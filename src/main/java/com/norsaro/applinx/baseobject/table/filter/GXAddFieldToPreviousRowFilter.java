package com.norsaro.applinx.baseobject.table.filter;

import com.norsaro.applinx.baseobject.table.GXIColumnIdentifier;
import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.applinx.baseobject.table.GXITableRow;
import com.norsaro.applinx.baseobject.table.GXITableRowCollection;

/**
 * This filter is used on rows that are known duplicates, and instead of ignoring 
 * them, it adds the required information from the current row to the previous one.
 * <p> Just like any other filter, this filter has to be added to a
 * row collection (<code>GXITableRowCollection</code>).<p>
 */
public class GXAddFieldToPreviousRowFilter implements GXIRowsFilter
{
    /**
     * Creates a new GXAddFieldToPreviousRowFilter with the columns to be copied
     * specified in <code>fieldsToCopy</code>.
     * @param fieldsToCopy The columns to be copied to the previous row if the
     * current row is a duplicate.
     */
    public GXAddFieldToPreviousRowFilter(GXIColumnIdentifier fieldsToCopy[])
    {
        m_fieldsToCopy = fieldsToCopy;
    }

    /**
     * Convenience method that returns the rows unchanged (without any 
     * filtered rows).
     */
    public GXITableRowCollection filter(GXITableRowCollection rows)
    {
        return rows;
    }

    /**
     * Returns <code>true</code> if no row with the same primary key exists in
     * <code>rowsSoFar</code>, or if none of the columns specified in the
     * constructor match <code>row</code>. Otherwise copies the matching cells
     * to the duplicate previous row and returns <code>false</code>.
     * @param rowsSoFar will be used to check if there is a row 
     * with the same primary key as <code>row</code>.
     */
    public boolean isRowValid(GXITableRow row, GXITableRowCollection rowsSoFar)
    {
        // A row whose primary key matches no row already collected is kept unchanged.
        GXITableRow previousRow = rowsSoFar.getRowByKey(row.getPrimaryKey());
        if(previousRow == null)
            return true;
        boolean toAdd = true;
        // For a duplicate, every configured column that matches this row is copied into the
        // earlier row under the same column name.
        for(int i = 0; i < m_fieldsToCopy.length; i++)
            if(m_fieldsToCopy[i].isCell(row))
            {
                previousRow.setItem(m_fieldsToCopy[i].getColumnName(), row.getItem(m_fieldsToCopy[i].getColumnName()));
                // The duplicate is dropped only if at least one column was copied; otherwise it is
                // kept as a separate row.
                toAdd = false;
            }

        return toAdd;
    }

    /**
     * Always returns <code>true</code>.
     * @param primaryKey The primary key of the last row parsed.
     * @param rowsSoFar The rows parsed so far.
     */
    public boolean isPrimaryKeyValid(String primaryKey, GXITableRowCollection rowsSoFar)
    {
        return true;
    }

    private static final long serialVersionUID = 1L;
	private GXIColumnIdentifier m_fieldsToCopy[];

}
