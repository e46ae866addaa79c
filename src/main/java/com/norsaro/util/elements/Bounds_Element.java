/*
 * Holds a rectangular range as four ints (start and end column, start and end row) and moves it
 * through two formats: named int attributes via the xmldatabind handlers, and four raw ints via
 * Java Externalizable. clone, equals and toString all read through the getters, so they see the
 * same values the setters store. Unset fields stay at 0, the value shared by the field
 * initializers, the ATT_DEF_VALUES_TABLE_ constants and the second argument readObjectData passes.
 * The boolean constructor fills a random subset of fields for tests.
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

public class Bounds_Element extends GXXmlbindAbstractElement implements Externalizable
{
  /**
   * Checked against the stream's class descriptor on deserialization; the field data itself is
   * whatever writeExternal writes.
   */
  private static final long serialVersionUID = 1L;

  private static String m__classname = "Bounds";

  /**
   * Static and shared by every instance; nothing in this class adds to it, so
   * ___getContentGetMethods yields an empty enumeration.
   */
  private static Vector m_contentGetMethods = new Vector();

  /**
   * Externalizable deserialization needs this public no-arg constructor, and clone also builds its
   * copy through it. All four fields stay at 0 until readExternal, readObjectData or the setters
   * fill them.
   */
  public Bounds_Element()
  {
  }
  
  public Bounds_Element(boolean isTest)
  {
    // Passing false throws IllegalArgumentException before any field is touched.
    if (!isTest)
    {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    
    GXRandom randomizer = GXRandom.instance();
     
    // Each field gets its own nextBoolean call, so any subset of the four may be randomized. A
    // skipped field keeps 0, because field initializers run before this body even though they are
    // declared further down.
    if(randomizer.nextBoolean())
    {
      // nextInt may give any int, including negatives, so an end value can come out below its
      // start.
      m_StartColumn  =  randomizer.nextInt();
    }
    
    if(randomizer.nextBoolean())
    {
      m_EndColumn  =  randomizer.nextInt();
    }
    
    if(randomizer.nextBoolean())
    {
      m_StartRow  =  randomizer.nextInt();
    }
    
    if(randomizer.nextBoolean())
    {
      m_EndRow  =  randomizer.nextInt();
    }
  }
  
  public boolean equals(Object other)
  {
    // null also fails instanceof, so equals(null) returns false instead of throwing.
    if (!(other instanceof Bounds_Element))
    {
      return false;
    }

    Bounds_Element otherElement = (Bounds_Element) other;
    
    return  getStartColumn()  ==  otherElement.getStartColumn() && getEndColumn()  ==  otherElement.getEndColumn() && getStartRow()  ==  otherElement.getStartRow() && getEndRow()  ==  otherElement.getEndRow();
  }
  
  /**
   * isDeep makes no difference here because every field is a primitive int; both modes give an
   * independent copy built through the no-arg constructor and setters.
   */
  public Bounds_Element clone(boolean isDeep)
  {
    Bounds_Element out = new  Bounds_Element   ();
    
    out.setStartColumn(getStartColumn()) ;
    
    out.setEndColumn(getEndColumn()) ;
    
    out.setStartRow(getStartRow()) ;
    
    out.setEndRow(getEndRow()) ;
    
    return out;
  }
  
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
  {
    // Each field goes out as a named int attribute; these names must match the ones readObjectData
    // looks up.
    serializationHandler.writeIntAttribute("StartColumn", m_StartColumn);

    serializationHandler.writeIntAttribute("EndColumn", m_EndColumn);

    serializationHandler.writeIntAttribute("StartRow", m_StartRow);

    serializationHandler.writeIntAttribute("EndRow", m_EndRow);
  }
  
  public void writeExternal(ObjectOutput outStream) throws IOException
  {
    // The write order is the stream format, and readExternal reads the four ints back in this
    // exact order. For example, bounds written as 1, 5, 2, 8 come back as StartColumn 1, EndColumn
    // 5, StartRow 2, EndRow 8. Reordering only one side swaps fields silently.
    outStream.writeInt(m_StartColumn);
    outStream.writeInt(m_EndColumn);
    outStream.writeInt(m_StartRow);
    outStream.writeInt(m_EndRow);
  }
  
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
  {
    // Passes 0 for each name, the same value as the field initializers and ATT_DEF_VALUES_TABLE_
    // constants.
    m_StartColumn  =  deserializationHandler.readIntAttribute("StartColumn", 0) ;
    
    m_EndColumn  =  deserializationHandler.readIntAttribute("EndColumn", 0) ;
    
    m_StartRow  =  deserializationHandler.readIntAttribute("StartRow", 0) ;
    
    m_EndRow  =  deserializationHandler.readIntAttribute("EndRow", 0) ;
  }
  
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
  {
    // If the stream ends early, readInt throws EOFException, and any fields read before that point
    // are already overwritten.
    m_StartColumn  =  inStream.readInt() ;
    
    m_EndColumn  =  inStream.readInt() ;
    
    m_StartRow  =  inStream.readInt() ;
    
    m_EndRow  =  inStream.readInt() ;
  }
  
  
  public String toString(int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
     
    // The header is indented by depth tabs and each field line by one more. For example, at depth
    // 1 a default element gives a tab and Bounds, then lines such as two tabs and StartColumn = 0.
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");
    stringBuf.append("Bounds");
    stringBuf.append("\n");
    
    // Only the local copy of depth changes, so the caller's value is unaffected.
    depth++;
    
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("StartColumn = " + getStartColumn() + "\n");       
    
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("EndColumn = " + getEndColumn() + "\n");       
    
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("StartRow = " + getStartRow() + "\n");       
    
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("EndRow = " + getEndRow() + "\n");       

    return stringBuf.toString();
  }

  public String ___get_XmlElementName()
  {
    // Returns the static name Bounds, not the Java class name Bounds_Element.
    return m__classname;
  }
  
  //Attributes....
   private int  m_StartColumn = 0;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_StartColumn=0;

  
  /**
   * Getter for Attribute StartColumn
   */
  
  public int  getStartColumn()
  {
    return  m_StartColumn;    
  }

  /**
   * Setter for Attribute StartColumn
   */
  public void setStartColumn(int StartColumn)
  {
    
     // No check is made: any int is stored, and nothing keeps StartColumn at or below EndColumn.
     m_StartColumn = StartColumn;  
  }
  //Attributes....
   private int  m_EndColumn = 0;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_EndColumn=0;

  
  /**
   * Getter for Attribute EndColumn
   */
  
  public int  getEndColumn()
  {
    return  m_EndColumn;    
  }

  /**
   * Setter for Attribute EndColumn
   */
  public void setEndColumn(int EndColumn)
  {
    
     m_EndColumn = EndColumn;  
  }
  //Attributes....
   private int  m_StartRow = 0;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_StartRow=0;

  
  /**
   * Getter for Attribute StartRow
   */
  
  public int  getStartRow()
  {
    return  m_StartRow;    
  }

  /**
   * Setter for Attribute StartRow
   */
  public void setStartRow(int StartRow)
  {
    
     m_StartRow = StartRow;  
  }
  //Attributes....
   private int  m_EndRow = 0;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_EndRow=0;

  
  /**
   * Getter for Attribute EndRow
   */
  
  public int  getEndRow()
  {
    return  m_EndRow;    
  }

  /**
   * Setter for Attribute EndRow
   */
  public void setEndRow(int EndRow)
  {
    
     // As with the column setters, nothing keeps StartRow at or below EndRow.
     m_EndRow = EndRow;  
  }
  
  
  public Enumeration ___getContentGetMethods()
  {
    // Each call returns a new enumeration over the shared static Vector.
    return m_contentGetMethods.elements();
  }
}
