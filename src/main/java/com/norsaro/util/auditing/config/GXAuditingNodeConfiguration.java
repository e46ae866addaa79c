package com.norsaro.util.auditing.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/************************************************************************/
/* GXAuditingNodeConfiguration is the configuration part that contains info about the sub tree or sub packages that need auditing*/
/************************************************************************/

@XStreamAlias(value = "AuditingNodeConfiguration")
public class GXAuditingNodeConfiguration implements GXIApplicationConfigPart, GXIAuditingConfiguration {

    private static final long serialVersionUID = 1L;

    // name of the node - a package name. Auditing applies to this package, or to its subpackages too in case of recursive configuration.
    @XStreamAlias(value = "name")
    private String m_name;
    // is it recursive
    @XStreamAlias(value = "isRecursive")
    private boolean m_recursiveConfiguration = true;

    // fine grained settings for this node
    @XStreamAlias(value = "auditingParams")
    private GXAuditingParamsConfiguration m_auditingParams;

    /**
     * Used for case-insensitive matching in GXAuditingConfiguration.getAuditingNodeByName, so it
     * must be set before the node is added to the list.
     */
    public String getName() {
        return m_name;
    }

    public void setName(String pName) {
        this.m_name = pName;
    }

    /**
     * Defaults to true, so when the XML leaves this flag out, the node also covers its
     * subpackages.
     */
    public boolean isRecursiveConfiguration() {
        return m_recursiveConfiguration;
    }

    public void setRecursiveConfiguration(boolean pRecursiveConfiguration) {
        this.m_recursiveConfiguration = pRecursiveConfiguration;
    }

    /**
     * Unlike the application and default configurations, this can return null when no params were
     * configured, so callers must check for null.
     */
    @Override
    public GXAuditingParamsConfiguration getAuditingParams() {
        return m_auditingParams;
    }

    @Override
    public void setAuditingParams(GXAuditingParamsConfiguration pAuditingParams) {
        this.m_auditingParams = pAuditingParams;
    }

}
