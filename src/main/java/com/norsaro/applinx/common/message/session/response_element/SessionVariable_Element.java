/*
 * Represents a named session variable whose value lives in the element's text content rather than
 * in an attribute. The name travels as a named attribute and the text through handler calls with a
 * null name; externalization writes name then text. The static block registers getTextData in the
 * class-wide content method list that ___getContentGetMethods returns, which is how the
 * data-binding layer is pointed at this element's text.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class SessionVariable_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "SessionVariable";
  private static java.util.Vector m_contentGetMethods = new java.util.Vector();

  public SessionVariable_Element() {
    super();
  }

  /**
   * Debug ctor.
   */
  public SessionVariable_Element(final boolean isTest) {
    super();
    if (!isTest)
      throw new IllegalArgumentException("Called debug ctor not in test context!");

    // The name is set only on a coin flip, but the text is always filled, with its length taken
    // from nextInt(1000).
    GXRandom randomizer = GXRandom.instance();

    if (randomizer.nextBoolean())
      m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));

    m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));

  }

  // implementing equals
  public boolean equals(Object other) {
    if (!(other instanceof SessionVariable_Element))
      return false;

    SessionVariable_Element otherElement = (SessionVariable_Element) other;

    // Text is compared first and the name second; both go through getters, so null and empty
    // values match each other.
    if (!(getTextData().equals(otherElement.getTextData())))
      return false;

    return (getName().equals(otherElement.getName()));
  }

  // Implementing clone
  public SessionVariable_Element clone(final boolean isDeep) {
    // isDeep has no effect because both fields are strings; the copy gets getter values, so
    // neither field is null in it.
    SessionVariable_Element out = new SessionVariable_Element();

    out.setName(this.getName());
    out.setTextData(this.getTextData());

    return out;
  }

  // element serialization
  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
    serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
    // The text content is passed with a null attribute name and null default, paired with
    // readObjectData reading it with a null name.
    serializationHandler.writeStringAttribute(null, m_pcdatatext, null);

  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    safeWriteString(outStream, m_Name);
    // Name precedes text here, and readExternal reads them in the same order.
    safeWriteString(outStream, m_pcdatatext);

  }

  // element serialization
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
    // Missing text falls back to the empty string given as the default.
    m_pcdatatext = deserializationHandler.readStringAttribute(null, "");

  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException {

    m_Name = safeReadString(inStream);
    m_pcdatatext = safeReadString(inStream);

  }

  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("SessionVariable\n");

    depth++;

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("Name = " + getName() + "\n");

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("Text content: " + getTextData() + "\n");

    return stringBuf.toString();

  }

  // Members accessors:

  // accessor for attribute 'Name'
  public static final String ATT_DEF_VALUES_TABLE_Name = "";
  private String m_Name = null;

  public String getName() {
    if (m_Name == null || m_Name.length() == 0)
      return ATT_DEF_VALUES_TABLE_Name;
    return m_Name;
  }

  public void setName(String Name) {
    m_Name = Name;
  }

  private String m_pcdatatext = null;

  static {
    // Looks up getTextData once at class load; if the lookup throws, the exception is dropped and
    // the list stays empty.
    try {
      m_contentGetMethods.addElement(SessionVariable_Element.class.getMethod("getTextData"));
    } catch (Exception e) {
    }
  }

  public String getTextData() {

    // A null text is replaced by an empty string and stored, so this getter writes the field on
    // its first call after null was set or read.
    if (m_pcdatatext == null) {
      m_pcdatatext = "";
    }

    return m_pcdatatext;
  }

  public void setTextData(String data) {
    m_pcdatatext = data;
  }

  // Class meta data
  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}

// end SessionVariable_Element
