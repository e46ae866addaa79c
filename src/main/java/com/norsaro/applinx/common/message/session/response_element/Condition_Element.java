/*
 * Holds one "Condition" element of a session response: seven optional string attributes plus a
 * text body. It is bound to XML through the GXXmlbind serialization handlers and to Java streams
 * through Externalizable. Each attribute is stored raw in its field, while its getter maps null or
 * empty to the attribute's default constant; equals, clone and toString all read through those
 * getters. The XML methods find attributes by name, but writeExternal and readExternal work purely
 * by position, so those two must keep the same field order.
 */
package com.norsaro.applinx.common.message.session.response_element;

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

public class Condition_Element extends GXXmlbindAbstractElement implements Externalizable {

	
	/**
	 * Leaves every field null; the getters supply defaults until a setter or a read method fills
	 * them.
	 */
	public Condition_Element() {}

	/**
	 * Builds a randomly filled instance for round-trip tests, and throws when isTest is false so
	 * other callers cannot reach it by accident.
	 */
	public Condition_Element(boolean isTest) {
		
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		// Each attribute is set only on a coin flip, so some instances keep null fields and
		// exercise the default path of the getters and serializers; the text body below is always
		// filled.
		if (randomizer.nextBoolean()) {
			m_Param2 = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			m_Flicker = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			m_Param1 = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			m_TimeOut = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			m_CaseSensitive = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			m_ConditionString = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));

	} // end test-ctor

	/**
	 * Two instances are equal when the text body and all seven attributes match through their
	 * getters, so a null field and an empty one compare equal because both yield the default
	 * constant.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Condition_Element)) {
			return false;
		}

		Condition_Element otherElement = (Condition_Element) other;

		// The text body is checked first; getTextData also stores an empty string in place of a
		// null body on both sides as a side effect.
		if (getTextData().equals(otherElement.getTextData()) == false) {
			return false;
		}

		return (getParam2().equals(otherElement.getParam2())
				  ) && (getFlicker().equals(otherElement.getFlicker())
				  ) && (getParam1().equals(otherElement.getParam1())
				  ) && (getTimeOut().equals(otherElement.getTimeOut())
				  ) && (getType().equals(otherElement.getType())
				  ) && (getCaseSensitive().equals(otherElement.getCaseSensitive())
				  ) && (getConditionString().equals(otherElement.getConditionString())
				  ) ;
	}

	/**
	 * diep (deep) argument is irrelevant for a non-Vector element
	 */
	public Condition_Element clone(boolean isDeep) {
		// The copy is filled through getters, so null attributes arrive in the copy as the default
		// constant rather than null; strings are immutable, so sharing them gives an independent
		// copy.
		Condition_Element out = new Condition_Element();

		out.setParam2(this.getParam2());
		out.setFlicker(this.getFlicker());
		out.setParam1(this.getParam1());
		out.setTimeOut(this.getTimeOut());
		out.setType(this.getType());
		out.setCaseSensitive(this.getCaseSensitive());
		out.setConditionString(this.getConditionString());
		out.setTextData(this.getTextData());

		return out;
	}

	// ---------- Externalizable serialization/deserialization methods ----------

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Attributes are written under their XML names, each paired with its default constant; the
		// final call passes a null name to emit the text body instead of an attribute.
		serializationHandler.writeStringAttribute("Param2", m_Param2, ATT_DEF_VALUES_TABLE_Param2);
		serializationHandler.writeStringAttribute("Flicker", m_Flicker, ATT_DEF_VALUES_TABLE_Flicker);
		serializationHandler.writeStringAttribute("Param1", m_Param1, ATT_DEF_VALUES_TABLE_Param1);
		serializationHandler.writeStringAttribute("TimeOut", m_TimeOut, ATT_DEF_VALUES_TABLE_TimeOut);
		serializationHandler.writeStringAttribute("Type", m_Type, ATT_DEF_VALUES_TABLE_Type);
		serializationHandler.writeStringAttribute("CaseSensitive", m_CaseSensitive, ATT_DEF_VALUES_TABLE_CaseSensitive);
		serializationHandler.writeStringAttribute("ConditionString", m_ConditionString, ATT_DEF_VALUES_TABLE_ConditionString);
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	/**
	 * Fields go out by position with no names, in the order Param2, Flicker, Param1, TimeOut,
	 * Type, CaseSensitive, ConditionString, text; readExternal reads the same sequence, so
	 * changing the order here alone shifts every later value.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException {
		safeWriteString(outStream, m_Param2);
		safeWriteString(outStream, m_Flicker);
		safeWriteString(outStream, m_Param1);
		safeWriteString(outStream, m_TimeOut);
		safeWriteString(outStream, m_Type);
		safeWriteString(outStream, m_CaseSensitive);
		safeWriteString(outStream, m_ConditionString);
		safeWriteString(outStream, m_pcdatatext);
	}

	/**
	 * Looks each attribute up by name and falls back to its default constant; the text body is
	 * read with a null name and an empty-string fallback.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_Param2 = deserializationHandler.readStringAttribute("Param2", ATT_DEF_VALUES_TABLE_Param2);
		m_Flicker = deserializationHandler.readStringAttribute("Flicker", ATT_DEF_VALUES_TABLE_Flicker);
		m_Param1 = deserializationHandler.readStringAttribute("Param1", ATT_DEF_VALUES_TABLE_Param1);
		m_TimeOut = deserializationHandler.readStringAttribute("TimeOut", ATT_DEF_VALUES_TABLE_TimeOut);
		m_Type = deserializationHandler.readStringAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
		m_CaseSensitive = deserializationHandler.readStringAttribute("CaseSensitive", ATT_DEF_VALUES_TABLE_CaseSensitive);
		m_ConditionString = deserializationHandler.readStringAttribute("ConditionString", ATT_DEF_VALUES_TABLE_ConditionString);
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
	}

	/**
	 * Must mirror writeExternal exactly, with one safeReadString per field in the same order.
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		m_Param2 = safeReadString(inStream);
		m_Flicker = safeReadString(inStream);
		m_Param1 = safeReadString(inStream);
		m_TimeOut = safeReadString(inStream);
		m_Type = safeReadString(inStream);
		m_CaseSensitive = safeReadString(inStream);
		m_ConditionString = safeReadString(inStream);
		m_pcdatatext = safeReadString(inStream);
	}

	/**
	 * Produces an indented dump: the element name at depth tabs, then each attribute and the text
	 * body on its own line one tab deeper. For depth 1 the output starts with one tab before
	 * "Condition" and two tabs before "Param2 = ".
	 */
	public String toString(int depth) {
		int i;
		StringBuffer stringBuf = new StringBuffer();

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Condition\n");

		// Raising depth here indents every following line one level deeper than the header.
		++depth;

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Param2 = " + getParam2() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Flicker = " + getFlicker() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Param1 = " + getParam1() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("TimeOut = " + getTimeOut() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Type = " + getType() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CaseSensitive = " + getCaseSensitive() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("ConditionString = " + getConditionString() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Text content: " + getTextData() + "\n");
		return stringBuf.toString();
	}

	// -----------------------------------------------------------
	//        Data members (attributes) for class Condition
	// -----------------------------------------------------------

	private static String m__classname = "Condition";

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances. It holds reflective Method handles for the element's content
	 * getters, filled once by the static block below and exposed through ___getContentGetMethods.
	 */
	private static Vector m_contentGetMethods = new Vector();

	// attribute "Param2"
	public static final String ATT_DEF_VALUES_TABLE_Param2 = "";
	/**
	 * Raw attribute value, where null means unset; getParam2 reports the default constant in that
	 * case.
	 */
	private String m_Param2 = null;

	// attribute "Flicker"
	public static final String ATT_DEF_VALUES_TABLE_Flicker = "";
	private String m_Flicker = null;

	// attribute "Param1"
	public static final String ATT_DEF_VALUES_TABLE_Param1 = "";
	private String m_Param1 = null;

	// attribute "TimeOut"
	public static final String ATT_DEF_VALUES_TABLE_TimeOut = "";
	private String m_TimeOut = null;

	// attribute "Type"
	public static final String ATT_DEF_VALUES_TABLE_Type = "";
	private String m_Type = null;

	// attribute "CaseSensitive"
	public static final String ATT_DEF_VALUES_TABLE_CaseSensitive = "";
	private String m_CaseSensitive = null;

	// attribute "ConditionString"
	public static final String ATT_DEF_VALUES_TABLE_ConditionString = "";
	private String m_ConditionString = null;

	// text content of the element
	private String m_pcdatatext = null;

	static {
		// Registers getTextData as the single content getter; a lookup failure is swallowed and
		// leaves the shared list empty.
		try {
			m_contentGetMethods.addElement(Condition_Element.class.getMethod("getTextData", new Class[] { }));
		}
		catch (Exception e) { }
	}

	/**
	 * Replaces a null body with an empty string and stores it, so the field stays non-null after
	 * the first call until setTextData(null).
	 */
	public String getTextData() {
		if (m_pcdatatext == null) {
			m_pcdatatext = "";
		}
		return m_pcdatatext;
	}


	/**
	 * Accepts null; the next getTextData call turns it back into an empty string.
	 */
	public void setTextData(String data) {
		m_pcdatatext = data;
	}


	/**
	 * Getter for attribute Param2
	 */
	public String getParam2()
	{
		// Null and zero-length values are both reported as the default constant, so callers never
		// get null from this getter.
		if (this.m_Param2 == null || this.m_Param2.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Param2;
		}
		return this.m_Param2;
	}


	/**
	 * Setter for attribute Param2
	 */
	public void setParam2(String Param2)
	{
		// Stores the value as given, including null or empty; only the getter normalizes it.
		this.m_Param2 = Param2;
	}

	/**
	 * Getter for attribute Flicker
	 */
	public String getFlicker()
	{
		if (this.m_Flicker == null || this.m_Flicker.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Flicker;
		}
		return this.m_Flicker;
	}


	/**
	 * Setter for attribute Flicker
	 */
	public void setFlicker(String Flicker)
	{
		this.m_Flicker = Flicker;
	}

	/**
	 * Getter for attribute Param1
	 */
	public String getParam1()
	{
		if (this.m_Param1 == null || this.m_Param1.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Param1;
		}
		return this.m_Param1;
	}


	/**
	 * Setter for attribute Param1
	 */
	public void setParam1(String Param1)
	{
		this.m_Param1 = Param1;
	}

	/**
	 * Getter for attribute TimeOut
	 */
	public String getTimeOut()
	{
		if (this.m_TimeOut == null || this.m_TimeOut.length() == 0) {
			return ATT_DEF_VALUES_TABLE_TimeOut;
		}
		return this.m_TimeOut;
	}


	/**
	 * Setter for attribute TimeOut
	 */
	public void setTimeOut(String TimeOut)
	{
		this.m_TimeOut = TimeOut;
	}

	/**
	 * Getter for attribute Type
	 */
	public String getType()
	{
		if (this.m_Type == null || this.m_Type.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Type;
		}
		return this.m_Type;
	}


	/**
	 * Setter for attribute Type
	 */
	public void setType(String Type)
	{
		this.m_Type = Type;
	}

	/**
	 * Getter for attribute CaseSensitive
	 */
	public String getCaseSensitive()
	{
		if (this.m_CaseSensitive == null || this.m_CaseSensitive.length() == 0) {
			return ATT_DEF_VALUES_TABLE_CaseSensitive;
		}
		return this.m_CaseSensitive;
	}


	/**
	 * Setter for attribute CaseSensitive
	 */
	public void setCaseSensitive(String CaseSensitive)
	{
		this.m_CaseSensitive = CaseSensitive;
	}

	/**
	 * Getter for attribute ConditionString
	 */
	public String getConditionString()
	{
		// Same normalization as the other string getters, so equals and clone treat an unset
		// condition string like an empty one.
		if (this.m_ConditionString == null || this.m_ConditionString.length() == 0) {
			return ATT_DEF_VALUES_TABLE_ConditionString;
		}
		return this.m_ConditionString;
	}


	/**
	 * Setter for attribute ConditionString
	 */
	public void setConditionString(String ConditionString)
	{
		this.m_ConditionString = ConditionString;
	}


    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Returns a fresh enumeration over the shared static list, which holds at most the getTextData
     * entry.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
