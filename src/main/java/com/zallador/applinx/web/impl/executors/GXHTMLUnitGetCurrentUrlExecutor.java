/*
 * Returns the URL of the page in the browser's current window, as a string inside a
 * `GXGetCurrentUrlResult`. The operation and config arguments are not used, and nothing on the
 * page is located or changed.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXAbstractWebOperation;
import com.zallador.applinx.web.api.results.GXGetCurrentUrlResult;

public class GXHTMLUnitGetCurrentUrlExecutor implements GXIWebExecutor<WebClient, GXAbstractWebOperation, GXGetCurrentUrlResult> {

    @Override
    public GXGetCurrentUrlResult execute(GXAbstractWebOperation operation, WebClient browser, GXWebProcedureConfig config) throws GXNoElementFoundException {
        GXGetCurrentUrlResult pageResult = new GXGetCurrentUrlResult();
        // This reflects whatever page the window holds after earlier operations, not necessarily
        // the first URL opened in the session.
        pageResult.setUrl(browser.getCurrentWindow().getEnclosedPage().getUrl().toString());
        return pageResult;
    }

}
