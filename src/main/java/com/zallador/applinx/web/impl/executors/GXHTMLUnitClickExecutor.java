/*
 * Clicks the single element that the operation's xpath resolves to, then returns the page held by
 * the browser's current window. The lookup waits up to the config's default element timeout. If
 * the lookup yields null, no click happens, but the current page is still returned. Before the
 * click, a button inside a form that has no type attribute is given the type "submit".
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlButton;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.impl.results.GXWebPageResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.io.IOException;

public class GXHTMLUnitClickExecutor implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXWebPageResult> {

    @Override
    public GXWebPageResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        HtmlElement element = GXHTMLUnitUtils.getSingleElementByXPath(browser, operation, config.getDefaultElementTimeout());
        try {
            if (element != null) {
                if (GXLog.isDebugEnabled(this)) {
                    GXLog.debug(this, "Clicking on " + element.getTagName() + " element with xpath " + element.getCanonicalXPath());
                }
                // This runs before the click, so the click already sees the button as a submit
                // button.
                setDefaultButtonTypeIfNeeded(element);
                element.click();
            }
        } catch (IOException ex) {
            // Wraps `IOException` unchecked, so `execute` declares only
            // `GXNoElementFoundException`.
            throw new RuntimeException(ex);
        }
        GXWebPageResult pageResult = new GXWebPageResult();
        // The page is read after the click, so if the click navigated, the result holds the new
        // page.
        pageResult.setPage(browser.getCurrentWindow().getEnclosedPage());
        return pageResult;
    }

    /**
     * Applies only to an `HtmlButton` inside a form whose type attribute is empty or absent. An
     * explicit type such as "button" or "reset" is left as it is.
     */
    private void setDefaultButtonTypeIfNeeded(HtmlElement element) {
        if (element instanceof HtmlButton && GXStringUtil.isStringEmpty(element.getAttribute("type")) && element.getEnclosingForm() != null) {
            element.setAttribute("type", "submit");
        }
    }

}
