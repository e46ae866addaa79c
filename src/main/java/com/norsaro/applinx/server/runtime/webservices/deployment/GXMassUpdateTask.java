/*
 * Batch update task that keeps the descriptor list and behavior of GXMassDeployTask and changes
 * only its reported type to MASS_UPDATE.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

import java.util.List;

public class GXMassUpdateTask extends GXMassDeployTask {
	
	public GXMassUpdateTask(String appGuid, List<GXProcedureGroupDescriptor> procedureGroups) {
		super(appGuid, procedureGroups);
	}

	@Override
	public TaskType getType()
	{
		return TaskType.MASS_UPDATE;
	}
}
