package com.norsaro.applinx.common.message.session.request_element;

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

/**
 * XML-bound element "Transparent" with optional start and end trigger strings and a BypassGDI
 * flag; it has no children.
 */
public class Transparent_Element extends GXXmlbindAbstractElement implements Externalizable {

	/**
	 * Bumped to 2 while the sibling elements use 1; changing it breaks reading data written with
	 * the other value.
	 */
	private static final long serialVersionUID = 2L;
	private static String m__classname = "Transparent";

	private static Vector m_contentGetMethods = new Vector();

	public static final String ATT_DEF_VALUES_TABLE_StartTrigger = "";

	/** Creates an empty <Transparent?> instance. */
	public Transparent_Element() {
	}

	/** 
	 * For debugging/testing only!  Create instance of object populated with random data.
	 * @param isTest set to true to get the "test" ctor instead of "empty object" ctor
	 */
	public Transparent_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		// generate member data here

		if (randomizer.nextBoolean())		// Attribute StartTrigger
			m_StartTrigger = randomizer.nextPrintableString(randomizer.nextInt(50));

		if (randomizer.nextBoolean())		// Attribute EndTrigger
			m_EndTrigger = randomizer.nextPrintableString(randomizer.nextInt(50));

		if (randomizer.nextBoolean()) {		// Attribute BypassGDI
			// nextInt(2) + 1 gives 1 or 2, so both flag values are equally likely when the
			// attribute is set.
			switch(randomizer.nextInt(2) + 1) {
				case 1 : m_BypassGDI = BypassGDI_boolean_true; break;
				case 2 : m_BypassGDI = BypassGDI_boolean_false; break;
			}
		}
	}

	/**
	 * Test if objects are equal (deep)
	 */
	public boolean equals(Object other) {
		// Strings compare through their getters, so null and empty triggers count as equal.
		if (other instanceof Transparent_Element == false)
			return false;

		Transparent_Element otherElement = (Transparent_Element) other;
		// test StartTrigger
		if (!getStartTrigger().equals(otherElement.getStartTrigger()))
			return false;

		// test EndTrigger
		if (!getEndTrigger().equals(otherElement.getEndTrigger()))
			return false;

		// test BypassGDI
		if (this.getBypassGDI() != otherElement.getBypassGDI())
			return false;

		return true;
	}


	/** 
	 * Clones this object.
	 * @param isDeep - Set to false to only clone attributes and one level of children (when shallow).
	 *   Otherwise, clone all children and their children and so on (when deep).
	 * @return a clone of this object
	 */
	public Transparent_Element clone(boolean isDeep) {
		// The isDeep flag has no effect because this element has no children.
		Transparent_Element out = new Transparent_Element();

		// clone StartTrigger
		out.setStartTrigger(this.getStartTrigger());

		// clone EndTrigger
		out.setEndTrigger(this.getEndTrigger());

		// clone BypassGDI
		out.setBypassGDI(this.getBypassGDI());

		return out;
	}


	/** Writes out element's attributes. */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeStringAttribute("StartTrigger", m_StartTrigger, "");
		serializationHandler.writeStringAttribute("EndTrigger", m_EndTrigger, "");
		// Written as the text "true" or "false"; reading back defaults to false when the attribute
		// is absent.
		serializationHandler.writeBooleanAttribute("BypassGDI", m_BypassGDI ? "true" : "false");
	}

	/** Writes out element's attributes AND children; Externalizable implementation! */
	public void writeExternal(ObjectOutput outStream) throws IOException {
		// write out StartTrigger
		safeWriteString(outStream, m_StartTrigger);

		// write out EndTrigger
		safeWriteString(outStream, m_EndTrigger);

		// write out BypassGDI
		outStream.writeBoolean(m_BypassGDI);

	}


	/** Reads in and initializes element's attributes. */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// read in StartTrigger
		this.m_StartTrigger = deserializationHandler.readStringAttribute("StartTrigger", "");

		// read in EndTrigger
		this.m_EndTrigger = deserializationHandler.readStringAttribute("EndTrigger", "");

		// read in BypassGDI
		this.m_BypassGDI = deserializationHandler.readBooleanAttribute("BypassGDI", false);
	}

	/** Reads in and initializes element's attributes AND children; Externalizable implementation! */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		// read in StartTrigger
		m_StartTrigger = safeReadString(inStream);

		// read in EndTrigger
		m_EndTrigger = safeReadString(inStream);

		// read in BypassGDI
		m_BypassGDI = inStream.readBoolean();
	}


	/** Debugging example toString output.  (Child elements are also output) */
	public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Transparent" + "\n");
		depth++;

		// output attribute: StartTrigger
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("StartTrigger = " + getStartTrigger() + "\n");

		// output attribute: EndTrigger
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("EndTrigger = " + getEndTrigger() + "\n");

		// output attribute: BypassGDI
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("BypassGDI = " + getBypassGDI() + "\n");

		return stringBuf.toString();
	}

	//////////////////////    Attributes member accessors           ////////////////////////////
/************* attribute: StartTrigger ***************/ 
	// key value pair info of attribute  
	private String m_StartTrigger = null;	//  <N/A> = <no default value>

	/**  Original name: StartTrigger */ 
	public String getStartTrigger() {
		// Null and empty both map to the empty default, never null.
		if (m_StartTrigger == null || m_StartTrigger.length() == 0) {
			return ATT_DEF_VALUES_TABLE_StartTrigger;   
		} 
		return m_StartTrigger;
	}

	/**
	 * Sets the attribute.
	 */
	public void setStartTrigger(String StartTrigger) {
		this.m_StartTrigger = StartTrigger;
	}

	/**
	 * Default returned by getEndTrigger for a null or empty value.
	 */
	public static final String ATT_DEF_VALUES_TABLE_EndTrigger = "";

/************* attribute: EndTrigger ***************/ 
	// key value pair info of attribute  
	private String m_EndTrigger = null;	//  <N/A> = <no default value>

	/**  Original name: EndTrigger */ 
	public String getEndTrigger() {
		if (m_EndTrigger == null || m_EndTrigger.length() == 0) {
			return ATT_DEF_VALUES_TABLE_EndTrigger;   
		} 
		return m_EndTrigger;
	}

	/**
	 * Sets the attribute.
	 */
	public void setEndTrigger(String EndTrigger) {
		this.m_EndTrigger = EndTrigger;
	}

	public static final boolean ATT_DEF_VALUES_TABLE_BypassGDI = false;

	/************* attribute: BypassGDI ***************/ 
	// value enum list for attribute
	public static final boolean ATT_BypassGDI_true = true;
	public static final boolean ATT_BypassGDI_false = false;
	public static final String BypassGDI_string_true = "true";
	public static final String BypassGDI_string_false = "false";

	public static final boolean BypassGDI_boolean_true = true;

	public static final boolean BypassGDI_boolean_false = false;


	// key value pair info of attribute  
	private boolean m_BypassGDI = false;

	/**  Original name: BypassGDI */ 
	public boolean getBypassGDI() {
		return m_BypassGDI;
	}

	/**
	 * Sets the attribute.
	 */
	public void setBypassGDI(boolean BypassGDI) {
		this.m_BypassGDI = BypassGDI;
	}

//////////////////////    IXmlbindElement interface           ////////////////////////////

	// Returns the name of this object's XML element.
	public String ___get_XmlElementName() {
		return m__classname;
	}


	public Enumeration ___getContentGetMethods() {
		return m_contentGetMethods.elements();
	}


}
