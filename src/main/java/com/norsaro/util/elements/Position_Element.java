/*
 * Holds a single row and column pair as ints and carries it through the same two paths as the
 * other elements: named attributes via the xmldatabind handlers, and two raw ints via
 * Externalizable. Unlike the zero defaults in Bounds_Element and Size_Element, both fields start
 * at -1, and readObjectData passes -1 as well. clone, equals and toString go through the getters.
 */
package com.norsaro.util.elements;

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

  private static String m__classname = "Position";

  private static Vector m_contentGetMethods = new Vector();

  /**
   * Externalizable deserialization and clone both create instances through this public no-arg
   * constructor. Both fields stay at -1 until they are filled.
   */
  public Position_Element()
  {
  }
  
  public Position_Element(boolean isTest)
  {
    // Throws on false; otherwise each field is independently randomized or left at -1.
    if (!isTest)
    {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    
    GXRandom randomizer = GXRandom.instance();
     
    // A field skipped here keeps -1, because the initializers run before this constructor body.
    if(randomizer.nextBoolean())
    {
      m_Row  =  randomizer.nextInt();
    }
    
    if(randomizer.nextBoolean())
    {
      m_Column  =  randomizer.nextInt();
    }
  }
  
  public boolean equals(Object other)
  {
    if (!(other instanceof Position_Element))
    {
      return false;
    }

    Position_Element otherElement = (Position_Element) other;
    
    // Both ints must match; null or another type has already returned false above.
    return  getRow()  ==  otherElement.getRow() && getColumn()  ==  otherElement.getColumn();
  }
  
  /**
   * isDeep is ignored because both fields are ints, so the copy is independent either way.
   */
  public Position_Element clone(boolean isDeep)
  {
    Position_Element out = new  Position_Element   ();
    
    out.setRow(getRow()) ;
    
    out.setColumn(getColumn()) ;
    
    return out;
  }
  
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
  {
    serializationHandler.writeIntAttribute("Row", m_Row);

    serializationHandler.writeIntAttribute("Column", m_Column);
  }
  
  public void writeExternal(ObjectOutput outStream) throws IOException
  {
    // Row is written first, then Column. readExternal must read them in this same order, or the
    // two values swap.
    outStream.writeInt(m_Row);
    outStream.writeInt(m_Column);
  }
  
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
  {
    // Passes -1, matching the field initializers and ATT_DEF_VALUES_TABLE_ constants.
    m_Row  =  deserializationHandler.readIntAttribute("Row", -1) ;
    
    m_Column  =  deserializationHandler.readIntAttribute("Column", -1) ;
  }
  
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
  {
    m_Row  =  inStream.readInt() ;
    
    m_Column  =  inStream.readInt() ;
  }
  
  
  public String toString(int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
     
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");
    stringBuf.append("Position");
    stringBuf.append("\n");
    
    depth++;
    
    // For a default element at depth 0, the output is Position, then a tab and Row = -1, then a
    // tab and Column = -1, each on its own line.
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("Row = " + getRow() + "\n");       
    
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("Column = " + getColumn() + "\n");       

    return stringBuf.toString();
  }

  public String ___get_XmlElementName()
  {
    // Returns Position rather than the Java class name.
    return m__classname;
  }
  
  //Attributes....
   private int  m_Row = -1;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_Row=-1;

  
  /**
   * Getter for Attribute Row
   */
  
  public int  getRow()
  {
    return  m_Row;    
  }

  /**
   * Setter for Attribute Row
   */
  public void setRow(int Row)
  {
    
     // Any int is stored, including -1, so a Row of -1 cannot tell an unset field from one set to
     // -1.
     m_Row = Row;  
  }
  //Attributes....
   private int  m_Column = -1;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_Column=-1;

  
  /**
   * Getter for Attribute Column
   */
  
  public int  getColumn()
  {
    return  m_Column;    
  }

  /**
   * Setter for Attribute Column
   */
  public void setColumn(int Column)
  {
    
     // Same as setRow: -1 is accepted, so it is indistinguishable from the default.
     m_Column = Column;  
  }
  
  
  public Enumeration ___getContentGetMethods()
  {
    // Enumerates the static Vector, which nothing here fills, so the enumeration has no elements.
    return m_contentGetMethods.elements();
  }
}
