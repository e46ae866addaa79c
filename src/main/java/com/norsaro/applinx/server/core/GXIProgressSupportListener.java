/*
 * Callbacks a long job uses to size its work and report progress.
 */
package com.norsaro.applinx.server.core;

public interface GXIProgressSupportListener
{

    void handleProgress(Object data);


    void onEvaluateProgressWork(Object data);
}
