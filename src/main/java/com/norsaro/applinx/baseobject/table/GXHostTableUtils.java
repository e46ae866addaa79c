package com.norsaro.applinx.baseobject.table;

import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;

public class GXHostTableUtils
{

	public static GXPosition getHeaderUpperLeft(GXITable table)
	{
		if(table==null || !(table instanceof GXAbstractTable))
			return null;
			
		GXRectangle headerRect=((GXAbstractTable)table).getHeaderCoordinates();
		//if the table has no header - return null
		if(headerRect.getStartRow()==0 || headerRect.getStartColumn()==0)
			return null;
			
		return new GXPosition(headerRect.getStartRow(),headerRect.getStartColumn());
	
	}
	
	public static GXPosition getHeaderLowerRight(GXITable table)
	{
		if(table==null || !(table instanceof GXAbstractTable))
			return null;
			
		GXRectangle headerRect=((GXAbstractTable)table).getHeaderCoordinates();
		//if the table has no header - return null
		if(headerRect.getStartRow()==0 || headerRect.getStartColumn()==0)
			return null;
			
		return new GXPosition(headerRect.getEndRow(),headerRect.getEndColumn());	
	}

	public static GXPosition getDefinedUpperLeftCorner(GXITable table)
	{
		if(table==null || !(table instanceof GXAbstractTable))
			return null;

		GXRectangle rect=((GXAbstractTable)table).getCornersCoordinates();
		return new GXPosition(rect.getStartRow(),rect.getStartColumn());
	}
	
	public static GXPosition getDefinedLowerRightCorner(GXITable table)
	{
		if(table==null || !(table instanceof GXAbstractTable))
			return null;

		GXRectangle rect=((GXAbstractTable)table).getCornersCoordinates();
    	return new GXPosition(rect.getEndRow(),rect.getEndColumn());
	}
	
	//check to see if the chosen position in the screen is in the area designated by the table's area
	//(the area that includes the table's columns)
	public static boolean isPositionInTable(GXITable table,int row,int col)
	{
		// An empty table is never hit; the corner lookups below need a GXAbstractTable, or they
		// return null.
		if(table==null || table.getRows().getRowCount()==0) return false;
		
		GXPosition upperLeft=getDefinedUpperLeftCorner(table);
		GXPosition lowerRight=getDefinedLowerRightCorner(table);
		
		return upperLeft.getRow()<=row  &&
				 lowerRight.getRow()>=row && 
				 upperLeft.getColumn()<=col &&
				 lowerRight.getColumn()>=col;
	}
	
	//Get the upper-left point of the area of the table in the screen. 

	public static GXPosition getUpperLeftCorner(GXITable table)
	{
		if(table==null || table.getRows().getRowCount()==0) return null;
		
		int first = getFirstAppfieldColumnIndex(table);
		// The search starts from the first field column of row 0, and that cell must be a
		// GXFieldTableCell.
		int currentColumn=((GXFieldTableCell)table.getRows().getItem(0,first)).getPosition().getColumn();
		
		//go through all the first values of the columns and find the one that starts first
		for(int i=0;i<table.getColumns().getColumnCount();i++){	
			if(!isColumnAppfieldColumn(table, i))
				continue;
					
			int col= ((GXFieldTableCell)table.getRows().getItem(0,i)).getPosition().getColumn();
			if(col<currentColumn)
				currentColumn=col;
		}
		
		return new GXPosition(((GXFieldTableCell)table.getRows().getItem(0,first)).getPosition().getRow(),
										currentColumn);
	}
	
	public static boolean isColumnAppfieldColumn(GXITable table, int i){
		return table.getColumns().getColumn(i).getType()==GXITableColumn.GX_TABLE_COLUMN_TYPE_APPFIELD;
	}
	//Get the lower-right point of the area of the table in the screen. 
	public static GXPosition getLowerRightCorner(GXITable table)
	{
		if(table==null || table.getRows().getRowCount() == 0) return null;
		
		int lastRowIndex = table.getRows().getRowCount()-1;

		int last = getLastAppfieldColumnIndex(table);

		GXFieldTableCell f = ((GXFieldTableCell)table.getRows().getItem(lastRowIndex, last));
		int pos = f.getPosition().getColumn();
		int length = f.getLength();
		// The end column is the start plus the length; for example, a field at column 10 with
		// length 5 gives 15.
		int currentColumn=pos + length;
			
		//go through the last values of the columns and find where the table ends
		for(int i=table.getColumns().getColumnCount()-1;i>=0;i--)
		{
			if(!isColumnAppfieldColumn(table, i)) continue;
					
			int col= ((GXFieldTableCell)table.getRows().getItem(lastRowIndex,i)).getPosition().getColumn();
			int len = ((GXFieldTableCell)table.getRows().getItem(lastRowIndex,i)).getLength();
			// The end moves only when a field ends beyond the current end, and it then becomes
			// that field's start plus its length.
			if(col+len>currentColumn)
				currentColumn=col+len;
		}
		
		return new GXPosition(f.getPosition().getRow(),currentColumn);
	}
	
	public static int getFirstAppfieldColumnIndex(GXITable table){
		int i=-1;
		// This returns the index of the first field-type column, so at least one such column must
		// exist.
		while(table.getColumns().getColumn(++i).getType()!=GXITableColumn.GX_TABLE_COLUMN_TYPE_APPFIELD 
						&& i<table.getColumns().getColumnCount());
		return i;
	}
	
	public static int getLastAppfieldColumnIndex(GXITable table){
		int i=table.getColumns().getColumnCount();
		// This scans backwards from the last column to the last field-type column, so at least one
		// such column must exist.
		while(table.getColumns().getColumn(--i).getType()!=GXITableColumn.GX_TABLE_COLUMN_TYPE_APPFIELD
				&& i>=0);
		return i;
	}
}
