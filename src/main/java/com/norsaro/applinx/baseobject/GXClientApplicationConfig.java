package com.norsaro.applinx.baseobject;

import java.io.Serializable;

/**
 * Application profile data bean.
 */
public class GXClientApplicationConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	private String m_applicationName;
	private String m_hostDeviceType;
	private String m_hostAddress;
	private int m_language;
	private boolean m_trimFields;
	private boolean m_naturalDataTransferSupported;
	private int m_nonAtivityTimeOut;
	private String m_hostDeviceName;
	private String m_keyboardMappingXML;

	public GXClientApplicationConfig() {
	}

	/**
	 * gctFileName is accepted but not stored by this class.
	 */
	public GXClientApplicationConfig(String applicationName,
			String hostDeviceType, String hostAddress, int language,
			boolean trimFields, boolean naturalDataTransferSupported, 
			String gctFileName, int nonActivityTimeout, 
			String deviceName, String keyboardMappingXML) {
		
		m_applicationName = applicationName;
		m_hostDeviceType = hostDeviceType;
		m_hostAddress = hostAddress;
		m_language = language;
		m_trimFields = trimFields;
		m_naturalDataTransferSupported = naturalDataTransferSupported;
		m_nonAtivityTimeOut = nonActivityTimeout;
		m_hostDeviceName = deviceName;
		m_keyboardMappingXML = keyboardMappingXML;
	}

	/**
	 * @return The application name associated with this configuration.
	 */
	public String getApplicationName() {
		return m_applicationName;
	}

	/**
	 * @return Host device type.
	 */
	public String getHostDeviceType() {
		return m_hostDeviceType;
	}
	
	/**
	 * @return Host device name.
	 */
	public String getHostDeviceName() {
		return m_hostDeviceName;
	}

	/**
	 * @return Host address.
	 */
	public String getHostAddress() {
		return m_hostAddress;
	}

	/**
	 * @return Language associated with this application configuration.
	 */
	public int getLanguage() {
		return m_language;
	}

	/**
	 * @return Whether fields are trimmed.
	 */
	public boolean isTrimFields() {
		return m_trimFields;
	}

	/**
	 * @return Indicates whether or not the application supports Natural data transfer.
	 */
	public boolean isNaturalDataTransferSupported() {
		return m_naturalDataTransferSupported;
	}

	/**
	 * @return Non-activity timeout value.
	 */
	public int getNonAtivityTimeOut() {
		// Getter name keeps the "Ativity" spelling; renaming it changes the public method.
		return m_nonAtivityTimeOut;
	}

	/**
	 * @return The keyboard mapping content XML in string format
	 */
	public String getKeyboardMappingXML() {
		return m_keyboardMappingXML;
	}

	
	
}
