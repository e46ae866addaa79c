package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXTableDefinition;
import com.norsaro.util.jdbc.GXTableManager;

import java.sql.Connection;
import java.util.Date;

/**
 * This class implements a create view event. Executing the event creates a
 * view on the registered table.
 **/
public class GXCreateViewEvent extends GXCreateTableEvent
{
	/**
	 * Creates a new create view event with the given table id. This
	 * creates a create view event without a table definition.
	 *
	 * @param	tableId			the id of the table
	 * @param	creationDate	the date the table was created
	 **/
	public GXCreateViewEvent( String tableId, Date creationDate )
	{
		super( tableId, creationDate );
	}

	/**
	 * Creates a new create view event with the given table id and table
	 * definition.
	 *
	 * @param	tableId			the id of the table
	 * @param	creationDate	the date the table was created
	 * @param	definition		the definition of the table
	 **/
	public GXCreateViewEvent( String tableId, Date creationDate,
							  GXTableDefinition definition )
	{
		super( tableId, creationDate, definition );
	}

	/**
	 * Creates the view in the database.
	 *
	 * @param	con			the connection to use
	 * @param	context		the database context
	 * @throws	Exception	thrown if an error occures
	 **/
	@Override
	public void executeSqlStatement( Connection con, GXIDBContext context ) throws Exception
	{
		GXTableManager    manager = new GXTableManager( con );
		GXTableDefinition tableDefinition = getTableDefinition();
		
		// The view is built over the registered physical table, so a table id missing from the
		// registry throws instead of creating a view on nothing.
		String tableName = context.getTableName( tableDefinition.getGuid() );
		if( tableName == null ) throw new Exception( "table id "+tableDefinition.getGuid()+"not found in database" );
		
		// When the physical name differs from the definition name, the view gets the logical name
		// with a "VIEW_" prefix, e.g. "ORDERS" gives "VIEW_ORDERS", while the definition is
		// pointed at the stored table.
		if( !tableName.equals( tableDefinition.getName() ) )
		{
			String viewName = "VIEW_"+tableDefinition.getName();
			
			// The name is replaced after the view name is built; reversing these lines would
			// prefix the physical name instead.
			tableDefinition.setName( tableName );
			manager.createView( viewName, tableDefinition );
		}
		else
		{
			manager.createView( tableDefinition );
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
		// Event type 3 marks view events; unlike the parent this executor never writes to the
		// registry.
		return 3;
	}
}
