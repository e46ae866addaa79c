/*
 * Wraps a single Id attribute as a data-binding element named Service, converted by attribute name
 * through the XML handlers and as one string through Java externalization. The getter maps null or
 * empty to the declared default, and equals and clone rely on it, so an unset Id and an empty one
 * compare equal.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Service_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "Service";
  /**
   * Never filled, so ___getContentGetMethods returns an empty enumeration for this attribute-only
   * element.
   */
  private static java.util.Vector m_contentGetMethods = new java.util.Vector();

  public Service_Element() {
    super();
  }

  /**
   * Debug ctor.
   */
  public Service_Element(final boolean isTest) {
    super();
    if (!isTest)
      throw new IllegalArgumentException("Called debug ctor not in test context!");

    // Reached only with isTest true; the Id is set on a coin flip from nextBoolean, otherwise it
    // stays null.
    GXRandom randomizer = GXRandom.instance();

    if (randomizer.nextBoolean())
      m_Id = randomizer.nextPrintableString(randomizer.nextInt(50));
  }

  // implementing equals
  public boolean equals(Object other) {
    if (!(other instanceof Service_Element))
      return false;

    Service_Element otherElement = (Service_Element) other;

    // Uses the getter on both sides, so a null Id equals an empty one; the instanceof check also
    // makes a null argument return false.
    return (getId().equals(otherElement.getId()));
  }

  // Implementing clone
  public Service_Element clone(final boolean isDeep) {
    // isDeep is ignored since the only field is a string; the copy stores the getter value, which
    // is never null.
    Service_Element out = new Service_Element();

    out.setId(this.getId());

    return out;
  }

  // element serialization
  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
    serializationHandler.writeStringAttribute("Id", m_Id, ATT_DEF_VALUES_TABLE_Id);

  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    // Must stay in step with readExternal, which reads this single string back.
    safeWriteString(outStream, m_Id);

  }

  // element serialization
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    m_Id = deserializationHandler.readStringAttribute("Id", ATT_DEF_VALUES_TABLE_Id);

  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException {

    m_Id = safeReadString(inStream);

  }

  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("Service\n");

    depth++;

    // The Id line gets one more tab than the name line; depth 0 yields Service, then a tab before
    // the Id line.
    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("Id = " + getId() + "\n");

    return stringBuf.toString();

  }

  // Members accessors:

  public static final String ATT_DEF_VALUES_TABLE_Id = "";
  private String m_Id = null;

  public String getId() {
    // Null or empty maps to the default, so callers never receive null.
    if (m_Id == null || m_Id.length() == 0)
      return ATT_DEF_VALUES_TABLE_Id;
    return m_Id;
  }

  public void setId(String Id) {
    m_Id = Id;
  }

  // Class meta data
  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}

// end Service_Element
