/*
 * Looks up one element by XPath on the browser's current page, waiting up to the configured
 * default element timeout, and wraps it in a single-element result built by the shared utility. If
 * the lookup or the result building throws a runtime exception, the current page's XML is logged
 * at debug level and the same exception is rethrown.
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
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

/**
 * Client implementation for API. This class delegates to a
 * HTMLUnit implementation of find, and obtains web element XPath value from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitGetValueExecutor
  implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXAbstractSingleWebElementResult> {

  @Override
  public GXAbstractSingleWebElementResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    try {
      HtmlElement element = GXHTMLUnitUtils.getSingleElementByXPath(browser, operation, config.getDefaultElementTimeout());

      return GXHTMLUnitUtils.createResultFromElement(element);
    } catch (RuntimeException ex) {
      // Read inside the catch block so the logged markup is the page as it stood when the lookup
      // failed.
      HtmlPage enclosedPage = (HtmlPage) browser.getCurrentWindow().getEnclosedPage();

      if (GXLog.isDebugEnabled(this)) {
        GXLog.debug(this, "current page is : \n" + enclosedPage.asXml());
      }

      // Rethrowing the same object keeps its type and stack trace for the caller.
      throw ex;
    }
  }

}
