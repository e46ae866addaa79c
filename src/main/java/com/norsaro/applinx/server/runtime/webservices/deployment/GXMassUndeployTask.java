/*
 * Batch undeploy task holding the procedure group descriptors to remove for one application,
 * reported as MASS_UNDEPLOY.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

import java.util.List;

public class GXMassUndeployTask extends GXMassDeploymentTask
{
	private List<GXProcedureGroupDescriptor> m_procedureGroups;
	
	public GXMassUndeployTask(String appGuid, List<GXProcedureGroupDescriptor> procedureGroups)
	{
		super(appGuid);
		// Stored without copying, so this task and the caller share the same list.
		m_procedureGroups = procedureGroups;
	}

	@Override
	public TaskType getType()
	{
		return TaskType.MASS_UNDEPLOY;
	}

	@Override
	public List<GXProcedureGroupDescriptor> getProcedureGroups()
	{
		return m_procedureGroups;
	}
}
