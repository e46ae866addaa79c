/*
 * Holds four string settings, Flicker, Timeout, StartPosition and EndPosition, all kept as text
 * with no parsing or range checks. It converts them between XML attributes through the xmldatabind
 * handlers, a binary Externalizable stream, and an indented text dump. Fields start null. equals,
 * clone and toString read them through getters that turn null into an empty string, while both
 * serializers use the raw fields.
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

public class WaitForCursor_Element
	extends GXXmlbindAbstractElement
	implements Externalizable 
{
	
	/**
	 * Java serialization checks this value for Externalizable classes too, so a stream written
	 * under a different value for this class fails with InvalidClassException on reading.
	 */
	private static final long serialVersionUID = 5L;
	/**
	 * The XML element name, which drops the _Element suffix of the class name.
	 * ___get_XmlElementName returns it.
	 */
	private static String m__classname = "WaitForCursor";
	private static Vector m_contentGetMethods = new Vector();
	
	public WaitForCursor_Element()
	{
	}
	
	
	
//	for test purposes.
	public WaitForCursor_Element(boolean isTest)
	{
		// Rejects false before touching any field. Each of the four fields is then filled on its
		// own nextBoolean flip, so any subset may stay null, and each filled field has a length
		// from nextInt(50).
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean())
			m_Flicker = randomizer.nextPrintableString(randomizer.nextInt(50));
		if(randomizer.nextBoolean())
			m_Timeout = randomizer.nextPrintableString(randomizer.nextInt(50));
		if(randomizer.nextBoolean())
			m_StartPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
		if(randomizer.nextBoolean())
			m_EndPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
	
	public boolean equals(Object other)
	{
		if(!(other instanceof WaitForCursor_Element))
			return false;
			
		WaitForCursor_Element otherElement = (WaitForCursor_Element)other;
		
		// All four getter pairs must match, and a difference in any single field makes the result
		// false. Because the getters map null to empty, an element with Timeout unset equals one
		// with Timeout set to the empty string.
		return this.getFlicker().equals(otherElement.getFlicker()) && this.getTimeout().equals(otherElement.getTimeout()) && this.getStartPosition().equals(otherElement.getStartPosition()) && this.getEndPosition().equals(otherElement.getEndPosition());
	}
	
	public WaitForCursor_Element clone(boolean isDeep)
	{
		// Each field is copied through its getter, so nulls turn into empty strings. The four
		// setter calls cover every field.
		WaitForCursor_Element out = new WaitForCursor_Element();
		
		out.setFlicker(this.getFlicker());
		out.setTimeout(this.getTimeout());
		out.setStartPosition(this.getStartPosition());
		out.setEndPosition(this.getEndPosition());
		
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Raw fields go out, null included, each with its own default. The four attribute names
		// here must match those in readObjectData.
		serializationHandler.writeStringAttribute("Flicker" , this.m_Flicker , ATT_DEF_VALUES_TABLE_Flicker);
		serializationHandler.writeStringAttribute("Timeout" , this.m_Timeout , ATT_DEF_VALUES_TABLE_Timeout);
		serializationHandler.writeStringAttribute("StartPosition" , this.m_StartPosition , ATT_DEF_VALUES_TABLE_StartPosition);
		serializationHandler.writeStringAttribute("EndPosition" , this.m_EndPosition , ATT_DEF_VALUES_TABLE_EndPosition);
		
	}	
	
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// The order is fixed as Flicker, Timeout, StartPosition, EndPosition. readExternal reads
		// by position in the same order, so swapping two lines here alone would swap their values
		// on reading.
		safeWriteString(outStream, m_Flicker);
		safeWriteString(outStream, m_Timeout);
		safeWriteString(outStream, m_StartPosition);
		safeWriteString(outStream, m_EndPosition);
	}


	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		this.m_Flicker = deserializationHandler.readStringAttribute("Flicker" , this.ATT_DEF_VALUES_TABLE_Flicker); 
		this.m_Timeout = deserializationHandler.readStringAttribute("Timeout" , this.ATT_DEF_VALUES_TABLE_Timeout); 
		this.m_StartPosition = deserializationHandler.readStringAttribute("StartPosition" , this.ATT_DEF_VALUES_TABLE_StartPosition); 
		this.m_EndPosition = deserializationHandler.readStringAttribute("EndPosition" , this.ATT_DEF_VALUES_TABLE_EndPosition); 
		
	}
	
	
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		m_Flicker = safeReadString(inStream);
		m_Timeout = safeReadString(inStream);
		m_StartPosition = safeReadString(inStream);
		m_EndPosition = safeReadString(inStream);
	}




	public String toString(int depth)
	{
		// The header sits at depth tabs and each of the four fields at depth plus one. Depth 2
		// yields two tabs before WaitForCursor and three before each of the Flicker, Timeout,
		// StartPosition and EndPosition lines.
		StringBuffer stringBuf = new StringBuffer();
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("WaitForCursor" + "\n");
		depth += 1;
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("Flicker" + " = " + this.getFlicker() + "\n");
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("Timeout" + " = " + this.getTimeout() + "\n");
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("StartPosition" + " = " + this.getStartPosition() + "\n");
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("EndPosition" + " = " + this.getEndPosition() + "\n");
		return stringBuf.toString();
	}


	public static final String ATT_DEF_VALUES_TABLE_Flicker = "";
	private String m_Flicker = null;
	/**
	 * Each getter returns its field, or an empty string when the field is null or empty. equals,
	 * clone and toString depend on this mapping.
	 */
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
	public static final String ATT_DEF_VALUES_TABLE_StartPosition = "";
	private String m_StartPosition = null;
	public String getStartPosition()
	{
		if(m_StartPosition == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_StartPosition.length() == 0)	//An empty member string also yields the default
			return "";

		return m_StartPosition;
	}
	public void setStartPosition(String StartPosition)
	{
		this.m_StartPosition = StartPosition;
	}
	public static final String ATT_DEF_VALUES_TABLE_EndPosition = "";
	private String m_EndPosition = null;
	public String getEndPosition()
	{
		if(m_EndPosition == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_EndPosition.length() == 0)	//An empty member string also yields the default
			return "";

		return m_EndPosition;
	}
	public void setEndPosition(String EndPosition)
	{
		this.m_EndPosition = EndPosition;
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
