/*
 * Replaces the content of one text input, password input or textarea, located by xpath, with the
 * operation's value, typed in as keystrokes. It then returns the page held by the browser's
 * current window. The element type is checked first, and the field is emptied before typing so the
 * new text does not append to the old.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPasswordInput;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXEnterValueWebOperation;
import com.zallador.applinx.web.impl.results.GXWebPageResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.io.IOException;

public class GXHTMLUnitEnterValueExecutor extends GXAbstractHTMLUnitElementTypeExecutor implements GXIWebExecutor<WebClient, GXEnterValueWebOperation, GXWebPageResult> {

    @Override
    public GXWebPageResult execute(GXEnterValueWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        HtmlElement element = GXHTMLUnitUtils.getSingleElementByXPath(browser, operation, config.getDefaultElementTimeout());
        // Any other element class makes this throw `GXGeneralRuntimeException` before anything is
        // focused or typed.
        checkElementTypeMatch(element, operation.getXpath(), HtmlTextInput.class, HtmlTextArea.class, HtmlPasswordInput.class);
        try {
            if (element != null) {
                if (element instanceof HtmlInput || element instanceof HtmlTextArea) {
                    if (GXLog.isDebugEnabled(this)) {
                        GXLog.debug(this, "Enter value on " + element.getTagName() + " element with xpath " + element.getCanonicalXPath());
                    }
                    // Focus comes first so the typed characters go to this element.
                    element.focus();
                    // A textarea's content is its text rather than a value attribute, so it is
                    // cleared with `setText`. Inputs are cleared by emptying their value
                    // attribute.
                    if (element instanceof HtmlTextArea) {
                        ((HtmlTextArea) element).setText("");
                    } else {
                        element.setAttribute("value", "");
                    }
                    // Because the field was cleared, typing "abc" into a field holding "xyz"
                    // leaves "abc", not "xyzabc".
                    element.type(operation.getValue());
                } else {
                    GXLog.error(this, "Element in Xpath [" + operation.getXpath() + "] is not an input element!");
                }
            }
        } catch (IOException ex) {
            // Wraps `IOException` unchecked, so `execute` declares only
            // `GXNoElementFoundException`.
            throw new RuntimeException(ex);
        }
        GXWebPageResult pageResult = new GXWebPageResult();
        // The page is read after typing, so any navigation triggered by the keystrokes is
        // reflected in the result.
        pageResult.setPage(browser.getCurrentWindow().getEnclosedPage());
        return pageResult;
    }

}
