/*
 * Holds a row and a column as two int attributes, each defaulting to 0. Both are written and read
 * by name through the XML binding handlers, and by position through Java externalization, where
 * Row always comes before Column. equals compares both values, and clone copies them whatever
 * deepClone says, since there is no child element to share. No static block adds getters, so
 * content reflection sees no children.
 */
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

public class Position_Element extends GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 1L;
    
	// static meta-data
	private static String m__classname = "Position";
	
	/**
	 * Never filled here, so ___getContentGetMethods yields no elements.
	 */
	private static Vector m_contentGetMethods = new Vector();
    
    
// default ctor
	public Position_Element()
	{
	}
	
// debug ctor to be used for test purposes only.
	public Position_Element(boolean isTest)
	{
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		// nextInt without a bound can give any int, negatives included, so tests do not keep Row
		// or Column in a screen range.
		GXRandom rand = GXRandom.instance();

		// attribute "Row"
		if (rand.nextBoolean())
			m_Row = rand.nextInt();
			
		// attribute "Column"
		if (rand.nextBoolean())
			m_Column = rand.nextInt();	
	}
	
		
	public boolean equals(Object o)
	{
		if ( !(o instanceof Position_Element) ) return false;
		Position_Element e = (Position_Element)o;
		boolean res = true;
		
		// attributes
		res &= (this.getRow() == e.getRow());
		// Both coordinates must match; a matching row alone is not enough.
		res &= (this.getColumn() == e.getColumn());
		return res;		
	}
	
// performs field level cloning.
	public Position_Element clone(boolean deepClone)
	{
		Position_Element e = new Position_Element();		
		
		// Plain ints are copied by value, so a shallow and a deep clone are the same.
		e.setRow(this.getRow());
		
		e.setColumn(this.getColumn());
		
		return e;
	}	
	
	public void writeObjectData(GXISerializationHandler handler) throws IOException
	{		
		// Write attributes.
		handler.writeIntAttribute("Row", m_Row);		
		// Attributes are written by name, so their order does not matter to the XML path.
		handler.writeIntAttribute("Column", m_Column);		
	}
	
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Write attributes
		out.writeInt(m_Row);		
		// The byte stream has no names, so readExternal must read Row then Column in this same
		// order or the two values swap.
		out.writeInt(m_Column);		
	}

	public void readObjectData(GXIDeserializationHandler handler) throws IOException
	{		
		// Read attributes
		m_Row = handler.readIntAttribute("Row", 0);		
		// The fallback 0 for a missing attribute matches the field defaults, so an element read
		// without attributes equals a new one.
		m_Column = handler.readIntAttribute("Column", 0);		
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Read attributes.
		m_Row = in.readInt();		
		m_Column = in.readInt();		
	}
	
		
	public String toString(int indentCnt)
	{
		StringBuffer sbf = new StringBuffer();
	    
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		// With indentCnt 1 and Row 3, Column 7 the result is "\tPosition\n\t\tRow = 3\n\t\tColumn
		// = 7\n".
		sbf.append("Position" + "\n");
	    
		indentCnt++; // increase indent count.
		
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("Row = " + getRow() +  "\n");
		
		
		
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("Column = " + getColumn() +  "\n");
		
		return sbf.toString();
	}	
	
	
	/**
	 * Starts at the same 0 that readObjectData uses when Row is absent.
	 */
	private int m_Row = ATT_DEF_VALUES_TABLE_Row;
	public int getRow()
	{
		return m_Row;
		
	}
	public void setRow(int val)
	{
		m_Row = val;
	}
	public static final int ATT_DEF_VALUES_TABLE_Row = 0;	
	
	private int m_Column = ATT_DEF_VALUES_TABLE_Column;
	public int getColumn()
	{
		return m_Column;
		
	}
	public void setColumn(int val)
	{
		m_Column = val;
	}
	public static final int ATT_DEF_VALUES_TABLE_Column = 0;	
	
	// @override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	// returns the get methods of the real members.
	// used for content reflection.
	// @override
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
	
}
