package com.norsaro.applinx.server.core.dbmanager.synchronize;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.util.version.GXVersion;

/**
 * Task that refreshes logical entity elements of an application
 *
 */

public interface GXIEntitiesSynchronizationTask {
	
	/**
	 * @return true if task should be executed.
	 */
	public boolean shouldExecute(float dbVersion,GXVersion version);
	
	/**
	 * Executes the task.
	 * @return report.
	 */
	public String execute(GXIApplicationContext application) throws GXDesignTimeException;

}
