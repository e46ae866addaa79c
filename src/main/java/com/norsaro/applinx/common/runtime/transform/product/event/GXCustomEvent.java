/*
 * Click event that carries only a free-form custom action string, returned unchanged by its
 * getter.
 */
package com.norsaro.applinx.common.runtime.transform.product.event;

public class GXCustomEvent implements GXIClickEvent {
    private static final long serialVersionUID = 1L;

    private String m_customAction;

    public GXCustomEvent(String customAction) {
        this.m_customAction = customAction;
    }

    public String getCustomAction() {
        return this.m_customAction;
    }
}
