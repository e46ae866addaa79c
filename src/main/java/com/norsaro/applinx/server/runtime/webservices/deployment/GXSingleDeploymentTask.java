/*
 * Base for tasks that act on one procedure group descriptor; the descriptor may be null, since
 * GXUndeployTask passes null.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

public abstract class GXSingleDeploymentTask extends GXDeploymentTask {

	private GXProcedureGroupDescriptor m_groupDescriptor;
	
	public GXSingleDeploymentTask(String appGuid, GXProcedureGroupDescriptor groupDescriptor) {
		super(appGuid);
		m_groupDescriptor = groupDescriptor;
	}

	public GXProcedureGroupDescriptor getProcedureGroup()
	{
		return m_groupDescriptor;
	}
}
