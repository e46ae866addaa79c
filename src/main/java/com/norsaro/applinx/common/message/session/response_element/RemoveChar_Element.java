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

/** The RemoveChar Element */

public class RemoveChar_Element extends GXXmlbindAbstractElement implements Externalizable
{
  // keep this fixed designated version UID for Externalizable
  private static final long serialVersionUID = 1L;

  /**
   * Element name returned by ___get_XmlElementName, so it must match the tag used by the XML
   * binding.
   */
  private static String m__classname = "RemoveChar";

  // content get methods
  private static Vector m_contentGetMethods =new Vector();

  /** Default constructor. */
  public RemoveChar_Element()
  {
  }

/** Debug mode constructor.  Use the parameter to force internal unit testing constructor. **/
   public RemoveChar_Element(boolean test)
   {
     // Guard so random test data cannot be produced by accident; passing false throws.
     if (test == false)
     {
       throw new IllegalArgumentException("Called debug ctor not in test context!");
     }
     GXRandom r = GXRandom.instance();
     // java doc test for int bothsides
     if (r.nextBoolean() == true)
     {
       // nextInt(3) + 1 yields 1 to 3, covering both real options and NOT_SET; the field is set
       // only half the time and otherwise keeps its default.
       switch (r.nextInt(3) + 1)
       {
         case 1:
           m_BothSides = ATT_BothSides_NUMERIC_FIELDS;
           break;
         case 2:
           m_BothSides = ATT_BothSides_ALL;
           break;
         case 3:
           m_BothSides = ATT_BothSides_NOT_SET;
           break;
       }
     }
     // java doc test for int fields
     if (r.nextBoolean() == true)
     {
       // nextInt(4) + 1 yields 1 to 4, covering every Fields constant including NOT_SET.
       switch (r.nextInt(4) + 1)
       {
         case 1:
           m_Fields = ATT_Fields_NONE;
           break;
         case 2:
           m_Fields = ATT_Fields_INPUT_BOTH_FIELDS;
           break;
         case 3:
           m_Fields = ATT_Fields_ALL;
           break;
         case 4:
           m_Fields = ATT_Fields_NOT_SET;
           break;
       }
     }
   }

  /**
   * Equality method.
   * @return true if the given objects are really equal written out.
   * @param elem The object to compare this element against.
   */
  @Override
  public boolean equals(Object elem)
  {
    if (!(elem instanceof RemoveChar_Element))
    {
      return false;
    }

    RemoveChar_Element tst = (RemoveChar_Element) elem;

    // Plain int comparison; values outside the named constants are compared as they are.
    if (this.getBothSides() != tst.getBothSides()) return false;
    if (this.getFields() != tst.getFields()) return false;

    return true;
  }

  /**


   * Return a copy of this object. If the argument is <code>true</code>, the contained
   * objects are also cloned. Otherwise, only the references are copied to the clone.



   * @param p_Deep true for deep cloning
   * @return The cloned object.


   */
  public RemoveChar_Element clone(boolean p_Deep)

  {
    RemoveChar_Element clonedObj = new RemoveChar_Element();

    clonedObj.setBothSides(getBothSides());
    clonedObj.setFields(getFields());

    return clonedObj;
  }

  /**
   * Serialize the element, and all contained members, into the given serialization handler.
   *
   * @param handler Serialization handler reference -- has methods to write objects, attributes, Pcdata.
   */
  @Override
  public void writeObjectData(GXISerializationHandler handler) throws IOException
  {
  // attribute serialization for BothSides
    handler.writeIntAttribute("BothSides", m_BothSides);
  // attribute serialization for Fields
    handler.writeIntAttribute("Fields", m_Fields);
  }


  /**
   *         Used when this element implements java.io.Externalizable.
   *         Only the data contained in this layer, local attributes and objects
   *         contained within this object which are accessed using getXXX methods,
   *         should be written to the external.
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // write attribute or tag for: BothSides
    out.writeInt(m_BothSides);
    // write attribute or tag for: Fields
    out.writeInt(m_Fields);
  }


  /**
   * Deserialize this object from the appropriate values and tags in the given deserialization handler.
   */
  @Override
  public void readObjectData(GXIDeserializationHandler handler) throws IOException
  {
  // attribute serialization for BothSides
    m_BothSides = handler.readIntAttribute("BothSides", ATT_DEF_VALUES_TABLE_BothSides);
  // attribute serialization for Fields
    m_Fields = handler.readIntAttribute("Fields", ATT_DEF_VALUES_TABLE_Fields);
  }


  /**
   *         Used when this element implements java.io.Externalizable.
   *         Only the data contained in this layer, local attributes and objects
   *         contained within this object which are accessed using getXXX methods,
   *         should be read from the external.
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, java.lang.ClassNotFoundException
  {
    // read attribute or tag for: BothSides
    m_BothSides = in.readInt();
    // read attribute or tag for: Fields
    m_Fields = in.readInt();
  }

  /**
   * Dump this element into a string, as indented text, with tabs corresponding to depth.
   * @param depth int specifying leading tabs.
   */
  @Override
  public String toString(int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("RemoveChar\n");
    depth++;
    // toString for element: BothSides
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("BothSides" + " = " + getBothSides() + "\n");
    // toString for element: Fields
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("Fields" + " = " + getFields() + "\n");

    return stringBuf.toString();
  }



  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Both Sides capability [numeric/all].
private int m_BothSides = ATT_DEF_VALUES_TABLE_BothSides;
/**
 * Equals ATT_BothSides_NOT_SET, so a fresh element, or one read from XML without the attribute, is
 * in the unset state.
 */
public static final int ATT_DEF_VALUES_TABLE_BothSides = -1;
public static final int ATT_BothSides_NUMERIC_FIELDS = 1;
public static final int ATT_BothSides_ALL = 2;
public static final int ATT_BothSides_NOT_SET = -1;

/**
*(Definition Both Sides capability [numeric/all].)
*@return Request value for this attribute (BothSides)
*/public int getBothSides(){return m_BothSides;}
/**
*(Definition Both Sides capability [numeric/all].)
*@param p_BothSides a int object to set on the attribute (BothSides)
*/public void setBothSides(int p_BothSides){m_BothSides = p_BothSides;} 

 //*************** END generated code for <bothsides> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Which fields to have character removed [none/input/all].
private int m_Fields = ATT_DEF_VALUES_TABLE_Fields;
/**
 * Equals ATT_Fields_NOT_SET (-1), which is distinct from ATT_Fields_NONE (0): unset and "none" are
 * different values.
 */
public static final int ATT_DEF_VALUES_TABLE_Fields = -1;
public static final int ATT_Fields_NONE = 0;
public static final int ATT_Fields_INPUT_BOTH_FIELDS = 1;
public static final int ATT_Fields_ALL = 2;
public static final int ATT_Fields_NOT_SET = -1;

/**
*(Definition Which fields to have character removed [none/input/all].)
*@return Request value for this attribute (Fields)
*/public int getFields(){return m_Fields;}
/**
*(Definition Which fields to have character removed [none/input/all].)
*@param p_Fields a int object to set on the attribute (Fields)
*/public void setFields(int p_Fields){m_Fields = p_Fields;} 

 //*************** END generated code for <fields> element. *************** 





  // ********************************************get class name*******************************************************************************************
  /**
  * {@inheritDoc}
  */
  @Override
  public String ___get_XmlElementName(){return m__classname;}

  /**
  * {@inheritDoc}
  */
  @Override
  public Enumeration ___getContentGetMethods(){return m_contentGetMethods.elements();}
}
