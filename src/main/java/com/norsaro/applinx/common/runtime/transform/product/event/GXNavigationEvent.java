/*
 * Click event that names a path and a target screen. The getters use different names from the
 * constructor arguments.
 */
package com.norsaro.applinx.common.runtime.transform.product.event;

public class GXNavigationEvent implements GXIClickEvent {
    private static final long serialVersionUID = 1L;

    private String m_pathName;

    private String m_screenName;

    public GXNavigationEvent(String pathName, String screenName) {
        this.m_pathName = pathName;
        this.m_screenName = screenName;
    }

    /**
     * Returns the constructor's screenName argument.
     */
    public String getTargetScreen() {
        return this.m_screenName;
    }

    /**
     * Returns the constructor's pathName argument.
     */
    public String getPath() {
        return this.m_pathName;
    }
}
