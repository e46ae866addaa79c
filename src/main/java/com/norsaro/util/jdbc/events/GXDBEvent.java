package com.norsaro.util.jdbc.events;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

/**
 * This class implements all necessary methods for a database event. It
 * contains standard methods to transform the event into a SQL statement
 * or to get the type of the event.
 **/
public abstract class GXDBEvent
{
	/**
	 * Create the SQL statements which will execute the event.
	 *
	 * @param	context		the database context to use by the event
	 * @return	Vector		a vector containing the SQL statements to execute
	 * @throws	Exception	thrown if an error occures
	 **/
	public abstract Vector createSqlStatement( GXIDBContext context ) throws Exception;

	/**
	 * Execute the SQL statement.
	 *
	 * @param	con			the connection to use
	 * @param	context		the database context to use by the event
	 * @throws	Exception	thrown if an error occures
	 **/
	public void executeSqlStatement( Connection con, GXIDBContext context ) throws Exception
	{
		// The subclass must return a non-null vector here; an empty one executes nothing.
		Vector    stms = createSqlStatement( context );
		// One statement object runs all SQL strings in order; it is closed even if one fails, and
		// earlier statements are not undone.
		Statement stm = con.createStatement();
		
		try
		{
			for( int i=0; i<stms.size(); ++i )
				stm.execute( (String)stms.elementAt( i ) );
		}
		finally
		{
			stm.close();
		}
	}
	
	/**
	 * Returns the type of the event.
	 *
	 * @return	int		the type of the event
	 **/
	public abstract int getEventType();
}
