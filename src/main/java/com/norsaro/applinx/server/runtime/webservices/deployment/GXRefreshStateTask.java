/*
 * Task carrying a new deployment state for one procedure group of an application, identified by
 * the group's GUID and its service name.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;

public class GXRefreshStateTask extends GXDeploymentTask {

	private String m_pgGuid;
	private GXDeploymentState m_newState;
	private String m_serviceName;
	
	/**
	 * Watch the argument order: the service name comes before the new state.
	 */
	public GXRefreshStateTask(String appGuid, String pgGuid, String serviceName, GXDeploymentState newState) {
		super(appGuid);
		m_pgGuid = pgGuid;
		m_newState = newState;
		m_serviceName = serviceName;
	}

	@Override
	public TaskType getType()
	{
		return TaskType.REFRESH_STATE;
	}

	public String getProcedureGroupGuid()
	{
		return m_pgGuid;
	}

	public GXDeploymentState getNewState()
	{
		return m_newState;
	}

	public String getServiceName()
	{
		return m_serviceName;
	}
}
