package com.norsaro.applinx.common.designtime.model.db;

/**
 * Creates the database configuration that belongs to a database type.
 */
public class GXDBConfigurationFactory {

    private static final GXDBConfigurationFactory m_instance = new GXDBConfigurationFactory();

    private GXDBConfigurationFactory() {
    }

    public static GXDBConfigurationFactory instance() {
        return m_instance;
    }

    /**
     * @param dbType The database type.
     * @return A new configuration of the type with its defaults, or null for NOT_AVAILABLE.
     */
    public GXAbstractDBConfiguration createConfiguration(GXAbstractDBConfiguration.GXDBType dbType) {
        switch (dbType) {
        case INNER:
            return new GXInnerDBConfiguration();
        case APACHE_DERBY:
            return new GXFolderBasedDBConfiguration();
        case OTHER:
            return new GXCustomDBConfiguration();
        case NOT_AVAILABLE:
            return null;
        default:
            return new GXRemoteDBConfiguration(dbType);
        }
    }
}
