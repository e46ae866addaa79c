package com.zallador.applinx.web.api;

import com.norsaro.applinx.common.designtime.model.config.server.GXLicenseProcessTypes;
import com.norsaro.applinx.common.runtime.GXAbstractUser;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents a single user logged in to an Applinx server.
 */
public class GXWebUser
		extends
		GXAbstractUser
{
	/**
	 * getState always reports this fixed value.
	 */
	private static final int UNKNOWN_STATE = 99;

	/**
	 * Starts as empty and is set after creation; it can still be set to null, which toString
	 * prints as empty.
	 */
	private String m_applicationName = "";

	public GXWebUser(String inUserId, String inAddress, GXLicenseProcessTypes processType)
	{
		super(inUserId, inAddress, processType);
	}

	// 4 is the web session type
	public int getSessionType()
	{
		return 4;
	}

	/**
	 * Get the integer that indicates the current state of the user. <br>
	 * 
	 * @return An integer indicating the current state of the user.
	 */
	public int getState()
	{
		return UNKNOWN_STATE;
	}

	public String getApplicationName()
	{
		return m_applicationName;
	}

	public void setApplicationName(String applicationName)
	{
		this.m_applicationName = applicationName;
	}

	@Override
	public String toString()
	{
		return (new ToStringBuilder(this)).append("userID", getId())
				.append("Application", (m_applicationName == null ? "" : m_applicationName))
				.append("Duration", getDuration()).append("State", getState()).append("Age", getAge()).toString();
	}
}
