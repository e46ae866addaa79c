/*
 * Represents a Key XML element with a Name attribute and text content, and reads and writes both
 * through the data-binding handlers. For Name, a null field maps to ATT_DEF_VALUES_TABLE_Name, and
 * the getter may convert the value when the package flag is on. The text content gets the same
 * conversion, but a null there maps to an empty string. The static block registers
 * ___getRealTextData as the content getter that ___getContentGetMethods exposes.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Key_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 1L;
	private static String m__classname="Key";
	private static Vector m_contentGetMethods = new Vector();
	static {
		// If the reflective lookup throws, the exception is swallowed and the vector stays empty.
		try {
			m_contentGetMethods.addElement(Key_Element.class.getMethod("___getRealTextData", new Class[] { }));
		} catch (Exception ex) {
		}
	}
	public static final String 		ATT_DEF_VALUES_TABLE_Name=""; 
	
	public	Key_Element() {
	}
	
	/**
	 * Unlike Name, which is set only half the time, the text content is always filled, with a
	 * length from nextInt(1000).
	 */
	public Key_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}
	public boolean equals(Object other) {
		if (!(other instanceof Key_Element))
			return false;
		Key_Element otherElement = (Key_Element)other;
		// Text content is compared before the name; both go through the getters, so null and
		// default values compare equal.
		if (!(getTextData().equals(otherElement.getTextData())))
			return false;
		return		(getName().equals(otherElement.getName()));
	}
	
	/**
	 * isDeep is ignored because both parts are strings; the copy receives getter results, so it
	 * may hold converted text rather than the raw fields.
	 */
	public Key_Element clone(boolean isDeep) {
		Key_Element out = new Key_Element();
		out.setName(getName());
		out.setTextData(getTextData());
		return out;
	}
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException {
		serializationHandler.writeStringAttribute("Name",m_Name,ATT_DEF_VALUES_TABLE_Name); 
		// Text content is written with a null attribute name and a null default, matching
		// readObjectData, which reads it back with a null name.
		serializationHandler.writeStringAttribute(null,m_pcdatatext,null); 
	}
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
		m_Name = deserializationHandler.readStringAttribute("Name",ATT_DEF_VALUES_TABLE_Name); 
		m_pcdatatext = deserializationHandler.readStringAttribute(null,""); 
	}
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Key\n");
		depth++;
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Name = "+getName()+"\n");
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Text content: "+getTextData()+"\n");
		return stringBuf.toString();
	}

	private String m_Name	 = null;

	public String ___getRealNameValue() {
		if (m_Name==null)
			return ATT_DEF_VALUES_TABLE_Name;
		return m_Name;
	}

	public String getName() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
			else
				return ___getRealNameValue();
	}
	
	public void setName(String Name) {
			this.m_Name=Name;
	}


	private String m_pcdatatext = null;

	public String ___getRealTextData() {
		if (m_pcdatatext==null)
			return "";
		return m_pcdatatext;
	}

	public String getTextData() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealTextData());
			else
				return ___getRealTextData();
	}

	public void setTextData(String data) {
			this.m_pcdatatext = data;
	}
	public String ___get_XmlElementName() {
		return m__classname;
	}

	public  Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
