/*
 * Resolves the operation's XPath through computeMultiDocumentXpath, waiting up to the configured
 * default element timeout, and returns the resulting list of GXXpath values inside an XPath list
 * result. The debug line is written only after the lookup returns, so a lookup that throws leaves
 * no log entry here.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.norsaro.util.GXLog;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXGeneralWebOperation;
import com.zallador.applinx.web.api.results.GXWebElementXPathListResult;
import com.zallador.applinx.web.impl.utils.GXHTMLUnitUtils;

import java.util.List;

/**
 * Client implementation for API. This class delegates to a
 * HTMLUnit implementation of find, and obtains web element XPath value from it.
 *
 */
@SuppressWarnings("rawtypes")
public class GXHTMLUnitResolveXPathExecutor
  implements GXIWebExecutor<WebClient, GXGeneralWebOperation, GXWebElementXPathListResult> {

  @Override
  public GXWebElementXPathListResult execute(GXGeneralWebOperation operation, WebClient browser, GXWebProcedureConfig config)
      throws GXNoElementFoundException {

    List<GXXpath> elements = GXHTMLUnitUtils.computeMultiDocumentXpath(browser, operation, config.getDefaultElementTimeout());

    if (GXLog.isDebugEnabled(this)) {
      GXLog.debug(this, "GetByXpath for element with xpath " + operation.getXpath());
    }

    GXWebElementXPathListResult result = new GXWebElementXPathListResult();
    // The list is stored on the result exactly as the utility returned it, with no filtering or
    // copying here.
    result.setXpathList(elements);

    return result;
  }
}
