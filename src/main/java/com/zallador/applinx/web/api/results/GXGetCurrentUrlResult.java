/*
 * A single-valued result holding a URL string, which is null until setUrl is called; isMultiple
 * always reports false.
 */
package com.zallador.applinx.web.api.results;

public class GXGetCurrentUrlResult implements GXIWebOperationResult<String> {

    private String m_url;

    @Override
    public boolean isMultiple() {
        return false;
    }

    public void setUrl(String url){
        this.m_url=url;
    }

    public String getUrl(){
        return this.m_url;
    }



}
