/*
 * Holds one HtmlUnit page as a web operation result, filled after construction through setPage;
 * getPage returns null until then, and isMultiple is false.
 */
package com.zallador.applinx.web.impl.results;

import com.gargoylesoftware.htmlunit.Page;
import com.zallador.applinx.web.api.results.GXIWebOperationResult;

public class GXWebPageResult implements GXIWebOperationResult<Page>
{
    private Page m_page;

    public void setPage(Page page)
    {
        m_page = page;
    }
    
    public Page getPage()
    {
        return m_page;
    }

    @Override
    public boolean isMultiple()
    {
        return false;
    }
    
    
}
