/*
 * Singleton entity type for database connection definitions: it supplies the id, name, description
 * and order value 10, creates new database entities, and is offered only when the license enables
 * SOA.
 */
package com.norsaro.applinx.common.designtime.model.entity.type;

import com.norsaro.applinx.common.designtime.model.config.server.GXServerLicense;
import com.norsaro.applinx.common.designtime.model.entity.database.GXDatabaseEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public final class GXDatabaseType extends GXEntityType {

    private static final long serialVersionUID = 1L;

    /**
     * Eagerly created single instance; because the constructor is private, instance() is the only
     * way to reach it.
     */
    private static GXDatabaseType m_instance = new GXDatabaseType();

    public static GXDatabaseType instance() {
        return m_instance;
    }

    /**
     * C'tor
     */
    private GXDatabaseType() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getDescription()
     */
    public String getDescription() {
        return "Definition of a database connection for access through Flow Procedures";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getId()
     */
    public String getId() {
        // Resolves to "com.zallador.applinx.entity.database", which identifies the type in equals
        // and hashCode.
        return ID_PREFIX + "database";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getName()
     */
    public String getName() {
        return "Database";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#newEntity()
     */
    public GXIEntity newEntity() {
        // Returns a new, unconfigured database entity on each call.
        return new GXDatabaseEntity();
    }

    /* (non-Javadoc)
     * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType#getOrder()
     */
    public int getOrder() {
        return GXEntititesOrder.DATABASE;
    }

    @Override
    public boolean isSupportLicense(GXServerLicense license) {
        // Unlike the pool and connection information types, a Web-only license does not accept
        // this type.
        return license.isSOAEnabled();
    }
}
