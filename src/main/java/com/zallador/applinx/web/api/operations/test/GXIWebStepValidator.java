/*
 * A callback that checks a browser and a script's execution result together.
 */
package com.zallador.applinx.web.api.operations.test;

public interface GXIWebStepValidator<B,SR> {

    void validate(B browser, SR scriptResult);
}
