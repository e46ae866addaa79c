package com.norsaro.util.jdbc;

import com.norsaro.util.GXObjectPoolingUtil;
import com.norsaro.util.GXObjectUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/** Class for table structure definition of database tables.
 * The textual datatypes are converted to database specific types
 * using property resources loaded per database product.
 * @see com.norsaro.util.jdbc.GXTableDefinition
 */
public class GXColumn
{
	/** Datatype symbolic name: Integer
	 */
	public final static String TYPE_INT = "INTEGER";
	/** Datatype symbolic name: Integer(1,2,3)
	 */
	public final static String TYPE_SMALLINT = "SMALLINT";
	/** Datatype symbolic name: Floating point
	 */
	public final static String TYPE_DOUBLE = "DOUBLE";
	/** Datatype symbolic name: Date/Time
	 */
	public final static String TYPE_DATETIME = "DATETIME";
	/** Datatype symbolic name: Short String
	 */
	public final static String TYPE_VARCHAR = "VARCHAR";
	/** Datatype symbolic name: Large (>4000) String
	 */
	public final static String TYPE_LONGVARCHAR = "LONGCHAR";
	/** Constraint keywork
	 */
	public final static String	CONSTRAINT = "CONSTRAINT";
	/** Primary Key keyword
	 */
	public final static String	PRIMARY_KEY = "PRIMARY KEY";
	/** Name of array index column of array members in helper tables
	 */
	public final static String COLUMN_NAME_ARRAY_INDEX = "array_index";
	/** Name of material column of array members in helper tables
	 */
	public final static String COLUMN_NAME_ARRAY_VALUE = "member_value";
	
	protected final static String TYPE_VARCHAR2 = "VARCHAR2";
	protected final static String TYPE_SHORT = "SHORT";
	protected final static String TYPE_LONG = "LONG";
	protected final static String TYPE_NUMBER = "NUMBER";
	protected final static String TYPE_TEXT = "TEXT";
	protected final static String TYPE_BLOB = "BLOB";
	
	public final static Hashtable<String,Properties> m_dbConversionTables = GXObjectPoolingUtil.instance().newHashtable();

	/**
	 * Runs once at class load, so the conversion tables are filled before any column can ask for
	 * an SQL type.
	 */
	static
      {
        buildConvTables();
      }

	protected static void buildConvTables()
	{
		// Loaded first so getSQLDatatype can fall back to it for any product name that has no
		// table of its own.
		buildConvTables("default-db");
		
		buildConvTables("Oracle");
		buildConvTables("ACCESS");
		buildConvTables("Microsoft SQL Server");
		buildConvTables("MySQL");
	}
	
	/**
	 * A missing or unreadable resource is skipped without error, so that product simply has no
	 * entry in the conversion tables.
	 */
	protected static void buildConvTables(String dbProductName)
	{
		InputStream in = null;
		try
		{
			in = GXColumn.class.getResourceAsStream("resource/"+dbProductName+".prp");
			if(in == null)
				return;
			Properties prp = new Properties();
			prp.load(in);
			m_dbConversionTables.put(dbProductName, prp);
		}
		catch(IOException e){}
		finally
		{
			if(in != null)
			{
				try{in.close();}catch(IOException e){}
			}
		}
	}
	private String m_name;
	private String m_type;
	private int m_size;
	private int m_dataType;
	private String m_referenceTableGuid;
	private boolean m_isIndexed = false;
	private boolean m_isPrimaryKey = false;
	private boolean m_isArray = false;
	
	//Populated at run time only when needed
	private GXTableDefinition m_referencedTable = null;
	//The table where the column belongs
	private GXTableDefinition m_ownerTable = null;
	
	/** Constructor.
	 * @param datatype the datatype code of the column (int).
	 * @param size the size of the datatype (int).
	 * @param name the name of the column (String).
	 * @param isPrimaryKey true if the column is a primary key (boolean).
	 * @param refTable the guid of the referenced table (String).
	 * @param isArray true if the column is an array (boolean).
	 */
	public GXColumn(int datatype, int size, String name, boolean isPrimaryKey, String refTable, boolean isArray)
	{
		m_dataType = datatype;
		m_size = size;
		m_name = name;
		m_isPrimaryKey = isPrimaryKey;
		m_referenceTableGuid = refTable;
		m_isArray = isArray;
	}

	public GXColumn(String type, int size, String name, boolean isPrimaryKey)
	{
		m_type = type;
		m_size = size;
		m_name = name;
		m_isPrimaryKey = isPrimaryKey;
	}

	public GXColumn(String type, int size, String name)
	{
		this(type, size, name, false);
	}
	
	/**
	 * A size of -1 means no size, and getSQLDeclaration then adds no "(n)" suffix.
	 */
	public GXColumn(String type, String name, boolean isPrimaryKey)
	{
		this(type, -1, name, isPrimaryKey);
	}
	
	public GXColumn(String type, String name)
	{
		this(type, -1, name, false);
	}

	public String getReferenceTableGuid()
	{
		return m_referenceTableGuid;
	}

	public int getDataType() {
		return m_dataType;
	}

	public String getName()
	{
		return m_name;
	}

	public String getType()
	{
		return m_type;
	}

	public int getSize()
	{
		return m_size;
	}

	public boolean isPrimaryKey()
	{
		return m_isPrimaryKey;
	}

	public boolean isArray()
	{
		return m_isArray;
	}

	public void setIsArray(boolean array)
	{
		m_isArray = array;
	}

	public boolean isReference()
	{
		return m_referencedTable != null;
	}

	public void setReferencedTable(GXTableDefinition reference)
	{
		m_referencedTable = reference;
	}

	/** Returns the referenced table
	 * @return the referenced table (GXTableDefinition)
	 */
	public GXTableDefinition getReferencedTable()
	{
		return m_referencedTable;
	}

	public void setIndexed(boolean isIndexed)
	{
		m_isIndexed = isIndexed;
	}

	public boolean isIndexed()
	{
		return m_isIndexed;
	}

	public boolean isBlobOrClob()
	{
		// A symbolic type, when set, decides the answer; otherwise the datatype code is asked.
		return (m_type != null) ? TYPE_BLOB.equalsIgnoreCase(m_type) : GXObjectUtils.instance().isBlobOrClob(m_dataType);
	}

	public void setOwnerTable(GXTableDefinition table)
	{
			m_ownerTable = table;
	}

	/** Returns the table that owns the column.
	 * @return GXTableDefinition
	 */
	public GXTableDefinition getOwnerTable()
	{
			return m_ownerTable;
	}
	
	/**
	 * Looks the symbolic type up in the product's table, falling back to "default-db", and returns
	 * the type unchanged when no mapping exists.
	 */
	public String getSQLDatatype(String dbProduct)
	{
		Properties prp = m_dbConversionTables.get(dbProduct);
		if(prp == null)//in case there is no well defined properties file for the database
		{
			prp = m_dbConversionTables.get("default-db");
		}
		String	type = prp.getProperty(m_type );
		if(type == null)//not found, return the type with no conversion
			type = m_type;
		return type;
	}

	public String getSQLDeclaration(String dbProduct)
	{
		String decl = getName()+" "+getSQLDatatype(dbProduct);
		// DATETIME never gets a size suffix; for example a VARCHAR of size 50 named "title" yields
		// "title <mapped type>(50)".
		if (getSize() >0 && !getType().equals(TYPE_DATETIME))
			decl+="("+getSize()+")";
		// Primary key columns are declared NOT NULL.
		if (isPrimaryKey())
			decl+=" NOT NULL";
		return decl;
	}

	//This method will return the table in which the array members are stored
	//adding the appropriate primary key columns and the array index column
	public GXTableDefinition getHelperArrayTable()
	{
		if(!isArray())
		{
			return null;
		}
		GXTableDefinition newTable = new GXTableDefinition(getOwnerTable().getName()+"_"+getName());
		newTable.setIsArrayHelper(true);

		//Add primary keys from the main table
		GXColumn[] mainTablePKs = getOwnerTable().getPrimaryKeyCols();
		// The owner's primary keys come first so each helper row can be tied back to its owning
		// row.
		for(int i =0; i< mainTablePKs.length; i++)
		{
			newTable.addColumn(mainTablePKs[i].copyColumn());
		}
		//Add a SMALLINT column to store the index....
		//NOTE: this symbolic type is used since it
		//       can be converted to database specific types
		//       using the conversion tables
		newTable.addColumn(new GXColumn(TYPE_SMALLINT, COLUMN_NAME_ARRAY_INDEX, true));
		
		// A referenced table gives the value column the name "<refTable>_ID"; otherwise it is
		// "member_value".
		if(getReferencedTable() != null)
		{
			newTable.addColumn(new GXColumn(getType(), getSize(), getReferencedTable().getName()+"_ID"));
		}
		else
		{
			newTable.addColumn(new GXColumn(getType(), getSize(), COLUMN_NAME_ARRAY_VALUE));
		}
		return newTable;
	}

	/**
	 * Copies the symbolic-type fields plus references and owner; the datatype code, reference guid
	 * and indexed flag are not carried over.
	 */
	public GXColumn copyColumn()
	{
		GXColumn newCol = new GXColumn(getType(), getSize(), getName(), isPrimaryKey());
		newCol.setReferencedTable(getReferencedTable());
		newCol.setOwnerTable(getOwnerTable());
		newCol.setIsArray(isArray());
		return newCol;
	}
	
	public String getSQLDeclaration(GXDatabaseTypeConvertor typeConvertor)
	{
		StringBuffer buf = new StringBuffer(getName()).append(' ');
		buf.append(typeConvertor.getSQLType(getDataType(),getSize())).append(' ');
		
		//7 is the date/time datatype code, which takes no size
		if (getSize() >0 && getDataType()!=GXObjectUtils.ELEMENT_DATA_TYPE_DATE )
			buf.append('(').append(getSize()).append(')');
		return buf.toString();
	}
	
	public String getSQLValue(Object obj)
	{
		if(obj == null)
			return "NULL";
		
		int dataType = getDataType();
		// Large objects render as a placeholder, so their value has to be bound separately.
		if(GXObjectUtils.instance().isBlobOrClob(dataType))
		{
			return "?";
		}
		else if(GXObjectUtils.instance().isNumeric(dataType))
		{
			return GXObjectUtils.instance().getString(obj);
		}
		else
		{
			switch(dataType)
			{
				case GXObjectUtils.ELEMENT_DATA_TYPE_STRING: //string
				{
					return GXSQLUtil.convertQuotedValue(GXObjectUtils.instance().getString(obj));
				}
				case GXObjectUtils.ELEMENT_DATA_TYPE_DATE: //date/time
				{
					return GXSQLUtil.instance().jdbcDateTime(GXObjectUtils.instance().getDate(obj));
				}
				case GXObjectUtils.ELEMENT_DATA_TYPE_BOOLEAN: //boolean
				{
					// Booleans are written as 1 and 0.
					return GXObjectUtils.instance().getBoolean(obj) ? "1" : "0";
				}
				default:
				{
					// Any datatype code outside the handled cases is rejected.
					throw new RuntimeException("DataType: "+GXObjectUtils.instance().getDataTypeString(dataType)+" is not supported");
				}
			}
		}
	}

	/** Returns a copy of this column based on the datatype code.
	 * @return the copied column (GXColumn)
	 */
	public GXColumn copyOf()
	{
		return new GXColumn(getDataType(),getSize(), getName(),isPrimaryKey(),getReferenceTableGuid(),isArray());
	}
	
	public GXColumn convertToNewStyle()
	{
		return new GXColumn( convertDataType(getType()), getSize(), getName(),isPrimaryKey(),getReferenceTableGuid(),isArray());

	}

	//Maps a symbolic type name to a datatype code
	private static int convertDataType(String type)
	{
	
		if (TYPE_INT.equalsIgnoreCase(type))
		{			
			return GXObjectUtils.ELEMENT_DATA_TYPE_INTEGER;	
		}
		else if (TYPE_DATETIME.equalsIgnoreCase(type))
		{
			return GXObjectUtils.ELEMENT_DATA_TYPE_DATE;
		}
		else 
		{
			return GXObjectUtils.ELEMENT_DATA_TYPE_STRING;
		}
	}
}
