/*
 * Holds a "Control" element with two string attributes, Data and Name, and two int attributes, Row
 * and Column. The string getters map null or empty to the default constant, while the ints are
 * returned as stored and default to 0. XML binding uses the handler's string and int attribute
 * methods by name. Externalizable writes the four fields by position, so writeExternal and
 * readExternal must keep the same order. Unlike the other elements, it has no static block, so its
 * content-getter list stays empty.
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

public class Control_Element extends GXXmlbindAbstractElement implements Externalizable {

	
	public Control_Element() {}

	/**
	 * Test-only constructor; each attribute is randomized on its own coin flip, so unset strings
	 * stay null and unset ints stay 0.
	 */
	public Control_Element(boolean isTest) {
		
		if (!isTest) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		GXRandom randomizer = GXRandom.instance();

		if (randomizer.nextBoolean()) {
			m_Data = randomizer.nextPrintableString(randomizer.nextInt(50));
		}

		if (randomizer.nextBoolean()) {
			// Row and Column use nextInt() with no bound, unlike the length-limited strings.
			m_Row = randomizer.nextInt();
		}

		if (randomizer.nextBoolean()) {
			m_Column = randomizer.nextInt();
		}

		if (randomizer.nextBoolean()) {
			m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
		}


	} // end test-ctor

	public boolean equals(Object other) {
		if (!(other instanceof Control_Element)) {
			return false;
		}

		Control_Element otherElement = (Control_Element) other;

		// Strings compare through their getters, so null equals empty; Row and Column compare by
		// plain int equality.
		return (getData().equals(otherElement.getData())
				  ) && (getRow() == otherElement.getRow()
				  ) && (getColumn() == otherElement.getColumn()
				  ) && (getName().equals(otherElement.getName())
				  ) ;
	}

	/**
	 * diep (deep) argument is irrelevant for a non-Vector element
	 */
	public Control_Element clone(boolean isDeep) {
		Control_Element out = new Control_Element();

		// Copied through getters, so null strings become the default constant in the clone.
		out.setData(this.getData());
		out.setRow(this.getRow());
		out.setColumn(this.getColumn());
		out.setName(this.getName());

		return out;
	}

	// ---------- Externalizable serialization/deserialization methods ----------

	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
		serializationHandler.writeStringAttribute("Data", m_Data, ATT_DEF_VALUES_TABLE_Data);
		// The int attributes are written without a default constant, unlike the string ones.
		serializationHandler.writeIntAttribute("Row", m_Row);
		serializationHandler.writeIntAttribute("Column", m_Column);
		serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
	}

	public void writeExternal(ObjectOutput outStream) throws IOException {
		safeWriteString(outStream, m_Data);
		// Binary order is Data, Row, Column, Name; the ints go through writeInt as four bytes
		// each, and the strings go through safeWriteString.
		outStream.writeInt(m_Row);
		outStream.writeInt(m_Column);
		safeWriteString(outStream, m_Name);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
		m_Data = deserializationHandler.readStringAttribute("Data", ATT_DEF_VALUES_TABLE_Data);
		// A missing Row or Column falls back to 0 through its default constant.
		m_Row = deserializationHandler.readIntAttribute("Row", ATT_DEF_VALUES_TABLE_Row);
		m_Column = deserializationHandler.readIntAttribute("Column", ATT_DEF_VALUES_TABLE_Column);
		m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
	}

	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
		m_Data = safeReadString(inStream);
		// Reads in the order writeExternal wrote; any mismatch would shift every later field.
		m_Row = inStream.readInt();
		m_Column = inStream.readInt();
		m_Name = safeReadString(inStream);
	}

	/**
	 * Puts the header at depth tabs and each attribute one tab deeper. At depth 0 the output is
	 * "Control", then a tab and "Data = ...", then a tab and "Row = 0" for an unset row, and so
	 * on.
	 */
	public String toString(int depth) {
		int i;
		StringBuffer stringBuf = new StringBuffer();

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Control\n");

		++depth;

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Data = " + getData() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Row = " + getRow() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Column = " + getColumn() + "\n");

		for (i = 0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Name = " + getName() + "\n");
		return stringBuf.toString();
	}

	// -----------------------------------------------------------
	//        Data members (attributes) for class Control
	// -----------------------------------------------------------

	private static String m__classname = "Control";

	private static final long serialVersionUID = 1L;

	/**
	 * Stays empty because no static block registers content getters here, so
	 * ___getContentGetMethods yields no entries.
	 */
	private static Vector m_contentGetMethods = new Vector();

	// attribute "Data"
	public static final String ATT_DEF_VALUES_TABLE_Data = "";
	private String m_Data = null;

	// attribute "Row"
	public static final int ATT_DEF_VALUES_TABLE_Row = 0;
	private int m_Row = 0;

	// attribute "Column"
	public static final int ATT_DEF_VALUES_TABLE_Column = 0;
	private int m_Column = 0;

	// attribute "Name"
	public static final String ATT_DEF_VALUES_TABLE_Name = "";
	private String m_Name = null;


	/**
	 * Getter for attribute Data
	 */
	public String getData()
	{
		// Null and empty both report the default constant, so callers never get null.
		if (this.m_Data == null || this.m_Data.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Data;
		}
		return this.m_Data;
	}


	/**
	 * Setter for attribute Data
	 */
	public void setData(String Data)
	{
		this.m_Data = Data;
	}

	/**
	 * Getter for attribute Row
	 */
	public int getRow()
	{
		// Returned as stored; an unset row cannot be told apart from 0.
		return this.m_Row;
	}


	/**
	 * Setter for attribute Row
	 */
	public void setRow(int Row)
	{
		this.m_Row = Row;
	}

	/**
	 * Getter for attribute Column
	 */
	public int getColumn()
	{
		return this.m_Column;
	}


	/**
	 * Setter for attribute Column
	 */
	public void setColumn(int Column)
	{
		this.m_Column = Column;
	}

	/**
	 * Getter for attribute Name
	 */
	public String getName()
	{
		if (this.m_Name == null || this.m_Name.length() == 0) {
			return ATT_DEF_VALUES_TABLE_Name;
		}
		return this.m_Name;
	}


	/**
	 * Setter for attribute Name
	 */
	public void setName(String Name)
	{
		this.m_Name = Name;
	}


    public String ___get_XmlElementName() {
        return m__classname;
    }

    /**
     * Enumerates the shared content-getter list, which is always empty for this class.
     */
    public Enumeration ___getContentGetMethods() {
        return m_contentGetMethods.elements();
    }

}
