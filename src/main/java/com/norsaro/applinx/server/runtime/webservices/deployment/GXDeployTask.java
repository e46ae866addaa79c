/*
 * A queued task asking the manager to deploy one procedure group for an application; its DEPLOY
 * type selects the handler.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

public class GXDeployTask extends GXSingleDeploymentTask {

	public GXDeployTask(String appGuid, GXProcedureGroupDescriptor pg){
		super(appGuid, pg);
	}
	
	@Override
	public TaskType getType() {
		return TaskType.DEPLOY;
	}

}
