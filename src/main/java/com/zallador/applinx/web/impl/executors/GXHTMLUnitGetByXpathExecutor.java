/*
 * Returns every element the operation's xpath matches, wrapped in a `GXWebHtmlElementsResult`,
 * with the lookup bounded by the config's default element timeout. No type check or filtering is
 * done: the list is passed on as `GXHTMLUnitUtils.getElementsByXPath` returns it.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.impl.results.GXWebHtmlElementsResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.util.List;

public class GXHTMLUnitGetByXpathExecutor implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXWebHtmlElementsResult> {

    @Override
    public GXWebHtmlElementsResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        List<HtmlElement> element = GXHTMLUnitUtils.getElementsByXPath(browser, operation, config.getDefaultElementTimeout());
        // This logs after the lookup, so a lookup that throws produces no debug line.
        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, "GetByXpath for element with xpath " + operation.getXpath());
        }
        return new GXWebHtmlElementsResult(element);
    }
}
