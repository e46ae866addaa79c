/*
 * Holds the two string attributes of a KeyStore XML element and moves them to and from XML through
 * the handlers given to writeObjectData and readObjectData. Each getter calls a ___getReal...Value
 * method, which maps a null field to its ATT_DEF_VALUES_TABLE default. When the
 * __PackageStaticHandler flag is on, the getter also passes that value through
 * ___convertStringWithSystemPropertiesVariables. equals, clone and toString read through the
 * getters, while the XML write path uses the raw fields.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class KeyStore_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 1L;
	private static String m__classname="KeyStore";
	/**
	 * Nothing is ever added to this vector in this class, so ___getContentGetMethods yields an
	 * empty enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();
	public static final String 		ATT_DEF_VALUES_TABLE_FileName=""; 
	
	public	KeyStore_Element() {
	}
	
	/**
	 * Test-only constructor: passing false throws; otherwise each attribute is independently left
	 * null or set to a random printable string whose length comes from nextInt(50).
	 */
	public KeyStore_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			m_FileName = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}
	public boolean equals(Object other) {
		if (!(other instanceof KeyStore_Element))
			return false;
		KeyStore_Element otherElement = (KeyStore_Element)other;
		// Compares getter results, so a null field and one holding the default compare equal, and
		// with the conversion flag on the converted values are what get compared.
		return		(getFileName().equals(otherElement.getFileName())) &&
			(getPassword().equals(otherElement.getPassword()));
	}
	
	/**
	 * isDeep makes no difference because both fields are strings; values are copied through the
	 * getters, so a null field becomes the default in the copy.
	 */
	public KeyStore_Element clone(boolean isDeep) {
		KeyStore_Element out = new KeyStore_Element();
		out.setFileName(getFileName());
		out.setPassword(getPassword());
		return out;
	}
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException {
		// The raw field, which may be null, is handed to the handler together with its default;
		// readObjectData reads each attribute back with the same default.
		serializationHandler.writeStringAttribute("FileName",m_FileName,ATT_DEF_VALUES_TABLE_FileName); 
		serializationHandler.writeStringAttribute("Password",m_Password,ATT_DEF_VALUES_TABLE_Password); 
	}
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
		m_FileName = deserializationHandler.readStringAttribute("FileName",ATT_DEF_VALUES_TABLE_FileName); 
		m_Password = deserializationHandler.readStringAttribute("Password",ATT_DEF_VALUES_TABLE_Password); 
	}
	/**
	 * Indents the header by depth tabs and each attribute line by depth+1; e.g. depth 1 puts one
	 * tab before KeyStore and two before each attribute.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("KeyStore\n");
		depth++;
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("FileName = "+getFileName()+"\n");
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Password = "+getPassword()+"\n");
		return stringBuf.toString();
	}

	private String m_FileName	 = null;
	public static final String 		ATT_DEF_VALUES_TABLE_Password=""; 

	public String ___getRealFileNameValue() {
		if (m_FileName==null)
			return ATT_DEF_VALUES_TABLE_FileName;
		return m_FileName;
	}

	public String getFileName() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealFileNameValue());
			else
				return ___getRealFileNameValue();
	}
	
	public void setFileName(String FileName) {
			this.m_FileName=FileName;
	}


	private String m_Password	 = null;

	public String ___getRealPasswordValue() {
		if (m_Password==null)
			return ATT_DEF_VALUES_TABLE_Password;
		return m_Password;
	}

	public String getPassword() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealPasswordValue());
			else
				return ___getRealPasswordValue();
	}
	
	public void setPassword(String Password) {
			this.m_Password=Password;
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public  Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
