package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 *
 * Element Gaps
 *
 *
 * The Java object model for XML element Gaps.
 *
 *
 */
public class Gaps_Element extends GXXmlbindAbstractElement
     implements GXICopyable
{
// Data Members.
     private static final long serialVersionUID =  1L;

     private static String m__classname  = "Gaps";


     private static Vector  m_contentGetMethods = new Vector();


// Main constructor for the element.
public Gaps_Element()
{


}


/**
 * Ctor for test use. Fills the element with random values.
 *
 * @param isTest		isTest switch (must be true).
 *
 **/
public Gaps_Element(boolean isTest)
{
	if (!isTest)
	{
		throw new IllegalArgumentException (
							"Called debug ctor not in test context!");
	}
	GXRandom randomizer = GXRandom.instance();


	if (randomizer.nextBoolean()) // random
	{
		// Unbounded nextInt, so test values include negative and very large numbers.
		m_Row = randomizer.nextInt();
	}


	if (randomizer.nextBoolean()) // random
	{
		m_Column = randomizer.nextInt();
	}


}


public void copyInto(Object target)
{
	Gaps_Element out = (Gaps_Element) target;


	// Both properties are plain ints, so copying them gives a fully independent copy.
	out.setRow(getRow());


	out.setColumn(getColumn());


}


public Gaps_Element clone(boolean isDeep)
{
	Gaps_Element out = new Gaps_Element();


	// isDeep has no effect here because the element holds only primitive values.
	out.setRow(getRow());


	out.setColumn(getColumn());


	return out;
}


public void writeObjectData (GXISerializationHandler serializationHandler)
                                           throws  IOException
{
     // Write the object's attributes.

     // Write the Row property
     serializationHandler.writeIntAttribute ("Row", m_Row);

     // Write the Column property
     serializationHandler.writeIntAttribute ("Column", m_Column);



}


public void readObjectData (GXIDeserializationHandler deserializationHandler)
                                           throws  IOException
{
     // Read the object's attributes.

     // Read the Row property
     m_Row = deserializationHandler.readIntAttribute("Row", 0);


     // Read the Column property
     m_Column = deserializationHandler.readIntAttribute("Column", 0);

}


public String toString(int depth)
{
     StringBuffer stringBuf = new StringBuffer ();


     for (int i = 0; i < depth; i++) stringBuf.append("\t");
     stringBuf.append("Gaps\n");
     depth++;


     // Row Element Name : Row
     for (int i = 0; i < depth; i++) stringBuf.append("\t");
     stringBuf.append("Row" + " = " + getRow() + "\n");



     // Column Element Name : Column
     for (int i = 0; i < depth; i++) stringBuf.append("\t");
     stringBuf.append("Column" + " = " + getColumn() + "\n");



     return stringBuf.toString();
}


// Getters and setters for the properties.


// The element property  Row.
private int m_Row;
/**
 * Default value for Row, matching the 0 passed when reading the attribute.
 */
public final static int ATT_DEF_VALUES_TABLE_Row =  0;


public int getRow ()
{
	return m_Row;
}


public void setRow (int Row)
{
	m_Row = Row;
}


// The element property  Column.
private int m_Column;
public final static int ATT_DEF_VALUES_TABLE_Column =  0;


public int getColumn ()
{
	return m_Column;
}


public void setColumn (int Column)
{
	m_Column = Column;
}


public String ___get_XmlElementName()
{	return m__classname;}


public Enumeration ___getContentGetMethods()
{	return m_contentGetMethods.elements(); }

}
