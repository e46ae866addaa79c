/*
 * Batch deploy task holding the procedure group descriptors for one application; GXMassUpdateTask
 * reuses it and reports a different type.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

import java.util.List;

public class GXMassDeployTask extends GXMassDeploymentTask
{
	private List<GXProcedureGroupDescriptor> m_procedureGroups;
	
	public GXMassDeployTask(String appGuid, List<GXProcedureGroupDescriptor> procedureGroups)
	{
		super(appGuid);
		// The list is stored as given, so later changes by the caller show through
		// getProcedureGroups.
		m_procedureGroups = procedureGroups;
	}

	@Override
	public TaskType getType()
	{
		return TaskType.MASS_DEPLOY;
	}

	@Override
	public List<GXProcedureGroupDescriptor> getProcedureGroups()
	{
		return m_procedureGroups;
	}
}
