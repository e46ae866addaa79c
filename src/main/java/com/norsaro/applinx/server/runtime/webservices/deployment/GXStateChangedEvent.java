/*
 * Event reporting a new deployment state for one procedure group, the type handled by the
 * listener's stateChanged method.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

import com.norsaro.applinx.common.designtime.model.state.GXDeploymentState;

public class GXStateChangedEvent extends GXDeploymentEvent {

	private GXDeploymentState m_newState;
	public GXStateChangedEvent(String appGuid, String pgGuid, GXDeploymentState newState) {
		// The single GUID becomes a one-element array in the base event.
		super(appGuid, pgGuid);
		m_newState = newState;
	}

	public GXDeploymentState getNewState()
	{
		return m_newState;
	}	

}
