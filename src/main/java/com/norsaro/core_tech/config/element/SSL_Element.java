package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the element SSL.
 */
public class SSL_Element extends GXXmlbindAbstractElement {
	
	private static final long serialVersionUID = 1L;
	
	/* Field: UseSSL (Type: boolean) */
	private boolean m_UseSSL;
	/**
	 * This value must stay in step with the boolean read default, because readObjectData passes it
	 * when the attribute is missing.
	 */
	public static final boolean ATT_DEF_VALUES_TABLE_UseSSL=false;
	
	/**
	 * Attribute Value true 
	 */
	public static final boolean ATT_UseSSL_true = true;
	
	/**
	 * Attribute Value false 
	 */
	public static final boolean ATT_UseSSL_false = false;
	
	public static final String UseSSL_string_true = "true";
	public static final String UseSSL_string_false = "false";
	public static final boolean UseSSL_boolean_true = true;
	public static final boolean UseSSL_boolean_false = false;
	
	/**
	 * Getter for UseSSL. 
	 */
	public boolean getUseSSL()
	{
		// The boolean fields have no null state and no property resolution. They default to false
		// both from the Java field initial value and from readObjectData.
		return m_UseSSL;
	}
	
	/**
	 * Setter for UseSSL.
	 */
	public void setUseSSL(boolean UseSSL)
	{
		m_UseSSL=UseSSL;
	}
	
	/* Field: KeyStoreFile (Type: String) */
	private String m_KeyStoreFile;
	public static final String ATT_DEF_VALUES_TABLE_KeyStoreFile="";
	
	/** Getter for KeyStoreFile without system property resolution */
	public String ___getRealKeyStoreFileValue()
	{
		if (m_KeyStoreFile==null)
			return ATT_DEF_VALUES_TABLE_KeyStoreFile;
		return m_KeyStoreFile;
	}
	
	/**
	 * Getter for KeyStoreFile. 
	 */
	public String getKeyStoreFile()
	{
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealKeyStoreFileValue());
		}
		return ___getRealKeyStoreFileValue();
	}
	
	/**
	 * Setter for KeyStoreFile.
	 */
	public void setKeyStoreFile(String KeyStoreFile)
	{
		m_KeyStoreFile=KeyStoreFile;
	}
	
	/* Field: KeyStorePasswordsFile (Type: String) */
	private String m_KeyStorePasswordsFile;
	public static final String ATT_DEF_VALUES_TABLE_KeyStorePasswordsFile="";
	
	/** Getter for KeyStorePasswordsFile without system property resolution */
	public String ___getRealKeyStorePasswordsFileValue()
	{
		if (m_KeyStorePasswordsFile==null)
			return ATT_DEF_VALUES_TABLE_KeyStorePasswordsFile;
		return m_KeyStorePasswordsFile;
	}
	
	/**
	 * Getter for KeyStorePasswordsFile. 
	 */
	public String getKeyStorePasswordsFile()
	{
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealKeyStorePasswordsFileValue());
		}
		return ___getRealKeyStorePasswordsFileValue();
	}
	
	/**
	 * Setter for KeyStorePasswordsFile.
	 */
	public void setKeyStorePasswordsFile(String KeyStorePasswordsFile)
	{
		m_KeyStorePasswordsFile=KeyStorePasswordsFile;
	}
	
	/* Field: KeyStoreType (Type: String) */
	private String m_KeyStoreType;
	/**
	 * An unset or absent KeyStoreType reads as JCEKS, not the empty string as for the other string
	 * fields of this class.
	 */
	public static final String ATT_DEF_VALUES_TABLE_KeyStoreType="JCEKS";
	
	/**
	 * Attribute Value JCEKS 
	 */
	public static final String ATT_KeyStoreType_JCEKS = "JCEKS";
	
	/**
	 * Attribute Value PKCS12 
	 */
	public static final String ATT_KeyStoreType_PKCS12 = "PKCS12";
	
	/**
	 * Attribute Value JKS 
	 */
	public static final String ATT_KeyStoreType_JKS = "JKS";
	
	/** Getter for KeyStoreType without system property resolution */
	public String ___getRealKeyStoreTypeValue()
	{
		// The null check applies the JCEKS default on every read. This is why readObjectData and
		// the getters agree on the default.
		if (m_KeyStoreType==null)
			return ATT_DEF_VALUES_TABLE_KeyStoreType;
		return m_KeyStoreType;
	}
	
	/**
	 * Getter for KeyStoreType. 
	 */
	public String getKeyStoreType()
	{
		if(__PackageStaticHandler.___isConvertPropertiesFlagOn())
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealKeyStoreTypeValue());
		}
		return ___getRealKeyStoreTypeValue();
	}
	
	/**
	 * Setter for KeyStoreType.
	 */
	public void setKeyStoreType(String KeyStoreType)
	{
		m_KeyStoreType=KeyStoreType;
	}
	
	/* Field: NeedClientAuthentication (Type: boolean) */
	private boolean m_NeedClientAuthentication;
	public static final boolean ATT_DEF_VALUES_TABLE_NeedClientAuthentication=false;
	
	/**
	 * Attribute Value true 
	 */
	public static final boolean ATT_NeedClientAuthentication_true = true;
	
	/**
	 * Attribute Value false 
	 */
	public static final boolean ATT_NeedClientAuthentication_false = false;
	
	public static final String NeedClientAuthentication_string_true = "true";
	public static final String NeedClientAuthentication_string_false = "false";
	public static final boolean NeedClientAuthentication_boolean_true = true;
	public static final boolean NeedClientAuthentication_boolean_false = false;
	
	/**
	 * Getter for NeedClientAuthentication. 
	 */
	public boolean getNeedClientAuthentication()
	{
		return m_NeedClientAuthentication;
	}
	
	/**
	 * Setter for NeedClientAuthentication.
	 */
	public void setNeedClientAuthentication(boolean NeedClientAuthentication)
	{
		m_NeedClientAuthentication=NeedClientAuthentication;
	}
	
	/** This private static field is used by the GXXmlbindElement Interface */
	private static String m__classname="SSL";
	
	/** Contains a Vector that contains all the getXXX methods that return the contents array */
	private static Vector m_contentGetMethods = new java.util.Vector();
	
	/**
	 * Constructor for SSL
	 */
	public SSL_Element()
	{
		super();
	}
	
	/**
	 * Debug-Constructor for SSL
	 * @param doNotCallThisCtorItsOnlyForDebugging must be true, otherwise an IllegalArgumentException is thrown.
	 */
	public SSL_Element(boolean doNotCallThisCtorItsOnlyForDebugging)
	{
		super();

		// Only true passes. Any other value throws before GXRandom is touched.
		if(doNotCallThisCtorItsOnlyForDebugging!=true)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		/* Initializing Field UseSSL */
		if(randomizer.nextBoolean()==true)
		{
			// nextInt(2)+1 yields 1 or 2, so both values are reachable. If the outer coin flip
			// fails, the field stays false.
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_UseSSL = ATT_UseSSL_true;
					break;
				case 2:
					m_UseSSL = ATT_UseSSL_false;
					break;
			}
		}
		/* Initializing Field KeyStoreFile */
		if(randomizer.nextBoolean()==true)
		{
			// The length comes from nextInt(50), so it is 0 to 49 characters, and the empty string
			// is possible.
			m_KeyStoreFile = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		/* Initializing Field KeyStorePasswordsFile */
		if(randomizer.nextBoolean()==true)
		{
			m_KeyStorePasswordsFile = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		/* Initializing Field KeyStoreType */
		if(randomizer.nextBoolean()==true)
		{
			// nextInt(3)+1 yields 1 to 3, choosing one of the three listed keystore types with
			// equal chance.
			switch(randomizer.nextInt(3)+1)
			{
				case 1:
					m_KeyStoreType = ATT_KeyStoreType_JCEKS;
					break;
				case 2:
					m_KeyStoreType = ATT_KeyStoreType_PKCS12;
					break;
				case 3:
					m_KeyStoreType = ATT_KeyStoreType_JKS;
					break;
			}
		}
		/* Initializing Field NeedClientAuthentication */
		if(randomizer.nextBoolean()==true)
		{
			switch(randomizer.nextInt(2)+1)
			{
				case 1:
					m_NeedClientAuthentication = ATT_NeedClientAuthentication_true;
					break;
				case 2:
					m_NeedClientAuthentication = ATT_NeedClientAuthentication_false;
					break;
			}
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
		if (!(other instanceof SSL_Element)) 
		{
			return false;
		}
		
		SSL_Element otherElement=(SSL_Element)other;
		
		// Booleans compare by value. The string fields compare after resolution, so a null
		// KeyStoreType equals an explicit "JCEKS".
		if (!(getUseSSL()==otherElement.getUseSSL())) return false;
		if (!(getKeyStoreFile().equals(otherElement.getKeyStoreFile()))) return false;
		if (!(getKeyStorePasswordsFile().equals(otherElement.getKeyStorePasswordsFile()))) return false;
		// Both sides are non-null here because the getter falls back to JCEKS.
		if (!(getKeyStoreType().equals(otherElement.getKeyStoreType()))) return false;
		if (!(getNeedClientAuthentication()==otherElement.getNeedClientAuthentication())) return false;
		
		return true;
	}
	
	/**
	 * Makes a copy of the source.
	 *
	 * @return SSL_Element. The cloned object.
	 */
	public SSL_Element clone(boolean deep)
	{
		SSL_Element out = new SSL_Element();
		out.setUseSSL(getUseSSL());
		// The clone receives the resolved strings, so a null field becomes the explicit default in
		// the copy. For KeyStoreType that default is "JCEKS".
		out.setKeyStoreFile(getKeyStoreFile());
		out.setKeyStorePasswordsFile(getKeyStorePasswordsFile());
		out.setKeyStoreType(getKeyStoreType());
		out.setNeedClientAuthentication(getNeedClientAuthentication());
		return out;
	}
	
	/**
	 * Used by the GXXmlObjectBinding mechanism to write object and children to an xml file.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		/* write the attributes */
		serializationHandler.writeBooleanAttribute("UseSSL", (m_UseSSL==true) ? "true" : "false");
		// Booleans are written as the literal strings "true" or "false" through the boolean path.
		// Strings are written with their defaults so the handler can compare them.
		serializationHandler.writeStringAttribute("KeyStoreFile", m_KeyStoreFile, ATT_DEF_VALUES_TABLE_KeyStoreFile );
		serializationHandler.writeStringAttribute("KeyStorePasswordsFile", m_KeyStorePasswordsFile, ATT_DEF_VALUES_TABLE_KeyStorePasswordsFile );
		serializationHandler.writeStringAttribute("KeyStoreType", m_KeyStoreType, ATT_DEF_VALUES_TABLE_KeyStoreType );
		serializationHandler.writeBooleanAttribute("NeedClientAuthentication", (m_NeedClientAuthentication==true) ? "true" : "false");
	}
	
	/**
	 * Used by the GXXmlObjectBinding mechanism to read object and children from an xml file.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		/* read the attributes */
		m_UseSSL = deserializationHandler.readBooleanAttribute("UseSSL", ATT_DEF_VALUES_TABLE_UseSSL );
		m_KeyStoreFile = deserializationHandler.readStringAttribute("KeyStoreFile", ATT_DEF_VALUES_TABLE_KeyStoreFile );
		m_KeyStorePasswordsFile = deserializationHandler.readStringAttribute("KeyStorePasswordsFile", ATT_DEF_VALUES_TABLE_KeyStorePasswordsFile );
		// A missing KeyStoreType attribute reads back as JCEKS. This keeps the read path
		// consistent with the getter default.
		m_KeyStoreType = deserializationHandler.readStringAttribute("KeyStoreType", ATT_DEF_VALUES_TABLE_KeyStoreType );
		// A missing NeedClientAuthentication attribute reads back as false.
		m_NeedClientAuthentication = deserializationHandler.readBooleanAttribute("NeedClientAuthentication", ATT_DEF_VALUES_TABLE_NeedClientAuthentication );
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
		stringBuf.append("SSL" + "\n");

		/* increment the indentation */ 
		++depth;
		/* generate the string for all attributes */
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("UseSSL = " + getUseSSL() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("KeyStoreFile = " + getKeyStoreFile() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("KeyStorePasswordsFile = " + getKeyStorePasswordsFile() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		// The resolved type is printed, so an unset field shows as JCEKS.
		stringBuf.append("KeyStoreType = " + getKeyStoreType() + "\n");
		
		/* indent the next attribute */
		for(int i=0;i<depth;++i)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("NeedClientAuthentication = " + getNeedClientAuthentication() + "\n");
		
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
		// Nothing adds to this vector, so SSL has no content getters and the enumeration is empty.
		return m_contentGetMethods.elements();
	}

}
