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
 * Class to provide easy access to an XML Element LowerRight.
 * descendant of com.norsaro.xmldatabind.GXXmlbindAbstractElement
 * 	 		<xs:attribute name="Row"  type="xs:int"/>
 *	<xs:attribute name="Column" type="xs:int"/>
 */
public class LowerRight_Element
extends GXXmlbindAbstractElement
implements Externalizable
{
	  /**
	   * The serialized form is two ints, Row then Column; change this value if that layout
	   * changes.
	   */
	  private static final long serialVersionUID = 1L;

  /* * *** Fields **** */
  /**
   * Local field holding the tag name
   */
  private static String m__classname = new String("LowerRight");
  /**
   * Local vector holding the content methods
   */
  private static Vector m_contentGetMethods = new Vector();
/**
 * Defaults for absent attributes; they match the 0 passed to readIntAttribute and the field
 * initial values.
 */
public static final int ATT_DEF_VALUES_TABLE_Row = 0;
public static final int ATT_DEF_VALUES_TABLE_Column = 0;

  /**
   * Element Constructor.
   */
  public LowerRight_Element() {	  }//Constructor

  /**
   * Element Constructor for Test.
   * @param isTest indicates whether it is a test constructor.
   */
  public LowerRight_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    } else {
      GXRandom randomizer = GXRandom.instance();
//Prepare Int Row Integer
if (randomizer.nextBoolean()) {
	// Unbounded random ints, negative ones included, so tests do not assume a valid screen
	// position.
	m_Row = randomizer.nextInt();
	}
//Prepare Int Column Integer
if (randomizer.nextBoolean()) {
	m_Column = randomizer.nextInt();
	}
    }
  }//Debug Constructor

  /**
   * Equals method.
   * @param other the other instance to compare to.
   *
   * @returns true if ALL of the fields of the compared instances are equal.
   */
  public boolean equals(Object other) {
    //Check the type
    if (!(other instanceof LowerRight_Element)) {
      return false;
    }

    LowerRight_Element otherElement = (LowerRight_Element)other;
	    if (getRow() != otherElement.getRow()) {
	      return false;
		   }
	  if (getColumn() != otherElement.getColumn()) {
	      return false;
		   }

	return true;
  }

  /**
   * Method to clone the element.
   * @return a clone of the instance.
   */
  public LowerRight_Element clone(boolean isDeep) {
    LowerRight_Element out = new LowerRight_Element();

    out.setRow(getRow());
	out.setColumn(getColumn());
    return out;
  }

  /**
   * Externalization method.
   * @param serializationHandler the methods to serialize the field content.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
	    serializationHandler.writeIntAttribute("Row", m_Row);
    
    serializationHandler.writeIntAttribute("Column", m_Column);
    }

  /**
   * Externalization Interface writeExternal method.
   * Saves the element field to the previously prepared output stream.
   * @param outStream the output stream to be externalized to.
   */
  public void writeExternal(ObjectOutput outStream) throws IOException {
	    // Row and Column are written in this order and read back in the same order in
	    // readExternal; swapping either side quietly swaps the coordinates.
	    outStream.writeInt(m_Row);
    
    outStream.writeInt(m_Column);
    }

  /**
   * Deserialization method
   * @param deserializationHandler the methods reference to the serialized content.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
	    // A missing attribute reads as 0, the same as the field default, so an absent value and an
	    // explicit 0 cannot be told apart.
	    m_Row = deserializationHandler.readIntAttribute("Row",0);

    
    m_Column = deserializationHandler.readIntAttribute("Column",0);
    }

  /**
   * Externalization Interface readExternal method.
   * Reads this element's state from the current object stream.
   * @param inStream the input stream to read.
   */
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException{
	    m_Row = inStream.readInt();
    
    m_Column = inStream.readInt();
    
  }


  /**
   * Debugging method to get the string representation of the current object.
   * @param depth the depth of the current indentation.
   *
   * @returns the formatted string tree representation of the instance.
   */
  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
    stringBuf.append("LowerRight\n");
    depth++;
	for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("Row = "+getRow()+"\n");
    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
	stringBuf.append("Column = "+getColumn()+"\n");
    return stringBuf.toString();
  }

  /* * *** Local Fields **** */

  /**
   * Local field holding "Row" attribute data.
   */
  private int m_Row = 0;

  /* * *** Attributes am methods **** */

  /**
   * Method ( get ) to handle the 'Row' member.
   */
  public int getRow() {	  	return m_Row;  }//method

  /**
   * Method ( set ) to handle the 'Row' member.
   */
  public void setRow(int Row) {	  	m_Row = Row;   }//method
  /**
   * Local field holding "Column" attribute data.
   */
  private int m_Column = 0;

  /**
   * Method ( get ) to handle the 'Column' member.
   */
  public int getColumn() {	  	return m_Column;  }//method

  /**
   * Method ( set ) to handle the 'Column' member.
   */
  public void setColumn(int Column) {	  	m_Column = Column;   }//method

  /* * *** Implemented Methods **** */

  /**
   * Method to get the xml element name.
   * @return the element name.
   */
  public String ___get_XmlElementName() { return m__classname; }//method

 /**
  * Method to get the enumeration of get methods - retrieve element content methods.
  * @return the enumeration of the get methods.
  */
  public Enumeration ___getContentGetMethods() {	return m_contentGetMethods.elements(); }//method

}//class
