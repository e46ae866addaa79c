/*
 * Update task for one procedure group, built like GXDeployTask but reporting UPDATE as its type.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

public class GXUpdateTask extends GXDeployTask {
	public GXUpdateTask(String appGuid, GXProcedureGroupDescriptor pg) {
		super(appGuid, pg);
	}
	
	@Override
	public TaskType getType()
	{
		return TaskType.UPDATE;
	}
}
