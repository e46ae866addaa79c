/*
 * Checks a radio button chosen from the inputs an XPath matches and returns a radio result. The
 * result comes from the creator that GXWebResultResolver maps to the input's class. The matches
 * are fetched with the default element timeout and checked by the base class against
 * HtmlRadioButtonInput. A radio is picked either by position, through the base class index helper
 * with performSelectByIndex as this class's hook, or as the first input whose value attribute
 * equals the operation's value. A failed pick throws GXNoElementFoundException naming the select
 * type, value and XPath; otherwise the chosen radio is focused and checked.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlRadioButtonInput;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebSelectActionExecutor;
import com.zallador.applinx.web.api.operations.GXAbstractSelectWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.impl.results.GXWebResultResolver;
import com.zallador.applinx.web.impl.results.creator.GXWebInputRadioResultCreator;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.util.List;

/**
 * Client implementation for API. This class delegates to HTMLUnit web client
 * and obtains web element from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitSelectRadioExecutor
  extends GXAbstractHTMLUnitSelectElementExecutor
  implements GXIWebSelectActionExecutor<WebClient, GXAbstractSelectWebOperation, GXAbstractSingleWebElementResult> {

  @Override
  public GXAbstractSingleWebElementResult executeSelect(GXAbstractSelectWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    List<HtmlElement> list = GXHTMLUnitUtils.getElementsByXPath(browser, operation.getXpath(), config.getDefaultElementTimeout());

    // Stays null unless one of the branches below finds a match.
    HtmlRadioButtonInput radio = null;

    super.checkElementTypeMatch(list, operation.getXpath(), HtmlRadioButtonInput.class);

    switch (operation.getSelectValueType()) {
      case BY_INDEX:
        // radio is still null when passed as the element argument; the performSelectByIndex
        // override here reads only from the list and ignores that argument.
        radio = (HtmlRadioButtonInput) super.selectByIndex(operation.getValue(), list, radio, operation.getSelectActionType());
        break;
      case BY_VALUE:
        radio = getElementByValue(operation, list);
        break;
      default:
        throw new RuntimeException("Unsupported Type Exception" + operation.getSelectValueType());
    }

    // A null from either branch ends here, so callers get an exception and never a null result.
    if (radio == null) {
      throw new GXNoElementFoundException("No Element found " + operation.getSelectValueType().getName() + " : " + operation.getValue() + " with xpath '" + operation.getXpath().toString() + "' ");
    }

    radio.focus();
    // Only checking is supported; the operation has no way to leave the radio unchecked.
    radio.setChecked(true);

    // The creator is chosen by the radio's runtime class and cast, so the resolver must map that
    // class to a GXWebInputRadioResultCreator.
    GXWebInputRadioResultCreator resultCreator = (GXWebInputRadioResultCreator) GXWebResultResolver.getWebResultCreator(radio.getClass());
    return resultCreator.createWebElementResult(radio);
  }

  /**
   * Returns the first input, in list order, whose value attribute equals the operation's value, or
   * null if none does. equals compares the String attribute with the operation's value object. A
   * value of another type never matches: for example, Integer 1 does not equal "1".
   */
  private HtmlRadioButtonInput getElementByValue(GXAbstractSelectWebOperation operation, List<HtmlElement> list) {
    for (HtmlElement element : list) {
      HtmlRadioButtonInput radio = (HtmlRadioButtonInput) element;
      // Inputs without a value attribute are skipped before their value is compared.
      if (radio.hasAttribute("value") && radio.getValueAttribute().equals(operation.getValue())) {
        return radio;
      }
    }
    return null;
  }

  @Override
  protected HtmlElement performSelectByIndex(int index,
                                             List<? extends HtmlElement> list,
                                             HtmlElement element) {
    // The index is a zero-based position in the matched list, so index 1 picks the second radio
    // the XPath matched.
    return (HtmlRadioButtonInput) list.get(index);
  }
}
