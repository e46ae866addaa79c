/*
 * Holds a user id and password pair as a data-binding element named SecureInfo and moves it
 * between object form, the XML-style serialization handlers and Java externalization.
 * writeObjectData and readObjectData exchange the two values by attribute name, while
 * writeExternal and readExternal stream them as two strings in a fixed order. The getters turn a
 * null or empty field into its declared default, and equals and clone are built on those getters,
 * so an unset field and an empty one behave alike.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class SecureInfo_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "SecureInfo";
  /**
   * Shared by every instance and never filled in this class, so ___getContentGetMethods yields an
   * empty enumeration; this element carries attributes only, no text content.
   */
  private static java.util.Vector m_contentGetMethods = new java.util.Vector();

  public SecureInfo_Element() {
    super();
  }

  /**
   * Debug ctor.
   */
  public SecureInfo_Element(final boolean isTest) {
    super();
    // The debug constructor refuses to run unless isTest is true, so a normal caller cannot reach
    // the random filling below by accident.
    if (!isTest)
      throw new IllegalArgumentException("Called debug ctor not in test context!");

    // Each field is set only when nextBoolean comes up true, so any mix of null and random
    // printable values can result, with each length taken from nextInt(50).
    GXRandom randomizer = GXRandom.instance();

    if (randomizer.nextBoolean())
      m_SecureUserId = randomizer.nextPrintableString(randomizer.nextInt(50));

    if (randomizer.nextBoolean())
      m_SecureUserPassword = randomizer.nextPrintableString(randomizer.nextInt(50));
  }

  // implementing equals
  public boolean equals(Object other) {
    if (!(other instanceof SecureInfo_Element))
      return false;

    SecureInfo_Element otherElement = (SecureInfo_Element) other;

    // Compares through the getters, so a null field on one side and an empty one on the other
    // count as equal; the instanceof check makes a null or foreign argument return false.
    return (getSecureUserId().equals(otherElement.getSecureUserId()) && getSecureUserPassword().equals(
        otherElement.getSecureUserPassword()));
  }

  // Implementing clone
  public SecureInfo_Element clone(final boolean isDeep) {
    // isDeep has no effect because both fields are immutable strings; the copy receives getter
    // values, so a null field arrives as the default rather than as null.
    SecureInfo_Element out = new SecureInfo_Element();

    out.setSecureUserId(this.getSecureUserId());
    out.setSecureUserPassword(this.getSecureUserPassword());

    return out;
  }

  // element serialization
  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
    // Passes the raw fields, not the getters, together with their defaults; the attribute names
    // must match the ones readObjectData asks for.
    serializationHandler.writeStringAttribute("SecureUserId", m_SecureUserId, ATT_DEF_VALUES_TABLE_SecureUserId);
    serializationHandler.writeStringAttribute("SecureUserPassword", m_SecureUserPassword,
        ATT_DEF_VALUES_TABLE_SecureUserPassword);

  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    // The order here must match readExternal, id first and password second, or the two values come
    // back swapped.
    safeWriteString(outStream, m_SecureUserId);
    safeWriteString(outStream, m_SecureUserPassword);

  }

  // element serialization
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    // Attribute names and defaults mirror writeObjectData so a written element reads back with the
    // same values.
    m_SecureUserId = deserializationHandler.readStringAttribute("SecureUserId", ATT_DEF_VALUES_TABLE_SecureUserId);
    m_SecureUserPassword = deserializationHandler.readStringAttribute("SecureUserPassword",
        ATT_DEF_VALUES_TABLE_SecureUserPassword);

  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException,
      java.lang.ClassNotFoundException {

    m_SecureUserId = safeReadString(inStream);
    m_SecureUserPassword = safeReadString(inStream);

  }

  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    // The name line gets depth tabs and each field line one more; with depth 1 the output is one
    // tab plus SecureInfo, then two tabs before each of the two field lines.
    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("SecureInfo\n");

    depth++;

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("SecureUserId = " + getSecureUserId() + "\n");

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("SecureUserPassword = " + getSecureUserPassword() + "\n");

    return stringBuf.toString();

  }

  // Members accessors:

  public static final String ATT_DEF_VALUES_TABLE_SecureUserId = "";
  private String m_SecureUserId = null;

  public String getSecureUserId() {
    // Null and empty both map to the default constant, so callers of this getter never receive
    // null.
    if (m_SecureUserId == null || m_SecureUserId.length() == 0)
      return ATT_DEF_VALUES_TABLE_SecureUserId;
    return m_SecureUserId;
  }

  public void setSecureUserId(String SecureUserId) {
    m_SecureUserId = SecureUserId;
  }

  public static final String ATT_DEF_VALUES_TABLE_SecureUserPassword = "";
  private String m_SecureUserPassword = null;

  public String getSecureUserPassword() {
    // Same mapping as the id getter: null or empty yields the default constant.
    if (m_SecureUserPassword == null || m_SecureUserPassword.length() == 0)
      return ATT_DEF_VALUES_TABLE_SecureUserPassword;
    return m_SecureUserPassword;
  }

  public void setSecureUserPassword(String SecureUserPassword) {
    m_SecureUserPassword = SecureUserPassword;
  }

  // Class meta data
  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}

// end SecureInfo_Element
