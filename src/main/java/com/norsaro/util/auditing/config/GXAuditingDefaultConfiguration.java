/*
 * Holds the fallback auditing settings, a logger type and a params object, serialized through
 * XStream aliases like the per-application configuration.
 */
package com.norsaro.util.auditing.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/************************************************************************/
/* GXAuditingDefaultConfiguration class  Auditing configuration for the default auditing configuration*/
/************************************************************************/

@XStreamAlias(value = "AuditingDefauktConfiguration")
public class GXAuditingDefaultConfiguration implements GXIApplicationConfigPart, GXIAuditingConfiguration {

    private static final long serialVersionUID = 1L;
    /**
     * Logger type 0 is also the initial value of m_loggerType, so a configuration that never sets
     * it uses this type.
     */
    public static final int SYNCHRONOUS_LOGGER=0;
    // what kind of logger to use
    @XStreamAlias(value = "loggerType")
    private int m_loggerType = SYNCHRONOUS_LOGGER;
    // general parameters of auditing
    @XStreamAlias(value = "auditingParams")
    private GXAuditingParamsConfiguration m_auditingParams;
    public int getLoggerType() {
        return m_loggerType;
    }
    public void setLoggerType(int pLoggerType) {
        this.m_loggerType = pLoggerType;
    }
    @Override
    public GXAuditingParamsConfiguration getAuditingParams() {
        // Created on first read and kept. Even after setAuditingParams(null), the next call builds
        // a fresh default instead of returning null.
        if(m_auditingParams == null)
            m_auditingParams = new GXAuditingParamsConfiguration();
        return m_auditingParams;
    }
    @Override
    public void setAuditingParams(GXAuditingParamsConfiguration pAuditingParams) {
        this.m_auditingParams = pAuditingParams;
    }
}
