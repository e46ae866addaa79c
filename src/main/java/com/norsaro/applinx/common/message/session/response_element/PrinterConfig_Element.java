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

/** The PrinterConfig Element */

public class PrinterConfig_Element extends GXXmlbindAbstractElement implements Externalizable
{
  // keep this fixed designated version UID for Externalizable
  private static final long serialVersionUID = 3L;

  /**
   * Element name returned by ___get_XmlElementName, so it must match the tag used by the XML
   * binding; renaming it changes the wire format.
   */
  private static String m__classname = "PrinterConfig";

  // content get methods
  private static Vector m_contentGetMethods =new Vector();

  /** Default constructor. */
  public PrinterConfig_Element()
  {
  }

/** Debug mode constructor.  Use the parameter to force internal unit testing constructor. **/
   public PrinterConfig_Element(boolean test)
   {
     // Guard so random test data cannot be produced by accident; any caller passing false gets an
     // IllegalArgumentException.
     if (test == false)
     {
       throw new IllegalArgumentException("Called debug ctor not in test context!");
     }
     GXRandom r = GXRandom.instance();
     // java doc test for boolean ignorevcs
     if (r.nextBoolean() == true)
     {
       // nextInt(2) + 1 yields 1 or 2, so exactly one case always runs; each field is set only
       // half the time and otherwise keeps its default of false.
       switch (r.nextInt(2) + 1)
       {
         case 1:
           m_IgnoreVCS = IgnoreVCS_boolean_true;
           break;
         case 2:
          m_IgnoreVCS = IgnoreVCS_boolean_false;
          break;
       }
     }
     // java doc test for boolean ignoretransparent
     if (r.nextBoolean() == true)
     {
       switch (r.nextInt(2) + 1)
       {
         case 1:
           m_IgnoreTransparent = IgnoreTransparent_boolean_true;
           break;
         case 2:
          m_IgnoreTransparent = IgnoreTransparent_boolean_false;
          break;
       }
     }
     // java doc test for boolean transparentdataascii
     if (r.nextBoolean() == true)
     {
       switch (r.nextInt(2) + 1)
       {
         case 1:
           m_TransparentDataASCII = TransparentDataASCII_boolean_true;
           break;
         case 2:
          m_TransparentDataASCII = TransparentDataASCII_boolean_false;
          break;
       }
     }
     // java doc test for boolean ignoreffintransparent
     if (r.nextBoolean() == true)
     {
       switch (r.nextInt(2) + 1)
       {
         case 1:
           m_IgnoreFFinTransparent = IgnoreFFinTransparent_boolean_true;
           break;
         case 2:
          m_IgnoreFFinTransparent = IgnoreFFinTransparent_boolean_false;
          break;
       }
     }
     // java doc test for string escapetranslation
     if (r.nextBoolean() == true)
     {
       // Length is 0 to 49, so an empty string can come out; the getter then reports it as the
       // default, which equals still treats as a match.
       m_EscapeTranslation = r.nextPrintableString(r.nextInt(50));
     }
     // java doc test for string displaysessionid
     if (r.nextBoolean() == true)
     {
       m_DisplaySessionID = r.nextPrintableString(r.nextInt(50));
     }
     // java doc for attribute: Transparent element
     if (r.nextBoolean() == true)
     {
       // Builds a random Transparent child through its own test constructor, so that child's guard
       // is satisfied here as well.
       m_Transparent = new Transparent_Element(true);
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
    // A null argument fails instanceof, so equals(null) returns false without a null check.
    if (!(elem instanceof PrinterConfig_Element))
    {
      return false;
    }

    PrinterConfig_Element tst = (PrinterConfig_Element) elem;

    if (this.getIgnoreVCS() != tst.getIgnoreVCS()) return false;
    if (this.getIgnoreTransparent() != tst.getIgnoreTransparent()) return false;
    if (this.getTransparentDataASCII() != tst.getTransparentDataASCII()) return false;
    if (this.getIgnoreFFinTransparent() != tst.getIgnoreFFinTransparent()) return false;
    // Compares through the getters, so a null field and an empty one count as equal because both
    // read back as "".
    if (!this.getEscapeTranslation().equals(tst.getEscapeTranslation())) return false;
    if (!this.getDisplaySessionID().equals(tst.getDisplaySessionID())) return false;
    // The child is compared null-safe: two missing children are equal, and one missing child
    // against a present one is not.
    if (null == this.getTransparent())
    {
      if (null != tst.getTransparent())
      {
        return false;
      }
    }
    else
    {
      if (!this.getTransparent().equals(tst.getTransparent()))
      {
        return false;
      }
    }

    return true;
  }

  /**


   * Return a copy of this object. If the argument is <code>true</code>, the contained
   * objects are also cloned. Otherwise, only the references are copied to the clone.



   * @param p_Deep true for deep cloning
   * @return The cloned object.


   */
  public PrinterConfig_Element clone(boolean p_Deep)

  {
    // Starts from the default constructor, so any field not copied below keeps its default value.
    PrinterConfig_Element clonedObj = new PrinterConfig_Element();

    clonedObj.setIgnoreVCS(getIgnoreVCS());
    clonedObj.setIgnoreTransparent(getIgnoreTransparent());
    clonedObj.setTransparentDataASCII(getTransparentDataASCII());
    clonedObj.setIgnoreFFinTransparent(getIgnoreFFinTransparent());
    // Copies the getter's value, so a null field is stored in the clone as the empty default
    // rather than as null.
    clonedObj.setEscapeTranslation(getEscapeTranslation());
    clonedObj.setDisplaySessionID(getDisplaySessionID());
    if (p_Deep == true)
    {
      // With a deep clone and no child, the clone's child stays null from construction.
      if (m_Transparent != null)
      {
        clonedObj.setTransparent(m_Transparent.clone(true));
      }
    }
    else
    {
      // A shallow clone shares the same Transparent instance, so changes made through either
      // object show up in both.
      clonedObj.setTransparent(m_Transparent);
    }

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
  // attribute serialization for IgnoreVCS
    handler.writeBooleanAttribute("IgnoreVCS", m_IgnoreVCS == true ? IgnoreVCS_string_true : IgnoreVCS_string_false);
  // attribute serialization for IgnoreTransparent
    handler.writeBooleanAttribute("IgnoreTransparent", m_IgnoreTransparent == true ? IgnoreTransparent_string_true : IgnoreTransparent_string_false);
  // attribute serialization for TransparentDataASCII
    handler.writeBooleanAttribute("TransparentDataASCII", m_TransparentDataASCII == true ? TransparentDataASCII_string_true : TransparentDataASCII_string_false);
  // attribute serialization for IgnoreFFinTransparent
    handler.writeBooleanAttribute("IgnoreFFinTransparent", m_IgnoreFFinTransparent == true ? IgnoreFFinTransparent_string_true : IgnoreFFinTransparent_string_false);
  // attribute serialization for EscapeTranslation
    handler.writeStringAttribute("EscapeTranslation", m_EscapeTranslation, ATT_DEF_VALUES_TABLE_EscapeTranslation);
  // attribute serialization for DisplaySessionID
    handler.writeStringAttribute("DisplaySessionID", m_DisplaySessionID, ATT_DEF_VALUES_TABLE_DisplaySessionID);
   // element serialization for Transparent
      handler.writeChildObject("Transparent", m_Transparent);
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
    // write attribute or tag for: IgnoreVCS
    out.writeBoolean(m_IgnoreVCS);
    // write attribute or tag for: IgnoreTransparent
    out.writeBoolean(m_IgnoreTransparent);
    // write attribute or tag for: TransparentDataASCII
    out.writeBoolean(m_TransparentDataASCII);
    // write attribute or tag for: IgnoreFFinTransparent
    out.writeBoolean(m_IgnoreFFinTransparent);
    // write attribute or tag for: EscapeTranslation
    safeWriteString(out, m_EscapeTranslation);
    // write attribute or tag for: DisplaySessionID
    safeWriteString(out, m_DisplaySessionID);
    // write attribute or tag for: Transparent
      safeWriteElement(out, m_Transparent);
  }


  /**
   * Deserialize this object from the appropriate values and tags in the given deserialization handler.
   */
  @Override
  public void readObjectData(GXIDeserializationHandler handler) throws IOException
  {
  // attribute serialization for IgnoreVCS
    m_IgnoreVCS = handler.readBooleanAttribute("IgnoreVCS", ATT_DEF_VALUES_TABLE_IgnoreVCS);
  // attribute serialization for IgnoreTransparent
    m_IgnoreTransparent = handler.readBooleanAttribute("IgnoreTransparent", ATT_DEF_VALUES_TABLE_IgnoreTransparent);
  // attribute serialization for TransparentDataASCII
    m_TransparentDataASCII = handler.readBooleanAttribute("TransparentDataASCII", ATT_DEF_VALUES_TABLE_TransparentDataASCII);
  // attribute serialization for IgnoreFFinTransparent
    m_IgnoreFFinTransparent = handler.readBooleanAttribute("IgnoreFFinTransparent", ATT_DEF_VALUES_TABLE_IgnoreFFinTransparent);
  // attribute serialization for EscapeTranslation
    m_EscapeTranslation = handler.readStringAttribute("EscapeTranslation", ATT_DEF_VALUES_TABLE_EscapeTranslation);
  // attribute serialization for DisplaySessionID
    m_DisplaySessionID = handler.readStringAttribute("DisplaySessionID", ATT_DEF_VALUES_TABLE_DisplaySessionID);
  // tag deserialization for Transparent
    m_Transparent = (Transparent_Element) handler.readChildObject("Transparent", com.norsaro.applinx.common.message.session.response_element.Transparent_Element.class);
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
    // read attribute or tag for: IgnoreVCS
    m_IgnoreVCS = in.readBoolean();
    // read attribute or tag for: IgnoreTransparent
    m_IgnoreTransparent = in.readBoolean();
    // read attribute or tag for: TransparentDataASCII
    m_TransparentDataASCII = in.readBoolean();
    // read attribute or tag for: IgnoreFFinTransparent
    m_IgnoreFFinTransparent = in.readBoolean();
    // read attribute or tag for: EscapeTranslation
    m_EscapeTranslation = safeReadString(in);
    // read attribute or tag for: DisplaySessionID
    m_DisplaySessionID = safeReadString(in);
    // read attribute or tag for: Transparent
    m_Transparent = (Transparent_Element) safeReadElement(in, com.norsaro.applinx.common.message.session.response_element.Transparent_Element.class);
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
    stringBuf.append("PrinterConfig\n");
    // Attribute lines are indented one level deeper than the element's own name; the nested child
    // prints at that deeper level as well.
    depth++;
    // toString for element: IgnoreVCS
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("IgnoreVCS" + " = " + getIgnoreVCS() + "\n");
    // toString for element: IgnoreTransparent
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("IgnoreTransparent" + " = " + getIgnoreTransparent() + "\n");
    // toString for element: TransparentDataASCII
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("TransparentDataASCII" + " = " + getTransparentDataASCII() + "\n");
    // toString for element: IgnoreFFinTransparent
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("IgnoreFFinTransparent" + " = " + getIgnoreFFinTransparent() + "\n");
    // toString for element: EscapeTranslation
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("EscapeTranslation" + " = " + getEscapeTranslation() + "\n");
    // toString for element: DisplaySessionID
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("DisplaySessionID" + " = " + getDisplaySessionID() + "\n");
    // toString for element: Transparent
    if (getTransparent() != null)
    {
      // The child is printed only when present; it is not created just to be shown.
      stringBuf.append(getTransparent().toString(depth));
    }

    return stringBuf.toString();
  }



  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Ignore VCS [true/false].
private boolean m_IgnoreVCS = ATT_DEF_VALUES_TABLE_IgnoreVCS;
/**
 * Also passed to readBooleanAttribute, so an absent IgnoreVCS attribute reads back as false.
 */
public static final boolean ATT_DEF_VALUES_TABLE_IgnoreVCS = false;
public static final String IgnoreVCS_string_true = "true";
public static final String IgnoreVCS_string_false = "false";

// boolean variables to help client in setting the values according to its choice
public static final boolean IgnoreVCS_boolean_true = true;
public static final boolean IgnoreVCS_boolean_false = false;

/**
*(Definition Ignore VCS [true/false].)
*@return Request value for this attribute (IgnoreVCS)
*/public boolean getIgnoreVCS(){return m_IgnoreVCS;}
/**
*(Definition Ignore VCS [true/false].)
*@param p_IgnoreVCS a boolean object to set on the attribute (IgnoreVCS)
*/public void setIgnoreVCS(boolean p_IgnoreVCS){m_IgnoreVCS = p_IgnoreVCS;} 

 //*************** END generated code for <ignorevcs> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Ignore transparent data for the session [true/false].
private boolean m_IgnoreTransparent = ATT_DEF_VALUES_TABLE_IgnoreTransparent;
/**
 * Also passed to readBooleanAttribute, so an absent IgnoreTransparent attribute reads back as
 * false.
 */
public static final boolean ATT_DEF_VALUES_TABLE_IgnoreTransparent = false;
public static final String IgnoreTransparent_string_true = "true";
public static final String IgnoreTransparent_string_false = "false";

// boolean variables to help client in setting the values according to its choice
public static final boolean IgnoreTransparent_boolean_true = true;
public static final boolean IgnoreTransparent_boolean_false = false;

/**
*(Definition Ignore transparent data for the session [true/false].)
*@return Request value for this attribute (IgnoreTransparent)
*/public boolean getIgnoreTransparent(){return m_IgnoreTransparent;}
/**
*(Definition Ignore transparent data for the session [true/false].)
*@param p_IgnoreTransparent a boolean object to set on the attribute (IgnoreTransparent)
*/public void setIgnoreTransparent(boolean p_IgnoreTransparent){m_IgnoreTransparent = p_IgnoreTransparent;} 

 //*************** END generated code for <ignoretransparent> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Transparent data is ASCII [true/false].
private boolean m_TransparentDataASCII = ATT_DEF_VALUES_TABLE_TransparentDataASCII;
/**
 * Also passed to readBooleanAttribute, so an absent TransparentDataASCII attribute reads back as
 * false.
 */
public static final boolean ATT_DEF_VALUES_TABLE_TransparentDataASCII = false;
public static final String TransparentDataASCII_string_true = "true";
public static final String TransparentDataASCII_string_false = "false";

// boolean variables to help client in setting the values according to its choice
public static final boolean TransparentDataASCII_boolean_true = true;
public static final boolean TransparentDataASCII_boolean_false = false;

/**
*(Definition Transparent data is ASCII [true/false].)
*@return Request value for this attribute (TransparentDataASCII)
*/public boolean getTransparentDataASCII(){return m_TransparentDataASCII;}
/**
*(Definition Transparent data is ASCII [true/false].)
*@param p_TransparentDataASCII a boolean object to set on the attribute (TransparentDataASCII)
*/public void setTransparentDataASCII(boolean p_TransparentDataASCII){m_TransparentDataASCII = p_TransparentDataASCII;} 

 //*************** END generated code for <transparentdataascii> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Ignore Form Feed (FF) in transparent data [true/false].
private boolean m_IgnoreFFinTransparent = ATT_DEF_VALUES_TABLE_IgnoreFFinTransparent;
/**
 * Also passed to readBooleanAttribute, so an absent IgnoreFFinTransparent attribute reads back as
 * false.
 */
public static final boolean ATT_DEF_VALUES_TABLE_IgnoreFFinTransparent = false;
public static final String IgnoreFFinTransparent_string_true = "true";
public static final String IgnoreFFinTransparent_string_false = "false";

// boolean variables to help client in setting the values according to its choice
public static final boolean IgnoreFFinTransparent_boolean_true = true;
public static final boolean IgnoreFFinTransparent_boolean_false = false;

/**
*(Definition Ignore Form Feed (FF) in transparent data [true/false].)
*@return Request value for this attribute (IgnoreFFinTransparent)
*/public boolean getIgnoreFFinTransparent(){return m_IgnoreFFinTransparent;}
/**
*(Definition Ignore Form Feed (FF) in transparent data [true/false].)
*@param p_IgnoreFFinTransparent a boolean object to set on the attribute (IgnoreFFinTransparent)
*/public void setIgnoreFFinTransparent(boolean p_IgnoreFFinTransparent){m_IgnoreFFinTransparent = p_IgnoreFFinTransparent;} 

 //*************** END generated code for <ignoreffintransparent> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Escape translation for the session.
private String m_EscapeTranslation = null;
/**
 * Returned by the getter for a null or empty value and passed to the handler as the default when
 * reading and writing.
 */
public static final String ATT_DEF_VALUES_TABLE_EscapeTranslation = "";
/**
*(Definition Escape translation for the session.)
*@return Request value for this attribute (EscapeTranslation)
*/public String getEscapeTranslation(){if ((m_EscapeTranslation == null) || (m_EscapeTranslation.length() == 0)){return ATT_DEF_VALUES_TABLE_EscapeTranslation;}return m_EscapeTranslation;}
/**
*(Definition Escape translation for the session.)
*@param p_EscapeTranslation a String object to set on the attribute (EscapeTranslation)
*/public void setEscapeTranslation(String p_EscapeTranslation){m_EscapeTranslation = p_EscapeTranslation;} 

 //*************** END generated code for <escapetranslation> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// Display session ID.
private String m_DisplaySessionID = null;
/**
 * Returned by the getter for a null or empty value and passed to the handler as the default when
 * reading and writing.
 */
public static final String ATT_DEF_VALUES_TABLE_DisplaySessionID = "";
/**
*(Definition Display session ID.)
*@return Request value for this attribute (DisplaySessionID)
*/public String getDisplaySessionID(){if ((m_DisplaySessionID == null) || (m_DisplaySessionID.length() == 0)){return ATT_DEF_VALUES_TABLE_DisplaySessionID;}return m_DisplaySessionID;}
/**
*(Definition Display session ID.)
*@param p_DisplaySessionID a String object to set on the attribute (DisplaySessionID)
*/public void setDisplaySessionID(String p_DisplaySessionID){m_DisplaySessionID = p_DisplaySessionID;} 

 //*************** END generated code for <displaysessionid> element. *************** 


  // ***********************************************content Get methods******************************************************************************************
  // register content get methods
  static
  {
    try
    {
      // Registers the accessor exposed through ___getContentGetMethods; any reflection failure is
      // swallowed and leaves the list empty.
      m_contentGetMethods.addElement(PrinterConfig_Element.class.getMethod("getTransparent"));
    }
    catch (Exception e)
    {
    }
  }


  // ***********************************************Single object element Methods******************************************************************************************
  // Set Transparent element
public void setTransparent(Transparent_Element toset){m_Transparent = toset;}
public Transparent_Element getTransparent(){return m_Transparent;}
/**
 * Creates the child lazily on first use, so it never returns null.
 */
public Transparent_Element addTransparent()
{
  if(getTransparent() == null)
  {
    setTransparent(new Transparent_Element());
  }
  return m_Transparent;
}
public void setTransparentStartTrigger(java.lang.String toset){addTransparent().setStartTrigger(toset);}
/**
 * Even a read goes through addTransparent, so calling this getter creates an empty child and
 * changes what equals and serialization see.
 */
public java.lang.String getTransparentStartTrigger(){return addTransparent().getStartTrigger();}
public void setTransparentEndTrigger(java.lang.String toset){addTransparent().setEndTrigger(toset);}
public java.lang.String getTransparentEndTrigger(){return addTransparent().getEndTrigger();}
public void setTransparentBypassGDI(boolean toset){addTransparent().setBypassGDI(toset);}
public boolean getTransparentBypassGDI(){return addTransparent().getBypassGDI();}


  /**
   * Null means no Transparent child; writeObjectData and writeExternal pass it on as is.
   */
  private Transparent_Element m_Transparent;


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
