/*
 * Both values come in through the constructor and can be replaced afterwards through setters, so
 * the same object may be reused for another session or screen.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

/**
 * <b>GXScreenImageRequestData</b><br>
 * Serializable request for the image of a screen in a session.<br>
 * Getter\Setters defined.<br>
 **/

public class GXScreenImageRequestData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String m_sessionId;
	private String m_screenGuid;
	
	/**
	 * No check is made here; null ids are stored as given.
	 */
	public GXScreenImageRequestData(String sessionId, String screenGuid) {
		m_sessionId = sessionId;
		m_screenGuid = screenGuid;
	}
	
	public String getSessionId() {
		return m_sessionId;
	}
	
	public void setSessionId(String sessionId) {
		m_sessionId = sessionId;
	}
	
	public String getScreenGuid() {
		return m_screenGuid;
	}

	public void setScreenGuid(String screenGuid) {
		m_screenGuid = screenGuid;
	}

}
