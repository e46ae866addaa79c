/*
 * Callback contract for deployment outcomes, with separate handlers for deploy, undeploy and
 * update events, errors carrying an exception, and procedure group state changes.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

/**
 * GXIDeploymentListener is the interface for catching deployment announcements 
 *
 */
public interface GXIDeploymentListener {
	public void handleDeploy(GXDeploymentEvent event);
	
	public void handleUndeploy(GXDeploymentEvent event);
	
	public void handleUpdated(GXDeploymentEvent event);
	
	public void handleError(GXDeploymentErrorEvent event);

	public void stateChanged(GXStateChangedEvent event);
}
