package com.norsaro.applinx.common.designtime.model.db;

import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Encapsulates the database configuration of a remote database (not a DB in the AppLinx installation)
 * 
 */
@XStreamAlias("remoteDatabase")
public class GXRemoteDBConfiguration extends GXAbstractDBConfiguration implements GXIUserPasswordRequired {
    protected static final long serialVersionUID = 1L;

    /**
     * Maps between the supported DB type and its default port
     */
    private static Map<GXDBType, Integer> DB_TO_DEFAULT_PORT;

    /**
     * Initializes {@link #DB_TO_DEFAULT_PORT}
     */
    private static void initDBToDefaultPort() {
        DB_TO_DEFAULT_PORT = new HashMap<GXDBType, Integer>();
        DB_TO_DEFAULT_PORT.put(GXDBType.ORACLE, 1521);
        DB_TO_DEFAULT_PORT.put(GXDBType.MS_SQL_SERVER, 1433);
        DB_TO_DEFAULT_PORT.put(GXDBType.DB2, 446);
        DB_TO_DEFAULT_PORT.put(GXDBType.MY_SQL, 2206);
    }

    static {
        initDBToDefaultPort();
    }

    @XStreamAlias("databaseName")
    private String m_dbName = "";

    @XStreamAlias("address")
    private String m_address = "localhost";

    @XStreamAlias("port")
    private int m_port;

    @XStreamAlias("user")
    private String m_user = "";

    @XStreamAlias("password")
    private String m_password = "";

    @XStreamAlias("urlParams")
    private Properties m_urlParams;

    @XStreamAlias("databaseType")
    private GXDBType m_dbType;

    private static final String LOCALHOST = "localhost";

    /**
     * Creates a new instance of {@link GXRemoteDBConfiguration}.
     * 
     * @param dbType The database type.
     */
    public GXRemoteDBConfiguration(GXDBType dbType) {
        m_dbType = dbType;
        // Unboxing the map value means a type with no entry here throws NullPointerException
        // rather than leaving the port at 0.
        m_port = DB_TO_DEFAULT_PORT.get(m_dbType);
    }

    /**
     * Sets the database name.
     * 
     * @param dbName the database name.
     */
    public void setDbName(String dbName) {
        m_dbName = dbName;
    }

    /**
     * Returns the address of the DB (whether it is an IP or a machine name).
     * 
     * @return The DB's address (whether it is an IP or a machine name).
     */
    public String getAdress() {
        // The field can be null after setAddress(null) or after deserialization, so the getter
        // falls back to "localhost" and stores it.
        if (m_address == null) {
            m_address = LOCALHOST;
        }
        return m_address;
    }

    public void setAddress(String adress) {
        this.m_address = adress;
    }

    /**
     * Returns the port used to access the DB.
     * 
     * @return The port used to access the DB.
     */
    public int getPort() {
        return m_port;
    }

    public void setPort(int port) {
        this.m_port = port;
    }

    /**
     * @return the user
     */
    @Override
    public String getUser() {
        return m_user;
    }

    /**
     * @param user the user to set
     */
    @Override
    public void setUser(String user) {
        this.m_user = user;
    }

    /**
     * @return the password
     */
    @Override
    public String getPassword() {
        return m_password;
    }

    /**
     * @param password the password to set
     */
    @Override
    public void setPassword(String password) {
        this.m_password = password;
    }

    /**
     * @return the urlParams
     */
    public Properties getUrlParams() {
        // Created lazily so a deserialized or explicitly nulled instance still hands out a usable,
        // mutable Properties object that callers can add to.
        if (m_urlParams == null) {
            m_urlParams = new Properties();
        }
        return m_urlParams;
    }

    /**
     * @param urlParams the urlParams to set
     */
    public void setUrlParams(Properties urlParams) {
        this.m_urlParams = urlParams;
    }

    /**
     * Returns the type of the configured database.
     * 
     * @return The type of the configured DB.
     */
    @Override
    public GXDBType getDBType() {
        return m_dbType;
    }

    /**
     * Changing the type does not update the port, which keeps the default of the type given to the
     * constructor.
     */
    public void setDBType(GXDBType dbType) {
        m_dbType = dbType;
    }

    /**
     * Returns the driver used to access the DB.
     * 
     * @return The driver used to access the DB.
     */
    @Override
    public String getDriver() {
        return GXDBConfigurationUtil.getDefaultDriverForDBType(m_dbType);
    }

    public String getDatabaseName() {
        return m_dbName;
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration#getURLPrefix()
     */
    @Override
    public String getURLPrefix() {
        // Reads the address field directly, not through getAdress, so a null address is not
        // replaced by "localhost" here.
        return GXDBConfigurationUtil.getURLPrefixByDBType(m_dbType, m_address, m_port);
    }

    /* (non-Javadoc)
     * @see com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration#getFullURL()
     */
    @Override
    public String getFullURL() {
        // Prefix, database name and URL parameters are concatenated in this order; getUrlParams
        // guarantees the parameters are never null.
        return getURLPrefix() + getDatabaseName() + GXDBConfigurationUtil.createURLParametersString(getUrlParams());
    }

}
