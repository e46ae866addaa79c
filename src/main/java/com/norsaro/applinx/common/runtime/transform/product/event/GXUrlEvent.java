/*
 * Click event that holds a target URL string exactly as given to the constructor.
 */
package com.norsaro.applinx.common.runtime.transform.product.event;

public class GXUrlEvent implements GXIClickEvent {
    private static final long serialVersionUID = 1L;

    private String m_targetUrl;

    public GXUrlEvent(String targetUrl) {
        this.m_targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return this.m_targetUrl;
    }
}
