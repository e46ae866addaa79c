/*
 * Receives notices as a host session transaction and its wait condition progress.
 */
package com.norsaro.applinx.server.core;

public interface GXIHostSessionTransactionListener
{
    void onHostSessionTransactionStarted();

    void onWaitConditionStarted(long timeout);

    void onWaitConditionMatched();

    void onWaitConditionAborted();

    void onHostSessionTransactionFinished();

}
