package com.zallador.applinx.web.api.operations.test;

import com.zallador.applinx.web.api.operations.GXAbstractWebOperation;
import com.zallador.applinx.web.api.operations.GXWebOperationType;

/**
 * B and SR are left open so the operation stays independent of the browser type and of the type of
 * the script's return value.
 */
public class GXExecuteJavaScriptWebOperation<B,SR> extends GXAbstractWebOperation {

    private String m_scriptContent;

     /**
      * Final, set once in the constructor; the scriptContent field, by contrast, is not final.
      */
     private final GXIWebStepValidator<B, SR> m_validator;

    /**
     * @param scriptContent : script to execute in current html page<br>
     * @param validator : validator of the execution result
     */
    public GXExecuteJavaScriptWebOperation(String scriptContent, GXIWebStepValidator<B, SR> validator) {
        super(GXWebOperationType.EXECUTE_JAVASCRIPT);
        this.m_scriptContent = scriptContent;
        this.m_validator = validator;
    }

    /**
     * @return script to execute in current html page
     */
    public String getScriptContent() {
        return m_scriptContent;
    }

    /**
     * The validator is handed the browser and the script result so a step can check the page after
     * the script ran.
     */
    public GXIWebStepValidator<B, SR> getValidator() { return m_validator; }

}
