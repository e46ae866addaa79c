/*
 * Gives a database entity a database configuration, created on first use when none was set, and
 * reports that it refers to no other entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.database;

import com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXDBConfigurationFactory;
import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GXDatabaseEntity extends GXAbstractEntity  implements Serializable
{
	private static final long			serialVersionUID	= 1L;
	private GXAbstractDBConfiguration	m_databaseConfig;

	public GXAbstractDBConfiguration getDatabaseConfig()
	{
		// The first call with no configuration set creates one of the entity-default database type
		// through the factory and keeps it, so later calls return that same object; passing null
		// to setDatabaseConfig makes the next call create a new default.
		if (m_databaseConfig == null)
		{
			m_databaseConfig = GXDBConfigurationFactory.instance()
					.createConfiguration(
											GXAbstractDBConfiguration.GXDBType.getEntityDefault());
		}
		return m_databaseConfig;
	}

	public void setDatabaseConfig(GXAbstractDBConfiguration databaseConfig)
	{
		this.m_databaseConfig = databaseConfig;
	}

	@Override
	public List<? extends GXIReference> getReferred()
	{
		// A database entity has no outgoing references, so reference walks over it see nothing.
		return Collections.EMPTY_LIST;
	}
}
