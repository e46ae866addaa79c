package com.norsaro.applinx.common.runtime.message.elements;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element class for main element - Request.
 */
public class Request_Element extends GXXmlbindAbstractElement {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The element class constructor
	 */
	public Request_Element() {
	}

	/**
	 * The element class debug constructor, for test only.
	 * Sets random values for various attributes/fields and child elements.
	 */
	public Request_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			// nextInt(2)+1 yields only 1 or 2, so the default branch is never taken.
			switch(randomizer.nextInt(2)+1) {
				case 1:
					m_DebugMode = "true";
					break;
				case 2:
					m_DebugMode = "false";
					break;
				default:
					break;
			}
		}
		if (randomizer.nextBoolean()) {
			m_Action = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		// Text content is always set by the test constructor, unlike the two attributes, which are
		// each set only half the time.
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}

	/**
	 * Test two Request_Element objects for equality.
	 * Comparison is done using all attributes and
	 * fields and child elements.
	 * @param other an object to compare to.
	 * @return true if the other object is also Request_Element which has equal values.
	 */
	public boolean equals(Object other) {
		// DebugMode and Action are compared through their defaulting getters, so an unset
		// DebugMode equals "false" and an unset Action equals "".
		if (!(other instanceof Request_Element))
			return false;
		Request_Element otherElement = (Request_Element)other;
		if (!getTextData().equals(otherElement.getTextData()))
			return false;
		return (getDebugMode().equals(otherElement.getDebugMode())) &&
		(getAction().equals(otherElement.getAction()));
	}

	/**
	 * Returns a clone of this Request_Element.
	 * First perform a bit-wised copy of the fields values, and then
	 * if isDeep is true, performs a deep (recursive) copy of all the fields
	 * elements as well (all nested elements).
	 * @param isDeep controls if a recursive copy is performed as well.
	 * @return a cloned Request_Element.
	 */
	public Request_Element clone(boolean isDeep) {
		Request_Element out = new Request_Element();
		// Copying through the getters turns unset attributes into their defaults, so the clone
		// writes "false" and "" where the source wrote nothing.
		out.setDebugMode(getDebugMode());
		out.setAction(getAction());
		out.setTextData(getTextData());
		return out;
	}

	/**
	 * Serialize the this object properties, fields and child elements which also are persistent
	 * into an underline XML stream using xmlbind XML serialization framework.
	 * @param serializationHandler the serialization handler interface.
	 * @exception java.io.IOException thrown for any IO error.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// DebugMode and Action are written as named attributes, and the null-named write puts the
		// text in as character content; readObjectData follows the same order.
		serializationHandler.writeStringAttribute("DebugMode", m_DebugMode, ATT_DEF_VALUES_TABLE_DebugMode);
		serializationHandler.writeStringAttribute("Action", m_Action, ATT_DEF_VALUES_TABLE_Action);
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	/**
	 * Deserialize an XML stream creating an this object properties, fields and child elements which also are persistent
	 * using xmlbind XML deserialization framework.
	 * @param deserializationHandler the deserialization handler interface.
	 * @exception java.io.IOException thrown for any IO or validation error.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_DebugMode = deserializationHandler.readStringAttribute("DebugMode", ATT_DEF_VALUES_TABLE_DebugMode);
		m_Action = deserializationHandler.readStringAttribute("Action", ATT_DEF_VALUES_TABLE_Action);
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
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
		stringBuf.append("Request\n");
		depth++;
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("DebugMode = " + getDebugMode() + "\n");
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Action = " + getAction() + "\n");
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}

	//Element's fields (incl. accessor implementation)
	private static String m__classname = "Request";

	private static Vector m_contentGetMethods = new Vector();

	static {
		try {
			// Only the text is listed as content; DebugMode and Action are attributes and are not
			// listed here.
			m_contentGetMethods.addElement(Request_Element.class.getMethod("getTextData"));
		}
		catch (Exception e) {
		}
	}

	/**
	 * When DebugMode is null or empty, getDebugMode returns "false".
	 */
	public static final String ATT_DEF_VALUES_TABLE_DebugMode = "false";
	private String m_DebugMode = null;

	public String getDebugMode() {
		if ((m_DebugMode == null) || (m_DebugMode.length() == 0))
			return ATT_DEF_VALUES_TABLE_DebugMode;
		return m_DebugMode;
	}

	public void setDebugMode(String DebugMode) {
		m_DebugMode = DebugMode;
	}

	public static final String ATT_DEF_VALUES_TABLE_Action = "";
	private String m_Action = null;

	public String getAction() {
		if ((m_Action == null) || (m_Action.length() == 0))
			return ATT_DEF_VALUES_TABLE_Action;
		return m_Action;
	}

	public void setAction(String Action) {
		m_Action = Action;
	}

	private String m_pcdatatext = null;

	/**
	 * Replaces a null text with "" and stores it, so this getter never returns null.
	 */
	public String getTextData() {
		if (m_pcdatatext == null)
			m_pcdatatext = "";
		return m_pcdatatext;
	}

	public void setTextData(String data) {
		m_pcdatatext = data;
	}

	//Class Methods:
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}
}
