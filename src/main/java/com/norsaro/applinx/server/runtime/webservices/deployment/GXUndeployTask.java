/*
 * Undeploy task identified by service name; it holds no descriptor, so getProcedureGroup returns
 * null.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

public class GXUndeployTask extends GXSingleDeploymentTask
{
	private String m_serviceName;
	
	public GXUndeployTask(String appGuid, String serviceGuid, String serviceName)
	{
		super(appGuid, null);
		m_serviceName = serviceName;
	}
	
	public String getServiceName()
	{
		return m_serviceName;
	}

	@Override
	public TaskType getType()
	{
		return TaskType.UNDEPLOY;
	}
}
