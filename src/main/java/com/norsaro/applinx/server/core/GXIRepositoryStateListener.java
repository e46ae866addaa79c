/*
 * Observer told when the application's repository state changes.
 */
package com.norsaro.applinx.server.core;

public interface GXIRepositoryStateListener
{

    void repositoryStateChanged(GXApplicationStateManager.GXRepositoryState repositoryState);

}
