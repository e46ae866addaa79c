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

/**
 * XML-bound element "Trim" with two integer code attributes, BothSides and Fields; -1 in either
 * means not set.
 */
public class Trim_Element extends GXXmlbindAbstractElement implements Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "Trim";

	private static Vector m_contentGetMethods = new Vector();


	/** Creates an empty <Trim?> instance. */
	public Trim_Element() {
	}

	/** 
	 * For debugging/testing only!  Create instance of object populated with random data.
	 * @param isTest set to true to get the "test" ctor instead of "empty object" ctor
	 */
	public Trim_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		// generate member data here

		if (randomizer.nextBoolean()) {		// Attribute BothSides
			// Picks one of the three defined BothSides codes, including NOT_SET.
			switch(randomizer.nextInt(3) + 1) {
				case 1 : m_BothSides = ATT_BothSides_NUMERIC_FIELDS; break;
				case 2 : m_BothSides = ATT_BothSides_ALL; break;
				case 3 : m_BothSides = ATT_BothSides_NOT_SET; break;
			}
		}

		if (randomizer.nextBoolean()) {		// Attribute Fields
			// Picks one of the five defined Fields codes, 0 to 3 or -1.
			switch(randomizer.nextInt(5) + 1) {
				case 1 : m_Fields = ATT_Fields_NONE; break;
				case 2 : m_Fields = ATT_Fields_INPUT_FIELDS; break;
				case 3 : m_Fields = ATT_Fields_INPUT_BOTH; break;
				case 4 : m_Fields = ATT_Fields_ALL; break;
				case 5 : m_Fields = ATT_Fields_NOT_SET; break;
			}
		}
	}

	/**
	 * Test if objects are equal (deep)
	 */
	public boolean equals(Object other) {
		if (other instanceof Trim_Element == false)
			return false;

		Trim_Element otherElement = (Trim_Element) other;
		// test BothSides
		if (this.getBothSides() != otherElement.getBothSides())
			return false;

		// test Fields
		if (this.getFields() != otherElement.getFields())
			return false;

		return true;
	}


	/** 
	 * Clones this object.
	 * @param isDeep - Set to false to only clone attributes and one level of children (when shallow).
	 *   Otherwise, clone all children and their children and so on (when deep).
	 * @return a clone of this object
	 */
	public Trim_Element clone(boolean isDeep) {
		// Only two ints are copied, so deep and shallow clones are the same.
		Trim_Element out = new Trim_Element();

		// clone BothSides
		out.setBothSides(this.getBothSides());

		// clone Fields
		out.setFields(this.getFields());

		return out;
	}


	/** Writes out element's attributes. */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Values are written as plain ints without checking them against the defined codes.
		serializationHandler.writeIntAttribute("BothSides", this.getBothSides());
		serializationHandler.writeIntAttribute("Fields", this.getFields());
	}

	/** Writes out element's attributes AND children; Externalizable implementation! */
	public void writeExternal(ObjectOutput outStream) throws IOException {
		// write out BothSides
		outStream.writeInt(m_BothSides);

		// write out Fields
		outStream.writeInt(m_Fields);

	}


	/** Reads in and initializes element's attributes. */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// read in BothSides
		this.m_BothSides = deserializationHandler.readIntAttribute("BothSides", ATT_DEF_VALUES_TABLE_BothSides);

		// read in Fields
		this.m_Fields = deserializationHandler.readIntAttribute("Fields", ATT_DEF_VALUES_TABLE_Fields);
	}

	/** Reads in and initializes element's attributes AND children; Externalizable implementation! */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		// read in BothSides
		m_BothSides = inStream.readInt();

		// read in Fields
		m_Fields = inStream.readInt();
	}


	/** Debugging example toString output.  (Child elements are also output) */
	public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Trim" + "\n");
		depth++;

		// output attribute: BothSides
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("BothSides = " + getBothSides() + "\n");

		// output attribute: Fields
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Fields = " + getFields() + "\n");

		return stringBuf.toString();
	}

	//////////////////////    Attributes member accessors           ////////////////////////////
	public static final int ATT_DEF_VALUES_TABLE_BothSides = -1;

	/************* attribute: BothSides ***************/ 
	// value enum list for attribute
	public static final int ATT_BothSides_NUMERIC_FIELDS = 1;
	public static final int ATT_BothSides_ALL = 2;
	public static final int ATT_BothSides_NOT_SET = -1;


	// key value pair info of attribute  
	private int m_BothSides = ATT_DEF_VALUES_TABLE_BothSides;	//  Default = NOT_SET

	/**  Original name: BothSides */ 
	public int getBothSides() {
		return m_BothSides;
	}

	/**
	 * Sets the attribute.
	 */
	public void setBothSides(int BothSides) {
		this.m_BothSides = BothSides;
	}

	/**
	 * Missing Fields in XML reads back as -1, the NOT_SET code; 0 is NONE, a different value.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Fields = -1;

	/************* attribute: Fields ***************/ 
	// value enum list for attribute
	public static final int ATT_Fields_NONE = 0;
	public static final int ATT_Fields_INPUT_FIELDS = 1;
	public static final int ATT_Fields_INPUT_BOTH = 2;
	public static final int ATT_Fields_ALL = 3;
	public static final int ATT_Fields_NOT_SET = -1;


	// key value pair info of attribute  
	private int m_Fields = ATT_DEF_VALUES_TABLE_Fields;	//  Default = NOT_SET

	/**  Original name: Fields */ 
	public int getFields() {
		return m_Fields;
	}

	/**
	 * Sets the attribute.
	 */
	public void setFields(int Fields) {
		this.m_Fields = Fields;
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
