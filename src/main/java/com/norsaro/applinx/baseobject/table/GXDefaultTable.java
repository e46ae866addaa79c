/*
 * Builds the table rows from a screen collection. getDataTableArray returns the cells column by
 * column, so tableArray[column][row]. One row is made per row index. A row is skipped when its
 * primary key fails isPrimaryKeyValid. Each non-null cell is wrapped by its column's type:
 * application-field columns cast it to GXIField, variable columns wrap it directly. The key is
 * then stamped on the row, which is added only if isRowValid accepts it.
 */
package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIScreenCollection;

/**
 * 
 * @see GXAbstractTable
 */
public class GXDefaultTable extends GXAbstractTable
{

	private static final long serialVersionUID = 1L;

	/**
	 * default c'tor
	 */
	public GXDefaultTable()
	{}

	/**
	 * 
	 * @param name
	 */
	public GXDefaultTable(String name)
	{
		super(name);
	}

	/**
	 * 
	 * @param name
	 * @param columnsNames
	 */
	public GXDefaultTable(String name,String[] columnsNames)
	{
		super(name,columnsNames);
	}

	/**
	 * 
	 * @param name
	 * @param screens
	 */
	public GXDefaultTable(String name,GXIScreenCollection screens)
	{
		super(name,screens);
	}

	/**
	 * 
	 * @param name
	 * @param screen
	 */
	public GXDefaultTable(String name,GXIScreen screen)
	{
		super(name,screen);
	}

	// rule for filling the table:
	// don't add a row if primary key is invalid
	public void createTable(GXIScreenCollection screens) throws GXColumnNotFoundException
	{
		int columnCount = getColumns().getColumnCount();
		GXICellable[][] tableArray = getDataTableArray(screens);
		
		if (tableArray == null || tableArray.length == 0)
			return;
			
		// The row count comes from the first column only, so columns longer than column 0 are
		// never read past that count.
		int rowCount = tableArray[0].length;
		
		for (int i = 0; i < rowCount; i++)
		{
			GXITableRow row = getNewRow();
			
			String primaryKey = getPrimaryKeyFromFieldsTable(tableArray, i);
			if(!isPrimaryKeyValid(primaryKey))
				continue;
				
			for (int j = 0; j < columnCount; j++)
			{
				// Columns shorter than column 0 leave the later rows' cells unset instead of
				// overrunning the array.
				if ( i < tableArray[j].length )
				{
					GXITableCell tableCell = null;
					if ( tableArray[j][i] != null )
					{
						switch( getColumns().getColumn (j).getType())
						{
						   case GXITableColumn.GX_TABLE_COLUMN_TYPE_APPFIELD:			  
							   tableCell = new GXFieldTableCell((GXIField)tableArray[j][i]);
									break;
							case GXITableColumn.GX_TABLE_COLUMN_TYPE_VARIABLE:
							   tableCell = new GXVariableTableCell (tableArray[j][i]);
									break;
						}
							
						row.setItem(j, tableCell );   
					}
				}
			}
			
			// The key is set after the cells are filled, so isRowValid sees a complete row.
			setPrimaryKeyToRow(row,primaryKey);
			
			if(isRowValid(row))
				getRows().addRow(row);
		}		
	}
}
