package com.norsaro.applinx.common.runtime.message.elements;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element class for main element - General.
 */
public class General_Element extends GXXmlbindAbstractElement {
	
	private static final long serialVersionUID = 3L;

	/**
	 * The element class constructor
	 */
	public General_Element() {
	}

	/**
	 * The element class debug constructor, for test only.
	 * Sets random values for various attributes/fields and child elements.
	 */
	public General_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			m_Request = new Request_Element(true);
		}
		if (randomizer.nextBoolean()) {
			m_UserInfo = new UserInfo_Element(true);
		}
		if (randomizer.nextBoolean()) {
			m_Items = new Items_Element(true);
		}
		if (randomizer.nextBoolean()) {
			m_Authentication = new Authentication_Element(true);
		}
	}

	/**
	 * Test two General_Element objects for equality.
	 * Comparison is done using all attributes and
	 * fields and child elements.
	 * @param other an object to compare to.
	 * @return true if the other object is also General_Element which has equal values.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof General_Element))
			return false;
		General_Element otherElement = (General_Element)other;
		// getType never returns null, so this first comparison cannot throw even when either Type
		// field was never set.
		return (getType().equals(otherElement.getType())) &&
		(getRequest() == null ? (otherElement.getRequest() == null) : getRequest().equals(otherElement.getRequest())) &&
		(getUserInfo() == null ? (otherElement.getUserInfo() == null) : getUserInfo().equals(otherElement.getUserInfo())) &&
		(getItems() == null ? (otherElement.getItems() == null) : getItems().equals(otherElement.getItems())) &&
		(getAuthentication() == null ? (otherElement.getAuthentication() == null) : getAuthentication().equals(otherElement.getAuthentication()));
	}

	/**
	 * Returns a clone of this General_Element.
	 * First perform a bit-wised copy of the fields values, and then
	 * if isDeep is true, performs a deep (recursive) copy of all the fields
	 * elements as well (all nested elements).
	 * @param isDeep controls if a recursive copy is performed as well.
	 * @return a cloned General_Element.
	 */
	public General_Element clone(boolean isDeep) {
		// Type is a String and is always shared; only the child elements differ between the deep
		// and shallow branches.
		General_Element out = new General_Element();
		out.setType(getType());
		// In a deep clone a null child stays null in the copy, while a shallow clone shares the
		// same child object with this element.
		if (isDeep) {
			if (m_Request != null)
				out.setRequest(m_Request.clone(true));
		}
		else
			out.setRequest(m_Request);
		if (isDeep) {
			if (m_UserInfo != null)
				out.setUserInfo(m_UserInfo.clone(true));
		}
		else
			out.setUserInfo(m_UserInfo);
		if (isDeep) {
			if (m_Items != null)
				out.setItems(m_Items.clone(true));
		}
		else
			out.setItems(m_Items);
		if (isDeep) {
			if (m_Authentication != null)
				out.setAuthentication(m_Authentication.clone(true));
		}
		else
			out.setAuthentication(m_Authentication);
		return out;
	}

	/**
	 * Serialize the this object properties, fields and child elements which also are persistent
	 * into an underline XML stream using xmlbind XML serialization framework.
	 * @param serializationHandler the serialization handler interface.
	 * @exception java.io.IOException thrown for any IO error.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Attributes are written before child objects, and readObjectData reads them back in the
		// same order: Type, Request, UserInfo, Items, Authentication.
		serializationHandler.writeStringAttribute("Type", m_Type, ATT_DEF_VALUES_TABLE_Type);
		serializationHandler.writeChildObject("Request", m_Request);
		serializationHandler.writeChildObject("UserInfo", m_UserInfo);
		serializationHandler.writeChildObject("Items", m_Items);
		serializationHandler.writeChildObject("Authentication", m_Authentication);
	}

	/**
	 * Deserialize an XML stream creating an this object properties, fields and child elements which also are persistent
	 * using xmlbind XML deserialization framework.
	 * @param deserializationHandler the deserialization handler interface.
	 * @exception java.io.IOException thrown for any IO or validation error.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Every field is replaced here, so a child that is absent from the stream leaves whatever
		// readChildObject returns rather than the previous value.
		m_Type = deserializationHandler.readStringAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
		m_Request = (Request_Element)deserializationHandler.readChildObject("Request", Request_Element.class);
		m_UserInfo = (UserInfo_Element)deserializationHandler.readChildObject("UserInfo", UserInfo_Element.class);
		m_Items = (Items_Element)deserializationHandler.readChildObject("Items", Items_Element.class);
		m_Authentication = (Authentication_Element)deserializationHandler.readChildObject("Authentication", Authentication_Element.class);
	}

	/**
	 * Create human readable description about the element content (including all child elements as well)
	 * for diagnostic use.
	 * @param depth used for pretty indentation.
	 * @return human readable description about the element content.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("General\n");
		depth++;
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		// Prints the defaulted Type, so an unset Type shows as an empty value, not as null.
		stringBuf.append("Type = " + getType() + "\n");
		if (getRequest() != null)
			stringBuf.append(getRequest().toString(depth));
		if (getUserInfo() != null)
			stringBuf.append(getUserInfo().toString(depth));
		if (getItems() != null)
			stringBuf.append(getItems().toString(depth));
		if (getAuthentication() != null)
			stringBuf.append(getAuthentication().toString(depth));
		return stringBuf.toString();
	}

	//Element's fields (incl. accessor implementation)
	private static String m__classname = "General";

	private static Vector m_contentGetMethods = new Vector();

	static {
		try {
			m_contentGetMethods.addElement(General_Element.class.getMethod("getRequest"));
		}
		catch (Exception e) {
		}
		try {
			m_contentGetMethods.addElement(General_Element.class.getMethod("getUserInfo"));
		}
		catch (Exception e) {
		}
		try {
			m_contentGetMethods.addElement(General_Element.class.getMethod("getItems"));
		}
		catch (Exception e) {
		}
		try {
			m_contentGetMethods.addElement(General_Element.class.getMethod("getAuthentication"));
		}
		catch (Exception e) {
		}
	}

	public static final String ATT_DEF_VALUES_TABLE_Type = "";
	private String m_Type = null;

	/**
	 * Null and empty Type both map to ATT_DEF_VALUES_TABLE_Type, so callers never receive null.
	 */
	public String getType() {
		if ((m_Type == null) || (m_Type.length() == 0))
			return ATT_DEF_VALUES_TABLE_Type;
		return m_Type;
	}

	public void setType(String Type) {
		m_Type = Type;
	}

	private Request_Element m_Request;

	public void setRequest(Request_Element Request) {
		m_Request = Request;
	}

	public Request_Element getRequest() {
		return m_Request;
	}

	/**
	 * Creates the Request child on first use and keeps it, so calling any Request getter below
	 * also makes the element present when serialized.
	 */
	public Request_Element addRequest() {
		if (getRequest() == null)
			setRequest(new Request_Element());
		return m_Request;
	}

	public void setRequestDebugMode(String DebugMode) {
		addRequest().setDebugMode(DebugMode);
	}

	/**
	 * Reading through addRequest creates an empty Request as a side effect when none exists.
	 */
	public String getRequestDebugMode() {
		return addRequest().getDebugMode();
	}

	public void setRequestAction(String Action) {
		addRequest().setAction(Action);
	}

	public String getRequestAction() {
		return addRequest().getAction();
	}

	public String getRequestTextData() {
		return addRequest().getTextData();
	}

	public void setRequestTextData(String data) {
		addRequest().setTextData(data);
	}

	private UserInfo_Element m_UserInfo;

	public void setUserInfo(UserInfo_Element UserInfo) {
		m_UserInfo = UserInfo;
	}

	public UserInfo_Element getUserInfo() {
		return m_UserInfo;
	}

	public UserInfo_Element addUserInfo() {
		if (getUserInfo() == null)
			setUserInfo(new UserInfo_Element());
		return m_UserInfo;
	}

	public void setUserInfoType(int Type) {
		addUserInfo().setType(Type);
	}

	/**
	 * Like the other delegating getters, this creates UserInfo when it is missing, so a read-only
	 * call changes what gets written out.
	 */
	public int getUserInfoType() {
		return addUserInfo().getType();
	}

	public void setUserInfoId(String Id) {
		addUserInfo().setId(Id);
	}

	public String getUserInfoId() {
		return addUserInfo().getId();
	}

	public void setUserInfoDescription(String Description) {
		addUserInfo().setDescription(Description);
	}

	public String getUserInfoDescription() {
		return addUserInfo().getDescription();
	}

	public void setUserInfoPassword(String Password) {
		addUserInfo().setPassword(Password);
	}

	public String getUserInfoPassword() {
		return addUserInfo().getPassword();
	}

	private Items_Element m_Items;

	public void setItems(Items_Element Items) {
		m_Items = Items;
	}

	public Items_Element getItems() {
		return m_Items;
	}

	public Items_Element addItems() {
		if (getItems() == null)
			setItems(new Items_Element());
		return m_Items;
	}

	/**
	 * When Items is absent, this returns an empty enumeration and does not create Items, unlike
	 * the setters below.
	 */
	public Enumeration getItem_List() {
		Items_Element Items = getItems();
		return Items != null ? Items.getItem_List() : new Vector().elements();
	}

	/**
	 * Returns null instead of throwing when Items is absent; with Items present an out-of-range
	 * index throws from the Vector.
	 */
	public Item_Element getItemAt(int index) {
		Items_Element Items = getItems();
		return Items != null ? Items.getItemAt(index) : null;
	}

	/**
	 * Does nothing when Items is absent, so it never creates an empty Items child.
	 */
	public void removeItemAt(int index) {
		Items_Element Items = getItems();
		if (Items != null)
			Items.removeItemAt(index);
	}

	public void removeAllItem() {
		Items_Element Items = getItems();
		if (Items != null)
			Items.removeAllItem();
	}

	public void setItemAt(int index, Item_Element Item) {
		addItems().setItemAt(index, Item);
	}

	public void insertItemAt(int index, Item_Element Item) {
		addItems().insertItemAt(index, Item);
	}

	/**
	 * Returns the new item count, so the first item added returns 1.
	 */
	public int addItem(Item_Element Item) {
		return addItems().addItem(Item);
	}

	public int getItemCount() {
		Items_Element Items = getItems();
		return Items != null ? Items.getItemCount() : 0;
	}

	private Authentication_Element m_Authentication;

	public void setAuthentication(Authentication_Element Authentication) {
		m_Authentication = Authentication;
	}

	public Authentication_Element getAuthentication() {
		return m_Authentication;
	}

	public Authentication_Element addAuthentication() {
		if (getAuthentication() == null)
			setAuthentication(new Authentication_Element());
		return m_Authentication;
	}

	public void setAuthenticationAuthState(int AuthState) {
		addAuthentication().setAuthState(AuthState);
	}

	public int getAuthenticationAuthState() {
		return addAuthentication().getAuthState();
	}

	public void setAuthenticationModuleName(String ModuleName) {
		addAuthentication().setModuleName(ModuleName);
	}

	public String getAuthenticationModuleName() {
		return addAuthentication().getModuleName();
	}

	public void setAuthenticationAuthBuffer(AuthBuffer_Element AuthBuffer) {
		addAuthentication().setAuthBuffer(AuthBuffer);
	}

	/**
	 * A null-safe read that does not create Authentication, unlike
	 * getAuthenticationAuthBufferBinaryData, which creates both Authentication and AuthBuffer.
	 */
	public AuthBuffer_Element getAuthenticationAuthBuffer() {
		Authentication_Element Authentication = getAuthentication();
		return Authentication != null ? Authentication.getAuthBuffer() : null;
	}

	public AuthBuffer_Element addAuthenticationAuthBuffer() {
		return addAuthentication().addAuthBuffer();
	}

	public byte[] getAuthenticationAuthBufferBinaryData() {
		return addAuthenticationAuthBuffer().getBinaryData();
	}

	public void setAuthenticationAuthBufferBinaryData(byte[] data) {
		addAuthenticationAuthBuffer().setBinaryData(data);
	}

	public void setAuthenticationAuthSubjectUId(String UId) {
		addAuthenticationAuthSubject().setUId(UId);
	}

	/**
	 * Creates Authentication and AuthSubject if they are missing before reading the UId.
	 */
	public String getAuthenticationAuthSubjectUId() {
		return addAuthenticationAuthSubject().getUId();
	}

	public void setAuthenticationAuthSubject(AuthSubject_Element AuthSubject) {
		addAuthentication().setAuthSubject(AuthSubject);
	}

	public AuthSubject_Element getAuthenticationAuthSubject() {
		Authentication_Element Authentication = getAuthentication();
		return Authentication != null ? Authentication.getAuthSubject() : null;
	}

	public AuthSubject_Element addAuthenticationAuthSubject() {
		return addAuthentication().addAuthSubject();
	}

	//Class Methods:
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
