/*
 * Rows of a table, reached by index, by primary key or by cell coordinates. Rows can also be
 * sorted with a pluggable sorter and comparator, such as the multi-column GXColumnsComparator.
 * Registered filters are applied through filterRows, which hands back a row collection. Cell
 * access takes a row index first and then a column index or name.
 */
package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXAbstractSorter;

public interface GXITableRowCollection
{
	public GXITableRow[] getRows();
	public int getRowCount();
	public GXITableRow getRow(int rowIndex);
	public void addRow(GXITableRow row);
	public void removeRow(int rowIndex);
	public void removeRow(GXITableRow row);
	
	public void addFilter(GXIRowsFilter filter);
	public GXIRowsFilter[] getFilters();
	public void removeFilter(GXIRowsFilter filter);
	
	public GXITableRowCollection filterRows();

	public GXITableCell getItem(int rowIndex, int colIndex);
	public GXITableCell getItem(int rowIndex, String colName);
	
	public String getItemContent(int rowIndex, int colIndex);
	public String getItemContent(int rowIndex, String colName);
	
	public void setItemContent(int rowIndex, int colIndex, String cellContent);
	public void setItemContent(int rowIndex, String colName, String cellContent);
	
	/**
	 * A key array matches the single-key form when joined with
	 * GXTableRowCollection.getPrimaryHashKey, as GXMasterTable does.
	 */
	public GXITableRow getRowByKey(String[] primaryKey);
	public GXITableRow getRowByKey(String primaryKey);
	
	public void sort(GXAbstractSorter sortAlg, GXIComparator comp);
}
