package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXConnectionWrapper;

import java.util.Date;

/**
 * Database context used to apply changes
 */
public interface GXIDBContext {

	/**
	 * Registers a new table
	 * 
	 * @param tableId			Table global identifier
	 * @param tableName		Table name
	 */
	public String addTable( String tableId , String tableName , Date creationDate );

	/**
	 * Registers a new table
	 * 
	 * @param entry			Registry Entry
	 */
	public String addTable( GXDBRegistryEntry entry );

	/**
	 * Returns true if the table is already in the registry
	 * 
	 * @param tableId	Table global identifier
	 */
	public boolean tableExists( String tableId );

	/**
	 * Returns true if the table is already in the registry
	 * 
	 * @param tableId	Table global identifier
	 */
	public boolean tableExists( String tableId , Date modificationDate );

	/**
	 * Returns the registry entry
	 * 
	 * @param tableId	Global table identifier
	 */
	public GXDBRegistryEntry getTableEntry( String tableId );

	/**
	 * Returns the name of the table
	 * 
	 * @param tableId	Global table identifier
	 */
	public String getTableName( String tableId );

	/**
	 * Sets the modification date of the table in the registry
	 * 
	 * @param tableId					Table global identifier
	 * @param modificationDate	Date
	 */
	public String setTableModificationDate( String tableId , Date modificationDate );

	/**
	 * Updates a table in the registry
	 * 
	 * @param tableId					Table global identifier
	 * @param name			Table name
	 * @param modificationDate	Date
	 */
	public String updateTableEntry( String tableId , String name , Date modificationDate );

	/**
	 * Returns the connection for this context
	 */
	public GXConnectionWrapper getConnection( ) throws Exception;
}
