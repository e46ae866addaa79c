/*
 * Carries three string attributes of an LU0 XML element (a local name, a connection string and a
 * log file name) and supports two ways to persist them. XML goes through writeObjectData and
 * readObjectData, and Java serialization goes through the Externalizable methods. Both paths use
 * the raw fields, so unset values are passed as null rather than as their defaults. Getters map
 * null to the ATT_DEF_VALUES_TABLE constant and may convert the value when the
 * __PackageStaticHandler flag is on. equals, clone and toString read through the getters.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class LU0_Element extends GXXmlbindAbstractElement implements Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname="LU0";
	/**
	 * Never filled in this class, so ___getContentGetMethods returns an empty enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();
	public static final String 		ATT_DEF_VALUES_TABLE_LocalLU0Name=""; 
	
	/**
	 * Externalizable deserialization creates the instance through a public no-arg constructor
	 * before calling readExternal, so this one must stay public and parameterless.
	 */
	public	LU0_Element() {
	}
	
	/**
	 * Test-only: throws unless isTest is true; each of the three fields is independently left null
	 * or set to a random printable string of length nextInt(50).
	 */
	public LU0_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			m_LocalLU0Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			m_LU0ConnectionString = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			m_LogFilename = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}
	public boolean equals(Object other) {
		if (!(other instanceof LU0_Element))
			return false;
		LU0_Element otherElement = (LU0_Element)other;
		// Compares getter values, so null and default compare equal and, with the conversion flag
		// on, the converted strings are compared.
		return		(getLocalLU0Name().equals(otherElement.getLocalLU0Name())) &&
			(getLU0ConnectionString().equals(otherElement.getLU0ConnectionString())) &&
			(getLogFilename().equals(otherElement.getLogFilename()));
	}
	
	/**
	 * isDeep is irrelevant for string fields; the copy holds getter results, so nulls become
	 * defaults and, with the flag on, the text is already converted.
	 */
	public LU0_Element clone(boolean isDeep) {
		LU0_Element out = new LU0_Element();
		out.setLocalLU0Name(getLocalLU0Name());
		out.setLU0ConnectionString(getLU0ConnectionString());
		out.setLogFilename(getLogFilename());
		return out;
	}
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException {
		serializationHandler.writeStringAttribute("LocalLU0Name",m_LocalLU0Name,ATT_DEF_VALUES_TABLE_LocalLU0Name); 
		serializationHandler.writeStringAttribute("LU0ConnectionString",m_LU0ConnectionString,ATT_DEF_VALUES_TABLE_LU0ConnectionString); 
		serializationHandler.writeStringAttribute("LogFilename",m_LogFilename,ATT_DEF_VALUES_TABLE_LogFilename); 
	}
	/**
	 * The write order here must match readExternal's read order exactly, because the stream
	 * carries no field names; reordering one side assigns values to the wrong fields.
	 */
	public void writeExternal(ObjectOutput outStream) throws java.io.IOException {
		safeWriteString(outStream,m_LocalLU0Name);
		safeWriteString(outStream,m_LU0ConnectionString);
		safeWriteString(outStream,m_LogFilename);
	}
	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws IOException {
		m_LocalLU0Name = deserializationHandler.readStringAttribute("LocalLU0Name",ATT_DEF_VALUES_TABLE_LocalLU0Name); 
		m_LU0ConnectionString = deserializationHandler.readStringAttribute("LU0ConnectionString",ATT_DEF_VALUES_TABLE_LU0ConnectionString); 
		m_LogFilename = deserializationHandler.readStringAttribute("LogFilename",ATT_DEF_VALUES_TABLE_LogFilename); 
	}
	public void readExternal(ObjectInput inStream)
		throws IOException, ClassNotFoundException {
		// Reads in the same order writeExternal wrote: local name, connection string, log file
		// name.
		m_LocalLU0Name = safeReadString(inStream);
		m_LU0ConnectionString = safeReadString(inStream);
		m_LogFilename = safeReadString(inStream);
	}
	/**
	 * Indents the header by depth tabs and each attribute line by depth+1; e.g. depth 0 gives an
	 * unindented LU0 line and one tab before each of the three attributes.
	 */
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("LU0\n");
		depth++;
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("LocalLU0Name = "+getLocalLU0Name()+"\n");
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("LU0ConnectionString = "+getLU0ConnectionString()+"\n");
		for (int i=0; i<depth; i++)
			stringBuf.append("\t");
		stringBuf.append("LogFilename = "+getLogFilename()+"\n");
		return stringBuf.toString();
	}

	private String m_LocalLU0Name	 = null;
	public static final String 		ATT_DEF_VALUES_TABLE_LU0ConnectionString=""; 

	public String ___getRealLocalLU0NameValue() {
		if (m_LocalLU0Name==null)
			return ATT_DEF_VALUES_TABLE_LocalLU0Name;
		return m_LocalLU0Name;
	}

	public String getLocalLU0Name() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealLocalLU0NameValue());
			else
				return ___getRealLocalLU0NameValue();
	}
	
	public void setLocalLU0Name(String LocalLU0Name) {
			this.m_LocalLU0Name=LocalLU0Name;
	}


	private String m_LU0ConnectionString	 = null;
	public static final String 		ATT_DEF_VALUES_TABLE_LogFilename=""; 

	public String ___getRealLU0ConnectionStringValue() {
		if (m_LU0ConnectionString==null)
			return ATT_DEF_VALUES_TABLE_LU0ConnectionString;
		return m_LU0ConnectionString;
	}

	public String getLU0ConnectionString() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealLU0ConnectionStringValue());
			else
				return ___getRealLU0ConnectionStringValue();
	}
	
	public void setLU0ConnectionString(String LU0ConnectionString) {
			this.m_LU0ConnectionString=LU0ConnectionString;
	}


	private String m_LogFilename	 = null;

	public String ___getRealLogFilenameValue() {
		if (m_LogFilename==null)
			return ATT_DEF_VALUES_TABLE_LogFilename;
		return m_LogFilename;
	}

	public String getLogFilename() {
			if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
				return ___convertStringWithSystemPropertiesVariables(___getRealLogFilenameValue());
			else
				return ___getRealLogFilenameValue();
	}
	
	public void setLogFilename(String LogFilename) {
			this.m_LogFilename=LogFilename;
	}

	public String ___get_XmlElementName() {
		return m__classname;
	}

	public  Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}

}
