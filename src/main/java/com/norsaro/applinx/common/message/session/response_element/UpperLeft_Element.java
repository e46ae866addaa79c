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
 * XML-bound element "UpperLeft" holding an integer Row and Column position, both defaulting to 0.
 */
public class UpperLeft_Element extends GXXmlbindAbstractElement implements Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname = "UpperLeft";

	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Used both as the field's initial value and as the XML read default when Row is absent.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Row = 0;

	/** Creates an empty <UpperLeft?> instance. */
	public UpperLeft_Element() {
	}

	/** 
	 * For debugging/testing only!  Create instance of object populated with random data.
	 * @param isTest set to true to get the "test" ctor instead of "empty object" ctor
	 */
	public UpperLeft_Element(boolean isTest) {
		if (!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();

		// generate member data here

		if (randomizer.nextBoolean())		// Attribute Row
			m_Row = randomizer.nextInt();

		// Random test values span the full int range, negatives included.
		if (randomizer.nextBoolean())		// Attribute Column
			m_Column = randomizer.nextInt();
	}

	/**
	 * Test if objects are equal (deep)
	 */
	public boolean equals(Object other) {
		if (other instanceof UpperLeft_Element == false)
			return false;

		UpperLeft_Element otherElement = (UpperLeft_Element) other;
		// test Row
		if (this.getRow() != otherElement.getRow())
			return false;

		// test Column
		if (this.getColumn() != otherElement.getColumn())
			return false;

		return true;
	}


	/** 
	 * Clones this object.
	 * @param isDeep - Set to false to only clone attributes and one level of children (when shallow).
	 *   Otherwise, clone all children and their children and so on (when deep).
	 * @return a clone of this object
	 */
	public UpperLeft_Element clone(boolean isDeep) {
		// Only the two ints are copied; isDeep changes nothing.
		UpperLeft_Element out = new UpperLeft_Element();

		// clone Row
		out.setRow(this.getRow());

		// clone Column
		out.setColumn(this.getColumn());

		return out;
	}


	/** Writes out element's attributes. */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		// Writes and reads must keep Row before Column in writeExternal and readExternal, since
		// the stream has no names.
		serializationHandler.writeIntAttribute("Row", this.getRow());
		serializationHandler.writeIntAttribute("Column", this.getColumn());
	}

	/** Writes out element's attributes AND children; Externalizable implementation! */
	public void writeExternal(ObjectOutput outStream) throws IOException {
		// write out Row
		outStream.writeInt(m_Row);

		// write out Column
		outStream.writeInt(m_Column);

	}


	/** Reads in and initializes element's attributes. */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		// read in Row
		this.m_Row = deserializationHandler.readIntAttribute("Row", ATT_DEF_VALUES_TABLE_Row);

		// read in Column
		this.m_Column = deserializationHandler.readIntAttribute("Column", ATT_DEF_VALUES_TABLE_Column);
	}

	/** Reads in and initializes element's attributes AND children; Externalizable implementation! */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		// read in Row
		m_Row = inStream.readInt();

		// read in Column
		m_Column = inStream.readInt();
	}


	/** Debugging example toString output.  (Child elements are also output) */
	public String toString(int depth) {

		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("UpperLeft" + "\n");
		depth++;

		// output attribute: Row
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Row = " + getRow() + "\n");

		// output attribute: Column
		for (int i = 0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("Column = " + getColumn() + "\n");

		return stringBuf.toString();
	}

	//////////////////////    Attributes member accessors           ////////////////////////////
/************* attribute: Row ***************/ 
	// key value pair info of attribute  
	private int m_Row = ATT_DEF_VALUES_TABLE_Row;	//  Default Value = 0

	/**  Original name: Row */ 
	public int getRow() {
		return m_Row;
	}

	/**
	 * Sets the attribute.
	 */
	public void setRow(int Row) {
		this.m_Row = Row;
	}

	/**
	 * Used both as the field's initial value and as the XML read default when Column is absent.
	 */
	public static final int ATT_DEF_VALUES_TABLE_Column = 0;

/************* attribute: Column ***************/ 
	// key value pair info of attribute  
	private int m_Column = ATT_DEF_VALUES_TABLE_Column;	//  Default Value = 0

	/**  Original name: Column */ 
	public int getColumn() {
		return m_Column;
	}

	/**
	 * Sets the attribute.
	 */
	public void setColumn(int Column) {
		this.m_Column = Column;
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
