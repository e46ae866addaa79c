package com.norsaro.util.jdbc.events;

import java.util.Date;
import java.util.Vector;

/**
 * Database delete record event
 */
public class GXDeleteRecordEvent extends GXCriteriaEvent {

	/**
	 * Constructor
	 * 
	 * @param tableId		Global table identifier
	 * @param creationDate	Table creation date
	 */
	public GXDeleteRecordEvent( String tableId , Date creationDate ) {
		super( tableId , creationDate );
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
		sql.append( "delete from " );
		sql.append( tableName );
		sql.append( createCriteria() );

		Vector stm = new Vector(1);
		stm.addElement( sql.toString() );
		return stm;
	}

	@Override
	public int getEventType() {
		return GXDBEventSerialization.EVENT_TYPE_DELETE_RECORDS;
	}
}
