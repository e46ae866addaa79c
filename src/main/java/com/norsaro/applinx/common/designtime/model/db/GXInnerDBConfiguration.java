/*
 * Describes an embedded H2 database that XStream reads and writes under the alias "innerDatabase".
 * The file name starts from the constant INNER_DB_FULL_PATH, and setApplicationName can rewrite
 * it. getFullURL joins the "jdbc:h2:" prefix, the file name and a parameter suffix built from
 * system properties. The properties are read again on every call, so later property changes reach
 * the next URL. getFileName adds the ".h2.db" suffix, which the URL never includes.
 */
package com.norsaro.applinx.common.designtime.model.db;

import com.norsaro.applinx.common.GXConsts;
import com.norsaro.util.GXSystem;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("innerDatabase")
public class GXInnerDBConfiguration extends GXAbstractDBConfiguration {
    protected static final long serialVersionUID = 1L;
    public static final String INNER_DB_PREFIX = "jdbc:h2:";
    public static final String INNER_DB_FILE_SUFFIX = ".h2.db";

    @XStreamAlias("fileName")
    private String m_fileName;

    {
        // Default path used when setApplicationName is never called.
        m_fileName = GXConsts.INNER_DB_FULL_PATH;

    }

    /**
     * The suffix parameters for the inner DB's URL.
     */
    private enum InnerDBParameter {
        /**
         * When the property lookup gives null, the parameter is left out of the URL. Only
         * FILE_LOCK has a non-null default, "FS".
         */
        FILE_LOCK("com.zallador.applinx.innerDB.locking", "FILE_LOCK", "FS"), //$NON-NLS-1$ //$NON-NLS-2$
        TRACE_LEVEL("com.zallador.applinx.innerDB.traceLevel", "TRACE_LEVEL_FILE", null), //$NON-NLS-1$ //$NON-NLS-2$
        TRACE_SIZE("com.zallador.applinx.innerDB.traceFileSize", "TRACE_MAX_FILE_SIZE", null);

        private String propertyNamespace;
        private String paramKey;
        private String paramDefaultValue;

        private InnerDBParameter(String propertyNamespace, String paramKey, String paramDefaultValue) {
            this.propertyNamespace = propertyNamespace;
            this.paramKey = paramKey;
            this.paramDefaultValue = paramDefaultValue;
        }

        /**
         * Builds ";KEY=value;KEY=value" from every constant in declaration order. Parameters whose
         * value is null are skipped.
         */
        public static String getParamsAsString() {
            StringBuilder sb = new StringBuilder(";");
            String paramValue;
            for (InnerDBParameter param : InnerDBParameter.values()) {
                paramValue = GXSystem.getProperty(param.propertyNamespace, param.paramDefaultValue);
                if (paramValue != null) {
                    sb.append(param.paramKey).append("=").append(paramValue).append(";");
                }
            }
            // Drops the trailing separator. If only FILE_LOCK resolves to "FS", ";FILE_LOCK=FS;"
            // becomes ";FILE_LOCK=FS". If none resolve, ";" becomes the empty string.
            return sb.substring(0, sb.length() - 1);
        }
    }

    public GXInnerDBConfiguration() {
        ;
    }

    public String getFileName() {
        return m_fileName + INNER_DB_FILE_SUFFIX;
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration#getDriver()
     */
    @Override
    public String getDriver() {
        return "org.h2.Driver";
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration#getDBType()
     */
    @Override
    public GXDBType getDBType() {
        return GXDBType.INNER;
    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration#getURLPrefix()
     */
    @Override
    public String getURLPrefix() {
        return INNER_DB_PREFIX;
    }

    public void setApplicationName(String applicatioName) {
        // Replaces the placeholder in the constant, not in the current name, so repeated calls do
        // not build on each other. A null name throws NullPointerException from String.replace.
        this.m_fileName = GXConsts.INNER_DB_FULL_PATH.replace("<application-name>", applicatioName);

    }

    /**
     * @see com.norsaro.applinx.common.designtime.model.db.GXAbstractDBConfiguration#getFullURL()
     */
    @Override
    public String getFullURL() {
        // Includes the parameter suffix but not INNER_DB_FILE_SUFFIX.
        return INNER_DB_PREFIX + m_fileName + InnerDBParameter.getParamsAsString();
    }
}
