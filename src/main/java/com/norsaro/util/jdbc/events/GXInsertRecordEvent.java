package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXSQLUtil;

import java.util.Date;
import java.util.Vector;

/**
 * Database insert record event
 */
public class GXInsertRecordEvent extends GXTableEvent {

	private Vector m_setColumns;
	private Vector m_setValues;


	public GXInsertRecordEvent( String tableId , Date creationDate ) {
		super( tableId , creationDate );
		m_setColumns = new Vector();
		m_setValues = new Vector();
	}

	/**
	 * Adds a column to insert along with it's value
	 * 
	 * @param column					Column Name
	 * @param value					Value
	 */
	public void addSetValue( String column , String value ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( GXSQLUtil.convertQuotedValue( value ) );
	}

	/**
	 * Adds a column to insert along with it's value
	 * 
	 * @param column					Column Name
	 * @param value					Value
	 */
	public void addSetValue( String column , int value ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( String.valueOf( value ) );
	}

	/**
	 * Adds a column to insert along with it's value
	 * 
	 * @param column					Column Name
	 * @param value					Value
	 */
	public void addSetValue( String column , long value ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( String.valueOf( value ) );
	}

	/**
	 * Adds a column to insert along with it's value
	 * 
	 * @param column					Column Name
	 * @param value					Value
	 */
	public void addSetValue( String column , Date value ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( GXSQLUtil.instance().jdbcDateTime( value ) );
	}

	/**
	 * Adds a column to insert along with it's value
	 * 
	 * @param column					Column Name
	 * @param value					Value
	 */
	public void addSetValue( String column , boolean value ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( String.valueOf( value ) );
	}

	/**
	 * Adds a column to insert with the current date as value
	 * 
	 * @param column					Column Name
	 */
	public void addCurrentDateSetValue( String column ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( "{fn NOW()}" );
	}

	/**
	 * Adds a column to insert along with it's value
	 * 
	 * @param column					Column Name
	 * @param value					Value
	 */
	public void addFormattedSetValue( String column , String value ) {
		m_setColumns.addElement( column );
		m_setValues.addElement( value );
	}

	/**
	 * Returns the columns count
	 */
	public int getSetValuesCount() {
		return m_setColumns.size();
	}

	/**
	 * Returns a column
	 */
	public String getSetColumn( int index ) {
		return m_setColumns.elementAt( index ).toString();
	}

	/**
	 * Returns a value
	 */
	public String getSetValue( int index ) {
		return m_setValues.elementAt( index ).toString();
	}

	/**
	 * Creates the sql statement(s) for this event
	 * 
	 * @param context	Context
	 */
	@Override
	public Vector createSqlStatement( GXIDBContext context ) throws Exception {
		tableExists( context );
		String tableName = context.getTableName( getTableId() );

		StringBuffer sql = new StringBuffer();
		sql.append( "insert into " );
		sql.append( tableName );
		sql.append( " (" );
		for( int i = 0 ; i < getSetValuesCount() ; i++ ) {
			if( i > 0 ) {
				sql.append( ", " );
			}
			sql.append( getSetColumn( i ) );
		}
		sql.append( ") values (" );
		for( int i = 0 ; i < getSetValuesCount() ; i++ ) {
			if( i > 0 ) {
				sql.append( ", " );
			}
			sql.append( getSetValue( i ) );
		}
		sql.append( ")" );

		Vector stm = new Vector(1);
		stm.addElement( sql.toString() );
		return stm;
	}

	@Override
	public int getEventType() {
		return GXDBEventSerialization.EVENT_TYPE_INSERT_RECORD;
	}
}
