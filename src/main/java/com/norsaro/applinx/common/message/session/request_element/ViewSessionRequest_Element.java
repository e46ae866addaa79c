/*
 * Holds a single ServiceName string and converts it between XML attributes through the xmldatabind
 * handlers, a binary Externalizable stream, and an indented text dump. The field starts null.
 * equals, clone and toString see it only through getServiceName, which maps null to an empty
 * string.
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

public class ViewSessionRequest_Element
	extends GXXmlbindAbstractElement
	implements Externalizable 
{
	
	private static final long serialVersionUID = 1L;
	private static String m__classname = "ViewSessionRequest";
	/**
	 * Shared by all instances and private. Nothing in this class adds to it, so
	 * ___getContentGetMethods always hands back an empty enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	public ViewSessionRequest_Element()
	{
	}
	
	
	
//	for test purposes.
	public ViewSessionRequest_Element(boolean isTest)
	{
		// Passing false throws before anything is set. Otherwise ServiceName is filled only when
		// nextBoolean is true and stays null otherwise.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom randomizer = GXRandom.instance();
		if(randomizer.nextBoolean())
			m_ServiceName = randomizer.nextPrintableString(randomizer.nextInt(50));
	}
	
	public boolean equals(Object other)
	{
		if(!(other instanceof ViewSessionRequest_Element))
			return false;
			
		ViewSessionRequest_Element otherElement = (ViewSessionRequest_Element)other;
		
		// Both sides go through the getter, so an unset ServiceName and an empty one compare
		// equal.
		return this.getServiceName().equals(otherElement.getServiceName());
	}
	
	public ViewSessionRequest_Element clone(boolean isDeep)
	{
		ViewSessionRequest_Element out = new ViewSessionRequest_Element();
		
		out.setServiceName(this.getServiceName());
		
		return out;
	}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// The raw field is passed, null included. readObjectData reads the same attribute name
		// with the same default.
		serializationHandler.writeStringAttribute("ServiceName" , this.m_ServiceName , ATT_DEF_VALUES_TABLE_ServiceName);
		
	}	
	
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		safeWriteString(outStream, m_ServiceName);
	}


	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		this.m_ServiceName = deserializationHandler.readStringAttribute("ServiceName" , this.ATT_DEF_VALUES_TABLE_ServiceName); 
		
	}
	
	
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		m_ServiceName = safeReadString(inStream);
	}




	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		// With depth 0 the output is ViewSessionRequest on its own line, then a tab and
		// ServiceName = followed by the value.
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("ViewSessionRequest" + "\n");
		depth += 1;
		for(int i = 0; i < depth; i++)                     
			stringBuf.append("\t");
		stringBuf.append("ServiceName" + " = " + this.getServiceName() + "\n");
		return stringBuf.toString();
	}


	public static final String ATT_DEF_VALUES_TABLE_ServiceName = "";
	private String m_ServiceName = null;
	public String getServiceName()
	{
		if(m_ServiceName == null)	//If we do not have value, we return the default as defined by definitions
			return "";
		
		if(m_ServiceName.length() == 0)	//An empty member string also yields the default
			return "";

		return m_ServiceName;
	}
	public void setServiceName(String ServiceName)
	{
		this.m_ServiceName = ServiceName;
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
