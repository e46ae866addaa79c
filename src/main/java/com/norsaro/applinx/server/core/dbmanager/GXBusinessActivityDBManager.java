/*
 * Binds the generic entity-wrapper DB manager to business activities by naming the table, its
 * columns and the columns that hold the guid, sequence, XML data and version, and by supplying the
 * in-memory collection from GXTables.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.applinx.server.core.GXApplDbConn;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

import java.util.Collection;

public class GXBusinessActivityDBManager extends GXEntityWrapperDBManager implements GXIEntityDBManager {

	private static final String[] COLUMNS = { //
	"GXBusinessActivityUniqueId", //
			"GXSequence", //
			"GXData", //
			"GXVersion", //
			"GXOutputEntityUniqueId", //
			"GXOutputEntityUniqueId", };

	public GXBusinessActivityDBManager(String applGuid, GXTables tables) {
		super(applGuid, tables);
	}

	@Override
	protected String[] getTableColumns() {
		return COLUMNS;
	}

	@Override
	protected String getTableName() {
		return "GXBusinessActivities";
	}

	@Override
	protected Collection<GXIMainLogicElement> getEntitiesFromTables() {
		return m_tables.getBusinessActivities();
	}

	@Override
	protected String getEntityName() {
		return "Business Activity";
	}

	@Override
	protected String getGuidColumn() {
		return "GXBusinessActivityUniqueId";
	}

	@Override
	protected String getSeqColumn() {
		return "GXSequence";
	}

	@Override
	protected String getXmlColumn() {
		return "GXData";
	}

	@Override
	protected String getVersionColumn() {
		return "GXVersion";
	}

	@Override
	public void clearAll(GXApplDbConn conn) throws GXDBManagerException {
		// Clearing everything deletes all rows through the base class on the given connection.
		deleteAll(conn);
	}

	@Override
	protected void removeElmentsFromTable() {
		// Empties the business activities held in the shared GXTables.
		m_tables.removeAllBusinessActivities();
	}

}
