/*
 * Holds the auditing settings of one application, identified by a guid and mapped to XML element
 * names through XStream aliases. GXAuditingConfiguration stores these objects in a map under
 * getAuditingGuid(). The auditing params are created on first read, so callers get a usable object
 * even when the XML had none.
 */
package com.norsaro.util.auditing.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/************************************************************************/
/* GXAuditingApplicationConfiguration class retrieves configuration data specifically for one of the applications*/
/************************************************************************/

@XStreamAlias(value = "AuditingApplicationConfiguration")
public class GXAuditingApplicationConfiguration implements GXIApplicationConfigPart, GXIAuditingConfiguration{
    private static final long serialVersionUID = 1L;
    // the name of the application
    private transient String m_name;
    /**
     * Identity of the application. equals compares it ignoring case, while the map in
     * GXAuditingConfiguration keys on the exact string.
     */
    @XStreamAlias(value = "guid")
    private String m_guid;
    // should we load the auditor with this application or not
    @XStreamAlias(value = "enableAuditing")
    private boolean m_enableAuditing = false;
    // parameters
    @XStreamAlias(value = "auditingParams")
    private GXAuditingParamsConfiguration m_auditingParams;

    public String getName() {
        return m_name;
    }

    public void setName(String pName) {
        this.m_name = pName;
    }

    public boolean isEnableAuditing() {
        return m_enableAuditing;
    }

    public void setEnableAuditing(boolean pEnableAuditing) {
        this.m_enableAuditing = pEnableAuditing;
    }

    @Override
    public GXAuditingParamsConfiguration getAuditingParams() {
        // Lazy default: a params object with its own defaults is created and kept, so later calls
        // return the same instance and changes made to it persist.
        if(m_auditingParams == null)
            m_auditingParams = new GXAuditingParamsConfiguration();
        return m_auditingParams;
    }

    @Override
    public void setAuditingParams(GXAuditingParamsConfiguration pAuditingParams) {
        this.m_auditingParams = pAuditingParams;
    }

    @Override
    public boolean equals(Object obj) {
        // equality is based on 1 condition - the guid
        if(obj == null || !(obj instanceof GXAuditingApplicationConfiguration)){
            return false;
        }
        else{
            // compare guids, ignoring case
            if(this.m_guid.equalsIgnoreCase(((GXAuditingApplicationConfiguration) obj).getAuditingGuid())){
                // For example, guids "AB12" and "ab12" count as the same application here.
                return true;
            }
            else{
                return false;
            }
        }
    }

    public String getAuditingGuid() {
        return m_guid;
    }

    public void setAuditingGuid(String m_guid) {
        this.m_guid = m_guid;
    }

}
