/*
 * Serializes the page in the browser's current window to XML text with `asXml` and returns it in a
 * `GXGetCurrentPageDomResult`. The operation and config arguments are not used.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXAbstractWebOperation;
import com.zallador.applinx.web.api.results.GXGetCurrentPageDomResult;

public class GXHTMLUnitGetCurrentPageDomExecutor implements GXIWebExecutor<WebClient, GXAbstractWebOperation, GXGetCurrentPageDomResult> {

    @Override
    public GXGetCurrentPageDomResult execute(GXAbstractWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        GXGetCurrentPageDomResult pageResult = new GXGetCurrentPageDomResult();
        // The cast requires the current page to be an `HtmlPage`. A non-HTML page, such as plain
        // text, throws `ClassCastException` here.
        HtmlPage enclosedPage = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
        pageResult.setDom(enclosedPage.asXml());
        return pageResult;               
    }
}
