/*
 * Holds a JDBC connection given directly by a driver class name and one complete URL, with a user
 * and a password. getDBType always answers OTHER, and getURLPrefix and getFullURL both return the
 * stored URL, so no database name or URL parameters are kept apart from it.
 */
package com.norsaro.applinx.common.designtime.model.db;

import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A database given only by its JDBC driver class and its full URL.
 */
@XStreamAlias("customDatabase")
public class GXCustomDBConfiguration extends GXAbstractDBConfiguration implements GXIUserPasswordRequired {
    protected static final long serialVersionUID = 1L;

    /**
     * All four fields start as empty strings, and the setters store whatever they are given, null
     * included.
     */
    @XStreamAlias("driver")
    private String m_driver = "";

    @XStreamAlias("url")
    private String m_url = "";

    @XStreamAlias("user")
    private String m_user = "";

    @XStreamAlias("password")
    private String m_password = "";

    @Override
    public String getDriver() {
        return m_driver;
    }

    public void setDriver(String driver) {
        m_driver = driver;
    }

    public String getURL() {
        return m_url;
    }

    public void setURL(String url) {
        m_url = url;
    }

    @Override
    public String getUser() {
        return m_user;
    }

    @Override
    public void setUser(String user) {
        m_user = user;
    }

    @Override
    public String getPassword() {
        return m_password;
    }

    @Override
    public void setPassword(String password) {
        m_password = password;
    }

    @Override
    public GXDBType getDBType() {
        return GXDBType.OTHER;
    }

    /**
     * The whole URL is the prefix: the database name is not kept apart.
     */
    @Override
    public String getURLPrefix() {
        return m_url;
    }

    @Override
    public String getFullURL() {
        // The base class toString returns this value, so the URL is also the text shown for the
        // configuration.
        return m_url;
    }
}
