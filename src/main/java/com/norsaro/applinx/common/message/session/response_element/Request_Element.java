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

/** The Request Element */

public class Request_Element extends GXXmlbindAbstractElement implements Externalizable
{
  // keep this fixed designated version UID for Externalizable
  private static final long serialVersionUID = 1L;

  /**
   * Element name returned by ___get_XmlElementName, so it must match the tag used by the XML
   * binding.
   */
  private static String m__classname = "Request";

  // content get methods
  private static Vector m_contentGetMethods =new Vector();

  /** Default constructor. */
  public Request_Element()
  {
  }

/** Debug mode constructor.  Use the parameter to force internal unit testing constructor. **/
   public Request_Element(boolean test)
   {
     // Guard so random test data cannot be produced by accident; passing false throws.
     if (test == false)
     {
       throw new IllegalArgumentException("Called debug ctor not in test context!");
     }
     GXRandom r = GXRandom.instance();
     // java doc test for string debugmode
     if (r.nextBoolean() == true)
     {
       // Always picks the string "true" or "false"; the field is set only half the time and
       // otherwise the getter gives "false".
       switch (r.nextInt(2) + 1)
       {
         case 1:
           m_DebugMode = "true";
           break;
         case 2:
          m_DebugMode = "false";
          break;
       }
     }
     // java doc test for string action
     if (r.nextBoolean() == true)
     {
       m_Action = r.nextPrintableString(r.nextInt(50));
     }
     // text data
     m_pcdatatext = r.nextPrintableString(r.nextInt(1000));
   }

  /**
   * Equality method.
   * @return true if the given objects are really equal written out.
   * @param elem The object to compare this element against.
   */
  @Override
  public boolean equals(Object elem)
  {
    if (!(elem instanceof Request_Element))
    {
      return false;
    }

    Request_Element tst = (Request_Element) elem;
    // getTextData turns null into "" and stores it, so str1 and str2 are never null here.
    String str1 = getTextData();
    String str2 = tst.getTextData();

    if (!str1.equals(str2))
    {
      return false;
    }
    // Through the getters, a null or empty DebugMode compares equal to an explicit "false".
    if (!this.getDebugMode().equals(tst.getDebugMode())) return false;
    if (!this.getAction().equals(tst.getAction())) return false;

    return true;
  }

  /**


   * Return a copy of this object. If the argument is <code>true</code>, the contained
   * objects are also cloned. Otherwise, only the references are copied to the clone.



   * @param p_Deep true for deep cloning
   * @return The cloned object.


   */
  public Request_Element clone(boolean p_Deep)

  {
    Request_Element clonedObj = new Request_Element();

    clonedObj.setDebugMode(getDebugMode());
    clonedObj.setAction(getAction());
    // Copying through getTextData replaces a null text on the source with "" as a side effect.
    clonedObj.setTextData(getTextData());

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
  // attribute serialization for DebugMode
    handler.writeStringAttribute("DebugMode", m_DebugMode, ATT_DEF_VALUES_TABLE_DebugMode);
  // attribute serialization for Action
    handler.writeStringAttribute("Action", m_Action, ATT_DEF_VALUES_TABLE_Action);
    // A null name with a null default writes the node's text content rather than a named
    // attribute.
    handler.writeStringAttribute(null, m_pcdatatext, null);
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
    // write attribute or tag for: DebugMode
    safeWriteString(out, m_DebugMode);
    // write attribute or tag for: Action
    safeWriteString(out, m_Action);
    // The text is written after both attributes; readExternal must read in the same order or the
    // fields get swapped.
    safeWriteString(out, m_pcdatatext);
  }


  /**
   * Deserialize this object from the appropriate values and tags in the given deserialization handler.
   */
  @Override
  public void readObjectData(GXIDeserializationHandler handler) throws IOException
  {
  // attribute serialization for DebugMode
    m_DebugMode = handler.readStringAttribute("DebugMode", ATT_DEF_VALUES_TABLE_DebugMode);
  // attribute serialization for Action
    m_Action = handler.readStringAttribute("Action", ATT_DEF_VALUES_TABLE_Action);
    // Reads the text content back; the "" default means a missing body is stored as empty, not
    // null.
    m_pcdatatext = handler.readStringAttribute(null, "");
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
    // read attribute or tag for: DebugMode
    m_DebugMode = safeReadString(in);
    // read attribute or tag for: Action
    m_Action = safeReadString(in);
    m_pcdatatext = safeReadString(in);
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
    stringBuf.append("Request\n");
    depth++;
    // toString for element: DebugMode
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("DebugMode" + " = " + getDebugMode() + "\n");
    // toString for element: Action
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("Action" + " = " + getAction() + "\n");
    for (int i = 0; i < depth ; i++)
    {
      stringBuf.append("\t");
    }
    stringBuf.append("Text content: " + getTextData() + "\n");

    return stringBuf.toString();
  }



  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// The Debug Mode Request control flag.
private String m_DebugMode = null;
/**
 * An unset or empty DebugMode reads back as the string "false", both from the getter and when
 * missing from XML.
 */
public static final String ATT_DEF_VALUES_TABLE_DebugMode = "false";
/**
*(Definition The Debug Mode Request control flag.)
*@return Request value for this attribute (DebugMode)
*/public String getDebugMode(){if ((m_DebugMode == null) || (m_DebugMode.length() == 0)){return ATT_DEF_VALUES_TABLE_DebugMode;}return m_DebugMode;}
/**
*(Definition The Debug Mode Request control flag.)
*@param p_DebugMode a String object to set on the attribute (DebugMode)
*/public void setDebugMode(String p_DebugMode){m_DebugMode = p_DebugMode;} 

 //*************** END generated code for <debugmode> element. *************** 


  // ***************************************************** Simple Attributes ******************************************************************************************
  // Definition:// The request action.
private String m_Action = null;
public static final String ATT_DEF_VALUES_TABLE_Action = "";
/**
*(Definition The request action.)
*@return Request value for this attribute (Action)
*/public String getAction(){if ((m_Action == null) || (m_Action.length() == 0)){return ATT_DEF_VALUES_TABLE_Action;}return m_Action;}
/**
*(Definition The request action.)
*@param p_Action a String object to set on the attribute (Action)
*/public void setAction(String p_Action){m_Action = p_Action;} 

 //*************** END generated code for <action> element. *************** 


  // ************************************************Text content get/set********************************************************************************
  private String m_pcdatatext = null;
  static
  {
    try
    {
      // Registers getTextData as the content accessor exposed through ___getContentGetMethods; a
      // reflection failure is swallowed silently.
      m_contentGetMethods.addElement(Request_Element.class.getMethod("getTextData"));
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Return the text content of the node.
   * @return String The text content of the node.
   */
  public String getTextData()
  {
    // Replaces null with "" on first read, so the getter changes state but never returns null.
    if (m_pcdatatext == null)
    {
      m_pcdatatext = "";
    }

    return m_pcdatatext;
  }

  /**
   * Set the text content of the node.
   * @param p_Data The text content for the node.
   */
  public void setTextData(String  p_Data)
  {
    m_pcdatatext = p_Data;
  }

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
