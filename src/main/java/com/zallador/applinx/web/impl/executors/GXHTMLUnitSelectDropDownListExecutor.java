/*
 * Selects one option in an HTML select element found by XPath and returns an option result. The
 * result comes from the creator that GXWebResultResolver maps to the option's class. The matches
 * are fetched with the default element timeout and checked by the base class against HtmlSelect.
 * The option is then picked by index through the base class helper, by visible text, or by value
 * attribute, and it is focused and marked selected before the result is built.
 * performSelectByIndex is the index hook this class gives the base class.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.ElementNotFoundException;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXGeneralRuntimeException;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebSelectActionExecutor;
import com.zallador.applinx.web.api.operations.GXAbstractSelectWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;
import com.zallador.applinx.web.impl.results.GXWebResultResolver;
import com.zallador.applinx.web.impl.results.creator.GXWebOptionResultCreator;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.util.List;

/**
 * Client implementation for API. This class delegates to HTMLUnit web client
 * and obtains web element from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitSelectDropDownListExecutor
  extends GXAbstractHTMLUnitSelectElementExecutor
  implements GXIWebSelectActionExecutor<WebClient, GXAbstractSelectWebOperation, GXAbstractSingleWebElementResult> {

  @Override
  public GXAbstractSingleWebElementResult executeSelect(GXAbstractSelectWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    List<HtmlElement> list = GXHTMLUnitUtils.getElementsByXPath(browser, operation.getXpath(), config.getDefaultElementTimeout());

    super.checkElementTypeMatch(list, operation.getXpath(), HtmlSelect.class);

    // When the XPath matches several select elements, only the first is used.
    HtmlSelect element = (HtmlSelect) list.get(0);

    if (element != null) {

      HtmlOption option = null;
      
      switch (operation.getSelectValueType()) {
      case BY_INDEX:
          List<HtmlOption> optionList = element.getOptions();
          // The select element is passed along with its options; the override below reads the
          // option from the select itself, not from the list.
          option = (HtmlOption) super.selectByIndex(operation.getValue(), optionList, element, operation.getSelectActionType());
          break;
      case BY_NAME:
          try {
            // HTMLUnit throws ElementNotFoundException when no option has this text. It is
            // rethrown as GXGeneralRuntimeException naming the XPath and the text searched for.
            option = element.getOptionByText((String) operation.getValue());
          } catch (ElementNotFoundException ex) {
            throw new GXGeneralRuntimeException("No element found for xpath [" + operation.getXpath().toString() + "] name [" + (String) operation.getValue() + "]", ex );
          }
          break;
      case BY_VALUE:
          try {
            // Matches the option's value attribute, not its visible text. For example, value "de"
            // can select an option shown as "Germany".
            option = element.getOptionByValue((String) operation.getValue());
          } catch (ElementNotFoundException ex) {
            throw new GXGeneralRuntimeException("No element found for xpath [" + operation.getXpath().toString() + "] value [" + (String) operation.getValue() + "]", ex );
          }
          break;
      default:
        // Reached for any select value type other than index, name or value; the type is appended
        // to the message.
        throw new RuntimeException("Unsupported Type Exception" + operation.getSelectValueType());
      }

      // The option is focused before being selected, so selecting it follows the order of user
      // interaction.
      option.focus();
      option.setSelected(true);

      // The creator is looked up by the option's runtime class and cast, so the resolver must map
      // that class to a GXWebOptionResultCreator.
      return ((GXWebOptionResultCreator) GXWebResultResolver.getWebResultCreator(option.getClass())).createWebElementResult(option);
    } else {
      throw new GXGeneralRuntimeException("No element found for xpath [" + operation.getXpath().toString() + "] name [" + (String) operation.getValue() + "]", null);
    }
  }


  @Override
  protected HtmlElement performSelectByIndex(int index,
                                             List<? extends HtmlElement> list,
                                             HtmlElement element) {
    // getOption is zero-based, so index 2 returns the third option of the select.
    return ((HtmlSelect) element).getOption(index);
  }
}
