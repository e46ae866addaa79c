/*
 * Turns an insert into an upsert at the moment SQL is generated. It looks up the table's
 * primary-key columns through JDBC metadata and queries for a row whose key columns equal the
 * values being set. It then emits either an update or a plain insert. The choice needs a
 * connection from the context; when that is null, the inherited insert is always used. The
 * statement and connection opened here are closed in the finally block, whichever branch runs.
 */
package com.norsaro.util.jdbc.events;

import com.norsaro.util.jdbc.GXConnectionWrapper;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Database insert or update record event
 */
public class GXInsertOrUpdateRecordEvent extends GXInsertRecordEvent {

	/**
	 * Placeholder value for the primary-key table, since Hashtable rejects null values and only
	 * the keys are looked up.
	 */
	private static final Object dummy = new Object();


	public GXInsertOrUpdateRecordEvent( String tableId , Date creationDate ) {
		super( tableId , creationDate );
	}

	/**
	 * Copies the already formatted values as they are, so none is quoted again.
	 */
	public GXInsertOrUpdateRecordEvent( GXInsertRecordEvent event ) {
		super( event.getTableId() , event.getCreationDate() );
		for( int i = 0 ; i < event.getSetValuesCount() ; i++ ) {
			addFormattedSetValue( event.getSetColumn( i ) , event.getSetValue( i ) );
		}
	}

	/**
	 * Creates the sql statement(s) for this event
	 * 
	 * @param context	Context
	 */
	@Override
	public Vector createSqlStatement( GXIDBContext context ) throws Exception {
		GXConnectionWrapper conn = null;
		Statement stm = null;
		Vector v;
		try {
			conn = context.getConnection();
			if( conn == null ) {
				v = super.createSqlStatement( context );
			} else {
				tableExists( context );
				String tableName = context.getTableName( getTableId() );
				Hashtable primaryKeys = getTablePrimaryKeys( conn , tableName );

				StringBuffer sqlSelect = new StringBuffer();
				sqlSelect.append( "SELECT * FROM " ).append( tableName );
				boolean firstCriteria = true;
				// Builds the WHERE clause from the set columns that are primary keys. For example,
				// set values id=5 and name='x' with key id give SELECT * FROM t WHERE (id=5).
				// Names are matched by String equality against the column names the driver
				// reports.
				for( int i = 0 ; i < getSetValuesCount() ; i++ ) {
					if( primaryKeys.containsKey( getSetColumn( i ) ) ) {
						if( !firstCriteria ) {
							sqlSelect.append( " AND " );
						} else {
							sqlSelect.append( " WHERE " );
							firstCriteria = false;
						}
						sqlSelect.append( "(" ).append( getSetColumn( i ) ).append( "=" ).append( getSetValue( i ) ).append( ")" );
					}
				}
				stm = conn.createStatement();
				ResultSet rst = stm.executeQuery( sqlSelect.toString() );
				// If no set column is a key, firstCriteria stays true and an insert is produced,
				// whatever the unfiltered query returned.
				if( !firstCriteria && rst.next() ) {
					v = createUpdateRecordEvent( primaryKeys ).createSqlStatement( context );
				} else {
					v = super.createSqlStatement( context );
				}
				rst.close();
			}
		} finally {
			if( stm != null ) {
				try {
					stm.close();
				} catch( Exception ex ) {
				}
			}
			if( conn != null ) {
				try {
					conn.close();
				} catch( Exception ex ) {
				}
			}
		}
		return v;
	}

	private Hashtable getTablePrimaryKeys( GXConnectionWrapper conn , String table ) throws SQLException {
		DatabaseMetaData metadata = conn.getMetaData();
		ResultSet primaryKeysRst = metadata.getPrimaryKeys( null , null , table );
		Hashtable primaryKeys = new Hashtable();
		while( primaryKeysRst.next() ) {
			primaryKeys.put( primaryKeysRst.getString( "COLUMN_NAME" ) , dummy );
		}
		primaryKeysRst.close();
		return primaryKeys;
	}

	/**
	 * Splits the set values: key columns become criteria and the rest become values to set. In the
	 * example above, that gives criteria id=5 and set value name='x'.
	 */
	private GXUpdateRecordEvent createUpdateRecordEvent( Hashtable primaryKeys ) {
		GXUpdateRecordEvent updateEvent = new GXUpdateRecordEvent( getTableId() , getCreationDate() );
		for( int i = 0 ; i < getSetValuesCount() ; i++ ) {
			if( primaryKeys.containsKey( getSetColumn( i ) ) ) {
				updateEvent.addFormattedCriteria( getSetColumn( i ) , getSetValue( i ) );
			} else {
				updateEvent.addFormattedSetValue( getSetColumn( i ) , getSetValue( i ) );
			}
		}
		return updateEvent;
	}

	@Override
	public int getEventType() {
		return GXDBEventSerialization.EVENT_TYPE_INSERT_OR_UPDATE_RECORD;
	}
}
