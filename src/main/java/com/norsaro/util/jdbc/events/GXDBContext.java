package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXColumn;
import com.norsaro.util.jdbc.GXConnectionPool;
import com.norsaro.util.jdbc.GXConnectionWrapper;
import com.norsaro.util.jdbc.GXSQLUtil;
import com.norsaro.util.jdbc.GXTableDefinition;
import com.norsaro.util.jdbc.GXTableManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;

/**
 * This class implements the table registry informations of a database. On
 * constructing an object of this class the database is checked if the registry
 * exists. If the table does not exist it will be created. A registry table will
 * map table id information to table names and hold table modification dates.
 **/
public class GXDBContext implements GXIDBContext
{
	private static final String DEFAULT_REGISTRY_TABLE_NAME                 = "GXRegistry";
	private static final String DEFAULT_REGISTRY_TABLE_ID_COLUMN            = "GXTableId";
	private static final String DEFAULT_REGISTRY_TABLE_NAME_COLUMN          = "GXTableName";
	private static final String DEFAULT_REGISTRY_MODIFICATION_DATE_COLUMN   = "GXModificationDate";
	
	/**
	 * In-memory copy of the registry keyed by table id; it is only read from the database once, at
	 * construction, and is changed afterwards by addTable and updateTableEntry.
	 */
	private Hashtable	m_registry;
	private String		m_registryTableName;
	private String		m_registryTableIdColumn;
	private String		m_registryTableNameColumn;
	private String		m_registryModificationDateColumn;
	
	private GXConnectionPool	m_connectionPool;

	/**
	 * Creates a new database context with the default registry table name.
	 *
	 * @param	con				the connection to use
	 * @param	pool			the connection pool to use
	 * @throws	SQLException	if an error occurs
	 **/
	public GXDBContext( Connection con, GXConnectionPool pool ) throws SQLException
	{
		m_registry                           = new Hashtable();
		m_registryTableName                  = DEFAULT_REGISTRY_TABLE_NAME;
		m_registryTableIdColumn              = DEFAULT_REGISTRY_TABLE_ID_COLUMN;
		m_registryTableNameColumn            = DEFAULT_REGISTRY_TABLE_NAME_COLUMN;
		m_registryModificationDateColumn     = DEFAULT_REGISTRY_MODIFICATION_DATE_COLUMN;
		
		// The registry is read before the pool is stored; getConnection returns null until then
		// and whenever the pool passed is null.
		readRegistryTable( con );
		m_connectionPool = pool;
	}

	/**
	 * Creates a new database context with the default registry table name.
	 *
	 * @param	wrapper			the connection to use, will get unwrapped by this constructor
	 * @param	pool			the connection pool to use
	 * @throws	SQLException	if an error occurs
	 **/
	public GXDBContext( GXConnectionWrapper wrapper, GXConnectionPool pool ) throws SQLException
	{
		this( wrapper.getConnection(), pool );
	}

	/**
	 * Creates a new database context with the default registry table name. The
	 * connection to the database is received from the connection pool and
	 * returned to it once the registry is read.
	 *
	 * @param	pool			the connection pool to use
	 * @throws	SQLException		if an error occurs
	 **/
	public GXDBContext( GXConnectionPool pool ) throws SQLException
	{
		this( pool, pool.getConnection() );
	}

	/**
	 * Reads the registry through the pooled connection, then returns the connection to the pool.
	 **/
	private GXDBContext( GXConnectionPool pool, GXConnectionWrapper wrapper ) throws SQLException
	{
		this( wrapper, pool );
		wrapper.close();
	}

	/**
	 * This method returns a connection to the database by using the
	 * connection pool. If the connection pool is null no connection
	 * will be returned.
	 *
	 * @return	GXConnectionWrapper the database connection
	 * @throws	Exception if an error occurs
	 **/
	@Override
	public GXConnectionWrapper getConnection() throws Exception
	{
		if( m_connectionPool != null )
			return m_connectionPool.getConnection();
		
		return null;
	}
	
	/**
	 * Adds a new table to the registry table.
	 *
	 * @param	tableId			the table guid
	 * @param	tableName		the table name
	 * @param	modificationDate	the modification date
	 * @return	String				the generated insert statement to put the table into the registry table
	 **/
	@Override
	public String addTable( String tableId, String tableName, Date modificationDate )
	{
		return addTable( new GXDBRegistryEntry( tableId, tableName, modificationDate ) );
	}
	
	/**
	 * Adds a new table to the registry table.
	 *
	 * @param	table		the registry entry to add
	 * @return	String		the generated insert statement to put the table into the registry table
	 **/
	@Override
	public String addTable( GXDBRegistryEntry table )
	{
		// add the table to the registry
		m_registry.put( table.getTableId(), table );

		// build the insert statement of the new table
		return "insert into "  +m_registryTableName+" (" +
					 	m_registryTableIdColumn+", "+
						m_registryTableNameColumn+", "+m_registryModificationDateColumn+")"+
					 " values("+
						quoteLiteral( table.getTableId() )+", "+quoteLiteral( table.getTableName() )+", "+GXSQLUtil.instance().jdbcDateTime(table.getModificationDate())+")";
	}

	/**
	 * Returns the given value as a quoted SQL string literal.
	 *
	 * @param	value		the value to quote
	 * @return	String		the quoted SQL string literal
	 **/
	private static String quoteLiteral( String value )
	{
		// Single quotes are doubled so the value stays one SQL literal, e.g. O'Brien becomes
		// 'O''Brien'; a null value is quoted as the text "null".
		return "'" + String.valueOf( value ).replace( "'", "''" ) + "'";
	}

	/**
	 * This method returns wether a table with the given id is known in this table registry.
	 *
	 * @param	tableId				the id of the table to check
	 * @return	boolean				true if that table is known
	 **/
	@Override
	public boolean tableExists( String tableId )
	{
		return m_registry.get( tableId ) != null;
	}

	/**
	 * This method returns wether a table with the given id and the given modification date
	 * combination is known in this table registry. If only the id exists and another modification
	 * date was returned false is returned. If the id can not be found false will be returned too.
	 *
	 * @param	tableId				the id of the table to check
	 * @param	modificationDate	the modification date to check
	 * @return	boolean				true if that table and modification date is known
	 **/
	@Override
	public boolean tableExists( String tableId, Date modificationDate )
	{
		GXDBRegistryEntry entry = (GXDBRegistryEntry)m_registry.get( tableId );
		if( entry == null ) return false;
		// Dates are compared by millisecond value, so a stored date that lost precision in the
		// database will not match and triggers a modify.
		return entry.getModificationDate().getTime() == modificationDate.getTime();
	}

	/**
	 * Returns the entry of this table in the database context. This method returns
	 * null if the table could not be found in the registry.
	 *
	 * @param	tableId		the id of the table to look for
	 * @return	GXDBRegistryEntry
	 **/
	@Override
	public GXDBRegistryEntry getTableEntry( String tableId )
	{
		return (GXDBRegistryEntry)m_registry.get( tableId );
	}

	/**
	 * Returns the table name of the table identified by the given id. It
	 * returns null if the table could not be found in the registry.
	 *
	 * @param	tableId		the id of the table to look for
	 * @return	String		the table name or null if the table could not be found
	 **/
	@Override
	public String getTableName( String tableId )
	{
		GXDBRegistryEntry entry = getTableEntry( tableId );
		if( entry == null ) return null;
		return entry.getTableName();
	}

	/**
	 * This method updates an existing entry's modification date. It returns
	 * null if the entry could not be found.
	 *
	 * @param	tableId				the id of the table to check
	 * @param	modificationDate	the new modification date to set
	 **/
	@Override
	public String setTableModificationDate( String tableId, Date modificationDate )
	{
		return updateTableEntry( tableId, null, modificationDate );
	}

	/**
	 * This method updates a existing entry's modification date and/or table
	 * name.
	 *
	 * @param	tableId				the id of the table to check
	 * @param	tableName			the new table name to set
	 * @param	modificationDate	the new modification date to set
	 **/
	@Override
	public String updateTableEntry( String tableId, String tableName, Date modificationDate )
	{
		GXDBRegistryEntry entry = getTableEntry( tableId );
		String jdbcModificationDate = null;
		
		// An unknown id yields null rather than SQL, so callers that execute the result must check
		// for it.
		if( entry == null ) return null;
			
		if( tableName != null )
		{
			entry.setTableName( tableName );
		}
		
		if( modificationDate != null )
		{
			entry.setModificationDate( modificationDate );
			jdbcModificationDate = GXSQLUtil.instance().jdbcDateTime(modificationDate);
		}
		
		// With both tableName and modificationDate null no assignment is added and the result is
		// not valid SQL.
		StringBuffer sql = new StringBuffer( "update "+m_registryTableName+" set " );
		
		if( tableName != null )
		{
			sql.append( m_registryTableNameColumn+" = "+quoteLiteral( tableName ) );
		}
		
		if( jdbcModificationDate != null )
		{
			if( tableName != null )  sql.append( ", " );
			sql.append( m_registryModificationDateColumn+ " = " +jdbcModificationDate );
		}
		
		// The id comes from the stored entry, so the where clause matches the key the map was
		// looked up with.
		sql.append( " where "+m_registryTableIdColumn+" = "+quoteLiteral( entry.getTableId() ) );
		return sql.toString();
	}

	/**
	 * This method initializes this context with the GXRegistry table.
	 * If the table does not exist it will be created.
	 *
	 * @param	con			the database connection to use
	 * @throws	SQLException	thrown if an error occured
	 **/
	private void readRegistryTable( Connection con ) throws SQLException
	{
		GXTableManager tableManager = new GXTableManager( con );
		
		if( tableManager.tableExists( m_registryTableName ) )
		{
			String sql = String.format( "SELECT %s, %s, %s FROM %s",
		                                m_registryTableIdColumn,
		                                m_registryTableNameColumn,
		                                m_registryModificationDateColumn,
		                                m_registryTableName );
			Statement stm = con.createStatement();
			ResultSet rs = null;
			try {
				rs = stm.executeQuery( sql );

				while( rs.next() )
				{
					String tableId            = rs.getString( 1 );
					String tableName          = rs.getString( 2 );
					// The driver's date object is cast to java.util.Date, which holds for
					// java.sql.Timestamp and java.sql.Date results.
					Date   modificationDate   = (Date)rs.getObject( 3 );

					GXDBRegistryEntry entry   = new GXDBRegistryEntry( tableId, tableName, modificationDate );
					// A repeated table id in the registry table keeps only the last row read.
					m_registry.put( entry.getTableId(), entry );
				}
			}
			finally
			{
				try
				{
					if( rs != null ) rs.close();
				}
				catch( SQLException ex ) {}
				stm.close();
			}
		}
		else
		{
			createRegistryTable( con );
		}
	}
	
	/**
	 * Creates the default GXRegistry table in the given database.
	 *
	 * @param	con			the database connection to create the table in
	 **/
	private void createRegistryTable( Connection con )
	{
		GXTableDefinition table        = new GXTableDefinition( m_registryTableName );
		GXTableManager    tableManager = new GXTableManager( con );

		table.addColumn( new GXColumn( "VARCHAR", 255, m_registryTableIdColumn ) );
		table.addColumn( new GXColumn( "VARCHAR", 255, m_registryTableNameColumn ) );
		table.addColumn( new GXColumn( "DATETIME",     m_registryModificationDateColumn ) );
		
		// Creation messages are collected into a throwaway buffer and failures are not checked, so
		// the constructor returns even if the registry table was not created.
		tableManager.addTable( table, new StringBuffer() );
	}
}
