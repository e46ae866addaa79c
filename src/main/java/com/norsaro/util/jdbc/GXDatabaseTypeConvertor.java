package com.norsaro.util.jdbc;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.GXSystem;

/**
 * This object converts a Java data type to a SQL data type based on 
 * the BASIC SQL type names .
 *
 */
public class GXDatabaseTypeConvertor {

	/**
	 * Name of the system property that holds the validation sql statement for an opened
	 * connection: <code>com.norsaro.jdbc.validation_sql</code>.
	 * The method that gives the correct sql-validation statement to use is: <code>getValidationSql</code>.
	 */
	public static final String SQL_VALIDATION_PROPERTY = "com.norsaro.jdbc.validation_sql";

	public static final String TYPE_SMALLINT = "SMALLINT";

	public static final String TYPE_INTEGER = "INTEGER";

	public static final String TYPE_INT = "INT";

	public static final String TYPE_DOUBLE_PRECISION = "DOUBLE PRECISION";

	public static final String TYPE_DECIMAL = "DECIMAL";

	public static final String TYPE_DEC = "DEC";

	public static final String TYPE_DOUBLE = "DOUBLE";

	public static final String TYPE_FLOAT = "FLOAT";

	public static final String TYPE_DATE = "DATE";

	public static final String TYPE_DATETIME = "DATETIME";

	public static final String TYPE_TIMESTAMP = "TIMESTAMP";

	public static final String TYPE_VARCHAR = "VARCHAR";

	public static final String TYPE_CHAR = "CHAR";

	public static final String TYPE_VARCHAR2 = "VARCHAR2";

	public static final String TYPE_BLOB = "BLOB";

  public static final String TYPE_MEDIUM_BLOB = "MEDIUMBLOB";

	public static final String TYPE_LONG_BINARY = "LONGBINARY";

	public static final String TYPE_IMAGE = "IMAGE";

	public static final String TYPE_LONG_RAW = "LONG RAW";

	public static final String CONSTRAINT = "CONSTRAINT";

	public static final String PRIMARY_KEY = "PRIMARY KEY";

	public static final String ALTER = "ALTER";

	public static final String ALTER_COLUMN = "ALTER COLUMN";

	public static final String MODIFY = "MODIFY";

	/**
	 * Gets the SQL type for the given object type, failing when it is not supported.
	 */
	public String getSQLType(int objectType, int size) {
		String type = returnDataType(objectType, size);
		if (type == null) {
			// Callers get an exception rather than null for type codes that have no mapping here.
			throw new RuntimeException("Does not support: " + GXObjectUtils.instance().getDataTypeString(objectType));
		}
		return type;
	}

	/**
	 * Maps a GXObjectUtils data type code to a SQL type, or null when there is none.
	 */
	protected String returnDataType(int objectType, int size) {
		String type = null;
		switch (objectType) {
			// Codes 1 and 4 both map to INTEGER, and codes 10 to 13 all map to BLOB; the other
			// codes, such as 6, 8 and 9, have no mapping.
			case GXObjectUtils.ELEMENT_DATA_TYPE_STRING :
				type = TYPE_VARCHAR;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_LONG :
				type = TYPE_INTEGER;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_FLOAT :
				type = TYPE_FLOAT;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_BOOLEAN :
				type = TYPE_SMALLINT;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_INTEGER :
				type = TYPE_INTEGER;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_DOUBLE :
				type = TYPE_DOUBLE;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_DATE :
				type = TYPE_DATETIME;
				break;

			case GXObjectUtils.ELEMENT_DATA_TYPE_BLOB :
			case GXObjectUtils.ELEMENT_DATA_TYPE_CLOB :
			case GXObjectUtils.ELEMENT_DATA_TYPE_ZIPPED_BLOB :
			case GXObjectUtils.ELEMENT_DATA_TYPE_ZIPPED_CLOB :
        type = TYPE_BLOB;
				break;

			default :
				break;
		}
		return type;
	}

	/**
	 * Builds the primary key constraint clause for the table.
	 */
	public String getPKConstraint(GXTableDefinition table, GXColumn[] pks) {
		// For table ORDERS with keys A and B this gives "CONSTRAINT PK_ORDERS PRIMARY KEY(A, B)".
		String constraint = CONSTRAINT + " " + "PK_" + table.getName() + " " + PRIMARY_KEY + "(";
		for (int i = 0; i < pks.length; i++) {
			constraint += pks[i].getName();
			if (i < pks.length - 1) {
				constraint += ", ";
			}
		}
		constraint += ")";
		return constraint;
	}

	/**
	 * Returns the command to alter a column, by changing. The default here is MODIFY without the need of
	 * specyfylng the column. The type of database word to use for column alternation depends on the capabilities
	 * of the used database.
	 */
	public String getAlterChangeCommand() {
		return MODIFY;
	}

	/**
	 * Gets the scheme to use for the specified user; none by default.
	 */
	public String getSchemeForUser(String user) {
		return null;
	}

	/**
	 * Returns the GXObjectUtils column object-type for the given database type.
	 *
	 * @param databaseType  the database type returned with the metadata
	 * @return  the object type as constant in the GXObjectUtils class
	 * @see com.norsaro.util.GXObjectUtils
	 */
	public int getDataTypeForDatabaseType(String databaseType) {
		int dataType = 0;
		// The match is case-insensitive, and several names fold onto one code; INTEGER and INT
		// both give 4.
		databaseType = databaseType.toUpperCase();
		if ( databaseType.equals(TYPE_SMALLINT) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_BOOLEAN;
		} else if ( databaseType.equals(TYPE_INTEGER) ) {
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_INTEGER;
		} else if ( databaseType.equals(TYPE_INT) ) {
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_INTEGER;
		} else if ( databaseType.equals(TYPE_DOUBLE_PRECISION) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_DOUBLE;
		} else if ( databaseType.equals(TYPE_DECIMAL) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_DOUBLE;
		} else if ( databaseType.equals(TYPE_DEC) ) {
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_DOUBLE;
		} else if ( databaseType.equals(TYPE_DOUBLE) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_DOUBLE;
		} else if ( databaseType.equals(TYPE_FLOAT) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_FLOAT;
		} else if ( databaseType.equals(TYPE_DATETIME) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_DATE;
		} else if ( databaseType.equals(TYPE_TIMESTAMP) ){
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_DATE;
		} else if ( databaseType.equals(TYPE_VARCHAR) ||
				databaseType.equals(TYPE_CHAR) ||
				databaseType.equals(TYPE_VARCHAR2)) {
			dataType = GXObjectUtils.ELEMENT_DATA_TYPE_STRING;
		} else {
			// Types such as BLOB or DATE have no reverse mapping and fail here.
			throw new RuntimeException("Cannot find corresponing data-type for: " + databaseType);
		}
		return dataType;
	}

	/**
	 * Gets the property name that assigns the validation sql for the currently open connection.
	 */
	protected String getValidtionPropertyName() {
		return SQL_VALIDATION_PROPERTY;
	}

	/**
	 * For default implementation this returns null as a sql for the validation of the connection.
	 */
	protected String getDefaultValidationSql() {
		return null;
	}

	/**
	 * Gets the validation sql for the currently open connection.
	 */
	public String getValidationSql() {
    String sysprp = null;
		String propName = getValidtionPropertyName();

    sysprp = GXSystem.getProperty(propName);
    // A non-null default is stored as the property after the first call, so later
    // calls use it without asking the subclass again.
    if ( sysprp == null ){
      sysprp = getDefaultValidationSql();
      // Putting null into a Hashtable-based Properties throws NullPointerException, so a subclass
      // default of null is not stored.
      if ( sysprp != null ){
        GXSystem.getProperties().put(propName, sysprp);
      }
    }
		GXLog.debug(GXDatabaseTypeConvertor.class, "For validtion property name: " + propName + "uses validation sql:\n" + sysprp);
		return sysprp;
	}

}
