package com.norsaro.applinx.common.designtime.model.db;

import java.io.Serializable;

/**
 * The connection settings of a database: the JDBC driver, the URL and the type of the database.
 */
public interface GXIDBConfiguration extends Serializable {

    /**
     * @return The class name of the JDBC driver.
     */
    public String getDriver();

    /**
     * @return The type of the database.
     */
    public GXAbstractDBConfiguration.GXDBType getDBType();

    /**
     * @return The URL without the database name and the URL parameters.
     */
    public String getURLPrefix();

    /**
     * @return The full JDBC URL.
     */
    public String getFullURL();
}
