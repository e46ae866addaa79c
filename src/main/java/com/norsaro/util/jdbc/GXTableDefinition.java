package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Vector;

/**
 * Represents SQL Table.
 * @see GXDatabaseTables
 */
public class GXTableDefinition implements GXIJoinable
{
	private static final GXTableDefinition[] EMPTY_TABLE_ARRAY = new GXTableDefinition[0];
	private static final String[] EMPTY_STRING_ARRAY = new String[0];	
	private String m_name;
	private Vector m_columns = GXObjectPoolingUtil.instance().newVector();
	private Vector m_primaryKeys = GXObjectPoolingUtil.instance().newVector();
	private boolean m_isArrayHelper;
	private Date m_creationDate;
	private String m_guid;

	/**
	 * Constructor for GXTableDefinition without a guid.
	 * @param name table name
	 */
	public GXTableDefinition(String name)
	{
		this(null, name);
	}

	/**
	 * Constructor for GXTableDefinition.
	 * @param guid table id globaly unique
	 * @param name table name
	 */
	public GXTableDefinition(String guid, String name)
	{
		this(guid, name, null);
	}

	/**
	 * Constructor for GXTableDefinition.
	 * @param guid table id globaly unique
	 * @param name table name
	 * @param createDate table creation date
	 */
	public GXTableDefinition(String guid, String name, Date createDate)
	{
		m_guid = guid;
		m_name = name;
		m_creationDate = createDate;
	}

	/**
	 * Returns the table name.
	 * @return String
	 */
	public String getName()
	{
		return m_name;
	}

	/**
	 * Sets the table name.
	 */
	public void setName(String name)
	{
		m_name = name;
	}

	/**
	 * Returns the guid.
	 * @return String
	 */
	public String getGuid()
	{
		return m_guid;
	}

	/**
	 * Sets the guid.
	 */
	public void setGuid(String guid)
	{
		m_guid = guid;
	}

	public void setCreationDate(Date date)
	{
		m_creationDate = date;
	}

	public Date getCreationDate()
	{
		return m_creationDate;
	}

	public void setIsArrayHelper(boolean flag)
	{
		m_isArrayHelper = flag;
	}

	public boolean isArrayHelper()
	{
		return m_isArrayHelper;
	}

	/**
	 * Adds a column to the table
	 */
	public void addColumn(GXColumn col)
	{
		m_columns.addElement(col);
		// Primary keys are collected when a column is added, so later changes to a column's key
		// flag are not reflected in m_primaryKeys.
		col.setOwnerTable(this);

		if (col.isPrimaryKey())
			m_primaryKeys.addElement(col);
	}

	/**
	 * Returns the columns. 
	 */
	public GXColumn[] getColumns()
	{
		// Returns a new array each time, so changing it does not alter the table's columns.
		GXColumn[] cols = new GXColumn[m_columns.size()];
		m_columns.copyInto(cols);
		return cols;
	}

	/**
	 * returns the columns count. 
	 */
	public int getColumnCount()
	{
		return m_columns.size();
	}
	
	/**
	 * Returns the column at position 'index'. 
	 */
	public GXColumn getColumnAt(int index)
	{
		return (GXColumn) m_columns.elementAt(index);
	}

	/**
	 * Returns the table primary keys, or null if there are none.
	 */
	public GXColumn[] getPrimaryKeyCols()
	{
		// Returns null, not an empty array, when there are no key columns; callers must check for
		// null.
		GXColumn[] cols = null;
		if (m_primaryKeys.size() > 0)
		{
			cols = new GXColumn[m_primaryKeys.size()];
			m_primaryKeys.copyInto(cols);
		}

		return cols;
	}

// BEGIN IMPLEMENTATION: GXIJoinable	

	/**
	 * Returns this table together with the helper array tables and referenced tables it depends on.
	 */
	public Vector getAllTables()
	{
		Vector v = GXObjectPoolingUtil.instance().newVector();
		v.addElement(this);
		fillAllTablesInVector(v);

		return v;
	}

	/**
	 * Fills the Vector v with the GXTableDefinition that this table is dependant, 
	 * making a recursive search on referenced tables.
	 * @param v the vector to be filled with referenced tables.
	 */
	protected void fillAllTablesInVector(Vector v)
	{
		for (int i = 0; i < getColumnCount(); i++)
		{
			GXColumn col = getColumnAt(i);
			GXTableDefinition table = col.getHelperArrayTable();
			if (table != null)
				v.addElement(table);

			table = col.getReferencedTable();
			if (table != null)
			{
				v.addElement(table);
				// Recursion follows referenced tables only, not helper array tables. A cycle of
				// references never ends, and a table reached by two paths is added twice.
				table.fillAllTablesInVector(v);
			}
		}
	}

// END IMPLEMENTATION: GXIJoinable	
	

	/**
	 * Creates the drop sql command for this table. 
	 */
	public String getDropSQL(GXDatabaseTypeConvertor typeConvertor)
	{
		StringBuffer buf = new StringBuffer("DROP TABLE ");
		buf.append(getName());

		return buf.toString();
	}

	/**
	 * Creates the creation sql command for this table. 
	 */
	public String getCreationSQL(GXDatabaseTypeConvertor typeConvertor)
	{
		StringBuffer buf = new StringBuffer("CREATE TABLE ");
		buf.append(getName());
		buf.append(' ').append('(');
		for (int i = 0; i < getColumnCount(); i++)
		{
			GXColumn col = getColumnAt(i);
			if (!col.isArray())
			{
				buf.append(col.getSQLDeclaration(typeConvertor));
				// Primary key columns are declared NOT NULL ahead of the key constraint appended
				// after the loop.
				if (col.isPrimaryKey())
					buf.append(" NOT NULL");

				buf.append(", ");
			}
		}

		GXColumn[] pks = getPrimaryKeyCols();
		if (pks != null && pks.length > 0)
			buf.append(typeConvertor.getPKConstraint(this, pks));
		else
			buf.setLength(buf.length() - 2);

		buf.append(')');
		
		return buf.toString();
	}

	/**
	 * Returns an SQL command for change the column type.
	 * The alter command used depends on the database type.
	 */
	public String getAlterChangeColumnSQL(GXColumn column, GXDatabaseTypeConvertor typeConvertor)
	{
		String alterCommand = typeConvertor.getAlterChangeCommand();

		StringBuffer buf = new StringBuffer("ALTER TABLE ").append(getName());
		buf.append(' ').append(alterCommand).append(' ');

		buf.append(column.getSQLDeclaration(typeConvertor));
		return buf.toString();
	}

	/**
	 * Returns an SQL command to add the new column. 
	 */
	public String getAlterAddColumnSQL(GXColumn column, GXDatabaseTypeConvertor typeConvertor)
	{
		StringBuffer buf = new StringBuffer("ALTER TABLE ").append(getName()).append(" ADD ");

		buf.append(column.getSQLDeclaration(typeConvertor));
		return buf.toString();
	}

	/**
	 * Gets the alter command based on the current table columns infos and the table columns infos
	 * of the actual table in the database.  
	 */
	public GXAlterTable getAlterTable(GXDatabaseTypeConvertor typeConvertor, GXConnectionWrapper connection, String user)
		throws Exception
	{
		// Stays null when every non-array column already matches, so callers can tell "no changes"
		// from an empty alteration.
		GXAlterTable alterTable = null;
		String schema = typeConvertor.getSchemeForUser(user);
		for (int i = 0; i < getColumnCount(); i++)
		{
			GXColumn requiredColumn = getColumnAt(i);

			// Array columns are stored in their own helper tables, so they are neither compared
			// against nor added to this table in the database.
			if (requiredColumn.isArray()) //no database support.  They are in a helper table, not here.
				continue;

			String colName = requiredColumn.getName();
			ResultSet colMetaDataRs = getMetaDataColumns(schema, colName, connection);
			if (colMetaDataRs != null)
			{
				String columnType;
				int columnSize;
				try
				{
					columnType = colMetaDataRs.getString("TYPE_NAME");
					columnSize = colMetaDataRs.getInt("COLUMN_SIZE");
				}
				finally
				{
					colMetaDataRs.close();
				}

				int colDataType = typeConvertor.getDataTypeForDatabaseType(columnType);

				// Only columns found in the database are compared; columns that are missing are
				// queued for ADD below.
				boolean needChange = needChange(requiredColumn, colDataType, columnSize);
				if (needChange)
				{
					if (alterTable == null)
					{
						alterTable = new GXAlterTable();
						alterTable.setTable(this);
					}
					alterTable.addAlterColumn(requiredColumn);
				}

			}
			else
			{
				// column missing in the database: it has to be added
				if (alterTable == null)
				{
					alterTable = new GXAlterTable();
					alterTable.setTable(this);
				}
				alterTable.addAddColumn(requiredColumn);
					
			}
		}
		return alterTable;
	}


	/**
	 * Get the sql to modify the internal structure of the database table. 
	 * Verifies the current table structure definition in the database and create 
	 * alter table sqls to add or change columns.  
	 */
	public String[] getModifyTableSQLs(GXDatabaseTypeConvertor typeConvertor, GXConnectionWrapper connection, String user)
		throws Exception
	{
		Vector v = null;

		GXAlterTable alterTable = getAlterTable(typeConvertor, connection, user);
		if (alterTable != null)
		{
			v = new Vector();
			GXColumn[] alterCols = alterTable.getAlterColumns();
			GXColumn[] addCols = alterTable.getAddColumns();
			
			// Change statements are emitted before add statements, regardless of column order.
			for (int i = 0; i < alterCols.length; i++)
			{
				GXColumn requiredColumn = alterCols[i];
				v.addElement(getAlterChangeColumnSQL(requiredColumn, typeConvertor));
			}
	
			for (int i = 0; i < addCols.length; i++)
			{
				GXColumn requiredColumn = addCols[i];
				v.addElement(getAlterAddColumnSQL(requiredColumn, typeConvertor));
			}
		}
		

		// Returns the shared empty array when nothing needs altering, so callers never receive
		// null.
		if (v == null)
			return EMPTY_STRING_ARRAY;
		
			
		String[] str_array = new String[v.size()];	
		v.copyInto(str_array);
		return str_array;
	}

	/**
	 * Verifies if this table exists in the database.
	 */
	public boolean tableExists(GXConnectionWrapper connection, String user, GXDatabaseTypeConvertor typeConvertor)
		throws Exception
	{
		return GXSQLUtil.instance().tableExists(getName(), connection, user, typeConvertor);
	}

	/**
	 * Creates the array tables based on theyr columns.
	 * To save info on database that uses an array, must be saved in the database a lines for 
	 * each typed value on array.   
	 * Returns an empty array in case of not existing an array column.
	 */
	public GXTableDefinition[] createHelperTables(GXDatabaseTables context)
	{
		Vector v = null;
		for (int i = 0; i < getColumnCount(); i++)
		{
			GXColumn col = getColumnAt(i);
			if (col.isArray())
			{
				// The vector is created only when the first array column is found; with none, the
				// shared empty array is returned.
				if (v == null)
					v = new Vector();

				v.addElement(createArrayHelperTable(col, context));
			}
		}

		if (v == null)
			return EMPTY_TABLE_ARRAY;

		GXTableDefinition[] tables = new GXTableDefinition[v.size()];
		v.copyInto(tables);

		return tables;
	}

	private GXTableDefinition createArrayHelperTable(GXColumn arrayColumn, GXDatabaseTables context)
	{
		// helper table guid and name are derived from this table and the array column
		GXTableDefinition newTable = new GXTableDefinition(getGuid() + '_' + arrayColumn.getName(), getName() + '_' + arrayColumn.getName(), getCreationDate());

		GXColumn[] mainTablePKs = getPrimaryKeyCols();
		// Throws NullPointerException if this table has no primary key, because getPrimaryKeyCols
		// returns null when the list is empty. Each key column is copied, so the helper table
		// never shares column objects with this table.
		for (int i = 0; i < mainTablePKs.length; i++)
		{
			newTable.addColumn(mainTablePKs[i].copyColumn());
		}

		// data type 4: integer index column
		newTable.addColumn(new GXColumn(4, 0, "array_index", true, null, false));
		String refTableGuid = arrayColumn.getReferenceTableGuid();
		if (refTableGuid != null)// make a reference to the selected object
		{
			// The referenced guid must resolve in the context; an unknown guid makes getName throw
			// NullPointerException.
			GXTableDefinition refTable = context.getTable(refTableGuid);
			// data type 0 with size 255: character column holding the referenced id
			newTable.addColumn(new GXColumn(0, 255, refTable.getName() + "_ID", false, null, false));
		}
		else //basic type or variant
		{
			newTable.addColumn(new GXColumn(arrayColumn.getDataType(), arrayColumn.getSize(), "member_value", false, null, false));
		}

		return newTable;
	}

	/**
	 * Finds in the database the column with the given name in this table, trying first the
	 * names as given and then in upper case. Returns null if not found.
	 */	
	private ResultSet getMetaDataColumns(String scheme, String columnName, GXConnectionWrapper connection)
		throws Exception
	{
		ResultSet rsColumn = connection.getMetaData().getColumns(null, scheme, getName(), columnName);
		if (rsColumn.next())
		{
			// The returned result set is already positioned on the matching row, so callers read
			// TYPE_NAME and COLUMN_SIZE without calling next(). The caller owns closing it.
			return rsColumn;
		}
		else
		{
			rsColumn.close();
			// Retries with the table and column names in upper case, for databases that store
			// unquoted identifiers that way. The first result set is closed before the second
			// lookup.
			rsColumn = connection.getMetaData().getColumns(null, scheme, getName().toUpperCase(), columnName.toUpperCase());
			if (rsColumn.next())
			{
				return rsColumn;
			}
			else
			{
				rsColumn.close();
				return null;
			}
		}
	}

	/**
	 * Verifies if a GXColumn differs from the database type and size.
	 * The size is only compared for data type 0.
	 */
	private boolean needChange(GXColumn col, int dataType, int size)
	{
		// Size is compared only for data type 0; for other types, differing sizes never trigger a
		// change.
		if (dataType == 0)
			return col.getDataType() != dataType || col.getSize() != size;
		else
			return col.getDataType() != dataType;
	}

	/**
	 * Returns a copy of this instance.
	 */
	public GXTableDefinition copyOf()
	{
		// Copies the guid, name, date and columns; the array helper flag is not copied and stays
		// false.
		GXTableDefinition table = new GXTableDefinition(getGuid(), getName(), getCreationDate());
		for (int i = 0; i < getColumnCount(); i++)
		{
			GXColumn col = getColumnAt(i);
			GXColumn newCol = col.copyOf();
			table.addColumn(newCol);
		}
		return table;
	}

	/**
	 * Returns a table definition whose columns are converted to the new style
	 * column definitions.
	 */
	public GXTableDefinition convertToNewStyle() 
	{
		// Only the columns are converted; the guid, name and date carry over, and the array helper
		// flag stays false.
		GXTableDefinition retVal = new GXTableDefinition(getGuid(), getName(), getCreationDate());
		for (int i = 0; i < getColumnCount(); i++)
		{
			GXColumn col = getColumnAt(i);
			GXColumn newCol = col.convertToNewStyle();
			retVal.addColumn(newCol);
		}
		
		return retVal;
	}
}
