/*
 * A multiple result holding the xpaths matched by a selection. It starts with an empty list, and
 * setXpathList replaces that with the caller's list, which getXpathList returns without copying.
 */
package com.zallador.applinx.web.api.results;

import com.zallador.applinx.web.api.GXXpath;

import java.util.ArrayList;
import java.util.List;

/**
 * GXWebElementXPathListResult.java<br>
 * Result for xPath selection, contain a list of xpath.
 */
public class GXWebElementXPathListResult implements GXIWebOperationResult<Object> {

    private List<GXXpath> m_xpathList;

    public GXWebElementXPathListResult(){
        this.m_xpathList=new ArrayList<>();
    }

    @Override
    public boolean isMultiple() {
        return true;
    }

    public void setXpathList(List<GXXpath> xpathList) {
        this.m_xpathList=xpathList;
    }

    public List<GXXpath> getXpathList(){
        return this.m_xpathList;
    }

}
