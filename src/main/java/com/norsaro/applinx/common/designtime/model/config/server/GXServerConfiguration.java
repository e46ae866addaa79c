/*
 * Holds the server-wide settings as one object that XStream persists under ServerConfiguration:
 * the non-secured, secured, HTTP and shutdown ports, the recording encryption choice, the archive
 * reload interval, the default application, and four nested sections. The revision comes from the
 * versioned-model interface, which lets callers track updates through getRevision and setRevision.
 * Several getters fill in values as they read. Nested sections are created on first access, the
 * GUID is generated on first access, and a negative archive interval is rewritten to 1. Reading
 * the object can therefore change what a later save writes.
 */
package com.norsaro.applinx.common.designtime.model.config.server;

import com.norsaro.applinx.common.designtime.model.GXIUpdatableVersionedModel;
import com.norsaro.util.GXGuidGen;
import com.norsaro.util.version.GXVersion;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Stored through XStream; the aliases below are the persisted element names and must stay stable.
 */
@XStreamAlias("ServerConfiguration")
public class GXServerConfiguration implements GXIServerConfigPart, GXIUpdatableVersionedModel {

	protected static final long serialVersionUID = 1L;
	/**
	 * Used when the stored interval is negative, which includes the -1 field default.
	 */
	private static final int DEFAULT_ARCHIVE_LOAD_INTERVAL_IN_MINUTES = 1;
	
	/**
	 * This class never changes the revision itself; it only moves through setRevision, so whoever
	 * applies an update must set it.
	 */
	@XStreamAlias("revision")
	private long m_revision;

	/**
	 * The non-secured port is enabled by default and its number comes from a shared product
	 * constant; the secured port below stays off until it is enabled.
	 */
	@XStreamAlias("useNonSecuredPort")
	private boolean m_useNonSecuredPort = true;

	@XStreamAlias("nonSecuredPort")
	private int m_serverNonSecuredPort = GXVersion.PRODUCT_PORT_APX;
	

	@XStreamAlias("useSecuredPort")
	private boolean m_useSecuredPort = false;

	@XStreamAlias("securedPort")
	private int m_serverSecuredPort = 23443;

	/**
	 * Each port number is stored exactly as given; nothing here checks the range or that the ports
	 * differ from one another.
	 */
	@XStreamAlias("serverHttpPort")
	private int m_serverHttpPort = 2380;

	@XStreamAlias("serverShutdownPort")
	private int m_serverShutdownPort = 2305;


	@XStreamAlias("useRecordingEncryption")
	private boolean m_useRecordingEncryption = false;
	
	/**
	 * Despite the element name serverEncryptionKey, this field holds a key file name; it stays
	 * null until set and is kept even while useRecordingEncryption is false.
	 */
	@XStreamAlias("serverEncryptionKey")
	private String m_recordingEncryptionKeyFileName = null;

	/**
	 * Null means no id has been assigned yet, which is what lets getGuid tell an unset id from one
	 * loaded from storage.
	 */
	@XStreamAlias("serverGuid")
	private String m_Guid = null;

	/**
	 * The setter stores negatives as well; only the getter maps them to the default, so a config
	 * with no such element reads as 1 but still serializes as -1 until that getter has run.
	 */
	@XStreamAlias("archiveLoadInterval")
	private int m_archiveLoadIntervalInMinutes = -1;
	
	/**
	 * Null means no default application; unlike the nested sections, it is never filled in on
	 * read.
	 */
	@XStreamAlias("defaultApplication")
	private String m_defaultApplication = null;

	@XStreamAlias("smtpConfig")
	private GXSMTPConfiguration m_smtpConfig;
	
	@XStreamAlias("wsstackConfig")
	private GXWsStackConfiguration m_wsstackConfig;

	@XStreamAlias("centraSiteConfig")
	private GXCentraSiteConfiguration m_centraSiteConfig;

	@XStreamAlias("webProcedureConfig")
	private GXWebProcedureConfig m_webProcedureConfig;

	@Override
	public long getRevision()
	{
		return m_revision;
	}

	@Override
	public void setRevision(long revision)
	{
		this.m_revision = revision;		
	}
	
	/**
	 * Nested configs are created on first read, so getters never return null even when the XML had
	 * no such element; the setters can still store null, which the next get replaces.
	 */
	public GXSMTPConfiguration getSmtpConfig()
	{
		if (m_smtpConfig == null)
			m_smtpConfig = new GXSMTPConfiguration();
		return m_smtpConfig;
	}
	
	/**
	 * A GUID is generated once on first call and then kept, so it only stays stable across runs if
	 * the object is saved after this call.
	 */
	public String getGuid()
	{
		if (m_Guid == null)
			m_Guid = new GXGuidGen().toString();
		
		return m_Guid;
	}
	
	public void setSmtpConfig(GXSMTPConfiguration smtpConfig)
	{
		this.m_smtpConfig = smtpConfig;
	}

	/**
	 * Follows the same create-on-read rule as getSmtpConfig, so callers can chain into the
	 * returned section without a null check.
	 */
	public GXWsStackConfiguration getWsstackConfig()
	{
		if (m_wsstackConfig == null)
			m_wsstackConfig = new GXWsStackConfiguration();
		return m_wsstackConfig;
	}

	public void setWsstackConfig(GXWsStackConfiguration wsStackConfig)
	{
		this.m_wsstackConfig =  wsStackConfig;
	}

	public boolean isUseSecuredPort()
	{
		return m_useSecuredPort;
	}

	public void setUseSecuredPort(boolean useSecuredPort)
	{
		this.m_useSecuredPort = useSecuredPort;
	}

	public int getServerSecuredPort()
	{
		return m_serverSecuredPort;
	}

	public void setServerSecuredPort(int serverSecuredPort)
	{
		this.m_serverSecuredPort = serverSecuredPort;
	}

	public int getServerHttpPort()
	{
		return m_serverHttpPort;
	}

	public void setServerHttpPort(int serverHttpPort)
	{
		this.m_serverHttpPort = serverHttpPort;
	}

	public int getServerShutdownPort()
	{
		return m_serverShutdownPort;
	}

	public void setServerShutdownPort(int serverShutdownPort)
	{
		this.m_serverShutdownPort = serverShutdownPort;
	}
	
	public boolean isUseNonSecuredPort() {
		return m_useNonSecuredPort;
	}

	public void setUseNonSecuredPort(boolean useNonSecuredPort) {
		this.m_useNonSecuredPort = useNonSecuredPort;
	}

	public int getServerNonSecuredPort() {
		return m_serverNonSecuredPort;
	}

	public void setServerNonSecuredPort(int serverNonSecuredPort) {
		this.m_serverNonSecuredPort = serverNonSecuredPort;
	}

	/**
	 * Any negative value is replaced by 1 and written back, so a stored -1 reads as 1 minute; zero
	 * is kept as is.
	 */
	public int getArchiveLoadInterval() {
		if (m_archiveLoadIntervalInMinutes < 0)
			m_archiveLoadIntervalInMinutes = DEFAULT_ARCHIVE_LOAD_INTERVAL_IN_MINUTES;
		
		return m_archiveLoadIntervalInMinutes;
	}

	public void setArchiveLoadInterval(int archiveLoadIntervalInMinutes) {
		this.m_archiveLoadIntervalInMinutes = archiveLoadIntervalInMinutes;
	}

	public GXCentraSiteConfiguration getCentraSiteConfig() {
		if (m_centraSiteConfig == null)
			m_centraSiteConfig = new GXCentraSiteConfiguration();
		return m_centraSiteConfig;
	}

	public void setCentraSiteConfig(GXCentraSiteConfiguration centraSiteConfig) {
		this.m_centraSiteConfig = centraSiteConfig;
	}

	/**
	 * Passing null here is undone by the next getWebProcedureConfig call, which stores a new empty
	 * section in its place.
	 */
	public void setWebProcedureConfig(GXWebProcedureConfig webProcedureConfig)
	{
		m_webProcedureConfig = webProcedureConfig;
	}
	
	public GXWebProcedureConfig getWebProcedureConfig()
	{
		if (m_webProcedureConfig == null)
			m_webProcedureConfig = new GXWebProcedureConfig();
		return m_webProcedureConfig;
	}

	public String getDefaultApplication() {
		return m_defaultApplication;
	}

	public void setDefaultApplication(String value) {
		this.m_defaultApplication = value;
	}

	public boolean isUseRecordingEncryption() {
		return m_useRecordingEncryption;
	}

	public void setUseRecordingEncryption(boolean useRecordingEncryption) {
		this.m_useRecordingEncryption = useRecordingEncryption;
	}

	public String getRecordingEncryptionKeyFileName() {
		return m_recordingEncryptionKeyFileName;
	}

	/**
	 * Setting a file name does not turn recording encryption on; that is controlled only by the
	 * separate flag.
	 */
	public void setRecordingEncryptionKeyFileName(String recordingEncryptionKeyFileName) {
		this.m_recordingEncryptionKeyFileName = recordingEncryptionKeyFileName;
	}
}
