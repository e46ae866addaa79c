/*
 * Holds the persisted configuration of one application as a mutable bean that XStream maps to an
 * application element, with each field stored under its alias. Most parts start as fresh default
 * objects. The keyboard mappings, recorder, redirector and send-options getters rebuild a default
 * whenever their field is null. The auditing getter creates its part on demand and stamps it with
 * the current GUID and name on every call. getHostType derives an emulation code from the category
 * of the connected host.
 */
package com.norsaro.applinx.common.designtime.model.config;

import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.config.hosts.GXIDisplayHostConfiguration;
import com.norsaro.applinx.common.designtime.model.config.server.GXIConfigVersionedModel;
import com.norsaro.emulation_common.GXIHostConfig;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.auditing.config.GXAuditingApplicationConfiguration;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

/**
 * An application's configuration as the server keeps it (host-applications/&lt;name&gt;/gxconfig.xml):
 * its identity, its connected host, its repository and the options of its sessions.
 */
@XStreamAlias("application")
public class GXApplicationConfiguration implements GXIConfigVersionedModel, Cloneable
{
	protected static final long serialVersionUID = 1L;

	@XStreamAlias("guid")
	private String m_guid;

	@XStreamAlias("name")
	private String m_name;

	/**
	 * Starts as an empty string rather than null, so a new configuration has a non-null
	 * description until a setter passes null.
	 */
	@XStreamAlias("description")
	private String m_description = "";

	@XStreamAlias("defaultNamespace")
	private String m_defaultNamespace = "http://tempuri.org/";

	@XStreamAlias("revision")
	private long m_revision;

	@XStreamAlias("productCode")
	private String m_productCode;

	@XStreamAlias("version")
	private String m_version;

	/**
	 * Starts as the start-up type that fromInt returns for code 0, resolved when the object is
	 * constructed.
	 */
	@XStreamAlias("startupType")
	private GXApplicationDescriptor.GXApplicationStartUpType m_startupType = GXApplicationDescriptor.GXApplicationStartUpType.fromInt(0);

	/**
	 * Starts as an empty host part whose host is null, so getHostType on a new configuration
	 * returns HOST_TYPE_ANY_HOST.
	 */
	@XStreamAlias("connectedHost")
	private GXApplicationHostConfiguration m_hostConfig = new GXApplicationHostConfiguration();

	@XStreamAlias("language")
	private GXLanguageConfigurations m_languageConfig = new GXLanguageConfigurations();

	@XStreamAlias("replay")
	private GXReplayConfiguration m_replayConfig = new GXReplayConfiguration();

	@XStreamAlias("repository")
	private GXRepositoryConfiguration m_repositoryConfig = new GXRepositoryConfiguration();

	@XStreamAlias("printer")
	private GXPrinterConfiguration m_printerConfig = new GXPrinterConfiguration();

	@XStreamAlias("hostKeys")
	private GXHostKeysConfiguration m_hostKeysConfig = new GXHostKeysConfiguration();

	@XStreamAlias("screenContent")
	private GXScreenContentConfiguration m_screenContent = new GXScreenContentConfiguration();

	@XStreamAlias("manualHostKeys")
	private List<GXManualHostKeysConfiguration> m_manual = new ArrayList<GXManualHostKeysConfiguration>();

	@XStreamAlias("rpc")
	private GXRPCConfiguration m_RPCConfig = new GXRPCConfiguration();

	@XStreamAlias("windows")
	private List<GXWindowConfiguration> m_windowConfigurations = new ArrayList<GXWindowConfiguration>();

	@XStreamAlias("keyboardMappings")
	private GXKeyboardMappings m_keyboardMappings = new GXKeyboardMappings();

	@XStreamAlias("vt")
	private GXVTConfiguration m_VTConfig = new GXVTConfiguration();

	@XStreamAlias("recorder")
	private GXRecorderConfiguration m_recorderConfig = new GXRecorderConfiguration();

	@XStreamAlias("redirector")
	private GXRedirectorConfiguration m_redirectorConfig = new GXRedirectorConfiguration();

	@XStreamAlias("sendOptions")
	private GXSendOptionsConfiguration m_sendOptionsConfig = new GXSendOptionsConfiguration();

	/**
	 * Has no initial value; getAuditingApplication creates it on first use.
	 */
	@XStreamAlias("auditing")
	private GXAuditingApplicationConfiguration m_auditingApplication;

	@XStreamAlias("exceptionPathGuid")
	private String m_exceptionPathGuid;

	/**
	 * True by default, so a new configuration is editable until setEditable(false) is called.
	 */
	@XStreamAlias("editable")
	private boolean m_editable = true;

	/**
	 * The setting of older configurations; it now lives in the send options.
	 */
	@XStreamAlias("throwExceptionOnSendFieldError")
	private Boolean m_throwExceptionOnSendFieldError;

	public String getGuid()
	{
		return m_guid;
	}

	public void setGuid(String guid)
	{
		m_guid = guid;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String getDefaultNamespace()
	{
		return m_defaultNamespace;
	}

	public void setDefaultNamespace(String defaultNamespace)
	{
		m_defaultNamespace = defaultNamespace;
	}

	public long getRevision()
	{
		return m_revision;
	}

	public void setRevision(long revision)
	{
		m_revision = revision;
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.config.server.GXIConfigVersionedModel#getConfigCategory()
	 */
	public String getConfigCategory()
	{
		// The blanks around the word are part of the returned category text.
		return " Application ";
	}

	/**
	 * Stamps the product and the version the configuration was written with.
	 */
	public void setVersion(String productCode, String version)
	{
		// Product code and version have no separate setters, so one is never changed without the
		// other.
		m_productCode = productCode;
		m_version = version;
	}

	public String getProductCode()
	{
		return m_productCode;
	}

	public String getVersion()
	{
		return m_version;
	}

	public GXApplicationDescriptor.GXApplicationStartUpType getStartupType()
	{
		return m_startupType;
	}

	public void setStartupType(GXApplicationDescriptor.GXApplicationStartUpType startupType)
	{
		m_startupType = startupType;
	}

	public GXApplicationHostConfiguration getApplicationHostConfig()
	{
		// The matching setter is setHostConfig. Unlike the guarded getters below, this one returns
		// null if null was set.
		return m_hostConfig;
	}

	public void setHostConfig(GXApplicationHostConfiguration hostConfig)
	{
		m_hostConfig = hostConfig;
	}

	public GXLanguageConfigurations getLanguageConfig()
	{
		return m_languageConfig;
	}

	public void setLanguageConfig(GXLanguageConfigurations languageConfig)
	{
		m_languageConfig = languageConfig;
	}

	public GXReplayConfiguration getReplayConfig()
	{
		return m_replayConfig;
	}

	public void setReplayConfig(GXReplayConfiguration replayConfig)
	{
		m_replayConfig = replayConfig;
	}

	public GXRepositoryConfiguration getRepositoryConfig()
	{
		return m_repositoryConfig;
	}

	public void setRepositoryConfig(GXRepositoryConfiguration repositoryConfig)
	{
		m_repositoryConfig = repositoryConfig;
	}

	public GXPrinterConfiguration getPrinterConfig()
	{
		return m_printerConfig;
	}

	public void setPrinterConfig(GXPrinterConfiguration printerConfig)
	{
		m_printerConfig = printerConfig;
	}

	public GXHostKeysConfiguration getHostKeysConfig()
	{
		return m_hostKeysConfig;
	}

	public void setHostKeysConfig(GXHostKeysConfiguration hostKeysConfig)
	{
		m_hostKeysConfig = hostKeysConfig;
	}

	public GXScreenContentConfiguration getScreenContent()
	{
		return m_screenContent;
	}

	public void setScreenContent(GXScreenContentConfiguration screenContent)
	{
		m_screenContent = screenContent;
	}

	/**
	 * @return The host keys added by hand to the application.
	 */
	public List<GXManualHostKeysConfiguration> getManual()
	{
		// Returns the live list, not a copy, so adding or removing entries changes this
		// configuration directly.
		return m_manual;
	}

	public void setManual(List<GXManualHostKeysConfiguration> manual)
	{
		m_manual = manual;
	}

	public GXRPCConfiguration getRPCConfig()
	{
		return m_RPCConfig;
	}

	public void setRPCConfig(GXRPCConfiguration config)
	{
		m_RPCConfig = config;
	}

	public List<GXWindowConfiguration> getWindowConfigurations()
	{
		// Also the live list; it is null after setWindowConfigurations(null).
		return m_windowConfigurations;
	}

	public void setWindowConfigurations(List<GXWindowConfiguration> windowConfigurations)
	{
		m_windowConfigurations = windowConfigurations;
	}

	public GXKeyboardMappings getKeyboardMappings()
	{
		// Rebuilds an empty default when the field is null, for instance after
		// setKeyboardMappings(null), so this getter never returns null.
		if (m_keyboardMappings == null)
		{
			m_keyboardMappings = new GXKeyboardMappings();
		}
		return m_keyboardMappings;
	}

	public void setKeyboardMappings(GXKeyboardMappings keyboardMappings)
	{
		m_keyboardMappings = keyboardMappings;
	}

	public GXVTConfiguration getVTConfig()
	{
		return m_VTConfig;
	}

	public void setVTConfig(GXVTConfiguration config)
	{
		m_VTConfig = config;
	}

	public GXRecorderConfiguration getRecorderConfig()
	{
		// Same null guard as getKeyboardMappings.
		if (m_recorderConfig == null)
		{
			m_recorderConfig = new GXRecorderConfiguration();
		}
		return m_recorderConfig;
	}

	public void setRecorderConfig(GXRecorderConfiguration recorderConfig)
	{
		m_recorderConfig = recorderConfig;
	}

	public GXRedirectorConfiguration getRedirectorConfig()
	{
		// Same null guard as getKeyboardMappings.
		if (m_redirectorConfig == null)
		{
			m_redirectorConfig = new GXRedirectorConfiguration();
		}
		return m_redirectorConfig;
	}

	public void setRedirectorConfig(GXRedirectorConfiguration redirectorConfig)
	{
		m_redirectorConfig = redirectorConfig;
	}

	public GXSendOptionsConfiguration getSendOptionsConfig()
	{
		// Same null guard as getKeyboardMappings.
		if (m_sendOptionsConfig == null)
		{
			m_sendOptionsConfig = new GXSendOptionsConfiguration();
		}
		return m_sendOptionsConfig;
	}

	public void setSendOptionsConfig(GXSendOptionsConfiguration sendOptionsConfig)
	{
		m_sendOptionsConfig = sendOptionsConfig;
	}

	/**
	 * @return The auditing settings of the application, keyed by its GUID and named after it.
	 */
	public GXAuditingApplicationConfiguration getAuditingApplication()
	{
		// Created on the first request when no auditing part was set.
		if (m_auditingApplication == null)
		{
			m_auditingApplication = new GXAuditingApplicationConfiguration();
		}
		// GUID and name are overwritten on every call, so the next call after a rename carries the
		// new values. A GUID or name written to the auditing part directly does not survive the
		// next get.
		m_auditingApplication.setAuditingGuid(m_guid);
		m_auditingApplication.setName(m_name);
		return m_auditingApplication;
	}

	public void setAuditingApplication(GXAuditingApplicationConfiguration auditingApplication)
	{
		m_auditingApplication = auditingApplication;
	}

	/**
	 * @return The GUID of the path run when a path fails, or null.
	 */
	public String getExceptionPathGuid()
	{
		return m_exceptionPathGuid;
	}

	public void setExceptionPathGuid(String exceptionPathGuid)
	{
		m_exceptionPathGuid = exceptionPathGuid;
	}

	/**
	 * @return Whether the application's repository may be changed (it is not locked).
	 */
	public boolean isEditable()
	{
		return m_editable;
	}

	public void setEditable(boolean editable)
	{
		m_editable = editable;
	}

	/**
	 * @return The setting of an older configuration, or null; see {@link #getSendOptionsConfig()}.
	 */
	public Boolean isThrowExceptionOnSendFieldError()
	{
		// Boxed Boolean, so null can mean the setting was never given, which a primitive boolean
		// could not express.
		return m_throwExceptionOnSendFieldError;
	}

	public void setThrowExceptionOnSendFieldError(Boolean throwExceptionOnSendFieldError)
	{
		m_throwExceptionOnSendFieldError = throwExceptionOnSendFieldError;
	}

	/**
	 * @return The emulation type code (GXIHostConfig.HOST_TYPE_*) of the connected host, or
	 *         HOST_TYPE_ANY_HOST when none is connected.
	 */
	public int getHostType()
	{
		// Guards against two cases: a null host part, which setHostConfig(null) can leave, and a
		// host part with no host set.
		GXIDisplayHostConfiguration host = m_hostConfig == null ? null : m_hostConfig.getHostConfiguration();
		// Example: a new configuration has a host part but no host, so this returns
		// HOST_TYPE_ANY_HOST. A host whose category is null gives the same result.
		if (host == null || host.getCategory() == null)
		{
			return GXIHostConfig.HOST_TYPE_ANY_HOST;
		}
		// Example: category AS400 yields HOST_TYPE_5250 and VT yields HOST_TYPE_VT. Any category
		// outside the eight listed cases falls to the default and yields HOST_TYPE_3270.
		switch (host.getCategory())
		{
			case AS400:
				return GXIHostConfig.HOST_TYPE_5250;
			case NATUX:
				return GXIHostConfig.HOST_TYPE_NATUX;
			case FUJITSU:
				return GXIHostConfig.HOST_TYPE_6680;
			case UNISYS:
				return GXIHostConfig.HOST_TYPE_T27;
			case BS2000:
				return GXIHostConfig.HOST_TYPE_BS2000;
			case TANDEM:
				return GXIHostConfig.HOST_TYPE_TN6530;
			case HITACHI:
				return GXIHostConfig.HOST_TYPE_560;
			case VT:
				return GXIHostConfig.HOST_TYPE_VT;
			default:
				return GXIHostConfig.HOST_TYPE_3270;
		}
	}

	/**
	 * @return A deep copy: the copy shares no part with this configuration.
	 */
	@Override
	public Object clone()
	{
		// Works through GXObjectUtils rather than super.clone(), so no field is copied by hand
		// here.
		return GXObjectUtils.instance().deepClone(this);
	}

	@Override
	public String toString()
	{
		// Returns the name itself, so it is null while no name is set.
		return m_name;
	}
}
