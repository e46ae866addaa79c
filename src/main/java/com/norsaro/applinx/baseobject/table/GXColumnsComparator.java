package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.collections.GXIComparator;
import com.norsaro.util.sort.GXNumericComparator;
import com.norsaro.util.sort.GXStringComparator;

//a comparator class for all table columns
public class GXColumnsComparator implements GXIComparator
{
	private GXITableColumn[] m_columns;
	private GXIComparator stringComparator;
	private GXIComparator numericComparator;
	
	private boolean[] m_isAscending;
	
	public GXColumnsComparator(GXITableColumn[] columns, boolean isCaseSensitive, boolean isAscending[])
	{
		m_columns = columns;
		stringComparator =GXStringComparator.instance(isCaseSensitive);
		numericComparator =new GXNumericComparator();
		m_isAscending=isAscending;
	}
	
	public int compare(Object sFirst, Object sSecond)
	{
		 //for all the columns return the > or < according to the specified ordering
		 GXITableRow first=(GXITableRow)sFirst;
		 GXITableRow second=(GXITableRow)sSecond;
		 // Columns are compared in array order and the first column that differs decides the
		 // result, so m_isAscending needs at least one entry per column.
		 for(int i=0;i<m_columns.length;i++)
		 {
		 	// Text comparison is the default; only columns marked numeric switch to the numeric
		 	// comparator.
		 	GXIComparator comparator=stringComparator;
		 	//if the column is also numeric - then use the stronger numeric comparator
		 	if(m_columns[i].getDataType()==GXITableColumn.GX_TABLE_COLUMN_DATA_TYPE_NUMERIC)
		 		comparator=numericComparator;
		 		
		 	// A positive comparator result gives 1 when the column is ascending and -1 when it is
		 	// descending, so the direction flag reverses that column's order.
		 	if(comparator.compare(first.getItemContent(m_columns[i].getName()),second.getItemContent(m_columns[i].getName()))>0)
		 		return m_isAscending[i]?1:-1;
		 	else
		 	{
		 		if(comparator.compare(first.getItemContent(m_columns[i].getName()),second.getItemContent(m_columns[i].getName()))<0)
			 		return m_isAscending[i]?-1:1;
			 		
			 }
		 
		 }
		 
		 //if we got here then the values are equal
		 return 0;
	}
}
