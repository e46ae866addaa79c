/*
 * Base event naming one application GUID and the procedure group GUIDs it concerns; the error and
 * state-change events extend it.
 */
package com.norsaro.applinx.server.runtime.webservices.deployment;

/**
 * GXDeploymentEvent is the base class for deployment announcements 
 *
 */
public class GXDeploymentEvent {
	private String m_procedureGroupGuid[];
	private String m_applicationGuid;
	
	public GXDeploymentEvent(String appGuid, String... pgGuid) {
		m_procedureGroupGuid = pgGuid;
		m_applicationGuid = appGuid;
	}
	public String getApplicationGuid() {
		return m_applicationGuid;
	}
	
	/**
	 * Returns the stored varargs array itself, not a copy.
	 */
	public String[] getProcedureGroupGuids() {
		return m_procedureGroupGuid;
	}
}
