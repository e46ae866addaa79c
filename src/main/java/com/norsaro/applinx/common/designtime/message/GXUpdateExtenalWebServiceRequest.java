/*
 * Carries the settings for updating an external web service: the old authority, the new host and
 * port, the service's guid, and whether its WSDL URL is updated as well. All are set after
 * construction; until then the strings are null, the port is 0 and the flag is false.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXUpdateExtenalWebServiceRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String m_oldAuthority;
	private String m_newHost;
	private int m_newPort;
	private String m_guid;
	private boolean m_updateWsdlUrl;
	
	public void setOldAuthority(String authority) {
		m_oldAuthority = authority;
	}

	public String getOldAuthority() {
		return m_oldAuthority;
	}

	/**
	 * Stores into m_newHost, so this setter and getNewAddress share that one field.
	 */
	public void setNewAddress(String newAddress) {
		m_newHost = newAddress;
	}

	public String getNewAddress() {
		return m_newHost;
	}

	public void setNewPort(int newPort) {
		m_newPort = newPort;
	}
	
	public int getNewPort() {
		return m_newPort;
	}

	public void setGuid(String guid) {
		m_guid = guid;
	}
	
	public String getGuid() {
		return m_guid;
	}

	public void setUpdateWsdlUrl(boolean updateWsdlUrl) {
		 m_updateWsdlUrl = updateWsdlUrl;
	}
	
	public boolean isUpdateWsdlUrl() {
		return m_updateWsdlUrl;
	}

}
