package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

/**
 * Used to pass information from to the getConnectingScreens service.
 */
public class GXGetConnectingScreensRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The null initializers do nothing extra, because the constructor sets both fields through the
	 * setters.
	 */
	String m_startGuid = null;
	String m_endGuid = null;

	/**
	 * Basic constructor.
	 * @param startGuid GUID of the starting screen.
	 * @param endGuid GUID of the target screen.
	 */
	public GXGetConnectingScreensRequest(String startGuid, String endGuid) {
		setStartGuid(startGuid);
		setEndGuid(endGuid);
	}

	/**
	 * Gets the GUID of the starting screen.
	 * @return m_startGuid field value.
	 */
	public String getStartGuid() {
		return m_startGuid;
	}
	/**
	 * Sets m_startGuid field value.
	 * @param startGuid new value for m_startGuid field.
	 */
	public void setStartGuid(String startGuid) {
		m_startGuid = startGuid;
	}

	/**
	 * Gets the GUID of the target screen.
	 * @return m_endGuid field value.
	 */
	public String getEndGuid() {
		return m_endGuid;
	}

	/**
	 * Sets m_endGuid field value.
	 * @param endGuid new value for m_endGuid field.
	 */
	public void setEndGuid(String endGuid) {
		m_endGuid = endGuid;
	}
}
