package com.zallador.applinx.web.api.operations.test;

import com.zallador.applinx.web.api.operations.GXAbstractWebOperation;
import com.zallador.applinx.web.api.operations.GXWebOperationType;

/**
 * Unlike the execute operation, this one carries no validator and no type parameters, so no script
 * result is checked.
 */
public class GXInjectJavaScriptWebOperation extends GXAbstractWebOperation {

    private String m_scriptContent;

    /**
     * @param scriptContent : content to inject in current html page<br>
     */
    public GXInjectJavaScriptWebOperation(String scriptContent) {
        super(GXWebOperationType.INJECT_JAVASCRIPT);
        this.m_scriptContent = scriptContent;
    }

    /**
     * @return content to inject in current html page
     */
    public String getScriptContent() {
        return m_scriptContent;
    }

}
