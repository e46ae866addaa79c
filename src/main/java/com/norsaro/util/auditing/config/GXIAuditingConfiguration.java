package com.norsaro.util.auditing.config;

/************************************************************************/
/* GXIAuditingConfiguration is the configuration interface that allows different classes to share common traits like obtaining configuration params*/
/************************************************************************/

public interface GXIAuditingConfiguration {
    public GXAuditingParamsConfiguration getAuditingParams();
    public void setAuditingParams(GXAuditingParamsConfiguration pAuditingParams);
}
