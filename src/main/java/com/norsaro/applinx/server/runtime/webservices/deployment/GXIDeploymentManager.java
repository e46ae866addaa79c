/*
 * Contract for a deployment manager: listeners register per application name, and single or batch
 * deploy, update and undeploy requests, state refreshes and deployer reconfiguration mirror the
 * TaskType values.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.model.config.server.GXWsStackConfiguration;
import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;
import com.norsaro.applinx.server.runtime.webservices.model.GXProcedureGroupDescriptor;

import java.util.List;

public interface GXIDeploymentManager {	
	public void register(String appName, GXIDeploymentListener listener);

	public void unregister(String appName, GXIDeploymentListener listener);
	
	public void deploy(String appName, GXProcedureGroupDescriptor pg);
	/**
	 * Takes a procedure group GUID and a service name rather than a descriptor, matching what
	 * GXUndeployTask receives.
	 */
	public void undeploy(String appName, String pgGuid, String serviceName);
	public void update(String appName, GXProcedureGroupDescriptor pg);

	public void massDeploy(String appName, List<GXProcedureGroupDescriptor> list);
	public void massUpdate(String appName, List<GXProcedureGroupDescriptor> procedureGroupList);
	public void massUndeploy(String appName, List<GXProcedureGroupDescriptor> procedureGroups);

	public void refreshState(String appName, String pgGuid, String serviceName, GXDeploymentState newState);
	
	/**
	 * Takes no application name, like GXUpdateDeployerTask, which passes null as its application
	 * GUID.
	 */
	public void updateDeployer(GXWsStackConfiguration wsStackConfig);
}
