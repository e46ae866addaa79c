/*
 * Holds an UpperLeft XML node made of two int attributes, Row and Column, with no child elements.
 * Serialization writes and reads both attributes by name, and copying, cloning and the random test
 * constructor each handle only those two ints.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Enumeration;
import java.util.Vector;

public class UpperLeft_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 1L;

	/**
	 * Copies Row and Column into the target, which must be an UpperLeft_Element or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void copyInto(Object p_target)
    {
    	UpperLeft_Element out = (UpperLeft_Element)p_target;
    	out.setRow(this.getRow());
    	out.setColumn(this.getColumn());
    }

    /**
     * p_deep is not consulted, since two primitive fields copy the same way either way.
     */
    public UpperLeft_Element clone(boolean p_deep)
    {
    	UpperLeft_Element out = new UpperLeft_Element();
    	out.setRow(this.getRow());
    	out.setColumn(this.getColumn());
    	return out;
    }

    public void writeObjectData(GXISerializationHandler p_serializer) throws java.io.IOException
    {
    	p_serializer.writeIntAttribute("Row", m_Row);
    	p_serializer.writeIntAttribute("Column", m_Column);
    }

    /**
     * The fallback of 0 equals the field initializers, so reading an element without attributes
     * gives the same state as the no-argument constructor.
     */
    public void readObjectData(GXIDeserializationHandler p_deserializer) throws java.io.IOException
    {
    	m_Row = p_deserializer.readIntAttribute("Row",0);
    	m_Column = p_deserializer.readIntAttribute("Column",0);
    }

	public UpperLeft_Element()
	{
	}

    /**
     * Throws unless p_isTest is true. Row and Column each get an unbounded random int on a coin
     * flip, so negative values can appear, or they stay 0.
     */
    public UpperLeft_Element(boolean p_isTest)
	{
		if (!p_isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom random = GXRandom.instance();
    	if (random.nextBoolean())
			m_Row = random.nextInt();
    	
    	if (random.nextBoolean())
			m_Column = random.nextInt();
	}

	/**
	 * The header is indented by p_depth tabs and each attribute by one more. For p_depth 1 with
	 * Row 4 and Column 0, this gives \tUpperLeft\n\t\tRow = 4\n\t\tColumn = 0\n.
	 */
	public String toString(int p_depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		int i;
		for(i=0; i<p_depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("UpperLeft\n");
		p_depth++;
		for(i=0; i<p_depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Row = " + getRow() + "\n");
		for(i=0; i<p_depth; i++)
		{
			stringBuf.append("\t");
		}
		stringBuf.append("Column = " + getColumn() + "\n");
		return stringBuf.toString();

	}

    private static String m__classname = "UpperLeft";
    public String ___get_XmlElementName() { return m__classname; }

    /**
     * Never filled, because UpperLeft has no child elements to expose to the binding.
     */
    private static Vector m_contentGetMethods = new Vector();
    public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
    public static final int ATT_DEF_VALUES_TABLE_Row = 0;

    private int m_Row = ATT_DEF_VALUES_TABLE_Row;

    public int getRow()
    {
    	return m_Row;
    }
    public void setRow(int p_value){ m_Row = p_value; }

    public static final int ATT_DEF_VALUES_TABLE_Column = 0;

    private int m_Column = ATT_DEF_VALUES_TABLE_Column;

    public int getColumn()
    {
    	return m_Column;
    }
    public void setColumn(int p_value){ m_Column = p_value; }

}
