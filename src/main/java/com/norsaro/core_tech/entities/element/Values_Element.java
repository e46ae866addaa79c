/*
 * Holds two string attributes, DisplayValue and HostValue, and moves them between objects, an XML
 * serialization handler and an indented text dump. Both getters turn a null or empty field into
 * the empty-string constant. writeObjectData passes the raw fields to the handler, and
 * readObjectData overwrites both fields from it. copyInto and clone both copy through the getters.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXRandom;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Values_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement 
	implements com.norsaro.util.GXICopyable {
	private static final long serialVersionUID = 1;
	private static String m__classname="Values";
	/**
	 * Shared by all instances and never filled in this class, so ___getContentGetMethods returns
	 * an empty enumeration.
	 */
	private static Vector m_contentGetMethods=new Vector();
	
//	***Ctor***	
	public  Values_Element()
	{
	}
	/**
	 * Random-filling constructor: it throws unless isTest is true, then sets each attribute on its
	 * own coin flip, so any mix of set and unset fields can result; each string's length comes
	 * from randomizer.nextInt(50).
	 */
	public  Values_Element(boolean isTest)
    {
        if(!isTest)
            throw new java.lang.IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();
        if(randomizer.nextBoolean())
            this.setDisplayValue(randomizer.nextPrintableString(randomizer.nextInt(50)));
        if(randomizer.nextBoolean())
            this.setHostValue(randomizer.nextPrintableString(randomizer.nextInt(50)));
   
    }

//	***copyInto***	
	public void copyInto(Object target) 
	{
		Values_Element out = (Values_Element) target;
		// Copying through the getters means a null field arrives in the target as an empty string,
		// not null.
		out.setDisplayValue(getDisplayValue());
		out.setHostValue(getHostValue());
	}
	/**
	 * isDeep makes no difference here, since both fields are strings and are copied the same way
	 * either way.
	 */
	public Values_Element clone(boolean isDeep)
	{
		Values_Element out = new Values_Element();
		out.setDisplayValue(getDisplayValue());
		out.setHostValue(getHostValue());
	return out;
	}

//	***writeData***	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws IOException
	{
		// Writes the raw fields, which may be null, rather than the getter values, passing the
		// empty string as the third argument to each write.
		serializationHandler.writeStringAttribute("DisplayValue",m_DisplayValue,"");
		serializationHandler.writeStringAttribute("HostValue",m_HostValue,"");
	}

//	***readData***	
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws IOException 
	{
		m_DisplayValue = deserializationHandler.readStringAttribute("DisplayValue","");
		m_HostValue = deserializationHandler.readStringAttribute("HostValue","");
	}

//	***toString	***
	public String toString(int depth)
	{
	  // The header gets depth tabs and each field line depth+1 tabs; for depth 1 the output starts
	  // with a tab, Values, a newline, then two tabs before DisplayValue = ...
	  StringBuffer stringBuf = new StringBuffer();
	  int i=0;
	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("Values\n");
	  depth++;

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("DisplayValue = "+this.getDisplayValue()+"\n");

	  for(i=0;i<depth;i++)
	    stringBuf.append("\t");
	  stringBuf.append("HostValue = "+this.getHostValue()+"\n");

	  return stringBuf.toString();
	}

	
	private String m_DisplayValue=null;
	public static final String ATT_DEF_VALUES_TABLE_DisplayValue = "";
	//---------------------------------------------------------------------------
	public String getDisplayValue()
	{
	    // Null and empty both map to the empty-string constant, so this getter never returns null;
	    // after setDisplayValue(null) it returns "".
	    if ((m_DisplayValue == null) || (m_DisplayValue.length() == 0)) 
	        return ATT_DEF_VALUES_TABLE_DisplayValue;
	    else
	        return m_DisplayValue;
	}
	public void setDisplayValue(String DisplayValue)
	{
	    m_DisplayValue = DisplayValue;
	}

	private String m_HostValue=null;
	public static final String ATT_DEF_VALUES_TABLE_HostValue = "";
	//---------------------------------------------------------------------------
	public String getHostValue()
	{
	    if ((m_HostValue == null) || (m_HostValue.length() == 0)) 
	        return ATT_DEF_VALUES_TABLE_HostValue;
	    else
	        return m_HostValue;
	}
	public void setHostValue(String HostValue)
	{
	    m_HostValue = HostValue;
	}


	//---------------------------------------------------------------------------
	public String ___get_XmlElementName()
	{
		return Values_Element.m__classname;
	}
	
	//---------------------------------------------------------------------------
    public Enumeration ___getContentGetMethods() 
    {
		return m_contentGetMethods.elements();
	}
	
}
