package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

// ----------------------------------------------------------------------------------------
// <Host>
// ----------------------------------------------------------------------------------------
public class Host_Element extends GXXmlbindAbstractElement
{
	/**
	 * Serialization version id for this class.
	 */
	private static final long serialVersionUID = 19L;


	/**
	 * The XML element name returned by ___get_XmlElementName. It is static, so every Host_Element
	 * shares it.
	 */
	private static String m__classname = "Host";
	
	/**
	 * Shared by every instance and filled only by the static block. Callers see it through an
	 * Enumeration, not as a copy of the list.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Defaults for each attribute. Each one is used when the attribute is absent on read, and as
	 * the initial value of the matching non-string field.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Port = 23;
	public static final long ATT_DEF_VALUES_TABLE_ConnectTimeout = 30000L;
	/**
	 * String defaults are returned by the getters while the field is null. The string fields
	 * themselves start as null, not as these values.
	 */
	public static final String ATT_DEF_VALUES_TABLE_CodePage = "";
	public static final String ATT_DEF_VALUES_TABLE_TranslationTable = "";
	public static final String ATT_DEF_VALUES_TABLE_Protocol = "";
	public static final String ATT_DEF_VALUES_TABLE_Address = "";
	public static final String ATT_DEF_VALUES_TABLE_Model = "";
	/**
	 * The only string defaults that are not empty are AutoReconnect and UppercaseInput, both "N".
	 */
	public static final String ATT_DEF_VALUES_TABLE_AutoReconnect = "N";
	public static final String ATT_DEF_VALUES_TABLE_UppercaseInput = "N";
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	public static final String ATT_DEF_VALUES_TABLE_FMSymbol = "";
	public static final int ATT_DEF_VALUES_TABLE_Type = 0;
	/**
	 * Values used for Type. The default, ATT_DEF_VALUES_TABLE_Type, is 0, which is the same value
	 * as HOST_TYPE_DISPLAY.
	 */
	public static final int ATT_Type_HOST_TYPE_DISPLAY = 0;
	public static final int ATT_Type_HOST_TYPE_CICS = 1;
	public static final int ATT_Type_HOST_TYPE_CICS_LU62 = 2;
	public static final String ATT_DEF_VALUES_TABLE_Userid = "";
	public static final String ATT_DEF_VALUES_TABLE_Password = "";
	public static final String ATT_DEF_VALUES_TABLE_EmulationName = "";
	public static final String ATT_DEF_VALUES_TABLE_Libraries = "";
	public static final long ATT_DEF_VALUES_TABLE_ResponseTimeout = 30000L;
	public static final String ATT_DEF_VALUES_TABLE_RPCDebugLog = "";
	public static final String ATT_DEF_VALUES_TABLE_DupSymbol = "";
	public static final boolean ATT_DEF_VALUES_TABLE_UsePool = false;
	public static final int ATT_DEF_VALUES_TABLE_PoolMinSize = 0;
	public static final int ATT_DEF_VALUES_TABLE_PoolMaxSize = 0;
	public static final boolean ATT_DEF_VALUES_TABLE_UseCompression = false;
	public static final boolean ATT_UseCompression_true = true;
	public static final boolean ATT_UseCompression_false = false;
	public static final String UseCompression_string_true = "true";
	public static final String UseCompression_string_false = "false";
	public static final boolean UseCompression_boolean_true = true;
	public static final boolean UseCompression_boolean_false = false;
	public static final String ATT_DEF_VALUES_TABLE_Service = "";
	public static final boolean ATT_DEF_VALUES_TABLE_SupportNaturalConnection = false;
	public static final boolean ATT_SupportNaturalConnection_true = true;
	public static final boolean ATT_SupportNaturalConnection_false = false;
	public static final String SupportNaturalConnection_string_true = "true";
	public static final String SupportNaturalConnection_string_false = "false";
	public static final boolean SupportNaturalConnection_boolean_true = true;
	public static final boolean SupportNaturalConnection_boolean_false = false;
	/**
	 * Allow8BitData is the only boolean attribute whose default is true.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_Allow8BitData = true;
	public static final boolean ATT_Allow8BitData_true = true;
	public static final boolean ATT_Allow8BitData_false = false;
	public static final String Allow8BitData_string_true = "true";
	public static final String Allow8BitData_string_false = "false";
	public static final boolean Allow8BitData_boolean_true = true;
	public static final boolean Allow8BitData_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_Use3rdParty = false;
	public static final boolean ATT_Use3rdParty_true = true;
	public static final boolean ATT_Use3rdParty_false = false;
	public static final String Use3rdParty_string_true = "true";
	public static final String Use3rdParty_string_false = "false";
	public static final boolean Use3rdParty_boolean_true = true;
	public static final boolean Use3rdParty_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_UseSsh = false;
	public static final boolean ATT_UseSsh_true = true;
	public static final boolean ATT_UseSsh_false = false;
	public static final String UseSsh_string_true = "true";
	public static final String UseSsh_string_false = "false";
	public static final boolean UseSsh_boolean_true = true;
	public static final boolean UseSsh_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_AutoWrap = false;
	public static final boolean ATT_AutoWrap_true = true;
	public static final boolean ATT_AutoWrap_false = false;
	public static final String AutoWrap_string_true = "true";
	public static final String AutoWrap_string_false = "false";
	public static final boolean AutoWrap_boolean_true = true;
	public static final boolean AutoWrap_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_OffsetNeeded = false;
	public static final boolean ATT_OffsetNeeded_true = true;
	public static final boolean ATT_OffsetNeeded_false = false;
	public static final String OffsetNeeded_string_true = "true";
	public static final String OffsetNeeded_string_false = "false";
	public static final boolean OffsetNeeded_boolean_true = true;
	public static final boolean OffsetNeeded_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_RemoveWindowFrame = false;
	public static final boolean ATT_RemoveWindowFrame_true = true;
	public static final boolean ATT_RemoveWindowFrame_false = false;
	public static final String RemoveWindowFrame_string_true = "true";
	public static final String RemoveWindowFrame_string_false = "false";
	public static final boolean RemoveWindowFrame_boolean_true = true;
	public static final boolean RemoveWindowFrame_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_SendAllFields = false;
	public static final boolean ATT_SendAllFields_true = true;
	public static final boolean ATT_SendAllFields_false = false;
	public static final String SendAllFields_string_true = "true";
	public static final String SendAllFields_string_false = "false";
	public static final boolean SendAllFields_boolean_true = true;
	public static final boolean SendAllFields_boolean_false = false;
	public static final int ATT_DEF_VALUES_TABLE_ScreenWidth = 80;
	public static final int ATT_DEF_VALUES_TABLE_ScreenHeight = 24;
	public static final String ATT_DEF_VALUES_TABLE_Parameters = "";
	public static final String ATT_DEF_VALUES_TABLE_Guid = "";
	public static final long ATT_DEF_VALUES_TABLE_Revision = 0;
	public static final boolean ATT_DEF_VALUES_TABLE_AllowStatusLine = false;
	public static final boolean ATT_AllowStatusLine_true = true;
	public static final boolean ATT_AllowStatusLine_false = false;
	public static final String AllowStatusLine_string_true = "true";
	public static final String AllowStatusLine_string_false = "false";
	public static final boolean AllowStatusLine_boolean_true = true;
	public static final boolean AllowStatusLine_boolean_false = false;

	/**
	 * Fills the shared list of child-element getters once, when the class loads. The order of
	 * these calls sets the order returned by ___getContentGetMethods, and it matches the order in
	 * which writeObjectData and readObjectData handle the child elements. Keep the two in step
	 * when adding a child.
	 */
	static
	{
		try
		{
			// Each getter is looked up by name, and a lookup that throws is swallowed. A renamed
			// or removed getter therefore drops out of the child list with no error, and the
			// remaining entries shift up.
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getDevice"));
		}
		catch (Exception ex)
		{

		}
		try
		{
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getLanguage"));
		}
		catch (Exception ex)
		{

		}
		try
		{
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getEmulationMessageQueue"));
		}
		catch (Exception ex)
		{

		}
		try
		{
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getLU62"));
		}
		catch (Exception ex)
		{

		}
		try
		{
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getSecurity"));
		}
		catch (Exception ex)
		{

		}
		try
		{
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getUTS"));
		}
		catch (Exception ex)
		{

		}
		try
		{
			m_contentGetMethods.addElement(Host_Element.class.getMethod("getSSL"));
		}
		catch (Exception ex)
		{

		}
	}
	
	public Host_Element()
	{
	}

	/**
	 * Test-only constructor that fills the element with random values. Passing false throws before
	 * any field is touched.
	 */
	public Host_Element(boolean isTest)
	{
		super();

		//only allowed in "test" context; fills the element with random values
		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		// Each attribute is assigned with a 50% chance and otherwise keeps its field default.
		// Repeated runs produce elements that differ in which attributes are set.
		GXRandom randomizer = GXRandom.instance();
		//Attributes
		   if (randomizer.nextBoolean())
	     { m_Port = randomizer.nextInt(); }
		   if (randomizer.nextBoolean())
	     { m_ConnectTimeout = randomizer.nextLong(); }
		   // String attributes get a printable string whose length is drawn from
		   // randomizer.nextInt(50).
		   if (randomizer.nextBoolean())
	     { m_CodePage = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_TranslationTable = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Protocol = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Address = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Model = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     {
		 	 // nextInt(2) + 1 yields 1 or 2, selecting "Y" or "N". Every case label is reachable.
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_AutoReconnect = "Y";
				break;
			case 2:
				m_AutoReconnect = "N";
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_UppercaseInput = "Y";
				break;
			case 2:
				m_UppercaseInput = "N";
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     { m_Name = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_FMSymbol = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     {
		 	 // nextInt(3) + 1 yields 1 to 3, one case for each of the three host type constants.
		 	 switch (randomizer.nextInt(3) + 1){
			case 1:
				m_Type = ATT_Type_HOST_TYPE_DISPLAY;
				break;
			case 2:
				m_Type = ATT_Type_HOST_TYPE_CICS;
				break;
			case 3:
				m_Type = ATT_Type_HOST_TYPE_CICS_LU62;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     { m_Userid = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Password = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_EmulationName = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Libraries = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_ResponseTimeout = randomizer.nextLong(); }
		   if (randomizer.nextBoolean())
	     { m_RPCDebugLog = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_DupSymbol = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     {
		 	 // The pool flag is set from the UsePool_ constants, which are declared beside
		 	 // m_UsePool further down, not in the block at the top.
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_UsePool = UsePool_boolean_true;
				break;
			case 2:
				m_UsePool = UsePool_boolean_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     { m_PoolMinSize = randomizer.nextInt(); }
		   if (randomizer.nextBoolean())
	     { m_PoolMaxSize = randomizer.nextInt(); }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_UseCompression = ATT_UseCompression_true;
				break;
			case 2:
				m_UseCompression = ATT_UseCompression_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     { m_Service = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_SupportNaturalConnection = ATT_SupportNaturalConnection_true;
				break;
			case 2:
				m_SupportNaturalConnection = ATT_SupportNaturalConnection_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_Allow8BitData = ATT_Allow8BitData_true;
				break;
			case 2:
				m_Allow8BitData = ATT_Allow8BitData_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_Use3rdParty = ATT_Use3rdParty_true;
				break;
			case 2:
				m_Use3rdParty = ATT_Use3rdParty_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_UseSsh = ATT_UseSsh_true;
				break;
			case 2:
				m_UseSsh = ATT_UseSsh_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_AutoWrap = ATT_AutoWrap_true;
				break;
			case 2:
				m_AutoWrap = ATT_AutoWrap_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_OffsetNeeded = ATT_OffsetNeeded_true;
				break;
			case 2:
				m_OffsetNeeded = ATT_OffsetNeeded_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_RemoveWindowFrame = ATT_RemoveWindowFrame_true;
				break;
			case 2:
				m_RemoveWindowFrame = ATT_RemoveWindowFrame_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_SendAllFields = ATT_SendAllFields_true;
				break;
			case 2:
				m_SendAllFields = ATT_SendAllFields_false;
				break;
			}
	   }
		   if (randomizer.nextBoolean())
	     { m_ScreenWidth = randomizer.nextInt(); }
		   if (randomizer.nextBoolean())
	     { m_ScreenHeight = randomizer.nextInt(); }
		   if (randomizer.nextBoolean())
	     { m_Parameters = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Guid = randomizer.nextPrintableString(randomizer.nextInt(50)); }
		   if (randomizer.nextBoolean())
	     { m_Revision = randomizer.nextLong(); }
		   if (randomizer.nextBoolean())
	     {
		 	 switch (randomizer.nextInt(2) + 1){
			case 1:
				m_AllowStatusLine = ATT_AllowStatusLine_true;
				break;
			case 2:
				m_AllowStatusLine = ATT_AllowStatusLine_false;
				break;
			}
	   }
		//Elements
		   if (randomizer.nextBoolean())
	     { m_Device = new Device_Element(isTest); }
		   if (randomizer.nextBoolean())
	     { m_Language = new Language_Element(isTest); }
		   if (randomizer.nextBoolean())
	     { m_EmulationMessageQueue = new EmulationMessageQueue_Element(isTest); }
		   if (randomizer.nextBoolean())
	     { m_LU62 = new LU62_Element(isTest); }
		   if (randomizer.nextBoolean())
	     { m_Security = new Security_Element(isTest); }
		   if (randomizer.nextBoolean())
	     { m_UTS = new UTS_Element(isTest); }
		   if (randomizer.nextBoolean())
	     { m_SSL = new SSL_Element(isTest); }
	}

	/**
	* This function checks equality of the object parameter with this object's values. Elements are dymamicly checked using their equals method.
	**/
	public boolean equals(Object obj)
	{
		// A null argument fails the instanceof test, so equals(null) returns false instead of
		// throwing.
		if(! (obj instanceof Host_Element) ) return false;
		Host_Element thisElement = (Host_Element) obj;
		// String attributes are compared through their getters, not their fields. An unset field
		// (null) and one set explicitly to its default compare equal. When property conversion is
		// on, the expanded text is what gets compared.
		return (getPort() == thisElement.getPort() &&
		getConnectTimeout() == thisElement.getConnectTimeout() &&
		getCodePage().equals(thisElement.getCodePage()) &&
		getTranslationTable().equals(thisElement.getTranslationTable()) &&
		getProtocol().equals(thisElement.getProtocol()) &&
		getAddress().equals(thisElement.getAddress()) &&
		getModel().equals(thisElement.getModel()) &&
		getAutoReconnect().equals(thisElement.getAutoReconnect()) &&
		getUppercaseInput().equals(thisElement.getUppercaseInput()) &&
		getName().equals(thisElement.getName()) &&
		getFMSymbol().equals(thisElement.getFMSymbol()) &&
		getType() == thisElement.getType() &&
		getUserid().equals(thisElement.getUserid()) &&
		getPassword().equals(thisElement.getPassword()) &&
		getEmulationName().equals(thisElement.getEmulationName()) &&
		getLibraries().equals(thisElement.getLibraries()) &&
		getResponseTimeout() == thisElement.getResponseTimeout() &&
		getRPCDebugLog().equals(thisElement.getRPCDebugLog()) &&
		getDupSymbol().equals(thisElement.getDupSymbol()) &&
		getUsePool() == thisElement.getUsePool() &&
		getPoolMinSize() == thisElement.getPoolMinSize() &&
		getPoolMaxSize() == thisElement.getPoolMaxSize() &&
		getUseCompression() == thisElement.getUseCompression() &&
		getService().equals(thisElement.getService()) &&
		getSupportNaturalConnection() == thisElement.getSupportNaturalConnection() &&
		getAllow8BitData() == thisElement.getAllow8BitData() &&
		getUse3rdParty() == thisElement.getUse3rdParty() &&
		getUseSsh() == thisElement.getUseSsh() &&
		getAutoWrap() == thisElement.getAutoWrap() &&
		getOffsetNeeded() == thisElement.getOffsetNeeded() &&
		getRemoveWindowFrame() == thisElement.getRemoveWindowFrame() &&
		getSendAllFields() == thisElement.getSendAllFields() &&
		getScreenWidth() == thisElement.getScreenWidth() &&
		getScreenHeight() == thisElement.getScreenHeight() &&
		getParameters().equals(thisElement.getParameters()) &&
		getGuid().equals(thisElement.getGuid()) &&
		getRevision() == thisElement.getRevision() &&
		getAllowStatusLine() == thisElement.getAllowStatusLine() &&
		(getDevice()== null ? thisElement.getDevice() == null :getDevice().equals(thisElement.getDevice())) &&
		(getLanguage()== null ? thisElement.getLanguage() == null :getLanguage().equals(thisElement.getLanguage())) &&
		(getEmulationMessageQueue()== null ? thisElement.getEmulationMessageQueue() == null :getEmulationMessageQueue().equals(thisElement.getEmulationMessageQueue())) &&
		(getLU62()== null ? thisElement.getLU62() == null :getLU62().equals(thisElement.getLU62())) &&
		(getSecurity()== null ? thisElement.getSecurity() == null :getSecurity().equals(thisElement.getSecurity())) &&
		(getUTS()== null ? thisElement.getUTS() == null :getUTS().equals(thisElement.getUTS())) &&
		(getSSL()== null ? thisElement.getSSL() == null :getSSL().equals(thisElement.getSSL())));
	}

	/**
	 * Builds a copy through the public setters. Attributes are always copied by value from the
	 * getters. Child elements are either cloned recursively or shared, depending on deep.
	 */
	public Host_Element clone(boolean deep)
	{

		// The no-argument constructor starts from the field defaults, so every attribute below is
		// overwritten explicitly.
		Host_Element newClone = new Host_Element();
		//Attributes
		newClone.setPort(getPort());
		newClone.setConnectTimeout(getConnectTimeout());
		// The value copied is what the getter returns, not the raw field. An unset string becomes
		// its default in the copy, and with property conversion on, the expanded text is stored.
		// The copy may therefore serialize differently from the source.
		newClone.setCodePage(getCodePage());
		newClone.setTranslationTable(getTranslationTable());
		newClone.setProtocol(getProtocol());
		newClone.setAddress(getAddress());
		newClone.setModel(getModel());
		newClone.setAutoReconnect(getAutoReconnect());
		newClone.setUppercaseInput(getUppercaseInput());
		newClone.setName(getName());
		newClone.setFMSymbol(getFMSymbol());
		newClone.setType(getType());
		newClone.setUserid(getUserid());
		newClone.setPassword(getPassword());
		newClone.setEmulationName(getEmulationName());
		newClone.setLibraries(getLibraries());
		newClone.setResponseTimeout(getResponseTimeout());
		newClone.setRPCDebugLog(getRPCDebugLog());
		newClone.setDupSymbol(getDupSymbol());
		newClone.setUsePool(getUsePool());
		newClone.setPoolMinSize(getPoolMinSize());
		newClone.setPoolMaxSize(getPoolMaxSize());
		newClone.setUseCompression(getUseCompression());
		newClone.setService(getService());
		newClone.setSupportNaturalConnection(getSupportNaturalConnection());
		newClone.setAllow8BitData(getAllow8BitData());
		newClone.setUse3rdParty(getUse3rdParty());
		newClone.setUseSsh(getUseSsh());
		newClone.setAutoWrap(getAutoWrap());
		newClone.setOffsetNeeded(getOffsetNeeded());
		newClone.setRemoveWindowFrame(getRemoveWindowFrame());
		newClone.setSendAllFields(getSendAllFields());
		newClone.setScreenWidth(getScreenWidth());
		newClone.setScreenHeight(getScreenHeight());
		newClone.setParameters(getParameters());
		newClone.setGuid(getGuid());
		newClone.setRevision(getRevision());
		newClone.setAllowStatusLine(getAllowStatusLine());
		//Elements
		if (deep)
		{
			// In a deep clone, a null child stays null, and the clone keeps the null it got from
			// its constructor. A present child is cloned with deep=true, so the whole subtree is
			// copied.
			if (m_Device != null)
			{
				newClone.setDevice(m_Device.clone(true));
			}
		}
		else
		{
			// In a shallow clone, the same child instance is set on both objects. Changing it
			// through either object shows in both.
			newClone.setDevice(m_Device);
		}
		if (deep)
		{
			if (m_Language != null)
			{
				newClone.setLanguage(m_Language.clone(true));
			}
		}
		else
		{
			newClone.setLanguage(m_Language);
		}
		if (deep)
		{
			if (m_EmulationMessageQueue != null)
			{
				newClone.setEmulationMessageQueue(m_EmulationMessageQueue.clone(true));
			}
		}
		else
		{
			newClone.setEmulationMessageQueue(m_EmulationMessageQueue);
		}
		if (deep)
		{
			if (m_LU62 != null)
			{
				newClone.setLU62(m_LU62.clone(true));
			}
		}
		else
		{
			newClone.setLU62(m_LU62);
		}
		if (deep)
		{
			if (m_Security != null)
			{
				newClone.setSecurity(m_Security.clone(true));
			}
		}
		else
		{
			newClone.setSecurity(m_Security);
		}
		if (deep)
		{
			if (m_UTS != null)
			{
				newClone.setUTS(m_UTS.clone(true));
			}
		}
		else
		{
			newClone.setUTS(m_UTS);
		}
		if (deep)
		{
			if (m_SSL != null)
			{
				newClone.setSSL(m_SSL.clone(true));
			}
		}
		else
		{
			newClone.setSSL(m_SSL);
		}
		return newClone;
	}

	/**
	 * Writes the attributes first, then the child elements, in a fixed order. String attributes
	 * pass their default as the third argument; ints, longs and booleans always pass the raw field
	 * value.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		//Attributes
		serializationHandler.writeIntAttribute("Port", m_Port);
		serializationHandler.writeLongAttribute("ConnectTimeout", m_ConnectTimeout);
		// Passes the raw field, which may still be null when the attribute was never set, together
		// with the default "", to the handler.
		serializationHandler.writeStringAttribute("CodePage", m_CodePage, "");
		serializationHandler.writeStringAttribute("TranslationTable", m_TranslationTable, "");
		serializationHandler.writeStringAttribute("Protocol", m_Protocol, "");
		serializationHandler.writeStringAttribute("Address", m_Address, "");
		serializationHandler.writeStringAttribute("Model", m_Model, "");
		// The default passed here is "N", the same value as ATT_DEF_VALUES_TABLE_AutoReconnect. If
		// that constant changes, change this literal with it, or writing and reading will disagree
		// on the default.
		serializationHandler.writeStringAttribute("AutoReconnect", m_AutoReconnect, "N");
		// "N" here must stay equal to ATT_DEF_VALUES_TABLE_UppercaseInput for the same reason as
		// AutoReconnect.
		serializationHandler.writeStringAttribute("UppercaseInput", m_UppercaseInput, "N");
		serializationHandler.writeStringAttribute("Name", m_Name, "");
		serializationHandler.writeStringAttribute("FMSymbol", m_FMSymbol, "");
		serializationHandler.writeIntAttribute("Type", m_Type);
		serializationHandler.writeStringAttribute("Userid", m_Userid, "");
		serializationHandler.writeStringAttribute("Password", m_Password, "");
		serializationHandler.writeStringAttribute("EmulationName", m_EmulationName, "");
		serializationHandler.writeStringAttribute("Libraries", m_Libraries, "");
		serializationHandler.writeLongAttribute("ResponseTimeout", m_ResponseTimeout);
		serializationHandler.writeStringAttribute("RPCDebugLog", m_RPCDebugLog, "");
		serializationHandler.writeStringAttribute("DupSymbol", m_DupSymbol, "");
		// Boolean attributes are handed over as the strings "true" or "false", not as boolean
		// values.
		serializationHandler.writeBooleanAttribute("UsePool", m_UsePool ? "true" : "false");
		serializationHandler.writeIntAttribute("PoolMinSize", m_PoolMinSize);
		serializationHandler.writeIntAttribute("PoolMaxSize", m_PoolMaxSize);
		serializationHandler.writeBooleanAttribute("UseCompression", m_UseCompression ? "true" : "false");
		serializationHandler.writeStringAttribute("Service", m_Service, "");
		serializationHandler.writeBooleanAttribute("SupportNaturalConnection", m_SupportNaturalConnection ? "true" : "false");
		serializationHandler.writeBooleanAttribute("Allow8BitData", m_Allow8BitData ? "true" : "false");
		serializationHandler.writeBooleanAttribute("Use3rdParty", m_Use3rdParty ? "true" : "false");
		serializationHandler.writeBooleanAttribute("UseSsh", m_UseSsh ? "true" : "false");
		serializationHandler.writeBooleanAttribute("AutoWrap", m_AutoWrap ? "true" : "false");
		serializationHandler.writeBooleanAttribute("OffsetNeeded", m_OffsetNeeded ? "true" : "false");
		serializationHandler.writeBooleanAttribute("RemoveWindowFrame", m_RemoveWindowFrame ? "true" : "false");
		serializationHandler.writeBooleanAttribute("SendAllFields", m_SendAllFields ? "true" : "false");
		serializationHandler.writeIntAttribute("ScreenWidth", m_ScreenWidth);
		serializationHandler.writeIntAttribute("ScreenHeight", m_ScreenHeight);
		serializationHandler.writeStringAttribute("Parameters", m_Parameters, "");
		serializationHandler.writeStringAttribute("Guid", m_Guid, "");
		serializationHandler.writeLongAttribute("Revision", m_Revision);
		serializationHandler.writeBooleanAttribute("AllowStatusLine", m_AllowStatusLine ? "true" : "false");
		//Elements
		serializationHandler.writeChildObject("Device", m_Device);
		serializationHandler.writeChildObject("Language", m_Language);
		serializationHandler.writeChildObject("EmulationMessageQueue", m_EmulationMessageQueue);
		serializationHandler.writeChildObject("LU62", m_LU62);
		serializationHandler.writeChildObject("Security", m_Security);
		serializationHandler.writeChildObject("UTS", m_UTS);
		serializationHandler.writeChildObject("SSL", m_SSL);
	}

	/**
	 * Reads every attribute, falling back to the ATT_DEF_VALUES_TABLE_ constant for the name. It
	 * then reads each child by element name and class. Every field is assigned, so values set
	 * before the call are replaced.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		//Attributes
		m_Port = deserializationHandler.readIntAttribute("Port", ATT_DEF_VALUES_TABLE_Port);
		// Falls back to 30000 when ConnectTimeout is absent. The response timeout below uses the
		// same default.
		m_ConnectTimeout = deserializationHandler.readLongAttribute("ConnectTimeout", ATT_DEF_VALUES_TABLE_ConnectTimeout);
		// An absent string attribute becomes its default value, not null. After a read, the null
		// checks in the ___getReal...Value methods fall through to the stored field.
		m_CodePage = deserializationHandler.readStringAttribute("CodePage", ATT_DEF_VALUES_TABLE_CodePage);
		m_TranslationTable = deserializationHandler.readStringAttribute("TranslationTable", ATT_DEF_VALUES_TABLE_TranslationTable);
		m_Protocol = deserializationHandler.readStringAttribute("Protocol", ATT_DEF_VALUES_TABLE_Protocol);
		m_Address = deserializationHandler.readStringAttribute("Address", ATT_DEF_VALUES_TABLE_Address);
		m_Model = deserializationHandler.readStringAttribute("Model", ATT_DEF_VALUES_TABLE_Model);
		m_AutoReconnect = deserializationHandler.readStringAttribute("AutoReconnect", ATT_DEF_VALUES_TABLE_AutoReconnect);
		m_UppercaseInput = deserializationHandler.readStringAttribute("UppercaseInput", ATT_DEF_VALUES_TABLE_UppercaseInput);
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
		m_FMSymbol = deserializationHandler.readStringAttribute("FMSymbol", ATT_DEF_VALUES_TABLE_FMSymbol);
		m_Type = deserializationHandler.readIntAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
		m_Userid = deserializationHandler.readStringAttribute("Userid", ATT_DEF_VALUES_TABLE_Userid);
		m_Password = deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password);
		m_EmulationName = deserializationHandler.readStringAttribute("EmulationName", ATT_DEF_VALUES_TABLE_EmulationName);
		m_Libraries = deserializationHandler.readStringAttribute("Libraries", ATT_DEF_VALUES_TABLE_Libraries);
		m_ResponseTimeout = deserializationHandler.readLongAttribute("ResponseTimeout", ATT_DEF_VALUES_TABLE_ResponseTimeout);
		m_RPCDebugLog = deserializationHandler.readStringAttribute("RPCDebugLog", ATT_DEF_VALUES_TABLE_RPCDebugLog);
		m_DupSymbol = deserializationHandler.readStringAttribute("DupSymbol", ATT_DEF_VALUES_TABLE_DupSymbol);
		m_UsePool = deserializationHandler.readBooleanAttribute("UsePool", ATT_DEF_VALUES_TABLE_UsePool);
		m_PoolMinSize = deserializationHandler.readIntAttribute("PoolMinSize", ATT_DEF_VALUES_TABLE_PoolMinSize);
		m_PoolMaxSize = deserializationHandler.readIntAttribute("PoolMaxSize", ATT_DEF_VALUES_TABLE_PoolMaxSize);
		m_UseCompression = deserializationHandler.readBooleanAttribute("UseCompression", ATT_DEF_VALUES_TABLE_UseCompression);
		m_Service = deserializationHandler.readStringAttribute("Service", ATT_DEF_VALUES_TABLE_Service);
		m_SupportNaturalConnection = deserializationHandler.readBooleanAttribute("SupportNaturalConnection", ATT_DEF_VALUES_TABLE_SupportNaturalConnection);
		m_Allow8BitData = deserializationHandler.readBooleanAttribute("Allow8BitData", ATT_DEF_VALUES_TABLE_Allow8BitData);
		m_Use3rdParty = deserializationHandler.readBooleanAttribute("Use3rdParty", ATT_DEF_VALUES_TABLE_Use3rdParty);
		m_UseSsh = deserializationHandler.readBooleanAttribute("UseSsh", ATT_DEF_VALUES_TABLE_UseSsh);
		m_AutoWrap = deserializationHandler.readBooleanAttribute("AutoWrap", ATT_DEF_VALUES_TABLE_AutoWrap);
		m_OffsetNeeded = deserializationHandler.readBooleanAttribute("OffsetNeeded", ATT_DEF_VALUES_TABLE_OffsetNeeded);
		m_RemoveWindowFrame = deserializationHandler.readBooleanAttribute("RemoveWindowFrame", ATT_DEF_VALUES_TABLE_RemoveWindowFrame);
		m_SendAllFields = deserializationHandler.readBooleanAttribute("SendAllFields", ATT_DEF_VALUES_TABLE_SendAllFields);
		// ScreenWidth and ScreenHeight default to 80 and 24 when absent.
		m_ScreenWidth = deserializationHandler.readIntAttribute("ScreenWidth", ATT_DEF_VALUES_TABLE_ScreenWidth);
		m_ScreenHeight = deserializationHandler.readIntAttribute("ScreenHeight", ATT_DEF_VALUES_TABLE_ScreenHeight);
		m_Parameters = deserializationHandler.readStringAttribute("Parameters", ATT_DEF_VALUES_TABLE_Parameters);
		m_Guid = deserializationHandler.readStringAttribute("Guid", ATT_DEF_VALUES_TABLE_Guid);
		m_Revision = deserializationHandler.readLongAttribute("Revision", ATT_DEF_VALUES_TABLE_Revision);
		m_AllowStatusLine = deserializationHandler.readBooleanAttribute("AllowStatusLine", ATT_DEF_VALUES_TABLE_AllowStatusLine);
		//Elements
		m_Device = (Device_Element) deserializationHandler.readChildObject("Device", Device_Element.class);
		m_Language = (Language_Element) deserializationHandler.readChildObject("Language", Language_Element.class);
		m_EmulationMessageQueue = (EmulationMessageQueue_Element) deserializationHandler.readChildObject("EmulationMessageQueue", EmulationMessageQueue_Element.class);
		m_LU62 = (LU62_Element) deserializationHandler.readChildObject("LU62", LU62_Element.class);
		m_Security = (Security_Element) deserializationHandler.readChildObject("Security", Security_Element.class);
		m_UTS = (UTS_Element) deserializationHandler.readChildObject("UTS", UTS_Element.class);
		m_SSL = (SSL_Element) deserializationHandler.readChildObject("SSL", SSL_Element.class);
	}


		/**
		 * Renders the element as indented text, one tab per depth level. For example, at depth 0
		 * "Host" has no tabs, each attribute line has one tab, and the children are rendered with
		 * depth 1.
		 */
		public String toString(int depth){
	
		StringBuffer stringBuf= new StringBuffer();
		
	    for (int i = 0; i < depth; ++i)
			stringBuf.append("\t");

	    stringBuf.append("Host");
		stringBuf.append('\n');
		// From here on, depth is one more than the caller passed. The attribute lines and the
		// child elements are indented one level below the "Host" line.
		depth++;
	    // These tabs indent the first attribute line. Each later attribute line gets its tabs from
	    // the loop placed after the previous line.
	    for (int i = 0; i < depth; ++i)
			stringBuf.append("\t");
			
		//attributes
																		stringBuf.append("Port = " + getPort() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("ConnectTimeout = " + getConnectTimeout() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("CodePage = " + getCodePage() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("TranslationTable = " + getTranslationTable() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Protocol = " + getProtocol() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Address = " + getAddress() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Model = " + getModel() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("AutoReconnect = " + getAutoReconnect() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("UppercaseInput = " + getUppercaseInput() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Name = " + getName() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("FMSymbol = " + getFMSymbol() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Type = " + getType() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Userid = " + getUserid() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Password = " + getPassword() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("EmulationName = " + getEmulationName() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Libraries = " + getLibraries() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("ResponseTimeout = " + getResponseTimeout() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("RPCDebugLog = " + getRPCDebugLog() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("DupSymbol = " + getDupSymbol() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("UsePool = " + getUsePool() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("PoolMinSize = " + getPoolMinSize() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("PoolMaxSize = " + getPoolMaxSize() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("UseCompression = " + getUseCompression() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Service = " + getService() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("SupportNaturalConnection = " + getSupportNaturalConnection() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Allow8BitData = " + getAllow8BitData() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Use3rdParty = " + getUse3rdParty() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("UseSsh = " + getUseSsh() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("AutoWrap = " + getAutoWrap() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("OffsetNeeded = " + getOffsetNeeded() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("RemoveWindowFrame = " + getRemoveWindowFrame() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("SendAllFields = " + getSendAllFields() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("ScreenWidth = " + getScreenWidth() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("ScreenHeight = " + getScreenHeight() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Parameters = " + getParameters() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Guid = " + getGuid() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("Revision = " + getRevision() + "\n");
			for (int i = 0; i < depth; ++i)
				stringBuf.append("\t");
																		stringBuf.append("AllowStatusLine = " + getAllowStatusLine() + "\n");
														//Elements
						if (getDevice()!= null)
								stringBuf.append(getDevice().toString(depth));
				
				
						if (getLanguage()!= null)
								stringBuf.append(getLanguage().toString(depth));
				
				
						if (getEmulationMessageQueue()!= null)
								stringBuf.append(getEmulationMessageQueue().toString(depth));
				
				
						if (getLU62()!= null)
								stringBuf.append(getLU62().toString(depth));
				
				
						if (getSecurity()!= null)
								stringBuf.append(getSecurity().toString(depth));
				
				
						if (getUTS()!= null)
								stringBuf.append(getUTS().toString(depth));
				
				
						if (getSSL()!= null)
								stringBuf.append(getSSL().toString(depth));
												
		return stringBuf.toString();
		}

	//Attributes
	//Port
	private int m_Port = ATT_DEF_VALUES_TABLE_Port;

	public int getPort()
	{
		return m_Port;
	}

	/**
	 * Stores the value without any range check.
	 */
	public void setPort(int Port)
	{
		m_Port = Port;
	}

	//ConnectTimeout
	private long m_ConnectTimeout = ATT_DEF_VALUES_TABLE_ConnectTimeout;

	public long getConnectTimeout()
	{
		return m_ConnectTimeout;
	}

	/**
	 * Stores the value without any range check. Negative values are kept as given.
	 */
	public void setConnectTimeout(long ConnectTimeout)
	{
		m_ConnectTimeout = ConnectTimeout;
	}

	//CodePage
	private String m_CodePage = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealCodePageValue()
	{
		// Null means the attribute was never set. An empty string set explicitly is returned as it
		// is.
		if (m_CodePage == null)
			return ATT_DEF_VALUES_TABLE_CodePage;
		return m_CodePage;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getCodePage()
	{
		// The flag is read on every call, so the same object can return different text if the flag
		// changes between calls.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealCodePageValue());
		}
		else
		{
		    return ___getRealCodePageValue();
		}
	}

	/**
	 * Passing null returns the field to its unset state, and the getter then returns the default
	 * again.
	 */
	public void setCodePage(String CodePage)
	{
		m_CodePage = CodePage;
	}

	//TranslationTable
	private String m_TranslationTable = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealTranslationTableValue()
	{
		if (m_TranslationTable == null)
			return ATT_DEF_VALUES_TABLE_TranslationTable;
		return m_TranslationTable;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getTranslationTable()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealTranslationTableValue());
		}
		else
		{
		    return ___getRealTranslationTableValue();
		}
	}

	public void setTranslationTable(String TranslationTable)
	{
		m_TranslationTable = TranslationTable;
	}

	//Protocol
	private String m_Protocol = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealProtocolValue()
	{
		if (m_Protocol == null)
			return ATT_DEF_VALUES_TABLE_Protocol;
		return m_Protocol;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getProtocol()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealProtocolValue());
		}
		else
		{
		    return ___getRealProtocolValue();
		}
	}

	public void setProtocol(String Protocol)
	{
		m_Protocol = Protocol;
	}

	//Address
	private String m_Address = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealAddressValue()
	{
		if (m_Address == null)
			return ATT_DEF_VALUES_TABLE_Address;
		return m_Address;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getAddress()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealAddressValue());
		}
		else
		{
		    return ___getRealAddressValue();
		}
	}

	public void setAddress(String Address)
	{
		m_Address = Address;
	}

	//Model
	private String m_Model = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealModelValue()
	{
		if (m_Model == null)
			return ATT_DEF_VALUES_TABLE_Model;
		return m_Model;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getModel()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealModelValue());
		}
		else
		{
		    return ___getRealModelValue();
		}
	}

	public void setModel(String Model)
	{
		m_Model = Model;
	}

	//AutoReconnect
	private String m_AutoReconnect = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealAutoReconnectValue()
	{
		if (m_AutoReconnect == null)
			return ATT_DEF_VALUES_TABLE_AutoReconnect;
		return m_AutoReconnect;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getAutoReconnect()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealAutoReconnectValue());
		}
		else
		{
		    return ___getRealAutoReconnectValue();
		}
	}

	/**
	 * Any string is stored. The test constructor only uses "Y" and "N", but this setter does not
	 * restrict the value.
	 */
	public void setAutoReconnect(String AutoReconnect)
	{
		m_AutoReconnect = AutoReconnect;
	}

	//UppercaseInput
	private String m_UppercaseInput = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealUppercaseInputValue()
	{
		if (m_UppercaseInput == null)
			return ATT_DEF_VALUES_TABLE_UppercaseInput;
		return m_UppercaseInput;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getUppercaseInput()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealUppercaseInputValue());
		}
		else
		{
		    return ___getRealUppercaseInputValue();
		}
	}

	public void setUppercaseInput(String UppercaseInput)
	{
		m_UppercaseInput = UppercaseInput;
	}

	//Name
	private String m_Name = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealNameValue()
	{
		if (m_Name == null)
			return ATT_DEF_VALUES_TABLE_Name;
		return m_Name;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getName()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
		}
		else
		{
		    return ___getRealNameValue();
		}
	}

	public void setName(String Name)
	{
		m_Name = Name;
	}

	//FMSymbol
	private String m_FMSymbol = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealFMSymbolValue()
	{
		if (m_FMSymbol == null)
			return ATT_DEF_VALUES_TABLE_FMSymbol;
		return m_FMSymbol;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getFMSymbol()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealFMSymbolValue());
		}
		else
		{
		    return ___getRealFMSymbolValue();
		}
	}

	public void setFMSymbol(String FMSymbol)
	{
		m_FMSymbol = FMSymbol;
	}

	//Type
	private int m_Type = ATT_DEF_VALUES_TABLE_Type;

	public int getType()
	{
		return m_Type;
	}

	/**
	 * Any int is accepted; values outside the three HOST_TYPE constants are stored as given.
	 */
	public void setType(int Type)
	{
		m_Type = Type;
	}

	//Userid
	private String m_Userid = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealUseridValue()
	{
		if (m_Userid == null)
			return ATT_DEF_VALUES_TABLE_Userid;
		return m_Userid;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getUserid()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealUseridValue());
		}
		else
		{
		    return ___getRealUseridValue();
		}
	}

	public void setUserid(String Userid)
	{
		m_Userid = Userid;
	}

	//Password
	private String m_Password = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealPasswordValue()
	{
		if (m_Password == null)
			return ATT_DEF_VALUES_TABLE_Password;
		return m_Password;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getPassword()
	{
		// Goes through the same conversion as the other strings, so a password containing property
		// variables is returned expanded when the flag is on.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealPasswordValue());
		}
		else
		{
		    return ___getRealPasswordValue();
		}
	}

	public void setPassword(String Password)
	{
		m_Password = Password;
	}

	//EmulationName
	private String m_EmulationName = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealEmulationNameValue()
	{
		if (m_EmulationName == null)
			return ATT_DEF_VALUES_TABLE_EmulationName;
		return m_EmulationName;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getEmulationName()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealEmulationNameValue());
		}
		else
		{
		    return ___getRealEmulationNameValue();
		}
	}

	public void setEmulationName(String EmulationName)
	{
		m_EmulationName = EmulationName;
	}

	//Libraries
	private String m_Libraries = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealLibrariesValue()
	{
		if (m_Libraries == null)
			return ATT_DEF_VALUES_TABLE_Libraries;
		return m_Libraries;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getLibraries()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealLibrariesValue());
		}
		else
		{
		    return ___getRealLibrariesValue();
		}
	}

	public void setLibraries(String Libraries)
	{
		m_Libraries = Libraries;
	}

	//ResponseTimeout
	private long m_ResponseTimeout = ATT_DEF_VALUES_TABLE_ResponseTimeout;

	public long getResponseTimeout()
	{
		return m_ResponseTimeout;
	}

	public void setResponseTimeout(long ResponseTimeout)
	{
		m_ResponseTimeout = ResponseTimeout;
	}

	//RPCDebugLog
	private String m_RPCDebugLog = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealRPCDebugLogValue()
	{
		if (m_RPCDebugLog == null)
			return ATT_DEF_VALUES_TABLE_RPCDebugLog;
		return m_RPCDebugLog;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getRPCDebugLog()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealRPCDebugLogValue());
		}
		else
		{
		    return ___getRealRPCDebugLogValue();
		}
	}

	public void setRPCDebugLog(String RPCDebugLog)
	{
		m_RPCDebugLog = RPCDebugLog;
	}

	//DupSymbol
	private String m_DupSymbol = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealDupSymbolValue()
	{
		if (m_DupSymbol == null)
			return ATT_DEF_VALUES_TABLE_DupSymbol;
		return m_DupSymbol;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getDupSymbol()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealDupSymbolValue());
		}
		else
		{
		    return ___getRealDupSymbolValue();
		}
	}

	public void setDupSymbol(String DupSymbol)
	{
		m_DupSymbol = DupSymbol;
	}

	//UsePool
	private boolean m_UsePool = ATT_DEF_VALUES_TABLE_UsePool;
	/**
	 * Constants for the UsePool attribute. They sit beside its field instead of with the other
	 * attribute constants, and the test constructor uses UsePool_boolean_true and
	 * UsePool_boolean_false.
	 */
	public static final String UsePool_string_true = "true";
	public static final String UsePool_string_false = "false";
	public static final boolean UsePool_boolean_true = true;
	public static final boolean UsePool_boolean_false = false;

	public boolean getUsePool()
	{
		return m_UsePool;
	}

	public void setUsePool(boolean UsePool)
	{
		m_UsePool = UsePool;
	}

	//PoolMinSize
	private int m_PoolMinSize = ATT_DEF_VALUES_TABLE_PoolMinSize;

	public int getPoolMinSize()
	{
		return m_PoolMinSize;
	}

	/**
	 * The minimum is not checked against PoolMaxSize.
	 */
	public void setPoolMinSize(int PoolMinSize)
	{
		m_PoolMinSize = PoolMinSize;
	}

	//PoolMaxSize
	private int m_PoolMaxSize = ATT_DEF_VALUES_TABLE_PoolMaxSize;

	public int getPoolMaxSize()
	{
		return m_PoolMaxSize;
	}

	public void setPoolMaxSize(int PoolMaxSize)
	{
		m_PoolMaxSize = PoolMaxSize;
	}

	//UseCompression
	private boolean m_UseCompression = ATT_DEF_VALUES_TABLE_UseCompression;

	public boolean getUseCompression()
	{
		return m_UseCompression;
	}

	public void setUseCompression(boolean UseCompression)
	{
		m_UseCompression = UseCompression;
	}

	//Service
	private String m_Service = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealServiceValue()
	{
		if (m_Service == null)
			return ATT_DEF_VALUES_TABLE_Service;
		return m_Service;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getService()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealServiceValue());
		}
		else
		{
		    return ___getRealServiceValue();
		}
	}

	public void setService(String Service)
	{
		m_Service = Service;
	}

	//SupportNaturalConnection
	private boolean m_SupportNaturalConnection = ATT_DEF_VALUES_TABLE_SupportNaturalConnection;

	public boolean getSupportNaturalConnection()
	{
		return m_SupportNaturalConnection;
	}

	public void setSupportNaturalConnection(boolean SupportNaturalConnection)
	{
		m_SupportNaturalConnection = SupportNaturalConnection;
	}

	//Allow8BitData
	private boolean m_Allow8BitData = ATT_DEF_VALUES_TABLE_Allow8BitData;

	public boolean getAllow8BitData()
	{
		return m_Allow8BitData;
	}

	public void setAllow8BitData(boolean Allow8BitData)
	{
		m_Allow8BitData = Allow8BitData;
	}

	//Use3rdParty
	private boolean m_Use3rdParty = ATT_DEF_VALUES_TABLE_Use3rdParty;

	public boolean getUse3rdParty()
	{
		return m_Use3rdParty;
	}

	public void setUse3rdParty(boolean Use3rdParty)
	{
		m_Use3rdParty = Use3rdParty;
	}

	//UseSsh
	private boolean m_UseSsh = ATT_DEF_VALUES_TABLE_UseSsh;

	public boolean getUseSsh()
	{
		return m_UseSsh;
	}

	public void setUseSsh(boolean UseSsh)
	{
		m_UseSsh = UseSsh;
	}

	//AutoWrap
	private boolean m_AutoWrap = ATT_DEF_VALUES_TABLE_AutoWrap;

	public boolean getAutoWrap()
	{
		return m_AutoWrap;
	}

	public void setAutoWrap(boolean AutoWrap)
	{
		m_AutoWrap = AutoWrap;
	}

	//OffsetNeeded
	private boolean m_OffsetNeeded = ATT_DEF_VALUES_TABLE_OffsetNeeded;

	public boolean getOffsetNeeded()
	{
		return m_OffsetNeeded;
	}

	public void setOffsetNeeded(boolean OffsetNeeded)
	{
		m_OffsetNeeded = OffsetNeeded;
	}

	//RemoveWindowFrame
	private boolean m_RemoveWindowFrame = ATT_DEF_VALUES_TABLE_RemoveWindowFrame;

	public boolean getRemoveWindowFrame()
	{
		return m_RemoveWindowFrame;
	}

	public void setRemoveWindowFrame(boolean RemoveWindowFrame)
	{
		m_RemoveWindowFrame = RemoveWindowFrame;
	}

	//SendAllFields
	private boolean m_SendAllFields = ATT_DEF_VALUES_TABLE_SendAllFields;

	public boolean getSendAllFields()
	{
		return m_SendAllFields;
	}

	public void setSendAllFields(boolean SendAllFields)
	{
		m_SendAllFields = SendAllFields;
	}

	//ScreenWidth
	private int m_ScreenWidth = ATT_DEF_VALUES_TABLE_ScreenWidth;

	public int getScreenWidth()
	{
		return m_ScreenWidth;
	}

	/**
	 * Not checked against any range. The test constructor can store negative widths.
	 */
	public void setScreenWidth(int ScreenWidth)
	{
		m_ScreenWidth = ScreenWidth;
	}

	//ScreenHeight
	private int m_ScreenHeight = ATT_DEF_VALUES_TABLE_ScreenHeight;

	public int getScreenHeight()
	{
		return m_ScreenHeight;
	}

	public void setScreenHeight(int ScreenHeight)
	{
		m_ScreenHeight = ScreenHeight;
	}

	//Parameters
	private String m_Parameters = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealParametersValue()
	{
		if (m_Parameters == null)
			return ATT_DEF_VALUES_TABLE_Parameters;
		return m_Parameters;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getParameters()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealParametersValue());
		}
		else
		{
		    return ___getRealParametersValue();
		}
	}

	public void setParameters(String Parameters)
	{
		m_Parameters = Parameters;
	}

	//Guid
	private String m_Guid = null;

	/**
	* Returns the stored value, or the default when it is not set.
	**/
	public String ___getRealGuidValue()
	{
		if (m_Guid == null)
			return ATT_DEF_VALUES_TABLE_Guid;
		return m_Guid;
	}

	/**
	* Returns the value, with system property variables expanded when conversion is enabled.
	**/
	public String getGuid()
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealGuidValue());
		}
		else
		{
		    return ___getRealGuidValue();
		}
	}

	public void setGuid(String Guid)
	{
		m_Guid = Guid;
	}

	//Revision
	private long m_Revision = ATT_DEF_VALUES_TABLE_Revision;

	public long getRevision()
	{
		return m_Revision;
	}

	/**
	 * Stored as given. The default on read is 0.
	 */
	public void setRevision(long Revision)
	{
		m_Revision = Revision;
	}

	//AllowStatusLine
	private boolean m_AllowStatusLine = ATT_DEF_VALUES_TABLE_AllowStatusLine;

	public boolean getAllowStatusLine()
	{
		return m_AllowStatusLine;
	}

	public void setAllowStatusLine(boolean AllowStatusLine)
	{
		m_AllowStatusLine = AllowStatusLine;
	}



	//Elements
	private Device_Element m_Device;
	private Language_Element m_Language;
	private EmulationMessageQueue_Element m_EmulationMessageQueue;
	private LU62_Element m_LU62;
	private Security_Element m_Security;
	private UTS_Element m_UTS;
	private SSL_Element m_SSL;

	/**Sets the Device element value**/
	public void setDevice(Device_Element Device)
	{
		// Stores the reference as given, so a later change to the argument shows in this element.
		// Passing null removes the child.
		m_Device = Device;
	}

	/**Gets the Device element value**/
	public Device_Element getDevice()
	{
		// Returns null while no Device has been set, read or added. Use addDevice for a non-null
		// result.
		return m_Device;
	}

	/**Returns the Device element. If it does not exist, a new one is created.**/
	public Device_Element addDevice()
	{
		// Creates and stores the child on first use, so the element exists from then on and will
		// be written and compared.
		if (getDevice() == null)
		{
			setDevice(new Device_Element());
		}
		return m_Device;
	}
	/**Sets the Name from Device element attribute value**/
	public void setDeviceName(String Name)
	{
		addDevice().setName(Name);
	}

	/**Gets the Name from Device element attribute value**/
	public String getDeviceName()
	{
		// Even reading through this getter creates the Device element when it is absent. After the
		// call, getDevice() is not null, and equals against an otherwise identical Host whose
		// Device is null returns false.
		return addDevice().getName();
	}
	/**Sets the Type from Device element attribute value**/
	public void setDeviceType(String Type)
	{
		addDevice().setType(Type);
	}

	/**Gets the Type from Device element attribute value**/
	public String getDeviceType()
	{
		return addDevice().getType();
	}


	/**Sets the Language element value**/
	public void setLanguage(Language_Element Language)
	{
		m_Language = Language;
	}

	/**Gets the Language element value**/
	public Language_Element getLanguage()
	{
		return m_Language;
	}

	/**Returns the Language element. If it does not exist, a new one is created.**/
	public Language_Element addLanguage()
	{
		if (getLanguage() == null)
		{
			setLanguage(new Language_Element());
		}
		return m_Language;
	}
	/**Sets the TabDirection from Language element attribute value**/
	public void setLanguageTabDirection(int TabDirection)
	{
		addLanguage().setTabDirection(TabDirection);
	}

	/**Gets the TabDirection from Language element attribute value**/
	public int getLanguageTabDirection()
	{
		// Like the other convenience getters, this creates Language when it is absent, so reading
		// has a side effect on the element tree.
		return addLanguage().getTabDirection();
	}
	/**Sets the ScreenDirection from Language element attribute value**/
	public void setLanguageScreenDirection(int ScreenDirection)
	{
		addLanguage().setScreenDirection(ScreenDirection);
	}

	/**Gets the ScreenDirection from Language element attribute value**/
	public int getLanguageScreenDirection()
	{
		return addLanguage().getScreenDirection();
	}
	/**Sets the Type from Language element attribute value**/
	public void setLanguageType(int Type)
	{
		addLanguage().setType(Type);
	}

	/**Gets the Type from Language element attribute value**/
	public int getLanguageType()
	{
		return addLanguage().getType();
	}
	/**Sets the TypingDirection from Language element attribute value**/
	public void setLanguageTypingDirection(int TypingDirection)
	{
		addLanguage().setTypingDirection(TypingDirection);
	}

	/**Gets the TypingDirection from Language element attribute value**/
	public int getLanguageTypingDirection()
	{
		return addLanguage().getTypingDirection();
	}


	/**Sets the EmulationMessageQueue element value**/
	public void setEmulationMessageQueue(EmulationMessageQueue_Element EmulationMessageQueue)
	{
		m_EmulationMessageQueue = EmulationMessageQueue;
	}

	/**Gets the EmulationMessageQueue element value**/
	public EmulationMessageQueue_Element getEmulationMessageQueue()
	{
		return m_EmulationMessageQueue;
	}

	/**Returns the EmulationMessageQueue element. If it does not exist, a new one is created.**/
	public EmulationMessageQueue_Element addEmulationMessageQueue()
	{
		if (getEmulationMessageQueue() == null)
		{
			setEmulationMessageQueue(new EmulationMessageQueue_Element());
		}
		return m_EmulationMessageQueue;
	}
	/**Sets the Port from Acceptor element attribute value**/
	public void setEmulationMessageQueueAcceptorPort(String Port)
	{
		// Creates EmulationMessageQueue and its Acceptor along the way when either is missing.
		addEmulationMessageQueueAcceptor().setPort(Port);
	}

	/**Gets the Port from Acceptor element attribute value**/
	public String getEmulationMessageQueueAcceptorPort()
	{
		return addEmulationMessageQueueAcceptor().getPort();
	}
	/**Sets the Type from Acceptor element attribute value**/
	public void setEmulationMessageQueueAcceptorType(String Type)
	{
		addEmulationMessageQueueAcceptor().setType(Type);
	}

	/**Gets the Type from Acceptor element attribute value**/
	public String getEmulationMessageQueueAcceptorType()
	{
		return addEmulationMessageQueueAcceptor().getType();
	}
	/**Sets the IsSecured from Acceptor element attribute value**/
	public void setEmulationMessageQueueAcceptorIsSecured(boolean IsSecured)
	{
		addEmulationMessageQueueAcceptor().setIsSecured(IsSecured);
	}

	/**Gets the IsSecured from Acceptor element attribute value**/
	public boolean getEmulationMessageQueueAcceptorIsSecured()
	{
		return addEmulationMessageQueueAcceptor().getIsSecured();
	}
	/**Sets the IsEnabled from Acceptor element attribute value**/
	public void setEmulationMessageQueueAcceptorIsEnabled(boolean IsEnabled)
	{
		addEmulationMessageQueueAcceptor().setIsEnabled(IsEnabled);
	}

	/**Gets the IsEnabled from Acceptor element attribute value**/
	public boolean getEmulationMessageQueueAcceptorIsEnabled()
	{
		return addEmulationMessageQueueAcceptor().getIsEnabled();
	}

	/**Sets the Acceptor element value for child of EmulationMessageQueue element.**/
	public void setEmulationMessageQueueAcceptor(Acceptor_Element Acceptor)
	{
		// Creates EmulationMessageQueue if needed before storing the Acceptor on it. Passing null
		// still creates the parent.
		addEmulationMessageQueue().setAcceptor(Acceptor);
	}

	/**Gets the Acceptor element value for child of EmulationMessageQueue element.**/
	public Acceptor_Element getEmulationMessageQueueAcceptor()
	{
		// Unlike the add and convenience methods, this returns null without creating anything when
		// EmulationMessageQueue or Acceptor is absent.
		EmulationMessageQueue_Element EmulationMessageQueue = getEmulationMessageQueue();
		return EmulationMessageQueue != null ? EmulationMessageQueue.getAcceptor() : null;
	}

	/**Returns the EmulationMessageQueueAcceptor element. If it does not exist, a new one is created.**/
	public Acceptor_Element addEmulationMessageQueueAcceptor()
	{
		// Creates the parent EmulationMessageQueue first when needed, then lets it create or
		// return its Acceptor.
		return addEmulationMessageQueue().addAcceptor();
	}
	/**Sets the RequiresClientAuth from SecuredConnector element attribute value**/
	public void setEmulationMessageQueueAcceptorSecuredConnectorRequiresClientAuth(boolean RequiresClientAuth)
	{
		addEmulationMessageQueueAcceptorSecuredConnector().setRequiresClientAuth(RequiresClientAuth);
	}

	/**Gets the RequiresClientAuth from SecuredConnector element attribute value**/
	public boolean getEmulationMessageQueueAcceptorSecuredConnectorRequiresClientAuth()
	{
		return addEmulationMessageQueueAcceptorSecuredConnector().getRequiresClientAuth();
	}

	/**Sets the SecuredConnector element value for child of Acceptor element.**/
	public void setEmulationMessageQueueAcceptorSecuredConnector(SecuredConnector_Element SecuredConnector)
	{
		// Creates the chain down to Acceptor before storing the SecuredConnector, even when the
		// SecuredConnector passed in is null.
		addEmulationMessageQueueAcceptor().setSecuredConnector(SecuredConnector);
	}

	/**Gets the SecuredConnector element value for child of Acceptor element.**/
	public SecuredConnector_Element getEmulationMessageQueueAcceptorSecuredConnector()
	{
		// Returns null if any link in the chain down to SecuredConnector is absent, and creates
		// nothing along the way.
		Acceptor_Element Acceptor = getEmulationMessageQueueAcceptor();
		return Acceptor != null ? Acceptor.getSecuredConnector() : null;
	}

	/**Returns the EmulationMessageQueueAcceptorSecuredConnector element. If it does not exist, a new one is created.**/
	public SecuredConnector_Element addEmulationMessageQueueAcceptorSecuredConnector()
	{
		// Each add step in the chain creates its level when it is missing, so one call can create
		// up to three elements.
		return addEmulationMessageQueueAcceptor().addSecuredConnector();
	}
	/**Sets the FileName from KeyStore element attribute value**/
	public void setEmulationMessageQueueAcceptorSecuredConnectorKeyStoreFileName(String FileName)
	{
		addEmulationMessageQueueAcceptorSecuredConnectorKeyStore().setFileName(FileName);
	}

	/**Gets the FileName from KeyStore element attribute value**/
	public String getEmulationMessageQueueAcceptorSecuredConnectorKeyStoreFileName()
	{
		// Reading the key store file name builds the whole path down to KeyStore if any part of it
		// is missing.
		return addEmulationMessageQueueAcceptorSecuredConnectorKeyStore().getFileName();
	}
	/**Sets the Password from KeyStore element attribute value**/
	public void setEmulationMessageQueueAcceptorSecuredConnectorKeyStorePassword(String Password)
	{
		addEmulationMessageQueueAcceptorSecuredConnectorKeyStore().setPassword(Password);
	}

	/**Gets the Password from KeyStore element attribute value**/
	public String getEmulationMessageQueueAcceptorSecuredConnectorKeyStorePassword()
	{
		return addEmulationMessageQueueAcceptorSecuredConnectorKeyStore().getPassword();
	}

	/**Sets the KeyStore element value for child of SecuredConnector element.**/
	public void setEmulationMessageQueueAcceptorSecuredConnectorKeyStore(KeyStore_Element KeyStore)
	{
		// Creates the chain down to SecuredConnector before storing the KeyStore.
		addEmulationMessageQueueAcceptorSecuredConnector().setKeyStore(KeyStore);
	}

	/**Gets the KeyStore element value for child of SecuredConnector element.**/
	public KeyStore_Element getEmulationMessageQueueAcceptorSecuredConnectorKeyStore()
	{
		// A read with no side effects: it returns null when SecuredConnector or anything above it
		// is missing.
		SecuredConnector_Element SecuredConnector = getEmulationMessageQueueAcceptorSecuredConnector();
		return SecuredConnector != null ? SecuredConnector.getKeyStore() : null;
	}

	/**Returns the EmulationMessageQueueAcceptorSecuredConnectorKeyStore element. If it does not exist, a new one is created.**/
	public KeyStore_Element addEmulationMessageQueueAcceptorSecuredConnectorKeyStore()
	{
		return addEmulationMessageQueueAcceptorSecuredConnector().addKeyStore();
	}
	/**Sets the Delay from Replay element attribute value**/
	public void setEmulationMessageQueueReplayDelay(long Delay)
	{
		addEmulationMessageQueueReplay().setDelay(Delay);
	}

	/**Gets the Delay from Replay element attribute value**/
	public long getEmulationMessageQueueReplayDelay()
	{
		// Creates EmulationMessageQueue and Replay when they are absent, so reading the delay
		// changes what is serialized.
		return addEmulationMessageQueueReplay().getDelay();
	}
	/**Sets the Filename from Replay element attribute value**/
	public void setEmulationMessageQueueReplayFilename(String Filename)
	{
		addEmulationMessageQueueReplay().setFilename(Filename);
	}

	/**Gets the Filename from Replay element attribute value**/
	public String getEmulationMessageQueueReplayFilename()
	{
		return addEmulationMessageQueueReplay().getFilename();
	}
	/**Sets the Active from Replay element attribute value**/
	public void setEmulationMessageQueueReplayActive(String Active)
	{
		addEmulationMessageQueueReplay().setActive(Active);
	}

	/**Gets the Active from Replay element attribute value**/
	public String getEmulationMessageQueueReplayActive()
	{
		return addEmulationMessageQueueReplay().getActive();
	}

	/**Sets the Replay element value for child of EmulationMessageQueue element.**/
	public void setEmulationMessageQueueReplay(Replay_Element Replay)
	{
		// Creates EmulationMessageQueue if needed, even when the Replay passed in is null.
		addEmulationMessageQueue().setReplay(Replay);
	}

	/**Gets the Replay element value for child of EmulationMessageQueue element.**/
	public Replay_Element getEmulationMessageQueueReplay()
	{
		// Returns null without creating anything when EmulationMessageQueue is absent.
		EmulationMessageQueue_Element EmulationMessageQueue = getEmulationMessageQueue();
		return EmulationMessageQueue != null ? EmulationMessageQueue.getReplay() : null;
	}

	/**Returns the EmulationMessageQueueReplay element. If it does not exist, a new one is created.**/
	public Replay_Element addEmulationMessageQueueReplay()
	{
		return addEmulationMessageQueue().addReplay();
	}

	/**Sets the LU62 element value**/
	public void setLU62(LU62_Element LU62)
	{
		m_LU62 = LU62;
	}

	/**Gets the LU62 element value**/
	public LU62_Element getLU62()
	{
		return m_LU62;
	}

	/**Returns the LU62 element. If it does not exist, a new one is created.**/
	public LU62_Element addLU62()
	{
		if (getLU62() == null)
		{
			setLU62(new LU62_Element());
		}
		return m_LU62;
	}
	/**Sets the LocalLUName from LU62 element attribute value**/
	public void setLU62LocalLUName(String LocalLUName)
	{
		addLU62().setLocalLUName(LocalLUName);
	}

	/**Gets the LocalLUName from LU62 element attribute value**/
	public String getLU62LocalLUName()
	{
		// Creates LU62 when it is absent. The same applies to every LU62 convenience getter below.
		return addLU62().getLocalLUName();
	}
	/**Sets the RemoteLUName from LU62 element attribute value**/
	public void setLU62RemoteLUName(String RemoteLUName)
	{
		addLU62().setRemoteLUName(RemoteLUName);
	}

	/**Gets the RemoteLUName from LU62 element attribute value**/
	public String getLU62RemoteLUName()
	{
		return addLU62().getRemoteLUName();
	}
	/**Sets the LocalTPName from LU62 element attribute value**/
	public void setLU62LocalTPName(String LocalTPName)
	{
		addLU62().setLocalTPName(LocalTPName);
	}

	/**Gets the LocalTPName from LU62 element attribute value**/
	public String getLU62LocalTPName()
	{
		return addLU62().getLocalTPName();
	}
	/**Sets the RemoteTPName from LU62 element attribute value**/
	public void setLU62RemoteTPName(String RemoteTPName)
	{
		addLU62().setRemoteTPName(RemoteTPName);
	}

	/**Gets the RemoteTPName from LU62 element attribute value**/
	public String getLU62RemoteTPName()
	{
		return addLU62().getRemoteTPName();
	}
	/**Sets the ModeName from LU62 element attribute value**/
	public void setLU62ModeName(String ModeName)
	{
		addLU62().setModeName(ModeName);
	}

	/**Gets the ModeName from LU62 element attribute value**/
	public String getLU62ModeName()
	{
		return addLU62().getModeName();
	}
	/**Sets the LogFilename from LU62 element attribute value**/
	public void setLU62LogFilename(String LogFilename)
	{
		addLU62().setLogFilename(LogFilename);
	}

	/**Gets the LogFilename from LU62 element attribute value**/
	public String getLU62LogFilename()
	{
		return addLU62().getLogFilename();
	}


	/**Sets the Security element value**/
	public void setSecurity(Security_Element Security)
	{
		m_Security = Security;
	}

	/**Gets the Security element value**/
	public Security_Element getSecurity()
	{
		return m_Security;
	}

	/**Returns the Security element. If it does not exist, a new one is created.**/
	public Security_Element addSecurity()
	{
		if (getSecurity() == null)
		{
			setSecurity(new Security_Element());
		}
		return m_Security;
	}
	/**Sets the UseSecurity from Security element attribute value**/
	public void setSecurityUseSecurity(boolean UseSecurity)
	{
		addSecurity().setUseSecurity(UseSecurity);
	}

	/**Gets the UseSecurity from Security element attribute value**/
	public boolean getSecurityUseSecurity()
	{
		// Creates Security when it is absent, so a Host with no Security element gains one just by
		// being queried.
		return addSecurity().getUseSecurity();
	}
	/**Sets the AuthenticationType from Security element attribute value**/
	public void setSecurityAuthenticationType(int AuthenticationType)
	{
		addSecurity().setAuthenticationType(AuthenticationType);
	}

	/**Gets the AuthenticationType from Security element attribute value**/
	public int getSecurityAuthenticationType()
	{
		return addSecurity().getAuthenticationType();
	}
	/**Sets the AllowOverride from Security element attribute value**/
	public void setSecurityAllowOverride(boolean AllowOverride)
	{
		addSecurity().setAllowOverride(AllowOverride);
	}

	/**Gets the AllowOverride from Security element attribute value**/
	public boolean getSecurityAllowOverride()
	{
		return addSecurity().getAllowOverride();
	}
	/**Sets the TrustedDomain from Security element attribute value**/
	public void setSecurityTrustedDomain(boolean TrustedDomain)
	{
		addSecurity().setTrustedDomain(TrustedDomain);
	}

	/**Gets the TrustedDomain from Security element attribute value**/
	public boolean getSecurityTrustedDomain()
	{
		return addSecurity().getTrustedDomain();
	}


	/**Sets the UTS element value**/
	public void setUTS(UTS_Element UTS)
	{
		m_UTS = UTS;
	}

	/**Gets the UTS element value**/
	public UTS_Element getUTS()
	{
		return m_UTS;
	}

	/**Returns the UTS element. If it does not exist, a new one is created.**/
	public UTS_Element addUTS()
	{
		if (getUTS() == null)
		{
			setUTS(new UTS_Element());
		}
		return m_UTS;
	}
	/**Sets the ConParm1 from UTS element attribute value**/
	public void setUTSConParm1(String ConParm1)
	{
		addUTS().setConParm1(ConParm1);
	}

	/**Gets the ConParm1 from UTS element attribute value**/
	public String getUTSConParm1()
	{
		// Creates UTS when it is absent.
		return addUTS().getConParm1();
	}
	/**Sets the CSUID from UTS element attribute value**/
	public void setUTSCSUID(String CSUID)
	{
		addUTS().setCSUID(CSUID);
	}

	/**Gets the CSUID from UTS element attribute value**/
	public String getUTSCSUID()
	{
		return addUTS().getCSUID();
	}
	/**Sets the Application from UTS element attribute value**/
	public void setUTSApplication(String Application)
	{
		addUTS().setApplication(Application);
	}

	/**Gets the Application from UTS element attribute value**/
	public String getUTSApplication()
	{
		return addUTS().getApplication();
	}


	/**Sets the SSL element value**/
	public void setSSL(SSL_Element SSL)
	{
		m_SSL = SSL;
	}

	/**Gets the SSL element value**/
	public SSL_Element getSSL()
	{
		return m_SSL;
	}

	/**Returns the SSL element. If it does not exist, a new one is created.**/
	public SSL_Element addSSL()
	{
		if (getSSL() == null)
		{
			setSSL(new SSL_Element());
		}
		return m_SSL;
	}
	/**Sets the UseSSL from SSL element attribute value**/
	public void setSSLUseSSL(boolean UseSSL)
	{
		addSSL().setUseSSL(UseSSL);
	}

	/**Gets the UseSSL from SSL element attribute value**/
	public boolean getSSLUseSSL()
	{
		// Creates SSL when it is absent, so querying whether SSL is used adds an SSL child that is
		// then written out.
		return addSSL().getUseSSL();
	}
	/**Sets the KeyStoreFile from SSL element attribute value**/
	public void setSSLKeyStoreFile(String KeyStoreFile)
	{
		addSSL().setKeyStoreFile(KeyStoreFile);
	}

	/**Gets the KeyStoreFile from SSL element attribute value**/
	public String getSSLKeyStoreFile()
	{
		return addSSL().getKeyStoreFile();
	}
	/**Sets the KeyStorePasswordsFile from SSL element attribute value**/
	public void setSSLKeyStorePasswordsFile(String KeyStorePasswordsFile)
	{
		addSSL().setKeyStorePasswordsFile(KeyStorePasswordsFile);
	}

	/**Gets the KeyStorePasswordsFile from SSL element attribute value**/
	public String getSSLKeyStorePasswordsFile()
	{
		return addSSL().getKeyStorePasswordsFile();
	}
	/**Sets the KeyStoreType from SSL element attribute value**/
	public void setSSLKeyStoreType(String KeyStoreType)
	{
		addSSL().setKeyStoreType(KeyStoreType);
	}

	/**Gets the KeyStoreType from SSL element attribute value**/
	public String getSSLKeyStoreType()
	{
		return addSSL().getKeyStoreType();
	}
	/**Sets the NeedClientAuthentication from SSL element attribute value**/
	public void setSSLNeedClientAuthentication(boolean NeedClientAuthentication)
	{
		addSSL().setNeedClientAuthentication(NeedClientAuthentication);
	}

	/**Gets the NeedClientAuthentication from SSL element attribute value**/
	public boolean getSSLNeedClientAuthentication()
	{
		return addSSL().getNeedClientAuthentication();
	}



	/**
	 * The XML element name comes from m__classname, which is "Host", and is the same for every
	 * instance.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	/**
	 * Returns the child getters in declaration order: Device, Language, EmulationMessageQueue,
	 * LU62, Security, UTS, SSL, less any whose lookup failed. The enumeration is backed by the one
	 * static Vector that all instances share.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
