/*
 * Callback that receives an application name, a host connection name and the new state of a
 * connection pool.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.model.state.GXConnectionPoolStatesEnum;

public interface GXIConnectionPoolStateListener
{
    void connectionPoolStateChanged( String applicationName
            , String hostConnection, GXConnectionPoolStatesEnum newState );
}
