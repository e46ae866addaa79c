/*
 * Carries one string attribute, the name of a destination screen, and moves it through two paths:
 * the XML binding handlers (writeObjectData/readObjectData) and Java externalization
 * (writeExternal/readExternal). The getter turns a null or empty field into the empty-string
 * constant, and equals, clone and toString all read through it, so an unset name and an empty name
 * behave alike. No static block fills the content-getter list, so reflection over content finds no
 * child elements.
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

public class NavigationRequest_Element extends GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 1L;
    
	// static meta-data
	private static String m__classname = "NavigationRequest";
	
	/**
	 * Stays empty here, so ___getContentGetMethods returns an empty enumeration.
	 */
	private static Vector m_contentGetMethods = new Vector();
    
    
// default ctor
	public NavigationRequest_Element()
	{
	}
	
// debug ctor to be used for test purposes only.
	public NavigationRequest_Element(boolean isTest)
	{
		// Guards the random-filling constructor so it is only used with an explicit true.
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		// When the coin flip fails the field stays null, so test instances cover both the unset
		// and the set case.
		GXRandom rand = GXRandom.instance();
		
		// attribute "DestinationScreenName"
		if (rand.nextBoolean())
			m_DestinationScreenName = rand.nextPrintableString(rand.nextInt(50));
	}
	
		
	public boolean equals(Object o)
	{
		if ( !(o instanceof NavigationRequest_Element) ) return false;
		NavigationRequest_Element e = (NavigationRequest_Element)o;
		boolean res = true;
		
		// Cannot throw on null: the getter never returns null, so a null name equals an empty
		// name.
		res &= this.getDestinationScreenName().equals(e.getDestinationScreenName());
		return res;		
	}
	
// performs field level cloning.
	public NavigationRequest_Element clone(boolean deepClone)
	{
		NavigationRequest_Element e = new NavigationRequest_Element();		
		
		// A String needs no copy, so deepClone changes nothing; a null field comes out as "" in
		// the clone because the getter is used.
		e.setDestinationScreenName(this.getDestinationScreenName());
		
		return e;
	}	
	
	public void writeObjectData(GXISerializationHandler handler) throws IOException
	{		
		// Write attributes.
		handler.writeStringAttribute("DestinationScreenName", m_DestinationScreenName, "");
	}
	
	
	/**
	 * Writes the raw field, which may still be null, through safeWriteString; readExternal must
	 * read the same single value.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		safeWriteString(out, m_DestinationScreenName); 
	}

	public void readObjectData(GXIDeserializationHandler handler) throws IOException
	{		
		// Read attributes
		m_DestinationScreenName = handler.readStringAttribute("DestinationScreenName", "");
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		m_DestinationScreenName = safeReadString(in);
	}
	
		
	public String toString(int indentCnt)
	{
		StringBuffer sbf = new StringBuffer();
	    
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("NavigationRequest" + "\n");
	    
		indentCnt++; // increase indent count.

		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("DestinationScreenName = " + getDestinationScreenName() + "\n");
		
		return sbf.toString();
	}	
	
	
	/**
	 * Null until set or read back; the getter hides that from callers.
	 */
	private String m_DestinationScreenName = null;
	public void setDestinationScreenName(String val)
	{
		m_DestinationScreenName = val;
	}	
	
	public String getDestinationScreenName()
	{
		if (m_DestinationScreenName == null || m_DestinationScreenName.length() == 0) // default Value situation.
			return ATT_DEF_VALUES_TABLE_DestinationScreenName;
		
		return m_DestinationScreenName;	
	}
	public static final String ATT_DEF_VALUES_TABLE_DestinationScreenName = "";
		
	
	// @override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	// returns the get methods of the real members.
	// used for content reflection.
	// @override
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	
}
