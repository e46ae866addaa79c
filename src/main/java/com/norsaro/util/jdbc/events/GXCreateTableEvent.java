package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXColumn;
import com.norsaro.util.jdbc.GXTableDefinition;
import com.norsaro.util.jdbc.GXTableManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

/**
 * This class implements a create table event. Executing the event creates the
 * table in the database or modifies an existing one and registers it in the
 * database context.
 **/
public class GXCreateTableEvent extends GXTableEvent
{
	private GXTableDefinition	m_definition;
	
	/**
	 * Creates a new create table event with the given table id. This
	 * creates a create table event without a table definition.
	 *
	 * @param	tableId			the id of the table
	 * @param	creationDate	the date the table was created
	 **/
	public GXCreateTableEvent( String tableId, Date creationDate )
	{
		this( tableId, creationDate, null );
	}

	/**
	 * Creates a new create table event with the given table id and table
	 * definition.
	 *
	 * @param	tableId			the id of the table
	 * @param	creationDate	the date the table was created
	 * @param	definition		the definition of the table
	 **/
	public GXCreateTableEvent( String tableId, Date creationDate,
							   GXTableDefinition definition )
	{
		super( tableId, creationDate );
		m_definition = definition;
	}
	
	/**
	 * Returns the table definition.
	 *
	 * @return	the table definition
	 **/
	public GXTableDefinition getTableDefinition()
	{
		return m_definition;
	}
	
	/**
	 * Set the table definition.
	 *
	 * @param	definition	the table definition to use
	 **/
	protected void setTableDefinition( GXTableDefinition definition )
	{
		m_definition = definition;
	}

	/**
	 * Create the SQL statements which will execute the event.
	 *
	 * @param	context		the database context
	 * @return	Vector		always null, the event is executed by executeSqlStatement
	 **/
	@Override
	public Vector createSqlStatement( GXIDBContext context )
	{
		// we are overwriting the executeSqlStatement method so no need to return anything in here
		return null;
	}


	/**
	 * Execute the SQL statement.
	 *
	 * @param	con			the connection to use
	 * @param	context		the database context
	 * @throws	Exception	thrown if an error occurs
	 **/
	@Override
	public void executeSqlStatement( Connection con, GXIDBContext context ) throws Exception
	{
		// do nothing if the table id exists and the modification date are the same
		if( context.tableExists( getTableId(), getCreationDate() ) )
			return;
		
		GXTableManager manager = new GXTableManager( con );
		StringBuffer   results = new StringBuffer();
		
		GXDBRegistryEntry dbEntry = context.getTableEntry( getTableId() );
		
		// if the table could not be found in the registry we create it from scratch
		if( dbEntry == null )
		{
			// New tables get a name not yet used in the database, e.g. "ORDERS" becomes "ORDERS_1"
			// when "ORDERS" is taken.
			String tableName = determineDbTableName( manager );
			
			// create the table using the table name
			getTableDefinition().setName( tableName );
			manager.addTable( getTableDefinition(), results );
			if( manager.failureOccured() )
			{
				// Any failure reported by the manager aborts before the registry insert, so a
				// table the database could not create is never registered.
				throw new Exception( results.toString() );
			}
			else
			{
				// now add the new table to the database context
				String sql = context.addTable( getTableId(), tableName, getCreationDate() );
				// The registry row is written only after the table itself exists, so a registry
				// entry always points at a real table.
				Statement stm = con.createStatement();
				try
				{
					stm.execute( sql );
				}
				finally
				{
					stm.close();
				}
				
				// now add the array tables to the db context too
				addArrayTablesToDbContext(con, context);
			}
		}
		else // the id exists with a different creation date => modify the table
		{
			GXTableDefinition tableDefinition = getTableDefinition();
			
			// the found table should have a different name or a different creation date
			if( !dbEntry.getTableName().equals( tableDefinition.getName() ) )
			{
				// The free name is chosen before renaming so the target never collides with an
				// existing table; when a table with the definition's name exists already it gets a
				// numeric suffix.
				tableDefinition.setName( determineDbTableName( manager ) );
				manager.renameTable( tableDefinition, dbEntry.getTableName(), results );

				if( manager.failureOccured() )
				{
					throw new Exception( results.toString() );
				}
			}

			// update the found table
			manager.modifyTable( tableDefinition, true, results, con.getMetaData().getUserName() );
			if( manager.failureOccured() )
			{
				throw new Exception( results.toString() );
			}

			// now update the database context, the tableDefinition.getName() should have changed now if it was renamed earlier
			String sql = context.updateTableEntry( getTableId(), tableDefinition.getName(), getCreationDate() );
			Statement stm = con.createStatement();
			try
			{
				stm.execute( sql );
			}
			finally
			{
				stm.close();
			}
			
			// now update the modification date of the array tables in the database context
			setArrayTablesModificationDate(con, context);
		}
	}

	/**
	 * Returns the DB table name to use. If the name already exists in the
	 * database an iterator is added to the name until an unused name is found.
	 *
	 * @param	manager		the table manager to use
	 * @return	String		the database table name to use
	 * @throws	SQLException	if an error occurs
	 **/
	private String determineDbTableName( GXTableManager manager ) throws SQLException
	{
		String tableName   = getTableDefinition().getName();
		// The loop never ends while manager.tableExists keeps returning true; it relies on some
		// suffix eventually being free.
		int nameIterator = 0;
		
		// determine a free table name in the database
		while( manager.tableExists( tableName ) )
		{
			++nameIterator;
			// The suffix is always built from the original definition name, so candidates go
			// "T_1", "T_2", never "T_1_2".
			tableName = getTableDefinition().getName() + '_' + String.valueOf( nameIterator );
		}
		
		return tableName;
	}

	/**
	 * Tries to add all array/one-to-many child tables to the DB context.
	 *
	 * @param	con			the connection to use
	 * @param	context		the DB context to use
	 * @throws	Exception	if an error occurs
	 **/
	private void addArrayTablesToDbContext( Connection con, GXIDBContext context ) throws Exception
	{
		GXTableDefinition tableDef = getTableDefinition();
		for( int i=0; i<tableDef.getColumnCount(); ++i )
				if( tableDef.getColumnAt( i ).isArray() )
				{
					GXColumn column = tableDef.getColumnAt( i );

					String sql = context.addTable( getTableId()+'_'+column.getName(),
												   tableDef.getName()+'_'+column.getName(),
												   getCreationDate() );
					Statement stm = con.createStatement();
					try
					{
						stm.execute( sql );
					}
					finally
					{
						stm.close();
					}
				}
	}
	
	/**
	 * Sets the modification date of all array/one-to-many child tables in
	 * the DB context.
	 *
	 * @param	con 		the connection to use
	 * @param	context		the DB context to use
	 * @throws	Exception	if an error occurs
	 **/
	private void setArrayTablesModificationDate( Connection con, GXIDBContext context ) throws Exception
	{
		GXTableDefinition tableDef = getTableDefinition();
		for( int i=0; i<tableDef.getColumnCount(); ++i )
				if( tableDef.getColumnAt( i ).isArray() )
				{
					GXColumn column = tableDef.getColumnAt( i );

					String sql = context.updateTableEntry( getTableId()+'_'+column.getName(),
														   null,
														   getCreationDate() );
					Statement stm = con.createStatement();
					try
					{
						stm.execute( sql );
					}
					finally
					{
						stm.close();
					}
				}
	}
	
	/**
	 * Returns the type of the event.
	 *
	 * @return	int		the type of the event
	 **/
	@Override
	public int getEventType()
	{
		// Event type 0 identifies create-table events; subclasses override it with their own
		// value.
		return 0;
	}
}
