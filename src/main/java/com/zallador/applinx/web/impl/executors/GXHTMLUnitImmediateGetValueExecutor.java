/*
 * Reads one element by XPath with a lookup timeout of zero instead of the configured default, so a
 * missing element is reported without waiting. Unlike the waiting get-value executor, it logs
 * nothing on failure, and the config argument is not used.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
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
public class GXHTMLUnitImmediateGetValueExecutor
  implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXAbstractSingleWebElementResult> {

  @Override
  public GXAbstractSingleWebElementResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    // Any exception from the lookup goes straight to the caller.
    HtmlElement element = GXHTMLUnitUtils.getSingleElementByXPath(browser, operation, 0L);

    return GXHTMLUnitUtils.createResultFromElement(element);
  }

}
