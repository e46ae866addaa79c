/*
 * Finds every element the operation's xpath matches and turns that list into a
 * `GXMultipleWebElementResult` through `GXHTMLUnitUtils.createResultFromElementList`. If either
 * step throws a `RuntimeException`, the current page's XML is logged at debug level so the failing
 * page can be inspected. The same exception is then rethrown unchanged.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.results.GXMultipleWebElementResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.util.List;

public class GXHTMLUnitGetMultipleValueExecutor implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXMultipleWebElementResult> {

    @Override
    public GXMultipleWebElementResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        try {
            List<HtmlElement> elementList = GXHTMLUnitUtils.getElementsByXPath(browser, operation, config.getDefaultElementTimeout());
            return GXHTMLUnitUtils.createResultFromElementList(elementList);
        } catch (RuntimeException ex) {
            // The page is read from the current window at the moment of failure, so the log shows
            // the page the xpath was run against.
            HtmlPage enclosedPage = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();
            if (GXLog.isDebugEnabled(this)) {
                GXLog.debug(this, "current page is : \n" + enclosedPage.asXml());
            }
            // Rethrowing the caught object keeps the original exception type and stack trace for
            // the caller.
            throw ex;
        }
    }

}
