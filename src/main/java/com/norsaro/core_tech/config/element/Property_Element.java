package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Vector;

/**
 * XML binding of the <tt>Property</tt> element: a <tt>Name</tt> attribute and a text content.
 */
public class Property_Element extends GXXmlbindAbstractElement {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "Property";
	private static Vector m_contentGetMethods = new Vector();

    // ---------- Test support ------------------------

	public Property_Element() {
	}
	
    /**
     * Called only by unit test cases to create debug data.
     */
	public Property_Element(boolean isTest) {
		// The flag guards against building random debug data outside tests; passing false always
		// throws.
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			// Name is set only half the time, so tests also cover the unset case where the getter
			// falls back to the empty default.
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		
		// nextInt(1000) gives a length from 0 to 999, so empty text content is a possible case.
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));

		return;
	}

	// --------  equals() -------
	/**
	 * Generates a equals in a generic manner. Uses the values coming from the get methods.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Property_Element))
			return false;
		Property_Element otherElement = (Property_Element) other;
		// Comparing through the getters means an unset field equals one explicitly set to the
		// default, and both sides go through the same property conversion.
		if (!this.getTextData ().equals (otherElement.getTextData ())) return false;
		if (!this.getName ().equals (otherElement.getName ())) return false;
		return true;
	}

	/**
	 * Implements clone by copying the attribute and the text content.
	 */
	public Property_Element clone(boolean isDeep) {
		Property_Element out = new Property_Element();
		// This copies the converted getter values, not the raw fields, so a clone of an unset Name
		// holds the default as an explicit value.
		out.setName (this.getName ());
		out.setTextData (this.getTextData ());
		return out;
	}

	// --------  write() -------
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
		// A null attribute name writes the value as the element's text content rather than as an
		// attribute.
		serializationHandler.writeStringAttribute(null, m_pcdatatext,null);
	}

	// --------  read() -------
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
		// Missing text content reads back as an empty string, never null.
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
        return;
	}

	// -------- toString() --------------
	public String toString(int depth) {
		StringBuffer stringBuf = new StringBuffer();

		// Add tabs according to the "depth" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Property\n" );
		++depth;

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Name = " + this.getName() + "\n");

		// Add tabs according to the "depth + 1" value
		for (int i=0; i<depth; ++i) {
			stringBuf.append( "\t" );
		}
		stringBuf.append( "Text content: " + this.getTextData() + "\n");

		return stringBuf.toString();
	}

	// ++++ ATTRIBUTE Name ++++++++++++++++++++++++++
   	/**
   	 * Property: Name, an XMLBind attribute. Defaults to an empty string.
   	 */
	private String m_Name = null;
    public static final String ATT_DEF_VALUES_TABLE_Name = "";

	/**
	 * Returns the stored value, or the default value if the field is unset.
    * @return Returns a <code>String</code> value.
    */
	public String ___getRealNameValue() {
		// Null means unset; returning the default here keeps getName and equals free of null
		// checks.
		if (m_Name==null) {
			return ATT_DEF_VALUES_TABLE_Name;
		}
		return m_Name;
	}
	
	/**
	 * Getter method for Property: Name.
    * Replaces text variables with the real system properties,
    * except if this mechanism is disabled.<br>
    * @return Returns a <code>String</code> value.
    */
	public String getName() {
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
		} else {
			return ___getRealNameValue();
		}
	}

	/**
	 * Setter method for Property: Name.
	 * @param Name a <code>String</code> value.
	 */
	public void setName(String Name) {
		m_Name = Name;
	} // ++++ END ATTRIBUTE : Name ++++++++++++++++++++++++++++++
	
	// ++++ CONTENT pcdatatext ++++++++++++++++++++++++++
   	/**
   	 * The text content of the element.
   	 */
	private String m_pcdatatext = null;
	// Registers the getter used to read the element content
	static  {
		try {
		 	// The getter is looked up by name, so renaming ___getRealTextData without changing
		 	// this string silently leaves the content list empty, because the exception is
		 	// swallowed.
		 	m_contentGetMethods.addElement(Property_Element.class.getMethod("___getRealTextData"));
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the stored text content, or an empty string if it is unset.
    * @return Returns a <code>String</code> value.
    */
	public String ___getRealTextData() {
		if (m_pcdatatext==null) {
			return "";
		}
		return m_pcdatatext;
	}
	
	/**
	 * Getter method for the text content.
    * Replaces text variables with the real system properties,
    * except if this mechanism is disabled.<br>
    * @return Returns a <code>String</code> value.
    */
	public String getTextData() {
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
			return ___convertStringWithSystemPropertiesVariables(___getRealTextData());
		} else {
			return ___getRealTextData();
		}
	}

	/**
	 * Setter method for the text content.
	 * @param data a <code>String</code> value.
	 */
	public void setTextData(String data) {
		m_pcdatatext = data;
	} // ++++ END CONTENT : m_pcdatatext ++++++++++++++++++++++++++++++

  public String ___get_XmlElementName() {
		return m__classname;
	}
  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
}
