package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXSQLUtil;

import java.util.Date;
import java.util.Vector;

/**
 * This class implements a criteria event. It holds column/value pairs which
 * are turned into a SQL where clause.
 **/
public abstract class GXCriteriaEvent extends GXTableEvent
{
	/**
	 * Columns and values are kept in two parallel vectors, so index i in one always matches index
	 * i in the other; every add method appends to both.
	 */
	private Vector m_criteriaColumns = new Vector();
	private Vector m_criteriaValues = new Vector();

	/**
	 * Creates a new criteria event with the table id.
	 *
	 * @param	tableId			the id of the table
	 * @param	creationDate	the date the table was created
	 **/
	public GXCriteriaEvent( String tableId, Date creationDate )
	{
		super( tableId, creationDate );
	}
	
	/**
	 * Adds a criteria of the event. The value is converted to a quoted SQL
	 * value.
	 *
	 * @param	column	the name of the colummn for the criteria
	 * @param	value	the value of the column
	 **/
	public void addCriteria( String column, String value )
	{
		m_criteriaColumns.addElement( column );
		// String values are quoted on entry, so stored values are ready to paste into SQL and are
		// not quoted again when the clause is built.
		m_criteriaValues.addElement( GXSQLUtil.convertQuotedValue( value ) );
	}
	
	/**
	 * Adds a criteria of the event.
	 *
	 * @param	column	the name of the colummn for the criteria
	 * @param	value	the value of the column
	 **/
	public void addCriteria( String column, int value )
	{
		m_criteriaColumns.addElement( column );
		m_criteriaValues.addElement( String.valueOf( value ) );
	}
	
	/**
	 * Adds a criteria of the event. The criteria will be added even if the value
	 * is null, but will not be formatted before.
	 *
	 * @param	column	the name of the colummn for the criteria
	 * @param	value	the value of the column
	 **/
	protected void addFormattedCriteria( String column, String value )
	{
		// No conversion happens here, so the caller must pass an already valid SQL value, or null
		// to get an IS NULL test.
		m_criteriaColumns.addElement( column );
		m_criteriaValues.addElement( value );
	}
	
	/**
	 * Returns the number of columns and values of available criterias.
	 *
	 * @return	int		the number of columns and values
	 **/
	public int getCriteriaCount()
	{
		return m_criteriaColumns.size();
	}
	
	/**
	 * Returns the column name of the column at the given index.
	 *
	 * @param	index	the index of the column
	 * @return	String	the column name of the column
	 **/
	public String getCriteriaColumn( int index )
	{
		return m_criteriaColumns.elementAt( index ).toString();
	}
	
	/**
	 * Returns the value of the column at the given index.
	 *
	 * @param	index	the index of the column
	 * @return	String	the column value of the column or null
	 **/
	public String getCriteriaValue( int index )
	{
		Object value = m_criteriaValues.elementAt( index );
		return value == null ? null : value.toString();
	}
	
	/**
	 * Creates a SQL string criteria from all columns and values of this event.
	 *
	 * @return	String	the SQL criteria string with a leading WHERE statement
	 **/
	protected String createCriteria()
	{
		String retVal = "";
		
		// With no criteria the result is the empty string, so callers append it and get an
		// unrestricted statement.
		if( getCriteriaCount() > 0 )
		{
			StringBuffer sb = new StringBuffer();

			sb.append( " where " );
			for( int i=0; i<getCriteriaCount(); ++i )
			{
				// Each pair is wrapped in parentheses and joined by "and", e.g. two pairs give "
				// where (A = 'x') and (B IS NULL )".
				if( i > 0 ) sb.append( " and " );

				sb.append( "(" );
					// A null value becomes IS NULL because "= NULL" never matches in SQL.
					if( getCriteriaValue( i ) != null )
					{
						sb.append( getCriteriaColumn( i ) );
						sb.append( " = " );
						sb.append( getCriteriaValue( i ) );
					}
					else
					{
						sb.append( getCriteriaColumn( i ) );
						sb.append( " IS NULL " );
					}
				sb.append( ")" );
			}
			
			retVal = sb.toString();
		}
		
		return retVal;
	}
}
