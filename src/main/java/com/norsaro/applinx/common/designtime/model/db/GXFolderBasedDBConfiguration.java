package com.norsaro.applinx.common.designtime.model.db;

import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Properties;

/**
 * A repository kept in the files of a folder (an embedded Apache Derby database); a relative
 * folder is taken under the server home.
 */
@XStreamAlias("folderDatabase")
public class GXFolderBasedDBConfiguration extends GXAbstractDBConfiguration implements GXIUserPasswordRequired {
    protected static final long serialVersionUID = 1L;

    public static final String DERBY_PREFIX = "jdbc:derby:"; //$NON-NLS-1$

    public static final String DERBY_DRIVER = "org.apache.derby.jdbc.EmbeddedDriver"; //$NON-NLS-1$

    @XStreamAlias("path")
    private String m_path = "";

    @XStreamAlias("user")
    private String m_user = "";

    @XStreamAlias("password")
    private String m_password = "";

    @XStreamAlias("urlParams")
    private Properties m_urlParams;

    public String getPath() {
        return m_path;
    }

    public void setPath(String path) {
        m_path = path;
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

    public Properties getUrlParams() {
        if (m_urlParams == null) {
            m_urlParams = new Properties();
        }
        return m_urlParams;
    }

    public void setUrlParams(Properties urlParams) {
        m_urlParams = urlParams;
    }

    @Override
    public String getDriver() {
        return DERBY_DRIVER;
    }

    @Override
    public GXDBType getDBType() {
        return GXDBType.APACHE_DERBY;
    }

    @Override
    public String getURLPrefix() {
        return DERBY_PREFIX;
    }

    @Override
    public String getFullURL() {
        // The field is read as is: building the URL must not add an empty urlParams element to the
        // stored configuration.
        return DERBY_PREFIX + m_path + GXDBConfigurationUtil.createURLParametersString(m_urlParams);
    }
}
