/*
 * Holds one configuration attribute, DefaultQualifier, and moves it to and from XML through the
 * GXXmlbindAbstractElement handlers. The stored string may be null, but getDefaultQualifier maps
 * null to the empty string and, when the package convert flag is on, passes it through
 * ___convertStringWithSystemPropertiesVariables; equals, clone and toString read through that
 * getter.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Namespace_Element extends GXXmlbindAbstractElement
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "Namespace";
	private static Vector m_contentGetMethods = new Vector();
	public static final String ATT_DEF_VALUES_TABLE_DefaultQualifier = "";

	public Namespace_Element()
		{
		    super();

		}

	/**
	 * Throws unless isTest is true; the qualifier is then randomized only when
	 * randomizer.nextBoolean() returns true, otherwise it stays null.
	 */
	public Namespace_Element( boolean isTest )

		{
		    super();

			if(!isTest)
			{
				throw new IllegalArgumentException("Called debug ctor not in test context!");
			}
	
			GXRandom randomizer = GXRandom.instance();
	
			if(randomizer.nextBoolean())
			{
				m_DefaultQualifier = randomizer.nextPrintableString(randomizer.nextInt(50));
			}

		}

	/**
	 * Goes through getDefaultQualifier, so a null qualifier equals an empty one, and with the
	 * convert flag on, converted text is compared.
	 */
	public boolean equals(Object other)
		{
			if( !(other instanceof Namespace_Element) ) return false;
			Namespace_Element otherElement  = (Namespace_Element) other;
			return(
				getDefaultQualifier().equals( otherElement.getDefaultQualifier() )
			);
		}

	/**
	 * Copies the getter's result, so the copy holds the empty string rather than null, and the
	 * converted value when the flag is on; isDeep is not read.
	 */
	public Namespace_Element clone(boolean isDeep)
		{
			Namespace_Element out = new Namespace_Element();
				out.setDefaultQualifier( getDefaultQualifier() );
		return out;
		}

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
		{
			serializationHandler.writeStringAttribute("DefaultQualifier", m_DefaultQualifier, "");
		}

	/**
	 * Reads the attribute under the name writeObjectData writes, passing "" as the handler's
	 * fallback.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
		{
			m_DefaultQualifier = deserializationHandler.readStringAttribute("DefaultQualifier", "");
		}

	/**
	 * Writes depth tabs and the tag name, then depth + 1 tabs and the attribute line; at depth 0
	 * that is "Namespace" unindented and the qualifier line after one tab.
	 */
	public String toString(int depth)
		{
			StringBuffer stringBuf = new StringBuffer();

			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("Namespace\n");
			
			depth++;
			// Insert tabs in front of content
			for(int i=0; i < depth; i++)
				{
					stringBuf.append("\t");
				}
			
			stringBuf.append("DefaultQualifier = " + this.getDefaultQualifier() +"\n");
			
			return stringBuf.toString();
		}


	// DefaultQualifier Attribute member.
	private java.lang.String m_DefaultQualifier = null;
	/** 
	 * get the DefaultQualifier String value.
	 */
	public String ___getRealDefaultQualifierValue()
		{
			if( m_DefaultQualifier == null ) return "";
			return m_DefaultQualifier;
		}

	/** 
	 * get the DefaultQualifier String value.
	 */
	public String getDefaultQualifier()
		{
			// The flag is read on each call, so the same stored value can come back raw or
			// converted depending on its state at that moment.
			if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
				{
					return ___convertStringWithSystemPropertiesVariables( this.___getRealDefaultQualifierValue() );
				}
					return this.___getRealDefaultQualifierValue();
		}

	/** 
	 * set the DefaultQualifier String value.
	 */
	public void setDefaultQualifier(String DefaultQualifier)
		{
			this.m_DefaultQualifier = DefaultQualifier;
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
