/*
 * Wraps one switch that turns collection of application performance data on or off. It is off
 * unless set, and XStream writes it as collectPerformance.
 */
package com.norsaro.util.auditing.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias(value = "AuditingPerformanceParams")
public class GXPerformanceParams implements Serializable {
    private static final long serialVersionUID = 1L;
    //is it collecting application performance
    @XStreamAlias(value = "collectPerformance")
    private boolean m_collectPerformance = false;

    public boolean isCollectPerformance() {
        return m_collectPerformance;
    }

    public void setCollectPerformance(boolean pCollectPerformance) {
        this.m_collectPerformance = pCollectPerformance;
    }
}
