/*
 * Holds the settings for one host emulation session as mutable fields behind getters and setters.
 * The settings cover connection, device, code translation, replay, security, screen layout and
 * right-to-left options. Nearly every accessor reads or writes one field with no checks, so a
 * value stays null, zero or false until a caller sets it. Three getters derive their result
 * instead of returning a field: getHostType works from protocol and device type, while
 * getScreenHeight and getScreenWidth combine the screen model with the stored size, all through
 * GXHostUtils. A shared static table groups device type names so that isSimilarDevices can compare
 * two of them.
 */
package com.norsaro.emulation;

import com.norsaro.emulation_common.GXHostUtils;
import com.norsaro.emulation_common.GXIHostConfig;

import java.util.Hashtable;

/**
 * Declared abstract with no constructor, so a concrete subclass is needed, and every field starts
 * at its Java default.
 */
public abstract class GXHostConfig implements GXIHostConfig
{
	private int m_language;
	private boolean m_isReplayEnabled;
	private String m_replayFile;
	private long m_replayDelay;
	private String m_hostAddress;
	private int m_hostPort;
	private String m_deviceType;
	private String m_realDeviceType;
	private String m_deviceName;
	private int m_screenModel;
	private String m_protocol;
	private String m_codePage;
	private String m_translationTable;
	private boolean m_upperCaseInput;
	private long m_connectTimeout;
	private boolean m_autoReconnect;
	private boolean m_isOffsetNeeded;
	private boolean m_sendAllFields;
	private boolean m_removeWindowFrame;
	private boolean m_isUse3rdParty;
	private boolean m_isUseSsh;
	private String m_secureId;
	private String m_securePassword;
	private String m_secureNewPassword;
	private String m_emulationName;
	private String m_hllapiName;
	private boolean m_use8BitData;
	private boolean m_writeHostBuffer;
	/**
	 * Both translation tables hold whatever array the setter received and stay null until set.
	 */
	private byte[] m_ebc2asc;
	private byte[] m_asc2ebc;
	private boolean m_isPrintingEnabled;
	private boolean m_isAutoWrap;

	private String m_utsConParm1;
	private String m_utsApplication;
	private String m_utsCsuId;

	private boolean m_useSSLConnectionToHost;
	private String m_keyStoreFileName;
	private String m_keyStorePasswordsFileName;
	private String m_keyStoreType;
	private boolean m_needClientAuth;
	private String m_keyStorePassword;
	private String m_keyPassword;

	private String m_serviceName;
	private String m_parameters;
	private String m_user;
	private boolean m_useCompression;

	/**
	 * These three flags are public and also read and written by isScreenRTL, setScreenRTL and the
	 * matching accessors, so a direct write and a setter call change the same state.
	 */
	public boolean isScreenRTL;
	public boolean isTypeRTL;
	public boolean isTabRTL;
	/**
	 * Stored sizes are not returned as they are: the screen getters pass them, together with the
	 * screen model, to GXHostUtils.
	 */
	private int m_screenWidth;
	private int m_screenHeight;

	/**
	 * Written as null explicitly, which matches the default for the other object fields.
	 */
	private String m_clientSeed = null;
	private String m_subPassword = null;
	private String m_currentLibrary = null;
	private String m_initialMenu = null;
	private String m_programToCall = null;

	private String m_kerberosServicesTicket = null;
	private String m_kerberosEncoding = null;

	public String getUTSConParm1()
	{
		return m_utsConParm1;
	}

	public void setUTSConParm1(String utsConParm1)
	{
		m_utsConParm1 = utsConParm1;
	}

	public String getUTSApplication()
	{
		return m_utsApplication;
	}

	public void setUTSApplication(String utsApplication)
	{
		m_utsApplication = utsApplication;
	}

	public String getUTSCSUId()
	{
		return m_utsCsuId;
	}

	public void setUTSCSUId(String utsCsuId)
	{
		m_utsCsuId = utsCsuId;
	}

	/*
	 * An array of char codes, index by an ebcdic char code. A char (String) is
	 * taken from the array using the ebcdic code, and used as the return value
	 * for the function. This translation table is either set internally or
	 * externally.
	 */
	public void setEbcdic2Ascii(byte[] ebc2asc)
	{
		// Keeps the caller's array reference rather than a copy, so later writes to that array
		// show up through getEbcdic2Ascii.
		m_ebc2asc = ebc2asc;
	}

	/*
	 * An array of char codes, index by an ascii char code. A char (String) is
	 * taken from the array using the ascii code, and used as the return value
	 * for the function. This translation table is either set internally or
	 * externally.
	 */
	public void setAscii2Ebcdic(byte[] asc2ebc)
	{
		m_asc2ebc = asc2ebc;
	}

	/**
	 * Returns the stored array itself, so a caller writing into it changes the table for every
	 * other reader.
	 */
	public byte[] getEbcdic2Ascii()
	{
		return m_ebc2asc;
	}

	public byte[] getAscii2Ebcdic()
	{
		return m_asc2ebc;
	}

	public int getLanguage()
	{
		return m_language;
	}

	public void setLanguage(int language)
	{
		m_language = language;
	}

	public boolean getIsReplayEnabled()
	{
		return m_isReplayEnabled;
	}

	public void setIsReplayEnabled(boolean value)
	{
		m_isReplayEnabled = value;
	}

	public String getReplayFile()
	{
		return m_replayFile;
	}

	public void setReplayFile(String value)
	{
		m_replayFile = value;
	}

	public long getReplayDelay()
	{
		return m_replayDelay;
	}

	public void setReplayDelay(long replayDelay)
	{
		m_replayDelay = replayDelay;
	}

	public String getHostAddress()
	{
		return m_hostAddress;
	}

	public void setHostAddress(String value)
	{
		m_hostAddress = value;
	}

	public int getHostPort()
	{
		return m_hostPort;
	}

	public void setHostPort(int value)
	{
		m_hostPort = value;
	}

	/**
	 * Recomputed on every call from the current protocol and device type, so it follows any later
	 * setProtocol or setDeviceType. Before either is set, both arguments are null.
	 */
	public int getHostType()
	{
		return GXHostUtils.getHostType(getProtocol(), getDeviceType());
	}

	public String getDeviceType()
	{
		return m_deviceType;
	}

	public void setDeviceType(String value)
	{
		m_deviceType = value;
	}

	public String getRealDeviceType()
	{
		return m_realDeviceType;
	}

	public void setRealDeviceType(String value)
	{
		m_realDeviceType = value;
	}

	public String getDeviceName()
	{
		return m_deviceName;
	}

	public void setDeviceName(String value)
	{
		m_deviceName = value;
	}

	/**
	 * Maps device type names to group numbers, and names that share a number count as similar. The
	 * table is filled once by the static block below. Because it is public and mutable, a put from
	 * anywhere changes the grouping for all callers. Hashtable accepts no null keys.
	 */
	public static final Hashtable<String, Integer> DEVICE_GROUPS = new Hashtable<String, Integer>();
	static
	{
		DEVICE_GROUPS.put("IBM-3278", 0);
		DEVICE_GROUPS.put("IBM-3279", 0);
		DEVICE_GROUPS.put("IBM-3287-1", 0);

		DEVICE_GROUPS.put("IBM-3477-FC", 1);
		DEVICE_GROUPS.put("IBM-3179", 1);
		DEVICE_GROUPS.put("IBM-3812-1", 1);
		DEVICE_GROUPS.put("IBM-5553-B01", 1);
		DEVICE_GROUPS.put("IBM-5555", 1);

		DEVICE_GROUPS.put("FUJITSU-6680-00", 4);
		DEVICE_GROUPS.put("FUJITSU-6680-02", 4);
		DEVICE_GROUPS.put("HITACHI-5601", 5);
		DEVICE_GROUPS.put("UNISYS-TD830", 2);
		DEVICE_GROUPS.put("UNISYS-TD830-ASCII", 2);

		// Group 3 also takes IBM-3151 and DG410 below, so either of them compares as similar to
		// VT100 or ANSI.
		DEVICE_GROUPS.put("VT220-7", 3);
		DEVICE_GROUPS.put("VT220-8", 3);
		DEVICE_GROUPS.put("VT100", 3);
		DEVICE_GROUPS.put("ANSI", 3);

		DEVICE_GROUPS.put("IBM-3151", 3);

		DEVICE_GROUPS.put("TN6530-8", 7);
		DEVICE_GROUPS.put("TN6530", 7);
		DEVICE_GROUPS.put("DG410", 3);

		DEVICE_GROUPS.put("Natural-Unix", 10);
		DEVICE_GROUPS.put("BS2000", 11);
	}

	/**
	 * Looks up both names and compares the boxed group numbers with equals. For example, VT100 and
	 * DG410 both map to 3 and give true, while IBM-3278 (0) and IBM-3179 (1) give false. The first
	 * name must be a key, because an unknown one makes get return null and the equals call then
	 * throws NullPointerException. An unknown second name only gives false, and a null name of
	 * either kind throws from Hashtable.get.
	 */
	public static boolean isSimilarDevices(String deviceName1,
			String deviceName2)
	{
		return DEVICE_GROUPS.get(deviceName1).equals(
				DEVICE_GROUPS.get(deviceName2));
	}

	public int getScreenModel()
	{
		return m_screenModel;
	}

	/**
	 * Changing the model also changes what getScreenHeight and getScreenWidth return, since both
	 * pass it to GXHostUtils.
	 */
	public void setScreenModel(int value)
	{
		m_screenModel = value;
	}

	public String getProtocol()
	{
		return m_protocol;
	}

	public void setProtocol(String value)
	{
		m_protocol = value;
	}

	public String getCodePage()
	{
		return m_codePage;
	}

	public void setCodePage(String codePage)
	{
		m_codePage = codePage;
	}

	public String getTranslationTable()
	{
		return m_translationTable;
	}

	public void setTranslationTable(String value)
	{
		m_translationTable = value;
	}

	public boolean getUpperCaseInput()
	{
		return m_upperCaseInput;
	}

	public void setUpperCaseInput(boolean value)
	{
		m_upperCaseInput = value;
	}

	public long getConnectTimeout()
	{
		return m_connectTimeout;
	}

	public void setConnectTimeout(long value)
	{
		m_connectTimeout = value;
	}

	public boolean getAutoReconnect()
	{
		return m_autoReconnect;
	}

	public void setAutoReconnect(boolean value)
	{
		m_autoReconnect = value;
	}

	public boolean isOffsetNeeded()
	{
		return m_isOffsetNeeded;
	}

	public void setOffsetNeeded(boolean value)
	{
		m_isOffsetNeeded = value;
	}

	public boolean shouldSendAllFields()
	{
		return m_sendAllFields;
	}

	public void setSendAllFields(boolean value)
	{
		m_sendAllFields = value;
	}

	public boolean shouldRemoveWindowFrame()
	{
		return m_removeWindowFrame;
	}

	public void setRemoveWindowFrame(boolean value)
	{
		m_removeWindowFrame = value;
	}

	public boolean getIsUse3rdParty()
	{
		return m_isUse3rdParty;
	}

	public void setIsUse3rdParty(boolean value)
	{
		m_isUse3rdParty = value;
	}

	/**
	 * Spelled getEmualtionName, and returns the value stored by setEmulationName.
	 */
	public String getEmualtionName()
	{
		return m_emulationName;
	}

	public void setEmulationName(String value)
	{
		m_emulationName = value;
	}

	public String getHllapiName()
	{
		return m_hllapiName;
	}

	public void setHllapiName(String name)
	{
		m_hllapiName = name;
	}

	public boolean getUse8BitData()
	{
		return m_use8BitData;
	}

	public void setUse8BitData(boolean use8BitData)
	{
		m_use8BitData = use8BitData;
	}

	public boolean isAutoWrap()
	{
		return m_isAutoWrap;
	}

	public void setAutoWrap(boolean value)
	{
		m_isAutoWrap = value;
	}

	public boolean isPrintingEnabled()
	{
		return m_isPrintingEnabled;
	}

	public void setPrintingEnabled(boolean value)
	{
		m_isPrintingEnabled = value;
	}

	public boolean getWriteHostBuffer()
	{
		return m_writeHostBuffer;
	}

	public void setWriteHostBuffer(boolean newValue)
	{
		m_writeHostBuffer = newValue;
	}

	public boolean getIsUseSsh()
	{
		return m_isUseSsh;
	}

	public void setIsUseSsh(boolean newValue)
	{
		m_isUseSsh = newValue;
	}

	/**
	 * The host username and both passwords live in the m_secure fields. getHostUsername reads
	 * m_secureId, and the password getters read m_securePassword and m_secureNewPassword.
	 */
	public String getHostUsername()
	{
		return m_secureId;
	}

	public String getHostPassword()
	{
		return m_securePassword;
	}

	public String getHostNewPassword()
	{
		return m_secureNewPassword;
	}

	public void setHostUsername(String username)
	{
		m_secureId = username;
	}

	public void setHostPassword(String password)
	{
		m_securePassword = password;
	}

	public void setHostNewPassword(String newPassword)
	{
		m_secureNewPassword = newPassword;
	}

	public boolean isSSLConnectionToHost()
	{
		return m_useSSLConnectionToHost;
	}

	public void setSSLConnectionToHost(boolean useSSL)
	{
		m_useSSLConnectionToHost = useSSL;
	}

	public String getKeyStoreFileName()
	{
		return m_keyStoreFileName;
	}

	public void setKeyStoreFileName(String keyStoreFileName)
	{
		m_keyStoreFileName = keyStoreFileName;
	}

	public String getKeyStorePasswordsFileName()
	{
		return m_keyStorePasswordsFileName;
	}

	public void setKeyStorePasswordsFileName(String keyStorePasswordsFileName)
	{
		m_keyStorePasswordsFileName = keyStorePasswordsFileName;
	}

	public String getKeyStorePassword()
	{
		return m_keyStorePassword;
	}

	public void setKeyStorePassword(String keyStorePassword)
	{
		m_keyStorePassword = keyStorePassword;
	}

	public String getKeyPassword()
	{
		return m_keyPassword;
	}

	public void setKeyPassword(String keyPassword)
	{
		m_keyPassword = keyPassword;
	}

	public String getKeyStoreType()
	{
		return m_keyStoreType;
	}

	public void setKeyStoreType(String keyStoreType)
	{
		m_keyStoreType = keyStoreType;
	}

	public boolean getNeedClientAuth()
	{
		return m_needClientAuth;
	}

	public void setNeedClientAuth(boolean needClientAuth)
	{
		m_needClientAuth = needClientAuth;
	}

	public String getServiceName()
	{
		return m_serviceName;
	}

	public void setServiceName(String serviceName)
	{
		m_serviceName = serviceName;
	}

	public boolean getUseCompression()
	{
		return m_useCompression;
	}

	/**
	 * The parameter named use3270E is stored as the compression flag that getUseCompression
	 * returns.
	 */
	public void setUseCompression(boolean use3270E)
	{
		m_useCompression = use3270E;
	}

	public boolean isScreenRTL()
	{
		return isScreenRTL;
	}

	public boolean isTabRTL()
	{
		return isTabRTL;
	}

	public boolean isTypeRTL()
	{
		return isTypeRTL;
	}

	public void setScreenRTL(boolean isRTL)
	{
		isScreenRTL = isRTL;
	}

	public void setTypeRTL(boolean isRTL)
	{
		isTypeRTL = isRTL;
	}

	public void setTabRTL(boolean isRTL)
	{
		isTabRTL = isRTL;
	}

	/**
	 * Hands the screen model and the stored height to GXHostUtils.getScreenRows and returns its
	 * result, so the value given to setScreenHeight need not come back unchanged. With nothing
	 * set, the stored height passed along is 0.
	 */
	public int getScreenHeight()
	{
		return GXHostUtils
				.getScreenRows(this.getScreenModel(), m_screenHeight);

	}

	/**
	 * Stores the raw row count only; getScreenHeight resolves it against the screen model on each
	 * read.
	 */
	public void setScreenHeight(int screenRows)
	{
		m_screenHeight = screenRows;

	}

	/**
	 * @return the number of columns in the host 'default' screen
	 */
	public int getScreenWidth()
	{
		// Works like getScreenHeight, passing the model and the stored width to
		// GXHostUtils.getScreenColumns.
		return GXHostUtils.getScreenColumns(this.getScreenModel(),
				m_screenWidth);
	}

	/**
	 * @param screenColumns
	 *            - the number of columns in the host 'default' screen
	 */
	public void setScreenWidth(int screenColumns)
	{
		m_screenWidth = screenColumns;

	}

	public String getParameters()
	{
		return m_parameters;
	}

	public void setParameters(String parameters)
	{
		m_parameters = parameters;
	}

	public String getUser()
	{
		return m_user;

	}

	public void setUser(String user)
	{
		m_user = user;

	}

	public String getClientSeed()
	{
		return m_clientSeed;
	}

	public void setClientSeed(String clientSeed)
	{
		m_clientSeed = clientSeed;
	}

	public String getSubPassword()
	{
		return m_subPassword;
	}

	public void setSubPassword(String subPassword)
	{
		m_subPassword = subPassword;
	}

	public String getCurrentLibrary()
	{
		return m_currentLibrary;
	}

	public void setCurrentLibrary(String currentLibrary)
	{
		m_currentLibrary = currentLibrary;
	}

	public String getInitialMenu()
	{
		return m_initialMenu;
	}

	public void setInitialMenu(String initialMenu)
	{
		m_initialMenu = initialMenu;
	}

	public String getProgramToCall()
	{
		return m_programToCall;
	}

	public void setProgramToCall(String programToCall)
	{
		m_programToCall = programToCall;
	}

	public String getKerberosServicesTicket()
	{
		return m_kerberosServicesTicket;
	}

	public void setKerberosServicesTicket(String kerberosServicesTicket)
	{
		m_kerberosServicesTicket = kerberosServicesTicket;
	}

	public String getKerberosEncoding()
	{
		return m_kerberosEncoding;
	}

	public void setKerberosEncoding(String kerberosEncoding)
	{
		m_kerberosEncoding = kerberosEncoding;
	}
}
