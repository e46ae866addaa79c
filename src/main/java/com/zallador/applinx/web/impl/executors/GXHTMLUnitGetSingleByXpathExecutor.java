/*
 * Fetches exactly one element by XPath, waiting up to the configured default element timeout, and
 * wraps it in a single-element result, logging its tag and canonical XPath when debug logging is
 * on.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

/**
 * Declares no fields and extends no class, so a call keeps no state between runs.
 */
public class GXHTMLUnitGetSingleByXpathExecutor implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXAbstractSingleWebElementResult> {

    @Override
    public GXAbstractSingleWebElementResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws RuntimeException, GXNoElementFoundException {
        // The debug line dereferences the element, so it must not be null when debug logging is
        // on.
        HtmlElement element = GXHTMLUnitUtils.getSingleElementByXPath(browser, operation, config.getDefaultElementTimeout());
        // The guard means the message, including the canonical XPath it computes, is only built
        // when debug logging is on.
        if (GXLog.isDebugEnabled(this)) {
            GXLog.debug(this, "Get Single value on " + element.getTagName() + " element with xpath " + element.getCanonicalXPath());
        }
        // The concrete result class is picked by the shared utility from the element.
        return GXHTMLUnitUtils.createResultFromElement(element);
    }
}
