/*
 * Names the role a data structure plays, each with a display name, for example "LocalVariables".
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

public enum GXDataRole {
	INPUT("Input"), OUTPUT("Output"), VARIABLE_CONTEXT("LocalVariables"), NO_ROLE("No Role");

	private final String m_displayName;

	GXDataRole(String displayName) {
		m_displayName = displayName;
	}

	public String getDisplayName() {
		return m_displayName;
	}
}
