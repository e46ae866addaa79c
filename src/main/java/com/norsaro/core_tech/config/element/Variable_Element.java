package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * Represents the following XML element:</p>
 * <pre>
 * &lt;Variable Name="" Value=""/&gt; </pre>
 * @see com.norsaro.xmldatabind.GXXmlbindIElement
 */
public class Variable_Element extends GXXmlbindAbstractElement {

	/**
	 * This attribute is used internally for java serializing and versioning of
	 * the {@link Variable_Element} class.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static string containing the XML element name.
	 */
	private static String m__classname	= "Variable";

	/**
	 * Static Vector containing class {@link Variable_Element} content {@link java.lang.reflect.Method}s.
	 * @see #___getContentGetMethods()
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Leaves Name and Value null. The getters report "" for both, and clone(boolean) starts from
	 * this state.
	 */
	public Variable_Element() {
	}

	/**
	 * @param isTest set to true in order to assign test values to this object.
	 * @see GXRandom#nextPrintableString(int)
	 * @see GXRandom#nextInt(int)
	 * @see GXRandom#nextBoolean()
	 */
	public Variable_Element (boolean isTest) {

		// The randomizing constructor refuses a false argument, so it cannot be called outside a
		// test by mistake.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		// Case 1 is the only case listed. Any other switch result, or a failed coin flip, leaves
		// m_Name null.
		if (randomizer.nextBoolean())
			switch((randomizer.nextInt(1))+1) {
				case 1 : m_Name = ATT_Name_SEARCH_FOLDERS;
			}

		// Value is set only when the coin flip succeeds, with a length taken from nextInt(50).
		if (randomizer.nextBoolean())
			m_Value = randomizer.nextPrintableString(randomizer.nextInt(50));

	}

	/**
	 * @return true if the other object is identical with this object (including
	 * sub-elements),and false otherwise.
	 */
	public boolean equals (Object other) {
		// Any object that is not a Variable_Element, including null, is never equal.
		if (!(other instanceof Variable_Element)) return false;
		Variable_Element otherElement = (Variable_Element) other;
		// The comparison goes through the getters. A null field and "" count as equal, and
		// property conversion applies when the flag is on.
		return	getName().equals(otherElement.getName()) && getValue().equals(otherElement.getValue());
	}

	/**
	 * @param isDeep set to true if a deep copy is desired.
	 * @return a clone of this XML element
	 * @see java.lang.Object#clone()
	 */
	public Variable_Element clone (boolean isDeep) {

		// The copy takes getter values, so the clone holds converted text while the flag is on.
		// isDeep does not matter, because both fields are strings.
		Variable_Element out = new Variable_Element();

		out.setName(getName());
		out.setValue(getValue());
		return out;

	}

	/**
	 * Serialization hook for the purpose of writing my state.
	 * @param serializationHandler <code>GXISerializationHandler</code> instance used for serialization.
	 * @exception IOException Creates an I/O-error when writing to an output stream.
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException {

		// The raw fields are written with their empty defaults, never the converted getter values.
		serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
		serializationHandler.writeStringAttribute("Value", m_Value, ATT_DEF_VALUES_TABLE_Value);

	}

	/**
	 * De-serialization hook for the purpose of reading my state.
	 * @param deserializationHandler <code>GXIDeserializationHandler</code> instance used for De-serialization.
	 * @exception IOException Creates an I/O-error when reading from an input stream.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException {

		// Attribute names must match those in writeObjectData, or a round trip loses the value.
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
		m_Value = deserializationHandler.readStringAttribute("Value", ATT_DEF_VALUES_TABLE_Value);

	}

	/**
	 * This method is responsible for creating a string
	 * representation for this instance
	 * @param depth specifies how many tab characters to put
	 * in the beginning of different rows.
	 * @return a string representing this object.
	 */
	public String toString (int depth) {
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("Variable\n");
		depth+=1;
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		// Name and Value lines are indented one tab deeper than the "Variable" header.
		stringBuf.append("Name = " + getName() + "\n" );
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("Value = " + getValue() + "\n" );
		return stringBuf.toString();
	}

	//
	//--------------------------------- protected AND private MEMBER VARIABLES
	//

	/**
	 * Member variable that represent the XML attribute:
	 * 'Name' within the element : 'Variable',
	 */
	private String m_Name = null;

	/**
	 * Static variable representing the default value of the 'Name' attribute.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	/**
	 * This is the only Name value the randomizing constructor assigns.
	 */
	public static final String ATT_Name_SEARCH_FOLDERS = "com.norsaro.env.SearchFolders";

	/**
	 * Returns the stored value of the 'Name' attribute without system property conversion.
	 * @return Actual value of 'Name' attribute,
	 * or an empty string if the value is undefined.
	 * @see #getName()
	 */
	public String ___getRealNameValue () {

		// A null field means undefined and reads as "".
		if (m_Name == null) return ATT_DEF_VALUES_TABLE_Name;
		else return m_Name;
	}

	/**
	 * @return The value of the 'Name' attribute.
	 * @see #___getRealNameValue()
	 * @see #setName(String)
	 */
	public String getName () {

		// The flag is checked on every call, so the result follows the flag's current state.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
			return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
		else
			return ___getRealNameValue();

	}

	/**
	 * Sets the 'Name' attribute.
	 * @param Name to set, if undefined set to null.
	 * @see #getName()
	 */
	public void setName (String Name) {
		// null is accepted and marks Name as undefined.
		m_Name = Name;
	}

	/**
	 * Member variable that represent the XML attribute:
	 * 'Value' within the element : 'Variable',
	 */
	private String m_Value = null;

	/**
	 * Static variable representing the default value of the 'Value' attribute.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Value = "";

	/**
	 * Returns the stored value of the 'Value' attribute without system property conversion.
	 * @return Actual value of 'Value' attribute,
	 * or an empty string if the value is undefined.
	 * @see #getValue()
	 */
	public String ___getRealValueValue () {

		if (m_Value == null) return ATT_DEF_VALUES_TABLE_Value;
		else return m_Value;
	}

	/**
	 * @return The value of the 'Value' attribute.
	 * @see #___getRealValueValue()
	 * @see #setValue(String)
	 */
	public String getValue () {

		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
			return ___convertStringWithSystemPropertiesVariables(___getRealValueValue());
		else
			return ___getRealValueValue();

	}

	/**
	 * Sets the 'Value' attribute.
	 * @param Value to set, if undefined set to null.
	 * @see #getValue()
	 */
	public void setValue (String Value) {
		m_Value = Value;
	}

	//
	//------------------------------------------------- INTERFACE GXXmlbindIElement
	//

	/**
	 * @return the name of this class according to its type.
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___get_XmlElementName()
	 */
	public String ___get_XmlElementName () {
		// Returns the fixed element name "Variable".
		return m__classname;
	}
	
	/**
	 * @return an enumeration of the content getter methods of this element.
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#___getContentGetMethods()
	 */
	public Enumeration ___getContentGetMethods () {
		// Nothing is ever added to this Vector, so the enumeration is always empty.
		return m_contentGetMethods.elements();

	}
}
