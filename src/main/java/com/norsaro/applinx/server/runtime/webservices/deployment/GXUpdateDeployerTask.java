/*
 * Task carrying a WS-Stack configuration used to reconfigure the deployer; it is tied to no
 * application.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;

public class GXUpdateDeployerTask extends GXDeploymentTask 
{
	private GXWsStackConfiguration m_wsStackConfiguration;

	public GXUpdateDeployerTask(GXWsStackConfiguration wsStackConfiguration) 
	{
		// No application applies here, so the base GUID is null and getAppGuid returns null.
		super(null);
		m_wsStackConfiguration = wsStackConfiguration;
	}

	@Override
	public TaskType getType() 
	{
		return TaskType.UPDATE_DEPLOYER;
	}

	public GXWsStackConfiguration getWSSConfig()
	{
		return m_wsStackConfiguration;
	}
}
