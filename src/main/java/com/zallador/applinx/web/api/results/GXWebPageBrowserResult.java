/*
 * A single-valued result carrying a browser object of the caller-chosen type T; it is null until
 * setBrowser is called.
 */
package com.zallador.applinx.web.api.results;

public class GXWebPageBrowserResult<T> implements GXIWebOperationResult<Object> {

    private T m_browser;


    public void setBrowser(T browser) {
        this.m_browser = browser;
    }

    public T getBrowser(){
        return this.m_browser;
    }

    @Override
    public boolean isMultiple() {
        return false;
    }
}
