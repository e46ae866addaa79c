/*
 * Wraps one HtmlUnit element as a web operation result; isMultiple always reports false, so
 * callers read it through getHtmlElement rather than as a list.
 */
package com.zallador.applinx.web.impl.results;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;

public class GXWebHtmlElementResult implements GXIWebOperationResult<HtmlElement>
{
    private HtmlElement m_htmlElement;
    
    public GXWebHtmlElementResult(HtmlElement htmlElement)
    {
        m_htmlElement = htmlElement;
    }
    
    public HtmlElement getHtmlElement()
    {
        return m_htmlElement;
    }
    
    @Override
    public boolean isMultiple()
    {
        return false;
    }
}
