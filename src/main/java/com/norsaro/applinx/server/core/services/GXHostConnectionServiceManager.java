/*
 * Service manager whose pool is a host-connection pool built from the service configuration's pool
 * element, with this manager passed in as the pool's manager.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.server.core.GXAppl;

public class GXHostConnectionServiceManager extends GXServiceManager {

	public GXHostConnectionServiceManager(GXAppl application,String connPoolGuid, boolean isService, GXApplicationServices applServices) {
		super(application,connPoolGuid, isService, applServices);
	}

	@Override
	protected GXAbstractSessionPool initPool() {
		return new GXHostConnectionPool(getApplication(), getServiceConfig().getPool(), this);
	}
}
