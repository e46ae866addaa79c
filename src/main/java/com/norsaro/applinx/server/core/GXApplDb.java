/*
 * Derives the JDBC URL for a repository from its configuration and loads the driver once at
 * construction. GXApplDbConn later reads these fields. The active flag starts false and changes
 * only through setActive. For a non-remote database, the name is resolved against the server home
 * directory, and the URL prefix is prepended if the name does not already contain it. When the
 * configuration uses a GXZ file as repository, the URL becomes the import file name and no driver
 * is loaded. Instances are compared and hashed by configuration alone.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.model.config.GXRepositoryConfiguration;
import com.norsaro.applinx.common.designtime.model.db.GXDbPathUtil;
import com.norsaro.applinx.common.designtime.model.db.GXRemoteDBConfiguration;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 *
 * This Class holds the DB connection properties defined in the configuration file
 */
public class GXApplDb {

    public GXApplDb(GXRepositoryConfiguration dbConfig) {

        m_dbConfig = dbConfig;
        String inDbName = dbConfig.getDb().getFullURL();

        m_active = false;
        m_driverLoaded = false;
        String dbUrlPrefix = dbConfig.getDb().getURLPrefix();

        if (!GXStringUtil.isStringEmpty(inDbName)) {
            if (!GXStringUtil.isStringEmpty(dbUrlPrefix) || dbConfig.isUseGXZAsRepository()) {

                // Remote configurations keep their name as given; other configurations are
                // resolved against the server home directory.
                if (!(dbConfig.getDb() instanceof GXRemoteDBConfiguration)) {
                    inDbName = GXDbPathUtil.fixDbNameToAbsolutePath(dbUrlPrefix, inDbName, GXServerContext.instance()
                            .getServerHomeDirectoryPath());
                }
                {
                    m_urlDsn = inDbName;

                    // The prefix is added only when it appears nowhere in the name, so a name that
                    // already starts with the prefix is kept unchanged.
                    if (inDbName.indexOf(dbUrlPrefix) < 0) {
                        m_urlDsn = dbUrlPrefix + inDbName;
                    }
                }
            } else {
                m_urlDsn = inDbName;
            }

            // The GXZ case overrides the URL built above and counts as loaded without touching any
            // driver.
            if (dbConfig.isUseGXZAsRepository()) {
                m_urlDsn = dbConfig.getImportFileName();
                m_driverLoaded = true;
            } else {
                try {

                    GXDBConnectionUtil.loadDriver(dbConfig.getDb().getDriver());
                    m_driverLoaded = true;

                } catch (Throwable ex) {
                    GXLog.warning(GXApplDb.class, "Could not load the jdbc bridge driver: " + ex.getMessage());
                }
            }
        } else {
            // With no name, the URL is empty and no driver is loaded, so isDriverLoaded stays
            // false.
            m_urlDsn = "";
            GXLog.warning(this, "Database name was not specified");

        }

    }

    public void stop() {
    }

    public String getURLDsn() {
        return m_urlDsn;
    }

    public boolean isDriverLoaded() {
        return m_driverLoaded;
    }

    public boolean isActive() {
        return m_active;
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    public GXRepositoryConfiguration getDbConfig() {
        return m_dbConfig;
    }

    public void logColumnIsMissing(String column, String table) {
        GXLog.warning(this, "Column " + column + " in Table " + table + " is not defined");
    }

    private GXRepositoryConfiguration m_dbConfig;
    private String m_urlDsn;
    private boolean m_driverLoaded;
    private boolean m_active;

    public boolean wasErrorMessageLogged = false;

    /**
     * Equality and hashCode both depend only on the configuration, so two equal instances hash
     * alike whatever their state.
     */
    @Override
    public boolean equals(Object obj) {

        boolean isEqual = false;

        if (obj instanceof GXApplDb) {

            GXApplDb applDB = (GXApplDb) obj;

            isEqual = applDB.getDbConfig().equals(getDbConfig());

        }

        return isEqual;
    }

    @Override
    public int hashCode() {

        return new HashCodeBuilder().append(m_dbConfig).toHashCode();

    }

    @Override
    public String toString() {

        return m_dbConfig.toString() + "," + "active=" + m_active;

    }

}
