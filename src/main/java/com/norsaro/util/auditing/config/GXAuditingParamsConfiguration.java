/*
 * Groups the auditing switches that the application, default and node configurations refer to: an
 * in-depth flag plus objects for log and performance parameters. Both nested objects are built on
 * first read, so a configuration loaded without them still yields their field defaults.
 */
package com.norsaro.util.auditing.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/************************************************************************/
/* GXAuditingParamsConfiguration is the wrapper for auditing parameters*/
/************************************************************************/
@XStreamAlias(value = "AuditingParamsConfiguration")
public class GXAuditingParamsConfiguration implements GXIApplicationConfigPart {
    private static final long serialVersionUID = 1L;
    // tells if it will collect audit information in depth
    @XStreamAlias(value = "isDepthAuditing")
    private boolean m_inDepthAuditing = false;
    // logging parameters
    @XStreamAlias(value = "logParams")
    private GXLogParams m_logParams;
    // performance collection parameters
    @XStreamAlias(value = "perormanceParams")
    private GXPerformanceParams m_performanceParams;
    public boolean isInDepthAuditing() {
        return m_inDepthAuditing;
    }
    public void setInDepthAuditing(boolean pInDepthAuditing) {
        this.m_inDepthAuditing = pInDepthAuditing;
    }
    public GXLogParams getLogParams() {
        // Lazy creation means that a missing logParams element gives a GXLogParams with its
        // defaults, such as level LOG_OFF.
        if(m_logParams == null)
            m_logParams = new GXLogParams();
        return m_logParams;
    }
    public void setLogParams(GXLogParams pGXLog) {
        this.m_logParams = pGXLog;
    }
    public GXPerformanceParams getPerformanceParams() {
        // Same lazy pattern; a fresh GXPerformanceParams has collection switched off.
        if(m_performanceParams == null)
            m_performanceParams = new GXPerformanceParams();
        return m_performanceParams;
    }
    public void setPerformanceParams(GXPerformanceParams pGXPerformance) {
        this.m_performanceParams = pGXPerformance;
    }

}
