package com.norsaro.util.jdbc.events;

import java.util.Date;

/**
 * DB Registry entry
 */
public class GXDBRegistryEntry {

	private String m_tableId;
	private String m_tableName;
	private Date m_modificationDate;

	/**
	 * Constructor
	 * 
	 * @param tableId		Global table identifier
	 * @param tableName		Local table name
	 */
	public GXDBRegistryEntry( String tableId , String tableName , Date modificationDate ) {
		m_tableId = tableId;
		m_tableName = tableName;
		m_modificationDate = modificationDate;
	}

	/**
	 * Returns the global table identifier
	 */
	public String getTableId() {
		return m_tableId;
	}

	/**
	 * Returns the local table name
	 */
	public String getTableName() {
		return m_tableName;
	}

	/**
	 * Returns the modification date
	 */
	public Date getModificationDate() {
		return m_modificationDate;
	}

	/**
	 * Sets the entry table name
	 */
	protected void setTableName( String name ) {
		m_tableName = name;
	}

	protected void setModificationDate( Date modificationDate ) {
		m_modificationDate = modificationDate;
	}
}
