/*
 * Sets a checkbox found by XPath to the checked state the operation asks for and returns a
 * single-element result for it. The element is looked up with the default element timeout,
 * focused, then changed. The result is built after the change, so it reflects the new state. A
 * null lookup result yields a null return, not an exception.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebSelectActionExecutor;
import com.zallador.applinx.web.api.operations.GXSelectCheckboxWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

/**
 * Client implementation for API. This class delegates to HTMLUnit web client
 * and obtains web element from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitSelectCheckboxExecutor
  implements GXIWebSelectActionExecutor<WebClient, GXSelectCheckboxWebOperation, GXAbstractSingleWebElementResult> {

  @Override
  public GXAbstractSingleWebElementResult executeSelect(GXSelectCheckboxWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    HtmlElement element = GXHTMLUnitUtils.getSingleElementByXPath(browser, operation, config.getDefaultElementTimeout());

    if (element != null) {

      // The XPath must match an HtmlCheckBoxInput; any other element type fails here with
      // ClassCastException.
      HtmlCheckBoxInput checkboxElement = (HtmlCheckBoxInput) element;
      // Focus comes first, matching the order of user interaction: the box gains focus before its
      // state changes.
      checkboxElement.focus();
      // Passing false unchecks the box, so this one path both ticks and clears it.
      checkboxElement.setChecked(operation.isSetChecked());

      return GXHTMLUnitUtils.createResultFromElement(checkboxElement);
    } else {
      return null;
    }

  }

}
