package com.zallador.applinx.web.api.results;

/**
 * GXIWebOperationResult.java<br>
 * Provide a general interface for the result of each steps (web operation)<br>
 * <p>
 * Implement this interface for the result to be returned by a web operation.<br>
 * Result can be multiple ( used for X Path selection per example) or single (for most other method)
 *
 */
public interface GXIWebOperationResult<T> {

    /**
     * @return true if result contains multiple elements , false if unique result
     */
    boolean isMultiple();

}
