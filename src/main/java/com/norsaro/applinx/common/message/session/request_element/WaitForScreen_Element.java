/*
 * Holds three string settings, Flicker, Timeout and ScreenName, kept as text with no parsing. It
 * converts them between XML attributes through the xmldatabind handlers, a binary Externalizable
 * stream, and an indented text dump. Fields start null. equals, clone and toString read them
 * through getters that map null to an empty string.
 */
package com.norsaro.applinx.common.message.session.request_element;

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

public class WaitForScreen_Element
	extends GXXmlbindAbstractElement
	implements Externalizable 
{
	
	private static final long serialVersionUID = 3L;
	private static String m__classname = "WaitForScreen";
	/**
	 * Private and static, and nothing in this class adds to it, so ___getContentGetMethods yields
	 * an empty enumeration for every instance.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	public WaitForScreen_Element()
	{
	}
	
	
	
//	for test purposes.
	public WaitForScreen_Element(boolean isTest)
	{
		// Throws for false before any field is set. Otherwise Flicker, Timeout and ScreenName are
		// each filled on an independent nextBoolean flip, and the rest stay null.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean())
			m_Flicker = randomizer.nextPrintableString(randomizer.nextInt(50));
		if(randomizer.nextBoolean())
			m_Timeout = randomizer.nextPrintableString(randomizer.nextInt(50));
		if(randomizer.nextBoolean())
			m_ScreenName = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
	
	public boolean equals(Object other)
	{
		if(!(other instanceof WaitForScreen_Element))
			return false;
			
		WaitForScreen_Element otherElement = (WaitForScreen_Element)other;
		
		// All three getter pairs must match. A ScreenName left null and one set to empty compare
		// equal, because the getter returns an empty string for both.
		return this.getFlicker().equals(otherElement.getFlicker()) && this.getTimeout().equals(otherElement.getTimeout()) && this.getScreenName().equals(otherElement.getScreenName());
	}
	
	public WaitForScreen_Element clone(boolean isDeep)
	{
		// Copies through the getters, so null fields arrive as empty strings and the copy still
		// equals this element.
		WaitForScreen_Element out = new WaitForScreen_Element();
		
		out.setFlicker(this.getFlicker());
		out.setTimeout(this.getTimeout());
		out.setScreenName(this.getScreenName());
		
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Writes the raw fields, null included, with their defaults. readObjectData must use the
		// same three attribute names.
		serializationHandler.writeStringAttribute("Flicker" , this.m_Flicker , ATT_DEF_VALUES_TABLE_Flicker);
		serializationHandler.writeStringAttribute("Timeout" , this.m_Timeout , ATT_DEF_VALUES_TABLE_Timeout);
		serializationHandler.writeStringAttribute("ScreenName" , this.m_ScreenName , ATT_DEF_VALUES_TABLE_ScreenName);
		
	}	
	
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// The order Flicker, Timeout, ScreenName must stay in step with readExternal, which reads
		// by position.
		safeWriteString(outStream, m_Flicker);
		safeWriteString(outStream, m_Timeout);
		safeWriteString(outStream, m_ScreenName);
	}


	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		this.m_Flicker = deserializationHandler.readStringAttribute("Flicker" , this.ATT_DEF_VALUES_TABLE_Flicker); 
		this.m_Timeout = deserializationHandler.readStringAttribute("Timeout" , this.ATT_DEF_VALUES_TABLE_Timeout); 
		this.m_ScreenName = deserializationHandler.readStringAttribute("ScreenName" , this.ATT_DEF_VALUES_TABLE_ScreenName); 
		
	}
	
	
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		m_Flicker = safeReadString(inStream);
		m_Timeout = safeReadString(inStream);
		m_ScreenName = safeReadString(inStream);
	}




	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		// Depth 0 gives WaitForScreen with no indent, then one tab before each of the Flicker,
		// Timeout and ScreenName lines.
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("WaitForScreen" + "\n");
		depth += 1;
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("Flicker" + " = " + this.getFlicker() + "\n");
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("Timeout" + " = " + this.getTimeout() + "\n");
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("ScreenName" + " = " + this.getScreenName() + "\n");
		return stringBuf.toString();
	}


	public static final String ATT_DEF_VALUES_TABLE_Flicker = "";
	private String m_Flicker = null;
	public String getFlicker()
	{
		if(m_Flicker == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_Flicker.length() == 0)	//An empty member string also yields the default
			return "";

		return m_Flicker;
	}
	public void setFlicker(String Flicker)
	{
		this.m_Flicker = Flicker;
	}
	public static final String ATT_DEF_VALUES_TABLE_Timeout = "";
	private String m_Timeout = null;
	public String getTimeout()
	{
		if(m_Timeout == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_Timeout.length() == 0)	//An empty member string also yields the default
			return "";

		return m_Timeout;
	}
	public void setTimeout(String Timeout)
	{
		this.m_Timeout = Timeout;
	}
	public static final String ATT_DEF_VALUES_TABLE_ScreenName = "";
	private String m_ScreenName = null;
	/**
	 * Null or empty both come back as an empty string, the value that equals and clone rely on.
	 */
	public String getScreenName()
	{
		if(m_ScreenName == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_ScreenName.length() == 0)	//An empty member string also yields the default
			return "";

		return m_ScreenName;
	}
	public void setScreenName(String ScreenName)
	{
		this.m_ScreenName = ScreenName;
	}
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
