/*
 * A data holder for one external web service: a name, a binding method held as an int code, a URL,
 * a port name and a WSDL URL. It extends the XML binding base class and writes or reads these five
 * values as attributes in a fixed order. The String getters give back a default constant when the
 * stored value is null or empty, and copying, cloning and text output all read through those
 * getters. A constructor that takes a test flag fills random values for test data.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Vector;

public class ExternalWsService_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 0x07;
	private static String m__classname = "ExternalWsService";
	/**
	 * Nothing in this class adds to this list, so the enumeration returned below has no elements.
	 */
	private static Vector m_contentGetMethods=new java.util.Vector();

	public ExternalWsService_Element()
	{
		
	}	
	
	/**
	 * Overwrites all five values of the target, which must be an ExternalWsService_Element or the
	 * cast throws ClassCastException. The values are read through the getters, so a null source
	 * field reaches the target as "" rather than null.
	 */
	public void copyInto(Object target)
	{
		com.norsaro.core_tech.entities.element.ExternalWsService_Element out = (com.norsaro.core_tech.entities.element.ExternalWsService_Element)target;
		out.setName ( this.getName() );
		out.setBindingMethod ( this.getBindingMethod() );
		out.setUrl ( this.getUrl() );
		out.setPortName ( this.getPortName() );
		out.setWsdlUrl ( this.getWsdlUrl() );
		return;
	}

	/**
	 * isDeep changes nothing here because every field is a String or an int. As with copyInto,
	 * null fields come out as "" in the clone.
	 */
	public com.norsaro.core_tech.entities.element.ExternalWsService_Element clone(boolean isDeep)
	{
		com.norsaro.core_tech.entities.element.ExternalWsService_Element out = new com.norsaro.core_tech.entities.element.ExternalWsService_Element();
		out.setName ( this.getName() );
		out.setBindingMethod ( this.getBindingMethod() );
		out.setUrl ( this.getUrl() );
		out.setPortName ( this.getPortName() );
		out.setWsdlUrl ( this.getWsdlUrl() );
		return out;
	}	
	
	/**
	 * Only accepts true, and throws otherwise. Each of the five fields is set or left alone by its
	 * own coin flip, so any mix of fields can stay at its default; each random string is drawn
	 * with a length chosen by nextInt(50).
	 */
	public ExternalWsService_Element( boolean isTest )
	{
		if (isTest != true)
		{
			throw new IllegalArgumentException ("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance ();
		if ( randomizer.nextBoolean() == true )
		{
			this.m_Name = randomizer.nextPrintableString( randomizer.nextInt(50) );
		}
		if ( randomizer.nextBoolean() == true )
		{
			// The case labels 1, 2 and 3 map to SOAP_1_1, SOAP_1_2 and HTTP. Any other idx would
			// match no case and keep the default of 0.
			int idx = (randomizer.nextInt(3)+1);
			switch (idx)
			{
			 case 1:
			 {
				 this.m_BindingMethod = ATT_BindingMethod_SOAP_1_1;
			 }
			 break;
			 case 2:
			 {
				 this.m_BindingMethod = ATT_BindingMethod_SOAP_1_2;
			 }
			 break;
			 case 3:
			 {
				 this.m_BindingMethod = ATT_BindingMethod_HTTP;
			 }
			 break;
			}
		}
		if ( randomizer.nextBoolean() == true )
		{
			this.m_Url = randomizer.nextPrintableString( randomizer.nextInt(50) );
		}
		if ( randomizer.nextBoolean() == true )
		{
			this.m_PortName = randomizer.nextPrintableString( randomizer.nextInt(50) );
		}
		if ( randomizer.nextBoolean() == true )
		{
			this.m_WsdlUrl = randomizer.nextPrintableString( randomizer.nextInt(50) );
		}
	}
	
	/**
	 * The raw fields are written, not the getter results, so a null string goes to the handler as
	 * null together with "" as its third argument. BindingMethod is always written as an int.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		serializationHandler.writeStringAttribute( "Name", this.m_Name , "");
		serializationHandler.writeIntAttribute("BindingMethod", this.m_BindingMethod );
		serializationHandler.writeStringAttribute( "Url", this.m_Url , "");
		serializationHandler.writeStringAttribute( "PortName", this.m_PortName , "");
		serializationHandler.writeStringAttribute( "WsdlUrl", this.m_WsdlUrl , "");
	}

	/**
	 * The attribute names and order match writeObjectData. The BindingMethod fallback is
	 * ATT_BindingMethod_SOAP_1_1 (0), which is the same as the field's initial value.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		this.m_Name = deserializationHandler.readStringAttribute( "Name" , "");
		this.m_BindingMethod = deserializationHandler.readIntAttribute("BindingMethod", ATT_BindingMethod_SOAP_1_1 );
		this.m_Url = deserializationHandler.readStringAttribute( "Url" , "");
		this.m_PortName = deserializationHandler.readStringAttribute( "PortName" , "");
		this.m_WsdlUrl = deserializationHandler.readStringAttribute( "WsdlUrl" , "");
	}

	/**
	 * Prints the element name at the given indent, then one line per value at indent+1. With
	 * indent 0 and nothing set, the result starts "ExternalWsService\n\tName = \n\tBindingMethod =
	 * 0\n".
	 */
	public String toString(int indent)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( m__classname + "\n" );
		indent++;
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( "Name = " + 	this.getName ()  + "\n" );
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( "BindingMethod = " + 	this.getBindingMethod ()   + "\n" );
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( "Url = " + 	this.getUrl ()  + "\n" );
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( "PortName = " + 	this.getPortName ()  + "\n" );
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( "WsdlUrl = " + 	this.getWsdlUrl ()  + "\n" );
		return stringBuf.toString();
	}
	
	// variables
	//-- attribute with name = Name --//
	private String m_Name = null;
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	/**
	 * Both null and "" return ATT_DEF_VALUES_TABLE_Name, which is itself "". The same rule holds
	 * for the Url, PortName and WsdlUrl getters below.
	 */
	public String getName()
	{
		if ( m_Name == null || m_Name.length() == 0 )
		{
			return ATT_DEF_VALUES_TABLE_Name;
		}
		return m_Name; 
	}
	public void setName( String Name) { m_Name = Name; }

	//-- attribute with name = BindingMethod --//
	private int m_BindingMethod = ATT_DEF_VALUES_TABLE_BindingMethod;
	/**
	 * 0 is the same value as ATT_BindingMethod_SOAP_1_1, so an unset binding reads as SOAP 1.1.
	 */
	public static final int ATT_DEF_VALUES_TABLE_BindingMethod = 0;
	public int getBindingMethod() { return m_BindingMethod; }
	public void setBindingMethod( int BindingMethod) { m_BindingMethod = BindingMethod; }

	/** Possible values BindingMethod */
	public static final int ATT_BindingMethod_SOAP_1_1 = 0;
	/**
	 * The three codes 0, 1 and 2 are the only values the test constructor assigns. The setter
	 * accepts any int without checking it.
	 */
	public static final int ATT_BindingMethod_SOAP_1_2 = 1;
	public static final int ATT_BindingMethod_HTTP = 2;
	//-- attribute with name = Url --//
	private String m_Url = null;
	public static final String ATT_DEF_VALUES_TABLE_Url = "";
	public String getUrl()
	{
		if ( m_Url == null || m_Url.length() == 0 )
		{
			return ATT_DEF_VALUES_TABLE_Url;
		}
		return m_Url; 
	}
	public void setUrl( String Url) { m_Url = Url; }

	//-- attribute with name = PortName --//
	private String m_PortName = null;
	public static final String ATT_DEF_VALUES_TABLE_PortName = "";
	public String getPortName()
	{
		if ( m_PortName == null || m_PortName.length() == 0 )
		{
			return ATT_DEF_VALUES_TABLE_PortName;
		}
		return m_PortName; 
	}
	public void setPortName( String PortName) { m_PortName = PortName; }

	//-- attribute with name = WsdlUrl --//
	private String m_WsdlUrl = null;
	public static final String ATT_DEF_VALUES_TABLE_WsdlUrl = "";
	public String getWsdlUrl()
	{
		if ( m_WsdlUrl == null || m_WsdlUrl.length() == 0 )
		{
			return ATT_DEF_VALUES_TABLE_WsdlUrl;
		}
		return m_WsdlUrl; 
	}
	public void setWsdlUrl( String WsdlUrl) { m_WsdlUrl = WsdlUrl; }

	//-- content method list --//
	public String ___get_XmlElementName() { return m__classname; }
	public java.util.Enumeration ___getContentGetMethods() {  return m_contentGetMethods.elements(); }
	

}
