/*
 * Holds a width and height as ints and moves them through two formats: named int attributes via
 * the xmldatabind handlers, and two raw ints via Externalizable. Both fields start at 0, matching
 * the ATT_DEF_VALUES_TABLE_ constants and the value readObjectData passes. The getters feed clone,
 * equals and toString, and the test constructor randomizes any subset of the two.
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

public class Size_Element extends GXXmlbindAbstractElement implements Externalizable
{
  private static final long serialVersionUID = 1L;

  private static String m__classname = "Size";

  private static Vector m_contentGetMethods = new Vector();

  /**
   * Used by Externalizable deserialization and by clone; width and height stay 0 until they are
   * filled.
   */
  public Size_Element()
  {
  }
  
  public Size_Element(boolean isTest)
  {
    // Passing false throws before any randomization happens.
    if (!isTest)
    {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    
    GXRandom randomizer = GXRandom.instance();
     
    // Each field has its own nextBoolean call; a skipped field keeps its initializer value of 0.
    if(randomizer.nextBoolean())
    {
      // nextInt may return a negative, and no code here rejects negative sizes.
      m_Width  =  randomizer.nextInt();
    }
    
    if(randomizer.nextBoolean())
    {
      m_Height  =  randomizer.nextInt();
    }
  }
  
  public boolean equals(Object other)
  {
    if (!(other instanceof Size_Element))
    {
      return false;
    }

    Size_Element otherElement = (Size_Element) other;
    
    // Width and height must both match; null or another type has already returned false above.
    return  getWidth()  ==  otherElement.getWidth() && getHeight()  ==  otherElement.getHeight();
  }
  
  /**
   * isDeep does not matter because both fields are primitives.
   */
  public Size_Element clone(boolean isDeep)
  {
    Size_Element out = new  Size_Element   ();
    
    out.setWidth(getWidth()) ;
    
    out.setHeight(getHeight()) ;
    
    return out;
  }
  
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
  {
    serializationHandler.writeIntAttribute("Width", m_Width);

    serializationHandler.writeIntAttribute("Height", m_Height);
  }
  
  public void writeExternal(ObjectOutput outStream) throws IOException
  {
    // Width is written first, then Height. readExternal depends on this order, so swapping either
    // side exchanges the two values.
    outStream.writeInt(m_Width);
    outStream.writeInt(m_Height);
  }
  
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
  {
    // Passes 0, the same as the field initializers and ATT_DEF_VALUES_TABLE_ constants.
    m_Width  =  deserializationHandler.readIntAttribute("Width", 0) ;
    
    m_Height  =  deserializationHandler.readIntAttribute("Height", 0) ;
  }
  
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
  {
    // A stream that ends early makes readInt throw EOFException, after Width may already be
    // overwritten.
    m_Width  =  inStream.readInt() ;
    
    m_Height  =  inStream.readInt() ;
  }
  
  
  public String toString(int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
     
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");
    stringBuf.append("Size");
    stringBuf.append("\n");
    
    depth++;
    
    // At depth 0, a 3 by 4 size prints Size, then a tab and Width = 3, then a tab and Height = 4.
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("Width = " + getWidth() + "\n");       
    
    for(int i = 0; i < depth; i++)              stringBuf.append("\t");              
    stringBuf.append("Height = " + getHeight() + "\n");       

    return stringBuf.toString();
  }

  public String ___get_XmlElementName()
  {
    // Returns Size, not the Java class name Size_Element.
    return m__classname;
  }
  
  //Attributes....
   private int  m_Width = 0;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_Width=0;

  
  /**
   * Getter for Attribute Width
   */
  
  public int  getWidth()
  {
    return  m_Width;    
  }

  /**
   * Setter for Attribute Width
   */
  public void setWidth(int Width)
  {
    
     // Any int is stored, including negatives.
     m_Width = Width;  
  }
  //Attributes....
   private int  m_Height = 0;
  

  //Attributes Def Values..  
  public static final int  ATT_DEF_VALUES_TABLE_Height=0;

  
  /**
   * Getter for Attribute Height
   */
  
  public int  getHeight()
  {
    return  m_Height;    
  }

  /**
   * Setter for Attribute Height
   */
  public void setHeight(int Height)
  {
    
     m_Height = Height;  
  }
  
  
  public Enumeration ___getContentGetMethods()
  {
    // The shared static Vector is never filled here, so the enumeration is empty.
    return m_contentGetMethods.elements();
  }
}
