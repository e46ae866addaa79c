/*
 * Ends a session by closing the given HtmlUnit `WebClient` and returns
 * `GXNoWebOperationResult.instance()`. The operation and config arguments are not used.
 */
package com.zallador.applinx.web.impl.executors;

import com.gargoylesoftware.htmlunit.WebClient;
import com.norsaro.applinx.common.designtime.model.config.server.GXWebProcedureConfig;
import com.zallador.applinx.web.api.executors.GXIWebExecutor;
import com.zallador.applinx.web.api.operations.GXSessionWebOperation;
import com.zallador.applinx.web.api.results.GXNoWebOperationResult;

public class GXHTMLUnitEndSessionExecutor implements GXIWebExecutor<WebClient, GXSessionWebOperation, GXNoWebOperationResult> {

    @Override
    public GXNoWebOperationResult execute(GXSessionWebOperation operation, WebClient browser, GXWebProcedureConfig config) {
        // A null browser is tolerated, so ending a session that was never created just returns the
        // empty result.
        if (browser != null) {
            browser.close();
        }
        return GXNoWebOperationResult.instance();
    }
}
