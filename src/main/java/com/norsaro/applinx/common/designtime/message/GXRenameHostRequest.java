/*
 * Request to rename a host, holding the host's guid and the new name, both set after construction.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXRenameHostRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_hostGuid;
	private String  m_newName;
	public String getHostGuid() {
		return m_hostGuid;
	}
	/**
	 * Only hostGuid is stored; the second argument is not used, so the new name comes only through
	 * setNewName.
	 */
	public void setHostGuid(String hostGuid, String newName) {
		this.m_hostGuid = hostGuid;
	}
	public void setNewName(String in_newName) {
		m_newName = in_newName;
	}
	
	public String getNewName() {
		return m_newName;
	}
}
