package com.norsaro.core_tech.entities.element;

import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element named "GenerateBinaryClient" that carries a GenerationType int attribute, an
 * EntityGUID string attribute and a text body. It has no child elements, so deep and shallow
 * clones are the same.
 */
public class GenerateBinaryClient_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable{

	// --- Documentation ---------- 
	/**
	 * THIS FIELD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	private static final long serialVersionUID = 2L;

	// --- Documentation ---------- 
	/**
	 * THIS FIELD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	private static String m__classname 													= "GenerateBinaryClient";		

	// --- Documentation ---------- 
	/**
	 * THIS VECTOR IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	private static Vector   m_contentGetMethods 											= new Vector();

 	// --- Documentation ---------- 
	/**
	 * Default constructor.
	 */
	// --- Documentation ---------- 
	public GenerateBinaryClient_Element()
	{		
	}

	// --- Documentation ---------- 
	/**
	 *
	 * Attention: Only call this if you want a random filled object! 
	 * 
	 */
	// --- Documentation ---------- 
	public GenerateBinaryClient_Element(boolean isTest){		
		// --- parameter check
		if(isTest == false) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();		
				
		if( randomizer.nextBoolean() == true )
		{
			// This can be any int, including negative values. Unset, the field stays 0, which
			// matches ATT_DEF_VALUES_TABLE_GenerationType.
			m_GenerationType = randomizer.nextInt();
		}
		if( randomizer.nextBoolean() == true )
		{
			m_EntityGUID = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		// The text body is always set, unlike the attributes, with a length from 0 to 999
		// characters.
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}

	// --- Documentation ---------- 
	/**
	 *
	 * The GXICopyable interface tells the different copy possibilities.
	 * The clone methods creates another instance of the element and returnes it.
	 * The current instance is always the source object. The targetObject is always 
	 * the destination object.
	 * 
	 */
	// --- Documentation ---------- 
	public void copyInto(Object targetObject){		
		// Throws ClassCastException for a target of any other type. The getters turn null strings
		// into "", so the target never receives null.
		GenerateBinaryClient_Element out = (GenerateBinaryClient_Element) targetObject;

		out.setGenerationType(getGenerationType());
						out.setEntityGUID(getEntityGUID());
						out.setTextData(getTextData());
		
	}

	// --- Init Def Values ---------- 
	public static final int ATT_DEF_VALUES_TABLE_GenerationType = 0;
	public static final String ATT_DEF_VALUES_TABLE_EntityGUID = "";    

	// --- Documentation ---------- 
	/**
	 * A shallow, or deep clone of the object.
	 * @param deep if true the clone is a deep copy, if false a shallow.
	 * @return a new instance of this object.
	 */
	// --- Documentation ---------- 
	public GenerateBinaryClient_Element clone(boolean deep)
	{
		// The deep flag is ignored because every field is either a primitive or an immutable
		// String.
		GenerateBinaryClient_Element out = new GenerateBinaryClient_Element();

		out.setGenerationType(getGenerationType());
						out.setEntityGUID(getEntityGUID());
						out.setTextData(getTextData());
		
		return(out);
	}

	// --- Documentation ---------- 
	/**
	 * THIS METHOD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 * 
	 */
	// --- Documentation ---------- 
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		// No default is passed for the int, unlike the string attributes.
		serializationHandler.writeIntAttribute("GenerationType", m_GenerationType);
					serializationHandler.writeStringAttribute("EntityGUID", m_EntityGUID, ATT_DEF_VALUES_TABLE_EntityGUID);
					// A null attribute name marks the element's text content rather than a named
					// attribute.
					serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	// --- Documentation ---------- 
	/**
	 * THIS METHOD IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 * 
	 */
	// --- Documentation ---------- 
	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
			m_GenerationType = deserializationHandler.readIntAttribute("GenerationType", ATT_DEF_VALUES_TABLE_GenerationType);
					m_EntityGUID = deserializationHandler.readStringAttribute("EntityGUID", ATT_DEF_VALUES_TABLE_EntityGUID);
						// Missing text content is read as "" instead of null.
						m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
	}


	// --- Documentation ---------- 
	/**
	 * This method generates a string of all information of this instance.
	 * The String can be send directly into the System.out/err stream.
	 * This method is mainly for logging.
	 * 
	 * Note: Do not output passwords and other secure informations!
	 * 
	 * @return string representation of this instance.
	 */
	// --- Documentation ---------- 
	public String toString(int level) 
	{
		StringBuffer stringBuf = new StringBuffer();

		int i = 0;

		// --- indend depending on level.
		for( i=0; i<level; i++ )
		{
			stringBuf.append("\t");
		}

		stringBuf.append("GenerateBinaryClient\n");

		// --- next level
		level++;			

		// --- indend depending on next level.
		for( i=0; i<level; i++ )
		{
			stringBuf.append("\t");
		}

		stringBuf.append("GenerationType" + " = " + getGenerationType() + "\n");

		// --- indend depending on next level.
		for( i=0; i<level; i++ )
		{
			stringBuf.append("\t");
		}

		stringBuf.append("EntityGUID" + " = " + getEntityGUID() + "\n");

		// --- indend depending on next level.
		for( i=0; i<level; i++ )
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}

	private int m_GenerationType=0;
	private String m_EntityGUID=null;

	// --- attribute methods ---		
			
	// --- Documentation ----------	 
	/**
	 * @return int that stores the GenerationType.
	 */
	// --- Documentation ----------	 
	public int getGenerationType()
	{
		return(m_GenerationType);
	}
	
	public void setGenerationType(int GenerationType)
	{
		m_GenerationType = GenerationType;
	}
						
	// --- Documentation ----------	 
	/**
	 * @return the EntityGUID, or an empty string if it is not set.
	 */
	// --- Documentation ----------	 
	public String getEntityGUID()
	{
		if (m_EntityGUID == null || m_EntityGUID.length() == 0)
		{
			return ATT_DEF_VALUES_TABLE_EntityGUID;
		}
		return(m_EntityGUID);
	}
	
	public void setEntityGUID(String EntityGUID)
	{
		m_EntityGUID = EntityGUID;
	}
						
			// --- text content of element -----
	private String m_pcdatatext = null;

	// --- Documentation ---------- 
	/**
	 * THIS BLOCK IS FOR INTERNAL USE ONLY!!! DO NOT USE IT!!!!
	 * DO NOT REMOVE IT!!!
	 */
	// --- Documentation ---------- 
	static
	{
		try 
		{
			m_contentGetMethods.addElement(GenerateBinaryClient_Element.class.getMethod("getTextData", new Class[]{}));
		}
		catch (Exception e) { 
		}
	}

	
	// --- Documentation ----------	 
	/**
	 * The text content of the element named after the XML schema.
	 * @return String that stores the information.
	 */
	// --- Documentation ----------	 
	public String getTextData()
	{
		// The first read turns a null text into "" and stores it, so this getter has a side effect
		// on the field.
		if (m_pcdatatext == null)
		{
			m_pcdatatext = "";
		}
		return(m_pcdatatext);
	}
	
	// --- Documentation ----------	 
	/**
	 * The text content of the element named after the XML schema.
	 * 
	 */
	// --- Documentation ----------	 
	public void setTextData(String data)
	{
		m_pcdatatext = data;
	}	

	public String ___get_XmlElementName()
	{
		return(m__classname);
	}

	public Enumeration ___getContentGetMethods()
	{
		return(m_contentGetMethods.elements());
	}
}
