/*
 * Singleton entity type for connection information sets: it supplies the id, name, description and
 * order value 9, builds new set entities, and is allowed when the license enables SOA or Web.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.connectioninfo.GXConnectionInformationSetEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXConnectionInformationSetType extends GXEntityType {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Eagerly built single instance; together with the private constructor it means every caller
	 * shares one object.
	 */
	private static GXConnectionInformationSetType m_instance = new GXConnectionInformationSetType();
	
	public static GXConnectionInformationSetType instance() {
		return m_instance;
	}
	
	/**
	 * C'tor
	 */
	private GXConnectionInformationSetType() {}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
	 */
	public String getDescription() {
		return "A set of inforamtion records required to initiate host connections for a Connection Pool";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
	 */
	public String getId() {
		// Resolves to "com.zallador.applinx.entity.connection_info_set", the key that equals and
		// hashCode in GXEntityType compare.
		return ID_PREFIX + "connection_info_set";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
	 */
	public String getName() {
		return "Connection Information Set";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
	 */
	public GXIEntity newEntity() {
		// Returns a new empty entity on each call and keeps no reference to it.
		return new GXConnectionInformationSetEntity();
	}

	/* (non-Javadoc)
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
	 */
	public int getOrder() {
		return GXEntititesOrder.CONNECTION_INFO;
	}

	@Override
    public boolean isSupportLicense(GXServerLicense license) {
		// Only one of the two flags is needed, so a Web-only license still accepts this type.
		return license.isSOAEnabled() || license.isWebEnabled();
	}

}
