package com.norsaro.applinx.common.designtime.model.db;

import com.norsaro.applinx.common.designtime.model.config.GXIApplicationConfigPart;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The base of the database configurations of a repository or of a database entity.
 */
public abstract class GXAbstractDBConfiguration implements GXIDBConfiguration, GXIApplicationConfigPart {
    protected static final long serialVersionUID = 1L;

    /**
     * The kinds of database a configuration can describe.
     */
    public enum GXDBType {
        INNER("Inner database"), //$NON-NLS-1$
        APACHE_DERBY("Apache Derby"), //$NON-NLS-1$
        ORACLE("Oracle"), //$NON-NLS-1$
        MS_SQL_SERVER("Microsoft SQL Server"), //$NON-NLS-1$
        DB2("DB2"), //$NON-NLS-1$
        MY_SQL("MySQL"), //$NON-NLS-1$
        OTHER("Other"), //$NON-NLS-1$
        NOT_AVAILABLE("Not available"); //$NON-NLS-1$

        private final String m_displayName;

        private GXDBType(String displayName) {
            m_displayName = displayName;
        }

        /**
         * The type a new application repository gets: the inner database kept by the server.
         */
        public static GXDBType getDefaultConfiguration() {
            return INNER;
        }

        /**
         * The type a new database entity gets: a database given by its JDBC driver and URL.
         */
        public static GXDBType getEntityDefault() {
            return OTHER;
        }

        @Override
        public String toString() {
            return m_displayName;
        }
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration#getDriver()
     */
    public abstract String getDriver();

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration#getDBType()
     */
    public abstract GXDBType getDBType();

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration#getURLPrefix()
     */
    public abstract String getURLPrefix();

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXIDBConfiguration#getFullURL()
     */
    public abstract String getFullURL();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString() {
        return getFullURL();
    }
}
