/*
 * Wraps a list of HtmlUnit elements as one web operation result; isMultiple reports true, telling
 * callers to read the list through getHtmlElements.
 */
package com.zallador.applinx.web.impl.results;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;

import java.util.List;

public class GXWebHtmlElementsResult implements GXIWebOperationResult<List<HtmlElement>>
{
    /**
     * Holds the caller's list reference as passed, with no copy, so later changes to that list
     * show here; null is accepted.
     */
    private List<HtmlElement> m_htmlElements;
    
    public GXWebHtmlElementsResult(List<HtmlElement> htmlElements)
    {
        m_htmlElements = htmlElements;
    }
    
    public List<HtmlElement> getHtmlElements()
    {
        return m_htmlElements;
    }
    
    @Override
    public boolean isMultiple()
    {
        return true;
    }
    
}
