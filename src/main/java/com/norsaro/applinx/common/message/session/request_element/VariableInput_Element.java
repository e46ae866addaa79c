/*
 * Holds a name/value pair of strings and converts it between three forms: XML attributes through
 * the xmldatabind handlers, a binary Externalizable stream, and an indented text dump. Both fields
 * start null. equals, clone and toString read them through the getters, which turn null into an
 * empty string. The serializers write the raw fields instead.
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

public class VariableInput_Element
	extends GXXmlbindAbstractElement
	implements Externalizable 
{
	
	private static final long serialVersionUID = 2L;
	private static String m__classname = "VariableInput";
	private static Vector m_contentGetMethods = new Vector();
	
	public VariableInput_Element()
	{
	}
	
	
	
//	for test purposes.
	public VariableInput_Element(boolean isTest)
	{
		// Passing false is rejected before any field is touched. Each field is filled only when
		// nextBoolean comes up true, so either, both or neither may stay null, and a filled field
		// has a length taken from nextInt(50).
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean())
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		if(randomizer.nextBoolean())
			m_Value = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
	
	public boolean equals(Object other)
	{
		if(!(other instanceof VariableInput_Element))
			return false;
			
		VariableInput_Element otherElement = (VariableInput_Element)other;
		
		// Uses the getters, so null and empty count as equal: an element with Name unset equals
		// one whose Name was set to the empty string.
		return this.getName().equals(otherElement.getName()) && this.getValue().equals(otherElement.getValue());
	}
	
	public VariableInput_Element clone(boolean isDeep)
	{
		// Copies through the getters, so a null field arrives as an empty string, and the copy
		// still equals the original.
		VariableInput_Element out = new VariableInput_Element();
		
		out.setName(this.getName());
		out.setValue(this.getValue());
		
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Hands over the raw field, null included, together with its default. readObjectData must
		// use the same attribute names and defaults for a round trip to restore the element.
		serializationHandler.writeStringAttribute("Name" , this.m_Name , ATT_DEF_VALUES_TABLE_Name);
		serializationHandler.writeStringAttribute("Value" , this.m_Value , ATT_DEF_VALUES_TABLE_Value);
		
	}	
	
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// The order Name then Value must match readExternal, because the stream carries no field
		// names.
		safeWriteString(outStream, m_Name);
		safeWriteString(outStream, m_Value);
	}


	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		this.m_Name = deserializationHandler.readStringAttribute("Name" , this.ATT_DEF_VALUES_TABLE_Name); 
		this.m_Value = deserializationHandler.readStringAttribute("Value" , this.ATT_DEF_VALUES_TABLE_Value); 
		
	}
	
	
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		m_Name = safeReadString(inStream);
		m_Value = safeReadString(inStream);
	}




	public String toString(int depth)
	{
		// The header gets depth tabs and each field one more. Depth 1 gives a tab plus
		// VariableInput, then two tabs before each of the Name = and Value = lines.
		StringBuffer stringBuf = new StringBuffer();
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("VariableInput" + "\n");
		depth += 1;
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("Name" + " = " + this.getName() + "\n");
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("Value" + " = " + this.getValue() + "\n");
		return stringBuf.toString();
	}


	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	private String m_Name = null;
	public String getName()
	{
		if(m_Name == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_Name.length() == 0)	//An empty member string also yields the default
			return "";

		return m_Name;
	}
	public void setName(String Name)
	{
		this.m_Name = Name;
	}
	public static final String ATT_DEF_VALUES_TABLE_Value = "";
	private String m_Value = null;
	public String getValue()
	{
		if(m_Value == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_Value.length() == 0)	//An empty member string also yields the default
			return "";

		return m_Value;
	}
	public void setValue(String Value)
	{
		this.m_Value = Value;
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
