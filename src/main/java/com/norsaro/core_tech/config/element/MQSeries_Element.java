/*
 * Holds four attributes of one configuration element (a host address, a port number, a channel
 * name and a queue manager) and moves them to and from XML through the GXXmlbindAbstractElement
 * handlers. readObjectData and writeObjectData use the same attribute names, so what one writes
 * the other reads back. String fields are stored raw and may be null. Every public getter goes
 * through a ___getReal...Value method that maps null to the empty string, then, when the package
 * convert flag is on, through ___convertStringWithSystemPropertiesVariables; equals, clone and
 * toString all read through these getters.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class MQSeries_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "MQSeries";
	/**
	 * The vector is static, so ___getContentGetMethods enumerates one list shared by every
	 * instance of this class.
	 */
	private static Vector m_contentGetMethods = new Vector();
	public static final String ATT_DEF_VALUES_TABLE_HostAddress = "";

	public MQSeries_Element()
		{
		    super();

		}

	/**
	 * Test-only constructor: it throws IllegalArgumentException unless isTest is true, then sets
	 * each attribute only when randomizer.nextBoolean() returns true, so any field may keep its
	 * declared default (null strings, port 1414).
	 */
	public MQSeries_Element( boolean isTest )

		{
		    super();

			if(!isTest)
			{
				throw new IllegalArgumentException("Called debug ctor not in test context!");
			}
	
			GXRandom randomizer = GXRandom.instance();
	
			if(randomizer.nextBoolean())
			{
				m_HostAddress = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

			if(randomizer.nextBoolean())
			{
				m_PortNumber = randomizer.nextInt();
			}

			if(randomizer.nextBoolean())
			{
				m_ChannelName = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

			if(randomizer.nextBoolean())
			{
				m_QueueManager = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

		}

	/**
	 * Compares getter results rather than raw fields, so an element whose host address is null
	 * equals one whose host address was set to the empty string; with the convert flag on, the
	 * converted text is what gets compared.
	 */
	public boolean equals(Object other)
		{
			if( !(other instanceof MQSeries_Element) ) return false;
			MQSeries_Element otherElement  = (MQSeries_Element) other;
			return(
				getHostAddress().equals( otherElement.getHostAddress() ) &&
				getPortNumber()== otherElement.getPortNumber() &&
				getChannelName().equals( otherElement.getChannelName() ) &&
				getQueueManager().equals( otherElement.getQueueManager() )
			);
		}

	/**
	 * Builds the copy through the setters fed by the getters, so a null field in the source
	 * becomes the empty string in the copy, and converted text replaces the raw value when the
	 * convert flag is on; isDeep is not read, since every field is a String or an int.
	 */
	public MQSeries_Element clone(boolean isDeep)
		{
			MQSeries_Element out = new MQSeries_Element();
				out.setHostAddress( getHostAddress() );
				out.setPortNumber( getPortNumber() );
				out.setChannelName( getChannelName() );
				out.setQueueManager( getQueueManager() );
		return out;
		}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
		{
			serializationHandler.writeStringAttribute("HostAddress", m_HostAddress, "");
			// Unlike the string attributes, the port is written without a default argument;
			// readObjectData passes 1414 when reading it back, the same value as the field
			// initializer.
			serializationHandler.writeIntAttribute("PortNumber", m_PortNumber)
			;			serializationHandler.writeStringAttribute("ChannelName", m_ChannelName, "");
			serializationHandler.writeStringAttribute("QueueManager", m_QueueManager, "");
		}

	/**
	 * Reads each attribute under the name writeObjectData wrote it with; the second argument is
	 * the fallback given to the handler, "" for strings and 1414 for the port.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
		{
			m_HostAddress = deserializationHandler.readStringAttribute("HostAddress", "");
			m_PortNumber = deserializationHandler.readIntAttribute("PortNumber", 1414)

			;
			m_ChannelName = deserializationHandler.readStringAttribute("ChannelName", "");
			m_QueueManager = deserializationHandler.readStringAttribute("QueueManager", "");
		}

	/**
	 * Indents the tag line with depth tabs and each attribute line with depth + 1 tabs; for depth
	 * 1 the text starts with one tab and "MQSeries", then two tabs and "HostAddress = " followed
	 * by the getter's value.
	 */
	public String toString(int depth)
		{
			StringBuffer stringBuf = new StringBuffer();

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("MQSeries\n");
			
			depth++;
			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("HostAddress = " + this.getHostAddress() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("PortNumber = " + this.getPortNumber() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("ChannelName = " + this.getChannelName() +"\n");

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("QueueManager = " + this.getQueueManager() +"\n");
			
			return stringBuf.toString();
		}


	// HostAddress Attribute member.
	private java.lang.String m_HostAddress = null;
	public static final int ATT_DEF_VALUES_TABLE_PortNumber = 1414;
	/** 
	 * get the HostAddress String value.
	 */
	public String ___getRealHostAddressValue()
		{
			// A null field reads as the empty string here, so callers of the public getter never
			// receive null.
			if( m_HostAddress == null ) return "";
			return m_HostAddress;
		}

	/** 
	 * get the HostAddress String value.
	 */
	public String getHostAddress()
		{
			// The flag is checked on every call, so the result depends on its state when the
			// getter runs, not when the value was set.
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealHostAddressValue() );
				}
					return this.___getRealHostAddressValue();
		}

	/** 
	 * set the HostAddress String value.
	 */
	public void setHostAddress(String HostAddress)
		{
			this.m_HostAddress = HostAddress;
		}

	// PortNumber Attribute member.
	private int m_PortNumber = 1414;
	public static final String ATT_DEF_VALUES_TABLE_ChannelName = "";
	/** 
	 * get the PortNumber int value.
	 */
	public int getPortNumber()
		{
			return m_PortNumber ;
		}

	/** 
	 * set the PortNumber int value.
	 */
	public void setPortNumber(int PortNumber)
		{
			this.m_PortNumber = PortNumber;
		}

	// ChannelName Attribute member.
	private java.lang.String m_ChannelName = null;
	public static final String ATT_DEF_VALUES_TABLE_QueueManager = "";
	/** 
	 * get the ChannelName String value.
	 */
	public String ___getRealChannelNameValue()
		{
			if( m_ChannelName == null ) return "";
			return m_ChannelName;
		}

	/** 
	 * get the ChannelName String value.
	 */
	public String getChannelName()
		{
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealChannelNameValue() );
				}
					return this.___getRealChannelNameValue();
		}

	/** 
	 * set the ChannelName String value.
	 */
	public void setChannelName(String ChannelName)
		{
			this.m_ChannelName = ChannelName;
		}

	// QueueManager Attribute member.
	private java.lang.String m_QueueManager = null;
	/** 
	 * get the QueueManager String value.
	 */
	public String ___getRealQueueManagerValue()
		{
			if( m_QueueManager == null ) return "";
			return m_QueueManager;
		}

	/** 
	 * get the QueueManager String value.
	 */
	public String getQueueManager()
		{
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealQueueManagerValue() );
				}
					return this.___getRealQueueManagerValue();
		}

	/** 
	 * set the QueueManager String value.
	 */
	public void setQueueManager(String QueueManager)
		{
			this.m_QueueManager = QueueManager;
		}


	/**
	 * Returns the XML tag name for this element.
	 **/
	public String ___get_XmlElementName()  { return m__classname ; }

	/**
	 * Returns a static enumeration of all get methods that are used to construct this class.
	 */
	public Enumeration ___getContentGetMethods()  { return m_contentGetMethods.elements(); }

}
