/*
 * A shared placeholder result for operations that return nothing. The constructor is private, so
 * instance() hands out the one eagerly created object, and it reports a single result.
 */
package com.zallador.applinx.web.api.results;

/**
 * GXNoWebOperationResult.java<br>
 * <p>
 * no result element singleton<br>
 */
public class GXNoWebOperationResult implements GXIWebOperationResult<Object> {

    static GXNoWebOperationResult m_instance = new GXNoWebOperationResult();

    private GXNoWebOperationResult() {
    }

    public static GXNoWebOperationResult instance() {
        return m_instance;
    }

    @Override
    public boolean isMultiple() {
        return false;
    }
}
