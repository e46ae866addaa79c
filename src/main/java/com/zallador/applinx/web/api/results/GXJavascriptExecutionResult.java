/*
 * Wraps a script's execution result of type SR in a single-valued operation result; the value is
 * fixed at construction and cannot be replaced.
 */
package com.zallador.applinx.web.api.results;

public class GXJavascriptExecutionResult<SR> implements GXIWebOperationResult<SR> {
    private final SR m_result;

    public GXJavascriptExecutionResult(SR result) {
        this.m_result = result;
    }

    public SR getResult() {
        return m_result;
    }

    @Override
    public boolean isMultiple() {
        return false;
    }
}
