/*
 * Reports the outcome of a CentraSite connection test as an availability flag plus an error
 * message; until the setters run, these read false and null.
 */
package com.norsaro.applinx.common.designtime.message;

import java.io.Serializable;

public class GXCentraSiteTestConnectionResponse implements Serializable
{
	private boolean m_serverAvailable;
	private String m_errorMessage;
	
	public void setErrorMessage(String errorMessage) 
	{
		this.m_errorMessage = errorMessage;
	}

	public String getErrorMessage() 
	{
		return m_errorMessage;
	}

	public void setServerAvailable(boolean serverAvailable) 
	{
		this.m_serverAvailable = serverAvailable;
	}

	public boolean isServerAvailable() 
	{
		return m_serverAvailable;
	}
}
