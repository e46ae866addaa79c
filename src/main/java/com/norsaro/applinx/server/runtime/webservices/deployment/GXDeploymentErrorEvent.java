/*
 * Deployment event that also carries an exception, stored as given and returned unchanged by
 * getError.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

public class GXDeploymentErrorEvent extends GXDeploymentEvent {

	private Exception m_error;
	public GXDeploymentErrorEvent(Exception ex, String appGuid, String... pgGuid) {
		super(appGuid, pgGuid);
		m_error = ex;
	}
	public Exception getError()
	{
		return m_error;
	}

}
