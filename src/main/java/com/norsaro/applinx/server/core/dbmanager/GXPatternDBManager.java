/*
 * Supplies the generic GXEntityWrapperDBManager with everything specific to patterns: the pattern
 * collection and its clearing in GXTables, the entity name, and the GXPatterns table with its
 * guid, sequence, version and XML column names. The base class uses these to handle pattern
 * records.
 */
package com.norsaro.applinx.server.core.dbmanager;

import com.norsaro.core_tech.entities.GXIMainLogicElement;

import java.util.Collection;

public class GXPatternDBManager extends GXEntityWrapperDBManager
{
	protected GXPatternDBManager(String applGuid, GXTables tables)
	{
		super(applGuid, tables);
	}

	@Override
	protected Collection<GXIMainLogicElement> getEntitiesFromTables()
	{
		return m_tables.getPatterns();
	}

	@Override
	protected void removeElmentsFromTable()
	{
		m_tables.removeAllPatterns();
	}

	@Override
	protected String getEntityName()
	{
		return "Pattern";
	}

	@Override
	protected String getGuidColumn()
	{
		return "GXPatternUniqueId";
	}

	@Override
	protected String getSeqColumn()
	{
		return "GXSequence";
	}

	@Override
	protected String getTableName()
	{
		return "GXPatterns";
	}

	@Override
	protected String getVersionColumn()
	{
		return "GXVersion";
	}

	@Override
	protected String getXmlColumn()
	{
		return "GXData";
	}
}
