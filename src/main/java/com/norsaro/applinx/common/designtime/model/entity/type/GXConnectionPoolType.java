/*
 * Singleton entity type for connection pools: it supplies the id, name, description and sort order
 * 8, creates new pool entities, and is allowed when the license enables SOA or Web.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.connectionpool.GXConnectionPoolEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXConnectionPoolType extends GXEntityType {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Built when the class loads; the private constructor keeps it the only instance.
	 */
	private static GXConnectionPoolType m_instance = new GXConnectionPoolType();
	
	public static GXConnectionPoolType instance() {
		return m_instance;
	}
	
	/**
	 * C'tor
	 */
	private GXConnectionPoolType() {}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
	 */
	public String getDescription() {
		return "A managed pool of host connections";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
	 */
	public String getId() {
		// Resolves to "com.zallador.applinx.entity.connection_pool", which GXEntityType uses for
		// equality and hashing.
		return ID_PREFIX + "connection_pool";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
	 */
	public String getName() {
		return "Connection Pool";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
	 */
	public GXIEntity newEntity() {
		// Creates a new pool entity on every call.
		return new GXConnectionPoolEntity();
	}

	/* (non-Javadoc)
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
     */
    public int getOrder() {
        return GXEntititesOrder.CONNECTION_POOL;
    }

    @Override
    public boolean isSupportLicense(GXServerLicense license) {
        // Uses the same license rule as the connection information set type, so a license with
        // either flag accepts both types.
        return license.isSOAEnabled() || license.isWebEnabled();
    }

}
