/*
 * Dispatches a select operation to the checkbox, drop-down list or radio executor according to its
 * select action type, and returns that executor's result. Each case creates a new executor and
 * casts the operation to the matching subclass. The action type must therefore agree with the
 * operation's class, or the cast fails with ClassCastException. Any other action type leaves the
 * result null.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;
import com.zallador.applinx.web.api.operations.GXAbstractSelectWebOperation;
import com.zallador.applinx.web.api.operations.GXSelectCheckboxWebOperation;
import com.zallador.applinx.web.api.operations.GXSelectComboboxWebOperation;
import com.zallador.applinx.web.api.operations.GXSelectRadioWebOperation;
import com.zallador.applinx.web.api.results.GXAbstractSingleWebElementResult;

/**
 * Client implementation for API. This class delegates to HTMLUnit web client
 * and obtains web element from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitSelectExecutor
  implements GXIWebExecutor<WebClient, GXAbstractSelectWebOperation, GXAbstractSingleWebElementResult> {

  @Override
  public GXAbstractSingleWebElementResult execute(GXAbstractSelectWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    GXAbstractSingleWebElementResult result = null;
    GXWebElementSelectActionType selectType = operation.getSelectActionType();

    switch (selectType) {
    case CHECKBOX:
      // The checkbox executor returns null when its lookup yields no element, and that null is
      // passed through unchanged.
      result = new GXHTMLUnitSelectCheckboxExecutor().executeSelect((GXSelectCheckboxWebOperation) operation, browser, config);
      break;
    case COMBOBOX:
      // The cast requires a combobox operation here, although the drop-down executor accepts any
      // GXAbstractSelectWebOperation.
      result = new GXHTMLUnitSelectDropDownListExecutor().executeSelect((GXSelectComboboxWebOperation) operation, browser, config);
      break;
    case RADIO:
      // The radio executor throws GXNoElementFoundException rather than returning null when no
      // radio matches.
      result = new GXHTMLUnitSelectRadioExecutor().executeSelect((GXSelectRadioWebOperation) operation, browser, config);
      break;
    default:
      break;
    }

    return result;
  }

}
