package com.norsaro.applinx.common.runtime.message.elements;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Element class for main element - Item.
 */
public class Item_Element extends GXXmlbindAbstractElement {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The element class constructor
	 */
	public Item_Element() {
	}

	/**
	 * The element class debug constructor, for test only.
	 * Sets random values for various attributes/fields and child elements.
	 */
	public Item_Element(boolean isTest) {
		super();
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}

	/**
	 * Test two Item_Element objects for equality.
	 * Comparison is done using all attributes and
	 * fields and child elements.
	 * @param other an object to compare to.
	 * @return true if the other object is also Item_Element which has equal values.
	 */
	public boolean equals(Object other) {
		// Only the text content takes part in equality; a null text and an empty text are equal
		// because getTextData maps null to "".
		if (!(other instanceof Item_Element))
			return false;
		Item_Element otherElement = (Item_Element)other;
		if (!getTextData().equals(otherElement.getTextData()))
			return false;
		return true;
	}

	/**
	 * Returns a clone of this Item_Element.
	 * First perform a bit-wised copy of the fields values, and then
	 * if isDeep is true, performs a deep (recursive) copy of all the fields
	 * elements as well (all nested elements).
	 * @param isDeep controls if a recursive copy is performed as well.
	 * @return a cloned Item_Element.
	 */
	public Item_Element clone(boolean isDeep) {
		// Item holds only a String, so a deep clone and a shallow clone give the same result;
		// isDeep is ignored here.
		Item_Element out = new Item_Element();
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
		// A null name writes the value as the element's character content rather than as a named
		// attribute.
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	/**
	 * Deserialize an XML stream creating an this object properties, fields and child elements which also are persistent
	 * using xmlbind XML deserialization framework.
	 * @param deserializationHandler the deserialization handler interface.
	 * @exception java.io.IOException thrown for any IO or validation error.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// Character content that is missing is read back as an empty string.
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
		stringBuf.append("Item\n");
		depth++;
		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}

	//Element's fields (incl. accessor implementation)
	private static String m__classname = "Item";

	private static Vector m_contentGetMethods = new Vector();

	static {
		try {
			m_contentGetMethods.addElement(Item_Element.class.getMethod("getTextData"));
		}
		catch (Exception e) {
		}
	}

	private String m_pcdatatext = null;

	/**
	 * Replaces a null text with "" and stores it, so after this call the field itself is never
	 * null.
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
