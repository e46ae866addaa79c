/*
 * A single-valued result holding a page DOM as a string; it stays null until setDom is called.
 */
package com.zallador.applinx.web.api.results;

public class GXGetCurrentPageDomResult implements GXIWebOperationResult<String>{

    private String m_dom;

    @Override
    public boolean isMultiple() {
        return false;
    }

    public void setDom(String dom){
        this.m_dom=dom;
    }

    public String getDom(){
        return this.m_dom;
    }

}
