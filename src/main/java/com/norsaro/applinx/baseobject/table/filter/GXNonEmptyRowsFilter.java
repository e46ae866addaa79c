package com.norsaro.applinx.baseobject.table.filter;

import com.norsaro.applinx.baseobject.table.GXIRowsFilter;
import com.norsaro.applinx.baseobject.table.GXITableColumn;
import com.norsaro.applinx.baseobject.table.GXITableRow;
import com.norsaro.applinx.baseobject.table.GXITableRowCollection;
import com.norsaro.applinx.baseobject.table.GXTableRowCollection;
import com.norsaro.util.GXStringConsts;
import com.norsaro.util.GXStringUtil;

/**
 * Filters out all rows except those which are non empty so that the only rows
 * returned are the non empty ones. If no column names are specified in the
 * constructor, a row is considered empty if its primary key is null or blank.
 * If columns are specified in the constructor, a row is considered empty if
 * the content of at least one of these columns is null or blank. This filter
 * has to be added to a row collection (<code>GXITableRowCollection</code>).
 * 
 * 
 */
public class GXNonEmptyRowsFilter implements GXIRowsFilter, GXStringConsts
{
	/**
	 * Creates a new filter for this tables columns specified in
	 * <code>columnNames</code>.
	 * 
	 * @param columnNames
	 *            the columns to check.
	 */
	public GXNonEmptyRowsFilter(String columnNames[])
	{
		m_columnNames = columnNames;
	}

	/**
	 * Creates a new filter for this tables columns specified in
	 * <code>columns</code>.
	 * 
	 * @param columns
	 *            the columns to check.
	 */
	public GXNonEmptyRowsFilter(GXITableColumn[] columns)
	{
		String names[] = new String[columns.length];
		for (int i = 0; i < names.length; i++)
			names[i] = columns[i].getName();

		m_columnNames = names;
	}

	/**
	 * Creates a new filter with no columns.
	 */
	public GXNonEmptyRowsFilter()
	{
		this((String[]) null);
	}

	public GXITableRowCollection filter(GXITableRowCollection rows)
	{
		GXTableRowCollection filteredRows = new GXTableRowCollection();
		for (int i = 0; i < rows.getRowCount(); i++)
		{
			GXITableRow row = rows.getRow(i);
			if (isRowValid(row, filteredRows))
				filteredRows.addRow(row);
		}

		return filteredRows;
	}

	public boolean isRowValid(GXITableRow row, GXITableRowCollection rowsSoFar)
	{
		if (row == null)
			return false;
		// With no column names configured, only a blank or null primary key makes a row empty.
		if (m_columnNames == null)
			return !GXStringUtil.strNoNull(row.getPrimaryKey()).trim().equals(
					"");
		else
		{
			return !(isOneColumnEmpty(row));
		}
	}

	public boolean isPrimaryKeyValid(String primaryKey,
			GXITableRowCollection rowsSoFar)
	{
		return GXStringUtil.strNoNull(primaryKey).trim().length() > 0;
	}

	private boolean isOneColumnEmpty(GXITableRow row)
	{
		boolean oneEmpty = false;
		// Stops at the first column whose content is null or blank after trimming. An unknown
		// column name gives null and so counts as empty.
		for (int i = 0; i < m_columnNames.length; i++)
		{
			String content = row.getItemContent(m_columnNames[i]);
			if ((content == null)
					|| (GXStringUtil.isStringEmpty((content = content.trim()))))
			{
				oneEmpty = true;
				break;
			}
		}

		return oneEmpty;
	}

	public String toString()
	{
		return "Filter non empty rows"; //$NON-NLS-1$
	}

	private static final long serialVersionUID = 1L;

	String m_columnNames[];
}
