/*
 * Holds the mail server settings of the server configuration as a plain bean that XStream reads
 * and writes under the SMTP element, with each field mapped to a fixed child element name; the
 * setters store whatever they are given, null included, so the empty-string defaults only hold
 * until a caller or the stored XML replaces them.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Defaults are empty strings and no authentication, so a fresh object needs no null checks on its
 * fields.
 */
@XStreamAlias("SMTP")
public class GXSMTPConfiguration implements GXIServerConfigPart{
	
	protected static final long serialVersionUID = 1L;
	
	@XStreamAlias("serverAddress")
	private String m_smtpServerAddress = "";

	
	/**
	 * The element name "replayAddress" is part of the stored format and must stay as spelled.
	 */
	@XStreamAlias("replayAddress")
	private String m_smtpReplayAddress = "";
		
	@XStreamAlias("requiresAuthentication")
	private boolean m_smtpRequiresAuthentication = false;
	
	
	/**
	 * Changing the authentication flag never touches the account name or password, so both keep
	 * their values while authentication is off and come back into effect when it is turned on
	 * again.
	 */
	@XStreamAlias("accountName")
	private String m_smtpAccountName = "";
	
	@XStreamAlias("accountPassword")
	private String m_smtpAccountPassword = "";

	public String getSmtpServerAddress()
	{
		return m_smtpServerAddress;
	}

	public void setSmtpServerAddress(String smtpServerAddress)
	{
		this.m_smtpServerAddress = smtpServerAddress;
	}

	public String getSmtpReplayAddress()
	{
		return m_smtpReplayAddress;
	}

	public void setSmtpReplayAddress(String smtpReplayAddress)
	{
		this.m_smtpReplayAddress = smtpReplayAddress;
	}

	public boolean isSmtpRequiresAuthentication()
	{
		return m_smtpRequiresAuthentication;
	}

	public void setSmtpRequiresAuthentication(boolean smtpRequiresAuthentication)
	{
		this.m_smtpRequiresAuthentication = smtpRequiresAuthentication;
	}

	public String getSmtpAccountName()
	{
		return m_smtpAccountName;
	}

	public void setSmtpAccountName(String smtpAccountName)
	{
		this.m_smtpAccountName = smtpAccountName;
	}

	public String getSmtpAccountPassword()
	{
		return m_smtpAccountPassword;
	}

	/**
	 * No check is made against the authentication flag, so a password can be stored while that
	 * flag is false.
	 */
	public void setSmtpAccountPassword(String smtpAccountPassword)
	{
		this.m_smtpAccountPassword = smtpAccountPassword;
	}

}
