/*
 * Base for maintenance jobs that run as Callable tasks on an executor. It keeps the application
 * context given at construction so that subclasses can act on it in call().
 */
package com.norsaro.applinx.server.core.maintenance;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;

import java.util.concurrent.Callable;

public abstract class GXAbstractMaintenanceTask implements Callable<GXIMaintenanceTaskResult> {

	private GXIApplicationContext m_application;

	public GXAbstractMaintenanceTask(GXIApplicationContext application) {
		m_application = application;
	}

	public GXIApplicationContext getApplication() {
		return m_application;
	}

}
