package com.norsaro.applinx.baseobject.table;

import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIScreenCollection;
import com.norsaro.applinx.baseobject.GXScreenCollection;
import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.baseobject.table.query.GXScreensFieldsQuery;
import com.norsaro.util.GXArraysForJdk1_1;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXRectangle;
import com.norsaro.util.GXSerializationUtils;
import com.norsaro.util.sort.GXSortFactory;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Represents a table built from host screens.
 * It extends <code>GXITable</code> by  adding  an implementation to 
 * some common methods.
 */
public abstract class GXAbstractTable implements GXITable, Externalizable
{
	/** Serialization version */
	private static final long serialVersionUID = 1L;
	// represent a table column collection 
	private GXITableColumnCollection m_columns; 
	// represent a table rows collection
	private GXITableRowCollection m_rows; 
	// The table primary key
	private GXITableColumn[] m_primaryKey; 
	// The table name 
	private String m_name; 
	// the column  indexes that uniquely identifies a row	
	private int[] m_primaryKeyIndices = null;
	// Screen coordinates of the corners of the table
	private GXRectangle m_cornersCoordinates; 
	// The coordinates of the table header
	private GXRectangle m_headerCoordinates; 
	// The variable collection of this table
	protected GXVariables m_variables; 
	
	/**
	 *   C'Tor
	 */
	public GXAbstractTable(String name)
	{
		m_name = name;
		m_columns = new GXTableColumnCollection();
		m_rows = new GXTableRowCollection();
	}
	
	public GXAbstractTable()
	{
		// The no-argument form leaves the name empty instead of null.
		this("");
	}

	/**
	 * Constructor.
	 */
	public GXAbstractTable(String name, String[] columnsNames)
	{
		this(name);
		addColumns(columnsNames);
	}
	
	/**
	 * Constructor.
	 */
	public GXAbstractTable(String name, GXIScreenCollection screens)
	{
		this(name);
		int screensCount = screens.getScreenCount();
		for (int i = 0; i < screensCount; i++)
		{
			// Columns accumulate across screens; names already present are skipped, so the first
			// screen that carries a name fixes its column order.
			addColumnsFromScreen(screens.getScreenAt(i));
		}
	}

	/**
	 * Constructor.
	 */
	public GXAbstractTable(String name, GXIScreen screen)
	{
		this(name);
		addColumnsFromScreen(screen);
	}
	
	/**
	 * Given a <code>GXIScreen</code> it adds all it's multiple app fields as columns
	 * into the table, skipping names that already exist as columns.
	 * @param screen GXIScreen which fields will be adde as columns
	 */
	private void addColumnsFromScreen(GXIScreen screen)
	{
		GXIFieldCollection appfields = screen.getFields().getAppFields();
	
		for (int j = 0; j < appfields.getFieldCount(); j++)
		{
			// Only multiple (repeating) app fields become columns; single fields are ignored.
			if(appfields.getFieldAt(j).isMultiple() && getColumns().getColumn(appfields.getFieldAt(j).getName()) == null)
			{
				addColumn(appfields.getFieldAt(j).getName());
			}
		}	
	}
	
	/**
	 * Creates a table for the given screen, by mapping each 
	 * column to the appropriate field from the screen, and filling all 
	 * the rows of the table.
	 * @param screen The screen to map the table to.
	 * @exception GXColumnNotFoundException if column name is not found on the screen.
	 */
	@Override
	public void createTable(GXIScreen screen) throws GXColumnNotFoundException
	{
		GXScreenCollection collection = new GXScreenCollection(screen);	
		createTable(collection);
	}
	
	/**
	 * Creates a table for the screen collection, by mapping each 
	 * column to the appropriate field from the screen collection, and filling all 
	 * the rows of the table.
	 * @param screenCollection The screens to map the table to.
	 * @param variables The variables used by variable columns.
	 * @exception GXColumnNotFoundException if column name is not found on screen.
	 */
	@Override
	public void createTable(GXIScreenCollection screenCollection, GXVariables variables) throws GXColumnNotFoundException
	{
		// The variables must be set before building, because variable columns read m_variables
		// while the table array is made.
		m_variables = variables;
		createTable(screenCollection);
	}
	
	/**
	 * Removes a column from this table by a given column position.
	 */
	@Override
	public void removeColumn(int columnIndex)
	{
		m_columns.removeColumn(columnIndex);
		// The column collection and every row are updated so row items stay aligned with the
		// columns.
		removeColumnFromRowsByIndex(columnIndex);
	}
	
	/**
	 * Removes a column from this table by a given column name.
	 */
	@Override
	public void removeColumn(String columnName)
	{
		m_columns.removeColumn(columnName);
		removeColumnFromRowsByName(columnName);
	}
	
	/**
	 * Removes a column from each of the rows of this table by a given column position.
	 */
	private void removeColumnFromRowsByIndex(int columnIndex)
	{
		int rowCount = getRows().getRowCount();
			
		for(int i = 0; i < rowCount; i++)
		{
			getRows().getRow(i).removeItem(columnIndex);
		}
	}
	
	/**
	 * Removes a column from each of the rows of this table by a given column name.
	 */
	private void removeColumnFromRowsByName(String columnName)
	{
		int rowCount = getRows().getRowCount();
			
		for(int i = 0; i < rowCount; i++)
		{
			getRows().getRow(i).removeItem(columnName);
		}
	}

	protected void setPrimaryKeyToRow(GXITableRow row, String prevPrimaryKey)
	{
		String[] primaryKey = null;
		if(getPrimaryKey() == null)
		{
			// Without configured key columns the caller's previous key is reused as the only key
			// part.
			primaryKey = new String[] {prevPrimaryKey};
		}
		else
		{
			primaryKey = new String[getPrimaryKey().length];
			for(int k = 0; k < primaryKey.length; k++)
			{
				// Key parts follow the order of the primary key columns, and each value is looked
				// up by column name in the row.
				primaryKey[k] = row.getItemContent(getPrimaryKey()[k].getName()); 	
			}			
		} 
		((GXTableRow)row).setPrimaryKey(GXTableRowCollection.getPrimaryHashKey(primaryKey));
	}

	protected String getPrimaryKeyFromFieldsTable(GXICellable[][] tableArray, int rowIndex)
	{
		if(getPrimaryKey() == null)
		{
			// if primary key parameter was not passed, the primary key is sequenceNumber and fieldIndex
			// of the first application multiple column. If such column does not exist
			// primary key is null
			int firstAppFieldColumnIndex = GXHostTableUtils.getFirstAppfieldColumnIndex(this);
			// The helper returns an index at or past the column count when no app field column
			// exists, so null is the result then.
			if(firstAppFieldColumnIndex < getColumns().getColumnCount())
			{
				// The key combines screen sequence number and field index, so the same field index
				// on different screens gives different keys.
				return GXTableRowCollection.getPrimaryHashKey(new String[] {
								String.valueOf(((GXIField)tableArray[firstAppFieldColumnIndex][rowIndex]).getScreenSequenceNumber()),
								String.valueOf(((GXIField)tableArray[firstAppFieldColumnIndex][rowIndex]).getIndex())});
			}
			else
			{
				return null;
			}
		}
		else
		{
			// The column-to-key index map is computed once and cached; changing columns later does
			// not rebuild it, while setting a new primary key does.
			if(m_primaryKeyIndices == null)
			{
				m_primaryKeyIndices = new int[m_primaryKey.length];
				// look for the indices of the given primary key columns
				int primaryKeyCount = 0;		
				for(int i = 0; i < getColumns().getColumnCount(); i++)
				{					
					String columnName = getColumns().getColumn(i).getName();
					
					for(int p = 0; p < m_primaryKey.length; p++)
					{
						// Names are matched case-insensitively. Indices are stored in column
						// order, not in primary key order.
						if(columnName.equalsIgnoreCase(m_primaryKey[p].getName()))
						{
							m_primaryKeyIndices[primaryKeyCount] = i;
							primaryKeyCount++;				        
						}		    
					}
					
					// Stops once every key column is found; an unmatched key name leaves its slot
					// at 0, which points at the first column.
					if(primaryKeyCount == m_primaryKeyIndices.length)
					{
						break;
					}
				}		
			}
			String[] values = new String[m_primaryKeyIndices.length];

			for(int i = 0; i < values.length; i++)
			{
				// Reads the cell for this row in each key column; tableArray is indexed
				// [column][row].
				values[i] = tableArray[m_primaryKeyIndices[i]][rowIndex].getContent();
			}
			return GXTableRowCollection.getPrimaryHashKey(values);
		}	
	}

	protected boolean isRowValid(GXITableRow row)
	{
		GXIRowsFilter[] filters = getRows().getFilters();
		boolean toAdd = true;
		
		//apply filters on the row        
		for(int f = 0; f < filters.length ; f++)
		{
			// Filters apply in order and stop at the first rejection; with no filters every row is
			// valid.
			toAdd =  filters[f].isRowValid(row, getRows());
			if(!toAdd)
			{
				break;
			}
		}

		return toAdd;
	}
	
	protected boolean isPrimaryKeyValid(String primaryKey)
	{
		GXIRowsFilter[] filters = getRows().getFilters();
		boolean isValid = true;
		
		//apply filters on the primary key        
		for(int f = 0; f < filters.length ; f++)
		{
			// Same short-circuit rule as isRowValid, but on the key alone so a row can be rejected
			// before it is built.
			isValid =  filters[f].isPrimaryKeyValid(primaryKey, getRows());
			if(!isValid)
			{
				break;
			}
		}

		return isValid;
	}

	/**
	 * Produce the data needed to construct the table.
	 * It's done by finding the screen fields or variable values relevant to each column of the table.
	 * @return An array of arrays of all the cells that are relevant to this table.
	 */
	protected GXICellable[][] getDataTableArray(GXIScreenCollection screens) throws GXColumnNotFoundException
	{		
		int columnCount = getColumns().getColumnCount();
		// Column-major: one cell array per column, each holding that column's value for every row.
		GXICellable[][] tableArray = new GXICellable[columnCount][];

		int rowsCount = 0;
		for(int i = 0; i < columnCount; i++)
		{
			GXITableColumn currColumn = getColumns().getColumn(i);

			switch(currColumn.getType()) 
			{
				// Type 0 is an application field column, type 1 a variable column; other types
				// leave the slot null and fall into the warning branch below.
				case GXITableColumn.GX_TABLE_COLUMN_TYPE_APPFIELD : // application field column
					// Without screen names the field is looked up on all screens; with them only
					// the named screens are searched.
					if(currColumn.getScreenNames() == null || currColumn.getScreenNames().length == 0)
					{
						tableArray[i] = screens.getFields(currColumn.getAppFieldFullName()).getFields();
					}
					else
					{
						tableArray[i] = screens.getFields(new GXScreensFieldsQuery(currColumn.getScreenNames(), currColumn.getAppFieldFullName())).getFields();
					}
					break;
				case GXITableColumn.GX_TABLE_COLUMN_TYPE_VARIABLE : // variable column
					tableArray[i] = convertStringToCellable(m_variables.getVariableArray(currColumn.getVariableName()));
					break;
				default:
					//the column type is unknown - do nothing
					break;
			}
			if(tableArray[i] != null && tableArray[i].length != 0)
			{
				// The row count tracks the last non-empty column, so a column left empty takes its
				// length from the one before it.
				rowsCount = tableArray[i].length;
			} 
			else
			{
				// A missing or empty column becomes an array of nulls of the current row count; a
				// leading empty column gets length 0.
				tableArray[i] = new GXICellable[rowsCount];
				GXLog.warning(this, "Host Table " +getName()+ ": Can't locate values for the column: " + currColumn.getName() +
							  ". Make sure the column is mapped to the correct application field or variable.");
			}		
			if(currColumn.isToCopy())
			{
				int copyCount = currColumn.getCopyCount();
				GXICellable[] fieldsToCopy = tableArray[i];
				// Repeats each cell copyCount times in place, e.g. cells [A,B] with count 2 become
				// [A,A,B,B].
				tableArray[i] = new GXICellable[tableArray[i].length * copyCount];
				for(int k=0; k < fieldsToCopy.length; k++)
				{
					GXICellable fieldToCopy = fieldsToCopy[k];
					for(int j=0; j < copyCount; j++)
					{
						tableArray[i][k*copyCount+j] = fieldToCopy;
					}
				}
			}
		}
		return tableArray;
	}

	/**
	 * Null in gives null out, which the empty-column branch above handles.
	 */
	private GXICellable[] convertStringToCellable(String[] strings)
	{
		if (strings == null)
		{
			// A missing variable array is passed on as null for the caller to log.
			return null;
		}
		GXICellable[] cells = new GXICellable[strings.length];
		for (int i = 0; i < strings.length; i++)
		{
			cells[i] = new GXCellable(strings[i]);
		}
		return cells;
	}
	
	/**
	 * Sorts the rows of this table by given column names.
	 * @param columnNames The array of columns to sort by(primary columnName in first place, 
	 * 		  etc...).
	 * @param isAscending Array of booleans indicating if to sort the equivalent columnName in 
	 *        ascending mode or descending mode(true for ascending, false for descending).
	 */
	@Override
	public void sort(String[] columnNames, boolean[] isAscending)
	{
		// An unknown column name yields a null entry in sortColumns, which is passed to the
		// comparator as is.
		GXITableColumn[] sortColumns = new GXITableColumn[columnNames.length];
		for(int i=0; i<sortColumns.length; i++)
		{
			sortColumns[i] = getColumns().getColumn(columnNames[i]);
		}
		// Both sort overloads use the same sort strategy and comparator setup; only how columns
		// are looked up differs.
		getRows().sort(GXSortFactory.instance(3), new GXColumnsComparator(sortColumns, false, isAscending));
	}
	
	/**
	 * Sorts the rows of this table by a given columnName.
	 * @param columnName the name of the columnName to sort by.
	 * @param isAscending indicate if to sort the given columnName in ascending mode
	 *	      or in descending mode(true for ascending, false for descending). 
	 */
	@Override
	public void sort(String columnName, boolean isAscending)
	{
		sort(new String[] {columnName}, new boolean[] {isAscending});
	}

	/**
	 * Sorts the rows of this table by given column indices.
	 * @param columnIndices The array of column indices to sort by(primary columnName in first place, 
	 * 		  etc...).
	 * @param isAscending Array of booleans indicating if to sort the equivalent columnName in 
	 *        ascending mode or descending mode(true for ascending, false for descending).
	 */
	@Override
	public void sort(int[] columnIndices, boolean[] isAscending)
	{
		GXITableColumn[] sortColumns = new GXITableColumn[columnIndices.length];
		for(int i=0; i<sortColumns.length; i++)
		{
			sortColumns[i] = getColumns().getColumn(columnIndices[i]);
		}
		getRows().sort(GXSortFactory.instance(3), new GXColumnsComparator(sortColumns, false, isAscending));
	}
	
	/**
	 * Sorts the rows of this table by a given columnName index.
	 * @param columnIndex index of the column to sort by.
	 * @param isAscending indicate if to sort the given columnName in ascending mode
	 *	      or in descending mode(true for ascending, false for descending). 
	 */
	@Override
	public void sort(int columnIndex, boolean isAscending)
	{
		sort(new int[] {columnIndex}, new boolean[]{isAscending});
	}
	
	/**
	 * Returns the name of the table.
	 * @return The name of the table.
	 */
	@Override
	public String getName()			
	{	
		return m_name;	
	}

	/**
	 * Sets the name of the table.
	 */
	public void setName(String name)			
	{	
		m_name = name;	
	}

	/**
	 * Returns the columns collection.
	 * @return Returns a collection of all the columns of the table.
	 */
	@Override
	public GXITableColumnCollection getColumns()
	{	
		return m_columns;
	}

	/**
	 * Adds a column to the columns collection.
	 */
	@Override
	public void addColumn(GXITableColumn column)
	{
		m_columns.addColumn(column); 
	}
	
	/**
	 * Adds a column to the columns collection.
	 */
	@Override
	public void addColumn(String column)
	{
		addColumn(new GXTableColumn(column));	
	}
	
	/**
	 * Adds a columns to the columns collection.
	 */
	@Override
	public void addColumns(String[] columns)
	{
		for(int i=0; i<columns.length; i++)
		{
			addColumn(new GXTableColumn(columns[i]));	
		}
	}
	/**
	 * Get the collection of rows of the table.
	 * @return Returns a collection of all the rows of the table.
	 */
	@Override
	public GXITableRowCollection getRows()
	{
		return m_rows;
	}

	/**
	 * Returns a table row. This row's length will match the columns count of the table. 
	 * THe row can be modified then add to the tabel by <code>GXITable.getRows().addRow(row)</code>.
	 */
	@Override
	public GXITableRow getNewRow()
	{
	  // The new row is shaped from the current columns, so it matches the column count at the time
	  // of the call.
	  return new GXTableRow(m_columns.getColumns());
	}
	
	/**
	 * Returns the array of primary key columns.
	 */ 
	@Override
	public GXITableColumn[] getPrimaryKey()
	{
		return m_primaryKey;
	}
	
	/**
	 * Sets the array of primary key columns.
	 */
	@Override
	public void setPrimaryKey(GXITableColumn[] primaryKey)
	{
		// Setting a new key clears m_primaryKeyIndices, so the index map is rebuilt for the new key.
		m_primaryKey =  primaryKey;
		m_primaryKeyIndices = null;
	}
	
	/**
	 * Sets the primary key columns.
	 */
	@Override
	public void setPrimaryKey(GXITableColumn primaryKey)
	{
		setPrimaryKey(new GXITableColumn[] {primaryKey});
	}
	
	/**
	 * Sets the screen coordinates of the corners of the table.
	 * @param corners <code>GXRectangle</code> of the corners of the table.
	 */
	public void setCornersCoordinates(GXRectangle corners)
	{
		m_cornersCoordinates = corners;
	}
	
	/**
	 * Sets the screen coordinates of the table's header.
	 * @param header <code>GXRectangle</code> of the header of the table.
	 */
	public void setHeaderCoordinates(GXRectangle header)
	{
		m_headerCoordinates = header;
	}
	
	/**
	 * Returns the corners coordinates of the table.
	 * @return <code>GXRectangle</code> decribing the corners coordinates of the table.
	 */
	public GXRectangle getCornersCoordinates()
	{
		return m_cornersCoordinates;
	}
	
	/**
	 * Returns the header coordinates of the table.
	 * @return <code>GXRectangle</code> decribing the header coordinates of the table.
	 */
	public GXRectangle getHeaderCoordinates()
	{
		return m_headerCoordinates;
	}
	
	/**
	 * hashCode is not overridden, so equal tables need not share a hash code.
	 */
	@Override
	public boolean equals(java.lang.Object obj)
	{
		if (!(obj instanceof GXAbstractTable))
		{
			return false;
		}
		GXAbstractTable other = (GXAbstractTable)obj;
		return ((m_columns == null && other.m_columns == null) || (m_columns != null && m_columns.equals(other.m_columns))) &&
		((m_rows == null && other.m_rows == null) || (m_rows != null && m_rows.equals(other.m_rows))) &&
		GXArraysForJdk1_1.equals(m_primaryKey, other.m_primaryKey) &&
		((m_name == null && other.m_name == null) || (m_name != null && m_name.equals(other.m_name))) &&
		GXArraysForJdk1_1.equals(m_primaryKeyIndices, other.m_primaryKeyIndices) &&
		((m_cornersCoordinates == null && other.m_cornersCoordinates == null) || (m_cornersCoordinates != null && m_cornersCoordinates.equals(other.m_cornersCoordinates))) &&
		((m_headerCoordinates == null && other.m_headerCoordinates == null) || (m_headerCoordinates != null && m_headerCoordinates.equals(other.m_headerCoordinates))) &&
		((m_variables == null && other.m_variables == null) || (m_variables != null && m_variables.equals(other.m_variables)));
	
	}
	
  /**
   * Writes the GXAbstractTable to the ObjectOutput <code>out</code>.
   */
  @Override
  public void writeExternal(ObjectOutput out ) throws IOException
  {
      // Field order here must match readExternal exactly; changing either side alone breaks
      // reading stored tables.
      GXSerializationUtils.writeObject(m_columns, out);
      GXSerializationUtils.writeObject(m_cornersCoordinates, out);
      GXSerializationUtils.writeObject(m_headerCoordinates, out);
      GXSerializationUtils.writeObject(m_name, out);
      GXSerializationUtils.writeObject(m_primaryKey, out);
      GXSerializationUtils.writeObject(m_primaryKeyIndices, out);
      GXSerializationUtils.writeObject(m_rows, out);
      GXSerializationUtils.writeObject(m_variables, out);
  }
  
  /**
   * Reads a  <code>GXAbstractTable</code> from the ObjectInput <code>in</code>.
   */ 
  @Override
  public void readExternal(ObjectInput in ) throws IOException, ClassNotFoundException 
  {
	 // Reads in the same order writeExternal wrote the fields.
	 m_columns = (GXITableColumnCollection) GXSerializationUtils.readObject(in);
	 m_cornersCoordinates = (GXRectangle) GXSerializationUtils.readObject(in);
	 m_headerCoordinates = (GXRectangle) GXSerializationUtils.readObject(in);
	 m_name = (String) GXSerializationUtils.readObject(in);
	 m_primaryKey = (GXITableColumn[]) GXSerializationUtils.readObject(in);
	 m_primaryKeyIndices = (int[]) GXSerializationUtils.readObject(in);
	 m_rows = (GXITableRowCollection) GXSerializationUtils.readObject(in);
	 m_variables = (GXVariables) GXSerializationUtils.readObject(in);
  }
  
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer("Table ");
    sb.append(getName());
    if (getColumns() != null)
    {
      sb.append(", ").append(getColumns().getColumnCount()).append(" columns");
    }
    if (getRows() != null)
    {
      sb.append(", ").append(getRows().getRowCount()).append(" rows");
    }
    return sb.toString();
  }
}
