package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the element SMTPServer.
 */
public class SMTPServer_Element extends GXXmlbindAbstractElement {
	
	private static final long serialVersionUID = 1L;
	
	/* Field: Address (Type: String) */
	private String m_Address;
	public static final String ATT_DEF_VALUES_TABLE_Address="";
	
	/** Getter for Address without system property resolution */
	public String ___getRealAddressValue()
	{
		// A null field reads as the empty default, so the public getters never return null.
		if (m_Address==null)
			return ATT_DEF_VALUES_TABLE_Address;
		return m_Address;
	}
	
	/**
	 * Getter for Address. 
	 */
	public String getAddress()
	{
		// When the package flag is on, every read resolves system-property variables again. The
		// stored field itself is never rewritten.
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealAddressValue());
		}
		return ___getRealAddressValue();
	}
	
	/**
	 * Setter for Address.
	 */
	public void setAddress(String Address)
	{
		m_Address=Address;
	}
	
	/* Field: User (Type: String) */
	private String m_User;
	public static final String ATT_DEF_VALUES_TABLE_User="";
	
	/** Getter for User without system property resolution */
	public String ___getRealUserValue()
	{
		if (m_User==null)
			return ATT_DEF_VALUES_TABLE_User;
		return m_User;
	}
	
	/**
	 * Getter for User. 
	 */
	public String getUser()
	{
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealUserValue());
		}
		return ___getRealUserValue();
	}
	
	/**
	 * Setter for User.
	 */
	public void setUser(String User)
	{
		m_User=User;
	}
	
	/* Field: Password (Type: String) */
	private String m_Password;
	public static final String ATT_DEF_VALUES_TABLE_Password="";
	
	/** Getter for Password without system property resolution */
	public String ___getRealPasswordValue()
	{
		if (m_Password==null)
			return ATT_DEF_VALUES_TABLE_Password;
		return m_Password;
	}
	
	/**
	 * Getter for Password. 
	 */
	public String getPassword()
	{
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealPasswordValue());
		}
		return ___getRealPasswordValue();
	}
	
	/**
	 * Setter for Password.
	 */
	public void setPassword(String Password)
	{
		m_Password=Password;
	}
	
	/* Field: FromDefaultAddress (Type: String) */
	private String m_FromDefaultAddress;
	public static final String ATT_DEF_VALUES_TABLE_FromDefaultAddress="";
	
	/** Getter for FromDefaultAddress without system property resolution */
	public String ___getRealFromDefaultAddressValue()
	{
		if (m_FromDefaultAddress==null)
			return ATT_DEF_VALUES_TABLE_FromDefaultAddress;
		return m_FromDefaultAddress;
	}
	
	/**
	 * Getter for FromDefaultAddress. 
	 */
	public String getFromDefaultAddress()
	{
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealFromDefaultAddressValue());
		}
		return ___getRealFromDefaultAddressValue();
	}
	
	/**
	 * Setter for FromDefaultAddress.
	 */
	public void setFromDefaultAddress(String FromDefaultAddress)
	{
		m_FromDefaultAddress=FromDefaultAddress;
	}
	
	/** This private static field is used by the GXXmlbindElement Interface */
	private static String m__classname="SMTPServer";
	
	/** Contains a Vector that contains all the getXXX methods that return the contents array */
	private static Vector m_contentGetMethods = new java.util.Vector();
	
	/**
	 * Constructor for SMTPServer
	 */
	public SMTPServer_Element()
	{
		super();
	}
	
	/**
	 * Debug-Constructor for SMTPServer
	 * @param doNotCallThisCtorItsOnlyForDebugging must be true, otherwise an IllegalArgumentException is thrown.
	 */
	public SMTPServer_Element(boolean doNotCallThisCtorItsOnlyForDebugging)
	{
		super();

		// Only the argument true is accepted. Any other call fails at once, before the fields are
		// filled with random data.
		if(doNotCallThisCtorItsOnlyForDebugging!=true)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		// Each field is set on a coin flip and otherwise stays null. That exercises the fallback
		// to the empty default in the getters.
		GXRandom randomizer = GXRandom.instance();

		/* Initializing Field Address */
		if(randomizer.nextBoolean()==true)
		{
			// nextInt(50) gives a length from 0 to 49, so empty strings are generated as well.
			m_Address = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		/* Initializing Field User */
		if(randomizer.nextBoolean()==true)
		{
			m_User = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		/* Initializing Field Password */
		if(randomizer.nextBoolean()==true)
		{
			m_Password = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		/* Initializing Field FromDefaultAddress */
		if(randomizer.nextBoolean()==true)
		{
			m_FromDefaultAddress = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}
	
	/**
	 * Is called by the GXXmlbind Framework to determine whether to objects are equal.
	 * @param other 
	 *    The other object to compare. 
	 * @return 
	 *    true if the objects are equal, else false.
	 */
	public boolean equals(Object other) 
	{
		if (!(other instanceof SMTPServer_Element)) 
		{
			return false;
		}
		
		SMTPServer_Element otherElement=(SMTPServer_Element)other;
		
		// The comparison uses resolved values, so two elements holding different raw text can
		// compare equal when both resolve to the same string.
		if (!(getAddress().equals(otherElement.getAddress()))) return false;
		if (!(getUser().equals(otherElement.getUser()))) return false;
		if (!(getPassword().equals(otherElement.getPassword()))) return false;
		if (!(getFromDefaultAddress().equals(otherElement.getFromDefaultAddress()))) return false;
		
		return true;
	}
	
	/**
	 * Makes a copy of the source.
	 *
	 * @return SMTPServer_Element. The cloned object.
	 */
	public SMTPServer_Element clone(boolean deep)
	{
		SMTPServer_Element out = new SMTPServer_Element();
		// The copy stores the values already resolved through the getters, not the raw fields.
		// With the flag on, the clone no longer holds the variable references.
		out.setAddress(getAddress());
		out.setUser(getUser());
		out.setPassword(getPassword());
		out.setFromDefaultAddress(getFromDefaultAddress());
		return out;
	}
	
	/**
	 * Used by the GXXmlObjectBinding mechanism to write object and children to an xml file.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		/* write the attributes */
		serializationHandler.writeStringAttribute("Address", m_Address, ATT_DEF_VALUES_TABLE_Address );
		// The raw field is passed along with its default, leaving the handler to decide how null
		// or a default value is written.
		serializationHandler.writeStringAttribute("User", m_User, ATT_DEF_VALUES_TABLE_User );
		serializationHandler.writeStringAttribute("Password", m_Password, ATT_DEF_VALUES_TABLE_Password );
		serializationHandler.writeStringAttribute("FromDefaultAddress", m_FromDefaultAddress, ATT_DEF_VALUES_TABLE_FromDefaultAddress );
	}
	
	/**
	 * Used by the GXXmlObjectBinding mechanism to read object and children from an xml file.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		/* read the attributes */
		m_Address = deserializationHandler.readStringAttribute("Address", ATT_DEF_VALUES_TABLE_Address );
		// An attribute missing from the XML is read back as the empty default rather than null.
		m_User = deserializationHandler.readStringAttribute("User", ATT_DEF_VALUES_TABLE_User );
		m_Password = deserializationHandler.readStringAttribute("Password", ATT_DEF_VALUES_TABLE_Password );
		m_FromDefaultAddress = deserializationHandler.readStringAttribute("FromDefaultAddress", ATT_DEF_VALUES_TABLE_FromDefaultAddress );
	}
	
	/**
	 * Returns a string representation of this object indented by the given depth.
	 * @param depth 
	 *    The indentation depth.
	 * @return String. this object as a string.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		/* indent this object by number inside tabs */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		
		/* append the element class name */
		stringBuf.append("SMTPServer" + "\n");

		/* increment the indentation */ 
		++depth;
		/* generate the string for all attributes */
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		// The resolved value is printed, so with the conversion flag on the output shows the
		// substituted text.
		stringBuf.append("Address = " + getAddress() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("User = " + getUser() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Password = " + getPassword() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("FromDefaultAddress = " + getFromDefaultAddress() + "\n");
		
		return stringBuf.toString();
	}
	
	/**
	 * Implements the GXXmlbindElement Interface method
	 * @return java.lang.String the element class name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	/**
	 * Returns an Enumeration of all getXX methods that fill the content array. 
	 */
	public Enumeration ___getContentGetMethods()
	{
		// For this class nothing fills the shared vector, so the enumeration is empty.
		return m_contentGetMethods.elements();
	}

}
