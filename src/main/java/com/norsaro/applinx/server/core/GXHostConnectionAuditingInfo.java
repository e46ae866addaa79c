/*
 * Describes a host connection to the auditing layer, optionally tied to a user name; without a
 * name both info strings are empty.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.util.auditing.GXIAuditingInfo;

public class GXHostConnectionAuditingInfo implements GXIAuditingInfo {

	private String m_userName;
	/**
	 * Shared instance with no user name, so its info strings are empty.
	 */
	public static final GXHostConnectionAuditingInfo COMMON= new GXHostConnectionAuditingInfo(null);

	public GXHostConnectionAuditingInfo(String userName) {
		m_userName = userName;
	}

	public String getHumanReadableInfo() {
		if (m_userName == null)
			return "";
		return ". [User: " + m_userName + "]";
	}

	public String getMachineReadableInfo() {
		if (m_userName == null)
			return "";
		return m_userName;
	}

	public String getNodeType() {
		return "Host Connection";
	}

	public String getShortNodeType() {
		return "HOST-CON";
	}

	public boolean isProcessInitiator() {
		return false;
	}

}
