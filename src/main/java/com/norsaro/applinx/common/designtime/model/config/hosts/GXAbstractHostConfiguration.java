/*
 * Defines the settings shared by every host connection kind, along with the enums that describe
 * them: host category, code page, screen model, protocol, key store type and device type. Each
 * enum maps its constants to a display or code string. Each also has a static lookup that turns a
 * stored string back into a constant and throws IllegalStateException when nothing matches.
 * Subclasses fix the category and the toInt value, and preset device type and protocol in their
 * constructors. Code page, connection timeout and key store get a default filled in on first read
 * when unset, so those fields are only reliable through their getters. Equality and hashing follow
 * the GUID, while ordering follows the name.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.applinx.common.designtime.model.GXServerProperties;
import com.norsaro.applinx.common.designtime.model.config.GXKeyStoreConfiguration;
import com.norsaro.util.GXEnvironmentUtils;
import com.norsaro.util.GXSize;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.serialization.xml.GXXStreamObsoleteMembers;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.text.MessageFormat;

@GXXStreamObsoleteMembers(
	{"useSSLConnection", "keyType", "keyFile", "passwordKeyFile", "clientAuthentication"})
public abstract class GXAbstractHostConfiguration
		implements
			GXIDisplayHostConfiguration,
			Comparable<GXAbstractHostConfiguration>
{
	// Only HITACHI passes the Windows-only and 32-bit-only flags; every other category leaves both
	// false.
	public enum GXHostCategory
	{
		AS400("AS/400"), IBM_MF("MainFrame"), NATUX("Natural-Unix"), FUJITSU("Fujitsu"), UNISYS(
				"Unisys"), BS2000("BS2000"), TANDEM("Tandem"), HITACHI("Hitachi", true, true), VT(
				"VT");

		private static final long serialVersionUID = 1L;

		private String m_displayValue;

		private boolean m_isWindowsOnly = false;

		private boolean m_is32bitOnly = false;

		private GXHostCategory(String displayValue)
		{
			this.m_displayValue = displayValue;
		}

		private GXHostCategory(String displayValue, boolean isWindowsOnly)
		{
			this(displayValue);
			this.m_isWindowsOnly = isWindowsOnly;
		}

		private GXHostCategory(String displayValue, boolean isWindowsOnly, boolean is32bitOnly)
		{
			this(displayValue, isWindowsOnly);
			this.m_is32bitOnly = is32bitOnly;
		}

		public String toString()
		{
			return m_displayValue;
		}

		/**
		 * Matches against the display string, not the constant name, and ignores case. So "as/400"
		 * yields AS400, while "AS400" matches no display string and throws.
		 */
		public static GXHostCategory getHostCategoryByName(String name) throws IllegalStateException
		{
			for (GXHostCategory category : values())
			{
				if (category.toString().equalsIgnoreCase(name))
				{
					return category;
				}
			}
			throw new IllegalStateException("Illegal host category: " + name);
		}

		public boolean isWindowsOnly()
		{
			return m_isWindowsOnly;
		}

		public boolean is32bitOnly()
		{
			return m_is32bitOnly;
		}

		/**
		 * Whether this host category can run on the current OS and architecture.
		 */
		public boolean isSupported()
		{
			// Each flag restricts only when it is set, so a category with both flags false is
			// supported everywhere. HITACHI needs a Windows OS whose reported architecture equals
			// the 32-bit value.
			return (!isWindowsOnly() || GXEnvironmentUtils.isWindowsOS())
					&& (!is32bitOnly() || GXServerProperties.GXServerOSArchitecture.BIT32.getArch().equals(
							GXEnvironmentUtils.getArch()));
		}
	}

	// toString joins the code and the language label with " - ", so CP285 prints as "285 - UK".
	public enum GXCodePage
	{
		CP037("037", "US, Belgium, Brazil, Canada, Netherlands, Portugal"),
		CP273("273", "Germany, Austria"),
		CP274("274", "Belgium Old"),
		CP275("275", "Brazil Old"),
		CP277("277", "Denmark, Norway"),
		CP278("278", "Finland, Sweden"),
		CP280("280", "Italy"),
		CP284("284", "Spain, Latin America"),
		CP285("285", "UK"),
		CP297("297", "France"),
		CP420("420", "Arabic"),
		CP424("424", "Hebrew New Code"),
		CP500("500", "Multilingual"),
		CP803("803", "Hebrew Old Code"),
		CP838("838", "Thai"),
		CP870("870", "Latin 2 (EBCDIC Multilingual)"),
		CP875("875", "Greece"),
		CP905("905", "Turkish-Extended Code Page"),
		CP930("930", "Japan Katakana Ex"),
		CP933("933", "Korean"),
		CP935("935", "Simplified Chinese"),
		CP937("937", "Traditional Chinese"),
		CP939("939", "Japan English Ex"),
		CP1025("1025", "1025 - Cyrillic"),
		CP1026("1026", "Turkish"),
		CP1130("1130", "Vietnamese"),
		CP1155("1155", "Turkish - Euro support"),
		CP1097("1097", "Farsi"),
		CP1500("1500", "Multilingual Swiss"),
		CPSJIS("SJIS", "Japanese SJIS"),
		CPEUC("EUC", "Japanese EUC"),
		CP874("874", "Thai"),
		CP916("916", "Hebrew"),
		CP932("932", "Japanese ISO"),
		CP1011("1011", "German"),
		CP1024("1024", "Portuguese"),
		CP1090("1090", "Decimal Special Graphics"),
		CP1100("1100", "Multi"),
		CP1134("1134", "Hebrew 7-bit"),
		CP3000("3000", "Line Drawing"),
		CP4001("4001", "International"),
		CP4002("4002", "Multilingual"),
		CP4040("4040", "Session 3151 Initial"),
		CP4041("4041", "Session 3151"),
		CP4090("4090", "ANSI Special Graphics"),

		CP8000("8000", "ISO-8859-1"),

		UNKNOWN("", "Unknown"),
		;

		private static final long serialVersionUID = 1L;

		@XStreamAlias("code")
		private String m_code;

		@XStreamAlias("language")
		private String m_language;

		private GXCodePage(String code, String language)
		{
			this.m_code = code;
			this.m_language = language;
		}

		public String toString()
		{
			return m_code + " - " + m_language;
		}

		/**
		 * An empty number maps to UNKNOWN before the search. Otherwise the code must match
		 * exactly, including case, so "SJIS" finds CPSJIS but "sjis" throws.
		 */
		public static GXCodePage getCodePageByNumber(String codePageNumber) throws IllegalStateException
		{
			if (GXStringUtil.isStringEmpty(codePageNumber))
			{
				return UNKNOWN;
			}
			for (GXCodePage code : values())
			{
				if (code.getCode().equals(codePageNumber))
				{
					return code;
				}
			}
			throw new IllegalStateException("Illegal code page: " + codePageNumber);
		}

		public String getCode()
		{
			return m_code;
		}

		public String getLanguage()
		{
			return m_language;
		}
	}

	public enum GXDeviceModel
	{
		/**
		 * Constructor arguments are number, then height, then width, so MODEL5 is 27 rows by 132
		 * columns. CUSTOM and UNDEFINED carry 0 for both.
		 */
		MODEL2("2", 24, 80), MODEL3("3", 32, 80), MODEL4("4", 43, 80), MODEL5("5", 27, 132), CUSTOM(
				"Customize", 0, 0), UNDEFINED("", 0, 0);

		private static final long serialVersionUID = 1L;
		/**
		 * MessageFormat fills the placeholders with height then width, giving "(24*80)" for
		 * MODEL2.
		 */
		private static final String displayFormat = "({0}*{1})";

		@XStreamAlias("numberValue")
		private String m_numberValue;
		@XStreamAlias("width")
		private int m_width;
		@XStreamAlias("height")
		private int m_height;

		private GXDeviceModel(String numberValue, int height, int width)
		{
			this.m_numberValue = numberValue;
			this.m_width = width;
			this.m_height = height;
		}

		public String toString()
		{
			// Concatenates the number with the display value. MODEL2 prints "2(24*80)", CUSTOM
			// prints "Customize" and UNDEFINED prints "Undefined".
			return m_numberValue + getDisplayValue();
		}

		public static GXDeviceModel getDeviceModelByNumber(String number) throws IllegalStateException
		{
			// The literal text "null" is handled like a null or empty argument and yields
			// UNDEFINED.
			if (number == null || number.equals("") || number.equals("null"))
			{
				return UNDEFINED;
			}
			// The first pass matches the bare number ignoring case, so "customize" finds CUSTOM.
			// The second pass accepts the full toString form, so "4(43*80)" finds MODEL4; anything
			// else throws.
			for (GXDeviceModel model : values())
			{
				if (model.getNumberValue().equalsIgnoreCase(number))
				{
					return model;
				}
			}
			for (GXDeviceModel model : values())
			{
				if (model.toString().equalsIgnoreCase(number))
				{
					return model;
				}
			}
			throw new IllegalStateException("Illegal model number: " + number);
		}

		public String getNumberValue()
		{
			return m_numberValue;
		}

		public String getDisplayValue()
		{
			// CUSTOM gets no size suffix and UNDEFINED gets a label instead, since their 0 sizes
			// would otherwise print "(0*0)".
			if (m_numberValue.equals("Customize"))
			{
				return "";
			}
			else if (m_numberValue.equals(""))
			{
				return "Undefined";
			}
			return MessageFormat.format(displayFormat, m_height, m_width);
		}

		public int getWidth()
		{
			return m_width;
		}

		public int getHeight()
		{
			return m_height;
		}
	}

	public enum GXDeviceProtocol
	{
		TN3270("TN3270"), TN3270E("TN3270E"), TN5250E("TN5250E"), TN5250("TN5250"), TN6680("TN6680"), TN560(
				"TN560"), TELNET("TELNET"), TN6530("TN6530"), _9750("9750"), NATURAL_NSW(
				"Natural-NSW"), NATURAL_APX("Natural-APX");

		private static final long serialVersionUID = 1L;

		@XStreamAlias("displayValue")
		private String m_displayValue;

		private GXDeviceProtocol(String displayValue)
		{
			this.m_displayValue = displayValue;
		}

		public String toString()
		{
			return m_displayValue;
		}

		public static GXDeviceProtocol getDeviceProtocolByName(String name)
				throws IllegalStateException
		{
			// Lookup is by display string ignoring case, so _9750 matches "9750" and NATURAL_NSW
			// matches "natural-nsw".
			for (GXDeviceProtocol protocol : values())
			{
				if (protocol.toString().equalsIgnoreCase(name))
				{
					return protocol;
				}
			}
			throw new IllegalStateException("Illegal protocol: " + name);
		}
	}

	public enum GXKeyStoreType
	{
		JCEKS("JCEKS"), PKCS12("PKCS12"), JKS("JKS");

		private static final long serialVersionUID = 1L;

		@XStreamAlias("displayValue")
		private String m_displayValue;

		private GXKeyStoreType(String displayValue)
		{
			this.m_displayValue = displayValue;
		}

		public String toString()
		{
			return m_displayValue;
		}

		/**
		 * Same case-insensitive match on the display value, which here is spelled like the
		 * constant name.
		 */
		public static GXKeyStoreType getKeyStoreType(String name) throws IllegalStateException
		{
			for (GXKeyStoreType keyStore : values())
			{
				if (keyStore.toString().equalsIgnoreCase(name))
				{
					return keyStore;
				}
			}
			throw new IllegalStateException("Illegal key store type: " + name);
		}
	}

	public enum GXDeviceType
	{
		IBM3278("IBM-3278"), IBM3279("IBM-3279"), IBM3287("IBM-3287-1"), IBM3477_FC(
				"IBM-3477-FC"), IBM3179("IBM-3179"), IBM3812("IBM-3812-1"), IBM5553(
				"IBM-5553-B01"), IBM5555("IBM-5555"), HP700_92("HP700/92"), FUJITSU6680_00(
				"FUJITSU-6680-00"), FUJITSU6680_02("FUJITSU-6680-02"), HITACHI5601(
				"HITACHI-5601"), UNISYS_TD830("UNISYS-TD830-EBCDIC"), UNISYS_TD830ASCII(
				"UNISYS-TD830-ASCII"), VT220_7("VT220-7"), VT220_8("VT220-8"), VT100(
				"VT100"), ANSI("ANSI"), IBM3151("IBM-3151"), TN6530("TN6530-8"), TN6530_OLD(
				"TN6530"), DG("DG410"), BS2000("BS2000"), NATURAL_UNIX("Natural-Unix"), UNDEFINED(
				"");

		private static final long serialVersionUID = 1L;

		@XStreamAlias("displayValue")
		private String m_displayValue;

		private GXDeviceType(String displayValue)
		{
			this.m_displayValue = displayValue;
		}

		public String toString()
		{
			return m_displayValue;
		}

		public static GXDeviceType getDeviceTypeByName(String name) throws IllegalStateException
		{
			// The name must not be null, since it is dereferenced here. An empty name returns
			// UNDEFINED directly.
			if (name.equalsIgnoreCase(""))
			{
				return UNDEFINED;
			}
			else if (name.equalsIgnoreCase("UNISYS-TD830"))
			{
				return UNISYS_TD830;
			}
			for (GXDeviceType device : values())
			{
				if (device.toString().equalsIgnoreCase(name))
				{
					return device;
				}
			}
			throw new IllegalStateException("Illegal device type: " + name);
		}

	}

	private static final long serialVersionUID = 1L;

	// Substituted by getConnectionTimeout when the stored value is 0.
	private static final int DEFAULT_CONNECTION_TIMEOUT = 30000;

	// Port of a new configuration until setPort is called.
	private static final int HOST_DEFAULT_PORT = 23;

	@XStreamAlias("name")
	private String m_name = "";

	@XStreamAlias("address")
	private String m_address;

	@XStreamAlias("port")
	private int m_port = HOST_DEFAULT_PORT;

	@XStreamAlias("protocol")
	private GXDeviceProtocol m_protocol;

	@XStreamAlias("deviceType")
	private GXDeviceType m_deviceType;

	// New configurations start as MODEL2, 24 rows by 80 columns.
	@XStreamAlias("model")
	private GXDeviceModel m_model = GXDeviceModel.MODEL2;

	// May stay null in the field; getCodePage replaces null with CP037.
	@XStreamAlias("codePage")
	private GXCodePage m_codePage;

	// Drives equals and hashCode, and stays null until setGuid is called.
	@XStreamAlias("guid")
	private String m_guid;
	
	// 0 means unset; getConnectionTimeout swaps it for 30000.
	@XStreamAlias("connectionTimeout")
	private int m_connectionTimeout;

	@XStreamAlias("autoReconnect")
	private boolean m_autoReconnect;

	@XStreamAlias("inputToUppercase")
	private boolean m_inputToUppercase;
	
	@XStreamAlias("revision")
	private long m_revision;
	
	// Holds the SSL flag for this host; created lazily by getKeyStore.
	@XStreamAlias("keyStore")
	private GXKeyStoreConfiguration m_keyStore;	

	

	@Override
	public String getGuid()
	{
		return m_guid;
	}

	public void setGuid(String guid)
	{
		this.m_guid = guid;
	}

	@Override
	public GXDeviceProtocol getProtocol()
	{
		return m_protocol;
	}

	public void setProtocol(GXDeviceProtocol protocol)
	{
		this.m_protocol = protocol;
	}

	@Override
	public GXDeviceType getDeviceType()
	{
		return m_deviceType;
	}

	public void setDeviceType(GXDeviceType deviceType)
	{
		this.m_deviceType = deviceType;
	}

	@Override
	public String getAddress()
	{
		return m_address;
	}

	public void setAddress(String address)
	{
		this.m_address = address;
	}

	@Override
	public int getPort()
	{
		return m_port;
	}

	public void setPort(int port)
	{
		this.m_port = port;
	}

	@Override
	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		this.m_name = name;
	}

	@Override
	public GXDeviceModel getModel()
	{
		return m_model;
	}

	public void setModel(GXDeviceModel model)
	{
		this.m_model = model;
	}

	@Override
	public GXCodePage getCodePage()
	{
		// A null code page becomes CP037 and is kept, as happens on subclasses whose constructor
		// sets none. So setCodePage(null) reverts to CP037 on the next read.
		if (m_codePage == null)
		{
			m_codePage = GXCodePage.CP037;
		}
		return m_codePage;
	}
	
	public void setCodePage(GXCodePage codePage)
	{
		this.m_codePage = codePage;
	}

	@Override
	public int compareTo(GXAbstractHostConfiguration o)
	{
		// A null argument sorts before this one. Otherwise order is the string order of toString,
		// which returns the name, so "Alpha" precedes "Beta".
		if (o == null)
		{
			return 1;
		}
		else
		{
			return this.toString().compareTo(o.toString());
		}
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (!(obj instanceof GXAbstractHostConfiguration))
		{
			return false;
		}
		else
		{
			GXAbstractHostConfiguration other = (GXAbstractHostConfiguration) obj;
			
			// Objects are equal only when both GUIDs are non-null and equal. If either GUID is
			// null the result is false.
			if (m_guid != null && other.m_guid != null)
			{
				return this.m_guid.equals(other.m_guid);
			}
		}
		
		return false;
	}
	
	@Override
	public int hashCode()
	{
		// Agrees with equals when a GUID is set; without one the identity hash is used.
		if (this.getGuid() != null)
		{
			return this.getGuid().hashCode();
		}
		return super.hashCode();
	};

	@Override
	abstract public int toInt();

	@Override
	public abstract GXHostCategory getCategory();

	@Override
	public int getConnectionTimeout()
	{
		// A stored 0 is replaced by 30000 and kept, so a timeout of 0 cannot be held. Negative
		// values pass through unchanged.
		if (m_connectionTimeout == 0)
		{
			m_connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
		}
		return m_connectionTimeout;
	}
	
	public void setConnectionTimeout(int connectionTimeout)
	{
		this.m_connectionTimeout = connectionTimeout;
	}

	@Override
	public boolean isAutoReconnect()
	{
		return m_autoReconnect;
	}

	public void setAutoReconnect(boolean autoReconnect)
	{
		this.m_autoReconnect = autoReconnect;
	}

	@Override
	public boolean isInputToUppercase()
	{
		return m_inputToUppercase;
	}

	public void setInputToUppercase(boolean inputToUppercase)
	{
		m_inputToUppercase = inputToUppercase;
	}

	@Override
	public boolean isUseSSLConnection()
	{
		// Both reading and writing the SSL flag go through getKeyStore, so either call creates the
		// key store if it is absent.
		return getKeyStore().isUseSSLConnection();
	}

	public void setUseSSLConnection(boolean useSSLConnection)
	{
		getKeyStore().setUseSSLConnection(useSSLConnection);
	}
	
	@Override
	public long getRevision()
	{
		return m_revision;
	}

	@Override
	public void setRevision(long revision)
	{
		m_revision = revision;
	};
	
	public GXKeyStoreConfiguration getKeyStore()
	{
		if (m_keyStore == null)
		{
			// Lazy creation means this getter never returns null.
			setKeyStore();
		}
		return m_keyStore;
	}

	// Each call installs a fresh GXKeyStoreConfiguration, discarding any existing one and its
	// settings.
	public void setKeyStore()
	{
		m_keyStore = new GXKeyStoreConfiguration();
	}

	@Override
	public String toString()
	{
		// compareTo sorts by this name.
		return getName();
	}

	@Override
	public int getRowsCount()
	{
		// Rows come from the model height, plus one when the subclass implements
		// GXIStatusLineSupport and has its status line on. For example, a BS2000 host on MODEL2
		// with the status line gives 25.
		int rows = getHeight();

		if (this instanceof GXIStatusLineSupport)
		{
			if (((GXIStatusLineSupport) this).isStatusLine())
			{
				rows++;
			}
		}

		return rows;
	}

	// Width and height always come from the model enum, so CUSTOM and UNDEFINED both give 0.
	public int getWidth()
	{
		return getModel().getWidth();
	}

	public int getHeight()
	{
		return getModel().getHeight();
	}

	/**
	 * Returns the data screen size.
	 */
	@Override
	public GXSize getModelScreenSize()
	{
		// Width comes first, then height, so MODEL5 gives 132 by 27. Unlike getRowsCount, no
		// status line row is added.
		return new GXSize(getWidth(), getHeight());
	}	
}
