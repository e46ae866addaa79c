package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

/**
 * Used to pass generation information upon generate action.
 */
public class GXGenerateRequest implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Starts null, since the constructor sets nothing, so the GUID must be set before the request
	 * is used.
	 */
	private String m_guid;
	
	public GXGenerateRequest() {	
	}

	public String getGuid() {
		return m_guid;
	}

	public void setGuid(String guid) {
		m_guid = guid;
	}
}
