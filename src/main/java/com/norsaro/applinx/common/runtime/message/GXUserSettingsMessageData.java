/*
 * Pairs a setting type with its setting information as two strings, set in the constructor and
 * only read afterwards.
 */
package com.norsaro.applinx.common.runtime.message;

import java.io.Serializable;

public class GXUserSettingsMessageData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_settingType;
	private String m_settingInfo;
	
	public GXUserSettingsMessageData(String settingType, String settingsInfo) {
		m_settingType = settingType;
		m_settingInfo = settingsInfo;
	}

	public String getSettingType() {
		return m_settingType;
	}

	public String getSettingInfo() {
		return m_settingInfo;
	}
}
