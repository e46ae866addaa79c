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
 * &lt;UTS ConParm1="" CSUID="" Application=""/&gt; </pre>
 * @see com.norsaro.xmldatabind.GXXmlbindIElement
 */
public class UTS_Element extends GXXmlbindAbstractElement {

	/**
	 * This attribute is used internally for java serializing and versioning of
	 * the {@link UTS_Element} class.
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Static string containing the XML element name.
	 */
	private static String m__classname	= "UTS";

	/**
	 * Static Vector containing class {@link UTS_Element} content {@link java.lang.reflect.Method}s.
	 * @see #___getContentGetMethods()
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Leaves all three attributes null. The getters then report the empty-string default for each,
	 * and clone(boolean) starts from this state.
	 */
	public UTS_Element() {
	}

	/**
	 * @param isTest set to true in order to assign test values to this object.
	 * @see GXRandom#nextPrintableString(int)
	 * @see GXRandom#nextInt(int)
	 * @see GXRandom#nextBoolean()
	 */
	public UTS_Element (boolean isTest) {

		// The randomizing constructor refuses a false argument, so it cannot be used by mistake as
		// a second no-argument constructor.
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		// Each attribute is filled only when the coin flip succeeds. Otherwise it stays null, so
		// test objects cover both set and undefined attributes. The string length comes from
		// nextInt(50).
		if (randomizer.nextBoolean())
			m_ConParm1 = randomizer.nextPrintableString(randomizer.nextInt(50));

		if (randomizer.nextBoolean())
			m_CSUID = randomizer.nextPrintableString(randomizer.nextInt(50));

		if (randomizer.nextBoolean())
			m_Application = randomizer.nextPrintableString(randomizer.nextInt(50));

	}

	/**
	 * @return true if the other object is identical with this object (including
	 * sub-elements),and false otherwise.
	 */
	public boolean equals (Object other) {
		// Any object that is not a UTS_Element, including null, is never equal.
		if (!(other instanceof UTS_Element)) return false;
		UTS_Element otherElement = (UTS_Element) other;
		// The comparison goes through the getters. A null field and an empty string therefore
		// count as equal, and the conversion flag affects the result. The stored values are never
		// null here, because null is mapped to the default first.
		return	getConParm1().equals(otherElement.getConParm1()) && getCSUID().equals(otherElement.getCSUID())
				&& getApplication().equals(otherElement.getApplication());
	}

	/**
	 * @param isDeep set to true if a deep copy is desired.
	 * @return a clone of this XML element
	 * @see java.lang.Object#clone()
	 */
	public UTS_Element clone (boolean isDeep) {

		UTS_Element out = new UTS_Element();

		// The copy takes getter values, not raw fields. While the conversion flag is on, the clone
		// holds the converted text and loses the unconverted form. isDeep has no effect, since all
		// state is strings.
		out.setConParm1(getConParm1());
		out.setCSUID(getCSUID());
		out.setApplication(getApplication());
		return out;

	}

	/**
	 * Serialization hook for the purpose of writing my state.
	 * @param serializationHandler <code>GXISerializationHandler</code> instance used for serialization.
	 * @exception IOException Creates an I/O-error when writing to an output stream.
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException {

		// The raw fields are written, possibly null, together with each attribute's default.
		// Converted values are not written back to the XML.
		serializationHandler.writeStringAttribute("ConParm1", m_ConParm1, ATT_DEF_VALUES_TABLE_ConParm1);
		serializationHandler.writeStringAttribute("CSUID", m_CSUID, ATT_DEF_VALUES_TABLE_CSUID);
		serializationHandler.writeStringAttribute("Application", m_Application, ATT_DEF_VALUES_TABLE_Application);

	}

	/**
	 * De-serialization hook for the purpose of reading my state.
	 * @param deserializationHandler <code>GXIDeserializationHandler</code> instance used for De-serialization.
	 * @exception IOException Creates an I/O-error when reading from an input stream.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException {

		// Each attribute is read back by the same name used in writeObjectData. Renaming one side
		// alone would drop that attribute on a round trip.
		m_ConParm1 = deserializationHandler.readStringAttribute("ConParm1", ATT_DEF_VALUES_TABLE_ConParm1);
		m_CSUID = deserializationHandler.readStringAttribute("CSUID", ATT_DEF_VALUES_TABLE_CSUID);
		m_Application = deserializationHandler.readStringAttribute("Application", ATT_DEF_VALUES_TABLE_Application);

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
		// With depth 1 the output is "\tUTS\n" followed by each attribute on its own line with two
		// leading tabs, for example "\t\tCSUID = x\n".
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("UTS\n");
		depth+=1;
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("ConParm1 = " + getConParm1() + "\n" );
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("CSUID = " + getCSUID() + "\n" );
		for(int i=0;i<depth;i++) stringBuf.append("\t");
		stringBuf.append("Application = " + getApplication() + "\n" );
		return stringBuf.toString();
	}

	//
	//--------------------------------- protected AND private MEMBER VARIABLES
	//

	/**
	 * Member variable that represent the XML attribute:
	 * 'ConParm1' within the element : 'UTS',
	 */
	private String m_ConParm1 = null;

	/**
	 * Static variable representing the default value of the 'ConParm1' attribute.
	 */
	public static final String ATT_DEF_VALUES_TABLE_ConParm1 = "";

	/**
	 * Returns the stored value of the 'ConParm1' attribute without system property conversion.
	 * @return Actual value of 'ConParm1' attribute,
	 * or an empty string if the value is undefined.
	 * @see #getConParm1()
	 */
	public String ___getRealConParm1Value () {

		// A null field means undefined and reads as "", so callers of this method never see null.
		if (m_ConParm1 == null) return ATT_DEF_VALUES_TABLE_ConParm1;
		else return m_ConParm1;
	}

	/**
	 * @return The value of the 'ConParm1' attribute.
	 * @see #___getRealConParm1Value()
	 * @see #setConParm1(String)
	 */
	public String getConParm1 () {

		// The flag is checked on every call. The returned value can change when the flag changes,
		// even though no setter was called.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
			return ___convertStringWithSystemPropertiesVariables(___getRealConParm1Value());
		else
			return ___getRealConParm1Value();

	}

	/**
	 * Sets the 'ConParm1' attribute.
	 * @param ConParm1 to set, if undefined set to null.
	 * @see #getConParm1()
	 */
	public void setConParm1 (String ConParm1) {
		// null is accepted and marks the attribute as undefined, not as an empty value.
		m_ConParm1 = ConParm1;
	}

	/**
	 * Member variable that represent the XML attribute:
	 * 'CSUID' within the element : 'UTS',
	 */
	private String m_CSUID = null;

	/**
	 * Static variable representing the default value of the 'CSUID' attribute.
	 */
	public static final String ATT_DEF_VALUES_TABLE_CSUID = "";

	/**
	 * Returns the stored value of the 'CSUID' attribute without system property conversion.
	 * @return Actual value of 'CSUID' attribute,
	 * or an empty string if the value is undefined.
	 * @see #getCSUID()
	 */
	public String ___getRealCSUIDValue () {

		if (m_CSUID == null) return ATT_DEF_VALUES_TABLE_CSUID;
		else return m_CSUID;
	}

	/**
	 * @return The value of the 'CSUID' attribute.
	 * @see #___getRealCSUIDValue()
	 * @see #setCSUID(String)
	 */
	public String getCSUID () {

		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
			return ___convertStringWithSystemPropertiesVariables(___getRealCSUIDValue());
		else
			return ___getRealCSUIDValue();

	}

	/**
	 * Sets the 'CSUID' attribute.
	 * @param CSUID to set, if undefined set to null.
	 * @see #getCSUID()
	 */
	public void setCSUID (String CSUID) {
		m_CSUID = CSUID;
	}

	/**
	 * Member variable that represent the XML attribute:
	 * 'Application' within the element : 'UTS',
	 */
	private String m_Application = null;

	/**
	 * Static variable representing the default value of the 'Application' attribute.
	 */
	public static final String ATT_DEF_VALUES_TABLE_Application = "";

	/**
	 * Returns the stored value of the 'Application' attribute without system property conversion.
	 * @return Actual value of 'Application' attribute,
	 * or an empty string if the value is undefined.
	 * @see #getApplication()
	 */
	public String ___getRealApplicationValue () {

		if (m_Application == null) return ATT_DEF_VALUES_TABLE_Application;
		else return m_Application;
	}

	/**
	 * @return The value of the 'Application' attribute.
	 * @see #___getRealApplicationValue()
	 * @see #setApplication(String)
	 */
	public String getApplication () {

		if (__PackageStaticHandler.___isConvertPropertiesFlagOn())
			return ___convertStringWithSystemPropertiesVariables(___getRealApplicationValue());
		else
			return ___getRealApplicationValue();

	}

	/**
	 * Sets the 'Application' attribute.
	 * @param Application to set, if undefined set to null.
	 * @see #getApplication()
	 */
	public void setApplication (String Application) {
		m_Application = Application;
	}

	//
	//------------------------------------------------- INTERFACE GXXmlbindIElement
	//

	/**
	 * @return the name of this class according to its type.
	 * @see com.norsaro.xmldatabind.GXXmlbindIElement#___get_XmlElementName()
	 */
	public String ___get_XmlElementName () {
		// Returns the fixed element name "UTS" used for this element in the XML.
		return m__classname;
	}
	
	/**
	 * @return an enumeration of the content getter methods of this element.
	 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement#___getContentGetMethods()
	 */
	public Enumeration ___getContentGetMethods () {
		// Nothing is ever added to this Vector, so the enumeration is always empty. This element
		// carries attributes only.
		return m_contentGetMethods.elements();

	}
}
