/*
 * Base for deployment tasks: each stores an application GUID and names its kind by returning a
 * TaskType value from getType.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

public abstract class GXDeploymentTask
{
	public enum TaskType
	{
		DEPLOY,
		UNDEPLOY,
		UPDATE,
		MASS_DEPLOY,
		MASS_UNDEPLOY,
		MASS_UPDATE,
		REFRESH_STATE,
		UPDATE_DEPLOYER;
		
		private static final long serialVersionUID = 1L;
	}
	
	private static final long serialVersionUID = 1L;
	private String m_appGuid;
	
	/**
	 * The GUID may be null, as GXUpdateDeployerTask passes null here.
	 */
	public GXDeploymentTask(String appGuid)
	{
		m_appGuid = appGuid;
	}

	public String getAppGuid()
	{
		return m_appGuid;
	}

	public abstract TaskType getType();
}
